/*
 * Lets the user narrow a question range through four cascading rows (stage, subject, version,
 * semester), then pick a chapter from a grid, and hands the picks back to the caller. Each row is
 * a horizontal RecyclerView over a list field that is refilled in place. A click in a row records
 * the pick, clears every row below it, sets `lineType1` and calls `netDate`. `netDate` posts the
 * current ids and, on the response, refills all rows, rebuilds the rows below the clicked one and
 * replaces the grid adapter. Ids saved from the last plan seed the first request and highlight
 * matching items until a click clears them. The right button packs every pick into an Intent with
 * result code 1002.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.adapter.CommonRecycleviewAdapter;
import com.rennomex.yunxiao.adapter.RecycleViewHolder;
import com.rennomex.yunxiao.base.BaseNoLineActivity;
import com.rennomex.yunxiao.db.beannew.CreatTifenFfanweiReqModel;
import com.rennomex.yunxiao.db.beannew.CreatTifenFfanweiRespModel;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.NetworkUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述：创建提分计划 范围选择界面
 */
public class CreatTiFenFanWeiAct extends BaseNoLineActivity {

    /**
     * Names and ids of the picked stage, subject, version and semester. A click or the binding of
     * a highlighted item sets them, a click in a higher row nulls the lower ones, and
     * `rightOnClick` reads them.
     */
    private String courseOne;
    private String courseTwo;
    private String courseThree;
    private String courseFour;
    private String courseOneId;
    private String courseTwoId;
    private String courseThreeId;
    private String courseFourId;
    /**
     * Index of the clicked item in each row, with -1 meaning none. `onBindView` highlights the
     * item at this index, and a click resets the indexes of every lower row to -1 because those
     * lists are reloaded.
     */
    private int position1 = -1, position2 = -1, position3 = -1, position4 = -1;
    @Bind(R.id.lin_lin1)
    RecyclerView lin_lin1;
    @Bind(R.id.lin_lin2)
    RecyclerView lin_lin2;
    @Bind(R.id.lin_lin3)
    RecyclerView lin_lin3;
    @Bind(R.id.lin_lin4)
    RecyclerView lin_lin4;
    @Bind(R.id.grid_fanwei)
    GridView gridFanwei;
    @Bind(R.id.lin_null)
    LinearLayout lin_null;
    @Bind(R.id.tv_content)
    TextView tv_content;
    /**
     * Ids saved from the last plan, read once in `initView`. While non-empty they override the id
     * fields in `netDate` and highlight the matching item on bind. A click empties its own row's
     * value and all lower ones. `SpFour` only drives row four's highlight, because the request's
     * book id comes from `SpBookId`.
     */
    String SpOne, SpTwo, SpThree, SpFour, SpBookId;
    /**
     * Chapter chosen in the grid. `netDate` resets it to null, so a chapter from a previous list
     * is never returned.
     */
    String resultzhangjie;
    String resultzhangjieId;
    /**
     * Book id of the semester item picked in row four, returned as the `bookId` extra.
     */
    String bookId;
    /**
     * The adapters keep references to these exact list instances, which is why the response
     * handler clears and refills them instead of replacing them.
     */
    private List<CreatTifenFfanweiRespModel.StageModelLstBean> stageModelLst = new ArrayList<>();
    private List<CreatTifenFfanweiRespModel.SubjectModellLstBean> subjectModellLst = new ArrayList<>();
    private List<CreatTifenFfanweiRespModel.VersionModelLstBean> versionModelLst = new ArrayList<>();
    private List<CreatTifenFfanweiRespModel.SemesterModelLstBean> semesterModelLst = new ArrayList<>();
    CreatTifenFfanweiRespModel creatTifenFfanweiResp = new CreatTifenFfanweiRespModel();
    CreatTifenFfanweiReqModel creatTifenFfanweiReq = new CreatTifenFfanweiReqModel();
    /**
     * Live ids of the four levels. `netDate` uses each one only when the matching saved value is
     * empty. `id4` holds the semester item's book id, not its semester id.
     */
    String id1 = "", id2 = "", id3 = "", id4 = "";

    private CommonRecycleviewAdapter<CreatTifenFfanweiRespModel.StageModelLstBean> mRecyclerAdapter1;
    private CommonRecycleviewAdapter<CreatTifenFfanweiRespModel.SubjectModellLstBean> mRecyclerAdapter2;
    private CommonRecycleviewAdapter<CreatTifenFfanweiRespModel.VersionModelLstBean> mRecyclerAdapter3;
    private CommonRecycleviewAdapter<CreatTifenFfanweiRespModel.SemesterModelLstBean> mRecyclerAdapter4;
    /**
     * 0 before any click, or 1 to 4 for the row clicked last. `netDate` compares it with each row
     * number to decide which rows to rebuild, and it also gates the "no questions" hint.
     */
    private int lineType1 = 0;//最近一次点击的列

    /**
     * Chapter list shared with the grid adapter; each item's choose flag marks the one selection.
     */
    List<CreatTifenFfanweiRespModel.BookContentModelLstBean> zhangjieList = new ArrayList<>();
    ItemListvHolder itemAdaper;
    YxApi4Hrb yxApi4Hrb, yxApi4Hrbyx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creat_ti_fen_fan_wei);
        ButterKnife.bind(this);

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Two service clients are created; `netDate` posts through `yxApi4Hrb`.
        yxApi4Hrb = YxService4Hrb.createYxService4Yw();
        yxApi4Hrbyx = YxService4Hrb.createYxService4Yx();
        // The empty-state panel shows until the first stage click stores false through
        // `putIsFirstPlan`.
        if (Spf4RefreshUtils.isFirstPlan(this)) {
            lin_null.setVisibility(View.VISIBLE);
        } else {
            lin_null.setVisibility(View.GONE);
        }

        //首次进入默认为上次选择的 之后刷新用控件的值
        SpOne = Spf4RefreshUtils.getOne(this);
        SpTwo = Spf4RefreshUtils.getTwo(this);
        SpThree = Spf4RefreshUtils.getThree(this);
        SpFour = Spf4RefreshUtils.getFour(this);
        SpBookId = Spf4RefreshUtils.getBookId(this);
        // The first load passes 0, which is below every row number, so `netDate` creates all four
        // rows.
        if (NetworkUtils.isNetwork(this)) {
            netDate(lineType1);
        } else {
            ToastUtils.show(this, getString(R.string.network_fail));
        }
        setTitle("创建提分计划");
        setbtn_rightTxtRes("确定");
        // Single selection: all choose flags are cleared, then the tapped one is set, its name and
        // id are recorded, and the grid is redrawn.
        gridFanwei.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                resultzhangjie = zhangjieList.get(position).getBookContentName();
                resultzhangjieId = zhangjieList.get(position).getBookContentId();
                for (CreatTifenFfanweiRespModel.BookContentModelLstBean bMB : zhangjieList) {
                    bMB.setChoose(false);
                }
                zhangjieList.get(position).setChoose(true);
                itemAdaper.notifyDataSetChanged();
            }
        });

    }

    //网络请求
    private void netDate(final int lineType) {
        // The grid is emptied and the chapter pick dropped before the request, so nothing stale
        // can be confirmed while the reply is pending.
        if (zhangjieList != null) {
            zhangjieList.clear();
        }
        if (itemAdaper != null) {
            itemAdaper.notifyDataSetChanged();
        }
        resultzhangjie = null;
        resultzhangjieId = null;
        // A new request is built on each call. Each level takes the saved id if it is non-empty,
        // otherwise the live id. Example: after a subject click `SpOne` still holds the saved
        // stage, so the stage comes from `SpOne` and the subject from `id2`.
        creatTifenFfanweiReq = new CreatTifenFfanweiReqModel();
        //首次进入默认为上次选择的 之后刷新用控件的值
        //阶段
        if (!StringUtils.isEmpty(SpOne)) {
            creatTifenFfanweiReq.setStageId(SpOne);
        } else {
            creatTifenFfanweiReq.setStageId(id1);
        }
        //科目
        if (!StringUtils.isEmpty(SpTwo)) {
            creatTifenFfanweiReq.setSubjectId(SpTwo);
        } else {
            creatTifenFfanweiReq.setSubjectId(id2);
        }
        //版本
        if (!StringUtils.isEmpty(SpThree)) {
            creatTifenFfanweiReq.setVersionId(SpThree);
        } else {
            creatTifenFfanweiReq.setVersionId(id3);
        }
        //学期
        if (!StringUtils.isEmpty(SpBookId)) {
            creatTifenFfanweiReq.setBookId(SpBookId);
        } else {
            creatTifenFfanweiReq.setBookId(id4);
        }
        // When the client is null it is only created here, and no request is sent on this call.
        if (yxApi4Hrb == null) {
            yxApi4Hrb = YxService4Hrb.createYxService4Yw();
        } else {
            if (NetworkUtils.isNetwork(getApplication())) {
                yxApi4Hrb.postCreatetifenbaoFanwei(creatTifenFfanweiReq).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(s -> {
                            creatTifenFfanweiResp = s;
                            if (creatTifenFfanweiResp.getStageModelLst() != null && creatTifenFfanweiResp.getStageModelLst().size() > 0) {
                                stageModelLst.clear();
                                stageModelLst.addAll(creatTifenFfanweiResp.getStageModelLst());
                                lin_lin1.setVisibility(View.VISIBLE);
                                // Row n is rebuilt only when `lineType` is below n, that is, for
                                // the rows below the clicked one. Example: a click in row 2 passes
                                // 2, so rows 1 and 2 keep their adapters and are only refreshed,
                                // while rows 3 and 4 get new adapters.
                                if (lineType < 1) {
                                    creatView1();
                                }
                                // `mRecyclerAdapter1` is created by `creatView1` on the first
                                // response; later responses only refresh it.
                                mRecyclerAdapter1.notifyDataSetChanged();
                            } else {
                                lin_lin1.setVisibility(View.GONE);

                            }
                            if (creatTifenFfanweiResp.getSubjectModellLst() != null && creatTifenFfanweiResp.getSubjectModellLst().size() > 0) {
                                subjectModellLst.clear();
                                subjectModellLst.addAll(creatTifenFfanweiResp.getSubjectModellLst());
                                lin_lin2.setVisibility(View.VISIBLE);
                                if (lineType < 2) {
                                    // Old item views are dropped before the new adapter is
                                    // attached.
                                    lin_lin2.removeAllViews();
                                    creatView2();
                                }
                                mRecyclerAdapter2.notifyDataSetChanged();
                            } else {
                                lin_lin2.setVisibility(View.GONE);

                            }
                            if (creatTifenFfanweiResp.getVersionModelLst() != null && creatTifenFfanweiResp.getVersionModelLst().size() > 0) {

                                versionModelLst.clear();
                                versionModelLst.addAll(creatTifenFfanweiResp.getVersionModelLst());
                                lin_lin3.setVisibility(View.VISIBLE);
                                if (lineType < 3) {
                                    lin_lin3.removeAllViews();
                                    creatView3();
                                }
                                mRecyclerAdapter3.notifyDataSetChanged();
                            } else {
                                lin_lin3.setVisibility(View.GONE);

                            }
                            if (creatTifenFfanweiResp.getSemesterModelLst() != null && creatTifenFfanweiResp.getSemesterModelLst().size() > 0) {
                                semesterModelLst.clear();
                                semesterModelLst.addAll(creatTifenFfanweiResp.getSemesterModelLst());
                                lin_lin4.setVisibility(View.VISIBLE);
                                if (lineType < 4) {
                                    lin_lin4.removeAllViews();
                                    creatView4();
                                }
                                mRecyclerAdapter4.notifyDataSetChanged();
                            } else {
                                lin_lin4.setVisibility(View.GONE);
                            }
                            // A new grid adapter is made on each response over the same
                            // `zhangjieList`, whether or not chapters arrived.
                            if (creatTifenFfanweiResp.getBookContentModelLst() != null && creatTifenFfanweiResp.getBookContentModelLst().size() > 0) {
                                lin_null.setVisibility(View.GONE);
                                zhangjieList.clear();
                                zhangjieList.addAll(creatTifenFfanweiResp.getBookContentModelLst());
                                itemAdaper = new ItemListvHolder(this, zhangjieList);
                                gridFanwei.setAdapter(itemAdaper);
                                itemAdaper.notifyDataSetChanged();
                            } else {
                                // This tests the field, not the parameter, so the "no questions"
                                // hint appears only when the last click was in the semester row.
                                if (lineType1 == 4) {
                                    tv_content.setText("暂无试题");
                                    lin_null.setVisibility(View.VISIBLE);
                                }
                                zhangjieList.clear();
                                itemAdaper = new ItemListvHolder(this, zhangjieList);
                                gridFanwei.setAdapter(itemAdaper);
                                itemAdaper.notifyDataSetChanged();
                            }
                        }, throwable -> {
                            // Failures are handed to `ApiException4Hrb.exceptionHandler` with this
                            // activity.
                            ApiException4Hrb.exceptionHandler(this, throwable);
                        });
            } else {
                // Offline: only a toast is shown, and the lists stay as they were.
                ToastUtils.show(getApplicationContext(), getString(R.string.network_fail));
            }

        }

    }

    //创建第一列
    private void creatView1() {
        // Builds row one as a horizontal list whose adapter reads `stageModelLst` directly.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        lin_lin1.setLayoutManager(linearLayoutManager);//创建流
        mRecyclerAdapter1 = new CommonRecycleviewAdapter<CreatTifenFfanweiRespModel.StageModelLstBean>(stageModelLst, getApplicationContext(), R.layout.ke_item_item) {
            @Override
            protected void onBindView(RecycleViewHolder holder, final int position) {
                final TextView textView = (TextView) holder.getView(R.id.tv_subject);
                textView.setTextSize(14);
                textView.setText(stageModelLst.get(position).getStageName());
                // An item is highlighted if it was clicked or matches the saved stage id. Binding
                // it also records it as the current stage, so `id1` is correct even when the user
                // never clicked.
                if (position1 == position || StringUtils.isEquals(stageModelLst.get(position).getStageId(), SpOne)) {

                    courseOne = stageModelLst.get(position).getStageName();
                    courseOneId = stageModelLst.get(position).getStageId();
                    id1 = stageModelLst.get(position).getStageId();
                    creatTifenFfanweiReq.setStageId(id1);
                    creatTifenFfanweiReq.setSubjectId("");
                    creatTifenFfanweiReq.setVersionId("");
                    creatTifenFfanweiReq.setBookId("");
                    textView.setTextColor(mContext.getResources().getColor(R.color.orange));
                    textView.setBackgroundResource(R.drawable.tv_tuoyuan);
                    // Both branches set the same padding, so only colour and background change
                    // with selection.
                    textView.setPadding(70, 14, 70, 14);
                } else {
                    textView.setTextColor(mContext.getResources().getColor(R.color.black));
                    textView.setBackgroundResource(R.drawable.tv_tuoyuan_touming);
                    textView.setPadding(70, 14, 70, 14);
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
                // The width is the measured text plus 140, which is the 70 left and 70 right
                // padding. Example: a name measuring 84px gets a width of 224px.
                params.width = (int) (getTextWidth(stageModelLst.get(position).getStageName(), 14) + 140);
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                textView.setLayoutParams(params);

            }
        };
        lin_lin1.setAdapter(mRecyclerAdapter1);
        mRecyclerAdapter1.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A stage click empties every saved id, so only live picks count from now on. It
                // also marks the plan as no longer first, clears all lower levels and reloads with
                // `lineType` 1.
                SpOne = "";
                SpTwo = "";
                SpThree = "";
                SpFour = "";
                SpBookId = "";
                lin_null.setVisibility(View.GONE);
                Spf4RefreshUtils.putIsFirstPlan(CreatTiFenFanWeiAct.this, false);
                courseOne = stageModelLst.get(position).getStageName();
                courseOneId = stageModelLst.get(position).getStageId();
                courseTwo = null;
                courseTwoId = null;
                courseThree = null;
                courseThreeId = null;
                courseFour = null;
                courseFourId = null;
                bookId = null;
                //阶段
                id1 = stageModelLst.get(position).getStageId();
                id2 = "";
                id3 = "";
                id4 = "";
                position1 = position;
                position2 = -1;
                position3 = -1;
                position4 = -1;
                creatTifenFfanweiReq.setStageId(id1);
                creatTifenFfanweiReq.setSubjectId(id2);
                creatTifenFfanweiReq.setVersionId(id3);
                creatTifenFfanweiReq.setBookId(id4);
                lineType1 = 1;
                netDate(lineType1);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    //创建第二列
    private void creatView2() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        lin_lin2.setLayoutManager(linearLayoutManager);//创建流
        mRecyclerAdapter2 = new CommonRecycleviewAdapter<CreatTifenFfanweiRespModel.SubjectModellLstBean>(subjectModellLst, getApplicationContext(), R.layout.ke_item_item) {
            @Override
            protected void onBindView(RecycleViewHolder holder, final int position) {
                final TextView textView = (TextView) holder.getView(R.id.tv_subject);
                textView.setTextSize(14);
                textView.setText(subjectModellLst.get(position).getSubjectName());
                if (position2 == position || StringUtils.isEquals(subjectModellLst.get(position).getSubjectId(), SpTwo)) {

                    courseTwo = subjectModellLst.get(position).getSubjectName();
                    courseTwoId = subjectModellLst.get(position).getSubjectId();
                    id2 = subjectModellLst.get(position).getSubjectId();
                    creatTifenFfanweiReq.setStageId(id1);
                    creatTifenFfanweiReq.setSubjectId(id2);
                    creatTifenFfanweiReq.setVersionId("");
                    creatTifenFfanweiReq.setBookId("");
                    textView.setTextColor(mContext.getResources().getColor(R.color.orange));
                    textView.setBackgroundResource(R.drawable.tv_tuoyuan);
                    textView.setPadding(70, 14, 70, 14);
                } else {
                    textView.setTextColor(mContext.getResources().getColor(R.color.black));
                    textView.setBackgroundResource(R.drawable.tv_tuoyuan_touming);
                    textView.setPadding(70, 14, 70, 14);
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
                params.width = (int) (getTextWidth(subjectModellLst.get(position).getSubjectName(), 14) + 140);
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                textView.setLayoutParams(params);

            }
        };
        lin_lin2.setAdapter(mRecyclerAdapter2);
        mRecyclerAdapter2.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A subject click keeps `SpOne` and `id1`, empties the saved values below the
                // stage, resets versions and semesters, and reloads with `lineType` 2.
                SpTwo = "";
                SpThree = "";
                SpFour = "";
                SpBookId = "";

                courseTwo = subjectModellLst.get(position).getSubjectName();
                courseTwoId = subjectModellLst.get(position).getSubjectId();
                id2 = subjectModellLst.get(position).getSubjectId();
                id3 = "";
                id4 = "";
                position2 = position;
                position3 = -1;
                position4 = -1;
                creatTifenFfanweiReq.setStageId(id1);
                creatTifenFfanweiReq.setSubjectId(id2);
                creatTifenFfanweiReq.setVersionId(id3);
                creatTifenFfanweiReq.setBookId(id4);
                lineType1 = 2;
                netDate(lineType1);
                // The response arrives later on the main thread, so these resets still run before
                // the reloaded rows bind and re-record any highlight.
                courseThree = null;
                courseFour = null;
                courseThreeId = null;
                courseFourId = null;
                bookId = null;
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    //创建第三列
    private void creatView3() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        lin_lin3.setLayoutManager(linearLayoutManager);//创建流
        mRecyclerAdapter3 = new CommonRecycleviewAdapter<CreatTifenFfanweiRespModel.VersionModelLstBean>(versionModelLst, getApplicationContext(), R.layout.ke_item_item) {
            @Override
            protected void onBindView(RecycleViewHolder holder, final int position) {
                final TextView textView = (TextView) holder.getView(R.id.tv_subject);
                textView.setTextSize(14);
                textView.setText(versionModelLst.get(position).getVersionName());
                if (position3 == position || StringUtils.isEquals(versionModelLst.get(position).getVersionId(), SpThree)) {

                    courseThree = versionModelLst.get(position).getVersionName();
                    courseThreeId = versionModelLst.get(position).getVersionId();
                    id3 = versionModelLst.get(position).getVersionId();
                    creatTifenFfanweiReq.setStageId(id1);
                    creatTifenFfanweiReq.setSubjectId(id2);
                    creatTifenFfanweiReq.setVersionId(id3);
                    creatTifenFfanweiReq.setBookId("");
                    textView.setTextColor(mContext.getResources().getColor(R.color.orange));
                    textView.setBackgroundResource(R.drawable.tv_tuoyuan);
                    textView.setPadding(70, 14, 70, 14);
                } else {
                    textView.setTextColor(mContext.getResources().getColor(R.color.black));
                    textView.setBackgroundResource(R.drawable.tv_tuoyuan_touming);
                    textView.setPadding(70, 14, 70, 14);
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
                params.width = (int) (getTextWidth(versionModelLst.get(position).getVersionName(), 14) + 140);
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                textView.setLayoutParams(params);

            }
        };
        lin_lin3.setAdapter(mRecyclerAdapter3);
        mRecyclerAdapter3.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A version click keeps stage and subject, empties the saved semester and book
                // values, and reloads with `lineType` 3.
                SpThree = "";
                SpFour = "";
                SpBookId = "";
                //版本
                id3 = versionModelLst.get(position).getVersionId();
                courseThree = versionModelLst.get(position).getVersionName();
                courseThreeId = versionModelLst.get(position).getVersionId();
                //学期
                id4 = "";
                position3 = position;
                position4 = -1;
                creatTifenFfanweiReq.setStageId(id1);
                creatTifenFfanweiReq.setSubjectId(id2);
                creatTifenFfanweiReq.setVersionId(id3);
                creatTifenFfanweiReq.setBookId(id4);
                lineType1 = 3;
                netDate(lineType1);
                courseFour = null;
                courseFourId = null;
                bookId = null;
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    //创建第四列
    private void creatView4() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        lin_lin4.setLayoutManager(linearLayoutManager);//创建流
        mRecyclerAdapter4 = new CommonRecycleviewAdapter<CreatTifenFfanweiRespModel.SemesterModelLstBean>(semesterModelLst, getApplicationContext(), R.layout.ke_item_item) {
            @Override
            protected void onBindView(RecycleViewHolder holder, final int position) {
                final TextView textView = (TextView) holder.getView(R.id.tv_subject);
                textView.setTextSize(14);
                textView.setText(semesterModelLst.get(position).getSemesterName());
                if (position4 == position || StringUtils.isEquals(semesterModelLst.get(position).getSemesterId(), SpFour)) {

                    courseFour = semesterModelLst.get(position).getSemesterName();
                    courseFourId = semesterModelLst.get(position).getSemesterId();
                    bookId = semesterModelLst.get(position).getBookId();
                    id4 = semesterModelLst.get(position).getBookId();
                    creatTifenFfanweiReq.setStageId(id1);
                    creatTifenFfanweiReq.setSubjectId(id2);
                    creatTifenFfanweiReq.setVersionId(id3);
                    creatTifenFfanweiReq.setBookId(id4);
                    textView.setTextColor(mContext.getResources().getColor(R.color.orange));
                    textView.setBackgroundResource(R.drawable.tv_tuoyuan);
                    textView.setPadding(70, 14, 70, 14);
                } else {
                    textView.setTextColor(mContext.getResources().getColor(R.color.black));
                    textView.setBackgroundResource(R.drawable.tv_tuoyuan_touming);
                    textView.setPadding(70, 14, 70, 14);
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
                params.width = (int) (getTextWidth(semesterModelLst.get(position).getSemesterName(), 14) + 140);
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                textView.setLayoutParams(params);

            }
        };
        lin_lin4.setAdapter(mRecyclerAdapter4);
        mRecyclerAdapter4.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SpFour = "";
                SpBookId = "";
                // The semester click stores the item's book id in `id4` and `bookId`. With
                // `SpFour` emptied, only `position4` drives the highlight.
                id4 = semesterModelLst.get(position).getBookId();
                courseFourId = semesterModelLst.get(position).getSemesterId();
                bookId = semesterModelLst.get(position).getBookId();
                position4 = position;
                creatTifenFfanweiReq.setStageId(id1);
                creatTifenFfanweiReq.setSubjectId(id2);
                creatTifenFfanweiReq.setVersionId(id3);
                creatTifenFfanweiReq.setBookId(id4);
                lineType1 = 4;
                netDate(lineType1);
                // Set after `netDate`, which is harmless because the reply is delivered later.
                courseFour = semesterModelLst.get(position).getSemesterName();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    //测量文字宽度
    public float getTextWidth(String str, int textSize) {
        // Measures `str` in pixels at `textSize` sp by scaling with `scaledDensity`. Example: 14sp
        // at a scaled density of 3 gives a 42px paint size.
        TextPaint textPaint = new TextPaint();
        float density = this.getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextSize(textSize * density);
        return textPaint.measureText(str);
    }

    @Override
    protected void rightOnClick() {
        //确定键
        if (NetworkUtils.isNetwork(this)) {
            // The result is only sent while a network is available, even though no request is made
            // here.
            Intent intent = new Intent();

            intent.putExtra("resultzhangjie", resultzhangjie);
            String resultcebie1 = "";
            String resultcebie2 = "";
            String resultcebie3 = "";
            String resultcebie4 = "";
            // Builds the path text, where each present name after the first is prefixed with "-".
            // Example: stage "A", subject "B", no version and semester "D" gives "A-B-D".
            if (!StringUtils.isEmpty(courseOne)) {
                resultcebie1 = courseOne;
            }
            if (!StringUtils.isEmpty(courseTwo)) {
                resultcebie2 = "-" + courseTwo;
            }
            if (!StringUtils.isEmpty(courseThree)) {
                resultcebie3 = "-" + courseThree;
            }
            if (!StringUtils.isEmpty(courseFour)) {
                resultcebie4 = "-" + courseFour;
            }
            // These locals shadow the fields with the same values.
            String courseOne = this.courseOne;
            String courseTwo = this.courseTwo;
            String courseThree = this.courseThree;
            String courseFour = this.courseFour;
            String courseOneId = this.courseOneId;
            String courseTwoId = this.courseTwoId;
            String courseThreeId = this.courseThreeId;
            String courseFourId = this.courseFourId;

            intent.putExtra("resultcebie", resultcebie1 + resultcebie2 + resultcebie3 + resultcebie4);
            intent.putExtra("stage", courseOne);
            intent.putExtra("stageId", courseOneId);
            intent.putExtra("subject", courseTwo);
            intent.putExtra("subjectId", courseTwoId);
            intent.putExtra("version", courseThree);
            intent.putExtra("versionId", courseThreeId);
            intent.putExtra("semesterName", courseFour);
            intent.putExtra("semesterId", courseFourId);
            // Any pick not made is passed as a null extra.
            intent.putExtra("bookcontentId", resultzhangjieId);
            intent.putExtra("bookId", bookId);
            // The caller receives code 1002 with these extras, and the screen then closes.
            setResult(1002, intent);
            finish();
        } else {
            ToastUtils.show(this, getString(R.string.network_fail));
        }

    }

    /**
     * Grid adapter for chapters. `getContentView` supplies the item layout and `onInitView` fills
     * one item for a position, keeping the last bound views in fields.
     */
    private class ItemListvHolder extends MyAdapter {
        Context context;
        List<CreatTifenFfanweiRespModel.BookContentModelLstBean> mList;
        RelativeLayout itemLayout;
        TextView tv_creat_kc;
        ImageView img_creat_kc;
        int ppp = -1;

        public ItemListvHolder(Context context, List<CreatTifenFfanweiRespModel.BookContentModelLstBean> list) {
            super(context, list);
            this.context = context;
            this.mList = list;
        }

        @Override
        public int getContentView() {
            return R.layout.create_point_item_kecheng;
        }

        @Override
        public void onInitView(View itemView, final int position) {
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rel_aaa);
            tv_creat_kc = (TextView) itemView.findViewById(R.id.tv_creat_kc);
            img_creat_kc = (ImageView) itemView.findViewById(R.id.img_creat_kc);
            img_creat_kc = (ImageView) itemView.findViewById(R.id.img_creat_kc);
            tv_creat_kc = (TextView) itemView.findViewById(R.id.tv_creat_kc);
            tv_creat_kc.setText(mList.get(position).getBookContentName());
            // The check image follows the item's choose flag, which the grid click handler sets
            // for exactly one item.
            if (mList.get(position).isChoose()) {
                img_creat_kc.setBackgroundResource(R.drawable.gouhong);
            } else {
                img_creat_kc.setBackgroundResource(R.drawable.gouhui);
            }
        }
    }

}
