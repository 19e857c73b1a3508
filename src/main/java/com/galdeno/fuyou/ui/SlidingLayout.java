/*
 * Stacks two full-size children: an ImageView below for the previous screen's snapshot, and a
 * white FrameLayout above that holds the page content. A touch that starts within 24dp of the left
 * edge is intercepted. Moves then slide the content right by the finger's distance. On release,
 * the hosting Activity either finishes or the content snaps back.
 */
package com.galdeno.fuyou.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * @ClassName: SlidingLayout
 * @Description: 【滑动返回：内容在上层，上一页的截图在下层，从左边缘向右滑过三分之一宽度即关闭页面】
 */
public class SlidingLayout extends FrameLayout {
    private static final int EDGE_DP = 24;
    private final ImageView img;
    private final FrameLayout container;
    private float downX;
    private boolean dragging;

    public SlidingLayout(Context context) {
        super(context);
        img = new ImageView(context);
        // FIT_XY stretches the snapshot to the full layout, whatever the size of the bitmap.
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(img, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        container = new FrameLayout(context);
        // The white background hides the snapshot underneath until the content is dragged aside.
        container.setBackgroundColor(Color.WHITE);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getImg() {
        return img;
    }

    public ViewGroup getContainer() {
        return container;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            // The edge width is converted to pixels, e.g. 72px at density 3. A down event farther
            // right leaves dragging false, so the children handle the gesture.
            dragging = downX < EDGE_DP * getResources().getDisplayMetrics().density;
        }
        // Returning true takes over the rest of the gesture, so the following events arrive in
        // onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        // The value is clamped at 0 so that dragging left of the start point never moves the
        // content off to the left.
        float dx = Math.max(0, ev.getX() - downX);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                container.setTranslationX(dx);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // The drag must pass a third of the width, e.g. more than 360px on a 1080px
                // layout. The Activity is finished only when the context is an Activity; in every
                // other case the content snaps back.
                if (dx > getWidth() / 3f && getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                } else {
                    container.setTranslationX(0);
                }
                break;
        }
        return true;
    }
}
