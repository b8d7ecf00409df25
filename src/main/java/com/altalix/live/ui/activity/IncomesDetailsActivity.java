/*
 * Shows the details of one bill entry passed as a Serializable "bean" extra, lets the user copy
 * its order number, and opens a customer-service chat from the underlined problem link. The
 * customer-service account id is read once in initView from UserManager, before the view setup.
 * startKefu and copy are click handlers that depend on that field and on the bound views.
 */
package com.altalix.live.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.ConSumeBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.ClipboardUtils;
import com.altalix.live.utils.GlideUtil;
import com.altalix.live.utils.HttpPostUtils;

public class IncomesDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_pay_headImage)
    ImageView iv_pay_headImage;
    @BindView(R.id.tv_pay_nick_name)
    TextView tv_pay_nick_name;
    @BindView(R.id.tv_pay_uid)
    TextView tv_pay_uid;
    @BindView(R.id.tv_pay_price)
    TextView tv_pay_price;
    @BindView(R.id.tv_pay_order)
    TextView tv_pay_order;
    @BindView(R.id.tv_pay_time)
    TextView tv_pay_time;
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    @BindView(R.id.tv_pay_problem)
    TextView tv_pay_problem;
    @BindView(R.id.tv_pay_copy)
    TextView tv_pay_copy;
    /**
     * Null when no account id was cached at start-up; startKefu then only shows a failure toast.
     */
    private String keFuAccid;

    @Override
    protected int getLayout() {
        return R.layout.activity_incomes_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        initGetKefu();
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        ConSumeBean.ContentBean.DataBean bea = (ConSumeBean.ContentBean.DataBean) getIntent().getSerializableExtra("bean");

        tv_title.setText("账单详情");
        // setFlags replaces the paint's whole flag set with the underline alone, which is why
        // anti-aliasing is switched back on next.
        tv_pay_problem.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_pay_problem.getPaint().setAntiAlias(true);
        iv_title_back.setOnClickListener(v -> finish());
        tv_pay_problem.setOnClickListener(v -> startKefu(v));
        tv_pay_copy.setOnClickListener(v -> copy(v));
        // A missing bean leaves every detail field as the layout defines it.
        if (ObjectUtils.isNotEmpty(bea)) {
            tv_pay_nick_name.setText(bea.getNickname());
            tv_pay_uid.setText("ID:" + bea.getUid());
            // The fee is shown exactly as stored, with no scaling.
            tv_pay_price.setText(String.valueOf(bea.getFee()));
            tv_pay_order.setText(bea.getNonce());
            tv_pay_time.setText(bea.getTime());
            tv_pay_type.setText(bea.getTitle());
            // A null portrait leaves the image view untouched; a path not starting with "http"
            // gets the base URL prefixed, so "/a.jpg" becomes the base URL followed by "/a.jpg".
            if (bea.getPortrait() != null) {
                if (bea.getPortrait().startsWith("http")) {
                    GlideUtil.loadHeadImage(this, bea.getPortrait(), iv_pay_headImage,false);
                } else {
                    GlideUtil.loadHeadImage(this, UserManager.getBaseUrl() + bea.getPortrait(), iv_pay_headImage,false);
                }
            }
        }


    }

    private void startKefu(View v) {
        // Opening the chat first clears the unread count of the one-to-one session with that
        // account.
        if (keFuAccid != null && !keFuAccid.equals("")) {
            NIMClient.getService(MsgService.class).clearUnreadCount(keFuAccid, SessionTypeEnum.P2P);
            startActivity(new Intent(IncomesDetailsActivity.this, KeFuSysMsgActivity.class).putExtra("yxId", keFuAccid));
        } else {
            ToastUtils.showShort("操作失败");
        }

    }

    private void copy(View v) {
        // Copies the order number as displayed, trimmed; an empty value copies nothing and shows
        // no toast.
        String num = tv_pay_order.getText().toString().trim();
        if (ObjectUtils.isNotEmpty(num)) {
            ClipboardUtils.copyText(num);
            ToastUtils.showShort("已复制到粘贴板");
        }
    }

    private void initGetKefu() {
        // On an empty cache the request is sent but keFuAccid is not assigned here, so it stays
        // null for this activity instance.
        if (UserManager.getKeFuAccid().equals("")){
            HttpPostUtils.getKeFu();
        }else {
            keFuAccid = UserManager.getKeFuAccid();
        }
    }

}
