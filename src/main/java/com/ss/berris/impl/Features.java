package com.ss.berris.impl;

/** Switches of this edition of the app. */
public final class Features {
    private static boolean adFree;

    private Features() {
    }

    /** True in an edition without ads (not this one, unless set). */
    public static boolean isAdFree() {
        return adFree;
    }

    public static void setAdFree(boolean value) {
        adFree = value;
    }
}
