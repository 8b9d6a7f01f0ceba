// Stand-in for React Native's Android bridge (see README: its maps need a JNI library built for Android only).
package com.facebook.react.bridge;

/** A JavaScript object as the bridge hands it in. */
public interface ReadableMap {
    String getString(String name);
}
