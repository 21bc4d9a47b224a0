/*
 * Plays the videos of one course and lists its chapters and lesson items, both on the page and in
 * a slide-in popup. onCreate reads the course from intent extras and calls netData to get the
 * purchase status, which then prepares the player through initData with type 0. When comeFromlist
 * is 1, onCreate also loads the chapter list through netDate. Tapping an item, or reaching the end
 * of a video, moves the shared clickParentPos and clickPos, refreshes both lists and calls
 * initData with type 1. initData fetches the play URL and either starts playback or shows a buy or
 * membership prompt.
 */
package com.rennomex.yunxiao.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.Config;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.Base3Activity;
import com.rennomex.yunxiao.model.KeChengUrlReqModel;
import com.rennomex.yunxiao.model.KeChengXiangQingReqModel;
import com.rennomex.yunxiao.model.KeChengXiangQingRespModel;
import com.rennomex.yunxiao.model.TopicOrderVReqModel;
import com.rennomex.yunxiao.utils.CustomDialog;
import com.rennomex.yunxiao.utils.GlideUtils;
import com.rennomex.yunxiao.utils.LogAssociationUtils;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.NetworkUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.SpfUpdateUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.GrapeListview;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.rennomex.yunxiao.view.LoadingImageView;
import com.rennomex.yunxiao.widget.pull.videoplayer.NiceVideoPlayer;
import com.rennomex.yunxiao.widget.pull.videoplayer.NiceVideoPlayerManager;
import com.rennomex.yunxiao.widget.pull.videoplayer.TxVideoPlayerController;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 课程详情播放界面
 */
public class CourseVideoPlayerNewAct extends Base3Activity implements View.OnClickListener {

    /**
     * Root layout, and also the anchor that the chapter popup is shown against.
     */
    @Bind(R.id.activity_try_course_video_player)
    RelativeLayout mRootView;
    @Bind(R.id.nice_video_player)
    NiceVideoPlayer mNiceVideoPlayer;
    /**
     * Created at the end of onCreate. The network callbacks that use it are delivered on the main
     * thread, so they run after onCreate has returned and the controller exists.
     */
    private TxVideoPlayerController controller;

    private LoadingDialog dialog;

    @Bind(R.id.lv_try)
    ListView lv_try;

    /**
     * Counts netDate attempts. The first call makes it 1, and a failure then retries once. The
     * retry makes it 2, and a second failure gives up.
     */
    private int isError;
    /**
     * Chapters with their lesson items, shared by both list adapters and the auto-advance logic.
     * Filled from the "list" extra or appended by netDate.
     */
    List<KeChengXiangQingRespModel.ChapterListBean> intentList;

    /**
     * Chapter index and item index of the current lesson item. Every item row compares against
     * this pair to decide whether it is highlighted.
     */
    private int clickParentPos = 0;
    private int clickPos = 0;


    private String defUrl = "";
    private String courseType = "";
    private String lessonId;
    /**
     * Id of the item whose play URL is requested. netDate also uses it to find the starting
     * position in a freshly loaded list.
     */
    private String lessonItemId = "";
    private CourseDetailsAdapter adapter;
    private CourseDetailsAdapter popAdapter;
    private PopWindowForSelect popWindowForSelect;
    private YxApi4Hrb ywApi;
    /**
     * isFinished1 marks netDate as done and isFinished2 marks an initData reply. netDate closes
     * the loading dialog only when initData has already answered.
     */
    boolean isFinished1;
    boolean isFinished2;
    private String videoUrl = "";
    private String currentDate = "";
    /**
     * Chooses between the animated and the static highlight of the current row. Set once the user
     * starts or switches a video.
     */
    private boolean isPlaying;
    private boolean isUserVip;
    /**
     * A value of 1 marks a member course. initData shows the membership prompt when this is 1 and
     * isUserVip is false.
     */
    private int vips = 0;
    /**
     * Set by netData: true only when the status reply has type 2 and right 1. With course type
     * "2", it makes initData show the buy prompt instead of playing.
     */
    private boolean isFree = false;

    @Bind(R.id.rel_kcstart)
    RelativeLayout rel_kcstart;
    @Bind(R.id.rl_buy_dialog)
    RelativeLayout rlBuyDialog;
    @Bind(R.id.tv_buy_info)
    TextView tvBuyInfo;
    @Bind(R.id.tv_buy_sure)
    TextView tvBuySure;
    @Bind(R.id.tv_buy_cancel)
    TextView tvBuyCancel;
    @Bind(R.id.iv_kcxq_back)
    ImageView ivKcxqBack;
    @Bind(R.id.iv_kcxq_share)
    ImageView ivKcxqShare;

    @Bind(R.id.rl_video_dialog)
    RelativeLayout rlVideoDialog;
    @Bind(R.id.tv_video_cancel)
    TextView tvVideoCancel;
    private int comeFromlist = 0;//1: 从网络加载章节列表

    @Bind(R.id.tv_course_time)
    TextView tvCourseTime;

    /**
     * True only for the ROLE_TEACHER role. Passed to the controller and mirrored by the share
     * icon's visibility.
     */
    private boolean showShare;

    /**
     * Price shown in the buy prompt, formatted through decimalFormat.
     */
    private double yunCoin;
    private String courseTitle = "";
    /**
     * Two services from different factory methods. ywApi serves the chapter list and the play
     * URLs; yxApi serves the purchase status and the purchase itself.
     */
    private YxApi4Hrb yxApi;
    /**
     * The pattern has only optional digits, so no trailing zeros are printed. For example, 12.50
     * prints as "12.5" and 10.0 as "10", with up to eleven decimals.
     */
    private DecimalFormat decimalFormat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_try_course_video_player);
        // Runs right after setContentView, because every bound view must already exist in the
        // layout.
        ButterKnife.bind(this);
        rel_kcstart.setVisibility(View.GONE);
        ywApi = YxService4Hrb.createYxService4Yw();
        yxApi = YxService4Hrb.createYxService4Yx();
        dialog = new LoadingDialog(CourseVideoPlayerNewAct.this, getResources().getString(R.string.loading), R.style.loadingDialogStyle);
        decimalFormat = new DecimalFormat("###################.###########");

        if (getIntent() != null) {
            // Missing extras fall back to defaults: ints to 0, the double to 0, and the booleans
            // to the fields' current false. String extras stay null when absent.
            comeFromlist = getIntent().getIntExtra("comeFromlist", 0);
            clickParentPos = getIntent().getIntExtra("clickParentPos", 0);
            clickPos = getIntent().getIntExtra("clickPos", 0);
            defUrl = getIntent().getStringExtra("cover");
            lessonId = getIntent().getStringExtra("lessonId");
            lessonItemId = getIntent().getStringExtra("lessonItemId");
            courseTitle = getIntent().getStringExtra("kechengName");
            courseType = getIntent().getStringExtra("type");
            vips = getIntent().getIntExtra("vips", 0);
            yunCoin = getIntent().getDoubleExtra("yunCoin", 0);
            // Unchecked cast of the serialized chapter list. A missing list is replaced by an
            // empty one, so the later size checks work.
            intentList = (List<KeChengXiangQingRespModel.ChapterListBean>) getIntent().getSerializableExtra("list");
            if (intentList == null)
                intentList = new ArrayList<>();
            isUserVip = getIntent().getBooleanExtra("uservip", isUserVip);
            isFree = getIntent().getBooleanExtra("isFree", isFree);
        }

        String roleId = Spf4RefreshUtils.getRoleId(this);
        // Any role other than ROLE_TEACHER hides the share icon and tells the controller not to
        // offer sharing.
        if (!roleId.equals("ROLE_TEACHER")) {
            showShare = false;
            ivKcxqShare.setVisibility(View.GONE);
        } else {
            showShare = true;
            ivKcxqShare.setVisibility(View.VISIBLE);
        }

        // netData runs on any connection. The Wi-Fi prompt below is shown alongside it and does
        // not hold playback preparation back.
        if (NetworkUtils.isNetwork(CourseVideoPlayerNewAct.this)) {
            netData();
            // Any APN type other than 1 counts as no Wi-Fi. The prompt then appears at most once
            // per day, because the continue button stores today's date and this check compares
            // against it.
            if (NetworkUtils.getAPNType(getApplicationContext()) != 1) {    //流量下
                // The date has day precision, so a value stored yesterday no longer matches and
                // the prompt returns on a new day.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
                Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                currentDate = formatter.format(curDate);
                String noWifiVideo = Spf4RefreshUtils.getNoWifiVideos(getApplicationContext());
                if (!noWifiVideo.equals(currentDate)) {
                    showDialog4ConnectWIFI();
                }
            }
        } else {
            ToastUtils.show(this, getString(R.string.network_fail));
        }

        setView();
        // With comeFromlist 1, the list is built after netDate's reply. Otherwise only a non-empty
        // passed-in list builds the adapters and the popup. With an empty list, adapter,
        // popAdapter and popWindowForSelect stay null, and the null checks elsewhere allow for
        // that.
        if (comeFromlist == 1) {
            netDate();
        } else if (intentList != null && intentList.size() > 0){
            initWidgetView();
        }

        controller = new TxVideoPlayerController(CourseVideoPlayerNewAct.this);
        // Auto-advance when a video finishes. Nothing happens without a chapter list.
        mNiceVideoPlayer.setOnEndListener(new NiceVideoPlayer.OnEndListener() {
            @Override
            public void OnEnd() {
                if (intentList != null && intentList.size() > 0){
                    // fullScreen carries the current full-screen state into initData as its release
                    // argument, so the next item starts in the same mode.
                    int fullScreen; //是否为全屏播放状态
                    if (mNiceVideoPlayer.isFullScreen()) {
                        fullScreen = 1;
                    } else {
                        fullScreen = 0;
                    }
                    // Auto-advance rule. At the last item of a chapter, playback moves to item 0
                    // of the next chapter with items. At the last item of the last such chapter it stops, closes
                    // the chapter popup, leaves full screen and shows a toast. With chapters of 3
                    // and 2 items, finishing (0,2) goes to (1,0), and finishing (1,1) stops.
                    if (clickPos == intentList.get(clickParentPos).getLessonItemList().size() - 1) {
                        // Skips chapters whose item list is null or empty, so playback never lands
                        // on a chapter without items.
                        int next = nextChapterWithItems(clickParentPos + 1);
                        if (next >= 0) {
                            clickParentPos = next;
                            clickPos = 0;
                            isPlaying = true;
                            if (mNiceVideoPlayer != null) {
                                // The current player is released before the next URL is requested.
                                // lessonItemId is updated before initData, so the request names
                                // the new item.
                                mNiceVideoPlayer.release();
                            }
                            lessonItemId = intentList.get(clickParentPos).getLessonItemList().get(clickPos).getLessonItem();
                            // Both lists are refreshed, so the highlight moves to the new row on
                            // the page and in the popup.
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            if (popAdapter != null) {
                                popAdapter.notifyDataSetChanged();
                            }
                            initData(1, fullScreen, lessonItemId);
                        } else {
                            if (popWindowForSelect != null && popWindowForSelect.isShowing()) {
                                popWindowForSelect.dismiss();
                            }
                            if (mNiceVideoPlayer != null){
                                mNiceVideoPlayer.exitFullScreen();
                            }

                            ToastUtils.show(CourseVideoPlayerNewAct.this, "已播放至最后一个视频");
                        }
                    } else {
                        // Not the last item, so playback steps to the next item of the same
                        // chapter, e.g. from (0,1) to (0,2).
                        clickPos = clickPos + 1;
                        isPlaying = true;
                        if (mNiceVideoPlayer != null) {
                            mNiceVideoPlayer.release();
                        }
                        lessonItemId = intentList.get(clickParentPos).getLessonItemList().get(clickPos).getLessonItem();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        if (popAdapter != null) {
                            popAdapter.notifyDataSetChanged();
                        }
                        initData(1, fullScreen, lessonItemId);
                    }
                }
            }
        });
    }

    /**
     * Returns the first index at or after from whose chapter has at least one item. It returns -1
     * when there is none, including when from is already past the end. For chapters with 3, 0 and
     * 2 items, from 1 skips chapter 1 and returns 2.
     */
    private int nextChapterWithItems(int from) {
        for (int i = from; i < intentList.size(); i++) {
            List<KeChengXiangQingRespModel.ChapterListBean.LessonItemListBean> items = intentList.get(i).getLessonItemList();
            if (items != null && items.size() > 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Buys the course for yunCoin. State "0" refreshes the status through netData, which leads to
     * initData, and the dialog is closed there. State "1" reports failure. State "2" turns the buy
     * panel into a recharge prompt by relabelling its confirm button, and onClick reads that label
     * to pick the action.
     */
    private void buyShouFei() {
        if (NetworkUtils.isNetwork(CourseVideoPlayerNewAct.this)) {
            dialog.show();

            TopicOrderVReqModel topicOrderVReqModel = new TopicOrderVReqModel();
            topicOrderVReqModel.setLessonId(lessonId);
            topicOrderVReqModel.setTerminal(0);
            yxApi.buyShouFeiKeCheng(topicOrderVReqModel)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(model -> {
                        if (model.getState().equals("0")) {
                            ToastUtils.show(this, "购买成功");
                            netData();
                        } else if (model.getState().equals("1")) {
                            dialog.dismiss();
                            ToastUtils.show(this, "购买失败");
                        } else if (model.getState().equals("2")) {
                            dialog.dismiss();
                            tvBuyInfo.setText("您的云币余额不足，是否要充值？");
                            tvBuySure.setText("充值");
                            rlBuyDialog.setVisibility(View.VISIBLE);
                        }
                    }, throwable -> {
                        dialog.dismiss();
                        ToastUtils.show(this, "购买失败");
                    });
        } else {
            ToastUtils.show(this, getString(R.string.network_fail));
        }
    }

    /**
     * Only the continue button stores today's date. Choosing Wi-Fi settings therefore leaves the
     * prompt to appear again next time.
     */
    private void showDialog4ConnectWIFI() {
        CustomDialog.Builder builder = new CustomDialog.Builder(CourseVideoPlayerNewAct.this);
        builder.setTitle("播放视频非wifi下播放提示：");
        builder.setMessage("您将要在非wifi环境下播放视频，这将使用大量流量。");
        builder.setNegativeButton("继续", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogs, int which) {
                Spf4RefreshUtils.putNoWifiVideos(getApplicationContext(), currentDate);
                dialogs.dismiss();
            }
        });

        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogs, int which) {
                dialogs.dismiss();
                // Opens the system Wi-Fi settings screen through its intent action, on top of this
                // page.
                Intent wifiSettingsIntent = new Intent("android.settings.WIFI_SETTINGS");
                startActivity(wifiSettingsIntent);
            }
        });
        builder.show();
    }

    /**
     * The page list uses release 0, and the popup builds its own adapter with release 1. That
     * value reaches initData from item taps; with 1, initData calls setCurrentMode before start.
     */
    private void initWidgetView() {
        adapter = new CourseDetailsAdapter(CourseVideoPlayerNewAct.this, intentList, 0);
        lv_try.setAdapter(adapter);
        popWindowForSelect = new PopWindowForSelect(CourseVideoPlayerNewAct.this, mRootView);
    }

    /**
     * Loads the chapter list and locates lessonItemId in it. The chapters are appended to
     * intentList, then every chapter is scanned. break leaves only the inner loop, so if the id
     * appears in more than one chapter, the last match sets the position. The adapters are built
     * only when the list is non-empty.
     */
    private void netDate() {
        isError++;
        // The dialog may already be open from netData or initData; it is only shown if it is not.
        if (!dialog.isShowing()) {
            dialog.show();
        }
        KeChengXiangQingReqModel keChengXiangQingReqModel = new KeChengXiangQingReqModel();
        keChengXiangQingReqModel.setLessonId(lessonId);
        keChengXiangQingReqModel.setType(courseType);
        if (NetworkUtils.isNetwork(CourseVideoPlayerNewAct.this)) {
            ywApi.postKeChengXiangQing(keChengXiangQingReqModel)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(keChengXiangQingRespModel -> {

                        if (keChengXiangQingRespModel != null && keChengXiangQingRespModel.getChapterList() != null) {
                            intentList.addAll(keChengXiangQingRespModel.getChapterList());
                            if (intentList != null && intentList.size() > 0) {
                                for (int i = 0; i < intentList.size(); i++) {
                                    if (intentList.get(i).getLessonItemList() != null && intentList.get(i).getLessonItemList().size() > 0) {
                                        for (int j = 0; j < intentList.get(i).getLessonItemList().size(); j++){
                                            if (lessonItemId.equals(intentList.get(i).getLessonItemList().get(j).getLessonItem())) {
                                                clickParentPos = i;
                                                clickPos = j;
                                                break;
                                            }
                                        }
                                    }
                                }
                            initWidgetView();
                            }
                        }
                        isFinished1 = true;
                        if (isFinished2) {
                            dialog.dismiss();
                        }
                    }, throwable -> {
                        // isError is 1 after the first attempt, so exactly one retry is made.
                        // After the second failure, isFinished1 is set and the dialog is closed.
                        if (isError <= 1) {
                            netDate();
                        } else {
                            isFinished1 = true;
                            if (isFinished2) {
                                dialog.dismiss();
                            }
                            dialog.dismiss();
                        }
                    });
        } else {
            dialog.dismiss();
            ToastUtils.show(CourseVideoPlayerNewAct.this, getString(R.string.network_fail));
        }
    }

    /**
     * One row per chapter: the chapter title plus a nested list of that chapter's items. release
     * is handed down to every item adapter.
     */
    public class CourseDetailsAdapter extends MyAdapter {
        Context mcontext;
        List<KeChengXiangQingRespModel.ChapterListBean> mlist;
        private int release;

        public CourseDetailsAdapter(Context context, List<KeChengXiangQingRespModel.ChapterListBean> lists, int release) {
            super(context, lists);
            mcontext = context;
            mlist = lists;
            this.release = release;
        }


        @Override
        public int getContentView() {
            return R.layout.coursedetailsa_item_new;
        }

        @Override
        public void onInitView(View view, final int position) {
            TextView tv_jieshao_item = (TextView) view
                    .findViewById(R.id.tv_jieshao_item);
            GrapeListview lv_item = (GrapeListview) view
                    .findViewById(R.id.lv_item);

            tv_jieshao_item.setText(mlist.get(position).getChapterTitle());

            // A new item adapter is made on each bind. It is told the chapter index, which it
            // compares with clickParentPos.
            lv_item.setAdapter(new CourseDetailsAdapterItem(mcontext, position, mlist.get(position).getLessonItemList(), release));

        }

        /**
         * Binds one lesson item row and handles taps on it. pos is the index of the chapter the
         * row belongs to.
         */
        public class CourseDetailsAdapterItem extends MyAdapter {
            Context mmcontext;
            List<KeChengXiangQingRespModel.ChapterListBean.LessonItemListBean> mmlist;
            int pos;
            private int release;

            public CourseDetailsAdapterItem(Context context, int position, List<KeChengXiangQingRespModel.ChapterListBean.LessonItemListBean> lists, int release) {
                super(context, lists);
                mmcontext = context;
                mmlist = lists;
                pos = position;
                this.release = release;
            }


            @Override
            public int getContentView() {
                return R.layout.coursedetailsa_item_item_new;
            }

            @Override
            public void onInitView(View view, final int position) {
                LoadingImageView iv_keshi = (LoadingImageView) view
                        .findViewById(R.id.iv_keshi);
                TextView tv_keshi = (TextView) view
                        .findViewById(R.id.tv_keshi);
                TextView tv_title = (TextView) view
                        .findViewById(R.id.tv_title);
                TextView tv_time = (TextView) view
                        .findViewById(R.id.tv_time);
                RelativeLayout itemitem_lin = (RelativeLayout) view.findViewById(R.id.itemitem_lin);
                tv_keshi.setText("课时 " + mmlist.get(position).getOrderNum());//课时序号
                tv_title.setText(mmlist.get(position).getLessonItemTitle());//课时标题
                tv_time.setText(mmlist.get(position).getTvDuration());//课时时长

                // A row has one of three looks. The current item gets the animated icon while
                // isPlaying is set; otherwise the current item gets a static highlighted icon.
                // Every other row gets the plain style.
                if (isPlaying && clickParentPos == pos && (clickPos == position) && (mNiceVideoPlayer != null)) {
                    itemitem_lin.setBackgroundResource(R.drawable.bg_ffae00_5dp);
                    tv_keshi.setTextColor(getResources().getColor(R.color.white));
                    tv_title.setTextColor(getResources().getColor(R.color.white));
                    tv_time.setTextColor(getResources().getColor(R.color.white));
                    iv_keshi.setImageResource(R.drawable.video_playing);
                    // Animates the icon's image level from 1 to 22 over 2000 ms, restarting
                    // indefinitely. A new animator starts on every bind of the current row.
                    ObjectAnimator headerAnimator = ObjectAnimator.ofInt(iv_keshi, "imageLevel", new int[]{1, 22});
                    headerAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                    headerAnimator.setInterpolator(new LinearInterpolator());
                    headerAnimator.setRepeatMode(ObjectAnimator.RESTART);
                    headerAnimator.setDuration(2000);
                    headerAnimator.start();
                } else if (clickParentPos == pos && (clickPos == position)) {
                    iv_keshi.setImageResource(R.drawable.video_playing_1);
                    itemitem_lin.setBackgroundResource(R.drawable.bg_ffae00_5dp);
                    tv_keshi.setTextColor(getResources().getColor(R.color.white));
                    tv_title.setTextColor(getResources().getColor(R.color.white));
                    tv_time.setTextColor(getResources().getColor(R.color.white));
                } else {
                    iv_keshi.setImageResource(R.drawable.img_kcxq_video);
                    itemitem_lin.setBackgroundResource(R.drawable.bg_eeeeee_5dp);
                    tv_keshi.setTextColor(getResources().getColor(R.color.black));
                    tv_title.setTextColor(getResources().getColor(R.color.black));
                    tv_time.setTextColor(getResources().getColor(R.color.msg_tab_grey));
                }


                // Tapping a row requires login. For course type "3", a ROLE_PARENTS user with vips
                // 1 only gets a no-permission toast. Otherwise the old player is released, the new
                // position is stored and both lists are refreshed before initData(1, ...) requests
                // the URL.
                itemitem_lin.setOnClickListener(v -> {
                    if (LogAssociationUtils.unLogIn(getApplicationContext())) {
                        startActivity(new Intent(CourseVideoPlayerNewAct.this, LoginAct2.class));
                    } else {
                        if (courseType.equals("3") && Spf4RefreshUtils.getRoleId(getApplicationContext()).equals("ROLE_PARENTS") && vips == 1) {
                            ToastUtils.show(mmcontext, "本课程为授权课程，暂无观看权限，请联系学校管理员授权后再观看");
                        } else {
                            isPlaying = true;
                            if (mNiceVideoPlayer != null) {
                                mNiceVideoPlayer.release();
                            }
                            lessonItemId = mmlist.get(position).getLessonItem();
                            clickPos = position;
                            clickParentPos = pos;
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            if (popAdapter != null) {
                                popAdapter.notifyDataSetChanged();
                            }

                            initData(1, release, lessonItemId);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_kcxq_back:
                if (mNiceVideoPlayer != null){
                    // Any exception while pausing or releasing is ignored, so finish() is reached
                    // in every case.
                    try {
                        if (mNiceVideoPlayer.isPlaying())
                            mNiceVideoPlayer.pause();
                        mNiceVideoPlayer.releasePlayer();
                    } catch (Exception e){}
                }

                finish();
                break;
            case R.id.iv_kcxq_share:
                if (LogAssociationUtils.unLogIn(getApplicationContext())) {
                    startActivity(new Intent(this, LoginAct2.class));
                    overridePendingTransition(R.anim.into_left, R.anim.out_left);
                } else {
                    Intent intent = new Intent(this, SendCourseToClassMomentsAct.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("lessonId", lessonId);
                    bundle.putString("courseType", courseType);
                    // The course name and cover are added only when a chapter list exists.
                    if (intentList != null && intentList.size() > 0) {
                        bundle.putString("kechengName", courseTitle);
                        bundle.putString("cover", defUrl);
                    }
                    intent.putExtras(bundle);
                    startActivity(intent);
                    overridePendingTransition(R.anim.into_left, R.anim.out_left);
                }
                break;
            case R.id.tv_video_cancel:   //播放视频弹框----取消按钮
                rlVideoDialog.setVisibility(View.GONE);
                break;
            case R.id.tv_buy_cancel:   //购买课程弹框----取消按钮
                rlBuyDialog.setVisibility(View.GONE);
                break;
            // The confirm button's label decides the action. "确定", set when offering the purchase,
            // buys the course. Any other label, such as the recharge label set by buyShouFei,
            // opens the recharge page.
            case R.id.tv_buy_sure:   //购买课程弹框----确定 充值按钮
                rlBuyDialog.setVisibility(View.GONE);
                if (tvBuySure.getText().toString().equals("确定")) {
                    buyShouFei();
                } else {
                    startActivity(new Intent(this, MyYunChongZhi.class));
                    overridePendingTransition(R.anim.into_left, R.anim.out_left);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Routes clicks to onClick. The two overlay panels get a null listener, but
     * View.setOnClickListener still makes them clickable. Taps on an open panel are therefore
     * consumed instead of reaching the views under it.
     */
    private void setView() {
        rel_kcstart.setOnClickListener(this);
        ivKcxqBack.setOnClickListener(this);
        ivKcxqShare.setOnClickListener(this);
        tvBuySure.setOnClickListener(this);
        tvBuyCancel.setOnClickListener(this);
        tvVideoCancel.setOnClickListener(this);
        rlBuyDialog.setOnClickListener(null);
        rlVideoDialog.setOnClickListener(null);
    }

    /**
     * Requests the play URL for lessonItemId and prepares the player. type 0, from netData, loads
     * the cover into the controller without starting. type 1, from taps and auto-advance, starts
     * playback unless a purchase or membership is needed. On every reply, the controller's
     * listeners are set again, and isFinished2 is set and the dialog closed either way.
     */
    private void initData(int type, int release, String lessonItemId) {
        if (!dialog.isShowing()) {
            dialog.show();
        }
        KeChengUrlReqModel keChengUrlReqModel = new KeChengUrlReqModel();
        keChengUrlReqModel.setLessonId(lessonId);
        keChengUrlReqModel.setLessonItemId(lessonItemId);
        keChengUrlReqModel.setType(courseType);
        keChengUrlReqModel.setCoursetype(1);
        if (NetworkUtils.isNetwork(CourseVideoPlayerNewAct.this)) {

            ywApi.postKeChengUrl(keChengUrlReqModel)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(keChengUrlRespModel -> {
                        videoUrl = keChengUrlRespModel.getPlayUrl();
                        mNiceVideoPlayer.setPlayerType(222);
                        if (type == 1) {
                            if (controller != null) {
                                // On this path the controller gets an empty string where the type
                                // 0 path passes courseType.
                                controller.setData(videoUrl, vips, "", isFree, isUserVip, courseTitle, showShare);
                                // Course type "3" plays directly. Other types first check the
                                // purchase flag and membership.
                                if (courseType.equals("3")) {
                                    // Result 3001 goes back to the caller once playback is
                                    // allowed.
                                    setResult(3001);
                                    mNiceVideoPlayer.setController(controller);
                                    if (release == 1) {
                                        mNiceVideoPlayer.setCurrentMode();
                                    }
                                    mNiceVideoPlayer.start();
                                } else {
                                    // Course type "2" with isFree true shows the buy prompt,
                                    // labelled so that onClick buys. With yunCoin 9.90, the text
                                    // shows 9.9.
                                    if (isFree && courseType.equals("2")) {
                                        tvBuyInfo.setText("您是否要消费" + decimalFormat.format(yunCoin) + "云币购买该课程30天观看权限？");
                                        tvBuySure.setText("确定");
                                        rlBuyDialog.setVisibility(View.VISIBLE);
                                    } else {
                                        // A member course (vips 1) for a non-member opens the
                                        // membership prompt; otherwise playback starts.
                                        if (vips == 1 && !isUserVip) {
                                            showBuyMemberDialog();
                                        } else {
                                            setResult(3001);
                                            mNiceVideoPlayer.setController(controller);
                                            if (release == 1) {
                                                mNiceVideoPlayer.setCurrentMode();
                                            }
                                            mNiceVideoPlayer.start();
                                        }
                                    }
                                }
                            }
                        } else {//release为1时表示全屏播放
                            if (controller != null) {
                                controller.setData(videoUrl, vips, courseType, isFree, isUserVip, courseTitle, showShare);
                                GlideUtils.showImageViewToHeader(defUrl, controller.imageView());
                                mNiceVideoPlayer.setController(controller);
                                if (release == 1) {
                                    mNiceVideoPlayer.setCurrentMode();
                                }
                            }
                        }

                        // The center button repeats the item-tap permission check. Outside full
                        // screen, it only marks playback as running and refreshes the highlights.
                        controller.setOnCenterClickListener(new TxVideoPlayerController.OnCenterClickListener() {
                            @Override
                            public void OnCenterClick() {
                                if (LogAssociationUtils.unLogIn(getApplicationContext())) {
                                    startActivity(new Intent(CourseVideoPlayerNewAct.this, LoginAct2.class));
                                } else {
                                    if (courseType.equals("3") && Spf4RefreshUtils.getRoleId(getApplicationContext()).equals("ROLE_PARENTS") && vips == 1) {
                                        ToastUtils.show(CourseVideoPlayerNewAct.this, "本课程为授权课程，暂无观看权限，请联系学校管理员授权后再观看");
                                    } else {
                                        if (!mNiceVideoPlayer.isFullScreen()) {
                                            setResult(3001);
                                            isPlaying = true;
                                            if (adapter != null) {
                                                adapter.notifyDataSetChanged();
                                            }
                                            if (popAdapter != null) {
                                                popAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                }
                            }

                            @Override
                            public void OnBuyFreeCourse() {
                                tvBuyInfo.setText("您是否要消费" + decimalFormat.format(yunCoin) + "云币购买该课程30天观看权限？");
                                tvBuySure.setText("确定");
                                rlBuyDialog.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void OnBuyMemberCourse() {
                                showBuyMemberDialog();
                            }
                        });

                        controller.setOnOtherClickListener(new TxVideoPlayerController.OnOtherClickListener() {
                            @Override
                            public void OnShowShare() {
                                if (LogAssociationUtils.unLogIn(getApplicationContext())) {
                                    startActivity(new Intent(CourseVideoPlayerNewAct.this, LoginAct2.class));
                                } else {
                                    Intent intent = new Intent(CourseVideoPlayerNewAct.this, SendCourseToClassMomentsAct.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("lessonId", lessonId);
                                    bundle.putString("courseType", courseType);
                                    if (intentList != null && intentList.size() > 0) {
                                        bundle.putString("kechengName", courseTitle);
                                        bundle.putString("cover", defUrl);
                                    }
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.into_left, R.anim.out_left);
                                }
                            }

                            @Override
                            public void OnSelectList() {
                                // The popup exists only after initWidgetView has run, so before
                                // that this does nothing.
                                if (popWindowForSelect != null) {
                                    popWindowForSelect.popShow();
                                }
                            }
                        });

                        isFinished2 = true;
                        dialog.dismiss();
                    }, throwable -> {
                        isFinished2 = true;
                        dialog.dismiss();
                        ApiException4Hrb.exceptionHandler(this, throwable);
                    });
        } else {
            dialog.dismiss();
            ToastUtils.show(CourseVideoPlayerNewAct.this, getString(R.string.network_fail));
        }
    }

    /**
     * Membership prompt. Declining logs an analytics event. Accepting, when dialogPrompt4Hrb
     * returns false, opens the member page in WwwSimpleAct with request code 1111, which
     * onActivityResult checks. The page URL takes one of two base URLs chosen by isYunXiao and
     * drops the first seven characters of the stored token.
     */
    private void showBuyMemberDialog() {
        new CustomDialog.Builder(this)
                .setType(1)
                .setMessage("您需要成为会员才可以观看\n会员专享课程")
                .setNegativeButton("下次再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        MobclickAgent.onEvent(getApplicationContext(), "course_next");
                    }
                })
                .setPositiveButton("成为会员", (dialog, which) -> {
                    dialog.dismiss();
                    if (!LogAssociationUtils.dialogPrompt4Hrb(this)) {
                        MobclickAgent.onEvent(this, "course_becomeVip");
                        setResult(3001);
                        String opnenVipUrl = (SpfUpdateUtils.isYunXiao(this) ? Config.API_XPT_BASE_URL_PRO : Config.API_XX_BASE_URL_PRO)
                                + "api_app_yx/h5/vipCore.v1-1/buyVip.html?jwt=" + Spf4RefreshUtils.getJwt(this).substring(7);
                        Intent intent = new Intent(this, WwwSimpleAct.class);
                        intent.putExtra("titlename", "会员中心");
                        intent.putExtra("pagerUrl", opnenVipUrl);
                        intent.putExtra("comeFromCourse", true);
                        startActivityForResult(intent, 1111);
                        overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    } else {
                        LogAssociationUtils.showDialog(this);
                    }
                })
                .show();
    }

    /**
     * Full-screen popup holding a second chapter list. Its adapter is stored in popAdapter, so the
     * outer code refreshes it together with adapter. Tapping view_pop dismisses it.
     */
    private class PopWindowForSelect extends PopupWindow {
        private Context context;
        private View parent;

        public PopWindowForSelect(Context mContext, View parent) {
            super(parent);
            this.context = mContext;
            this.parent = parent;
            View view = View.inflate(mContext, R.layout.course_video_popwindow, null);
            // The fade and slide-in animations start once here, when the content is built, and not
            // in popShow.
            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
            RelativeLayout ll_popup = (RelativeLayout) view.findViewById(R.id.ll_popup);
            ListView lv_pop = (ListView) view.findViewById(R.id.lv_pop);
            View view_pop = view.findViewById(R.id.view_pop);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_2));

            setWidth(LayoutParams.MATCH_PARENT);
            setHeight(LayoutParams.MATCH_PARENT);

            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            view_pop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            // release is 1 here, so taps inside the popup pass 1 on to initData.
            popAdapter = new CourseDetailsAdapter(context, intentList, 1);
            lv_pop.setAdapter(popAdapter);
        }

        public void popShow() {
            // Shown on the root view with right gravity and no offset. update then applies the
            // window's current settings.
            showAtLocation(parent, Gravity.RIGHT, 0, 0);
            update();
        }

        public void popDismiss() {
            dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A playing video is only paused. One that is not playing is released.
        if (mNiceVideoPlayer != null)
        if (mNiceVideoPlayer.isPlaying()) {
            mNiceVideoPlayer.pause();
        } else {
            mNiceVideoPlayer.release();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The manager singleton releases its current player whenever the activity stops.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // The manager gets the first chance at the back press. The default behavior runs only when
        // it returns false.
        if (!NiceVideoPlayerManager.instance().onBackPressd()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here in both branches. In full screen it only leaves full
        // screen. Otherwise the player is paused and released, with errors ignored, and the page
        // closes. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mNiceVideoPlayer.isFullScreen()) {
                mNiceVideoPlayer.exitFullScreen();
                return true;
            } else {
                if (mNiceVideoPlayer != null){
                    try {
                        if (mNiceVideoPlayer.isPlaying())
                            mNiceVideoPlayer.pause();
                        mNiceVideoPlayer.releasePlayer();
                    } catch (Exception e){}
                }
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the member page (1111), if the stored flag says membership was opened,
        // the user counts as a member of a member course.
        if (requestCode == 1111 && Spf4RefreshUtils.isOpenVip(getApplicationContext())) {
            isUserVip = true;
            vips = 1;
        }
        // A 3001 result from request 1002 is passed on to this page's caller.
        if ((requestCode == 1002) && (resultCode == 3001)) {
            setResult(3001);
        }
    }

    /**
     * Fetches the purchase status for lessonId. A type 2 reply with right 0 shows the remaining
     * days when time > 0; time 5 gives a 5-day notice. Any other reply hides the notice. isFree
     * becomes true only for type 2 with right 1. Success and failure both continue with
     * initData(0, 0, ...), so the player is prepared either way. On failure, isFree keeps its
     * previous value.
     */
    private void netData() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
        TopicOrderVReqModel topicOrderVReqModel = new TopicOrderVReqModel();
        topicOrderVReqModel.setLessonId(lessonId);
        yxApi.showShouFeiKeCheng(topicOrderVReqModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(m -> {
                    if (m.getType() == 2 && m.getRight() == 0) {
                        if (m.getTime() > 0) {
                            tvCourseTime.setVisibility(View.VISIBLE);
                            tvCourseTime.setText("您的观看权限剩余 " + m.getTime() + " 天");
                        } else {
                            tvCourseTime.setVisibility(View.GONE);
                        }
                    } else {
                        tvCourseTime.setVisibility(View.GONE);
                    }

                    if (m.getType() == 2 && m.getRight() == 1) {
                        isFree = true;
                    } else {
                        isFree = false;
                    }

                    initData(0, 0, lessonItemId);
                }, throwable -> {
                    initData(0, 0, lessonItemId);
                });
    }



}
