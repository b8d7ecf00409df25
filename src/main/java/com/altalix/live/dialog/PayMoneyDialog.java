/*
 * Asks the user to confirm viewing another user's private photo. VIP users get a free view, and
 * everyone else is asked to pay the photo's fee. On confirm, a VIP calls the look-photo callback
 * directly. A non-VIP whose cached balance is below the fee gets the recharge dialog, and
 * otherwise an unlock request is posted whose success calls the same callback. The request's
 * subscription is kept so that onStop can dispose it.
 */
package com.altalix.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.altalix.live.R;
import com.altalix.live.bean.UserHomeImage;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.LoadingDialogUtils;
import com.altalix.live.utils.RandomUtils;
import com.altalix.live.utils.RetrofitUtils;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class PayMoneyDialog extends Dialog {

    @BindView(R.id.tv_config)
    TextView tv_config;
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;
    @BindView(R.id.tv_start)
    TextView tv_start;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.tv_end)
    TextView tv_end;
    private final Activity context;
    /**
     * Photo being unlocked: its fee drives the price text and the balance check, and its photo id
     * is sent as mid.
     */
    private final UserHomeImage.ContentBean.PhotosBean bean;
    private Dialog loadingDialog;
    private Disposable subscribe;
    private LookPhotoCallback lookPhotoCallback;
    private boolean isVip;
    private final int other_uid;
    /**
     * Passed through unchanged as the type parameter of the unlock request.
     */
    private final int type;
    private final String other_accid;

    public PayMoneyDialog(int type, boolean isVip, Activity context, int other_uid, String other_accid, UserHomeImage.ContentBean.PhotosBean bean) {
        super(context, R.style.ClearMsgDialogStyle);

        this.context = context;
        this.other_uid = other_uid;
        this.other_accid = other_accid;
        this.bean = bean;
        this.isVip = isVip;
        this.type = type;
        initView();
    }

    private void initView() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.pay_money_dialog, null);
        setContentView(inflate);
        ButterKnife.bind(this, inflate);
        // The texts are set once here, and isVip picks free-view wording or fee wording. In the
        // non-VIP branch bean must be non-null, since getFee is read from it.
        if (isVip) {
            tv_start.setText("");
            tv_text.setText("VIP用户");
            tv_end.setText("免费查看");
            tv_cancle.setText("取消");
            tv_config.setText("查看");
        } else {
            tv_start.setText("打赏");
            tv_text.setText(bean.getFee() + "钻石");
            tv_end.setText("才能查看此私密照片");
            tv_cancle.setText("手滑了");
            tv_config.setText("打赏");
        }
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
        }
    }


    @OnClick({R.id.tv_config, R.id.tv_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_config:
                // The dismiss comes first, so this dialog is closed before the callback, the
                // recharge dialog or the unlock request runs; the loading dialog in unlock is a
                // separate dialog.
                dismiss();
                if (isVip) {
                    if (null != lookPhotoCallback) lookPhotoCallback.lookPhoto();
                } else {
                    // A fee equal to the balance passes: fee 20 with balance 20 goes to unlock,
                    // while fee 21 with balance 20 opens the recharge dialog.
                    if (bean.getFee() > UserManager.getBalance()) {
                        new MgsRechargeDialog(context).show();
                    } else {
                        // The nonce is built from the other user's uid and accid, the current time
                        // in milliseconds and the value from RandomUtils.rstrd.
                        unlock(context, type, bean.getPhoto_id(), other_uid, RandomUtils.callNonce(other_uid, other_accid, System.currentTimeMillis(), RandomUtils.rstrd()));
                    }
                }
                break;
            case R.id.tv_cancle://取消
                dismiss();
                break;
        }
    }

    /**
     * Set it before a VIP confirm or a successful unlock, or both paths just close the dialog
     * without showing the photo.
     */
    public void setLookPhotoListner(LookPhotoCallback lookPhotoCallback) {
        this.lookPhotoCallback = lookPhotoCallback;

    }

    public interface LookPhotoCallback {
        void lookPhoto();
    }

    /**
     * Adds mid, other_uid, nonce and type to the shared HTTP parameter map and posts it to
     * unlockmedia. The loading dialog is created on the first call and reused after that.
     */
    private void unlock(Activity context, int type, int mid, int other_uid, String nonce) {
        Map<String, Object> params = HttpNetUtil.getInstance().getHttpValue();
        params.put("mid", mid);
        params.put("other_uid", other_uid);
        params.put("nonce", nonce);
        params.put("type", type);
        if (ObjectUtils.isEmpty(loadingDialog)) {
            loadingDialog = LoadingDialogUtils.createLoadingDialog(context, "解锁中...");
        }
        loadingDialog.show();
        // The callback fires only on success. The loading dialog is closed on both success and
        // error. Once the activity is finishing, neither is touched.
        subscribe = RetrofitUtils.instanceApi(false, false).unlockmedia(HttpNetUtil.createRequestBody(params)).subscribe(bean1 -> {
                    if (context.isFinishing()) return;
                    if (lookPhotoCallback != null)
                        lookPhotoCallback.lookPhoto();
                    LoadingDialogUtils.closeDialog(loadingDialog);
                }, throwable -> {
                    if (context.isFinishing()) return;
                    LoadingDialogUtils.closeDialog(loadingDialog);
                }
        );
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Disposes the latest unlock subscription if it is still active, so its success or error
        // handler no longer runs after the dialog stops.
        if (subscribe != null && !subscribe.isDisposed())
            subscribe.dispose();
    }
}
