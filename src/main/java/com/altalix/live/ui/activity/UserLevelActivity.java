/*
 * Shows the signed-in user's level page. initView fills the title, level and hint texts from the
 * locally cached user, chooses the wording by whether the user is an anchor, and loads the round
 * portrait. It then calls level(), which shows a loading dialog and requests the current level
 * from the server. The reply updates the hint, the progress bar and the level label. The dialog
 * and the request subscription are kept in fields so that onDestroy can stop a pending request and
 * close the dialog.
 */
package com.altalix.live.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.LevelBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.view.ProgressBarView;
import com.altalix.live.utils.GlideUtil;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.LoadingDialogUtils;
import com.altalix.live.utils.RetrofitUtils;

import io.reactivex.disposables.Disposable;

public class UserLevelActivity extends BaseActivity {
    @BindView(R.id.iv_head_image)
    ImageView iv_head_image;
    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_tip_top)
    TextView tv_tip_top;
    @BindView(R.id.tv_tip_buttom)
    TextView tv_tip_buttom;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_tip_one)
    TextView tv_tip_one;
    @BindView(R.id.tv_tip_two)
    TextView tv_tip_two;
    @BindView(R.id.tv_tip_three)
    TextView tv_tip_three;
    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.progress)
    ProgressBarView progress;
    /**
     * A value of 1 selects the anchor wording in initView; any other value selects the other set
     * of texts.
     */
    private int is_anchor;
    private Dialog loadingDialog;
    private String portrait;
    private Disposable subscribe;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_level;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        iv_title_back.setOnClickListener(v -> finish());
        tv_title.setText("用户等级");

        // Shows the cached level straight away; level() replaces it with the server's value when
        // the request succeeds.
        tv_level.setText("Lv " + UserManager.getSPUser().getLevel());

        is_anchor = UserManager.getSPUser().getIs_anchor();

        // Each of the four texts has an anchor version and a non-anchor version, and all four are
        // chosen from the same is_anchor value.
        tv_tip_one.setText(is_anchor == 1 ? "与聊友视频" : "与主播视频");
        tv_tip_two.setText(is_anchor == 1 ? "邀请更多聊友" : "观看收费视频");
        tv_tip_three.setText(is_anchor == 1 ? "收到礼物" : "赠送礼物");
        tv_tip_buttom.setText(is_anchor == 1 ? "每收入1钻石，增加1经验值" : "每消耗1钻石，增加1经验值");

        setHead();

        level();
    }

    private void setHead() {
        portrait = UserManager.getSPUser().getPortrait();
        // Only a value starting with "http" is loaded as is; anything else, empty included, is
        // joined to UserManager.getBaseUrl() first.
        if (ObjectUtils.isNotEmpty(portrait) && portrait.startsWith("http")) {
            GlideUtil.loadCircleHeadImage(this, portrait, iv_head_image);
        } else {
            GlideUtil.loadCircleHeadImage(this, UserManager.getBaseUrl() + portrait, iv_head_image);
        }
    }

    /**
     * Shows the loading dialog before subscribing, then closes it in both the success callback and
     * the error callback, so the dialog never stays open after a reply arrives.
     */
    public void level() {
        loadingDialog = LoadingDialogUtils.createLoadingDialog(this, "加载中...");
        loadingDialog.show();
        subscribe = RetrofitUtils.instanceApi(false, true)
                .getlevel(HttpNetUtil.createRequestBody(HttpNetUtil.getInstance().getHttpValue()))
                .subscribe(bean -> {
                    // Only code "0" counts as success; any other code shows the server's message
                    // as a toast and leaves the page as filled from the cached user.
                    if (bean.getCode().equals("0")) {

                        LevelBean.ContentBean content = bean.getContent();
                        if (ObjectUtils.isNotEmpty(content)) {

                            // A distance of 0 shows the maximum-level text; otherwise the current
                            // experience and the amount still needed are shown.
                            tv_tip_top.setText(content.getDistance_experience() == 0 ? "您已达到最大等级"
                                    : "当前经验:" + content.getExperience() + " 升级还需:" + content.getDistance_experience());

                            // The bar's maximum is the experience needed for the next level in
                            // total, for example 30 earned plus 70 to go gives a maximum of 100
                            // with progress at 30, so the bar is 30% full.
                            progress.setMax(content.getDistance_experience() + content.getExperience());
                            progress.setProgress(content.getExperience());
                            tv_level.setText("Lv " + bean.getContent().getLevel());
                        }

                        // The empty view is hidden for every successful code, even when the
                        // content is empty and no fields were updated.
                        empty.setVisibility(View.GONE);
                    } else {
                        ToastUtils.showShort(bean.getMsg());
                    }
                    LoadingDialogUtils.closeDialog(loadingDialog);
                }, e -> LoadingDialogUtils.closeDialog(loadingDialog));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This stops the request callback. The loading dialog is closed here as well, since the
        // disposed callback can no longer close it.
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
        if (loadingDialog != null) {
            LoadingDialogUtils.closeDialog(loadingDialog);
        }
    }
}
