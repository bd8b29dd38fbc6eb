/*
 * Main-thread side of the scan loop, tracked by a three-value state. The constructor sets SUCCESS
 * so that restartPreviewAndDecode switches to PREVIEW and asks the camera for the first frame,
 * which goes to the decode thread's handler as R.id.decode. decode_succeeded ends the loop in
 * SUCCESS. decode_failed in PREVIEW asks for another frame. quitSynchronously moves to DONE and
 * stops everything.
 */
package com.dalmeto.kysj.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.dalmeto.kysj.R;
import com.dalmeto.kysj.me.MipcaActivityCapture;
import com.dalmeto.kysj.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.Vector;

/**
 * Runs the scan on the main thread: starts the preview and the decode thread, asks the camera for
 * a frame for each decode attempt, asks again after a failed one, and hands a decoded result to
 * the activity.
 */
public final class CaptureActivityHandler extends Handler {

    private final MipcaActivityCapture activity;
    private final DecodeThread decodeThread;
    private State state;

    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    public CaptureActivityHandler(MipcaActivityCapture activity, Vector<BarcodeFormat> decodeFormats,
                                  String characterSet) {
        this.activity = activity;
        decodeThread = new DecodeThread(activity, decodeFormats, characterSet);
        decodeThread.start();
        // SUCCESS here is what lets restartPreviewAndDecode below pass its check and send the
        // first request.
        state = State.SUCCESS;
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case R.id.decode_succeeded:
                // After a success, a late decode_failed is ignored, and no further frame is asked
                // for until restartPreviewAndDecode runs again.
                state = State.SUCCESS;
                Bitmap barcode = message.getData() == null ? null
                        : (Bitmap) message.getData().getParcelable(DecodeThread.BARCODE_BITMAP);
                activity.handleDecode((Result) message.obj, barcode);
                break;
            case R.id.decode_failed:
                // Try again with the next frame.
                if (state == State.PREVIEW) {
                    CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
                }
                break;
        }
    }

    /**
     * Stops the preview and waits for the decode thread to end; pending results are dropped.
     */
    public void quitSynchronously() {
        // DONE is set first, so a decode_failed handled after this requests no further frame.
        state = State.DONE;
        CameraManager.get().stopPreview();
        Message quit = Message.obtain(decodeThread.getHandler(), R.id.quit);
        quit.sendToTarget();
        try {
            decodeThread.join();
        } catch (InterruptedException e) {
            // continue
        }
        // Drops results queued before the thread ended, so the activity is not called after
        // quitting.
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }

    private void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
            // Runs only on a SUCCESS to PREVIEW change, so repeated calls send no extra requests.
            activity.drawViewfinder();
        }
    }
}
