/*
 * Shows one school course. On creation it fetches the course details for the stored school id and
 * the course id passed in the intent, fills in the title, sender, score, summary and lesson list,
 * and preselects the first lesson. Video and audio lessons play in the embedded VideoView after
 * the user taps start, but only if a server check allows it and the connection is Wi-Fi; other
 * lesson types open in a web page activity. currentLesson is the shared state that list clicks,
 * the start button and the play-count callback all read, while lastUpdatePlayTimePath and
 * isUpdatedPlayTimes keep the play count from being reported repeatedly for one lesson. Rotating
 * the device or pressing the controller's full-screen button switches the layout between a 200dp
 * player and a full-screen one.
 */
package com.rennomex.yunxiao.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennomex.yunxiao.Api.net.apiv3.ApiException;
import com.rennomex.yunxiao.Api.net.apiv3.YxApi;
import com.rennomex.yunxiao.Api.net.apiv3.YxService;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.model.CourseDetailsRespModel;
import com.rennomex.yunxiao.player.MediaController;
import com.rennomex.yunxiao.player.VideoView;
import com.rennomex.yunxiao.utils.CustomDialog;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.ScreenUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.rennomex.yunxiao.view.NestedListView;
import com.easemob.util.DensityUtil;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 本校课程详情页面
 */
public class SchoolCourseDetailsAct extends Activity implements View.OnClickListener,MediaController.onUpdatePlayTimesCallback, AdapterView.OnItemClickListener, MediaController.onClickIsFullScreenListener, MediaPlayer.OnCompletionListener {
    @Bind(R.id.title_left_school_course_details)
    LinearLayout titleLeftSchoolCourseDetails;
    @Bind(R.id.video_school_course_details)
    VideoView videoSchoolCourseDetails;
    @Bind(R.id.video_fl_school_course_details)
    FrameLayout videoFlSchoolCourseDetails;
    @Bind(R.id.course_title_school_course_details)
    LinearLayout courseTitleSchoolCourseDetails;
    @Bind(R.id.summary_school_course_details)
    TextView summarySchoolCourseDetails;
    @Bind(R.id.score_school_course_details)
    TextView scoreSchoolCourseDetails;
    @Bind(R.id.sender_school_course_details)
    TextView senderSchoolCourseDetails;
    @Bind(R.id.down_school_course_details)
    ImageView downSchoolCourseDetails;
    @Bind(R.id.lesson_school_course_details)
    NestedListView lessonSchoolCourseDetails;
    @Bind(R.id.other_rl_school_course_details)
    RelativeLayout otherRlSchoolCourseDetails;
    @Bind(R.id.title_school_course_details)
    RelativeLayout titleSchoolCourseDetails;
    @Bind(R.id.start_school_course_details)
    ImageView startSchoolCourseDetails;
    @Bind(R.id.lesson_title_school_course_details)
    LinearLayout lessonTitleSchoolCourseDetails;
    @Bind(R.id.cover_school_course_details)
    ImageView coverSchoolCourseDetails;
    @Bind(R.id.loading_video_course_details)
    LinearLayout loadingVideoCourseDetails;

    /**
     * Type codes compared with lesson getType() values and with Network.getAPNType(). WIFI and
     * AUDIO share the value 1, but WIFI is only compared with the network type and AUDIO only with
     * lesson types.
     */
    private int WIFI = 1;
    private int VIDEO = 0;
    private int AUDIO = 1;
    private int IMAGE = 2;
    /**
     * True while the summary is expanded to its full length. The down button toggles it.
     */
    private boolean flag;
    /**
     * The last URI handed to the video view; onCompletion loads it again so the same lesson can be
     * replayed.
     */
    private Uri videoUrl;
    private List<CourseDetailsRespModel.LessonBean> lessons;
    private CourseDetailsRespModel.LessonBean currentLesson;
    private YxApi yxApi;
    /**
     * Video path for which a play-count report was last started; it is compared with the view's
     * current path to avoid a second report.
     */
    private String lastUpdatePlayTimePath;
    /**
     * Set once a play-count report succeeds, and cleared whenever another lesson is picked from
     * the list.
     */
    private boolean isUpdatedPlayTimes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_course_details);
        // Binding must come before initVideoView and every later step, because they all use the
        // bound view fields.
        ButterKnife.bind(this);
        this.initVideoView();
        setTitleData(lessonTitleSchoolCourseDetails,"课程目录");
        //显示封面
        ImageUtils.showImageDefaultSImg(getIntent().getStringExtra("imgUrl"), coverSchoolCourseDetails);
        //注册list的点击事件
        lessonSchoolCourseDetails.setOnItemClickListener(this);
        yxApi = YxService.createYxService();
        final LoadingDialog dialog = new LoadingDialog(this, getString(R.string.loading));
        dialog.setCanceledOnTouchOutside(true);
        // The request runs on an I/O thread and flatResult turns the response into the course
        // model. Results are handled on the main thread, where views may be touched.
        yxApi.getCourseDetails(Spf4RefreshUtils.getSchoolId(this), getIntent().getStringExtra("courseId"))
                .subscribeOn(Schedulers.io())
                .flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(courseDetailsRespModel -> {
                    setUpData(courseDetailsRespModel);
                    dialog.dismiss();
                }, throwable -> {
                    // Errors also close the loading dialog before ApiException.exceptionHandler
                    // handles them.
                    dialog.dismiss();
                    ApiException.exceptionHandler(this,throwable);
                });
    }

    /**
     * 设置课程目录和课程说明的标题
     */
    private void setTitleData(LinearLayout linearLayout, String title) {
        // The given layout must contain a TextView with id left_head_type; the lesson-list header
        // and the course title both reuse this styling.
        TextView textView = (TextView) linearLayout.findViewById(R.id.left_head_type);
        textView.setTextColor(getResources().getColor(R.color.act_text_black));
        textView.setTextSize(16);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setText(title);

    }

    private void setUpData(CourseDetailsRespModel courseDetailsRespModel) {
        // A null model leaves every view as the layout defined it.
        if (courseDetailsRespModel!=null){
            //课程标题
            setTitleData(courseTitleSchoolCourseDetails,courseDetailsRespModel.getTitle());
            //发布人
            senderSchoolCourseDetails.setText(String.format(getString(R.string.sender), courseDetailsRespModel.getSenderName()));
            // score_course is a format string whose placeholder receives getScoreNum().
            scoreSchoolCourseDetails.setText(String.format(getString(R.string.score_course), courseDetailsRespModel.getScoreNum()));
            //简介
            downSchoolCourseDetails.setOnClickListener(this);
            summarySchoolCourseDetails.setText(courseDetailsRespModel.getSummary());
            //根据行数决定是否设置下拉按钮
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Example: a summary that wraps to 4 lines is cut to 2 with an ellipsis and
                    // the down arrow appears. A summary that fits in 2 lines hides the arrow.
                    int num = summarySchoolCourseDetails.getLineCount();
                    if (num > 2) {
                        summarySchoolCourseDetails.setEllipsize(TextUtils.TruncateAt.END);
                        summarySchoolCourseDetails.setSingleLine(false);
                        summarySchoolCourseDetails.setLines(2);
                        downSchoolCourseDetails.setVisibility(View.VISIBLE);
                    } else {
                        downSchoolCourseDetails.setVisibility(View.GONE);
                    }
                }
            });
            //显示每个课程
            lessons = courseDetailsRespModel.getLesson();
            // The adapter gets the same list reference that onItemClick indexes by position.
            lessonSchoolCourseDetails.setAdapter(new LessonAdapter(this,lessons));
            //设置当前课程和开始按钮的显示与否
            if (lessons != null && lessons.size() > 0) {
                //默认显示第一课的信息
                currentLesson = lessons.get(0);
                if (currentLesson.getType() == VIDEO || currentLesson.getType() == AUDIO) {
                    startSchoolCourseDetails.setVisibility(View.VISIBLE);
                } else {
                    startSchoolCourseDetails.setVisibility(View.GONE);
                }
                //默认选中第一个
                lessonSchoolCourseDetails.setItemChecked(0,true);
            } else {
                // With a null or empty lesson list, the start button is hidden and currentLesson
                // is left unset.
                startSchoolCourseDetails.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化videoview
     */
    private void initVideoView() {
        // Keeps the screen on while the video view is attached.
        videoSchoolCourseDetails.setKeepScreenOn(true);
        // 使用自带的控制器
        MediaController controller = new MediaController(this, true);
        // 设置点击全屏按钮的监听事件
        controller.setClickIsFullScreenListener(this);
        //更新播放次数的接口
        controller.setUpdatePlayTimesCallback(this);
        videoSchoolCourseDetails.setMediaController(controller);
        //监听播放完成
        videoSchoolCourseDetails.setOnCompletionListener(this);
        videoSchoolCourseDetails.requestFocus();
        //准备完成后开始播放并隐藏loading
        videoSchoolCourseDetails.setOnPreparedListener(mediaPlayer -> {
            mediaPlayer.start();
            loadingVideoCourseDetails.setVisibility(View.GONE);
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides every section except the player frame and stretches the frame to the
        // full screen width and height.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            otherRlSchoolCourseDetails.setVisibility(View.GONE);
            titleSchoolCourseDetails.setVisibility(View.GONE);
            lessonTitleSchoolCourseDetails.setVisibility(View.GONE);
            lessonSchoolCourseDetails.setVisibility(View.GONE);

            //获取宽度和高度
            float width = ScreenUtils.getScreenWidth(this);
            float height = ScreenUtils.getScreenHeight(this);
            //现在只设置视频全屏时，后续如果要显示要屏幕的其他按钮的时候，需要把这些按钮的控件的宽度和高度减去
            videoFlSchoolCourseDetails.getLayoutParams().height = (int) height;
            videoFlSchoolCourseDetails.getLayoutParams().width = (int) width;
        } else {
            //竖屏
            otherRlSchoolCourseDetails.setVisibility(View.VISIBLE);
            titleSchoolCourseDetails.setVisibility(View.VISIBLE);
            lessonTitleSchoolCourseDetails.setVisibility(View.VISIBLE);
            lessonSchoolCourseDetails.setVisibility(View.VISIBLE);
            //宽度全屏，高度固定为200dp
            float width = ScreenUtils.getScreenWidth(this);
            // Portrait shows the other sections again and gives the frame the screen width and a
            // fixed height of 200dp converted to pixels for the device density.
            float height = DensityUtil.dip2px(this, 200);
            videoFlSchoolCourseDetails.getLayoutParams().height = (int) height;
            videoFlSchoolCourseDetails.getLayoutParams().width = (int) width;
        }
    }

    /**
     * 点击事件
     * @param v 控件
     */
    @OnClick({R.id.title_left_school_course_details, R.id.start_school_course_details})
    @Override
    public void onClick(View v) {
        // The back area and the start button arrive here through the bound click listeners; the
        // down arrow arrives through the listener set in setUpData.
        switch (v.getId()) {
            case R.id.title_left_school_course_details:
                this.finish();
                break;
            case R.id.start_school_course_details:
                decideIsPlay();
                break;
        }

        //简介的下拉按钮
        if (R.id.down_school_course_details == v.getId()) {
            // Expanding removes the ellipsis and shows the up arrow. Collapsing restores the
            // two-line limit, the ellipsis and the down arrow, which is the state setUpData
            // applies to long summaries.
            if (!flag) {
                summarySchoolCourseDetails.setEllipsize(null);
                summarySchoolCourseDetails.setSingleLine(false);
                flag = true;
                downSchoolCourseDetails.setImageResource(R.drawable.text_up);
            } else {
                summarySchoolCourseDetails.setEllipsize(TextUtils.TruncateAt.END);
                summarySchoolCourseDetails.setSingleLine(false);
                summarySchoolCourseDetails.setLines(2);
                downSchoolCourseDetails.setImageResource(R.drawable.text_down);
                flag = false;
            }
        }
    }

    /**
     * 是否可以播放
     */
    private void decideIsPlay() {
        // Does nothing when the lesson id is null or blank. currentLesson must already be set,
        // either by setUpData or by onItemClick.
        if (currentLesson.getLessonId()!=null&&!StringUtils.isBlank(currentLesson.getLessonId())) {
            yxApi.getCanLearn(Spf4RefreshUtils.getSchoolId(this),currentLesson.getLessonId())
                    .subscribeOn(Schedulers.io())
                    .flatMap(YxService::flatResult)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(canLearnRespModel -> {
                        if (canLearnRespModel != null) {
                            // currentLesson is read when the answer arrives, so the type used is
                            // that of the lesson selected at that moment. A null answer is ignored
                            // without any message.
                            startLesson(currentLesson.getType(), canLearnRespModel.isCanPlay());
                        }
                    },throwable -> ApiException.exceptionHandler(this, throwable));
        }
    }

    /**
     * 根据课程的类型，以及是否可以播放，开始课程
     *
     * @param lessonType 课程的类型
     * @param ifCan      是否可以播放
     */
    private void startLesson(int lessonType, boolean ifCan) {
        // Even when play is allowed, a non-Wi-Fi connection only shows the dialog for video or
        // audio lessons. The user has to
        // tap start again after connecting. The cover stays visible for audio, since there is no
        // picture, and is hidden for video. The start button is hidden after either kind of lesson
        // is opened.
        if (ifCan) {
            //如果不是WIFI连接，需要提示用户
            int apnType = Network.getAPNType(this);
            // Example: on mobile data an audio lesson gets the Wi-Fi dialog and nothing plays,
            // while a lesson of any other type still opens the web page.
            if (apnType != WIFI && (lessonType == VIDEO || lessonType == AUDIO)) {
                //需要提示用户
                showDialog4ConnectWIFI();
            } else {
                //可以播放
                if (lessonType == VIDEO || lessonType == AUDIO) {
                    //显示loading
                    loadingVideoCourseDetails.setVisibility(View.VISIBLE);
                    //音频类型，显示封面，视频类型，隐藏封面
                    if (lessonType == VIDEO) {
                        coverSchoolCourseDetails.setVisibility(View.GONE);
                    }else {
                        coverSchoolCourseDetails.setVisibility(View.VISIBLE);
                    }
                    //类型是视频或者音频，内置播放
                    videoUrl = Uri.parse(currentLesson.getUrl());
                    videoSchoolCourseDetails.setVideoURI(videoUrl);
                    // start() is called right after the URI is set. The prepared listener from
                    // initVideoView also starts the player and hides the loading view.
                    videoSchoolCourseDetails.start();
                } else {
                    //否则默认是图片，显示出链接
                    videoSchoolCourseDetails.setVideoPath("");
                    Intent intent = new Intent(this, WwwAct.class);
                    // WwwAct receives the lesson URL and a fixed title under the keys pagerUrl and
                    // titlename.
                    intent.putExtra("pagerUrl", currentLesson.getUrl());
                    intent.putExtra("titlename", "本校课程");
                    startActivity(intent);
                }
                startSchoolCourseDetails.setVisibility(View.GONE);

            }
        } else {
            // A refusal from the server shows the play-limit dialog whatever the lesson type.
            showDialog4PlayTimes();
        }
    }


    @Override
    public void setOnClickIsFullScreen() {
        // Only requests the other orientation; the layout itself is resized in
        // onConfigurationChanged, not here.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The guard stops position indexing into a null or empty list.
        if (lessons != null && lessons.size() > 0) {
            //ListView选中事件
            isUpdatedPlayTimes = false;
            currentLesson = lessons.get(position);
            // Media lessons wait for the start button, while other types are checked and opened at
            // once through decideIsPlay.
            if (currentLesson.getType() == VIDEO || currentLesson.getType() == AUDIO) {
                //如果Video View正在播放，把它停下，并显示封面
                videoSchoolCourseDetails.pause();
                coverSchoolCourseDetails.setVisibility(View.VISIBLE);
                //显示开始按钮
                startSchoolCourseDetails.setVisibility(View.VISIBLE);
            } else {
                videoSchoolCourseDetails.setVideoPath("");
                //直接打开课程
                decideIsPlay();
            }
        }
    }

    /**
     * 显示学生次数用完了，主动触发提示
     */
    private void showDialog4PlayTimes() {
        // Has only a dismiss button, so the user cannot retry from this dialog.
        new CustomDialog.Builder(this)
                .setTitle("提示")
                .setMessage("对不起，您的观看次数已达到上限！")
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 提示用户需要连接WIFI
     */
    private void showDialog4ConnectWIFI() {
        new CustomDialog.Builder(this)
                .setTitle("您正在使用2G/3G/4G网络")
                .setMessage("观看视频或收听音频会消耗大量流量，强烈建议您连接Wi-Fi后再播放。")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("马上设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The positive button opens the system Wi-Fi settings screen; playback
                        // does not resume on its own afterwards.
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * 当前播放器设置次数更新的回调接口
     */
    @Override
    public void setOnUpdatePlayTimesCallback() {
        // Called by the MediaController. A report goes out only when
        // isUpdatedPlayTimes(currentPath) allows it.
        String currentPath = videoSchoolCourseDetails.getVideoPath();

        if (isUpdatedPlayTimes(currentPath)) {
            // The path is recorded before the request is sent, so further callbacks for the same
            // path are skipped even while the request is still running.
            lastUpdatePlayTimePath = videoSchoolCourseDetails.getVideoPath();
            yxApi.postPlayTimes(currentLesson.getLessonId())
                    .subscribeOn(Schedulers.io())
                    .flatMap(YxService::flatMsg)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        //已上报
                        isUpdatedPlayTimes = true;
                    }, throwable -> ApiException.exceptionHandler(this,throwable));
        }
    }

    /**
     * 判断当前是否需要上报播放次数
     *
     * @param currentPath 当前播放路径
     * @return 路径变化且尚未上报时返回true
     */
    private boolean isUpdatedPlayTimes(String currentPath) {
        // Example: a lesson's first callback, with a path that differs from the last reported one
        // and the flag clear, returns true. Once that report succeeds, the flag alone makes this
        // return false until onItemClick clears it.
        if (!StringUtils.isEquals(lastUpdatePlayTimePath, currentPath)
                && !isUpdatedPlayTimes) {
            return true;
        }
        return false;
    }

    /**
     * A non-static inner class, so onInitView can read the activity's AUDIO and VIDEO codes
     * directly.
     */
    public class LessonAdapter extends MyAdapter<CourseDetailsRespModel.LessonBean> {
        Context context;
        List<CourseDetailsRespModel.LessonBean> list;
        LessonAdapter(Context context, List<CourseDetailsRespModel.LessonBean> list) {
            super(context, list);
            this.context = context;
            this.list = list;
        }

        @Override
        public int getContentView() {
            return R.layout.item_lesson;
        }

        @Override
        public void onInitView(View view, int position) {
            TextView pos = (TextView) view.findViewById(R.id.position_lesson_item);
            TextView name = (TextView) view.findViewById(R.id.lessonName_lesson_item);
            RadioButton typeImg = (RadioButton) view.findViewById(R.id.typeImg_lesson_item);
            // Positions start at 0 but the shown numbers start at 1, so position 0 is labelled 1.
            pos.setText(String.valueOf(position + 1));
            name.setText(list.get(position).getLessonItemTitle());
            // Any type other than audio or video gets the image icon.
            if (list.get(position).getType() == AUDIO) {
                typeImg.setBackgroundResource(R.drawable.lesson_audio);
            } else if (list.get(position).getType() == VIDEO) {
                typeImg.setBackgroundResource(R.drawable.lesson_video);
            } else {
                typeImg.setBackgroundResource(R.drawable.lesson_image);
            }
        }
    }

    //播放完成
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Resetting the finished player and setting the same videoUrl again prepares the lesson to
        // be played once more.
        mediaPlayer.reset();
        videoSchoolCourseDetails.setVideoURI(videoUrl);
    }

    //完全沉浸，为了让我们的title会跟着一起动
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        // Sets or clears the translucent-status flag bit on the window attributes and writes them
        // back; the other flag bits are left untouched.
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
}
