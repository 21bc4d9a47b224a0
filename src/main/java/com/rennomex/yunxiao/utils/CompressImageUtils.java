/*
 * Decodes a local image at a power-of-two reduction so its longer side is at most MAX_SIDE pixels,
 * reading only the bounds first.
 */
package com.rennomex.yunxiao.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 上传前压缩本地图片
 */
public class CompressImageUtils {

    /** 缩略图的长边不超过这个像素数 */
    public static final int MAX_SIDE = 1280;

    /**
     * 按2的幂缩小解码，使长边不超过 MAX_SIDE
     *
     * @param filePath 本地图片路径
     * @return 无法解码时为null
     */
    public static Bitmap createImageThumbnail(String filePath) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, opts);
        int inSampleSize = 1;
        // Example: for 4000×3000, 4000 and 2000 exceed 1280 but 1000 does not, so inSampleSize is
        // 4 and the result is about 1000×750. An undecodable file leaves the bounds at -1, and the
        // loop stops at 1.
        while (Math.max(opts.outWidth, opts.outHeight) / inSampleSize > MAX_SIDE) {
            inSampleSize *= 2;
        }
        opts.inSampleSize = inSampleSize;
        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, opts);
    }
}
