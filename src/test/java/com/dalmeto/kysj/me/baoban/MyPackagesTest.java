/*
 * Tests the 我的包办 screen of a package holder, and provides helpers the attendance and enrolment
 * tests reuse. The helpers log in as the holder and open the screen, count rows without the
 * footer, get a laid-out row and seed applicants. The tests check that the held job shows in both
 * tabs and opens details, enrolment and attendance with its id. They also check that each tab
 * pages on its own after a failure, with ended jobs left out of the running tab only.
 */
package com.dalmeto.kysj.me.baoban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bririmex.model.job.Job;
import com.dalmeto.kysj.AppTestCase;
import com.dalmeto.kysj.R;
import com.dalmeto.kysj.me.work.MyWorkDetailsActivity;

import org.junit.Test;

import backend.Store;

/**
 * Me → 我的包办: the 进行中 and 全部 tabs of the jobs whose package the user holds.
 */
public class MyPackagesTest extends AppTestCase {

    /** Logs in the holder of job 107 and opens 我的包办 from the Me tab. */
    static MyBaobanActivity openMyPackages() throws Exception {
        login("13800000004", "123456");
        return (MyBaobanActivity) open(meTab(), R.id.baoban_layout);
    }

    /** Rows, without the footer. */
    static int rows(ListView list) {
        // Once a footer is added the adapter counts it, so it is subtracted: 15 jobs plus the
        // footer give a count of 16 and 15 rows.
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    /** The row on screen, once the list has been laid out. */
    static View row(ListView list, int position) throws Exception {
        // Children are only the visible rows, indexed from the first visible position. The wait
        // covers the row being attached and any pending layout: position 3 with first visible 2
        // needs at least 2 children.
        waitFor(() -> list.getChildCount() > position - list.getFirstVisiblePosition()
                && !list.isLayoutRequested());
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /**
     * n new users (同学1..n) apply for job 107, its places raised to hold them, and are left in
     * the given state.
     */
    static void applicants(Store store, int n, String state) {
        Job job = store.job(107);
        job.setNeedNum(job.getNeedNum() + n);
        for (int i = 1; i <= n; i++) {
            // Each account's mobile is 13900000000 plus i, so the n accounts are distinct from one
            // another.
            Store.Account a = store.createAccount(String.valueOf(13900000000L + i), "123456", null);
            a.profile.setNickName("同学" + i);
            store.setApplicationState(store.apply(a, job), state);
        }
    }

    /** The holder takes n more package jobs, copies of job 106. */
    private void takePackages(int n) {
        Store store = server.store();
        for (int i = 0; i < n; i++) {
            // Each copy of job 106 gets its own id from 900 up and is put in the store's job map
            // before the holder takes it; n = 16 gives ids 900 to 915.
            Job job = store.copy(store.job(106), Job.class);
            job.setJobId(900 + i);
            store.jobs.put(job.getJobId(), job);
            store.takePackage(store.account(4), job);
        }
    }

    @Test
    public void myPackagesListTheHeldJobAndOpenItsDetailsEnrolmentAndAttendance() throws Exception {
        MyBaobanActivity activity = openMyPackages();
        ListView running = list(fragment(activity, BaobanSignFragment.class));
        ListView all = list(fragment(activity, BaobanAllFragment.class));
        // The held job appears once in each tab.
        waitFor(() -> rows(running) == 1 && rows(all) == 1);

        View row = row(running, 0);
        assertEquals("全民包办：展会派发礼品", text(row, R.id.work_title));
        assertEquals("246810", text(row, R.id.baoban_pwd));
        assertEquals("100.0", text(row, R.id.work_salary));
        assertEquals("全民包办：展会派发礼品", text(row(all, 0), R.id.work_title));

        nextTap();
        running.performItemClick(row, 0, 0);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyWorkDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Each screen opened gets the job id as a string under work_details_id.
        assertEquals("107", details.getStringExtra("work_details_id"));

        row.findViewById(R.id.check_baoming).performClick();
        Intent enrol = shadowOf(activity).getNextStartedActivity();
        assertEquals(EnrollAdminActivity.class.getName(), enrol.getComponent().getClassName());
        assertEquals("107", enrol.getStringExtra("work_details_id"));

        row.findViewById(R.id.check_qiandao).performClick();
        Intent attendance = shadowOf(activity).getNextStartedActivity();
        assertEquals(QianDaoActivity.class.getName(), attendance.getComponent().getClassName());
        assertEquals("107", attendance.getStringExtra("work_details_id"));
    }

    @Test
    public void runningTabLeavesOutEndedJobsAndBothTabsPageAgainAfterAFailure() throws Exception {
        // With job 107 the holder has 17 jobs. Job 900 then ends an hour ago, so the running tab
        // should reach 16 and the all tab 17, each loaded 15 at a time.
        takePackages(16);
        Job ended = server.store().job(900);
        ended.setEndDateTime(server.store().now() - 3600);
        MyBaobanActivity activity = openMyPackages();
        BaobanSignFragment runningTab = fragment(activity, BaobanSignFragment.class);
        BaobanAllFragment allTab = fragment(activity, BaobanAllFragment.class);
        ListView running = list(runningTab);
        ListView all = list(allTab);
        waitFor(() -> rows(running) == 15 && rows(all) == 15);
        // a tap on the footer row, beside its "more" text, opens nothing
        tapRow(running, running.getAdapter().getCount() - 1);
        tapRow(all, all.getAdapter().getCount() - 1);
        assertNull(shadowOf(activity).getNextStartedActivity());

        TextView moreRunning = (TextView) runningTab.getView().findViewById(R.id.text_more);
        TextView moreAll = (TextView) allTab.getView().findViewById(R.id.text_more);
        assertEquals(View.VISIBLE, moreRunning.getVisibility());
        // a failed load-more leaves the "more" text for a retry, which asks for the same page again
        failOnce("myBaoJobs");
        moreRunning.performClick();
        waitForToast("数据读取失败，请重试");
        waitFor(() -> moreRunning.getVisibility() == View.VISIBLE);
        failOnce("myBaoJobs");
        moreAll.performClick();
        waitFor(() -> moreAll.getVisibility() == View.VISIBLE);
        // The retries load each tab's second page, which completes the lists and hides both more
        // texts.
        moreRunning.performClick();
        moreAll.performClick();
        waitFor(() -> rows(running) == 16 && rows(all) == 17);
        assertEquals(View.GONE, moreRunning.getVisibility());
        assertEquals(View.GONE, moreAll.getVisibility());
        boolean endedShown = false;
        // Job 900 must appear in the all tab and never among the running tab's 16 rows; i >= 16
        // skips the running adapter's footer position.
        for (int i = 0; i < 17; i++) {
            endedShown |= ((Job) all.getAdapter().getItem(i)).getJobId() == 900;
            assertTrue(i >= 16 || ((Job) running.getAdapter().getItem(i)).getJobId() != 900);
        }
        assertTrue(endedShown);
    }
}
