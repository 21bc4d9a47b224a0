/*
 * Writes a bitmap to a path as PNG, creating missing parent directories first and reporting
 * success as a boolean.
 */
package com.rennomex.yunxiao.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 位图工具类
 */
public class BitmapUtil {

    /**
     * 位图存为PNG，目录不存在时先建。写入失败只打日志。
     *
     * @param path   文件完整路径
     * @param bitmap
     * @return 是否写成
     */
    public static boolean saveImg(String path, Bitmap bitmap) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            // The result of mkdirs is not checked; if it fails, the FileOutputStream constructor
            // throws and the method returns false.
            dir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            // The finally block runs after this return, so a failed close is only logged and true
            // is still returned.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
