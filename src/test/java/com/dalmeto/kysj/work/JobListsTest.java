/*
 * Checks the high-salary and package lists opened from Home. Each first shows 15 jobs and then
 * gets the other 2, either from the "more" footer or by pulling up, after which the footer text is
 * gone. Rows open the details screen with the job id, while the footer row opens nothing. A page
 * that fails is asked for again by the next tap on "more".
 */
package com.dalmeto.kysj.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dalmeto.kysj.R;
import com.dalmeto.kysj.main.BrowseTestCase;
import com.dalmeto.kysj.main.MainActivity;
import com.dalmeto.kysj.me.work.MyWorkDetailsActivity;
import com.dalmeto.kysj.widget.refresh.RefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;


public class JobListsTest extends BrowseTestCase {

    /** Opens a list from its entry on the Home tab. */
    private static Activity fromHome(int entry) throws Exception {
        // A new Home screen is launched for every list opened.
        return open(launch(MainActivity.class), entry);
    }

    @Test
    public void highSalaryListPagesByTheFooter() throws Exception {
        // With the jobs added here the list holds 17: a first page of 15, then 2 more fetched by
        // the footer.
        addJobs(104, 14);
        Activity screen = fromHome(R.id.high_salary_layout);
        ListView list = list(screen);
        waitFor(() -> rows(list).size() == 15);
        assertEquals("高薪日结", ((HighSalaryWorkActivity) screen).getSupportActionBar().getTitle());
        View more = screen.findViewById(R.id.text_more);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        waitFor(() -> rows(list).size() == 17);
        assertEquals(View.GONE, more.getVisibility());
        // Every row loaded, from both pages, is paid daily (日) and tagged 高薪 (high salary).
        assertTrue(rows(list).stream().allMatch(j -> "日".equals(j.getPayType()) && j.getTag().contains("高薪")));

        tapRow(list, 0);
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyWorkDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Row 0 is job 104, and its id is sent as a String extra.
        assertEquals("104", details.getStringExtra("work_details_id"));
    }

    @Test
    public void packageListPagesByPullingUp() throws Exception {
        addJobs(106, 15);
        Activity screen = fromHome(R.id.all_package_layout);
        ListView list = list(screen);
        waitFor(() -> rows(list).size() == 15);
        assertEquals("全民包办", ((BaobanWorkActivity) screen).getSupportActionBar().getTitle());
        // This list takes its next page by pulling up its RefreshLayout rather than by a footer
        // tap.
        pullUp((RefreshLayout) screen.findViewById(R.id.high_work_swiperefresh), list);
        waitFor(() -> rows(list).size() == 17);
        assertEquals(View.GONE, screen.findViewById(R.id.text_more).getVisibility());
        // No row is an ordinary job, type 普.
        assertTrue(rows(list).stream().noneMatch(j -> "普".equals(j.getJobType())));
    }

    @Test
    public void footerTapOpensNothingAndAFailedPageIsAskedForAgain() throws Exception {
        addJobs(104, 14);
        addJobs(106, 15);
        for (int entry : new int[] {R.id.high_salary_layout, R.id.all_package_layout}) {
            // Cleared each round, so that the second list's wait for the failure toast cannot be
            // met by the first list's toast.
            ShadowToast.reset();
            Activity screen = fromHome(entry);
            ListView list = list(screen);
            waitFor(() -> rows(list).size() == 15);
            // The last adapter position is the footer, which starts no activity.
            tapRow(list, list.getAdapter().getCount() - 1);
            assertNull(shadowOf(screen).getNextStartedActivity());

            // Each list asks its own endpoint, so the failure is set on the one this list calls.
            failOnce(entry == R.id.high_salary_layout ? "jobQueryOfGX" : "jobQueryOfBx");
            View more = screen.findViewById(R.id.text_more);
            more.performClick();
            waitForToast("数据读取失败，请重试");
            // After the failure toast the "more" text stays, and the next tap loads the rest,
            // bringing the rows to 17.
            assertEquals(View.VISIBLE, more.getVisibility());
            more.performClick();
            waitFor(() -> rows(list).size() == 17);
        }
    }
}
