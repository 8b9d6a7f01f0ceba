/*
 * Bridges a share request from JavaScript to the Umeng share SDK. share reads five strings from
 * the map and builds a ShareAction for the current activity, choosing the platform from a name. It
 * attaches the title, link, text and image, then runs the share on the UI thread, and the listener
 * reports the outcome through the callback.
 */
package com.zenvivia;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Declared as an ActivityEventListener, but this class never adds itself to the context, and both
 * handlers are empty.
 */
public class ShareViewManagerModule extends ReactContextBaseJavaModule implements ActivityEventListener{

    public ShareViewManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ShareViewManager";
    }
    /**
     * Expects the keys platform, title, link, photo_url and description. The callback is
     * error-first, with the event name as its second argument.
     */
    @ReactMethod
    public void share(ReadableMap info, final Callback callback) {
        String platform = info.getString("platform");
        String title = info.getString("title");
        String link = info.getString("link");
        String photo_url = info.getString("photo_url");
        String description = info.getString("description");
        // With no current activity the method returns without ever invoking the callback.
        final Activity currentActivity = getCurrentActivity();
        if (currentActivity != null) {
            final ShareAction action = new ShareAction(currentActivity);
            // Maps JavaScript names to SDK platforms, so "moments" selects WEIXIN_CIRCLE and
            // "weibo" selects SINA. Any other name matches no case and leaves the platform unset.
            switch (platform) {
                case "wechat":
                    action.setPlatform(SHARE_MEDIA.WEIXIN);
                    break;
                case "moments":
                    action.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case "qq":
                    action.setPlatform(SHARE_MEDIA.QQ);
                    break;
                case "qzone":
                    action.setPlatform(SHARE_MEDIA.QZONE);
                    break;
                case "weibo":
                    action.setPlatform(SHARE_MEDIA.SINA);
                    break;
            }
            action.withTitle(title)
                  .withTargetUrl(link)
                  .withText(description)
                  .withMedia(new UMImage(currentActivity, photo_url))
                  .setCallback(new UMShareListener(){
                      @Override
                      public void onResult(SHARE_MEDIA share_media) {
                          // Success passes null as the error, so JavaScript can test the first
                          // argument alone.
                          callback.invoke(null, "onResult");
                      }

                      @Override
                      public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                          // The throwable's message becomes the error argument.
                          callback.invoke(throwable.getMessage(), "onError");
                      }

                      @Override
                      public void onCancel(SHARE_MEDIA share_media) {
                          // A cancel arrives as the error string "cancel" and is told apart from
                          // failures by the second argument "onCancel".
                          callback.invoke("cancel", "onCancel");
                      }
                  });
            // The action is built on the calling thread, but share() itself is posted to the
            // activity's UI thread.
            currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    action.share();
                }
            });
        }
    }

    /**
     * Empty, so no activity result reaches the share SDK through this module.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {


    }

    @Override
    public void onNewIntent(Intent intent) {

    }
}
