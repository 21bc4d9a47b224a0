/*
 * A screen where the user picks a stage, subject, version and book content from four horizontal
 * chip rows, then picks one item from a two-column list, and returns both choices to the caller.
 * netDateTop posts the current ids and, on the main thread, shows, rebuilds or refreshes each row
 * from the response. Each chip click stores its id, resets the rows below it and queries again.
 * The rows live in the list's header. Their RecyclerView fields are filled only when ListAdapter
 * builds the header, so the response handler depends on that having happened first. rightOnClick
 * joins the chosen names into the result.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.apiv3.ResultPageEntity;
import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.adapter.CommonRecycleviewAdapter;
import com.rennomex.yunxiao.adapter.RecycleViewHolder;
import com.rennomex.yunxiao.base.BaseListActivity;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.db.beannew.CreatTifenFfanweiReqModel;
import com.rennomex.yunxiao.db.beannew.CreatTifenFfanweiRespModel;
import com.rennomex.yunxiao.db.beannew.CreateKcItemModel;
import com.rennomex.yunxiao.model.AnswerandreplyModel;
import com.rennomex.yunxiao.utils.NetworkUtils;
import com.rennomex.yunxiao.utils.ScreenUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.widget.pull.BaseListAdapter;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;
import com.rennomex.yunxiao.widget.pull.layoutmanager.ILayoutManager;
import com.rennomex.yunxiao.widget.pull.layoutmanager.MyStaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CreatPointKechengAct extends BaseListActivity<CreateKcItemModel> {
    /**
     * These four rows are found in the header view, not in the activity layout, and stay null
     * until HeaderViewHolder is built.
     */
    RecyclerView lin_lin1, lin_lin2, lin_lin3, lin_lin4;//学段 科目 版本 教材内容
    /**
     * Index of the highlighted chip in each row. All start at 0, so the first chip of a freshly
     * built row is shown as chosen without any click.
     */
    private int position1, position2, position3, position4;
    private CommonRecycleviewAdapter<CreatTifenFfanweiRespModel.StageModelLstBean> mRecyclerAdapter1;
    private CommonRecycleviewAdapter<CreatTifenFfanweiRespModel.SubjectModellLstBean> mRecyclerAdapter2;
    private CommonRecycleviewAdapter<CreatTifenFfanweiRespModel.VersionModelLstBean> mRecyclerAdapter3;
    private CommonRecycleviewAdapter<CreatTifenFfanweiRespModel.SemesterModelLstBean> mRecyclerAdapter4;
    /**
     * Zero-based page of the item list. onRefresh resets it on action 1 and increments it on
     * action 2.
     */
    private int page = 0;
    @Bind(R.id.recycler)
    PullRecyclerView recycler;

    @Bind(R.id.empty_tv)
    TextView emptyTv;
    String cur;
    /**
     * Text of the list item last tapped in ItemListvHolder, returned as "resultzhangjie".
     */
    String resultzhangjie;
    private YxApi4Hrb yxApi4Hrb;
    /**
     * Chosen ids for stage, subject, version and book content. An empty string means no choice at
     * that level. Binding the highlighted chip also writes its id here.
     */
    String id1 = "", id2 = "", id3 = "", id4 = "";
    /**
     * Latest server response. Each chip adapter reads its row's list from this field on every
     * bind, so replacing it changes what the next bind shows.
     */
    CreatTifenFfanweiRespModel creatTifenFfanweiResp = new CreatTifenFfanweiRespModel();
    /**
     * Request sent by netDateTop. It is rebuilt there from id1 to id3 on every call, so values set
     * on it elsewhere do not carry over to the next request.
     */
    CreatTifenFfanweiReqModel creatTifenFfanweiReq = new CreatTifenFfanweiReqModel();
    /**
     * This is the last clicked row (0 = none, otherwise 1 to 4). netDateTop rebuilds row n only
     * when this value is below n. Rows at or below it keep their adapter and are only notified.
     */
    private int lineType1 = 0;
    /**
     * Display names of the chosen chip in each row, joined by rightOnClick. A null or empty name
     * is left out of the result.
     */
    private String courseOne;
    private String courseTwo;
    private String courseThree;
    private String courseFour;


    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_creat_point_kecheng);
        ButterKnife.bind(this);
    }

    @Override
    protected ILayoutManager getLayoutManager() {
        // Two-column vertical staggered grid. ItemListvHolder mirrors the side margins of odd and
        // even positions to fit these two columns.
        return new MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        // Starts with an empty list, so getDataCount reports 0 until onRefresh fills it.
        mDataList = new ArrayList<CreateKcItemModel>();
        setTitle("创建提分计划");
        setbtn_rightTxtRes("确定");
        yxApi4Hrb = YxService4Hrb.createYxService4Yw();
        // The adapter is set before the refresh listener fires and before netDateTop runs, because
        // both call mAdapter.notifyDataSetChanged.
        mAdapter = new CreatPointKechengAct.ListAdapter();
        recycler.setOnRefreshListener(this);
        recycler.setLayoutManager(getLayoutManager());
        recycler.addItemDecoration(getItemDecoration());
        recycler.setHeaderEnable(true);
        recycler.setAdapter(mAdapter);
        recycler.setPullToRefreshEnable(true);
        recycler.setRefreshing();
        // lineType1 is still 0 here, so the first response builds all four chip rows.
        netDateTop(lineType1);
    }

    @Override
    public void onRefresh(int action) {
        if (mDataList == null) {
            mDataList = new ArrayList<CreateKcItemModel>();
        }
        // Clearing before the reload keeps a refresh from stacking a second copy of the items.
        if (action == 1) {
            page = 0;
            mDataList.clear();
        }
        // Nothing is cleared on action 2, so each load-more appends three more items after the
        // existing ones.
        if (action == 2) {
            page++;
        }

        netListDate(page, 10);
    }

    /**
     * Appends the same three items, "1", "2" and "3", each unselected, then redraws the list and
     * ends the pull-to-refresh state. The page arguments do not change what is added.
     */
    private void netListDate(int page, int pageSize) {
        CreateKcItemModel createKcItemModel0 = new CreateKcItemModel("1", false);
        CreateKcItemModel createKcItemModel1 = new CreateKcItemModel("2", false);
        CreateKcItemModel createKcItemModel2 = new CreateKcItemModel("3", false);

        mDataList.add(createKcItemModel0);
        mDataList.add(createKcItemModel1);
        mDataList.add(createKcItemModel2);
        mAdapter.notifyDataSetChanged();
        recycler.onRefreshCompleted();
    }

    /**
     * 加载更多
     */
    private void isRecyclerLoadMore(ResultPageEntity<List<AnswerandreplyModel>> listResult) {
        if (page > listResult.getTotalPages() - 1) {
            recycler.setLoadMoreRefreshEnable(false);
        } else {
            recycler.setLoadMoreRefreshEnable(true);
        }
    }

    @Override
    protected void rightOnClick() {
        Intent intent = new Intent();
        intent.putExtra("resultzhangjie", resultzhangjie);
        String one;
        String two;
        String three;
        String four;

        // Each non-empty name gets a leading dash. For example, courseOne "A", courseTwo null,
        // courseThree "B" and courseFour "" give "-A-B". With no names at all the path is "".
        if (StringUtils.isEmpty(courseOne)) {
            one = "";
        } else {
            one = "-" + courseOne;
        }
        if (StringUtils.isEmpty(courseTwo)) {
            two = "";
        } else {
            two = "-" + courseTwo;
        }
        if (StringUtils.isEmpty(courseThree)) {
            three = "";
        } else {
            three = "-" + courseThree;
        }
        if (StringUtils.isEmpty(courseFour)) {
            four = "";
        } else {
            four = "-" + courseFour;
        }
        intent.putExtra("resultcebie", one + two + three + four);
        setResult(1002, intent);
        finish();
    }

    /**
     * Holds the header that carries the four chip rows and copies them into the activity fields.
     * It does nothing on click or bind.
     */
    private class HeaderViewHolder extends BaseViewHolder {
        public HeaderViewHolder(View view) {
            super(view);
            lin_lin1 = (RecyclerView) itemView.findViewById(R.id.lin_lin1);
            lin_lin2 = (RecyclerView) itemView.findViewById(R.id.lin_lin2);
            lin_lin3 = (RecyclerView) itemView.findViewById(R.id.lin_lin3);
            lin_lin4 = (RecyclerView) itemView.findViewById(R.id.lin_lin4);
        }

        @Override
        public void onItemClick(View v, int position) {

        }

        @Override
        public void onBindViewHolder(int position) {

        }
    }


    /**
     * Builds row 1 (stage): a horizontal list of chips from the current response. Clicking a chip
     * starts a new query at level 1.
     */
    private void creatView1() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());     //  线性管理器
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        lin_lin1.setLayoutManager(linearLayoutManager);
        // Built on the application context. The chip text is read from creatTifenFfanweiResp at
        // bind time, not from a copy.
        mRecyclerAdapter1 = new CommonRecycleviewAdapter<CreatTifenFfanweiRespModel.StageModelLstBean>(creatTifenFfanweiResp.getStageModelLst(), getApplicationContext(), R.layout.ke_item_item) {
            @Override
            protected void onBindView(final RecycleViewHolder holder, final int position) {
                final TextView textView = (TextView) holder.getView(R.id.tv_subject);
                textView.setTextSize(14);
                textView.setText(creatTifenFfanweiResp.getStageModelLst().get(position).getStageName());
                // Binding the chosen chip records its id and name, so a newly built row reports
                // its first stage as the choice without a click.
                if (position1 == position) {
                    id1 = creatTifenFfanweiResp.getStageModelLst().get(position).getStageId();
                    creatTifenFfanweiReq.setStageId(id1);
                    creatTifenFfanweiReq.setSubjectId("");
                    creatTifenFfanweiReq.setVersionId("");
                    creatTifenFfanweiReq.setStageId("");
                    textView.setTextColor(mContext.getResources().getColor(R.color.orange));
                    textView.setBackgroundResource(R.drawable.tv_tuoyuan);
                    // The same 70 px side padding is set on both branches. getTextWidth plus 140
                    // below makes room for it.
                    textView.setPadding(70, 14, 70, 14);
                    courseOne = creatTifenFfanweiResp.getStageModelLst().get(position).getStageName();
                } else {
                    textView.setTextColor(mContext.getResources().getColor(R.color.black));
                    textView.setBackgroundResource(R.drawable.tv_tuoyuan_touming);
                    textView.setPadding(70, 14, 70, 14);
                }

                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) textView.getLayoutParams(); //取控件textView当前的布局参数
                // Chip width is the measured text width plus 140 px. For example, text measuring
                // 84 px gives a chip 224 px wide.
                linearParams.width = (int) (getTextWidth(creatTifenFfanweiResp.getStageModelLst().get(position).getStageName(), 14) + 140);
                linearParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                textView.setLayoutParams(linearParams);
            }
        };
        lin_lin1.setAdapter(mRecyclerAdapter1);
        mRecyclerAdapter1.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Choosing a stage clears all lower choices and queries again with only the stage
                // id. With 1, rows 2 to 4 are rebuilt from the response.
                id1 = creatTifenFfanweiResp.getStageModelLst().get(position).getStageId();
                id2 = "";
                id3 = "";
                id4 = "";
                position1 = position;
                // Resetting the lower indices to 0 means the rebuilt rows highlight, and therefore
                // choose, their first chip.
                position2 = 0;
                position3 = 0;
                position4 = 0;
                creatTifenFfanweiReq.setStageId(id1);
                creatTifenFfanweiReq.setSubjectId(id2);
                creatTifenFfanweiReq.setVersionId(id3);
                creatTifenFfanweiReq.setBookId(id4);
                lineType1 = 1;
                netDateTop(lineType1);
                // netDateTop only subscribes here. Its main-thread callback cannot run before this
                // handler returns, so these lines always finish first.
                courseTwo = null;
                courseThree = null;
                courseFour = null;
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * Measures text in pixels as drawn at textSize sp. For example, with 14 sp and scaledDensity
     * 3.0 the paint size is 42 px.
     */
    public float getTextWidth(String text, int textSize) {
        TextPaint paint = new TextPaint();
        //获取屏幕的密度
        float scale = this.getResources().getDisplayMetrics().scaledDensity;
        paint.setTextSize(textSize * scale);
        return paint.measureText(text);
    }

    /**
     * Clears the item list, posts the current stage, subject and version ids, and updates the chip
     * rows from the response. lineType is the row just clicked (0 on the first load). Rows below
     * it are rebuilt, and rows at or above it keep their adapter and are only notified.
     */
    private void netDateTop(final int lineType) {
        // The list is emptied whenever the filters change, so items shown for the old choice
        // disappear at once.
        if (mDataList != null) {
            mDataList.clear();
            mAdapter.notifyDataSetChanged();
        }
        // A new request object drops any book id written on the previous one. Only these three ids
        // are sent.
        creatTifenFfanweiReq = new CreatTifenFfanweiReqModel();
        creatTifenFfanweiReq.setStageId(id1);
        creatTifenFfanweiReq.setSubjectId(id2);
        creatTifenFfanweiReq.setVersionId(id3);
        // With no service yet, this call only creates one and sends no request, so nothing on
        // screen changes until netDateTop is called again.
        if (yxApi4Hrb == null) {
            yxApi4Hrb = YxService4Hrb.createYxService4Yw();
        } else {
            // When offline, the request is skipped and only a toast is shown. The item list stays
            // cleared.
            if (NetworkUtils.isNetwork(getApplication())) {
                yxApi4Hrb.postCreatetifenbaoFanwei(creatTifenFfanweiReq)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((s) -> {
                            creatTifenFfanweiResp = s;
                            if (creatTifenFfanweiResp.getStageModelLst() != null && creatTifenFfanweiResp.getStageModelLst().size() > 0) {
                                lin_lin1.setVisibility(View.VISIBLE);
                                // With lineType 0, row 1 is rebuilt. For a click in row 1 or
                                // lower, its adapter is kept and only redrawn so the chosen chip
                                // stays put.
                                if (lineType < 1) {
                                    creatView1();//加载学段
                                }
                                mRecyclerAdapter1.notifyDataSetChanged();
                            } else {
                                lin_lin1.setVisibility(View.GONE);
                            }
                            if (creatTifenFfanweiResp.getSubjectModellLst() != null && creatTifenFfanweiResp.getSubjectModellLst().size() > 0) {
                                lin_lin2.setVisibility(View.VISIBLE);
                                if (lineType < 2) {
                                    // Old child views are removed before a new adapter is attached
                                    // to the same RecyclerView.
                                    lin_lin2.removeAllViews();
                                    creatView2();//加载科目
                                }
                                mRecyclerAdapter2.notifyDataSetChanged();

                            } else {
                                lin_lin2.setVisibility(View.GONE);
                            }
                            if (creatTifenFfanweiResp.getVersionModelLst() != null && creatTifenFfanweiResp.getVersionModelLst().size() > 0) {
                                lin_lin3.setVisibility(View.VISIBLE);
                                if (lineType < 3) {
                                    lin_lin3.removeAllViews();
                                    creatView3();//加载版本
                                }
                                mRecyclerAdapter3.notifyDataSetChanged();
                            } else {
                                lin_lin3.setVisibility(View.GONE);
                            }
                            // Row 4 is shown or hidden by the book content list, while creatView4
                            // fills its chips from the semester list.
                            if (creatTifenFfanweiResp.getBookContentModelLst() != null && creatTifenFfanweiResp.getBookContentModelLst().size() > 0) {
                                lin_lin4.setVisibility(View.VISIBLE);
                                if (lineType < 4) {
                                    lin_lin4.removeAllViews();
                                    creatView4();//加载教材内容
                                }
                                mRecyclerAdapter4.notifyDataSetChanged();

                            } else {
                                lin_lin4.setVisibility(View.GONE);
                            }

                            // After the rows are updated, the list is put back into its refreshing
                            // state.
                            recycler.setRefreshing();
                        }, throwable -> {
                            // Request errors go to the shared handler. The rows keep what they
                            // showed before.
                            ApiException4Hrb.exceptionHandler(this, throwable);
                        });
            } else {
                ToastUtils.show(this.getApplicationContext(), getString(R.string.network_fail));
            }
        }
    }

    /**
     * Builds row 2 (subject) in the same way as row 1. Binding the chosen chip records its id, and
     * a click starts a query at level 2.
     */
    private void creatView2() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());     //  线性管理器
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        lin_lin2.setLayoutManager(linearLayoutManager);
        mRecyclerAdapter2 = new CommonRecycleviewAdapter<CreatTifenFfanweiRespModel.SubjectModellLstBean>(creatTifenFfanweiResp.getSubjectModellLst(), getApplicationContext(), R.layout.ke_item_item) {
            @Override
            protected void onBindView(final RecycleViewHolder holder, final int position) {
                final TextView textView = (TextView) holder.getView(R.id.tv_subject);
                textView.setTextSize(14);
                textView.setText(creatTifenFfanweiResp.getSubjectModellLst().get(position).getSubjectName());
                // Binding the highlighted subject makes it the current subject id, which the next
                // netDateTop request sends.
                if (position2 == position) {
                    id2 = creatTifenFfanweiResp.getSubjectModellLst().get(position).getSubjectId();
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
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) textView.getLayoutParams(); //取控件textView当前的布局参数
                linearParams.width = (int) (getTextWidth(creatTifenFfanweiResp.getSubjectModellLst().get(position).getSubjectName(), 14) + 140);
                linearParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;

                textView.setLayoutParams(linearParams);

            }
        };
        lin_lin2.setAdapter(mRecyclerAdapter2);
        mRecyclerAdapter2.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Keeps the stage, replaces the subject and clears version and book content.
                id2 = creatTifenFfanweiResp.getSubjectModellLst().get(position).getSubjectId();
                id3 = "";
                id4 = "";
                position2 = position;
                position3 = 0;
                position4 = 0;
                creatTifenFfanweiReq.setStageId(id1);
                creatTifenFfanweiReq.setSubjectId(id2);
                creatTifenFfanweiReq.setVersionId(id3);
                creatTifenFfanweiReq.setBookId(id4);
                lineType1 = 2;
                netDateTop(lineType1);
                // The name comes from the response this row was built from, because the new
                // response has not arrived yet.
                courseTwo = creatTifenFfanweiResp.getSubjectModellLst().get(position).getSubjectName();
                courseThree = null;
                courseFour = null;

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * Builds row 3 (version) in the same way. A click keeps stage and subject and clears only book
     * content.
     */
    private void creatView3() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());     //  线性管理器
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        lin_lin3.setLayoutManager(linearLayoutManager);
        mRecyclerAdapter3 = new CommonRecycleviewAdapter<CreatTifenFfanweiRespModel.VersionModelLstBean>(creatTifenFfanweiResp.getVersionModelLst(), getApplicationContext(), R.layout.ke_item_item) {
            @Override
            protected void onBindView(final RecycleViewHolder holder, final int position) {
                final TextView textView = (TextView) holder.getView(R.id.tv_subject);
                textView.setTextSize(14);
                textView.setText(creatTifenFfanweiResp.getVersionModelLst().get(position).getVersionName());
                if (position3 == position) {
                    id3 = creatTifenFfanweiResp.getVersionModelLst().get(position).getVersionId();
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
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) textView.getLayoutParams(); //取控件textView当前的布局参数
                linearParams.width = (int) (getTextWidth(creatTifenFfanweiResp.getVersionModelLst().get(position).getVersionName(), 14) + 140);
                linearParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                textView.setLayoutParams(linearParams);
            }
        };
        lin_lin3.setAdapter(mRecyclerAdapter3);
        mRecyclerAdapter3.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Index 0 for row 4 makes its first chip the default after the rebuild.
                id3 = creatTifenFfanweiResp.getVersionModelLst().get(position).getVersionId();
                id4 = "";
                position3 = position;
                position4 = 0;
                creatTifenFfanweiReq.setStageId(id1);
                creatTifenFfanweiReq.setSubjectId(id2);
                creatTifenFfanweiReq.setVersionId(id3);
                creatTifenFfanweiReq.setBookId(id4);
                lineType1 = 3;
                netDateTop(lineType1);
                // As in row 2, the name is read before the new response replaces
                // creatTifenFfanweiResp.
                courseThree = creatTifenFfanweiResp.getVersionModelLst().get(position).getVersionName();
                courseFour = null;

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * Builds row 4 from the semester list. A click at level 4 refreshes all rows without
     * rebuilding any of them.
     */
    private void creatView4() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());     //  线性管理器
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        lin_lin4.setLayoutManager(linearLayoutManager);
        mRecyclerAdapter4 = new CommonRecycleviewAdapter<CreatTifenFfanweiRespModel.SemesterModelLstBean>(creatTifenFfanweiResp.getSemesterModelLst(), getApplicationContext(), R.layout.ke_item_item) {
            @Override
            protected void onBindView(final RecycleViewHolder holder, final int position) {
                final TextView textView = (TextView) holder.getView(R.id.tv_subject);
                textView.setTextSize(14);
                textView.setText(creatTifenFfanweiResp.getSemesterModelLst().get(position).getSemesterName());
                // The id recorded here is put only on the current request object, and netDateTop
                // builds a new one without it.
                if (position4 == position) {
                    id4 = creatTifenFfanweiResp.getSemesterModelLst().get(position).getSemesterId();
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

                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) textView.getLayoutParams(); //取控件textView当前的布局参数
                linearParams.width = (int) (getTextWidth(creatTifenFfanweiResp.getSemesterModelLst().get(position).getSemesterName(), 14) + 140);
                linearParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                textView.setLayoutParams(linearParams);
            }
        };
        lin_lin4.setAdapter(mRecyclerAdapter4);
        mRecyclerAdapter4.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clicking in the last row resets nothing below it, because no row follows.
                id4 = creatTifenFfanweiResp.getSemesterModelLst().get(position).getSemesterId();
                position4 = position;
                creatTifenFfanweiReq.setStageId(id1);
                creatTifenFfanweiReq.setSubjectId(id2);
                creatTifenFfanweiReq.setVersionId(id3);
                creatTifenFfanweiReq.setBookId(id4);
                lineType1 = 4;
                netDateTop(lineType1);
                courseFour = creatTifenFfanweiResp.getSemesterModelLst().get(position).getSemesterName();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * One cell of the two-column list: a label and a check icon. Adapter position 0 is the header,
     * so data index is position minus one.
     */
    private class ItemListvHolder extends BaseViewHolder {

        ImageView img_creat_kc;
        TextView tv_creat_kc;
        int ppp = -1;
        RelativeLayout itemLayout;

        public ItemListvHolder(View itemView) {
            super(itemView);
            img_creat_kc = (ImageView) itemView.findViewById(R.id.img_creat_kc);
            tv_creat_kc = (TextView) itemView.findViewById(R.id.tv_creat_kc);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rel_aaa);
        }

        @Override
        public void onItemClick(View v, int position) {
            // Single choice: every item is unmarked and only the tapped one is marked, so exactly
            // one check shows afterwards.
            resultzhangjie = mDataList.get(position - 1).getItem();
            for (CreateKcItemModel createKcItemModel : mDataList) {
                createKcItemModel.setIschoose(false);
            }
            mDataList.get(position - 1).setIschoose(true);
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(int position) {
            // Each cell takes half of the screen width less 100 px. For example, a 1080 px screen
            // gives (1080 - 100) / 2 = 490 px.
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) itemLayout.getLayoutParams();
            linearParams.width = (ScreenUtils.getScreenWidth(getApplicationContext()) - 100) / 2;
            // Position 0 is the header and keeps its margins. Odd and even positions get mirrored
            // side margins, and only positions 1 and 2 (the first pair) get a 40 px top margin.
            if (position == 0) {
            } else if (position % 2 == 0) {
                if (position == 2) {
                    linearParams.setMargins(18, 40, 32, 40);
                } else {
                    linearParams.setMargins(18, 0, 32, 40);
                }
            } else if (position % 2 == 1) {
                if (position == 1) {
                    linearParams.setMargins(32, 40, 18, 40);
                } else {
                    linearParams.setMargins(32, 0, 18, 40);
                }
            }
            itemLayout.setLayoutParams(linearParams);
            // Position 1 shows mDataList[0]. The header offset is why every index here is position
            // - 1.
            tv_creat_kc.setText(mDataList.get(position - 1).getItem());
            // The red check marks the chosen item and the grey check marks all others.
            if (mDataList.get(position - 1).isIschoose()) {
                img_creat_kc.setBackgroundResource(R.drawable.gouhong);
            } else {
                img_creat_kc.setBackgroundResource(R.drawable.gouhui);
            }
        }
    }

    /**
     * Adapter for the header and item cells. BaseListAdapter calls onCreateHeaderViewHolder for
     * the header and onCreateNormalViewHolder for the item cells.
     */
    public class ListAdapter extends BaseListAdapter {

        @Override
        protected BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
            // Cells are inflated with the parent but not attached, so the grid's layout params
            // apply.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.create_point_item_kecheng, parent, false);
            return new ItemListvHolder(v);
        }


        @Override
        protected int getDataCount() {
            // A null list counts as empty, so the adapter can be asked before setUpData creates
            // the list.
            return mDataList != null ? mDataList.size() : 0;
        }

        @Override
        protected BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            // Inflating the header is what fills lin_lin1 to lin_lin4 through HeaderViewHolder.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.createkechengheader, parent, false);
            return new CreatPointKechengAct.HeaderViewHolder(view);
        }
    }
}
