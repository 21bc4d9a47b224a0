/*
 * Plays one lesson video of a course and lists the course's chapters and lesson items beneath it,
 * so that another item can be picked. onCreate reads the course, lesson and selection from the
 * Intent and requests the play URL through initData. It fills the chapter list from the Intent, or
 * from a detail request in netDate when comeFromlist is 1. The shared fields lessonItemId,
 * clickParentPos and clickPos hold the current selection: tapping an item rewrites them, redraws
 * the highlight and calls initData(1) to start playback. Back handling and onStop release the
 * player.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.model.KeChengUrlReqModel;
import com.rennomex.yunxiao.model.KeChengXiangQingReqModel;
import com.rennomex.yunxiao.model.KeChengXiangQingRespModel;
import com.rennomex.yunxiao.utils.CustomDialog;
import com.rennomex.yunxiao.utils.GlideUtils;
import com.rennomex.yunxiao.utils.LogAssociationUtils;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.NetworkUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.GrapeListview;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.rennomex.yunxiao.widget.pull.videoplayer.NiceVideoPlayer;
import com.rennomex.yunxiao.widget.pull.videoplayer.NiceVideoPlayerManager;
import com.rennomex.yunxiao.widget.pull.videoplayer.TxVideoPlayerController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CourseVideoPlayerAct extends BaseActivity {

    @Bind(R.id.nice_video_player)
    NiceVideoPlayer mNiceVideoPlayer;
    @Bind(R.id.course_bottom_pre)
    TextView tvCourseBottomPre;
    @Bind(R.id.tv_course_pingjia)
    TextView tvCoursePingjia;

    /**
     * Cover image URL from the Intent's "cover" extra; it is shown on the controller on first load
     * and passed on when sharing.
     */
    private String defUrl = "";
    String videoUrl = "";
    /**
     * Today's date, formatted in onCreate; it is saved when the user continues on a non-WiFi
     * network, so the warning is skipped for the rest of that day.
     */
    private String currentDate = "";
    private String lessonId = "", lessonItemId = "", courseTitle = "";
    private String courseType;
    private LoadingDialog dialog;
    private YxApi4Hrb yxApi;
    @Bind(R.id.lv_course)
    GrapeListview lvCourse;
    @Bind(R.id.img_star1)
    ImageView imgStar1;
    @Bind(R.id.img_star2)
    ImageView imgStar2;
    @Bind(R.id.img_star3)
    ImageView imgStar3;
    @Bind(R.id.img_star4)
    ImageView imgStar4;
    @Bind(R.id.img_star5)
    ImageView imgStar5;
    private List<KeChengXiangQingRespModel.ChapterListBean> mChapterList;
    private CourseDetailsAdapter mDetailsAdapter;
    /**
     * Chapter index and item index of the highlighted lesson. Both start from the Intent and are
     * then changed by netDate's search and by item taps.
     */
    private int clickParentPos = 0;
    private int clickPos = 0;
    /**
     * 1 means the chapter list is fetched with netDate; any other value uses the list passed in
     * the Intent.
     */
    private int comeFromlist = 0;
    /**
     * Passed to every player controller; the value 1 also blocks parents from watching type "3"
     * courses.
     */
    private int vips = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_video_player);
        ButterKnife.bind(this);
        yxApi = YxService4Hrb.createYxService4Yw();
        dialog = new LoadingDialog(this, getResources().getString(R.string.loading), R.style.loadingDialogStyle);


        // String extras that are absent come back null, replacing the empty-string initial values;
        // the int extras fall back to 0.
        if (getIntent() != null) {
            comeFromlist = getIntent().getIntExtra("comeFromlist", 0);
            clickParentPos = getIntent().getIntExtra("clickParentPos", 0);
            clickPos = getIntent().getIntExtra("clickPos", 0);
            defUrl = getIntent().getStringExtra("cover");
            courseTitle = getIntent().getStringExtra("kechengName");
            courseType = getIntent().getStringExtra("type");
            mChapterList = (List<KeChengXiangQingRespModel.ChapterListBean>) getIntent().getSerializableExtra("list");
            lessonItemId = getIntent().getStringExtra("lessonItemId");
            lessonId = getIntent().getStringExtra("lessonId");
            vips = getIntent().getIntExtra("vips", 0);

        }

        setTitle(courseTitle);
        setbtn_rightTxtRes("分享");
        // The share button is shown only to a teacher, and only on a course whose type is not "3".
        if (courseType.equals("3") || !Spf4RefreshUtils.getRoleId(this).equals("ROLE_TEACHER")) {
            hidebtn_right();
        } else {
            showbtn_right();
        }

        // initData(0) attaches a controller with the cover image but does not call start.
        if (NetworkUtils.isNetwork(this)) {
            initData(0);
            // Any network type other than 1 triggers the data warning, at most once per day,
            // because the saved day string is compared with today's.
            if (NetworkUtils.getAPNType(getApplicationContext()) != 1) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
                Date curDate = new Date(System.currentTimeMillis());
                currentDate = formatter.format(curDate);
                String noWifiVideo = Spf4RefreshUtils.getNoWifiVideo(getApplicationContext());
                if (!noWifiVideo.equals(currentDate)) {
                    showDialog4ConnectWIFI();
                }
            }
        } else {
            ToastUtils.show(this, getString(R.string.network_fail));
        }

        if (comeFromlist == 1) {
            netDate();
        } else {
            if (mChapterList != null && mChapterList.size() > 0) {
                initWidgetView();
            }
        }

    }

    /**
     * The continue button saves today's date, which silences the check in onCreate until the date
     * string changes. The settings button opens the system WiFi settings without saving anything,
     * so the warning returns next time.
     */
    private void showDialog4ConnectWIFI() {
        new CustomDialog.Builder(this)
                .setTitle("播放视频非wifi下播放提示：")
                .setMessage("您将要在非wifi环境下播放视频，这将使用大量流量。")
                .setNegativeButton("继续", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Spf4RefreshUtils.putNoWifiVideo(getApplicationContext(), currentDate);
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent wifiSettingsIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(wifiSettingsIntent);
                    }
                })
                .show();
    }

    /**
     * Fetches the play URL for the current lessonId, lessonItemId and courseType, then builds a
     * new controller for it. With type 0 (first load), the cover image is shown and playback is
     * not started. With type 1 (item tap), result code 3001 is set for the caller and playback
     * starts at once. The loading dialog is dismissed on success, on error and on the offline
     * branch.
     */
    private void initData(int type) {
        dialog.show();
        KeChengUrlReqModel keChengUrlReqModel = new KeChengUrlReqModel();
        keChengUrlReqModel.setLessonId(lessonId);
        keChengUrlReqModel.setLessonItemId(lessonItemId);
        keChengUrlReqModel.setType(courseType);
        if (NetworkUtils.isNetwork(this)) {
            yxApi.postKeChengUrl(keChengUrlReqModel)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(keChengUrlRespModel -> {
                        videoUrl = keChengUrlRespModel.getPlayUrl();
                        mNiceVideoPlayer.setPlayerType(222);
                        if (type == 1) {
                            setResult(3001);
                            TxVideoPlayerController controller = new TxVideoPlayerController(this, videoUrl, vips,courseType,false,true,"",false);
                            mNiceVideoPlayer.setController(controller);
                            mNiceVideoPlayer.start();
                        } else {
                            TxVideoPlayerController controller = new TxVideoPlayerController(this, videoUrl, vips,courseType,false,true,"",false);
                            // Puts the cover into the controller's image view, so the player shows
                            // it before anything is started.
                            GlideUtils.showImageViewToHeader(defUrl,controller.imageView());

                            mNiceVideoPlayer.setController(controller);


                        }

                        dialog.dismiss();
                    }, throwable -> {
                        dialog.dismiss();
                    });
        } else {
            dialog.dismiss();
            ToastUtils.show(this, getString(R.string.network_fail));
        }

    }

    /**
     * Callers check first that mChapterList is non-empty. A new outer adapter is built on each
     * call, so every row is drawn with the current selection.
     */
    private void initWidgetView() {
        mDetailsAdapter = new CourseDetailsAdapter(this, mChapterList);
        lvCourse.setAdapter(mDetailsAdapter);
    }

    /**
     * Outer list adapter with one row per chapter; each row holds a nested list of that chapter's
     * lesson items, backed by its own CourseDetailsAdapterItem.
     */
    public class CourseDetailsAdapter extends MyAdapter {
        Context mcontext;
        List<KeChengXiangQingRespModel.ChapterListBean> mlist;

        public CourseDetailsAdapter(Context context, List<KeChengXiangQingRespModel.ChapterListBean> list) {
            super(context, list);
            this.mcontext = context;
            this.mlist = list;
        }

        @Override
        public int getContentView() {
            return R.layout.video_detailsa_item;
        }

        @Override
        public void onInitView(View view, int position) {

            TextView tv_jieshao_item = (TextView) view.findViewById(R.id.tv_jieshao_item);
            GrapeListview lv_item = (GrapeListview) view.findViewById(R.id.lv_item);
            tv_jieshao_item.setText(mlist.get(position).getChapterTitle());
            // The chapter index is handed to the inner adapter, so each item row can compare
            // itself with clickParentPos.
            lv_item.setAdapter(new CourseDetailsAdapterItem(mcontext, position, mlist.get(position).getLessonItemList()));
        }

        /**
         * pos is the chapter index of this nested list; together with the row position, it
         * identifies one lesson item.
         */
        public class CourseDetailsAdapterItem extends MyAdapter {
            Context mmcontext;
            List<KeChengXiangQingRespModel.ChapterListBean.LessonItemListBean> mmlist;
            int pos;

            public CourseDetailsAdapterItem(Context context, int msgposition,
                    List<KeChengXiangQingRespModel.ChapterListBean.LessonItemListBean> list) {
                super(context, list);
                this.mmcontext = context;
                this.mmlist = list;
                this.pos = msgposition;
            }

            @Override
            public int getContentView() {
                return R.layout.videodetailsa_item_item;
            }

            @Override
            public void onInitView(View view, int position) {
                ImageView image_player = (ImageView) view.findViewById(R.id.image_player);
                TextView tv_keshi = (TextView) view.findViewById(R.id.tv_keshi);
                TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                LinearLayout itemitem_lin = (LinearLayout) view.findViewById(R.id.itemitem_lin);

                tv_keshi.setText("课时 " + mmlist.get(position).getOrderNum());
                tv_title.setText(mmlist.get(position).getLessonItemTitle()
                        + "(" + mmlist.get(position).getTvDuration() + ")");

                // Highlights only the row at clickParentPos and clickPos. For example, with
                // clickParentPos 1 and clickPos 2, only the third item of the second chapter is
                // blue and every other item is grey.
                if (clickParentPos == pos && clickPos == position) {
                    image_player.setImageResource(R.drawable.ic_bofangzhong);
                    tv_keshi.setTextColor(getResources().getColor(R.color.blue_lan));
                    tv_title.setTextColor(getResources().getColor(R.color.blue_lan));

                } else {
                    image_player.setImageResource(R.drawable.ic_bofang);
                    tv_keshi.setTextColor(getResources().getColor(R.color.grey_hui));
                    tv_title.setTextColor(getResources().getColor(R.color.grey_hui));
                }

                // A tap releases the current video first, then moves the selection. The selection
                // and highlight change before the permission and login checks, so a blocked tap
                // still marks the new item.
                itemitem_lin.setOnClickListener(v -> {
                    if (mNiceVideoPlayer != null) {
                        mNiceVideoPlayer.release();
                    }

                    lessonItemId = mmlist.get(position).getLessonItem();

                    clickParentPos = pos;
                    clickPos = position;
                    // Notifying the outer adapter rebuilds every chapter row and with it each
                    // nested adapter, which is how the highlight moves from one chapter to
                    // another.
                    mDetailsAdapter.notifyDataSetChanged();

                    // Parents are blocked from type "3" courses when vips is 1. Otherwise a
                    // logged-out user is sent to login, and only a logged-in user with a network
                    // reaches initData(1).
                    if (courseType.equals("3") && Spf4RefreshUtils.getRoleId(getApplicationContext()).equals("ROLE_PARENTS") && vips == 1) {
                        ToastUtils.show(mmcontext, "本课程为授权课程，暂无观看权限，请联系学校管理员授权后再观看");
                    } else if (LogAssociationUtils.unLogIn(getApplicationContext())) {
                        Intent intent = new Intent(getApplicationContext(), LoginAct2.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    } else {
                        if (NetworkUtils.isNetwork(CourseVideoPlayerAct.this)) {
                            initData(1);
                        } else {
                            ToastUtils.show(CourseVideoPlayerAct.this, getString(R.string.network_fail));
                        }
                    }
                });
            }
        }
    }

    /**
     * Loads the course detail for lessonId and courseType and replaces mChapterList. It then finds
     * the chapter and item whose id equals lessonItemId, so the list opens with that item
     * highlighted.
     */
    private void netDate() {
        dialog.show();
        KeChengXiangQingReqModel keChengXiangQingReqModel = new KeChengXiangQingReqModel();
        keChengXiangQingReqModel.setLessonId(lessonId);
        keChengXiangQingReqModel.setType(courseType);

        if (NetworkUtils.isNetwork(this)) {

            yxApi.postKeChengXiangQing(keChengXiangQingReqModel)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(keChengXiangQingRespModel -> {
                        if (keChengXiangQingRespModel != null) {
                            mChapterList = keChengXiangQingRespModel.getChapterList();
                            if (mChapterList != null && mChapterList.size() > 0) {

                                for (int i = 0; i < mChapterList.size(); i++) {
                                    if (mChapterList.get(i).getLessonItemList() != null && mChapterList.get(i).getLessonItemList().size() > 0) {
                                        for (int j = 0; j < mChapterList.get(i).getLessonItemList().size(); j++) {
                                            // break leaves only the inner loop, so a later chapter
                                            // that holds the same id overrides an earlier match.
                                            // With no match, the positions from the Intent stay.
                                            if (lessonItemId.equals(mChapterList.get(i).getLessonItemList().get(j).getLessonItem())) {
                                                clickParentPos = i;
                                                clickPos = j;
                                                break;
                                            }
                                        }
                                    }
                                }

                                // Only a non-empty list reaches initWidgetView; a null or empty
                                // list leaves the list view without an adapter.
                                initWidgetView();
                            }
                        }
                        dialog.dismiss();
                    }, throwable -> {
                        dialog.dismiss();
                    });
        } else {
            dialog.dismiss();
            ToastUtils.show(this, getString(R.string.network_fail));
        }

    }

    /**
     * Share button: passes the course id, type, title and cover to SendCourseToClassMomentsAct.
     */
    @Override
    protected void rightOnClick() {
        Bundle bundle = new Bundle();
        bundle.putString("lessonId", lessonId);
        bundle.putString("courseType", courseType);
        bundle.putString("kechengName", courseTitle);
        bundle.putString("cover", defUrl);
        goToActivity(SendCourseToClassMomentsAct.class, bundle);
    }

    /**
     * Releases the player held by NiceVideoPlayerManager whenever the activity stops, including
     * when the WiFi settings or login screen is opened over it.
     */
    @Override
    protected void onStop() {
        super.onStop();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    /**
     * Releases the player before finishing, so playback does not continue after the screen closes.
     */
    @Override
    protected void backOnClick() {
        if (mNiceVideoPlayer != null) {
            mNiceVideoPlayer.releasePlayer();
        }
        finish();
        super.backOnClick();
    }

    /**
     * The manager gets the first chance to consume back; the activity closes only when the manager
     * reports that it handled nothing.
     */
    @Override
    public void onBackPressed() {
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    /**
     * The back key is handled here and returns true without calling super. A full-screen player
     * only leaves full screen; otherwise the player is released and the activity finishes. All
     * other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mNiceVideoPlayer.isFullScreen()) {
                mNiceVideoPlayer.exitFullScreen();
            } else {
                if (mNiceVideoPlayer != null) {
                    mNiceVideoPlayer.releasePlayer();
                }
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
