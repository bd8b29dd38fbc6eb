/*
 * Streams the update package to disk on the HTTP callback's worker thread and reports progress to
 * MainActivity's dialog. On success it opens the package installer with the saved file. It needs
 * the activity, the target directory and the file name when created. The activity's progressDialog
 * is shared state that every step checks for null before using it.
 */
package com.dalmeto.kysj.main;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.dalmeto.kysj.util.ErrorMessageHelper;
import com.dalmeto.mobile.okhttp.callback.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Saves the downloaded update package as destDir/fileName, showing the percentage in
 * MainActivity's progress dialog, then hands the file to the package installer.
 */
class ApkDownloadCallback extends Callback<File> {
    final MainActivity activity;
    private final String destDir;
    private final String fileName;

    ApkDownloadCallback(MainActivity activity, String destDir, String fileName) {
        this.activity = activity;
        this.destDir = destDir;
        this.fileName = fileName;
    }

    /**
     * Runs off the main thread; progress goes to the dialog through runOnUiThread.
     */
    @Override
    public File parseNetworkResponse(Response response, int id) throws IOException {
        ResponseBody body = response.body();
        // OkHttp gives -1 when the server sends no length. In that case, and for 0, no progress is
        // posted and the dialog stays where it was.
        long total = body.contentLength();
        File dir = new File(destDir);
        // mkdirs also creates missing parent directories. Its result is not checked, so a
        // directory that cannot be made shows up as an exception from FileOutputStream.
        if (!dir.exists()) dir.mkdirs();
        File file = new File(dir, fileName);
        InputStream in = body.byteStream();
        // An existing file with the same name is overwritten from the start.
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            long done = 0;
            int lastPercent = -1;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                if (total > 0) {
                    // Multiplying before dividing keeps integer precision: 3,000,000 of 12,000,000
                    // bytes gives 300,000,000 / 12,000,000 = 25.
                    int percent = (int) (done * 100 / total);
                    // Posting only when the percent changes limits UI work to at most 101 updates,
                    // instead of one for every 8 KB buffer.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        activity.runOnUiThread(new ProgressUpdate(percent));
                    }
                }
            }
            out.flush();
        } finally {
            // Being in finally, the close runs even when a read or write throws, so neither stream
            // is left open.
            out.close();
            in.close();
        }
        return file;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Dismisses the dialog so that no progress bar is left on screen, then shows a readable
        // message made from the call and the exception.
        Log.e(MainActivity.TAG, e.getMessage(), e);
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        Toast.makeText(activity, ErrorMessageHelper.getErrorMessage(call, e, activity),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(File file, int id) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Uri.fromFile gives a file URI, and the package MIME type makes ACTION_VIEW open it in
        // the installer.
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // Lets the installer start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Carries one percent value to the UI thread; the null check covers a dialog that was never
     * created.
     */
    private class ProgressUpdate implements Runnable {
        private final int percent;

        ProgressUpdate(int percent) {
            this.percent = percent;
        }

        @Override
        public void run() {
            if (activity.progressDialog != null) {
                activity.progressDialog.setProgress(percent);
            }
        }
    }
}
