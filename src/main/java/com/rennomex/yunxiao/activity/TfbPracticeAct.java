/*
 * Runs a timed, question-by-question practice session for the pkId from the intent. onCreate shows
 * a loading dialog and sets up the pager, then getFinishRate loads current progress and calls
 * getExercise. getExercise turns each fetched question into a new pager fragment and restarts a
 * one-second timer that counts mTime through the handler. A fragment's answer callback reaches
 * exerciseJudge, which submits the answer with the elapsed time, updates the progress views and
 * shows a result dialog; dismissing it fetches another question or opens the result screen.
 * passTask, isFinished, isUpdateAnswer and mTime carry state between these steps.
 */
package com.rennomex.yunxiao.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.adapter.OnLineWorkFragAdapter;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.base.BaseFragment2;
import com.rennomex.yunxiao.fragment.tifenbao.TfbQiTaFragment;
import com.rennomex.yunxiao.fragment.tifenbao.TfbXuanZeFragment;
import com.rennomex.yunxiao.model.ExerciseListResModel;
import com.rennomex.yunxiao.model.FinishRateResModel;
import com.rennomex.yunxiao.model.JudgeExerciseReqModel;
import com.rennomex.yunxiao.model.JudgeExerciseResModel;
import com.rennomex.yunxiao.utils.NetworkUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.CommonDialog;
import com.rennomex.yunxiao.view.CustomBottomDialog;
import com.rennomex.yunxiao.view.CustomViewPager;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.rennomex.yunxiao.view.MyProgressbar;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TfbPracticeAct extends BaseActivity {

    @Bind(R.id.pb_progressbar)
    MyProgressbar pbProgressbar;
    @Bind(R.id.tv_pos)
    TextView tvPos;
    @Bind(R.id.view_process)
    View viewProcess;
    @Bind(R.id.tv_nums)
    TextView tvNums;

    @Bind(R.id.onlinework_viewPager)
    CustomViewPager onlineworkViewPager;
    /**
     * The adapter is built over this same list, so adding a fragment and then calling
     * notifyDataSetChanged is what adds a page to the pager.
     */
    private OnLineWorkFragAdapter fragAdapter;
    private List<BaseFragment2> fragmentList;

    /**
     * Measured pixel width of the progress bar, refreshed before each draw; it is 0 until the bar
     * has been laid out, which puts both progress markers at 0 too.
     */
    private int progressWidth;
    private LoadingDialog loadingDialog;
    /**
     * Incremented once for each question that produces a page, and passed to the pager as the item
     * to show.
     */
    private int currentPos;

    private YxApi4Hrb ywApi4Hrb;
    private String pkId;
    private String planid;
    /**
     * Passed-task count reported by the server; filled by getFinishRate and by each judge reply,
     * and sent back with every submitted answer.
     */
    private int passTask;
    /**
     * Set when the passed count already equals the target at start; it changes which result image
     * is shown and makes every dialog dismissal fetch another question.
     */
    private boolean isFinished;
    private TfbXuanZeFragment xzFragment;
    private TfbQiTaFragment qtFragment;

    /**
     * Message code the timer posts to the handler once per second.
     */
    private final int UPDATE_CODE = 11;     //计时
    private ScheduledThreadPoolExecutor scheduled;
    /**
     * Seconds spent on the current question; reset to 0 whenever a running timer is stopped.
     */
    private int mTime;
    /**
     * True while a submission is in flight or its result dialog is open. It blocks further
     * submissions until the dialog is dismissed, the reply lacks an answered model, or the request
     * fails.
     */
    private boolean isUpdateAnswer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tfb_practice);
        ButterKnife.bind(this);
        // The dialog stays up until getExercise or an error callback dismisses it.
        loadingDialog = new LoadingDialog(this, getString(R.string.loading), R.style.loadingDialogStyle);
        loadingDialog.show();
        ywApi4Hrb = YxService4Hrb.createYxService4Yw();
        fragmentList = new ArrayList<>();
        pkId = getIntent().getStringExtra("pkId");
        planid = getIntent().getStringExtra("planid");
        // The listener returns true so drawing goes ahead; it stays registered, so the width
        // follows later size changes.
        pbProgressbar.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                progressWidth = pbProgressbar.getMeasuredWidth();
                return true;
            }
        });

        setTitle("试题练习");

        fragAdapter = new OnLineWorkFragAdapter(getSupportFragmentManager(), fragmentList);
        onlineworkViewPager.setOffscreenPageLimit(1);
        onlineworkViewPager.setAdapter(fragAdapter);

        // Progress has to arrive before the first question: getFinishRate sets passTask and
        // isFinished, and only its success calls getExercise, so if it fails no question is
        // loaded.
        getFinishRate();

        //使用子模块
        addUseSub();

        //进度变化时更新进度位置和显示
        pbProgressbar.setPositionListener(new MyProgressbar.OnPositionListener() {
            @Override
            public void OnPosition(float posX, int value) {
                // The casts require tvPos to sit in a RelativeLayout and viewProcess in a
                // LinearLayout.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvPos.getLayoutParams();
                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) viewProcess.getLayoutParams();
                // Multiplying before dividing keeps integer precision. A width of 600 and a value
                // of 25 give 600*25/100 = 150 px, used for both the filled view's width and the
                // label's left margin; dividing 25/100 first would give 0.
                params1.width = progressWidth * value / 100;
                params.setMargins(progressWidth * value / 100, 0, 0, 0);
                viewProcess.setLayoutParams(params1);
                tvPos.setLayoutParams(params);
            }
        });
    }

    //记录使用子模块
    private void addUseSub() {
        // The usage record is fire-and-forget: both the reply and any error are ignored, so it
        // never holds up the session.
        ywApi4Hrb.addUseSub(planid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object model) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }


    //获取试题
    private void getExercise() {
        // Needed again for later questions, since the previous load dismissed the dialog.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        ywApi4Hrb.getExerciseList(pkId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ExerciseListResModel>() {
                    @Override
                    public void call(final ExerciseListResModel model) {
                        // A usable reply carries exactly one of the two question kinds; with both
                        // or neither, no page is added and only the dialog is dismissed.
                        ExerciseListResModel.QitaBean qtBean = model.getQita();
                        ExerciseListResModel.XuanzeBean xzBean = model.getXuanze();
                        if (xzBean != null && qtBean == null) {
                            //选择题-判断选择题选择项长度大于1条才算有效试题
                            if (xzBean.getQuesOptions() != null && xzBean.getQuesOptions().size() > 1) {
                                loadingDialog.dismiss();
                                //开启计时
                                stopTimer();
                                scheduled = new ScheduledThreadPoolExecutor(2);
                                scheduled.scheduleAtFixedRate(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The handler was created on the main thread with the
                                        // activity, so mTime is only changed on the main thread,
                                        // never on the executor's threads.
                                        handler.sendEmptyMessage(UPDATE_CODE);
                                    }
                                }, 0, 1000, TimeUnit.MILLISECONDS);

                                currentPos++;
                                xzFragment = new TfbXuanZeFragment();
                                xzFragment.setModeData(xzBean, String.valueOf(model.getTypeName()));
                                fragmentList.add(xzFragment);
                                // model is captured here, so each fragment submits the question id
                                // of the reply that built it.
                                xzFragment.setOnJudgeExerciseListener(new OnJudgeExerciseListener() {
                                    @Override
                                    public void judgeExercise(String answer, boolean result) {
                                        // Without a network, a toast is shown and isUpdateAnswer
                                        // is left as it was; with one, only the first answer is
                                        // sent until the flag is cleared again.
                                        if (NetworkUtils.isNetwork(TfbPracticeAct.this)) {
                                            if (!isUpdateAnswer) {
                                                isUpdateAnswer = true;
                                                exerciseJudge(answer, result, model.getQuestionId());
                                            }
                                        } else {
                                            ToastUtils.show(TfbPracticeAct.this, "亲，您的网络不给力哦");
                                        }
                                    }
                                });
                            } else {
                                getExercise();
                            }
                        } else if (qtBean != null && xzBean == null) {
                            loadingDialog.dismiss();
                            //开启计时
                            stopTimer();
                            scheduled = new ScheduledThreadPoolExecutor(2);
                            scheduled.scheduleAtFixedRate(new Runnable() {
                                @Override
                                public void run() {
                                    handler.sendEmptyMessage(UPDATE_CODE);
                                }
                            }, 0, 1000, TimeUnit.MILLISECONDS);

                            currentPos++;
                            qtFragment = new TfbQiTaFragment();
                            qtFragment.setModeData(qtBean, String.valueOf(model.getTypeName()));
                            fragmentList.add(qtFragment);
                            qtFragment.setOnJudgeExerciseListener(new OnJudgeExerciseListener() {
                                @Override
                                public void judgeExercise(String answer, boolean result) {
                                    if (NetworkUtils.isNetwork(TfbPracticeAct.this)) {
                                        if (!isUpdateAnswer) {
                                            isUpdateAnswer = true;
                                            exerciseJudge(answer, result, model.getQuestionId());
                                        }
                                    } else {
                                        ToastUtils.show(TfbPracticeAct.this, "亲，您的网络不给力哦");
                                    }
                                }
                            });
                        } else {
                            loadingDialog.dismiss();
                        }
                        // Runs after every reply, including skipped or empty ones, before the
                        // pager is moved to currentPos.
                        fragAdapter.notifyDataSetChanged();
                        onlineworkViewPager.setCurrentItem(currentPos);

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure no page is added, and the pager stays where it was.
                        loadingDialog.dismiss();
                    }
                });
    }


    //判定结果
    private void exerciseJudge(String answer, boolean result, String quesId) {
        loadingDialog.show();
        JudgeExerciseReqModel reqModel = new JudgeExerciseReqModel();
        reqModel.setPassTask(passTask);
        reqModel.setAnswer(answer);
        reqModel.setResult(result);
        reqModel.setPkId(pkId);
        reqModel.setQuesId(quesId);
        //做题时长，格式为 分:秒
        if (mTime < 60) {
            // Elapsed time goes out as minutes:seconds with no zero padding: 45 s gives "0:45", 75
            // s gives "1:15" and 65 s gives "1:5".
            reqModel.setTime(String.valueOf("0:" + mTime));
        } else {
            reqModel.setTime(String.valueOf(mTime / 60 + ":" + mTime % 60));
        }

        ywApi4Hrb.judgeExercise(reqModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<JudgeExerciseResModel>() {
                    @Override
                    public void call(final JudgeExerciseResModel m) {
                        loadingDialog.dismiss();
                        // The timer stops only on a successful reply; after a failed submit it
                        // keeps counting for the retry.
                        stopTimer();
                        final JudgeExerciseResModel.AnsweredModelBean model = m.getAnsweredModel();
                        if (model != null) {
                            passTask = model.getPassTask();
                            // Shows passed over total tasks, e.g. 3 and 10 give "3/10".
                            tvNums.setText(String.valueOf(model.getPassTask() + "/" + model.getTask()));
                            // The marker label keeps its old text while the passed count is 0.
                            if (model.getPassTask() > 0) {
                                tvPos.setText(String.valueOf(model.getPassTask()));
                            }
                            pbProgressbar.setCurrentValue((int) model.getRate());

                            int resourceId;
                            // Once the target was already met at start, only passed picks the
                            // image. Otherwise status 1 and 0 pick success and error, and any
                            // other status falls back to passed with the next-question images.
                            if (isFinished) {
                                if (model.getPassed() == 1) {
                                    resourceId = R.drawable.img_tfb_answer_success_next;
                                } else {
                                    resourceId = R.drawable.img_tfb_answer_error_next;
                                }
                            } else {
                                if (model.getStatus() == 1) {
                                    resourceId = R.drawable.img_tfb_answer_success;
                                } else if (model.getStatus() == 0) {
                                    resourceId = R.drawable.img_tfb_answer_error;
                                } else if (model.getPassed() == 1) {
                                    resourceId = R.drawable.img_tfb_answer_success_next;
                                } else {
                                    resourceId = R.drawable.img_tfb_answer_error_next;
                                }
                            }

                            new CommonDialog.Builder(TfbPracticeAct.this)
                                    .setType(2)
                                    .setGravity(Gravity.CENTER)
                                    .setImageResource(resourceId)
                                    .setCancelClick(new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Clearing the flag here, rather than when the reply
                                            // arrives, keeps answers blocked for as long as the
                                            // dialog is open.
                                            isUpdateAnswer = false;
                                            dialog.dismiss();
                                            if (isFinished) {
                                                getExercise();
                                            } else {
                                                //状态为2时继续练习，否则跳转结果界面
                                                if (model.getStatus() == 2) {
                                                    getExercise();
                                                } else {
                                                    Intent intent = new Intent(TfbPracticeAct.this, TfbShiTiResultAct.class);
                                                    intent.putExtra("pkId", pkId);
                                                    intent.putExtra("planid", planid);
                                                    intent.putExtra("knowName", String.valueOf(model.getKnowName()));
                                                    // Status 1 sends isSuccess true and status 0 sends
                                                    // false; any other status besides 2 leaves the extra
                                                    // out.
                                                    if (model.getStatus() == 1) {
                                                        intent.putExtra("isSuccess", true);
                                                    } else if (model.getStatus() == 0) {
                                                        intent.putExtra("isSuccess", false);
                                                    }
                                                    startActivity(intent);
                                                    TfbPracticeAct.this.overridePendingTransition(R.anim.into_left, R.anim.out_left);
                                                    // This screen closes behind the result screen, and
                                                    // its finish override still reports result 1113.
                                                    finish();
                                                }
                                            }
                                        }
                                    })
                                    .show();
                        } else {
                            // Without an answered model no dialog appears, so the flag is cleared
                            // here to let the user submit again.
                            isUpdateAnswer = false;
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loadingDialog.dismiss();
                        // The timer is left running and the flag cleared, so the same question can
                        // be resubmitted.
                        isUpdateAnswer = false;
                        ToastUtils.show(TfbPracticeAct.this, "出问题啦，试题答案暂时无法提交");
                    }
                });
    }

    //获取试题练习完成进度
    private void getFinishRate() {
        ywApi4Hrb.getFinishRate(pkId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FinishRateResModel>() {
                    @Override
                    public void call(FinishRateResModel model) {
                        passTask = model.getPassTask();
                        tvNums.setText(String.valueOf(model.getPassTask() + "/" + model.getMubiao()));
                        // isFinished is set only when at least one task is passed and that count
                        // equals the target, so a target of 0 never marks the session finished.
                        if (model.getPassTask() > 0) {
                            tvPos.setText(String.valueOf(model.getPassTask()));
                            //已达到目标题数
                            if (model.getPassTask() == model.getMubiao()) {
                                isFinished = true;
                            }
                        }
                        pbProgressbar.setCurrentValue((int) model.getRate());
                        getExercise();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loadingDialog.dismiss();
                        ToastUtils.show(TfbPracticeAct.this, "出问题啦，练习进度暂时无法获取");
                    }
                });
    }

    @Override
    protected void backOnClick() {
        // Both the title-bar back button and the hardware back key ask for confirmation instead of
        // leaving at once.
        initBackDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            initBackDialog();
            // Returning true consumes the key, so the default back handling does not also close
            // the activity.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void initBackDialog() {
        new CustomBottomDialog.Builder(this)
                .setType(2)
                .setTitle("您是否退出本次练习")
                .setMind3Click("确定", R.color.text_3478F6, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stopping the timer before finishing keeps its executor from posting
                        // ticks after the activity is gone.
                        stopTimer();
                        finish();
                    }
                })
                .setBottomClick("取消", R.color.gray, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        // Covers exits that skip the confirmation dialog, such as the jump to the result screen.
        stopTimer();
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Every exit path, including the confirmation dialog and the result-screen jump, reports
        // result code 1113 to the caller.
        setResult(1113);
        super.finish();
    }

    // 每秒累计做题时间，提交答案时发送
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only timer ticks count, each one adding a single second to mTime.
            if (msg.what == UPDATE_CODE) {
                mTime++;
            }
        }
    };

    //提交答案回调
    public interface OnJudgeExerciseListener {
        /**
         * answer is the user's answer text and result the correctness the fragment worked out;
         * both are passed unchanged to exerciseJudge.
         */
        void judgeExercise(String answer, boolean result);
    }

    private void stopTimer() {
        if (scheduled != null) {
            // shutdownNow cancels the repeating task; the null check makes repeated calls harmless
            // and leaves mTime untouched when no timer is running.
            scheduled.shutdownNow();
            scheduled = null;
            mTime = 0;
        }
    }
}
