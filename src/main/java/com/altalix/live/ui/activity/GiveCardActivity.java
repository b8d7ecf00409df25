/*
 * Shows a recharge-card tip and an account string fetched through the recharge-card presenter, and
 * lets the user copy that account and open another app. initView creates the presenter, whose
 * getPresenter callback stores it, and init then asks it for card tips. onSubscribe shows a
 * loading dialog and onComplete closes it, while onCardTipsSuccess fills the two text views. The
 * copy button reads tv_wx_num back, puts it on the clipboard and launches the app through
 * getWechatApi.
 */
package com.altalix.live.ui.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.CardTipsBean;
import com.altalix.live.bean.PayBean;
import com.altalix.live.presenter.activity.rechargescard.LiveRechargeCardPresenter;
import com.altalix.live.presenter.activity.rechargescard.LiveRechargeCardPresenterImp;
import com.altalix.live.utils.LoadingDialogUtils;

/**
 * 获取充值卡
 */
public class GiveCardActivity extends BaseActivity implements LiveRechargeCardPresenter.ILiveRechargeCardView<LiveRechargeCardPresenter.ILiveRechargeCardPresenter> {

    @BindView(R.id.iv_title_back)
    public ImageView iv_title_back;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_card_copy)
    public TextView tv_card_copy;
    @BindView(R.id.tv_wx_num)
    public TextView tv_wx_num;
    @BindView(R.id.tv_content)
    public TextView tv_content;

    /**
     * Set in init() and used only when the copy button is pressed.
     */
    private ClipboardManager cm;

    private LiveRechargeCardPresenter.ILiveRechargeCardPresenter iPresenter;
    /**
     * Created in onSubscribe and closed in onComplete; it stays null until the first request
     * starts.
     */
    private Dialog loadingDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_give_card;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The instance is not kept here: iPresenter is assigned only through getPresenter, so
        // init() below needs that callback to have run during this construction.
        new LiveRechargeCardPresenterImp(this);

        init();

    }


    /**  初始化   */
    private void init() {
        // The result comes back through onCardTipsSuccess or onFail; tv_wx_num keeps its layout
        // text until then.
        iPresenter.cardtips();
        tv_title.setText("获取充值卡");
        cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    }


    @OnClick({R.id.iv_title_back, R.id.tv_card_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;

            case R.id.tv_card_copy:
                // Copying is refused while the account text is empty or still shows the loading
                // placeholder, so nothing unfilled reaches the clipboard.
                if (TextUtils.isEmpty(tv_wx_num.getText().toString()) | tv_wx_num.getText().toString().equals("正在加载")){
                    ToastUtils.showShort("复制失败，请重试");
                }else {
                    // 将文本内容放到系统剪贴板里。
                    ClipData mClipData = ClipData.newPlainText("Label", tv_wx_num.getText().toString());
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.showShort("已复制到粘贴板,正在打开微信...");
                    // The app is launched only after the clipboard is set, so the account stays
                    // copied even if the launch fails.
                    getWechatApi();
                }
                break;
        }
    }


    @Override
    public void onSubscribe() {

        loadingDialog = LoadingDialogUtils.createLoadingDialog(this, "加载中...");
        loadingDialog.show();
    }


    @Override
    public void onCardTipsSuccess(CardTipsBean.ContentBean bean) {
        // Any exception while filling the views is swallowed, leaving the previous text in place.
        try {
            // An empty bean leaves tv_wx_num unchanged, so the copy check above keeps blocking the
            // copy.
            if (ObjectUtils.isNotEmpty(bean)) {
                tv_content.setText(bean.getTips());
                tv_wx_num.setText(bean.getWx_account());
            }
        }catch (Exception e){

        }

    }

    @Override
    public void onPayMentSuccess(PayBean.ContentBean bean) {

    }

    @Override
    public void onUserCardSuccess() {

    }

    @Override
    public void onFail(String s) {
        ToastUtils.showShort(s);
    }

    @Override
    public void onComplete() {
        // The check covers the case where onSubscribe never ran and loadingDialog is still null.
        if(ObjectUtils.isNotEmpty(loadingDialog)){
            LoadingDialogUtils.closeDialog(loadingDialog);
        }
    }



    /**  获取presenter   */
    @Override
    public void getPresenter(LiveRechargeCardPresenter.ILiveRechargeCardPresenter presenter) {
        this.iPresenter = presenter;
    }


    /**  拉起微信   */
    private void getWechatApi() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // Names the target app's launcher activity by explicit package and class, so only that
            // app can handle the intent.
            ComponentName cn = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory("android.intent.category.LAUNCHER");
            // NEW_TASK starts the other app in its own task rather than on top of this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cn);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("检查到您手机没有安装微信，请安装后使用该功能");
        }
    }
}
