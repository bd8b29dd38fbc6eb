/*
 * Tests the enrolment screen for job 107, reached from the held job's row. Its waiting tab
 * approves and rejects applicants one at a time or as a checked batch, and its signed tab releases
 * partners. Each action is checked both on screen and in the store's application states.
 * Rejections go through a dialog that confirm answers; approvals do not. Helpers read and seed job
 * 107's applications directly in the test server's store. openEnrolment may be called again on the
 * same 我的包办 screen to see reloaded lists.
 */
package com.dalmeto.kysj.me.baoban;

import static com.dalmeto.kysj.me.baoban.MyPackagesTest.applicants;
import static com.dalmeto.kysj.me.baoban.MyPackagesTest.openMyPackages;
import static com.dalmeto.kysj.me.baoban.MyPackagesTest.row;
import static com.dalmeto.kysj.me.baoban.MyPackagesTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bririmex.model.user.SignInOutRs;
import com.dalmeto.kysj.AppTestCase;
import com.dalmeto.kysj.R;

import org.junit.Test;

import backend.Store;

/**
 * A row's 报名管理: approving and rejecting the applicants of the held job 107 (seeded with user
 * 2, 李雪, waiting).
 */
public class EnrolmentTest extends AppTestCase {

    /**
     * Waits for the held job's only running row, taps its enrolment button and follows the intent
     * it started.
     */
    private EnrollAdminActivity openEnrolment(MyBaobanActivity my) throws Exception {
        ListView running = list(fragment(my, BaobanSignFragment.class));
        waitFor(() -> rows(running) == 1);
        row(running, 0).findViewById(R.id.check_baoming).performClick();
        return (EnrollAdminActivity) follow(shadowOf(my).getNextStartedActivity());
    }

    /**
     * Reads the user's application state for job 107 straight from the store, as the server sees
     * it.
     */
    private String state(long userId) {
        return server.store().application(userId, 107).state;
    }

    private void apply(long userId) {
        server.store().apply(server.store().account(userId), server.store().job(107));
    }

    /** Checks the latest dialog's message and presses its 确定. */
    private static void confirm(String message) {
        assertEquals(message, message(dialog()));
        press(dialog(), OK);
    }

    /**
     * Searches only the fragment's own layout, so an id that also appears in another tab cannot be
     * clicked by mistake.
     */
    private static void click(Fragment fragment, int id) {
        click(fragment.getView().findViewById(id));
    }

    @Test
    public void holderApprovesOneApplicantAndRejectsAnotherAfterConfirming() throws Exception {
        // User 1 applies beside the seeded user 2, giving two waiting rows with user 2 first.
        apply(1);
        MyBaobanActivity my = openMyPackages();
        EnrollAdminActivity admin = openEnrolment(my);
        ListView waiting = list(fragment(admin, UnSignFragment.class));
        waitFor(() -> rows(waiting) == 2);
        assertEquals("李雪", text(row(waiting, 0), R.id.sign_name));
        assertEquals("张伟", text(row(waiting, 1), R.id.sign_name));

        // Approving a single row needs no confirmation, unlike the rejection below.
        row(waiting, 0).findViewById(R.id.apply).performClick();
        waitForToast("已同意1人");
        waitFor(() -> rows(waiting) == 1);
        assertEquals("已签约", state(2));

        row(waiting, 0).findViewById(R.id.ban).performClick();
        confirm("确定拒绝吗？");
        waitForToast("已拒绝1人");
        waitFor(() -> rows(waiting) == 0);
        assertEquals("未通过", state(1));

        // Opening the screen again loads fresh lists, where only the approved applicant is signed,
        // with the phone number shown.
        ListView signed = list(fragment(openEnrolment(my), SignFragment.class));
        waitFor(() -> rows(signed) == 1);
        View row = row(signed, 0);
        assertEquals("李雪", text(row, R.id.sign_name));
        assertEquals("13800000002", text(row, R.id.sign_phone));
    }

    @Test
    public void batchRejectsTheCheckedOneAndApprovesAllWithTheCount() throws Exception {
        // With the seeded applicant this makes 17 waiting rows.
        applicants(server.store(), 16, "待签约");
        UnSignFragment tab = fragment(openEnrolment(openMyPackages()), UnSignFragment.class);
        ListView waiting = list(tab);
        TextView count = (TextView) tab.getView().findViewById(R.id.checked_num);
        waitFor(() -> rows(waiting) == 17);

        ((CheckBox) row(waiting, 0).findViewById(R.id.checkbox_unsign)).setChecked(true);
        // The count text follows the checkboxes at once, without idling the looper.
        assertEquals("1人", count.getText().toString());
        // pass_unsign is the batch reject here: it asks for confirmation and rejects the one
        // checked row.
        click(tab, R.id.pass_unsign);
        confirm("确定拒绝吗？");
        waitForToast("已拒绝1人");
        waitFor(() -> rows(waiting) == 16);
        // Rejecting clears the selection, so the count drops back to 0人.
        assertEquals("0人", count.getText().toString());
        assertEquals("未通过", state(2));

        // check_all checks the 16 remaining rows. Unchecking the first leaves 15, and approving
        // those leaves only that first row, 同学1.
        click(tab, R.id.check_all);
        assertEquals("16人", count.getText().toString());
        ((CheckBox) row(waiting, 0).findViewById(R.id.checkbox_unsign)).setChecked(false);
        assertEquals("15人", count.getText().toString());
        click(tab, R.id.sign_unsign);
        waitForToast("已同意15人");
        waitFor(() -> rows(waiting) == 1);
        assertEquals(15, server.store().applicationsOfJob(107, "已签约").size());
        assertEquals("同学1", text(row(waiting, 0), R.id.sign_name));
    }

    @Test
    public void emptySelectionIsRefusedForApprovalAndRejection() throws Exception {
        apply(1);
        UnSignFragment tab = fragment(openEnrolment(openMyPackages()), UnSignFragment.class);
        ListView waiting = list(tab);
        waitFor(() -> rows(waiting) == 2);

        // Neither batch button sends anything with no row checked. Rejection still shows its
        // confirmation before the refusal, and both states stay 待签约.
        click(tab, R.id.sign_unsign);
        waitForToast("请先勾选用户");
        click(tab, R.id.pass_unsign);
        confirm("确定拒绝吗？");
        waitForToast("请先勾选用户");
        assertEquals("待签约", state(2));
        assertEquals("待签约", state(1));
    }

    @Test
    public void signedPartnerIsReleasedAfterConfirming() throws Exception {
        Store store = server.store();
        store.setApplicationState(store.application(2, 107), "已签约");
        SignFragment tab = fragment(openEnrolment(openMyPackages()), SignFragment.class);
        ListView signed = list(tab);
        waitFor(() -> rows(signed) == 1);

        // A signed row's pass button releases that partner after its own confirmation, moving the
        // application to 已释放.
        row(signed, 0).findViewById(R.id.pass).performClick();
        confirm("确定拒绝兼职者吗？");
        waitForToast("已拒绝1人");
        waitFor(() -> rows(signed) == 0);
        assertEquals("已释放", state(2));
    }

    /**
     * Drawables loaded from the same resource share a ConstantState, so comparing states tells the
     * default avatar from a downloaded face.
     */
    private static Drawable.ConstantState face(View row) {
        return ((ImageView) row.findViewById(R.id.sign_image)).getDrawable().getConstantState();
    }

    @Test
    public void reusedRowsShowTheirOwnFaceAndKeepTheirOwnCheck() throws Exception {
        apply(1);
        // Only user 2 gets a face image; user 1 and the 16 new applicants keep the default avatar.
        server.store().account(2).profile.setFaceUrl(server.store().url("images/ad1.png"));
        applicants(server.store(), 16, "待签约");
        UnSignFragment tab = fragment(openEnrolment(openMyPackages()), UnSignFragment.class);
        ListView waiting = list(tab);
        TextView count = (TextView) tab.getView().findViewById(R.id.checked_num);
        Drawable.ConstantState avatar = tab.getResources().getDrawable(R.drawable.ic_avatar_default).getConstantState();
        // The 18 rows are user 2, user 1 and the 16 new applicants.
        waitFor(() -> rows(waiting) == 18);
        assertEquals(avatar, face(row(waiting, 1)));
        // The face loads after the row is first shown, so the test waits for the default to be
        // replaced.
        waitFor(() -> face(row(waiting, 0)) != avatar);

        // 李雪 approved: 张伟, who has no face, moves up into her row
        row(waiting, 0).findViewById(R.id.apply).performClick();
        waitForToast("已同意1人");
        waitFor(() -> rows(waiting) == 17);
        assertEquals("张伟", text(row(waiting, 0), R.id.sign_name));
        // The row view that showed the loaded face must show the default again for a user without
        // one.
        assertEquals(avatar, face(row(waiting, 0)));

        // his row, checked, scrolls off and is reused for a row further down
        View first = row(waiting, 0);
        ((CheckBox) first.findViewById(R.id.checkbox_unsign)).setChecked(true);
        assertEquals("1人", count.getText().toString());
        // Layout must settle before scrolling, or the row height and visible positions read here
        // would be stale.
        waitFor(() -> !waiting.isLayoutRequested());
        // Scrolling one and a half rows moves the checked row off screen so that its view can be
        // reused further down.
        waiting.scrollListBy(first.getHeight() * 3 / 2);
        waitFor(() -> !waiting.isLayoutRequested());
        assertNotEquals(0, waiting.getFirstVisiblePosition());
        // The check belongs to the item, not the view: after reuse the count is still one and item
        // 0 still reports checked.
        assertEquals("1人", count.getText().toString());
        assertTrue(((SignInOutRs) waiting.getAdapter().getItem(0)).isChecked());
    }
}
