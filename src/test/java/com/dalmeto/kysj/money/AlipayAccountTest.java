/*
 * Exercises the Alipay account screen, reached from the wallet as user 2, whose account starts
 * empty. Saving needs both fields and a confirmation. Only after OK does the screen finish and the
 * store hold the values, which the reopened screen then shows and which enable the withdrawal
 * button.
 */
package com.dalmeto.kysj.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalmeto.kysj.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AlipayAccountTest extends MoneyTestCase {

    @Test
    public void accountIsSetAfterConfirmShowsAgainAndUnlocksWithdrawing() throws Exception {
        login("13800000002", "123456");
        MoneyActivity wallet = openWallet();
        AlipayInfoActivity screen = (AlipayInfoActivity) open(wallet, R.id.alipay_layout);
        waitForLoaded();
        assertEquals("", text(screen, R.id.alipay));
        type(screen, R.id.alipay, "lixue@example.com");
        type(screen, R.id.alipay_name, "李雪");
        click(screen, R.id.alipay_info_submit);
        press(waitForDialog("确定填写无误？"), OK);
        waitForToast("保存成功");
        assertTrue(screen.isFinishing());
        assertEquals("lixue@example.com", account("13800000002").profile.getAlipay());
        assertEquals("李雪", account("13800000002").profile.getAlipayName());

        screen = (AlipayInfoActivity) open(wallet, R.id.alipay_layout);
        waitForLoaded();
        assertEquals("lixue@example.com", text(screen, R.id.alipay));
        assertEquals("李雪", text(screen, R.id.alipay_name));

        // With an account now set, the withdrawal screen's apply button is enabled, the opposite
        // of the unset case in WithdrawTest.
        ExtractMoneyActivity extract = (ExtractMoneyActivity) open(wallet, R.id.outmoney);
        waitForLoaded();
        assertTrue(extract.findViewById(R.id.outmoney_apply).isEnabled());
    }

    @Test
    public void emptyFieldsAreRefusedAndCancelSavesNothing() throws Exception {
        login("13800000002", "123456");
        AlipayInfoActivity screen = (AlipayInfoActivity) open(openWallet(), R.id.alipay_layout);
        waitForLoaded();
        click(screen, R.id.alipay_info_submit);
        // The checks run on the tap itself, account first and name second, so each toast can be
        // read without waiting.
        assertEquals("请填写支付宝账号", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.alipay, "lixue@example.com");
        click(screen, R.id.alipay_info_submit);
        assertEquals("请填写支付宝名称", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.alipay_name, "李雪");
        click(screen, R.id.alipay_info_submit);
        // Cancelling the confirmation dismisses the dialog but keeps the screen open and writes
        // nothing to the store.
        press(waitForDialog("确定填写无误？"), CANCEL);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
        assertEquals("", account("13800000002").profile.getAlipay());
    }
}
