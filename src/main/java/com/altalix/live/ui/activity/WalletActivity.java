/*
 * Shows the user's wallet. init creates the presenter, styles the title bar and fills the diamond
 * balance and income from the stored user, and onRestart refreshes the same numbers. Clicks open
 * the recharge, withdrawal, VIP or detail screens, or redeem a card number through keypayment.
 * onSubscribe and onComplete or onError open and close the loading dialog around each request. A
 * successful redemption requests the balance, which onBalance stores and displays.
 */
package com.altalix.live.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.PayBean;
import com.altalix.live.bean.RechargeVipBean;
import com.altalix.live.presenter.fragment.recharge.RechargePresenter;
import com.altalix.live.presenter.fragment.recharge.RechargePresenterImp;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.LoadingDialogUtils;

import java.util.List;

public class WalletActivity extends BaseActivity implements RechargePresenter.IRechargeView<RechargePresenter.IRechargePresenter> {


    @BindView(2131231307)
    ImageView iv_title_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.app_title)
    RelativeLayout app_title;
    @BindView(R.id.tv_diamonds_num)
    TextView tv_diamonds_num;
    @BindView(R.id.tv_income_num)
    TextView tv_income_num;
    @BindView(R.id.tv_income_num_name)
    TextView tv_income_num_name;
    @BindView(R.id.et_card)
    EditText et_card;
    private RechargePresenter.IRechargePresenter iPresenter;
    private Dialog loadingDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        init();
    }

    /**
     * One handler serves the back arrow, card redemption, recharge, withdrawal, VIP and detail
     * clicks.
     */
    @OnClick({2131231307, R.id.tv_pay,R.id.tv_recharge,R.id.tv_incom,R.id.tv_vip,R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_pay:
                config();
                break;
            case R.id.tv_recharge:
                ActivityUtils.startActivity(RechargeActivity.class);
                break;
            case R.id.tv_incom:
                ActivityUtils.startActivity(CashWithdrawalActivity.class);
                break;
            case R.id.tv_vip:
                ActivityUtils.startActivity(VipActivity.class);
                break;
            case R.id.tv_title_right:
                // The detail screen is opened with type 2.
                startActivity(new Intent(this,DetailedAcivity.class)
                        .putExtra("type",2));
                break;
        }
    }

    private void config() {
        // Trimming means input of only spaces counts as empty, which gives the enter-card-number
        // toast and sends no request.
        String card = et_card.getText().toString().trim();
        if(!card.equals("")){
            iPresenter.keypayment(card);
        }else ToastUtils.showShort("请输入充值卡卡号");
    }

    private void init(){
        new RechargePresenterImp(this);
        tv_title.setText("我的钱包");
        tv_title_right.setText("消费明细");
        iv_title_back.setImageResource(R.drawable.iv_login_back);
        tv_title.setTextColor(getResources().getColor(R.color.white));
        tv_title_right.setTextColor(getResources().getColor(R.color.white));
        app_title.setBackgroundResource(R.color.bar);
        // Shows the diamond balance from the stored user.
        tv_diamonds_num.setText(String.valueOf(UserManager.getSPUser().getBalance()));
        boolean isanchor = UserManager.isAnchor()==1;
        tv_income_num_name.setText(isanchor?"收益余额 (元)":"收益余额 (钻)");
        // Anchors see the income divided by 100.0 under a yuan label, so 1234 shows as "12.34";
        // everyone else sees the raw value under a diamond label.
        tv_income_num.setText(isanchor?String.valueOf(UserManager.getSPUser().getAi()/100.0):String.valueOf(UserManager.getSPUser().getAi()));

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Stops once the views are cleared; otherwise the numbers are re-read because they may
        // have changed on another screen.
        if(tv_diamonds_num==null)return;
        tv_diamonds_num.setText(String.valueOf(UserManager.getSPUser().getBalance()));
        boolean isanchor = UserManager.isAnchor()==1;
        tv_income_num_name.setText(isanchor?"收益余额 (元)":"收益余额 (钻)");
        tv_income_num.setText(isanchor?String.valueOf(UserManager.getSPUser().getAi()/100.0):String.valueOf(UserManager.getSPUser().getAi()));
    }


    @Override
    public void onCheckPayNext(PayBean.ContentBean contentBean) {

    }

    @Override
    public void onRechargeListSucessNext(List<RechargeVipBean.ContentBean.VipListBean> beanList) {

    }

    @Override
    public void onCheckPaySucessNext(String code) {

    }

    /**
     * Each request gets a new "redeeming" loading dialog, which replaces the field that onComplete
     * and onError close.
     */
    @Override
    public void onSubscribe() {
        loadingDialog = LoadingDialogUtils.createLoadingDialog(this, "兑换中...");
        loadingDialog.show();
    }

    @Override
    public void onNext(PayBean.ContentBean contentBean) {

    }

    @Override
    public void onBalance(int obj) {
        // The new balance is stored and shown only while the views are bound; otherwise it is not
        // stored either.
        if(tv_diamonds_num!=null){
            UserManager.updateBalance(obj);
            tv_diamonds_num.setText(String.valueOf(obj));
        }

    }

    @Override
    public void onError(String obj) {
        LoadingDialogUtils.closeDialog(loadingDialog);
        ToastUtils.showShort(obj);
    }

    @Override
    public void onUserCardSuccess() {
        // The fresh balance arrives later in onBalance, and the success toast shows before it
        // arrives.
        iPresenter.getbalance();
        ToastUtils.showShort("兑换成功");
    }

    @Override
    public void onComplete() {
        LoadingDialogUtils.closeDialog(loadingDialog);
    }

    @Override
    public void getPresenter(RechargePresenter.IRechargePresenter iRechargePresenter) {
        this.iPresenter=iRechargePresenter;
    }
}
