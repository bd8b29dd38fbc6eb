/*
 * Covers the settings screen and the pages it opens. Feedback goes to the store's suggestion list,
 * and the help page's URL is also fetched from the test server. Quitting is caught at System.exit
 * by a temporary SecurityManager, so the test's JVM keeps running.
 */
package com.dalmeto.kysj.me.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.dalmeto.kysj.R;
import com.dalmeto.kysj.main.MainActivity;
import com.dalmeto.kysj.me.MeTestCase;
import com.dalmeto.kysj.me.SetActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.util.Scanner;

import backend.Store;

/** Settings, with feedback, about, help and quitting the app. */
public class SettingsTest extends MeTestCase {

    @Test
    public void feedbackIsSentAndStored() throws Exception {
        login("13800000002", "123456");
        SetActivity set = (SetActivity) open(meTab(), R.id.set_img);
        assertEquals("V1.0.0", text(set, R.id.app_version_text));
        AdviceActivity advice = (AdviceActivity) open(set, R.id.advice_layout);
        type(advice, R.id.advice, "希望多一些周末的兼职");
        click(advice, R.id.save);
        waitForToast("感谢您的反馈，课余君会努力改进");
        assertTrue(advice.isFinishing());
        // The suggestion is stored against the logged-in account's id.
        Store.Suggestion s = server.store().suggestions.get(0);
        assertEquals("希望多一些周末的兼职", s.content);
        assertEquals(server.store().accountByMobile("13800000002").id, s.userId);
    }

    @Test
    public void emptyFeedbackIsRefused() throws Exception {
        // No login here; an empty text is refused with a toast.
        SetActivity set = (SetActivity) open(meTab(), R.id.set_img);
        AdviceActivity advice = (AdviceActivity) open(set, R.id.advice_layout);
        click(advice, R.id.save);
        assertEquals("来点反馈吧，课余君需要您的鞭策", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutAndHelpOpenTheirPages() throws Exception {
        SetActivity set = (SetActivity) open(meTab(), R.id.set_img);
        AboutActivity about = (AboutActivity) open(set, R.id.about_layout);
        assertEquals("关于我们", about.getSupportActionBar().getTitle());
        HelpActivity help = (HelpActivity) open(set, R.id.help_layout);
        String url = shadowOf((WebView) help.findViewById(R.id.ad_webView)).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:8090/kysj/web/h5/article.action?id=9", url);
        // The URL must also be served: fetching it must answer 200 with a body containing 帮助手册.
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        try (InputStream in = page.getInputStream()) {
            // The \A delimiter makes the Scanner's single token the whole stream.
            assertTrue(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().contains("帮助手册"));
        }
    }

    @Test
    public void quitClosesEveryScreenAndEndsTheProcess() throws Exception {
        MainActivity main = meTab();
        SetActivity set = (SetActivity) open(main, R.id.set_img);
        // Kept so the prior manager is put back in the finally block whatever the click throws.
        SecurityManager before = System.getSecurityManager();
        int[] status = {-1};
        System.setSecurityManager(new SecurityManager() {
            // Empty, so every other check passes and the test can later reset the manager.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                // Records the exit code, then throws so the JVM does not end; the throw reaches
                // the test through click.
                status[0] = code;
                throw new SecurityException("the process would end here");
            }
        });
        try {
            click(set, R.id.quit);
        } catch (SecurityException expected) {
            // System.exit was called
        } finally {
            System.setSecurityManager(before);
            // lets the click's debounce (a posted runnable) end, as the click helper does
            shadowOf(Looper.getMainLooper()).idle();
        }
        // status starts at -1, so this holds only if System.exit was called with 0.
        assertEquals(0, status[0]);
        // Both the main screen and settings are finishing, so quitting closes the whole back
        // stack, not just the current screen.
        assertTrue(main.isFinishing());
        assertTrue(set.isFinishing());
    }
}
