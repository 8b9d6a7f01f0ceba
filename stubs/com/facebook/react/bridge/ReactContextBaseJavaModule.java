// Stand-in for React Native's Android bridge (see README: its maps need a JNI library built for Android only).
package com.facebook.react.bridge;

import android.app.Activity;

/** A native module that keeps the bridge's context. */
public abstract class ReactContextBaseJavaModule implements NativeModule {
    private final ReactApplicationContext reactContext;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    protected final ReactApplicationContext getReactApplicationContext() {
        return reactContext;
    }

    protected final Activity getCurrentActivity() {
        return reactContext.getCurrentActivity();
    }

    public void initialize() {
    }

    public void onCatalystInstanceDestroy() {
    }
}
