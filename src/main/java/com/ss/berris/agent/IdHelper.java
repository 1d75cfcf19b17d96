/*
 * Produces an id string from the wall clock: whole seconds since the epoch in lowercase hex. For
 * example, 4,096,000 ms gives 4096 seconds, which becomes "1000".
 */
package com.ss.berris.agent;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Generates ids
 */
public final class IdHelper {

    public static final IdFactory companion = new IdFactory(null);

    public static final class IdFactory {
        private IdFactory() {
        }

        public IdFactory(DefaultConstructorMarker marker) {
            this();
        }

        public final String newHexTimestamp() {
            return Long.toHexString(System.currentTimeMillis() / 1000);
        }
    }
}
