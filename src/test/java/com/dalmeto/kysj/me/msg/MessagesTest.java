/*
 * Exercises the messages list against the test server. Messages are put straight into the store,
 * the screen is opened from the Me tab, and the list is read through its adapter. A scripted drag
 * plays the user's pull for the next page. Row counts always subtract the footer view.
 */
package com.dalmeto.kysj.me.msg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.bririmex.model.user.Message;
import com.dalmeto.kysj.R;
import com.dalmeto.kysj.me.MeTestCase;
import com.dalmeto.mobile.util.CookieUtils;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import backend.Store;

/** My messages, newest first, 15 a page. */
public class MessagesTest extends MeTestCase {

    /** Drags the list up from its last row, as the user pulls for more. */
    private static void pullUp(View layout, ListView list) {
        // Selecting the last row first puts the list at its bottom, where an upward drag asks for
        // more; idling lets the scroll settle before the touches.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // Down at y 400, move to 200, up at 100: a 300-pixel upward drag over 100 ms.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String row(ListView list, int position, int id) {
        // Builds a fresh view for the position from the adapter, so rows that are off screen can
        // be read too.
        return text(list.getAdapter().getView(position, null, list), id);
    }

    @Test
    public void messagesAreShownPagedWithTheirDates() throws Exception {
        Store store = server.store();
        long userId = store.accountByMobile("13800000001").id;
        for (int i = 1; i <= 17; i++) {
            // All 17 are over 30 days old and one minute apart, so 通知1 is the newest of them and
            // 通知17 the oldest.
            store.addMessage(userId, "通知" + i, "内容" + i).setCreated(store.now() - 86400L * 30 - i * 60L);
        }
        Message newest = store.messagesOf(userId).get(0);
        login("13800000001", "123456");
        MessageListActivity messages = (MessageListActivity) open(meTab(), R.id.msg_img);
        ListView list = (ListView) messages.findViewById(R.id.msg_list);
        waitFor(() -> list.getCount() - list.getFooterViewsCount() == 15);

        assertEquals(newest.getTitle(), row(list, 0, R.id.notice_title));
        assertEquals(newest.getContent(), row(list, 0, R.id.notice_content));
        // getCreated is in seconds, hence the factor 1000 before formatting.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(newest.getCreated() * 1000)),
                row(list, 0, R.id.notice_time));

        pullUp(messages.findViewById(R.id.msg_refresh_layout), list);
        // The second page brings the count to 20, the 17 added plus the account's earlier
        // messages, and ends with the oldest, 通知17.
        waitFor(() -> list.getCount() - list.getFooterViewsCount() == 20);
        assertEquals("通知17", row(list, 19, R.id.notice_title));
    }

    @Test
    public void failedLoadMoreAsksForTheSamePage() throws Exception {
        Store store = server.store();
        for (int i = 1; i <= 17; i++) {
            store.addMessage(store.accountByMobile("13800000001").id, "通知" + i, "内容" + i);
        }
        login("13800000001", "123456");
        MessageListActivity messages = (MessageListActivity) open(meTab(), R.id.msg_img);
        ListView list = (ListView) messages.findViewById(R.id.msg_list);
        waitFor(() -> list.getCount() - list.getFooterViewsCount() == 15);
        failOnce("userMessages");
        pullUp(messages.findViewById(R.id.msg_refresh_layout), list);
        waitForToast("数据读取失败，请重试");
        // If the failed pull had advanced the page number, this one would ask past the second page
        // and the count would stay at 15.
        pullUp(messages.findViewById(R.id.msg_refresh_layout), list);
        waitFor(() -> list.getCount() - list.getFooterViewsCount() == 20);
    }

    @Test
    public void expiredSessionShowsTheServersMessage() throws Exception {
        login("13800000001", "123456");
        MessageListActivity messages = (MessageListActivity) open(meTab(), R.id.msg_img);
        // Replacing the session cookie makes the next request come back as logged out, and the
        // toast shows the text the server sends.
        CookieUtils.put(messages, "KYSJ_SID", "expired");
        waitForLoaded();
        ListView list = (ListView) messages.findViewById(R.id.msg_list);
        pullUp(messages.findViewById(R.id.msg_refresh_layout), list);
        waitForToast("登录已失效，请重新登录");
    }
}
