/*
 * Shows a countdown ad before the next screen: initView loads the passed picture and starts a
 * one-second RxJava interval that updates the skip label and, on completion or error, calls
 * startInto, the same method the skip tap calls. startInto lets only its first call through and
 * picks login, profile completion or the main screen from UserManager, and onDestroy disposes the
 * interval so no tick runs after the activity is gone.
 */
package com.altalix.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.AdvertisementBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.GlideUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 启动广告页：InitActivity 在非首次启动且有广告时打开，显示广告图并倒计时，
 * 倒计时结束或点跳过后按登录状态进入登录、完善资料或主界面
 */
public class AdvertisementActivity extends BaseActivity {

    @BindView(R.id.iv_advertisement)
    ImageView iv_advertisement;
    @BindView(R.id.tv_skip)
    TextView tv_skip;

    /**
     * 广告显示秒数
     */
    private static final int AD_TIME = 3;
    private Disposable disposable;
    private boolean isStart;

    @Override
    protected int getLayout() {
        return R.layout.activity_advertisement;
    }

    @Override
    protected boolean isSetTitle() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without this a swipe would finish the ad without going through startInto, so no next
        // screen would be started.
        getSwipeBackLayout().setEnableGesture(false);
        AdvertisementBean.ContentBean.DataBean dataBean = (AdvertisementBean.ContentBean.DataBean) getIntent().getSerializableExtra("dataBean");
        if (ObjectUtils.isNotEmpty(dataBean) && ObjectUtils.isNotEmpty(dataBean.getPic())) {
            // Relative paths are served from the base URL.
            String pic = dataBean.getPic();
            GlideUtil.load(this, pic.startsWith("http") ? pic : UserManager.getBaseUrl() + pic, iv_advertisement);
        }
        tv_skip.setText("跳过 " + AD_TIME);
        // The first tick comes after one second with value 0, so the label reads 3, then 2, 1 and
        // 0; take(3) completes right after the third tick and onComplete calls startInto at about
        // three seconds.
        disposable = Observable.interval(1, TimeUnit.SECONDS)
                .take(AD_TIME)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(number -> {
                    if (tv_skip != null) {
                        tv_skip.setText("跳过 " + (AD_TIME - number - 1));
                    }
                }, throwable -> startInto(), this::startInto);
    }

    @OnClick(R.id.tv_skip)
    public void onViewClicked() {
        startInto();
    }

    /**
     * 与 InitActivity 非首次启动时的跳转相同：未登录进登录页，性别未设置(-1)进完善资料，否则进主界面
     */
    private void startInto() {
        // The timer finishing and a skip tap can both reach here; isStart lets the first one win,
        // and isFinishing stops a jump from an activity already closing.
        if (isStart || isFinishing()) {
            return;
        }
        isStart = true;
        Intent intent;
        if (UserManager.isLogin()) {
            // Only a stored user whose gender is -1 goes to BindUserInfoActivity with that user; a
            // logged-in state with no stored user goes to the main screen.
            if (UserManager.getSPUser() != null && UserManager.getSPUser().getGender() == -1) {
                intent = new Intent(this, BindUserInfoActivity.class).putExtra("userinfo", UserManager.getSPUser());
            } else {
                intent = new Intent(this, MainActivity.class);
            }
        } else {
            intent = new Intent(this, LoginActivity.class);
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
