/*
 * Shows a centered, non-cancellable consent dialog whose text links the service agreement and
 * privacy policy titles to AgreementWebViewActivity. Taps on the two buttons are forwarded to a
 * DialogCustomCallback. The link text is built by getSpannable using fixed character offsets.
 */
package com.altalix.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.altalix.live.R;
import com.altalix.live.ui.activity.webview.AgreementWebViewActivity;

public class AgreementHintDialog extends Dialog implements View.OnClickListener {
    private DialogCustomCallback mDialogCustomListener;
    private final Context context1;
    private TextView tv_cancle;
    private TextView tv_config;
    private View inflate;

    public AgreementHintDialog(Context context) {
        super(context, R.style.ClearMsgDialogStyle);
        context1 = context;
        // These are set before the view is built, so back presses and outside taps are ignored
        // from the start and only an explicit dismiss closes the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
    }

    private void initView() {
        inflate = LayoutInflater.from(context1).inflate(R.layout.agreement_hint_dialog, null);
        setContentView(inflate);
        TextView content = inflate.findViewById(R.id.dialog_contentId);
        // LinkMovementMethod routes taps on this TextView to its ClickableSpans; without it the
        // links would still be drawn but would not respond to taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        content.setText(getSpannable());
        tv_cancle = inflate.findViewById(R.id.tv_cancle);
        tv_config = inflate.findViewById(R.id.tv_config);
        tv_config.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                // The callback must be set through setDialogCustomListener before any click, since
                // it is used without a check. Neither button dismisses the dialog here; that is
                // left to the callback.
                mDialogCustomListener.onClickCancel();
                break;
            case R.id.tv_config:
                mDialogCustomListener.onClickConfirm();
                break;
        }
    }
    /**
     * Builds the consent text with two clickable, coloured ranges; each range end is exclusive,
     * and offsets count the UTF-16 characters of the literal.
     */
    private SpannableStringBuilder getSpannable(){
        SpannableStringBuilder style = new SpannableStringBuilder("请你务必审慎阅读、充分理解“用户服务协议”和“隐私政策”各条款，包括但不限于：为了向你提供视频推流、播放、内容分享等服务。\n你可阅读《用户服务协议》和《隐私政策》了解详细信息。如果你同意，请点击“同意”开始接受我们的服务");
        ClickableSpan clickableSpan = new ClickableSpan(){

            @Override
            public void onClick(View view) {
                // The agreement link starts AgreementWebViewActivity with extra type 1, while the
                // privacy link below uses type 2.
                context1.startActivity(new Intent(context1,AgreementWebViewActivity.class).putExtra("type",1));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Turns off the default span underline; the link colour comes from the separate
                // ForegroundColorSpan added later.
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpanPrivacy= new ClickableSpan() {
            @Override
            public void onClick(View view) {
                context1.startActivity(new Intent(context1,AgreementWebViewActivity.class).putExtra("type",2));
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // In the literal, the bracketed agreement title opens at index 66 and closes at 73, so the
        // range ends at 74; the privacy title runs from 75 to its closing bracket at 80, so it
        // ends at 81. Any edit before or inside these titles shifts all of these numbers.
        style.setSpan(clickableSpan, 66, 74, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(clickableSpanPrivacy, 75, 81, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The colour spans repeat the same two ranges as the click spans, so both pairs must be
        // changed together.
        style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context1,R.color.main_tab)), 66, 74, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context1,R.color.main_tab)), 75,81 , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }
    /**
     * Replaces any earlier callback; only the most recently set one receives button taps.
     */
    public void setDialogCustomListener(DialogCustomCallback mDialogCustomListener) {
        this.mDialogCustomListener = mDialogCustomListener;
    }

    public interface DialogCustomCallback {
        void onClickConfirm();
        void onClickCancel();
    }
}
