/*
 * A horizontal ruler over an ordered list of string values, with a fixed red line at the centre
 * that marks the selected value. A drag moves the selected index by one step for each tick spacing
 * the finger travels, and the ticks are redrawn around the centre. A listener gets start, change
 * and finish callbacks. setData resets the selection to the first value, while setSelectedValue
 * moves it without any callback. Values without a "." get longer ticks and a label.
 */
package com.galdeno.fuyou.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向刻度尺：左右拖动选择一个刻度值，中间的竖线为当前值，值变化时通知监听者。
 */
public class RulerWheel extends View {

    public interface OnWheelScrollListener {
        void onScrollingStarted(RulerWheel wheel);

        void onScrollingFinished(RulerWheel wheel);

        void onChanged(RulerWheel wheel, Object oldValue, Object newValue);
    }

    /**
     * Labels in ruler order; mSelected is an index into this list.
     */
    private List<String> mData = new ArrayList<String>();
    private int mSelected;
    private OnWheelScrollListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The tick spacing is 8dp in pixels. It is both the drawing step and the drag distance for one
     * index.
     */
    private final float mSpace;
    /**
     * Together with mDownIndex, this records where the drag began. Each move is measured from the
     * down event rather than the previous event, so rounding errors don't add up.
     */
    private float mDownX;
    private int mDownIndex;

    public RulerWheel(Context context) {
        this(context, null);
    }

    public RulerWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mSpace = 8 * density;
        mPaint.setTextSize(12 * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<String> data) {
        mData = data;
        // Any new list starts at its first value.
        mSelected = 0;
        invalidate();
    }

    /** 只移动刻度，不通知监听者 */
    public void setSelectedValue(String value) {
        // indexOf compares with equals and takes the first match. A value not in the list leaves
        // the selection where it is.
        int index = mData.indexOf(value);
        if (index >= 0) {
            mSelected = index;
            invalidate();
        }
    }

    public void setScrollingListener(OnWheelScrollListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownIndex = mSelected;
                if (mListener != null) {
                    mListener.onScrollingStarted(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // 向左拖动刻度尺，数值变大
                int index = mDownIndex + Math.round((mDownX - event.getX()) / mSpace);
                // The offset is the total distance since the down event divided by mSpace, then
                // rounded. With density 2 (mSpace 16px) and the finger moving from x 200 to x 150,
                // 50/16 = 3.125 gives mDownIndex + 3. The result is then clamped to the list's
                // ends.
                index = Math.max(0, Math.min(mData.size() - 1, index));
                // onChanged fires only when the index really changes, and it passes the old and
                // new labels.
                if (index != mSelected) {
                    String old = mData.get(mSelected);
                    mSelected = index;
                    invalidate();
                    if (mListener != null) {
                        mListener.onChanged(this, old, mData.get(mSelected));
                    }
                }
                // The finish callback comes on release, after any last change has been reported.
                if (event.getAction() == MotionEvent.ACTION_UP && mListener != null) {
                    mListener.onScrollingFinished(this);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float center = getWidth() / 2f;
        int height = getHeight();
        mPaint.setColor(Color.GRAY);
        for (int i = 0; i < mData.size(); i++) {
            // Each tick sits at its distance from the selection times mSpace. For example, with
            // width 400, mSpace 16, mSelected 10 and i 12, x = 200 + 32 = 232.
            float x = center + (i - mSelected) * mSpace;
            if (x < 0 || x > getWidth()) {
                continue;
            }
            // Labels without a "." get a half-height tick and their text at the bottom. The other
            // labels get a quarter-height tick with no text.
            boolean whole = !mData.get(i).contains(".");
            canvas.drawLine(x, 0, x, whole ? height / 2f : height / 4f, mPaint);
            if (whole) {
                canvas.drawText(mData.get(i), x, height - 4, mPaint);
            }
        }
        mPaint.setColor(Color.RED);
        mPaint.setStrokeWidth(3);
        canvas.drawLine(center, 0, center, height * 0.6f, mPaint);
        // Setting the stroke back to 0, the hairline, keeps the next frame's gray ticks thin,
        // since the same Paint is reused.
        mPaint.setStrokeWidth(0);
    }
}
