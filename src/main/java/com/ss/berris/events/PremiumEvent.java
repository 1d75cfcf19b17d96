package com.ss.berris.events;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** Posted when the user becomes premium. */
public class PremiumEvent {
    public final boolean premium;
    public final boolean vip;

    public PremiumEvent(boolean premium, boolean vip) {
        this.premium = premium;
        this.vip = vip;
    }

    /** Default-argument form: bit 1 of mask leaves vip false. */
    public PremiumEvent(boolean premium, boolean vip, int mask, DefaultConstructorMarker marker) {
        this(premium, (mask & 2) == 0 && vip);
    }
}
