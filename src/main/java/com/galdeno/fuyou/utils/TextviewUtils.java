/*
 * Colors a character range of a TextView's current text pink.
 */
package com.galdeno.fuyou.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.galdeno.fuyou.R;

public class TextviewUtils {
    /**
     * 部分字体颜色改变
     * @param textView
     * @param nB
     * @param nE
     */
    public static void partColor(Context context,TextView textView, int nB, int nE){
        // toString() drops any spans already on the text.
        String htmlString = textView.getText().toString();
        SpannableStringBuilder style=new SpannableStringBuilder(htmlString);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.pink));
        // nB is inclusive and nE exclusive: on "abcdef", 2 and 4 color "cd"; out-of-range bounds
        // throw IndexOutOfBoundsException.
        style.setSpan(redSpan, nB, nE, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(style);
    }
}
