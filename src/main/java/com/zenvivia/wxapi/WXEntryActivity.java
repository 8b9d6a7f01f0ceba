/*
 * Reuses the Umeng WeChat callback activity under this app's wxapi package and adds no code of its
 * own.
 */
package com.zenvivia.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
