// Stand-in for React Native's Android bridge (see README: its maps need a JNI library built for Android only).
package com.facebook.react;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

/** What a React Native app lists: it creates the package's native modules for the bridge. */
public interface ReactPackage {
    /**
     * React Native's interface also requires createViewManagers, which this stub leaves out.
     */
    List<NativeModule> createNativeModules(ReactApplicationContext reactContext);
}
