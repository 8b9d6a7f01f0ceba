// Stand-in for React Native's Android bridge (see README: its maps need a JNI library built for Android only).
package com.facebook.react.bridge;

/** A JavaScript function handed to a bridge method. */
public interface Callback {
    void invoke(Object... args);
}
