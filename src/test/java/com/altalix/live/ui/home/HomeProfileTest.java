/*
 * Exercises the home tab and the screens around a user's profile end to end against the harness
 * backend. Static helpers find views by type or text, wait for the anchor list, open a profile
 * from it, read ViewPager pages and simulate list drags. xiaoyaProfile is public for reuse. The
 * online-task tests replace RxJava's computation scheduler with a TestScheduler so that countdowns
 * move only when the test advances them, and tearDown resets RxJavaPlugins before stopping the
 * harness so the swap does not reach later tests. Most tests start from a newly signed-up user,
 * while the online-task tests log in as an anchor.
 */
package com.altalix.live.ui.home;

import static com.altalix.live.AppHarness.click;
import static com.altalix.live.AppHarness.follow;
import static com.altalix.live.AppHarness.idle;
import static com.altalix.live.AppHarness.tap;
import static com.altalix.live.AppHarness.texts;
import static com.altalix.live.AppHarness.toast;
import static com.altalix.live.AppHarness.type;
import static com.altalix.live.AppHarness.waitFor;
import static com.altalix.live.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.altalix.live.AppHarness;
import com.altalix.live.R;
import com.altalix.live.bean.AnchorListBean;
import com.altalix.live.bean.OnLineTask;
import com.altalix.live.bean.OnLineTaskList;
import com.altalix.live.callback.OnLineTaskListener;
import com.altalix.live.dialog.MgsRechargeDialog;
import com.altalix.live.dialog.OnLineTaskDialog;
import com.altalix.live.ui.activity.GuardianListActivity;
import com.altalix.live.ui.activity.RechargeActivity;
import com.altalix.live.ui.activity.ReportAuthDetailActivity;
import com.altalix.live.ui.activity.SearchAnchorActivity;
import com.altalix.live.ui.activity.liveplay.LivePlayerActivity;
import com.altalix.live.ui.adapter.AnchorListAdapter;
import com.altalix.live.ui.view.JzView.AnchorListPlayView;
import com.altalix.live.utils.HttpPostUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.youth.banner.Banner;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import server.Backstage;
import server.Peek;

/** The home tab, the online task, search, a user's profile page and reporting a user. */
@RunWith(RobolectricTestRunner.class)
public class HomeProfileTest {
    /**
     * This is assigned in setUp from start(), which returns the harness itself.
     */
    private AppHarness app;

    @Before
    public void setUp() throws Exception {
        app = new AppHarness().start();
    }

    @After
    public void tearDown() {
        // RxJavaPlugins is reset first, because the scheduler handler is global and would
        // otherwise persist into later tests.
        RxJavaPlugins.reset();
        app.stop();
    }

    /** The first shown view of this type under root. */
    static <T> T shown(View root, Class<T> type) {
        // A view that is not shown hides its whole subtree, so the search does not descend into
        // it.
        if (!root.isShown()) {
            return null;
        }
        // The search is depth-first over children in index order, so the first match in layout
        // order wins.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = shown(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The home tab's anchor list once it has rows. */
    static RecyclerView anchors(Activity main) {
        // The lambda returns null to keep waiting. It accepts only a list backed by
        // AnchorListAdapter with more than one item, because position 0 is a header row and not an
        // anchor.
        return waitFor(() -> {
            RecyclerView list = shown(main.getWindow().getDecorView(), RecyclerView.class);
            return list != null && list.getAdapter() instanceof AnchorListAdapter && list.getAdapter().getItemCount() > 1 ? list : null;
        }, "the anchor list");
    }

    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // getData holds only the anchor rows, without the header, so index i here is position i +
        // 1 in the list.
        for (Object row : ((AnchorListAdapter) list.getAdapter()).getData()) {
            names.add(((AnchorListBean.ContentBean.UsersBean) row).getNickname());
        }
        return names;
    }

    /** A new user, from the app's start; returns the main screen. */
    Activity user() {
        return AppHarness.signUp(app, "13900001101");
    }

    /** From the home list, 小雅's profile. */
    public static Activity xiaoyaProfile(Activity main) {
        return profile(main, "小雅", "100001");
    }

    static Activity profile(Activity main, String name, String id) {
        RecyclerView list = anchors(main);
        // The index is offset by one for the header, so 小雅 at data index 0 is child 1. A child's
        // index matches its adapter position only while the list sits at its top. An unknown name
        // gives indexOf -1 and clicks child 0, the header.
        list.getChildAt(1 + names(list).indexOf(name)).performClick();
        Activity profile = follow(main);
        // The profile loads asynchronously; the wait holds until the ID field shows the expected
        // ID.
        waitUntil(() -> id.contentEquals(((TextView) profile.findViewById(R.id.tv_id)).getText()), "the profile");
        return profile;
    }

    /** The page of a ViewPager of fragments. */
    static View page(ViewPager pager, int index) {
        // getView is null until the fragment has created its view, so callers select the page and
        // idle first.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** The row of a list that shows this text. */
    static View row(RecyclerView list, String text) {
        // Only laid-out children are searched, so a row scrolled out of view is not found and the
        // helper throws AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** A drag up at the end of a list, which loads the next page. */
    static void pullUp(View layout) {
        // Down at y=400, moves to 300 and then 100, and up at 100 make a 300-pixel upward drag,
        // all at x=100 with one timestamp.
        long t = SystemClock.uptimeMillis();
        int[][] moves = {{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}};
        for (int[] move : moves) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, move[0], 100, move[1], 0));
        }
        // Idling the main looper lets the load that the drag triggers be posted and run.
        idle();
    }

    static Dialog more(Activity profile) {
        click(profile, R.id.iv_more);
        // The most recently shown dialog is taken to be the one the more button opened.
        return ShadowDialog.getLatestDialog();
    }

    static String screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The anchors and banners of the home tab, a video preview in the list, a row opens the profile. */
    @Test
    public void browseAnchorsOnHome() {
        Activity main = user();
        RecyclerView list = anchors(main);
        // free before busy before do-not-disturb
        assertEquals(List.of("小雅", "婷婷", "糖糖", "Mia"), names(list));
        // The banner sits inside the list's header row.
        Banner banner = shown(list, Banner.class);
        ViewGroup pages = (ViewGroup) banner.getChildAt(0);
        // There are two banner pages, and the first opens the recharge screen.
        assertEquals(2, pages.getChildCount());
        pages.getChildAt(0).performClick();
        assertEquals(RechargeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        click(main, R.id.iv_title_right);   // one anchor a row: a touch, then a short scroll shows the preview
        long now = SystemClock.uptimeMillis();
        // A touch down and up, a 5-pixel scroll and a second of main-looper time is the sequence
        // after which row 1 shows its preview view.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 300, 0));
        list.smoothScrollBy(0, 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View row = list.getChildAt(1);
        // The wait holds until an AnchorListPlayView is shown under the row's url_view.
        waitFor(() -> shown(row.findViewById(R.id.url_view), AnchorListPlayView.class), "the video preview");

        row.performClick();
        Activity profile = follow(main);
        // The profile's intent carries the anchor's uid, and 100001 is 小雅's ID as xiaoyaProfile
        // uses it.
        assertEquals(100001, profile.getIntent().getIntExtra("uid", -1));
    }

    /** An anchor's online time counts down, the reward is claimed and shows in the earnings. */
    @Test
    public void onlineTaskReward() {
        // Timed work on RxJava's computation scheduler now goes to this TestScheduler and runs
        // only when the test triggers or advances it.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        Activity main = AppHarness.logIn("13800000001", "anchor001");
        TextView task = main.findViewById(R.id.tv_online_task);
        // triggerActions runs the work due at the current virtual time on each round, until the
        // label reads 30:00.
        waitUntil(() -> { clock.triggerActions(); return "30:00".contentEquals(task.getText()); }, "the task's countdown");
        // The task cannot be claimed while it counts down.
        assertFalse(task.isEnabled());
        // Advancing the full 30 minutes ends the countdown, and after idling the label turns to
        // the claim text and is enabled.
        clock.advanceTimeBy(30, TimeUnit.MINUTES);
        idle();
        assertEquals("领取", task.getText().toString());
        assertTrue(task.isEnabled());

        task.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof OnLineTaskDialog);
        dialog.findViewById(R.id.iv_open).performClick();
        waitUntil(() -> dialog.findViewById(R.id.rv_end).isShown(), "the reward");
        // The claim pays 10, which appears in the dialog once the reward view is shown.
        assertEquals("10", ((TextView) dialog.findViewById(R.id.tv_balance)).getText().toString());
        dialog.findViewById(R.id.bt_config).performClick();
        // idle, trigger, idle: main-thread work from the confirm tap, then the Rx work due now,
        // then its main-thread result, before the 60-minute label is read.
        idle();
        clock.triggerActions();
        idle();
        assertEquals("60:00", task.getText().toString());   // the next task, of 60 minutes

        click(main, R.id.tv_tab_me);
        // The reward of 10 appears as 10.0 in the Me tab's earnings.
        waitUntil(() -> screen(main).contains("收益:10.0"), "the earnings on the Me tab");
    }

    /** The reward dialog closed before the claim's reply: the next task still starts. */
    @Test
    public void onlineTaskDialogClosedBeforeTheReward() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        Activity main = AppHarness.logIn("13800000001", "anchor001");
        TextView task = main.findViewById(R.id.tv_online_task);
        waitUntil(() -> { clock.triggerActions(); return "30:00".contentEquals(task.getText()); }, "the task's countdown");
        clock.advanceTimeBy(30, TimeUnit.MINUTES);
        idle();
        task.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.iv_open).performClick();
        // Back closes the dialog right after the open tap, before the claim's reply is handled,
        // and the wait checks that the next task starts anyway.
        dialog.onBackPressed();
        waitUntil(() -> { clock.triggerActions(); return "60:00".contentEquals(task.getText()); }, "the next task, of 60 minutes");
    }

    /** A task of another day has expired, a task is claimed once a day. */
    @Test
    public void onlineTaskClaimedOnceADay() {
        AppHarness.logIn("13800000001", "anchor001");
        // Each callback is recorded as a string, so both the order and the number of replies can
        // be checked.
        List<String> heard = new ArrayList<>();
        OnLineTaskListener listener = new OnLineTaskListener() {
            @Override
            public void onSuccess(OnLineTask.ContentBean content) {
                heard.add("success " + content.getIncome() + " next " + content.getData().get(0).getTypeId());
            }

            @Override
            public void onExpire(OnLineTask.ContentBean content) {
                heard.add("expired next " + content.getData().get(0).getTypeId() + " " + content.getData().get(0).getDateTime());
            }

            @Override
            public void onErro(OnLineTask.ContentBean content) {
                heard.add("error");
            }
        };
        OnLineTaskList.ContentBean.DataBean yesterday = new OnLineTaskList.ContentBean.DataBean();
        yesterday.setTypeId(1);
        yesterday.setDateTime(LocalDate.now().minusDays(1).toString());
        // onTask is called directly with yesterday's date, the backend answers expired, and the
        // next task given is today's of type 1.
        HttpPostUtils.onTask(yesterday, null, listener);
        waitUntil(() -> heard.size() == 1, "the expired claim");
        assertEquals("expired next 1 " + LocalDate.now().toString(), heard.get(0));
        assertEquals("任务已过期，请领取今日任务", toast());

        OnLineTaskList.ContentBean.DataBean today = new OnLineTaskList.ContentBean.DataBean();
        today.setTypeId(1);
        today.setDateTime(LocalDate.now().toString());
        HttpPostUtils.onTask(today, null, listener);
        waitUntil(() -> heard.size() == 2, "the claim");
        // Today's type-1 claim pays 10 and names type 2 as the next task.
        assertEquals("success 10 next 2", heard.get(1));
        HttpPostUtils.onTask(today, null, listener);
        waitUntil(() -> "今日任务已领取".equals(toast()), "the second claim refused");
        // The repeated claim had added nothing to the list by then, not even an error.
        assertEquals(2, heard.size());
    }

    /** Anchors by name or ID (nothing found leaves the list empty), live rooms by name. */
    @Test
    public void searchAnchorsAndRooms() {
        Activity main = user();
        anchors(main);
        click(main, R.id.iv_title_dynamic);
        Activity search = follow(main);
        RecyclerView results = search.findViewById(R.id.rv_search);
        type(search, R.id.search_et_input, "小");
        click(search, R.id.btn_search);
        // "小" matches one anchor by name.
        waitUntil(() -> results.getAdapter().getItemCount() == 1 && screen(search).contains("小雅"), "小雅 found");
        type(search, R.id.search_et_input, "没有这个人");
        click(search, R.id.btn_search);
        waitUntil(() -> "没有更多了".equals(toast()), "nothing found");
        // A search with no results leaves the list empty.
        assertEquals(0, results.getAdapter().getItemCount());
        // A numeric query finds the anchor by ID.
        type(search, R.id.search_et_input, "100003");
        click(search, R.id.btn_search);
        waitUntil(() -> screen(search).contains("Mia"), "Mia by her ID");
        results.getChildAt(0).performClick();
        assertEquals(100003, follow(search).getIntent().getIntExtra("uid", -1));

        click(main, R.id.tv_tab_live);
        waitUntil(() -> screen(main).contains("婷婷在唱歌"), "the live tab");
        main.findViewById(R.id.search).performClick();
        Activity liveSearch = follow(main);
        assertTrue(liveSearch instanceof SearchAnchorActivity);
        type(liveSearch, R.id.search_et_input, "唱歌");
        click(liveSearch, R.id.btn_search);
        waitUntil(() -> screen(liveSearch).contains("婷婷在唱歌") && !screen(liveSearch).contains("糖糖的直播间"), "the room found");
        // Toasts are cleared so that the earlier "no more" toast cannot satisfy the wait below.
        ShadowToast.reset();
        pullUp(liveSearch.findViewById(R.id.refreshLayout));   // the second page holds nothing
        waitUntil(() -> "没有更多了".equals(toast()), "no second page");
        // The failed page load keeps the single room from the first page.
        assertEquals(1, ((RecyclerView) liveSearch.findViewById(R.id.rv_search)).getAdapter().getItemCount());
        ((RecyclerView) liveSearch.findViewById(R.id.rv_search)).getChildAt(0).performClick();
        assertEquals(LivePlayerActivity.class.getName(), shadowOf(liveSearch).getNextStartedActivity().getComponent().getClassName());
    }

    /** A profile's details, gifts, latest post, videos, album (a locked photo asks for diamonds) and guardians. */
    @Test
    public void profilePage() {
        Activity main = user();
        Activity profile = xiaoyaProfile(main);
        // screen(profile)::contains reads the screen text once per round of the wait, and every
        // listed text must be present.
        waitUntil(() -> List.of("30钻/分钟", "VIP视频接听:24钻/分钟", "上海", "今天天气真好~", "玫瑰", "x 3").stream()
                .allMatch(screen(profile)::contains), "her prices, city, latest post and gifts");
        ViewPager tabs = profile.findViewById(R.id.viewPager);
        // The tab is selected and the looper idled so that the page fragment's view exists before
        // page() reads it.
        tabs.setCurrentItem(1);
        idle();
        RecyclerView videos = page(tabs, 1).findViewById(R.id.rv_recyclerview);
        waitUntil(() -> videos.getAdapter() != null && videos.getAdapter().getItemCount() == 1, "the video");
        tabs.setCurrentItem(2);
        idle();
        RecyclerView album = page(tabs, 2).findViewById(R.id.rv_recyclerview);
        waitUntil(() -> album.getAdapter() != null && album.getAdapter().getItemCount() == 2, "the album");
        // The second album photo is locked.
        assertTrue(album.getChildAt(1).findViewById(R.id.iv_lock).isShown());
        album.getChildAt(1).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        // Confirming the payment opens the recharge dialog instead of unlocking the photo.
        pay.findViewById(R.id.tv_config).performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof MgsRechargeDialog);   // a new user has no diamonds

        click(profile, R.id.rl_consumer);
        Activity guardians = follow(profile);
        assertTrue(guardians instanceof GuardianListActivity);
        waitUntil(() -> screen(guardians).contains("阿杰"), "阿杰 among the guardians");
    }

    /** On a fresh start, a gift from an anchor's profile is charged and shows on her gift wall. */
    @Test
    public void giftFromProfile() {
        Activity main = user();
        Backstage backstage = new Backstage(app.server);
        // The user is given 60 diamonds; the drop to 50 below is the rose's price.
        backstage.recharged("13900001101", 60);     // a recharge
        Activity profile = profile(main, "婷婷", "100002");
        click(profile, R.id.iv_send_gift);
        View gifts = waitFor(() -> {
            // The gift dialog is a fragment tagged "gift", and the lambda returns null until its
            // view exists.
            Fragment dialog = ((FragmentActivity) profile).getSupportFragmentManager().findFragmentByTag("gift");
            return dialog == null ? null : dialog.getView();
        }, "the gifts");
        waitUntil(() -> texts(gifts).contains("玫瑰") && texts(gifts).contains("60钻石"), "the gifts and the balance");
        gifts.findViewById(R.id.tv_send).performClick();
        waitUntil(() -> backstage.balance("13900001101") == 50, "the rose paid");
        // The profile is closed and reopened so that the gift wall is loaded again from the
        // backend.
        profile.finish();
        Activity again = profile(main, "婷婷", "100002");
        waitUntil(() -> screen(again).contains("玫瑰"), "the rose on her gift wall");
    }

    /** Follow (the profile and the follow list show it), a remark, the black list (refused while following). */
    @Test
    public void followRemarkAndBlock() {
        Activity main = user();
        Activity profile = xiaoyaProfile(main);
        TextView follow = profile.findViewById(R.id.tv_user_follow);
        follow.performClick();
        waitUntil(() -> "取消关注".contentEquals(follow.getText()), "followed");
        // The follower count reads 1 after this user follows.
        assertEquals("1", ((TextView) profile.findViewById(R.id.tv_gzw_num)).getText().toString());
        click(main, R.id.tv_tab_me);
        click(main, R.id.lin_me_follow);
        Activity follows = follow(main);
        waitUntil(() -> screen(follows).contains("小雅"), "小雅 in the follow list");

        // The remark is set through the more dialog and then replaces her name on the profile.
        tap(more(profile).getWindow().getDecorView(), "备注");
        Dialog alias = ShadowDialog.getLatestDialog();
        ((TextView) alias.findViewById(R.id.et_alias_view)).setText("雅雅");
        alias.findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> "雅雅".contentEquals(((TextView) profile.findViewById(R.id.tv_name)).getText()), "the remark as her name");

        tap(more(profile).getWindow().getDecorView(), "加入黑名单");
        // Blocking is refused while the user follows her, so she is unfollowed first.
        assertEquals("该用户已经被关注不能加入黑名单", toast());
        follow.performClick();
        waitUntil(() -> "关注".contentEquals(follow.getText()), "unfollowed");
        tap(more(profile).getWindow().getDecorView(), "加入黑名单");
        waitUntil(() -> "已添加到黑名单".equals(toast()), "blocked");
        // The block reaches the IM SDK's black list under the account u100001.
        assertTrue(NIMClient.getService(FriendService.class).isInBlackList("u100001"));
        // After the block, the more dialog offers to unblock her.
        assertTrue(texts(more(profile).getWindow().getDecorView()).contains("取消拉黑"));
        click(main, R.id.lin_me_setting);
        Activity settings = follow(main);
        click(settings, R.id.ll_black_list);
        Activity blacks = follow(settings);
        waitUntil(() -> screen(blacks).contains("小雅"), "小雅 in the black list");
    }

    /** Badges reached can be claimed once. */
    @Test
    public void claimBadge() {
        Activity main = user();
        click(main, R.id.tv_tab_me);
        click(main, R.id.lin_me_badges);
        Activity badges = follow(main);
        RecyclerView list = badges.findViewById(R.id.rv_gifts);
        // The wait holds until the badge list has two badges.
        waitUntil(() -> list.getAdapter().getItemCount() == 2, "the badges");
        row(list, "新人徽章").performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "领取");
        waitUntil(() -> "领取成功".equals(toast()), "the badge claimed");
        // Once claimed, the badge's dialog shows a confirm button.
        row(list, "新人徽章").performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定"));
        row(list, "钻石徽章").performClick();   // a new user's level is too low
        assertFalse(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("领取"));
    }

    /** A report needs a reason; a reason picked is sent and recorded. */
    @Test
    public void reportUser() throws Exception {
        Activity main = user();
        Activity profile = xiaoyaProfile(main);
        tap(more(profile).getWindow().getDecorView(), "举报");
        Activity report = follow(profile);
        assertTrue(report instanceof ReportAuthDetailActivity);
        waitUntil(() -> screen(report).contains("诈骗钱财"), "the reasons");
        // Submitting with no reason picked is refused locally.
        click(report, R.id.bt_config);
        assertEquals("请选择举报标签或填写举报内容", toast());
        row(report.findViewById(R.id.rv_report), "诈骗钱财").performClick();
        click(report, R.id.bt_config);
        waitUntil(() -> "举报成功".equals(toast()), "the report sent");
        assertTrue(report.isFinishing());
        // Peek.reports shows a single report on the server, naming 100001 (小雅's ID) with the
        // reason that was picked.
        assertEquals(List.of("100007 100001 诈骗钱财"), Peek.reports(app.server));
    }
}
