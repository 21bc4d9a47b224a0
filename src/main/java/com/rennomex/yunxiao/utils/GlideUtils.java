/*
 * Static helpers that start Glide requests into an ImageView, each setting an error drawable, a
 * placeholder and, in some, a crop, circle or rounded-corner transform. Each call builds one
 * request and hands it to Glide, which loads in the background and sets the view itself. Nothing
 * is returned and no state is kept between calls. Every method except the first binds the request
 * to the application instance, so the request follows the app's lifecycle rather than an
 * activity's. Drawables and byte streams are first turned into byte arrays, so Glide decodes them
 * like any other model.
 */
package com.rennomex.yunxiao.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.rennomex.yunxiao.MyApplication;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.glide.GlideCircleTransform;
import com.rennomex.yunxiao.glide.GlideRoundTransform;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class GlideUtils {

    /**
     * Glide加载图片
     *
     * @param context
     * @param errorimg
     * @param url
     * @param imgeview
     */
    public static void showImageView(Context context, int errorimg, String url, ImageView imgeview) {
        // Binding to the caller's context ties the request to that activity or fragment, so Glide
        // stops it when that lifecycle ends. One resource serves as both placeholder and error
        // image. RESULT caches the decoded, resized output on disk rather than the source data.
        Glide.with(context)
                .load(url)
                .error(errorimg)//异常图片
                .crossFade()//图片切换渐渐消失渐渐显示的动画效果
                .placeholder(errorimg)//图片加载过程中的占位图片，可动画
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(imgeview);
    }


    /**
     * Glide加载图片到圆头像
     *
     * @param url
     * @param imageView
     */
    public static void showCircleImageViewToAvatar(String url, ImageView imageView) {
        // The circle transform runs on the decoded bitmap. With RESULT, the disk cache holds the
        // already-circular version, keyed separately from an untransformed load of the same URL.
        Glide.with(MyApplication.getInstance())
                .load(url)
                .error(R.drawable.default_avatar_orange)//异常图片
                .crossFade()//图片切换渐渐消失渐渐显示的动画效果
                .placeholder(R.drawable.default_avatar_orange)//图片加载过程中的占位图片，可动画
                .transform(new GlideCircleTransform(MyApplication.getInstance()))
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(imageView);
    }


    /**
     * 加载图片到个人中心
     *
     * @param mContext
     * @param url
     * @param imageView
     * @param radius
     */
    public static void showImageViewToAvatar(Context mContext, String url, ImageView imageView, int radius) {
        // Unlike most of the other loaders, this one sets no cross-fade, and mContext feeds only
        // CenterCrop. CenterCrop runs before the rounding, so the corners are cut on the bitmap
        // already cropped to the view. In the reverse order, a larger image would be rounded and
        // its corners then cropped away.
        Glide.with(MyApplication.getInstance())
                .load(url)
                .error(R.drawable.default_avatar_orange)//异常图片
                .placeholder(R.drawable.default_avatar_orange)//图片加载过程中的占位图片，可动画
                .transform(new CenterCrop(mContext), new GlideRoundTransform(MyApplication.getInstance(), radius))
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(imageView);
    }


    /**
     * Glide加载图片到RoundImageView，url为空时加载本地资源
     *
     * @param localUrl
     * @param url
     * @param imageView
     * @param radius
     */
    public static void showRoundImageView(int localUrl, String url, ImageView imageView, int radius) {

        // A null or empty url falls back to the resource id in localUrl. For example, url "" with
        // localUrl R.drawable.x loads that drawable with the same rounded-corner transform. Both
        // branches share the same error and placeholder images.
        if (url != null && !url.equals("")) {
            Glide.with(MyApplication.getInstance())
                    .load(url)
                    .error(R.drawable.signin_local_gallry)//异常图片
                    .crossFade()//图片切换渐渐消失渐渐显示的动画效果
                    .placeholder(R.drawable.signin_local_gallry)//图片加载过程中的占位图片，可动画
                    .transform(new GlideRoundTransform(MyApplication.getInstance(), radius))
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(imageView);
        } else {
            Glide.with(MyApplication.getInstance())
                    .load(localUrl)
                    .error(R.drawable.signin_local_gallry)//异常图片
                    .crossFade()//图片切换渐渐消失渐渐显示的动画效果
                    .placeholder(R.drawable.signin_local_gallry)//图片加载过程中的占位图片，可动画
                    .transform(new GlideRoundTransform(MyApplication.getInstance(), radius))
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(imageView);
        }
    }

    /**
     * Glide加载图片到bannerView
     *
     * @param url
     * @param imageView
     */
    public static void showImageViewToBanner(String url, ImageView imageView) {
        // Banner images use the default banner drawable for both the loading and error states,
        // with no transform.
        Glide.with(MyApplication.getInstance())
                .load(url)
                .error(R.drawable.default_banner)//异常图片
                .crossFade()//图片切换渐渐消失渐渐显示的动画效果
                .placeholder(R.drawable.default_banner)//图片加载过程中的占位图片，可动画
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(imageView);
    }


    /**
     * Crops to the view, then rounds the corners by radios. The chain matches
     * showImageViewToAvatar but uses the banner fallbacks and adds a cross-fade.
     */
    public static void showImageViewToHeaderround(String url, ImageView imageView, int radios) {
        Glide.with(MyApplication.getInstance())
                .load(url)
                .transform(new CenterCrop(MyApplication.getApplication()), new GlideRoundTransform(MyApplication.getApplication(), radios))
                .error(R.drawable.default_banner)//异常图片
                .crossFade()//图片切换渐渐消失渐渐显示的动画效果
                .placeholder(R.drawable.default_banner)//图片加载过程中的占位图片，可动画
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(imageView);
    }


    /**
     * Glide加载图片到头部
     *
     * @param url
     * @param imageView
     */
    public static void showImageViewToHeader(String url, ImageView imageView) {
        Glide.with(MyApplication.getInstance())
                .load(url)
                .error(R.drawable.default_banner)//异常图片
                .crossFade()//图片切换渐渐消失渐渐显示的动画效果
                .placeholder(R.drawable.default_banner)//图片加载过程中的占位图片，可动画
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(imageView);
    }

    /**
     * Glide加载图片
     *
     * @param url
     * @param imageView
     */
    public static void showImageView(String url, ImageView imageView) {
        // Same as the context overload, but bound to the application and with a fixed fallback
        // resource for loading and failure.
        Glide.with(MyApplication.getInstance())
                .load(url)
                .error(R.drawable.signin_local_gallry)//异常图片
                .crossFade()//图片切换渐渐消失渐渐显示的动画效果
                .placeholder(R.drawable.signin_local_gallry)//图片加载过程中的占位图片，可动画
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(imageView);
    }


    /**
     * Glide加载本地资源占位图--资源id
     *
     * @param drawableId
     * @param errorImage
     * @param imageView
     */
    public static void showImageViewToDrawable(int drawableId, int errorImage,
                                               ImageView imageView) {

        // The resource id itself is the model, so Glide decodes the drawable; errorImage covers
        // both the loading and failure states.
        Glide.with(MyApplication.getInstance()).load(drawableId).error(errorImage).crossFade().placeholder(errorImage)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(imageView);
    }

    /**
     * Glide加载本地图片--File
     *
     * @param file
     * @param errorImage
     * @param imageView
     */
    public static void showImageViewToFile(File file, int errorImage,
                                           ImageView imageView) {

        // Loading from a File reads the local path, and the RESULT strategy still writes the
        // resized result to the disk cache.
        Glide.with(MyApplication.getInstance()).load(file).error(errorImage).crossFade().placeholder(errorImage)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(imageView);
    }


    /**
     * Glide加载图片并裁剪为圆形
     *
     * @param drawableId
     * @param errorImage
     * @param imageView
     */
    public static void showImageViewToDrawableCircle(Drawable drawableId, int errorImage,
                                                     ImageView imageView) {

        // A null drawable goes to Glide as a null model instead of reaching drawableToBytes, which
        // would dereference it. Otherwise the drawable is rendered to PNG bytes and decoded back
        // before the circle transform.
        Glide.with(MyApplication.getInstance())
                .load(drawableId == null ? null : drawableToBytes(drawableId))
                .error(errorImage)
                .crossFade()
                .placeholder(errorImage)
                .transform(new GlideCircleTransform(MyApplication.getInstance()))
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(imageView);
    }

    private static byte[] drawableToBytes(Drawable drawable) {
        // Intrinsic sizes are -1 for drawables with no fixed size, and createBitmap rejects
        // non-positive dimensions, so each side is clamped to at least 1. A drawable reporting -1
        // by -1 becomes a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The drawable's bounds are saved, stretched to the canvas for drawing and then restored,
        // so a drawable still shown elsewhere keeps its layout.
        Rect oldBounds = drawable.copyBounds();
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        drawable.setBounds(oldBounds);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect, and transparency survives
        // for the circle crop.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * The stream is copied with toByteArray at call time, so later writes to it are not shown.
     * asBitmap decodes a single still frame. Unlike the Drawable overload, there is no
     * placeholder, cross-fade or explicit disk strategy.
     */
    public static void showImageViewToDrawableCircle(ByteArrayOutputStream stream, ImageView imageView) {

        Glide.with(MyApplication.getInstance())
                .load(stream.toByteArray())
                .asBitmap()
                .error(R.drawable.default_avatar_orange)
                .transform(new GlideCircleTransform(MyApplication.getInstance()))
                .into(imageView);
    }


    public static void showImageViewToByteArrayOutputStream(ByteArrayOutputStream stream, ImageView imageView) {

        // Same as the circle overload without the transform: the bytes decode as a plain bitmap,
        // with the default avatar shown only on failure.
        Glide.with(MyApplication.getInstance())
                .load(stream.toByteArray())
                .asBitmap()
                .error(R.drawable.default_avatar_orange)
                .into(imageView);
    }

}
