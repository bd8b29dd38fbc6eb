/*
 * Tests the attendance screen reached from the held job's row in 我的包办. It checks that the screen
 * lists job 107's signed partners with today's sign-in and sign-out times, and that a refresh
 * drops a released partner. It also checks that the list pages on and retries the same page after
 * a failed load-more. Each test seeds the backend store, opens the screen through openAttendance
 * and waits on the row count before reading rows.
 */
package com.dalmeto.kysj.me.baoban;

import static com.dalmeto.kysj.me.baoban.MyPackagesTest.applicants;
import static com.dalmeto.kysj.me.baoban.MyPackagesTest.openMyPackages;
import static com.dalmeto.kysj.me.baoban.MyPackagesTest.row;
import static com.dalmeto.kysj.me.baoban.MyPackagesTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bririmex.model.user.SignInOutRs;
import com.dalmeto.kysj.AppTestCase;
import com.dalmeto.kysj.R;
import com.dalmeto.kysj.widget.refresh.RefreshLayout;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import backend.Store;

/**
 * A row's 考勤: today's sign-in and sign-out of the signed partners of job 107.
 */
public class AttendanceTest extends AppTestCase {

    /**
     * Goes through 我的包办 as a user does: it waits for the single running job's row, taps its
     * attendance button and follows the intent that started.
     */
    private QianDaoActivity openAttendance() throws Exception {
        MyBaobanActivity my = openMyPackages();
        ListView running = list(fragment(my, BaobanSignFragment.class));
        waitFor(() -> rows(running) == 1);
        row(running, 0).findViewById(R.id.check_qiandao).performClick();
        return (QianDaoActivity) follow(shadowOf(my).getNextStartedActivity());
    }

    @Test
    public void attendanceListsEachSignedPartnerWithSignInAndSignOutTimesOnTheTwentyFourHourClock() throws Exception {
        Store store = server.store();
        // User 2's seeded application and a new one from user 1 both become signed, so two
        // partners are listed.
        store.setApplicationState(store.application(2, 107), "已签约");
        store.setApplicationState(store.apply(store.account(1), store.job(107)), "已签约");
        long today = Store.dayStart(store.now());
        // Only user 2 gets an attendance record for today's date here; user 1 has none, so his row
        // stays blank.
        Store.Attendance day = store.attendance(2, 107, Store.formatDay(today), true);
        // Times are seconds past the day's start: 14*3600 + 5*60 reads 14:05:00, and 18*3600 +
        // 30*60 + 15 reads 18:30:15.
        day.rollCallTime = today + 14 * 3600 + 5 * 60;
        day.signoutTime = today + 18 * 3600 + 30 * 60 + 15;

        QianDaoActivity activity = openAttendance();
        ListView list = list(activity);
        waitFor(() -> rows(list) == 2);
        // Afternoon times on the 24-hour clock.
        View signedIn = row(list, 0);
        assertEquals("小雪", text(signedIn, R.id.sign_name));
        assertEquals("14:05:00", text(signedIn, R.id.sign_time));
        assertEquals("18:30:15", text(signedIn, R.id.out_time));
        View absent = row(list, 1);
        assertEquals("小伟", text(absent, R.id.sign_name));
        assertEquals("", text(absent, R.id.sign_time));
        assertEquals("", text(absent, R.id.out_time));

        // 小雪 is released: after a refresh 小伟 alone shows, in the row that showed her times
        store.setApplicationState(store.application(2, 107), "已释放");
        // A pull reloads the list; the row view that showed user 2's times is reused and must show
        // blanks for user 1.
        pullDown((RefreshLayout) activity.findViewById(R.id.high_work_swiperefresh));
        waitFor(() -> rows(list) == 1);
        View row = row(list, 0);
        assertEquals("小伟", text(row, R.id.sign_name));
        assertEquals("", text(row, R.id.sign_time));
        assertEquals("", text(row, R.id.out_time));
    }

    @Test
    public void noSignedPartnerSaysNoRecords() throws Exception {
        QianDaoActivity activity = openAttendance();
        // With no signed partner the screen only toasts, and its list stays empty.
        waitForToast("暂无考勤记录");
        assertEquals(0, rows(list(activity)));
    }

    @Test
    public void loadMoreBringsTheNextPageOfPartnersAgainAfterAFailure() throws Exception {
        applicants(server.store(), 16, "已签约");
        QianDaoActivity activity = openAttendance();
        ListView list = list(activity);
        TextView more = (TextView) activity.findViewById(R.id.text_more);
        // A page holds 15 partners, so with 16 signed the load-more text stays visible.
        waitFor(() -> rows(list) == 15);
        assertEquals(View.VISIBLE, more.getVisibility());

        // A failed load-more shows its text again and asks for the same page the next time.
        failOnce("baoQueryPartner");
        more.performClick();
        waitForToast("数据读取失败，请重试");
        waitFor(() -> more.getVisibility() == View.VISIBLE);
        more.performClick();
        waitFor(() -> rows(list) == 16);
        assertEquals(View.GONE, more.getVisibility());
        // Sixteen distinct user ids show that the retried page added the 16th partner rather than
        // repeating one from the first page.
        Set<Long> partners = new HashSet<Long>();
        for (int i = 0; i < 16; i++) {
            partners.add(((SignInOutRs) list.getAdapter().getItem(i)).getUserId());
        }
        assertEquals(16, partners.size());
    }
}
