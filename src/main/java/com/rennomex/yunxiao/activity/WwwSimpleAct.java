/*
 * Shows the web page named by the "pagerUrl" intent extra in a WebView and, when the
 * "comeFromCourse" extra is true, lets that page start a purchase paid through WeChat or Alipay.
 * The page calls the JavaScript bridge registered as "android": findPrice fills the shared
 * AppPrepayModel and opens a bottom payment-choice dialog, whose confirm button calls buy to
 * request a prepay order from the server. An Alipay result returns on mHandler from a worker
 * thread, while onResume reads a stored pay result code, and each outcome ends in a dialog from
 * initPayDialog. The page-set isPayedPage flag decides whether back closes the screen or steps
 * back in web history.
 */
package com.rennomex.yunxiao.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.rennomex.yunxiao.Api.net.apiv3.YxService;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.Config;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.db.bean.AppPrepayModel;
import com.rennomex.yunxiao.pay.AuthResult;
import com.rennomex.yunxiao.pay.PayResult;
import com.rennomex.yunxiao.service.RefreshJwtService;
import com.rennomex.yunxiao.utils.CustomDialog;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WwwSimpleAct extends BaseActivity {
    /**
     * WeChat API handle, created in onCreate only on the course path; buy creates it if it is
     * still null before using it.
     */
    private IWXAPI api;
    private boolean comeFromCourse = false;

    private WebView webView;
    private ProgressBar progressbar;
    private LoadingDialog loadingDialog;
    private String titlename;

    private String pagerUrl = "";

    /**
     * Set from page JavaScript through isbuy; while true, both the toolbar back and the hardware
     * back key skip the WebView history and close the screen.
     */
    private boolean isPayedPage = false;

    //支付
    private Dialog evaluateDdialog;
    private RelativeLayout zhifubaozhifu, weixizhifu;
    private int payType = 1; //0是支付宝支付，1是微信支付
    /**
     * One order model reused across purchases: findPrice overwrites month, total and the ID lists,
     * and buy sets detail and payType just before posting it.
     */
    private AppPrepayModel appPrepayModel = new AppPrepayModel();
    /**
     * Created only when comeFromCourse is true, and buy relies on it for both payment paths.
     */
    private YxApi4Hrb yxApi4Hrb;

    /*支付宝支付结果标志*/
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map returned by PayTask.payV2 in buy.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        MobclickAgent.onEvent(getApplicationContext(), "AndroidPay");
                        // 更新VIP相关信息
                        Spf4RefreshUtils.putIsOpenVip(getApplicationContext(), true);
                        // 更新权限
                        Intent intentJet = new Intent(WwwSimpleAct.this, RefreshJwtService.class);
                        startService(intentJet);
                        initPayDialog("支付成功");
                    } else {
                        initPayDialog("支付失败");
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(WwwSimpleAct.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(WwwSimpleAct.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * Exposed to page JavaScript under the name "android"; its methods are called on a WebView
     * background thread, not the main thread.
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
         * 判断当前页面为已购买页面
         *
         * @param isShow 判断标识
         */
        @JavascriptInterface
        public void isbuy(boolean isShow) {
            isPayedPage = isShow;
        }

        /**
         * @param jsonStr 传递的信息
         */
        @JavascriptInterface
        public void findPrice(String jsonStr) {
            try {
                // Expects integer "month" and "price", a "stuId" array and a boolean "isSelf"; a
                // missing or mistyped key throws JSONException, so no dialog opens.
                JSONObject jsonObject = new JSONObject(jsonStr);
                appPrepayModel.setMonth(jsonObject.getInt("month"));
                appPrepayModel.setTotal(jsonObject.getInt("price"));
                Gson gson = new Gson();
                List<String> list = null;
                if (jsonObject.getJSONArray("stuId") != null) {
                    list = gson.fromJson(String.valueOf(jsonObject.getJSONArray("stuId")), new TypeToken<List<String>>() {
                    }.getType());
                }

                // Example: {"month":3,"price":300,"stuId":["a","b"],"isSelf":true} gives userIds =
                // [current user id] and zanyuIds = ["a","b"]; with isSelf false it gives userIds =
                // ["a","b"] and an empty zanyuIds. An empty stuId list leaves the earlier value of
                // that list in place.
                if (jsonObject.getBoolean("isSelf")) {
                    List<String> userIdList = new ArrayList<>();
                    userIdList.add(Spf4RefreshUtils.getUserId(getApplicationContext()));
                    appPrepayModel.setUserIds(userIdList);
                    if (list != null && list.size() > 0) {
                        appPrepayModel.setZanyuIds(list);
                    }
                } else {
                    if (list != null && list.size() > 0) {
                        appPrepayModel.setUserIds(list);
                    }
                    appPrepayModel.setZanyuIds(new ArrayList<>());
                }
                // The dialog must be built on the main thread, since bridge calls arrive on
                // another thread.
                runOnUiThread(() -> showBuyDialog());
            } catch (JSONException e) {
                // A parse failure is only logged; the page gets no signal back.
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_www_simple);

        webView = (WebView) findViewById(R.id.webView);
        progressbar = (ProgressBar) findViewById(R.id.progressbar_web);
        loadingDialog = new LoadingDialog(this, getString(R.string.waiting));

        titlename = getIntent().getStringExtra("titlename");
        pagerUrl = getIntent().getStringExtra("pagerUrl");
        comeFromCourse = getIntent().getBooleanExtra("comeFromCourse", false);
        setTitle(titlename);
        if (comeFromCourse) {
            // 实例化微信
            api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false);

            // 初始化hrb
            yxApi4Hrb = YxService4Hrb.createYxService4Yx();

            // The geolocation database goes in the app-private "database" directory.
            String appCachePath = this.getDir("database", Context.MODE_PRIVATE).getPath();
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setAllowFileAccess(false);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setDatabaseEnabled(true);
            webView.getSettings().setAppCacheEnabled(true);
            webView.getSettings().setGeolocationEnabled(true);
            webView.getSettings().setGeolocationDatabasePath(appCachePath);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            }
            // Online it loads normally; offline it serves cached copies even when they have
            // expired, falling back to the network.
            if (Network.isNetwork(this)) {
                webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            } else {
                webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }
            webView.requestFocus();
            webView.setWebChromeClient(new MyWebChromeClient());
            webView.loadUrl(pagerUrl);
            webView.addJavascriptInterface(new WebAppInterface(this), "android");
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    /**
                     * 如果不需要其他对点击链接事件的处理返回true，否则返回false
                     */
                    if (url.startsWith(Config.API_XPT_BASE_URL_PRO) || url.startsWith(Config.API_XX_BASE_URL_PRO)) {
                        webView.loadUrl(url);
                    } else {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                    return true;

                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    handler.cancel(); //证书无效时不继续加载
                }
            });
        } else {
            // Without the chrome client the progress bar is never updated on this path.
            webView.loadUrl(pagerUrl);
        }
    }

    /**
     * Hides the progress bar at 100 and shows it again when a later load reports less, e.g. 30
     * after a finished page.
     */
    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                progressbar.setVisibility(View.GONE);
            } else {
                if (progressbar.getVisibility() == View.GONE) {
                    progressbar.setVisibility(View.VISIBLE);
                }
                progressbar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    protected void backOnClick() {
        if (isPayedPage) {
            finish();
        } else {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // After finishing, every view is removed from the decor view, detaching the WebView from
        // the window.
        ViewGroup view = (ViewGroup) getWindow().getDecorView();
        view.removeAllViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isPayedPage) {
            return super.onKeyDown(keyCode, event);
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
    }

    private void showBuyDialog() {
        // A new dialog is built on each call, and evaluateDdialog keeps the latest one so buy can
        // dismiss it.
        evaluateDdialog = new Dialog(this, R.style.Theme_Light_Dialog);
        LayoutInflater inflater1 = LayoutInflater.from(this);
        View group1 = inflater1.inflate(R.layout.kecheng_showbuydialog, null);

        // 全屏显示，底部显示
        Window window = evaluateDdialog.getWindow();
        // Pinned to the bottom edge at full screen width, with the decor padding removed so it
        // spans edge to edge.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogStyle);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        evaluateDdialog.setContentView(group1);
        evaluateDdialog.show();
        weixizhifu = (RelativeLayout) group1.findViewById(R.id.weixizhifu_kecheng);
        zhifubaozhifu = (RelativeLayout) group1.findViewById(R.id.zhifubaozhifu_kecheng);
        TextView tv_next_zhifu = (TextView) group1.findViewById(R.id.tv_next_zhifu);

        final ImageView img_wx_xuan = (ImageView) group1.findViewById(R.id.img_wx_xuan);
        final ImageView img_wx_zfb = (ImageView) group1.findViewById(R.id.img_wx_zfb);

        // The WeChat row selects payType 1, the Alipay row selects 0, and the next button starts
        // buy with the current choice.
        weixizhifu.setOnClickListener(v -> initWx(img_wx_xuan, img_wx_zfb));
        zhifubaozhifu.setOnClickListener(v -> initZfb(img_wx_xuan, img_wx_zfb));
        tv_next_zhifu.setOnClickListener(v -> buy());

    }

    private void initZfb(ImageView img_wx_xuan, ImageView img_wx_zfb) {
        // Highlights the Alipay image and greys out the WeChat one; initWx below does the reverse.
        payType = 0;
        img_wx_xuan.setImageResource(R.drawable.img_zf_gray);
        img_wx_zfb.setImageResource(R.drawable.img_zf_orange);
    }

    private void initWx(ImageView img_wx_xuan, ImageView img_wx_zfb) {
        payType = 1;
        img_wx_xuan.setImageResource(R.drawable.img_zf_orange);
        img_wx_zfb.setImageResource(R.drawable.img_zf_gray);
    }


    private void buy() {
        // The dialog closes before any checks, so a missing WeChat app or a lost network ends the
        // purchase without reopening it.
        MobclickAgent.onEvent(getApplicationContext(), "course_Pay_next");
        evaluateDdialog.dismiss();
        appPrepayModel.setDetail(1);
        if (payType == 1) {
            appPrepayModel.setPayType(1);
            if (api == null) {
                // 实例化微信
                api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false);
            }
            // Stops early when WeChat is not installed; payType is already 1 here, so skipping the
            // reset at the end changes nothing.
            if (!api.isWXAppInstalled()) {
                Toast.makeText(this, "没有安装微信", Toast.LENGTH_SHORT).show();
                return;
            }
            if (Network.isNetwork(this)) {
                Toast.makeText(getApplicationContext(), "正在调起微信支付,请稍等...", Toast.LENGTH_LONG).show();

                // The request runs on the IO scheduler, its result passes through
                // YxService.flatResult, and both callbacks run on the main thread; any error only
                // shows a toast.
                yxApi4Hrb.postAppWxPrepay(appPrepayModel)
                        .subscribeOn(Schedulers.io())
                        .flatMap(YxService::flatResult)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(wxPrepayRespModel -> {
                            api.registerApp("WX_APP_ID_PLACEHOLDER");
                            PayReq req = new PayReq();
                            req.appId = wxPrepayRespModel.getAppid();
                            req.partnerId = wxPrepayRespModel.getPartnerid();
                            req.prepayId = wxPrepayRespModel.getPrepayid();
                            req.nonceStr = wxPrepayRespModel.getNoncestr();
                            req.timeStamp = wxPrepayRespModel.getTimestamp();
                            req.packageValue = wxPrepayRespModel.getAttach();
                            req.sign = wxPrepayRespModel.getSign();
                            // This class does not receive the WeChat outcome itself; onResume only
                            // checks a stored result code.
                            api.sendReq(req);
                        }, throwable -> ToastUtils.show(getApplicationContext(), "支付验证失败"));

            } else
                ToastUtils.show(getApplicationContext(), getResources().getString(R.string.network_fail));
        } else {
            appPrepayModel.setPayType(0);
            if (Network.isNetwork(this)) {
                ToastUtils.show(getApplicationContext(), "正在调起支付宝支付,请稍等...");

                // The server response s is the order string handed to the Alipay SDK.
                yxApi4Hrb.postAppZbPrepay(appPrepayModel)
                        .subscribeOn(Schedulers.io())
                        .flatMap(YxService::flatResult)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(s -> {
                            // payV2 blocks until the user finishes in Alipay, so it runs on its
                            // own thread and posts the result map to mHandler with SDK_PAY_FLAG.
                            Runnable payRunnable = () -> {
                                PayTask payTask = new PayTask(this);
                                Map<String, String> result = payTask.payV2(s, true);

                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                            System.out.println("-------2222--------" + s.toString());
                        }, throwable -> {
                            System.out.println("-------2222--------" + throwable.getMessage());
                            ToastUtils.show(getApplicationContext(), "支付验证失败");
                        });
            } else
                ToastUtils.show(getApplicationContext(), getResources().getString(R.string.network_fail));
        }
        // Resets the choice so the next purchase defaults to WeChat unless the Alipay row is
        // tapped again.
        payType = 1;
    }

    @Override
    protected void onResume() {
        super.onResume();

        switch (Spf4RefreshUtils.getPayResultCode(getApplicationContext())) {
            case 0:
                initPayDialog("支付成功");

                break;
            case -1:
                initPayDialog("支付失败");
                break;
            case -2:
                initPayDialog("支付取消");
                break;
        }
        Spf4RefreshUtils.putPayResultCode(getApplicationContext(), 1);
    }

    private void initPayDialog(String msg) {
        // A type 2 dialog with the message and one confirm button that only dismisses it.
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setType(2);
        builder.setMessage(msg);
        builder.setNegativeButton("确定", (dialog, which) -> {
            dialog.dismiss();
        });
        builder.show();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissed here so the loading dialog does not stay up while the activity is not in the
        // foreground.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
