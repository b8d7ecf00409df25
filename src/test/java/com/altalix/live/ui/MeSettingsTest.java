/*
 * Exercises the settings screen, the beauty preview and the black list for a user newly signed up
 * through the app, against a harness that setUp starts. setUp also tees standard output into a
 * buffer so a test can assert on what the server prints, and tearDown stops the harness and
 * restores the original stream. Tests reach settings through the settings helper after meTab has
 * cleared the Me tab's pop-ups, then follow each screen the clicks start.
 */
package com.altalix.live.ui;

import static com.altalix.live.ui.MeTabTest.dialog;
import static com.altalix.live.ui.MeTabTest.meTab;
import static com.altalix.live.ui.MeTabTest.tapDialog;
import static com.altalix.live.ui.MeTabTest.text;
import static com.altalix.live.ui.MeTabTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.altalix.live.AppHarness;
import com.altalix.live.R;
import com.altalix.live.bean.BeautyBean;
import com.altalix.live.ui.activity.LoginActivity;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.home.HomeProfileTest;
import com.altalix.live.utils.FileUtils;
import com.altalix.live.utils.HttpPostUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.suke.widget.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

/** Settings and the black list, from the Me tab of a new user. */
@RunWith(RobolectricTestRunner.class)
public class MeSettingsTest {
    private static final String MOBILE = "13900001204";
    private AppHarness app;
    /**
     * The real standard output, kept so the tee can still print to it and tearDown can put it
     * back.
     */
    private PrintStream stdout;
    /**
     * Collects only what is printed after setUp replaces System.out; output from the harness's
     * start is not in it.
     */
    private final ByteArrayOutputStream console = new ByteArrayOutputStream();

    /** The server's console is read for the feedback it keeps. */
    @Before
    public void setUp() throws Exception {
        app = new AppHarness().start();
        stdout = System.out;
        // Autoflush is on, and every write goes first to the buffer, then to the saved stream, so
        // the output stays visible while it is captured.
        System.setOut(new PrintStream(console, true) {
            @Override
            public void write(byte[] buf, int off, int len) {
                super.write(buf, off, len);
                stdout.write(buf, off, len);
            }
        });
    }

    @After
    public void tearDown() {
        // The harness stops before System.out is restored, so anything printed while it shuts down
        // is still teed.
        app.stop();
        System.setOut(stdout);
    }

    private static Activity settings(Activity main) {
        // Opens settings from the Me tab and returns the activity that this click started.
        main.findViewById(R.id.lin_me_setting).performClick();
        return AppHarness.follow(main);
    }

    /** Hide location, clear cache, about, agreement, feedback, change the password by SMS and log out. */
    @Test
    public void settings() {
        // A new user starts with the location shown; switching it on toasts that it is hidden, and
        // the stored flag follows.
        Activity settings = settings(meTab(AppHarness.signUp(app, MOBILE)));
        assertFalse(UserManager.getSite());
        ((SwitchButton) settings.findViewById(R.id.sw_is_site)).setChecked(true);
        toast("已隐藏位置");
        assertTrue(UserManager.getSite());

        // The cache clear only toasts; the about and agreement pages are checked by their titles.
        settings.findViewById(R.id.ll_cache).performClick();
        toast("清理完毕");
        settings.findViewById(R.id.ll_about_us).performClick();
        assertTrue(text(AppHarness.follow(settings)).contains("关于我们"));
        settings.findViewById(R.id.ll_contract).performClick();
        assertTrue(text(AppHarness.follow(settings)).contains("隐私政策"));

        settings.findViewById(R.id.ll_help_and_feedback).performClick();
        Activity feedback = AppHarness.follow(settings);
        // Empty feedback is refused with the app's own string, looked up here rather than written
        // out.
        feedback.findViewById(R.id.bt_config).performClick();
        toast(feedback.getString(R.string.adv));
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("视频有时卡顿");
        ((EditText) feedback.findViewById(R.id.et_contact)).setText(MOBILE);
        feedback.findViewById(R.id.bt_config).performClick();
        dialog("感谢您提出的宝贵意见");
        // The server prints each feedback it receives; 100007 is this new user's id, as the later
        // login also shows, and no photo was attached.
        assertTrue(console.toString().contains("Feedback from uid 100007 (" + MOBILE + ", 0 bytes of photos): 视频有时卡顿"));

        settings.findViewById(R.id.ll_replace_mobile).performClick();
        Activity password = AppHarness.follow(settings);
        // The screen loads the bound number and shows it masked, which is what this waits for.
        AppHarness.waitUntil(() -> text(password).contains("139****1204"), "the bound phone");
        // Confirming before any code was sent is refused with a toast to get a code first.
        password.findViewById(R.id.bt_config).performClick();
        toast("请先获取验证码");
        password.findViewById(R.id.tv_send_code).performClick();
        toast("验证码发送成功");
        ((EditText) password.findViewById(R.id.et_msg_code)).setText(AppHarness.smsCode(MOBILE));
        ((EditText) password.findViewById(R.id.et_pasw)).setText("newpass1");
        // With the code from AppHarness.smsCode for this number and a new password filled in, the
        // change succeeds.
        password.findViewById(R.id.bt_config).performClick();
        toast("修改密码成功");

        // Logging out lands on the login screen, where only the new password is tried, and it must
        // reach the same ID.
        AppHarness.click(settings, R.id.bt_logout);
        Activity login = AppHarness.follow(settings);
        assertTrue(login instanceof LoginActivity);
        assertTrue(text(meTab(AppHarness.logIn(login, MOBILE, "newpass1"))).contains("ID:100007"));
    }

    /** Hiding the location while the connection is down: the wait ends. */
    @Test
    public void hideLocationOffline() {
        // The server is stopped after the settings screen has loaded, so only the switch's request
        // fails.
        Activity settings = settings(meTab(AppHarness.signUp(app, MOBILE)));
        app.server.stop();
        ((SwitchButton) settings.findViewById(R.id.sw_is_site)).setChecked(true);
        // Passes once no showing dialog still reads the setting-in-progress text, so a failed
        // request must not leave the wait dialog up.
        AppHarness.waitUntil(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d.isShowing() && AppHarness.texts(d.getWindow().getDecorView()).contains("设置中...")), "the wait ended");
    }

    /** The preview runs over the NERTC and FaceUnity stand-ins; the licence server refuses the key. */
    @Test
    public void beautyPreviewWithoutLicence() {
        Activity main = meTab(AppHarness.signUp(app, MOBILE));
        // The licence file's path inside the app's beauty folder; chekFuBeauty is given the hex of
        // the bundled key and this path.
        String authpack = FileUtils.getSaveFile(main, "_fubeauty").getPath() + File.separator + "authpack.txt";
        HttpPostUtils.chekFuBeauty(com.altalix.live.utils.EncodeUtils.charToHex(com.faceunity.authpack.A()), authpack);
        Activity settings = settings(main);
        settings.findViewById(R.id.lin_me_beauty).performClick();
        Activity beauty = AppHarness.follow(settings);
        SeekBar blur = beauty.findViewById(R.id.sb_blur_level);
        // One step left on the blur slider changes its value, so saving has a new value to store.
        blur.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        beauty.findViewById(R.id.tv_save).performClick();
        toast("保存成功");
        assertTrue(beauty.isFinishing());
        // Saving stores the settings as JSON under the beauty key, with the blur level as the
        // progress over 100; a progress of 40 would be stored as 0.4.
        assertEquals(blur.getProgress() / 100f, GsonUtils.fromJson(SPStaticUtils.getString("beauty"), BeautyBean.class).getsBlurLevel(), 0.001f);
        // With the key refused, no licence file is left at that path.
        assertFalse(new File(authpack).exists());
    }

    /** A user blocked from their profile is listed; removing the block takes them off the list, also on the server. */
    @Test
    public void blackList() {
        // The block is made from the seeded profile's more menu before the Me tab is opened.
        Activity main = AppHarness.signUp(app, MOBILE);
        Activity profile = HomeProfileTest.xiaoyaProfile(main);
        AppHarness.click(profile, R.id.iv_more);
        tapDialog("加入黑名单");
        toast("已添加到黑名单");
        Activity settings = settings(meTab(main));
        settings.findViewById(R.id.ll_black_list).performClick();
        Activity black = AppHarness.follow(settings);
        AppHarness.waitUntil(() -> text(black).contains("小雅"), "the black list");
        RecyclerView list = black.findViewById(R.id.rv_search);
        // A long press on the only row offers removing the block, and the row is gone as soon as
        // that choice is tapped.
        list.getChildAt(0).performLongClick();
        tapDialog("移出黑名单");
        assertFalse(text(black).contains("小雅"));

        settings.findViewById(R.id.ll_black_list).performClick();
        Activity again = AppHarness.follow(settings);
        // Reopened, the list is refreshed until its empty view shows, so the removal must have
        // reached the server, not just the earlier screen's list.
        AppHarness.refreshUntil(again.getWindow().getDecorView(), () -> again.findViewById(R.id.ll_kong).isShown(), "the empty black list");
        assertFalse(text(again).contains("小雅"));
    }
}
