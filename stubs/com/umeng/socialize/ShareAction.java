// Stand-in for Umeng's social SDK, a share and sign-in service that no registry serves with this API (see README).
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/** One share, sent to the platform's app as an ACTION_SEND. */
public class ShareAction {
    public static final String EXTRA_TARGET_URL = "target_url";
    public static final String EXTRA_IMAGE_URL = "image_url";

    private final Activity activity;
    private SHARE_MEDIA platform;
    private String title;
    private String targetUrl;
    private String text;
    private UMImage media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (platform == null) {
            listener.onError(null, new IllegalStateException("no platform set for the share"));
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND)
                .setPackage(platform.getAppPackage())
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TITLE, title)
                .putExtra(Intent.EXTRA_TEXT, text)
                .putExtra(EXTRA_TARGET_URL, targetUrl)
                .putExtra(EXTRA_IMAGE_URL, media == null ? null : media.getUrl());
        try {
            activity.startActivity(send);
            listener.onResult(platform);
        } catch (ActivityNotFoundException e) {
            listener.onError(platform, e);
        }
    }
}
