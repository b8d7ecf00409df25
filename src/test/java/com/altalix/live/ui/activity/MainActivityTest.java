/*
 * Drives the main screen end to end through AppHarness against a test backend under Robolectric. A
 * new user is signed up, and the start-up pop-ups are closed one by one while the test checks that
 * only one of the three dialog types is showing at any moment. Each tab is then opened and checked
 * for text that comes from the backend. The harness is started in setUp and stopped in tearDown
 * around each test.
 */
package com.altalix.live.ui.activity;

import static com.altalix.live.AppHarness.click;
import static com.altalix.live.AppHarness.dialog;
import static com.altalix.live.AppHarness.tap;
import static com.altalix.live.AppHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.altalix.live.AppHarness;
import com.altalix.live.R;
import com.altalix.live.dialog.SignInDialog;
import com.altalix.live.dialog.SignInSuccessDialog;
import com.altalix.live.dialog.YesterdayStarDialog;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The main screen: its start-up pop-ups one at a time, and the five tabs' data. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own harness.
     */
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
    public void showsThePopUpsInTurnAndTheTabsFromTheBackend() {
        Activity main = AppHarness.signUp(app, "13900000501");
        // The start-up pop-ups show one at a time, in the order their answers come: the user
        // signs in (its reward follows) and closes yesterday's stars.
        List<Class<?>> popUps = new ArrayList<>(List.of(SignInDialog.class, YesterdayStarDialog.class, SignInSuccessDialog.class));
        // The list holds the pop-up types not yet seen, and dialog() is handed only those. Each
        // round takes whichever one is up next, and removing its class stops a type from being
        // accepted twice.
        while (!popUps.isEmpty()) {
            Dialog popUp = dialog(popUps.toArray(new Class<?>[0]));
            // This counts the showing dialogs of any of the three types; exactly one must be up,
            // which is what "one at a time" means here.
            assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(shown -> shown.isShowing() && (shown instanceof SignInDialog
                    || shown instanceof YesterdayStarDialog || shown instanceof SignInSuccessDialog)).count());
            popUps.remove(popUp.getClass());
            // The sign-in dialog is closed through its sign-in button and the others through their
            // confirm button.
            tap(popUp.getWindow().getDecorView(), popUp instanceof SignInDialog ? "签到" : "确定");
        }

        View screen = main.getWindow().getDecorView();
        shows(screen, "小雅\n30钻石/分钟");
        click(main, R.id.tv_tab_live);
        shows(screen, "婷婷在唱歌");
        click(main, R.id.tv_tab_square);
        shows(screen, "今天天气真好~");
        click(main, R.id.tv_tab_rank);
        // The rank tab needs its weekly board picked before the expected entry appears.
        tap(screen, "周榜");
        shows(screen, "小雅\n500");
        click(main, R.id.tv_tab_me);
        shows(screen, "用户0501");
        // The ID on the Me tab must match the user id that UserManager holds after sign-up.
        shows(screen, "ID:" + UserManager.getUserId());
    }

    private static void shows(View screen, String text) {
        // The wait lets asynchronous backend replies land, and the assertion then states the
        // result explicitly.
        AppHarness.waitUntil(() -> texts(screen).contains(text), "\"" + text + "\" on screen");
        assertTrue(texts(screen).contains(text));
    }
}
