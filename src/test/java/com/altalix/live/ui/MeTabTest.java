/*
 * Holds the Me tab tests and the static helpers that the other Me and settings tests import:
 * opening the tab, reading a screen's or a dialog's text, waiting for toasts and dialogs, pulling
 * to refresh, and answering the photo picker. The waits go through AppHarness polling, so these
 * helpers return only once the expected text shows, or fail with the message they pass. The photo
 * helpers work as a pair: picked writes a PNG and wraps it as the picker's result intent, and
 * answer clears the picker screens the app started and delivers that intent to the waiting
 * activity.
 */
package com.altalix.live.ui;

import static com.altalix.live.AppHarness.click;
import static com.altalix.live.AppHarness.tap;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.altalix.live.AppHarness;
import com.altalix.live.R;
import com.altalix.live.ui.activity.MainActivity;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.home.HomeProfileTest;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

/** The Me tab and the edit-profile screens, from the app's start as a new user. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    private AppHarness app;

    @Before
    public void setUp() throws Exception {
        app = new AppHarness().start();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    // ---- helpers shared by the Me tests ----

    /** Opens the Me tab of the main screen. */
    static Activity meTab(Activity main) {
        // The tab's content comes from the server, so its ID line is the sign that the tab is
        // ready.
        click(main, R.id.tv_tab_me);
        AppHarness.waitUntil(() -> text(main).contains("ID:"), "the Me tab");
        // Pop-ups the app shows by itself would cover the tab; the loop runs over a copy of the
        // list, so dismissing cannot disturb the iteration.
        for (Dialog d : new java.util.ArrayList<>(ShadowDialog.getShownDialogs())) {
            d.dismiss();
        }
        // Lets the dismissals settle before the caller clicks on the tab.
        AppHarness.idle();
        return main;
    }

    static String text(Activity a) {
        // Every visible text in the window, as AppHarness.texts joins them; the assertions here
        // match runs separated by newlines, such as a nickname followed by its gender mark.
        return AppHarness.texts(a.getWindow().getDecorView());
    }

    static String text(Dialog d) {
        return AppHarness.texts(d.getWindow().getDecorView());
    }

    /** Waits for a toast with this text. */
    static void toast(String expected) {
        // Polled until it matches, reading only the latest toast, so an earlier toast with the
        // same text does not count.
        AppHarness.waitUntil(() -> {
            Toast t = ShadowToast.getLatestToast();
            String s = ShadowToast.getTextOfLatestToast();
            // A toast built from a custom view has no plain text, so the texts of its view are
            // read instead.
            if ((s == null || s.isEmpty()) && t != null && t.getView() != null) {
                s = AppHarness.texts(t.getView());
            }
            return s != null && s.contains(expected);
        }, "toast " + expected);
    }

    /** The latest dialog showing this text. */
    static Dialog dialog(String with) {
        return AppHarness.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // Only the latest dialog is checked; returning null keeps waitFor polling until that
            // dialog is showing and contains the text.
            return d != null && d.isShowing() && text(d).contains(with) ? d : null;
        }, "a dialog with " + with);
    }

    /** Taps this text on the latest dialog showing it. */
    static void tapDialog(String label) {
        // The tap goes to the view in the dialog's window that shows the label.
        tap(dialog(label).getWindow().getDecorView(), label);
    }

    /** The Me tab pulled down: it asks the server again. */
    static void pullToRefresh(Activity main) {
        // Only the Me tab's fragment has this refresh layout; when it isn't attached, nothing is
        // refreshed and the call just idles.
        for (androidx.fragment.app.Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.altalix.live.ui.fragment.TabMeFragment) {
                ((com.scwang.smartrefresh.layout.SmartRefreshLayout) f.getView().findViewById(R.id.refreshLayout)).autoRefresh();
            }
        }
        // Idling runs the work that autoRefresh posted.
        AppHarness.idle();
    }

    /** The photo picker's answer: a picture from the gallery (a small PNG on disk). */
    static Intent picked(String name) throws Exception {
        // Eight pixels square unless a size is given.
        return picked(name, 8);
    }

    /** The photo picker's answer: a picture of size x size pixels from the gallery. */
    static Intent picked(String name, int size) throws Exception {
        // Written to the app's cache directory and named after the argument, so different pictures
        // don't overwrite each other.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(size, size, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The same file is given as the original, real and compressed path, so whichever path the
        // screen reads finds the picture.
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        media.setCompressPath(file.getPath());
        media.setCutPath("");
        media.setMimeType("image/png");
        // PictureSelector wraps the list in an intent, as its own result screen would return it.
        return PictureSelector.putIntentResult(new java.util.ArrayList<>(Collections.singletonList(media)));
    }

    /** The picker the screen opened for requestCode answers with data, as Android delivers it. */
    static void answer(Activity activity, int requestCode, Intent data) throws Exception {
        Intent next;
        // Screens of the picker library that the tap started are drained, so a later follow does
        // not land on one of them.
        while ((next = shadowOf(activity).peekNextStartedActivity()) != null && next.getComponent().getClassName().startsWith("com.luck.")) {
            shadowOf(activity).getNextStartedActivity();
        }
        // onActivityResult is protected, so reflection calls it directly with RESULT_OK; the
        // request code must be the one the screen asked with, such as 3 for the portrait gallery
        // below.
        java.lang.reflect.Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(activity, requestCode, Activity.RESULT_OK, data);
        AppHarness.idle();
    }

    // ---- the Me tab ----

    /** Profile summary, the busy switch, the level page; a follow shows in the counters and the follow list, which undoes it. */
    @Test
    public void meTabShowsTheUserAndItsCounters() {
        // The follow is made on the seeded profile before the Me tab first loads, so the counters
        // show one follow.
        Activity main = AppHarness.signUp(app, "13900001201");
        Activity profile = HomeProfileTest.xiaoyaProfile(main);
        click(profile, R.id.tv_user_follow);
        AppHarness.waitUntil(() -> text(profile).contains("取消关注"), "followed");
        meTab(main);
        // The nickname here ends with the mobile's last four digits and is followed by the gender
        // mark.
        assertTrue(text(main), text(main).contains("用户1201\n♂"));
        // The counters read friends, follows and fans in that order: 0, 1, 0.
        AppHarness.waitUntil(() -> text(main).contains("ID:100007\n0\n好友\n1\n关注\n0\n粉丝"), "the counters");

        // The do-not-disturb switch toasts that it is now on.
        click(main, R.id.sw_is_privacy);
        toast("已开启勿扰");

        click(main, R.id.iv_level);
        Activity level = AppHarness.follow(main);
        // A new user is at level 1, with 0 experience and 100 needed for the next level.
        AppHarness.waitUntil(() -> text(level).contains("当前经验:0 升级还需:100"), "the level");
        assertTrue(text(level).contains("Lv 1"));

        click(main, R.id.lin_me_follow);
        Activity follows = AppHarness.follow(main);
        AppHarness.waitUntil(() -> text(follows).contains("小雅"), "the follow list");
        // Tapping the already-following button unfollows; the button then reads follow again, at
        // the end of the screen's text.
        tap(follows.getWindow().getDecorView(), "已关注");
        AppHarness.waitUntil(() -> text(follows).endsWith("\n关注\n"), "unfollowed");
        // The counters don't update by themselves; after a pull to refresh, follows are back at 0.
        pullToRefresh(main);
        AppHarness.waitUntil(() -> text(main).contains("ID:100007\n0\n好友\n0\n关注\n0\n粉丝"), "the counters after unfollowing");
    }

    // ---- the edit-profile screens ----

    /** A new portrait, nickname, height and signature show on the Me tab and the profile page; an empty nickname is refused. */
    @Test
    public void editProfile() throws Exception {
        Activity main = meTab(AppHarness.signUp(app, "13900001202"));
        click(main, R.id.iv_editing_materials);
        Activity edit = AppHarness.follow(main);
        AppHarness.waitUntil(() -> text(edit).contains("用户1202"), "the profile");

        click(edit, R.id.ll_user_nickname);
        // The name dialog opens showing the current nickname.
        Dialog name = dialog("用户1202");
        ((EditText) name.findViewById(R.id.et_name)).setText("  ");
        name.findViewById(R.id.tv_config).performClick();
        toast("请输入更改昵称");
        ((EditText) name.findViewById(R.id.et_name)).setText("小杰");
        name.findViewById(R.id.tv_config).performClick();

        click(edit, R.id.ll_user_height);
        Dialog height = dialog("身高");
        ((EditText) height.findViewById(R.id.ed_numerical)).setText("178");
        height.findViewById(R.id.tv_config).performClick();
        // The signature is typed on the edit screen itself; saving sends all three edits and
        // closes the screen.
        AppHarness.type(edit, R.id.et_user_signature, "周末爱爬山");
        click(edit, R.id.bt_user_info_save);
        toast("保存成功");
        assertTrue(edit.isFinishing());

        click(edit, R.id.iv_user_header_icon);
        Activity head = AppHarness.follow(edit);
        // The portrait comes from the gallery, and request code 3 is the one this screen uses for
        // it.
        click(head, R.id.iv_head);
        tapDialog("从相册选择");
        answer(head, 3, picked("portrait"));

        // Each poll pulls the tab to refresh until the stored portrait holds the uploaded path,
        // since a single refresh could run before the upload ends.
        AppHarness.waitUntil(() -> {
            pullToRefresh(main);
            return UserManager.getSPUser().getPortrait().contains("/1/");
        }, "the uploaded portrait");
        assertTrue(text(main).contains("小杰"));
        click(main, R.id.iv_editing_materials);
        Activity again = AppHarness.follow(main);
        AppHarness.waitUntil(() -> text(again).contains("小杰"), "the edited profile");
        assertTrue(text(again).contains("178"));
        assertTrue(text(again).contains("周末爱爬山"));
        click(main, R.id.iv_user_header_icon);
        Activity own = AppHarness.follow(main);
        AppHarness.waitUntil(() -> "小杰".contentEquals(((TextView) own.findViewById(R.id.tv_name)).getText()), "the nickname on the profile page");
        // On the profile page the height shows with its unit.
        assertTrue(text(own).contains("178cm\n"));
    }
}
