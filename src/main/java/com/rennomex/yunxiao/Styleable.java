package com.rennomex.yunxiao;

/**
 * Attribute arrays read by index, for views that do not use a generated R.styleable.
 */
public final class Styleable {

    /**
     * SegmentButton: 0 segmentTextSize, 1 checkedTextColor, 2 normalTextColor, 3 segmentTitles
     * (";"-separated), 4 lastNormalBackground, 5 firstNormalBackground, 6 lastPressedBackground,
     * 7 firstPressedBackground. attrs.xml declares them in this order, so the ids ascend as
     * obtainStyledAttributes requires.
     */
    public static final int[] SegmentButton = {
            R.attr.segmentTextSize,
            R.attr.checkedTextColor,
            R.attr.normalTextColor,
            R.attr.segmentTitles,
            R.attr.lastNormalBackground,
            R.attr.firstNormalBackground,
            R.attr.lastPressedBackground,
            R.attr.firstPressedBackground
    };
}
