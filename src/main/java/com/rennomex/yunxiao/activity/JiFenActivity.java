/*
 * Shows one web page in a WebView with JavaScript on. The host is chosen by
 * SpfUpdateUtils.isYunXiao, and the integral page path is appended to it.
 */
package com.rennomex.yunxiao.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rennomex.yunxiao.Config;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseNoLineActivity;
import com.rennomex.yunxiao.utils.SpfUpdateUtils;

/**
 * 我的积分：积分商城右上角打开，显示积分说明页（与“我的”页点积分打开的页面相同）。
 */
public class JiFenActivity extends BaseNoLineActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit);
    }

    @Override
    protected void initView() {
        setTitle("积分说明");
        hidebtn_right();
        WebView webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        // When isYunXiao is true, SERVER_H5_WEBVIEW_URL_NEW is the base; otherwise
        // API_XX_BASE_URL_PRO is. The relative path is appended directly, so each base must end
        // with a slash.
        webView.loadUrl((SpfUpdateUtils.isYunXiao(this) ? Config.SERVER_H5_WEBVIEW_URL_NEW : Config.API_XX_BASE_URL_PRO)
                + "api_app_yx/h5/home/integral.html");
    }
}
