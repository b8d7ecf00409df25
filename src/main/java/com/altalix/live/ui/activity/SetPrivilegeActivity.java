/*
 * Lets the user switch two privacy flags, hidden online status and a hidden gift cabinet, and
 * opens the record settings page. Which rows show depends on UserManager.isAnchor(): 1 shows the
 * gift and record rows and hides the online row, and any other value does the reverse. The switch
 * icons reflect the bean's flags, where 1 shows the open icon. For a VIP user a tap sends the
 * inverted flag through HttpPostUtils.setSecret, and its callback updates the bean, the icon and a
 * toast; anyone else gets the VIP recharge dialog.
 */
package com.altalix.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.UserInfoBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.HttpPostUtils;
import com.altalix.live.utils.ViewUtils;

public class SetPrivilegeActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.sw_is_gift)
    ImageView sw_is_gift;
    @BindView(R.id.sw_is_online)
    ImageView sw_is_online;
    @BindView(R.id.lin_gift)
    LinearLayout lin_gift;
    @BindView(R.id.lin_online)
    LinearLayout lin_online;
    @BindView(R.id.lin_record)
    LinearLayout linRecord;


    /**
     * Read from the "bean" extra; null when absent, in which case the switches do nothing.
     */
    private UserInfoBean.ContentBean.UserBean bean;

    @Override
    protected int getLayout() {
        return R.layout.activity_set_privilege;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tv_title.setText(getString(R.string.me_privilege));
        iv_title_back.setOnClickListener(v -> finish());
        // The same isAnchor() value drives all three rows, so the online row and the gift and
        // record rows are never shown together.
        lin_online.setVisibility(UserManager.isAnchor() == 1 ? View.GONE : View.VISIBLE);
        lin_gift.setVisibility(UserManager.isAnchor() == 1 ? View.VISIBLE : View.GONE);
        linRecord.setVisibility(UserManager.isAnchor() == 1 ? View.VISIBLE : View.GONE);
        bean = (UserInfoBean.ContentBean.UserBean) getIntent().getSerializableExtra("bean");
        if (ObjectUtils.isNotEmpty(bean)) {

            // A flag of 1 shows the open icon and any other value shows the closed icon.
            sw_is_online.setImageResource(bean.getHide_online() == 1 ? R.drawable.iv_me_swith_open :R.drawable.iv_me_swith_close );
            sw_is_gift.setImageResource(bean.getHide_gift() == 1 ? R.drawable.iv_me_swith_open : R.drawable.iv_me_swith_close);
        }


        sw_is_online.setOnClickListener(this);
        sw_is_gift.setOnClickListener(this);
        linRecord.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Without a bean only the record row acts, since both switch cases read the bean's current
        // flag.
        if (bean == null && v.getId() != R.id.lin_record) return;
        switch (v.getId()) {
            case R.id.sw_is_online:
                setState("online", bean.getHide_online());
                break;
            case R.id.sw_is_gift:
                setState("gift", bean.getHide_gift());
                break;
            case R.id.lin_record:
                startActivity(new Intent(this, SetRecordActivity.class));
                break;
        }
    }

    /*
    设置礼物柜隐藏或隐身模式
     */
    private void setState(String type, int i) {
        //1是VIP

        if (UserManager.isVip().equals("1")) {
            // The flag is inverted before sending: a current hide_online of 0 sends 1. A callback
            // state of 1 then shows the open icon and "已开启隐身模式".
            HttpPostUtils.setSecret(type, i == 1 ? 0 : 1, this, state -> {
                switch (type) {
                    case "online":
                        // The bean and icon change only in this callback, after the request
                        // reports a state, not at the moment of the tap.
                        bean.setHide_online(state);
                        sw_is_online.setImageResource(state == 1 ? R.drawable.iv_me_swith_open : R.drawable.iv_me_swith_close);
                        ToastUtils.showLong(state == 1 ? "已开启隐身模式" : "已关闭隐身模式");
                        break;
                    case "gift":
                        bean.setHide_gift(state);
                        sw_is_gift.setImageResource(state == 1 ? R.drawable.iv_me_swith_open : R.drawable.iv_me_swith_close);
                        ToastUtils.showLong(state == 1 ? "已隐藏礼物柜" : "已显示礼物柜");
                        break;
                }
            });
        } else {
            // Non-VIP users get the recharge prompt and no request is sent.
            ViewUtils.showRechargeVipDialog(this, "此功能为VIP专属,您当前还不是VIP,是否去开通VIP?", 500);
        }
    }
}
