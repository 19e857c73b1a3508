/*
 * Animates a ProgressBar forward one step per millisecond until it reaches the share of max given
 * by completed out of total. The runnable reposts itself through a Handler bound to the
 * constructing thread's looper.
 */
package com.galdeno.fuyou.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * @Description: 自定义的一个view，显示任务完成百分比
 */
public class CustomProgressBar extends ProgressBar {

    private int prolength = 0;
    private int completed = 0;
    private int max = 100;
    private int total = 100;

    public CustomProgressBar(Context context) {
        super(context);
        handler = new Handler();
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new Handler();
        setMax(max);
    }

    public void start() {
        handler.post(runnable);
    }

    public void stop() {
        handler.removeCallbacks(runnable);
        setProgress(0);
    }

    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            if (prolength > max || completed <= 0) {
            } else {
                prolength = getProgress() + 1;
                handler.postDelayed(runnable, 1);
                // Stops at a multiple of max/total*completed, computed in integer math: max 100,
                // total 10 and completed 3 stop at 30. A total above max makes the divisor 0, and
                // the modulo then throws ArithmeticException.
                if (prolength % (max / total * completed) == 0) {
                    handler.removeCallbacks(runnable);
                }
            }
            setProgress(prolength);
        }
    };
    Handler handler;

    public int getCompleted() {
        return completed;
    }

    public void setCompleted(int completed) {
        this.completed = completed;
    }


    public void setTotal(int total) {
        this.total = total;
    }
}
