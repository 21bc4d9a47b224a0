/*
 * Shows a paged list of recharge records, each row giving a creation time, the amount paid and the
 * coins received. A refresh from the pull-to-refresh list reaches onRefresh, which turns the
 * action code into a page number and calls netData. netData requests ten records at a time, sets
 * whether load-more is allowed from the total page count, and appends the content to the shared
 * mDataList before notifying the adapter. The view holder reads rows from that same list by
 * position. The page counter and the live subscription are fields; onDestroyView cancels the
 * subscription and unbinds the views.
 */
package com.rennomex.yunxiao.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.PageModel;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseListFragment;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.model.ChongZhiJL;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RechargeRecordFragment extends BaseListFragment<ChongZhiJL> implements View.OnClickListener {

    @Bind(R.id.tv_emprechar)
    TextView tvEmprechar;
    @Bind(R.id.recycler)
    PullRecyclerView recycler;


    YxApi4Hrb yxService4Hrb;
    private Activity mContext;
    private DecimalFormat decimalFormat;
    private Subscription subscription;
    /**
     * Zero-based index of the page last requested: reset to 0 by a full refresh, advanced by
     * load-more, and stepped back when a load-more request fails.
     */
    int page = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }

    @Override
    protected View initializeView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rechargerecordfragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        yxService4Hrb = YxService4Hrb.createYxService4Yx();
        //初始化decimalFormat
        decimalFormat = new DecimalFormat("###################.###########");

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The parameter page shadows the field, so the callbacks below compare the page this request
     * asked for against the field's current value.
     */
    private void netData(int page, int size) {
        subscription = yxService4Hrb.postChongZhiJL(page, size)
                .subscribeOn(Schedulers.io())
                .doOnNext(this::isRecyclerLoadMore)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(chongZhiJL -> {
                    mDataList.addAll(chongZhiJL.getContent());
                    // On the first page with no rows, the placeholder text view becomes the list's
                    // empty view.
                    if (page == 0 && (mDataList == null || mDataList.size() == 0)) {
                        recycler.setEmptyView(tvEmprechar);
                    }
                    System.out.println("===chongZhiJL======" + mDataList.toString());
                    mAdapter.notifyDataSetChanged();
                    recycler.onRefreshCompleted();
                }, throwable -> {
                    // A failed load-more is rolled back only if no newer request has moved the
                    // field. For example, if page 3 fails while the field is still 3, it returns
                    // to 2 and the next load-more asks for page 3 again.
                    if (page > 0 && this.page == page) this.page--;
                    recycler.onRefreshCompleted();
                    ApiException4Hrb.exceptionHandler(getActivity(), throwable);

                });
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rechargerecordfragment_item, parent, false);
        return new RechargeRecordListViewHolder(view);
    }

    // 刷新
    @Override
    public void onResume() {
        super.onResume();
        if (recycler != null) {
            // The null check covers onResume running when no view is bound.
            recycler.setRefreshing();
        }
    }

    @Override
    public void onRefresh(int action) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        // Action 1 is a full refresh: it goes back to page 0 and drops old rows. Action 2 loads
        // the next page. Any other value re-requests the current page and appends without
        // clearing.
        if (action == 1) {
            page = 0;
            mDataList.clear();
        }

        if (action == 2) {
            page++;
        }

        netData(page, 10);
    }

    // 判断是否还要加载更多
    private void isRecyclerLoadMore(PageModel<List<ChongZhiJL>> listResult) {
        if (page >= listResult.getTotalPages() - 1) {
            if (recycler != null) {
                recycler.setLoadMoreRefreshEnable(false);
            }
        } else {
            if (recycler != null) {
                recycler.setLoadMoreRefreshEnable(true);
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the pending request keeps its callbacks from reaching recycler or tvEmprechar
        // after unbind nulls them.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        ButterKnife.unbind(this);
    }


    private class RechargeRecordListViewHolder extends BaseViewHolder {
        TextView tv_rechar_item_time;//时间
        TextView tv_rechar_item_yunbi;//云币

        public RechargeRecordListViewHolder(View itemView) {
            super(itemView);
            tv_rechar_item_time = (TextView) itemView.findViewById(R.id.tv_rechar_item_time);
            tv_rechar_item_yunbi = (TextView) itemView.findViewById(R.id.tv_rechar_item_yunbi);
        }

        @Override
        public void onItemClick(View v, int position) {

        }

        @Override
        public void onBindViewHolder(int position) {
            // Concatenating with "" turns createdDate into text of any type, and prints "null"
            // when it is absent.
            tv_rechar_item_time.setText(mDataList.get(position).getCreatedDate()+"");
            // For example, an amount of 50.0 with 500 coins reads "充值50元,获得500云币".
            tv_rechar_item_yunbi.setText("充值"
                    + decimalFormat.format(mDataList.get(position).getAmount())
                    + "元,获得"
                    + mDataList.get(position).getCoin()
                    + "云币");
        }
    }
}
