package com.altalix.live.msg;

import static com.altalix.live.AppHarness.click;
import static com.altalix.live.AppHarness.follow;
import static com.altalix.live.AppHarness.tap;
import static com.altalix.live.AppHarness.texts;
import static com.altalix.live.AppHarness.toast;
import static com.altalix.live.AppHarness.type;
import static com.altalix.live.AppHarness.waitFor;
import static com.altalix.live.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.altalix.live.AppHarness;
import com.altalix.live.R;
import com.altalix.live.dialog.MgsRechargeDialog;
import com.altalix.live.dialog.MsgTipDialog;
import com.altalix.live.dialog.VipTipDialog;
import com.altalix.live.ui.activity.SysMsgActivity;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Private chat, customer service, notices and say-hello, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private AppHarness app;

    @Before
    public void setUp() throws Exception {
        app = new AppHarness().start();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** The message tab's recent contacts. */
    static RecyclerView contacts(Activity main) {
        click(main, R.id.tv_tab_msg);
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("main_tab_5")
                .getView().findViewById(R.id.rv_recyclerView);
    }

    /** The shown row of a list at position, once the list has it. */
    static View row(RecyclerView list, int position) {
        return waitFor(() -> list.getChildCount() > position ? list.getChildAt(position) : null, "row " + position);
    }

    static String screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }


    /** Taps send, again while the chat says its fee info is still on the way, as a user would. */
    static void tapSend(Activity chat) {
        waitUntil(() -> {
            org.robolectric.shadows.ShadowToast.reset();
            click(chat, R.id.tv_send);
            return !"当前网速不佳,请稍后再试...".equals(toast());
        }, "the chat's fee info");
    }

    /** Sends what the chat's input holds, past the fee tip, as a user does. */
    static void send(Activity chat, String text) {
        type(chat, R.id.et_content, text);
        tapSend(chat);
        ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof MsgTipDialog && d.isShowing())
                .findFirst().ifPresent(tip -> press(tip, R.id.tv_send));
    }

    static void press(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        AppHarness.idle();
    }

    /**
     * A message from another user arrives with its unread count; the chat shows it, and a
     * reply with an emoji from the panel reaches that user and becomes the conversation's last
     * message; a message and a conversation deleted are gone.
     */
    @Test
    public void privateChat() {
        Activity main = AppHarness.signUp(app, "13900001301");
        Phone ajie = new Phone(app, "13800000005", "user005", main);
        ajie.says("在吗[微笑]");
        RecyclerView contacts = contacts(main);
        assertEquals("阿杰\n在吗[微笑]\n刚刚\n1\n", texts(row(contacts, 0)));

        row(contacts, 0).performClick();
        Activity chat = follow(main);
        waitUntil(() -> screen(chat).contains("在吗[微笑]"), "the message");
        click(chat, R.id.iv_show_expression);
        RecyclerView emojis = ((ViewPager) chat.findViewById(R.id.emojiVp)).getChildAt(0).findViewById(R.id.gridview);
        row(emojis, 1).performClick();
        send(chat, "你好" + ((TextView) chat.findViewById(R.id.et_content)).getText());
        waitUntil(() -> ajie.received().equals(List.of("你好[大笑]")), "the reply at 阿杰");
        RecyclerView messages = chat.findViewById(R.id.rv_recyclerView);
        assertEquals(View.GONE, row(messages, 1).findViewById(R.id.iv_msg_fail).getVisibility());
        chat.finish();
        assertEquals("阿杰\n你好[大笑]\n刚刚\n", texts(row(contacts, 0)));

        row(messages, 0).findViewById(R.id.tv_msg_text).performLongClick();
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "删除");
        assertFalse(screen(chat).contains("在吗"));
        row(contacts, 0).performLongClick();
        tap(shown(androidx.appcompat.app.AlertDialog.class).getWindow().getDecorView(), "删除");
        assertEquals(0, contacts.getAdapter().getItemCount());
    }

    /** A gift sent in a chat is charged, and the gift panel opened again shows the balance left. */
    @Test
    public void aGiftInAChatShowsTheBalanceLeft() {
        Activity main = AppHarness.signUp(app, "13900001303");
        new server.Backstage(app.server).recharged("13900001303", 100);
        click(main, R.id.tv_tab_me);
        waitUntil(() -> UserManager.getBalance() == 100, "the balance on the Me tab");
        Phone ajie = new Phone(app, "13800000005", "user005", main);
        ajie.says("在吗");
        row(contacts(main), 0).performClick();
        Activity chat = follow(main);
        waitUntil(() -> screen(chat).contains("在吗"), "the message");
        giftPanel(chat, "100钻石").findViewById(R.id.tv_send).performClick();
        waitUntil(() -> new server.Backstage(app.server).balance("13900001303") == 90, "the gift paid");
        // The panel closed on sending; the balance it fetches after the gift is the one kept.
        waitUntil(() -> UserManager.getBalance() == 90, "the balance fetched after the gift");
        giftPanel(chat, "90钻石");
    }

    /** The chat's gift panel, opened once the last one has closed, when it shows its gifts and this balance. */
    static View giftPanel(Activity chat, String balance) {
        androidx.fragment.app.FragmentManager fragments = ((FragmentActivity) chat).getSupportFragmentManager();
        waitUntil(() -> fragments.findFragmentByTag("gift") == null, "the gift panel closed");
        // The chat ignores a tap on the gift button less than a second after the last one.
        long[] tapped = {0};
        waitUntil(() -> {
            if (fragments.findFragmentByTag("gift") == null && System.currentTimeMillis() - tapped[0] > 1100) {
                tapped[0] = System.currentTimeMillis();
                click(chat, R.id.tv_gifts);
            }
            return fragments.findFragmentByTag("gift") != null;
        }, "the gift panel");
        return waitFor(() -> {
            View panel = fragments.findFragmentByTag("gift").getView();
            return panel != null && texts(panel).contains("玫瑰")
                    && balance.equals(((TextView) panel.findViewById(R.id.tv_diamonds)).getText().toString()) ? panel : null;
        }, "the gift panel with its gifts and " + balance);
    }

    /** The latest shown dialog of this type, once it shows. */
    static <T extends Dialog> T shown(Class<T> type) {
        return waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .filter(d -> type.isInstance(d) && d.isShowing()).map(type::cast).reduce((x, y) -> y).orElse(null), type.getSimpleName());
    }

    /** The row of a list that shows this text, tapped. */
    static void pick(RecyclerView list, String text) {
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i);
                }
            }
            return null;
        }, "a row with " + text).performClick();
        AppHarness.idle();
    }

    /** From the home list, an anchor's profile, then its message button. */
    static Activity chatFromProfile(Activity main, String anchor) {
        RecyclerView list = waitFor(() -> {
            RecyclerView shown = shownList(main.getWindow().getDecorView());
            return shown != null && shown.getChildCount() > 1 ? shown : null;
        }, "the anchor list");
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(anchor)) {
                list.getChildAt(i).performClick();
                break;
            }
        }
        Activity profile = follow(main);
        waitUntil(() -> screen(profile).contains(anchor), "the profile");
        click(profile, R.id.iv_sms_chat);
        Activity chat = follow(profile);
        waitUntil(() -> screen(chat).contains(anchor), "the chat");
        return chat;
    }

    static RecyclerView shownList(View root) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = shownList(((android.view.ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A paid message to an anchor: a blank one is not sent; the tip names her price; without
     * diamonds the server refuses it, the code's recharge prompt shows (as for a call) and it stays
     * unsent, and the chat's call button asks the same; with diamonds it is sent and charged; once
     * she blocks him, his message is refused.
     */
    @Test
    public void paidMessage() {
        Activity main = AppHarness.signUp(app, "13900001302");
        Phone xiaoya = new Phone(app, "13800000001", "anchor001", main);
        Activity chat = chatFromProfile(main, "小雅");
        RecyclerView messages = chat.findViewById(R.id.rv_recyclerView);
        type(chat, R.id.et_content, "  ");
        click(chat, R.id.tv_send);
        assertEquals("请输入发送内容", toast());
        assertEquals(0, messages.getAdapter().getItemCount());

        type(chat, R.id.et_content, "你好");
        tapSend(chat);
        Dialog tip = shown(MsgTipDialog.class);
        assertTrue(texts(tip.getWindow().getDecorView()).contains("发送消息将扣费 2 钻石"));
        press(tip, R.id.tv_send);
        Dialog prompt = shown(MgsRechargeDialog.class);
        assertEquals(View.VISIBLE, row(messages, 0).findViewById(R.id.iv_msg_fail).getVisibility());
        assertTrue(xiaoya.received().isEmpty());

        press(prompt, R.id.tv_cancle);
        click(chat, R.id.iv_more);
        click(chat, R.id.tv_video);      // a call needs a minute's price: the same prompt
        press(shown(MgsRechargeDialog.class), R.id.tv_cancle);
        server.Backstage backstage = new server.Backstage(app.server);
        backstage.recharged("13900001302", 60);    // a recharge paid
        send(chat, "你好");
        waitUntil(() -> xiaoya.received().equals(List.of("你好")), "the message delivered");
        assertEquals(View.GONE, row(messages, 1).findViewById(R.id.iv_msg_fail).getVisibility());
        assertEquals(58, backstage.balance("13900001302"));

        xiaoya.post("setrelation.do", "other_uid", UserManager.getUserId(), "type", 2);
        send(chat, "在吗");
        waitUntil(() -> "您已被该用户拉黑".equals(toast()), "the refusal");
        assertEquals(List.of("你好"), xiaoya.received());
    }

    /** A message the server can't be reached for shows as failed, not as still sending. */
    @Test
    public void aMessageThatCannotGoOutShowsAsFailed() {
        Activity main = AppHarness.signUp(app, "13900001307");
        Phone xiaoya = new Phone(app, "13800000001", "anchor001", main);
        new server.Backstage(app.server).recharged("13900001307", 60);
        Activity chat = chatFromProfile(main, "小雅");
        RecyclerView messages = chat.findViewById(R.id.rv_recyclerView);
        send(chat, "你好");
        waitUntil(() -> xiaoya.received().equals(List.of("你好")), "the message delivered");
        app.server.stop();      // the network gone
        send(chat, "在吗");
        waitUntil(() -> row(messages, 1).findViewById(R.id.iv_msg_fail).getVisibility() == View.VISIBLE, "the message marked failed");
        assertEquals(List.of("你好"), xiaoya.received());
    }

    /**
     * The contact rows decode what other clients sent: a last text not in the app's message form
     * shows as none and is not counted unread; the chat with a contact that has no IM profile
     * can't start (the code's toast).
     */
    @Test
    public void contactRows() {
        Activity main = AppHarness.signUp(app, "13900001303");
        Phone ajie = new Phone(app, "13800000005", "user005", main);
        ajie.says("在吗");
        ajie.saysRaw("plain text");
        RecyclerView contacts = contacts(main);
        assertEquals("阿杰\n暂无消息\n刚刚\n1\n", texts(row(contacts, 0)));

        Phone.account("u199999", "路人", 199999).says("你好");
        waitUntil(() -> contacts.getAdapter().getItemCount() == 2, "the second contact");
        assertTrue(texts(row(contacts, 0)).endsWith("你好\n刚刚\n1\n"));
        row(contacts, 0).performClick();
        follow(main);
        waitUntil(() -> "获取用户信息失败".equals(toast()), "the lookup failure");
    }

    /** The system notices come from the server's list; a follow arrives as an interaction message. */
    @Test
    public void notices() {
        Activity main = AppHarness.signUp(app, "13900001304");
        Phone xiaoya = new Phone(app, "13800000001", "anchor001", main);
        contacts(main);
        click(main, R.id.tv_msg_broadcast);
        Activity broadcasts = follow(main);
        waitUntil(() -> screen(broadcasts).contains("平台公约"), "the notices");
        assertTrue(screen(broadcasts).contains("充值提醒\n"));

        xiaoya.post("setrelation.do", "other_uid", UserManager.getUserId(), "type", 1);
        click(main, R.id.tv_msg_interaction);
        Activity interactions = follow(main);
        waitUntil(() -> screen(interactions).contains("小雅 关注了你"), "the interaction message");
    }

    /**
     * From a bill (a task's reward), customer service: a text reaches the service account,
     * its answer shows in the chat, and the conversation in the recent contacts leads back to it.
     */
    @Test
    public void customerService() {
        Activity main = AppHarness.signUp(app, "13900001306");
        Dialog signIn = waitFor(() -> {     // the start's pop-ups, up to the sign-in
            for (Dialog d : new java.util.ArrayList<>(ShadowDialog.getShownDialogs())) {
                if (d.isShowing() && !(d instanceof com.altalix.live.dialog.SignInDialog)) {
                    d.dismiss();
                }
            }
            return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof com.altalix.live.dialog.SignInDialog && d.isShowing()).findFirst().orElse(null);
        }, "the sign-in");
        press(signIn, R.id.bt_sign_in);
        waitUntil(() -> !signIn.isShowing(), "the sign-in answered");
        contacts(main);
        click(main, R.id.tv_tab_me);
        click(main, R.id.tv_me_task);
        Activity tasks = follow(main);
        RecyclerView daily = tasks.findViewById(R.id.rv_daily);
        waitUntil(() -> texts(daily).contains("每日签到 (1/1)"), "the task done");
        daily.getChildAt(0).findViewById(R.id.tv_state).performClick();
        waitUntil(() -> texts(daily).contains("已完成"), "the reward taken");
        click(main, R.id.tv_diamonds);
        Activity wallet = follow(main);
        click(wallet, R.id.tv_incom);
        Activity cash = follow(wallet);
        click(cash, R.id.lin_income_one);
        Activity incomes = follow(cash);
        pick(incomes.findViewById(R.id.rv_detatled), "每日签到");   // the sign-in itself opens no bill
        Activity bill = follow(incomes);
        click(bill, R.id.tv_pay_problem);
        Activity kefu = follow(bill);
        send(kefu, "充值没到账");
        Phone service = Phone.account("kefu", "客服", 1);
        assertEquals(List.of("充值没到账"), service.received());
        service.says("您好，请提供订单号");
        waitUntil(() -> screen(kefu).contains("客服\n刚刚\n充值没到账\n您好，请提供订单号\n"), "the answer");
        kefu.finish();
        RecyclerView contacts = contacts(main);
        assertEquals("客服\n您好，请提供订单号\n刚刚\n1\n", texts(row(contacts, 0)));
        row(contacts, 0).performClick();
        assertEquals(com.altalix.live.ui.activity.KeFuSysMsgActivity.class, follow(main).getClass());
        assertEquals("客服\n您好，请提供订单号\n刚刚\n", texts(row(contacts, 0)));
    }

    /** Page i of the say-hello screen. */
    static View helloPage(Activity hello, int i) {
        ViewPager pages = hello.findViewById(R.id.viewpager);
        pages.setCurrentItem(i, false);
        AppHarness.idle();
        return ((androidx.fragment.app.FragmentPagerAdapter) pages.getAdapter()).getItem(i).getView();
    }

    /**
     * An anchor's say-hello lists the new users; greeting in bulk is for VIPs (the code's VIP
     * prompt leads to buying it, here with her earnings); then the greeting reaches the users she
     * chose and no other.
     */
    @Test
    public void sayHello() {
        Activity main = AppHarness.signUp(app, "13900001305");
        click(main, R.id.tv_tab_me);
        click(main, R.id.lin_me_setting);
        Activity settings = follow(main);
        click(settings, R.id.bt_logout);
        main = AppHarness.logIn(follow(settings), "13800000002", "anchor002");
        contacts(main);
        click(main, R.id.tv_msg_say_hello);
        Activity hello = follow(main);
        View fresh = helloPage(hello, 1);
        waitUntil(() -> texts(fresh).startsWith("用户1305\n"), "the new users");
        assertTrue(texts(fresh).contains("阿杰"));
        fresh.findViewById(R.id.bt_say_hello).performClick();
        press(shown(VipTipDialog.class), R.id.tv_config);
        Activity vip = follow(hello);
        pick(vip.findViewById(R.id.recycler_vip), "1个月");
        click(vip, R.id.bt_vip_card);
        press(shown(com.altalix.live.dialog.BuyVipDialog.class), R.id.tv_config);
        hello = follow(vip);

        helloPage(hello, 1).findViewById(R.id.bt_say_hello).performClick();
        Dialog greet = shown(com.altalix.live.dialog.SayHelloDialog.class);
        pick(greet.findViewById(R.id.rv_recyclerView), "阿杰");
        ((TextView) greet.findViewById(R.id.edtext)).setText("你好，交个朋友");
        press(greet, R.id.bt_send);
        Phone chosen = new Phone(app, "13900001305", AppHarness.PASSWORD, hello);
        waitUntil(() -> chosen.received().equals(List.of("你好，交个朋友")), "the greeting");
        assertTrue(new Phone(app, "13800000005", "user005", hello).received().isEmpty());
    }
}
