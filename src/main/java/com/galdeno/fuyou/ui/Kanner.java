/*
 * Shows images from a list of URLs one at a time, each as a full-size SimpleDraweeView child. A
 * Runnable that reposts itself hides the current child and shows the next one every three seconds,
 * wrapping round at the end.
 */
package com.galdeno.fuyou.ui;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 广告轮播：用Fresco加载每张图片，每隔几秒换到下一张；没有图片时什么也不显示
 */
public class Kanner extends FrameLayout {
    private static final int DELAY = 3000;
    private int current;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            getChildAt(current).setVisibility(View.GONE);
            // The modulo wraps back to the first image: with three children, current runs 0, 1, 2,
            // 0.
            current = (current + 1) % getChildCount();
            getChildAt(current).setVisibility(View.VISIBLE);
            postDelayed(this, DELAY);
        }
    };

    public Kanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImagesUrl(String[] urls) {
        // Any pending rotation from an earlier call is cancelled before the children are replaced,
        // so next never indexes a removed child; current restarts at the first image.
        removeCallbacks(next);
        removeAllViews();
        current = 0;
        for (int i = 0; i < urls.length; i++) {
            SimpleDraweeView image = new SimpleDraweeView(getContext());
            image.setImageURI(Uri.parse(urls[i]));
            image.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
            addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // One image is never rotated, and with no images nothing is posted and nothing is shown.
        if (urls.length > 1) {
            postDelayed(next, DELAY);
        }
    }
}
