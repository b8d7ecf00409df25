/*
 * Exercises the login screen's buttons under Robolectric, with a fresh AppHarness around each
 * test. Once the privacy box is ticked, one-key login and WeChat each fail with a toast and start
 * nothing, and the phone button leads to PhoneLoginActivity, where WeChat fails the same way.
 * Without the tick, every entry only toasts a request to accept the privacy policy.
 */
package com.altalix.live.ui.activity;

import static com.altalix.live.AppHarness.click;
import static com.altalix.live.AppHarness.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.altalix.live.AppHarness;
import com.altalix.live.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One-key and WeChat login. Neither service is there, so the user goes on by phone. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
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
    public void oneKeyAndWeChatLoginAreUnavailableSoTheUserGoesOnByPhone() {
        Activity login = AppHarness.launchApp();
        // The privacy box must be ticked first, or each button below would only ask for it.
        click(login, R.id.iv_btn_check);
        click(login, R.id.iv_phone_one_login);
        assertEquals("一键登录失败 蜂窝网络未开启", toast());
        click(login, R.id.iv_wecaht);
        assertEquals("请先安装微信客户端", toast());
        // Peek leaves the queue untouched, so the phone button's activity can still be followed
        // next.
        assertNull(shadowOf(login).peekNextStartedActivity());

        click(login, R.id.iv_phone);
        Activity phone = AppHarness.follow(login);
        assertTrue(phone instanceof PhoneLoginActivity);
        click(phone, R.id.iv_wecaht);
        assertEquals("请先安装微信客户端", toast());
    }

    @Test
    public void nothingStartsBeforeThePrivacyPolicyIsTicked() {
        Activity login = AppHarness.launchApp();
        // Each of the three entries is tried in turn, and each must give the same privacy toast.
        for (int button : new int[]{R.id.iv_phone, R.id.iv_wecaht, R.id.iv_phone_one_login}) {
            click(login, button);
            assertEquals("请勾选隐私政策", toast());
        }
        assertNull(shadowOf(login).peekNextStartedActivity());
    }
}
