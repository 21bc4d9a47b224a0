/*
 * Shows one assignment's questions as pages of a ViewPager, with Previous and Next buttons and a
 * header button that opens OnlineWorkSpecialAct. onCreate reads the task, student, title and
 * starting page from the Intent, calls signInWorkJobs and loads the question list. initNetData
 * then builds a fragment for each supported question type and records each question's order in
 * four type lists, which are passed on to OnlineWorkSpecialAct. Fragments report an answer through
 * ContactInterface, which stores the answer model, the multipart map and isEditor. While isEditor
 * is above zero, moving between pages, jumping or confirming exit first submits that answer
 * through answerSubmit and acts only after success. fragmentSize is the shared page index that
 * every navigation path updates together with the button colours and enabled states, and a
 * one-second Timer feeds the per-question and total durations through mHandler.
 */
package com.rennomex.yunxiao.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.adapter.OnLineWorkFragAdapter;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.base.BaseFragment2;
import com.rennomex.yunxiao.fragment.onlinework.OnlineWorkFirstFragment;
import com.rennomex.yunxiao.fragment.onlinework.OnlineWorkFourFragment;
import com.rennomex.yunxiao.fragment.onlinework.OnlineWorkSecFragment;
import com.rennomex.yunxiao.fragment.onlinework.OnlineWorkSecFragmentAnswer;
import com.rennomex.yunxiao.fragment.onlinework.OnlineWorkThreeFragment;
import com.rennomex.yunxiao.model.HomeworkAnswerControllerRespModel;
import com.rennomex.yunxiao.model.OnlineWorkAnswerModel;
import com.rennomex.yunxiao.model.OnlineWorkTypeModel;
import com.rennomex.yunxiao.utils.CustomDialog;
import com.rennomex.yunxiao.utils.TextUtils;
import com.rennomex.yunxiao.view.CustomViewPager;
import com.rennomex.yunxiao.view.LoadingDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 智能作业 扫描界面(一个作业的扫描界面)
 */

public class OnLineWorkScanActNew extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.root_layout)
    RelativeLayout activityRootView;

    @Bind(R.id.tv_work_name)
    TextView tvWorkName;

    @Bind(R.id.onlinework_viewPager)
    CustomViewPager onlineworkViewPager;
    @Bind(R.id.tv_last_work)
    TextView tvLastWork;
    @Bind(R.id.tv_next_work)
    TextView tvNextWork;
    /**
     * Each holds the fragment of that kind created last by initNetData; firstFragment and
     * secFragment are the two whose callbacks feed the answer state.
     */
    OnlineWorkFirstFragment firstFragment;
    OnlineWorkSecFragment secFragment;
    OnlineWorkThreeFragment threeFragment;
    @Bind(R.id.line_bg)
    LinearLayout lineBg;
    @Bind(R.id.ll_last_next)
    LinearLayout llLastNext;
    //作业类型
    private List<OnlineWorkTypeModel.xuanZeBean> xuanZeList;
    private List<OnlineWorkTypeModel.TongZhiBean> tongZhiList;
    private List<OnlineWorkTypeModel.JiannDaBean> jiannDaList;
    private List<OnlineWorkTypeModel.YueDuBean> yueDuList;
    /**
     * initNetData appends one OnlineWorkTypeModel per item of mDataLists, each built from the same
     * four type lists, and the whole list is sent to OnlineWorkSpecialAct.
     */
    private ArrayList<OnlineWorkTypeModel> typeModel;
    /**
     * These are the request codes for OnlineWorkSpecialAct: 1001 is used when Next steps past the
     * last page and 1002 comes from the header button. 1003 is the result code onActivityResult
     * expects for the 1002 request before it restores the page.
     */
    private int ONLINEWORK_SPECIAL_REQUEST_EXIT = 1001;
    private int ONLINEWORK_SPECIAL_REQUEST = 1002;
    private int ONLINEWORK_SPECIAL_RESULT = 1003;
    //标记当前页数
    private int fragmentSize = 0;
    /**
     * This field keeps the params object from onCreate so the layout listener in onResume can
     * resize the navigation bar through it.
     */
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * This is a third of the display height, set in onCreate. For example, a 1920-pixel display
     * gives 640, so the bar collapses only when the root view's bottom edge rises by more than 640
     * pixels.
     */
    private int keyHeight = 0;
    private LoadingDialog loadingDialog;
    /**
     * goToNextPager sets this to null, and only the fragment callbacks assign it again.
     * answerSubmit therefore relies on a callback having run since the last forward move.
     */
    private OnlineWorkAnswerModel workAnswerModel = new OnlineWorkAnswerModel();
    /**
     * Multipart parts of the current answer. Each fragment callback replaces them.
     */
    private LinkedHashMap<String, RequestBody> map = new LinkedHashMap<>();
    //是否可编辑 0：可编辑  需要提交答案时 为1
    private int isEditor = 0;
    private YxApi4Hrb yxApi4Hrb;
    private String taskId = "";
    private String studentId = "";
    private String title = "";
    //缓存注入原先做到的第几道题目
    private int currentPos = 0;
    //计时器
    private Timer timer;
    /**
     * The task posts message 1 to mHandler. netData schedules it only for work not yet submitted,
     * and goToNextPager and finish cancel it.
     */
    private TimerTask task;
    //所用的时间  单位是秒 每一道题单独计算
    private int mDuration = 2;
    //总的时间  单位是秒 从第一个题算起
    private int mAllDurations = 0;

    //回调
    public interface ContactInterface {
        /**
         * A fragment calls this with its current answer, the multipart parts for it and an editing
         * flag. A positive flag makes the next navigation submit first.
         */
        void callBackByWork(OnlineWorkAnswerModel answerModel, LinkedHashMap<String, RequestBody> map, int isEditor);
    }

    /**
     * Pages follow the order of mDataLists but skip items that match no type branch, so a page
     * index need not equal the data index.
     */
    private List<BaseFragment2> fragments;
    /**
     * This is the response of getOnlineWorkAnswerListV02. Its first item's ifSubmit flag is read
     * throughout this class as the submitted state of the whole assignment.
     */
    private List<HomeworkAnswerControllerRespModel> mDataLists;//全部数据


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_line_work_scan_act_new);
        ButterKnife.bind(this);

        // The bottom bar's height comes from design size 85 via TextUtils.adapterSize, and the
        // layout listener in onResume switches it between 0 and this same size.
        layoutParams = (RelativeLayout.LayoutParams) llLastNext.getLayoutParams();
        layoutParams.height = (int) TextUtils.adapterSize(this, 85);
        llLastNext.setLayoutParams(layoutParams);


        keyHeight = getWindowManager().getDefaultDisplay().getHeight() / 3;


        Intent intent = getIntent();
        if (intent != null) {
            taskId = intent.getStringExtra("taskId");
            studentId = intent.getStringExtra("studentId");
            title = intent.getStringExtra("title");
            // The starting page comes from the extra "position", default 0. currentPos keeps it
            // for the first setCurrentItem in initNetData, while fragmentSize moves with
            // navigation.
            fragmentSize = intent.getIntExtra("position", 0);
            currentPos = fragmentSize;
        }

        // The task is only created here; netData schedules it once the loaded list shows the work
        // is still open.
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                Message message = Message.obtain();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        };

        // The dialog stays up until the question list is processed: netData dismisses it on
        // failure or an empty list, and initNetData dismisses it on its last item.
        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.loading));
        loadingDialog.show();

        yxApi4Hrb = YxService4Hrb.createYxService4Yw();
        typeModel = new ArrayList<>();
        xuanZeList = new ArrayList<>();
        tongZhiList = new ArrayList<>();
        jiannDaList = new ArrayList<>();
        yueDuList = new ArrayList<OnlineWorkTypeModel.YueDuBean>();
        tvWorkName.setText(title);
        tvWorkName.setTextSize(TextUtils.adapterSizeType(0), TextUtils.adapterSize(this, 32));

        tvWorkName.setPadding((int) TextUtils.adapterSize(this, 30), (int) TextUtils.adapterSize(this, 25), 0, (int) TextUtils.adapterSize(this, 25));

        //扫码进入作业后  告知后台扫码了
        signInWork();

        // Sign-in and list loading are independent requests; nothing waits for the sign-in to
        // finish.
        netData();
    }

    /**
     * 扫码签到
     */
    private void signInWork() {
        // Both the result and any error are ignored, so the outcome of the sign-in has no effect
        // on this screen.
        yxApi4Hrb.signInWorkJobs(taskId, studentId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    //签到完成
                }, throwable -> {
                });
    }

    /**
     * 获取所有题目
     */
    private void netData() {
        // No request is made when taskId is null or empty.
        if (taskId != null && !"".equals(taskId)) {

            yxApi4Hrb.getOnlineWorkAnswerListV02(taskId, studentId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(homeworkAnswerControllerRespModel -> {
                        if (homeworkAnswerControllerRespModel != null && homeworkAnswerControllerRespModel.size() > 0) {
                            //存储全部数据
                            mDataLists = new ArrayList<HomeworkAnswerControllerRespModel>();
                            mDataLists.addAll(homeworkAnswerControllerRespModel);

                            if (mDataLists != null) {
                                //如果作业已经提交过
                                if (mDataLists.get(0).isIfSubmit()) {
                                    setTitle("作业详情");
                                    hidebtn_right();
                                } else if (mDataLists.size() == 1 && mDataLists.get(0).getQuesType().equals("2") && mDataLists.get(0).isIfNeedSumbit() == false) {

                                    // A single question of type "2" that needs no submission is
                                    // marked submitted locally. It is then shown read-only with no
                                    // timer and no jump button, and every later check on the first
                                    // item's flag treats the work as done.
                                    mDataLists.get(0).setIfSubmit(true);
                                    setTitle("作业详情");
                                    hidebtn_right();
                                } else {
                                    //启动计时
                                    if (timer != null && task != null) {
                                        // The first tick comes after one second and then one each
                                        // second; each tick adds one to both counters in mHandler.
                                        timer.schedule(task, 1000, 1000);
                                    }

                                    setbtn_rightTxtRes("跳转");//跳转作业
                                }

                                //计入作业
                                initNetData();
                            } else {
                                loadingDialog.dismiss();
                            }
                        } else {
                            loadingDialog.dismiss();
                        }
                    }, (Throwable throwable) -> {//失败回调
                        loadingDialog.dismiss();
                        ApiException4Hrb.exceptionHandler(OnLineWorkScanActNew.this, throwable);
                    });
        }
    }

    /**
     * Builds the pages and type lists from mDataLists, attaches the answer callbacks, installs the
     * adapter at the starting page and sets the buttons for that page. mDataLists must already be
     * filled.
     */
    private void initNetData() {
        initPagerTitle();
        fragments = new ArrayList<>();
        for (int i = 0; i < mDataLists.size(); i++) {
            HomeworkAnswerControllerRespModel model = mDataLists.get(i);
            if (model != null && model.getQuesType() != null) {
                // Types "0" and "1" both become choice pages and are recorded with quesType "1".
                if (model.getQuesType().equals("0") || model.getQuesType().equals("1")) {

                    firstFragment = new OnlineWorkFirstFragment();
                    firstFragment.setModeData(model);
                    fragments.add(firstFragment);

                    OnlineWorkTypeModel.xuanZeBean bean = new OnlineWorkTypeModel.xuanZeBean();
                    bean.setOrder(model.getOrder());
                    bean.setQuesType("1");
                    xuanZeList.add(bean);

                } else if (model.getQuesType().equals("3") || model.getQuesType().equals("4") || model.getQuesType().equals("2") && model.isIfNeedSumbit()) {
                    // The condition above reads as "3" or "4" or ("2" and ifNeedSumbit), because
                    // && binds tighter than ||. For example, type "4" always lands here, while
                    // type "2" lands here only when it needs a submission. Submitted items get the
                    // answer page and the rest get the editable page.
                    if (model.isIfSubmit()) {//如果已经提交了    如果提交的是通知 也载入简答页面

                        OnlineWorkSecFragmentAnswer secFragmentAnswer = new OnlineWorkSecFragmentAnswer();

                        secFragmentAnswer.setModeData(model);

                        fragments.add(secFragmentAnswer);
                    } else {
                        secFragment = new OnlineWorkSecFragment();
                        secFragment.setModeData(model);
                        fragments.add(secFragment);
                    }


                    // Type "2" goes to the notice list with quesType "2"; types "3" and "4" go to
                    // the short-answer list with quesType "3".
                    if (model.getQuesType().equals("2")) {
                        OnlineWorkTypeModel.TongZhiBean bean = new OnlineWorkTypeModel.TongZhiBean();
                        bean.setOrder(model.getOrder());
                        bean.setQuesType("2");
                        tongZhiList.add(bean);
                    } else {
                        OnlineWorkTypeModel.JiannDaBean bean = new OnlineWorkTypeModel.JiannDaBean();
                        bean.setOrder(model.getOrder());
                        bean.setQuesType("3");
                        jiannDaList.add(bean);
                    }

                } else {

                    // Type "5" gets a page only when it has an article. A type "5" without one,
                    // and any type not handled above, adds no page and no list entry.
                    if (model.getQuesType().equals("5") && model.getQuesArticle() != null) {
                        threeFragment = new OnlineWorkThreeFragment();
                        threeFragment.setModeData(model, studentId, taskId);
                        fragments.add(threeFragment);

                        OnlineWorkTypeModel.YueDuBean bean = new OnlineWorkTypeModel.YueDuBean();
                        bean.setOrder(model.getOrder());
                        bean.setQuesType("4");
                        yueDuList.add(bean);
                    } else if (model.getQuesType().equals("2") && model.isIfNeedSumbit() == false) {
                        // Type "2" with no submission needed gets its own page kind and, like the
                        // other type "2" case, a notice entry.
                        OnlineWorkFourFragment fourFragment = new OnlineWorkFourFragment();
                        fourFragment.setModeData(model);
                        fragments.add(fourFragment);

                        OnlineWorkTypeModel.TongZhiBean bean = new OnlineWorkTypeModel.TongZhiBean();
                        bean.setOrder(model.getOrder());
                        bean.setQuesType("2");
                        tongZhiList.add(bean);
                    }


                }
            }

            // The dialog is dismissed on the last pass, whether or not that item produced a page.
            if (i == mDataLists.size() - 1) {
                loadingDialog.dismiss();
            }

            // This runs on every pass, so each OnlineWorkFirstFragment gets the callback in the
            // pass that created it. Later passes set it again on the same object until a new
            // fragment replaces the field.
            if (firstFragment != null) {
                // The choice callback replaces the current multipart map, as the answer-page
                // callback below does.
                firstFragment.setCallBack(new ContactInterface() {

                    @Override
                    public void callBackByWork(OnlineWorkAnswerModel model, LinkedHashMap<String, RequestBody> map, int isEditor) {

                        OnLineWorkScanActNew.this.workAnswerModel = model;
                        OnLineWorkScanActNew.this.isEditor = isEditor;
                        OnLineWorkScanActNew.this.map = map;
                    }
                });
            }

            // Only the editable OnlineWorkSecFragment gets this callback; the answer, reading and
            // notice pages set no answer state here.
            if (secFragment != null) {
                secFragment.setCallBack2(new ContactInterface() {

                    @Override
                    public void callBackByWork(OnlineWorkAnswerModel model, LinkedHashMap<String, RequestBody> map, int isEditor) {

                        OnLineWorkScanActNew.this.workAnswerModel = model;
                        OnLineWorkScanActNew.this.isEditor = isEditor;

                        OnLineWorkScanActNew.this.map = map;
                    }
                });
            }

            // An entry is appended on every pass, including passes that added no page, so
            // typeModel ends with one entry per item of mDataLists.
            OnlineWorkTypeModel onlineWorkTypeModel = new OnlineWorkTypeModel();
            onlineWorkTypeModel.setJiannDaList(jiannDaList);
            onlineWorkTypeModel.setTongZhiList(tongZhiList);
            onlineWorkTypeModel.setXuanZeList(xuanZeList);
            onlineWorkTypeModel.setYueDuList(yueDuList);
            typeModel.add(onlineWorkTypeModel);
        }

        OnLineWorkFragAdapter fragAdapter = new OnLineWorkFragAdapter(getSupportFragmentManager(), fragments);

        // A limit equal to the page count keeps every page's fragment attached, rather than
        // recreated, as the user pages through.
        onlineworkViewPager.setOffscreenPageLimit(fragments.size());
        onlineworkViewPager.setAdapter(fragAdapter);
        onlineworkViewPager.setCurrentItem(currentPos);

        if (fragments != null) {
            if (fragments.size() > 0) {
                // The button state follows the starting index. The first page disables Previous,
                // the last page disables Next, and any other page enables both and shows the
                // orange divider. For example, with 5 pages and a start of 4, the second branch
                // applies.
                if (fragmentSize == 0) {
                    tvLastWork.setEnabled(false);
                    tvNextWork.setEnabled(true);

                    lineBg.setVisibility(View.GONE);
                    tvLastWork.setBackgroundResource(R.color.last_next_grey);
                    tvNextWork.setBackgroundResource(R.color.orange);
                } else if (fragmentSize == fragments.size() - 1) {
                    tvLastWork.setEnabled(true);
                    tvNextWork.setEnabled(false);

                    lineBg.setVisibility(View.GONE);
                    tvLastWork.setBackgroundResource(R.color.orange);
                    tvNextWork.setBackgroundResource(R.color.last_next_grey);
                } else {
                    lineBg.setVisibility(View.VISIBLE);
                    lineBg.setBackgroundResource(R.color.orange);

                    tvNextWork.setBackgroundResource(R.color.orange);
                    tvNextWork.setEnabled(true);

                    tvLastWork.setBackgroundResource(R.color.orange);
                    tvLastWork.setEnabled(true);
                }

                // A lone page of already submitted work overrides the state set above and greys
                // both buttons.
                if (fragments.size() == 1 && mDataLists.get(0).isIfSubmit() == true) {
                    tvLastWork.setEnabled(false);
                    tvNextWork.setEnabled(false);

                    lineBg.setVisibility(View.VISIBLE);
                    lineBg.setBackgroundResource(R.color.last_next_grey);

                    tvLastWork.setBackgroundResource(R.color.last_next_grey);
                    tvNextWork.setBackgroundResource(R.color.last_next_grey);
                }

                // Listeners are attached only when at least one page exists; with none, the
                // buttons get no click handling.
                tvLastWork.setOnClickListener(this);
                tvNextWork.setOnClickListener(this);
            } else {
                lineBg.setBackgroundResource(R.color.last_next_grey);
            }
        }
    }

    @Override
    protected void rightOnClick() {
        // With an unsent answer, the jump waits for answerSubmit(4), which opens the same screen
        // with the same extras once the submission succeeds.
        if (isEditor > 0) {//需要提交  弹出加载中心
            loadingDialog.show();
            //提交答案 并跳转详情页面
            answerSubmit(4);
        } else {
            //没有答案需要提交  直接跳转
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("typeModel", typeModel);
            // pageSize carries the current page index, and mAllDurations carries the seconds
            // counted so far.
            bundle.putInt("pageSize", fragmentSize);
            bundle.putInt("mAllDurations", mAllDurations);
            bundle.putString("title", title);
            bundle.putString("taskId", taskId);
            bundle.putString("studentId", studentId);
            intent.putExtras(bundle);
            intent.setClass(OnLineWorkScanActNew.this, OnlineWorkSpecialAct.class);
            startActivityForResult(intent, ONLINEWORK_SPECIAL_REQUEST);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result Intent is ignored entirely, including the exit check and the page restore.
        if (data != null) {

            Bundle bundle = data.getExtras();
            // An "exit" extra finishes the activity, but the method keeps running into the
            // request-code checks below.
            if (bundle != null && bundle.getString("exit") != null && bundle.getString("exit").equals("exit")) {
                finish();
            }

            // Returning from the header jump with result 1003 restores the page given in
            // "pageNum", default 0.
            if (requestCode == ONLINEWORK_SPECIAL_REQUEST && resultCode == ONLINEWORK_SPECIAL_RESULT) {
                if (bundle != null) {
                    fragmentSize = bundle.getInt("pageNum", 0);
                }

                initViewAgain();
            } else if (requestCode == ONLINEWORK_SPECIAL_REQUEST_EXIT) {
                // The end-of-list request is handled for any result code.
                if (bundle != null) {
                    fragmentSize = bundle.getInt("pageNum", 0);
                }

                // goToNextPager does not move the pager when the index reaches fragments.size(),
                // so decrementing brings fragmentSize back to the page still shown. With a single
                // page, Previous stays disabled because that page is also the first.
                if (fragmentSize == fragments.size()) {
                    fragmentSize--;
                    if (fragments.size() > 1) {
                        tvLastWork.setEnabled(true);
                        tvNextWork.setEnabled(true);
                        lineBg.setVisibility(View.VISIBLE);
                        lineBg.setBackgroundResource(R.color.orange);
                        tvLastWork.setBackgroundResource(R.color.orange);
                        tvNextWork.setBackgroundResource(R.color.orange);
                    } else {
                        tvLastWork.setEnabled(false);
                        tvNextWork.setEnabled(true);
                        lineBg.setVisibility(View.GONE);
                        tvLastWork.setBackgroundResource(R.color.last_next_grey);
                        tvNextWork.setBackgroundResource(R.color.orange);
                    }
                } else {
                    // Any other returned page goes through initViewAgain, which also moves the
                    // pager there.
                    initViewAgain();
                }
            }
        }
    }

    /**
     * Sets the title, the button state for fragmentSize and the pager position without rebuilding
     * any pages. For example, with 4 pages, index 0 gives the first-page state and 4 the
     * past-the-end state. Index 3 falls to the final branch with both buttons enabled, so Next
     * from there reaches the end-of-list path in goToNextPager.
     */
    private void initViewAgain() {
        initPagerTitle();
        if (fragments.size() == 0) {
            tvLastWork.setEnabled(false);
            tvNextWork.setEnabled(false);
            lineBg.setVisibility(View.VISIBLE);
            tvLastWork.setBackgroundResource(R.color.last_next_grey);
            tvNextWork.setBackgroundResource(R.color.last_next_grey);
            lineBg.setBackgroundResource(R.color.last_next_grey);
        } else {
            lineBg.setBackgroundResource(R.color.orange);
            if (fragmentSize == 0) {//当前第一页
                tvLastWork.setEnabled(false);
                tvNextWork.setEnabled(true);

                lineBg.setVisibility(View.GONE);

                tvLastWork.setBackgroundResource(R.color.last_next_grey);
                tvNextWork.setBackgroundResource(R.color.orange);

            } else if (fragmentSize == fragments.size()) {//当前最后一页
                tvLastWork.setEnabled(true);
                tvNextWork.setEnabled(false);

                lineBg.setVisibility(View.GONE);

                tvLastWork.setBackgroundResource(R.color.orange);
                tvNextWork.setBackgroundResource(R.color.last_next_grey);

            } else {                        //当前中间页
                tvLastWork.setEnabled(true);
                tvNextWork.setEnabled(true);

                lineBg.setVisibility(View.VISIBLE);
                lineBg.setBackgroundResource(R.color.orange);
                tvLastWork.setBackgroundResource(R.color.orange);
                tvNextWork.setBackgroundResource(R.color.orange);
            }
        }
        onlineworkViewPager.setCurrentItem(fragmentSize);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_last_work:

                // Both buttons submit a pending answer first and move only after the request
                // succeeds. On failure they stay on the current page with isEditor unchanged, so
                // the next click submits again.
                if (isEditor > 0) {//需要提交  弹出加载中心
                    loadingDialog.show();
                    //提交答案 并跳转上一页
                    answerSubmit(1);
                } else {
                    //没有答案需要提交  直接跳转上一页
                    goToLastPager();
                }

                break;
            case R.id.tv_next_work:
                //跳转下一页
                if (isEditor > 0) {//需要提交  弹出加载中心
                    loadingDialog.show();
                    //提交答案 并跳转下一页
                    answerSubmit(2);
                } else {
                    //没有答案需要提交  直接跳转下一页
                    goToNextPager();
                }
                break;
        }
    }

    /**
     * 跳转作业 提交成功 才做跳转做准备
     * 并设置标题
     */
    private void initPagerTitle() {
        // Does nothing once fragmentSize reaches mDataLists.size(), as happens after Next past the
        // last page. The title is the same in both branches; only the header button differs,
        // hidden for submitted work and labelled for jumping otherwise.
        if (mDataLists != null && fragmentSize < mDataLists.size()) {
            //如果作业已经提交过
            if (mDataLists.get(0).isIfSubmit()) {
                setTitle("作业详情");
                hidebtn_right();
            } else {
                setTitle("作业详情");
                setbtn_rightTxtRes("跳转");//跳转作业
            }
        }
    }

    /**
     * 提交答案
     *
     * @param type 1 跳转上一页 2 跳转下一页 3 退出 4跳转作业
     */
    private void answerSubmit(final int type) {
        //阻止取消
        loadingDialog.setCanceledOnTouchOutside(false);

        // The model comes from the latest fragment callback and is completed here. mDuration is
        // the seconds counted for the current question: for example, the start value 2 plus 15
        // ticks sends 17.
        workAnswerModel.setStudnetId(studentId);
        workAnswerModel.setTaskId(taskId);
        workAnswerModel.setDuration(mDuration);

        // The catch covers only exceptions thrown while building or subscribing to the request;
        // request failures arrive in the error callback instead.
        try {
            yxApi4Hrb.answerSubmitV02(workAnswerModel, map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(model -> {
                        //提交之后 需要把是否可编辑 还原变成0
                        isEditor = 0;
                        //跳转结束 进行跳转
                        loadingDialog.dismiss();

                        // A type outside 1 to 4 stops after the dismissal, with no navigation.
                        if (type == 1) {
                            goToLastPager();
                        } else if (type == 2) {
                            goToNextPager();
                        } else if (type == 3) {
                            finish();
                        } else if (type == 4) {
                            //跳转作业
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("typeModel", typeModel);
                            bundle.putInt("pageSize", fragmentSize);
                            bundle.putInt("mAllDurations", mAllDurations);
                            bundle.putString("title", title);
                            bundle.putString("taskId", taskId);
                            bundle.putString("studentId", studentId);
                            intent.putExtras(bundle);
                            intent.setClass(OnLineWorkScanActNew.this, OnlineWorkSpecialAct.class);
                            startActivityForResult(intent, ONLINEWORK_SPECIAL_REQUEST);
                        }
                    }, (Throwable throwable) -> {//失败回调
                        loadingDialog.dismiss();
                        ApiException4Hrb.exceptionHandler(OnLineWorkScanActNew.this, throwable);
                    });
        } catch (Exception e) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 上一页
     */
    private void goToLastPager() {

        // Unlike goToNextPager, this keeps mDuration and workAnswerModel, so time keeps adding to
        // the same counter after stepping back.
        fragmentSize--;
        if (fragmentSize == 0) {
            tvLastWork.setEnabled(false);
            tvNextWork.setEnabled(true);

            lineBg.setVisibility(View.GONE);
            tvLastWork.setBackgroundResource(R.color.last_next_grey);
            tvNextWork.setBackgroundResource(R.color.orange);
        } else if (fragmentSize > 0) {
            tvLastWork.setEnabled(true);
            tvNextWork.setEnabled(true);

            lineBg.setVisibility(View.VISIBLE);
            lineBg.setBackgroundResource(R.color.orange);
            tvLastWork.setBackgroundResource(R.color.orange);
            tvNextWork.setBackgroundResource(R.color.orange);
        }

        onlineworkViewPager.setCurrentItem(fragmentSize);

        //并设置标题
        initPagerTitle();
    }

    /**
     * 下一页
     */
    private void goToNextPager() {
        // Each forward move restarts the per-question duration at 2 and drops the stored answer.
        mDuration = 2;
        //跳转结束 进行跳转
        loadingDialog.dismiss();
        workAnswerModel = null;

        fragmentSize++;

        //并设置标题
        initPagerTitle();

        // Stepping past the last page cancels the timer, and nothing in this class schedules it
        // again. It then opens OnlineWorkSpecialAct with the end-of-list request code and leaves
        // the pager on the last page.
        if (fragmentSize == fragments.size()) {
            tvNextWork.setEnabled(false);

            //结束计时器
            if (timer != null && task != null) {
                timer.cancel();
                task.cancel();
            }

            //退出跳转
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("typeModel", typeModel);
            bundle.putInt("pageSize", fragmentSize);
            bundle.putInt("mAllDurations", mAllDurations);
            bundle.putString("title", title);
            bundle.putString("taskId", taskId);
            bundle.putString("studentId", studentId);
            intent.putExtras(bundle);
            intent.setClass(OnLineWorkScanActNew.this, OnlineWorkSpecialAct.class);
            startActivityForResult(intent, ONLINEWORK_SPECIAL_REQUEST_EXIT);
        } else {
            onlineworkViewPager.setCurrentItem(fragmentSize);

            tvLastWork.setEnabled(true);
            tvNextWork.setEnabled(true);

            lineBg.setVisibility(View.VISIBLE);
            lineBg.setBackgroundResource(R.color.orange);
            tvLastWork.setBackgroundResource(R.color.orange);
            tvNextWork.setBackgroundResource(R.color.orange);

            // For submitted work, reaching the last page disables Next. Unsubmitted work keeps
            // Next enabled there so it can step past the end.
            if (mDataLists != null && fragmentSize == fragments.size() - 1) {
                //如果作业已经提交过
                if (mDataLists.get(0).isIfSubmit()) {
                    tvLastWork.setEnabled(true);
                    tvNextWork.setEnabled(false);
                    lineBg.setVisibility(View.GONE);

                    tvLastWork.setBackgroundResource(R.color.orange);
                    tvNextWork.setBackgroundResource(R.color.last_next_grey);
                }
            }
        }

    }

    /**
     * The handler is created on the main thread and uses that thread's looper. The counters
     * therefore change only on the main thread, even though the TimerTask runs on the Timer's own
     * thread.
     */
    public Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                mDuration++;
                mAllDurations++;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The listener compares the root view's old and new bottom edges. A rise of the bottom
        // edge by more than keyHeight collapses the navigation bar to height 0, and a drop by more
        // than keyHeight restores it to 85. Changes where either edge is 0 are ignored, and a new
        // listener is added on each onResume.
        activityRootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                       int oldRight, int oldBottom) {
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {

                    layoutParams.height = (int) TextUtils.adapterSize(OnLineWorkScanActNew.this, 0);
                    llLastNext.setLayoutParams(layoutParams);
                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
                    layoutParams.height = (int) TextUtils.adapterSize(OnLineWorkScanActNew.this, 85);
                    llLastNext.setLayoutParams(layoutParams);
                }
            }
        });
    }


    @Override
    protected void backOnClick() {
        exitWork();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isClick = false;
        // Back is always consumed here and routed through exitWork; other keys get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitWork();
            isClick = true;
        } else {
            isClick = super.onKeyDown(keyCode, event);
        }

        return isClick;
    }

    public void exitWork() {

        // Without loaded data, or for submitted work, leaving needs no confirmation.
        if (mDataLists != null && mDataLists.size() != 0) {
            //如果作业已经提交过
            if (mDataLists.get(0).isIfSubmit()) {
                finish();
            } else {
                new CustomDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("是否放弃本次答题?")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirming the exit submits a pending answer first and finishes
                                // only after that succeeds; without one it finishes at once.
                                dialog.dismiss();
                                //需要提交  弹出加载中心
                                if (isEditor > 0) {
                                    loadingDialog.show();
                                    //提交答案 并退出
                                    answerSubmit(3);
                                } else {
                                    //退出
                                    finish();
                                }
                            }
                        })
                        .show();
            }
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        //结束计时器
        if (timer != null && task != null) {
            timer.cancel();
            task.cancel();
        }
        // 清空全部View
        ViewGroup view = (ViewGroup) getWindow().getDecorView();
        view.removeAllViews();
        super.finish();
    }
}
