/*
 * Shows a one-field input dialog that either edits a nickname or collects a WeChat ID, chosen by
 * the type passed to the constructor. The constructor inflates the layout straight away and hides
 * one of the two input rows. The confirm button reads the trimmed text and passes it to a
 * ReplaceNameOnClick callback, which also hears when the dialog stops. Only the cancel button
 * dismisses the dialog; after confirm the callback decides whether it closes.
 */
package com.altalix.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altalix.live.R;

public class ReplaceNameDialog extends Dialog implements View.OnClickListener {
    private final Context context;
    private final String nk_name;
    private int type;
    private EditText et_name,et_url;

    /**
     *
     * @param type 0:修改昵称  2:微信
     */
    public ReplaceNameDialog(int type,Context context, String nk_name) {
        super(context, R.style.ClearMsgDialogStyle);
        this.context = context;
        this.nk_name = nk_name;
        this.type = type;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.replace_name_dialog, null);
        setContentView(view);
        LinearLayout lin_name = view.findViewById(R.id.lin_name);
        LinearLayout lin_url = view.findViewById(R.id.lin_url);
        et_name = view.findViewById(R.id.et_name);
        et_url = view.findViewById(R.id.et_url);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_config = view.findViewById(R.id.tv_config);
        TextView tv_cancle = view.findViewById(R.id.tv_cancle);
        // Type 2 shows the URL row with a WeChat hint and title, and leaves it empty. Any other
        // type shows the name row prefilled with nk_name.
        if(type == 2){
            lin_name.setVisibility(View.GONE);
            lin_url.setVisibility(View.VISIBLE);
            et_url.setHint("请输入微信号");
            tv_title.setText("微信号");
        }else {
            lin_name.setVisibility(View.VISIBLE);
            lin_url.setVisibility(View.GONE);
            et_name.setText(nk_name);
        }
        tv_config.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                // Confirm does not dismiss, so cancel is the only close path inside this class.
                this.dismiss();
                break;
            case R.id.tv_config:
                String name ;
                // The name field is read only for type 0. Every other type reads the URL field.
                if(type == 0){
                    name = et_name.getText().toString().trim();
                }else {
                    name = et_url.getText().toString().trim();
                }
                // Whitespace-only input such as "  " trims to empty and calls config() with no
                // argument. Any other text goes to configName. The callback is not null-checked on
                // this path.
                if (!name.equals("")) {
                    replaceNameOnClick.configName(name);
                }else {
                    replaceNameOnClick.config();
                }
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unlike confirm, onStop tolerates a missing callback, so the dialog can be shown and
        // stopped without one.
        if (replaceNameOnClick != null) {
            replaceNameOnClick.onStop();
        }
    }

    /**
     * The callback has to be set before the confirm button is pressed.
     */
    public void setReplaceNameOnClick(ReplaceNameOnClick replaceNameOnClick) {
        this.replaceNameOnClick = replaceNameOnClick;
    }

    private ReplaceNameOnClick replaceNameOnClick;

    public interface ReplaceNameOnClick {
        void config();

        void configName(String name);

        void onStop();
    }
}
