/*
 * Shows one web page in a WebView under the layout's own title bar, configured entirely from the
 * launching Intent's extras in initView. Links open inside the same WebView, and the JavaScript
 * bridge named "android" is attached only while isAppPage accepts the page's host. The title back
 * button and the hardware back key check in the same order: an advert launch goes to MainActivity,
 * then the page history is tried, then the activity finishes. The share button passes the title,
 * page URL and optional image to the one-key share dialog.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.rennomex.yunxiao.Config;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseNoLineActivity;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.view.webview.AndroidJs;
import com.rennomex.yunxiao.view.webview.MyChromeClient;

/**
 * 网页：加载传入的页面，标题栏带返回、关闭和分享。
 * Extras: titlename (title), pagerUrl (the page), img (the shared image), right_share or wwz="wwz"
 * (show the share button), zx (show the close button; back goes through the page's history),
 * adver (opened from the start advert: leaving goes on to MainActivity).
 */
public class WwwWebNewAct extends BaseNoLineActivity implements View.OnClickListener {

    private WebView webView;
    private ProgressBar progressbar;
    private String titlename;
    /**
     * Replaced in initView by the "pagerUrl" extra, which is null when the extra is absent;
     * isAppPage accepts null.
     */
    private String pagerUrl = "";
    private String img, zx, adver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The share SDK is initialised here, before showShare can build its dialog.
        ShareSDK.initSDK(this);
        setContentView(R.layout.activity_www_web_new);
    }

    @Override
    protected boolean hasTitle() {
        // The title bar views that initView wires up come from this activity's own layout.
        return false;
    }

    @Override
    protected void initView() {
        titlename = getIntent().getStringExtra("titlename");
        pagerUrl = getIntent().getStringExtra("pagerUrl");
        img = getIntent().getStringExtra("img");
        zx = getIntent().getStringExtra("zx");
        adver = getIntent().getStringExtra("adver");
        // Absent extra means false; either this or wwz equal to "wwz" shows the share button.
        boolean rightShare = getIntent().getBooleanExtra("right_share", false);
        String wwz = getIntent().getStringExtra("wwz");

        findViewById(R.id.title_left).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_text)).setText(titlename);
        // Any non-blank zx shows the close button and also lets the title back button walk the
        // page history.
        if (!StringUtils.isBlank(zx)) {
            View title_left_close = findViewById(R.id.title_left_close);
            title_left_close.setVisibility(View.VISIBLE);
            title_left_close.setOnClickListener(this);
        }
        View title_share_button = findViewById(R.id.title_right);
        if (rightShare || StringUtils.isEquals(wwz, "wwz")) {
            title_share_button.setVisibility(View.VISIBLE);
            title_share_button.setOnClickListener(this);
        } else {
            // INVISIBLE rather than GONE, so the hidden button still takes up its space in the
            // title bar.
            title_share_button.setVisibility(View.INVISIBLE);
        }

        progressbar = (ProgressBar) findViewById(R.id.progressbar_web);
        webView = (WebView) findViewById(R.id.webView);
        // JavaScript and DOM storage are on for every page, whichever host it comes from.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The "android" bridge is kept only for the app's own hosts and removed before
                // any other page loads.
                if (isAppPage(url)) {
                    webView.addJavascriptInterface(new AndroidJs(WwwWebNewAct.this), "android");
                } else {
                    webView.removeJavascriptInterface("android");
                }
                // Loading the URL here and returning true keeps each link inside this WebView
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        // The callback hides the progress bar once the page reports loaded and shows it again
        // otherwise.
        webView.setWebChromeClient(new MyChromeClient(progressbar,
                loaded -> progressbar.setVisibility(loaded ? View.GONE : View.VISIBLE)));
        //增加h5的交互
        if (isAppPage(pagerUrl)) {
            // Only the first page is checked here; later navigations attach or remove the bridge
            // in the client above.
            webView.addJavascriptInterface(new AndroidJs(this), "android");
        }
        webView.loadUrl(pagerUrl);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                // The advert case wins over page history, so such a page never steps back through
                // its own history.
                if (!StringUtils.isBlank(adver)) {
                    goMain();
                } else if (webView.canGoBack() && !StringUtils.isBlank(zx)) {
                    webView.goBack();
                } else {
                    finish();
                    // Only this path plays the slide-out animation; the close button finishes
                    // without it.
                    overridePendingTransition(R.anim.into_right, R.anim.out_right);
                }
                break;
            case R.id.title_left_close:
                finish();
                break;
            case R.id.title_right:
                showShare();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Same advert-first order as the title back button; for example, after following two
            // links, back steps through those pages before the activity closes.
            if (!StringUtils.isBlank(adver)) {
                goMain();
                return true;
            } else if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        // With no history left, the default handling finishes the activity.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 广告页打开的网页退出时进入首页
     */
    private void goMain() {
        startActivity(new Intent(getApplication(), MainActivity.class));
        // Finishing after the start removes this page from the back stack, so backing out of
        // MainActivity does not return here.
        finish();
    }

    private boolean isAppPage(String url) {
        // A null URL, or one without a host such as "about:blank", yields a null host and so is
        // rejected.
        String host = url == null ? null : Uri.parse(url).getHost();
        return host != null
                && (host.equalsIgnoreCase(Uri.parse(Config.API_XPT_BASE_URL_PRO).getHost())
                || host.equalsIgnoreCase(Uri.parse(Config.API_XX_BASE_URL_PRO).getHost()));
    }

    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(titlename);
        oks.setTitleUrl(pagerUrl);
        oks.setText("云校-" + titlename);
        // With no image extra the share carries no picture.
        if (!StringUtils.isEmpty(img)) {
            oks.setImageUrl(img);
        }
        // The same page URL serves as the title link, the shared URL and the site link.
        oks.setUrl(pagerUrl);
        oks.setSite("云校");
        oks.setSiteUrl(pagerUrl);
        oks.show(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is released after the base class has done its teardown.
        webView.destroy();
    }
}
