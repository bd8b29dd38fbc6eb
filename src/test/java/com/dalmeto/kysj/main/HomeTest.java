/*
 * Checks MainActivity's home tab against the test backend: the recommended list, pull-to-refresh,
 * the banner ads and the entry buttons. Each test launches MainActivity and waits for the list's
 * first load. It then changes the store or makes a gesture, and reads the next started intent from
 * Robolectric's shadow. Positions in the list count its header views, so a tap on the first job
 * uses getHeaderViewsCount.
 */
package com.dalmeto.kysj.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.bririmex.model.job.Job;
import com.dalmeto.kysj.R;
import com.dalmeto.kysj.auth.LoginActivity;
import com.dalmeto.kysj.me.work.MyWorkDetailsActivity;
import com.dalmeto.kysj.money.SalaryPayActivity;
import com.dalmeto.kysj.widget.imageindicator.SlideShowView;
import com.dalmeto.kysj.work.BaobanWorkActivity;
import com.dalmeto.kysj.work.HighSalaryWorkActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class HomeTest extends BrowseTestCase {

    @Test
    public void recommendedJobsRefreshAndOpenTheirDetails() throws Exception {
        MainActivity main = launch(MainActivity.class);
        ListView list = (ListView) main.findViewById(R.id.home_recyclerView);
        // The list fills asynchronously, so the test waits until at least one Job row appears.
        waitFor(() -> rows(list).size() > 0);
        // The open jobs of the app's city (烟台), most viewed first, ten of them.
        List<Job> jobs = rows(list);
        assertEquals(10, jobs.size());
        assertEquals("高端酒会礼仪", jobs.get(0).getName());
        assertEquals("烟台", ((TextView) main.findViewById(R.id.location_city)).getText().toString());

        // Pull to refresh reads the list again.
        server.store().job(121).setHit(999);
        pullDown((SwipeRefreshLayout) main.findViewById(R.id.home_refresh_layout));
        waitFor(() -> rows(list).get(0).getJobId() == 121);

        // The first job row sits after the headers. The intent carries the job id as a string,
        // together with the job name.
        tapRow(list, list.getHeaderViewsCount());
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(MyWorkDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("121", details.getStringExtra("work_details_id"));
        assertEquals("快餐店小时工", details.getStringExtra("work_name"));
    }

    @Test
    public void bannerRowTapOpensNothing() throws Exception {
        MainActivity main = launch(MainActivity.class);
        ListView list = (ListView) main.findViewById(R.id.home_recyclerView);
        waitFor(() -> rows(list).size() > 0);
        // Position 0 is the banner header, which is not a Job, so no screen starts.
        tapRow(list, 0);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void refreshWithNothingToRecommendKeepsTheRowsShown() throws Exception {
        MainActivity main = launch(MainActivity.class);
        ListView list = (ListView) main.findViewById(R.id.home_recyclerView);
        waitFor(() -> rows(list).size() > 0);
        List<Long> shown = ids(list);

        // With nothing left to recommend, a refresh keeps the rows already shown.
        for (Job j : server.store().jobs.values()) {
            // Every job gets an end time sixty units before the store's now, so the recommendation
            // query finds nothing.
            j.setEndDateTime(server.store().now() - 60);
        }
        pullDown((SwipeRefreshLayout) main.findViewById(R.id.home_refresh_layout));
        // The rows do not change, so the end of the refresh is detected by the spinner stopping
        // instead.
        waitFor(() -> !((SwipeRefreshLayout) main.findViewById(R.id.home_refresh_layout)).isRefreshing());
        assertEquals(shown, ids(list));
    }

    @Test
    public void bannerAndEntries() throws Exception {
        MainActivity main = launch(MainActivity.class);
        SlideShowView banner = (SlideShowView) main.findViewById(R.id.home_slideshowView);
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        // Two ads of 烟台 and one of every city.
        waitFor(() -> pages.getAdapter().getCount() == 3);
        // Runs the main thread's pending work, such as setting up the pager's pages, before a page
        // is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // A tap on the second ad opens that ad's own page, not its picture.
        pages.getChildAt(1).performClick();
        // follow turns the started intent into the running AdActivity, so its WebView can be
        // inspected.
        AdActivity page = (AdActivity) follow(shadowOf(main).getNextStartedActivity());
        WebView web = (WebView) page.findViewById(R.id.ad_webView);
        // The URL is the article page for ad id 2, which shows the tap used the ad's link rather
        // than its image.
        assertEquals("http://127.0.0.1:8090/kysj/web/h5/article.action?id=2", shadowOf(web).getLastLoadedUrl());

        click(main, R.id.high_salary_layout);
        assertEquals(HighSalaryWorkActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.all_package_layout);
        assertEquals(BaobanWorkActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.train_activity_layout);
        // A feature that is not open only shows a toast and starts no screen.
        assertEquals("该功能暂未开放，敬请期待", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // Salary pre-pay asks for login first, and opens once logged in.
        click(main, R.id.salary_pay_layout);
        // Without a session, the tap starts LoginActivity instead of the salary screen.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        login("13800000001", "123456");
        click(main, R.id.salary_pay_layout);
        assertEquals(SalaryPayActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
