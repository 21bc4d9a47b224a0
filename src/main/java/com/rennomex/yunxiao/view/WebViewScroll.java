/*
 * Forwards each scroll-position change of the WebView, after the normal handling, to one optional
 * listener set with setScrollViewListener.
 */
package com.rennomex.yunxiao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that reports its scrolling to a ScrollViewListener.
 */
public class WebViewScroll extends WebView {

    private ScrollViewListener scrollViewListener;

    public WebViewScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface ScrollViewListener {
        void onScrollChanged(WebViewScroll scrollView, int x, int y, int oldx, int oldy);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        this.scrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The super call runs first so WebView's own scroll handling is done before the listener
        // sees the new and old positions.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
