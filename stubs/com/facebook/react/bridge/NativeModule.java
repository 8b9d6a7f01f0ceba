// Stand-in for React Native's Android bridge (see README: its maps need a JNI library built for Android only).
package com.facebook.react.bridge;

/** A module that the bridge exposes to JavaScript under its name. */
public interface NativeModule {
    String getName();
}
