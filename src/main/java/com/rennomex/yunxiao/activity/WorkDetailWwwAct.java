/*
 * Shows a reading assignment in a WebView and counts how long the student stays on it. initView
 * reads the task fields from the intent and starts a timer whose ticks raise mDuration through
 * mHandler once a second. It then loads the page, either directly or inside an iframe. Back, from
 * the key or the title button, finishes at once when isIfSubmit is set. Otherwise subData submits
 * the counted seconds, and the activity finishes only after the server reports success.
 */
package com.rennomex.yunxiao.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.model.OnlineWorkAnswerModel;
import com.rennomex.yunxiao.utils.ScreenUtils;
import com.rennomex.yunxiao.view.LoadingDialog;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.StringEscapeUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WorkDetailWwwAct extends BaseActivity{

    @Bind(R.id.tv_yuedu_name)
    TextView tvYueduName;
    @Bind(R.id.wb_yuedu)
    WebView webview;
    private boolean isIfSubmit;
    private String url;
    private String taskId;
    private String studentId;
    private String quesId;
    private LoadingDialog loadingDialog;
    private Timer timer;
    private TimerTask task;
    private YxApi4Hrb yxApi4Hrb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_detail_www);
        ButterKnife.bind(this);
        setTitle("阅读作业内容");

    }
    /**
     * Whole seconds counted since initView started the timer. Only mHandler changes it, on the
     * thread that created the handler.
     */
    private int mDuration = 0;
    /**
     * Created with no Looper argument while the activity is built, so messages run on that thread.
     * The timer thread posts what = 1 here instead of changing mDuration itself.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                mDuration++;
            }
        }
    };

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra("title");
        isIfSubmit = getIntent().getBooleanExtra("isIfSubmit",false);
        url = getIntent().getStringExtra("contentUrl");
        studentId = getIntent().getStringExtra("studentId");
        taskId = getIntent().getStringExtra("taskId");
        quesId = getIntent().getStringExtra("quesId");
        tvYueduName.setText(String.valueOf(title));
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                Message message = Message.obtain();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        };
        if (timer != null && task != null) {
            // The first tick comes after one second and then one every second, so a stay of 2.5
            // seconds gives mDuration 2.
            timer.schedule(task, 1000, 1000);
        }
        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.loading));
        yxApi4Hrb = YxService4Hrb.createYxService4Yw();
        initWebView();

    }

    @Override
    protected void backOnClick() {
            // Same rule as the back key in onKeyDown.
            if(isIfSubmit){
                finish();
            }else{
                subData();
            }

    }
    /**
     * 作业完成  提交时长
     */
    private void subData() {
        OnlineWorkAnswerModel answerModel = new OnlineWorkAnswerModel();
        loadingDialog.show();
        loadingDialog.setCanceledOnTouchOutside(false);
        // String.valueOf turns a missing intent extra into the text "null" instead of passing
        // null.
        answerModel.setStudnetId(String.valueOf(studentId));
        answerModel.setTaskId(String.valueOf(taskId));
        // The timer keeps running after this read, so a retry after an error sends a larger value.
        answerModel.setDuration(mDuration);
        answerModel.setQuesId(String.valueOf(quesId));
        answerModel.setYuduUrl(String.valueOf(url));
        try {
            LinkedHashMap<String, okhttp3.RequestBody> mapParam = new LinkedHashMap<>();
            // The request runs on the io scheduler and both callbacks run on the main thread.
            // Success dismisses the dialog and finishes. An error dismisses it and passes the
            // throwable to ApiException4Hrb.exceptionHandler, leaving the page open so back can
            // try again. The map of extra parts is sent empty.
            yxApi4Hrb.answerSubmitV02(answerModel, mapParam)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            answerModel1 -> {
                                loadingDialog.dismiss();
                                finish();
                            },
                            throwable -> {
                                loadingDialog.dismiss();
                                ApiException4Hrb.exceptionHandler(this, throwable);
                            }
                    );
        } catch (Exception e) {
            // Reached only for exceptions thrown while building or subscribing; errors from the
            // request itself arrive in the throwable callback.
            loadingDialog.dismiss();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(isIfSubmit){
                finish();
            }else{
                subData();
            }
                // Returning true consumes the back key. When isIfSubmit is false, the activity
                // therefore stays open until the submission succeeds.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void initWebView() {
        LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams) tvYueduName.getLayoutParams();
        int screenWidth = ScreenUtils.getScreenWidth(this);
        int screenHeight = ScreenUtils.getScreenHeight(this);
        // Height left for the iframe: the screen height minus the title's layout-param height.
        int height = screenHeight - titleLayoutParams.height;
        webview.requestFocus();
        final ProgressBar mProgressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 5));
        Drawable drawable = getResources().getDrawable(R.drawable.progress_bar_states);
        mProgressBar.setProgressDrawable(drawable);
        webview.addView(mProgressBar);
        // At 100 the bar is hidden and removed from the WebView. Below 100 it is made visible if
        // hidden and set to the current progress.
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                    if (webview != null) {
                        webview.removeView(mProgressBar);
                    }
                } else {
                    if (mProgressBar.getVisibility() == View.GONE)
                        mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            // Every link is loaded in this same WebView instead of being handed to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        String pageUrl;
        if (url.contains("res/browse")) {
            if(url.startsWith("http://")||url.startsWith("https://")){

            pageUrl = url;
                webview.loadUrl(pageUrl);
            }else{
                pageUrl = "https://"+url;
                webview.loadUrl(pageUrl);
            }

        } else {
            if(url.endsWith("?yxapp_sign=123")){
                pageUrl = url.replace("?yxapp_sign=123","");
            }else {
                pageUrl = url;
            }
            String head = "<head><style>img{max-width: 100%; width:auto; height:auto;}</style></head>";
            // Unescaping first avoids double escaping. "&amp;" becomes "&" and then "&amp;" again.
            // The final escape stops a quote in the URL from closing the src attribute.
            String src = StringEscapeUtils.escapeHtml4(StringEscapeUtils.unescapeHtml3(pageUrl));
            String iframe = "<iframe frameborder=0 width=" + screenWidth + " height=" + height
                    + " src=\"" + src + "\"></iframe>";
            // Base URL and history URL are both null; the HTML holds only the head style and the
            // iframe.
            webview.loadDataWithBaseURL(null, "<html>" + head + "<body>" + iframe + "</body></html>", "text/html; charset=utf-8", "utf-8", null);
        }
    }


	@Override
    public void finish() {
        // The decor view is emptied before the activity finishes, so the WebView is already
        // detached from the window when it is destroyed and nulled below.
        final ViewGroup view = (ViewGroup) this.getWindow().getDecorView();
        view.removeAllViews();
        super.finish();
        if (webview != null) {
            webview.setVisibility(View.GONE);
            webview.destroy();
            webview = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops further ticks to mHandler. ButterKnife.unbind sets both bound
        // fields to null through the binder.
        super.onDestroy();
        ButterKnife.unbind(this);
        if (timer != null) {
            timer.cancel();
        }
        if (webview != null) {
            webview.setVisibility(View.GONE);
            webview.destroy();
            webview = null;

        }
    }
}
