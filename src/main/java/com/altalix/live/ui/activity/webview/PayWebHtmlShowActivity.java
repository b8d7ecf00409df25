/*
 * Shows a payment page whose HTML arrives as a string in the html_show extra. JavaScript and DOM
 * storage are on, and links are handled the same way as in PayWebVeiwActivity.
 */
package com.altalix.live.ui.activity.webview;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;

/**
 * 支付页：PayUtils 对 "html_show" 方式打开，"html_show" 是解码后的支付网页源码
 */
public class PayWebHtmlShowActivity extends BaseActivity {

    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.web_view)
    WebView web_view;

    @Override
    protected int getLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tv_title.setText("支付");
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.getSettings().setDomStorageEnabled(true);
        // Shares PayWebVeiwActivity's client, so app-scheme payment links open the matching app
        // here too.
        web_view.setWebViewClient(new PayWebVeiwActivity.PayWebViewClient(this));
        // No base URL is given, so the markup is loaded as a string rather than fetched, and
        // relative links have no page to resolve against.
        web_view.loadDataWithBaseURL(null, getIntent().getStringExtra("html_show"), "text/html", "utf-8", null);
    }

    @OnClick(R.id.iv_title_back)
    public void onViewClicked(View view) {
        finish();
    }
}
