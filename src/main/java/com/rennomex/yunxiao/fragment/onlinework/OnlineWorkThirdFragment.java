/*
 * Shows one reading article of an online homework item in a WebView and counts how many seconds
 * the student spends reading. For work already submitted, it shows the stored reading time and
 * score instead. The host calls setModeData, and optionally setCallBack3, before the view is
 * built. onViewCreated then starts a one-second Timer whose ticks pass through mHandler to
 * increment mDuration, lays out the widgets in initWidgetView and loads the article in initData.
 * The submit button pauses and resumes that count and prints it. setUserVisibleHint resets the
 * count on each visibility change and, after the first call, reports the question to the callback.
 */
package com.rennomex.yunxiao.fragment.onlinework;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.activity.OnLineWorkScanActNew;
import com.rennomex.yunxiao.base.BaseFragment2;
import com.rennomex.yunxiao.model.HomeworkAnswerControllerRespModel;
import com.rennomex.yunxiao.model.OnlineWorkAnswerModel;
import com.rennomex.yunxiao.utils.ScreenUtils;
import com.rennomex.yunxiao.utils.TextUtils;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.RequestBody;

public class OnlineWorkThirdFragment extends BaseFragment2 {

    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.tv_fill_answer)
    TextView tvFillAnswer;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    @Bind(R.id.tv_answer_time)
    TextView tvAnswerTime;
    @Bind(R.id.answer_bottom)
    LinearLayout answerBottom;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_score)
    TextView tvScore;
    @Bind(R.id.answered_bottom)
    RelativeLayout answeredBottom;
    @Bind(R.id.line)
    View line;

    /**
     * Question data from setModeData; initWidgetView, initData and later setUserVisibleHint calls
     * dereference it unchecked, so it must be set before the view is created.
     */
    private HomeworkAnswerControllerRespModel modelLists;
    /**
     * Index into getQuesArticle() that initData uses to pick the article to load; it must be below
     * the list size.
     */
    private int mPagerNum;
    /**
     * Replaced with a new Timer when reading resumes, because a cancelled Timer cannot schedule
     * again.
     */
    private Timer timer;
    private TimerTask task;
    /**
     * Flag passed to the callback: 1 for an open question, 0 once the model reports it submitted.
     */
    private int isEditor = 0;
    /**
     * Seconds counted by mHandler ticks; only setUserVisibleHint resets it, so pausing and
     * resuming keeps accumulating.
     */
    private int mDuration = 0;

    private OnLineWorkScanActNew.ContactInterface callBack;
    /**
     * 是否已显示过 *
     */
    private int mShow = 0;

    /**
     * Runs on every visibility change, both showing and hiding, and restarts the reading count
     * each time. mShow is 0 only on the first call, which therefore skips the reload and the
     * callback.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mDuration = 0;
        if (mShow> 0) {
            if (modelLists.getQuesArticle() != null
                    && modelLists.getQuesArticle().size() > 0) {
                String url = modelLists.getQuesArticle().get(0).getUrl();
                if (webview != null && !url.startsWith("http://")) {
                    webview.reload();
                }
            }
            isEditor = 1;
            // The answer carries only the question id, sent with an empty part map, since reading
            // has no typed answer.
            OnlineWorkAnswerModel answer = new OnlineWorkAnswerModel();
            answer.setQuesId(modelLists.getQuesId());
            if (null != callBack) {
                if (modelLists.isIfSubmit()) {
                    isEditor = 0;
                }
                callBack.callBackByWork(answer, new java.util.LinkedHashMap<String, RequestBody>(), isEditor);
            }
        }
        mShow = 1;
    }

    public void setModeData(
            HomeworkAnswerControllerRespModel modelList, int pagerNum) {
        modelLists = modelList;
        mPagerNum = pagerNum;
    }

    public void setCallBack3(OnLineWorkScanActNew.ContactInterface callBack) {

        this.callBack = callBack;
    }

    @Override
    protected View initializeView(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_online_work_third, container,
                false);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The timer first fires after one second and then every second; each tick becomes a
        // what==1 message.
        timer = new Timer();
        task = new TimerTask() {

            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so it posts to mHandler rather than
                // changing mDuration directly.
                Message message = Message.obtain();
                message.what = 1;
                mHandler.sendMessage(message);

            }
        };
        if (timer != null && task != null) {
            timer.schedule(task, 1000, 1000);
        }
        // initWidgetView hides the WebView and initData shows it again when there is an article,
        // so this order decides its final visibility.
        initWidgetView();
        initData();
    }

    private void initData() {
        // Sets the label the click handler compares against, so the first click means finish.
        tvSubmit.setText("完成阅读");
        int w = ScreenUtils.getScreenWidth(getContext());
        int h = ScreenUtils.getScreenHeight(getContext());
        // With no articles the WebView stays hidden from initWidgetView and nothing loads.
        if (modelLists.getQuesArticle() != null
                && modelLists.getQuesArticle().size() > 0) {
            final String url = modelLists.getQuesArticle().get(mPagerNum).getUrl();
            webview.setVisibility(View.VISIBLE);
            webview.requestFocus();
            WebSettings webSettings = webview.getSettings();
            webSettings.setJavaScriptEnabled(true); // 设置JS可用
            webSettings.setPluginState(WebSettings.PluginState.ON); // 支持插件
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

            webSettings.setSupportZoom(true); // 支持缩放
            webSettings.setBuiltInZoomControls(true); // 设置内置的缩放控件
            //支持localStorage及Session Storage
            webSettings.setDomStorageEnabled(true);
            webview.getSettings().setAllowFileAccess(true);
            webSettings.setUseWideViewPort(true);
            // 缩放至屏幕的大小

            webSettings.setLoadWithOverviewMode(true);

            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

            // 重写WebViewClient
            webview.setWebViewClient(new WebViewClient() {

                // Loading the link here and returning true keeps navigation inside this WebView.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
            // CSS that caps image width at the frame width so wide images scale down.
            String headStr = "<head><style>" + "img{max-width: 100%; width:auto; height:auto;}"
                    + "</style></head>";
            if (url.startsWith("http://")) {

                // The article URL is placed inside a viewer URL that a sized iframe displays.
                // htmlEncode escapes quotes and ampersands so it stays a single attribute value.
                String body = "http://ow365.cn/?i=YOUR_OW365_ID&n=0&furl=http://res.school-resources.example/res/downloadRemote?dfile=" + url + "?AuthParam=YOUR_AUTH_PARAM";
                // The iframe takes the full screen size in pixels, e.g. 1080 by 1920.
                String iframeSrc = "<iframe frameborder=0 width=" + w
                        + " height=" + h
                        + " src=\"" + android.text.TextUtils.htmlEncode(body)
                        + "\"></iframe>";
                String html = "<html>" + headStr
                        + "<body>" + iframeSrc
                        + "</body></html>";
                // The page comes from a string, so there is no base URL and the iframe's src must
                // be absolute.
                webview.loadDataWithBaseURL(null, html, "text/html; charset=utf-8", "utf-8", null);
            } else {
                webview.loadUrl("http://" + url);
            }
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        // Checked because onDestroy, and unbind in onDestroyView, set webview to null.
        if (webview != null) {
            webview.reload();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webview != null) {
            webview.destroy();
            webview = null;
        }

    }

    /**
     * Scales text and margins through TextUtils.adapterSize, hides the WebView and the time line,
     * installs the submit handler, and switches between the reading and submitted footers.
     */
    private void initWidgetView() {
        int margin30 = (int) TextUtils.adapterSize(getContext(), 30);
        int margin10 = (int) TextUtils.adapterSize(getContext(), 10);
        tvScore.setTextSize(TextUtils.adapterSizeType(0), TextUtils.adapterSize(getContext(), 28));
        tvTime.setTextSize(TextUtils.adapterSizeType(0), TextUtils.adapterSize(getContext(), 26));

        // The cast requires the WebView's parent to be a RelativeLayout. Width is screen width
        // minus both side margins, e.g. 1080 − 2×45 = 990 if margin30 is 45.
        RelativeLayout.LayoutParams parmars = (RelativeLayout.LayoutParams) webview.getLayoutParams();
        parmars.width = ScreenUtils.getScreenWidth(getContext()) - 2 * margin30;
        parmars.height = (int) TextUtils.adapterSize(getContext(), 780);
        parmars.setMargins(margin30, margin10, margin30, 0);
        webview.setLayoutParams(parmars);

        tvFillAnswer.setTextSize(TextUtils.adapterSizeType(0), TextUtils.adapterSize(getContext(), 28));
        tvSubmit.setTextSize(TextUtils.adapterSizeType(0), TextUtils.adapterSize(getContext(), 32));

        // One LayoutParams object is given to three views, so they share the same height and
        // margins and any later change to it reaches all three. Each must sit in a LinearLayout.
        LinearLayout.LayoutParams fillAnswerParmars = (LinearLayout.LayoutParams) tvFillAnswer.getLayoutParams();
        fillAnswerParmars.height = (int) TextUtils.adapterSize(getContext(), 82);
        fillAnswerParmars.setMargins(margin30, 0, margin30, 0);
        tvFillAnswer.setLayoutParams(fillAnswerParmars);
        tvAnswerTime.setLayoutParams(fillAnswerParmars);
        answeredBottom.setLayoutParams(fillAnswerParmars);

        LinearLayout.LayoutParams submitParmars = (LinearLayout.LayoutParams) tvSubmit.getLayoutParams();
        submitParmars.height = (int) TextUtils.adapterSize(getContext(), 80);
        submitParmars.setMargins(margin30, margin30, margin30, (int) TextUtils.adapterSize(getContext(), 13));
        tvSubmit.setLayoutParams(submitParmars);

        LinearLayout.LayoutParams lParmars = (LinearLayout.LayoutParams) line.getLayoutParams();
        lParmars.height = (int) TextUtils.adapterSize(getContext(), 2);
        line.setLayoutParams(lParmars);

        tvAnswerTime.setVisibility(View.GONE);
        webview.setVisibility(View.GONE);

        // Toggles between pausing and resuming the count, and always shows the elapsed time.
        tvSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tvAnswerTime.setVisibility(View.VISIBLE);

                // Stops ticks in both branches; the resume branch then builds a fresh timer.
                if (timer != null && task != null) {
                    timer.cancel();
                    task.cancel();
                }
                // The label is the only pause state: the 完成阅读 text means reading is running.
                if (tvSubmit.getText().toString().equals("完成阅读")) {
                    tvSubmit.setText("继续阅读");

                } else {
                    // Resumes with a new Timer and TimerTask because cancelled ones cannot be
                    // scheduled again.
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
                        timer.schedule(task, 1000, 1000);
                    }
                    tvSubmit.setText("完成阅读");
                }
                // Under a minute, seconds are zero-padded after 00:, e.g. 7 becomes 00:07.
                if (mDuration < 60) {
                    tvAnswerTime.setText("阅读用时: 00:" + (mDuration < 10 ? "0" + mDuration : mDuration));
                } else {
                    // Minutes are not capped, e.g. 75 gives 01:15 and 6000 gives 100:00.
                    int minute = mDuration / 60;
                    int second = mDuration % 60;
                    tvAnswerTime.setText("阅读用时: " + (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second));

                }
            }
        });


        if (modelLists.isIfSubmit()) {
            answerBottom.setVisibility(View.GONE);
            answeredBottom.setVisibility(View.VISIBLE);
            tvAnswerTime.setVisibility(View.VISIBLE);

            // Uses the same mm:ss formatting as the click handler, e.g. 125 becomes 02:05,
            // prefixed with the article count. Zero or a negative value leaves the line empty.
            if (modelLists.getYueduDate() > 0) {
                if (modelLists.getYueduDate() < 60) {
                    tvTime.setText("共" + modelLists.getQuesArticle().size() + "个阅读用时: 00:" + (modelLists.getYueduDate() < 10 ? "0" + modelLists.getYueduDate() : modelLists.getYueduDate()));
                } else {
                    int minute = modelLists.getYueduDate() / 60;
                    int second = modelLists.getYueduDate() % 60;
                    tvTime.setText("共" + modelLists.getQuesArticle().size() + "个阅读用时: " + (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second));

                }

            } else {
                tvTime.setText("");
            }
            tvScore.setText("得分：" + modelLists.getNotifyPassed() + "分");
        } else {
            answerBottom.setVisibility(View.VISIBLE);
            answeredBottom.setVisibility(View.GONE);
        }
    }


    /**
     * Runs tick messages on the thread whose Looper the Handler was built on, so only that thread
     * changes mDuration.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                mDuration++;
            }
        }
    };

    @Override
    public void onDestroyView() {
        // Cancelling both stops ticks from reaching mHandler after the view is gone.
        // ButterKnife.unbind then nulls every bound field through the ViewBinder.
        super.onDestroyView();
        if (timer != null) {
            timer.cancel();
        }
        if (task != null) {
            task.cancel();
        }
        ButterKnife.unbind(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }


}
