/*
 * Base for the money tests: it resets the payment result after each test, looks accounts up by
 * mobile in the server store, and waits for the wallet and its dialogs.
 */
package com.dalmeto.kysj.money;

import android.support.v7.app.AlertDialog;

import com.dalmeto.kysj.AppTestCase;
import com.dalmeto.kysj.R;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

/** Ways into the money screens as a user takes them, and reading their dialogs. */
public abstract class MoneyTestCase extends AppTestCase {

    @After
    public void unpaidAgain() {
        // Puts the Pingpp result back to "cancel", so a test that set "success" cannot carry it
        // into the next test.
        com.pingplusplus.android.Pingpp.setStandInResult("cancel");
    }

    protected Store.Account account(String mobile) {
        return server.store().accountByMobile(mobile);
    }

    /** Me → 钱包. */
    protected static MoneyActivity openWallet() throws Exception {
        MoneyActivity wallet = (MoneyActivity) open(meTab(), R.id.money_layout);
        waitForLoaded();
        return wallet;
    }

    /** Runs the looper until a dialog with that message shows, and returns it. */
    protected static AlertDialog waitForDialog(String message) throws Exception {
        // All three checks are needed, because the latest dialog may be an older, dismissed one or
        // may carry another message.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && message.equals(message(ShadowDialog.getLatestDialog())));
        return dialog();
    }
}
