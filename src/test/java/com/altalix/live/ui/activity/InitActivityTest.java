/*
 * Checks the app's start-up routing under Robolectric, with AppHarness started around each test.
 * setUp points AppHarness.onScreen at a list that records the simple class name of each screen
 * shown. The first launch goes through the agreement dialog and the guide to login, and cancelling
 * the agreement finishes the start screen without starting another. Later launches pass through
 * the advertisement and then route by login state. A last test sends a raw data request by URL to
 * the server and reads a field of its reply.
 */
package com.altalix.live.ui.activity;

import static com.altalix.live.AppHarness.launchApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.altalix.live.AppHarness;
import com.altalix.live.bean.BaseBean.BaseBean;
import com.altalix.live.dialog.AgreementHintDialog;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.RetrofitUtils;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The app's start and its routing. */
@RunWith(RobolectricTestRunner.class)
public class InitActivityTest {
    private final AppHarness app = new AppHarness();
    private final List<String> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app.start();
        // The tests compare this list against the exact sequence of screens, including dialogs.
        AppHarness.onScreen = screen -> screens.add(screen.getClass().getSimpleName());
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void firstLaunchShowsTheAgreementThenTheGuideThenLogin() {
        assertTrue(launchApp() instanceof LoginActivity);
        // The guide screen appears twice in the recorded order before login is reached.
        assertEquals(List.of("InitActivity", "AgreementHintDialog", "LoadActivity", "LoadActivity"), screens);
    }

    @Test
    public void cancellingTheAgreementClosesTheApp() {
        Activity init = AppHarness.launch(InitActivity.class);
        // The dialog shows asynchronously, so the test polls for the latest one.
        Dialog agreement = AppHarness.waitFor(ShadowDialog::getLatestDialog, "the agreement");
        assertTrue(agreement instanceof AgreementHintDialog);
        AppHarness.tap(agreement.getWindow().getDecorView(), "取消");
        // Cancelling only finishes the start screen; the assert after it shows no next activity
        // was launched.
        assertTrue(init.isFinishing());
        assertNull(shadowOf(init).getNextStartedActivity());
    }

    @Test
    public void laterLaunchesGoThroughTheAdByLoginState() {
        Activity login = launchApp();
        // The first launch is dropped from the record, so only the second launch's screens are
        // compared.
        screens.clear();
        assertTrue(launchApp() instanceof LoginActivity);
        assertEquals(List.of("InitActivity", "AdvertisementActivity"), screens);

        Activity profile = AppHarness.register(login, "13900000101");
        // Registered, but the gender is not set yet (-1): the profile comes first.
        assertTrue(launchApp() instanceof BindUserInfoActivity);
        AppHarness.completeProfile(profile, "小红");
        assertTrue(launchApp() instanceof MainActivity);
    }

    /** The data request by URL reaches the server and hands its reply on. */
    @Test
    public void dataRequestByUrl() {
        AtomicReference<BaseBean<JsonElement>> reply = new AtomicReference<>();
        RetrofitUtils.instanceApi(false, false).getHttpData("qlpricelist.do",
                HttpNetUtil.createRequestBody(HttpNetUtil.getInstance().getHttpValue())).subscribe(reply::set);
        JsonElement content = AppHarness.waitFor(reply::get, "the reply").getContent();
        assertEquals(40, content.getAsJsonObject().getAsJsonObject("qiuliaoPrice").get("current").getAsInt());
    }
}
