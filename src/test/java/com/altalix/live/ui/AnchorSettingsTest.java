/*
 * Drives a seeded anchor through the app's settings screens under Robolectric, logging in on its
 * own in each test against the harness that setUp starts and tearDown stops. Each test clicks real
 * views, follows the activity each click starts, and waits on toasts, dialogs or screen text
 * through the MeTabTest helpers. It then reopens the screen or refreshes the Me tab, so what is
 * checked is what came back from the server.
 */
package com.altalix.live.ui;

import static com.altalix.live.ui.MeTabTest.dialog;
import static com.altalix.live.ui.MeTabTest.meTab;
import static com.altalix.live.ui.MeTabTest.pullToRefresh;
import static com.altalix.live.ui.MeTabTest.text;
import static com.altalix.live.ui.MeTabTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.altalix.live.AppHarness;
import com.altalix.live.R;
import com.altalix.live.utils.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The anchor's settings of a seeded anchor logged in from the app's start: call prices, tags, privileges, voice intro. */
@RunWith(RobolectricTestRunner.class)
public class AnchorSettingsTest {
    private AppHarness app;

    /**
     * A fresh harness per test; each test then logs in by itself, so no open screen carries over
     * between tests.
     */
    @Before
    public void setUp() throws Exception {
        app = new AppHarness().start();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** A price below the minimum is refused by the screen; the price saved is the one shown afterwards. */
    @Test
    public void callPrice() {
        // meTab waits for the Me tab's ID line and dismisses any pop-ups first, so the settings
        // entry can be clicked.
        Activity main = meTab(AppHarness.logIn("13800000001", "anchor001"));
        main.findViewById(R.id.lin_me_setting).performClick();
        Activity settings = AppHarness.follow(main);
        settings.findViewById(R.id.lin_me_price).performClick();
        Activity prices = AppHarness.follow(settings);
        assertTrue(text(prices).contains("30钻石/分钟"));
        // Waits until the latest dialog, the one shown while the price limits load, has closed,
        // and only then clicks the video price row.
        AppHarness.waitUntil(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing(), "the price limits");
        prices.findViewById(R.id.lin_video_prise).performClick();
        // Peeked before follow consumes it, so this same request can be answered below with the
        // slider screen's result.
        Intent request = shadowOf(prices).peekNextStartedActivity();
        Activity seek = AppHarness.follow(prices);
        SeekBar bar = seek.findViewById(R.id.seek_bar);
        // Progress 3 is refused with a toast that the price can't be under 10, and the slider
        // screen stays up for a second try.
        bar.setProgress(3);
        seek.findViewById(R.id.bt_save).performClick();
        toast("价格不能小于10");
        // Progress 38 is accepted, and the prices screen then shows 40 per minute, so the saved
        // price is not the raw progress value.
        bar.setProgress(38);
        seek.findViewById(R.id.bt_save).performClick();
        toast("设置成功");
        // Robolectric does not return activity results by itself: this hands the slider screen's
        // result code and intent back to the prices screen, as finishing it would.
        shadowOf(prices).receiveResult(request, shadowOf(seek).getResultCode(), shadowOf(seek).getResultIntent());
        assertTrue(text(prices).contains("40钻石/分钟"));

        // Refreshing the Me tab reloads the user that UserManager keeps; waiting for its stored
        // price of 40 shows the save reached the server before the screens are opened again.
        pullToRefresh(main);
        AppHarness.waitUntil(() -> com.altalix.live.ui.activity.avchat.avchat.UserManager.getSPUser().getVideo_per_pay() == 40, "the saved price");
        main.findViewById(R.id.lin_me_setting).performClick();
        Activity settingsAgain = AppHarness.follow(main);
        settingsAgain.findViewById(R.id.lin_me_price).performClick();
        assertTrue(text(AppHarness.follow(settingsAgain)).contains("40钻石/分钟"));
    }

    /** Tags: none chosen is refused; the ones chosen are those shown next time. */
    @Test
    public void anchorTags() {
        Activity main = meTab(AppHarness.logIn("13800000001", "anchor001"));
        main.findViewById(R.id.lin_me_tags).performClick();
        Activity tags = AppHarness.follow(main);
        RecyclerView list = tags.findViewById(R.id.rv_tags);
        // The list is filled from the server; five rows means every tag arrived, and the rows at
        // positions 2 and 3 below are picked by that order.
        AppHarness.waitUntil(() -> list.getChildCount() == 5, "the tags");
        // Confirming with nothing chosen is refused with a toast asking for a category to be
        // chosen.
        tags.findViewById(R.id.bt_config).performClick();
        toast("请选择要设置的分类！");
        list.getChildAt(2).performClick();
        list.getChildAt(3).performClick();
        tags.findViewById(R.id.bt_config).performClick();
        toast("设置成功！");

        main.findViewById(R.id.lin_me_tags).performClick();
        Activity again = AppHarness.follow(main);
        RecyclerView shown = again.findViewById(R.id.rv_tags);
        AppHarness.waitUntil(() -> shown.getChildCount() == 5, "the tags again");
        // Lets the rows finish binding, so their check images are in place before they are read.
        AppHarness.idle();
        // A row counts as chosen when its check image is visible; its texts are appended in list
        // order, so the two picked rows give the two names, each ending in a newline.
        StringBuilder selected = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            View row = shown.getChildAt(i);
            if (row.findViewById(R.id.iv_image).getVisibility() == View.VISIBLE) {
                selected.append(AppHarness.texts(row));
            }
        }
        assertEquals("唱歌\n舞蹈\n", selected.toString());
    }

    /** Privacy switches are for VIPs only; the voice intro recorded and uploaded waits for review. */
    @Test
    public void privilegeAndVoiceIntro() throws Exception {
        Activity main = meTab(AppHarness.logIn("13800000001", "anchor001"));
        main.findViewById(R.id.lin_me_privilege).performClick();
        Activity privilege = AppHarness.follow(main);
        // Turning on the gift switch brings up the VIP-only dialog instead of changing the
        // setting.
        privilege.findViewById(R.id.sw_is_gift).performClick();
        dialog("此功能为VIP专属");

        privilege.findViewById(R.id.lin_record).performClick();
        Activity record = AppHarness.follow(privilege);
        // The prompt to record an intro of up to 10 seconds appears once the intro's state has
        // loaded from the server.
        AppHarness.waitUntil(() -> text(record).contains("录制一段10秒内的语音介绍"), "the intro's state");
        record.findViewById(R.id.iv_btn_record_start).performClick();
        // the microphone's take, as the recorder writes it
        File take = new File(FileUtils.getSaveFile(record, "_audiorecorder"), "audiorecorder.aac");
        // The bytes are written where the recorder's output file is looked for, so there is a take
        // to upload although nothing was recorded.
        try (FileOutputStream out = new FileOutputStream(take)) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xf1, 0x50, (byte) 0x80, 0, 0x1f, (byte) 0xfc});
        }
        // Three seconds pass on the clock, under the 10-second limit, before the take is stopped.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        AppHarness.idle();
        // Clicking the progress button again stops the recording, after which the upload panel
        // shows.
        record.findViewById(R.id.RecordProgressButtonView).performClick();
        AppHarness.idle();
        assertTrue(record.findViewById(R.id.cl_record_upload_layout).isShown());
        record.findViewById(R.id.tv_btn_upload).performClick();
        // the divider shows once the server lists an intro passed or under review
        AppHarness.waitUntil(() -> record.findViewById(R.id.record_divider_view).isShown(), "the intro under review");
    }
}
