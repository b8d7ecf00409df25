/*
 * Checks that the keep-alive service's notification and the screen unlock each open the main
 * screen while a user is signed in, and the login screen after logout. The service is built by
 * hand from the intent the main screen queued after sign-up, and its notification is read under id
 * 1. next() idles the main looper and then takes the next started activity, so each assertion
 * takes one activity start, in order.
 */
package com.altalix.live.ui.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.altalix.live.AppHarness;
import com.altalix.live.ui.activity.LoginActivity;
import com.altalix.live.ui.activity.MainActivity;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The keep-alive notification and the screen unlock bring the user back in. */
@RunWith(RobolectricTestRunner.class)
public class WhiteServiceTest {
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
    public void theNotificationAndTheUnlockOpenMainOrLogin() throws Exception {
        Activity main = AppHarness.signUp(app, "13900000601");
        // Robolectric only records startService, so the queued intent is used to create the
        // service directly.
        Intent started = shadowOf(main).getNextStartedService();
        Robolectric.buildService(WhiteService.class, started).create();
        Context context = RuntimeEnvironment.getApplication();
        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals("正在后台运行中", shadowOf(notification).getContentText());

        notification.contentIntent.send();
        assertEquals(MainActivity.class.getName(), next());
        context.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        assertEquals(MainActivity.class.getName(), next());

        // Logging out starts LoginActivity itself, and this next() takes that start before the
        // notification is tapped again.
        UserManager.outLogin();
        assertEquals(LoginActivity.class.getName(), next());
        notification.contentIntent.send();
        assertEquals(LoginActivity.class.getName(), next());
    }

    private static String next() {
        AppHarness.idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }
}
