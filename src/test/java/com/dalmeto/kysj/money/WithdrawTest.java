/*
 * Tests the withdrawal screen reached from the wallet. Amounts are validated on the tap, before
 * any request is sent. A valid amount is taken off the balance at once and listed in the finance
 * details. Without an Alipay account the apply button stays off until the account is set and the
 * screen resumes.
 */
package com.dalmeto.kysj.money;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmeto.kysj.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

public class WithdrawTest extends MoneyTestCase {

    @Test
    public void withdrawalIsAppliedForAndShowsInBalanceAndDetails() throws Exception {
        login("13800000001", "123456");
        ExtractMoneyActivity extract = (ExtractMoneyActivity) open(openWallet(), R.id.outmoney);
        waitForLoaded();
        assertEquals("350.5", text(extract, R.id.level_money));
        type(extract, R.id.extract_money, "50.5");
        click(extract, R.id.outmoney_apply);
        AlertDialog done = waitForDialog("提现申请已提交，50.5元将在审核后转入您的支付宝账户13800000001");
        press(done, OK);
        assertTrue(extract.isFinishing());

        Store.Account a = account("13800000001");
        // 350.5 minus the 50.5 withdrawn leaves 300.
        assertEquals(300f, a.profile.getBalance(), 0.001);

        MoneyActivity wallet = openWallet();
        assertEquals("300.0", text(wallet, R.id.money_text));
        MoneyDetailsActivity details = (MoneyDetailsActivity) open(wallet, R.id.money_detail_layout);
        ListView list = (ListView) details.findViewById(R.id.money_detail_recycleview);
        // The withdrawal joins user 1's two earlier records, newest first, and shows as a negative
        // amount.
        waitFor(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 3);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("提现", ((TextView) row.findViewById(R.id.money_type)).getText().toString());
        assertEquals("-50.5", ((TextView) row.findViewById(R.id.money_num)).getText().toString());
    }

    @Test
    public void amountIsCheckedBeforeAnythingIsSent() throws Exception {
        login("13800000001", "123456");
        ExtractMoneyActivity extract = (ExtractMoneyActivity) open(openWallet(), R.id.outmoney);
        waitForLoaded();
        // Each case is refused by a toast: empty, zero, 350.6 (which is 0.1 above the 350.5
        // balance), and text that is not a number.
        String[][] cases = {{"", "请输入提现额度"}, {"0", "请输入正确的提现额度"}, {"350.6", "你的余额不足，请重新填写提现额度"},
                {"abc", "请填写正确的提现金额"}};
        for (String[] c : cases) {
            type(extract, R.id.extract_money, c[0]);
            click(extract, R.id.outmoney_apply);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // None of the refused amounts touched the balance.
        assertEquals(350.5f, account("13800000001").profile.getBalance(), 0.001);

        // The whole balance may go.
        ((CheckBox) extract.findViewById(R.id.money_checkbox)).setChecked(true);
        // The checkbox fills in the whole balance, which is accepted and brings the balance to 0.
        assertEquals("350.5", text(extract, R.id.extract_money));
        click(extract, R.id.outmoney_apply);
        waitForDialog("提现申请已提交，350.5元将在审核后转入您的支付宝账户13800000001");
        assertEquals(0f, account("13800000001").profile.getBalance(), 0.001);
    }

    @Test
    public void withoutAlipayAccountApplyStaysOffAndTheDialogLeadsToTheAccountScreen() throws Exception {
        login("13800000002", "123456");
        // A balance of 80 is set so that the missing account, not an empty balance, is what keeps
        // apply off.
        account("13800000002").profile.setBalance(80f);
        ExtractMoneyActivity extract = (ExtractMoneyActivity) open(openWallet(), R.id.outmoney);
        AlertDialog ask = waitForDialog("您的支付宝信息还未设置，是否前往设置？");
        assertFalse(extract.findViewById(R.id.outmoney_apply).isEnabled());
        press(ask, OK);
        assertEquals(AlipayInfoActivity.class.getName(),
                shadowOf(extract).getNextStartedActivity().getComponent().getClassName());
        assertFalse(extract.isFinishing());

        // The account is set there; back on this screen, apply works again.
        AlipayInfoActivity info = launch(AlipayInfoActivity.class);
        waitForLoaded();
        type(info, R.id.alipay, "lixue@example.com");
        type(info, R.id.alipay_name, "李雪");
        click(info, R.id.alipay_info_submit);
        press(waitForDialog("确定填写无误？"), OK);
        waitForToast("保存成功");
        // Pausing and resuming makes the screen check the account again, and apply is now enabled.
        getInstrumentation().callActivityOnPause(extract);
        getInstrumentation().callActivityOnResume(extract);
        waitForLoaded();
        assertTrue(extract.findViewById(R.id.outmoney_apply).isEnabled());
    }
}
