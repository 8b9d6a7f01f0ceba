/*
 * Connects JavaScript to the Umeng social SDK for platform setup, install checks and third-party
 * login. The init methods store app credentials in PlatformConfig. authViaThirdParty asks
 * UMShareAPI for the user's WeChat or Weibo profile on the UI thread and copies the returned map
 * into a WritableMap for the callback. The module registers itself as an activity event listener
 * when constructed and unregisters when the bridge is destroyed, and in between it forwards
 * activity results to the SDK.
 */
package com.zenvivia;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class ThirdPartyApiModule extends ReactContextBaseJavaModule implements ActivityEventListener {
    /**
     * Taken once from the context in the constructor and reused by checkAppInstalled.
     */
    private PackageManager packageManager;
    private ReactApplicationContext context;
    public ThirdPartyApiModule(ReactApplicationContext reactContext) {
        super(reactContext);
        context = reactContext;
        packageManager = context.getPackageManager();

        // Registration makes onActivityResult below receive results, and onCatalystInstanceDestroy
        // undoes it.
        getReactApplicationContext().addActivityEventListener(this);
    }

    @Override
    public String getName() {
        return "ThirdPartyAPI";
    }

    @Override
    public void initialize() {
        super.initialize();
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        // Removes the listener added in the constructor, so a torn-down module stops receiving
        // activity results.
        getReactApplicationContext().removeActivityEventListener(this);
    }

    /**
     * Stores the key and secret in the SDK's static PlatformConfig, where later SDK calls can read
     * them. Nothing is reported back.
     */
    @ReactMethod
    public void initWeibo(String appKey, String appSecret) {
        PlatformConfig.setSinaWeibo(appKey, appSecret);
    }

    /**
     * Works like initWeibo, but for the WeChat credentials.
     */
    @ReactMethod
    public void initWeChat(String appKey, String appSecret) {
        PlatformConfig.setWeixin(appKey, appSecret);
    }

    /**
     * Any installed package reports true, and only NameNotFoundException yields false.
     */
    @ReactMethod
    public void checkAppInstalled(String packageName, Callback callback) {
        boolean install = true;
        try {
            // Only the exception matters. The returned PackageInfo is discarded, so the
            // GET_ACTIVITIES flag does not affect the answer.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            install = false;
        }
        // The callback gets a single boolean, not an error-first pair.
        callback.invoke(install);
    }

    /**
     * Only "wechat" and "weibo" are handled. A null or other platform name, or a missing activity,
     * leaves the callback never invoked. Success calls back with (null, map), while failure and
     * cancel call back with one string.
     */
    @ReactMethod
    public void authViaThirdParty(final String platform, final Callback callback) {
        final Activity currentActivity = getCurrentActivity();
        if (null != currentActivity) {
            currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The whole SDK request runs on the UI thread and uses the SDK instance for
                    // the current activity.
                    UMShareAPI mShareAPI = UMShareAPI.get(currentActivity);
                    if (null != platform) {
                        if (platform.equals("wechat")) {
                            mShareAPI.getPlatformInfo(currentActivity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                                @Override
                                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                                    // Logs the keys the SDK returned, which shows which of the
                                    // fields read below are present.
                                    Log.e("=====!!!", data.keySet().toString());
                                    // Copies a fixed set of keys, and data.get returns null for
                                    // any key the SDK did not supply.
                                    WritableMap params = Arguments.createMap();
                                    params.putString("unionid", data.get("unionid"));
                                    params.putString("openid", data.get("openid"));
                                    params.putString("access_token", data.get("access_token"));
                                    params.putString("refresh_token", data.get("refresh_token"));
                                    params.putString("expires_in", data.get("expires_in"));
                                    params.putString("screen_name", data.get("screen_name"));
                                    params.putString("profile_image_url", data.get("profile_image_url"));
                                    params.putString("gender", data.get("gender"));
                                    params.putString("city", data.get("city"));
                                    // The key "prvinice" is read and written with that exact
                                    // spelling, so JavaScript must use it too.
                                    params.putString("prvinice", data.get("prvinice"));
                                    params.putString("country", data.get("country"));
                                    callback.invoke(null, params);
                                }

                                @Override
                                public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                                    // Errors and cancels are logged and answered through the
                                    // callback's first argument: the error's message, or "cancel".
                                    Log.e("=====!!!", action + " \n " + t.getMessage());
                                    callback.invoke(t.getMessage());
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA platform, int action) {
                                    Log.e("=====!!!", action + "");
                                    callback.invoke("cancel");
                                }
                            });
                        } else if (platform.equals("weibo")) {
                            mShareAPI.getPlatformInfo(currentActivity, SHARE_MEDIA.SINA, new UMAuthListener() {
                                @Override
                                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                                    Log.e("=====!!!", data.keySet().toString());
                                    WritableMap params = Arguments.createMap();
                                    // Weibo yields a different field set from WeChat: it is keyed
                                    // by uid instead of unionid and openid, and it has location in
                                    // place of the WeChat address fields.
                                    params.putString("uid", data.get("uid"));
                                    params.putString("screen_name", data.get("screen_name"));
                                    params.putString("access_token", data.get("access_token"));
                                    params.putString("refresh_token", data.get("refresh_token"));
                                    params.putString("expires_in", data.get("expires_in"));
                                    params.putString("location", data.get("location"));
                                    params.putString("profile_image_url", data.get("profile_image_url"));
                                    params.putString("gender", data.get("gender"));
                                    callback.invoke(null, params);
                                }

                                // Weibo errors and cancels are answered as WeChat's are.
                                @Override
                                public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                                    callback.invoke(t.getMessage());
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA platform, int action) {
                                    callback.invoke("cancel");
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    /**
     * Passes the request code, result code and intent unchanged to UMShareAPI for the current
     * activity. When there is no current activity, the result is dropped.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (null != getCurrentActivity()) {
            UMShareAPI.get(getCurrentActivity()).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Left empty, so new intents are not forwarded to the SDK.
     */
    @Override
    public void onNewIntent(Intent intent) {

    }
}
