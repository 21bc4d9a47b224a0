/*
 * Shows the detail page of one audio lesson and lets the user play, buy, review or share it.
 * onCreate reads the lesson id, title, image and listener count from the Intent. Each onResume
 * fetches the details again and refills the views, the price, the audio URL and the bought flag.
 * Play, pause, seek and stop are not done here but posted as one shared PlayEvent on EventBus,
 * while a Timer task polls the player once a second and a Handler moves the seek bar on the main
 * thread. Buying goes through a bottom dialog that asks the server for a WeChat or Alipay order,
 * and reviews are posted from a second bottom dialog.
 */
package com.rennomex.yunxiao.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;

import com.alipay.sdk.app.PayTask;
import com.rennomex.yunxiao.Api.net.apiv3.ApiException;
import com.rennomex.yunxiao.Api.net.apiv3.Result;
import com.rennomex.yunxiao.Api.net.apiv3.YxApi;
import com.rennomex.yunxiao.Api.net.apiv3.YxService;
import com.rennomex.yunxiao.MyApplication;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.model.DetailListenRespModel;
import com.rennomex.yunxiao.model.WxPrepayModel;
import com.rennomex.yunxiao.model.YixihuaEvaluationReqModel;
import com.rennomex.yunxiao.pay.AuthResult;
import com.rennomex.yunxiao.pay.PayResult;
import com.rennomex.yunxiao.player.MusicPlayer;
import com.rennomex.yunxiao.player.PlayEvent;
import com.rennomex.yunxiao.player.PlayerService;
import com.rennomex.yunxiao.player.Song;
import com.rennomex.yunxiao.utils.CropImageUtils;
import com.rennomex.yunxiao.utils.CustomDialog;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.SelectorUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.GrapeListview;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.rennomex.yunxiao.view.RatingBarView;
import com.rennomex.yunxiao.view.RoundImageView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DetailListenAct extends BaseActivity implements View.OnClickListener {
    private String title;//标题
    private String summary;//详细简介
    /**
     * Read from the Intent extra "id"; sent with the detail request, the order, the review and to
     * the all-reviews screen.
     */
    private String listenId;
    /**
     * Image URL from the Intent; shown as the background and reused as the share image.
     */
    private String img;
    /**
     * Set by setUpData and used as the share link; null until the first detail response arrives.
     */
    private String pageUrl;

    @Bind(R.id.bg_img_detail_listen)
    ImageView bgImgDetailListen;//背景图
    @Bind(R.id.cur_time_detail_listen)
    TextView curTimeDetailListen;//当前播放时间
    @Bind(R.id.total_time_detail_listen)
    TextView totalTimeDetailListen;//播放总时间
    @Bind(R.id.title_detail_listen)
    TextView titleDetailListen;//标题栏下方听课标题
    @Bind(R.id.count_detail_listen)
    TextView countDetailListen;//听课人数
    @Bind(R.id.evaluate_count_detail_listen)
    TextView evaluateCountDetailListen;//评价分数，评价条数
    @Bind(R.id.ratingBar_detail_listen)
    RatingBarView ratingBarDetailListen;//评价星级条
    @Bind(R.id.summary_detail_listen)
    TextView summaryDetailListen;//简介
    @Bind(R.id.speaker_face_detail_listen)
    RoundImageView speakerFaceDetailListen;//头像
    @Bind(R.id.speaker_name_detail_listen)
    TextView speakerNameDetailListen;//姓名
    @Bind(R.id.speaker_summary_detail_listen)
    TextView speakerSummaryDetailListen;//简介
    @Bind(R.id.speaker_detail_listen)
    RelativeLayout speakerDetailListen;//演讲嘉宾布局，可点击
    @Bind(R.id.knowledge_detail_listen)
    TextView knowledgeDetailListen;//课程知识点
    @Bind(R.id.evaluate_list_detail_listen)
    GrapeListview evaluateListView;//评价list
    @Bind(R.id.play_detail_listen)
    Button playDetailListen;//播放按钮
    @Bind(R.id.seekBar_detail_listen)
    SeekBar seekBarDetailListen;//进度条
    @Bind(R.id.summary_title_detail_listen)
    LinearLayout summaryTitleDetailListen;//简介标题
    @Bind(R.id.speaker_title_detail_listen)
    LinearLayout speakerTitleDetailListen;//演讲嘉宾标题
    @Bind(R.id.knowledge_title_detail_listen)
    LinearLayout knowledgeTitleDetailListen;//课程介绍标题
    @Bind(R.id.evaluate_title_detail_listen)
    LinearLayout evaluateTitleDetailListen;//评价标题
    @Bind(R.id.buy_detail_listen)
    LinearLayout buyDetailListen;//购买布局
    @Bind(R.id.write_evaluate_detail_listen)
    LinearLayout writeEvaluateDetailListen;//写评论布局

    @Bind(R.id.pause_detail_listen)
    Button pauseDetailListen;
    @Bind(R.id.price_detail_listen)
    TextView priceDetailListen;
    @Bind(R.id.evaluate_empty_detail_listen)
    TextView evaluateEmptyDetailListen;
    /**
     * Only read here for position, duration and the current song; control goes through playEvent
     * instead.
     */
    private MusicPlayer player;
    /**
     * One event object is reused for every action, so the SEEK values set while dragging are
     * overwritten when play, pause or stop set theirs.
     */
    private PlayEvent playEvent;

    /**
     * mTimerTask runs on this Timer's own thread, not on the main thread.
     */
    private Timer mTimer = new Timer();
    /**
     * Empty until setUpData runs; the timer compares the playing song's path with it so that
     * progress is shown only for this lesson's audio.
     */
    private String audioUrl = "";
    private DetailListenRespModel.SpeakerBean speakerBean;
    /**
     * From the server; together with a zero price it decides whether play is allowed and which
     * bottom bar is shown.
     */
    private boolean isBuy;
    private IWXAPI api;
    private YxApi yxApi;
    private LoadingDialog dialog;
    /**
     * Holds whichever bottom dialog was shown last, the buy one or the review one.
     */
    private Dialog evaluateDdialog;
    private EditText writeContentDetailListen;
    private RatingBarView writeRatingDetailListen;
    private Button submitDetailListen;
    private TextView tvDetailListen;
    /**
     * Order amount in hundredths, sent with the prepay request.
     */
    private int total;
    /**
     * Compared with 0 in onClick to treat the lesson as free.
     */
    private float price;
    private LinearLayout zhifubaozhifu, weixizhifu;
    /**
     * Only chooses the pause button's image; every press posts the same PAUSE action whichever way
     * the flag goes.
     */
    private boolean isPause;

    // 商户PID
    public static final String PID = "";
    // 商户收款账号
    public static final String TARGET_ID = "";
    // 商户私钥，pkcs8格式
    public static final String RSA_PRIVATE = "";
    /**
     * Message code for Alipay pay results that the pay thread sends to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Message code for auth results; no code in this class sends it.
     */
    private static final int SDK_AUTH_FLAG = 2;
    // 商户APPID
    public static final String APPID = "";

    /**
     * Built while the activity is constructed on the main thread, so handleMessage runs there; the
     * pay thread passes its result map through it to show a toast.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by PayTask.payV2.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only the status "9000" counts as success; any other value, null included,
                    // shows the failure toast.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(DetailListenAct.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(DetailListenAct.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(DetailListenAct.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(DetailListenAct.this,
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
     * 定时器
     */
    TimerTask mTimerTask = new TimerTask() {
        @Override
        public void run() {
            // These checks skip an update when nothing plays, while the user holds the bar so the
            // drag is not overwritten, and when the player holds a different song.
            if (player == null || !player.isPlaying()) {
                return;
            }
            if (seekBarDetailListen.isPressed()) {
                return;
            }
            if (!StringUtils.isEquals(player.getSong().getPath(), audioUrl)) {
                return;
            }
            handleProgress.sendEmptyMessage(0);
        }
    };
    /**
     * 定义Handler 对象
     */
    private Handler handleProgress = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int position = player.getCurrentPosition();
            int duration = player.getDuration();
            // A duration of zero would make the division fail, so nothing is updated until it is
            // positive.
            if (duration > 0) {
                long pos = seekBarDetailListen.getMax() * position / duration;
                seekBarDetailListen.setProgress((int) pos);
                seekBarDetailListen.setSecondaryProgress(player.getBufferUpdate());
                curTimeDetailListen.setText(player.getMusicCurrentTime());
            }
        }
    };

    /**
     * init writes to the bound views, so it must follow ButterKnife.bind. Each section title is an
     * included layout with the same child ids, and setTitleData fills its left text.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_listen);
        ButterKnife.bind(this);
        ImageUtils.initImageLoader(this);
        init();
        setTitleData(summaryTitleDetailListen, R.string.detail_listen_summary);
        setTitleData(speakerTitleDetailListen, R.string.detail_listen_speaker);
        setTitleData(knowledgeTitleDetailListen, R.string.detail_listen_knowledge);
        setTitleData(evaluateTitleDetailListen, R.string.detail_listen_evaluate);
    }

    /**
     * Reloads the details each time the screen comes back, so the bought flag, the price and the
     * reviews are read again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getDetailListen();
    }

    /**
     * Asks the user to switch to Wi-Fi; the positive button opens the system Wi-Fi settings.
     * Neither button starts playback.
     */
    private void showDialog4ConnectWIFI() {
        new CustomDialog.Builder(this).setTitle("您正在使用2G/3G/4G网络").setMessage("观看视频或收听音频会消耗大量流量，强烈建议您连接Wi-Fi后再播放。")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("马上设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent wifiSettingsIntent = new Intent("android.settings.WIFI_SETTINGS");
                startActivity(wifiSettingsIntent);
            }
        }).show();
    }

    /**
     * The request runs on the io scheduler and each response passes through YxService.flatResult;
     * setUpData runs on the main thread, and errors go to ApiException.exceptionHandler.
     */
    private void getDetailListen() {
        yxApi.getDetailListen(listenId).subscribeOn(Schedulers.io()).flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setUpData,
                        throwable -> ApiException.exceptionHandler(this, throwable));
    }

    /**
     * Fills every section from one response and sets the fields that later clicks read: price,
     * total, audioUrl, speakerBean, pageUrl, summary and isBuy.
     */
    private void setUpData(DetailListenRespModel detailListenRespModel) {
        // Cleared first because the styled text is appended and this method runs on every resume.
        evaluateCountDetailListen.setText("");
        String text = getResources().getString(R.string.evaluateCount_source);
        // The score keeps one decimal, so 4.46 becomes "4.5".
        String scoreText = String.format("%.1f", detailListenRespModel.getEvaluateScore());
        String count = String.format(text, scoreText, detailListenRespModel.getEvaluateCount());
        Spannable wordtoSpan = new SpannableString(count);
        // The first span colors the score at the start of the text; the second starts two
        // characters after it and covers the count's digits. With score "4.5" and count 12 they
        // color characters 0 to 3 and 5 to 7. The format string must put the score first and the
        // count two characters after it.
        wordtoSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange)), 0, scoreText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordtoSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange)), scoreText.length() + 2, scoreText.length() + 2 + String.valueOf(detailListenRespModel.getEvaluateCount()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        evaluateCountDetailListen.append(wordtoSpan);
        price = detailListenRespModel.getPrice();
        ratingBarDetailListen.setStar(detailListenRespModel.getEvaluateScore(), false);
        ratingBarDetailListen.setClickable(false);
        totalTimeDetailListen.setText(detailListenRespModel.getDuration());
        summary = detailListenRespModel.getSummary();
        summaryDetailListen.setText(summary);
        ImageUtils.showFaceDefaultImg(detailListenRespModel.getSpeaker().getAvatar(), speakerFaceDetailListen);
        speakerNameDetailListen.setText(detailListenRespModel.getSpeaker().getName());
        speakerSummaryDetailListen.setText(detailListenRespModel.getSpeaker().getPosition());
        knowledgeDetailListen.setText(detailListenRespModel.getInfo());
        // A new adapter is built on each load; the empty view shows while the list has no items.
        EvaluationAdapter adapter = new EvaluationAdapter(this, detailListenRespModel.getGoodEvaluations());
        evaluateListView.setAdapter(adapter);
        evaluateListView.setEmptyView(evaluateEmptyDetailListen);
        speakerBean = detailListenRespModel.getSpeaker();
        audioUrl = detailListenRespModel.getAudioUrl();
        String str = getResources().getString(R.string.price_detail_listen);
        // This local string shadows the float field price, which was set above.
        String price = String.format(str, String.format("%.2f", detailListenRespModel.getPrice()));
        // The amount is sent in hundredths, rounded to the nearest one. For example, price 12.5
        // gives 1250.
        total = (int) Math.round(detailListenRespModel.getPrice() * 100);
        priceDetailListen.setText(price);
        pageUrl = detailListenRespModel.getPageUrl();
        isBuy = detailListenRespModel.isBuy();
        // Bought or free lessons show the review bar and others the buy bar; the float price is
        // compared with 0 exactly.
        if (isBuy || detailListenRespModel.getPrice() == 0) {
            buyDetailListen.setVisibility(View.GONE);
            writeEvaluateDetailListen.setVisibility(View.VISIBLE);
        } else {
            buyDetailListen.setVisibility(View.VISIBLE);
            writeEvaluateDetailListen.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the API clients, the loading dialog and the player reference, reads the Intent
     * extras and shows the share button in the title bar.
     */
    private void init() {
        ButterKnife.bind(this);
        playEvent = new PlayEvent();
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        yxApi = YxService.createYxService();
        player = MusicPlayer.getPlayer();
        dialog = new LoadingDialog(this, getString(R.string.waiting));
        setTitle("详情");
        showbtn_right();
        setbtn_rightTxtRes(R.string.share);
        listenId = getIntent().getStringExtra("id");
        img = getIntent().getStringExtra("img");
        ImageUtils.showImageDefaultSImg(CropImageUtils.CropImage(img,462,200), bgImgDetailListen);
        title = getIntent().getStringExtra("title");
        titleDetailListen.setText(title);
        // ifFree defaults to false, so a missing extra shows the listener count; a missing "num"
        // prints as "null".
        if (getIntent().getBooleanExtra("ifFree", false)) {
            countDetailListen.setText(getString(R.string.free));
            countDetailListen.setTextColor(Color.RED);
        } else {
            String str = "<font color='#FFA956'>" + getIntent().getStringExtra("num") + "</font>人听过";
            countDetailListen.setText(Html.fromHtml(str));
        }
        // The player service is started only when nothing is playing.
        if (!player.isPlaying()) {
            startService(new Intent(this, PlayerService.class));
        }
        // onProgressChanged also fires when the timer moves the bar, but it only prepares
        // playEvent; SEEK is posted in onStopTrackingTouch, so only a user drag seeks. With
        // duration 120000 and max 100, progress 25 seeks to 30000.
        seekBarDetailListen.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int i = player.getDuration() * progress / seekBar.getMax();
                playEvent.setAction(PlayEvent.Action.SEEK);
                playEvent.setSeekTo(i);
                playEvent.setSong(getSong());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                EventBus.getDefault().post(playEvent);
            }
        });

    }

    /**
     * Handles every click of the screen by view id, both from the binder and from the listeners
     * set here on the evaluate title's right view and the review dialog's submit button.
     */
    @Override
    @OnClick({R.id.play_detail_listen, R.id.speaker_detail_listen, R.id.buy_detail_listen,
            R.id.write_evaluate_detail_listen, R.id.pause_detail_listen, R.id.right_head_type})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.play_detail_listen:
                // Play needs a bought or free lesson, otherwise the buy dialog opens; on any
                // network other than Wi-Fi only the Wi-Fi prompt is shown.
                if (isBuy || price == 0) {
                    if (Network.getAPNType(this) != android.net.ConnectivityManager.TYPE_WIFI) {
                        showDialog4ConnectWIFI();
                    } else {
                        // Polls at once and then every 1000 ms. Timer.schedule throws for a task
                        // that was scheduled before, and the play button hides itself below.
                        mTimer.schedule(mTimerTask, 0, 1000);
                        playEvent.setAction(PlayEvent.Action.PLAY);
                        playEvent.setSong(getSong());
                        EventBus.getDefault().post(playEvent);
                        v.setVisibility(View.GONE);
                        pauseDetailListen.setVisibility(View.VISIBLE);
                    }
                } else {
                    showBuyDialog();
                }
                break;
            // Both branches post the same PAUSE action; only the button image differs.
            case R.id.pause_detail_listen:
                if (isPause) {
                    isPause = false;
                    pauseDetailListen.setBackgroundResource(R.drawable.listen_pause);
                } else {
                    isPause = true;
                    pauseDetailListen.setBackgroundResource(R.drawable.listen_play);
                }

                playEvent.setAction(PlayEvent.Action.PAUSE);
                playEvent.setSong(getSong());
                EventBus.getDefault().post(playEvent);
                break;
            case R.id.speaker_detail_listen:
                Intent intent = new Intent(this, TeacherProfileAct.class);
                intent.putExtra("img", speakerBean.getAvatar());
                intent.putExtra("name", speakerBean.getName());
                intent.putExtra("content", speakerBean.getPosition());
                intent.putExtra("id", speakerBean.getSpeakerId());
                startActivity(intent);
                break;
            case R.id.buy_detail_listen:
                showBuyDialog();

                break;
            case R.id.write_evaluate_detail_listen:
                showEvaluateDialog();
                break;
            // Reached from the review dialog's submit button, which has this activity as its
            // listener.
            case R.id.submit_detail_listen:
                int start = writeRatingDetailListen.getStarCount();
                submit(start, writeContentDetailListen.getText().toString());
                break;
            // From the evaluate title's "more" view; opens the full review list for this lesson.
            case R.id.right_head_type:
                Intent intent2 = new Intent(this,AllReviewsAct.class);
                intent2.putExtra("id",listenId);
                startActivity(intent2);
                break;
        }
    }

    /**
     * init the view of title
     *
     * @param linearLayout
     * @param str_res
     */
    private void setTitleData(LinearLayout linearLayout, int str_res) {
        TextView leftView = (TextView) linearLayout.findViewById(R.id.left_head_type);
        leftView.setText(str_res);
        if (linearLayout == evaluateTitleDetailListen) {
            TextView rightView = (TextView) linearLayout.findViewById(R.id.right_head_type);
            rightView.setVisibility(View.VISIBLE);
            rightView.setText(R.string.more);
            rightView.setOnClickListener(this);
        }
    }

    /**
     * Emits the result's obj only when the call succeeded and obj is not null, and toasts the
     * server message on failure. It completes in every case, so a failure ends the stream with no
     * item and no error.
     */
    public static Observable<Object> flatResult(final Result<Object> result) {
        return Observable.create(subscriber -> {
            if (result.isSuccess()) {
                if (result.getObj() != null) {
                    subscriber.onNext(result.getObj());
                }
            } else {
                Toast.makeText(MyApplication.applicationContext, result.getMsg(), Toast.LENGTH_SHORT)
                        .show();
            }
            subscriber.onCompleted();
        });

    }

    /**
     * detail, payType, listenId and total go into the order model; payType 1 pays through WeChat
     * and any other value through Alipay. The loading dialog is shown first and each path
     * dismisses it.
     */
    private void buy(int detail, int payType) {
        dialog.show();
        WxPrepayModel wxPrepayModel = new WxPrepayModel(detail, payType, listenId, total);
        if (payType == 1 ){
            if (api == null){
                api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
            }
            // Without the WeChat app no order is requested.
            boolean isPaySupported = api.isWXAppInstalled();
            if (!isPaySupported) {
                dialog.dismiss();
                Toast.makeText(this, "没有安装微信",Toast.LENGTH_SHORT).show();
            }
            else {
                yxApi.getPrepayId4WX(wxPrepayModel).subscribeOn(Schedulers.io()).flatMap(YxService::flatResult)
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(wxPrepayRespModel -> {
                    dialog.dismiss();
                    // The app is registered before sending; each PayReq field is copied from the
                    // server's prepay response, with packageValue taken from its attach field.
                    api.registerApp("YOUR_WECHAT_APP_ID");
                    PayReq req = new PayReq();
                    req.appId = wxPrepayRespModel.getAppid();
                    req.partnerId = wxPrepayRespModel.getPartnerid();
                    req.prepayId = wxPrepayRespModel.getPrepayid();
                    req.nonceStr = wxPrepayRespModel.getNoncestr();
                    req.timeStamp = wxPrepayRespModel.getTimestamp();
                    req.packageValue = wxPrepayRespModel.getAttach();
                    req.sign = wxPrepayRespModel.getSign();
                    api.sendReq(req);
                }, throwable -> {
                    dialog.dismiss();
                    ApiException.exceptionHandler(this, throwable);
                });
            }
        }
        else {
            YxService.createYxService().getPrepayId4ZFB(wxPrepayModel).subscribeOn(Schedulers.io()).flatMap(YxService::flatResult)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {

                        dialog.dismiss();
                        final String orderInfo = s;   // 订单信息
                        // payV2 blocks until the payment screen returns, so it runs on a new
                        // thread; its result map goes to mHandler, which shows the toast on the
                        // main thread.
                        Runnable payRunnable = () -> {
                            PayTask alipay = new PayTask(this);
                            Map<String, String> result = alipay.payV2(orderInfo, true);

                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                            evaluateDdialog.dismiss();
                        };

                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();

                    }, throwable -> {
                        dialog.dismiss();
                        ApiException.exceptionHandler(this, throwable);
                    });

        }
    }

    /**
     * Full-width bottom dialog with two choices: WeChat calls buy(1, 1) and Alipay calls buy(1,
     * 0). It is kept in evaluateDdialog so the Alipay thread can close it after paying.
     */
    private void showBuyDialog() {
        evaluateDdialog = new Dialog(this, R.style.Theme_Light_Dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.kecheng_showbuydialog, null);
        Window win = evaluateDdialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.dialogStyle);// 添加动画
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        evaluateDdialog.setContentView(view);
        evaluateDdialog.show();
        weixizhifu = (LinearLayout) view.findViewById(R.id.weixizhifu);
        zhifubaozhifu = (LinearLayout) view.findViewById(R.id.zhifubaozhifu);
        weixizhifu.setOnClickListener(v -> {
            buy(1, 1);
        });
        zhifubaozhifu.setOnClickListener(v -> {
            buy(1, 0);
        });
    }

    /**
     * Builds the review dialog the same way and keeps its rating bar and text field in fields,
     * because onClick reads them when submit is pressed.
     */
    private void showEvaluateDialog() {
        evaluateDdialog = new Dialog(this, R.style.Theme_Light_Dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_detail_listen, null);
        Window win = evaluateDdialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.dialogStyle);// 添加动画
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        evaluateDdialog.setContentView(view);
        writeRatingDetailListen = (RatingBarView) view.findViewById(R.id.write_rating_detail_listen);
        writeContentDetailListen = (EditText) view.findViewById(R.id.write_content_detail_listen);
        submitDetailListen = (Button) view.findViewById(R.id.submit_detail_listen);
        tvDetailListen = (TextView) view.findViewById(R.id.tv_content_detail_listen);
        submitDetailListen.setOnClickListener(this);
        Drawable normal = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.orange_bt), 0, 80);
        Drawable pr = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.orange), 0, 80);
        submitDetailListen.setBackgroundDrawable(SelectorUtils.createSelector(normal, pr, pr));
        evaluateDdialog.show();
        // Shows the typed length against 140, as in "12/140"; the text itself is not limited here.
        RxTextView.textChanges(writeContentDetailListen).subscribeOn(AndroidSchedulers.mainThread())
                .map(CharSequence::length)
                .subscribe(integer -> tvDetailListen.setText(String.valueOf(integer) + "/" + 140));
    }

    /**
     * The text is checked before the rating, so an empty review with no stars shows only the text
     * prompt. On success the server message is shown and both dialogs close; on error only the
     * loading dialog closes, so the review can be sent again.
     */
    private void submit(int start, String content) {
        if (StringUtils.isEmpty(content)) {
            ToastUtils.show(this, "请给出您的宝贵评价！");
        } else if (start <= 0) {
            ToastUtils.show(this, "请点击星星给TA评分！");
        } else {
            dialog.show();
            YixihuaEvaluationReqModel yixihuaEvaluationReqModel = new YixihuaEvaluationReqModel();
            yixihuaEvaluationReqModel.setScore(start);
            yixihuaEvaluationReqModel.setContent(content);
            yixihuaEvaluationReqModel.setId(listenId);
            yxApi.postEvaluation(yixihuaEvaluationReqModel).subscribeOn(Schedulers.io()).flatMap(YxService::msgOrError)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
                ToastUtils.show(this, s);
                dialog.dismiss();
                evaluateDdialog.dismiss();
            }, throwable -> {
                dialog.dismiss();
                ApiException.exceptionHandler(this, throwable);
            });
        }
    }

    /**
     * The right title button was labelled share in init; with silent false and no platform, the
     * sheet lists every platform not hidden.
     */
    @Override
    protected void rightOnClick() {
        showShare(false, null);
    }

    /**
     * Only the path is set; the timer matches the playing song by this path.
     */
    private Song getSong() {
        Song song = new Song();
        song.setPath(audioUrl);
        return song;
    }

    /**
     * Inflates item_evaluation for each row and fills the reviewer's name and text from the list
     * it was given.
     */
    public class EvaluationAdapter extends MyAdapter<DetailListenRespModel.GoodEvaluationsBean> {
        Context context;
        List<DetailListenRespModel.GoodEvaluationsBean> list;

        public EvaluationAdapter(Context context, List<DetailListenRespModel.GoodEvaluationsBean> list) {
            super(context, list);
            this.context = context;
            this.list = list;
        }

        @Override
        public int getContentView() {
            return R.layout.item_evaluation;
        }

        @Override
        public void onInitView(View view, int position) {
            TextView name = (TextView) view.findViewById(R.id.name_evaluation_item);
            TextView content = (TextView) view.findViewById(R.id.content_evaluation_item);
            name.setText(list.get(position).getName());
            content.setText(list.get(position).getContent());
        }
    }

    /**
     * Shares title, summary, image and page link in dialog mode with three platforms hidden. For
     * the two WeChat platforms the callback sets the fields again and chooses the web page type,
     * so the link is what gets shared.
     */
    private void showShare(boolean silent, String platform) {
        OnekeyShare oks = new OnekeyShare();
        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(title);
        // titleUrl QQ和QQ空间跳转链接
        oks.setTitleUrl(pageUrl);
        // text是分享文本，所有平台都需要这个字段
        oks.setText(summary);
        oks.setImageUrl(img);
        // url仅在微信（包括好友和朋友圈）中使用
        oks.setUrl(pageUrl);
        // comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment(getString(R.string.share));
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite("示例站点");
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(pageUrl);

        // 是否直接分享（true则直接分享）
        oks.setSilent(silent);

        // 单独利用某个平台进行分享
        if (platform != null) {
            oks.setPlatform(platform);
        }

        // 使用对话框模式
        oks.setDialogMode();

        oks.disableSSOWhenAuthorize();
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.setVenueName(getString(R.string.app_name));
        oks.setVenueDescription("This is a beautiful place!");
        // 隐藏不需要的平台
        oks.addHiddenPlatform(SinaWeibo.NAME);
        oks.addHiddenPlatform(QZone.NAME);
        oks.addHiddenPlatform(QQ.NAME);
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if ("Wechat".equals(platform.getName())) {
                    paramsToShare.setText(summary);
                    paramsToShare.setTitle(title);
                    paramsToShare.setImageUrl(img);
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setUrl(pageUrl);
                }
                if ("WechatMoments".equals(platform.getName())) {
                    paramsToShare.setText(summary);
                    paramsToShare.setTitle(title);
                    paramsToShare.setImageUrl(img);
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setUrl(pageUrl);
                }
            }
        });
        oks.show(getApplicationContext());
    }


    /**
     * Closes the loading dialog so it is not left showing over a paused screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Posts STOP through the shared event when the screen closes, then cancels the task so it
     * stops sending updates to handleProgress.
     */
    @Override
    protected void onDestroy() {
        playEvent.setAction(PlayEvent.Action.STOP);
        EventBus.getDefault().post(playEvent);
        mTimerTask.cancel();
        super.onDestroy();
    }


}
