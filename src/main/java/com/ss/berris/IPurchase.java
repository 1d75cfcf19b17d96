package com.ss.berris;

/** What a purchase flow can end with. */
public interface IPurchase {
    enum PurchaseResult {
        PURCHASED_SINGLE, PURCHASED_VIP
    }
}
