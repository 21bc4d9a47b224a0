package com.rennomex.yunxiao.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.rennomex.yunxiao.glide.GlideRoundTransform;

/**
 * Glide transformation for banners and covers: crops the image to fill the view (centre crop)
 * and rounds its corners by the given radius in dp as GlideRoundTransform does.
 */
public class GlideRoundTransformUtil extends GlideRoundTransform {

    public GlideRoundTransformUtil(Context context, int dp) {
        super(context, dp);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888),
                toTransform, outWidth, outHeight);
        return super.transform(pool, cropped, outWidth, outHeight);
    }
}
