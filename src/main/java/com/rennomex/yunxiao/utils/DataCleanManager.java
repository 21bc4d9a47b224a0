/*
 * Sums file sizes recursively under a file or directory and formats the total in B, KB, MB or GB.
 * It can also delete every entry inside the app's external cache directory while keeping the
 * directory itself.
 */
package com.rennomex.yunxiao.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小统计和清理
 */
public class DataCleanManager {

    /**
     * 目录下所有文件的大小，格式化为 B、KB、MB 或 GB（两位小数）
     *
     * @param file 目录或文件，null按0算
     * @return 如 "0.00B"、"12.34KB"
     * @throws Exception
     */
    public static String getCacheSize(File file) throws Exception {
        return getFormatSize(getFolderSize(file));
    }

    /**
     * 清除外部存储上的缓存目录（/mnt/sdcard/Android/data/包名/cache）中的内容
     *
     * @param context
     */
    public static void cleanExternalCache(Context context) {
        // Runs only when external storage is mounted; otherwise nothing is deleted and no error is
        // raised.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = context.getExternalCacheDir();
            if (dir != null && dir.isDirectory()) {
                File[] files = dir.listFiles();
                if (files != null) {
                    for (File f : files) {
                        // Each child is passed to FileUtils.deleteFileDir, so the cache directory
                        // itself remains.
                        FileUtils.deleteFileDir(f);
                    }
                }
            }
        }
    }

    private static long getFolderSize(File file) {
        // A missing path counts as 0 instead of failing.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null when the directory cannot be read; that directory then adds 0.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /**
     * 字节数格式化，满1024进一级
     */
    private static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB"};
        int i = 0;
        // Example: 1,572,864 bytes are divided twice to 1.5, giving "1.50MB", while 1023 stays
        // "1023.00B". Sizes beyond 1024 GB stay in GB because the loop stops at the last unit.
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        // new BigDecimal(double) keeps the exact binary value of size before it is rounded half up
        // to two places.
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[i];
    }
}
