/*
 * Takes all WeChat callback handling from Umeng's WXCallbackActivity and adds nothing of its own.
 */
package com.altalix.live.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
