// Stand-in for React Native's Android bridge (see README: its maps need a JNI library built for Android only).
package com.facebook.react.bridge;

/** A JavaScript object that native code fills. */
public interface WritableMap extends ReadableMap {
    void putString(String key, String value);
}
