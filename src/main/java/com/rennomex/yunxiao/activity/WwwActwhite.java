/*
 * Shows a web page in a WebView under a white title bar and can share a link from it. initView
 * reads the extras, uses the page url when no share link is given, and shows or hides the share
 * button. It then sets up the WebView and loads the page. The back button and the back key both
 * step back through the WebView's history before closing. onTitleRightClick opens the share panel,
 * and onDestroy releases the WebView.
 */
package com.rennomex.yunxiao.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivityWhite;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.view.webview.MyChromeClient;

/**
 * 白色标题栏的网页（邀请、说明页）。
 * Extras: titlename, pagerUrl (the page), rightShare (show the share button), shareUrl (the link it
 * shares; the page itself when absent).
 */
public class WwwActwhite extends BaseActivityWhite {

    private WebView webView;
    private ProgressBar progressbar;
    private String titlename;
    private String shareUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The share SDK is set up in onCreate, before any share can be started.
        ShareSDK.initSDK(this);
        setContentView(R.layout.activity_www_white);
    }

    @Override
    protected void initView() {
        titlename = getIntent().getStringExtra("titlename");
        String pagerUrl = getIntent().getStringExtra("pagerUrl");
        shareUrl = getIntent().getStringExtra("shareUrl");
        // An empty or missing share link falls back to the page url.
        if (StringUtils.isEmpty(shareUrl)) {
            shareUrl = pagerUrl;
        }
        setTitle(titlename);
        if (getIntent().getBooleanExtra("rightShare", false)) {
            setTitleRightImage(R.drawable.img_web_more_share);
            showbtn_right();
        } else {
            hidebtn_right();
        }

        progressbar = (ProgressBar) findViewById(R.id.progressbar_web);
        webView = (WebView) findViewById(R.id.webView);
        // Scripts and DOM storage are turned on for the loaded pages.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link is loaded in this WebView and true is returned, so navigation stays in
                // this screen and builds the history that back walks through.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new MyChromeClient(progressbar,
                loaded -> progressbar.setVisibility(loaded ? View.GONE : View.VISIBLE)));
        webView.loadUrl(pagerUrl);
    }

    @Override
    protected void backOnClick() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only when there is page history; otherwise default handling
        // closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onTitleRightClick() {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(titlename);
        oks.setTitleUrl(shareUrl);
        // The share text puts "云校-" before the page title.
        oks.setText("云校-" + titlename);
        oks.setUrl(shareUrl);
        oks.show(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after super.onDestroy.
        webView.destroy();
    }
}
