/*
 * Shows a paged list of AdmInfoModel records fetched from getAdmNoPassList, 20 per page with the
 * filter "all", and opens a search screen from the search control. Once the view exists, initView
 * creates the list and API client, disables both pull gestures and calls setRefreshing; onRefresh
 * picks the page (action 1 resets to 0, action 2 advances) and netData fetches it. The page
 * number, mDataList and the pending subscription are shared between these steps. A failed or
 * offline request steps the page back, and onDestroyView cancels any request still running.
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

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewAdmGuanLianFragment3 extends BaseListFragment<AdmInfoModel> {
    /**
     * Created in initView, so netData must not run before the view has been created.
     */
    private YxApi4Hrb yxApi;
    private Context mContext;
    /**
     * Zero-based page index, raised before a load-more request is sent and lowered again if that
     * request fails or cannot be sent, so the next attempt asks for the same page.
     */
    private int page;
    /**
     * Holds only the latest request; onDestroyView cancels it so callbacks do not reach views that
     * have been unbound.
     */
    private Subscription subscription;

    @Override
    protected View initializeView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_adm_guan_lian1, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Public way to reload the list; the null check covers calls made before binding or after
     * onDestroyView has unbound the views.
     */
    public void refreshData() {
        if (recycler != null) {
            recycler.setRefreshing();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        mDataList = new ArrayList<>();
        yxApi = YxService4Hrb.createYxService4Yx();
        if (recycler != null) {
            // Load-more stays off until isRecyclerLoadMore sees that more pages exist;
            // pull-to-refresh stays off for the whole life of the view.
            recycler.setLoadMoreRefreshEnable(false);
            recycler.setPullToRefreshEnable(false);
            recycler.addItemDecoration(getItemDecoration());
            // Starts the first load of the list.
            recycler.setRefreshing();
        }
    }

    private void netData() {
        if (NetworkUtils.isNetwork(mContext)) {
            // The page-count check runs in doOnNext, before the switch to the main thread; the
            // list, empty view and adapter are only updated in the subscriber.
            subscription = yxApi.getAdmNoPassList(page, 20, "all").subscribeOn(Schedulers.io())
                    .doOnNext(listResult -> isRecyclerLoadMore(listResult))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(stringResult -> {
                        // A page-0 result replaces the list instead of being appended to it.
                        if (page == 0 && mDataList != null && mDataList.size() > 0) {
                            mDataList.clear();
                        }
                        if (stringResult != null) {
                            if (stringResult.getContent() != null && stringResult.getContent().size() > 0) {
                                mDataList.addAll(stringResult.getContent());
                            }
                        }
                        // The empty label is shown only when the first page comes back empty; an
                        // empty later page leaves the rows already loaded in place.
                        if (page == 0 && (mDataList == null || mDataList.size() <= 0)) {
                            tvEmpty.setVisibility(View.VISIBLE);
                            recycler.setEmptyView(tvEmpty);
                        }
                        mAdapter.notifyDataSetChanged();
                        recycler.onRefreshCompleted();
                    }, throwable -> {
                        // Undoes the increment from onRefresh action 2; page 0 is never lowered
                        // below zero.
                        if (page > 0) {
                            page--;
                        }
                        recycler.onRefreshCompleted();
                        ApiException4Hrb.exceptionHandlerNew((Activity) mContext, throwable);
                    });
        } else {
            // The offline path rolls back the page the same way the error path does, then ends the
            // refresh spinner.
            if (page > 0) {
                page--;
            }
            if (recycler != null) {
                recycler.onRefreshCompleted();
            }
            ToastUtils.show(mContext, getString(R.string.network_fail));
        }
    }

    /**
     * Turns load-more on only while the current page is not the last one. Example: totalPages 3
     * gives pages 0 and 1 enabled and page 2 disabled, because 2 >= 3 - 1; totalPages 0 gives a
     * limit of -1, so load-more is off even on page 0.
     */
    private void isRecyclerLoadMore(ResultPageEntity<List<AdmInfoModel>> listResult) {
        if (recycler != null) {
            if (page >= (listResult.getTotalPages() - 1)) {
                recycler.setLoadMoreRefreshEnable(false);
            } else {
                recycler.setLoadMoreRefreshEnable(true);
            }
        }
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adm_guan_lian1, parent, false);
        return new AdmViewHolder(view);
    }

    @Override
    public void onRefresh(int action) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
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
        // The context is taken from getActivity, and netData later casts it to Activity for error
        // handling.
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cancels the pending request before the views are unbound, so no callback runs against a
        // null recycler or tvEmpty.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
        ButterKnife.unbind(this);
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

        /**
         * Tapping a row does nothing.
         */
        @Override
        public void onItemClick(View v, final int position) {

        }

        @Override
        public void onBindViewHolder(final int position) {
            AdmInfoModel infoModel = mDataList.get(position);
            tv_time.setText(String.valueOf(infoModel.getCreatedDate()));
            // String concatenation turns a null field into the text "null"; the state line is the
            // last-modified value followed by a fixed status suffix.
            tv_state.setText(String.valueOf(infoModel.getLastModifiedDate() + "拒绝申请"));
            tv_name.setText(String.valueOf("申请人：" + infoModel.getUserNick()));
            tv_num.setText(String.valueOf("手机号码：" + infoModel.getMobile()));
            tv_content.setText(String.valueOf(infoModel.getRemarks()));
        }
    }

    @Bind(R.id.recycler)
    PullRecyclerView recycler;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Opens the search screen with dataType 3 and a left-slide transition.
     */
    @OnClick({R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                Intent intent = new Intent(mContext, NewAdmSearchAct.class);
                intent.putExtra("dataType", 3);
                startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                break;
        }
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // Rows are separated with the transparent divider drawable.
        return new DividerItemDecoration(getActivity(), R.drawable.list_divider_transparents);
    }
}
