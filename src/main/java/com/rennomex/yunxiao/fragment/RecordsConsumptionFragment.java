/*
 * Shows a paged list of consumption records: each row has a lesson name, the coins spent, the
 * purchase date and a validity period. onResume asks the pull-to-refresh list to refresh, and
 * onRefresh turns the action code into a page number. netData requests ten records per page from
 * postxiaofei, decides from the total page count whether load-more stays enabled, appends the
 * content to mDataList and notifies the adapter. The row holder reads the same list by position.
 * onDestroyView cancels any pending request before the bound views are cleared.
 */
package com.rennomex.yunxiao.fragment;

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
import com.rennomex.yunxiao.model.XiaoFeijiluRespModel;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecordsConsumptionFragment extends BaseListFragment<XiaoFeijiluRespModel> implements View.OnClickListener {


    @Bind(R.id.recycler)
    PullRecyclerView recycler;
    @Bind(R.id.tv_emprecharge)
    TextView tvEmprecharge;

    YxApi4Hrb yxService4Hrb;
    /**
     * Zero-based page last requested; refresh resets it and load-more increments it before the
     * request is made.
     */
    int page = 0;
    private Context mContext;
    private DecimalFormat decimalFormat;
    private Subscription subscription;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }

    @Override
    protected View initializeView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recordsconsumptionfragment, container, false);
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
    public void onResume() {
        super.onResume();
        //关闭页面后再次打开刷新
        recycler.setRefreshing();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recordsconsumptionfragment_item, parent, false);
        return new RecordsConsumptionListViewHolder(view);
    }

    @Override
    public void onRefresh(int action) {

        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        // Action 1 restarts at page 0 with an empty list. Action 2 advances one page. Other values
        // re-fetch the current page and append to existing rows.
        if (action == 1) {
            page = 0;
            mDataList.clear();
        }
        if (action == 2) {
            page++;
        }
        netData(page, 10);
    }

    /**
     * The page parameter hides the field, so the success callback tests the page this call was
     * made for.
     */
    private void netData(int page, int size) {
        subscription = yxService4Hrb.postxiaofei(page, size)
                .subscribeOn(Schedulers.io())
                .doOnNext(this::isRecyclerLoadMore)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(xiaofei -> {
                    mDataList.addAll(xiaofei.getContent());
                    if (page == 0 && mDataList == null || mDataList.size() == 0) {
                        // When the condition holds, the placeholder text is set as the list's
                        // empty view.
                        recycler.setEmptyView(tvEmprecharge);
                    }
                    mAdapter.notifyDataSetChanged();
                    recycler.onRefreshCompleted();
                }, throwable -> {
                    // Ending the refresh animation on failure keeps the list from staying in its
                    // loading state; the error is then handed to the shared handler with the host
                    // activity.
                    recycler.onRefreshCompleted();
                    ApiException4Hrb.exceptionHandler(getActivity(), throwable);
                });
    }

    /**
     * 判断是否还要加载数据
     *
     */
    private void isRecyclerLoadMore(PageModel<List<XiaoFeijiluRespModel>> listResult) {

        if (recycler != null) {
            // With 4 total pages, page 3 gives 3 >= 3 and disables load-more; pages 0 to 2 keep it
            // enabled.
            if (page >= listResult.getTotalPages() - 1) {
                recycler.setLoadMoreRefreshEnable(false);

            } else {
                recycler.setLoadMoreRefreshEnable(true);

            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing first stops a late response from calling recycler after ButterKnife.unbind
        // nulls it.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        ButterKnife.unbind(this);
    }

    private class RecordsConsumptionListViewHolder extends BaseViewHolder {
        TextView tv_con_item_name;//列表名称
        TextView tv_con_item_yunbi;//云币的数量
        TextView tv_con_item_time;//申请时间
        TextView tv_con_item_youxiao;//有效期

        public RecordsConsumptionListViewHolder(View itemView) {
            super(itemView);
            tv_con_item_name = (TextView) itemView.findViewById(R.id.tv_con_item_name);
            tv_con_item_yunbi = (TextView) itemView.findViewById(R.id.tv_con_item_yunbi);
            tv_con_item_time = (TextView) itemView.findViewById(R.id.tv_con_item_time);
            tv_con_item_youxiao = (TextView) itemView.findViewById(R.id.tv_con_item_youxiao);
        }

        @Override
        public void onItemClick(View v, int position) {

        }

        @Override
        public void onBindViewHolder(int position) {
            tv_con_item_name.setText(mDataList.get(position).getLessonsName());
            // For example, a coin value of 30.0 displays as "消费30云币".
            tv_con_item_yunbi.setText("消费"
                    + decimalFormat.format(mDataList.get(position).getCoin())
                    + "云币"
                    );
            tv_con_item_time.setText(mDataList.get(position).getPurchaseDate());
            // The validity value is shown after the label exactly as the model returns it.
            tv_con_item_youxiao.setText("有效期："+mDataList.get(position).getDateTime());
        }
    }
}
