// Stand-in for React Native's Android bridge (see README: its maps need a JNI library built for Android only).
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Map;

public class Arguments {
    /** A new empty map, backed by a plain Java map. */
    public static WritableMap createMap() {
        return new JavaMap();
    }

    private static class JavaMap implements WritableMap {
        private final Map<String, String> values = new HashMap<>();

        @Override
        public String getString(String name) {
            return values.get(name);
        }

        @Override
        public void putString(String key, String value) {
            values.put(key, value);
        }
    }
}
