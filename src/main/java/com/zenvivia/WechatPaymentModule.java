/*
 * Bridges WeChat Pay from JavaScript. The constructor reads the app id and partner id from the
 * app's manifest meta-data and creates an IWXAPI for that app id. registerApp registers that id
 * with WeChat, and wechatPay builds a PayReq from a JavaScript map and sends it. The API, context
 * and ids are public statics, so every class sees the values set by the latest constructed module.
 */
package com.zenvivia;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WechatPaymentModule extends ReactContextBaseJavaModule {
    public static IWXAPI msgApi;
    public static ReactApplicationContext context;
    public static String partnerId;
    public static String appId;
    private PackageManager packageManager;

    /**
     * Throws NameNotFoundException if the app's own package cannot be looked up, and this fails
     * module creation.
     */
    public WechatPaymentModule(ReactApplicationContext reactContext) throws PackageManager.NameNotFoundException {
        super(reactContext);
        context = reactContext;
        packageManager = context.getPackageManager();
        ApplicationInfo appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        // The partner id must be stored as an integer meta-data value, so 1234 becomes "1234". A
        // string value fails the Integer cast, and a missing value throws when unboxed.
        partnerId = Integer.toString((Integer) appInfo.metaData.get("wechat.partnerid"));
        // A missing app id is kept as null, and registerApp checks for it.
        appId = (String) appInfo.metaData.get("wechat.appid");
        msgApi = WXAPIFactory.createWXAPI(context, appId);
    }

    @Override
    public String getName() {
        return "WechatPayment";
    }

    @ReactMethod
    public void registerApp(Callback callback) {
        // isEmpty is true for both null and "", and either case reports the error string as the
        // only argument.
        if(TextUtils.isEmpty(appId)) {
            if(callback != null) {
                callback.invoke("meta-data appId must be not null !");
            }
        } else {
            // On success the callback receives (null, boolean), where the boolean is registerApp's
            // own result.
            boolean isSuccess = msgApi.registerApp(appId);
            if(callback != null) {
                callback.invoke(null, isSuccess);
            }
        }
    }

    @ReactMethod
    public void wechatPay(ReadableMap params, Callback cb) {
        PayReq req = new PayReq();
        // Each field is read from the JavaScript key of the same name, except packageValue, which
        // comes from "package".
        req.appId = params.getString("appId");
        req.partnerId = params.getString("partnerId");
        req.packageValue = params.getString("package");
        req.prepayId = params.getString("prepayId");
        req.nonceStr = params.getString("nonceStr");
        req.timeStamp = params.getString("timeStamp");
        req.sign = params.getString("sign");
        System.out.println(" request.appId:  " + req.appId);
        System.out.println(" request.partnerId:  " + req.partnerId);
        System.out.println(" request.packageValue:  " + req.packageValue);
        System.out.println(" request.prepayId:  " + req.prepayId);
        System.out.println(" request.nonceStr:  " + req.nonceStr);
        System.out.println(" request.timeStamp:  " + req.timeStamp);
        System.out.println(" request.sign:  " + req.sign);
        // The callback receives only the boolean from sendReq, with no error-first argument,
        // unlike registerApp.
        boolean result = msgApi.sendReq(req);
        if (cb != null) {
            cb.invoke(result);
        }
    }
}
