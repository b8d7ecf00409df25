package com.altalix.live;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.altalix.live.dialog.SignInDialog;
import com.altalix.live.dialog.YesterdayStarDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README "Start"): the backend stand-in, then the app as a new user sees it,
 * from the launcher to the main screen's six tabs, logout and login by password. Each screen's
 * texts are printed and its picture saved under target/screens. Not a test: surefire's default
 * pattern leaves it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppStart {
    private int count;

    private void show(Object screen) {
        show(screen, "");
    }

    private void show(Object screen, String what) {
        View root = screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView()
                : ((Dialog) screen).getWindow().getDecorView();
        String name = String.format("%02d-%s%s", ++count, screen.getClass().getSimpleName(), what);
        System.out.println("==== " + name + "\n" + AppHarness.texts(root));
        try {
            AppHarness.screenshot(root, name);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Lets the answers from the backend arrive and show. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            AppHarness.idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void start() throws Exception {
        AppHarness app = new AppHarness().start();
        System.out.println("Backend stand-in: " + app.server.baseUrl());
        AppHarness.onScreen = this::show;
        Activity main = AppHarness.signUp(app, "13900000001");
        settle();
        // The start-up pop-ups, one at a time as their answers come, each closed as a user would.
        List<Class<?>> popUps = new ArrayList<>(List.of(SignInDialog.class, YesterdayStarDialog.class));
        while (!popUps.isEmpty()) {
            Dialog popUp = AppHarness.dialog(popUps.toArray(new Class<?>[0]));
            popUps.remove(popUp.getClass());
            show(popUp);
            popUp.dismiss();
            settle();
        }
        int[] tabs = {R.id.tv_tab_home, R.id.tv_tab_live, R.id.tv_tab_square, R.id.tv_tab_rank, R.id.tv_tab_msg, R.id.tv_tab_me};
        for (int tab : tabs) {
            AppHarness.click(main, tab);
            settle();
            if (tab == R.id.tv_tab_rank) {
                AppHarness.tap(main.getWindow().getDecorView(), "周榜");
                settle();
            }
            show(main, "-" + ((TextView) main.findViewById(tab)).getText());
        }
        AppHarness.click(main, R.id.lin_me_setting);
        Activity settings = AppHarness.follow(main);
        show(settings);
        AppHarness.click(settings, R.id.bt_logout);
        main = AppHarness.logIn(AppHarness.follow(settings), "13900000001", AppHarness.PASSWORD);
        settle();
        show(main);
        app.stop();
    }
}
