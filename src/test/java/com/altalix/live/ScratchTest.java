package com.altalix.live;

import android.app.Activity;
import android.app.Dialog;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    AppHarness app;
    @Before public void setUp() throws Exception { app = new AppHarness().start(); }
    @After public void tearDown() { app.stop(); }
    @Test public void a() throws Exception {
        Activity m = AppHarness.signUp(app, "13900000011");
        for (int i = 0; i < 50; i++) { AppHarness.idle(); Thread.sleep(20); }
        for (Dialog d : ShadowDialog.getShownDialogs()) System.out.println("DIALOG " + d.getClass().getSimpleName() + " showing=" + d.isShowing() + "\n" + AppHarness.texts(d.getWindow().getDecorView()));
        System.out.println("NEXT " + org.robolectric.Shadows.shadowOf(m).peekNextStartedActivity());
        System.out.println("SERVICE " + org.robolectric.Shadows.shadowOf(m).peekNextStartedService());
    }
}
