/*
 * Turns a Uri into a file-system path. Document Uris are dispatched by authority: external-storage
 * ids become a path under primary storage, download ids a downloads content Uri, and media ids a
 * row in the video, audio or images table. Plain content Uris are queried for their data column,
 * and file Uris give their path directly. Returns null when no branch or row matches.
 */
package com.galdeno.fuyou.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * @ClassName: Uri2Path
 * @Description: 【把图库/相机返回的Uri转成文件路径】
 */
public class Uri2Path {
    private Uri2Path() {
    }

    public static String getPath(Context context, Uri uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            // Document ids have the form "type:rest". For example, "image:42" splits into "image"
            // and "42", and "primary:DCIM/a.jpg" splits into "primary" and "DCIM/a.jpg".
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // The part after the colon is appended to the primary external storage directory,
                // e.g. "primary:DCIM/a.jpg" gives <storage>/DCIM/a.jpg.
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // The whole id must be a number here. A non-numeric id makes Long.valueOf throw
                // NumberFormatException.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(split[0]));
                return getDataColumn(context, contentUri, null, null);
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // Any type other than video or audio, including "image", falls through to the
                // images table.
                Uri contentUri = "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                // Selects the single row whose _id equals the number after the colon.
                return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // This is also reached by document Uris from any other authority.
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        // Only the data column is requested; the images constant names the same column that the
        // video and audio tables use.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, selection, selectionArgs, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Only the first row is read. An empty cursor gives null.
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) : null;
        } finally {
            // Closed in finally, even when getColumnIndexOrThrow throws.
            cursor.close();
        }
    }
}
