/*
 * Drives the job details screen through the package flow and checks both the screen and the test
 * server's store. One user takes job 106 and gets a six-character code, and a second user types
 * that code into the sign-up prompt. The give-up tests start from a package set up straight in the
 * store, or from job 107, which user 4 holds with the code 246810 and which user 2 has already
 * joined.
 */
package com.dalmeto.kysj.me.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.dalmeto.kysj.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

/** Take a package (包办) and give it up, join a package with its password. */
public class PackageTest extends WorkTestCase {

    @Test
    public void takePackageAndPartnerJoinsWithPassword() throws Exception {
        login("13800000001", "123456");
        MyWorkDetailsActivity d = details(106);
        // Before job 106 is taken, user 1 sees no sign-up entry on it.
        assertEquals(View.GONE, d.findViewById(R.id.baoming_layout).getVisibility());
        click(d, R.id.baoban_layout);
        waitForToast("包办成功,请记住您的包办邀请码");
        waitFor(() -> d.findViewById(R.id.baoban_pwd_layout).getVisibility() == View.VISIBLE);
        String password = text(d, R.id.baoban_id);
        assertEquals(6, password.length());
        // The code on screen must equal the one the store saved for the job, because that is the
        // value the partner types below.
        assertEquals(password, server.store().job(106).getPartnerPassword());
        assertEquals(1, server.store().job(106).getApplyed());

        login("13800000002", "123456");
        MyWorkDetailsActivity p = details(106);
        // Seen by another user, the job offers contact with the holder and keeps the code hidden.
        assertEquals("联系包办", text(p, R.id.contact_company_text));
        assertEquals(View.GONE, p.findViewById(R.id.baoban_pwd_layout).getVisibility());
        click(p, R.id.baoming_layout);
        AlertDialog ask = dialog();
        assertEquals("请输入包办口令：", title(ask));
        typeInto(ask, password);
        press(ask, OK);
        waitForToast("报名成功");
        waitFor(() -> "取消报名".equals(text(p, R.id.baoming_text)));
        assertEquals("待签约", server.store().application(2, 106).state);
    }

    @Test
    public void emptyOrWrongPasswordRefused() throws Exception {
        login("13800000001", "123456");
        MyWorkDetailsActivity d = details(107);
        click(d, R.id.baoming_layout);
        // An empty field is refused first, before any code is compared; the retry then uses a code
        // that differs from 107's 246810.
        press(dialog(), OK);
        waitForToast("口令不能为空");
        click(d, R.id.baoming_layout);
        typeInto(dialog(), "111111");
        press(dialog(), OK);
        waitForToast("包办口令错误");
        assertNull(server.store().application(1, 107));
    }

    @Test
    public void giveUpPackage() throws Exception {
        Store store = server.store();
        // The package is taken straight in the store, so user 1 starts as holder with applyed at
        // 1.
        store.takePackage(store.account(1), store.job(106));
        login("13800000001", "123456");
        MyWorkDetailsActivity d = details(106);
        click(d, R.id.baoban_cancle1_layout);
        AlertDialog confirm = dialog();
        assertEquals("确认取消包办吗？", message(confirm));
        press(confirm, CANCEL);
        assertEquals(1, store.job(106).getApplyed());

        click(d, R.id.baoban_cancle1_layout);
        press(dialog(), OK);
        waitForToast("取消包办成功");
        // Giving up shows the take entry again, hides the code and drops applyed from 1 to 0.
        waitFor(() -> d.findViewById(R.id.baoban_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, d.findViewById(R.id.baoban_pwd_layout).getVisibility());
        assertEquals(0, store.job(106).getApplyed());
    }

    /** User 4 holds 107, which user 2 has joined; then user 4 signs up too. */
    @Test
    public void giveUpRefusedWhileSignedUp() throws Exception {
        login("13800000004", "123456");
        MyWorkDetailsActivity d = details(107);
        assertEquals("246810", text(d, R.id.baoban_id));
        click(d, R.id.baoban_cancle1_layout);
        press(dialog(), OK);
        waitForToast("已有人报名，不能取消包办");

        click(d, R.id.baoming1_layout);
        waitForToast("报名成功");
        waitFor(() -> "取消报名".equals(text(d, R.id.baoming1_text)));
        // The latest dialog is kept so the test can show that the second refusal opens no
        // confirmation dialog, only a toast.
        Dialog before = ShadowDialog.getLatestDialog();
        click(d, R.id.baoban_cancle1_layout);
        waitForToast("请先取消报名后再取消包办");
        assertSame(before, ShadowDialog.getLatestDialog());
        assertEquals(4, server.store().job(107).getApplyed());
        assertEquals("待签约", server.store().application(4, 107).state);
    }
}
