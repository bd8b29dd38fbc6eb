/*
 * Checks the push setup MainActivity performs, through the log lines it writes under its TAG. It
 * also checks that an intent naming MessageActivity resolves and shows the notification's title
 * and content. pushLogs collects the messages for that tag from ShadowLog, and texts gathers every
 * TextView's text under a view.
 */
package com.dalmeto.kysj.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmeto.kysj.AppTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/** The push alias and tags of the logged-in user, and the screen a push notification opens. */
public class PushTest extends AppTestCase {

    private static List<String> pushLogs() {
        List<String> r = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(MainActivity.TAG)) {
            r.add(item.msg);
        }
        return r;
    }

    @Test
    public void aliasAndTagsAreSetForTheLoggedInUserOnly() throws Exception {
        launch(MainActivity.class);
        // The condition is already true, so this only gives pending work a turn before the test
        // checks that nothing was logged while logged out.
        waitFor(() -> true);
        assertTrue(pushLogs().isEmpty());

        login("13800000002", "123456");
        launch(MainActivity.class);
        waitFor(() -> !pushLogs().isEmpty());
        // The alias is "n" followed by the account's id.
        String id = "n" + server.store().accountByMobile("13800000002").id;
        String log = pushLogs().get(0);
        // The log line holds the alias and then the tag list in brackets.
        assertTrue(log, log.startsWith("设置推送别名和标签成功: " + id + " ["));
        // Requiring a comma or the closing bracket after the id stops a longer id that merely
        // starts with it from matching.
        assertTrue(log, log.contains(id + ",") || log.contains(id + "]"));
        assertTrue(log, log.contains("13800000002"));
    }

    @Test
    public void pushNotificationOpensTheMessageScreen() throws Exception {
        Intent open = new Intent().setClassName("com.dalmeto.kysj", MessageActivity.class.getName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "报名成功")
                .putExtra(JPushInterface.EXTRA_ALERT, "请准时到岗");
        // A non-null result shows the manifest declares an activity for this class name.
        assertNotNull(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(open, 0));
        MessageActivity screen = (MessageActivity) follow(open);
        // The title and content are joined into a single text, with two spaces before Content.
        assertTrue(texts(screen.getWindow().getDecorView()).contains("Title : 报名成功  Content : 请准时到岗"));
    }

    private static List<String> texts(View view) {
        // Walks the tree depth first in child order, adding a view's own text before its
        // children's.
        List<String> r = new ArrayList<String>();
        if (view instanceof TextView) {
            r.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                r.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return r;
    }
}
