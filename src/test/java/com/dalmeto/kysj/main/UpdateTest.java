/*
 * Checks the version check MainActivity makes at start. The store is set to a given current
 * version, and the tests answer the AlertDialog the app shows. Accepting shows a ProgressDialog,
 * writes kysj.apk to external storage, and starts an install intent for that file. An optional
 * update can be cancelled, while a forced one hides its negative button and ignores back. The last
 * test waits for the OkHttp dispatcher to empty, so the absence of a dialog is not just an answer
 * that has not arrived yet.
 */
package com.dalmeto.kysj.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.dalmeto.kysj.AppTestCase;
import com.dalmeto.mobile.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.zip.ZipFile;

import okhttp3.Dispatcher;

/** The update check at MainActivity's start, and the download of the new package. */
public class UpdateTest extends AppTestCase {

    private static AlertDialog waitForUpdateDialog() throws Exception {
        // Only a showing AlertDialog counts, so the download's ProgressDialog or a dialog that has
        // already closed is not taken.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return dialog();
    }

    private static File apk() {
        // The install intent points at this file, and the zip check reads it.
        return new File(Environment.getExternalStorageDirectory(), "kysj.apk");
    }

    @Test
    public void newerVersionIsOfferedAndDownloaded() throws Exception {
        server.store().setCurrentVersion("1.1.0", "1. 新增消息提醒", false);
        MainActivity main = launch(MainActivity.class);
        AlertDialog dialog = waitForUpdateDialog();
        assertEquals("1. 新增消息提醒", message(dialog));
        press(dialog, OK);
        assertFalse(dialog.isShowing());
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // A maximum of 100 means progress is counted in percent.
        assertEquals(100, progress.getMax());

        // The install intent starts only once the download has ended, so by then progress is at
        // 100 and the dialog is closed.
        Intent install = waitForStarted(main);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk().getAbsolutePath(), install.getData().getPath());
        assertEquals(100, progress.getProgress());
        assertFalse(progress.isShowing());
        // Finding an entry inside the file shows a complete package was written.
        try (ZipFile zip = new ZipFile(apk())) {
            assertNotNull(zip.getEntry("assets/version.txt"));
        }
    }

    @Test
    public void optionalUpdateCanBeCancelledAndForcedOneCannot() throws Exception {
        server.store().setCurrentVersion("1.0.1", "修复已知问题", false);
        MainActivity main = launch(MainActivity.class);
        AlertDialog optional = waitForUpdateDialog();
        press(optional, CANCEL);
        assertFalse(optional.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        // Cancelling an optional update downloads nothing, so no package file exists.
        assertFalse(apk().exists());

        server.store().setCurrentVersion("2.0.0", "重要更新，请升级", true);
        launch(MainActivity.class);
        AlertDialog forced = waitForUpdateDialog();
        // The second launch builds its own dialog instead of reusing the closed one.
        assertTrue(forced != optional);
        assertEquals(View.GONE, forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        // The looper is idled after back so any dismissal that back posts would run before the
        // check.
        forced.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(forced.isShowing());
    }

    @Test
    public void currentAppIsNotOffered() throws Exception {
        launch(MainActivity.class);
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // No call running or queued means the version answer has been handled. The idle that
        // follows runs whatever UI work that answer posted.
        waitFor(() -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }
}
