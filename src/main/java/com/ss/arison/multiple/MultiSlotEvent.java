package com.ss.arison.multiple;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** Previews the plugins of the slots; null slots means "reload the stored ones". */
public class MultiSlotEvent {
    public final List<Integer> slots;

    public MultiSlotEvent(List<Integer> slots) {
        this.slots = slots;
    }

    /** Kotlin default-argument constructor: bit 0 of the mask selects the default, null. */
    public MultiSlotEvent(List<Integer> slots, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : slots);
    }
}
