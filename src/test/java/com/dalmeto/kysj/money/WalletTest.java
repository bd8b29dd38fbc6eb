/*
 * Tests the wallet's balance and debt figures and the paged finance details list, seeding extra
 * records in the store before opening the screens.
 */
package com.dalmeto.kysj.money;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.dalmeto.kysj.R;

import org.junit.Test;

public class WalletTest extends MoneyTestCase {

    @Test
    public void walletShowsBalanceAndDebtOnlyWhenThereIsOne() throws Exception {
        login("13800000004", "123456");
        MoneyActivity wallet = openWallet();
        assertEquals("120.0", text(wallet, R.id.money_text));
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.borrow_layout).getVisibility());
        // User 4 has a balance of 120 and owes 101, so the debt row shows; user 1 owes nothing, so
        // the row is hidden.
        assertEquals("101.0", text(wallet, R.id.borrow_money));

        login("13800000001", "123456");
        wallet = openWallet();
        assertEquals("350.5", text(wallet, R.id.money_text));
        assertEquals(View.GONE, wallet.findViewById(R.id.borrow_layout).getVisibility());
    }

    @Test
    public void detailsListRecordsNewestFirstAndPageOnTap() throws Exception {
        login("13800000001", "123456");
        for (int i = 1; i <= 15; i++) {
            // Record i is worth i and dated i minutes back, so record 1, worth 1, is the newest
            // and heads the list.
            server.store().addFinance(account("13800000001").id, "发工资", i).setCreated(server.store().now() - i * 60);
        }
        MoneyDetailsActivity details = (MoneyDetailsActivity) open(openWallet(), R.id.money_detail_layout);
        ListView list = (ListView) details.findViewById(R.id.money_detail_recycleview);
        // The adapter counts footer views too, so they are subtracted to count records only.
        waitFor(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 15);
        assertEquals("+1.0", row(list, 0));
        View more = details.findViewById(R.id.text_more);
        assertEquals(View.VISIBLE, more.getVisibility());

        // A failed load-more asks for the same page again.
        failOnce("userFinanceList");
        more.performClick();
        waitForToast("数据读取失败，请重试");
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        // The repeated tap loads the page that failed. The remaining 2 of 17 records arrive, the
        // oldest one worth 200 comes last, and the more entry hides.
        waitFor(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 17);
        assertEquals("+200.0", row(list, 16));
        assertEquals(View.GONE, more.getVisibility());
    }

    private static String row(ListView list, int position) {
        return text(list.getAdapter().getView(position, null, list), R.id.money_num);
    }
}
