/*
 * Supplies images to Html.fromHtml. Each image source gets an empty placeholder at once; Glide
 * later loads the bitmap, puts it inside the placeholder, sizes both to the bitmap and redraws the
 * container view, which is touched only in that callback.
 */
package com.rennomex.yunxiao.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Html.fromHtml 的图片获取器：先返回空的Drawable，网络图片由Glide加载好后填入并重绘容器
 */
public class URLImageParser implements Html.ImageGetter {

    private View container;
    private Context context;

    public URLImageParser(View container, Context context) {
        this.container = container;
        this.context = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        // Until the bitmap arrives, the placeholder has empty bounds and draws nothing.
        final URLDrawable urlDrawable = new URLDrawable();
        // The application context ties the request to the application rather than to a single
        // screen.
        Glide.with(context.getApplicationContext())
                .load(source)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), resource);
                        drawable.setBounds(0, 0, resource.getWidth(), resource.getHeight());
                        // The placeholder's bounds must match the bitmap too, since a text image
                        // span reads its size from them.
                        urlDrawable.setBounds(0, 0, resource.getWidth(), resource.getHeight());
                        urlDrawable.drawable = drawable;
                        container.invalidate();
                    }
                });
        return urlDrawable;
    }

    /**
     * 图片加载好之前什么也不画
     */
    private static class URLDrawable extends BitmapDrawable {
        Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
