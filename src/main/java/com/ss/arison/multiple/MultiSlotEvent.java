package com.ss.arison.multiple;

import java.util.List;

/** Previews the plugins of the slots; null slots means "reload the stored ones". */
public class MultiSlotEvent {
    public final List<Integer> slots;

    public MultiSlotEvent(List<Integer> slots) {
        this.slots = slots;
    }
}
