package com.ss.berris.agent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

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
            String hexString = Long.toHexString(System.currentTimeMillis() / 1000);
            Intrinsics.checkNotNullExpressionValue(hexString, "java.lang.Long.toHexStri\u2026rrentTimeMillis() / 1000)");
            return hexString;
        }
    }
}
