package com.ss.berris.event;

/** Posted when the premium status changes. */
public class PremiumStatusEvent {
    public final boolean isPremium;

    public PremiumStatusEvent(boolean isPremium) {
        this.isPremium = isPremium;
    }
}
