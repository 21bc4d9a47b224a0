/*
 * Shows the member's VIP page in a WebView, checks VIP status with the server, and runs the WeChat
 * and Alipay purchase flow that the page starts. initView binds the views, builds the page URL
 * from the stored JWT, loads it, exposes WebAppInterface to page scripts as "android", and calls
 * isVip. When the page calls findPrice, appPrepayModel is filled, a bottom sheet lets the user set
 * payType, and buy posts a prepay request and hands the answer to the chosen pay SDK. Alipay
 * results return through mHandler, while onResume shows a dialog for a stored pay result code and
 * then resets it. Screens opened with request code 1111 lead to refreshstatus, which reloads the
 * page or shows the open-VIP panel.
 */
package com.rennomex.yunxiao.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.rennomex.yunxiao.Api.net.apiv3.YxService;
import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.Config;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.Base2Activity;
import com.rennomex.yunxiao.db.bean.AppPrepayModel;
import com.rennomex.yunxiao.pay.AuthResult;
import com.rennomex.yunxiao.pay.PayResult;
import com.rennomex.yunxiao.service.RefreshJwtService;
import com.rennomex.yunxiao.utils.CustomDialog;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.SpfUpdateUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.rennomex.yunxiao.view.WebViewScroll;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding.view.RxView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class VipAct extends Base2Activity implements View.OnClickListener {

    @Bind(R.id.view_line)
    View viewLine;
    //vip开启 start
    @Bind(R.id.vip_web)
    WebViewScroll vip_web;
    @Bind(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @Bind(R.id.ll_kaitong)
    LinearLayout ll_kaitong;
    @Bind(R.id.kaitong_vip)
    Button kaitong_vip;
    @Bind(R.id.ll_wb)
    LinearLayout ll_wb;
    /**
     * Last page URL that was built. initView, the kaitong_vip click and refreshstatus each rebuild
     * it before use.
     */
    String url = "";
    //vip开启 end

    TextView title_right_btn;
    private LoadingDialog loadingDialog;
    private Dialog evaluateDdialog;
    private RelativeLayout weixizhifu, zhifubaozhifu;
    private IWXAPI api;
    /**
     * Set by the page through isbuy. While true, both back paths step back through WebView history
     * instead of closing the activity.
     */
    private boolean isPayedPage = false;
    /**
     * One model is reused for every purchase on this screen. findPrice fills month, total and the
     * id lists, and buy adds detail and pay type. A list that findPrice does not set keeps its
     * value from an earlier call.
     */
    private AppPrepayModel appPrepayModel = new AppPrepayModel();
    /**
     * 1 selects WeChat and 0 selects Alipay. The dialog rows change it, and buy reads it and then
     * resets it to 1.
     */
    private int payType = 1;
    /**
     * Created in initView; isVip and buy dereference it, so initView must run before either.
     */
    private YxApi4Hrb yxApi4Hrb;

    @Override
    protected void onResume() {
        super.onResume();
        // Code 0 shows success, -1 failure and -2 cancel. Any other value, including the reset
        // value 1, shows no dialog.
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
        // Resetting to 1 means the same stored result is not shown again on a later resume.
        Spf4RefreshUtils.putPayResultCode(getApplicationContext(), 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout is set here; binding, loading and the status check all happen in
        // initView.
        setContentView(R.layout.vipact);
    }

    Intent intent;

    @Override
    public void initView() {
        // Must come first, because every @Bind field used below is null until this runs.
        ButterKnife.bind(this);
        yxApi4Hrb = YxService4Hrb.createYxService4Yx();
        hide_line();
        setTitle(R.string.my_vip);
        getbtn_right_txt().setText(R.string.vip_kaitongjilu);
        title_right_btn = (TextView) findViewById(R.id.title_right_btn);
        title_right_btn.setOnClickListener(this);
        // The records button stays hidden and disabled until isVip answers.
        title_right_btn.setVisibility(View.INVISIBLE);
        title_right_btn.setEnabled(false);
        kaitong_vip.setOnClickListener(this);
        // Calling onClick directly does not perform a click. It subscribes RxView.clicks, which
        // installs its own click listener on the view, so later taps go through the throttled
        // subscription.
        onClick(title_right_btn);
        onClick(kaitong_vip);
        intent = getIntent();
        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.loading));
        // Dismissed in both callbacks of isVip.
        loadingDialog.show();
        initWebView();
        // The query carries the stored JWT with its first 7 characters dropped; a 10-character
        // value leaves its last 3. A value shorter than 7 characters makes substring throw
        // StringIndexOutOfBoundsException.
        url = (SpfUpdateUtils.isYunXiao(this) ? Config.API_XPT_BASE_URL_PRO : Config.API_XX_BASE_URL_PRO) +
                "api_app_yx/h5/vipCore.v1-1/vipIndex.html?" + "jwt=" + Spf4RefreshUtils.getJwt(this).substring(7);
        vip_web.loadUrl(url);
        vip_web.addJavascriptInterface(new WebAppInterface(this), "android");
        vip_web.setScrollViewListener(new WebViewScroll.ScrollViewListener() {
            @Override
            public void onScrollChanged(WebViewScroll scrollView, int x, int y, int oldx, int oldy) {
                // The divider is hidden while the page is scrolled to the very top and shown as
                // soon as it moves down.
                if (vip_web.getScrollY() == 0) { //表示在顶部
                    viewLine.setVisibility(View.GONE);
                } else {
                    viewLine.setVisibility(View.VISIBLE);
                }
            }
        });
        // Runs last, after the page load has started, so the status request and the page load run
        // at the same time.
        isVip();
    }

    private void initWebView() {
        // getDir returns the private app directory "database", creating it if needed; it is used
        // only as the geolocation database path.
        String dir = this.getDir("database", Context.MODE_PRIVATE).getPath();
        // buy creates this object again only if it is still null.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        vip_web.getSettings().setPluginState(WebSettings.PluginState.ON);
        vip_web.getSettings().setJavaScriptEnabled(true);
        vip_web.getSettings().setAllowFileAccess(false);
        vip_web.getSettings().setBuiltInZoomControls(true);
        vip_web.getSettings().setDomStorageEnabled(true);
        vip_web.getSettings().setDatabaseEnabled(true);
        vip_web.getSettings().setAppCacheEnabled(true);
        vip_web.getSettings().setGeolocationEnabled(true);
        vip_web.getSettings().setGeolocationDatabasePath(dir);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            vip_web.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        // When offline, cached pages are used even if stale, falling back to the network; when
        // online, normal cache rules apply.
        if (Network.isNetwork(this)) {// 有网络
            vip_web.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {// 没有网络
            vip_web.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);// 优先使用缓存
        }
        vip_web.requestFocus();
        vip_web.setWebChromeClient(new MyWebChromeClient());
        vip_web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith(Config.API_XPT_BASE_URL_PRO) || url.startsWith(Config.API_XX_BASE_URL_PRO)) {
                    vip_web.loadUrl(url);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every SSL error cancels the load, so a page with a certificate problem is not
                // shown.
                handler.cancel();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // throttleFirst lets one tap through and drops further taps for the next second. Each call
        // to onClick adds another subscription on the same view.
        RxView.clicks(v)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        switch (v.getId()) {
                            case R.id.title_right_btn:
                                Intent intent1 = new Intent(VipAct.this, VipRecordAct.class);
                                // Both targets use request code 1111, so returning from either
                                // screen triggers refreshstatus in onActivityResult.
                                startActivityForResult(intent1, 1111);
                                break;
                            case R.id.kaitong_vip:
                                // Overwrites the shared url with the buy page. The reload branches
                                // of refreshstatus rebuild the index URL before loading.
                                url = (SpfUpdateUtils.isYunXiao(VipAct.this) ? Config.API_XPT_BASE_URL_PRO : Config.API_XX_BASE_URL_PRO) +
                                        "api_app_yx/h5/vipCore.v1-1/buyVip.html?" + "jwt=" + Spf4RefreshUtils.getJwt(VipAct.this).substring(7);
                                Intent intent = new Intent(VipAct.this, WwwSimpleAct.class);
                                intent.putExtra("titlename", "购买会员");
                                intent.putExtra("pagerUrl", url);
                                intent.putExtra("comeFromCourse", true);
                                startActivityForResult(intent, 1111);
                                break;
                        }
                        // Runs after any handled click, so the slide animation applies to both
                        // screens.
                        overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    }
                });
    }

    private void showBuyDialog() {
        // The dialog is kept in a field because buy dismisses it.
        evaluateDdialog = new Dialog(this, R.style.Theme_Light_Dialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.kecheng_showbuydialog, null);
        Window dialogWindow = evaluateDdialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogStyle); // 添加动画
        // Clearing the decor padding, together with the MATCH_PARENT width, lets the sheet span
        // the full screen width at the bottom.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        evaluateDdialog.setContentView(view);
        evaluateDdialog.show();
        weixizhifu = (RelativeLayout) view.findViewById(R.id.weixizhifu_kecheng);
        zhifubaozhifu = (RelativeLayout) view.findViewById(R.id.zhifubaozhifu_kecheng);
        TextView tv_next_zhifu = (TextView) view.findViewById(R.id.tv_next_zhifu);
        ImageView img_wx_xuan = (ImageView) view.findViewById(R.id.img_wx_xuan);
        ImageView img_wx_zfb = (ImageView) view.findViewById(R.id.img_wx_zfb);
        // The row clicks only change payType and the highlight; payment starts only from
        // tv_next_zhifu through buy.
        weixizhifu.setOnClickListener(v -> initWx(img_wx_xuan, img_wx_zfb));
        zhifubaozhifu.setOnClickListener(v -> initZfb(img_wx_xuan, img_wx_zfb));
        tv_next_zhifu.setOnClickListener(v -> buy());
    }

    private void initZfb(ImageView img_wx_xuan, ImageView img_wx_zfb) {
        // Alipay is 0; the first image is the WeChat marker and the second the Alipay marker.
        payType = 0;
        img_wx_xuan.setImageResource(R.drawable.img_zf_gray);
        img_wx_zfb.setImageResource(R.drawable.img_zf_orange);
    }

    private void initWx(ImageView img_wx_xuan, ImageView img_wx_zfb) {
        payType = 1;
        img_wx_xuan.setImageResource(R.drawable.img_zf_orange);
        img_wx_zfb.setImageResource(R.drawable.img_zf_gray);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only status "9000" counts as success. Any other status, including null,
                    // shows the failure dialog.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        MobclickAgent.onEvent(getApplicationContext(), "AndroidPay");
                        // Marks VIP locally and starts RefreshJwtService before the success dialog
                        // appears.
                        Spf4RefreshUtils.putIsOpenVip(getApplicationContext(), true);
                        Intent intentJet = new Intent(VipAct.this, RefreshJwtService.class);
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
                        Toast.makeText(VipAct.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(VipAct.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Message codes for mHandler: 1 carries an Alipay pay result and 2 an auth result.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;


    private void buy() {
        MobclickAgent.onEvent(getApplicationContext(), "course_Pay_next");
        // buy is reached only from the dialog's next button, so evaluateDdialog has already been
        // created by showBuyDialog.
        evaluateDdialog.dismiss();
        appPrepayModel.setDetail(1);
        if (payType == 1) {
            appPrepayModel.setPayType(1);
            // Guards against api being unset, since it is otherwise created only in initWebView.
            if (api == null) {
                api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
            }
            // Without the WeChat app installed, no prepay request is sent.
            boolean isPaySupported = api.isWXAppInstalled();
            if (!isPaySupported) {
                Toast.makeText(this, "没有安装微信", Toast.LENGTH_SHORT).show();
            } else {
                //下单
                if (Network.isNetwork(this)) {// 有网络
                    Toast.makeText(getApplicationContext(), "正在调起微信支付,请稍等...", Toast.LENGTH_LONG).show();
                    // Prepay runs on the io scheduler, passes through YxService.flatResult, and
                    // reaches the subscriber on the main thread. Errors only show a toast.
                    yxApi4Hrb.postAppWxPrepay(appPrepayModel)
                            .subscribeOn(Schedulers.io())
                            .flatMap(YxService::flatResult)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(wxPrepayRespModel -> {
                                //微信支付
                                api.registerApp("YOUR_WECHAT_APP_ID");
                                PayReq req = new PayReq();
                                req.appId = wxPrepayRespModel.getAppid();
                                req.partnerId = wxPrepayRespModel.getPartnerid();
                                req.prepayId = wxPrepayRespModel.getPrepayid();
                                req.nonceStr = wxPrepayRespModel.getNoncestr();
                                req.timeStamp = wxPrepayRespModel.getTimestamp();
                                // The SDK's packageValue is filled from the response's attach
                                // field.
                                req.packageValue = wxPrepayRespModel.getAttach();
                                req.sign = wxPrepayRespModel.getSign();
                                // The pay outcome is not returned here; onResume shows a dialog
                                // based on the stored pay result code.
                                api.sendReq(req);
                            }, throwable -> ToastUtils.show(getApplicationContext(), "支付验证失败"));
                } else {// 没有网络
                    ToastUtils.show(getApplicationContext(), getResources().getString(R.string.network_fail));
                }
            }
        } else {
            appPrepayModel.setPayType(0);
            //支付宝支下单
            if (Network.isNetwork(this)) {// 有网络
                ToastUtils.show(getApplicationContext(), "正在调起支付宝支付,请稍等...");
                yxApi4Hrb.postAppZbPrepay(appPrepayModel)
                        .subscribeOn(Schedulers.io())
                        .flatMap(YxService::flatResult)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(orderInfo -> {
                                    // payV2 blocks until the Alipay flow ends, so it runs on a new
                                    // thread. Its result map is posted to mHandler as
                                    // SDK_PAY_FLAG.
                                    final Runnable payRunnable = () -> {
                                        PayTask alipay = new PayTask(this);
                                        Map<String, String> result = alipay.payV2(orderInfo, true);

                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    };

                                    Thread payThread = new Thread(payRunnable);
                                    payThread.start();
                                },
                                throwable -> ToastUtils.show(getApplicationContext(), "支付验证失败"));
            } else {// 没有网络
                ToastUtils.show(getApplicationContext(), getResources().getString(R.string.network_fail));
            }
        }
        // Runs right after the requests start. The chosen type is already stored in
        // appPrepayModel, and the next dialog starts from WeChat.
        payType = 1;
    }

    private void initPayDialog(String msg) {
        // Type 2 dialog with a single confirm button that only dismisses it.
        new CustomDialog.Builder(this)
                .setType(2)
                .setMessage(msg)
                .setNegativeButton("确定", (dialog1, which) -> dialog1.dismiss())
                .show();
    }


    public class WebAppInterface {
        Activity mContext;

        WebAppInterface(Activity c) {
            mContext = c;
        }

        @JavascriptInterface
        public void isbuy(boolean isShow) {
            // Page-controlled flag read by onKeyDown and backOnClick.
            isPayedPage = isShow;
        }

        @JavascriptInterface
        public void findPrice(String jsonStr) {
            // Expects keys month, price, stuId and isSelf. If any is missing, the getter throws
            // JSONException, which is caught and printed, and no dialog appears. For example,
            // {"month":12,"price":300,"stuId":["a","b"],"isSelf":true} gives month 12, total 300,
            // userIds [current user] and zanyuIds [a, b].
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                appPrepayModel.setMonth(jsonObject.getInt("month"));
                appPrepayModel.setTotal(jsonObject.getInt("price"));
                Gson gson = new Gson();
                List<String> stuIdList = null;
                if (jsonObject.getJSONArray("stuId") != null) {
                    // Concatenating with "" turns the JSONArray into its JSON text, which Gson
                    // then reads back as a List<String>.
                    stuIdList = gson.fromJson(jsonObject.getJSONArray("stuId") + "", new TypeToken<List<String>>(){}.getType());
                }
                // For the user's own purchase, the payer is the stored user id and the student ids
                // go to zanyuIds. Otherwise the student ids become userIds and zanyuIds is
                // emptied; in the example above that gives userIds [a, b].
                if (jsonObject.getBoolean("isSelf")) {
                    List<String> userIdList = new ArrayList<>();
                    userIdList.add(Spf4RefreshUtils.getUserId(getApplicationContext()));
                    appPrepayModel.setUserIds(userIdList);
                    if (stuIdList != null && stuIdList.size() > 0) {
                        appPrepayModel.setZanyuIds(stuIdList);
                    }
                } else {
                    if (stuIdList != null && stuIdList.size() > 0) {
                        appPrepayModel.setUserIds(stuIdList);
                    }
                    appPrepayModel.setZanyuIds(new ArrayList<>());
                }
                // showBuyDialog builds views, so it must run on the UI thread.
                runOnUiThread(() -> showBuyDialog());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == event.KEYCODE_BACK) {
            // Back is consumed only on a page flagged by isbuy that has history. Otherwise the
            // activity finishes, and the event still goes to super; other keys go straight to
            // super.
            if (isPayedPage && vip_web.canGoBack()) {
                vip_web.goBack();
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden; any lower value shows it again if hidden and updates the
            // progress.
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
            } else {
                if (mProgressBar.getVisibility() == View.GONE)//开始加载网页时显示进度条
                    mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(newProgress);//更新进度
            }
            super.onProgressChanged(view, newProgress);
        }

    }

    @Override
    protected void backOnClick() {
        // Same back rule as onKeyDown, used by the title bar's back action.
        if (isPayedPage && vip_web.canGoBack()) {
            vip_web.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code and data are ignored; any return from a 1111 screen refreshes the page
        // state.
        if (requestCode == 1111) {
            refreshstatus();
        }
    }

    public void isVip() {
        // Both callbacks dismiss the loading dialog and show the web area with the records button,
        // whatever the VIP value is. Only success stores the flag; errors go to ApiException4Hrb.
        yxApi4Hrb.isVIp()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(vip -> {
                    loadingDialog.dismiss();
                    Spf4RefreshUtils.putIsOpenVip(getApplicationContext(), vip);
                    getbtn_right_txt().setText(R.string.vip_kaitongjilu);
                    title_right_btn.setVisibility(View.VISIBLE);
                    title_right_btn.setEnabled(true);
                    ll_kaitong.setVisibility(View.GONE);
                    ll_wb.setVisibility(View.VISIBLE);
                    viewLine.setVisibility(View.GONE);
                }, throwable -> {
                    loadingDialog.dismiss();
                    getbtn_right_txt().setText(R.string.vip_kaitongjilu);
                    title_right_btn.setVisibility(View.VISIBLE);
                    title_right_btn.setEnabled(true);
                    ll_kaitong.setVisibility(View.GONE);
                    ll_wb.setVisibility(View.VISIBLE);
                    viewLine.setVisibility(View.GONE);
                    ApiException4Hrb.exceptionHandler(this, throwable);
                });
    }

    private void refreshstatus() {
        // isVip makes the records button visible in both outcomes, so after it has answered this
        // branch always reloads the index page. Before then, the stored isOpenVip flag decides.
        if (title_right_btn.getVisibility() == View.VISIBLE) {
            url = (SpfUpdateUtils.isYunXiao(this) ? Config.API_XPT_BASE_URL_PRO : Config.API_XX_BASE_URL_PRO) +
                    "api_app_yx/h5/vipCore.v1-1/vipIndex.html?" + "jwt=" + Spf4RefreshUtils.getJwt(this).substring(7);
            getbtn_right_txt().setText(R.string.vip_kaitongjilu);
            title_right_btn.setVisibility(View.VISIBLE);
            title_right_btn.setEnabled(true);
            ll_kaitong.setVisibility(View.GONE);
            vip_web.loadUrl(url);
            ll_wb.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.GONE);
        } else {
            if (Spf4RefreshUtils.isOpenVip(getApplicationContext())) {
                url = (SpfUpdateUtils.isYunXiao(this) ? Config.API_XPT_BASE_URL_PRO : Config.API_XX_BASE_URL_PRO) +
                        "api_app_yx/h5/vipCore.v1-1/vipIndex.html?" + "jwt=" + Spf4RefreshUtils.getJwt(this).substring(7);
                getbtn_right_txt().setText(R.string.vip_kaitongjilu);
                title_right_btn.setVisibility(View.VISIBLE);
                title_right_btn.setEnabled(true);
                ll_kaitong.setVisibility(View.GONE);
                vip_web.loadUrl(url);
                ll_wb.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.GONE);
            } else {
                // No VIP: shows the open-VIP panel and divider, and hides the web area and the
                // records button.
                ll_kaitong.setVisibility(View.VISIBLE);
                title_right_btn.setVisibility(View.INVISIBLE);
                title_right_btn.setEnabled(false);
                ll_wb.setVisibility(View.GONE);
                viewLine.setVisibility(View.VISIBLE);
            }
        }
    }
}
