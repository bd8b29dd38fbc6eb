/*
 * Checks what the job details screen shows for jobs in the server's data: an ordinary job reached
 * from the Home list, a full one, an ended one, and package jobs as a stranger and as their holder
 * see them. Each screen is opened with the same two extras the lists send. Every check first waits
 * until the job name is filled, since the fields are set only once the details have come. The
 * holder's view needs a login before its screen is opened.
 */
package com.dalmeto.kysj.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dalmeto.kysj.R;
import com.dalmeto.kysj.main.BrowseTestCase;
import com.dalmeto.kysj.main.MainActivity;
import com.dalmeto.kysj.me.work.MyWorkDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

public class JobDetailsTest extends BrowseTestCase {

    /**
     * Gives the visibility constant of a view, to compare with View.VISIBLE or View.GONE. An id
     * missing from the screen's layout makes findViewById return null, and this then throws a
     * NullPointerException.
     */
    static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /** The details screen of a job, opened as the lists open it, once its details have come. */
    static MyWorkDetailsActivity details(long jobId, String name) throws Exception {
        Intent intent = new Intent();
        // The id goes in as a String, as the lists send it ("104" in JobListsTest), not as a long.
        intent.putExtra("work_details_id", jobId + "");
        intent.putExtra("work_name", name);
        MyWorkDetailsActivity a = launch(MyWorkDetailsActivity.class, intent);
        // Without this wait the asserts would read the empty fields of a screen whose details have
        // not come yet.
        waitFor(() -> text(a, R.id.work_name).length() > 0);
        return a;
    }

    @Test
    public void ordinaryJobFromHomeShowsEveryField() throws Exception {
        MainActivity main = launch(MainActivity.class);
        ListView list = (ListView) main.findViewById(R.id.home_recyclerView);
        waitFor(() -> ids(list).size() > 0);
        // ListView positions count header views first, so the header count is the position of the
        // first job row.
        tapRow(list, list.getHeaderViewsCount());
        // The intent that Home started on the tap is followed to reach the details screen itself.
        MyWorkDetailsActivity a = (MyWorkDetailsActivity) follow(shadowOf(main).getNextStartedActivity());
        waitFor(() -> text(a, R.id.work_name).length() > 0);

        assertEquals("高端酒会礼仪", a.getTitle().toString());
        assertEquals("高端酒会礼仪", text(a, R.id.work_name));
        // The job is dated two days, 2 * 86400 seconds, after the start of the store's current
        // day, so the expected text follows the store clock rather than a fixed date.
        assertEquals(Store.formatDay(Store.dayStart(server.store().now()) + 2 * 86400L), text(a, R.id.work_date));
        assertEquals("17:00~22:00", text(a, R.id.work_time));
        // The salary shows as a decimal, 260.0, with its unit 天 (day) and the pay type 日 (daily)
        // in views of their own.
        assertEquals("260.0", text(a, R.id.work_salary));
        assertEquals("天", text(a, R.id.work_salaryuint));
        assertEquals("日", text(a, R.id.pay_type));
        assertEquals("烟台市芝罘区滨海广场喜来登酒店", text(a, R.id.work_where));
        assertEquals("165-178", text(a, R.id.work_heightlimit));
        // Needed: 0 men, 4 women, 4 in all; none signed up; no "either" quota, so its rows hide.
        assertEquals("0 4 4", text(a, R.id.need_man) + " " + text(a, R.id.need_woman) + " " + text(a, R.id.need_all));
        assertEquals("0 0 0", text(a, R.id.hasman) + " " + text(a, R.id.haswoman) + " " + text(a, R.id.hasall));
        assertEquals(View.GONE, shown(a, R.id.noneed_layout));
        assertEquals(View.GONE, shown(a, R.id.hasNoneed_layout));
        // Five yes/no flags, in the order award, quiz, lodging, meals, training: 否 is no, 是 is
        // yes.
        assertEquals("否 否 否 是 是", text(a, R.id.isAward) + " " + text(a, R.id.isQuiz) + " "
                + text(a, R.id.isProvideStay) + " " + text(a, R.id.isMeal) + " " + text(a, R.id.isCultivate));
        assertEquals("负责酒会迎宾、引导和颁奖礼仪。", text(a, R.id.work_content));
        assertEquals("无", text(a, R.id.specialcontent));
        assertEquals("烟台启航文化传媒有限公司", text(a, R.id.contact_company));
        assertEquals("王经理", text(a, R.id.contact_name));
        // The phone stays hidden until the user signs up.
        assertEquals(View.VISIBLE, shown(a, R.id.contact_xianshiphone));
        assertEquals(View.GONE, shown(a, R.id.contact_phone));
        // The favourite button shows its label 收藏, and neither package layout appears while the
        // ordinary sign-up layout does.
        assertEquals("收藏", text(a, R.id.favorite_text));
        assertEquals(View.GONE, shown(a, R.id.baoban_award_layout));
        assertEquals(View.GONE, shown(a, R.id.baoban_layout));
        assertEquals(View.VISIBLE, shown(a, R.id.baoming_layout));
    }

    @Test
    public void fullAndEndedJobs() throws Exception {
        MyWorkDetailsActivity full = details(102, "周末超市饮料促销");
        // 6 signed up for 5 places: full at ceil(5 * 1.2) = 6.
        assertEquals("已报满", text(full, R.id.baoming_text));
        // A full job's sign-up button reads 已报满 and takes no clicks.
        assertFalse(full.findViewById(R.id.baoming_layout).isClickable());
        // Unlike the first job, 102 has an "either" quota, so those rows show: 6 signed up against
        // 5 needed.
        assertEquals("6 5", text(full, R.id.hasNoneed) + " " + text(full, R.id.noneed));
        assertEquals(View.VISIBLE, shown(full, R.id.noneed_layout));

        MyWorkDetailsActivity ended = details(103, "车展观众");
        // The toast 此兼职已过期 (this job has expired) is already up by the time details() has seen the
        // name filled.
        assertEquals("此兼职已过期", ShadowToast.getTextOfLatestToast());
        // An ended job still shows in full.
        assertEquals("车展观众", text(ended, R.id.work_name));
    }

    @Test
    public void packageJobs() throws Exception {
        // Nobody holds 106 yet: only "take the package", the salary less the award, phone locked.
        MyWorkDetailsActivity free = details(106, "全民包办：校园问卷调研");
        assertEquals("75.0", text(free, R.id.work_salary));
        assertEquals("15.0", text(free, R.id.baoban_award));
        assertEquals(View.VISIBLE, shown(free, R.id.baoban_img));
        assertEquals(View.VISIBLE, shown(free, R.id.baoban_layout));
        // For a package job nobody holds, the package button takes the place of the ordinary
        // sign-up, and there is no remaining time to show.
        assertEquals(View.GONE, shown(free, R.id.baoming_layout));
        assertEquals(View.GONE, shown(free, R.id.baoban_time_layout));
        assertEquals(View.GONE, shown(free, R.id.contact_phone));

        // 107 is held by another user: contact the packager, join with the password, which stays hidden.
        MyWorkDetailsActivity held = details(107, "全民包办：展会派发礼品");
        assertEquals("100.0", text(held, R.id.work_salary));
        // When someone else holds the job, the contact block is relabelled 联系包办 and shows the
        // phone at once, unlike the ordinary job, whose phone waits for a sign-up.
        assertEquals("联系包办", text(held, R.id.contact_company_text));
        assertEquals("13905350001", text(held, R.id.contact_phone));
        assertEquals(View.VISIBLE, shown(held, R.id.baoming_layout));
        assertEquals(View.VISIBLE, shown(held, R.id.baoban_time_layout));
        assertEquals(View.GONE, shown(held, R.id.baoban_pwd_layout));
        assertEquals(View.GONE, shown(held, R.id.baoban_cancle1_layout));

        // Its holder sees the package password, the remaining time and the cancel button.
        login("13800000004", "123456");
        MyWorkDetailsActivity mine = details(107, "全民包办：展会派发礼品");
        // The holder sees the package password and a separate sign-up layout, baoming1_layout, in
        // place of baoming_layout.
        assertEquals("246810", text(mine, R.id.baoban_id));
        assertEquals(View.VISIBLE, shown(mine, R.id.baoban_pwd_layout));
        assertEquals(View.VISIBLE, shown(mine, R.id.baoban_cancle1_layout));
        assertEquals(View.VISIBLE, shown(mine, R.id.baoming1_layout));
        assertEquals(View.GONE, shown(mine, R.id.baoming_layout));
        // The remaining time is filled after the name, so it gets its own wait; any text at all
        // ends the test.
        waitFor(() -> text(mine, R.id.baoban_time).length() > 0);
    }
}
