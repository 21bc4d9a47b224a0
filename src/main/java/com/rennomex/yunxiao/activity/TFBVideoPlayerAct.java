/*
 * Plays a list of lesson videos for one knowledge point and shows the learner's practice
 * statistics for it. When online, onCreate loads the video list, which prepares the first video
 * and then loads the statistics grid, and it fetches the practice permission status in the
 * background. Picking a thumbnail or reaching the end of a video moves clickPos and goes through
 * initVideoPlayer and judgeVips, which block VIP-only videos for non-VIP users. The practice
 * screen and the membership page open with startActivityForResult, and onActivityResult refreshes
 * the status and statistics when they return.
 */
package com.rennomex.yunxiao.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.Config;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.adapter.CommonAdapter;
import com.rennomex.yunxiao.base.Base3Activity;
import com.rennomex.yunxiao.model.CheckStatusResModel;
import com.rennomex.yunxiao.model.KnowDetailRepModel;
import com.rennomex.yunxiao.model.KnowledgeDetailModel;
import com.rennomex.yunxiao.model.VideoListResModel;
import com.rennomex.yunxiao.utils.CustomDialog;
import com.rennomex.yunxiao.utils.GlideUtils;
import com.rennomex.yunxiao.utils.LogAssociationUtils;
import com.rennomex.yunxiao.utils.NetworkUtils;
import com.rennomex.yunxiao.utils.ScreenUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.SpfUpdateUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.CustomBottomDialog;
import com.rennomex.yunxiao.view.GrapeGridview;
import com.rennomex.yunxiao.view.HorizontalListView;
import com.rennomex.yunxiao.view.LoadingDialog;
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

public class TFBVideoPlayerAct extends Base3Activity {

    @Bind(R.id.nice_video_player) NiceVideoPlayer mNiceVideoPlayer;
    @Bind(R.id.iv_kcxq_back) ImageView ivKcxqBack;
    @Bind(R.id.tv_video_name) TextView tvVideoName;
    @Bind(R.id.tv_shiti_status) TextView tvShitiStatus;
    @Bind(R.id.tv_test_lines) TextView tvTestLines;
    @Bind(R.id.tv_knowledge_video) TextView tvKnowledgeVideo;
    @Bind(R.id.hsv_knowledge_video) HorizontalListView hsvKnowledgeVideo;
    @Bind(R.id.gv_knowledge_situation) GrapeGridview gvKnowledgeSituation;
    @Bind(R.id.scroll_root) ScrollView myscollview;

    private String knowId;//知识点id
    /**
     * Passed to the practice screen and used as the key when a view is counted.
     */
    private String pkId;
    /**
     * Sent as the id of the statistics request in initKnowDetail.
     */
    private String id;

    /**
     * Used for the permission check and passed to the practice screen.
     */
    private String planid;

    private List<KnowledgeDetailModel> detailData = new ArrayList<>();
    /**
     * Backs the thumbnail strip; it is filled from the video list response and indexed by
     * clickPos.
     */
    private List<VideoListResModel> intentList;
    private DecimalFormat decimalFormat;
    private CommonAdapter<VideoListResModel> commonAdapter;
    /**
     * Taken from the first video in the list, and set to true when the membership page returns
     * with membership open; judgeVips reads it to decide whether a VIP video may play.
     */
    private boolean isUserVip;
    /**
     * Holds the title with the widest measured text, which is used to tell whether thumbnail
     * captions wrap to two lines.
     */
    private String theLongestOne = "";
    private Paint pFont;
    private Rect rect;
    private Paint pFontTitle;
    private Rect rectTitle;
    /**
     * It also picks the orange caption in the strip, so it must stay between 0 and
     * intentList.size() - 1.
     */
    private int clickPos = 0;//记录当前播放视频，便于自动播放下一个

    private String currentDate;
    private YxApi4Hrb ywApi;
    private LoadingDialog dialog;

    private TxVideoPlayerController controller;

    /**
     * Nothing sets this back to true, so a view is reported once per activity instance, on the
     * first video end.
     */
    private boolean isFirstAddVideoCount = true;//一个页面只计算一次
    /**
     * Null until the first status request succeeds; after that the practice label reuses it
     * instead of asking again.
     */
    private CheckStatusResModel checkStatusResModel;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tfb_video_player);
        ButterKnife.bind(this);

        // Up to two decimals, with no trailing zeros: 87.456 becomes 87.46 and 80.0 becomes 80.
        decimalFormat = new DecimalFormat("###################.##");

        pFont = new Paint();
        rect = new Rect();
        pFontTitle = new Paint();
        rectTitle = new Rect();
        // Measuring zero characters gives rect the bounds of no text, so the first title measured
        // in netDate is wider and takes its place.
        pFont.getTextBounds(theLongestOne, 0, 0, rect);
        ywApi = YxService4Hrb.createYxService4Yw();
        dialog = new LoadingDialog(TFBVideoPlayerAct.this, getResources().getString(R.string.loading), R.style.loadingDialogStyle);

        // Each extra is a string, and any extra that is missing stays null.
        if (getIntent() != null) {
            knowId = getIntent().getStringExtra("knowId");
            pkId = getIntent().getStringExtra("pkId");
            id = getIntent().getStringExtra("id");
            planid = getIntent().getStringExtra("planid");
        }

        intentList = new ArrayList<>();
        // The caption at clickPos is orange and the rest are grey. The left divider shows only on
        // the first item and the right divider only on the last, so a single video shows both.
        commonAdapter = new CommonAdapter<VideoListResModel>(intentList, R.layout.item_tfb_other_knowledge_video) {
            @Override public void bindView(ViewHolder holder, VideoListResModel data, int pos) {
                TextView tvName = ((TextView) holder.getView(R.id.tv_other_knowledge_name));
                tvName.setText(data.getShowTitle());
                GlideUtils.showImageViewToHeader(data.getCover(), ((ImageView) holder.getView(R.id.iv_other_knowledge_video)));
                if (clickPos == pos) {
                    tvName.setTextColor(getResources().getColor(R.color.orange));
                } else {
                    tvName.setTextColor(getResources().getColor(R.color.msg_tab_grey));
                }
                if (pos == 0) {
                    holder.getView(R.id.view_line_left).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.view_line_left).setVisibility(View.GONE);
                }
                if (pos == intentList.size() - 1) {
                    holder.getView(R.id.view_line_right).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.view_line_right).setVisibility(View.GONE);
                }
            }
        };

        hsvKnowledgeVideo.setAdapter(commonAdapter);

        // Choosing a thumbnail releases the current player, ignoring any failure, then switches
        // with type 1 and release 0, so the new video starts in normal mode.
        hsvKnowledgeVideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clickPos = position;
                commonAdapter.notifyDataSetChanged();
                try {
                    mNiceVideoPlayer.release();
                } catch (Exception e) {

                }
                tvVideoName.setText(String.valueOf(intentList.get(position).getShowTitle()));
                initVideoPlayer(1, 0, intentList.get(position).isVip() ? 1 : 0, intentList.get(position).getUrl(), intentList.get(position).getCover(), intentList.get(position).getShowTitle());
            }
        });

        // While a finger is down on the strip, the outer ScrollView may not intercept, so
        // horizontal drags move the strip; ACTION_UP gives interception back. Returning false
        // leaves the strip to handle the event itself.
        hsvKnowledgeVideo.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    myscollview.requestDisallowInterceptTouchEvent(false);
                } else {
                    myscollview.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });

        // Both requests run only when a network is present; offline, only a toast shows and the
        // list and grid stay empty.
        if (NetworkUtils.isNetwork(this)) {
            netDate();
            checkStatus(0);

            // The warning appears when the network type is anything but 1 and today's formatted
            // date differs from the stored one. Choosing to continue stores today, which silences
            // it until the date changes.
            if (NetworkUtils.getAPNType(getApplicationContext()) != 1) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
                Date curDate = new Date(System.currentTimeMillis());
                currentDate = formatter.format(curDate);
                String noWifiVideo = Spf4RefreshUtils.getNoWifiVideos(getApplicationContext());
                if (!noWifiVideo.equals(currentDate)) {
                    showDialog4ConnectWIFI();
                }
            }
        } else {
            ToastUtils.show(this, getString(R.string.network_fail));
        }

        // The controller is created after the requests are issued. Their results are posted to the
        // main thread, so they run after onCreate returns, when the controller is already set.
        controller = new TxVideoPlayerController(this);
        controller.hideSelectMore(true);

        mNiceVideoPlayer.setPlayerType(222);
        //自动播放下个视频
        mNiceVideoPlayer.setOnEndListener(new NiceVideoPlayer.OnEndListener() {

            // Runs when a video finishes and moves on to the next one in intentList.
            @Override public void OnEnd() {

                // Offline, nothing advances and no view is counted.
                if (!NetworkUtils.isNetwork(TFBVideoPlayerAct.this)) {
                    ToastUtils.show(TFBVideoPlayerAct.this, getString(R.string.network_fail));
                    return;
                }

                //判断是否还有视频
                if (intentList != null && intentList.size() > 0) {
                    //播放前判断是否是横屏，确定播放时是否横屏
                    int tem = 1;
                    // tem records whether the finished video was full screen and is passed as
                    // release, so the next video keeps that mode. If the check throws, tem stays
                    // 1.
                    try {
                        if (mNiceVideoPlayer.isFullScreen()) {
                            tem = 1;
                        } else {
                            tem = 0;
                        }
                    } catch (Exception e) {
                    }

                    // With three videos, clickPos moves 0 → 1 → 2. When video 2 ends, 2 == size -
                    // 1, so it leaves full screen and shows a toast instead of wrapping around.
                    if (clickPos == intentList.size() - 1) {
                        //取消横屏
                        if (tem == 1) {
                            try {
                                mNiceVideoPlayer.exitFullScreen();
                            } catch (Exception e) {

                            }
                        }
                        ToastUtils.show(TFBVideoPlayerAct.this, "已播放至最后一个视频");
                    } else {
                        clickPos += 1;
                        if (commonAdapter != null) {
                            commonAdapter.notifyDataSetChanged();

                        }

                        tvVideoName.setText(String.valueOf(intentList.get(clickPos).getShowTitle()));
                        initVideoPlayer(1, tem, intentList.get(clickPos).isVip() ? 1 : 0, intentList.get(clickPos).getUrl(), intentList.get(clickPos).getCover(), intentList.get(clickPos).getShowTitle());
                    }
                }

                // The count is reported on the first end even when that video is the last one.
                if (isFirstAddVideoCount) {
                    addVideoCount();
                    isFirstAddVideoCount = false;
                }
            }
        });
    }

    /**
     * Reports a view for pkId. Both the result and any error are ignored, so a failed report is
     * not retried.
     */
    private void addVideoCount() {
        ywApi.addVideoCount(pkId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {

                }, throwable -> {

                });
    }

    /**
     * Continue stores today's date so the warning is skipped until the date changes. Settings
     * opens the system Wi-Fi screen without storing the date, so the warning comes back next time.
     */
    private void showDialog4ConnectWIFI() {
        CustomDialog.Builder builder = new CustomDialog.Builder(TFBVideoPlayerAct.this);
        builder.setTitle("播放视频非wifi下播放提示：");
        builder.setMessage("您将要在非wifi环境下播放视频，这将使用大量流量。");
        builder.setNegativeButton("继续", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialogs, int which) {
                Spf4RefreshUtils.putNoWifiVideos(getApplicationContext(), currentDate);
                dialogs.dismiss();
            }
        });
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialogs, int which) {
                dialogs.dismiss();
                Intent wifiSettingsIntent = new Intent("android.settings.WIFI_SETTINGS");
                startActivity(wifiSettingsIntent);
            }
        });
        builder.show();
    }

    /**
     * The back icon pauses and releases the player, swallowing any player failure, so finish still
     * runs. The practice label uses the cached status when there is one; otherwise it requests
     * with status 1, which shows the loading dialog and then decides.
     */
    @OnClick({ R.id.iv_kcxq_back, R.id.tv_shiti_status }) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_kcxq_back:
                try {
                    if (mNiceVideoPlayer.isPlaying()) {
                        mNiceVideoPlayer.pause();
                    }
                    mNiceVideoPlayer.releasePlayer();
                } catch (Exception e) {

                }
                finish();
                break;
            case R.id.tv_shiti_status:
                if (checkStatusResModel == null) {
                    checkStatus(1);
                } else {
                    checkStatus(checkStatusResModel);
                }
                break;
        }
    }

    /**
     * A status above 1 opens practice at once. Exactly 1 shows the remaining trial count from
     * getTimes and lets the user go on to practice from the second button. Any other value,
     * including 0 or a negative, only offers membership. Example: status 1 with times 3 shows
     * three trials.
     */
    private void checkStatus(CheckStatusResModel m) {
        if (m.getStatus() > 1) {
            MobclickAgent.onEvent(this, "tfb_test");
            Intent intent = new Intent(this, TfbPracticeAct.class);
            intent.putExtra("pkId", pkId);
            intent.putExtra("planid", planid);
            // Request code 1112 is matched in onActivityResult, where result 1113 triggers a
            // refresh.
            startActivityForResult(intent, 1112);
            overridePendingTransition(R.anim.into_left, R.anim.out_left);
        } else if (m.getStatus() == 1) {
            new CustomBottomDialog.Builder(this).setType(2)
                    .setTitle(String.format("您当前不是云校园用户或云校VIP会员\n同步练习功能可以试用%s次", m.getTimes()))
                    .setMind3Click("成为会员", R.color.text_3478F6, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            dialog.dismiss();
                            intentToBuyVip();
                        }
                    })
                    .setBottomClick("下次再说", R.color.gray, (dialog, which) -> {
                        dialog.dismiss();
                        MobclickAgent.onEvent(this, "tfb_test");
                        Intent intent = new Intent(this, TfbPracticeAct.class);
                        intent.putExtra("pkId", pkId);
                        intent.putExtra("planid", planid);
                        startActivityForResult(intent, 1112);
                        overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    }).show();
        } else {
            new CustomBottomDialog.Builder(this).setType(2)
                    .setTitle("您当前不是云校园用户或云校VIP会员\n同步练习功能可以试用0次")
                    .setMind3Click("成为会员", R.color.text_3478F6, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            dialog.dismiss();
                            intentToBuyVip();
                        }
                    })
                    .setBottomClick("关闭", R.color.gray, (dialog, which) -> {
                        dialog.dismiss();
                    }).show();
        }
    }

    /**
     * Status 1 marks a user tap: it shows the loading dialog and, on success, goes on to the
     * decision dialog. Status 0 only caches the model silently. On error the cache is left
     * unchanged, so the next tap asks again.
     */
    private void checkStatus(int status) {
        if (status ==1)dialog.show();
        ywApi.checkShiTiStatus(planid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    checkStatusResModel = model;
                    if (status == 1){
                        dialog.dismiss();
                        checkStatus(checkStatusResModel);
                    }
                }, throwable -> {
                    dialog.dismiss();
                });
    }

    /**
     * The membership page URL uses one of two base URLs, chosen by SpfUpdateUtils.isYunXiao, and
     * appends the stored jwt without its first seven characters. That jwt must therefore hold at
     * least seven characters.
     */
    private void intentToBuyVip() {
        MobclickAgent.onEvent(this, "tfb_member");
        String url;
        if (SpfUpdateUtils.isYunXiao(this)) {
            url = Config.API_XPT_BASE_URL_PRO + "api_app_yx/h5/vipCore.v1-1/buyVip.html?jwt=" + Spf4RefreshUtils.getJwt(this).substring(7);
        } else {
            url = Config.API_XX_BASE_URL_PRO + "api_app_yx/h5/vipCore.v1-1/buyVip.html?jwt=" + Spf4RefreshUtils.getJwt(this).substring(7);
        }

        Intent intent = new Intent(this, WwwSimpleAct.class);
        intent.putExtra("titlename", "会员中心");
        intent.putExtra("pagerUrl", url);
        intent.putExtra("comeFromCourse", true);
        // Request code 1111 makes onActivityResult check whether membership is now open.
        startActivityForResult(intent, 1111);
        overridePendingTransition(R.anim.into_left, R.anim.out_left);
    }

    /**
     * For a non-empty list, the first video's title and VIP flag are shown and the player is
     * prepared with type 0. The list is then appended and the widest title found. A null or empty
     * list hides the strip and its heading. Either branch, and an error too, goes on to
     * initKnowDetail, which reuses the loading dialog if it is still showing.
     */
    private void netDate() {

        dialog.show();
        ywApi.getVideoList(knowId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    if (model != null && model.size() > 0) {

                        tvVideoName.setText(String.valueOf(model.get(0).getShowTitle()));
                        isUserVip = model.get(0).isUserVip();
                        // Type 0 attaches the controller without starting playback; playback
                        // begins from the controller's center click through judgeVips.
                        initVideoPlayer(0, 0, model.get(0).isVip() ? 1 : 0, model.get(0).getUrl(), model.get(0).getCover(), model.get(0).getShowTitle());
                        intentList.addAll(model);
                        for (int i = 0; i < intentList.size(); i++) {
                            String showTitle = intentList.get(i).getShowTitle();
                            // Each title is measured with pFontTitle. A title wider than rect
                            // becomes theLongestOne and rect is measured again. Example: widths
                            // 40, 90 and 60 leave the 90-wide title.
                            pFontTitle.getTextBounds(showTitle, 0, showTitle.length(), rectTitle);
                            if (rectTitle.width() > rect.width()) {
                                theLongestOne = showTitle;
                                pFont.getTextBounds(theLongestOne, 0, theLongestOne.length(), rect);
                            }
                        }
                        tvTestLines.setText(theLongestOne);
                        // The widest title is laid out in tvTestLines so its line count shows
                        // whether captions wrap: two lines give a 120 dp strip, and anything else
                        // gives 105 dp. The listener waits until the text has lines, then removes
                        // itself. Returning false cancels the pending draw so the next frame uses
                        // the new height.
                        tvTestLines.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override public boolean onPreDraw() {
                                if (tvTestLines.getLineCount() > 0) {
                                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) hsvKnowledgeVideo.getLayoutParams();
                                    if (tvTestLines.getLineCount() == 2) {
                                        layoutParams.height = ScreenUtils.dp2px(TFBVideoPlayerAct.this, 120);
                                    } else {
                                        layoutParams.height = ScreenUtils.dp2px(TFBVideoPlayerAct.this, 105);
                                    }
                                    hsvKnowledgeVideo.setLayoutParams(layoutParams);

                                    commonAdapter.notifyDataSetChanged();
                                    tvTestLines.getViewTreeObserver().removeOnPreDrawListener(this);
                                }
                                return false;
                            }
                        });
                    } else {
                        tvKnowledgeVideo.setVisibility(View.GONE);
                        hsvKnowledgeVideo.setVisibility(View.GONE);
                    }
                    // Statistics load after the list whether the list request succeeded or not.
                    initKnowDetail();
                }, throwable -> {
                    initKnowDetail();

                });
    }

    /**
     * Type 1 switches videos: it updates the controller and cover, then judgeVips plays or blocks
     * the video. Any other type is the first setup: it attaches the controller and restores the
     * screen mode when release is 1, without starting. The center-click listener is installed
     * again on each call, holding this video's vips and release. A logged-out user is sent to the
     * login screen first.
     */
    private void initVideoPlayer(int type, int release, int vips, String videoUrl, String coverUrl, String courseTitle) {
        if (type == 1) { //切换视频时的方法
            if (null != controller) {
                controller.setData(videoUrl, vips, "", true, isUserVip, courseTitle, false);
                GlideUtils.showImageViewToHeader(coverUrl, controller.imageView());
                judgeVips(vips, release);
            }
        } else {
            if (null != controller) {
                controller.setData(videoUrl, vips, "", true, isUserVip, courseTitle, false);
                GlideUtils.showImageViewToHeader(coverUrl, controller.imageView());
                mNiceVideoPlayer.setController(controller);
                if (release == 1) {
                    mNiceVideoPlayer.setCurrentMode();
                }
            }
        }

        controller.setOnCenterClickListener(new TxVideoPlayerController.OnCenterClickListener() {
            @Override public void OnCenterClick() {
                if (LogAssociationUtils.unLogIn(getApplicationContext())) {
                    startActivity(new Intent(TFBVideoPlayerAct.this, LoginAct2.class));
                } else {
                    judgeVips(vips, release);
                }
            }

            @Override public void OnBuyFreeCourse() {

            }

            @Override public void OnBuyMemberCourse() {

            }
        });
    }

    /**
     * When vips is 1 and the user is not VIP, it leaves full screen, releases the player and
     * offers membership; if any of these steps throws, the rest is skipped, so the offer may not
     * appear. Otherwise it releases, reattaches the controller, restores the mode when release is
     * 1 and starts. Example: vips 0 plays even for a non-VIP user.
     */
    private void judgeVips(int vips, int release) {
        if (vips == 1 && !isUserVip) {
            try {
                if (mNiceVideoPlayer.isFullScreen())
                    mNiceVideoPlayer.exitFullScreen();
                mNiceVideoPlayer.release();

                new CustomBottomDialog.Builder(this).setType(2)
                        .setTitle("您需要成为云校VIP会员，才可以观看VIP专享视频讲解")
                        .setMind3Click("成为会员", R.color.text_3478F6, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                dialog.dismiss();
                                intentToBuyVip();
                            }
                        })
                        .setBottomClick("下次再说", R.color.gray, (dialog, which) -> {
                            dialog.dismiss();
                        }).show();
            } catch (Exception e) {

            }
        } else {
            mNiceVideoPlayer.release();
            mNiceVideoPlayer.setController(controller);
            if (release == 1) {
                mNiceVideoPlayer.setCurrentMode();
            }
            mNiceVideoPlayer.start();
        }
    }

    /**
     * The dialog is shown only if it is not already showing, because netDate may have left it
     * open.
     */
    private void initKnowDetail() {
        if (!dialog.isShowing()) {
            dialog.show();
        }

        // Builds five rows in fixed order: mastery, completed exercises, average speed, accuracy
        // and last practice time.
        KnowDetailRepModel m = new KnowDetailRepModel();
        m.setId(id);
        ywApi.getKnowDetail(m)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(m1 -> {
                dialog.dismiss();
                // Clearing first makes a refresh after practice replace the five rows instead of
                // adding five more.
                detailData.clear();
                KnowledgeDetailModel model1 = new KnowledgeDetailModel();
                //是否掌握
                if (m1.getStatus() == 1) {
                    model1.setStatus("已掌握");
                    tvShitiStatus.setText("已完成");
                } else {
                    model1.setStatus("未掌握");
                    tvShitiStatus.setText("未完成");
                }
                model1.setStatusName("掌握程度");
                model1.setImg(R.drawable.img_tfb_status);
                detailData.add(model1);

                //完成练习题
                KnowledgeDetailModel model2 = new KnowledgeDetailModel();
                // The count gets a measure-word suffix, for example 12 becomes 12道.
                model2.setStatus(String.valueOf(m1.getCount() + "道"));
                model2.setStatusName("完成练习题");
                model2.setImg(R.drawable.img_tfb_nums);
                detailData.add(model2);

                //平均解答速度
                KnowledgeDetailModel model3 = new KnowledgeDetailModel();
                model3.setStatus(StringUtils.nullStrToEmptyStringZanWu(m1.getTime()));
                model3.setStatusName("平均解题速度");
                model3.setImg(R.drawable.img_tfb_speed);
                detailData.add(model3);

                //解题正确率
                KnowledgeDetailModel model4 = new KnowledgeDetailModel();
                // A rate of 66.666 shows as 66.67%.
                model4.setStatus(String.valueOf(decimalFormat.format(m1.getRate()) + "%"));
                model4.setStatusName("解题正确率");
                model4.setImg(R.drawable.img_tfb_rate);
                detailData.add(model4);

                //最后练习时间
                KnowledgeDetailModel model5 = new KnowledgeDetailModel();
                model5.setStatus(StringUtils.nullStrToEmptyStringZanWu(m1.getLastDate()));
                model5.setStatusName("最后练习时间");
                model5.setImg(R.drawable.img_tfb_last_time);
                detailData.add(model5);

                // Each load sets a new adapter over detailData instead of notifying the old one.
                gvKnowledgeSituation.setAdapter(new CommonAdapter<KnowledgeDetailModel>(detailData, R.layout.item_tfb_detail_video) {
                    @Override public void bindView(ViewHolder holder, KnowledgeDetailModel data, int pos) {

                        holder.setImgLocal(R.id.iv_tfb_detail, data.getImg());
                        holder.setTitle(R.id.tv_status, data.getStatus());
                        holder.setTitle(R.id.tv_status_name, data.getStatusName());
                    }
                });

            }, throwable -> {
                // On error the dialog closes and the existing rows stay as they were.
                dialog.dismiss();
            });
    }

    /**
     * A playing video is only paused, so it can resume; a video that is not playing is released.
     */
    @Override protected void onPause() {
        super.onPause();
        if (mNiceVideoPlayer.isPlaying()) {
            mNiceVideoPlayer.pause();
        } else {
            mNiceVideoPlayer.release();
        }
    }

    @Override protected void onStop() {
        super.onStop();
        // Releases the player through the shared manager instance rather than through the field.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override public void onBackPressed() {
        // When the manager reports that it handled back, the activity stays open.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    /**
     * The back key is handled entirely here and returns true. In full screen it only exits full
     * screen; otherwise it pauses and releases the player, trying the release again if that
     * throws, and then finishes.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mNiceVideoPlayer.isFullScreen()) {
                mNiceVideoPlayer.exitFullScreen();
                result = true;
            } else {
                try {
                    if (mNiceVideoPlayer.isPlaying()) {
                        mNiceVideoPlayer.pause();
                    }
                    mNiceVideoPlayer.releasePlayer();
                } catch (Exception e) {
                    mNiceVideoPlayer.releasePlayer();
                }
                finish();
                result = true;
            }
        } else {

            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Code 1111 sets isUserVip only when membership is now open, and silently refreshes the
     * permission status. Code 1112 with result 1113 means practice ended, so both the statistics
     * and the status reload.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1111) {
            if (Spf4RefreshUtils.isOpenVip(getApplicationContext())) {
                isUserVip = true;

                checkStatus(0);
            }
        }
        if (requestCode == 1112 && resultCode == 1113) {//同步练习返回之后，刷新数据
            initKnowDetail();
            checkStatus(0);
        }
    }

    @Override
    public void finish() {
        // Every exit path ends here, so the caller always receives result 1114.
        setResult(1114);
        super.finish();
    }
}
