/*
 * Tests the package's modules under Robolectric, with the test acting as the host: it resumes an
 * activity on the bridge context, builds the modules through ZenviviaPackage and keys them by
 * name. Module callbacks are collected in calls, one Object[] of arguments per invocation, so each
 * test asserts what JavaScript would receive. The login tests follow the intent started for result
 * and feed the answer back either through WXEntryActivity or through the host's activity result;
 * the other tests cover app detection, manifest entries, sharing and WeChat payment registration.
 */
package com.zenvivia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.zenvivia.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The test plays the host app: the bridge's context, a resumed activity, its activity results. */
@RunWith(RobolectricTestRunner.class)
public class ZenviviaPackageTest {
    /**
     * Keeps insertion order, so its keys list the modules in the order the package created them.
     */
    private final Map<String, NativeModule> modules = new LinkedHashMap<>();
    /**
     * Each Callback invocation appends its argument array; calls::add fits Callback because the
     * varargs parameter arrives as one Object[].
     */
    private final List<Object[]> calls = new ArrayList<>();
    private Activity activity;
    private ReactApplicationContext reactContext;
    private ThirdPartyApiModule api;

    @Before
    public void startHost() {
        // setup() takes the activity through create, start and resume, and onHostResume then makes
        // it the bridge's current activity, the one whose started intents the tests inspect.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        reactContext = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        reactContext.onHostResume(activity);
        for (NativeModule module : new ZenviviaPackage().createNativeModules(reactContext)) {
            modules.put(module.getName(), module);
        }
        api = (ThirdPartyApiModule) modules.get("ThirdPartyAPI");
    }

    /**
     * Registers a package with Robolectric's package manager, so lookups by that name succeed;
     * only the name is set.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(reactContext.getPackageManager()).installPackage(info);
    }

    @Test
    public void packageCreatesTheThreeModules() {
        // Module names in creation order, which shows that exactly three modules are created.
        assertEquals(List.of("ThirdPartyAPI", "ShareViewManager", "WechatPayment"), new ArrayList<>(modules.keySet()));
    }

    @Test
    public void weChatLoginCarriesTheKeyAndAnswersThroughWXEntryActivity() {
        // No WeChat key is set yet, so the login fails at once with a message as the only
        // argument, and no activity is started.
        api.authViaThirdParty("wechat", calls::add);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertArrayEquals(new Object[] {"no key set for WEIXIN"}, calls.remove(0));

        // Once the key is set, the login starts WeChat's app for result with the key in its
        // extras, and the callback stays silent until WeChat answers.
        api.initWeChat("wx-key", "wx-secret");
        api.authViaThirdParty("wechat", calls::add);
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.tencent.mm", login.getPackage());
        assertEquals("wx-key", login.getStringExtra(UMShareAPI.EXTRA_APP_KEY));
        assertTrue(calls.isEmpty());

        // WeChat's answer arrives as an intent that starts WXEntryActivity; building that activity
        // delivers the answer, so calls ends up with exactly one entry.
        Intent answer = new Intent(reactContext, WXEntryActivity.class)
                .putExtra("openid", "o-1").putExtra("unionid", "u-1")
                .putExtra("access_token", "token").putExtra("screen_name", "Wei");
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        assertEquals(1, calls.size());
        // A null first argument means success, and the second argument is the user map built from
        // the answer's extras.
        assertNull(calls.get(0)[0]);
        ReadableMap user = (ReadableMap) calls.get(0)[1];
        assertEquals("o-1", user.getString("openid"));
        assertEquals("u-1", user.getString("unionid"));
        assertEquals("token", user.getString("access_token"));
        assertEquals("Wei", user.getString("screen_name"));
        // Only extras that were sent appear in the map; city was never sent, so it reads null.
        assertNull(user.getString("city"));
    }

    @Test
    public void weiboLoginAnswersThroughTheHostsActivityResultUntilDestroyed() {
        api.initWeibo("wb-key", "wb-secret");
        api.authViaThirdParty("weibo", calls::add);
        IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        // Weibo answers through the host's activity result, which the bridge context hands on to
        // its listeners under the login's request code; RESULT_CANCELED gives the single argument
        // cancel.
        reactContext.onActivityResult(activity, login.requestCode, Activity.RESULT_CANCELED, null);
        assertArrayEquals(new Object[] {"cancel"}, calls.remove(0));

        api.authViaThirdParty("weibo", calls::add);
        login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.sina.weibo", login.intent.getPackage());
        reactContext.onActivityResult(activity, login.requestCode, Activity.RESULT_OK,
                new Intent().putExtra("uid", "42").putExtra("screen_name", "Bo"));
        assertEquals(1, calls.size());
        assertNull(calls.get(0)[0]);
        assertEquals("42", ((ReadableMap) calls.get(0)[1]).getString("uid"));
        assertEquals("Bo", ((ReadableMap) calls.get(0)[1]).getString("screen_name"));

        // After the module is destroyed, a result under the login's request code no longer reaches
        // the callback, so calls still holds only its one earlier entry.
        api.onCatalystInstanceDestroy();
        api.authViaThirdParty("weibo", calls::add);
        login = shadowOf(activity).getNextStartedActivityForResult();
        reactContext.onActivityResult(activity, login.requestCode, Activity.RESULT_OK, new Intent().putExtra("uid", "43"));
        assertEquals(1, calls.size());
    }

    @Test
    public void checkAppInstalledAnswersForTheInstalledPackageOnly() {
        install("com.sina.weibo");
        // Only com.sina.weibo is installed, so the two answers come back as true and then false,
        // in call order.
        api.checkAppInstalled("com.sina.weibo", calls::add);
        api.checkAppInstalled("com.tencent.mobileqq", calls::add);
        assertArrayEquals(new Object[] {true}, calls.get(0));
        assertArrayEquals(new Object[] {false}, calls.get(1));
    }

    @Test
    public void manifestExportsWXEntryActivityAndDeclaresThePushPermission() throws Exception {
        // Reads the app's manifest through the package manager: WXEntryActivity must be exported,
        // and the push permission must have signature protection.
        PackageManager packageManager = reactContext.getPackageManager();
        assertTrue(packageManager.getActivityInfo(new ComponentName(reactContext, WXEntryActivity.class), 0).exported);
        PermissionInfo permission = packageManager.getPermissionInfo(Manifest.permission.JPUSH_MESSAGE, 0);
        assertEquals(PermissionInfo.PROTECTION_SIGNATURE, permission.getProtection());
    }

    @Test
    public void shareSendsToEachPlatformsAppAndReportsAnUnknownPlatform() {
        ShareViewManagerModule share = (ShareViewManagerModule) modules.get("ShareViewManager");
        // Each row pairs the platform name that JavaScript sends with the package its share intent
        // must target; facebook has no package, so it must fail without starting anything.
        String[][] platforms = {{"wechat", "com.tencent.mm"}, {"moments", "com.tencent.mm"},
                {"qq", "com.tencent.mobileqq"}, {"qzone", "com.tencent.mobileqq"}, {"weibo", "com.sina.weibo"},
                {"facebook", null}};
        for (String[] platform : platforms) {
            WritableMap info = Arguments.createMap();
            info.putString("platform", platform[0]);
            info.putString("title", "Title");
            info.putString("description", "Text");
            info.putString("link", "https://example.com/a");
            info.putString("photo_url", "https://example.com/a.png");
            // Cleared for each row, so calls.get(0) is the answer to this row's share.
            calls.clear();
            share.share(info, calls::add);
            // getNextStartedActivity also takes the intent off Robolectric's queue, so each row
            // sees only its own share.
            Intent sent = shadowOf(activity).getNextStartedActivity();
            if (platform[1] == null) {
                assertNull(sent);
                // A failure comes back as a message string followed by onError.
                assertEquals("onError", calls.get(0)[1]);
                assertTrue(calls.get(0)[0] instanceof String);
                continue;
            }
            // A success comes back as null followed by onResult.
            assertArrayEquals(new Object[] {null, "onResult"}, calls.get(0));
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(platform[1], sent.getPackage());
            assertEquals("Title", sent.getStringExtra(Intent.EXTRA_TITLE));
            assertEquals("Text", sent.getStringExtra(Intent.EXTRA_TEXT));
            // The link and the photo url travel under ShareAction's own extra keys.
            assertEquals("https://example.com/a", sent.getStringExtra(ShareAction.EXTRA_TARGET_URL));
            assertEquals("https://example.com/a.png", sent.getStringExtra(ShareAction.EXTRA_IMAGE_URL));
        }
    }

    @Test
    public void weChatPaymentReadsTheManifestAndAnswersUnpaid() {
        WechatPaymentModule payment = (WechatPaymentModule) modules.get("WechatPayment");
        // The static appId and partnerId are expected to hold the test manifest's meta-data values
        // once the module has been created.
        assertEquals("wx0000000000000000", WechatPaymentModule.appId);
        assertEquals("1234567", WechatPaymentModule.partnerId);

        WritableMap params = Arguments.createMap();
        // All seven payment fields are filled, each value being its name plus -value.
        for (String name : new String[] {"appId", "partnerId", "package", "prepayId", "nonceStr", "timeStamp", "sign"}) {
            params.putString(name, name + "-value");
        }
        // WeChat is not installed yet, so the payment answers false and registration answers null,
        // false; after the install, registration answers null, true.
        payment.wechatPay(params, calls::add);
        payment.registerApp(calls::add);
        install("com.tencent.mm");
        payment.registerApp(calls::add);
        // An empty appId makes registration answer with a message instead of a boolean.
        WechatPaymentModule.appId = "";
        payment.registerApp(calls::add);
        assertArrayEquals(new Object[] {false}, calls.get(0));
        assertArrayEquals(new Object[] {null, false}, calls.get(1));
        assertArrayEquals(new Object[] {null, true}, calls.get(2));
        assertArrayEquals(new Object[] {"meta-data appId must be not null !"}, calls.get(3));
    }
}
