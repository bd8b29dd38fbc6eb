/*
 * Checks the 我的兼职 screen, whose three tab fragments each load their own list of the user's
 * applications: 已签约 for signed, 待签约 for pending, 全部 for all. Applications are put straight into
 * the store before the screen opens. Each list pages by fifteen through the more text in its
 * footer. Resuming the screen reloads 待签约 from its first page.
 */
package com.dalmeto.kysj.me.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.dalmeto.kysj.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.Store;

/** My part-time jobs: Me → 我的兼职, three tabs by state, paged. */
public class MyWorkTest extends WorkTestCase {

    @Test
    public void myJobsByState() throws Exception {
        Store store = server.store();
        // Adds a pending application for 101; the signed job shown in the tabs already belongs to
        // account 1 in the store's data.
        store.apply(store.account(1), store.job(101));
        login("13800000001", "123456");
        MyWorkActivity w = (MyWorkActivity) open(meTab(), R.id.jianzhi_layout);
        assertEquals("我的兼职", w.getSupportActionBar().getTitle());
        TabLayout tabs = (TabLayout) w.findViewById(R.id.main_tabs);
        assertEquals("已签约", tabs.getTabAt(0).getText());
        assertEquals("待签约", tabs.getTabAt(1).getText());
        assertEquals("全部", tabs.getTabAt(2).getText());

        // the three tabs load on their own
        waitFor(() -> titles(list(w, WorkAllFragment.class)).size() == 2
                && titles(list(w, WorkSignFragment.class)).size() == 1
                && titles(list(w, WorkUnSignFragment.class)).size() == 1);
        assertEquals(Arrays.asList("商场客服兼职"), titles(list(w, WorkSignFragment.class)));
        assertEquals(Arrays.asList("万达广场新店开业发单"), titles(list(w, WorkUnSignFragment.class)));
        assertEquals(Arrays.asList("万达广场新店开业发单", "商场客服兼职"), titles(list(w, WorkAllFragment.class)));

        // a tap on the footer row, beside its (now hidden) "more" text, opens nothing
        for (Class<? extends Fragment> tab : Arrays.asList(WorkSignFragment.class, WorkUnSignFragment.class, WorkAllFragment.class)) {
            ListView list = list(w, tab);
            tapRow(list, list.getAdapter().getCount() - 1);
            assertNull(shadowOf(w).getNextStartedActivity());
        }
    }

    /**
     * Fifteen a page; the footer loads the next page and goes once there is no more. A failed
     * load-more leaves the "more" text for a retry, which asks for the same page again. Back from a
     * job (the screen resumes), 待签约 starts again at its first page.
     */
    @Test
    public void pagedByFifteen() throws Exception {
        Store store = server.store();
        // 13 jobs plus 4 give 17 pending applications; with the signed one already held, 全部 has
        // 18.
        for (long id = 109; id <= 121; id++) {
            store.apply(store.account(1), store.job(id));
        }
        for (long id : new long[] {101, 102, 104, 105}) {
            store.apply(store.account(1), store.job(id));
        }
        login("13800000001", "123456");
        ActivityController<MyWorkActivity> screen = Robolectric.buildActivity(MyWorkActivity.class).setup();
        MyWorkActivity w = screen.get();
        waitFor(() -> titles(list(w, WorkSignFragment.class)).size() == 1
                && titles(list(w, WorkUnSignFragment.class)).size() == 15
                && titles(list(w, WorkAllFragment.class)).size() == 15);
        for (Class<? extends Fragment> tab : Arrays.asList(WorkUnSignFragment.class, WorkAllFragment.class)) {
            ListView list = list(w, tab);
            View more = footer(list);
            assertEquals(View.VISIBLE, more.getVisibility());
            // Clears the toast from the previous tab so waitForToast sees only this tab's failure.
            ShadowToast.reset();
            failOnce("myPartTimeJob");
            more.performClick();
            waitForToast("数据读取失败，请重试");
            assertEquals(View.VISIBLE, more.getVisibility());
            more.performClick();
            // The second page holds the rest: 2 more of 17 pending, or 3 more of 18 in 全部; the
            // footer then hides since nothing is left.
            int all = tab == WorkAllFragment.class ? 18 : 17;
            waitFor(() -> titles(list).size() == all);
            assertEquals(View.GONE, more.getVisibility());
        }

        ListView unsigned = list(w, WorkUnSignFragment.class);
        String first = titles(unsigned).get(0);
        // Pausing and resuming, as when coming back from a job, makes 待签约 reload from page one: 15
        // rows, the same first title, and its footer visible again.
        screen.pause().resume();
        waitFor(() -> titles(unsigned).size() == 15 && first.equals(titles(unsigned).get(0)));
        assertEquals(View.VISIBLE, footer(unsigned).getVisibility());
    }

    /** 已签约 too asks for the same page again after a failed load-more. */
    @Test
    public void signedTabAsksForTheSamePageAgainAfterAFailedLoadMore() throws Exception {
        Store store = server.store();
        // 16 signed (108 in the data file)
        for (long id = 109; id <= 121; id++) {
            // Each application is moved straight to 已签约, making a first page of 15 and a second of
            // 1.
            store.setApplicationState(store.apply(store.account(1), store.job(id)), "已签约");
        }
        for (long id : new long[] {102, 104}) {
            store.setApplicationState(store.apply(store.account(1), store.job(id)), "已签约");
        }
        login("13800000001", "123456");
        MyWorkActivity w = (MyWorkActivity) open(meTab(), R.id.jianzhi_layout);
        waitFor(() -> titles(list(w, WorkSignFragment.class)).size() == 15
                && titles(list(w, WorkAllFragment.class)).size() == 15);
        ListView list = list(w, WorkSignFragment.class);
        View more = footer(list);
        failOnce("myPartTimeJob");
        more.performClick();
        waitForToast("数据读取失败，请重试");
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        // The count reaches 16 only if the retry asked for page two again.
        waitFor(() -> titles(list).size() == 16);
    }

    private static ListView list(MyWorkActivity w, Class<? extends Fragment> tab) {
        return list(fragment(w, tab));
    }

    /** The list's "more" footer. */
    private static View footer(ListView list) {
        // A ListView with a footer wraps its adapter in a HeaderViewListAdapter, whose last
        // position returns the footer view itself.
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        return adapter.getView(adapter.getCount() - 1, null, list).findViewById(R.id.text_more);
    }
}
