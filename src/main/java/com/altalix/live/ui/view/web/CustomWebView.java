/*
 * A WebView subclass that adds only a context constructor and no behaviour of its own.
 */
package com.altalix.live.ui.view.web;

import android.content.Context;
import android.webkit.WebView;

/**
 * 应用内打开支付网页用的 WebView。
 */
public class CustomWebView extends WebView {

    public CustomWebView(Context context) {
        super(context);
    }
}
