/*
 * Bottom sheet that shows a charge line built from the fee data and offers tv_not_send, tv_send
 * and cancel. Both send choices dismiss the sheet and then call the SysMsgManger set through
 * setSysMsgManger. tv_not_send first calls UserManager.setTips(true), and cancel only dismisses.
 * Views are bound and the charge text is filled in the constructor, before the sheet is shown.
 */
package com.altalix.live.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.altalix.live.R;
import com.altalix.live.bean.UserPerfeeBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;

public class MsgTipDialog extends BottomSheetDialog {

    @BindView(R.id.tv_per_pay)
    TextView tv_per_pay;
    @BindView(R.id.tv_not_send)
    TextView tv_not_send;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;
    private SysMsgManger sysMsgManger;
    private final Context context;
    /**
     * May be null or empty, in which case the charge line keeps its layout text.
     */
    private final UserPerfeeBean.ContentBean.DataBean dataBean;

    public MsgTipDialog(Context context, UserPerfeeBean.ContentBean.DataBean dataBean) {
        super(context, R.style.Share_Talk_DialogStyle);
        this.context = context;
        this.dataBean = dataBean;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.sysmsg_dialog, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // Falls back to 10 when getSms_per_pay() is empty; otherwise the fee fills the %s slot, so
        // a fee of 20 shows 20.
        if (ObjectUtils.isNotEmpty(dataBean)) {
            tv_per_pay.setText(ObjectUtils.isEmpty(dataBean.getSms_per_pay()) ? String.format("发送消息将扣费 %s 钻石", 10) : String.format("发送消息将扣费 %s 钻石", dataBean.getSms_per_pay()));
        }
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Spans the full width and sits at the bottom, centered horizontally.
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        }
    }

    /**
     * setSysMsgManger must be called before either send button is tapped, because sysMsgManger is
     * used with no null check.
     */
    @OnClick({R.id.tv_not_send, R.id.tv_send, R.id.tv_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_not_send:
                dismiss();
                // The flag is set before send runs.
                UserManager.setTips(true);
                sysMsgManger.send();
                break;
            case R.id.tv_send:
                dismiss();
                sysMsgManger.send();
                break;
            case R.id.tv_cancle:
                dismiss();
                break;
        }
    }

    public void setSysMsgManger(SysMsgManger sysMsgManger) {
        this.sysMsgManger = sysMsgManger;
    }

    public interface SysMsgManger {
        void send();
    }
}
