/*
 * Shows one web page in a WebView, with a title bar and an optional favourite/praise/share bar
 * that are set up from the launching Intent's extras. initView reads the extras, resolves the
 * start URL through getUrl, and loads it with authorization headers. MyWebViewClient and
 * MyWebChromeClient then handle links, payment schemes, JS dialogs, file choosing and progress,
 * while WebAppInterface lets page script start a share, close the screen or log out. Fields such
 * as pagerUrl, titles, shareTitle and img are written by these callbacks and read later by
 * showShare, so a share always uses whatever values were set last. Share results come back through
 * handleMessage as short-lived notifications.
 */
package com.rennomex.yunxiao.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;

import com.rennomex.yunxiao.Api.net.apiv3.AuthorizationUtil;
import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.Config;
import com.rennomex.yunxiao.MyApplication;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseNoLineActivity;
import com.rennomex.yunxiao.db.DBHelper;
import com.rennomex.yunxiao.db.bean.ArticleStatus;
import com.rennomex.yunxiao.db.dao.ArticleStatusDao;
import com.rennomex.yunxiao.model.ShareMomentsModel;
import com.rennomex.yunxiao.model.XIeyiModel;
import com.rennomex.yunxiao.net.NetConnection;
import com.rennomex.yunxiao.utils.CustomDialog;
import com.rennomex.yunxiao.utils.DES;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.LogAssociationUtils;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.NetworkUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.SpfUpdateUtils;
import com.rennomex.yunxiao.utils.SpfUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.SystemUtils;
import com.rennomex.yunxiao.utils.TimeUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.WebViewScroll;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.mob.tools.utils.UIHandler;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Screen state lives in these fields and is shared by initView, the two web clients, the JS bridge
 * and the share and network helpers; most of them are set once from Intent extras, but pagerUrl,
 * titles, shareTitle and img change while pages load.
 */
public class WwwAct extends BaseNoLineActivity implements View.OnClickListener, PlatformActionListener, Handler.Callback {
    private View mErrorView;
    private boolean mIsErrorPage;
    private WebViewScroll webView;
    private ProgressBar progressbar;
    /**
     * When showBottom is true, initView loads the saved favourite/praise state and shows the
     * bottom bar; the Net4* methods write to mArticleStatusDao, which exists only in that case.
     */
    private boolean showBottom, banner_share;
    private LinearLayout title_share_button;
    private ImageView img_right_btn;
    private boolean rightShare, showRightBtn;
    private TextView title_text;
    private String titlename, messageId, shareTitle;
    /**
     * pagerUrl starts as "" and onReceivedTitle later overwrites it with the URL of the page being
     * shown, so sharing follows the current page; shouCangUrl keeps the first resolved URL and is
     * used for favourites and for the same-host header check.
     */
    private String pagerUrl = "", shouCangUrl, img, articleTitle, titles;
    /**
     * Both flags stay 0 (not set) when no ArticleStatus row exists for this message and user; any
     * nonzero value is shown as the pressed state.
     */
    private int ifFavorite, ifPraise;
    private ArticleStatusDao mArticleStatusDao;
    private String zx, adver;
    private View viewLine;
    private String wwz;
    private DBHelper helper;
    private int jiaoYuOrHealth;
    private String teacherUrl = "";
    /**
     * Authorization headers built once in initView and sent again only on loads that pass them
     * explicitly: same-host links, staticUrl and askUrl.
     */
    private Map headers;
    private boolean showShare;
    /**
     * Values 1 to 3 are handled by handleMessage, reached through UIHandler; MSG_SET_TAGS goes to
     * mHandler instead.
     */
    private static final int MSG_TOAST = 1;
    private static final int MSG_ACTION_CCALLBACK = 2;
    private static final int MSG_CANCEL_NOTIFY = 3;
    private static final int MSG_SET_TAGS = 1002;  //教育极光推送Tags设置
    /**
     * Both are assigned only for module "APP_MODULE_ID_16": staticUrl is that module's start page
     * and askUrl its ask page, and the screen switches between them.
     */
    private String staticUrl, askUrl;

    /**
     * The share SDK is initialised before the layout is inflated so it is ready before any share
     * button can be pressed; helper is needed later by logout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareSDK.initSDK(this);
        setContentView(R.layout.activity_www);

        this.helper = DBHelper.getInstance(this);
    }

    @Override
    protected boolean hasTitle() {
        return false;
    }

    private String getUrl(String pagerUrl) {
        String url = pagerUrl;
        if (StringUtils.isEmpty(pagerUrl)) {
            url = "";
        } else {
            if (pagerUrl.startsWith("http://d.school.example")) {
                // The key is the formatted current date, so the encrypted values appended for the
                // same user change from one day to the next.
                String date = TimeUtils.getTime(System.currentTimeMillis(), TimeUtils.DATE_FORMAT_YEAR);
                try {
                    String username = URLEncoder.encode(DES.encryptDES(Spf4RefreshUtils.getUsername(this), date), "UTF-8");
                    String authCode = URLEncoder.encode(DES.encryptDES(Spf4RefreshUtils.getAuthCode(this), date), "UTF-8");
                    // A URL that already has a query gets "&"; one without gets "?" to start the
                    // query.
                    if (pagerUrl.contains("?")) {
                        url = pagerUrl + "&username=" + username + "&authCode=" + authCode;
                    } else {
                        url = pagerUrl + "?username=" + username + "&authCode=" + authCode;
                    }
                    return url;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Loading staticUrl again, whether by a link or by Back, resets the title and shows
            // the right button again, which undoes the "提问" (ask) state set in onClick.
            if (StringUtils.isEquals(staticUrl, url)) {
                title_text.setText(titlename);
                title_share_button.setVisibility(View.VISIBLE);
            }
        }
        return url;
    }

    /**
     * Every extra is read before any view is configured, and pagerUrl goes through getUrl before
     * shouCangUrl copies it. This means favourites store the URL with credentials attached.
     */
    @Override
    protected void initView() {
        this.zx = getIntent().getStringExtra("zx");
        //设置用于退出当前webView， 返回到引导页加载的url
        this.adver = getIntent().getStringExtra("adver");
        this.wwz = getIntent().getStringExtra("wwz");
        this.titlename = getIntent().getStringExtra("titlename");
        pagerUrl = getIntent().getStringExtra("pagerUrl");
        pagerUrl = getUrl(pagerUrl);
        this.rightShare = getIntent().getBooleanExtra("right_share", false);
        this.showShare = getIntent().getBooleanExtra("share", false);
        this.banner_share = getIntent().getBooleanExtra("banner_share", false);
        this.teacherUrl = getIntent().getStringExtra("teacher");
        shouCangUrl = pagerUrl;
        img = getIntent().getStringExtra("img");
        this.showRightBtn = getIntent().getBooleanExtra("showRightBtn", false);
        messageId = getIntent().getStringExtra("messageId");
        articleTitle = getIntent().getStringExtra("titles");
        showBottom = getIntent().getBooleanExtra("showBottom", false);
        //是教育的消息还是健康消息
        jiaoYuOrHealth = getIntent().getIntExtra("jiaoYuOrHealth", -1);
        // The DAO is created only here, so the favourite and praise handlers that update it work
        // only on screens opened with showBottom.
        if (showBottom) {
            mArticleStatusDao = new ArticleStatusDao(this);
            ArticleStatus articleStatus = mArticleStatusDao.queryToBean(messageId, Spf4RefreshUtils.getUsername(this));
            if (articleStatus != null) {
                ifFavorite = articleStatus.getIfFavorite();
                ifPraise = articleStatus.getIfPraise();
            }
        }
        progressbar = (ProgressBar) findViewById(R.id.progressbar_web);

        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.title_webview);
        //titleBar
        LinearLayout title_left_ll = (LinearLayout) relativeLayout.findViewById(R.id.title_left);
        title_left_ll.setOnClickListener(this);
        TextView title_left = (TextView) title_left_ll.findViewById(R.id.title_left_btn);
        TextView left_back_text = (TextView) title_left_ll.findViewById(R.id.title_left_back_text);

        title_share_button = (LinearLayout) relativeLayout.findViewById(R.id.title_right);
        // The right button is shown by default unless the "share" extra is true; the pagerUrl
        // checks below can hide it again or restyle it.
        if (!showShare) {
            title_share_button.setOnClickListener(this);
            title_share_button.setVisibility(View.VISIBLE);
            title_share_button.findViewById(R.id.title_right_btn).setBackgroundResource(R.drawable.img_web_more_share);
        }

        title_text = (TextView) relativeLayout.findViewById(R.id.title_text);
        LinearLayout linear_share_webView = (LinearLayout) findViewById(R.id.bottom_webView);
        ImageView shouCang_btn_webView = (ImageView) findViewById(R.id.shouCang_btn_webView);
        ImageView share_btn_webView = (ImageView) findViewById(R.id.share_btn_webView);
        ImageView praise_btn_webView = (ImageView) findViewById(R.id.praise_btn_webView);
        String dyh = getIntent().getStringExtra("dyh");
        title_text.setText(titlename);
        webView = (WebViewScroll) findViewById(R.id.webView);
        viewLine = findViewById(R.id.view_line);

        // A non-blank zx adds a close button and also changes Back handling in onKeyDown and
        // onClick, so Back steps through web history before it leaves the screen.
        if (!StringUtils.isBlank(zx)) {
            TextView title_left_close = (TextView) relativeLayout.findViewById(R.id.title_left_close);
            title_left_close.setVisibility(View.VISIBLE);

            title_left_close.setOnClickListener(view -> finish());
        }
        // The tag value (0 or 1) holds the current state, and shouCang and praise read it to
        // decide between the add and remove requests.
        if (showBottom) {//设置是否带底部收藏和点赞和分享[教育/健康需要，banner不需要]
            linear_share_webView.setVisibility(View.VISIBLE);
            if (ifFavorite == 0) {
                shouCang_btn_webView.setTag(0);
                shouCang_btn_webView.setImageResource(R.drawable.shoucang_normal);
            } else {
                shouCang_btn_webView.setTag(1);
                shouCang_btn_webView.setImageResource(R.drawable.shoucang_press);
            }
            if (ifPraise == 0) {
                praise_btn_webView.setTag(0);
                praise_btn_webView.setImageResource(R.drawable.praise_normal);
            } else {
                praise_btn_webView.setTag(1);
                praise_btn_webView.setImageResource(R.drawable.praise_press);
            }
        } else {
            shareTitle = "云校-" + titlename;
            linear_share_webView.setVisibility(View.GONE);
        }
        // Pages loaded from file URLs skip this whole block, so the right button keeps whatever
        // visibility was set above.
        if (!pagerUrl.startsWith("file")) {//本地不显示三点
            // The right button appears for explicit right_share, for wwz or dyh pages, and for
            // module 16; every other remote page hides it and uses the default "云校-" share text.
            if (rightShare || StringUtils.isEquals(wwz, "wwz") || StringUtils.isEquals(dyh, "dyh")
                    || "APP_MODULE_ID_16".equals(getIntent().getStringExtra("moduleId"))) {//包含share分享参数则显示三点

                title_share_button.setVisibility(View.VISIBLE);
                if (StringUtils.isEquals(wwz, "wwz")) {
                    shareTitle = titlename;
                    title_left.setText("退出");
                    left_back_text.setVisibility(View.INVISIBLE);
                }
                // For module 16 the button is transparent and not clickable unless showRightBtn is
                // set, in which case it turns into an edit button that opens askUrl.
                if ("APP_MODULE_ID_16".equals(getIntent().getStringExtra("moduleId"))) {
                    title_share_button.findViewById(R.id.title_right_btn).setBackgroundColor(getResources().getColor(R.color.transparent));
                    title_share_button.setClickable(false);
                    staticUrl = pagerUrl;
                    if (showRightBtn) {
                        title_share_button.setClickable(true);
                        title_share_button.findViewById(R.id.title_right_btn).setBackgroundResource(R.drawable.bianji_black);
                    }
                    askUrl = pagerUrl.replace("mailbox", "mailbox/guardian/toAsked");
                }
            } else {
                shareTitle = "云校-" + titlename;
                title_share_button.setVisibility(View.INVISIBLE);
            }
        }
        // Teacher mode hides the normal right image and shows a rules icon instead; onClick opens
        // the rules page for it.
        if (teacherUrl != null && teacherUrl.equals("teacher")) {
            title_share_button.setVisibility(View.VISIBLE);
            title_share_button.findViewById(R.id.title_right_btn).setVisibility(View.GONE);
            title_share_button.findViewById(R.id.img_right_btn).setVisibility(View.VISIBLE);
            title_share_button.findViewById(R.id.img_right_btn).setBackgroundResource(R.drawable.jifenshangchengshuoming);
        }
        // Settings, clients and the JS bridge must be in place before the first loadUrl below, or
        // the first page would load without them.
        initWebView();
        // With isNew the request carries a JWT and three area headers; otherwise it carries a
        // single Authorization value from AuthorizationUtil. The same map is reused for later
        // same-host loads.
        headers = new HashMap();
        //教育中心判断当前消息时教育中心还是校务通中心的消息
        if (getIntent().getBooleanExtra("isNew", false)) {
            Log.e("TTT", "*************************");
            headers.put("Authorization", Spf4RefreshUtils.getJwt(this));
            headers.put("area_id_province", Spf4RefreshUtils.getHeaderProvince(MyApplication.getInstance()));
            headers.put("area_id_city", Spf4RefreshUtils.getHeaderCity(MyApplication.getInstance()));
            headers.put("area_id_district", Spf4RefreshUtils.getHeaderDistrict(MyApplication.getInstance()));
            webView.loadUrl(pagerUrl, headers);
        } else {
            headers.put("Authorization", AuthorizationUtil.getAuthorizationInfo());
            webView.loadUrl(pagerUrl, headers);
        }
        // The thin divider under the title bar shows only while the page is scrolled away from the
        // top.
        webView.setScrollViewListener(new WebViewScroll.ScrollViewListener() {
            @Override
            public void onScrollChanged(WebViewScroll scrollView, int x, int y, int oldx, int oldy) {
                if (webView.getScrollY() == 0) viewLine.setVisibility(View.GONE);
                else viewLine.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * xieyiType 1 or 2 makes every resume fetch the agreement URL again and reload the WebView
     * with it; type 3 only changes alert handling in onJsAlert.
     */
    @Override
    protected void onResume() {
        super.onResume();
        int type = getIntent().getIntExtra("xieyiType", -1);
        if (type == 1 || type == 2) {
            getUpdataXieyi(type);
        }
    }

    private void getUpdataXieyi(int type) {
        XIeyiModel xIeyiModel = new XIeyiModel();
        xIeyiModel.setProtocol_type(type);
        // The request runs on an io thread and the result is handled on the main thread, where
        // webView.loadUrl must run. The URL is the base chosen by the isYunXiao flag, then
        // "api_app_yx", then the returned protocol path. It loads without the auth headers, and
        // errors are handed to ApiException4Hrb.
        YxService4Hrb.createYxService4Yx().getXieyi(xIeyiModel)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(xieyiResp -> {
                    String url = xieyiResp.getProtocol();
                    webView.loadUrl((SpfUpdateUtils.isYunXiao(this) ? Config.SERVER_H5_WEBVIEW_URL_NEW : Config.API_XX_BASE_URL_PRO) + "api_app_yx" + url);
                    Log.i("ljn", (SpfUpdateUtils.isYunXiao(this) ? Config.SERVER_H5_WEBVIEW_URL_NEW : Config.API_XX_BASE_URL_PRO) + "api_app_yx" + url);
                }, throwable -> {
                    ApiException4Hrb.exceptionHandler(this, throwable);
                });
    }

    /**
     * JavaScript, DOM storage, database, app cache and geolocation are all enabled. The
     * geolocation database lives in the app-private directory returned by getDir("database").
     */
    private void initWebView() {
        /*优化配置*/
        String dir = this.getDir("database", Context.MODE_PRIVATE).getPath(); //设置定位的数据库路径
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);   //支持插件
        webView.getSettings().setJavaScriptEnabled(true);   //设置支持Js
        webView.getSettings().setAllowFileAccess(true); //允许访问文件
        webView.getSettings().setBuiltInZoomControls(true); //设置显示缩放按钮
        webView.getSettings().setDomStorageEnabled(true);   //使用localStorage则必须打开
        webView.getSettings().setDatabaseEnabled(true);   //开启database存储API权限
        webView.getSettings().setAppCacheEnabled(true);     //开启Application H5 Caches 功能
        webView.getSettings().setGeolocationEnabled(true);  //开启定位功能
        webView.getSettings().setGeolocationDatabasePath(dir);  //设置定位的数据库路径

        // setAllowUniversalAccessFromFileURLs
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // This setting exists only from API 16, and it affects only pages loaded from file
            // URLs.
            webView.getSettings().setAllowUniversalAccessFromFileURLs(true);    //js跨域
        }
        // The cache mode is chosen once, when the screen is set up: LOAD_DEFAULT when online, and
        // LOAD_CACHE_ELSE_NETWORK when offline, which serves cached copies even if they have
        // expired.
        if (Network.isNetwork(this)) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        /*WebView加载*/
        webView.requestFocus(); //获取焦点
        // The bridge object is exposed to page script as window.myInterfaceName; only
        // WebAppInterface's @JavascriptInterface methods can be called through it.
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new MyWebChromeClient());
        //增加h5的交互
        webView.addJavascriptInterface(new WebAppInterface(this), "myInterfaceName");
    }

    /**
     * Returns false only on API 19 for "/h5/app/huodong/" URLs that contain "Create" or "edit";
     * shouldOverrideUrlLoading then hands those URLs to an external viewer.
     */
    private boolean openWithWebView(String url) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT && url.contains("/h5/app/huodong/")
                && (url.contains("Create") || url.contains("edit")))//4.4上该类页面交给外部浏览器打开
            return false;
        return true;
    }

    /**
     * Shows the given text in a plain dialog over this activity.
     */
    class WebHandler {
        public void show(String data) {
            new android.app.AlertDialog.Builder(WwwAct.this).setMessage(data).create().show();
        }
    }

    /*********
     * 自定义WebViewClient，打开新的页面
     *********/
    private class MyWebViewClient extends WebViewClient {
        /**
         * Always returns true, so the WebView never navigates on its own and each branch below
         * loads or launches the URL itself. The branches are tested in order: Alipay schemes, then
         * the WeChat pay web page, then the weixin pay scheme, then ordinary links.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (openWithWebView(url)) {
                // Alipay URLs go through getUrl, which leaves them unchanged, and then to
                // shouldOverrideUrlLoadings, which starts the Alipay app.
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    shouldOverrideUrlLoadings(view, getUrl(url));
                } else if (url.contains("wx.tenpay.com")) {
                    // The WeChat pay web page is loaded with a fixed Referer header built by
                    // getH5Header instead of the auth headers.
                    view.loadUrl(url, getH5Header("http://h5.school.example"));
                } else if (url.startsWith("weixin://wap/pay?")) {
                    // The weixin pay scheme can only be opened by the WeChat app, so the app is
                    // checked for first and a dialog explains when it is not installed.
                    if (isWeixinAvilible()) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } else {
                        new AlertDialog.Builder(WwwAct.this)
                                .setMessage("未检测到微信客户端，请安装后重试。")
                                .setPositiveButton("确定", null)
                                .show();
                    }
                } else {
                    // Auth headers go only to links on the same host as the first page. Example:
                    // if shouCangUrl is on host a.example, a link to b.example is loaded with an
                    // empty header map.
                    String host = Uri.parse(url).getHost();
                    view.loadUrl(getUrl(url), host != null && host.equals(Uri.parse(shouCangUrl).getHost()) ? headers : new HashMap<String, String>());
                }
            } else {
                // This branch is reached only for openWithWebView false, and the URL is opened in
                // another app through ACTION_VIEW.
                Uri uri = Uri.parse(url);
                // 创建Intent
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // 开启Activity
                startActivity(intent);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * An error on a remote page replaces the content with the error view; local file pages
         * keep their content.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (!pagerUrl.startsWith("file"))
                showErrorPage();
        }

        /**
         * After each page finishes, this runs script that passes the page body's HTML to
         * window.handler.show.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            view.loadUrl("javascript:window.handler.show(document.body.innerHTML);");
            super.onPageFinished(view, url);
        }
    }

    /**
     * Builds a new map holding only a Referer entry; it is static so it needs no activity state.
     */
    public static Map<String, String> getH5Header(String referer) {
        Map<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("Referer", referer);
        return extraHeaders;
    }

    /**
     * Page script calls these methods on the WebView's JavaScript thread, not the UI thread, which
     * is why goGiveUp posts finish through runOnUiThread.
     */
    public class WebAppInterface {
        Activity mContext;

        /**
         * Instantiate the interface and set the context
         */
        WebAppInterface(Activity c) {
            mContext = c;
        }

        /**
         * 接收网页传来的分享信息并弹出分享
         */
        @JavascriptInterface
        public void showInfoFromJs(String value) {
            // Expects a JSON object string. Example: {"shareTitle":"A","shareDescription":" B "}
            // sets titles to "A" and shareTitle to "B" and then opens the share dialog. Malformed
            // JSON only prints a stack trace, and no dialog opens.
            try {
                JSONObject jsonObject = new JSONObject(value);
                // On the banner screen img keeps its Intent value. Elsewhere a non-empty shareImg
                // replaces img, and otherwise img falls back to the app's own image from
                // ImageUtils.
                if (!titlename.equals(mContext.getString(R.string.banner_title))) {
                    if ((value.contains("shareImg")) && (!StringUtils.isEmpty(jsonObject.getString("shareImg")))) {
                        img = jsonObject.getString("shareImg");
                    } else {
                        img = ImageUtils.getDrawableFromSelf(mContext);
                    }
                }

                // The raw-text contains check runs before getString because getString throws when
                // a key is missing. A key name that appears only inside a value still passes the
                // check, and the resulting exception is caught below.
                if ((value.contains("shareDescription")) && (!StringUtils.isEmpty(jsonObject.getString("shareDescription")))) {
                    shareTitle = jsonObject.getString("shareDescription").trim();
                }
                if ((value.contains("shareTitle")) && (!StringUtils.isEmpty(jsonObject.getString("shareTitle")))) {
                    titles = jsonObject.getString("shareTitle").trim();
                }
                showShare(false, null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * 放弃，关闭页面
         */
        @JavascriptInterface
        public void goGiveUp() {
            runOnUiThread(() -> finish());
        }

        /**
         * 登出
         */
        @JavascriptInterface
        public void goLogoutOver() {
            // logout moves its own UI work onto the UI thread, so it can be called directly from
            // the bridge thread.
            logout();
        }
    }

    /**
     * Once finishing starts, every child of the decor view is removed so the window goes blank at
     * once; the WebView itself is destroyed later in onDestroy.
     */
    @Override
    public void finish() {
        super.finish();
        ViewGroup view = (ViewGroup) getWindow().getDecorView();
        view.removeAllViews();
    }

    /**
     * Back with a non-blank adver opens MainActivity and finishes. Otherwise, while the WebView
     * has history, the event is consumed: in the ask state ("提问" title) staticUrl is reloaded, and
     * otherwise one page is popped. With zx set, goBack also runs before the ask check. With no
     * history, default handling applies.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getRepeatCount() == 0 && !StringUtils.isBlank(adver)) {
                Intent intent = new Intent(getApplication(), MainActivity.class);
                startActivity(intent);
                finish();
            } else if (webView.canGoBack()) {
                if (!StringUtils.isBlank(zx)) {
                    webView.goBack();
                }
                // Example: with zx blank and the title "提问", Back reloads staticUrl instead of
                // popping history, which returns the user to the mailbox start page.
                if (StringUtils.isEquals("提问", title_text.getText().toString())) {
                    title_text.setText(titlename);
                    title_share_button.setVisibility(View.VISIBLE);
                    webView.loadUrl(staticUrl, headers);
                } else if (StringUtils.isBlank(zx)) {
                    webView.goBack();
                }
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * At most one of these is pending at a time, depending on which chooser callback the WebView
     * version used. Each is cleared after its value is delivered so the same callback is not
     * answered twice.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private final static int FILE_CHOOSER_RESULT_CODE = 10000;

    /**
     * Opens an image-only chooser whatever accept type the page asked for. The result returns
     * through onActivityResult under FILE_CHOOSER_RESULT_CODE.
     */
    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * Results for other request codes, or with no pending callback, are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (null == uploadMessage && null == uploadMessageAboveL) {
                return;
            }
            // A cancelled pick or missing data gives null, which tells the WebView that nothing
            // was chosen.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            // The Lollipop-and-later callback takes precedence and gets its own handling of
            // several selected items.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    /**
     * Delivers an array of Uris. A cancelled pick or missing intent gives null, which the WebView
     * API treats as cancelling the chooser.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // For a multiple selection, each ClipData item's Uri is placed in the array in
                // order.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // When the intent also has a single data URI, that one URI replaces any array
                // built from ClipData.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // The callback is always answered and then cleared, even with null, so the page can open
        // the chooser again.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    private class MyWebChromeClient extends WebChromeClient {
        /**
         * Returning true means the page's prompt is answered only through result.confirm with the
         * typed text or result.cancel. The script waits until one of the two buttons is pressed.
         */
        @Override
        // 处理javascript中的prompt
        public boolean onJsPrompt(WebView view, String url, String message,
                                  String defaultValue, final JsPromptResult result) {
            CustomDialog.Builder builder = new CustomDialog.Builder(WwwAct.this);
            final EditText et = new EditText(view.getContext());
            et.setBackgroundResource(R.drawable.edit_bg_light);
            et.setSingleLine();
            et.setHint(defaultValue);
            builder.setView(et)
                    .setTitle("对话框")
                    .setMessage(message)
                    .setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    result.confirm(et.getText().toString());
                                    dialog.dismiss();
                                }
                            }
                    )
                    .setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    result.cancel();
                                    dialog.dismiss();
                                }
                            }
                    ).show();
            builder.setKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return true;
                }
            });

            return true;
        }

        /**
         * Same pattern as the prompt dialog: the script's confirm() returns true or false
         * depending on which button calls result.confirm or result.cancel.
         */
        @Override
        // 处理JavaScript中的confirm
        public boolean onJsConfirm(WebView view, String url, String message,
                                   final JsResult result) {
            CustomDialog.Builder builder = new CustomDialog.Builder(WwwAct.this);
            builder.setTitle("提示")
                    .setMessage(message)
                    .setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    result.confirm();
                                    dialog.dismiss();
                                }
                            })
                    .setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    result.cancel();
                                    dialog.dismiss();
                                }
                            }).show();
            builder.setKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return true;
                }
            });

            return true;
        }

        // 处理javascript中的alert
        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 final JsResult result) {
            // For xieyiType 3 the alert is confirmed silently with no dialog. In the other case
            // the dialog is shown, but result.confirm runs right away, so the script goes on
            // without waiting for the tap.
            int type = getIntent().getIntExtra("xieyiType", -1);
            Log.i("ljn", type + "DDDDDDDD");
            Log.i("ljn", pagerUrl + "DDDDDDDD");
            if (type != 3) {
                CustomDialog.Builder builder = new CustomDialog.Builder(WwwAct.this);
                builder.setTitle("提示")
                        .setMessage(message)
                        .setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                result.confirm();
            } else {
                result.confirm();
            }
            return true;
        }

        /**
         * The bar is hidden at 100 and shown again at the first progress value below 100, so each
         * new load brings it back.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                progressbar.setVisibility(View.GONE);
            } else {
                if (progressbar.getVisibility() == View.GONE)
                    progressbar.setVisibility(View.VISIBLE);
                progressbar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        /**
         * Each new title also records the current URL, so showShare shares the page actually shown
         * and not the URL from the Intent. showInfoFromJs can still replace titles afterwards.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            titles = title;
            pagerUrl = view.getUrl();
        }


        /**
         * The dialog cannot be dismissed without choosing. Either choice passes retain=false, so
         * the origin is asked again on its next request.
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            new AlertDialog.Builder(WwwAct.this)
                    .setMessage(origin + " 请求获取您的位置信息")
                    .setCancelable(false)
                    .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))
                    .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
                    .show();
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        // 旧版WebView选择文件的回调
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            // The three openFileChooser overloads serve older WebView versions, which call one of
            // them depending on version. Each stores its callback in uploadMessage and opens the
            // same image chooser.
            uploadMessage = valueCallback;
            openImageChooserActivity();
        }

        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            uploadMessage = valueCallback;
            openImageChooserActivity();
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            uploadMessage = valueCallback;
            openImageChooserActivity();
        }

        //For Android >= 5.0
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // Returning true tells the WebView that the callback will be answered, which
            // onActivityResultAboveL does. The chooser params are ignored.
            uploadMessageAboveL = filePathCallback;
            openImageChooserActivity();
            return true;
        }
    }

    /**
     * The error view is inflated once and reused. Children are removed from the front until one
     * remains, and the error view is then inserted at index 0. Example: [a, webView] becomes
     * [webView] and then [error, webView].
     */
    protected void showErrorPage() {
        LinearLayout webParentView = (LinearLayout) webView.getParent();

        initErrorPage();
        while (webParentView.getChildCount() > 1) {
            webParentView.removeViewAt(0);
        }

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        webParentView.addView(mErrorView, 0, lp);
        mIsErrorPage = true;

    }

    /**
     * Removes children from the front until one remains, which takes out the error view added by
     * showErrorPage.
     */
    protected void hideErrorPage() {
        LinearLayout webParentView = (LinearLayout) webView.getParent();
        mIsErrorPage = false;
        while (webParentView.getChildCount() > 1) {
            webParentView.removeViewAt(0);
        }
    }

    /**
     * The retry button clears the error view and reloads the current page.
     */
    protected void initErrorPage() {
        if (mErrorView == null) {
            mErrorView = View.inflate(webView.getContext(), R.layout.webview_error, null);
            Button button = (Button) mErrorView.findViewById(R.id.webview_err_btn);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideErrorPage();
                    webView.reload();
                }
            });
            // Setting a null listener still marks the view clickable, so taps on the error view
            // are consumed and do not reach the views under it.
            mErrorView.setOnClickListener(null);
        }
    }

    /**
     * After delayMillis, a page still below 90% progress is stopped, cleared and replaced by the
     * error view; local file pages are never timed out. The Handler is bound to the looper of the
     * calling thread.
     */
    private void showErroPageMethod(final WebView view, long delayMillis) {
        if (!pagerUrl.startsWith("file")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (view.getProgress() < 90) {
                        Log.d(getPackageName(), "timeout...");
                        view.stopLoading();
                        view.clearView();
                        showErrorPage();
                    }
                }
            }, delayMillis);
        }
    }

    /**
     * Left button: in the ask state it returns to staticUrl; otherwise it goes to MainActivity for
     * adver, pops web history when zx is set, or finishes with a slide-out animation. Right
     * button: it asks the page to run getShareJson(), or opens askUrl for module 16. The teacher
     * rules page opens separately from either of these.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left: {
                if (StringUtils.isEquals("提问", title_text.getText().toString())) {
                    title_text.setText(titlename);
                    title_share_button.setVisibility(View.VISIBLE);
                    webView.loadUrl(staticUrl, headers);
                } else {
                    if (!StringUtils.isBlank(adver)) {
                        Intent intent = new Intent(getApplication(), MainActivity.class);
                        startActivity(intent);
                        finish();
                    } else if (webView.canGoBack() && (!StringUtils.isBlank(zx))) {
                        webView.goBack();
                    } else {
                        finish();
                        overridePendingTransition(R.anim.into_right, R.anim.out_right);
                    }
                }
            }
            break;
            case R.id.title_right: {
                if (rightShare || StringUtils.isEquals(wwz, "wwz")) {
                    webView.loadUrl("javascript:getShareJson()");
                } else if ("APP_MODULE_ID_16".equals(getIntent().getStringExtra("moduleId"))) {
                    webView.loadUrl(askUrl, headers);
                    // The "提问" title marks the ask state: onKeyDown, the left button and getUrl
                    // all check it to decide when to go back to staticUrl.
                    title_text.setText("提问");
                    title_share_button.setVisibility(View.INVISIBLE);
                }
                if (teacherUrl != null && teacherUrl.equals("teacher")) {
                    Intent intent = new Intent(this, WwwSimpleAct.class);
                    intent.putExtra("titlename", "鲜花获取规则");
                    intent.putExtra("pagerUrl", Config.TEACHER_XIANHUASHANGCHENG);
                    startActivity(intent);
                    overridePendingTransition(R.anim.into_left, R.anim.out_left);
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * When the chat connection is up, cleanup runs only after the chat logout succeeds and ends at
     * MainActivity; a logout error does nothing, so the user stays on this screen. With no
     * connection, cleanup runs at once and ends at LoginAct2.
     */
    void logout() {
        if (EMChatManager.getInstance().isConnected()) {
            MyApplication.getInstance().logout(new EMCallBack() {
                @Override
                public void onSuccess() {
                    MobclickAgent.onEvent(WwwAct.this, "set_app_sing_out");
                    // Push tags are replaced with an empty set and stored preferences are cleared
                    // only if the database tables were cleared; otherwise a toast asks the user to
                    // try again. The steps after that run either way.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            //清除表数据
                            if (helper.cleanTableData4Quit()) {
                                //教育极光推送退出时,清除所加别名和标签
                                JPushInterface.setTags(getApplicationContext(), new HashSet(), mTagsCallback);
                                //清空SharedPreferences
                                Spf4RefreshUtils.clearAll(getApplicationContext());
                                SpfUtils.cleanAll(getApplicationContext());
                            } else {
                                ToastUtils.show(WwwAct.this.getApplicationContext(), "清除数据失败，请重试！");
                            }

                            //教育第一次进入app的设置
                            SpfUpdateUtils.putIsYunXiao(WwwAct.this, true);
                            Spf4RefreshUtils.putIsModifyInfo(WwwAct.this, false);
                            //退出当前应用释放掉所有的其他资源
                            MyApplication.getInstance().exitExceptCurrent();
                            Intent intent = new Intent(WwwAct.this.getApplicationContext(),
                                    MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            overridePendingTransition(R.anim.into_left, R.anim.out_left);
                            MobclickAgent.onProfileSignOff();//统计用户退出登录，与 onProfileSignIn 配对
                            finish();
                        }
                    });
                }

                @Override
                public void onProgress(int progress, String status) {
                }

                @Override
                public void onError(int code, String message) {
                }
            });
        } else {
            // The saved agreement value is read before clearAll and written back at the end, so it
            // survives logout. An empty value is stored back as "".
            runOnUiThread(new Runnable() {
                public void run() {
                    String xieyi = "";
                    if (!Spf4RefreshUtils.getXieyi(WwwAct.this).equals(""))
                        xieyi = Spf4RefreshUtils.getXieyi(WwwAct.this);
                    //清除表数据
                    if (helper.cleanTableData4Quit()) {
                        //教育极光推送退出时,清除所加别名和标签
                        JPushInterface.setTags(getApplicationContext(), new HashSet(), mTagsCallback);
                        //清空SharedPreferences
                        Spf4RefreshUtils.clearAll(getApplicationContext());
                        SpfUtils.cleanAll(getApplicationContext());
                    } else {
                        ToastUtils.show(WwwAct.this.getApplicationContext(), "清除数据失败，请重试！");
                    }

                    //退出当前应用释放掉所有的其他资源
                    MyApplication.getInstance().exitExceptCurrent();
                    // The "exitPager" extra tells the login screen that it was opened by a logout.
                    Intent intent = new Intent(WwwAct.this.getApplicationContext(),
                            LoginAct2.class);
                    intent.putExtra("exitPager", "exitPager");
                    startActivity(intent);
                    overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    finish();
                    Spf4RefreshUtils.putXieyi(WwwAct.this, xieyi);
                }
            });
        }
    }

    /**
     * 用于设置当前用户标签和别名的回调方法
     */
    private final TagAliasCallback mTagsCallback = new TagAliasCallback() {
        // Code 0 only logs. Code 6002 resends the same tags through mHandler after 1000 * 60 =
        // 60000 ms, if there is a network connection. Any other code is logged as an error and not
        // retried.
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "logout_Set tag and alias success";
                    Log.i("Yx", logs);
                    break;
                case 6002:
                    logs = "logout_Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i("Yx", logs);
                    //延迟60秒来调用Handler设置标签别名
                    if (NetworkUtils.isNetwork(MyApplication.getInstance())) {
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_TAGS, tags), 1000 * 60);
                    } else {
                        Log.i("Yx", "No network");
                    }
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e("Yx", logs);
            }
        }
    };
    /**
     * Runs the delayed tag retry: the alias is null and the tags are those carried in msg.obj.
     * Because the same callback is used again, another timeout schedules another retry.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_TAGS:
                    Log.d("Yx", "Set tags in handler." + msg.obj);
                    JPushInterface.setAliasAndTags(MyApplication.getInstance(), null, (Set) msg.obj, mTagsCallback);
                    break;
                default:
                    Log.i("Yx", "Unhandled msg - " + msg.what);
            }
        }
    };

    /**
     * Share content comes from the fields as they are at call time: titles as title, pagerUrl as
     * link, shareTitle as text. img must be non-null because it is tested with startsWith. Both
     * callers pass silent=false and no platform, so the platform dialog is always shown.
     */
    private void showShare(boolean silent, String platform) {
        OnekeyShare oks = new OnekeyShare();

        //标题
        oks.setTitle(titles);
        //分享链接
        oks.setTitleUrl(pagerUrl);
        // text是分享文本，所有平台都需要这个字段
        oks.setText(shareTitle);
        //分享网络图片
        if (img.startsWith("http://") || img.startsWith("https://")) {
            // An http or https img is shared by URL; any other value is treated as a local file
            // path.
            oks.setImageUrl(img);
        } else {
            //分享本地图片
            oks.setImagePath(img);
        }
        //微信分享链接
        oks.setUrl(pagerUrl);
        oks.setComment(getString(R.string.share));
        // site是分享此内容的网站名称
        oks.setSite("云校");
        oks.setSiteUrl(pagerUrl);

        // venueName是分享社区名称，仅在Foursquare使用
        oks.setVenueName(getString(R.string.app_name));
        // venueDescription是分享社区描述，仅在Foursquare使用
        oks.setVenueDescription("This is a beautiful place!");

        // 是否直接分享(true则直接分享)
        oks.setSilent(silent);
        // 指定分享平台，和slient一起使用可以直接分享到指定的平台
        if (platform != null) {
            oks.setPlatform(platform);
        }
        oks.setDialogMode();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setTheme(OnekeyShareTheme.CLASSIC);

        // Sina Weibo, QZone and QQ are hidden from the share dialog.
        oks.addHiddenPlatform(SinaWeibo.NAME);
        oks.addHiddenPlatform(QZone.NAME);
        oks.addHiddenPlatform(QQ.NAME);

        // Runs for the platform the user picks. Wechat and WechatMoments get a webpage-type share
        // so they show a link card built from titles, shareTitle, img and pagerUrl.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if ("Wechat".equals(platform.getName())) {
                    paramsToShare.setText(shareTitle);
                    paramsToShare.setTitle(titles);
                    if (img.startsWith("http://") || img.startsWith("https://")) {
                        paramsToShare.setImageUrl(img);
                    } else {
                        //分享本地图片
                        paramsToShare.setImagePath(img);
                    }
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    //准备分享的网页.
                    paramsToShare.setUrl(pagerUrl);
                }
                if ("WechatMoments".equals(platform.getName())) {
                    paramsToShare.setText(shareTitle);
                    paramsToShare.setTitle(titles);
                    if (img.startsWith("http://") || img.startsWith("https://")) {
                        paramsToShare.setImageUrl(img);
                    } else {
                        //分享本地图片
                        paramsToShare.setImagePath(img);
                    }
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    // 准备分享的网页.
                    paramsToShare.setUrl(pagerUrl);
                }
                if ("SinaWeibo".equals(platform.getName())) {
                    paramsToShare.setText(titles);
                    if (img.startsWith("http://") || img.startsWith("https://")) {
                        paramsToShare.setImageUrl(img);
                    } else {
                        //分享本地图片
                        paramsToShare.setImagePath(img);
                    }
                }
            }


        });

        // Share results come back to onComplete, onError and onCancel on this activity.
        oks.setCallback(this);
        // 启动分享GUI
        oks.show(getApplicationContext());
    }


    /**
     * Called from the bottom bar. A user who is not logged in is sent to LoginAct2 along with the
     * current top activity name. Otherwise the view's tag chooses the request: 0 adds a favourite,
     * and any other value removes it.
     */
    public void shouCang(View view) {
        if (LogAssociationUtils.unLogIn(this)) {
            Intent intent = new Intent(this, LoginAct2.class);
            intent.putExtra("intentActivity", SystemUtils.getTopActivity(this));
            startActivity(intent);
            return;
        }
        if ((Integer) view.getTag() == 0) {
            Net4AddFavorite(messageId, articleTitle, img, view);
        } else {
            Net4DelectFavorite(messageId, view);
        }
    }

    public void share(View view) {
        showShare(false, null);
    }

    /**
     * Follows the same login check and tag rule as shouCang, for praise.
     */
    public void praise(View view) {
        if (LogAssociationUtils.unLogIn(this)) {
            Intent intent = new Intent(this, LoginAct2.class);
            intent.putExtra("intentActivity", SystemUtils.getTopActivity(this));
            startActivity(intent);
            return;
        }
        if ((Integer) view.getTag() == 0) {
            Net4AddPraise(messageId, view);
        } else {
            Net4DelectPraise(messageId, view);
        }
    }

    // 分享回调
    @Override
    public void onCancel(Platform arg0, int arg1) {
        // Each share callback only posts a message through UIHandler; arg1 encodes the outcome (1
        // complete, 2 error, 3 cancel), and the notification is shown in handleMessage.
        android.os.Message msg = new android.os.Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 3;
        msg.arg2 = arg1;
        msg.obj = arg0;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
        android.os.Message msg = new android.os.Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 1;
        msg.arg2 = arg1;
        msg.obj = arg0;
        UIHandler.sendMessage(msg, this);
        // When the new-platform flag is set, a completed share is also reported as daily task type
        // 2 for this user. A toast confirms it on success, and errors are ignored.
        if (Spf4RefreshUtils.isNewPlf(this)) {
            ShareMomentsModel shareMomentsModel = new ShareMomentsModel();
            shareMomentsModel.setId(Spf4RefreshUtils.getUserId(this));
            shareMomentsModel.setType(2);
            YxService4Hrb.createYxService4Yw().shareDailyTasks(shareMomentsModel)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        ToastUtils.show(this, "分享成功");
                    }, throwable -> {
                    });
        }
    }

    @Override
    public void onError(Platform arg0, int arg1, Throwable arg2) {
        arg2.printStackTrace();
        android.os.Message msg = new android.os.Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 2;
        msg.arg2 = arg1;
        msg.obj = arg2;
        UIHandler.sendMessage(msg, this);
    }

    /**
     * Returns false in every case. Each share outcome maps to its own notification text, which is
     * removed after 2000 ms by a later MSG_CANCEL_NOTIFY.
     */
    @Override
    public boolean handleMessage(android.os.Message arg0) {
        switch (arg0.what) {
            case MSG_TOAST: {
                String text = String.valueOf(arg0.obj);
                Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
            }
            break;
            case MSG_ACTION_CCALLBACK: {
                switch (arg0.arg1) {
                    case 1: {

                        showNotification(2000, "分享完成");
                    }
                    break;
                    case 2: {
                        showNotification(2000, "分享失败");
                    }
                    break;
                    case 3: {
                        showNotification(2000, "取消分享");
                    }
                    break;
                }
            }
            break;
            // The manager and notification id travel in the message, so cancelling needs no stored
            // field.
            case MSG_CANCEL_NOTIFY: {
                NotificationManager nm = (NotificationManager) arg0.obj;
                if (nm != null) {
                    nm.cancel(arg0.arg1);
                }
            }
            break;
        }
        return false;
    }

    /* Checks if external storage is available for read and write */
    public static boolean isExternalStorageWritable() {
        // Only the MEDIA_MOUNTED state counts; read-only media and other states return false.
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /**
     * Writes the launcher icon as a PNG file once and returns that path on later calls. Returns
     * null when storage is not mounted; if the write fails, the error is printed and the path is
     * still returned.
     */
    private static String getImagePath(Context context) {
        if (isExternalStorageWritable()) {
            String root = Environment.getExternalStorageDirectory().toString();
            File myDir = new File(root + "ved_images_hjd");
            myDir.mkdirs();
            String fname = "logo_hjd" + ".png";
            File file = new File(myDir, fname);
            if (!file.exists()) {
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher).compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return file.getAbsolutePath();
        }
        return null;
    }

    /**
     * A fixed id means a new share notification replaces the previous one. Example: with
     * cancelTime 2000, MSG_CANCEL_NOTIFY removes it after about 2 seconds. A zero or negative
     * value leaves it until the user dismisses it.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void showNotification(long cancelTime, String text) {
        try {
            Context app = getApplicationContext();
            NotificationManager nm = (NotificationManager) app
                    .getSystemService(NOTIFICATION_SERVICE);
            final int id = 165191050;
            nm.cancel(id);

            Notification.Builder builder = new Notification.Builder(this);
            //消息内容
            builder.setContentText(text);
            //消息标题
            builder.setContentTitle("云校分享");
            //消息框图标
            builder.setSmallIcon(R.drawable.ic_launcher);
            //消息框提示
            builder.setTicker("新消息");
            //是否能取消
            builder.setAutoCancel(true);
            //设置时间
            builder.setWhen(System.currentTimeMillis());
            Notification notification;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) notification = builder.build();
            else notification = builder.getNotification();

            nm.notify(id, notification);

            if (cancelTime > 0) {
                android.os.Message msg = new android.os.Message();
                msg.what = MSG_CANCEL_NOTIFY;
                msg.obj = nm;
                msg.arg1 = id;
                UIHandler.sendMessageDelayed(msg, cancelTime, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The serviceId depends on jiaoYuOrHealth: 0 sends the health-message service and 1 the
     * education service, while the default -1 sends no serviceId. A non-null result switches the
     * button to pressed, sets tag 1, stores ifPraise=1 locally and shows a toast. On failure the
     * server's text is shown as a toast.
     */
    public void Net4AddPraise(String studentStyleId, final View view) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("username", Spf4RefreshUtils.getUsername(this));
        map.put("authCode", Spf4RefreshUtils.getAuthCode(this));
        if (jiaoYuOrHealth == 0)//健康消息点赞
            map.put("serviceId", "MessageService$$AddPraise$$V01");
        else if (1 == jiaoYuOrHealth)//教育消息点赞
            map.put("serviceId", "SubAccountService$$AddPraise$$V01");
        map.put("messageId", studentStyleId);
        new NetConnection(this, new NetConnection.SuccessCallback() {
            @Override
            public void onSuccess(JSONArray result) {
                if (result != null) {
                    ((ImageView) view).setImageResource(R.drawable.praise_press);
                    view.setTag(1);
                    mArticleStatusDao.update_ArticleStatus("ifPraise", 1, messageId, Spf4RefreshUtils.getUsername(WwwAct.this));
                    ToastUtils.show(WwwAct.this, "点赞成功！");
                }
            }
        }, new NetConnection.FailCallback() {
            @Override
            public void onFail(String result) {
                ToastUtils.show(WwwAct.this, result);
            }
        }, map);
    }

    /**
     * Mirror of Net4AddPraise using the cancel services. On success it sets tag 0, the normal
     * image and ifPraise=0.
     */
    public void Net4DelectPraise(String studentStyleId, final View view) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("username", Spf4RefreshUtils.getUsername(this));
        map.put("authCode", Spf4RefreshUtils.getAuthCode(this));
        if (jiaoYuOrHealth == 0)//健康消息取消点赞
            map.put("serviceId", "MessageService$$CanclePraise$$V01");
        else if (1 == jiaoYuOrHealth)//教育消息取消点赞
            map.put("serviceId", "SubAccountService$$CanclePraise$$V01");
        map.put("messageId", studentStyleId);
        new NetConnection(this, new NetConnection.SuccessCallback() {
            @Override
            public void onSuccess(JSONArray result) {
                if (result != null) {
                    ((ImageView) view).setImageResource(R.drawable.praise_normal);
                    view.setTag(0);
                    mArticleStatusDao.update_ArticleStatus("ifPraise", 0, messageId, Spf4RefreshUtils.getUsername(WwwAct.this));
                    ToastUtils.show(WwwAct.this, "已取消点赞！");
                }
            }
        }, new NetConnection.FailCallback() {
            @Override
            public void onFail(String result) {
                ToastUtils.show(WwwAct.this, result);
            }
        }, map);
    }

    /**
     * Always uses the message favourite service, whatever jiaoYuOrHealth is. The stored url is
     * shouCangUrl, the first resolved URL, not the page currently shown.
     */
    public void Net4AddFavorite(final String messageId, String title, String imgUrl, final View view) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("username", Spf4RefreshUtils.getUsername(this));
        map.put("authCode", Spf4RefreshUtils.getAuthCode(this));
        map.put("serviceId", "MessageService$$AddFavorite$$V01");
        map.put("ref_id", messageId);
        map.put("title", title);
        map.put("img", imgUrl);
        map.put("url", shouCangUrl);
        new NetConnection(this, new NetConnection.SuccessCallback() {
            @Override
            public void onSuccess(JSONArray result) {
                if (result != null) {
                    ((ImageView) view).setImageResource(R.drawable.shoucang_press);
                    view.setTag(1);
                    mArticleStatusDao.update_ArticleStatus("ifFavorite", 1, messageId, Spf4RefreshUtils.getUsername(WwwAct.this));
                    ToastUtils.show(WwwAct.this, "收藏成功！");

                }
            }
        }, new NetConnection.FailCallback() {
            @Override
            public void onFail(String result) {
                ToastUtils.show(WwwAct.this, result);
            }
        }, map);
    }

    /**
     * On success the favourite is removed on the server, the button goes back to normal with tag
     * 0, and ifFavorite=0 is stored locally.
     */
    public void Net4DelectFavorite(final String messageId, final View view) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("username", Spf4RefreshUtils.getUsername(this));
        map.put("authCode", Spf4RefreshUtils.getAuthCode(this));
        map.put("serviceId", "MessageService$$CancelFavorite$$V01");
        map.put("ref_id", messageId);
        new NetConnection(this, new NetConnection.SuccessCallback() {
            @Override
            public void onSuccess(JSONArray result) {
                if (result != null) {
                    ((ImageView) view).setImageResource(R.drawable.shoucang_normal);
                    view.setTag(0);
                    mArticleStatusDao.update_ArticleStatus("ifFavorite", 0, messageId, Spf4RefreshUtils.getUsername(WwwAct.this));
                    ToastUtils.show(WwwAct.this, "已取消收藏！");

                }
            }
        }, new NetConnection.FailCallback() {
            @Override
            public void onFail(String result) {
                ToastUtils.show(WwwAct.this, result);
            }
        }, map);
    }

    /**
     * The WebView is destroyed after the base class finishes its teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        webView.destroy();
    }

    //判断是否为微信客户端
    public boolean isWeixinAvilible() {
        // Looks through every installed package for the WeChat package name and returns true on
        // the first match.
        PackageManager packageManager = this.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                if (pinfo.get(i).packageName.equals("com.tencent.mm"))
                    return true;
            }
        }
        return false;

    }

    /**
     * 处理另起支付宝客户端的重定向url.
     */
    public boolean shouldOverrideUrlLoadings(WebView view, String url) {
        // Alipay URLs open through ACTION_VIEW. If no app handles them, startActivity throws, and
        // the dialog offers to open the Alipay download page. Plain http or https URLs load in the
        // given WebView without extra headers.
        if (url.startsWith("alipays:") || url.startsWith("alipay")) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse(url)));
            } catch (Exception e1) {
                final WwwAct act = this;
                new AlertDialog.Builder(this)
                        .setMessage("未检测到支付宝客户端，请安装后重试。")
                        .setPositiveButton("立即安装",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        Uri alipayUrl = Uri
                                                .parse("https://d.alipay.com");
                                        act.startActivity(new Intent(
                                                Intent.ACTION_VIEW, alipayUrl));
                                    }
                                }).setNegativeButton("取消", null).show();
            }
        } else if (url.startsWith("http") || url.startsWith("https")) {
            // 处理http和https开头的url
            view.loadUrl(url);
        }
        // Always reports the URL as handled.
        return true;
    }

}
