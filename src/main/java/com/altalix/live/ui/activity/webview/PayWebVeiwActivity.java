/*
 * Loads a payment page from the url extra with JavaScript and DOM storage on. Its client sends
 * WeChat and Alipay links to those apps through view intents, keeps http and https links in the
 * web view and blocks other schemes.
 */
package com.altalix.live.ui.activity.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.dialog.AliPayDialog;

/**
 * 支付页：PayUtils 对 "url_show" 方式打开，"url" 是支付网页地址；网页里的微信、支付宝链接交给对应的应用
 */
public class PayWebVeiwActivity extends BaseActivity {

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
        web_view.setWebViewClient(new PayWebViewClient(this));
        web_view.loadUrl(getIntent().getStringExtra("url"));
    }

    @OnClick(R.id.iv_title_back)
    public void onViewClicked(View view) {
        finish();
    }

    /**
     * 与 PayUtils 的网页支付相同：weixin://wap/pay? 和 alipays:/alipay 链接打开对应应用，
     * 没有安装支付宝时提示；http(s) 在本页加载
     */
    static class PayWebViewClient extends WebViewClient {
        /**
         * Used to start the payment apps and to own the Alipay dialog.
         */
        private final Activity activity;

        PayWebViewClient(Activity activity) {
            this.activity = activity;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipays:") || url.startsWith("alipay")) {
                try {
                    // If no installed app handles the link, starting it throws and control lands
                    // in the catch.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    // A WeChat link that cannot open fails silently; any other matched link shows
                    // the dialog, which outside taps cannot dismiss.
                    if (!url.startsWith("weixin")) {
                        AliPayDialog alipayDialog = new AliPayDialog(activity);
                        alipayDialog.show();
                        alipayDialog.setCanceledOnTouchOutside(false);
                    }
                }
                // True stops the web view from loading the app link itself, whether or not an app
                // opened.
                return true;
            }
            // False lets http and https pages load here; any other scheme, such as tel:, returns
            // true and is dropped.
            return !url.startsWith("http");
        }
    }
}
