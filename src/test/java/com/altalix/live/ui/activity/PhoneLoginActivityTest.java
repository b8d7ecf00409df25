/*
 * Tests phone-and-password login against the harness backend. A good login lands on the main
 * screen with the account stored in UserManager. Each bad entry gets its own toast and starts no
 * activity. A login from a device other than the account's last one is diverted to an SMS check,
 * which only the right code passes. That case is set up by posting a login straight to the test
 * server with a different device id, outside the app's screens.
 */
package com.altalix.live.ui.activity;

import static com.altalix.live.AppHarness.click;
import static com.altalix.live.AppHarness.toast;
import static com.altalix.live.AppHarness.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.altalix.live.AppHarness;
import com.altalix.live.R;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.HttpNetUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Login by phone and password, with the SMS check on a new device. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginActivityTest {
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
    public void logsInByPassword() {
        // logIn returns the activity reached after login, and the nickname and mobile checks show
        // that the account's profile was saved locally.
        assertTrue(AppHarness.logIn("13800000005", "user005") instanceof MainActivity);
        assertTrue(UserManager.isLogin());
        assertEquals("阿杰", UserManager.getSPUser().getNickname());
        assertEquals("13800000005", UserManager.getLoginMobile());
    }

    @Test
    public void refusesEmptyShortUnknownAndWrongEntries() throws InterruptedException {
        Activity phone = AppHarness.phoneLogin(AppHarness.launchApp());
        // Each step fills one more field, so the toasts come in validation order: empty mobile,
        // empty password, a password under six characters ("12345" has five), and then the
        // backend's verdicts.
        click(phone, R.id.bt_login);
        assertEquals("手机号不能为空", toast());
        type(phone, R.id.et_mobile, "13900000301");
        click(phone, R.id.bt_login);
        assertEquals("密码不能为空", toast());
        type(phone, R.id.et_pasw, "12345");
        click(phone, R.id.bt_login);
        assertEquals("密码不能少于6位", toast());
        type(phone, R.id.et_pasw, "123456");
        click(phone, R.id.bt_login);
        // This number passes the local checks but is not registered, so the refusal comes from the
        // backend, which is why the test waits instead of asserting at once.
        AppHarness.waitUntil(() -> "该手机号未注册".equals(toast()), "an unknown number refused");
        Thread.sleep(1000);   // past the guard against double taps
        type(phone, R.id.et_mobile, "13800000005");
        click(phone, R.id.bt_login);
        AppHarness.waitUntil(() -> "密码错误".equals(toast()), "a wrong password refused");
        // None of the refusals started another activity.
        assertNull(shadowOf(phone).peekNextStartedActivity());
    }

    @Test
    public void aNewDeviceIsCheckedBySmsCode() throws IOException {
        // This must run before the app's own login, so that the account's last device is the other
        // phone.
        logInOnAnotherPhone("13800000005", "user005");
        Activity phone = AppHarness.phoneLogin(AppHarness.launchApp());
        type(phone, R.id.et_mobile, "13800000005");
        type(phone, R.id.et_pasw, "user005");
        click(phone, R.id.bt_login);
        // Because the device differs, login leads to the device-check screen instead of the main
        // screen.
        Activity check = AppHarness.follow(phone);
        assertTrue(check instanceof LoginDeviceCheckActivity);
        click(check, R.id.tv_send_code);
        AppHarness.waitUntil(() -> "验证码发送成功".equals(toast()), "the code sent");
        String code = AppHarness.smsCode("13800000005");
        // This builds a wrong code of the same length by changing only the first digit: 4821
        // becomes 5821, and a leading 9 wraps to 0, so 9821 becomes 0821.
        type(check, R.id.et_msg_code, (code.charAt(0) == '9' ? '0' : (char) (code.charAt(0) + 1)) + code.substring(1));
        click(check, R.id.bt_config);
        AppHarness.waitUntil(() -> "验证码错误".equals(toast()), "a wrong code refused");
        type(check, R.id.et_msg_code, code);
        click(check, R.id.bt_config);
        // With the right code, the check screen moves on to the main screen.
        assertTrue(AppHarness.follow(check) instanceof MainActivity);
        assertTrue(UserManager.isLogin());
    }

    /** The account's last login was on another phone, so the backend knows only that one. */
    private void logInOnAnotherPhone(String mobile, String password) throws IOException {
        // The request starts from the map HttpNetUtil provides, and the test then sets the mobile,
        // password and a device id unlike the app's own.
        Map<String, Object> body = HttpNetUtil.getInstance().getHttpValue();
        body.put("mobile", mobile);
        body.put("pwd", password);
        body.put("deviceId", "another-phone");
        // The post goes directly to the test server's login endpoint with a separate OkHttp
        // client.
        Request request = new Request.Builder().url(app.server.baseUrl() + "/login.do")
                .post(HttpNetUtil.createRequestBody(body)).build();
        // try-with-resources closes the response, and only a successful status is required.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.isSuccessful());
        }
    }
}
