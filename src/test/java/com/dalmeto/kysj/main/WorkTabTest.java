/*
 * Drives the Jobs tab's DropDownMenu filters, paging, pull gestures and row views against the test
 * backend. openJobsTab must run first: it sets main, menu and list, which every helper reads. It
 * then waits for the first page and for the job and area filter lists. The helpers reach the
 * menu's parts by child position: tab i sits at an even index of child 0, and its popup sits at
 * the same index i inside the menu's content view. Results are compared as id lists in the order
 * shown.
 */
package com.dalmeto.kysj.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmeto.kysj.R;
import com.dalmeto.kysj.me.work.MyWorkDetailsActivity;
import com.dalmeto.kysj.widget.DropDownMenu;
import com.dalmeto.kysj.widget.refresh.RefreshLayout;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class WorkTabTest extends BrowseTestCase {

    /**
     * Set by openJobsTab and read by all the helpers.
     */
    private MainActivity main;
    private DropDownMenu menu;
    private ListView list;

    /** Opens the Jobs tab and waits for its first page and its filter lists. */
    private void openJobsTab() throws Exception {
        main = launch(MainActivity.class);
        click(main, R.id.id_indicator_two);
        menu = (DropDownMenu) main.findViewById(R.id.dropDownMenu);
        list = (ListView) main.findViewById(R.id.hao_recycleview);
        // Popups 0 and 2 get their options from the backend, so picks on them must wait until
        // those lists are filled.
        waitFor(() -> rows(list).size() > 0 && ((ListView) popup(0)).getAdapter().getCount() > 0
                && ((ListView) popup(2)).getAdapter().getCount() > 0);
    }

    private View tabView(int i) {
        // One other view sits between each pair of tabs, as the three children made for two titles
        // in menuMadeInCodeSetsUp show, so tab i is child 2*i.
        return ((ViewGroup) menu.getChildAt(0)).getChildAt(2 * i);
    }

    private String tabText(int i) {
        return ((TextView) tabView(i)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T popup(int i) {
        ViewGroup content = (ViewGroup) menu.getChildAt(2);
        // The popups are the children of the content view's third child, in tab order.
        return (T) ((ViewGroup) content.getChildAt(2)).getChildAt(i);
    }

    /** Opens filter tab i and picks the entry with the given label, as the user taps it. */
    private void pick(int i, String label) {
        // The tab is opened first, as a user would do before picking.
        tabView(i).performClick();
        ListView options = popup(i);
        for (int p = 0; p < options.getAdapter().getCount(); p++) {
            // A fresh view is made for each option to read its label, and the click is performed
            // with that view, using the position as the id.
            View option = options.getAdapter().getView(p, null, options);
            if (label.equals(((TextView) option.findViewById(R.id.text)).getText().toString())) {
                options.performItemClick(option, p, p);
                return;
            }
        }
        // Fails at once when the label is not offered, instead of waiting on a list that never
        // changes.
        throw new AssertionError("no option " + label);
    }

    private boolean refreshing() {
        return ((RefreshLayout) main.findViewById(R.id.work_swiperefresh)).isRefreshing();
    }

    @Test
    public void filtersNarrowTheJobs() throws Exception {
        openJobsTab();
        // The four filters, in the order of the tab bar.
        assertEquals(Arrays.asList("职位", "时间", "区域", "排序"),
                Arrays.asList(tabText(0), tabText(1), tabText(2), tabText(3)));

        pick(0, "服务生");
        // This job type gives three jobs, in the list's default order.
        waitFor(() -> ids(list).equals(Arrays.asList(117L, 111L, 121L)));
        assertEquals("服务生", tabText(0));

        pick(2, "芝罘区");
        // The district is added to the job type, so only two of those three remain.
        waitFor(() -> ids(list).equals(Arrays.asList(111L, 121L)));
        assertEquals("芝罘区", tabText(2));

        // "不限" clears the job type and sets the tab title back to 职位; the district still narrows
        // the list to six.
        pick(0, "不限");
        waitFor(() -> ids(list).size() == 6);
        assertEquals("职位", tabText(0));

        pick(3, "最热门");
        // The hottest sort reorders the same six jobs.
        waitFor(() -> ids(list).equals(Arrays.asList(104L, 101L, 108L, 111L, 115L, 121L)));
        assertEquals("最热门", tabText(3));
        pick(3, "不限");
        // Clearing the sort brings back the default order, with 101 first.
        waitFor(() -> ids(list).get(0) == 101L);
        assertEquals("排序", tabText(3));

        // Dates: only job 108 runs today.
        pick(2, "不限");
        // With no filter left, the list holds the first page of 15.
        waitFor(() -> ids(list).size() == 15);
        tabView(1).performClick();
        View dates = popup(1);
        // Date cells are found by a tag in yyyy-MM-dd form, so today's cell follows the current
        // date. The filter applies only on confirm.
        dates.findViewWithTag(new SimpleDateFormat("yyyy-MM-dd").format(new Date())).performClick();
        dates.findViewById(R.id.dp_confim).performClick();
        waitFor(() -> ids(list).equals(Arrays.asList(108L)));

        tapRow(list, 0);
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(MyWorkDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("108", details.getStringExtra("work_details_id"));
        assertEquals("商场客服兼职", details.getStringExtra("work_name"));
    }

    @Test
    public void pagesEndWhenTheServerHasNoMore() throws Exception {
        openJobsTab();
        // 21 published jobs in 烟台: 15, then 6 more by the footer, and the footer goes.
        assertEquals(15, rows(list).size());
        TextView more = (TextView) main.findViewById(R.id.text_more);
        assertEquals(View.VISIBLE, more.getVisibility());
        // A tap on the footer row, beside its text, opens nothing.
        tapRow(list, list.getAdapter().getCount() - 1);
        assertNull(shadowOf(main).getNextStartedActivity());
        // A failed load-more shows its text again and asks for the same page the next time.
        failOnce("queryTabJob");
        more.performClick();
        waitForToast("数据读取失败，请重试");
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        waitFor(() -> rows(list).size() == 21);
        assertEquals(View.GONE, more.getVisibility());
        // Nothing from 青岛, and the ended job comes last.
        assertTrue(rows(list).stream().allMatch(j -> j.getCityId() == 4));
        // Index 20 is the 21st and last row, which is the ended job.
        assertEquals(103L, rows(list).get(20).getJobId());

        // Pull-to-refresh starts again from page 1; pulling up at the end loads page 2.
        pullDown((RefreshLayout) main.findViewById(R.id.work_swiperefresh));
        // The refresh drops back to page 1's 15 rows; the spinner must stop before pulling up.
        waitFor(() -> rows(list).size() == 15 && !refreshing());
        pullUp((RefreshLayout) main.findViewById(R.id.work_swiperefresh), list);
        waitFor(() -> rows(list).size() == 21);
        // So does a filter change once the last page was reached.
        pick(3, "最热门");
        waitFor(() -> rows(list).size() == 15);
        pullUp((RefreshLayout) main.findViewById(R.id.work_swiperefresh), list);
        waitFor(() -> rows(list).size() == 21);
    }

    @Test
    public void rowsMarkEndedFullAndPackageJobs() throws Exception {
        openJobsTab();
        // The second page holds the ended job 103, so it is loaded first.
        main.findViewById(R.id.text_more).performClick();
        waitFor(() -> rows(list).size() == 21);
        assertEquals(View.VISIBLE, row(103).findViewById(R.id.outdate).getVisibility());
        assertEquals(View.GONE, row(101).findViewById(R.id.outdate).getVisibility());
        assertEquals(View.VISIBLE, row(102).findViewById(R.id.layout_work_has_all).getVisibility());
        assertEquals(View.GONE, row(101).findViewById(R.id.layout_work_has_all).getVisibility());
        // A package job shows its badge and the salary less the packager's award.
        View pkg = row(106);
        assertEquals(View.VISIBLE, pkg.findViewById(R.id.work_baoban).getVisibility());
        // The package job's salary shows the reduced amount next to a normal job's 80.0.
        assertEquals("75.0", ((TextView) pkg.findViewById(R.id.work_salary)).getText().toString());
        assertEquals("80.0", ((TextView) row(101).findViewById(R.id.work_salary)).getText().toString());
    }

    @Test
    public void recycledFullRowLosesItsBadge() throws Exception {
        // With job 101's needed number at zero, its row must still show no full badge.
        server.store().job(101).setNeedNum(0);
        openJobsTab();
        View full = row(102);
        assertEquals(View.VISIBLE, full.findViewById(R.id.layout_work_has_all).getVisibility());
        // Passing the full row as convertView makes the adapter reuse it for job 101, so a badge
        // left over from job 102 would show.
        View reused = list.getAdapter().getView(ids(list).indexOf(101L), full, list);
        assertEquals(View.GONE, reused.findViewById(R.id.layout_work_has_all).getVisibility());
    }

    @Test
    public void menuMadeInCodeSetsUp() {
        main = launch(MainActivity.class);
        DropDownMenu made = new DropDownMenu(main);
        // Built in code rather than inflated, two titles give three children in the tab bar.
        made.setupMenu(Arrays.asList("职位", "时间"), Arrays.asList(new View(main), new View(main)), new View(main));
        assertEquals(3, ((ViewGroup) made.getChildAt(0)).getChildCount());
    }

    /** The row view the list's adapter makes for a job. */
    private View row(long jobId) {
        // The position comes from ids, which matches the adapter's positions only when the list
        // has no header items.
        return list.getAdapter().getView(ids(list).indexOf(jobId), null, list);
    }
}
