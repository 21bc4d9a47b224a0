/*
 * Loads a picture from a URL into an ImageView through Glide, applying a transformation the caller
 * gives, such as rounded corners. One shared instance comes from getInstance, and it keeps no
 * state of its own.
 */
package com.rennomex.yunxiao.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.rennomex.yunxiao.R;

/**
 * 带变换（如圆角）的图片加载，交给Glide
 */
public class ImageManagerUtils {

    private static ImageManagerUtils instance;

    public static synchronized ImageManagerUtils getInstance() {
        // The instance is created on first use; the method is synchronized so two threads can't
        // each create one.
        if (instance == null) {
            instance = new ImageManagerUtils();
        }
        return instance;
    }

    /**
     * 加载图片并做变换，加载中和出错时显示 default_banner
     *
     * @param context        请求跟随这个Context（Activity或Fragment所在页面）的生命周期
     * @param url
     * @param imageView
     * @param transformation
     */
    public void displayImageByTransfrom(Context context, String url, ImageView imageView,
                                       BitmapTransformation transformation) {
        // RESULT stores the transformed image on disk, so a later load of the same url at the same
        // size and with the same transformation skips decoding and transforming again.
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.default_banner)
                .error(R.drawable.default_banner)
                .transform(transformation)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(imageView);
    }
}
