package com.rennomex.yunxiao.utils;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * 代码生成的形状和状态背景，同 SelectorUtils
 */
public class DrawableUtils {

    /**
     * 圆角矩形，1像素描边
     *
     * @param solidColor  填充色
     * @param strokeColor 描边色，0为透明
     * @param radius      圆角半径（像素）
     * @return
     */
    public static GradientDrawable createShape(int solidColor, int strokeColor, int radius) {
        return SelectorUtils.createRoundDrawable(solidColor, strokeColor, radius);
    }

    /**
     * 不可用时 disabled，按下时 pressed，其他 normal
     */
    public static StateListDrawable createSelector(GradientDrawable normal, GradientDrawable pressed,
                                                   GradientDrawable disabled) {
        return SelectorUtils.createSelector(normal, pressed, disabled);
    }
}
