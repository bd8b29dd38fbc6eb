/*
 * Drives an avatar pick for one activity. takePhoto or pickPhoto starts another app, and the
 * activity must pass its onActivityResult to handleActivityResult and its state bundle to the save
 * and restore methods. handleActivityResult finds the source uri and runs crop. crop decodes the
 * picture twice (size, then pixels), cuts a centred area, scales it, writes a file and reports its
 * uri to the listener. photoFile is the state shared between the start of a capture and its
 * result.
 */
package com.dalmeto.kysj.me.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.dalmeto.kysj.me.photo.CropConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a photo with the camera or picks one from the gallery, then cuts it to the configured
 * aspect around its centre, scales it to the output size and saves it in the app's cache. The
 * listener gets the saved picture's uri, or a cancel or error.
 */
public class ProfileHelper {

    /**
     * These two codes are taken here, so the activity's own requests must use other codes. A
     * result with either code is handled by this helper.
     */
    static final int REQUEST_TAKE_PHOTO = 3001;
    static final int REQUEST_PICK_PHOTO = 3002;

    private final Activity activity;
    private CropConfig cropConfig = new CropConfig();
    private CropCallback listener;
    /**
     * Set by takePhoto or restored from the saved bundle, and read only when the camera result
     * comes back.
     */
    private File photoFile;
    private Uri cropOutput;

    /**
     * Only keeps the activity: callers build the helper in a field initialiser, before onCreate.
     */
    public ProfileHelper(Activity activity) {
        this.activity = activity;
    }

    public void setCropConfig(CropConfig cropConfig) {
        this.cropConfig = cropConfig;
    }

    public void setListener(CropCallback listener) {
        this.listener = listener;
    }

    /**
     * The file the last crop was saved to; null before a crop.
     */
    public Uri getCropOutput() {
        return cropOutput;
    }

    /**
     * The activity passes its state through these, so the camera's file is still known when the
     * activity is re-created while the camera is open.
     */
    public void onSaveInstanceState(Bundle outState) {
        if (photoFile != null) {
            outState.putString("photoFile", photoFile.getPath());
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.getString("photoFile") != null) {
            photoFile = new File(savedInstanceState.getString("photoFile"));
        }
    }

    public void takePhoto() {
        // The camera app writes into this file; its folder must exist before the capture. With
        // storage mounted it is this app's own folder there, not the shared Pictures folder.
        File dir;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        } else {
            dir = activity.getFilesDir();
        }
        // The time in the name gives each capture a new file.
        photoFile = new File(dir, "kysj" + System.currentTimeMillis() + ".jpg");
        if (!photoFile.getParentFile().exists()) photoFile.getParentFile().mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes the full picture to this file, so the result below
        // reads the file rather than the returned Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    public void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_PICK_PHOTO);
    }

    /**
     * Takes the camera or gallery result; other request codes are ignored.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_TAKE_PHOTO && requestCode != REQUEST_PICK_PHOTO) {
            return;
        }
        // Any result other than OK, including the user backing out, is reported as a cancel, and
        // nothing is cropped.
        if (resultCode != Activity.RESULT_OK) {
            if (listener != null) listener.onCancel();
            return;
        }
        Uri source;
        if (requestCode == REQUEST_TAKE_PHOTO) {
            source = Uri.fromFile(photoFile);
        } else {
            // The gallery returns the chosen picture as the Intent's data uri. A missing Intent or
            // uri falls through to the error below.
            source = data == null ? null : data.getData();
        }
        if (source == null) {
            if (listener != null) listener.onError("没有获取到图片");
            return;
        }
        try {
            // crop runs inside this call, so the listener hears of the result only after the file
            // has been written. cropOutput keeps only the latest crop.
            Uri output = crop(source);
            cropOutput = output;
            if (listener != null) listener.onCropped(output);
        } catch (IOException e) {
            if (listener != null) listener.onError("图片处理失败");
        }
    }

    private Uri crop(Uri source) throws IOException {
        // First the size only, so a large photo is decoded scaled down.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(source, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not an image: " + source);
        }
        // Halves the decode while both sides stay at least the output size. Example: a 4000 x 3000
        // photo with a 300 x 300 output tries 2 (2000, 1500), 4 (1000, 750) and 8 (500, 375), then
        // stops at 16 because 250 < 300. It decodes at 500 x 375.
        int sample = 1;
        while (options.outWidth / (sample * 2) >= cropConfig.outputX
                && options.outHeight / (sample * 2) >= cropConfig.outputY) {
            sample *= 2;
        }
        // A fresh Options object leaves inJustDecodeBounds false, so this pass decodes pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = decode(source, options);
        if (bitmap == null) {
            throw new IOException("not an image: " + source);
        }
        // The largest centred area with the configured aspect.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Tries the full width first and falls back to the full height. Example: 500 x 375 at 1:1
        // gives cutHeight 500, which is more than 375, so the cut is 375 x 375 at left 62, top 0.
        int cutWidth = width;
        int cutHeight = width * cropConfig.aspectY / cropConfig.aspectX;
        if (cutHeight > height) {
            cutHeight = height;
            cutWidth = height * cropConfig.aspectX / cropConfig.aspectY;
        }
        Bitmap cut = Bitmap.createBitmap(bitmap, (width - cutWidth) / 2, (height - cutHeight) / 2,
                Math.max(1, cutWidth), Math.max(1, cutHeight));
        // Scales to exactly outputX by outputY. The picture is stretched if that ratio differs
        // from aspectX:aspectY.
        Bitmap scaled = Bitmap.createScaledBitmap(cut, cropConfig.outputX, cropConfig.outputY, true);

        // Uses the external cache when one is available, otherwise the internal cache.
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        // A new name each time, so an image cache keyed by the path never shows the old picture.
        File outFile = new File(dir, "crop" + System.currentTimeMillis() + ".jpg");
        OutputStream out = new FileOutputStream(outFile);
        try {
            // Format and quality come from CropConfig. Bitmap.compress ignores the quality hint
            // for lossless formats such as PNG.
            scaled.compress(cropConfig.format, cropConfig.quality, out);
        } finally {
            out.close();
        }
        return Uri.fromFile(outFile);
    }

    private Bitmap decode(Uri source, BitmapFactory.Options options) throws IOException {
        // Called twice per crop. Each call opens a new stream because a decode pass reads its
        // stream to the end.
        InputStream in = activity.getContentResolver().openInputStream(source);
        if (in == null) {
            throw new IOException("cannot open " + source);
        }
        try {
            // In the bounds pass this returns null and only fills outWidth and outHeight. crop
            // checks those values, not this result.
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
