/*
 * Runs barcode decoding on its own looper thread. The constructor fixes the reader hints, run()
 * creates a DecodeHandler bound to this thread, and other threads wait in getHandler() until that
 * handler exists before posting decode or quit messages. Each frame is rotated when the camera is
 * in portrait, cut to the framing rectangle by CameraManager, and read by one MultiFormatReader
 * that is reused for every frame. The outcome is posted to the activity's handler, and quit stops
 * the loop, which ends the thread.
 */
package com.dalmeto.kysj.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dalmeto.kysj.R;
import com.dalmeto.kysj.me.MipcaActivityCapture;
import com.dalmeto.kysj.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * The thread that decodes preview frames with zxing's MultiFormatReader, off the main thread.
 * Each result goes back to the activity's handler as decode_succeeded (with the scanned area as
 * a bitmap) or decode_failed.
 */
final class DecodeThread extends Thread {

    /**
     * Bundle key under which the thumbnail bitmap of a successful scan travels with
     * decode_succeeded.
     */
    static final String BARCODE_BITMAP = "barcode_bitmap";

    private final MipcaActivityCapture activity;
    /**
     * Filled once in the constructor and read by DecodeHandler on the decode thread; Thread.start
     * makes those writes visible there.
     */
    private final Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
    /**
     * Counted down in run() once handler is assigned; getHandler() blocks on it, so callers wait
     * until the handler exists.
     */
    private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
    private Handler handler;

    DecodeThread(MipcaActivityCapture activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        this.activity = activity;
        // Without formats, QR codes and the common product and data codes are read.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = new Vector<BarcodeFormat>();
            decodeFormats.add(BarcodeFormat.QR_CODE);
            decodeFormats.add(BarcodeFormat.DATA_MATRIX);
            decodeFormats.add(BarcodeFormat.EAN_13);
            decodeFormats.add(BarcodeFormat.EAN_8);
            decodeFormats.add(BarcodeFormat.UPC_A);
            decodeFormats.add(BarcodeFormat.CODE_128);
            decodeFormats.add(BarcodeFormat.CODE_39);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
    }

    Handler getHandler() {
        try {
            // Returns only after run() has counted the latch down, so the handler is assigned and
            // bound to this thread's looper.
            handlerInitLatch.await();
        } catch (InterruptedException e) {
            // continue
        }
        return handler;
    }

    @Override
    public void run() {
        // Looper.prepare must come before the handler is created, because a Handler built with no
        // arguments binds to the current thread's looper and fails on a thread without one.
        Looper.prepare();
        handler = new DecodeHandler();
        // Released only after the field is set, so getHandler() returns the finished handler.
        handlerInitLatch.countDown();
        // Handles messages on this thread until a quit message stops the looper.
        Looper.loop();
    }

    private final class DecodeHandler extends Handler {
        /**
         * One reader for the whole thread, used only from handleMessage on the decode thread.
         */
        private final MultiFormatReader reader = new MultiFormatReader();

        DecodeHandler() {
            // The hints are set once; decodeWithState reuses them for every frame.
            reader.setHints(hints);
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case R.id.decode:
                    // obj is the frame bytes, arg1 its width and arg2 its height, in camera
                    // orientation.
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                    break;
                case R.id.quit:
                    // Ends Looper.loop() in run(), so the thread finishes; messages still queued
                    // are not handled.
                    Looper.myLooper().quit();
                    break;
            }
        }

        /**
         * Decodes the framing rectangle of one preview frame. The frame's luminance is its first
         * width x height bytes, turned upright first on a portrait screen.
         */
        private void decode(byte[] data, int width, int height) {
            CameraManager cameraManager = CameraManager.get();
            if (cameraManager.isPortrait()) {
                // Only the luminance bytes are copied; the rest of the preview buffer is dropped.
                byte[] rotated = new byte[width * height];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        // Turns the luminance plane a quarter turn clockwise: pixel (x, y) lands
                        // at row x, column height - 1 - y. For a 4x3 frame, the top-left pixel (0,
                        // 0) goes to index 0 * 3 + 3 - 0 - 1 = 2, which is the top-right of the
                        // new 3x4 image.
                        rotated[x * height + height - y - 1] = data[x + y * width];
                    }
                }
                data = rotated;
                // The rotated image is height wide and width tall, so the two sizes swap to match
                // it.
                int tmp = width;
                width = height;
                height = tmp;
            }
            // CameraManager crops the frame to the framing rectangle; the thumbnail sent on
            // success comes from this source.
            PlanarYUVLuminanceSource source = cameraManager.buildLuminanceSource(data, width, height);
            Result rawResult = null;
            try {
                rawResult = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException e) {
                // Nothing found in this frame.
            } finally {
                // Clears the reader's per-decode state whether or not a code was found, so the
                // next frame starts fresh.
                reader.reset();
            }
            Handler activityHandler = activity.getHandler();
            // With no activity handler the result is dropped and no message is sent.
            if (activityHandler == null) {
                return;
            }
            if (rawResult != null) {
                Message message = Message.obtain(activityHandler, R.id.decode_succeeded, rawResult);
                Bundle bundle = new Bundle();
                // renderThumbnail gives ARGB pixels in rows as long as the thumbnail width, which
                // is why that width is also passed as the stride.
                int[] pixels = source.renderThumbnail();
                bundle.putParcelable(BARCODE_BITMAP, Bitmap.createBitmap(pixels, 0, source.getThumbnailWidth(),
                        source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888));
                message.setData(bundle);
                message.sendToTarget();
            } else {
                // A frame with no code still gets an answer: decode_failed, with no payload.
                Message.obtain(activityHandler, R.id.decode_failed).sendToTarget();
            }
        }
    }
}
