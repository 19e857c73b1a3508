/*
 * Makes the ListView measure at the full height of all its items by replacing the parent's height
 * spec with a very large AT_MOST bound, so it can sit inside a scrolling parent.
 */
package com.galdeno.fuyou.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * @ClassName: NestedListview
 * @Description: 【嵌在ScrollView中、按全部内容测量高度的ListView】
 */
public class NestedListview extends ListView {
    public NestedListview(Context context) {
        super(context);
    }

    public NestedListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting right by two keeps the size clear of the two mode bits at the top of a
        // MeasureSpec.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
