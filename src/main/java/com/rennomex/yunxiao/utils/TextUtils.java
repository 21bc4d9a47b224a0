/*
 * Scales design-draft pixel sizes to this screen's width and colours keyword matches in text;
 * adapterSize and adapterSizeType together feed setTextSize.
 */
package com.rennomex.yunxiao.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;

import com.rennomex.yunxiao.R;

/**
 * 按设计稿适配尺寸、关键字高亮
 */
public class TextUtils {

    /** 设计稿宽度，单位像素 */
    public static final float DESIGN_WIDTH = 750f;

    /**
     * 设计稿上的像素值换算为本机像素：size × 屏幕宽度 / 750
     *
     * @param context
     * @param size    设计稿上的像素值
     * @return 本机像素
     */
    public static float adapterSize(Context context, float size) {
        // For example, 30 design pixels on a 1080-pixel-wide screen give 30 × 1080 / 750 = 43.2
        // pixels.
        return size * ScreenUtils.getScreenWidth(context) / DESIGN_WIDTH;
    }

    /**
     * setTextSize 用的单位：0 为 adapterSize 算出的像素，其他为sp
     *
     * @param type
     * @return TypedValue 的单位
     */
    public static int adapterSizeType(int type) {
        return type == 0 ? TypedValue.COMPLEX_UNIT_PX : TypedValue.COMPLEX_UNIT_SP;
    }

    /**
     * 把内容中出现的每处关键字标为橙色
     *
     * @param context
     * @param content
     * @param keyword 为空时不标
     * @return
     */
    public static SpannableStringBuilder highlight(Context context, String content, String keyword) {
        SpannableStringBuilder builder = new SpannableStringBuilder(StringUtils.nullStrToEmpty(content));
        // The empty-keyword check also prevents an endless loop, because indexOf("") would keep
        // returning the same position as end.
        if (StringUtils.isEmpty(keyword) || content == null) {
            return builder;
        }
        int color = context.getResources().getColor(R.color.orange);
        int start = content.indexOf(keyword);
        while (start >= 0) {
            int end = start + keyword.length();
            builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Searching again from end means matches never overlap: the keyword "aa" in "aaa"
            // colours only the first two characters.
            start = content.indexOf(keyword, end);
        }
        return builder;
    }
}
