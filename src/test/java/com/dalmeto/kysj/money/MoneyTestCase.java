package com.dalmeto.kysj.money;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalmeto.kysj.AppTestCase;
import com.dalmeto.kysj.R;
import com.dalmeto.kysj.main.MainActivity;
import com.dalmeto.kysj.util.AppUtil;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import backend.Store;

/** Ways into the money screens as a user takes them, and reading their dialogs. */
public abstract class MoneyTestCase extends AppTestCase {

    @After
    public void unpaidAgain() {
        com.pingplusplus.android.Pingpp.setStandInResult("cancel");
    }

    /** Logs in as AppTestCase does, past the login button's rapid-click guard. */
    protected static void login(String phone, String password) throws Exception {
        nextTap();
        AppTestCase.login(phone, password);
    }

    protected Store.Account account(String mobile) {
        return server.store().accountByMobile(mobile);
    }

    /** Opens the screen that a row of the given tab (0 首页, 2 我) starts, after login. */
    protected static Activity openFromTab(int tab, int rowId) throws Exception {
        MainActivity main = launch(MainActivity.class);
        int[] indicators = {R.id.id_indicator_one, R.id.id_indicator_two, R.id.id_indicator_three};
        ((RadioGroup) main.findViewById(R.id.main_activity_radio_group)).check(indicators[tab]);
        waitFor(() -> main.findViewById(rowId) != null && main.findViewById(rowId).isShown());
        click(main, rowId);
        return follow(waitForStarted(main));
    }

    /** Me → 钱包. */
    protected static MoneyActivity openWallet() throws Exception {
        MoneyActivity wallet = (MoneyActivity) openFromTab(2, R.id.money_layout);
        waitForLoaded();
        return wallet;
    }

    /** Runs the looper until the latest dialog (the screen's loading dialog) is gone. */
    protected static void waitForLoaded() throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Opens the screen that a wallet row starts. */
    protected static Activity openFromWallet(MoneyActivity wallet, int rowId) throws Exception {
        click(wallet, rowId);
        return follow(waitForStarted(wallet));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the looper until a dialog with that message shows, and returns it. */
    protected static AlertDialog waitForDialog(String message) throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && message.equals(dialogMessage(ShadowDialog.getLatestDialog())));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String dialogMessage(Dialog dialog) {
        TextView message = (TextView) dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    protected static void press(AlertDialog dialog, int which) {
        dialog.getButton(which == 0 ? DialogInterface.BUTTON_POSITIVE : which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** AppUtil.isRapidClick refuses a second tap within a second of real time: let it pass. */
    protected static void nextTap() throws Exception {
        Field f = AppUtil.class.getDeclaredField("lastActionTime");
        f.setAccessible(true);
        f.setLong(null, 0L);
    }
}
