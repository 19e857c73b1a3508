/*
 * Empties the app's internal cache directory by deleting every file and subdirectory under it,
 * while keeping the directory itself.
 */
package com.galdeno.fuyou.utils;

import android.content.Context;

import java.io.File;

/**
 * @ClassName: DataCleanManager
 * @Description: 【清除本应用的缓存】
 */
public class DataCleanManager {
    private DataCleanManager() {
    }

    /** 清除内部缓存(/data/data/包名/cache)里的文件 */
    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    private static void deleteContents(File dir) {
        // A null directory, or one that listFiles cannot read, means there is nothing to delete.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Subdirectories are emptied first, because File.delete cannot remove a directory that
            // still has entries. Failed deletes are ignored.
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
