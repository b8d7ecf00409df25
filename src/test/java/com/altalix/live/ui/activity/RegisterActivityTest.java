/*
 * Covers account creation and password recovery by SMS code, plus invite codes, all against the
 * harness backend. Registration goes from the login screen to the profile form. The test then
 * reads the account's IM ids through Backstage and checks that the signature on the IM profile
 * encodes only those ids. Other tests walk the register and reset forms through their validation
 * toasts and pass the reset screen's result back to the login screen by hand. The last test uses
 * an anchor's invite code as a new user.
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
import android.content.Intent;
import android.widget.EditText;

import com.altalix.live.AppHarness;
import com.altalix.live.R;
import com.altalix.live.bean.YXBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.EncodeUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.jaltenix.live.ui.activity.InputInvitedCodeActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Backstage;

/** Register and reset the password by SMS code; the invite code. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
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
    public void registersBySmsCodeAndGoesOnToTheProfile() {
        Activity profile = AppHarness.register(AppHarness.launchApp(), "13900000201");
        // A new registration lands on the profile form with a default nickname from the number's
        // last four digits (13900000201 gives 用户0201) and gender -1.
        assertTrue(profile instanceof BindUserInfoActivity);
        assertEquals("注册成功", toast());
        assertEquals("用户0201", ((EditText) profile.findViewById(R.id.et_nickname)).getText().toString());
        assertEquals(-1, UserManager.getSPUser().getGender());
        // The IM profile that other users read carries the account's ids, not its mobile, password or token.
        AppHarness.completeProfile(profile, "小新");
        // Backstage reads account data from the test server.
        Backstage backstage = new Backstage(app.server);
        // The first element of im() is used as the account's IM id.
        String accid = backstage.im("13900000201")[0];
        UserService profiles = NIMClient.getService(UserService.class);
        // The IM profile arrives asynchronously, so the lambda yields null until getUserInfo has
        // it and then returns its signature.
        String signature = AppHarness.waitFor(() -> profiles.getUserInfo(accid) == null ? null : profiles.getUserInfo(accid).getSignature(), "the IM profile");
        // Only the uid and the IM id are set; the other three fields are null.
        YXBean ids = new YXBean(null, null, null, backstage.uid("13900000201"), accid);
        // The signature must equal the ids' JSON passed through strEncode and then charToHex, so
        // any change to that encoding in the app has to be mirrored here.
        assertEquals(EncodeUtils.charToHex(EncodeUtils.strEncode(GsonUtils.toJson(ids).getBytes(), 7, false)), signature);
    }

    @Test
    public void refusesMissingCodesBadNumbersAndWrongCodes() {
        Activity phone = AppHarness.phoneLogin(AppHarness.launchApp());
        click(phone, R.id.tv_register);
        Activity register = AppHarness.follow(phone);
        // Confirming before any code was requested is refused locally.
        click(register, R.id.bt_config);
        assertEquals("请先获取验证码", toast());
        // Ten digits, one short of a mobile number, so the number is rejected before any request
        // is made.
        type(register, R.id.et_mobile, "1390000020");
        click(register, R.id.tv_send_code);
        assertEquals("手机号输入有误", toast());
        type(register, R.id.et_mobile, "13800000005");
        click(register, R.id.tv_send_code);
        // 13800000005 is already registered, so the backend refuses to send it a code.
        AppHarness.waitUntil(() -> "该手机号已注册请勿重复注册".equals(toast()), "a registered number refused");

        type(register, R.id.et_mobile, "13900000202");
        click(register, R.id.tv_send_code);
        AppHarness.waitUntil(() -> "验证码发送成功".equals(toast()), "the code sent");
        // The password is filled but the code is left empty, so only the empty-code toast can
        // result.
        type(register, R.id.et_pasw, AppHarness.PASSWORD);
        click(register, R.id.bt_config);
        assertEquals("验证码不能为空", toast());
        String code = AppHarness.smsCode("13900000202");
        // This is the same first-digit change as in the login test, so the code keeps its length
        // but cannot match.
        type(register, R.id.et_msg_code, (code.charAt(0) == '9' ? '0' : (char) (code.charAt(0) + 1)) + code.substring(1));
        click(register, R.id.bt_config);
        AppHarness.waitUntil(() -> "注册失败验证码错误".equals(toast()), "a wrong code refused");
        // No refusal started another activity.
        assertNull(shadowOf(register).peekNextStartedActivity());
    }

    @Test
    public void resetsThePasswordBySmsCode() {
        Activity phone = AppHarness.phoneLogin(AppHarness.launchApp());
        click(phone, R.id.tv_forget_password);
        // Robolectric does not pass activity results back on its own, so the intent of this
        // started-for-result request is kept for receiveResult below.
        Intent forgot = shadowOf(phone).peekNextStartedActivityForResult().intent;
        Activity reset = AppHarness.follow(phone);
        type(reset, R.id.et_mobile, "13800000005");
        click(reset, R.id.tv_send_code);
        AppHarness.waitUntil(() -> "验证码发送成功".equals(toast()), "the code sent");
        type(reset, R.id.et_msg_code, AppHarness.smsCode("13800000005"));
        type(reset, R.id.et_pasw, "newpass1");
        click(reset, R.id.bt_config);
        AppHarness.waitUntil(() -> "密码重置成功".equals(toast()), "the password reset");
        // The login screen gets the number back and logs in with the new password.
        shadowOf(phone).receiveResult(forgot, shadowOf(reset).getResultCode(), shadowOf(reset).getResultIntent());
        // The login screen takes the mobile from the reset screen's result.
        assertEquals("13800000005", ((EditText) phone.findViewById(R.id.et_mobile)).getText().toString());
        type(phone, R.id.et_pasw, "newpass1");
        click(phone, R.id.bt_login);
        assertTrue(AppHarness.follow(phone) instanceof MainActivity);
    }

    @Test
    public void takesOneInviteCodeOfAnotherUser() {
        // The anchor's invite code is read first, then the anchor logs out so the new user's
        // sign-up starts from a logged-out app.
        AppHarness.logIn("13800000001", "anchor001");
        String anchorsCode = UserManager.getSPUser().getInvite_code();
        UserManager.outLogin();
        AppHarness.signUp(app, "13900000203");
        Activity invite = AppHarness.launch(InputInvitedCodeActivity.class);
        // No button is clicked, so typing the code is enough to submit it, and the user's own code
        // is refused.
        type(invite, R.id.edit_input_view, UserManager.getSPUser().getInvite_code());
        AppHarness.waitUntil(() -> "不能填写自己的邀请码".equals(toast()), "the own code refused");
        type(invite, R.id.edit_input_view, anchorsCode);
        AppHarness.waitUntil(() -> "填写邀请码成功".equals(toast()), "the code taken");
        // An accepted code closes the screen.
        assertTrue(invite.isFinishing());
        // On a fresh screen, even a valid code is refused once the user has used one.
        invite = AppHarness.launch(InputInvitedCodeActivity.class);
        type(invite, R.id.edit_input_view, anchorsCode);
        AppHarness.waitUntil(() -> "您已填写过邀请码".equals(toast()), "a second code refused");
    }
}
