/*
 * Drives the mobile-binding screen under Robolectric, with an AppHarness started before each test
 * and stopped after it. The test takes a WeChat user from Backstage and launches
 * BindMobileActivity with that user. It checks that confirming is refused until an SMS code has
 * been requested, then sends the code and enters it with the password. Finally it checks that the
 * app lands on MainActivity and that both UserManager and the server hold the user's uid for that
 * mobile.
 */
package com.altalix.live.ui.activity;

import static com.altalix.live.AppHarness.click;
import static com.altalix.live.AppHarness.toast;
import static com.altalix.live.AppHarness.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.altalix.live.AppHarness;
import com.altalix.live.R;
import com.altalix.live.bean.UserInfoBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Backstage;

/**
 * After a first WeChat login the user binds a mobile and a password. The WeChat sign-in is a
 * stand-in that never signs in, so the screen opens as the login screens open it for such a user.
 */
@RunWith(RobolectricTestRunner.class)
public class BindMobileActivityTest {
    private final AppHarness app = new AppHarness();

    @Before
    public void setUp() throws Exception {
        app.start();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void bindsTheMobileBySmsCode() {
        // Backstage over the harness server gives the user as a first WeChat login would leave
        // them, as the bean the screen reads.
        UserInfoBean.ContentBean.UserBean user = new Backstage(app.server).weChatUser(UserInfoBean.ContentBean.UserBean.class);
        Activity bind = AppHarness.launch(BindMobileActivity.class, new Intent(RuntimeEnvironment.getApplication(), BindMobileActivity.class)
                .putExtra("is_forc", 1).putExtra("bean", user));
        type(bind, R.id.et_mobile, "13900000501");
        click(bind, R.id.bt_config);
        // The code was never requested, so the toast asks to get the code first, and the screen
        // stays put.
        assertEquals("请先获取验证码", toast());
        click(bind, R.id.tv_send_code);
        // Sending is asynchronous, so the test polls the latest toast until it reports the code as
        // sent.
        AppHarness.waitUntil(() -> "验证码下发成功".equals(toast()), "the code sent");
        type(bind, R.id.et_msg_code, AppHarness.smsCode("13900000501"));
        type(bind, R.id.et_pasw, AppHarness.PASSWORD);
        click(bind, R.id.bt_config);
        assertTrue(AppHarness.follow(bind) instanceof MainActivity);
        assertEquals("绑定成功", toast());
        assertEquals(user.getUid(), UserManager.getUserId());
        // The server-side lookup by mobile proves the binding went to the server, not just to the
        // local session.
        assertEquals(user.getUid(), new Backstage(app.server).uid("13900000501"));
    }
}
