/*
 * Walks a job's 报名 button through signing up, a declined cancel and a confirmed cancel. After each
 * step it checks the button text, the contact number and the application state in the store.
 * Further tests cover an incomplete profile and taps made before the job's details arrive.
 */
package com.dalmeto.kysj.me.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.dalmeto.kysj.R;
import com.dalmeto.kysj.me.info.MeInfoChangeActivity;

import org.junit.Test;

/** Apply for an ordinary job and cancel the application. */
public class ApplyTest extends WorkTestCase {

    @Test
    public void applyAndCancel() throws Exception {
        login("13800000001", "123456");
        MyWorkDetailsActivity d = details(101);
        // The employer's number stays hidden until the user has signed up.
        assertEquals(View.GONE, d.findViewById(R.id.contact_phone).getVisibility());

        click(d, R.id.baoming_layout);
        waitForToast("报名成功");
        waitFor(() -> "取消报名".equals(text(d, R.id.baoming_text)));
        assertEquals("13905350001", text(d, R.id.contact_phone));
        assertEquals("待签约", server.store().application(1, 101).state);

        click(d, R.id.baoming_layout);
        AlertDialog confirm = dialog();
        assertEquals("确认取消报名吗？", message(confirm));
        // Declining the confirmation leaves the application untouched.
        press(confirm, CANCEL);
        assertEquals("待签约", server.store().application(1, 101).state);

        click(d, R.id.baoming_layout);
        press(dialog(), OK);
        waitForToast("取消报名成功");
        // Waits for the progress dialog to close so the button text read next is the updated one.
        waitFor(() -> !d.progressDialog.isShowing());
        assertEquals("我要报名", text(d, R.id.baoming_text));
        assertEquals("已放弃", server.store().application(1, 101).state);
    }

    /** "80002": the message, the profile screen, and the job screen closes; nothing is held. */
    @Test
    public void incompleteProfileIsSentToProfile() throws Exception {
        login("13800000003", "654321");
        // Job 101 is signed up through 报名 and 106 taken through 包办; both get the same answer.
        for (long jobId : new long[] {101, 106}) {
            MyWorkDetailsActivity d = details(jobId);
            click(d, jobId == 101 ? R.id.baoming_layout : R.id.baoban_layout);
            waitForToast("请先完善个人信息");
            assertEquals(MeInfoChangeActivity.class.getName(), waitForStarted(d).getComponent().getClassName());
            assertTrue(d.isFinishing());
        }
        // Neither action left an application or a taken slot in the store.
        assertNull(server.store().application(3, 101));
        assertEquals(0, server.store().job(106).getApplyed());
    }

    /** The job's details failed to come: taps on 报名, the contact and 收藏 do nothing. */
    @Test
    public void tapsBeforeTheJobHasComeDoNothing() throws Exception {
        login("13800000001", "123456");
        failOnce("jobDetail");
        Intent intent = new Intent();
        // The id goes in as a string extra, and failOnce makes the details request fail, so the
        // screen has no job when the taps come.
        intent.putExtra("work_details_id", "101");
        MyWorkDetailsActivity d = launch(MyWorkDetailsActivity.class, intent);
        waitForLoaded();
        click(d, R.id.baoming_layout);
        click(d, R.id.contact_company_layout);
        click(d, R.id.shoucang_layout);
        assertNull(shadowOf(d).getNextStartedActivity());
        assertNull(server.store().application(1, 101));
        assertFalse(server.store().isFavourite(1, 101));
    }
}
