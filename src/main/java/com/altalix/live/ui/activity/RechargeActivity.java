/*
 * Shows the recharge packages in a three-column grid, lets the user pick a package and then a
 * payment method, and starts the payment through the presenter. The presenter results come back
 * through the view callbacks below: onRechargeListSucessNext fills the grid, onNext hands the
 * order to PayUtils, and onCheckPayNext stores the order keys. A third-party payment sets isPay,
 * and when the activity resumes, onResume uses the stored keys to ask the presenter whether the
 * payment went through. The tag field decides whether onSubscribe shows the payment wait dialog or
 * the generic loading dialog.
 */
package com.altalix.live.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.PayBean;
import com.altalix.live.bean.RechargeVipBean;
import com.altalix.live.dialog.CheckPayMentDialog;
import com.altalix.live.dialog.PayMentWaitDialog;
import com.altalix.live.dialog.ReChargeDialog;
import com.altalix.live.presenter.fragment.recharge.RechargePresenter;
import com.altalix.live.presenter.fragment.recharge.RechargePresenterImp;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.adapter.RechargeAadapter;
import com.altalix.live.utils.LoadingDialogUtils;
import com.altalix.live.utils.PayUtils;

import java.util.List;

/**
 * 充值界面
 */
public class RechargeActivity extends BaseActivity implements RechargePresenter.IRechargeView<RechargePresenter.IRechargePresenter>, BaseQuickAdapter.OnItemClickListener, ReChargeDialog.TypeItemOnClick {

    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.recharge_recycler)
    RecyclerView rechargeRecycler;
    private RechargeAadapter rechargeAadapter;
    @BindView(R.id.tv_current_balance)
    TextView tvCurrentBalance;

    @BindView(R.id.ll_kong)
    LinearLayout ll_kong;
    @BindView(R.id.app_title)
    RelativeLayout app_title;

    private PayMentWaitDialog payMentWaitDialog;

    /**
     * 1 while a payment check is in flight, so onSubscribe shows the wait dialog; 0 otherwise. It
     * is reset on a successful check, on error and when a new third-party payment starts.
     */
    private int tag = 0;

    private Dialog loadingDialog;
    private RechargePresenter.IRechargePresenter iPresenter;
    /**
     * checkPayTag, payId, ptnType and type hold the last order keys from onCheckPayNext; "" or -1
     * means none is stored, and onResume then skips the check.
     */
    private String checkPayTag = "";
    private int payId = -1;
    private String ptnType = "";
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private CheckPayMentDialog checkPayMentDialog;
    private String type = "";

    /**
     * Set when a third-party payment is started and cleared by checkpay, so only the first resume
     * after a payment triggers a status check.
     */
    private boolean isPay;

    @Override
    protected int getLayout() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tv_title.setText("充值");
        tv_title_right.setText("充值记录");
        ivTitleBack.setImageResource(R.drawable.iv_login_back);

        tv_title.setTextColor(getResources().getColor(R.color.white));
        tv_title_right.setTextColor(getResources().getColor(R.color.white));
        app_title.setBackgroundResource(R.color.bar);
        // The next line calls iPresenter, so it relies on this constructor having already
        // delivered the presenter through getPresenter.
        new RechargePresenterImp(this);
        // Shows the cached balance at once; onBalance replaces it after a confirmed payment.
        tvCurrentBalance.setText(String.valueOf(UserManager.getSPUser().getBalance()));
        iPresenter.rechargelist();
        rechargeAadapter = new RechargeAadapter();
        rechargeRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        rechargeRecycler.setAdapter(rechargeAadapter);
        rechargeAadapter.setOnItemClickListener(this);
        ivTitleBack.setOnClickListener((v) -> finish());
        // Type 1 is the plain recharge-record kind in RechargeRecordActivity.
        tv_title_right.setOnClickListener((v) ->
                startActivity(new Intent(RechargeActivity.this, RechargeRecordActivity.class).putExtra("type", 1)));
    }

    @Override
    public void onUserCardSuccess() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Keeps a single selection: every flag is cleared, the clicked item is flagged, and the
        // same list is set again so the grid redraws.
        for (RechargeVipBean.ContentBean.VipListBean datum : rechargeAadapter.getData()) {
            datum.setSelect(false);
        }
        rechargeAadapter.getItem(position).setSelect(true);
        rechargeAadapter.setNewData(rechargeAadapter.getData());
        rechargeDialog(rechargeAadapter.getItem(position));
    }

    /**
     * 支付方式选择
     *
     * @param vipListBean
     */
    private void rechargeDialog(RechargeVipBean.ContentBean.VipListBean vipListBean) {
        // A package with a null or empty pay list gets a toast instead of the method dialog.
        List<RechargeVipBean.ContentBean.VipListBean.PayListBean> payListBeans = vipListBean.getPay_list();
        if (payListBeans != null && payListBeans.size() > 0) {
            ReChargeDialog reChargeDialog = new ReChargeDialog(this, vipListBean, payListBeans);
            reChargeDialog.show();
            // The dialog reports the chosen method back through selectItem.
            reChargeDialog.OnTypeItemOnClick(this);
        } else {
            ToastUtils.showShort("暂无支付方式");
        }
    }

    @Override
    public void onSubscribe() {
        if (tag == 1) {
            initWait();
        } else {
            loadingDialog = LoadingDialogUtils.createLoadingDialog(this, "请稍等...");
            loadingDialog.show();
        }
    }

    @Override
    public void onNext(PayBean.ContentBean contentBean) {
        // PayUtils receives the order content returned by the presenter's payment call.
        PayUtils.onPay(contentBean, RechargeActivity.this);
    }

    @Override
    public void onCheckPaySucessNext(String bean) {
        try {
            // Any status other than "SUCCESS" shows the check dialog, created once and reused,
            // whose button calls checkpay again so the user can re-query. On success, tag is reset
            // and the balance is refetched into onBalance. Any exception, including one from a
            // null status, is swallowed.
            if (!bean.equals("SUCCESS")) {
                if (checkPayMentDialog == null) {
                    checkPayMentDialog = new CheckPayMentDialog(this);
                    checkPayMentDialog.setCanceledOnTouchOutside(false);
                }
                checkPayMentDialog.show();
                checkPayMentDialog.onCheckPaymentOnClick(() -> checkpay());
            } else {
                ToastUtils.showShort("支付成功");
                tag = 0;
                iPresenter.getbalance();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onRechargeListSucessNext(List<RechargeVipBean.ContentBean.VipListBean> lists) {
        // Returns early once the views are no longer bound, for a response that arrives late.
        if (ll_kong == null) {
            return;
        }

        // A null or empty list shows the empty view and clears the adapter.
        if (ObjectUtils.isNotEmpty(lists)) {
            ll_kong.setVisibility(View.GONE);
            rechargeRecycler.setVisibility(View.VISIBLE);
            rechargeAadapter.setNewData(lists);
        } else {
            ll_kong.setVisibility(View.VISIBLE);
            rechargeRecycler.setVisibility(View.GONE);
            rechargeAadapter.setNewData(null);
        }
    }

    @Override
    public void onCheckPayNext(PayBean.ContentBean bean) {
        // Keys are replaced only when both the sub order id and pay id are present; otherwise the
        // previous keys stay.
        if (ObjectUtils.isNotEmpty(bean.getSub_orderId()) && ObjectUtils.isNotEmpty(bean.getPay_id())) {
            checkPayTag = bean.getSub_orderId();
            payId = bean.getPay_id();
            ptnType = bean.getPtn_type();
            type = bean.getType();
        }
    }

    @Override
    public void onBalance(int balance) {
        // The cached user balance is updated before the view check, so it stays current even when
        // the screen's views are gone.
        UserManager.updateBalance(balance);
        if (tvCurrentBalance == null) {
            return;
        }
        tvCurrentBalance.setText(String.valueOf(balance));
    }

    @Override
    public void onError(String msg) {
        // Closes both kinds of dialog, since either may be showing, and resets tag so the next
        // request uses the loading dialog.
        LoadingDialogUtils.closeDialog(loadingDialog);
        if (ObjectUtils.isNotEmpty(payMentWaitDialog)) {
            payMentWaitDialog.dismiss();
        }
        tag = 0;
        ToastUtils.showShort(msg);
    }

    @Override
    public void onComplete() {
        LoadingDialogUtils.closeDialog(loadingDialog);
        if (ObjectUtils.isNotEmpty(payMentWaitDialog)) {
            payMentWaitDialog.dismiss();
        }
    }

    @Override
    public void getPresenter(RechargePresenter.IRechargePresenter iPresenter) {
        this.iPresenter = iPresenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isPay) {
            // All four keys must be set. For example, with sub order id "A1", payId 3 and
            // non-empty type and ptnType, a resume after a payment runs checkpay; with payId -1,
            // nothing happens.
            if (!checkPayTag.equals("") && payId != -1 && !type.equals("") && !ptnType.equals("")) {
                checkpay();
            }
        }

    }

    /**
     * 检测充值
     */
    private void checkpay() {
        // tag is set before the request so onSubscribe shows the wait dialog; isPay is cleared so
        // later resumes do not re-check.
        tag = 1;
        iPresenter.checkpayment(checkPayTag, payId, type, ptnType);
        isPay = false;
    }

    /**
     * 等待
     */
    private void initWait() {
        // A new dialog is made per check. Because it cannot be cancelled, only onComplete, onError
        // or onDestroy close it.
        payMentWaitDialog = new PayMentWaitDialog(this);
        payMentWaitDialog.setCancelable(false);
        payMentWaitDialog.setCanceledOnTouchOutside(false);
        payMentWaitDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Dismisses open dialogs before the window goes away.
        if (payMentWaitDialog != null) {
            payMentWaitDialog.dismiss();
        }
        if (checkPayMentDialog != null) {
            checkPayMentDialog.dismiss();
        }
        super.onDestroy();

    }

    @Override
    public void selectItem(RechargeVipBean.ContentBean.VipListBean vipListBean, RechargeVipBean.ContentBean.VipListBean.PayListBean payListBean) {
        // The "keypay2" method opens the card screen with the method as an extra and makes no
        // presenter call. Any other method resets tag to the loading dialog and sets isPay so the
        // return to this screen triggers a status check.
        if (payListBean.getType().equals("keypay2")) {//卡类充值
            ActivityUtils.startActivity(new Intent(this, LiveRechargeCardActivity.class).putExtra("methodBean", payListBean));
        } else {//第三方充值
            tag = 0;
            if (ObjectUtils.isNotEmpty(payListBean)) {
                isPay = true;
                iPresenter.payment(vipListBean.getId(), payListBean.getType(), payListBean.getPay_id(), payListBean.getPtn_type());
            }
        }
    }
}
