package com.ss.berris;

public interface AdvertisingHost {
    /** Whether leaving asks the user to press again. */
    boolean shouldConfirmExit();
}
