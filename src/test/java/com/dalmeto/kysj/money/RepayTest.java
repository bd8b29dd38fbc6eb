/*
 * Tests the repay screen reached from the wallet, mostly as user 4, whose seeded record owes 100
 * plus a charge of 1 and whose balance starts at 120. The repay button opens a dialog of pay ways.
 * Paying from the balance settles the record at once, while Alipay goes through Pingpp and a
 * result screen whose outcome follows the result that MoneyTestCase resets. Each test checks the
 * screen first and then the store's record, pay orders and account figures.
 */
package com.dalmeto.kysj.money;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.bririmex.model.user.SalaryPrePay;
import com.dalmeto.kysj.R;
import com.pingplusplus.android.Pingpp;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

public class RepayTest extends MoneyTestCase {

    /** Wallet → 还款, with the owed record of user 4 (100 + charge 1) loaded. */
    private static RePayActivity openRepay() throws Exception {
        RePayActivity repay = (RePayActivity) open(openWallet(), R.id.inmoney_layout);
        waitForLoaded();
        return repay;
    }

    /** Taps 还款 and then one of the pay-way buttons of its dialog. */
    private static Button payWay(RePayActivity repay, int buttonId) {
        // The pay-way dialog must already be the latest dialog right after the tap, since the
        // button is looked up in it without waiting.
        click(repay, R.id.repay_submit);
        Dialog ways = ShadowDialog.getLatestDialog();
        return (Button) ways.findViewById(buttonId);
    }

    private SalaryPrePay owed() {
        // The first record in the store, which these tests treat as user 4's owed record.
        return server.store().prePays.get(0);
    }

    @Test
    public void repayByBalanceSettlesTheDebt() throws Exception {
        login("13800000004", "123456");
        RePayActivity repay = openRepay();
        assertEquals("101.0", text(repay, R.id.repay_total));
        click(payWay(repay, R.id.pay_type_yue));
        waitForToast("还款成功");
        waitFor(() -> repay.findViewById(R.id.no_record).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, repay.findViewById(R.id.record_layout).getVisibility());

        Store.Account a = account("13800000004");
        // Paying 101 from 120 leaves 19, clears the arrear and marks the record 完结.
        assertEquals(19f, a.profile.getBalance(), 0.001);
        assertEquals(0f, a.profile.getArrear(), 0.001);
        assertEquals("完结", owed().getStatex());
        MoneyActivity wallet = openWallet();
        assertEquals("19.0", text(wallet, R.id.money_text));
        // Once nothing is owed, the wallet hides the debt row.
        assertEquals(View.GONE, wallet.findViewById(R.id.borrow_layout).getVisibility());
    }

    @Test
    public void aRepaidRecordIsForgottenAndANewOneShowsAgain() throws Exception {
        login("13800000004", "123456");
        RePayActivity repay = openRepay();
        click(payWay(repay, R.id.pay_type_yue));
        waitForToast("还款成功");
        waitFor(() -> repay.findViewById(R.id.no_record).getVisibility() == View.VISIBLE);
        click(payWay(repay, R.id.pay_type_zhifubao));
        // With no record left, the Alipay way is refused with a toast and no order is made.
        assertEquals("您暂未有预付记录，无须还款", ShadowToast.getTextOfLatestToast());

        // A new record is issued while the screen is in the background.
        SalaryPrePay next = new SalaryPrePay();
        next.setId(900);
        next.setUserId(account("13800000004").id);
        next.setMoney_all(50f);
        next.setStatex("已发放");
        server.store().prePays.add(next);
        // Pausing and resuming makes the screen load again, which picks up record 900 and shows
        // its money_all of 50 as the total.
        getInstrumentation().callActivityOnPause(repay);
        getInstrumentation().callActivityOnResume(repay);
        waitFor(() -> "50.0".equals(text(repay, R.id.repay_total)));
        assertEquals(View.GONE, repay.findViewById(R.id.no_record).getVisibility());
        assertEquals(View.VISIBLE, repay.findViewById(R.id.record_layout).getVisibility());
        // Neither the refused Alipay tap nor the reload created a pay order.
        assertTrue(server.store().payOrders.isEmpty());
    }

    @Test
    public void balanceMustCoverTheRecordAndItsCharge() throws Exception {
        login("13800000004", "123456");
        Store.Account a = account("13800000004");
        // 99 is one short of the 101 owed, so the balance way is labelled as insufficient.
        a.profile.setBalance(99f);
        RePayActivity repay = openRepay();
        Button balance = payWay(repay, R.id.pay_type_yue);
        Dialog ways = ShadowDialog.getLatestDialog();
        assertEquals("余额支付(余额不足)", balance.getText().toString());
        click(balance);
        // Tapping the balance way then does nothing visible: the same dialog stays the latest one
        // and stays open.
        assertSame(ways, ShadowDialog.getLatestDialog());
        assertTrue(ways.isShowing());
    }

    @Test
    public void withoutARecordThereIsNothingToRepay() throws Exception {
        login("13800000001", "123456");
        // User 1 has no record, so the screen shows its empty state from the start.
        RePayActivity repay = openRepay();
        assertEquals(View.VISIBLE, repay.findViewById(R.id.no_record).getVisibility());
        click(payWay(repay, R.id.pay_type_zhifubao));
        assertEquals("您暂未有预付记录，无须还款", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().payOrders.isEmpty());
    }

    @Test
    public void repayByAlipayIsUnpaidWhenThePaymentIsCancelled() throws Exception {
        login("13800000004", "123456");
        RePayActivity repay = openRepay();
        click(payWay(repay, R.id.pay_type_zhifubao));
        // The Alipay way starts the result screen, which is launched from the captured intent.
        // With the reset cancel result, it shows the cancelled-payment dialog.
        PayResultActivity result = (PayResultActivity) follow(waitForStarted(repay));
        press(waitForDialog("您已取消支付！"), OK);
        assertTrue(result.isFinishing());
        assertEquals("您已取消支付", text(result, R.id.pay_result_text));
        assertEquals(View.VISIBLE, result.findViewById(R.id.pay_again_btn).getVisibility());

        // A cancelled order leaves the record issued and the arrear at 101.
        assertEquals("取消", server.store().payOrders.get(0).state);
        assertEquals("已发放", owed().getStatex());
        assertEquals(101f, account("13800000004").profile.getArrear(), 0.001);

        click(result, R.id.pay_again_btn);
        // Paying again on the same order is refused, and the retry button disappears.
        waitFor(() -> "该订单您已取消支付，请返回重试".equals(text(result, R.id.pay_result_text)));
        assertEquals(View.GONE, result.findViewById(R.id.pay_again_btn).getVisibility());
    }

    @Test
    public void repayByAlipaySettlesTheDebtWhenThePaymentSucceeds() throws Exception {
        login("13800000004", "123456");
        Pingpp.setStandInResult("success");
        RePayActivity repay = openRepay();
        click(payWay(repay, R.id.pay_type_zhifubao));
        PayResultActivity result = (PayResultActivity) follow(waitForStarted(repay));
        waitForToast("支付成功");
        assertEquals("恭喜您，支付成功!", text(result, R.id.pay_result_text));

        assertEquals("已支付", server.store().payOrders.get(0).state);
        assertEquals("完结", owed().getStatex());
        Store.Account a = account("13800000004");
        assertEquals(0f, a.profile.getArrear(), 0.001);
        // The debt is paid from outside the wallet, so the balance stays at 120 while the arrear
        // drops to 0.
        assertEquals(120f, a.profile.getBalance(), 0.001);
    }
}
