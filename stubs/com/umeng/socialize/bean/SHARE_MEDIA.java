// Stand-in for Umeng's social SDK, a share and sign-in service that no registry serves with this API (see README).
package com.umeng.socialize.bean;

/** The platforms that a share or login goes to, each with its platform app's package. */
public enum SHARE_MEDIA {
    /**
     * Umeng's enum has many more platforms, such as FACEBOOK; this stub has five.
     */
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    QQ("com.tencent.mobileqq"),
    QZONE("com.tencent.mobileqq"),
    SINA("com.sina.weibo");

    private final String appPackage;

    SHARE_MEDIA(String appPackage) {
        this.appPackage = appPackage;
    }

    public String getAppPackage() {
        return appPackage;
    }
}
