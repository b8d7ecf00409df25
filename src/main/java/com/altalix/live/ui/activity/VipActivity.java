/*
 * Runs the VIP purchase screen. initView builds the presenter, requests the plan configuration and
 * fills a horizontal plan list and a three-column privilege grid from onRechargeListSuccess. The
 * open button sends the selected plan to a payment-method dialog, whose choice returns through
 * selectItem; the card button instead offers to convert earnings through anchorvip. After a
 * payment request, the isPay flag and the order fields saved in onPayMentSuccess let onResume
 * start a payment check. The tag field decides which waiting dialog onSubscribe shows. A confirmed
 * purchase ends in vip, which updates the labels and the stored user.
 */
package com.altalix.live.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.AnchoeVipBean;
import com.altalix.live.bean.ChecyPayMentBean;
import com.altalix.live.bean.PayBean;
import com.altalix.live.bean.RechargeVipBean;
import com.altalix.live.bean.UserInfoBean;
import com.altalix.live.dialog.BuyVipDialog;
import com.altalix.live.dialog.CheckPayMentDialog;
import com.altalix.live.dialog.PayMentWaitDialog;
import com.altalix.live.dialog.PrivilegeaDialog;
import com.altalix.live.dialog.ReChargeDialog;
import com.altalix.live.presenter.activity.rechargevip.RechargeVipPresenter;
import com.altalix.live.presenter.activity.rechargevip.RechargeVipPresenterImp;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.adapter.PrivilegeaAdapter;
import com.altalix.live.ui.adapter.RechargeVipAdapter;
import com.altalix.live.utils.LoadingDialogUtils;
import com.altalix.live.utils.PayUtils;

import java.util.List;

/**
 * VIP 界面
 * */
public class VipActivity extends BaseActivity implements RechargeVipPresenter.IRechargeVipView<RechargeVipPresenter.IRechargeVipPresenter>, ReChargeDialog.TypeItemOnClick {

    @BindView(2131231307)
    ImageView iv_title_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.recycler_privilege)
    RecyclerView recycler_privilege;
    @BindView(R.id.recycler_vip)
    RecyclerView recycler_vip;
    @BindView(R.id.bt_info_open)
    Button bt_info_open;
    @BindView(R.id.bt_vip_card)
    Button bt_vip_card;
    @BindView(R.id.tv_is_state)
    TextView tv_is_state;
    /**
     * Launch extra "type", default 0; justActivity opens SetPriceActivity for 1, SayHelloActivity
     * for 2, and nothing for any other value.
     */
    private int justJype;
    private RechargeVipPresenter.IRechargeVipPresenter iPresenter;
    private RechargeVipAdapter rechargeVipAdapter;
    /**
     * Plan last found selected by submit; it keeps its value between button clicks.
     */
    private RechargeVipBean.ContentBean.VipListBean rechargeVipBean;
    private PrivilegeaAdapter privilegeaAdapter;
    private CheckPayMentDialog checkPayMentDialog;
    private BuyVipDialog buyVipDialog;
    /**
     * Order data saved by onPayMentSuccess and passed unchanged to checkpayment by checkpay.
     */
    private int payId;
    private String checkPayTag ,type,ptnType;
    private Dialog loadingDialog;
    /**
     * Set by selectItem when a payment is requested so that onResume checks the result; checkpay
     * clears it, so one request triggers one automatic check.
     */
    private boolean isPay;
    private PayMentWaitDialog payMentWaitDialog;
    /**
     * 1 while a payment check is running, so onSubscribe shows the payment-wait dialog; 0 selects
     * the plain loading dialog. Failure, a new payment and a confirmed purchase all reset it to 0.
     */
    private int tag = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_vip;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        justJype=getIntent().getIntExtra("type",0);
        // iPresenter is only assigned in getPresenter, and the next lines call it, so this code
        // relies on the presenter constructor handing itself back through that callback.
        new RechargeVipPresenterImp(this);
        // A VIP status string of "1" shows the expiry date; any other value shows the not-VIP
        // text.
        if(UserManager.isVip().equals("1")){
            tv_title.setText("已开通VIP");
            tv_is_state.setText("到期时间 "+ UserManager.getVipTime());
        }else {
            tv_title.setText("开通VIP");
            tv_is_state.setText("您还不是VIP");
        }
        // The anchor flag is passed with the configuration request; the reply arrives in
        // onRechargeListSuccess.
        iPresenter.getvipconfigs(UserManager.isAnchor());
        tv_title_right.setOnClickListener(v -> {
            startActivity(new Intent(this, RechargeRecordActivity.class).putExtra("type",2));
        });
        rechargeVipAdapter=new RechargeVipAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_vip.setLayoutManager(linearLayoutManager);
        recycler_vip.setAdapter(rechargeVipAdapter);
        recycler_privilege.setLayoutManager(new GridLayoutManager(this, 3));
        privilegeaAdapter=new PrivilegeaAdapter();
        recycler_privilege.setAdapter(privilegeaAdapter);

        iv_title_back.setOnClickListener(v -> finish());
        // Both buttons go through submit: 0 pays for the plan, 1 converts earnings.
        bt_info_open.setOnClickListener(v -> submit(0));
        bt_vip_card.setOnClickListener(v -> submit(1));
        onSelected();


    }

    /**
     * Keeps a single selection: every flag is cleared, then the tapped item is set, and the same
     * list is handed back to redraw. Tapping position 2 while 0 was selected leaves only 2
     * selected.
     */
    private void onSelected() {
        rechargeVipAdapter.setOnItemClickListener((adapter, view, position) -> {
            RechargeVipBean.ContentBean.VipListBean bean = rechargeVipAdapter.getItem(position);
            for (RechargeVipBean.ContentBean.VipListBean datum : rechargeVipAdapter.getData()) {
                datum.setSelect(false);
            }
            if(!bean.isSelect()){
                bean.setSelect(true);
            }
            rechargeVipAdapter.setNewData(rechargeVipAdapter.getData());
        });
        privilegeaAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A privilege dialog opens only for a non-empty item.
            if(ObjectUtils.isNotEmpty(privilegeaAdapter.getItem(position))){
                new PrivilegeaDialog(this,privilegeaAdapter.getItem(position)).show();
            }
        });
    }

    /**
     * Shows the payment-method dialog only when the plan lists at least one method; otherwise a
     * "no payment method" toast appears. Registering this activity sends the user's choice to
     * selectItem.
     */
    private void buyVip(RechargeVipBean.ContentBean.VipListBean rechargeVipBean) {
        List<RechargeVipBean.ContentBean.VipListBean.PayListBean> pay_list = rechargeVipBean.getPay_list();
        if (pay_list != null && pay_list.size() > 0) {
            ReChargeDialog reChargeDialog = new ReChargeDialog(this, rechargeVipBean, pay_list);
            reChargeDialog.show();
            reChargeDialog.OnTypeItemOnClick(this);
        } else ToastUtils.showShort("暂无支付方式");
    }


    private void submit(int type) {
        // When several items were flagged, the last one in list order wins.
        for (RechargeVipBean.ContentBean.VipListBean datum : rechargeVipAdapter.getData()) {
            if(datum.isSelect()){
                rechargeVipBean = datum;
            }
        }
        // With no plan found, a toast asks the user to choose a package.
        if(ObjectUtils.isNotEmpty(rechargeVipBean)){
            if(type==0){
                buyVip(rechargeVipBean);
            }else config(rechargeVipBean);
        }else ToastUtils.showShort("请选择充值套餐");
    }

    /**
     * Asks the user to confirm converting earnings into the plan, showing its fee and title;
     * confirming sends the plan id to anchorvip, answered in onAnchorVipSuccess.
     */
    private void config(RechargeVipBean.ContentBean.VipListBean rechargeVipBean) {
        buyVipDialog = new BuyVipDialog(this, "您确定要用您的收益兑换 ￥" + rechargeVipBean.getFee() + " 的 " + rechargeVipBean.getTitle() + " 会员吗?");
        buyVipDialog.show();
        buyVipDialog.onBuyVipOnClick(() -> iPresenter.anchorvip(rechargeVipBean.getId()));
    }

    @Override
    public void onRechargeListSuccess(RechargeVipBean.ContentBean contentBean) {
        // Views are null once the bindings are cleared, so a late reply stops here instead of
        // touching them.
        if(bt_vip_card==null)return;
        List<RechargeVipBean.ContentBean.VipListBean> vipList = contentBean.getVip_list();
        rechargeVipAdapter.setNewData(vipList);
        if(ObjectUtils.isNotEmpty(vipList)){
            for (RechargeVipBean.ContentBean.VipListBean vipListBean : vipList) {
                // Plans with state 2 start selected; the flags are set on the same objects just
                // given to the adapter.
                if(vipListBean.getState()==2){
                    vipListBean.setSelect(true);
                }
            }
        }
        // The card button appears only for anchors (isAnchor() == 1); INVISIBLE still reserves its
        // space.
        bt_vip_card.setVisibility(UserManager.isAnchor()==1?View.VISIBLE:View.INVISIBLE);
        bt_info_open.setVisibility(View.VISIBLE);
        privilegeaAdapter.setNewData(contentBean.getVip_rights_list());
    }


    @Override
    public void onPayMentSuccess(PayBean.ContentBean bean) {
        // The order fields are replaced only when both the sub-order id and the pay id are
        // present; otherwise the previous values stay.
        if (ObjectUtils.isNotEmpty(bean.getSub_orderId()) && ObjectUtils.isNotEmpty(bean.getPay_id())) {
            checkPayTag = bean.getSub_orderId();
            payId = bean.getPay_id();
            ptnType = bean.getPtn_type();
            type = bean.getType();
        }
    }

    @Override
    public void onAnchorVipSuccess(AnchoeVipBean.ContentBean contentBean) {
        // An empty result only closes the loading dialog; "SUCCESS" completes the purchase; any
        // other result is ignored here.
        if(TextUtils.isEmpty(contentBean.getResult())){
            LoadingDialogUtils.closeDialog(loadingDialog);
        }else {
            if(contentBean.getResult().equals("SUCCESS")){
                vip(contentBean.getVip_time());
            }
        }
    }

    @Override
    public void onVipTimeSuccess(String bean) {
        vip(bean);
    }

    @Override
    public void onCheckPayMentSuccess(ChecyPayMentBean.ContentBean checyPayMentBean) {
        if(iv_title_back==null)return;
        // Any result other than "SUCCESS" shows a retry dialog, created once and reused, whose
        // button runs checkpay again. Success asks for the VIP time, which reaches vip through
        // onVipTimeSuccess.
        if(!checyPayMentBean.getResult().equals("SUCCESS")){
            if(checkPayMentDialog==null){
                checkPayMentDialog = new CheckPayMentDialog(this);
                checkPayMentDialog.setCanceledOnTouchOutside(false);
            }
            checkPayMentDialog.show();
            checkPayMentDialog.onCheckPaymentOnClick(this::checkpay);
        }else iPresenter.getviptime();
    }

    private void vip(String vip_time) {
        // The toast appears even when the views are gone; the label and user updates below are
        // skipped in that case.
        ToastUtils.showShort("支付成功");
        if(recycler_vip==null)return;
        tv_title.setText("已开通VIP");
        tv_is_state.setText(vip_time+"到期");
        tag=0;
        UserInfoBean.ContentBean.UserBean user = UserManager.getUser();
        // The stored user is marked VIP with the same "1" value that initView tests.
        user.setVip("1");
        UserManager.saveUser(user);
        justActivity();
    }
    private void justActivity(){
        Intent intent=new Intent();
        // With CLEAR_TOP, if the target activity is already in the task, the activities above it
        // are finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        switch (justJype){
            case 1:
                intent.setClass(this, SetPriceActivity.class);
                startActivity(intent);
                break;
            case 2:
                intent.setClass(this, SayHelloActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void checkpay() {
        // tag must be set before the request so that onSubscribe shows the payment-wait dialog;
        // clearing isPay stops onResume from repeating the check.
        tag = 1;
        iPresenter.checkpayment(checkPayTag, payId, type, ptnType);
        isPay = false;
    }

    @Override
    public void showFailData(String obj) {
        // Closes whichever waiting dialog is open and returns to plain loading mode before showing
        // the error text.
        LoadingDialogUtils.closeDialog(loadingDialog);
        if (ObjectUtils.isNotEmpty(payMentWaitDialog)) {
            payMentWaitDialog.dismiss();
        }
        tag = 0;
        ToastUtils.showShort(obj);
    }

    @Override
    public void onSubscribe() {
        // Payment checks get the non-cancelable wait dialog; every other request gets a "please
        // wait" loading dialog.
        if (tag == 1) {
            initWait();
        } else {
            loadingDialog = LoadingDialogUtils.createLoadingDialog(this, "请稍等...");
            loadingDialog.show();
        }
    }


    @Override
    public void onComplete() {
        LoadingDialogUtils.closeDialog(loadingDialog);
        if (ObjectUtils.isNotEmpty(payMentWaitDialog)) {
            payMentWaitDialog.dismiss();
        }
    }

    @Override
    public void getPresenter(RechargeVipPresenter.IRechargeVipPresenter iRechargePresenter) {
        this.iPresenter=iRechargePresenter;
    }

    @Override
    public void onNext(PayBean.ContentBean contentBean) {
        // The returned payment data is handed to PayUtils together with this activity.
        PayUtils.onPay(contentBean, this);
    }

    private void initWait() {
        payMentWaitDialog = new PayMentWaitDialog(this);
        payMentWaitDialog.setCancelable(false);
        payMentWaitDialog.setCanceledOnTouchOutside(false);
        payMentWaitDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground while a payment is pending and the
        // order fields are filled, so the payment result is checked.
        if (isPay && !checkPayTag.equals("") && payId != -1 && !type.equals("") && !ptnType.equals("")) {
            checkpay();
        }
    }

    @Override
    public void selectItem(RechargeVipBean.ContentBean.VipListBean rechargeVipBean, RechargeVipBean.ContentBean.VipListBean.PayListBean payListBean) {
        // A "keypay2" method opens the card recharge screen and leaves isPay unset, so no
        // automatic check follows. Other methods send the plan id and method fields to payment.
        if(payListBean.getType().equals("keypay2")){
            ActivityUtils.startActivity(new Intent(this,LiveRechargeCardActivity.class).putExtra("methodBean",payListBean));
        }else {
            tag = 0;
            if (ObjectUtils.isNotEmpty(payListBean)) {
                isPay = true;
                iPresenter.payment(rechargeVipBean.getId(),payListBean.getType(), payListBean.getPay_id(), payListBean.getPtn_type());
            }
        }
    }
}
