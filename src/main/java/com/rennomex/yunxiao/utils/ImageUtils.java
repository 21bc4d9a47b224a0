package com.rennomex.yunxiao.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.glide.GlideCircleTransform;

import java.io.File;

/**
 * 网络图片显示，交给Glide加载（应用Context，请求不随页面取消）。每种图片有自己的占位/出错图：
 * 头像用 default_avatar_orange，横幅和广告用 default_banner，其他用 signin_local_gallry。
 * 地址也可以是 "drawable://资源id"。
 */
public class ImageUtils {

    private static final String DRAWABLE_SCHEME = "drawable://";

    /**
     * Glide用到时自己初始化，这里无需再做什么
     */
    public static void init(Context context) {
    }

    /**
     * 同 init
     */
    public static void initImageLoader(Context context) {
    }

    /** 头像，默认头像占位 */
    public static void showFaceDefaultImg(String url, ImageView imageView) {
        show(url, imageView, R.drawable.default_avatar_orange, false);
    }

    /** 头像小图，默认头像占位 */
    public static void showFaceSImg(String url, ImageView imageView) {
        show(url, imageView, R.drawable.default_avatar_orange, false);
    }

    /** 用户头像，裁成圆形 */
    public static void showUserCImg(String url, ImageView imageView) {
        show(url, imageView, R.drawable.default_avatar_orange, true);
    }

    /** 圆形图片 */
    public static void showCircleImg(String url, ImageView imageView) {
        show(url, imageView, R.drawable.default_avatar_orange, true);
    }

    /** 图片小图 */
    public static void showImageSImg(String url, ImageView imageView) {
        show(url, imageView, R.drawable.signin_local_gallry, false);
    }

    /** 图片小图，默认图占位 */
    public static void showImageDefaultSImg(String url, ImageView imageView) {
        show(url, imageView, R.drawable.signin_local_gallry, false);
    }

    /** 封面小图 */
    public static void showSImg(String url, ImageView imageView) {
        show(url, imageView, R.drawable.signin_local_gallry, false);
    }

    /** 小道消息配图 */
    public static void showXiaoDaoImg(String url, ImageView imageView) {
        show(url, imageView, R.drawable.signin_local_gallry, false);
    }

    /** 横幅 */
    public static void showBanner(String url, ImageView imageView) {
        show(url, imageView, R.drawable.default_banner, false);
    }

    /** 启动广告 */
    public static void showAdv(String url, ImageView imageView) {
        show(url, imageView, R.drawable.default_banner, false);
    }

    /** 普通图片 */
    public static void displayImage(String url, ImageView imageView) {
        show(url, imageView, R.drawable.signin_local_gallry, false);
    }

    private static void show(String url, ImageView imageView, int defaultImg, boolean circle) {
        Context context = imageView.getContext().getApplicationContext();
        RequestManager manager = Glide.with(context);
        DrawableTypeRequest<?> request;
        if (url != null && url.startsWith(DRAWABLE_SCHEME)) {
            request = manager.load(Integer.valueOf(url.substring(DRAWABLE_SCHEME.length())));
        } else {
            request = manager.load(url);
        }
        request.placeholder(defaultImg)
                .error(defaultImg)
                .diskCacheStrategy(DiskCacheStrategy.RESULT);
        if (circle) {
            request.transform(new GlideCircleTransform(context));
        }
        request.into(imageView);
    }

    /**
     * 应用图标存为本地PNG文件（已存在时不再写），返回其路径，分享时没有配图就用它
     *
     * @param context
     * @return 文件路径，写入失败时为空串
     */
    public static String getDrawableFromSelf(Context context) {
        File file = new File(context.getCacheDir(), "share_icon.png");
        if (!file.exists() && !BitmapUtil.saveImg(file.getPath(),
                BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))) {
            return "";
        }
        return file.getAbsolutePath();
    }

    /**
     * 按文件名后缀取文件类型图标
     *
     * @param fileName
     * @return drawable资源id：word、excel、ppt、pdf，其他类型为 file_type_other
     */
    public static int getSuffix(String fileName) {
        String name = StringUtils.nullStrToEmpty(fileName).toLowerCase();
        String suffix = name.substring(name.lastIndexOf('.') + 1);
        if (suffix.equals("doc") || suffix.equals("docx")) {
            return R.drawable.file_type_word;
        } else if (suffix.equals("xls") || suffix.equals("xlsx")) {
            return R.drawable.file_type_excel;
        } else if (suffix.equals("ppt") || suffix.equals("pptx")) {
            return R.drawable.file_type_ppt;
        } else if (suffix.equals("pdf")) {
            return R.drawable.file_type_pdf;
        }
        return R.drawable.file_type_other;
    }
}
