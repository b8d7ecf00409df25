package com.altalix.live.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.altalix.live.AppHarness;
import com.altalix.live.R;
import com.altalix.live.ui.activity.MainActivity;
import com.altalix.live.ui.activity.PhoneLoginActivity;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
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

/** The Me tab (J38) and the edit-profile screens (J39), run from the login screen. */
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

    /** Logs in on the phone-login screen and opens the Me tab. */
    static MainActivity meTab(String mobile, String pwd) {
        Activity login = AppHarness.launch(PhoneLoginActivity.class);
        ((EditText) login.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_pasw)).setText(pwd);
        login.findViewById(R.id.bt_login).performClick();
        MainActivity main = (MainActivity) AppHarness.follow(login);
        main.findViewById(R.id.tv_tab_me).performClick();
        AppHarness.waitUntil(() -> text(main).contains("ID:"), "the Me tab");
        dismissDialogs();
        return main;
    }

    static String text(Activity a) {
        return AppHarness.texts(a.getWindow().getDecorView());
    }

    static String text(Dialog d) {
        return AppHarness.texts(d.getWindow().getDecorView());
    }

    static void dismissDialogs() {
        for (Dialog d : new java.util.ArrayList<>(ShadowDialog.getShownDialogs())) {
            d.dismiss();
        }
        AppHarness.idle();
    }

    /** Waits for a toast with this text. */
    static void toast(String expected) {
        AppHarness.waitUntil(() -> {
            Toast t = ShadowToast.getLatestToast();
            String s = ShadowToast.getTextOfLatestToast();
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
            return d != null && d.isShowing() && text(d).contains(with) ? d : null;
        }, "a dialog with " + with);
    }

    /** Clicks the first visible view showing exactly this text. */
    static void click(View root, String label) {
        View v = find(root, label);
        if (v == null) {
            throw new AssertionError("no " + label + " in\n" + AppHarness.texts(root));
        }
        v.performClick();
        AppHarness.idle();
    }

    private static View find(View v, String label) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The Me tab pulled down: it asks the server again. */
    static void pullToRefresh(Activity main) {
        for (androidx.fragment.app.Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.altalix.live.ui.fragment.TabMeFragment) {
                ((com.scwang.smartrefresh.layout.SmartRefreshLayout) f.getView().findViewById(R.id.refreshLayout)).autoRefresh();
            }
        }
        AppHarness.idle();
    }

    static void clickRow(RecyclerView list, int position) {
        AppHarness.waitUntil(() -> list.getChildCount() > position, "row " + position);
        list.getChildAt(position).performClick();
        AppHarness.idle();
    }

    /** The photo picker's answer: a picture from the gallery (a small PNG on disk). */
    static Intent picked(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        media.setCompressPath(file.getPath());
        media.setCutPath("");
        media.setMimeType("image/png");
        return PictureSelector.putIntentResult(new java.util.ArrayList<>(Collections.singletonList(media)));
    }

    /** The picker the screen opened for requestCode answers with data, as Android delivers it. */
    static void answer(Activity activity, int requestCode, Intent data) throws Exception {
        Intent next;
        while ((next = shadowOf(activity).peekNextStartedActivity()) != null && next.getComponent().getClassName().startsWith("com.luck.")) {
            shadowOf(activity).getNextStartedActivity();
        }
        java.lang.reflect.Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(activity, requestCode, Activity.RESULT_OK, data);
        AppHarness.idle();
    }

    // ---- J38 ----

    /** Profile summary, the busy switch, the level page, and a fan followed back becomes a friend. */
    @Test
    public void meTabShowsTheUserAndItsCounters() {
        MainActivity main = meTab("13800000005", "user005");
        assertTrue(text(main), text(main).contains("阿杰\n♂"));
        assertTrue(text(main).contains("ID:100005\n0\n好友\n0\n关注\n1\n粉丝"));

        main.findViewById(R.id.sw_is_privacy).performClick();
        toast("已开启勿扰");

        main.findViewById(R.id.iv_level).performClick();
        Activity level = AppHarness.follow(main);
        AppHarness.waitUntil(() -> text(level).contains("当前经验:2500 升级还需:1500"), "the level");
        assertTrue(text(level).contains("Lv 6"));

        main.findViewById(R.id.lin_me_fans).performClick();
        Activity fans = AppHarness.follow(main);
        AppHarness.waitUntil(() -> text(fans).contains("老王"), "the fan list");
        click(fans.getWindow().getDecorView(), "关注");
        AppHarness.waitUntil(() -> text(fans).contains("相互关注"), "followed back");

        pullToRefresh(main);
        AppHarness.waitUntil(() -> text(main).contains("ID:100005\n1\n好友\n1\n关注\n1\n粉丝"), "the counters after the follow");
        main.findViewById(R.id.lin_me_friend).performClick();
        Activity friends = AppHarness.follow(main);
        AppHarness.waitUntil(() -> text(friends).contains("老王"), "the friend list");
    }

    // ---- J39 ----

    /** A new portrait, nickname, height and signature show on the Me tab; an empty nickname is refused. */
    @Test
    public void editProfile() throws Exception {
        MainActivity main = meTab("13800000005", "user005");
        main.findViewById(R.id.iv_editing_materials).performClick();
        Activity edit = AppHarness.follow(main);
        AppHarness.waitUntil(() -> text(edit).contains("阿杰"), "the profile");

        edit.findViewById(R.id.ll_user_nickname).performClick();
        Dialog name = dialog("阿杰");
        ((EditText) name.findViewById(R.id.et_name)).setText("  ");
        name.findViewById(R.id.tv_config).performClick();
        toast("请输入更改昵称");
        ((EditText) name.findViewById(R.id.et_name)).setText("新阿杰");
        name.findViewById(R.id.tv_config).performClick();

        edit.findViewById(R.id.ll_user_height).performClick();
        Dialog height = dialog("身高");
        ((EditText) height.findViewById(R.id.ed_numerical)).setText("178");
        height.findViewById(R.id.tv_config).performClick();
        ((EditText) edit.findViewById(R.id.et_user_signature)).setText("周末爱爬山");
        edit.findViewById(R.id.bt_user_info_save).performClick();
        toast("保存成功");
        assertTrue(edit.isFinishing());

        edit.findViewById(R.id.iv_user_header_icon).performClick();
        Activity head = AppHarness.follow(edit);
        head.findViewById(R.id.iv_head).performClick();
        click(dialog("从相册选择").getWindow().getDecorView(), "从相册选择");
        answer(head, 3, picked("portrait"));

        AppHarness.waitUntil(() -> {
            pullToRefresh(main);
            return UserManager.getSPUser().getPortrait().contains("/1/");
        }, "the uploaded portrait");
        assertTrue(text(main).contains("新阿杰"));
        main.findViewById(R.id.iv_editing_materials).performClick();
        Activity again = AppHarness.follow(main);
        AppHarness.waitUntil(() -> text(again).contains("新阿杰"), "the edited profile");
        assertTrue(text(again).contains("178"));
        assertTrue(text(again).contains("周末爱爬山"));
    }
}
