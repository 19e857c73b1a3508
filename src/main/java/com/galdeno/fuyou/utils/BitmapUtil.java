/*
 * Shrinks an image file by power-of-two sampling and writes it out again as JPEG, reading the size
 * first so that only the reduced bitmap is ever loaded.
 */
package com.galdeno.fuyou.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * @ClassName: BitmapUtil
 * @Description: 【图片压缩】
 */
public class BitmapUtil {
    private static final int MAX_SIDE = 1024;

    private BitmapUtil() {
    }

    /**
     * 把srcPath的图片缩到长边不超过1024像素，以JPEG(质量80)写到dstPath；两者可以是同一个文件。
     * 写成时返回true；读不出或写不成时返回false。
     */
    public static boolean compressPicture(String srcPath, String dstPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the dimensions, so the sample size can be chosen without
        // allocating any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sample = 1;
        // For a 4000x3000 image: 4000/1 and 4000/2 are both over 1024, but 4000/4 = 1000 is not,
        // so sample is 4 and the result is about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            MLog.e("compressPicture: cannot decode " + srcPath);
            return false;
        }
        // try-with-resources closes the stream before the finally block runs, so the bitmap is
        // recycled only after the file is complete.
        try (FileOutputStream out = new FileOutputStream(dstPath)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            MLog.e("compressPicture: " + e);
            return false;
        } finally {
            // Recycled on every path, including a failed write.
            bitmap.recycle();
        }
    }
}
