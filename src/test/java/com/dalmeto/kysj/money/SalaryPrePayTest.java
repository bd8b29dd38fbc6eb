/*
 * Tests the salary pre-pay form opened from the home screen. The form first loads its init data.
 * That data either fills the purpose spinner or shows a gate dialog about real-name status, the
 * Alipay account, unpaid debt or a refusal from the server. The tests expect submit on only after
 * a successful init with the agreement ticked. Choosing a repayment mode goes through a separate
 * screen whose result is handed back to the form, and a granted pre-pay becomes a record that the
 * repay screen lists.
 */
package com.dalmeto.kysj.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.bririmex.model.user.PrePayInitResult;
import com.bririmex.model.user.SalaryPrePay;
import com.bririmex.model.user.UserRealName;
import com.dalmeto.kysj.R;
import com.dalmeto.kysj.auth.AuthActivity;
import com.dalmeto.kysj.auth.LoginActivity;
import com.dalmeto.kysj.main.MainActivity;
import com.dalmeto.mobile.util.CookieUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import backend.Request;
import backend.Store;

public class SalaryPrePayTest extends MoneyTestCase {

    private static SalaryPayActivity openSalaryPay() throws Exception {
        return (SalaryPayActivity) open(launch(MainActivity.class), R.id.salary_pay_layout);
    }

    private static void waitForReasons(SalaryPayActivity pay) throws Exception {
        // Five spinner entries mark the init response as applied; until then the form has nothing
        // to choose from.
        waitFor(() -> ((Spinner) pay.findViewById(R.id.salary_pay_type)).getAdapter().getCount() == 5);
    }

    /** The H5 page that the screen's WebView loaded, as served. */
    private static String loadedPage(Activity screen, int webViewId) throws Exception {
        // The URL comes from Robolectric's WebView shadow and is fetched again. The \A delimiter
        // makes Scanner return the whole page as one token.
        String url = shadowOf((WebView) screen.findViewById(webViewId)).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void prePayIsAppliedForFromHomeAndShowsOnTheRepayScreen() throws Exception {
        login("13800000001", "123456");
        SalaryPayActivity pay = openSalaryPay();
        waitForReasons(pay);
        ((Spinner) pay.findViewById(R.id.salary_pay_type)).setSelection(1);
        type(pay, R.id.yufu_what, "买考研资料");
        ((RadioButton) pay.findViewById(R.id.yufu_money_2)).setChecked(true);

        click(pay, R.id.yufu_huankuang);
        // The mode screen's result is not delivered to the form on its own, so it is handed over
        // with receiveResult below.
        Intent request = waitForStarted(pay);
        SelectedPayModeActivity mode = (SelectedPayModeActivity) follow(request);
        // The explanation page follows the chosen mode: salary repayment first, then recharge
        // repayment after the radio switch.
        assertTrue(loadedPage(mode, R.id.salary_pay_type_webView).contains("工资还款说明"));
        ((RadioButton) mode.findViewById(R.id.type_recharge)).setChecked(true);
        assertTrue(loadedPage(mode, R.id.salary_pay_type_webView).contains("充值还款说明"));
        click(mode, R.id.pay_type_sure);
        assertTrue(mode.isFinishing());
        shadowOf(pay).receiveResult(request, shadowOf(mode).getResultCode(), shadowOf(mode).getResultIntent());
        assertEquals("充值还款", text(pay, R.id.yufu_huankuang));

        click(pay, R.id.yufu_service);
        SalaryPayServiceActivity service = (SalaryPayServiceActivity) follow(waitForStarted(pay));
        assertTrue(loadedPage(service, R.id.ad_webView).contains("工资预付服务协议"));

        ((CheckBox) pay.findViewById(R.id.yufu_check)).setChecked(true);
        assertTrue(pay.findViewById(R.id.yufu_submit).isEnabled());
        click(pay, R.id.yufu_submit);
        press(waitForDialog("申请成功，200元已发放到您的支付宝账户13800000001，请按时还款"), OK);
        assertTrue(pay.isFinishing());

        SalaryPrePay p = server.store().prePays.get(server.store().prePays.size() - 1);
        assertEquals(account("13800000001").id, p.getUserId());
        assertEquals("已发放", p.getStatex());
        assertEquals("生活费", p.getReason());
        assertEquals("2", p.getRepaymentType());
        // The store keeps repayment type "2" for recharge repayment, and the arrear is the 200
        // granted plus a charge of 2.
        assertEquals(202f, account("13800000001").profile.getArrear(), 0.001);

        RePayActivity repay = (RePayActivity) open(openWallet(), R.id.inmoney_layout);
        // The repay screen totals 202.0, while the row shows the 200.0 principal and the typed
        // explanation.
        waitFor(() -> "202.0".equals(text(repay, R.id.repay_total)));
        ListView list = (ListView) repay.findViewById(R.id.repay_record);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("买考研资料", ((TextView) row.findViewById(R.id.repay_for)).getText().toString());
        assertEquals("200.0", ((TextView) row.findViewById(R.id.repay_num)).getText().toString());
    }

    @Test
    public void realNameAndAlipayGateTheForm() throws Exception {
        login("13800000002", "123456");
        Store.Account a = account("13800000002");
        SalaryPayActivity pay = openSalaryPay();
        // With no real-name record, the gate dialog sends the user to AuthActivity and the form
        // closes.
        press(waitForDialog("您还没有实名认证，请先申请"), OK);
        assertEquals(AuthActivity.class.getName(), waitForStarted(pay).getComponent().getClassName());
        assertTrue(pay.isFinishing());

        // Each state change in the store is seen by a freshly opened form. "1" holds the user in
        // review, "-1" sends them back to AuthActivity, and "99" passes on to the Alipay check,
        // which user 2's empty account fails.
        a.realName = new UserRealName();
        a.realName.setState("1");
        pay = openSalaryPay();
        press(waitForDialog("您的实名认证正在审核中，请稍候..."), OK);
        assertTrue(pay.isFinishing());

        a.realName.setState("-1");
        pay = openSalaryPay();
        press(waitForDialog("您的实名认证审核未通过，请重新申请"), OK);
        assertEquals(AuthActivity.class.getName(), waitForStarted(pay).getComponent().getClassName());

        a.realName.setState("99");
        pay = openSalaryPay();
        press(waitForDialog("您的支付宝账号尚未完善，是否前往设置"), OK);
        assertEquals(AlipayInfoActivity.class.getName(), waitForStarted(pay).getComponent().getClassName());
        assertTrue(pay.isFinishing());
        // None of these gates may create a pre-pay record for user 2.
        assertEquals(0, server.store().prePays.stream().filter(p -> p.getUserId() == a.id).count());
    }

    @Test
    public void initRefusesWhileOwingAndWithoutSession() throws Exception {
        login("13800000004", "123456");
        SalaryPayActivity pay = openSalaryPay();
        // User 4 still owes, so the form refuses and submit stays off even with the agreement
        // ticked.
        waitForDialog("您还有未还清的预付工资，请先还款");
        ((CheckBox) pay.findViewById(R.id.yufu_check)).setChecked(true);
        assertFalse(pay.findViewById(R.id.yufu_submit).isEnabled());

        // A session the backend no longer knows sends the user to log in again.
        server.store().logoutAll(account("13800000004").id);
        pay = openSalaryPay();
        assertEquals(LoginActivity.class.getName(), waitForStarted(pay).getComponent().getClassName());
        // The saved KYSJ_SID cookie no longer holds a value either.
        assertEquals("", CookieUtils.getString(pay, "KYSJ_SID", ""));
    }

    @Test
    public void submitNeedsASuccessfulInitAndTheTickedAgreement() throws Exception {
        login("13800000001", "123456");
        SalaryPayActivity pay = openSalaryPay();
        CheckBox agree = (CheckBox) pay.findViewById(R.id.yufu_check);
        // Once init has succeeded, the agreement alone decides submit: off when unticked, on when
        // ticked.
        agree.setChecked(false);
        waitForReasons(pay);
        assertFalse(pay.findViewById(R.id.yufu_submit).isEnabled());
        agree.setChecked(true);
        assertTrue(pay.findViewById(R.id.yufu_submit).isEnabled());

        // Processed but unsuccessful: no purposes to choose from, so nothing to submit.
        server.register("salaryPrePayInit", r -> {
            PrePayInitResult init = new PrePayInitResult();
            init.setCanApply(true);
            return Request.notDone(init, "预付服务暂停");
        });
        SalaryPayActivity paused = openSalaryPay();
        waitForDialog("预付服务暂停");
        assertFalse(paused.findViewById(R.id.yufu_submit).isEnabled());
    }

    @Test
    public void submitChecksPurposeExplanationAndRepaymentMode() throws Exception {
        login("13800000001", "123456");
        SalaryPayActivity pay = openSalaryPay();
        waitForReasons(pay);
        click(pay, R.id.yufu_submit);
        // Submit checks in order: purpose, then explanation, then repayment mode. Each refusal is
        // a toast that can be read right after the tap.
        assertEquals("请选择用途", ShadowToast.getTextOfLatestToast());
        ((Spinner) pay.findViewById(R.id.salary_pay_type)).setSelection(3);
        click(pay, R.id.yufu_submit);
        assertEquals("请填写借款用途", ShadowToast.getTextOfLatestToast());
        type(pay, R.id.yufu_what, "回家车票");
        click(pay, R.id.yufu_submit);
        assertEquals("请选择还款方式", ShadowToast.getTextOfLatestToast());
        // No record exists for user id 1 after the three refusals.
        assertEquals(0, server.store().prePays.stream().filter(p -> p.getUserId() == 1).count());
    }
}
