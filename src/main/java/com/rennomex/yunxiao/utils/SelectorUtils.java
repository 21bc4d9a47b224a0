package com.rennomex.yunxiao.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * 代码生成圆角背景和按钮状态背景，尺寸单位都是像素
 */
public class SelectorUtils {

    /**
     * 圆角背景，1像素描边
     *
     * @param solidColor  填充色
     * @param strokeColor 描边色，0为透明（不显示描边）
     * @param radius      圆角半径
     * @return
     */
    public static GradientDrawable createRoundDrawable(int solidColor, int strokeColor, int radius) {
        return createRoundDrawable(solidColor, strokeColor, radius, 1);
    }

    /**
     * 圆角背景
     *
     * @param solidColor  填充色
     * @param strokeColor 描边色
     * @param radius      圆角半径
     * @param strokeWidth 描边宽度
     * @return
     */
    public static GradientDrawable createRoundDrawable(int solidColor, int strokeColor, int radius, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(solidColor);
        drawable.setCornerRadius(radius);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    /**
     * 按钮状态背景：不可用时 disabled，按下时 pressed，其他 normal
     *
     * @param normal
     * @param pressed
     * @param disabled
     * @return
     */
    public static StateListDrawable createSelector(Drawable normal, Drawable pressed, Drawable disabled) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, disabled);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        stateListDrawable.addState(new int[]{}, normal);
        return stateListDrawable;
    }
}
