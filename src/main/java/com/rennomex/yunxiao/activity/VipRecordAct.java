/*
 * Shows the user's VIP record page in a WebView and opens a separate purchase page from the title
 * bar's right button. initView binds views, arms the throttled button click, configures the
 * WebView and loads record.html with the stored token as the jwt query. The WebViewClient keeps
 * every navigation inside the view and offers the "android" script bridge only on the two
 * configured API hosts. When the purchase screen returns, refreshstatus uses the button's
 * visibility and the VIP flag to decide whether to reload the record page.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Config;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.SpfUpdateUtils;
import com.rennomex.yunxiao.view.webview.AndroidJs;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class VipRecordAct extends BaseActivity implements View.OnClickListener {
    String url = "";
    Intent intent;

    @Bind(R.id.vip_web)
    WebView vip_web;
    @Bind(R.id.mProgressBar)
    ProgressBar mProgressBar;
    TextView title_right_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_record_act);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        // vip_web must be bound before initWebView and loadUrl below use it.
        ButterKnife.bind(this);
        setTitle(R.string.vip_kaitongjilu);
        getbtn_right_txt().setText(R.string.vip_xufei);
        title_right_btn = (TextView) findViewById(R.id.title_right_btn);
        // Calling onClick here opens nothing: it subscribes the throttled click stream to the
        // button, so only later taps start the purchase page.
        onClick(title_right_btn);

        intent = getIntent();
        this.initWebView();

        // The base address depends on SpfUpdateUtils.isYunXiao. The token's first seven
        // characters, the length of "Bearer ", are dropped, so "Bearer abc" becomes jwt=abc. A
        // stored token shorter than seven characters makes substring throw.
        url = (SpfUpdateUtils.isYunXiao(this) ? Config.API_XPT_BASE_URL_PRO
                : Config.API_XX_BASE_URL_PRO)
                + "api_app_yx/h5/vipCore.v1-1/record.html?jwt="
                + Spf4RefreshUtils.getJwt(this).substring("Bearer ".length());
        vip_web.loadUrl(url);
        // Exposes an AndroidJs instance to page scripts as "android"; later navigations add or
        // remove it by host.
        vip_web.addJavascriptInterface(new AndroidJs(this), "android");
    }

    private void initWebView() {
        String dir = this.getDir("database", MODE_PRIVATE).getPath();
        vip_web.getSettings().setPluginState(WebSettings.PluginState.ON);
        vip_web.getSettings().setJavaScriptEnabled(true);
        vip_web.getSettings().setAllowFileAccess(true);
        vip_web.getSettings().setBuiltInZoomControls(true);
        vip_web.getSettings().setDomStorageEnabled(true);
        vip_web.getSettings().setDatabaseEnabled(true);
        vip_web.getSettings().setAppCacheEnabled(true);
        vip_web.getSettings().setGeolocationEnabled(true);
        vip_web.getSettings().setGeolocationDatabasePath(dir);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            vip_web.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        // 有网络时正常加载，无网络时优先使用缓存
        if (Network.isNetwork(this)) {
            vip_web.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_DEFAULT);
        } else {
            vip_web.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        vip_web.requestFocus();
        vip_web.setWebChromeClient(new MyWebChromeClient());
        vip_web.setWebViewClient(new WebViewClient() {
            // Every navigation is loaded in this same view and true is returned to mark it
            // handled. The bridge is attached before loading on the two API hosts and removed for
            // any other host.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isAppPage(url)) {
                    vip_web.addJavascriptInterface(new AndroidJs(VipRecordAct.this), "android");
                } else {
                    vip_web.removeJavascriptInterface("android");
                }
                vip_web.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops any load whose certificate check fails.
                handler.cancel();
            }
        });
    }

    /**
     * Compares only the host, ignoring case, with the hosts of the two base URLs; a URL without a
     * host gives false.
     */
    private boolean isAppPage(String pageUrl) {
        String host = Uri.parse(pageUrl).getHost();
        return host != null
                && (host.equalsIgnoreCase(Uri.parse(Config.API_XPT_BASE_URL_PRO).getHost())
                || host.equalsIgnoreCase(Uri.parse(Config.API_XX_BASE_URL_PRO).getHost()));
    }

    /**
     * Each call adds another subscription to clicks on v. throttleFirst lets one tap through and
     * drops further taps for the next second, so a quick double tap opens the purchase page once.
     */
    @Override
    public void onClick(final View v) {
        RxView.clicks(v).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                switch (v.getId()) {
                    case R.id.title_right_btn:
                        // Stores the purchase URL, built like the record URL but for buyVip.html,
                        // in the url field; refreshstatus rebuilds the record URL before any
                        // reload.
                        url = (SpfUpdateUtils.isYunXiao(VipRecordAct.this) ? Config.API_XPT_BASE_URL_PRO
                                : Config.API_XX_BASE_URL_PRO)
                                + "api_app_yx/h5/vipCore.v1-1/buyVip.html?jwt="
                                + Spf4RefreshUtils.getJwt(VipRecordAct.this).substring(
                                "Bearer ".length());
                        // This local intent shadows the field; request code 1111 is what
                        // onActivityResult checks for.
                        Intent intent = new Intent(VipRecordAct.this, WwwSimpleAct.class);
                        intent.putExtra("titlename", "购买会员");
                        intent.putExtra("pagerUrl", url);
                        intent.putExtra("comeFromCourse", true);
                        startActivityForResult(intent, 1111);
                        VipRecordAct.this.overridePendingTransition(R.anim.into_left,R.anim.out_left);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * While the WebView has history, back steps through it and the key is consumed; on the first
     * page the activity finishes and the key still goes to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (vip_web.canGoBack()) {
                vip_web.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void backOnClick() {
        if (vip_web.canGoBack()) {
            vip_web.goBack();
        } else {
            finish();
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the purchase screen's request code triggers a refresh, whatever result code it
        // returns.
        if (requestCode == 1111) {
            refreshstatus();
        }
    }

    /**
     * If the right button is visible, the record page reloads and the button is relabelled. If it
     * is hidden, it returns and the page reloads only when Spf4RefreshUtils.isOpenVip is true;
     * otherwise it stays gone.
     */
    private void refreshstatus() {
        if (title_right_btn.getVisibility() == View.VISIBLE) {
            url = (SpfUpdateUtils.isYunXiao(this) ? Config.API_XPT_BASE_URL_PRO
                    : Config.API_XX_BASE_URL_PRO)
                    + "api_app_yx/h5/vipCore.v1-1/record.html?jwt="
                    + Spf4RefreshUtils.getJwt(this).substring("Bearer ".length());
            getbtn_right_txt().setText(R.string.vip_xufei);
            title_right_btn.setVisibility(View.VISIBLE);
            vip_web.loadUrl(url);
        } else {
            Boolean blindprise = Spf4RefreshUtils.isOpenVip(getApplicationContext());
            if (blindprise) {
                url = (SpfUpdateUtils.isYunXiao(this) ? Config.API_XPT_BASE_URL_PRO
                        : Config.API_XX_BASE_URL_PRO)
                        + "api_app_yx/h5/vipCore.v1-1/record.html?jwt="
                        + Spf4RefreshUtils.getJwt(this).substring("Bearer ".length());
                getbtn_right_txt().setText(R.string.vip_xufei);
                title_right_btn.setVisibility(View.VISIBLE);
                vip_web.loadUrl(url);
            }
            else {
                title_right_btn.setVisibility(View.GONE);
            }
        }
    }

    // 显示网页加载进度
    private class MyWebChromeClient extends WebChromeClient {
        /**
         * At 100 the bar hides; any lower value shows it again if hidden and sets its progress, so
         * 40 shows a bar at 40.
         */
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                if (mProgressBar.getVisibility() == View.GONE)
                    mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
