/*
 * Process-wide singleton: init(context) must run before get(), which otherwise returns null. Calls
 * then go openDriver, startPreview, repeated requestPreviewFrame, stopPreview and closeDriver.
 * configure sets cameraResolution, which the preview-frame rectangle and the frame callback both
 * need. previewing makes repeated start and stop calls harmless.
 */
package com.dalmeto.kysj.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * The scanner's camera: opens the back camera on the preview surface, picks the preview size
 * nearest the screen, hands single preview frames to a handler, and knows the framing rectangle
 * the user aims the code into, both on screen and in preview frame pixels. On a portrait screen
 * the preview is turned 90 degrees, and frames are turned the same way before decoding.
 */
public final class CameraManager {

    /**
     * Built by the first init call only. Later calls keep the screen size measured then.
     */
    private static CameraManager cameraManager;

    /**
     * One callback object serves every request. Only its handler and message code change.
     */
    private final PreviewCallback previewCallback = new PreviewCallback();
    private Camera camera;
    private Point screenResolution;
    private Point cameraResolution;
    private Rect framingRect;
    private Rect framingRectInPreview;
    private boolean previewing;

    private CameraManager(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Screen size in pixels, read once. Both framing rectangles are derived from it.
        screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    /**
     * Opens the camera and shows its preview on the holder's surface.
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            // Camera.open() without an argument opens the first back-facing camera and returns
            // null when there is none.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            camera.setPreviewDisplay(holder);
            configure(camera);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            if (previewing) {
                // The preview is stopped before release, so the one-shot callback and its handler
                // are cleared too.
                stopPreview();
            }
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // Clearing the callback and the handler keeps a frame that is still on its way from
            // reaching the handler after the stop.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewCallback.setHandler(null, 0);
            previewing = false;
        }
    }

    /**
     * The next preview frame goes to the handler as message what, with the frame in obj and the
     * preview width and height in arg1 and arg2.
     */
    public void requestPreviewFrame(Handler handler, int what) {
        if (camera != null && previewing) {
            previewCallback.setHandler(handler, what);
            // A one-shot callback delivers a single frame and is then removed, so each decode
            // attempt must call this again.
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    public boolean isPortrait() {
        return screenResolution.y > screenResolution.x;
    }

    /**
     * The centred square the code is aimed into, in screen pixels.
     */
    public Rect getFramingRect() {
        if (framingRect == null) {
            // Example on a 1080 x 1920 screen: size is 1080 * 5 / 8 = 675, left is 202 and top is
            // 622, giving (202, 622, 877, 1297).
            int size = Math.min(screenResolution.x, screenResolution.y) * 5 / 8;
            int left = (screenResolution.x - size) / 2;
            int top = (screenResolution.y - size) / 2;
            framingRect = new Rect(left, top, left + size, top + size);
        }
        return framingRect;
    }

    /**
     * The framing rectangle in the pixels of a preview frame, turned upright as the decoder sees
     * it.
     */
    public Rect getFramingRectInPreview() {
        // Stays null until configure has set cameraResolution. After that it is cached until
        // configure runs again.
        if (framingRectInPreview == null && cameraResolution != null) {
            Rect rect = new Rect(getFramingRect());
            // A portrait frame turned upright swaps the preview's sides. Example: preview 1280 x
            // 720 on a 1080 x 1920 screen gives 720 x 1280, so the rectangle above becomes (134,
            // 414, 584, 864).
            int frameWidth = isPortrait() ? cameraResolution.y : cameraResolution.x;
            int frameHeight = isPortrait() ? cameraResolution.x : cameraResolution.y;
            rect.left = rect.left * frameWidth / screenResolution.x;
            rect.right = rect.right * frameWidth / screenResolution.x;
            rect.top = rect.top * frameHeight / screenResolution.y;
            rect.bottom = rect.bottom * frameHeight / screenResolution.y;
            framingRectInPreview = rect;
        }
        return framingRectInPreview;
    }

    /**
     * The luminance of the part of an upright frame inside the framing rectangle.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRectInPreview();
        if (rect == null) {
            // Without a preview rectangle, the whole frame is decoded.
            return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        }
        // Clamps the crop to the frame so it never reaches past width or height, which must be the
        // upright frame's size.
        int left = Math.max(0, rect.left);
        int top = Math.max(0, rect.top);
        int right = Math.min(width, rect.right);
        int bottom = Math.min(height, rect.bottom);
        return new PlanarYUVLuminanceSource(data, width, height, left, top, right - left,
                bottom - top, false);
    }

    private void configure(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        // The camera's sizes are landscape, so a portrait screen is compared turned.
        Point screen = isPortrait() ? new Point(screenResolution.y, screenResolution.x) : screenResolution;
        Camera.Size best = null;
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null) {
            int bestDiff = Integer.MAX_VALUE;
            for (Camera.Size size : sizes) {
                // Example with the turned screen 1920 x 1080: a 1920 x 1080 preview scores 0 and
                // 1280 x 720 scores 640 + 360 = 1000. On a tie the earlier size is kept.
                int diff = Math.abs(size.width - screen.x) + Math.abs(size.height - screen.y);
                if (diff < bestDiff) {
                    bestDiff = diff;
                    best = size;
                }
            }
        }
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous focus is used only where it is supported. Otherwise the camera keeps its
        // default mode.
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        camera.setParameters(parameters);
        if (isPortrait()) {
            // This turns only what is shown on screen. Preview callback data stays in the sensor's
            // landscape layout.
            camera.setDisplayOrientation(90);
        }
        // Reads back the size the camera actually holds after setParameters.
        Camera.Size previewSize = camera.getParameters().getPreviewSize();
        if (previewSize != null) {
            cameraResolution = new Point(previewSize.width, previewSize.height);
        } else {
            // Without a reported size, the turned screen size stands in as the preview resolution.
            cameraResolution = screen;
        }
        // Clears the cached rectangle so it is worked out again for the new resolution.
        framingRectInPreview = null;
    }

    private final class PreviewCallback implements Camera.PreviewCallback {
        private Handler handler;
        private int what;

        void setHandler(Handler handler, int what) {
            this.handler = handler;
            this.what = what;
        }

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            if (handler != null && cameraResolution != null) {
                // arg1 and arg2 are the preview's landscape width and height, not the upright
                // frame's.
                Message message = handler.obtainMessage(what, cameraResolution.x, cameraResolution.y, data);
                message.sendToTarget();
                // Clearing the handler means one request delivers at most one frame.
                handler = null;
            }
        }
    }
}
