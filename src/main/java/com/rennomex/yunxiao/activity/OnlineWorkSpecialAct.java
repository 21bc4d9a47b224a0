/*
 * Takes one OnlineWorkTypeModel holding four question lists and shows a section for each nonempty
 * list. It then fetches the student's saved answers, which are handed to all four grid adapters.
 * The first answer's isIfSubmit flag hides the submit button. A tap turns the question's order
 * into a page index by counting the listed questions with a smaller order. Submitting posts
 * taskId, studentId and the elapsed seconds through upStatusV02, while back returns the page the
 * screen was opened with.
 */
package com.rennomex.yunxiao.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.adapter.OnlineWorkGridItem1Adapter;
import com.rennomex.yunxiao.adapter.OnlineWorkGridItem2Adapter;
import com.rennomex.yunxiao.adapter.OnlineWorkGridItem3Adapter;
import com.rennomex.yunxiao.adapter.OnlineWorkGridItem4Adapter;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.model.HomeworkAnswerControllerRespModel;
import com.rennomex.yunxiao.model.OnlineWorkNumModel;
import com.rennomex.yunxiao.model.OnlineWorkTypeModel;
import com.rennomex.yunxiao.model.WorkUpStatusModel;
import com.rennomex.yunxiao.utils.CustomDialog;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.GrapeGridview;
import com.rennomex.yunxiao.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 答题卡: the questions of one homework by kind (the "typeModel" OnLineWorkScanActNew sends), a
 * blue number for each answered one. A tapped number returns result 1003 with its page as
 * "pageNum"; back returns the page it came from ("pageSize"). 提交作业 hands the whole work in
 * with the time spent ("mAllDurations") and returns "exit", which closes the answering screen.
 */
public class OnlineWorkSpecialAct extends BaseActivity {

    /**
     * Differs from RESULT_OK, used by submit, and RESULT_CANCELED, used by back, so each of the
     * three outcomes has its own code.
     */
    private static final int ONLINEWORK_SPECIAL_RESULT = 1003;
    private GrapeGridview gvXuanZe;
    private GrapeGridview gvTongZhi;
    private GrapeGridview gvJiannDa;
    private GrapeGridview gvYueDu;
    private TextView tvSubmit;
    private OnlineWorkTypeModel typeModel;
    /**
     * Refilled in place on each fetch, so it stays the same list object the grid adapters were
     * given.
     */
    private List<HomeworkAnswerControllerRespModel> mDataLists = new ArrayList<>();
    private YxApi4Hrb yxApi4Hrb;
    private LoadingDialog loadingDialog;
    /**
     * The page index the answering screen was on when it opened this one; back returns it
     * unchanged.
     */
    private int pageSize;
    /**
     * Elapsed answering time in seconds. It is shown as mm:ss and sent unchanged with the
     * submission.
     */
    private int mAllDurations;
    private String taskId;
    private String studentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_work_special);
        hidebtn_right();
        Bundle bundle = getIntent().getExtras();
        // The cast is unchecked. A bundle without "typeModel" gives null here, and an empty model
        // is used below.
        ArrayList<OnlineWorkTypeModel> typeModels = (ArrayList<OnlineWorkTypeModel>) bundle.getSerializable("typeModel");
        // Every entry holds the same four lists, so the first one describes the whole work.
        typeModel = typeModels != null && typeModels.size() > 0 ? typeModels.get(0) : new OnlineWorkTypeModel();
        // Missing ints default to 0, so no "pageSize" returns page 0 and no duration shows
        // "00:00".
        pageSize = bundle.getInt("pageSize", 0);
        mAllDurations = bundle.getInt("mAllDurations", 0);
        taskId = bundle.getString("taskId");
        studentId = bundle.getString("studentId");
        setTitle(bundle.getString("title"));

        gvXuanZe = (GrapeGridview) findViewById(R.id.gv_special_xuanze);
        gvTongZhi = (GrapeGridview) findViewById(R.id.gv_special_tongzhi);
        gvJiannDa = (GrapeGridview) findViewById(R.id.gv_special_jianda);
        gvYueDu = (GrapeGridview) findViewById(R.id.gv_special_yuedu);
        tvSubmit = (TextView) findViewById(R.id.tv_special_submit);
        TextView tvTime = (TextView) findViewById(R.id.tv_special_time);
        // Seconds as mm:ss, e.g. 75 gives "01:15".
        tvTime.setText("已用时 " + String.format("%02d:%02d", mAllDurations / 60, mAllDurations % 60));
        // A section is hidden when its list is null or empty, so a work with one kind of question
        // shows a single section.
        findViewById(R.id.ll_special_xuanze).setVisibility(size(typeModel.getXuanZeList()) > 0 ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_special_tongzhi).setVisibility(size(typeModel.getTongZhiList()) > 0 ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_special_jianda).setVisibility(size(typeModel.getJiannDaList()) > 0 ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_special_yuedu).setVisibility(size(typeModel.getYueDuList()) > 0 ? View.VISIBLE : View.GONE);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmSubmit();
            }
        });
        // Both the service and the loading dialog must exist before netData, which uses them.
        yxApi4Hrb = YxService4Hrb.createYxService4Yw();
        loadingDialog = new LoadingDialog(this, getString(R.string.loading));
        netData();
    }

    /**
     * Treats a null list as empty, so the visibility checks need no separate null test.
     */
    private int size(List<?> list) {
        return list == null ? 0 : list.size();
    }

    /**
     * The answers as saved so far tell which numbers are done.
     */
    private void netData() {
        // The dialog is shown before the request and dismissed on both the success and the error
        // path.
        loadingDialog.show();
        yxApi4Hrb.getOnlineWorkAnswerListV02(taskId, studentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    loadingDialog.dismiss();
                    mDataLists.clear();
                    // A null reply leaves an empty answer list, which keeps the submit button
                    // visible.
                    if (list != null) {
                        mDataLists.addAll(list);
                    }
                    // The grids are built only after the answers arrive; on error they get no
                    // adapter.
                    initGrids();
                }, throwable -> {
                    loadingDialog.dismiss();
                    ApiException4Hrb.exceptionHandler(this, throwable);
                });
    }

    private void initGrids() {
        // Handed-in work can only be looked at.
        tvSubmit.setVisibility(mDataLists.size() > 0 && mDataLists.get(0).isIfSubmit() ? View.GONE : View.VISIBLE);
        gvXuanZe.setAdapter(new OnlineWorkGridItem1Adapter(this, typeModel.getXuanZeList(), mDataLists));
        gvTongZhi.setAdapter(new OnlineWorkGridItem2Adapter(this, typeModel.getTongZhiList(), mDataLists));
        gvJiannDa.setAdapter(new OnlineWorkGridItem3Adapter(this, typeModel.getJiannDaList(), mDataLists));
        // The reading list holds YueDuBean items, so each one is turned into an OnlineWorkNumModel
        // for OnlineWorkGridItem4Adapter, with its order copied to both order and myOrder.
        ArrayList<OnlineWorkNumModel> yueDuNums = new ArrayList<>();
        if (typeModel.getYueDuList() != null) {
            for (OnlineWorkTypeModel.YueDuBean bean : typeModel.getYueDuList()) {
                OnlineWorkNumModel num = new OnlineWorkNumModel();
                num.setOrder(bean.getOrder());
                num.setMyOrder(bean.getOrder());
                yueDuNums.add(num);
            }
        }
        gvYueDu.setAdapter(new OnlineWorkGridItem4Adapter(this, yueDuNums, mDataLists));
        // Each listener keeps the list its grid was built from, so a grid position maps back to
        // the same question.
        gvXuanZe.setOnItemClickListener(goToPageOf(typeModel.getXuanZeList()));
        gvTongZhi.setOnItemClickListener(goToPageOf(typeModel.getTongZhiList()));
        gvJiannDa.setOnItemClickListener(goToPageOf(typeModel.getJiannDaList()));
        gvYueDu.setOnItemClickListener(goToPageOf(typeModel.getYueDuList()));
    }

    /**
     * A tap on a question of the list goes to its page.
     */
    private AdapterView.OnItemClickListener goToPageOf(final List<? extends OnlineWorkTypeModel.OrderBean> list) {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For the reading grid, yueDuNums was built one to one from getYueDuList, so its
                // positions match that list as well.
                goToPage(list.get(position).getOrder());
            }
        };
    }

    /**
     * Each question of the four lists has a page of its own, in the order of the questions, so a
     * question's page is the number of listed questions before it.
     */
    private void goToPage(int order) {
        // For example, with orders [1, 2], [3], [] and [4, 5], tapping order 4 counts 2 + 1 + 0 +
        // 0, so the page is 3, the fourth page. Two questions with the same order would get the
        // same page.
        int page = 0;
        page += countBefore(typeModel.getXuanZeList(), order);
        page += countBefore(typeModel.getTongZhiList(), order);
        page += countBefore(typeModel.getJiannDaList(), order);
        page += countBefore(typeModel.getYueDuList(), order);
        Intent intent = new Intent();
        intent.putExtra("pageNum", page);
        // The custom result code marks a page pick, as opposed to a submission or a plain back.
        setResult(ONLINEWORK_SPECIAL_RESULT, intent);
        finish();
    }

    private int countBefore(List<? extends OnlineWorkTypeModel.OrderBean> list, int order) {
        int count = 0;
        if (list != null) {
            for (OnlineWorkTypeModel.OrderBean bean : list) {
                // Strict less-than leaves out the question itself, which makes the page index
                // zero-based.
                if (bean.getOrder() < order) {
                    count++;
                }
            }
        }
        return count;
    }

    private void confirmSubmit() {
        // Submitting must be confirmed first; 取消 only closes the dialog.
        new CustomDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确定提交本次作业吗?")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is closed before the request starts, so only the loading
                        // dialog is on screen while it runs.
                        dialog.dismiss();
                        submit();
                    }
                })
                .show();
    }

    /**
     * 提交作业
     */
    private void submit() {
        WorkUpStatusModel model = new WorkUpStatusModel();
        model.setTaskId(taskId);
        model.setStudentId(studentId);
        // The duration is the seconds value received in the extras; this screen does not change
        // it.
        model.setDuration(mAllDurations);
        loadingDialog.show();
        yxApi4Hrb.upStatusV02(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(m -> {
                    loadingDialog.dismiss();
                    ToastUtils.show(this, "提交成功");
                    Intent intent = new Intent();
                    // RESULT_OK together with the "exit" extra is what this screen returns for a
                    // finished submission.
                    intent.putExtra("exit", "exit");
                    setResult(RESULT_OK, intent);
                    finish();
                }, throwable -> {
                    // On failure no result is set and the screen stays open, so the user can
                    // submit again.
                    loadingDialog.dismiss();
                    ApiException4Hrb.exceptionHandler(this, throwable);
                });
    }

    /**
     * Leaving without a pick keeps the page the answering screen was on.
     */
    private void back() {
        Intent intent = new Intent();
        // Uses the same "pageNum" key as a pick, so one key carries the page for both results.
        intent.putExtra("pageNum", pageSize);
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    @Override
    protected void backOnClick() {
        // The title bar's back and the hardware back key both end in back(), so both return the
        // same result.
        back();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true without calling super handles the back key here instead of through the
        // default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
