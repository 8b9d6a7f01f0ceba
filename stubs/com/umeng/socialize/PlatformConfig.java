// Stand-in for Umeng's social SDK, a share and sign-in service that no registry serves with this API (see README).
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

/** The app's key for each platform, set once for the whole app; this stand-in's login needs no secret. */
public class PlatformConfig {
    private static final Map<SHARE_MEDIA, String> keys = new EnumMap<>(SHARE_MEDIA.class);

    public static void setWeixin(String key, String secret) {
        keys.put(SHARE_MEDIA.WEIXIN, key);
    }

    public static void setSinaWeibo(String key, String secret) {
        keys.put(SHARE_MEDIA.SINA, key);
    }

    /** The key set for the platform, or null. */
    static String getKey(SHARE_MEDIA platform) {
        return keys.get(platform);
    }
}
