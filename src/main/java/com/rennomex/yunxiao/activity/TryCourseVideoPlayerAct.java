/*
 * Shows a course's trial-viewing screen. Course data arrives in the launching intent, the chapter
 * and lesson lists are drawn both on the page and in an episode popup, and tapping a previewable
 * lesson requests its play URL and starts the embedded player. The fields clickParentPos,
 * clickPos, isPlaying and lessonItemId hold the current selection: the row adapters read them to
 * highlight the active lesson, and the end-of-video listener advances them. The start button
 * routes to login, a coin purchase, a membership page or the full player, depending on course type
 * and user state, and results from those screens decide whether this screen closes. setTryList
 * must run before either popup is shown, because it creates both popups and the popup adapter.
 */
package com.rennomex.yunxiao.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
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

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Desc:试看界面
 */
public class TryCourseVideoPlayerAct extends Base3Activity implements View.OnClickListener {

    @Bind(R.id.activity_try_course_video_player)
    RelativeLayout mRootView;
    @Bind(R.id.nice_video_player)
    NiceVideoPlayer mNiceVideoPlayer;
    @Bind(R.id.lv_try)
    ListView lv_try;
    @Bind(R.id.tv_kcxq)
    TextView tv_kcxq;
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

    /**
     * Course entries from the intent; never null after onCreate. Only entry 0 supplies the chapter
     * lists, name, cover and viewer count shown here, although setTryList searches every entry for
     * the starting lesson.
     */
    List<KeChengXiangQingRespModel> intentList;

    /**
     * adapter drives the on-page list (mode 0) and popAdapter the episode popup (mode 1). Both are
     * refreshed together whenever the selection or the playing state changes, so the two lists
     * highlight the same row.
     */
    private CourseDetailsAdapter adapter;
    private CourseDetailsAdapter popAdapter;
    private PopWindowForSelect popWindowForSelect;
    private PopWindowForNoPermision popWindowForNoPermision;
    /**
     * Created in onCreate after the first initData call; initData's response handler attaches it
     * to the player and sets its listeners.
     */
    private TxVideoPlayerController controller;
    /**
     * ywApi serves the play-URL request in initData, and yxApi the purchase request in buyShouFei.
     */
    private YxApi4Hrb ywApi;
    private YxApi4Hrb yxApi;
    private LoadingDialog dialog;

    /**
     * Chapter index and item index of the selected lesson within entry 0's chapter list, starting
     * at (0,0). setTryList, row clicks and the end listener change them.
     */
    private int clickParentPos = 0;
    private int clickPos = 0;
    /**
     * Cover image URL, shown in the controller only on the first load, when initData runs with
     * type 0.
     */
    private String defUrl = "";
    private String lessonId;
    private String courseType = "";//课程类型
    private String courseTitle = "";//课程标题
    private String lessonItemId = "";
    /**
     * Play URL from the last successful initData response.
     */
    private String videoUrl = "";
    /**
     * False until playback is started through the controller's center button, a row click or
     * auto-advance. Only then does the selected row get the animated icon instead of the static
     * one.
     */
    private boolean isPlaying;

    /**
     * The pattern forces no decimals, so 30.0 prints as 30 and 12.50 as 12.5, with at most eleven
     * fraction digits kept.
     */
    private DecimalFormat decimalFormat; //格式化学生云币
    /**
     * Today's date, formatted in onCreate when on a non-WiFi network. It is stored when the user
     * chooses to continue, so the prompt is skipped for the rest of that day.
     */
    private String currentDate = "";//检测当前时间

    /**
     * 1 marks a members-only course in setView's label; it is set to 1 after the membership page
     * reports a purchase.
     */
    private int vips = 0;
    private int scanNum;
    private boolean isUserVip = false;
    /**
     * When true, the course must be bought: the start button opens the coin purchase overlay and
     * the label shows the price. It is cleared after a successful purchase.
     */
    private boolean isFree = false;
    private double yunCoin;
    /**
     * Decided in onCreate and passed to the controller, so the player's share option matches the
     * page's share icon.
     */
    private boolean showShare;//是否显示分享

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_try_course_video_player);
        // Binding must follow setContentView, because the binder looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);
        ywApi = YxService4Hrb.createYxService4Yw();
        yxApi = YxService4Hrb.createYxService4Yx();
        dialog = new LoadingDialog(TryCourseVideoPlayerAct.this, getResources().getString(R.string.loading), R.style.loadingDialogStyle);
        // Missing string extras come back null, and vips, scanNum and yunCoin default to 0. A
        // missing list becomes an empty list so that every later size check holds.
        if (getIntent() != null) {
            defUrl = getIntent().getStringExtra("cover");
            lessonId = getIntent().getStringExtra("lessonId");
            lessonItemId = getIntent().getStringExtra("lessonItemId");
            courseType = getIntent().getStringExtra("type");
            courseTitle = getIntent().getStringExtra("kechengName");
            vips = getIntent().getIntExtra("vips", 0);
            scanNum = getIntent().getIntExtra("scanNum",0);
            intentList = (List<KeChengXiangQingRespModel>) getIntent().getSerializableExtra("list");
            if (intentList == null) {
                intentList = new ArrayList<>();
            }
            isUserVip = getIntent().getBooleanExtra("uservip", isUserVip);
            isFree = getIntent().getBooleanExtra("isFree", isFree);
            yunCoin = getIntent().getDoubleExtra("yunCoin", 0);
        }
        // Share is offered only to the ROLE_TEACHER role, and never for type "3" courses.
        if(!courseType.equals("3") && Spf4RefreshUtils.getRoleId(TryCourseVideoPlayerAct.this).equals("ROLE_TEACHER")){
            showShare = true;
            ivKcxqShare.setVisibility(View.VISIBLE);
        }else {
            showShare = false;
            ivKcxqShare.setVisibility(View.GONE);
        }
        decimalFormat = new DecimalFormat("###################.###########");//格式化学生云币
        // Runs before the first load so that the starting lesson is located, and both lists and
        // both popups exist, before any response or click uses them.
        setTryList();
        //网络状态
        if (NetworkUtils.isNetwork(TryCourseVideoPlayerAct.this)) {
            // Type 0 prepares the starting lesson and shows its cover without starting playback;
            // release 0 leaves the player's mode alone.
            initData(0, 0, lessonItemId);
            // Any network type other than 1 leads to the data-usage prompt, but at most once a
            // day: when the stored date string equals today's formatted date, the dialog is
            // skipped.
            if (NetworkUtils.getAPNType(getApplicationContext()) != 1) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
                Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                currentDate = formatter.format(curDate);
                String noWifiVideo = Spf4RefreshUtils.getNoWifiVideos(getApplicationContext());
                if (!noWifiVideo.equals(currentDate)) {
                    showDialog4ConnectWIFI();
                }
            }
        } else {
            // Without a network no play URL is requested; the lists still show from the intent
            // data.
            ToastUtils.show(TryCourseVideoPlayerAct.this, getString(R.string.network_fail));
        }
        // Fills the label and wires the click listeners; the lists and popups already exist from
        // setTryList.
        setView();
        controller = new TxVideoPlayerController(this);
        // When a video ends, the selection moves to the next lesson and plays it only if that
        // lesson is previewable. Otherwise the selection stays on the finished lesson, the episode
        // popup closes, full screen ends and a last-video toast appears. Auto-advance never skips
        // over a locked lesson.
        mNiceVideoPlayer.setOnEndListener(new NiceVideoPlayer.OnEndListener() {
            @Override
            public void OnEnd() {
                if (intentList.size() > 0 && intentList.get(0) != null && intentList.get(0).getChapterList() != null && intentList.get(0).getChapterList().size() > 0) {
                    int fullScreenFlag;//播放完成播放下一个视频时，是否是全屏的
                    // Captured before the player is released so the next lesson plays in the same
                    // mode: initData calls setCurrentMode when this is 1.
                    if (mNiceVideoPlayer.isFullScreen()) {
                        fullScreenFlag = 1;
                    } else {
                        fullScreenFlag = 0;
                    }
                    // The finished item was the last of its chapter. For example, with three items
                    // in the chapter, clickPos 2 moves on to item 0 of chapter clickParentPos+1,
                    // if such a chapter exists.
                    if (clickPos == intentList.get(0).getChapterList().get(clickParentPos).getLessonItemList().size() - 1) {
                        if (clickParentPos < intentList.get(0).getChapterList().size() - 1) {
                            clickParentPos++;
                            clickPos = 0;
                            // The next chapter's first item must exist and be previewable (preview
                            // 1) to play. Releasing first stops the old video before the new URL
                            // is requested.
                            if (intentList.get(0).getChapterList().get(clickParentPos).getLessonItemList() != null && intentList.get(0).getChapterList().get(clickParentPos).getLessonItemList().size() > 0 && intentList.get(0).getChapterList().get(clickParentPos).getLessonItemList().get(clickPos).getPreview() == 1) {
                                isPlaying = true;
                                if (mNiceVideoPlayer != null) {
                                    mNiceVideoPlayer.release();
                                }
                                lessonItemId = intentList.get(0).getChapterList().get(clickParentPos).getLessonItemList().get(clickPos).getLessonItem();
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                                if (popAdapter != null) {
                                    popAdapter.notifyDataSetChanged();
                                }
                                initData(1, fullScreenFlag, lessonItemId);
                            } else {
                                // Undoes the move so the highlight stays on the lesson that just
                                // ended, which is the last item of the previous chapter.
                                clickParentPos--;
                                clickPos = intentList.get(0).getChapterList().get(clickParentPos).getLessonItemList().size() - 1;
                                if (popWindowForSelect != null && popWindowForSelect.isShowing()) {
                                    popWindowForSelect.dismiss();
                                }
                                if (mNiceVideoPlayer != null) {
                                    mNiceVideoPlayer.exitFullScreen();
                                }
                                ToastUtils.show(TryCourseVideoPlayerAct.this, "已播放至最后一个视频");
                            }
                        } else {
                            // Last item of the last chapter: there is nothing left to play.
                            if (popWindowForSelect != null && popWindowForSelect.isShowing()) {
                                popWindowForSelect.dismiss();
                            }
                            if (mNiceVideoPlayer != null) {
                                mNiceVideoPlayer.exitFullScreen();
                            }
                            ToastUtils.show(TryCourseVideoPlayerAct.this, "已播放至最后一个视频");
                        }
                    } else {
                        // Next item within the same chapter. For example, clickPos 1 becomes 2,
                        // and if item 2 is not previewable, clickPos goes back to 1.
                        clickPos++;
                        if (intentList.get(0).getChapterList().get(clickParentPos).getLessonItemList().get(clickPos).getPreview() == 1) {
                            isPlaying = true;
                            if (mNiceVideoPlayer != null) {
                                mNiceVideoPlayer.release();
                            }
                            lessonItemId = intentList.get(0).getChapterList().get(clickParentPos).getLessonItemList().get(clickPos).getLessonItem();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            if (popAdapter != null) {
                                popAdapter.notifyDataSetChanged();
                            }
                            initData(1, fullScreenFlag, lessonItemId);
                        } else {
                            clickPos--;
                            if (popWindowForSelect != null && popWindowForSelect.isShowing()) {
                                popWindowForSelect.dismiss();
                            }
                            if (mNiceVideoPlayer != null) {
                                mNiceVideoPlayer.exitFullScreen();
                            }
                            ToastUtils.show(TryCourseVideoPlayerAct.this, "已播放至最后一个视频");
                        }
                    }
                }
            }
        });
    }

    /**
     * 课程章节列表
     */
    public class CourseDetailsAdapter extends MyAdapter {
        Context mcontext;
        /**
         * Entry 0's chapter list, or null when the intent supplied no entries.
         */
        List<KeChengXiangQingRespModel.ChapterListBean> mlist;
        // 0 页内列表 1 选集弹窗
        private int release;
        /**
         * Animator of the row drawn as playing. It is shared by every chapter's item list in this
         * adapter, so binding a playing row cancels the animator started by any earlier bind.
         * onDestroy cancels it.
         */
        private ObjectAnimator playingAnimator;

        /**
         * isrelease is 0 for the page list and 1 for the popup. It is handed to each chapter's
         * item adapter, which uses it when a row is clicked.
         */
        public CourseDetailsAdapter(Context context, List<KeChengXiangQingRespModel.ChapterListBean> list, int isrelease) {
            super(context, list);
            mcontext = context;
            mlist = list;
            release = isrelease;
        }

        @Override
        public int getContentView() {
            return R.layout.coursedetailsa_item_new;
        }

        @Override
        public void onInitView(View view, int position) {
            TextView tv_jieshao_item = (TextView) view.findViewById(R.id.tv_jieshao_item);
            GrapeListview lv_item = (GrapeListview) view.findViewById(R.id.lv_item);
            tv_jieshao_item.setText(mlist.get(position).getChapterTitle());
            lv_item.setAdapter(new CourseDetailsAdapterItem(mcontext, position, mlist.get(position).getLessonItemList(), release));
        }

        /**
         * 课程详情Item
         */
        public class CourseDetailsAdapterItem extends MyAdapter {
            Context mmcontext;
            List<KeChengXiangQingRespModel.ChapterListBean.LessonItemListBean> mmlist;
            private int release;
            /**
             * Index of this chapter in the outer list, compared with clickParentPos.
             */
            int pos;

            public CourseDetailsAdapterItem(Context mcontext, int position, List<KeChengXiangQingRespModel.ChapterListBean.LessonItemListBean> list, int isrelease) {
                super(mcontext, list);
                mmcontext = mcontext;
                mmlist = list;
                pos = position;
                release = isrelease;
            }

            @Override
            public int getContentView() {
                return R.layout.coursedetailsa_item_item_new;
            }

            @Override
            public void onInitView(View view, int position) {
                LoadingImageView iv_keshi = (LoadingImageView) view.findViewById(R.id.iv_keshi);
                TextView tv_keshi = (TextView) view.findViewById(R.id.tv_keshi);
                TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
                ImageView iv_try = (ImageView) view.findViewById(R.id.iv_try);
                RelativeLayout itemitem_lin = (RelativeLayout) view.findViewById(R.id.itemitem_lin);
                tv_keshi.setText("课时 " + mmlist.get(position).getOrderNum());
                tv_title.setText(mmlist.get(position).getLessonItemTitle());
                tv_time.setText(mmlist.get(position).getTvDuration());
                if (isPlaying && clickParentPos == pos && clickPos == position && mNiceVideoPlayer != null) {
                    itemitem_lin.setBackgroundResource(R.drawable.bg_ffae00_5dp);
                    tv_keshi.setTextColor(getResources().getColor(R.color.white));
                    tv_title.setTextColor(getResources().getColor(R.color.white));
                    tv_time.setTextColor(getResources().getColor(R.color.white));
                    iv_keshi.setImageResource(R.drawable.video_playing);
                    // A new animator starts on every bind of the playing row, replacing the
                    // previous one, and repeats until replaced or the screen is destroyed.
                    if (playingAnimator != null) {
                        playingAnimator.cancel();
                    }
                    // Cycles the drawable's level from 1 to 22 every 2 seconds, restarting each
                    // time.
                    ObjectAnimator headerAnimator = ObjectAnimator.ofInt(iv_keshi, "imageLevel", 1, 22);
                    headerAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    headerAnimator.setInterpolator(new LinearInterpolator());
                    headerAnimator.setRepeatMode(ValueAnimator.RESTART);
                    headerAnimator.setDuration(2 * 1000);
                    headerAnimator.start();
                    playingAnimator = headerAnimator;
                } else if (clickParentPos == pos && clickPos == position) {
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
                // Previewable lessons (preview 1) show the trial badge.
                if (mmlist.get(position).getPreview() == 1) {
                    iv_try.setVisibility(View.VISIBLE);
                } else {
                    iv_try.setVisibility(View.GONE);
                }
                // Logged-out users go to login. A previewable lesson becomes the selection, both
                // lists redraw and its URL is requested using this adapter's mode. A locked lesson
                // shows the no-permission popup when clicked inside the episode popup, or the
                // inline video dialog on the page.
                itemitem_lin.setOnClickListener(v -> {
                    //判断用户是否登录
                    if (LogAssociationUtils.unLogIn(getApplicationContext())) {
                        startActivity(new Intent(TryCourseVideoPlayerAct.this, LoginAct2.class));
                    } else {
                        if (mmlist.get(position).getPreview() == 1) {
                            //普通播放
                            isPlaying = true;
                            if (mNiceVideoPlayer != null) {
                                mNiceVideoPlayer.release();
                            }
                            lessonItemId = mmlist.get(position).getLessonItem();
                            // The selection is updated before the adapters are notified, so the
                            // redraw highlights the clicked row.
                            clickPos = position;
                            clickParentPos = pos;
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            if (popAdapter != null) {
                                popAdapter.notifyDataSetChanged();
                            }
                            // When the row is in the popup (release 1), setCurrentMode is applied
                            // to the player once the URL arrives.
                            initData(1, release, lessonItemId);
                        } else {
                            //选集弹窗中
                            if (release == 1) {
                                rlVideoDialog.setVisibility(View.GONE);
                                // The page dialog is hidden first so that only the popup prompt
                                // shows.
                                popWindowForNoPermision.popShow();
                            } else {
                                rlVideoDialog.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * 购买收费课程
     */
    private void buyShouFei() {
        // Sends a purchase for lessonId with terminal 0 and acts on the returned state: "0"
        // bought, "1" failed, "2" insufficient balance. Any other state only closes the loading
        // dialog.
        if (NetworkUtils.isNetwork(TryCourseVideoPlayerAct.this)) {
            dialog.show();
            TopicOrderVReqModel topicOrderVReqModel = new TopicOrderVReqModel();
            topicOrderVReqModel.setLessonId(lessonId);
            topicOrderVReqModel.setTerminal(0);
            yxApi.buyShouFeiKeCheng(topicOrderVReqModel)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(model -> {
                                dialog.dismiss();
                                // On success, the course no longer needs buying, the label
                                // switches to the learner count from scanNum, and the full player
                                // opens at chapter 0, item 0. Its result (request 1002) makes this
                                // screen close.
                                if (model.getState().equals("0")) {
                                    ToastUtils.show(TryCourseVideoPlayerAct.this, "购买成功");
                                    isFree = false;
                                    tv_kcxq.setText("(" + scanNum+ " 人正在学习)");
                                    Intent intent = new Intent(TryCourseVideoPlayerAct.this, CourseVideoPlayerNewAct.class);
                                    intent.putExtra("clickParentPos", 0);
                                    intent.putExtra("clickPos", 0);
                                    intent.putExtra("type", courseType);
                                    intent.putExtra("uservip", isUserVip);
                                    intent.putExtra("lessonId", lessonId);
                                    if (intentList != null && intentList.size() > 0) {
                                        if (intentList.get(0).getChapterList() != null && intentList.get(0).getChapterList().size() > 0 && intentList.get(0).getChapterList().get(0).getLessonItemList() != null && intentList.get(0).getChapterList().get(0).getLessonItemList().size() > 0) {
                                            intent.putExtra("lessonItemId", intentList.get(0).getChapterList().get(0).getLessonItemList().get(0).getLessonItem());
                                        }
                                        // Only entry 0's chapter list is passed on, cast to
                                        // Serializable for the intent.
                                        intent.putExtra("list", (Serializable) intentList.get(0).getChapterList());
                                        intent.putExtra("kechengName", intentList.get(0).getName());
                                        intent.putExtra("cover", intentList.get(0).getCover());
                                        intent.putExtra("pingjiaNum", intentList.get(0).getVv()+"");
                                        intent.putExtra("vips", vips);
                                    }
                                    startActivityForResult(intent, 1002);
                                    overridePendingTransition(R.anim.into_left, R.anim.out_left);
                                } else if (model.getState().equals("1")) {
                                    ToastUtils.show(TryCourseVideoPlayerAct.this, "购买失败");
                                } else if (model.getState().equals("2")) {
                                    // Turns the purchase overlay into a recharge prompt. Because
                                    // the confirm text is no longer "确定", tapping it opens the
                                    // recharge screen instead of buying.
                                    rlBuyDialog.setVisibility(View.VISIBLE);
                                    tvBuyInfo.setText("您的云币余额不足，是否要充值？");
                                    tvBuySure.setText("充值");
                                    rlBuyDialog.setVisibility(View.VISIBLE);
                                }
                            }, throwable -> {
                                // Request errors end the same way as state "1".
                                dialog.dismiss();
                                ToastUtils.show(TryCourseVideoPlayerAct.this, "购买失败");
                            }
                    );
        } else {
            ToastUtils.show(TryCourseVideoPlayerAct.this, getString(R.string.network_fail));
        }
    }

    /**
     * 非WIFI网络播放提示
     */
    private void showDialog4ConnectWIFI() {
        // "继续" stores today's date so that onCreate skips the prompt for the rest of that day.
        // "设置" opens the system WiFi settings screen through its intent action. Neither choice
        // affects the first load, which onCreate started before showing this dialog.
        new CustomDialog.Builder(TryCourseVideoPlayerAct.this)
                .setTitle("播放视频非wifi下播放提示：")
                .setMessage("您将要在非wifi环境下播放视频，这将使用大量流量。")
                .setNegativeButton("继续", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogs, int which) {
                        Spf4RefreshUtils.putNoWifiVideos(getApplicationContext(), currentDate);
                        dialogs.dismiss();
                    }
                })
                .setPositiveButton("设置", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogs, int which) {
                        dialogs.dismiss();
                        Intent wifiSettingsIntent = new Intent("android.settings.WIFI_SETTINGS");
                        startActivity(wifiSettingsIntent);
                    }
                }).show();
    }

    /**
     * Finds the starting position by scanning every chapter and item for lessonItemId. The last
     * match wins, and with no match the position stays (0,0). The page adapter and the episode
     * popup are then built from entry 0's chapter list, or with no chapters when the list is
     * empty. The popup constructor also creates popAdapter, so popAdapter stays null until this
     * runs.
     */
    private void setTryList() {
        if (intentList != null && intentList.size() > 0) {
            for (int i = 0; i < intentList.size(); i++) {
                if (intentList.get(i).getChapterList() != null && intentList.get(i).getChapterList().size() > 0) {
                    for (int j = 0; j < intentList.get(i).getChapterList().size(); j++) {
                        if (intentList.get(i).getChapterList().get(j).getLessonItemList() != null && intentList.get(i).getChapterList().get(j).getLessonItemList().size() > 0) {
                            for (int k = 0; k < intentList.get(i).getChapterList().get(j).getLessonItemList().size(); k++) {
                                if (intentList.get(i).getChapterList().get(j).getLessonItemList().get(k).getLessonItem().equals(lessonItemId)) {
                                    clickParentPos = j;
                                    clickPos = k;
                                }
                            }
                        }
                    }
                }
            }
        }
        adapter = new CourseDetailsAdapter(this, intentList.size() > 0 ? intentList.get(0).getChapterList() : null, 0);
        lv_try.setAdapter(adapter);
        popWindowForSelect = new PopWindowForSelect(this, mRootView);
        popWindowForNoPermision = new PopWindowForNoPermision(this, mRootView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_kcstart:
                //从课程详情点开始学习
                MobclickAgent.onEvent(TryCourseVideoPlayerAct.this, "course_learning");
                // Starting to learn requires a logged-in user.
                if (LogAssociationUtils.unLogIn(getApplicationContext())) {
                    startActivity(new Intent(TryCourseVideoPlayerAct.this, LoginAct2.class));
                    overridePendingTransition(R.anim.into_left, R.anim.out_left);
                } else {
                    // Type "3" courses open the full player at chapter 0, item 0 with no purchase
                    // or membership check.
                    if (courseType.equals("3")) {
                        Intent intent = new Intent(TryCourseVideoPlayerAct.this, CourseVideoPlayerNewAct.class);
                        intent.putExtra("clickParentPos", 0);
                        intent.putExtra("clickPos", 0);
                        intent.putExtra("type", courseType);
                        intent.putExtra("lessonId", lessonId);
                        if (intentList != null && intentList.size() > 0) {
                            if (intentList.get(0).getChapterList() != null && intentList.get(0).getChapterList().size() > 0 && intentList.get(0).getChapterList().get(0).getLessonItemList() != null && intentList.get(0).getChapterList().get(0).getLessonItemList().size() > 0) {
                                intent.putExtra("lessonItemId", intentList.get(0).getChapterList().get(0).getLessonItemList().get(0).getLessonItem());
                            }
                            intent.putExtra("list", (Serializable) intentList.get(0).getChapterList());
                            intent.putExtra("kechengName", intentList.get(0).getName());
                            intent.putExtra("cover", intentList.get(0).getCover());
                            intent.putExtra("pingjiaNum", intentList.get(0).getVv()+"");
                            intent.putExtra("vips", vips);
                        }
                        startActivityForResult(intent, 1002);
                        overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    } else {
                        // The course is paid and not bought, so the purchase overlay appears with
                        // the price; for example, yunCoin 30.0 reads as 30 coins.
                        if (isFree) {
                            //1.收费且未购买，点击开始学习
                            tvBuyInfo.setText("您是否要消费" + decimalFormat.format(yunCoin) + "云币购买该课程30天观看权限？");
                            tvBuySure.setText("确定");
                            rlBuyDialog.setVisibility(View.VISIBLE);
                        } else {
                            // When no purchase is needed, only members go straight to the full
                            // player; every other user gets the membership dialog, whatever vips
                            // holds.
                            if (isUserVip) {
                                //是会员可以学习
                                Intent intent = new Intent(TryCourseVideoPlayerAct.this, CourseVideoPlayerNewAct.class);
                                intent.putExtra("type", courseType);
                                intent.putExtra("lessonId", lessonId);
                                if (intentList != null && intentList.size() > 0) {
                                    if (intentList.get(0).getChapterList() != null && intentList.get(0).getChapterList().size() > 0 && intentList.get(0).getChapterList().get(0).getLessonItemList() != null && intentList.get(0).getChapterList().get(0).getLessonItemList().size() > 0) {
                                        intent.putExtra("lessonItemId", intentList.get(0).getChapterList().get(0).getLessonItemList().get(0).getLessonItem());
                                    }
                                    intent.putExtra("list", (Serializable) intentList.get(0).getChapterList());
                                    intent.putExtra("kechengName", intentList.get(0).getName());
                                    intent.putExtra("cover", intentList.get(0).getCover());
                                    intent.putExtra("pingjiaNum", intentList.get(0).getVv()+"");
                                    intent.putExtra("vips", vips);
                                }
                                startActivityForResult(intent, 1002);
                                overridePendingTransition(R.anim.into_left, R.anim.out_left);
                            } else {
                                //2.会员专享且非会员，提示是否要成为会员
                                new CustomDialog.Builder(TryCourseVideoPlayerAct.this).setType(1)
                                        .setMessage("您需要成为会员才可以观看\n会员专享课程")
                                        .setNegativeButton("下次再说",
                                                new android.content.DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        MobclickAgent.onEvent(getApplicationContext(), "course_next");
                                                    }
                                                })
                                        .setPositiveButton("成为会员", (dialog, which) -> {
                                            dialog.dismiss();
                                            // When dialogPrompt4Hrb returns false, the membership
                                            // page opens; otherwise LogAssociationUtils shows its
                                            // own dialog instead.
                                            if (!LogAssociationUtils.dialogPrompt4Hrb(TryCourseVideoPlayerAct.this)) {
                                                MobclickAgent.onEvent(TryCourseVideoPlayerAct.this, "course_becomeVip");
                                                // 3001 is the same result this screen sets elsewhere
                                                // when the caller should refresh its course list.
                                                setResult(3001);
                                                // The base URL depends on SpfUpdateUtils.isYunXiao,
                                                // and the stored token is appended without its first
                                                // seven characters.
                                                String url = (SpfUpdateUtils.isYunXiao(TryCourseVideoPlayerAct.this) ? Config.API_XPT_BASE_URL_PRO : Config.API_XX_BASE_URL_PRO) + "api_app_yx/h5/vipCore.v1-1/buyVip.html?jwt=" + Spf4RefreshUtils.getJwt(TryCourseVideoPlayerAct.this).substring(7);
                                                Intent vipCenterIntent = new Intent(TryCourseVideoPlayerAct.this, WwwSimpleAct.class);
                                                vipCenterIntent.putExtra("titlename", "会员中心");
                                                vipCenterIntent.putExtra("pagerUrl", url);
                                                vipCenterIntent.putExtra("comeFromCourse", true);
                                                // onActivityResult checks request code 1111 to
                                                // refresh the membership state.
                                                startActivityForResult(vipCenterIntent, 1111);
                                                overridePendingTransition(R.anim.into_left, R.anim.out_left);
                                            } else {
                                                LogAssociationUtils.showDialog(TryCourseVideoPlayerAct.this);
                                            }
                                        })
                                        .show();
                            }
                        }
                    }
                }
                break;
            case R.id.iv_kcxq_back:
                // The player is paused first and then released. Any exception is swallowed, so
                // finish always runs.
                if (mNiceVideoPlayer != null) {
                    try {
                        if (mNiceVideoPlayer.isPlaying()) {
                            mNiceVideoPlayer.pause();
                        }
                        mNiceVideoPlayer.releasePlayer();
                    } catch (Exception e) {
                    }
                }
                finish();
                break;
            // Opens SendCourseToClassMomentsAct with lessonId and the type, plus entry 0's name
            // and cover when an entry exists.
            case R.id.iv_kcxq_share:
                if(LogAssociationUtils.unLogIn(getApplicationContext())){
                    startActivity(new Intent(this, LoginAct2.class));
                    overridePendingTransition(R.anim.into_left, R.anim.out_left);
                }else {
                    Intent intent = new Intent(this, SendCourseToClassMomentsAct.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("lessonId", lessonId);
                    bundle.putString("courseType", courseType);
                    if (intentList != null && intentList.size() > 0) {
                        bundle.putString("kechengName", intentList.get(0).getName());
                        bundle.putString("cover", intentList.get(0).getCover());
                    }
                    intent.putExtras(bundle);
                    startActivity(intent);
                    overridePendingTransition(R.anim.into_left, R.anim.out_left);
                }
                break;
            case R.id.tv_buy_cancel:
                rlBuyDialog.setVisibility(View.GONE);
                break;
            // The overlay has two uses, told apart by the button text. "确定", set by setView and by
            // the start button, buys the course. "充值", set on insufficient balance, opens the
            // recharge screen.
            case R.id.tv_buy_sure:
                rlBuyDialog.setVisibility(View.GONE);
                if (tvBuySure.getText().toString().equals("确定")) {
                    buyShouFei();
                } else {
                    //充值跳转到充值界面
                    startActivity(new Intent(TryCourseVideoPlayerAct.this, MyYunChongZhi.class));
                    overridePendingTransition(R.anim.into_left, R.anim.out_left);
                }
                break;
            case R.id.tv_video_cancel:
                rlVideoDialog.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 设置初始数据
     */
    private void setView() {
        // Label under the title. Type "3" shows entry 0's viewer count (scanNum when there is no
        // entry). Otherwise it shows a coin price when the course must be bought, a members-only
        // label when vips is 1 and the user is not a member, and the viewer count in every other
        // case.
        if (courseType.equals("3")) {
            tv_kcxq.setText("(" + (intentList.size() > 0 ? intentList.get(0).getVv() : scanNum) + " 人在学)");
        } else {
            if (isFree) {
                //收费
                tv_kcxq.setText("(" + decimalFormat.format(yunCoin) + " 云币 / 30 天)");
            } else {
                if (vips == 1 && !isUserVip) {
                    //会员未开通
                    tv_kcxq.setText("(会员专享)");
                } else {
                    //免费观看或会员开通
                    tv_kcxq.setText("(" + (intentList.size() > 0 ? intentList.get(0).getVv() : scanNum) + " 人正在学习)");
                }
            }
        }
        // All of these listeners go to onClick, which dispatches on the view id.
        rel_kcstart.setOnClickListener(this);
        ivKcxqBack.setOnClickListener(this);
        ivKcxqShare.setOnClickListener(this);
        tvBuySure.setOnClickListener(this);
        tvBuyCancel.setOnClickListener(this);
        tvVideoCancel.setOnClickListener(this);
        // Default text for the purchase overlay, so that the confirm button starts in buy mode.
        tvBuyInfo.setText("您是否要消费" + decimalFormat.format(yunCoin) + "云币购买该课程30天观看权限？");
        tvBuySure.setText("确定");
        // A null listener still makes the overlays clickable, so taps on them are consumed instead
        // of reaching the views beneath.
        rlBuyDialog.setOnClickListener(null);
        rlVideoDialog.setOnClickListener(null);
    }

    /**
     * Requests the play URL for lessonItemId and loads it into the player. Type 1 starts playback
     * at once, while type 0 only prepares it and shows the cover. Release 1 calls setCurrentMode
     * on the player. The loading dialog shown first is dismissed on success, on error and when
     * there is no network.
     */
    private void initData(int type, int release, String lessonItemId) {
        dialog.show();
        // The request carries lessonId, the given item id, courseType and a coursetype of 0.
        KeChengUrlReqModel keChengUrlReqModel = new KeChengUrlReqModel();
        keChengUrlReqModel.setLessonId(lessonId);
        keChengUrlReqModel.setLessonItemId(lessonItemId);
        keChengUrlReqModel.setType(courseType);
        keChengUrlReqModel.setCoursetype(0);
        if (NetworkUtils.isNetwork(TryCourseVideoPlayerAct.this)) {
            ywApi.postKeChengUrl(keChengUrlReqModel)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(keChengUrlRespModel -> {
                        videoUrl = keChengUrlRespModel.getPlayUrl();
                        mNiceVideoPlayer.setPlayerType(222);
                        if (type == 1) {
                            if (controller != null) {
                                controller.setData(videoUrl, 0, "", false, true, courseTitle, showShare);
                                mNiceVideoPlayer.setController(controller);
                                if (release == 1) {
                                    mNiceVideoPlayer.setCurrentMode();
                                }
                                // Only this path starts playback; the first load waits for the
                                // user.
                                mNiceVideoPlayer.start();
                            }
                        } else {
                            if (controller != null) {
                                controller.setData(videoUrl, 0, "", false, true, courseTitle, showShare);
                                // Only the first load shows the cover image.
                                GlideUtils.showImageViewToHeader(defUrl, controller.imageView());
                                mNiceVideoPlayer.setController(controller);
                                if (release == 1) {
                                    mNiceVideoPlayer.setCurrentMode();
                                }
                            }
                        }
                        // Both controller listeners are set again on every response.
                        controller.setOnCenterClickListener(new TxVideoPlayerController.OnCenterClickListener() {
                            @Override
                            public void OnCenterClick() {
                                // Pressing the center button marks playback as started, so both
                                // lists redraw the selected row with the animated icon; 3001 asks
                                // the caller to refresh its list.
                                if (LogAssociationUtils.unLogIn(getApplicationContext())) {
                                    startActivity(new Intent(TryCourseVideoPlayerAct.this, LoginAct2.class));
                                } else {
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

                            @Override
                            public void OnBuyFreeCourse() {

                            }

                            @Override
                            public void OnBuyMemberCourse() {

                            }
                        });
                        controller.setOnOtherClickListener(new TxVideoPlayerController.OnOtherClickListener() {
                            @Override
                            public void OnShowShare() {
                                if(LogAssociationUtils.unLogIn(getApplicationContext())){
                                    startActivity(new Intent(TryCourseVideoPlayerAct.this, LoginAct2.class));
                                    overridePendingTransition(R.anim.into_left, R.anim.out_left);
                                }else {
                                    Intent intent = new Intent(TryCourseVideoPlayerAct.this, SendCourseToClassMomentsAct.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("lessonId", lessonId);
                                    bundle.putString("courseType", courseType);
                                    if (intentList != null && intentList.size() > 0) {
                                        bundle.putString("kechengName", intentList.get(0).getName());
                                        bundle.putString("cover", intentList.get(0).getCover());
                                    }
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.into_left, R.anim.out_left);
                                }
                            }

                            @Override
                            public void OnSelectList() {
                                // The popup was created in setTryList, so it exists whenever a
                                // response has arrived.
                                popWindowForSelect.popShow();
                            }
                        });
                        dialog.dismiss();
                    }, throwable -> {
                        dialog.dismiss();
                        // Request errors go to the shared handler after the loading dialog closes.
                        ApiException4Hrb.exceptionHandler(TryCourseVideoPlayerAct.this, throwable);
                    });
        } else {
            dialog.dismiss();
            ToastUtils.show(TryCourseVideoPlayerAct.this, getString(R.string.network_fail));
        }
    }

    /**
     * 点击选集弹出的PopupWindow
     */
    private class PopWindowForSelect extends PopupWindow {
        private Context context;
        private View parent;

        @SuppressWarnings("deprecation")
        public PopWindowForSelect(Context mContext, View parent) {
            super(parent);
            this.context = mContext;
            this.parent = parent;
            View view = View.inflate(mContext,
                    R.layout.course_video_popwindow, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.fade_ins));
            RelativeLayout ll_popup = (RelativeLayout) view.findViewById(R.id.ll_popup);
            ListView lv_pop = (ListView) view.findViewById(R.id.lv_pop);
            View view_pop = view.findViewById(R.id.view_pop);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.push_bottom_in_2));
            // The popup fills the window. Tapping view_pop dismisses it, and being focusable and
            // outside-touchable it also takes key input and outside touches.
            this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            this.setBackgroundDrawable(new BitmapDrawable());
            this.setFocusable(true);
            this.setOutsideTouchable(true);
            this.setContentView(view);
            // 解决底部弹出输入框遮挡
            this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            view_pop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            // popAdapter is created here, so it stays null until this popup exists; rows in it use
            // mode 1.
            popAdapter = new CourseDetailsAdapter(context, intentList.size() > 0 ? intentList.get(0).getChapterList() : null, 1);
            lv_pop.setAdapter(popAdapter);
        }

        // 弹出框的显示
        public void popShow() {
            // Shown anchored to the right edge of the root view.
            this.showAtLocation(parent, Gravity.RIGHT, 0, 0);
            update();
        }

        // 弹出框的隐藏
        public void popDismiss() {
            this.dismiss();
        }
    }

    /**
     * 提示没有播放权限PopupWindow
     */
    private class PopWindowForNoPermision extends PopupWindow {
        private Context context;
        private View parent;

        @SuppressWarnings("deprecation")
        public PopWindowForNoPermision(Context mContext, View parent) {
            super(parent);
            this.context = mContext;
            this.parent = parent;
            View view = View.inflate(mContext,
                    R.layout.course_video_pop_no_persion, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.fade_ins));
            RelativeLayout ll_popup = (RelativeLayout) view.findViewById(R.id.ll_popup);
            TextView tv_video_cancel = (TextView) view.findViewById(R.id.tv_video_cancel);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.push_bottom_in_2));
            this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            this.setBackgroundDrawable(new BitmapDrawable());
            this.setFocusable(true);
            // Taps outside do not close this popup; its cancel text does.
            this.setOutsideTouchable(false);
            this.setContentView(view);
            // 解决底部弹出输入框遮挡
            this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            tv_video_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }

        // 弹出框的显示
        public void popShow() {
            // Shown anchored to the bottom of the root view.
            this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();
        }

        // 弹出框的隐藏
        public void popDismiss() {
            this.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //暂停或释放播放器
        if (mNiceVideoPlayer != null) {
            if (mNiceVideoPlayer.isPlaying()) {
                mNiceVideoPlayer.pause();
            } else {
                mNiceVideoPlayer.release();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases whichever player the NiceVideoPlayerManager singleton holds.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Row animators repeat forever, so they are cancelled here along with the screen.
        if (adapter != null && adapter.playingAnimator != null) {
            adapter.playingAnimator.cancel();
        }
        if (popAdapter != null && popAdapter.playingAnimator != null) {
            popAdapter.playingAnimator.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        // The manager gets the back press first and consumes it when it returns true.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    /**
     * 返回键：全屏时退出全屏，否则释放播放器并关闭页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here and returns true. The first press leaves full screen;
        // otherwise the player is paused, released and the screen finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mNiceVideoPlayer.isFullScreen()) {
                mNiceVideoPlayer.exitFullScreen();
            } else {
                if (mNiceVideoPlayer != null) {
                    try {
                        if (mNiceVideoPlayer.isPlaying()) {
                            mNiceVideoPlayer.pause();
                        }
                        mNiceVideoPlayer.releasePlayer();
                    } catch (Exception e) {
                    }
                }
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the membership page, the stored flag decides. If membership is open, the user
        // counts as a member, vips becomes 1 and the label shows the learner count.
        if (requestCode == 1111) {
            //开通会员成功回调
            if (Spf4RefreshUtils.isOpenVip(getApplicationContext())) {
                isUserVip = true;
                vips = 1;
                tv_kcxq.setText("(" + (intentList.size() > 0 ? intentList.get(0).getVv() : scanNum) + " 人正在学习)");
            }
        }
        // Returning from the full player passes 3001 up and closes this screen, whatever the
        // result code.
        if (requestCode == 1002) {
            //从播放页返回，通知刷新课程列表
            setResult(3001);
            finish();
        }
    }
}
