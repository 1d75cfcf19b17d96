/*
 * Abstract persisted store entry that sorts by weight, highest first.
 */
package com.ss.berris.store;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ss.berris.config.scope.ScopeConfig;

import indi.shinado.piping.downloadable.Payable;

public abstract class StoreItem extends Model implements MultiItemEntity, Payable, Comparable<StoreItem> {


    /**
     * Stored in the "scope" column, starting at ScopeConfig's default scope.
     */
    @Column(name = "scope")
    private int scope = ScopeConfig.getDefaultScope();

    /**
     * Subtracts this weight from the other's: weights 5 against 3 give 3 - 5 = -2, so the heavier
     * item sorts first.
     */
    @Override
    public int compareTo(StoreItem other) {
        return (int) (other.getWeight() - getWeight());
    }

    public abstract long getWeight();

}
