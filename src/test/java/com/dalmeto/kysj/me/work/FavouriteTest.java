/*
 * Follows a job's favourite toggle from the home list through the details screen into the Me tab's
 * favourites list. After each change it checks the label, the toast and the store's favourite set.
 * Paging of the favourites list and its footer row are covered too. So is the login screen that
 * logged-out users get from each job action.
 */
package com.dalmeto.kysj.me.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.bririmex.model.job.Job;
import com.dalmeto.kysj.R;
import com.dalmeto.kysj.auth.LoginActivity;
import com.dalmeto.kysj.main.MainActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import backend.Store;

/** Favourite / un-favourite a job, my favourites, and the login gate of the job actions. */
public class FavouriteTest extends WorkTestCase {

    @Test
    public void favouriteFromHomeAndListInMyFavourites() throws Exception {
        login("13800000001", "123456");
        MainActivity main = main();
        ListView home = (ListView) main.findViewById(R.id.home_recyclerView);
        waitFor(() -> titles(home).contains("万达广场新店开业发单"));
        // performItemClick counts the list's header views, so the title's index among the data
        // rows is shifted by them.
        int position = titles(home).indexOf("万达广场新店开业发单") + home.getHeaderViewsCount();
        nextTap();
        home.performItemClick(null, position, home.getItemIdAtPosition(position));
        MyWorkDetailsActivity d = (MyWorkDetailsActivity) follow(waitForStarted(main));
        waitFor(() -> "万达广场新店开业发单".equals(text(d, R.id.work_name)));
        assertEquals("收藏", text(d, R.id.favorite_text));

        click(d, R.id.shoucang_layout);
        waitForToast("收藏成功");
        assertEquals("已收藏", text(d, R.id.favorite_text));
        assertTrue(server.store().isFavourite(1, 101));

        // A fresh favourites screen, so the list reflects the store at this point.
        Activity favourites = open(meTab(), R.id.shoucang_layout);
        ListView list = (ListView) favourites.findViewById(R.id.high_work_recycleview);
        waitFor(() -> titles(list).size() == 1);
        assertEquals(Arrays.asList("万达广场新店开业发单"), titles(list));

        // Toggling again on the still-open details screen removes the favourite.
        click(d, R.id.shoucang_layout);
        waitForToast("取消收藏成功");
        assertEquals("收藏", text(d, R.id.favorite_text));
        assertFalse(server.store().isFavourite(1, 101));
        Activity again = open(meTab(), R.id.shoucang_layout);
        ListView empty = (ListView) again.findViewById(R.id.high_work_recycleview);
        // The hidden more text marks the load as done, so the empty list is final and not still
        // loading.
        waitFor(() -> again.findViewById(R.id.text_more).getVisibility() == View.GONE);
        assertEquals(Collections.emptyList(), titles(empty));
    }

    /** A page of favourites that failed to load comes with the next load-more; the footer row opens nothing. */
    @Test
    public void failedLoadMoreAsksForTheSamePageAndFooterRowOpensNothing() throws Exception {
        Store store = server.store();
        for (int i = 0; i < 20; i++) {
            // Twenty copies of job 101 with fresh ids, all favourited by user 1, make two pages:
            // 15, then 5.
            Job j = store.copy(store.job(101), Job.class);
            j.setJobId(store.nextId());
            store.jobs.put(j.getJobId(), j);
            store.toggleFavourite(1, j.getJobId());
        }
        login("13800000001", "123456");
        Activity favourites = open(meTab(), R.id.shoucang_layout);
        ListView list = list(favourites);
        waitFor(() -> titles(list).size() == 15);
        // The adapter's last row is the footer; tapping it must start nothing.
        tapRow(list, list.getAdapter().getCount() - 1);
        assertNull(shadowOf(favourites).getNextStartedActivity());

        failOnce("myCollectJobs");
        click(favourites, R.id.text_more);
        waitForToast("数据读取失败，请重试");
        // The retry asks for the failed page again; had the page number moved on, 20 would not be
        // reached.
        click(favourites, R.id.text_more);
        waitFor(() -> titles(list).size() == 20);
    }

    /** Logged out, the job's actions open the login screen. */
    @Test
    public void loggedOutActionsOpenLogin() throws Exception {
        // No login in this test, so each action goes to the login screen instead of acting.
        MyWorkDetailsActivity d = details(101);
        for (int id : new int[] {R.id.shoucang_layout, R.id.baoming_layout, R.id.contact_company_layout}) {
            click(d, id);
            assertEquals(LoginActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        }
        MyWorkDetailsActivity p = details(106);
        click(p, R.id.baoban_layout);
        assertEquals(LoginActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
        // No favourite was recorded for the logged-out taps.
        assertTrue(server.store().favourites.isEmpty());

        assertEquals(LoginActivity.class, open(meTab(), R.id.shoucang_layout).getClass());
    }
}
