/*
 * Shows a paged list of applications along with their decision time, plus a search entry that
 * opens a separate screen. onRefresh sets the page and calls netData. netData fetches that page on
 * an IO thread, sets the load-more switch, and on the main thread replaces or extends mDataList. A
 * failed or offline load-more steps page back, so the same page is requested next time. The latest
 * request is kept in mSubscription and cancelled when the view is destroyed, and refreshData lets
 * other code restart the list.
 */
package com.rennomex.yunxiao.fragment.association;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennomex.yunxiao.Api.net.apiv3.ResultPageEntity;
import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.activity.NewAdmSearchAct;
import com.rennomex.yunxiao.base.BaseListFragment;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.model.AdmInfoModel;
import com.rennomex.yunxiao.utils.NetworkUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.widget.pull.DividerItemDecoration;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class NewAdmGuanLianFragment2 extends BaseListFragment<AdmInfoModel> {

    private YxApi4Hrb yxApi;
    private Context mContext;
    /**
     * Zero-based page last requested. Only onRefresh raises it, and the error paths in netData
     * lower it again.
     */
    private int page;
    /**
     * Holds only the most recent request, which onDestroyView cancels.
     */
    private Subscription mSubscription;

    @Bind(R.id.recycler)
    PullRecyclerView recycler;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;


    @Override
    protected View initializeView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_adm_guan_lian1, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Does nothing while no view is bound, so calling it before onViewCreated or after
     * onDestroyView has no effect.
     */
    public void refreshData() {
        if (null != recycler)
            recycler.setRefreshing();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * No null check here, because this runs from onViewCreated, after the views have been bound.
     */
    private void initView() {
        mDataList = new ArrayList<>();
        yxApi = YxService4Hrb.createYxService4Yx();

        recycler.setLoadMoreRefreshEnable(false);
        recycler.setPullToRefreshEnable(false);
        recycler.addItemDecoration(getItemDecoration());
        recycler.setRefreshing();
    }

    private void netData() {
        if (NetworkUtils.isNetwork(mContext)) {
            // The page size is fixed at 20, and the "all" argument is passed through unchanged.
            mSubscription = yxApi.getAdmPassList(page, 20, "all")
                    .subscribeOn(Schedulers.io())
                    .doOnNext(this::isRecyclerLoadMore)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(stringResult -> {
                                // Page 0 replaces the rows and later pages append; the empty view
                                // appears only for an empty first page.
                                if (page == 0 && null != mDataList && mDataList.size() > 0)
                                    mDataList.clear();
                                if (null != stringResult && null != stringResult.getContent() && stringResult.getContent().size() > 0)
                                    mDataList.addAll(stringResult.getContent());
                                if (page == 0 && (null == mDataList || mDataList.size() <= 0)) {
                                    tvEmpty.setVisibility(View.VISIBLE);
                                    recycler.setEmptyView(tvEmpty);
                                }
                                mAdapter.notifyDataSetChanged();
                                recycler.onRefreshCompleted();
                            },
                            throwable -> {
                                // Rolls back a failed load-more. For example, page goes from 1 to
                                // 2 on load-more, the request fails, page returns to 1, and the
                                // next load-more asks for 2 again. Page 0 is never lowered.
                                if (page > 0)
                                    page--;
                                recycler.onRefreshCompleted();
                                ApiException4Hrb.exceptionHandlerNew((Activity) mContext, throwable);
                            });
        } else {
            if (null != recycler)
                recycler.onRefreshCompleted();
            // The same rollback applies when offline, so no page is skipped.
            if (page > 0)
                page--;
            ToastUtils.show(mContext, getString(R.string.network_fail));
        }

    }

    /**
     * Runs on the IO thread before the main-thread handler. Load-more turns off once page reaches
     * totalPages - 1; for example, with 5 pages it turns off at page 4.
     */
    private void isRecyclerLoadMore(ResultPageEntity<List<AdmInfoModel>> listResult) {
        if (page >= listResult.getTotalPages() - 1) {
            recycler.setLoadMoreRefreshEnable(false);
        } else {
            recycler.setLoadMoreRefreshEnable(true);
        }
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adm_guan_lian1, parent, false);
        return new AdmViewHolder(view);
    }


    /**
     * Action 1 clears the rows and restarts at page 0, and action 2 moves to the next page. The
     * size stays at 20 either way.
     */
    @Override
    public void onRefresh(int action) {
        if (null == mDataList)
            mDataList = new ArrayList<>();

        if (action == 1) {
            mDataList.clear();
            page = 0;
        }

        if (action == 2) {
            page++;
        }

        netData();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    /**
     * The subscription is cancelled before unbinding, so a late response can no longer reach views
     * whose fields are about to be nulled.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != mSubscription)
            mSubscription.unsubscribe();
        ButterKnife.unbind(this);
    }

    /**
     * Opens the search screen with dataType 2 and plays the slide animation on the host Activity.
     */
    @OnClick(R.id.tv_search)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                Intent intent = new Intent(mContext, NewAdmSearchAct.class);
                intent.putExtra("dataType", 2);
                startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                break;
        }
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(getActivity(), R.drawable.list_divider_transparents);
    }


    private class AdmViewHolder extends BaseViewHolder {

        TextView tv_time;
        TextView tv_state;
        TextView tv_name;
        TextView tv_num;
        TextView tv_content;

        public AdmViewHolder(View view) {
            super(view);

            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_state = (TextView) view.findViewById(R.id.tv_state);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
        }

        @Override
        public void onItemClick(View v, int position) {
        }

        /**
         * Rows are display only, since no click listener is set. Each text is rebuilt from the
         * model at this position, and tv_state shows the last-modified date followed by a fixed
         * label.
         */
        @Override
        public void onBindViewHolder(int position) {
            AdmInfoModel infoModel = mDataList.get(position);
            tv_time.setText(String.valueOf(infoModel.getCreatedDate()));
            tv_state.setText(String.valueOf(infoModel.getLastModifiedDate() + "通过申请"));
            tv_name.setText(String.valueOf("申请人：" + infoModel.getUserNick()));
            tv_num.setText(String.valueOf("手机号码：" + infoModel.getMobile()));
            tv_content.setText(String.valueOf(infoModel.getRemarks()));
        }
    }

}
