/*
 * Shows the score-raising plans for the children passed to setData, and switches between three
 * panels according to a status that initFirst fetches from the server. Status 1 shows the paged
 * plan list, status 2 shows a summary of count, finish rate and score loaded by initNums, and any
 * other status or an error shows the empty panel. The list pages through onRefresh, then netData,
 * which appends to mDataList, and isRecyclerLoadMore, which decides whether more pages exist.
 * Tapping an item opens plan details, or a dialog whose score inputScore uploads. A successful
 * upload notifies the OnFinishListener and runs initFirst again, so the panels follow the new
 * status.
 */
package com.rennomex.yunxiao.fragment.tifenbao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennomex.yunxiao.Api.net.apiv3.ResultPageEntity;
import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.activity.CreateScoringPlanAct;
import com.rennomex.yunxiao.activity.ScoringPlanReporXiangqingtAct;
import com.rennomex.yunxiao.base.BaseListFragment;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.model.ChildIdListModel;
import com.rennomex.yunxiao.model.GoingPageModel;
import com.rennomex.yunxiao.model.GoingPageResModel;
import com.rennomex.yunxiao.model.InputScoreReqModel;
import com.rennomex.yunxiao.utils.ScreenUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.CommonDialog;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.rennomex.yunxiao.widget.pull.DividerItemDecoration;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 提分包填写积分界面
 */
public class TiFenBaoLeftFragment extends BaseListFragment<GoingPageResModel> {
    @Bind(R.id.tv_tfb_nums)
    TextView tvTfbNums;
    @Bind(R.id.tv_tfb_per)
    TextView tvTfbPer;
    @Bind(R.id.tv_tfb_rate)
    TextView tvTfbRate;
    @Bind(R.id.tv_tfb_scores)
    TextView tvTfbScores;
    @Bind(R.id.recycler)
    PullRecyclerView recycler;
    @Bind(R.id.stub_view_empty)
    RelativeLayout stubViewEmpty;
    @Bind(R.id.stub_view_old)
    RelativeLayout stubViewOld;
    /**
     * The pattern keeps at most two fraction digits and drops trailing zeros, so 85.5 shows as
     * "85.5", 90.0 as "90" and 0.756 as "0.76".
     */
    private DecimalFormat decimalFormat;
    private LoadingDialog loadingDialog;
    private OnFinishListener mOnFinishListener;
    private Context mContext;
    /**
     * Zero-based page index sent to getGoingPage. A pull-down resets it to 0 and each load-more
     * step adds one.
     */
    private int page = 0;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only when the list panel is the one chosen does becoming visible again reload the list
        // from page 0.
        if (planStatus == 1) {
            if (!hidden) {
                recycler.setRefreshing();
            }
        }
    }

    /**
     * 判断页面跳转
     */
    public interface OnFinishListener {
        /**
         * Called after a score upload succeeds, just before the status is fetched again.
         */
        void OnJump();
    }

    /**
     * Reused by each item click that opens the plan detail screen.
     */
    private Intent intent = null;//跳转
    /**
     * A 12dp absolute text size applied to the trailing "分" of each target score.
     */
    private AbsoluteSizeSpan span;
    /**
     * Holds the last status returned by getPlanFirst. It stays 0 until the first response arrives,
     * so onHiddenChanged does nothing before then.
     */
    private int planStatus = 0;//判断页面跳转
    private YxApi4Hrb ywApi;//接口
    private List<String> mChildIdList;
    private List<String> mChildNameList;
    /**
     * Set while a page request is running; both callbacks in netData clear it, and onRefresh
     * ignores calls while it is set.
     */
    private boolean isRefresh;//是否进行刷新操作
    /**
     * Set while a score upload is running, so a second submit from the dialog does not start
     * another request.
     */
    private boolean isInputScore;//是否在界面正在网络提交分数

    @Override
    protected View initializeView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.act_tifenbao_left, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Copies both lists into new ArrayLists, so later changes by the caller do not reach the
     * requests. Passing null throws from addAll. Until this is called the request models carry
     * null lists.
     */
    public void setData(List<String> mChildIdList, List<String> mChildNameList){
        this.mChildIdList = new ArrayList<>();
        this.mChildNameList = new ArrayList<>();

        this.mChildIdList.addAll(mChildIdList);
        this.mChildNameList.addAll(mChildNameList);
    }


    public void setRefreshData(){
        // If the list panel is showing, only the list reloads. Otherwise the status is fetched
        // again, and that may switch panels.
        if (recycler.getVisibility() == View.VISIBLE) {
            recycler.setRefreshing();
        } else {
            initFirst();
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept as the Activity because it is later cast to Activity for transition animations and
        // for the API error handler.
        mContext = getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The API, the span and the formatter are created before initFirst, because its callback
        // can reach initNums, which formats with decimalFormat.
        ywApi = YxService4Hrb.createYxService4Yw();
        span = new AbsoluteSizeSpan(ScreenUtils.dp2px(mContext, 12));
        decimalFormat = new DecimalFormat("###################.##");
        initFirst();

        // Both pull gestures start disabled; isRecyclerLoadMore turns load-more on once a response
        // shows there are more pages.
        recycler.setLoadMoreRefreshEnable(false);
        recycler.setPullToRefreshEnable(false);
        recycler.addItemDecoration(getItemDecoration());
    }

    @OnClick({R.id.iv_tfb_go_on, R.id.iv_tfb_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The continue case has no break and falls into the again case, so both buttons open
            // CreateScoringPlanAct.
            case R.id.iv_tfb_go_on:
                //跳转
            case R.id.iv_tfb_again:
                Intent intent = new Intent(getContext(), CreateScoringPlanAct.class);
                // The request is started on the host activity, so the result for code 1001 goes to
                // the activity rather than to this fragment.
                getActivity().startActivityForResult(intent, 1001);
                ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                break;
        }
    }

    /**
     * item分割线
     */
    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(mContext, R.drawable.list_divider_transparents);
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tifenbao_left, parent, false);
        return new TiFenBaoReceiveViewHolder(view);
    }

    /**
     * 滚动更新控制 action=1下拉刷新 =2上拉刷新
     */
    @Override
    public void onRefresh(int action) {
        // Returns at once while a page request is running. This stops a second gesture from
        // changing page or clearing the list mid-load.
        if (isRefresh) {
            return;
        }
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        // A pull-down clears the list and restarts at page 0. A pull-up moves to the next page,
        // for example from 0 to 1, and the new items are appended. Any other action reloads the
        // current page and appends it.
        if (action == 1) {
            page = 0;
            mDataList.clear();
        }
        if (action == 2) {
            page++;
        }
        if (!isRefresh) {
            isRefresh = true;
            netData(page); //网络数据重新加载
        }
    }


    /**
     * 网络数据 判断进行页面跳转
     */
    private void initFirst() {
        ChildIdListModel childIdListModel = new ChildIdListModel();
        childIdListModel.setChildIdLst(mChildIdList);
        // The status decides which of the three panels is visible, and is stored before the view
        // check so that onHiddenChanged can still use it.
        ywApi.getPlanFirst(childIdListModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(m -> {
                    planStatus = m.getStatus();
                    // The response can arrive after onDestroyView has unbound the views, leaving
                    // these fields null.
                    if (recycler == null) {
                        return;
                    }
                    switch (planStatus) {
                        case 1://新手提示页
                            stubViewEmpty.setVisibility(View.GONE);
                            stubViewOld.setVisibility(View.GONE);
                            recycler.setVisibility(View.VISIBLE);
                            recycler.setRefreshing();
                            break;
                        case 2://数量和
                            stubViewEmpty.setVisibility(View.GONE);
                            stubViewOld.setVisibility(View.VISIBLE);
                            recycler.setVisibility(View.GONE);
                            initNums();
                            break;
                        case 3://空白跳转页
                        default:
                            stubViewEmpty.setVisibility(View.VISIBLE);
                            stubViewOld.setVisibility(View.GONE);
                            recycler.setVisibility(View.GONE);
                            break;
                    }

                }, throwable -> {
                    if (recycler == null) {
                        return;
                    }
                    stubViewEmpty.setVisibility(View.VISIBLE);
                    stubViewOld.setVisibility(View.GONE);
                    recycler.setVisibility(View.GONE);
                });
    }


    /**
     * 提分包填写分数界面
     */
    private class TiFenBaoReceiveViewHolder extends BaseViewHolder {

        TextView tv_chapter_name;//章节名称
        TextView tv_study_name;//学习名称
        TextView tv_subject_name;//学习科目名称
        TextView tv_finish_rate;//计划内容
        TextView tv_knowledge;//包含知识点
        TextView tv_scores;//目标分数
        TextView tv_days;//剩余天数
        TextView tv_bottom;//进行中
        View view_bottom;

        @Override
        public void onItemClick(View v, int position) {

        }

        public TiFenBaoReceiveViewHolder(View view) {
            super(view);
            view_bottom = view.findViewById(R.id.view_bottom);
            tv_chapter_name = ((TextView) view.findViewById(R.id.tv_item_chapter_name));
            tv_study_name = ((TextView) view.findViewById(R.id.tv_item_study_name));
            tv_subject_name = ((TextView) view.findViewById(R.id.tv_item_subject_name));
            tv_finish_rate = ((TextView) view.findViewById(R.id.tv_item_finish_rate));
            tv_knowledge = ((TextView) view.findViewById(R.id.tv_item_knowledge));
            tv_scores = ((TextView) view.findViewById(R.id.tv_item_scores));
            tv_days = ((TextView) view.findViewById(R.id.tv_item_days));
            tv_bottom = ((TextView) view.findViewById(R.id.tv_item_bottom));

        }

        @Override
        public void onBindViewHolder(int position) {


            // On the last row of the final page the bottom spacer is INVISIBLE, so it keeps its
            // space. On every other row it is GONE and takes no space.
            if (isLast && (position == mDataList.size() - 1)) {
                view_bottom.setVisibility(View.INVISIBLE);
            } else {
                view_bottom.setVisibility(View.GONE);
            }


            tv_chapter_name.setText(StringUtils.nullStrToEmpty(mDataList.get(position).getBookContentName()));
            tv_study_name.setText(StringUtils.nullStrToEmpty("学习人：" + mDataList.get(position).getUserName()));
            tv_subject_name.setText(StringUtils.nullStrToEmpty("学科：" + mDataList.get(position).getSubjectName()));
            tv_finish_rate.setText(StringUtils.nullStrToEmpty(mDataList.get(position).getContent()));
            tv_knowledge.setText(StringUtils.nullStrToEmpty(mDataList.get(position).getKnow()));

            // The unit character is the last one, so the span covers only it. For example a target
            // of 90 becomes "90分" with the span on index 2 to 3, and "分" is drawn at 12dp.
            SpannableString spanString = new SpannableString(StringUtils
                    .nullStrToEmpty(mDataList.get(position).getExpectScore() + "分"));
            spanString.setSpan(span, spanString.length() - 1,
                    spanString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tv_scores.setText(spanString);

            // Running plans show the end date and the remaining days, with the day count in red.
            // Any other status shows only the end date, and the bottom text prompts the user to
            // enter the school test score.
            if (mDataList.get(position).getStatus() == 1) {
                String textStr = "<font color=\"#999999\">" + StringUtils
                        .nullStrToEmpty(mDataList.get(position).getEndDate()) + "，还剩" + "</font>"
                        + "<font color=\"#F52727\">"
                        + mDataList.get(position).getDays() + "</font>"
                        + "<font color=\"#999999\">天" + "</font>";
                tv_days.setText(Html.fromHtml(textStr));
                tv_bottom.setText("进行中");
            } else {
                tv_days.setText(Html.fromHtml(String.valueOf("<font color=\"#999999\">" +
                        StringUtils.nullStrToEmpty(mDataList.get(position).getEndDate()) + "</font>")));
                tv_bottom.setText("计划已终止，请填写在校本章测验分数");
            }

            tv_bottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Running plans open the detail screen with the planId under request code
                        // 1001, on the host activity. Other plans open a score-entry dialog
                        // instead.
                        if (mDataList.get(position).getStatus() == 1) {//判断进行跳转
                            //提分好完成详情
                            intent = new Intent(getContext(), ScoringPlanReporXiangqingtAct.class);
                            intent.putExtra("planId", mDataList.get(position).getPlanId());
                            getActivity().startActivityForResult(intent, 1001);
                            ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                            //上传积分
                        } else {
                            new CommonDialog.Builder(mContext)
                                    .setType(1)
                                    .setGravity(Gravity.CENTER)
                                    .setCancelClick((dialog1, which) -> dialog1.dismiss())
                                    .setOnSubmitClickListener(new CommonDialog.Builder.OnSubmitClickListener() {
                                        @Override
                                        public void OnSubmitClick(CommonDialog dialog, String score) {
                                            // A blank score only shows a toast and leaves the
                                            // dialog open. A non-blank score closes the dialog and
                                            // is parsed as a double for the upload.
                                            if (StringUtils.isBlank(score)) {
                                                ToastUtils.show(mContext, "快填写分数和全国的同学PK吧");
                                                //防止多次点击提交
                                            } else {
                                                dialog.dismiss();
                                                if (!isInputScore) {
                                                    isInputScore = true;
                                                    inputScore(mDataList.get(position).getPlanId(), Double.valueOf(score));
                                                }
                                            }
                                        }
                                    })
                                    .show();
                        }
                    } catch (Exception e) {
                    }
                }
            });

        }
    }

    /**
     * 填写积份数
     *
     * @param planId
     * @param currentScore
     */
    private void inputScore(String planId, double currentScore) {
        // The loading dialog is created on first use and reused for later uploads.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext, getString(R.string.uploading_data));
        }
        loadingDialog.show();

        InputScoreReqModel model = new InputScoreReqModel();
        model.setPlanId(planId);
        model.setCurrentScore(currentScore);
        ywApi.inputScore(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(m -> {
                    // Both outcomes dismiss the dialog and clear isInputScore, so the user can
                    // submit again after a failure.
                    loadingDialog.dismiss();
                    isInputScore = false;
                    // A result of 1 means the upload succeeded, and refetching the status can move
                    // the fragment to another panel. Any other result shows the server's error
                    // message.
                    if (m.getResult() == 1) {
                        ToastUtils.show(mContext, "上传分数成功");
                        mOnFinishListener.OnJump();
                        initFirst();
                    } else {
                        ToastUtils.show(mContext, m.getErrorMsg());
                    }
                }, throwable -> {
                    loadingDialog.dismiss();
                    isInputScore = false;
                    ToastUtils.show(mContext, "上传分数失败");
                });

    }

    /**
     * 提分包新手界面
     */
    private void initNums() {
        ChildIdListModel childIdListModel = new ChildIdListModel();
        childIdListModel.setChildIdLst(mChildIdList);

        ywApi.getPlanData(childIdListModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(m -> {
                    if (tvTfbNums == null) {
                        return;
                    }
                    // Counts up to 99 keep the layout's text size. Counts from 100 to 999 drop to
                    // 40dp, and counts above 999 drop to 35dp, so that for example 1200 is drawn
                    // at 35dp.
                    tvTfbNums.setText(String.valueOf(m.getCount()));

                    if (m.getCount() > 99) {
                        if (m.getCount() > 999) {
                            tvTfbNums.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.dp2px(mContext, 35));
                        } else {
                            tvTfbNums.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.dp2px(mContext, 40));
                        }
                    }
                    tvTfbRate.setText(String.valueOf(decimalFormat.format(m.getFinishRate())));
                    tvTfbScores.setText(String.valueOf(decimalFormat.format(m.getScore())));
                }, throwable -> {
                    // Any exception is ignored here, including one from views that unbind has
                    // already set to null.
                    try {
                        stubViewEmpty.setVisibility(View.VISIBLE);
                        stubViewOld.setVisibility(View.GONE);
                        recycler.setVisibility(View.GONE);
                    } catch (Exception e) {
                    }
                });
    }

    /**
     * Written by isRecyclerLoadMore before each page is delivered, and read by the view holder to
     * decide how the bottom spacer shows on the last row.
     */
    private boolean isLast;

    /**
     * 网络数据
     * 进行中待完成-recycler
     *
     * @param page
     */
    private void netData(int page) {

        GoingPageModel goingPageModel = new GoingPageModel();
        goingPageModel.setChildIdLst(mChildIdList);
        goingPageModel.setChildNameLst(mChildNameList);
        // Asks for pages of 10 items. The doOnNext step runs for each response before the
        // main-thread subscriber, so isLast and the load-more state are already updated when rows
        // rebind.
        ywApi.getGoingPage(goingPageModel, page, 10)
                .subscribeOn(Schedulers.io())
                .doOnNext(this::isRecyclerLoadMore)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    isRefresh = false;
                    // An empty or null page adds nothing, but the adapter is still notified and
                    // the refresh indicator still stops.
                    if (model.getContent() != null && model.getContent().size() > 0) {
                        mDataList.addAll(model.getContent());
                    }
                    mAdapter.notifyDataSetChanged();
                    if (recycler != null) {
                        recycler.onRefreshCompleted();
                    }
                }, e -> {
                    isRefresh = false;
                    if (recycler != null) {
                        recycler.onRefreshCompleted();
                    }
                    // The error handler takes an Activity, which is why mContext holds the
                    // Activity.
                    ApiException4Hrb.exceptionHandler((Activity) mContext, e);
                });

    }

    /**
     * 判断是否已到最后一页，控制上拉加载
     *
     * @param listResult
     */
    private void isRecyclerLoadMore(ResultPageEntity<List<GoingPageResModel>> listResult) {
        // Pages are zero-based, so the last one is totalPages minus 1. With 3 total pages, page 2
        // is last and page 1 leaves load-more on. With 0 total pages, page 0 is already treated as
        // the last.
        if (page >= listResult.getTotalPages() - 1) {
            if (recycler != null) {
                recycler.setLoadMoreRefreshEnable(false);
            }
            isLast = true;
        } else {
            isLast = false;
            if (recycler != null) {
                recycler.setLoadMoreRefreshEnable(true);
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Binds the fields to the root view that the base class builds.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null; the async callbacks above check for this before they
        // touch any view.
        ButterKnife.unbind(this);
    }

    /**
     * Returns this so that it can be chained after construction. The listener is called only after
     * a successful score upload.
     */
    public TiFenBaoLeftFragment setOnFinishListener(OnFinishListener onFinishListener) {
        mOnFinishListener = onFinishListener;
        return this;
    }
}
