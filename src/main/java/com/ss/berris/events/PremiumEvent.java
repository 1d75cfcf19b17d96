package com.ss.berris.events;

/** Posted when the user becomes premium. */
public class PremiumEvent {
    public final boolean premium;
    public final boolean vip;

    public PremiumEvent(boolean premium, boolean vip) {
        this.premium = premium;
        this.vip = vip;
    }
}
