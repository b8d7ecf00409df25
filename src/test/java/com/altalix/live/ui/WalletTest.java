/*
 * Drives the wallet side of the app end to end: buying diamonds, VIP and recharge cards, redeeming
 * keys, exchanging and withdrawing earnings, invites, sign-in and tasks. Each test starts a new
 * harness, then signs up a new user or logs in the seeded anchor, and moves through screens with
 * follow while reading text views or the flattened screen text. For a payment started in the app,
 * a test looks up the unpaid order with Payments.unpaid, marks it with Payments.pay, and then
 * makes the app check again, usually by coming back to the screen with returnTo and confirming the
 * payment-check dialog. The private helpers below find rows, dialogs and pop-ups by text or by
 * type, polling through waitFor.
 */
package com.altalix.live.ui;

import static com.altalix.live.AppHarness.click;
import static com.altalix.live.AppHarness.follow;
import static com.altalix.live.AppHarness.texts;
import static com.altalix.live.AppHarness.toast;
import static com.altalix.live.AppHarness.type;
import static com.altalix.live.AppHarness.waitFor;
import static com.altalix.live.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.altalix.live.AppHarness;
import com.altalix.live.R;
import com.altalix.live.dialog.BuyCardDialog;
import com.altalix.live.dialog.BuyVipDialog;
import com.altalix.live.dialog.CheckPayMentDialog;
import com.altalix.live.dialog.ReChargeDialog;
import com.altalix.live.dialog.ShareDialog;
import com.altalix.live.dialog.SignInDialog;
import com.altalix.live.dialog.SignInSuccessDialog;
import com.altalix.live.ui.activity.CashWithdrawalStateActivity;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.activity.webview.PayWebVeiwActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

import server.Payments;

/**
 * Recharge, VIP, recharge cards, the wallet, withdrawal, invites, sign-in and tasks, each
 * from the app's start. Payments never report paid; a test marks an order paid (Payments).
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * The seeded anchor used by the earnings tests, logged in with its own password each time.
     */
    private static final String ANCHOR = "13800000002";

    private AppHarness app;

    @Before
    public void setUp() throws Exception {
        app = new AppHarness().start();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** An order made from the app stays unpaid; once paid, the balance and the record change. */
    @Test
    public void rechargeDiamonds() {
        String mobile = "13900000031";
        Activity main = AppHarness.signUp(app, mobile);
        click(main, R.id.tv_tab_me);
        click(main, R.id.lin_me_recharge);
        Activity recharge = follow(main);
        see(recharge, "60钻石");
        // A new user starts with no diamonds.
        assertEquals("0", text(recharge, R.id.tv_current_balance));
        row(recharge.findViewById(R.id.recharge_recycler), "60钻石");
        // Choosing the package opens the payment-method dialog, and picking this method calls the
        // payment SDK, whose answer the app writes to its log.
        row(dialog(ReChargeDialog.class).getWindow().getDecorView(), "支付宝");
        // the served Alipay SDK answers (no Alipay app here): not paid
        String alipay = waitFor(() -> ShadowLog.getLogsForTag("PayUtils").stream().map(l -> l.msg)
                .filter(m -> m.contains("resultStatus")).findFirst().orElse(null), "Alipay's answer");
        assertTrue(alipay, !alipay.contains("resultStatus=9000"));
        // Coming back to the screen is what brings up the payment-check dialog.
        returnTo(recharge);
        Dialog check = dialog(CheckPayMentDialog.class);
        // The id of the order the server holds for this mobile, still unpaid.
        String order = Payments.unpaid(app.server, mobile);
        assertEquals("0", text(recharge, R.id.tv_current_balance));

        // Marked paid on the server; confirming the check dialog then makes the app ask again, and
        // the balance becomes 60.
        Payments.pay(app.server, order);
        press(check.getWindow().getDecorView(), R.id.tv_config);
        waitUntil(() -> "60".equals(text(recharge, R.id.tv_current_balance)), "the new balance");
        assertEquals("支付成功", toast());
        // The title's right button opens the records, which list the order id with its paid state.
        click(recharge, R.id.tv_title_right);
        Activity records = follow(recharge);
        see(records, "支付订单号:" + order);
        assertTrue(texts(records.getWindow().getDecorView()), texts(records.getWindow().getDecorView()).contains("充值成功"));
        row(records.findViewById(R.id.rv_recharge), "60钻石");
        Activity detail = follow(records);
        see(detail, "充值成功");
        // The 60 diamonds cost 6.0 yuan, as the order detail shows.
        assertEquals("6.0元", text(detail, R.id.sub_order_fee));
        RecyclerView list = records.findViewById(R.id.rv_recharge);
        // A long press on the only record offers deletion, and the empty view shows once the
        // server has answered.
        list.getChildAt(0).performLongClick();
        AppHarness.tap(dialog(androidx.appcompat.app.AlertDialog.class).getWindow().getDecorView(), "删除");
        waitUntil(() -> records.findViewById(R.id.ll_kong).getVisibility() == View.VISIBLE, "the deletion answered");
        // Opening the records again from the recharge screen shows that the server kept the
        // deletion.
        click(recharge, R.id.tv_title_right);
        Activity again = follow(recharge);
        waitUntil(() -> again.findViewById(R.id.ll_kong).getVisibility() == View.VISIBLE, "the record deleted");
    }

    /** An anchor pays VIP with earnings, while they last. */
    @Test
    public void anchorVipFromEarnings() {
        // The anchor pays with earnings, not through a payment app, so no order needs marking as
        // paid.
        Activity main = AppHarness.logIn(ANCHOR, "anchor002");
        click(main, R.id.tv_tab_me);
        click(main, R.id.tv_recharge_vip);
        Activity vip = follow(main);
        see(vip, "1个月");
        row(vip.findViewById(R.id.recycler_vip), "1个月");
        click(vip, R.id.bt_vip_card);
        press(dialog(BuyVipDialog.class).getWindow().getDecorView(), R.id.tv_config);
        waitUntil(() -> "已开通VIP".equals(text(vip, R.id.tv_title)), "the VIP");
        // A second month is refused for lack of earnings.
        click(vip, R.id.bt_vip_card);
        press(dialog(BuyVipDialog.class).getWindow().getDecorView(), R.id.tv_config);
        waitUntil(() -> "收益余额不足".equals(toast()), "the earnings short");
        // The earnings screen ends at 6.0, against the 26.0 that anchorsEarnings expects for the
        // same login.
        click(main, R.id.tv_diamonds);
        Activity wallet = follow(main);
        click(wallet, R.id.tv_incom);
        see(follow(wallet), "6.0元");
    }

    /** A VIP package paid on the WeChat H5 page makes the user a VIP. */
    @Test
    public void buyVip() {
        String mobile = "13900000032";
        Activity main = AppHarness.signUp(app, mobile);
        click(main, R.id.tv_tab_me);
        click(main, R.id.tv_recharge_vip);
        Activity vip = follow(main);
        see(vip, "1个月");
        // A new user isn't a VIP yet.
        assertEquals("您还不是VIP", text(vip, R.id.tv_is_state));
        click(vip, R.id.bt_info_open);
        // The pay page opens as a web activity and is closed at once, as if the user left without
        // paying.
        row(dialog(ReChargeDialog.class).getWindow().getDecorView(), "微信支付");
        Activity page = follow(vip);
        assertEquals(PayWebVeiwActivity.class, page.getClass());
        page.finish();
        // Coming back brings up the check dialog, while the title still offers to open VIP.
        returnTo(vip);
        Dialog check = dialog(CheckPayMentDialog.class);
        assertEquals("开通VIP", text(vip, R.id.tv_title));

        // The one unpaid order for this mobile is paid on the server before the check.
        Payments.pay(app.server, Payments.unpaid(app.server, mobile));
        press(check.getWindow().getDecorView(), R.id.tv_config);
        waitUntil(() -> "已开通VIP".equals(text(vip, R.id.tv_title)), "the VIP");
        // The state line now ends with an expiry date.
        assertTrue(text(vip, R.id.tv_is_state).endsWith("到期"));
        // The stored user flag reads 1 once the VIP is open.
        assertEquals("1", UserManager.isVip());
    }

    /**
     * An unknown key is refused; a card bought online (paid) or with earnings shows among my
     * keys, and a key redeems once.
     */
    @Test
    public void rechargeCards() {
        // The card screen is reached through the wallet, the recharge screen and the card option
        // of the payment dialog.
        Activity main = AppHarness.logIn(ANCHOR, "anchor002");
        click(main, R.id.tv_tab_me);
        click(main, R.id.tv_diamonds);
        Activity wallet = follow(main);
        click(wallet, R.id.tv_recharge);
        Activity recharge = follow(wallet);
        see(recharge, "60钻石");
        row(recharge.findViewById(R.id.recharge_recycler), "60钻石");
        row(dialog(ReChargeDialog.class).getWindow().getDecorView(), "充值卡");
        Activity card = follow(recharge);
        // The agent contact screen is checked and left on the stack.
        click(card, R.id.tv_take_wx);
        see(follow(card), "livecard_agent");
        // A key the server doesn't know is refused with a toast that the card number doesn't
        // exist.
        type(card, R.id.ed_input_card, "ABCDEFGHJKLMNPQR");
        click(card, R.id.tv_pay_config);
        waitUntil(() -> "充值卡卡号不存在".equals(toast()), "the refusal");
        // Polled until the server lists an unpaid order for the anchor, which is paid once the
        // online purchase page has opened.
        String order = waitFor(() -> Payments.unpaid(app.server, ANCHOR), "the card order");
        click(card, R.id.tv_take_pt);
        assertEquals(PayWebVeiwActivity.class, follow(card).getClass());
        Payments.pay(app.server, order);

        // The wallet, still open below the card screens, leads to the earnings screen, which shows
        // 26.0.
        click(wallet, R.id.tv_incom);
        Activity cash = follow(wallet);
        see(cash, "26.0元");
        click(cash, R.id.tv_buy_card);
        Activity buy = follow(cash);
        // A 10-yuan card is bought with earnings, and the dialog that follows shows the new key.
        type(buy, R.id.ed_input_money, "10");
        click(buy, R.id.tv_pay_config);
        String bought = waitFor(() -> text(dialog(BuyCardDialog.class).getWindow().getDecorView(), R.id.tv_text), "the key");
        click(buy, R.id.tv_old_card);
        Activity keys = follow(buy);
        see(keys, bought);
        RecyclerView list = keys.findViewById(R.id.rv_card);
        // Two keys are listed: the one paid online and the one just bought.
        waitUntil(() -> list.getChildCount() == 2, "both keys");
        // The paid key is the row whose key differs from the bought one, so the rows' order does
        // not matter.
        String paid = text(list.getChildAt(0), R.id.tv_card).equals(bought)
                ? text(list.getChildAt(1), R.id.tv_card) : text(list.getChildAt(0), R.id.tv_card);
        // At least one row reads as a 10-yuan unused card worth 100 diamonds.
        assertTrue(texts(keys.getWindow().getDecorView()), texts(keys.getWindow().getDecorView()).contains("10元\n未使用\n100钻石"));

        // Redeeming the paid key on the wallet adds its 100 diamonds; the same key again is
        // refused as already used, and the balance stays at 100.
        type(wallet, R.id.et_card, paid);
        click(wallet, R.id.tv_pay);
        waitUntil(() -> "100".equals(text(wallet, R.id.tv_diamonds_num)), "the redeemed diamonds");
        click(wallet, R.id.tv_pay);
        waitUntil(() -> "该充值卡已被使用".equals(toast()), "the second redemption refused");
        assertEquals("100", text(wallet, R.id.tv_diamonds_num));
    }

    /** 婷婷 logged in, on her earnings screen (from the Me tab's wallet). */
    private static Activity anchorsEarnings() {
        // Shared start for the earnings tests; it returns once 26.0 shows, so later steps begin
        // from known earnings.
        Activity main = AppHarness.logIn(ANCHOR, "anchor002");
        click(main, R.id.tv_tab_me);
        click(main, R.id.tv_diamonds);
        Activity wallet = follow(main);
        click(wallet, R.id.tv_incom);
        Activity cash = follow(wallet);
        see(cash, "26.0元");
        return cash;
    }

    /** A card bought with earnings while the connection is down: the wait for the key ends. */
    @Test
    public void cardBoughtOffline() {
        Activity cash = anchorsEarnings();
        click(cash, R.id.tv_buy_card);
        Activity buy = follow(cash);
        // Stopped after the buy screen has opened, so only the purchase request fails.
        app.server.stop();
        type(buy, R.id.ed_input_money, "10");
        click(buy, R.id.tv_pay_config);
        // Passes once no showing dialog reads the exchanging-in-progress text.
        waitUntil(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d.isShowing() && texts(d.getWindow().getDecorView()).contains("兑换中...")), "the wait ended");
    }

    /** Earnings (the sign-in reward) are exchanged for diamonds, twice, within what is left. */
    @Test
    public void exchangeEarnings() {
        Activity main = AppHarness.signUp(app, "13900000034");
        // The sign-in pop-up appears by itself on the main screen, and its reward is the earnings
        // exchanged below.
        SignInDialog signIn = popUp(main, SignInDialog.class);
        press(signIn.getWindow().getDecorView(), R.id.bt_sign_in);
        waitUntil(() -> !signIn.isShowing(), "the sign-in answered");
        click(main, R.id.tv_tab_me);
        click(main, R.id.tv_diamonds);
        Activity wallet = follow(main);
        // The sign-in adds earnings, not diamonds.
        assertEquals("0", text(wallet, R.id.tv_diamonds_num));
        click(wallet, R.id.tv_title_right);
        see(follow(wallet), "消费明细");
        click(wallet, R.id.tv_incom);
        Activity cash = follow(wallet);
        // Earnings worth 10 diamonds are available to exchange.
        see(cash, "10钻石");
        // 11 is over the 10 available and is refused; 4 leaves 6, then 6 leaves 0, and after that
        // even 1 is refused.
        type(cash, R.id.ed_take_out_moenay, "11");
        click(cash, R.id.tv_take_diamonds);
        assertEquals("输入数量超出可兑换钻石数量", toast());
        type(cash, R.id.ed_take_out_moenay, "4");
        click(cash, R.id.tv_take_diamonds);
        waitUntil(() -> "6钻石".equals(text(cash, R.id.tv_money)), "the first exchange");
        type(cash, R.id.ed_take_out_moenay, "6");
        click(cash, R.id.tv_take_diamonds);
        waitUntil(() -> "0钻石".equals(text(cash, R.id.tv_money)), "the second exchange");
        type(cash, R.id.ed_take_out_moenay, "1");
        click(cash, R.id.tv_take_diamonds);
        assertEquals("输入数量超出可兑换钻石数量", toast());
        // The earnings records list the exchange, and the first income entry lists the sign-in.
        click(cash, R.id.tv_title_right);
        see(follow(cash), "兑换钻石");
        click(cash, R.id.lin_income_one);
        see(follow(cash), "签到");

        // Switching tabs away and back reloads the Me tab, which now shows the 10 diamonds from
        // the two exchanges, 4 plus 6.
        click(main, R.id.tv_tab_home);
        click(main, R.id.tv_tab_me);
        waitUntil(() -> "余额:10".equals(text(main, R.id.tv_me_diamonds)), "the diamonds on the Me tab");
    }

    /** A withdrawal to a bound Alipay account (SMS checked), refused above the earnings; a bank card. */
    @Test
    public void withdraw() {
        Activity cash = anchorsEarnings();
        // The Alipay account is bound on its own screen and checked with an SMS code sent to the
        // anchor.
        click(cash, R.id.iv_deleted_ali);
        Activity bind = follow(cash);
        type(bind, R.id.ed_take_name, "王小雅");
        type(bind, R.id.ed_take_account_number, "xiaoya@example.com");
        click(bind, R.id.tv_take_send_sms_code);
        waitUntil(() -> "验证码下发成功".equals(toast()), "the code sent");
        String code = AppHarness.smsCode(ANCHOR);
        // A wrong code is chosen to differ from the real one: 111111 when the real code is 000000,
        // otherwise 000000.
        type(bind, R.id.ed_take_yzm, code.equals("000000") ? "111111" : "000000");
        click(bind, R.id.tv_config);
        waitUntil(() -> "验证码错误".equals(toast()), "the wrong code refused");
        type(bind, R.id.ed_take_yzm, code);
        click(bind, R.id.tv_config);
        waitUntil(bind::isFinishing, "the account bound");
        // Back on the earnings screen, the bound account shows.
        returnTo(cash);
        waitUntil(() -> "xiaoya@example.com".equals(text(cash, R.id.tv_ali)), "the bound account");

        // 27 is over the 26.0 available and is refused; 20 goes through to the state screen and
        // leaves 6.0.
        type(cash, R.id.ed_take_out_moenay, "27");
        click(cash, R.id.tv_take_money);
        assertEquals("输入金额超出可提现金额", toast());
        type(cash, R.id.ed_take_out_moenay, "20");
        click(cash, R.id.tv_take_money);
        assertEquals(CashWithdrawalStateActivity.class, follow(cash).getClass());
        returnTo(cash);
        waitUntil(() -> "6.0元".equals(text(cash, R.id.tv_money)), "the earnings left");
        click(cash, R.id.tv_title_right);
        Activity records = follow(cash);
        // The withdrawal record lists the account, the amount, the method and the pending state.
        see(records, "提现账号:xiaoya@example.com");
        assertTrue(texts(records.getWindow().getDecorView()), texts(records.getWindow().getDecorView()).contains("￥ 20.0\n提现方式:支付宝\n申请中"));

        // a bank card, the code checked against the phone shown masked
        click(cash, R.id.iv_deleted_bank);
        Activity bank = follow(cash);
        type(bank, R.id.ed_card_name, "王小雅");
        type(bank, R.id.ed_blank, "招商银行");
        type(bank, R.id.ed_blank_card_first, "6225880112233445");
        click(bank, R.id.tv_take_send_sms_code);
        waitUntil(() -> "验证码下发成功".equals(toast()), "the code sent");
        type(bank, R.id.ed_take_yzm, AppHarness.smsCode(ANCHOR));
        click(bank, R.id.tv_bind);
        waitUntil(bank::isFinishing, "the card bound");
        returnTo(cash);
        waitUntil(() -> "6225880112233445".equals(text(cash, R.id.tv_bank)), "the bound card");
        // The newly bound card becomes the selected withdrawal method.
        assertTrue(((android.widget.CheckBox) cash.findViewById(R.id.ck_bank)).isChecked());
    }

    /** The share centre, the invite code and its QR code, who I invited and what it earned (a bill). */
    @Test
    public void inviteIncome() throws Exception {
        Activity main = AppHarness.logIn(ANCHOR, "anchor002");
        click(main, R.id.tv_tab_me);
        click(main, R.id.tv_share);
        Activity share = follow(main);
        // The share centre counts one invitee for the anchor.
        see(share, "1人");
        click(share, R.id.tv_config);
        ShareDialog invite = dialog(ShareDialog.class);
        // The invite code shown in the dialog must also be the code in the QR code's link.
        assertEquals("我的邀请码[K8XY]", text(invite.getWindow().getDecorView(), R.id.tv_invitation_code));
        // The QR bitmap's pixels go to ZXing, which binarizes them and returns the encoded text.
        Bitmap qr = ((BitmapDrawable) ((ImageView) invite.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String link = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertTrue(link, link.endsWith("/landpage?code=K8XY"));
        // Dismissed so that the invitation list can be opened.
        invite.dismiss();
        click(share, R.id.lin_invitation);
        see(follow(share), "阿杰");

        ((ViewPager) share.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The share centre's second page shows the 1.0 yuan earned from the invite, and the
        // earnings screen shows the same amount.
        see(share, "1.0元");
        click(main, R.id.tv_diamonds);
        Activity wallet = follow(main);
        click(wallet, R.id.tv_incom);
        Activity cash = follow(wallet);
        see(cash, "1.0元");
        click(cash, R.id.lin_income_one);
        Activity incomes = follow(cash);
        // The gift income row opens its bill, which names the payer and the price of 250.
        row(incomes.findViewById(R.id.rv_detatled), "礼物收益");
        Activity bill = follow(incomes);
        assertEquals("阿杰", text(bill, R.id.tv_pay_nick_name));
        assertEquals("250", text(bill, R.id.tv_pay_price));
        click(cash, R.id.lin_income_two);
        Activity profit = follow(cash);
        ((ViewPager) profit.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The profit screen's second page lists the anchor revenue share of 10 diamonds.
        see(profit, "主播收益分成");
        assertTrue(texts(profit.getWindow().getDecorView()), texts(profit.getWindow().getDecorView()).contains("主播收益分成\n10钻石\nMia"));
    }

    /** The day's sign-in reward, the task it completes, a task done by sharing. */
    @Test
    public void signInAndTasks() {
        Activity main = AppHarness.signUp(app, "13900000037");
        SignInDialog signIn = popUp(main, SignInDialog.class);
        // Clicked directly rather than through press, since the wait that follows covers the
        // answer.
        signIn.findViewById(R.id.bt_sign_in).performClick();
        waitUntil(() -> !signIn.isShowing(), "the sign-in answered");
        // The success pop-up reports 10 diamonds as the day's reward.
        assertEquals("10", text(popUp(main, SignInSuccessDialog.class).getWindow().getDecorView(), R.id.tv_diamonds));
        click(main, R.id.tv_tab_me);
        // On the Me tab the reward counts as earnings of 10.
        waitUntil(() -> "收益:10".equals(text(main, R.id.tv_me_profit)), "one day's reward");
        click(main, R.id.tv_me_task);
        Activity tasks = follow(main);
        // Signing in completed the daily task, while the sharing task is still 0 of 1, worth 10.
        see(tasks, "每日签到 (1/1)");
        assertTrue(texts(tasks.getWindow().getDecorView()), texts(tasks.getWindow().getDecorView()).contains("分享给好友 (0/1)\n+10\n未完成"));
        // Pressing the state of a finished task takes its reward, after which it reads completed.
        press(task(tasks, "每日签到"), R.id.tv_state);
        waitUntil(() -> "已完成".equals(text(task(tasks, "每日签到"), R.id.tv_state)), "the reward taken");
        // The records show the 10 diamonds taken.
        click(tasks, R.id.tv_title_right);
        see(follow(tasks), "10钻石");

        // Pressing the share task's state opens the share screen with its dialog; sharing and
        // finishing that screen lead back to the list.
        press(task(tasks, "分享给好友"), R.id.tv_state);
        Activity share = follow(tasks);
        press(dialog(ShareDialog.class).getWindow().getDecorView(), R.id.bt_share);
        share.finish();
        waitUntil(() -> {   // the share's answer shows nothing: the list, come back to, shows it counted
            returnTo(tasks);
            return texts(tasks.getWindow().getDecorView()).contains("分享给好友 (1/1)");
        }, "the share counted");
    }

    // ---- helpers ----

    private static String text(Activity activity, int id) {
        // The text of a view in the activity's window, or null when the window has no view with
        // that id.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        // Callers compare as a constant's equals on this result, so a null gives false instead of
        // throwing.
        return view == null ? null : view.getText().toString();
    }

    private static void press(View root, int id) {
        // Idling lets the click's handlers and posted work run before the caller reads the screen.
        root.findViewById(id).performClick();
        AppHarness.idle();
    }

    /** Waits until the screen shows this text. */
    private static void see(Activity activity, String text) {
        // The failure message names the screen's class, so a failed wait shows where it was
        // looking.
        waitUntil(() -> texts(activity.getWindow().getDecorView()).contains(text), "\"" + text + "\" on " + activity.getClass().getSimpleName());
    }

    /** Taps the list row that shows this text. */
    private static void row(View root, String text) {
        // waitFor polls until the text appears; the TextView found is then climbed to the ancestor
        // sitting directly in a RecyclerView, since that row view takes the click.
        View row = waitFor(() -> find(root, text), "a row with " + text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        AppHarness.idle();
    }

    private static View find(View view, String text) {
        // Depth first, a view before its children and children in order; the first TextView whose
        // text contains the search wins, so a short search can stop on an earlier, longer text.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The task row whose name starts so. */
    private static View task(Activity tasks, String name) {
        // Adding the counter's opening bracket matches the task's title, such as the daily sign-in
        // followed by its count, rather than another text containing the name; unlike row, this
        // does not wait.
        View row = find(tasks.getWindow().getDecorView(), name + " (");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Dialog> T dialog(Class<T> type) {
        // Among the shown dialogs, the last in the list that is showing and of the type; polling
        // goes on while there is none.
        return (T) waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .filter(d -> type.isInstance(d) && d.isShowing()).reduce((a, b) -> b).orElse(null), type.getSimpleName());
    }

    /** A pop-up the main screen puts up by itself; the user closes the others shown before it. */
    private static <T extends Dialog> T popUp(Activity main, Class<T> type) {
        // Each poll walks the shown dialogs and unwraps each dialog's context through
        // ContextWrapper layers to its activity, so only the main screen's dialogs are considered.
        return waitFor(() -> {
            for (Dialog d : new ArrayList<>(ShadowDialog.getShownDialogs())) {
                Context c = d.getContext();
                while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                    c = ((ContextWrapper) c).getBaseContext();
                }
                // Showing dialogs of other types on the main screen are dismissed as they are met,
                // so the wanted pop-up isn't covered; dialogs of other activities are left alone.
                if (d.isShowing() && c == main) {
                    if (type.isInstance(d)) {
                        return type.cast(d);
                    }
                    d.dismiss();
                }
            }
            return null;
        }, type.getSimpleName());
    }

    /** The user goes to another app or screen and comes back to this one. */
    private static void returnTo(Activity activity) {
        // Drives the activity through pause, stop, restart, start and resume in that order, so
        // code that runs on coming back, such as the payment check, runs as it would after a real
        // return.
        Instrumentation in = InstrumentationRegistry.getInstrumentation();
        in.callActivityOnPause(activity);
        in.callActivityOnStop(activity);
        in.callActivityOnRestart(activity);
        in.callActivityOnStart(activity);
        in.callActivityOnResume(activity);
        AppHarness.idle();
    }
}
