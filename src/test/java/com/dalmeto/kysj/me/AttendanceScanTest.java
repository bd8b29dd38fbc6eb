/*
 * Tests attendance by QR code. The caller starts MipcaActivityCapture, and scan builds it from
 * that intent. scan then calls the preview surface's callbacks so the camera opens, reads the
 * camera from CameraManager's private field, and feeds it frames drawn by frame until the capture
 * finishes with the decoded text. That result is delivered to the caller, whose answer ends in a
 * 考勤提示 dialog that attendanceMessage reads and closes. The @Before hook gives Robolectric's
 * MediaPlayer media info so the scanner's beep can be prepared.
 */
package com.dalmeto.kysj.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.support.v7.app.AlertDialog;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ListView;

import com.dalmeto.kysj.R;
import com.dalmeto.kysj.main.MainActivity;
import com.dalmeto.kysj.me.work.MyWorkActivity;
import com.dalmeto.kysj.me.work.WorkTestCase;
import com.dalmeto.kysj.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import backend.Store;

/**
 * Attendance by QR code: the scanner (its camera is Robolectric's) is shown a preview frame
 * holding the code, and the screen that opened it posts the URL the code holds.
 */
public class AttendanceScanTest extends WorkTestCase {

    @Before
    public void beep() {
        // Every data source gets a 200 ms duration and no preparation delay, since
        // ShadowMediaPlayer needs info for any source it is given.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    @Test
    public void scanAtHomeSignsInThenOut() throws Exception {
        Store store = server.store();
        login("13800000001", "123456");
        MainActivity main = main();
        // Attendance records are keyed by this day string taken from the store's clock.
        String day = Store.formatDay(store.now());

        // The header button on the home screen starts the scanner that scan expects.
        click(main, R.id.headerRightButton);
        scan(main, store.attendanceUrl(108));
        // The first scan of a job's code signs in, and the second scan of the same code signs out.
        assertTrue(attendanceMessage().startsWith("“商场客服兼职”签到成功"));
        // The store's record for this job and day now has a roll-call time.
        assertTrue(store.attendance(1, 108, day, false).rollCallTime > 0);

        click(main, R.id.headerRightButton);
        scan(main, store.attendanceUrl(108));
        assertTrue(attendanceMessage().startsWith("“商场客服兼职”签退成功"));
        assertTrue(store.attendance(1, 108, day, false).signoutTime > 0);
    }

    /** From a signed job's row: a code that is no URL. */
    @Test
    public void scanFromSignedJobRowRefusals() throws Exception {
        login("13800000001", "123456");
        Activity w = open(meTab(), R.id.jianzhi_layout);
        // The first fragment of MyWorkActivity holds the list of signed jobs.
        ListView signed = (ListView) ((MyWorkActivity) w).getSupportFragmentManager().getFragments().get(0)
                .getView().findViewById(R.id.high_work_recycleview);
        waitFor(() -> titles(signed).equals(Collections.singletonList("商场客服兼职")));

        signed.getAdapter().getView(0, null, signed).findViewById(R.id.sign_btn).performClick();
        // A code whose text is not a URL is refused with this message.
        scan(w, "KYSJ-108");
        assertEquals("该二维码无效，请重新扫描", attendanceMessage());
    }

    /**
     * Opens the scanner that the caller started, shows its camera the QR code of text until it
     * closes, and hands its result back to the caller, as the system does.
     */
    private static void scan(Activity caller, String text) throws Exception {
        Intent started = waitForStarted(caller);
        assertEquals(MipcaActivityCapture.class.getName(), started.getComponent().getClassName());
        // The intent must carry exactly CLEAR_TOP and no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
        ActivityController<MipcaActivityCapture> controller = Robolectric.buildActivity(MipcaActivityCapture.class, started).setup();
        MipcaActivityCapture capture = controller.get();
        ShadowSurfaceView.FakeSurfaceHolder holder = (ShadowSurfaceView.FakeSurfaceHolder)
                ((SurfaceView) capture.findViewById(R.id.preview_view)).getHolder();
        // A copy is iterated, so a callback that changes the holder's list during surfaceCreated
        // cannot break the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        // The camera is not exposed, so it is read through reflection.
        Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(CameraManager.get());
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The frame is drawn at the camera's preview size, so the decoder reads it with the
        // dimensions it expects.
        byte[] frame = frame(text, size.width, size.height);
        // The same frame is offered until the capture finishes, since a single frame may not be
        // taken up.
        waitFor(() -> {
            shadowOf(camera).invokePreviewCallback(frame);
            return capture.isFinishing();
        });
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        Intent result = shadowOf(capture).getResultIntent();
        assertEquals(text, result.getStringExtra("result"));
        Field beep = MipcaActivityCapture.class.getDeclaredField("mediaPlayer");
        beep.setAccessible(true);
        MediaPlayer player = (MediaPlayer) beep.get(capture);
        // After destroy, the camera field is null and the beep player has reached END, showing
        // both were released.
        controller.pause().stop().destroy();
        assertNull(field.get(CameraManager.get()));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        // Hands the result back to the caller, as the system would do after the capture finishes.
        shadowOf(caller).receiveResult(started, Activity.RESULT_OK, result);
    }

    /** An NV21 preview frame: the code drawn black on white in its middle, at most 110 px. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        // A size of 0 by 0 asks for the smallest matrix, with a margin of one module.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0,
                Collections.singletonMap(EncodeHintType.MARGIN, 1));
        // An integer scale that keeps the drawn code within 110 px. For example, a 23-module
        // matrix gives 110/23 = 4, so the code is 92 px wide. A matrix wider than 110 modules
        // gives a scale of 0 and draws nothing.
        int scale = 110 / code.getWidth();
        // Centres the code. For a 640-pixel-wide preview and a 92 px code, left is (640-92)/2 =
        // 274.
        int left = (width - code.getWidth() * scale) / 2;
        int top = (height - code.getHeight() * scale) / 2;
        // NV21 is a full-size luma plane followed by interleaved chroma at a quarter of its size,
        // so width*height*3/2 bytes in all.
        byte[] frame = new byte[width * height * 3 / 2];
        // Luma 255 is white, and chroma 128 carries no colour.
        Arrays.fill(frame, 0, width * height, (byte) 255);
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
        for (int y = 0; y < code.getHeight() * scale; y++) {
            for (int x = 0; x < code.getWidth() * scale; x++) {
                // Each module becomes a scale-by-scale block, so module (x/scale, y/scale) decides
                // the pixel.
                if (code.get(x / scale, y / scale)) {
                    // Only luma is set to black; the chroma stays neutral.
                    frame[(top + y) * width + left + x] = 0;
                }
            }
        }
        return frame;
    }

    /** The message of the "考勤提示" dialog, once it shows. */
    private static String attendanceMessage() throws Exception {
        // Waits for a showing AlertDialog with this title, then presses OK, so the next scan
        // starts with the dialog closed.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && dialog().isShowing()
                && "考勤提示".equals(title(dialog())));
        String message = message(dialog());
        press(dialog(), OK);
        return message;
    }
}
