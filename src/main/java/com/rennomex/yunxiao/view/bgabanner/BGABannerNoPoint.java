/*
 * Builds the banner through the parent constructor from XML attributes, then calls hidePoints()
 * once it has finished.
 */
package com.rennomex.yunxiao.view.bgabanner;

import android.content.Context;
import android.util.AttributeSet;

/**
 * BGABanner without the page points.
 */
public class BGABannerNoPoint extends BGABanner {

    public BGABannerNoPoint(Context context, AttributeSet attrs) {
        super(context, attrs);
        hidePoints();
    }
}
