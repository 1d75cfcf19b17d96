package com.ss.berris.mission;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MissionTask {
    public enum MissionType {
        CONTRIBUTION, COLLECTION, MISSION
    }

    public MissionTask(int descriptor, MissionType type) {
    }

    // Kotlin default-argument constructor: bit 2 of the mask selects the default type.
    public MissionTask(int descriptor, MissionType type, int mask, DefaultConstructorMarker marker) {
        // Only bit 2 counts: mask 2 or 3 yields MISSION, while mask 1 keeps the given type.
        this(descriptor, (mask & 2) != 0 ? MissionType.MISSION : type);
    }
}
