/*
 * Shows a card key in a centered dialog and copies it to the system clipboard on request. The key
 * is fixed at construction and shown in tv_text. copy checks the shown text; when it is not blank,
 * copy puts the key on the clipboard as plain text, closes the dialog and shows a toast. Cancel
 * only dismisses.
 */
package com.altalix.live.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.altalix.live.R;

/*
* 复制弹窗
* */
public class BuyCardDialog extends Dialog implements View.OnClickListener{
    private final Context contexts;
    private TextView tv_text;
    private final String cardSkey;
    private ClipboardManager cm;
    public BuyCardDialog(Context context,String cardSkey) {
        super(context,R.style.ClearMsgDialogStyle);
        this.contexts = context;
        this.cardSkey = cardSkey;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(contexts).inflate(R.layout.buy_card_dialog, null);
        setContentView(view);
        // Fetched once here so copy can reuse it on every tap.
        cm = (ClipboardManager) contexts.getSystemService(Context.CLIPBOARD_SERVICE);
        tv_text = view.findViewById(R.id.tv_text);
        TextView tv_copy = view.findViewById(R.id.tv_copy);
        TextView tv_cancle = view.findViewById(R.id.tv_cancle);
        tv_copy.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
        tv_text.setGravity(Gravity.CENTER);
        // A null or empty key shows as an empty string, which later makes copy refuse.
        tv_text.setText(TextUtils.isEmpty(cardSkey) ? "" : cardSkey);
        Window window = getWindow();
        if (null != window) {
            if (null != window) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setGravity(Gravity.CENTER);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.tv_copy:
                copy();
                break;
        }
    }
    private void copy() {
        // Fails when the shown text is empty or only whitespace. For example, a key of "  " is
        // shown as it is but trims to empty, so the failure toast appears and the dialog stays
        // open.
        if(TextUtils.isEmpty(tv_text.getText().toString().trim()) | tv_text.getText().toString().equals("")){
            ToastUtils.showShort("复制失败，请重试");
        }else{
            // Dismisses before writing the clip; what is copied is cardSkey itself, not the
            // trimmed text.
            dismiss();
            ClipData mClipData = ClipData.newPlainText("Label", cardSkey);
            cm.setPrimaryClip(mClipData);
            ToastUtils.showShort("已复制到粘贴板");
        }
    }
}
