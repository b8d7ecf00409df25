/*
 * Runs the system settings screen. It has switches for hiding the user's location and for the
 * audio prompt, shows and clears the cache, opens other settings screens, and logs out. initView
 * seeds both switches from UserManager before attaching listeners, and uses the "bean" intent
 * extra to decide whether the anchor price row appears. Clicks go through onViewClicked and switch
 * changes through onCheckedChanged. The cache row clears the cache, refreshes the size shown, then
 * shows a one-second loading dialog on a background timer.
 */
package com.altalix.live.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.BannerBean;
import com.altalix.live.bean.UserInfoBean;
import com.altalix.live.callback.LocalCallbackListener;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.activity.webview.AgreementWebViewActivity;
import com.altalix.live.ui.activity.webview.BannerWebViewActivity;
import com.altalix.live.utils.CleanDataUtils;
import com.altalix.live.utils.HttpPostUtils;
import com.altalix.live.utils.LoadingDialogUtils;
import com.suke.widget.SwitchButton;

public class LiveUserSettingActivity extends BaseActivity implements SwitchButton.OnCheckedChangeListener {
    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.lin_me_price)
    LinearLayout lin_me_price;
    @BindView(R.id.lin_me_beauty)
    LinearLayout lin_me_beauty;
    @BindView(R.id.ll_cache)
    LinearLayout ll_cache;
    @BindView(R.id.tv_cache)
    TextView tv_cache;
    @BindView(R.id.sw_is_site)
    SwitchButton sw_is_site;
    @BindView(R.id.sw_is_audio_tip)
    SwitchButton sw_is_audio_tip;
    @BindView(R.id.ll_black_list)
    LinearLayout ll_black_list;
    @BindView(R.id.bt_logout)
    Button bt_logout;
    @BindView(R.id.ll_help_and_feedback)
    LinearLayout ll_help_and_feedback;
    @BindView(R.id.ll_contract)
    LinearLayout ll_contract;
    @BindView(R.id.ll_about_us)
    LinearLayout ll_about_us;
    /**
     * User passed in as the "bean" extra; it may be null and is forwarded unchanged to
     * SetPriceActivity.
     */
    private UserInfoBean.ContentBean.UserBean bean;

    private Dialog loadingDialog1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        tv_title.setText("系统设置");
        // The switches are seeded before their listeners are attached, so restoring the stored
        // state does not call onCheckedChanged or send a request.
        sw_is_site.setChecked(UserManager.getSite());
        sw_is_audio_tip.setChecked(UserManager.getAudioTip());
        // 获取到UserBean值
        bean = (UserInfoBean.ContentBean.UserBean) getIntent().getSerializableExtra("bean");
        if (ObjectUtils.isNotEmpty(bean)) {
            // Only is_anchor == 1 shows the price row. Without a bean the row keeps its layout
            // visibility.
            lin_me_price.setVisibility(bean.getIs_anchor() == 1 ? View.VISIBLE : View.GONE);
        }
        sw_is_site.setOnCheckedChangeListener(this);
        sw_is_audio_tip.setOnCheckedChangeListener(this);
        getCache();
    }

    @OnClick({R.id.iv_title_back, R.id.lin_me_price, R.id.ll_black_list, R.id.ll_replace_mobile, R.id.ll_cache, R.id.bt_logout,
            R.id.ll_help_and_feedback, R.id.ll_contract, R.id.ll_about_us, R.id.ll_cancellation, R.id.lin_me_beauty, R.id.ll_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            // No break here, so logout falls through to the cancellation case and both call
            // UserManager.outLogin.
            case R.id.bt_logout:
                //退出登录
            case R.id.ll_cancellation:
                UserManager.outLogin();
                break;
            case R.id.lin_me_beauty:
                //美颜设置
                if (!block()) {
                    ActivityUtils.startActivity(SetBeautyActivity.class);
                }

                break;
            case R.id.lin_me_price:
                //主播设置
                ActivityUtils.startActivity(new Intent(this, SetPriceActivity.class).putExtra("bean", bean));

                break;
            case R.id.ll_black_list:
                //黑名单
                ActivityUtils.startActivity(BlackListActivity.class);
                break;
            case R.id.ll_replace_mobile:
                //更换手机号
                ActivityUtils.startActivity(ReplaceMobileActivity.class);
                break;
            case R.id.ll_cache:
                //清理缓存
                CleanDataUtils.clearAllCache(this);
                getCache();
                loading();
                break;
            case R.id.ll_help:
                //帮助中心
                starWeb(0);
                break;
            case R.id.ll_help_and_feedback:
                //问题反馈
                ActivityUtils.startActivity(FeedBackActivity.class);
                break;
            case R.id.ll_contract:
                //用户协议
                startActivity(new Intent(this, AgreementWebViewActivity.class).putExtra("type",2));
                break;
            case R.id.ll_about_us:
                //关于我们
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
        }

    }

    private long lastSendMsgTime;

    /**
     * The timestamp is updated even when a call is blocked. Taps at 0, 1500 and 3000 ms give
     * false, true, true, because 3000 is only 1500 after the blocked second tap.
     */
    public boolean block() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean block = currentTimeMillis - lastSendMsgTime < 2000;
        lastSendMsgTime = System.currentTimeMillis();
        return block;
    }

    //模拟清理等待
    private void loading() {
        UserManager.setWindowVideo("");
        loadingDialog1 = LoadingDialogUtils.createLoadingDialog(this, "清理中...");
        loadingDialog1.show();
        // The cache is already cleared before this runs; the thread only waits a second and then
        // closes the dialog and shows a toast on the UI thread.
        new Thread(() -> {
            try {
                Thread.sleep(1000);
                runOnUiThread(() -> {
                    LoadingDialogUtils.closeDialog(loadingDialog1);
                    ToastUtils.showShort("清理完毕");
                });
            } catch (Exception e) {

            }

        }).start();
    }

    private void starWeb(int type) {
        // Wraps the page in a banner item with ad type "1" so BannerWebViewActivity can open it
        // like a banner.
        BannerBean.ContentBean.BannersBean item = new BannerBean.ContentBean.BannersBean();
        String url = "";
        String title = "";
        if (type == 0) {
            url = UserManager.getBaseUrl() + "/web/cjwt.html";
            title = getResources().getString(R.string.problem);
        } else {
            url = "";
            title = getResources().getString(R.string.help);
        }
        item.setAd_jump_entry(url);
        item.setAd_title(title);
        item.setAd_type("1");
        startActivity(new Intent(this, BannerWebViewActivity.class).putExtra("banner", item));
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_live_user_setting;
    }

    private void getCache() {
        // tv_cache can be null when the views are not bound, and then the size is not shown.
        if (tv_cache == null) return;
        tv_cache.setText(CleanDataUtils.getTotalCacheSize(this));
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // Any switch other than the audio prompt is treated as the location switch.
        if (view.getId() == R.id.sw_is_audio_tip) {
            UserManager.setAudioTip(isChecked);
            ToastUtils.showShort(isChecked ? "已开启提示音" : "已关闭提示音");
        } else {
            // The first argument comes from the stored UserManager.getSite() value, not from
            // isChecked: a stored true sends 0, anything else sends 1. On failure only a toast
            // appears and the switch keeps its new position.
            HttpPostUtils.hideSite(UserManager.getSite() ? 0 : 1, LiveUserSettingActivity.this, UserManager.getLongitude(), UserManager.getLatitue(), new LocalCallbackListener() {
                @Override
                public void onSuccess() {
                    ToastUtils.showShort(isChecked ? "已隐藏位置" : "已显示位置");

                }

                @Override
                public void onError(String msg) {
                    ToastUtils.showShort(msg);
                }
            });
        }
    }

}
