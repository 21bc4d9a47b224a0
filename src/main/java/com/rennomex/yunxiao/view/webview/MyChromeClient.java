/*
 * Mirrors a WebView's load progress onto a ProgressBar and tells a listener whether loading is
 * complete, reporting true only at 100 percent.
 */
package com.rennomex.yunxiao.view.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class MyChromeClient extends WebChromeClient {

    ProgressBar progressBar;
    LoadWebListenser loadWebListenser;
    boolean isLoaded;

    public MyChromeClient(ProgressBar progressBar, LoadWebListenser loadWebListenser) {
        this.progressBar = progressBar;
        this.loadWebListenser = loadWebListenser;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        progressBar.setProgress(newProgress);
        // Every progress update calls the listener, so it gets false on each step below 100 and
        // true once progress reaches 100.
        if (newProgress == 100) {
            this.loadWebListenser.isShow(true);
        } else {
            this.loadWebListenser.isShow(false);
        }
        super.onProgressChanged(view, newProgress);
    }

    public interface LoadWebListenser {
        void isShow(boolean bool);
    }
}
