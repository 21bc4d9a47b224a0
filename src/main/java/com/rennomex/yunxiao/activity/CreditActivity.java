/*
 * Loads a points-mall page into a WebView. initView colours the title bar from the caller's
 * extras, enables JavaScript and DOM storage, exposes CreditJs to the page as "duiba_app", then
 * net4Url fetches the page address and loads it. Page actions and the title's right button are all
 * passed to the static creditsListener, and each call is skipped when it is null. The back key
 * steps through the WebView's history before it leaves the screen.
 */
package com.rennomex.yunxiao.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rennomex.yunxiao.Api.net.apiv3.ApiException;
import com.rennomex.yunxiao.Api.net.apiv3.YxService;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseNoLineActivity;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 积分商城：向服务器取兑吧的免登录地址，在网页中打开。标题栏的底色和字色取 extras navColor、
 * titleColor。右上“我的积分”和页面的登录、复制券码、刷新、分享（window.duiba_app.xxx）交给
 * creditsListener，由打开本页的页面设置。
 */
public class CreditActivity extends BaseNoLineActivity {

    /**
     * Static, so every instance shares it and it stays set until replaced. Each use checks it for
     * null.
     */
    public static CreditsListener creditsListener;

    public interface CreditsListener {
        /** 右上“我的积分” */
        void onShowJiFen();

        void onShareClick(WebView view, String url, String shareThumbnail, String shareTitle, String shareSubtitle);

        void onLoginClick(WebView view, String url);

        /** 券码已复制到剪贴板 */
        void onCopyCode(WebView view, String code);

        void onLocalRefresh(WebView view, String url);
    }

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit);
    }

    @Override
    protected void initView() {
        setTitle(R.string.my_jifen);
        String navColor = getIntent().getStringExtra("navColor");
        String titleColor = getIntent().getStringExtra("titleColor");
        // The colour strings go through Color.parseColor, which accepts forms such as "#RRGGBB".
        // The title text's parent view is treated as the bar whose background changes.
        if (!StringUtils.isEmpty(navColor)) {
            ((View) mTitleText.getParent()).setBackgroundColor(Color.parseColor(navColor));
        }
        if (!StringUtils.isEmpty(titleColor)) {
            // The right button takes the same text colour as the title.
            mTitleText.setTextColor(Color.parseColor(titleColor));
            mTitleRightBtn.setTextColor(Color.parseColor(titleColor));
        }
        setbtn_rightTxtRes("我的积分");

        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads in this same WebView, so the mall's pages stay in one history
                // that the back key walks.
                view.loadUrl(url);
                return true;
            }
        });
        // The bridge is registered before the first load, so the page can call window.duiba_app
        // methods from the start.
        webView.addJavascriptInterface(new CreditJs(), "duiba_app");
        net4Url();
    }

    /**
     * 取免登录地址并打开
     */
    private void net4Url() {
        if (Network.isNetwork(this)) {
            YxService.createYxService().getDuiBaUrl()
                    .subscribeOn(Schedulers.io())
                    .flatMap(YxService::flatResult)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(url -> webView.loadUrl(url),
                            throwable -> ApiException.exceptionHandler(this, throwable));
        } else {
            ToastUtils.show(this, R.string.network_fail);
        }
    }

    @Override
    protected void onTitleRightClick() {
        if (creditsListener != null) {
            creditsListener.onShowJiFen();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back pops the WebView history first, and the activity handles it only when no earlier
        // page is left.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 商城页面调用的方法，在 JS 线程上来，转到主线程。
     */
    private class CreditJs {

        @JavascriptInterface
        public void login() {
            runOnUiThread(() -> {
                if (creditsListener != null) {
                    creditsListener.onLoginClick(webView, webView.getUrl());
                }
            });
        }

        @JavascriptInterface
        public void copyCode(String code) {
            runOnUiThread(() -> {
                // The code reaches the clipboard even when no listener is set, and the listener is
                // told only after the copy.
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("code", code));
                if (creditsListener != null) {
                    creditsListener.onCopyCode(webView, code);
                }
            });
        }

        @JavascriptInterface
        public void localRefresh() {
            runOnUiThread(() -> {
                if (creditsListener != null) {
                    creditsListener.onLocalRefresh(webView, webView.getUrl());
                }
            });
        }

        @JavascriptInterface
        public void share(String url, String thumbnail, String title, String subtitle) {
            runOnUiThread(() -> {
                if (creditsListener != null) {
                    creditsListener.onShareClick(webView, url, thumbnail, title, subtitle);
                }
            });
        }
    }
}
