/*
 * Covers the first-login profile screen reached by registering a new mobile, with a fresh
 * AppHarness started and stopped around each test. One test picks an avatar through the album
 * branch of the avatar dialog and answers PictureSelector's request with a one-pixel PNG written
 * to the cache. It waits for the upload toast, fills nickname, gender and birthday, and finishes
 * into MainActivity, then reads the saved user back from UserManager. The other test submits with
 * each field still missing in turn and checks the toast for each one, with no screen started.
 */
package com.altalix.live.ui.activity;

import static com.altalix.live.AppHarness.click;
import static com.altalix.live.AppHarness.toast;
import static com.altalix.live.AppHarness.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.altalix.live.AppHarness;
import com.altalix.live.R;
import com.altalix.live.bean.UserInfoBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The profile on first login: nickname, gender, birthday, avatar. */
@RunWith(RobolectricTestRunner.class)
public class BindUserInfoActivityTest {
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
    public void savesTheProfileWithAnAvatarFromTheAlbum() throws Exception {
        // Each test registers its own mobile, so the two do not share a server account.
        Activity profile = AppHarness.register(AppHarness.launchApp(), "13900000401");
        click(profile, R.id.iv_head);
        // Tapping the head opens a dialog, and the test taps its album entry by text.
        AppHarness.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        // The user picks a picture in the album (PictureSelector's own screen), compressed.
        File picture = new File(profile.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A single red pixel compressed to PNG is enough for the upload, and it keeps the
            // ".png" suffix that the portrait check at the end relies on.
            Bitmap.createBitmap(new int[]{Color.RED}, 1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setCompressPath(picture.getPath());
        // The activity has started PictureSelector, so its next started intent is answered with
        // RESULT_OK and the picked media, as the album screen would reply.
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(),
                Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        AppHarness.waitUntil(() -> "上传成功".equals(toast()), "the avatar uploaded");

        type(profile, R.id.et_nickname, "小红");
        click(profile, R.id.rb_woman);
        click(profile, R.id.et_birthday);
        // Confirming the date dialog without changing it keeps its default date.
        AppHarness.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        click(profile, R.id.bt_finish);
        assertTrue(AppHarness.follow(profile) instanceof MainActivity);
        UserInfoBean.ContentBean.UserBean user = UserManager.getSPUser();
        assertEquals("小红", user.getNickname());
        // Choosing the woman button is stored as gender 0.
        assertEquals(0, user.getGender());
        // The year is left open, but the default date confirmed above must come back as the first
        // of February.
        assertTrue(user.getBirthday(), user.getBirthday().matches("\\d{4}-02-01"));
        assertTrue(user.getPortrait(), user.getPortrait().endsWith(".png"));
    }

    @Test
    public void asksForEachMissingField() {
        Activity profile = AppHarness.register(AppHarness.launchApp(), "13900000402");
        // The nickname is cleared first, so the first check hits the nickname rule.
        type(profile, R.id.et_nickname, "");
        click(profile, R.id.bt_finish);
        assertEquals("请填写昵称", toast());
        type(profile, R.id.et_nickname, "小红");
        click(profile, R.id.bt_finish);
        assertEquals("请选择性别", toast());
        click(profile, R.id.rb_man);
        click(profile, R.id.bt_finish);
        assertEquals("请填写生日", toast());
        // After three refused submits no screen has been started.
        assertNull(shadowOf(profile).peekNextStartedActivity());
    }
}
