package com.altalix.live.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.altalix.live.AppHarness;
import com.altalix.live.R;
import com.altalix.live.ui.activity.PhoneLoginActivity;
import com.altalix.live.ui.activity.SysMsgActivity;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.MsgDecryptUtils;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Private chat, customer service, notices and say-hello (issue 13), from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private AppHarness app;

    @Before
    public void start() throws Exception {
        app = new AppHarness().start();
    }

    @After
    public void stop() {
        app.stop();
    }

    // ---- to be replaced by the harness's signUp / logIn ----
    static Activity logIn(String mobile, String pwd) {
        Activity phone = AppHarness.launch(PhoneLoginActivity.class);
        ((EditText) phone.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) phone.findViewById(R.id.et_pasw)).setText(pwd);
        phone.findViewById(R.id.bt_login).performClick();
        return settle(AppHarness.follow(phone));
    }

    static <T extends Activity> T settle(T a) {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            AppHarness.idle();
        }
        return a;
    }

    static String texts(Activity a) {
        return AppHarness.texts(a.getWindow().getDecorView());
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        settle(a);
    }

    static void tap(View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            root.performClick();
            AppHarness.idle();
            return;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                tap(((android.view.ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    static View row(Activity a, int list, int position) {
        RecyclerView rv = a.findViewById(list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.getChildAt(position);
    }

    /** Another phone's app (logged in as account) sends a text to the app's user. */
    static void says(String from, String nickname, int uid, String text) {
        await(NIMClient.getService(AuthService.class).login(new LoginInfo(from, "peer")));
        IMMessage m = MessageBuilder.createTextMessage(UserManager.getLoginInfo().getAccount(), SessionTypeEnum.P2P,
                MsgDecryptUtils.setText(true, UserManager.getUser().getNickname(), UserManager.getUserId(), -2, "", "", text,
                        "1", "", System.currentTimeMillis(), nickname, uid));
        await(NIMClient.getService(MsgService.class).sendMessage(m, false));
        await(NIMClient.getService(AuthService.class).login(UserManager.getLoginInfo()));
    }

    /** The texts that reached account from the app's user, as that account's phone shows them. */
    static List<String> received(String account) {
        String me = UserManager.getLoginInfo().getAccount();
        await(NIMClient.getService(AuthService.class).login(new LoginInfo(account, "peer")));
        List<String> texts = new ArrayList<>();
        for (IMMessage m : await(NIMClient.getService(MsgService.class).queryMessageListEx(
                MessageBuilder.createEmptyMessage(me, SessionTypeEnum.P2P, Long.MAX_VALUE), null, 100, true))) {
            if (m.getFromAccount().equals(me)) {
                texts.add(MsgDecryptUtils.getText(m.getContent()));
            }
        }
        await(NIMClient.getService(AuthService.class).login(UserManager.getLoginInfo()));
        return texts;
    }

    static <T> T await(InvocationFuture<T> future) {
        Object[] result = new Object[2];
        future.setCallback(new RequestCallbackWrapper<T>() {
            @Override
            public void onResult(int code, T t, Throwable e) {
                result[0] = t;
                result[1] = code;
            }
        });
        AppHarness.waitUntil(() -> result[1] != null, "an IM answer");
        assertEquals(200, result[1]);
        @SuppressWarnings("unchecked") T t = (T) result[0];
        return t;
    }

    /**
     * J27: an anchor's message arrives with its unread count in the recent contacts; the chat
     * shows it and reading clears the count; a message and a conversation deleted are gone.
     */
    @Test
    public void privateChat() {
        logIn("13800000001", "anchor001");
        Activity main = logIn("13800000005", "user005");
        says("u100001", "小雅", 100001, "在吗[微笑]");
        click(main, R.id.tv_tab_msg);
        View contact = row(main, R.id.rv_recyclerView, 0);
        assertEquals("小雅\n在吗[微笑]\n刚刚\n1\n", AppHarness.texts(contact));

        contact.performClick();
        SysMsgActivity chat = settle((SysMsgActivity) AppHarness.follow(main));
        assertTrue(texts(chat).contains("在吗[微笑]"));
        row(chat, R.id.rv_recyclerView, 0).findViewById(R.id.tv_msg_text).performLongClick();
        tap(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "删除");
        chat.finish();
        row(main, R.id.rv_recyclerView, 0).performClick();
        chat = settle((SysMsgActivity) AppHarness.follow(main));
        assertFalse(texts(chat).contains("在吗"));
        chat.finish();
        settle(main);
        assertEquals(View.GONE, row(main, R.id.rv_recyclerView, 0).findViewById(R.id.tv_sys_unread_num).getVisibility());

        row(main, R.id.rv_recyclerView, 0).performLongClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.rv_recyclerView)).getAdapter().getItemCount());
    }

    /**
     * A paid message: the tip names the anchor's price; without diamonds the server refuses it
     * (2002), the code's recharge prompt shows and the message stays unsent. A blank one is not sent.
     */
    @Test
    public void paidMessage() {
        logIn("13800000001", "anchor001");
        logIn("13800000005", "user005");
        SysMsgActivity chat = settle(AppHarness.launch(SysMsgActivity.class, new android.content.Intent(
                RuntimeEnvironment.getApplication(), SysMsgActivity.class).putExtra("yxId", "u100001")));
        ((EditText) chat.findViewById(R.id.et_content)).setText("   ");
        click(chat, R.id.tv_send);
        assertEquals(0, ((RecyclerView) chat.findViewById(R.id.rv_recyclerView)).getAdapter().getItemCount());

        ((EditText) chat.findViewById(R.id.et_content)).setText("你好");
        click(chat, R.id.tv_send);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(AppHarness.texts(tip.getWindow().getDecorView()).contains("发送消息将扣费 2 钻石"));
        tip.findViewById(R.id.tv_send).performClick();
        settle(chat);
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.altalix.live.dialog.MgsRechargeDialog);
        assertEquals(View.VISIBLE, row(chat, R.id.rv_recyclerView, 0).findViewById(R.id.iv_msg_fail).getVisibility());
        assertTrue(received("u100001").isEmpty());
    }

    /** J28: a text to customer service reaches the service account, and its answer shows. */
    @Test
    public void customerService() {
        Activity main = logIn("13800000005", "user005");
        click(main, R.id.tv_tab_msg);
        Activity bill = settle(AppHarness.launch(com.altalix.live.ui.activity.IncomesDetailsActivity.class));
        click(bill, R.id.tv_pay_problem);
        Activity kefu = settle(AppHarness.follow(bill));
        ((EditText) kefu.findViewById(R.id.et_content)).setText("充值没到账");
        click(kefu, R.id.tv_send);
        assertEquals(java.util.Collections.singletonList("充值没到账"), received("kefu"));
        says("kefu", "客服", 1, "您好，请提供订单号");
        settle(kefu);
        assertTrue(texts(kefu).contains("客服\n刚刚\n充值没到账\n您好，请提供订单号\n"));
    }

    /** J29: the system notices come from the server's list. */
    @Test
    public void notices() {
        Activity main = logIn("13800000005", "user005");
        click(main, R.id.tv_tab_msg);
        click(main, R.id.tv_msg_broadcast);
        String shown = texts(settle(AppHarness.follow(main)));
        assertTrue(shown, shown.contains("平台公约") && shown.contains("充值提醒"));
    }

    /** J30: an anchor's say-hello lists; greeting in bulk is for VIPs, others get the code's VIP prompt. */
    @Test
    public void sayHello() {
        Activity main = logIn("13800000001", "anchor001");
        click(main, R.id.tv_tab_msg);
        click(main, R.id.tv_msg_say_hello);
        Activity hello = settle(AppHarness.follow(main));
        assertTrue(texts(hello).contains("阿杰"));
        hello.findViewById(R.id.bt_say_hello).performClick();
        settle(hello);
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.altalix.live.dialog.VipTipDialog);
    }
}
