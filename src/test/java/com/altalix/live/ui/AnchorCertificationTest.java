/*
 * Drives the anchor certification flow in an app started fresh for each test: sign up, open the Me
 * tab's certified-anchor entry, agree to the contract, then fill the form. The ID-photo and
 * intro-video screens are opened from the form and followed. Their results are handed back to the
 * form with receiveResult, because the form learns of them only through activity results.
 * recordIntroVideo gives the camera screen its profile, surface and recorded file. The tests check
 * the toasts the form shows for missing parts, the photo bytes the backend keeps, and the review
 * state reached after submitting.
 */
package com.altalix.live.ui;

import static com.altalix.live.ui.MeTabTest.answer;
import static com.altalix.live.ui.MeTabTest.dialog;
import static com.altalix.live.ui.MeTabTest.meTab;
import static com.altalix.live.ui.MeTabTest.picked;
import static com.altalix.live.ui.MeTabTest.pullToRefresh;
import static com.altalix.live.ui.MeTabTest.tapDialog;
import static com.altalix.live.ui.MeTabTest.text;
import static com.altalix.live.ui.MeTabTest.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;

import com.altalix.live.AppHarness;
import com.altalix.live.R;
import com.altalix.live.ui.activity.ExamineActivity;
import com.altalix.live.utils.ByteUtils;
import com.luck.picture.lib.PictureSelector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import server.Backstage;

/** Becoming a certified anchor: contract, materials, ID photos, intro video, review state. */
@RunWith(RobolectricTestRunner.class)
public class AnchorCertificationTest {
    /**
     * Started in setUp and stopped in tearDown, so each test runs against its own backend and app.
     */
    private AppHarness app;

    @Before
    public void setUp() throws Exception {
        app = new AppHarness().start();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /**
     * Finds the confirm button by its text, for pickers whose default choice the test accepts as
     * is.
     */
    private static void confirm(Dialog d) {
        AppHarness.tap(d.getWindow().getDecorView(), "确定");
    }

    @Test
    public void applyAndWaitForReview() throws Exception {
        Activity main = meTab(AppHarness.signUp(app, "13900001203"));
        main.findViewById(R.id.lin_me_certified_anchor).performClick();
        Activity contract = AppHarness.follow(main);
        contract.findViewById(R.id.bt_agree).performClick();
        Activity form = AppHarness.follow(contract);
        // Submitting an empty form: the avatar is the first missing part the form reports.
        form.findViewById(R.id.bt_agree).performClick();
        toast("请上传个头像");

        form.findViewById(R.id.iv_head).performClick();
        tapDialog("从相册选择");
        answer(form, 3, picked("head"));
        form.findViewById(R.id.lin_anchor_nick_name).performClick();
        Dialog name = dialog("");
        ((EditText) name.findViewById(R.id.et_name)).setText("小美");
        name.findViewById(R.id.tv_config).performClick();
        form.findViewById(R.id.lin_anchor_wx).performClick();
        Dialog wx = dialog("请输入微信号");
        ((EditText) wx.findViewById(R.id.et_url)).setText("xiaomei_88");
        wx.findViewById(R.id.tv_config).performClick();
        form.findViewById(R.id.lin_anchor_sex).performClick();
        confirm(dialog("选择性别"));
        form.findViewById(R.id.lin_anchor_birthday).performClick();
        // The birthday picker is found by its confirm text, since it shows no title; its default
        // date is kept.
        confirm(dialog("确定"));
        form.findViewById(R.id.lin_anchor_city).performClick();
        confirm(dialog("城市选择"));
        // Accepting the city picker's default leaves its first province, city and district joined
        // on the form.
        assertTrue(text(form), text(form).contains("北京市北京市东城区"));

        form.findViewById(R.id.lin_anchor_identity).performClick();
        // The intent is peeked before follow, so the same request can be answered with the
        // identity screen's result afterwards.
        Intent identityRequest = shadowOf(form).peekNextStartedActivity();
        Activity identity = AppHarness.follow(form);
        identity.findViewById(R.id.iv_identity_two).performClick();
        // Tapping the second slot before the first is refused, so the slots must be filled in
        // order.
        toast("请上传身份证正面");
        int[] slots = {R.id.iv_identity_one, R.id.iv_identity_two, R.id.iv_identity_three};
        for (int i = 0; i < 3; i++) {
            // Moves the emulated clock a second ahead of each tap, so no two taps come at the same
            // instant.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            identity.findViewById(slots[i]).performClick();
            // The request code follows the slot: slot one answers 1, slot two 2, slot three 3.
            answer(identity, i + 1, picked("id" + i));
        }
        identity.findViewById(R.id.tv_save).performClick();
        AppHarness.waitUntil(identity::isFinishing, "the ID photos sent");
        // Hands the identity screen's result back to the form, which otherwise never sees the
        // photos as given.
        shadowOf(form).receiveResult(identityRequest, shadowOf(identity).getResultCode(), shadowOf(identity).getResultIntent());

        form.findViewById(R.id.bt_agree).performClick();
        toast("请完成视频认证");
        form.findViewById(R.id.lin_anchor_video).performClick();
        Intent videoRequest = shadowOf(form).peekNextStartedActivity();
        Activity camera = AppHarness.follow(form);
        recordIntroVideo(camera, Duration.ofSeconds(2));
        AppHarness.waitUntil(camera::isFinishing, "the intro video sent");
        shadowOf(form).receiveResult(videoRequest, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());

        form.findViewById(R.id.bt_agree).performClick();
        toast("提交成功");
        Activity review = AppHarness.follow(form);
        // Either state text is accepted, because the backend may answer with either.
        AppHarness.waitUntil(() -> text(review).contains("正在审核") || text(review).contains("完成审核"), "the review state");
        assertTrue(text(review).contains("kefu_live"));

        // Pulling to refresh reloads the user, whose is_anchor then reads 2, and the entry opens
        // the examine screen instead of the contract.
        pullToRefresh(main);
        AppHarness.waitUntil(() -> com.altalix.live.ui.activity.avchat.avchat.UserManager.getSPUser().getIs_anchor() == 2, "under review");
        main.findViewById(R.id.lin_me_certified_anchor).performClick();
        assertTrue(AppHarness.follow(main) instanceof ExamineActivity);
    }

    /** An ID photo taken again replaces the first take in the photos sent. */
    @Test
    public void aRetakenIdPhotoIsTheOneSent() throws Exception {
        Activity form = certificationForm("13900001204");
        form.findViewById(R.id.lin_anchor_identity).performClick();
        Activity identity = AppHarness.follow(form);
        // Slot one appears twice, so the fourth pick retakes the first photo.
        int[] slots = {R.id.iv_identity_one, R.id.iv_identity_two, R.id.iv_identity_three, R.id.iv_identity_one};
        byte[][] photos = new byte[4][];
        for (int i = 0; i < 4; i++) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            identity.findViewById(slots[i]).performClick();
            Intent photo = picked("retake" + i, 8 + i);
            photos[i] = ByteUtils.getByte(PictureSelector.obtainMultipleResult(photo));
            // i % 3 + 1 gives 1, 2, 3, 1, so the fourth answer reuses slot one's request code.
            answer(identity, i % 3 + 1, photo);
        }
        identity.findViewById(R.id.tv_save).performClick();
        AppHarness.waitUntil(identity::isFinishing, "the ID photos sent");
        // The expected bytes are the photos joined by pingBytet in slot order, with the retake
        // photos[3] in slot one and the first take photos[0] nowhere.
        assertArrayEquals(ByteUtils.pingBytet(ByteUtils.pingBytet(photos[3], photos[1]), photos[2]),
                new Backstage(app.server).identityPhotos("13900001204"));
    }

    /** An avatar whose upload failed is not taken as given. */
    @Test
    public void anAvatarWhoseUploadFailedIsAskedForAgain() throws Exception {
        Activity form = certificationForm("13900001206");
        form.findViewById(R.id.iv_head).performClick();
        tapDialog("从相册选择");
        Intent photo = picked("gone");
        // Deleting the picked file before answering makes its upload fail, so the form shows the
        // failure toast and still lacks an avatar.
        assertTrue(new File(PictureSelector.obtainMultipleResult(photo).get(0).getPath()).delete());
        answer(form, 3, photo);
        toast("上传失败");
        form.findViewById(R.id.bt_agree).performClick();
        toast("请上传个头像");
    }

    /** A take held past the ten-second limit is sent when the finger lifts, and no photo is taken. */
    @Test
    public void anIntroVideoHeldPastTheLimitIsSent() throws Exception {
        Activity form = certificationForm("13900001205");
        form.findViewById(R.id.lin_anchor_video).performClick();
        Activity camera = AppHarness.follow(form);
        // The hold runs past the recorder's limit, so the limit branch at the end of
        // recordIntroVideo fires.
        recordIntroVideo(camera, Duration.ofSeconds(11));
        // The check waits on the result code rather than on finishing, and then checks that no
        // recording-failure toast appeared.
        AppHarness.waitUntil(() -> shadowOf(camera).getResultCode() == Activity.RESULT_OK, "the intro video sent");
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream()
                .anyMatch(t -> AppHarness.texts(t.getView()).contains("录制视频失败")));
    }

    /** A new user's certification form, reached from the me tab through the agreed contract. */
    private Activity certificationForm(String mobile) {
        Activity main = meTab(AppHarness.signUp(app, mobile));
        main.findViewById(R.id.lin_me_certified_anchor).performClick();
        Activity contract = AppHarness.follow(main);
        contract.findViewById(R.id.bt_agree).performClick();
        Activity form = AppHarness.follow(contract);
        return form;
    }

    /**
     * Holds the capture button for the given time with the code on screen read out. The camera is a
     * device: its profile is declared, the preview surface comes up, and the recorder's file is
     * written as the recorder would write it.
     */
    private static void recordIntroVideo(Activity camera, Duration hold) throws Exception {
        // Declares a low-quality profile for camera 0, so the camera code finds one to record
        // with.
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_LOW,
                ShadowCamcorderProfile.createProfile(10, CamcorderProfile.QUALITY_LOW, 2, 2, 1000000, 30, 640, 480, 3, 96000, 44100, 1));
        SurfaceView surface = camera.findViewById(R.id.jcamera_surface);
        // Calls surfaceCreated on each registered callback, because the surface under test never
        // comes up by itself.
        for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(surface.getHolder());
        }
        AppHarness.idle();
        android.view.View button = camera.findViewById(R.id.tv_jcamera_capture);
        button.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The recording starts during the 600 ms advance and idle below, at a wall-clock time only
        // known to lie between from and to.
        long from = System.currentTimeMillis();
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        AppHarness.idle();
        long to = System.currentTimeMillis();
        // the recorder writes video_<wall-clock time it started>.mp4 into the save path
        File dir = com.altalix.live.utils.FileUtils.getSaveFile(camera, "_video");
        // Writes a file for every millisecond in the range, so whichever start time the recorder
        // used, its file exists; with from 1000 and to 1600 that is 601 files.
        for (long t = from; t <= to; t++) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, "video_" + t + ".mp4"))) {
                out.write(new byte[]{0, 0, 0, 0x18, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
            }
        }
        // Holds the button down for the requested time on the emulated clock.
        ShadowSystemClock.advanceBy(hold);
        // at the limit it was given, the recorder stops by itself and says so
        MediaRecorder recorder = ReflectionHelpers.getField(camera.findViewById(R.id.jcameraview), "mMediaRecorder");
        // Only a hold reaching the limit set on the recorder fires its max-duration event; a
        // 2-second hold stays below it and relies on the finger lifting.
        if (hold.toMillis() >= shadowOf(recorder).getMaxDuration()) {
            shadowOf(recorder).getInfoListener().onInfo(recorder, MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED, 0);
        }
        // Lifting the finger ends the take and sends the video when the recording has not already
        // been stopped.
        button.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        AppHarness.idle();
    }
}
