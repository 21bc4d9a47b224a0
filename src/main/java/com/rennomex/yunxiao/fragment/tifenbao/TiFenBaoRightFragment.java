/*
 * Shows a paged list of plan records for the children passed to setData. A refresh reaches
 * onRefresh, which resets or advances the page counter and, when no request is in flight, calls
 * netData. netData fetches ten records per page, lets isRecyclerLoadMore decide whether more pages
 * exist, appends the records to the shared mDataList and redraws. The view holder renders each
 * record from mDataList and opens a report screen when its footer is tapped. setData must run
 * before the first request, because the request model and the report launch both read the child
 * lists.
 */
package com.rennomex.yunxiao.fragment.tifenbao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.apiv3.ResultPageEntity;
import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.activity.ScoringPlanReportAct;
import com.rennomex.yunxiao.base.BaseListFragment;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.model.EndPageResModel;
import com.rennomex.yunxiao.model.GoingPageModel;
import com.rennomex.yunxiao.utils.ScreenUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.widget.pull.DividerItemDecoration;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TiFenBaoRightFragment extends BaseListFragment<EndPageResModel> {

    /**
     * Both bound views are set by the generated binder and set back to null by its unbind in
     * onDestroyView, which is why later callbacks check recycler for null.
     */
    @Bind(R.id.recycler)
    PullRecyclerView recycler;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;

    private Context mContext;
    private AbsoluteSizeSpan span;
    private Intent intent = null;
    private DecimalFormat decimalFormat;
    private List<String> mChildIdList;
    private List<String> mChildNameList;
    /**
     * isRefresh is true while a request is in flight and blocks another one. isLast is true once
     * the current page is the final one, and it drives the spacer under the last row.
     */
    private boolean isRefresh, isLast;
    private YxApi4Hrb ywApi;
    private int page = 0;


    @Override
    protected View initializeView(LayoutInflater inflater,
                                  ViewGroup container, Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.act_tifenbao_right, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Coming back into view starts a new refresh of the list.
        if (!hidden) {
            recycler.setRefreshing();
        }
    }

    /**
     * Copies both lists into new ArrayLists, so later changes by the caller do not reach this
     * fragment and the copies can be passed as Serializable extras. A null argument throws from
     * addAll.
     */
    public void setData(List<String> childIdList,
                        List<String> childNameList) {
        mChildIdList = new ArrayList<>();
        mChildNameList = new ArrayList<>();
        mChildIdList.addAll(childIdList);
        mChildNameList.addAll(childNameList);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity is kept as the context; it is cast to Activity for error handling and
        // screen transitions.
        mContext = getActivity();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Text size for the unit suffixes in the score cells: 12dp converted to pixels.
        span = new AbsoluteSizeSpan(ScreenUtils.dp2px(mContext, 12));
        // Prints at most two decimals and drops trailing zeros, e.g. 85.456 becomes 85.46 and 90.0
        // becomes 90.
        decimalFormat = new DecimalFormat("###################.##");
        ywApi = YxService4Hrb.createYxService4Yw();
        // Load-more and pull-to-refresh start disabled; isRecyclerLoadMore enables load-more once
        // a result shows that further pages exist.
        recycler.setLoadMoreRefreshEnable(false);
        recycler.setPullToRefreshEnable(false);
        recycler.addItemDecoration(getItemDecoration());
        recycler.setRefreshing();
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(mContext, R.drawable.list_divider_transparents);
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tifenbao_right, parent, false);
        return new TiFenBaoReceiveViewHolder(view);
    }

    @Override
    public void onRefresh(int action) {
        // The list is created lazily because netData appends to it and the adapter reads it.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }

        // 1: refresh from the first page, 2: load the next page
        if (action == 1) {
            page = 0;
            mDataList.clear();
        }
        // The page only advances when no request is running, so repeated load-more triggers during
        // a fetch do not skip pages.
        if (action == 2 && !isRefresh) {
            page++;
        }
        // A call made while a request is running does nothing beyond the reset above.
        if (!isRefresh) {
            isRefresh = true;
            netData(page);
        }
    }

    /**
     * The page argument stays fixed for this request, while the field may change in the meantime;
     * the error path compares the two.
     */
    private void netData(final int page) {
        GoingPageModel model = new GoingPageModel();
        model.setChildIdLst(mChildIdList);
        model.setChildNameLst(mChildNameList);

        // Requests ten records per page on the io scheduler. isRecyclerLoadMore runs on each
        // result before it is delivered on the main thread, so isLast is set before the rows are
        // rebound.
        ywApi.getEndPage(model, page, 10)
                .subscribeOn(Schedulers.io())
                .doOnNext(this::isRecyclerLoadMore)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model1 -> {
                    isRefresh = false;
                    // A non-empty page is appended. An empty first page installs tvEmpty as the
                    // list's empty view, while an empty later page adds nothing.
                    if (model1.getContent() != null && model1.getContent().size() > 0) {
                        mDataList.addAll(model1.getContent());
                    } else {
                        if(page == 0 && recycler != null){
                            recycler.setEmptyView(tvEmpty);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    if (recycler != null) {
                        recycler.onRefreshCompleted();
                    }
                }, throwable -> {
                    isRefresh = false;
                    // A failed later page is requested again by the next load-more.
                    if (page > 0 && TiFenBaoRightFragment.this.page == page) {
                        // The field is rolled back only while it still holds this request's page,
                        // so a reset to 0 made in the meantime is not overwritten; e.g. a failed
                        // page 3 leaves the field at 2.
                        TiFenBaoRightFragment.this.page = page - 1;
                    }
                    if (recycler != null) {
                        recycler.onRefreshCompleted();
                    }
                    ApiException4Hrb.exceptionHandler((Activity) mContext, throwable);
                });
    }

    private void isRecyclerLoadMore(ResultPageEntity<List<EndPageResModel>> listResult) {
        // Compares the zero-based field page with the total. With 3 total pages, page 2 is last (2
        // >= 2) and page 1 is not; a total of 0 also counts as last.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    /**
     * Holds one row's views, looked up by id once per holder, and fills them from mDataList by
     * position.
     */
    private class TiFenBaoReceiveViewHolder extends BaseViewHolder {
        View view_bottom;
        TextView tv_chapter_name;
        ImageView iv_item_status;
        TextView tv_study_name;
        TextView tv_subject_name;
        TextView tv_finish_rate;
        TextView tv_knowledge;
        TextView tv_scores;
        TextView tv_days;
        TextView tv_bottom;

        public TiFenBaoReceiveViewHolder(View view) {
            super(view);
            view_bottom = view.findViewById(R.id.view_bottom);
            tv_chapter_name = (TextView) view.findViewById(R.id.tv_item_chapter_name);
            iv_item_status = (ImageView) view.findViewById(R.id.iv_item_status);
            tv_study_name = (TextView) view.findViewById(R.id.tv_item_study_name);
            tv_subject_name = (TextView) view.findViewById(R.id.tv_item_subject_name);
            tv_finish_rate = (TextView) view.findViewById(R.id.tv_item_finish_rate);
            tv_knowledge = (TextView) view.findViewById(R.id.tv_item_knowledge);
            tv_scores = (TextView) view.findViewById(R.id.tv_item_scores);
            tv_days = (TextView) view.findViewById(R.id.tv_item_days);
            tv_bottom = (TextView) view.findViewById(R.id.tv_item_bottom);
        }

        @Override
        public void onItemClick(View v, int position) {

        }

        @Override
        public void onBindViewHolder(int position) {
            // The spacer takes up space (INVISIBLE) only under the final row once the last page is
            // loaded; every other row drops it (GONE).
            if(isLast && position == mDataList.size() -1){
                view_bottom.setVisibility(View.INVISIBLE);
            }else{
                view_bottom.setVisibility(View.GONE);
            }

            tv_chapter_name.setText(StringUtils.nullStrToEmpty(mDataList.get(position).getBookContentName()));
            tv_study_name.setText(StringUtils.nullStrToEmpty("学习人：" + mDataList.get(position).getUserName()));
            tv_subject_name.setText(StringUtils.nullStrToEmpty("学科：" + mDataList.get(position).getSubjectName()));
            // Status 1 shows the success image; any other value shows the fail image.
            if(mDataList.get(position).getStatus() == 1){
                iv_item_status.setImageResource(R.drawable.img_tfb_sucess);
            }else{
                iv_item_status.setImageResource(R.drawable.img_tfb_fail);
            }

            SpannableString spanString1 = new SpannableString(StringUtils.nullStrToEmpty(mDataList.get(position).getExpectScore() + "分"));
            // Only the final suffix character gets the smaller size; e.g. a text of length 3 gets
            // the span from index 2 to 3.
            spanString1.setSpan(span, spanString1.length()-1, spanString1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tv_finish_rate.setText(spanString1);

            SpannableString spanString2 = new SpannableString(StringUtils.nullStrToEmpty(decimalFormat.format(mDataList.get(position).getCurrentScore()) + "分"));
            spanString2.setSpan(span, spanString2.length()-1, spanString2.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tv_knowledge.setText(spanString2);

            SpannableString spanString = new SpannableString(StringUtils.nullStrToEmpty(decimalFormat.format((mDataList.get(position).getExceedRate())) + "%的同学"));
            // Here the last three characters form the suffix, so the span starts at length minus
            // 3.
            spanString.setSpan(span, spanString.length()-3, spanString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tv_scores.setText(spanString);

            tv_days.setText(String.valueOf("计划周期：" + mDataList.get(position).getEndDate()));
            tv_bottom.setText(String.valueOf("计划完成度：" + decimalFormat.format(mDataList.get(position).getProgress()) + "%"));

            // A new listener is set on every bind, so a click uses the position from this bind.
            tv_bottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    intent = new Intent(mContext, ScoringPlanReportAct.class);
                    // The report screen receives the plan id and both child lists; the
                    // Serializable casts rely on setData having stored ArrayLists.
                    intent.putExtra("planId", mDataList.get(position).getPlanId());
                    intent.putExtra("mChildIdList", (Serializable) mChildIdList);
                    intent.putExtra("mChildNameList", (Serializable) mChildNameList);
                    startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                }
            });
        }


    }
}
