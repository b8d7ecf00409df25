/*
 * Shows the user's earnings screen and sends withdrawal, diamond-exchange and account unbind
 * requests through a presenter that reports back via the view callbacks. The anchor flag from
 * UserManager picks between two modes: cash withdrawal, with amounts held in hundredths and shown
 * divided by 100, and diamond exchange, with whole counts. moneytotal() fills the shared fields
 * remain, mobile, binding_alipay, bank_card and ali_tips, which the click handlers then validate
 * against. A TXSuccess flag stored in UserManager decides whether onRestart clears the input and
 * reloads the totals, so every navigation away resets it except a successful withdrawal.
 */
package com.altalix.live.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigInteger;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.MoneyTotleBean;
import com.altalix.live.bean.UserInfoBean;
import com.altalix.live.dialog.BuyVipDialog;
import com.altalix.live.dialog.ClearMessageListDialog;
import com.altalix.live.presenter.activity.cashwithdrawal.CashWithdrawalPresenter;
import com.altalix.live.presenter.activity.cashwithdrawal.CashWithdrawalPresenterImp;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.LoadingDialogUtils;
import com.altalix.live.utils.ViewUtils;

/**
 * 提现界面Activity
 */
public class CashWithdrawalActivity extends BaseActivity implements CashWithdrawalPresenter.ICashWithdrawalView<CashWithdrawalPresenter.ICashWithdrawalPresenter> {
    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.tv_cumulative_moneay)
    TextView tv_cumulative_moneay;
    @BindView(R.id.tv_moneay_num)
    TextView tv_moneay_num;
    @BindView(R.id.tv_ali)
    TextView tv_ali;
    @BindView(R.id.tv_bank)
    TextView tv_bank;
    @BindView(R.id.ed_take_out_moenay)
    EditText ed_take_out_moenay;
    @BindView(R.id.iv_deleted_ali)
    ImageView iv_deleted_ali;
    @BindView(R.id.iv_deleted_bank)
    ImageView iv_deleted_bank;
    @BindView(R.id.check)
    LinearLayout check;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_type_text)
    TextView tv_type_text;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.tv_buy_card)
    TextView tv_buy_card;
    @BindView(R.id.tv_take_diamonds)
    TextView tv_take_diamonds;
    @BindView(R.id.tv_take_money)
    TextView tv_take_money;
    @BindView(R.id.ck_ali)
    CheckBox ck_ali;
    @BindView(R.id.ck_bank)
    CheckBox ck_bank;


    /**
     * Built once on first unbind request and reused; dismissed in onDestroy so its window is not
     * left attached to a finished activity.
     */
    private BuyVipDialog buyVipDialog;
    //加载动画
    private Dialog loadingDialog;
    /**
     * Assigned only in getPresenter; every request in this class goes through it.
     */
    private CashWithdrawalPresenter.ICashWithdrawalPresenter iPresenter;
    /**
     * Balance from the last totals response: hundredths of the cash amount in anchor mode, whole
     * diamonds otherwise; withdraw and config compare input against it.
     */
    private int remain = 0;
    /**
     * Empty or null means no phone number is bound, which blocks opening either binding screen.
     */
    private String mobile = "";
    /**
     * When non-empty, an Alipay withdrawal first shows this text in a confirmation dialog.
     */
    private String ali_tips;
    private ClearMessageListDialog clearMessageListDialog;
    private String binding_alipay = "";
    private String bank_card = "";
    private boolean checkeAli;
    private boolean checkedBank;

    @Override
    protected int getLayout() {
        return R.layout.activity_cash_withdrawal;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // iPresenter is set only by getPresenter, so the next line depends on the constructor
        // handing the presenter back before it returns.
        new CashWithdrawalPresenterImp(this);
        iPresenter.moneytotal();
        check.setVisibility(UserManager.isAnchor() == 1 ? View.VISIBLE : View.GONE);
        tv_buy_card.setVisibility(UserManager.isAnchor() == 1 ? View.VISIBLE : View.GONE);
        tv_take_diamonds.setVisibility(UserManager.isAnchor() == 1 ? View.GONE : View.VISIBLE);
        tv_take_money.setVisibility(UserManager.isAnchor() == 1 ? View.VISIBLE : View.GONE);
        tv_type.setText(UserManager.isAnchor() == 1 ? "可提现金额 （元）" : "可兑换 (钻石)");
        tv_type_text.setText(UserManager.isAnchor() == 1 ? "直播累计收益" : "钻石累计收益");
        ed_take_out_moenay.setHint(UserManager.isAnchor() == 1 ? "请输入提现金额" : "请输入兑换钻石数量");
        tv_cumulative_moneay.setTextColor(UserManager.isAnchor() == 1 ? getResources().getColor(R.color.main_tab) : getResources().getColor(R.color.withdrawal_color));
        tv_type_text.setTextColor(UserManager.isAnchor() == 1 ? getResources().getColor(R.color.main_tab) : getResources().getColor(R.color.withdrawal_color));
        tv_cumulative_moneay.setCompoundDrawablesWithIntrinsicBounds(null, UserManager.isAnchor() == 1 ?
                getResources().getDrawable(R.drawable.iv_withdrawal_anchor) : getResources().getDrawable(R.drawable.iv_withdrawal_user), null, null);
        tv_title.setText("我的收益");
        tv_title_right.setText(UserManager.getSPUser().getIs_anchor() == 1 ? "提现记录" : "兑换记录");
        // The two listeners keep the boxes mutually exclusive: checking bank unchecks Alipay,
        // whose listener then sets bank to true, its current state, so no further change fires.
        ck_bank.setOnCheckedChangeListener((compoundButton, isb) -> ck_ali.setChecked(!isb));
        ck_ali.setOnCheckedChangeListener((compoundButton, isb) -> ck_bank.setChecked(!isb));
    }


    @OnClick({R.id.iv_title_back, R.id.iv_deleted_ali, R.id.iv_deleted_bank, R.id.tv_title_right, R.id.lin_income_one, R.id.lin_income_two, R.id.tv_buy_card, R.id.tv_take_diamonds, R.id.tv_take_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                UserManager.saveTXSuccess(false);
                finish();
                break;
            case R.id.iv_deleted_ali:
                UserManager.saveTXSuccess(false);
                // The icon resource doubles as binding state: with_delet is set only when an
                // account is bound, so it leads to unbind, otherwise to the binding screen.
                if (ViewUtils.isSameId(this, iv_deleted_ali, R.drawable.with_delet))
                    showDeleted(1);
                else {
                    if (mobile != null && !mobile.equals(""))
                        startActivity(new Intent(this, BindPayActivity.class).putExtra("phone", mobile));
                    else
                        ToastUtils.showShort("请绑定手机号");
                }
                break;
            case R.id.iv_deleted_bank:
                UserManager.saveTXSuccess(false);
                if (ViewUtils.isSameId(this, iv_deleted_bank, R.drawable.with_delet))
                    showDeleted(0);
                else {
                    if (mobile != null && !mobile.equals(""))
                        startActivity(new Intent(this, BindBankActivity.class).putExtra("phone", mobile));
                    else
                        ToastUtils.showShort("请绑定手机号");
                }
                break;
            case R.id.tv_title_right://记录
                UserManager.saveTXSuccess(false);
                // The record screen depends on the stored user's is_anchor value, while the rest
                // of the screen uses UserManager.isAnchor().
                startActivity(new Intent(this, UserManager.getSPUser().getIs_anchor() == 1 ?
                        DetailedAcivity.class : ExchangeActivity.class)//兑换记录
                        .putExtra("type", 3));
                break;
            case R.id.lin_income_one://直播收益
                UserManager.saveTXSuccess(false);
                startActivity(new Intent(this, DetailedAcivity.class).putExtra("type", UserManager.isAnchor() == 1 ? 4 : 5));//直播累计收入 ：4 钻石收益 ：5
                break;
            case R.id.lin_income_two:
                UserManager.saveTXSuccess(false);//推广收入
                startActivity(new Intent(this, ProfitShareListActivity.class));
                break;
            case R.id.tv_buy_card:
                UserManager.saveTXSuccess(false);
                startActivity(new Intent(this, BuyCardActivity.class));
                break;
            case R.id.tv_take_diamonds://兑换
                config();
                break;
            case R.id.tv_take_money://提现
                withdraw();
                break;
        }
    }

    @Override
    public void onBindAliSuccess() {

    }

    @Override
    public void onBindBankSuccess() {

    }

    @Override
    public void onUnBindBankSuccess() {
        // Reloading the totals refreshes the account texts, delete/add icons and checkbox state
        // after an unbind.
        iPresenter.moneytotal();

    }

    /**
     * 申请提现成功
     */
    @Override
    public void onWithDrawSuccess() {
        if (ObjectUtils.isNotEmpty(this)) {
            // Setting the flag lets onRestart clear the input and reload totals when the user
            // returns from the state screen.
            UserManager.saveTXSuccess(true);
            startActivity(new Intent(this, CashWithdrawalStateActivity.class));
        }
    }

    @Override
    public void onMoneyTotalSuccess(MoneyTotleBean.ContentBean bean) {
        // Guards against a response arriving after the bound views are gone.
        if (tv_cumulative_moneay == null) return;
        if (ObjectUtils.isNotEmpty(bean)) {
            // In anchor mode the value is hundredths, e.g. live 12345 shows "123.45元"; otherwise
            // the raw number is shown as diamonds.
            tv_cumulative_moneay.setText(UserManager.isAnchor() == 1 ? bean.getLive() / 100.0 + "元" :
                    bean.getLive() + "钻石");//累计直播收益
            tv_moneay_num.setText(UserManager.isAnchor() == 1 ? bean.getShare() / 100.0 + "元" :
                    bean.getShare() + "钻石");//累计推广收益
            tv_money.setText(UserManager.isAnchor() == 1 ? bean.getRemain() / 100.0 + "元" :
                    bean.getRemain() + "钻石");//可提现金额或可兑换钻石数
            tv_tips.setText(ObjectUtils.isEmpty(bean.getTips()) ? "" : bean.getTips());
            // Stored unscaled, so withdraw multiplies the entered amount by 100 before comparing.
            remain = bean.getRemain();
            ali_tips = bean.getAli_tips();
            mobile = bean.getMobile();
            binding_alipay = bean.getBinding_alipay();
            bank_card = bean.getBank_card();
            UserInfoBean.ContentBean.UserBean user = UserManager.getSPUser();
            // Keeps the stored user's balance in step with the latest remain value.
            user.setAi(bean.getRemain());
            UserManager.saveUser(user);

            if (!bean.getBinding_alipay().equals("")) {
                tv_ali.setText(bean.getBinding_alipay());
                iv_deleted_ali.setImageResource(R.drawable.with_delet);
            } else {
                tv_ali.setText("");
                iv_deleted_ali.setImageResource(R.drawable.with_add);
            }
            if (!bean.getBank_card().equals("")) {
                tv_bank.setText(bean.getBank_card());
                iv_deleted_bank.setImageResource(R.drawable.with_delet);
                // Checking bank here makes its listener uncheck Alipay.
                ck_bank.setChecked(true);
            } else {
                tv_bank.setText("");
                iv_deleted_bank.setImageResource(R.drawable.with_add);
            }
            // Alipay ends up checked only when Alipay is bound and no bank card is: both bound
            // leaves bank selected, Alipay-only selects Alipay and, through the listener, unchecks
            // bank.
            ck_ali.setChecked(bean.getBinding_alipay().equals("") ? false : bean.getBank_card().equals(""));
        }
    }

    /**
     * 兑换钻石成功
     */
    @Override
    public void onExchangeBalanceSuccess() {
        // The new balance is computed locally from the input, e.g. remain 500 and input 200 shows
        // "300钻石", and remain keeps what is shown for the next exchange.
        if (ObjectUtils.isNotEmpty(tv_money) && remain > 0) {
            remain -= Integer.parseInt(ed_take_out_moenay.getText().toString().trim());
            tv_money.setText(remain + "钻石");
        }
        ToastUtils.showLong("兑换成功");
    }

    @Override
    public void onSuccessCode(String msg) {

    }

    @Override
    public void showFailData(String msg) {
        ToastUtils.showLong(msg);

    }

    @Override
    public void onSubscribe() {
        loadingDialog = LoadingDialogUtils.createLoadingDialog(this, "加载中...");
        loadingDialog.show();
    }

    @Override
    public void onComplete() {
        LoadingDialogUtils.closeDialog(loadingDialog);

    }

    @Override
    public void getPresenter(CashWithdrawalPresenter.ICashWithdrawalPresenter presenter) {
        // Called by the presenter to hand itself to the view; must run before any request is made.
        iPresenter = presenter;
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Only a successful withdrawal leaves the flag true; every other exit path sets it false
        // so returning from those screens keeps the input.
        if (UserManager.getTXSuccess()) {
            ed_take_out_moenay.setText("");
            iPresenter.moneytotal();
        }
    }

    /**
     * 提现
     */
    private void withdraw() {
        // Selections are copied into fields because withdrawDialog and its confirmation callback
        // read them later.
        checkeAli = ck_ali.isChecked();
        checkedBank = ck_bank.isChecked();
        if (!checkeAli && !checkedBank) ToastUtils.showShort("请绑定打款账号！");
        else if (checkeAli && ObjectUtils.isEmpty(binding_alipay)) ToastUtils.showShort("请绑定支付宝！");
        else if (checkedBank && ObjectUtils.isEmpty(bank_card)) ToastUtils.showShort("请绑定银行卡！");
        else if (ed_take_out_moenay.getText().toString().trim().equals(""))
            ToastUtils.showShort("请输入提现金额");
        else if (new BigInteger(ed_take_out_moenay.getText().toString().trim()).multiply(BigInteger.valueOf(100)).compareTo(BigInteger.valueOf(remain)) > 0)
            ToastUtils.showShort("输入金额超出可提现金额");
        else withdrawDialog();
    }

    /**
     * 兑换钻石
     */
    private void config() {
        // Diamond exchange compares the entered count with remain directly, with no scaling.
        if (ed_take_out_moenay.getText().toString().trim().equals(""))
            ToastUtils.showShort("请输入兑换钻石数量");
        else if (new BigInteger(ed_take_out_moenay.getText().toString().trim()).compareTo(BigInteger.valueOf(remain)) > 0)
            ToastUtils.showShort("输入数量超出可兑换钻石数量");
        else
            iPresenter.exchangebalance(Integer.parseInt(ed_take_out_moenay.getText().toString().trim()));
    }

    /**
     * 提现对话框
     */
    private void withdrawDialog() {
        // Bank withdrawals and Alipay withdrawals without tips go straight to the presenter;
        // account type is 0 for bank and 1 for Alipay, and the account string is read back from
        // the displayed text view.
        if (checkedBank || ObjectUtils.isEmpty(ali_tips))
            iPresenter.withdraw((checkedBank ? tv_bank : tv_ali).getText().toString().trim(), checkedBank ? 0 : 1, Integer.parseInt(ed_take_out_moenay.getText().toString().trim()));
        else {
            // With tips present the request is sent only when the user confirms in the dialog,
            // which reads the input at that moment.
            clearMessageListDialog = new ClearMessageListDialog(this, 7, ali_tips);
            clearMessageListDialog.show();
            clearMessageListDialog.setClearMsgOnClick(() ->
                    iPresenter.withdraw((checkedBank ? tv_bank : tv_ali).getText().toString().trim(), checkedBank ? 0 : 1, Integer.parseInt(ed_take_out_moenay.getText().toString().trim())));
        }

    }

    @Override
    public void onBackPressed() {
        UserManager.saveTXSuccess(false);
        super.onBackPressed();
    }

    /**
     * 解绑弹出框
     */
    private void showDeleted(int code) {
        if (buyVipDialog == null)
            buyVipDialog = new BuyVipDialog(this, "确定解绑吗?");
        buyVipDialog.show();
        // The click callback is reassigned on each show, so a reused dialog unbinds the account
        // whose icon was tapped last.
        buyVipDialog.onBuyVipOnClick(() -> iPresenter.unbind(code));

    }


    @Override
    protected void onDestroy() {
        if (buyVipDialog != null)
            buyVipDialog.dismiss();
        super.onDestroy();
    }
}
