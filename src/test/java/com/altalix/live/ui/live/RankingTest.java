/*
 * Tests the rank tab's charm and rich lists against the harness server. Each test signs up a fresh
 * user, and rankTab opens the rank tab, gathers every TabLayout under it into the caller's list,
 * and waits until today's empty charm view shows. The tests then pick period tabs and pages from
 * that list by position, so its order matters. That order is the depth-first order in which
 * collect walks the view tree. The money for a gift comes from a Backstage recharge, and the
 * Backstage balance confirms what the gift cost.
 */
package com.altalix.live.ui.live;

import static com.altalix.live.AppHarness.click;
import static com.altalix.live.AppHarness.texts;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import com.altalix.live.AppHarness;
import com.altalix.live.R;
import com.altalix.live.ui.activity.UserDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Backstage;

/** The charm and rich lists, added up from what users gave anchors. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {
    private AppHarness app;

    @Before
    public void setUp() throws Exception {
        app = new AppHarness().start();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** Nothing given today yet (the list's empty view); all time's users by what they gave. */
    @Test
    public void aNewUserSeesTheCharmAndRichLists() {
        // Filled by rankTab; index 0 and 1 are the first and second TabLayouts met in the tree
        // walk.
        List<TabLayout> periods = new ArrayList<>();
        View rank = rankTab("13900150002", periods);
        AppHarness.tap(rank, "土豪榜");
        // Picks the third tab of the second TabLayout collected; the wait below expects the
        // all-time rich list there.
        periods.get(1).getTabAt(2).select();
        AppHarness.waitUntil(() -> texts(rank).contains("阿杰\n1000\n老王\n100\n"), "the rich list of all time");
    }

    /** Nothing given today, then a gift: today's charm list shows who received it. */
    @Test
    public void todaysFirstGiftShowsOnTheCharmList() {
        List<TabLayout> periods = new ArrayList<>();
        rankTab("13900150003", periods);
        Backstage backstage = new Backstage(app.server);
        // Sixty diamonds, so the gift panel below can show "60钻石" before the send.
        backstage.recharged("13900150003", 60);
        FragmentActivity profile = AppHarness.launch(UserDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserDetailsActivity.class).putExtra("uid", 100002));
        // Waits until the profile has loaded the uid passed in the intent, so the gift button acts
        // for anchor 100002.
        AppHarness.waitUntil(() -> "100002".contentEquals(((TextView) profile.findViewById(R.id.tv_id)).getText()), "the profile");
        click(profile, R.id.iv_send_gift);
        View gifts = AppHarness.waitFor(() -> {
            Fragment dialog = profile.getSupportFragmentManager().findFragmentByTag("gift");
            // Returns null until the "gift" fragment shows both the rose and the 60-diamond
            // balance, which keeps waitFor polling.
            return dialog == null || !texts(dialog.getView()).contains("玫瑰") || !texts(dialog.getView()).contains("60钻石") ? null : dialog.getView();
        }, "the gifts and the balance");
        gifts.findViewById(R.id.tv_send).performClick();
        // 60 down to 50 means the gift cost 10 diamonds.
        AppHarness.waitUntil(() -> backstage.balance("13900150003") == 50, "the gift paid");
        profile.finish();
        // The days pager is looked up from the parent of the first TabLayout collected, and page 0
        // is taken as today.
        ViewPager days = ((View) periods.get(0).getParent()).findViewById(R.id.viewpager);
        View today = ((FragmentPagerAdapter) days.getAdapter()).getItem(0).getView();
        AppHarness.refreshUntil(today, () -> texts(today).contains("婷婷"), "婷婷 on today's charm list");
    }

    /** A new user's rank tab once today's charm list shows empty; its period tabs go into periods. */
    private View rankTab(String mobile, List<TabLayout> periods) {
        Activity main = AppHarness.signUp(app, mobile);
        click(main, R.id.tv_tab_rank);
        View rank = main.findViewById(R.id.dynamic_pagerIndicator).getRootView();
        collect(rank, periods);
        // ll_kong is the list's empty view, shown while nothing has been given today.
        AppHarness.waitUntil(() -> shown(rank, R.id.ll_kong), "today's empty charm list");
        return rank;
    }

    /**
     * Depth-first search that is true once any view with this id is shown; isShown also needs
     * every ancestor visible.
     */
    private static boolean shown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return true;
        }
        // The ViewGroup check sits in the loop condition, so a leaf view runs no iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shown(((ViewGroup) view).getChildAt(i), id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Pre-order walk that stops at each TabLayout without looking inside it, so nested TabLayouts
     * are not added.
     */
    private static void collect(View view, List<TabLayout> found) {
        if (view instanceof TabLayout) {
            found.add((TabLayout) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
