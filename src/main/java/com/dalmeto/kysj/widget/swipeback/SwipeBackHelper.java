/*
 * The activity calls onActivityCreate from onCreate and onPostCreate afterwards; without that
 * order, swipeBackLayout is null when it is needed. onPostCreate moves the decor view's first
 * child into the swipe layout. The layout takes over a gesture only when it starts within 20 dp of
 * the left edge and moves right by more than the touch slop. It then slides contentView with the
 * finger and, on release, either finishes the activity or animates the content back.
 */
package com.dalmeto.kysj.widget.swipeback;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Lets the user close a screen by dragging it to the right from its left edge. The activity's
 * content is moved into a SwipeBackLayout placed in the window's decor view; a drag from the edge
 * moves the content along, and releasing it past a third of the width finishes the activity.
 */
public class SwipeBackHelper {

    private final Activity activity;
    /**
     * Null until onActivityCreate runs, so findViewById returns null before that.
     */
    private SwipeBackLayout swipeBackLayout;

    public SwipeBackHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Called from onCreate: makes the window background show through the moved content.
     */
    public void onActivityCreate() {
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        swipeBackLayout = new SwipeBackLayout(activity);
    }

    /**
     * Called from onPostCreate, once the content view exists: wraps it in the swipe layout.
     */
    public void onPostCreate() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        // The theme's window background is moved onto the content, so the content stays opaque
        // once the window itself is transparent.
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        // Gives 0 when the attribute is missing or is not a resource reference. The content then
        // gets plain white.
        int background = a.getResourceId(0, 0);
        a.recycle();
        if (background != 0) {
            decorChild.setBackgroundResource(background);
        } else {
            decorChild.setBackgroundColor(Color.WHITE);
        }
        // A view can have only one parent, so it must leave the decor view before it is added to
        // the swipe layout.
        decor.removeView(decorChild);
        swipeBackLayout.addView(decorChild);
        // Until this is set, onTouchEvent ignores every touch.
        swipeBackLayout.contentView = decorChild;
        decor.addView(swipeBackLayout);
    }

    /**
     * Searches the wrapped content, which is the same view tree the activity built.
     */
    public View findViewById(int id) {
        if (swipeBackLayout != null) {
            return swipeBackLayout.findViewById(id);
        }
        return null;
    }

    private static class SwipeBackLayout extends FrameLayout {
        private final Activity activity;
        private final int edgeSize;
        private final int touchSlop;
        View contentView;
        private float downX;
        private boolean fromEdge;
        private boolean dragging;

        SwipeBackLayout(Activity activity) {
            super(activity);
            this.activity = activity;
            Context context = activity;
            // 20 dp in pixels. For example, density 3 gives a 60 px edge zone.
            edgeSize = (int) (20 * context.getResources().getDisplayMetrics().density);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    // Whether the gesture came from the edge is decided only on ACTION_DOWN.
                    fromEdge = downX <= edgeSize;
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Only rightward travel past the slop starts a drag. Leftward or vertical
                    // moves never do.
                    if (fromEdge && ev.getX() - downX > touchSlop) {
                        dragging = true;
                    }
                    break;
                default:
                    break;
            }
            // Returning true steals the rest of the gesture, and the children get ACTION_CANCEL.
            return dragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (contentView == null) {
                return false;
            }
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // ACTION_DOWN reaches this method only when no child took it. Returning
                    // fromEdge keeps the events coming for an edge touch.
                    return fromEdge;
                case MotionEvent.ACTION_MOVE:
                    // Clamped at 0, so the content never moves left of its place. The layout
                    // itself does not move, so getX stays relative to a fixed origin.
                    contentView.setTranslationX(Math.max(0, ev.getX() - downX));
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    // Only a real lift counts. For example, a width of 1080 px needs more than 360
                    // px of travel to close.
                    if (ev.getAction() == MotionEvent.ACTION_UP && contentView.getTranslationX() > getWidth() / 3f) {
                        activity.finish();
                        // The content has already slid away, so the usual closing animation is
                        // turned off.
                        activity.overridePendingTransition(0, 0);
                    } else {
                        // A cancel or a short drag slides the content back over 200 ms.
                        contentView.animate().translationX(0).setDuration(200).start();
                    }
                    return true;
                default:
                    return true;
            }
        }
    }
}
