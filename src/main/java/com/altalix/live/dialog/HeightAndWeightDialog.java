/*
 * Collects a single height or weight entry. Type 1 sets up a weight prompt with a KG unit, and any
 * other type a height prompt with a CM unit. The current value is shown only as the input's hint.
 * Confirm passes the trimmed text to HeightAndWeightClick.config, and the callback's onStop is
 * also called whenever the dialog stops.
 */
package com.altalix.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.altalix.live.R;

/**
 * 设置身高体重弹窗
 */
public class HeightAndWeightDialog extends Dialog implements View.OnClickListener {

    private final String value;
    private View inflate;
    private EditText ed_numerical;
    private TextView tv_company, tv_title, tv_config, tv_cancle;
    private final Context context1;
    private HeightAndWeightClick heightAndWeightClick;
    private int type;

    public HeightAndWeightDialog(int type, Context context, String value) {
        super(context, R.style.ClearMsgDialogStyle);
        this.context1 = context;
        this.value = value;
        this.type = type;
        initView();
    }

    private void initView() {
        inflate = LayoutInflater.from(context1).inflate(R.layout.height_weight_dialog, null);
        setContentView(inflate);
        ed_numerical = inflate.findViewById(R.id.ed_numerical);
        tv_company = inflate.findViewById(R.id.tv_company);
        tv_title = inflate.findViewById(R.id.tv_title);
        tv_config = inflate.findViewById(R.id.tv_config);
        tv_cancle = inflate.findViewById(R.id.tv_cancle);
        if (type == 1) {
            tv_title.setText("设置体重");
            tv_company.setText("KG");
            // The old value is only a hint, so the field starts empty and confirming without
            // typing is rejected below, even when a value already exists.
            ed_numerical.setHint(value);
        } else {
            tv_title.setText("设置身高");
            tv_company.setText("CM");
            ed_numerical.setHint(value);
        }
        tv_config.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_config:
                // Whitespace-only input counts as empty: "  " trims to "", a toast appears and the
                // dialog stays open, while "170 " is sent as "170". The text is not checked for
                // being numeric here.
                if(!ed_numerical.getText().toString().trim().equals("")) {
                    // Dismissal comes before the callback, so the listener must be set by this
                    // point, or the config call fails on a null reference.
                    dismiss();
                    heightAndWeightClick.config(ed_numerical.getText().toString().trim());
                }else {
                    ToastUtils.showShort("请填写信息");
                }
                break;
            case R.id.tv_cancle:
                dismiss();
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(heightAndWeightClick != null){
            heightAndWeightClick.onStop();
        }
    }

    public void setHeightAndWeightClick(HeightAndWeightClick heightAndWeightClick) {
        this.heightAndWeightClick = heightAndWeightClick;
    }

    public interface HeightAndWeightClick {
        void config(String content);

        void onStop();
    }
}
