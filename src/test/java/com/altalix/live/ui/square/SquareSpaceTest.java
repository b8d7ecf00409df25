/*
 * Robolectric tests of the square's life and video feeds, posting a life with pictures or a video,
 * and the anchor's own space. A new AppHarness is started before each test and stopped after it.
 * Each test signs up or logs in, moves between tabs and screens with clicks, and follows each
 * newly started activity. Because loads and uploads finish asynchronously, the tests poll with
 * waitUntil and refreshUntil and call settle() between steps. The private helpers find fragments,
 * lists and rows, compare a view's collected texts against strings joined with line breaks, and
 * feed picker results straight to the screens that asked for them.
 */
package com.altalix.live.ui.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.altalix.live.AppHarness;
import com.altalix.live.R;
import com.altalix.live.bean.LifeListBean;
import com.altalix.live.dialog.CloseFloatWindowTipDialog;
import com.altalix.live.dialog.ShareDialog;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.adapter.ListVideoAdapter;
import com.altalix.live.ui.fragment.MyAlbumFragment;
import com.altalix.live.ui.fragment.MyLifeFragment;
import com.altalix.live.ui.fragment.MyVideoFragment;
import com.altalix.live.ui.fragment.SquareLifeFragment;
import com.altalix.live.ui.fragment.SquareVideoFragment;
import com.altalix.live.ui.view.MyVideoPlayView;
import com.altalix.live.utils.HttpNetUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cn.jzvd.Jzvd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The square's life posts and short videos, posting a life, and my space. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class SquareSpaceTest {
    /**
     * The harness for the current test. It is created in start(), released in stop(), and its
     * server is used directly by some tests, both to post comments and to go offline.
     */
    private AppHarness app;

    @Before
    public void start() throws Exception {
        // Every test begins from a newly started harness rather than one shared across tests.
        app = new AppHarness().start();
    }

    @After
    public void stop() {
        // JUnit runs @After methods even when a test fails, so the harness is stopped after every
        // test.
        app.stop();
    }

    // Open a post from the feed, comment, like, reply under the comment and to a reply.
    @Test
    public void lifeFeedLikeCommentAndReply() throws Exception {
        // Each test that signs up uses its own number. The author name expected later, 用户1601,
        // ends in this number's last four digits.
        FragmentActivity main = (FragmentActivity) AppHarness.signUp(app, "13900001601");
        main.findViewById(R.id.tv_tab_square).performClick();
        // fragment() settles before searching, so the square tab's fragments are attached by the
        // time it looks.
        SquareLifeFragment feed = fragment(main, SquareLifeFragment.class);
        RecyclerView posts = list(feed.getView());
        // The feed loads asynchronously. Two rows are the posts the test expects to find before
        // any action.
        AppHarness.waitUntil(() -> posts.getAdapter().getItemCount() == 2, "the feed");
        // A row reads author, time, text, then the comment count and the like count, so both
        // counters start at 0.
        assertTrue(texts(row(posts, 0)).startsWith("小雅\n3小时前\n今天天气真好~\n0\n0"));
        tap(posts, 0);
        // follow() returns the activity that the click started from main.
        Activity details = AppHarness.follow(main);
        RecyclerView comments = details.findViewById(R.id.rv_recyclerView);
        send(details, "好看");
        // The comment appears only after the server answers, so the test polls for the first row.
        AppHarness.waitUntil(() -> comments.getAdapter().getItemCount() == 1, "the comment");
        details.findViewById(R.id.ll_fabulous).performClick();
        // The like goes through a request, and settle() lets its answer update the header.
        settle();
        // The comment counter is shown in parentheses, and the like counter is shown as a bare
        // number.
        assertEquals("(1)", text(details, R.id.tv_comment_num));
        assertEquals("1", text(details, R.id.tv_life_fabulous_num));
        assertTrue(texts(row(comments, 0)).startsWith("用户1601\n刚刚\n好看"));

        tap(comments, 0);
        // Tapping a comment row opens that comment's reply thread in a new activity.
        Activity thread = AppHarness.follow(details);
        RecyclerView replies = thread.findViewById(R.id.rv_comment_detail);
        send(thread, "谢谢");
        AppHarness.waitUntil(() -> replies.getAdapter().getItemCount() == 1, "the reply");
        // The reply button on a reply turns the input's hint into an address to that reply's
        // author. The next send therefore becomes a reply to the reply.
        row(replies, 0).findViewById(R.id.tv_reply).performClick();
        assertEquals("@用户1601: ", ((EditText) thread.findViewById(R.id.et_content)).getHint().toString());
        send(thread, "再来一张");
        AppHarness.waitUntil(() -> replies.getAdapter().getItemCount() == 2, "the reply to a reply");
        // The second reply row shows the reply-to prefix with the addressed user's name before its
        // text.
        assertTrue(texts(row(replies, 1)).contains("回复用户1601: 再来一张"));

        details.findViewById(R.id.iv_life_head_image).performClick();     // the author's profile shows her latest post
        Activity profile = AppHarness.follow(details);
        AppHarness.waitUntil(() -> texts(profile).contains("今天天气真好~"), "the latest post on the profile");
        // lin_life opens her list of posts in a further activity, which is followed from the
        // profile.
        profile.findViewById(R.id.lin_life).performClick();
        RecyclerView hers = AppHarness.follow(profile).findViewById(R.id.rv_life_list_recyclerview);
        // The server counts the one comment plus the two replies, so the counters read 3 and 1
        // (three comments, one like).
        AppHarness.waitUntil(() -> hers.getAdapter().getItemCount() == 1 && texts(row(hers, 0)).contains("今天天气真好~\n3\n1"), "her posts");

        details.finish();   // hands the post with its counts back to the feed
        // Robolectric does not pass a finished activity's result back to its caller on its own.
        // The test delivers the details' result intent to main by hand, with request code 103.
        shadowOf(main).receiveResult(details.getIntent(), 103, shadowOf(details).getResultIntent());
        // Before any refresh, the row takes the counts handed back: 1 comment and 1 like. The
        // replies are not added here.
        assertTrue(texts(row(posts, 0)).startsWith("小雅\n3小时前\n今天天气真好~\n1\n1"));
        refresh(feed.getView());
        // After a pull to refresh, the row shows the server's counts of 3 and 1 instead.
        AppHarness.waitUntil(() -> texts(row(posts, 0)).contains("今天天气真好~\n3\n1"), "the counts kept by the server");
    }

    // A post with more comments than a page keeps its count, on the post and back in the feed.
    @Test
    public void postWithMoreCommentsThanAPage() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHarness.signUp(app, "13900001605");
        main.findViewById(R.id.tv_tab_square).performClick();
        SquareLifeFragment feed = fragment(main, SquareLifeFragment.class);
        RecyclerView posts = list(feed.getView());
        AppHarness.waitUntil(() -> posts.getAdapter().getItemCount() == 2, "the feed");
        // The first post's id is read from the feed adapter's item, so the comments below target
        // the row that is checked.
        int post = ((LifeListBean.ContentBean.DataBean) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) posts.getAdapter()).getItem(0)).getF_id();
        // Twenty-one comments are posted, one more than the twenty rows expected on the first
        // page.
        for (int i = 0; i < 21; i++) {
            // The body starts from the map that HttpNetUtil supplies, and then gets the post id
            // and a numbered comment text.
            Map<String, Object> body = HttpNetUtil.getInstance().getHttpValue();
            body.put("life_id", post);
            body.put("text", "评论" + i);
            Request request = new Request.Builder().url(app.server.baseUrl() + "/commentlife.do").post(HttpNetUtil.createRequestBody(body)).build();
            // Try-with-resources closes each response. Every one of the 21 posts must come back
            // successful.
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                assertTrue(response.isSuccessful());
            }
        }
        refresh(feed.getView());
        // The refreshed row shows 21 comments and no likes.
        AppHarness.waitUntil(() -> texts(row(posts, 0)).contains("今天天气真好~\n21\n0"), "the count in the feed");
        tap(posts, 0);
        Activity details = AppHarness.follow(main);
        RecyclerView comments = details.findViewById(R.id.rv_recyclerView);
        // Only twenty comments are loaded, yet the header below reads 21. The count therefore
        // comes from the post, not from the number of rows loaded.
        AppHarness.waitUntil(() -> comments.getAdapter().getItemCount() == 20, "the first page of comments");
        assertEquals("(21)", text(details, R.id.tv_comment_num));
        details.finish();
        shadowOf(main).receiveResult(details.getIntent(), 103, shadowOf(details).getResultIntent());
        // Handing the result back keeps 21 in the feed, not the 20 rows that were loaded.
        assertTrue(texts(row(posts, 0)).contains("今天天气真好~\n21\n0"));
    }

    // A post with text and two pictures shows at the top of the feed and in my space; deleted, it is gone.
    @Test
    public void postWithTwoPicturesThenDeleteIt() throws Exception {
        // Only anchors see the space entry, so the post tests log in with an anchor account.
        FragmentActivity main = (FragmentActivity) AppHarness.logIn("13800000001", "anchor001");
        FragmentActivity space = mySpace(main);
        // The space's floating button opens the screen for writing a life post.
        space.findViewById(R.id.fab).performClick();
        Activity post = AppHarness.follow(space);
        ((EditText) post.findViewById(R.id.ed_life_content)).setText("周末去海边");
        RecyclerView grid = post.findViewById(R.id.rv_life_recyclerview);
        pickPictures(post, grid, 2);
        // Two pictures plus the add tile make three grid items.
        assertEquals(3, grid.getAdapter().getItemCount());
        post.findViewById(R.id.tv_title_right).performClick();
        // The screen finishes once the post and its uploads have been sent, and the wait below
        // then looks for the confirming toast.
        AppHarness.waitUntil(post::isFinishing, "the post and its uploads");
        AppHarness.waitUntil(() -> "上传成功,审核中...".equals(AppHarness.toast()), "the post sent");

        main.findViewById(R.id.tv_tab_square).performClick();
        RecyclerView posts = list(fragment(main, SquareLifeFragment.class).getView());
        // Three rows are the two posts seen before plus the new one.
        AppHarness.waitUntil(() -> posts.getAdapter().getItemCount() == 3, "the feed");
        assertTrue(texts(row(posts, 0)).startsWith("小雅\n刚刚\n周末去海边"));
        // The pictures can arrive after the post row itself, so the feed is refreshed until the
        // row shows both.
        AppHarness.refreshUntil(fragment(main, SquareLifeFragment.class).getView(), () -> pictures(row(posts, 0)) == 2, "the two pictures");
        // Tapping the second picture opens a viewer whose position label reads 2/2.
        tap(row(posts, 0).findViewById(R.id.rv_life_item_recyclerView), 1);
        assertTrue(texts(AppHarness.follow(main)).contains("2/2"));

        MyLifeFragment mine = fragment(space, MyLifeFragment.class);
        refresh(mine.getView());
        RecyclerView own = mine.getView().findViewById(R.id.rv_life_list_recyclerview);
        // My space then lists two posts, with the new one first.
        AppHarness.waitUntil(() -> own.getAdapter().getItemCount() == 2 && texts(row(own, 0)).contains("周末去海边"), "my space");
        row(own, 0).findViewById(R.id.tv_life_deleted).performClick();
        AppHarness.waitUntil(() -> "删除成功".equals(AppHarness.toast()), "the deletion");
        // The deleted post's text is gone from my space without a refresh.
        assertFalse(texts(mine.getView()).contains("周末去海边"));
        refresh(fragment(main, SquareLifeFragment.class).getView());
        // After a refresh the feed is back to its two posts.
        AppHarness.waitUntil(() -> posts.getAdapter().getItemCount() == 2, "the feed without it");
        assertFalse(texts(posts).contains("周末去海边"));
    }

    // A post deleted while the connection is down: the wait for the deletion ends.
    @Test
    public void deleteWhileOffline() throws Exception {
        FragmentActivity space = mySpace((FragmentActivity) AppHarness.logIn("13800000001", "anchor001"));
        RecyclerView own = fragment(space, MyLifeFragment.class).getView().findViewById(R.id.rv_life_list_recyclerview);
        // The anchor's space starts with one post.
        AppHarness.waitUntil(() -> own.getAdapter().getItemCount() == 1, "my post");
        // The server is stopped so that the delete request fails.
        app.server.stop();
        row(own, 0).findViewById(R.id.tv_life_deleted).performClick();
        // The test passes once no shown dialog still carries the deleting text. This holds as soon
        // as the progress dialog is dismissed after the failure.
        AppHarness.waitUntil(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d.isShowing() && texts(d.getWindow().getDecorView()).contains("删除中...")), "the wait ended");
    }

    // A post with one video shows its poster in the feed, and the poster plays the video.
    @Test
    public void postWithOneVideo() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHarness.logIn("13800000001", "anchor001");
        FragmentActivity space = mySpace(main);
        space.findViewById(R.id.fab).performClick();
        Activity post = AppHarness.follow(space);
        ((EditText) post.findViewById(R.id.ed_life_content)).setText("看海");
        // Tapping the add tile opens a chooser dialog, whose video option is clicked next.
        tap(post.findViewById(R.id.rv_life_recyclerview), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_video).performClick();
        // The result goes straight to the picker's static listener: one small file with the given
        // bytes, typed video/mp4, with a duration of 5000.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media("sea.mp4", new byte[]{0, 0, 0, 8, 'f', 't', 'y', 'p'}, "video/mp4", 5000)));
        post.findViewById(R.id.tv_title_right).performClick();
        AppHarness.waitUntil(post::isFinishing, "the post and its video");
        main.findViewById(R.id.tv_tab_square).performClick();
        RecyclerView posts = list(fragment(main, SquareLifeFragment.class).getView());
        // Three rows are the two posts seen before plus the video post. Its picture strip holds a
        // single poster.
        AppHarness.waitUntil(() -> posts.getAdapter().getItemCount() == 3 && pictures(row(posts, 0)) == 1, "the post's poster");
        assertTrue(texts(row(posts, 0)).startsWith("小雅\n刚刚\n看海"));
        tap(row(posts, 0).findViewById(R.id.rv_life_item_recyclerView), 0);
        // Tapping the poster opens a screen whose player is checked for the video's URL.
        MyVideoPlayView player = AppHarness.follow(main).findViewById(R.id.videoplayer);
        assertTrue(player.jzDataSource.getCurrentUrl().toString().endsWith(".mp4"));
    }

    // Play a short video, like it, follow its author, comment and share; the follow shows on my profile.
    @Test
    public void videoFeedPlayLikeFollowCommentShare() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHarness.signUp(app, "13900001602");
        main.findViewById(R.id.tv_tab_square).performClick();
        SquareVideoFragment feed = fragment(main, SquareVideoFragment.class);
        RecyclerView videos = list(feed.getView());
        // The video feed holds one video before any action.
        AppHarness.waitUntil(() -> videos.getAdapter().getItemCount() == 1, "the video feed");
        tap(videos, 0);
        Activity player = AppHarness.follow(main);
        settle();
        MyVideoPlayView view = player.findViewById(R.id.myVideoPlayView);
        // The player is bound to the seeded video's URL, and the author's name shows as @小雅.
        assertTrue(view.jzDataSource.getCurrentUrl().toString().endsWith("/seed/video1.mp4"));
        assertTrue(texts(player).contains("@小雅"));

        player.findViewById(R.id.iv_heart).performClick();
        player.findViewById(R.id.iv_follow).performClick();
        settle();
        // Only the like count is checked here. The follow is checked after the refresh below.
        assertEquals("1", text(player, R.id.tv_heart_num));
        player.findViewById(R.id.iv_talk).performClick();
        // The comment dialog opens first. Its input row then opens a second dialog, and
        // getLatestDialog returns whichever dialog was shown most recently.
        Dialog talk = ShadowDialog.getLatestDialog();
        talk.findViewById(R.id.lin_talk_view).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_content)).setText("真好听");
        input.findViewById(R.id.tv_send).performClick();
        // The comment dialog's header reads one comment, followed by the new comment's author and
        // text.
        AppHarness.waitUntil(() -> texts(talk.getWindow().getDecorView()).startsWith("1条评论\n用户1602\n真好听"), "the comment");
        talk.findViewById(R.id.iv_dialog_close).performClick();
        settle();
        // Closing the comment dialog carries the count of 1 over to the player.
        assertEquals("1", text(player, R.id.tv_talk_num));
        Thread.sleep(1000);     // taps within a second of the last are ignored
        player.findViewById(R.id.iv_share).performClick();
        // waitFor polls until the latest dialog is the share sheet and then returns it.
        Dialog share = AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog ? ShadowDialog.getLatestDialog() : null, "the share sheet");
        share.findViewById(R.id.iv_link).performClick();     // the link carries my invite code
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The copied link must end with code= and the signed-in user's invite code.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("code=" + UserManager.getUser().getInvite_code()));

        refresh(feed.getView());
        // The refreshed item keeps is_follow as the string "1", which shows the follow reached the
        // server.
        AppHarness.waitUntil(() -> "1".equals(((com.altalix.live.bean.VideoListBean.ContentBean.DataBean)
                ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) videos.getAdapter()).getItem(0)).getIs_follow()), "the follow kept");
        main.findViewById(R.id.tv_tab_me).performClick();
        // The Me tab's follow count then reads 1.
        AppHarness.waitUntil(() -> "1".equals(text(main, R.id.tv_me_follow)), "the follow on my profile");
    }

    // My album and videos: upload, lock, cover, both kept when the space is opened again; delete.
    @Test
    public void mySpaceUploadLockCoverDelete() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHarness.logIn("13800000004", "anchor004");
        FragmentActivity space = mySpace(main);
        ViewPager pager = space.findViewById(R.id.viewpager);
        // In the space's pager, page 1 holds the videos and page 2 holds the album.
        pager.setCurrentItem(2);
        RecyclerView album = fragment(space, MyAlbumFragment.class).getView().findViewById(R.id.rv_user_photos);
        // An album with only the add tile counts as one item.
        AppHarness.waitUntil(() -> album.getAdapter().getItemCount() == 1, "the empty album");
        tap(album, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_album).performClick();
        // The photo is handed to the picker's static listener as a 16 by 16 PNG. The album then
        // holds the tile plus the photo.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media("photo.png", png(0xff2196f3), "image/png", 0)));
        AppHarness.waitUntil(() -> album.getAdapter().getItemCount() == 2, "the uploaded photo");
        // Position 1 is the photo, because position 0 is the add tile.
        edit(space, R.id.tv_lock, album, 1);
        AppHarness.waitUntil(() -> "设置成功".equals(AppHarness.toast()), "the lock");

        pager.setCurrentItem(1);
        RecyclerView videos = fragment(space, MyVideoFragment.class).getView().findViewById(R.id.rv_user_photos);
        // With no videos yet, the list holds only the add tile.
        AppHarness.waitUntil(() -> videos.getAdapter().getItemCount() == 1, "no videos yet");
        tap(videos, 0);
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media("clip.mp4", new byte[]{0, 0, 0, 8, 'f', 't', 'y', 'p'}, "video/mp4", 5000)));
        AppHarness.waitUntil(() -> videos.getAdapter().getItemCount() == 2, "the uploaded video");
        edit(space, R.id.tv_first_photo, videos, 1);
        // Choosing the uploaded video as the first photo shows its cover mark.
        AppHarness.waitUntil(() -> row(videos, 1).findViewById(R.id.iv_cover).getVisibility() == View.VISIBLE, "the cover mark");
        tap(videos, 1);
        Activity player = AppHarness.follow(space);
        // The player lists one video: two grid items minus the add tile.
        assertEquals(1, ((RecyclerView) player.findViewById(R.id.rv_video)).getAdapter().getItemCount());
        player.finish();

        space.finish();
        // The space is opened again so that the lock and the cover are checked against what
        // reloads.
        space = mySpace(main);
        pager = space.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        RecyclerView videos2 = fragment(space, MyVideoFragment.class).getView().findViewById(R.id.rv_user_photos);
        // The reloaded video list still shows the cover mark on the uploaded video.
        AppHarness.waitUntil(() -> videos2.getAdapter().getItemCount() == 2 && row(videos2, 1).findViewById(R.id.iv_cover).getVisibility() == View.VISIBLE, "the cover kept");
        // tv_delted is the edit menu's delete action.
        edit(space, R.id.tv_delted, videos2, 1);
        AppHarness.waitUntil(() -> videos2.getAdapter().getItemCount() == 1, "the video deleted");
        pager.setCurrentItem(2);
        RecyclerView album2 = fragment(space, MyAlbumFragment.class).getView().findViewById(R.id.rv_user_photos);
        // The tv_select mark on the photo's row is what shows the lock was kept.
        AppHarness.waitUntil(() -> album2.getAdapter().getItemCount() == 2 && row(album2, 1).findViewById(R.id.tv_select).getVisibility() == View.VISIBLE, "the lock kept");
        edit(space, R.id.tv_delted, album2, 1);
        AppHarness.waitUntil(() -> album2.getAdapter().getItemCount() == 1, "the photo deleted");
    }

    // Of my two videos, the one watched keeps playing while the next is bound ahead of time.
    @Test
    public void theVideoWatchedKeepsPlaying() throws Exception {
        FragmentActivity space = mySpace((FragmentActivity) AppHarness.logIn("13800000004", "anchor004"));
        ((ViewPager) space.findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView videos = fragment(space, MyVideoFragment.class).getView().findViewById(R.id.rv_user_photos);
        // The wait at the top of each round keeps the second upload from starting before the first
        // one shows. Rounds 1 and 2 wait for one and then two items.
        for (int n = 1; n <= 2; n++) {
            int shown = n;
            AppHarness.waitUntil(() -> videos.getAdapter().getItemCount() == shown, "the videos so far");
            tap(videos, 0);
            PictureSelectionConfig.listener.onResult(Collections.singletonList(media("clip" + n + ".mp4", new byte[]{0, 0, 0, 8, 'f', 't', 'y', 'p'}, "video/mp4", 5000)));
        }
        // Three items are the add tile plus the two uploaded videos.
        AppHarness.waitUntil(() -> videos.getAdapter().getItemCount() == 3, "both videos uploaded");
        // Position 1 is the first video, because position 0 is the add tile.
        tap(videos, 1);
        RecyclerView player = AppHarness.follow(space).findViewById(R.id.rv_video);
        settle();
        // The player at adapter position 0 is the video watched, and Jzvd.CURRENT_JZVD must be
        // that same player.
        Jzvd watched = ((ListVideoAdapter.VideoViewHolder) player.findViewHolderForAdapterPosition(0)).myVideoPlayView;
        assertSame(watched, Jzvd.CURRENT_JZVD);
        // A 10 pixel scroll makes the list bind the next video ahead of time. The current player
        // must stay the watched one.
        player.scrollBy(0, 10);
        settle();
        assertTrue(player.findViewHolderForAdapterPosition(1) != null);
        assertSame(watched, Jzvd.CURRENT_JZVD);
    }

    // With a live room floating, opening a video asks first: only 打开（不在提示） is remembered.
    @Test
    public void floatWindowTipRemembersOnlyTheDontRemindChoice() {
        // No login is needed here, since the dialog is built directly on the launched screen.
        Activity screen = AppHarness.launchApp();
        List<Integer> opened = new ArrayList<>();
        // The first round clicks tv_not_send, and the second round clicks tv_send.
        for (int button : new int[]{R.id.tv_not_send, R.id.tv_send}) {
            CloseFloatWindowTipDialog tip = new CloseFloatWindowTipDialog(screen);
            // The callback records which button led to opening, so both rounds can be checked to
            // have opened.
            tip.setSysMsgManger(() -> opened.add(button));
            tip.show();
            tip.findViewById(button).performClick();
            AppHarness.idle();
            // The remembered flag is true only after tv_send. After tv_not_send it is false.
            assertEquals(button == R.id.tv_send, UserManager.getFloatWindowCloseTips());
        }
        // Both buttons open, so the callback must have run twice.
        assertEquals(2, opened.size());
    }

    /** Android 15's picker hands a video over as a content URI with the file's real path beside it: the file is uploaded. */
    @Test
    public void aVideoPickedAsAContentUriIsUploaded() throws Exception {
        FragmentActivity space = mySpace((FragmentActivity) AppHarness.logIn("13800000004", "anchor004"));
        ((ViewPager) space.findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView videos = fragment(space, MyVideoFragment.class).getView().findViewById(R.id.rv_user_photos);
        AppHarness.waitUntil(() -> videos.getAdapter().getItemCount() == 1, "no videos yet");
        tap(videos, 0);
        LocalMedia clip = media("clip.mp4", new byte[]{0, 0, 0, 8, 'f', 't', 'y', 'p'}, "video/mp4", 5000);
        // The real path keeps the file on disk, while the path becomes a content URI. The upload
        // must then work from the real path.
        clip.setRealPath(clip.getPath());
        clip.setPath("content://media/external/video/media/31");
        PictureSelectionConfig.listener.onResult(Collections.singletonList(clip));
        // Two items are the add tile plus the uploaded video.
        AppHarness.waitUntil(() -> videos.getAdapter().getItemCount() == 2, "the uploaded video");
    }

    // An empty post is refused with the code's own message and nothing is sent.
    @Test
    public void emptyPostIsRefused() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHarness.logIn("13800000001", "anchor001");
        FragmentActivity space = mySpace(main);
        space.findViewById(R.id.fab).performClick();
        Activity post = AppHarness.follow(space);
        ((EditText) post.findViewById(R.id.ed_life_content)).setText("   ");
        post.findViewById(R.id.tv_title_right).performClick();
        settle();
        assertEquals("发表内容不能为空", AppHarness.toast());
        // The screen stays open after the refusal.
        assertFalse(post.isFinishing());
        refresh(fragment(space, MyLifeFragment.class).getView());
        RecyclerView own = fragment(space, MyLifeFragment.class).getView().findViewById(R.id.rv_life_list_recyclerview);
        settle();
        // After a refresh, my space still holds only its one earlier post.
        assertEquals(1, own.getAdapter().getItemCount());
    }

    // At most nine pictures: a pick past nine is refused; the ninth drops the add tile; all nine arrive in the post.
    @Test
    public void ninePicturesAtMost() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHarness.logIn("13800000001", "anchor001");
        FragmentActivity space = mySpace(main);
        space.findViewById(R.id.fab).performClick();
        Activity post = AppHarness.follow(space);
        ((EditText) post.findViewById(R.id.ed_life_content)).setText("九宫格");
        RecyclerView grid = post.findViewById(R.id.rv_life_recyclerview);
        pickPictures(post, grid, 8);
        // Eight pictures plus two would make ten. The pick is refused, and the grid keeps eight
        // pictures plus the tile, nine items.
        pickPictures(post, grid, 2);
        assertEquals("选取照片不能大于9张", AppHarness.toast());
        assertEquals(9, grid.getAdapter().getItemCount());
        // A ninth picture makes nine items again, but now the tile has gone.
        pickPictures(post, grid, 1);
        assertEquals(9, grid.getAdapter().getItemCount());
        // Item 0 now carries a photo path, so the first grid item is a picture rather than the add
        // tile.
        assertFalse(((com.altalix.live.ui.adapter.SendLifeSelectImageAdapter) grid.getAdapter()).getItem(0).getPhoto_path().isEmpty());
        post.findViewById(R.id.tv_title_right).performClick();
        AppHarness.waitUntil(post::isFinishing, "the post and its uploads");
        MyLifeFragment mine = fragment(space, MyLifeFragment.class);
        RecyclerView own = mine.getView().findViewById(R.id.rv_life_list_recyclerview);
        // the other uploads finish after the first one closed the screen
        AppHarness.refreshUntil(mine.getView(), () -> own.getAdapter().getItemCount() == 2 && pictures(row(own, 0)) == 9, "nine pictures");
    }

    // Eight pictures keep the add tile beside them: the eight arrive in the post, the tile is not sent as one.
    @Test
    public void eightPicturesBesideTheAddTile() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHarness.logIn("13800000001", "anchor001");
        FragmentActivity space = mySpace(main);
        space.findViewById(R.id.fab).performClick();
        Activity post = AppHarness.follow(space);
        ((EditText) post.findViewById(R.id.ed_life_content)).setText("八张");
        RecyclerView grid = post.findViewById(R.id.rv_life_recyclerview);
        pickPictures(post, grid, 8);
        // Eight pictures plus the add tile make nine items.
        assertEquals(9, grid.getAdapter().getItemCount());
        post.findViewById(R.id.tv_title_right).performClick();
        AppHarness.waitUntil(post::isFinishing, "the post and its uploads");
        MyLifeFragment mine = fragment(space, MyLifeFragment.class);
        RecyclerView own = mine.getView().findViewById(R.id.rv_life_list_recyclerview);
        // The post shows eight pictures, so the tile was not uploaded as a ninth.
        AppHarness.refreshUntil(mine.getView(), () -> own.getAdapter().getItemCount() == 2 && pictures(row(own, 0)) == 8, "eight pictures");
    }

    // Likes and follows taken back stay taken back on the server: a life post's and a video's.
    @Test
    public void likesAndFollowsTakenBack() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHarness.signUp(app, "13900001603");
        main.findViewById(R.id.tv_tab_square).performClick();
        RecyclerView posts = list(fragment(main, SquareLifeFragment.class).getView());
        AppHarness.waitUntil(() -> posts.getAdapter().getItemCount() == 2, "the feed");
        // The like button is read once and reused, so both clicks land on the same row's button.
        View like = row(posts, 0).findViewById(R.id.ll_fabulous);
        like.performClick();
        settle();
        Thread.sleep(600);      // taps under half a second apart are ignored
        like.performClick();
        settle();
        SquareVideoFragment feed = fragment(main, SquareVideoFragment.class);
        RecyclerView videos = list(feed.getView());
        AppHarness.waitUntil(() -> videos.getAdapter().getItemCount() == 1, "the video feed");
        tap(videos, 0);
        Activity player = AppHarness.follow(main);
        settle();
        // Heart and follow are each clicked twice, once to set and once to take back.
        for (int id : new int[]{R.id.iv_heart, R.id.iv_follow, R.id.iv_heart, R.id.iv_follow}) {
            player.findViewById(id).performClick();
            settle();
        }
        refresh(fragment(main, SquareLifeFragment.class).getView());
        refresh(feed.getView());
        settle();
        // After refreshing both feeds, the life post reads 0 comments and 0 likes.
        assertTrue(texts(row(posts, 0)).contains("今天天气真好~\n0\n0"));
        com.altalix.live.bean.VideoListBean.ContentBean.DataBean video = (com.altalix.live.bean.VideoListBean.ContentBean.DataBean)
                ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) videos.getAdapter()).getItem(0);
        // is_praise and is_follow come back as strings, and praise_num comes back as a number.
        assertEquals("0", video.getIs_praise());
        assertEquals("0", video.getIs_follow());
        assertEquals(0, video.getPraise_num());
    }

    // The owner deletes another user's comment on their post from my space; the count drops on the server.
    @Test
    public void ownerDeletesAComment() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHarness.signUp(app, "13900001604");
        main.findViewById(R.id.tv_tab_square).performClick();
        RecyclerView posts = list(fragment(main, SquareLifeFragment.class).getView());
        AppHarness.waitUntil(() -> posts.getAdapter().getItemCount() == 2, "the feed");
        tap(posts, 0);
        Activity details = AppHarness.follow(main);
        send(details, "路过");
        // The details header shows one comment once the server has accepted it.
        AppHarness.waitUntil(() -> "(1)".equals(text(details, R.id.tv_comment_num)), "the comment");

        main.findViewById(R.id.tv_tab_me).performClick();
        settle();
        AppHarness.click(main, R.id.lin_me_setting);
        Activity settings = AppHarness.follow(main);
        AppHarness.click(settings, R.id.bt_logout);
        // Logging out leads to the login screen, which is followed from settings. The same post
        // owner then logs in there.
        FragmentActivity anchor = (FragmentActivity) AppHarness.logIn(AppHarness.follow(settings), "13800000001", "anchor001");
        FragmentActivity space = mySpace(anchor);
        RecyclerView own = fragment(space, MyLifeFragment.class).getView().findViewById(R.id.rv_life_list_recyclerview);
        // The row's counters read 1 comment and 0 likes.
        AppHarness.waitUntil(() -> own.getAdapter().getItemCount() == 1 && texts(row(own, 0)).contains("\n1\n0"), "my post with a comment");
        tap(own, 0);
        Activity mine = AppHarness.follow(space);
        RecyclerView comments = mine.findViewById(R.id.rv_recyclerView);
        AppHarness.waitUntil(() -> comments.getAdapter().getItemCount() == 1, "the user's comment");
        // The comment's delete button opens a dialog, and tv_report confirms it in that dialog.
        row(comments, 0).findViewById(R.id.tv_deleted).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_report).performClick();
        // The header drops to (0) at once, before any request is awaited.
        assertEquals("(0)", text(mine, R.id.tv_comment_num));
        // Refreshing repeats until the server's counts for the post read 0 and 0.
        AppHarness.refreshUntil(fragment(space, MyLifeFragment.class).getView(), () -> texts(row(own, 0)).contains("今天天气真好~\n0\n0"), "the count kept by the server");
    }

    // Album editing needs photos to edit and a photo chosen.
    @Test
    public void albumEditingNeedsAChoice() throws Exception {
        FragmentActivity space = mySpace((FragmentActivity) AppHarness.logIn("13800000004", "anchor004"));
        ((ViewPager) space.findViewById(R.id.viewpager)).setCurrentItem(2);
        RecyclerView album = fragment(space, MyAlbumFragment.class).getView().findViewById(R.id.rv_user_photos);
        AppHarness.waitUntil(() -> album.getAdapter().getItemCount() == 1, "the empty album");
        // The edit menu is opened while the album holds only the add tile.
        space.findViewById(R.id.tv_title_right).performClick();
        AppHarness.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_lock).performClick();
        // A lock is refused with this toast when there are no photos to edit.
        assertEquals("没有编辑的照片！", AppHarness.toast());
        tap(album, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_album).performClick();
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media("photo.png", png(0xff4caf50), "image/png", 0)));
        AppHarness.waitUntil(() -> album.getAdapter().getItemCount() == 2, "the uploaded photo");
        space.findViewById(R.id.tv_title_right).performClick();
        AppHarness.idle();
        // Delete is chosen, but no row is tapped before the confirm.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delted).performClick();
        fragment(space, MyAlbumFragment.class).getView().findViewById(R.id.tv_config).performClick();
        assertEquals("没有可编辑的内容", AppHarness.toast());
        // Both items remain: the add tile and the photo.
        assertEquals(2, album.getAdapter().getItemCount());
    }

    // ---- helpers ----

    /** The Me tab's space entry (anchors only). */
    private static FragmentActivity mySpace(FragmentActivity main) throws Exception {
        // Opening the Me tab lets the space entry show once the user's details have loaded.
        main.findViewById(R.id.tv_tab_me).performClick();
        // The test waits for the entry to be visible, since the entry shows only for anchors.
        AppHarness.waitUntil(() -> main.findViewById(R.id.lin_me_space).getVisibility() == View.VISIBLE, "the space entry");
        main.findViewById(R.id.lin_me_space).performClick();
        // settle() gives the space's fragments time to attach and start loading before callers
        // search them.
        FragmentActivity space = (FragmentActivity) AppHarness.follow(main);
        settle();
        return space;
    }

    /** Adds n pictures through the post screen's add tile and the picker's result. */
    private static void pickPictures(Activity post, RecyclerView grid, int n) throws Exception {
        Thread.sleep(850);      // the picker ignores a second opening within 0.8 s
        tap(grid, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_album).performClick();
        // This takes the picker intent that the click started for a result. Its intent is needed
        // to deliver the answer.
        Intent picker = shadowOf(post).getNextStartedActivityForResult().intent;
        List<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Names and colours differ per pick. With 3 items in the grid and i of 1, the file is
            // pic3-1.png, filled with 0xff1f3a57. With i no more than 8, i times 0x1f3a57 stays
            // below the alpha byte, so each colour stays opaque and distinct.
            picked.add(media("pic" + grid.getAdapter().getItemCount() + "-" + i + ".png", png(0xff000000 | (i * 0x1f3a57)), "image/png", 0));
        }
        // The picked list is packed the way the picker returns it, and delivered as RESULT_OK.
        shadowOf(post).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        settle();
    }

    /** Opens the space's edit menu, picks an action, chooses one row and confirms. */
    private static void edit(Activity space, int action, RecyclerView grid, int position) throws Exception {
        Thread.sleep(1500);     // confirms under 1.5 s apart are ignored
        space.findViewById(R.id.tv_title_right).performClick();
        AppHarness.idle();
        ShadowDialog.getLatestDialog().findViewById(action).performClick();
        tap(grid, position);
        ((View) grid.getParent().getParent()).findViewById(R.id.tv_config).performClick();
        settle();
    }

    /**
     * Types into the screen's et_content and clicks tv_send. Callers wait for the result
     * themselves.
     */
    private static void send(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.et_content)).setText(text);
        screen.findViewById(R.id.tv_send).performClick();
    }

    /**
     * Writes the bytes to a file in the app's cache directory. It then builds a LocalMedia whose
     * path and compress path both name that file, so either path leads to the same bytes.
     */
    private static LocalMedia media(String name, byte[] bytes, String mime, long duration) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setCompressPath(file.getPath());
        // Marking the media as compressed goes with the compress path set above.
        media.setCompressed(true);
        media.setMimeType(mime);
        media.setDuration(duration);
        return media;
    }

    /**
     * Returns a 16 by 16 bitmap filled with one colour and encoded as PNG. PNG is lossless, so the
     * quality of 100 has no effect.
     */
    private static byte[] png(int color) {
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) throws Exception {
        settle();
        // The fragments are copied into a new list because the loop appends to it as it walks.
        List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        // An index loop is used so that the fragments appended during the walk are visited too. An
        // iterator would throw on the concurrent change.
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.get(i))) {
                return (T) all.get(i);
            }
            // Asking for the child manager of a fragment that has no host throws, so unattached
            // fragments are not descended into.
            if (all.get(i).getHost() != null) {
                all.addAll(all.get(i).getChildFragmentManager().getFragments());
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Depth first, returns the root or the first RecyclerView found among its descendants, or null
     * if there is none.
     */
    private static RecyclerView list(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The view given must contain the refreshLayout. autoRefresh starts a pull to refresh as
     * though the user had pulled, and settle() lets the reload arrive.
     */
    private static void refresh(View root) throws Exception {
        ((SmartRefreshLayout) root.findViewById(R.id.refreshLayout)).autoRefresh();
        settle();
    }

    /**
     * Idling first lets the list lay out its rows. A position that is not laid out yields a null
     * holder, so callers pass only visible positions.
     */
    private static View row(View list, int position) {
        AppHarness.idle();
        return ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Clicks the row at the position, then runs the main looper so the click's effects take place.
     */
    private static void tap(View list, int position) {
        row(list, position).performClick();
        AppHarness.idle();
    }

    /** The pictures a post's row shows. */
    private static int pictures(View row) {
        // Counts the items in the row's picture strip, which the tests use for both pictures and
        // video posters.
        return ((RecyclerView) row.findViewById(R.id.rv_life_item_recyclerView)).getAdapter().getItemCount();
    }

    private static String text(Activity activity, int id) {
        // Reads the visible text of a TextView in the activity by its id.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String texts(Activity activity) {
        // Collects the texts of the activity's whole window through its decor view.
        return AppHarness.texts(activity.getWindow().getDecorView());
    }

    private static String texts(View view) {
        return AppHarness.texts(view);
    }

    private static void settle() throws Exception {
        // Eight rounds of idling the looper and sleeping 40 ms, about 320 ms in all. This gives
        // background responses time to post back and be handled before the next step.
        for (int i = 0; i < 8; i++) {
            AppHarness.idle();
            Thread.sleep(40);
        }
    }
}
