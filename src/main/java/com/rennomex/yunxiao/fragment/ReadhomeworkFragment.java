/*
 * Pages through the homework a teacher gave one class, using BaseListFragment's recycler,
 * mDataList and mAdapter. onRefresh with action 1 or 2 sets page, posts one request, and either
 * replaces or appends the rows. isRecyclerLoadMore checks each page against the total and switches
 * load-more on or off. Tapping a row starts the check screen for a result, so the list can refresh
 * afterwards.
 */
package com.rennomex.yunxiao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.PageModel;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.activity.CheckHomeworkNoReslhAct;
import com.rennomex.yunxiao.base.BaseListFragment;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.db.beannew.PiYueHomeWorkReqModel;
import com.rennomex.yunxiao.db.beannew.PiYueHomeWorkRespModel;
import com.rennomex.yunxiao.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 批阅作业: the homework the teacher gave one class, newest first, ten a page. A tapped work opens
 * CheckHomeworkNoReslhAct; the list reloads when that screen reports a change (result 1101).
 */
public class ReadhomeworkFragment extends BaseListFragment<PiYueHomeWorkRespModel> {

    /**
     * Request code for the check screen; onActivityResult also expects this same number as the
     * result code.
     */
    private static final int REQUEST_CHECK = 1101;
    private String classId;
    /**
     * Zero-based page last requested; onRefresh moves it before each request and rolls it back
     * after a failed load-more.
     */
    private int page = 0;
    private TextView tvEmpty;

    /**
     * The fragment for one class; ClassHomeWorkAct makes a new one when the class changes.
     */
    public ReadhomeworkFragment getInstance(String classId) {
        Bundle bundle = new Bundle();
        bundle.putString("classId", classId);
        setArguments(bundle);
        return this;
    }

    @Override
    protected View initializeView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_readhomework, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        classId = getArguments() != null ? getArguments().getString("classId") : null;
        tvEmpty = (TextView) view.findViewById(R.id.tv_readhomework_empty);
        // A fresh list on each view creation, filled by onRefresh.
        mDataList = new ArrayList<>();
        // Without a classId no request is made and the empty text shows at once.
        if (!StringUtils.isEmpty(classId)) {
            recycler.setRefreshing();
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh(int action) {
        // Action 1 restarts from page 0, action 2 asks for the next page, and any other action
        // requests the current page again.
        if (action == 1) {
            page = 0;
        }
        if (action == 2) {
            page++;
        }
        PiYueHomeWorkReqModel reqModel = new PiYueHomeWorkReqModel();
        reqModel.setClassId(classId);
        // Ten rows per page; page is read when the request is built.
        YxService4Hrb.createYxService4Yw().postPiYueList(page, 10, reqModel)
                .subscribeOn(Schedulers.io())
                .doOnNext(this::isRecyclerLoadMore)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    // A first page replaces what was shown.
                    if (page == 0) {
                        mDataList.clear();
                    }
                    if (model.getContent() != null) {
                        mDataList.addAll(model.getContent());
                    }
                    mAdapter.notifyDataSetChanged();
                    if (tvEmpty != null) {
                        // The empty text follows the whole accumulated list, not just this page.
                        tvEmpty.setVisibility(mDataList.size() > 0 ? View.GONE : View.VISIBLE);
                    }
                    if (recycler != null) {
                        recycler.onRefreshCompleted();
                    }
                }, throwable -> {
                    // Undoing the increment makes the next load-more ask for the same page again:
                    // a failure on page 3 leaves page at 2.
                    if (action == 2 && page > 0) {
                        page--;
                    }
                    if (recycler != null) {
                        // The spinner is stopped on failure too, before the error is reported.
                        recycler.onRefreshCompleted();
                    }
                    ApiException4Hrb.exceptionHandler(getActivity(), throwable);
                });
    }

    /**
     * Pages count from 0, so page totalPages - 1 is the last one.
     */
    private void isRecyclerLoadMore(PageModel<List<PiYueHomeWorkRespModel>> listResult) {
        if (recycler != null) {
            // With 3 total pages, pages 0 and 1 leave load-more on and page 2 switches it off; a
            // total of 0 also switches it off.
            recycler.setLoadMoreRefreshEnable(page < listResult.getTotalPages() - 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 1101 from the check screen triggers a reload; other results leave
        // the list as it is.
        if (requestCode == REQUEST_CHECK && resultCode == 1101 && recycler != null) {
            recycler.setRefreshing();
        }
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_readhomework, parent, false);
        return new ReadHomeworkHolder(view);
    }

    private class ReadHomeworkHolder extends BaseViewHolder {

        TextView tvTitle;
        TextView tvSubject;
        TextView tvTime;
        TextView tvSubmit;

        ReadHomeworkHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_readhomework_title);
            tvSubject = (TextView) itemView.findViewById(R.id.tv_readhomework_subject);
            tvTime = (TextView) itemView.findViewById(R.id.tv_readhomework_time);
            tvSubmit = (TextView) itemView.findViewById(R.id.tv_readhomework_submit);
        }

        @Override
        public void onBindViewHolder(int position) {
            PiYueHomeWorkRespModel model = mDataList.get(position);
            tvTitle.setText(StringUtils.nullStrToEmptyString(model.getTitle()));
            tvSubject.setText(StringUtils.nullStrToEmptyString(model.getSubjectName()));
            tvTime.setText("截止时间：" + StringUtils.nullStrToEmptyString(model.getEndTime()));
            // Shows submitted over total, e.g. 已交12/30.
            tvSubmit.setText("已交" + model.getSubmitNum() + "/" + model.getTotalNum());
        }

        @Override
        public void onItemClick(View v, int position) {
            PiYueHomeWorkRespModel model = mDataList.get(position);
            Intent intent = new Intent(getContext(), CheckHomeworkNoReslhAct.class);
            // A null task type is sent as an empty string; the title goes as it is, even when
            // null.
            intent.putExtra("task_type", StringUtils.nullStrToEmptyString(model.getTaskType()));
            intent.putExtra("ifNeedSumbit", model.isIfNeedSumbit());
            intent.putExtra("workStatus", model.getWorkStatus());
            intent.putExtra("taskId", model.getTaskId());
            intent.putExtra("title", model.getTitle());
            intent.putExtra("classId", classId);
            startActivityForResult(intent, REQUEST_CHECK);
            // The slide animation replaces the default transition to the new screen.
            getActivity().overridePendingTransition(R.anim.into_left, R.anim.out_left);
        }
    }
}
