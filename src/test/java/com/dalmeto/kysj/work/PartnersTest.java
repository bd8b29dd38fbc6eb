/*
 * Checks the partners screen of a job, reached from its details screen through the signed-up
 * count. It covers paging with the "more" footer and a retry after a failed page, the toast for a
 * job nobody has joined, and a reused row losing the last partner's photo. Accounts created and
 * signed up through the server's store give each test the partners it needs.
 */
package com.dalmeto.kysj.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.bririmex.model.job.Job;
import com.bririmex.model.user.SignInOutRs;
import com.dalmeto.kysj.R;
import com.dalmeto.kysj.main.BrowseTestCase;
import com.dalmeto.kysj.me.work.MyPartnerActivity;
import com.dalmeto.kysj.me.work.MyWorkDetailsActivity;

import org.junit.Test;

import backend.Store;

import java.util.ArrayList;
import java.util.List;

public class PartnersTest extends BrowseTestCase {

    /** Opens the partners of a job from its details screen ("已报名"). */
    private MyPartnerActivity partners(long jobId, String name) throws Exception {
        // Builds on JobDetailsTest.details, so the details have come before the signed-up view is
        // clicked; the job id must be passed on as a String.
        MyWorkDetailsActivity details = JobDetailsTest.details(jobId, name);
        click(details, R.id.haspeople);
        Intent intent = shadowOf(details).getNextStartedActivity();
        assertEquals(jobId + "", intent.getStringExtra("work_details_id"));
        return (MyPartnerActivity) follow(intent);
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Only SignInOutRs items count, so any other item the adapter holds is skipped and the
            // size is the number of partners.
            if (list.getAdapter().getItem(i) instanceof SignInOutRs) {
                names.add(((SignInOutRs) list.getAdapter().getItem(i)).getNickName());
            }
        }
        return names;
    }

    @Test
    public void partnersArePagedByTheFooterAgainAfterAFailure() throws Exception {
        // 小伟 signed up for 108 in the data file; 16 more sign up now.
        Job job = server.store().job(108);
        for (int i = 0; i < 16; i++) {
            // The mobiles run from 13900001000 to 13900001015. With the partner from the data file
            // that makes 17: a page of 15 and a page of 2.
            server.store().apply(server.store().createAccount("1390000" + (1000 + i), "123456", null), job);
        }
        MyPartnerActivity screen = partners(108, "商场客服兼职");
        ListView list = (ListView) screen.findViewById(R.id.high_work_recycleview);
        waitFor(() -> names(list).size() == 15);
        View more = screen.findViewById(R.id.text_more);
        assertEquals(View.VISIBLE, more.getVisibility());
        // A failed load-more leaves the "more" text for a retry, which asks for the same page again.
        failOnce("partnerList");
        more.performClick();
        waitForToast("数据读取失败，请重试");
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        waitFor(() -> names(list).size() == 17);
        assertEquals(View.GONE, more.getVisibility());
        assertTrue(names(list).contains("小伟"));
        // A created account's nickname is its mobile, as this assertion reads it, so this is the
        // last account created above.
        assertTrue(names(list).contains("13900001015"));
    }

    @Test
    public void noOneYet() throws Exception {
        MyPartnerActivity screen = partners(101, "万达广场新店开业发单");
        // Job 101 has nobody signed up: the screen toasts 暂时无人报名 (nobody yet) and lists no
        // partner.
        waitForToast("暂时无人报名");
        assertEquals(0, names((ListView) screen.findViewById(R.id.high_work_recycleview)).size());
    }

    /** A row reused for a partner without a photo shows the default face, not the last one's photo. */
    @Test
    public void reusedRowShowsTheDefaultFace() throws Exception {
        Store store = server.store();
        // Account 1 gets a photo served by the server, while the account created next has none,
        // which makes two partners.
        store.account(1).profile.setFaceUrl(store.url("images/ad1.png"));
        store.apply(store.createAccount("13900002000", "123456", null), store.job(108));
        MyPartnerActivity screen = partners(108, "商场客服兼职");
        ListView list = (ListView) screen.findViewById(R.id.high_work_recycleview);
        waitFor(() -> names(list).size() == 2);
        int withPhoto = names(list).indexOf("小伟");
        // A null convertView makes the adapter build a new row.
        View row = list.getAdapter().getView(withPhoto, null, list);
        ImageView face = (ImageView) row.findViewById(R.id.partner_img);
        // Waits until the photo has replaced the default face in that row.
        waitFor(() -> shadowOf(face.getDrawable()).getCreatedFromResId() != R.drawable.ic_avatar_default);
        // 1 - withPhoto is the other position (0 and 1 swap). Passing the same row makes the
        // adapter reuse it for the partner without a photo.
        list.getAdapter().getView(1 - withPhoto, row, list);
        assertEquals(R.drawable.ic_avatar_default, shadowOf(face.getDrawable()).getCreatedFromResId());
    }
}
