/*
 * Opens a web page described by the Serializable banner extra, showing its title and loading its
 * address with JavaScript and DOM storage on; back closes the screen.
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

import com.blankj.utilcode.util.ObjectUtils;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.BannerBean;

/**
 * 网页：首页轮播图和设置页的常见问题/帮助，"banner" 中 ad_jump_entry 是地址，ad_title 是标题
 */
public class BannerWebViewActivity extends BaseActivity {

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
        // Null if the extra is absent; the screen then stays blank and untitled, because the check
        // below fails.
        BannerBean.ContentBean.BannersBean banner = (BannerBean.ContentBean.BannersBean) getIntent().getSerializableExtra("banner");
        // Both settings are applied before any load, so scripts and local storage work from the
        // first page.
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.getSettings().setDomStorageEnabled(true);
        // A plain client keeps followed links inside this web view.
        web_view.setWebViewClient(new WebViewClient());
        if (ObjectUtils.isNotEmpty(banner)) {
            tv_title.setText(banner.getAd_title());
            // An empty address (the help entry) leaves the page blank under its title.
            if (ObjectUtils.isNotEmpty(banner.getAd_jump_entry())) {
                // Loaded as given, with no check on its scheme.
                web_view.loadUrl(banner.getAd_jump_entry());
            }
        }
    }

    @OnClick(R.id.iv_title_back)
    public void onViewClicked(View view) {
        finish();
    }
}
