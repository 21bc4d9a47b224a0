/*
 * Writes the shown QR bitmap to a PNG file on the thread that runs it, then signals
 * act.saveHandler. When act.qrBitmap is null, the bundled erweima2 drawable is saved instead.
 */
package com.rennomex.yunxiao.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.utils.BitmapUtil;
import com.rennomex.yunxiao.utils.FileUtils;

/**
 * 把显示的二维码存为PNG（应用目录下），存完通知saveHandler
 */
class ErweimaSaveRunnable implements Runnable {

    private final Erweima2 act;

    ErweimaSaveRunnable(Erweima2 act) {
        this.act = act;
    }

    @Override
    public void run() {
        Bitmap bitmap = act.qrBitmap;
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(act.getResources(), R.drawable.erweima2);
        }
        // The millisecond timestamp gives each save its own file name. The path is stored on the
        // activity because the handler reads it from there.
        act.savedPath = FileUtils.GetSDPATH() + "erweima" + System.currentTimeMillis() + ".png";
        BitmapUtil.saveImg(act.savedPath, bitmap);
        // The empty message hands the media scan and the toast back to the handler's thread.
        act.saveHandler.sendEmptyMessage(0);
    }
}
