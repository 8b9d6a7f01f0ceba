/*
 * Creates the bridge's three native modules in a fixed order: third-party API, sharing, then
 * WeChat payment.
 */
package com.zenvivia;

import android.content.pm.PackageManager;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Listed by the React Native app; creates the app's bridge modules.
 */
public class ZenviviaPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new ThirdPartyApiModule(reactContext));
        modules.add(new ShareViewManagerModule(reactContext));
        // The payment module's constructor throws the checked NameNotFoundException, which this
        // interface method cannot declare, so it is rethrown unchecked and module creation fails.
        try {
            modules.add(new WechatPaymentModule(reactContext));
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("the app's own package is not installed", e);
        }
        return modules;
    }
}
