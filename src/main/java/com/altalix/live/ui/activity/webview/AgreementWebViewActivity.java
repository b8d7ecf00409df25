/*
 * Picks a title and an HTML file from the intent's type, shows the title and loads the file from
 * assets into the web view. Any type other than 2 or 3 falls back to the first page.
 */
package com.altalix.live.ui.activity.webview;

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

/**
 * 协议页："type" 1 用户服务协议，2 隐私政策，3 主播协议，内容在 assets/xieyi 下
 */
public class AgreementWebViewActivity extends BaseActivity {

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
        // A missing extra counts as 1.
        int type = getIntent().getIntExtra("type", 1);
        String title;
        String page;
        switch (type) {
            case 2:
                title = "隐私政策";
                page = "ysxy.html";
                break;
            case 3:
                title = "主播协议";
                page = "zbxy.html";
                break;
            // Type 1 and every unknown value end up here, so type 7, for example, shows the same
            // page as type 1.
            default:
                title = "用户服务协议";
                page = "zcxy.html";
                break;
        }
        tv_title.setText(title);
        // With a client set, links tapped inside the page open in this web view, not an outside
        // browser; JavaScript stays off.
        web_view.setWebViewClient(new WebViewClient());
        web_view.loadUrl("file:///android_asset/xieyi/" + page);
    }

    @OnClick(R.id.iv_title_back)
    public void onViewClicked(View view) {
        finish();
    }
}
