// Stand-in for Umeng's social SDK, a share and sign-in service that no registry serves with this API (see README).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs in through a platform's app: the app is started for result with the key, and its answer
 * comes back through onActivityResult.
 */
public class UMShareAPI {
    /** The request code of a login; the platform's answer comes back with it. */
    public static final int REQUEST_CODE = 5650;
    public static final String EXTRA_APP_KEY = "app_key";
    private static final int ACTION_GET_INFO = 2;
    private static final UMShareAPI instance = new UMShareAPI();

    private SHARE_MEDIA waitingPlatform;
    private UMAuthListener waitingListener;

    public static UMShareAPI get(Context context) {
        return instance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        String key = PlatformConfig.getKey(platform);
        if (key == null) {
            listener.onError(platform, ACTION_GET_INFO, new IllegalStateException("no key set for " + platform));
            return;
        }
        waitingPlatform = platform;
        waitingListener = listener;
        Intent login = new Intent(Intent.ACTION_MAIN).setPackage(platform.getAppPackage()).putExtra(EXTRA_APP_KEY, key);
        activity.startActivityForResult(login, REQUEST_CODE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || waitingListener == null) {
            return;
        }
        UMAuthListener listener = waitingListener;
        waitingListener = null;
        if (resultCode == Activity.RESULT_OK && data != null) {
            Map<String, String> answer = new HashMap<>();
            Bundle extras = data.getExtras();
            if (extras != null) {
                for (String name : extras.keySet()) {
                    if (extras.get(name) instanceof String) {
                        answer.put(name, extras.getString(name));
                    }
                }
            }
            listener.onComplete(waitingPlatform, ACTION_GET_INFO, answer);
        } else {
            listener.onCancel(waitingPlatform, ACTION_GET_INFO);
        }
    }
}
