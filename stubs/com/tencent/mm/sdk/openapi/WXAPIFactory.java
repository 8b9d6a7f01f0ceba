// Stand-in for WeChat's SDK (com.tencent.mm.sdk), which no registry serves under this package; a billing stand-in that answers unpaid (see README).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Gives an IWXAPI that answers true only while WeChat's app is installed on the device; no payment
 * is ever made.
 */
public class WXAPIFactory {
    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return weChatInstalled();
            }

            @Override
            public boolean sendReq(PayReq req) {
                // Unlike WeChat's SDK, this sends nothing; true only if WeChat is installed.
                return weChatInstalled();
            }

            private boolean weChatInstalled() {
                try {
                    context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }
        };
    }
}
