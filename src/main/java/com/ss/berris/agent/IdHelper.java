package com.ss.berris.agent;

import k.x.d.g_2;
import k.x.d.j_2;

/**
 * Generates ids
 */
public final class IdHelper {

    public static final IdFactory companion = new IdFactory(null);

    public static final class IdFactory {
        private IdFactory() {
        }

        public IdFactory(g_2 marker) {
            this();
        }

        public final String newHexTimestamp() {
            String hexString = Long.toHexString(System.currentTimeMillis() / 1000);
            j_2.b(hexString, "java.lang.Long.toHexStri\u2026rrentTimeMillis() / 1000)");
            return hexString;
        }
    }
}
