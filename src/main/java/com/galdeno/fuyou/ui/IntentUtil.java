/*
 * Starts an activity for a result and, once the current window has a size, first attaches a PNG
 * snapshot of that window under the extra "key" so the started screen can draw it behind itself.
 */
package com.galdeno.fuyou.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.ByteArrayOutputStream;

/**
 * @ClassName: IntentUtil
 * @Description: 【打开页面，并把当前页面的截图(PNG)放在"key"里交给SlidingActivity做滑动返回的背景】
 */
public class IntentUtil {
    private IntentUtil() {
    }

    public static void openActivity(Activity activity, Intent intent, int requestCode) {
        View decor = activity.getWindow().getDecorView();
        // A decor view that has not been measured yet has zero size, and createBitmap rejects zero
        // sizes, so the snapshot is skipped and the activity starts without the extra.
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            // The pixels are freed as soon as they are encoded, since only the byte array goes
            // into the intent.
            bitmap.recycle();
            intent.putExtra("key", out.toByteArray());
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
