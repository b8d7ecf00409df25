package com.altalix.live.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.altalix.live.AppHarness;
import com.altalix.live.R;
import com.altalix.live.nertcvideo.model.NERTCVideoCall;
import com.altalix.live.ui.activity.PhoneLoginActivity;
import com.altalix.live.ui.activity.avchat.avchat.AvChatUserBean;
import com.altalix.live.ui.activity.avchat.avchat.IMHelper;
import com.altalix.live.ui.activity.avchat.video.AVChatAnswerActivity;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.Backstage;

@RunWith(RobolectricTestRunner.class)
public class CallsTest {
    static final String ANCHOR = "13800000001";
    static final String USER = "13800000005";

    AppHarness app;
    Backstage backstage;

    @Before
    public void setUp() throws Exception {
        // The call engine and the IM login outlive an app start in this process: begin with none.
        IMHelper.unRegisterNERTCCall();
        NIMClient.getService(AuthService.class).logout();
        IMHelper.registerNERTCCall(RuntimeEnvironment.getApplication());
        app = new AppHarness().start();
        backstage = new Backstage(app.server);
    }

    @After
    public void tearDown() {
        NERTCVideoCall.destroySharedInstance();
        app.stop();
    }

    static Activity logIn(String mobile, String pwd) {
        PhoneLoginActivity login = AppHarness.launch(PhoneLoginActivity.class);
        ((EditText) login.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_pasw)).setText(pwd);
        login.findViewById(R.id.bt_login).performClick();
        return AppHarness.follow(login);
    }

    static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The call bean a user's phone sends with its invite, and the nonce both sides work out. */
    static AvChatUserBean callBean(Peer user, int anchorUid, int price, long time, String rstrd) {
        AvChatUserBean bean = new AvChatUserBean();
        bean.setUserId(user.uid);
        bean.setOtherUid(anchorUid);
        bean.setIsSeekChat("1111");
        bean.setIsInitiator("000000");
        bean.setAccid(user.accid);
        bean.setUserName(user.nickname);
        bean.setHeadImg("");
        bean.setVideoPrice(price);
        bean.setFromVideoPrice(price);
        bean.setToVideoPrice(price);
        bean.setAudioPrice(price);
        bean.setTimestamp(String.valueOf(time));
        bean.setRstrd(rstrd);
        return bean;
    }

    static String nonce(int callerUid, int calleeUid, String callerAccid, String calleeAccid, long time, String rstrd) {
        return EncryptUtils.encryptMD5ToString("" + callerUid + calleeUid + callerAccid + calleeAccid + rstrd + time).toLowerCase();
    }

    @Test
    public void anchorAnswersAVideoCallAndTheHeartbeatChargesTheCaller() {
        Activity main = logIn(ANCHOR, "anchor001");
        int anchorUid = backstage.uid(ANCHOR);
        String anchorAccid = backstage.im(ANCHOR)[0];
        backstage.recharged(USER, 100);
        Peer user = new Peer(app, USER, "user005");
        long time = System.currentTimeMillis();
        String nonce = nonce(user.uid, anchorUid, user.accid, anchorAccid, time, "12345");
        assertEquals("0", user.post("callvideo.do", "other_uid", anchorUid, "nonce", nonce).get("code").getAsString());
        user.invite(anchorAccid, ChannelType.VIDEO, GsonUtils.toJson(callBean(user, anchorUid, 30, time, "12345")));
        later(300);
        Activity answer = AppHarness.follow(main);
        assertTrue(answer instanceof AVChatAnswerActivity);
        System.out.println(AppHarness.texts(answer.getWindow().getDecorView()));
        answer.findViewById(R.id.iv_answer).performClick();
        AppHarness.waitUntil(() -> user.joined.contains((long) anchorUid), "the anchor in the channel");
        AppHarness.waitUntil(() -> backstage.balance(USER) == 70, "a minute charged");
        AppHarness.waitUntil(() -> AppHarness.texts(answer.getWindow().getDecorView()).contains("对方剩余:70钻"), "the balance left shown");
        System.out.println(AppHarness.texts(answer.getWindow().getDecorView()));
        user.leave();
        AppHarness.waitUntil(answer::isFinishing, "the call screen closed");
    }
}
