/*
 * Centered, non-cancelable dialog that shows a user's name, head image and level badge from an
 * AvChatUserBean, with cancel and confirm buttons. Building it binds the views and immediately
 * starts a once-per-second countdown on the cancel button's label. When the countdown ends, the
 * dialog counts it as a cancel. Every exit goes through dismiss, which stops the countdown and
 * unbinds the views before closing. After dismissing, the listener is told clickCancel or
 * clickConfirm.
 */
package com.altalix.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.altalix.live.R;
import com.altalix.live.ui.activity.avchat.avchat.AvChatUserBean;
import com.altalix.live.utils.AppUtils;
import com.altalix.live.utils.GlideUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class ConnectMicHintDialog extends Dialog {

    private final Context mContext;

    @BindView(R.id.iv_user_header_icon)
    ImageView ivUserHeaderIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_lv)
    ImageView ivLv;
    @BindView(R.id.tv_btn_cancel)
    TextView tvBtnCancel;
    @BindView(R.id.tv_btn_confirm)
    TextView tvBtnConfirm;

    private Unbinder mUnbinder;
    private ConnectMicHintClickListener mListener;
    /**
     * Countdown subscription. It is created in initView and disposed in dismiss so no tick runs
     * after the views are unbound.
     */
    private Disposable downTime;
    /**
     * Countdown length in seconds, shown on the cancel button as 10, 9, … 1.
     */
    private long currentSecond = 10;
    /**
     * Must be non-null, because initView reads its name, head image and level without checks.
     */
    private AvChatUserBean mUserBean;

    public ConnectMicHintDialog(Context context, AvChatUserBean bean, ConnectMicHintClickListener listener) {
        super(context, R.style.ConnectMicHintDialogStyle);
        mContext = context;
        mUserBean = bean;
        mListener = listener;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.connect_mic_hint_dialog, null);
        setContentView(view);
        mUnbinder = ButterKnife.bind(this, view);
        tvUserName.setText(mUserBean.getUserName());
        GlideUtil.loadHeadImage(mContext, mUserBean.getHeadImg(), ivUserHeaderIcon);
        // Levels above 30 reuse the lv30 drawable. For example, level 12 looks up "lv12" and level
        // 45 looks up "lv30". A name with no matching drawable yields identifier 0.
        if (mUserBean.getLevel() > 30) {
            ivLv.setImageResource(mContext.getResources().getIdentifier("lv30", "drawable", AppUtils.getPackageName(mContext)));
        } else {
            ivLv.setImageResource(mContext.getResources().getIdentifier("lv" + mUserBean.getLevel(), "drawable", AppUtils.getPackageName(mContext)));
        }
        // The countdown starts at construction, not when the dialog is shown, so the time spent
        // before show() counts against it.
        downTime = createDownTime();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
        }
        // Back and outside taps are disabled, so the buttons and the timeout are the only ways to
        // close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @OnClick({R.id.tv_btn_cancel, R.id.tv_btn_confirm})
    public void onViewClicked(View view) {
        // Both buttons dismiss before notifying, so the timer is stopped and the views are unbound
        // by the time the listener runs.
        switch (view.getId()) {
            case R.id.tv_btn_cancel:
                dismiss();
                if (mListener != null) {
                    mListener.clickCancel();
                }
                break;
            case R.id.tv_btn_confirm:
                dismiss();
                if (mListener != null) {
                    mListener.clickConfirm();
                }
                break;
            default:
                break;
        }
    }

    /**
     * interval(0, 1s) emits n = 0 at once and then 1, 2, …. The label shows 10 − n, running from
     * 10 down to 1. At n = 10, 10 − 10 = 0 < 1, so the timeout path fires about ten seconds after
     * construction.
     */
    private Disposable createDownTime() {
        return Observable
                .interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(n -> {
                    // On timeout the listener is notified before dismiss, the reverse of the
                    // button order, and it is treated as a cancel.
                    if (currentSecond - n < 1) {

                        if (mListener != null) {
                            mListener.clickCancel();
                        }
                        dismiss();
                        // views are unbound by dismiss()
                        return;
                    }
                    tvBtnCancel.setText(String.format("拒绝（%s）", (currentSecond - n)));
                })
                .subscribe();
    }

    /**
     * Order matters: disposing the countdown first stops further ticks from writing to tvBtnCancel
     * once unbind has nulled it. Nulling mUnbinder lets dismiss be called again without a second
     * unbind, which would throw.
     */
    @Override
    public void dismiss() {
        disposed();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.dismiss();
    }

    /**
     * Skips the dispose when the subscription was never created or has already been disposed.
     */
    private void disposed() {
        if (downTime != null && !downTime.isDisposed()) {
            downTime.dispose();
        }
    }

    public interface ConnectMicHintClickListener {
        void clickCancel();

        void clickConfirm();
    }
}
