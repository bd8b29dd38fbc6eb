/*
 * Searches jobs from SearchActivity, opened as a user reaches it, and checks the result list, row
 * taps, blank keywords and empty results. openSearch switches MainActivity to the Jobs tab, taps
 * the WorkFragment's header button, and follows the intent that tap started. Results are compared
 * as id lists in the order they are shown.
 */
package com.dalmeto.kysj.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.dalmeto.kysj.R;
import com.dalmeto.kysj.main.fragment.WorkFragment;
import com.dalmeto.kysj.me.work.MyWorkDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class SearchTest extends BrowseTestCase {

    /** Opens search from the Jobs tab's search button. */
    private SearchActivity openSearch() throws Exception {
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.id_indicator_two);
        // The search button belongs to the fragment's view, so it is found there rather than in
        // the activity.
        fragment(main, WorkFragment.class).getView().findViewById(R.id.headerRightButton).performClick();
        return (SearchActivity) follow(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void keywordFindsJobsOfTheCity() throws Exception {
        SearchActivity search = openSearch();
        ListView list = (ListView) search.findViewById(R.id.search_listview);
        // The keyword still matches with spaces around it.
        type(search, R.id.search_edit, " 礼仪 ");
        click(search, R.id.search_btn);
        // 礼仪 jobs are 104 in 烟台 and 122 in 青岛; the app's city is 烟台.
        waitFor(() -> ids(list).equals(Arrays.asList(104L)));

        tapRow(list, 0);
        Intent details = shadowOf(search).getNextStartedActivity();
        assertEquals(MyWorkDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("104", details.getStringExtra("work_details_id"));
        assertEquals("高端酒会礼仪", details.getStringExtra("work_name"));
    }

    @Test
    public void emptyKeywordIsRefusedAndNoMatchIsTold() throws Exception {
        SearchActivity search = openSearch();
        ListView list = (ListView) search.findViewById(R.id.search_listview);
        type(search, R.id.search_edit, "客服");
        click(search, R.id.search_btn);
        // Two matches come back, 116 before 108.
        waitFor(() -> ids(list).equals(Arrays.asList(116L, 108L)));

        // Blank keyword: a toast, no request, the results stay.
        type(search, R.id.search_edit, "   ");
        click(search, R.id.search_btn);
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        // The latest dialog is still the closed one from the earlier search, which shows no new
        // request began.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, ids(list).size());

        // A keyword that matches nothing empties the list and says so.
        type(search, R.id.search_edit, "宇航员");
        click(search, R.id.search_btn);
        waitForToast("没有找到相关兼职");
        // The earlier two results are cleared, not kept.
        assertEquals(0, ids(list).size());
    }
}
