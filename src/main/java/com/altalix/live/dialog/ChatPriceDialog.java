/*
 * Lets the user pick one value from a wheel of strings and hands the choice back through
 * DialogCustomCallback. chat_type, fixed at construction, selects the title, whether tv_pre shows,
 * and the list. Type 0 uses comma-separated items from UserManager.getQLPrice() with a built-in
 * fallback; 1 and any unlisted type use the same seven prices; 2 uses five smaller prices; 3 is a
 * two-item gender choice. initView fills the list, then initData loads it into the picker and
 * tracks the selected index, which confirm uses to look up the string.
 */
package com.altalix.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.altalix.live.R;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;

public class ChatPriceDialog extends Dialog implements View.OnClickListener {
    private final Context context;
    private DialogCustomCallback dialogCustomCallbacks;
    private TextView tv_cancle;
    private TextView tv_config;
    private String[] city;
    private NumberPickerView picker;
    /**
     * Starts at 0, matching picker.setValue(0), and changes only through the change listener;
     * confirming without scrolling returns city[0].
     */
    private int contentByCurrValue;//当前选中项的下标
    //    参数 0 :求聊价格 1:视频价格 2:聊天价格 3:选择性别
    private final int chat_type;
    private TextView tv_chat_price_title;
    private View inflate;

    public ChatPriceDialog(Context context, int chat_type_type) {
        super(context, R.style.ClearMsgDialogStyle);
        this.context = context;
        this.chat_type = chat_type_type;
        initView();
    }

    private void initView() {
        inflate = LayoutInflater.from(context).inflate(R.layout.chat_price_dialog, null);
        setContentView(inflate);
        tv_chat_price_title = inflate.findViewById(R.id.tv_chat_price_title);
        picker = inflate.findViewById(R.id.picker);
        tv_cancle = inflate.findViewById(R.id.tv_cancle);
        TextView tv_pre = inflate.findViewById(R.id.tv_pre);
        tv_config = inflate.findViewById(R.id.tv_config);
        tv_config.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
        if (chat_type == 0) {
            tv_chat_price_title.setText("求聊价格");
            tv_pre.setVisibility(View.VISIBLE);
            // Items are split on commas with no trimming, so "100,150,200" gives three entries
            // shown and returned exactly as written; an empty or null string falls back to the
            // seven defaults.
            String items = UserManager.getQLPrice().getItems();
            city = new String[]{};
            if (ObjectUtils.isNotEmpty(items)) {
                city = items.split(",");
            } else {
                city = new String[]{"200", "250", "300", "350", "400", "450", "500"};
            }
        } else if (chat_type == 1) {
            tv_chat_price_title.setText("视频价格");
            tv_pre.setVisibility(View.VISIBLE);
            city = new String[]{"200", "250", "300", "350", "400", "450", "500"};
        } else if (chat_type == 2) {
            tv_chat_price_title.setText("聊天价格");
            tv_pre.setVisibility(View.VISIBLE);
            city = new String[]{"10", "20", "30", "40", "50"};
        } else if (chat_type == 3) {
            tv_chat_price_title.setText("选择性别");
            tv_pre.setVisibility(View.GONE);
            city = new String[]{"男", "女"};
        } else {
            tv_chat_price_title.setText("语音价格");
            tv_pre.setVisibility(View.VISIBLE);
            city = new String[]{"200", "250", "300", "350", "400", "450", "500"};
        }
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
        }
        // Must run after city is chosen, because the picker's range is taken from its length.
        initData();
    }

    private void initData() {
        picker.setDisplayedValues(city);
        picker.setMinValue(0);
        // The range is 0 to length minus 1; for the two-item gender list that is 0..1, so newVal
        // always indexes a valid entry of city.
        picker.setMaxValue(city.length - 1);
        picker.setValue(0);
        picker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            contentByCurrValue = newVal;
        });
    }

    /**
     * Both buttons call the listener, so setDialogCustomListener must be called before either is
     * tapped.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                dialogCustomCallbacks.onClickCancel();
                break;
            case R.id.tv_config:
                // Passes the displayed string, not the index. Neither branch dismisses the dialog,
                // so closing it is left to the callback.
                dialogCustomCallbacks.onClickConfirm(city[contentByCurrValue]);
                break;
        }
    }


    public void setDialogCustomListener(DialogCustomCallback dialogCustomCallbacks) {
        this.dialogCustomCallbacks = dialogCustomCallbacks;
    }

    public interface DialogCustomCallback {
        void onClickConfirm(String price);

        void onClickCancel();
    }
}
