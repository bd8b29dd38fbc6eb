/*
 * Draws the scanner overlay from the framing rectangle that CameraManager reports. It paints a
 * translucent mask in four strips around the rectangle, an L-shaped mark at each corner, and a
 * green line that steps down inside it. Each onDraw advances the line and schedules the next
 * redraw of the frame area 20 ms later, so the animation runs for as long as the view keeps
 * drawing. drawViewfinder() puts the line back at the top.
 */
package com.dalmeto.kysj.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.dalmeto.kysj.zxing.camera.CameraManager;

/**
 * Laid over the camera preview: darkens everything outside the framing rectangle, draws the
 * rectangle's corners and a scan line that moves down through it.
 */
public final class ViewfinderView extends View {

    private static final long ANIMATION_DELAY = 20L;
    /**
     * Black at alpha 0x60, so the preview stays visible but dimmed outside the frame.
     */
    private static final int MASK_COLOR = 0x60000000;
    private static final int CORNER_COLOR = 0xFF2E8BE6;
    private static final int LINE_COLOR = 0xFF00FF00;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int cornerLength;
    private final int cornerWidth;
    /**
     * Top of the scan line in view pixels; -1 lies above any frame, so the next draw restarts the
     * line at the top.
     */
    private int lineTop = -1;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are given in dp; at density 3 the marks are 60 px long and 12 px thick.
        cornerLength = (int) (20 * density);
        cornerWidth = (int) (4 * density);
    }

    @Override
    public void onDraw(Canvas canvas) {
        CameraManager cameraManager = CameraManager.get();
        if (cameraManager == null) {
            return;
        }
        Rect frame = cameraManager.getFramingRect();
        int width = getWidth();
        int height = getHeight();

        paint.setColor(MASK_COLOR);
        // Four strips: full width above and below the frame, and the two sides between frame.top
        // and frame.bottom, so no area is painted twice.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setColor(CORNER_COLOR);
        // Each corner is two bars, one along the horizontal edge and one along the vertical,
        // meeting at the corner point.
        canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + cornerWidth, frame.top + cornerLength, paint);
        canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.top, frame.right, frame.top + cornerLength, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerWidth, frame.left + cornerLength, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + cornerWidth, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerLength, frame.bottom - cornerWidth, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.bottom - cornerLength, frame.right, frame.bottom, paint);

        // The scan line goes down the frame and starts again at the top.
        if (lineTop < frame.top || lineTop >= frame.bottom - 2) {
            lineTop = frame.top;
        } else {
            // Moves 5 px per redraw; with redraws about 20 ms apart, a 300 px frame takes about 60
            // steps, at least 1.2 s per sweep.
            lineTop += 5;
        }
        paint.setColor(LINE_COLOR);
        // Inset by the corner thickness so the line starts and ends inside the corner marks.
        canvas.drawRect(frame.left + cornerWidth, lineTop, frame.right - cornerWidth, lineTop + 2, paint);

        // Only the frame area is invalidated; the mask outside it is left as drawn.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }

    /**
     * Redraws the viewfinder, e.g. when a new scan starts.
     */
    public void drawViewfinder() {
        lineTop = -1;
        invalidate();
    }
}
