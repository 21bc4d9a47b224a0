/*
 * Shows a paged list of applications waiting for review and lets the user allow or reject each
 * one. onRefresh turns a list action into a page number and calls netData. netData fetches that
 * page on an IO thread, sets the load-more switch through isRecyclerLoadMore, then on the main
 * thread replaces or extends mDataList and refreshes the adapter. Tapping a row's review view
 * opens a bottom dialog, and the choice goes to judgeData. judgeData posts the decision, then
 * reloads every row shown so far in one request by folding page and pageSize together. All of
 * these read and write the shared page and pageSize fields.
 */
package com.rennomex.yunxiao.fragment.association;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.apiv3.ResultPageEntity;
import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseListFragment;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.model.AdmInfoModel;
import com.rennomex.yunxiao.model.ShenHeModel;
import com.rennomex.yunxiao.utils.NetworkUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.CustomBottomDialog;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.rennomex.yunxiao.widget.pull.DividerItemDecoration;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewAdmGuanLianFragment1 extends BaseListFragment<AdmInfoModel> {

    /**
     * Set from getActivity() in onAttach and cast to Activity in the error handlers, so it has to
     * be the host Activity.
     */
    private Context mContext;
    /**
     * Created once in initView and reused for every review request; judgeData shows it before the
     * call and both callbacks dismiss it.
     */
    private LoadingDialog shenHeLoading;
    private YxApi4Hrb yxApi;
    /**
     * Zero-based index of the last page appended. onRefresh and the reload after a review change
     * it.
     */
    private int page;
    /**
     * Reset to 20 on every full refresh. The reload after a review widens it to cover every row
     * loaded so far.
     */
    private int pageSize = 20;

    @Bind(R.id.recycler)
    PullRecyclerView recycler;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;


    @Override
    protected View initializeView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_adm_guan_lian, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        mDataList = new ArrayList<>();
        // Uses mContext, which is already set because a fragment is attached before its view is
        // created.
        shenHeLoading = new LoadingDialog(mContext, getString(R.string.shenhe), R.style.loadingDialogStyle);
        yxApi = YxService4Hrb.createYxService4Yx();

        // Both pull gestures start off; isRecyclerLoadMore turns load-more back on once a response
        // reports more pages.
        if (null != recycler) {
            recycler.setLoadMoreRefreshEnable(false);
            recycler.setPullToRefreshEnable(false);
            recycler.addItemDecoration(getItemDecoration());

            recycler.setRefreshing();
        }

    }

    /**
     * The page parameter shadows the field: the success callback tests the argument, while
     * isRecyclerLoadMore reads the field. Without a network no request is made; the spinner is
     * stopped and a toast is shown.
     */
    private void netData(int page, int pageSize) {
        if (NetworkUtils.isNetwork(mContext)) {
            yxApi.getAdmIngList(page, pageSize)
                    .subscribeOn(Schedulers.io())
                    .doOnNext(this::isRecyclerLoadMore)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(stringResult -> {
                                // Unbind in onDestroyView nulls recycler, so a response that
                                // arrives after the view is gone is dropped here.
                                if (null == recycler)
                                    return;
                                // Page 0 replaces the rows and any other page appends. For
                                // example, page 0 with 12 rows leaves exactly those 12, and a
                                // following page 1 with 20 rows gives 32.
                                if (page == 0 && null != mDataList && mDataList.size() > 0)
                                    mDataList.clear();
                                if (null != stringResult && null != stringResult.getContent() && stringResult.getContent().size() > 0)
                                    mDataList.addAll(stringResult.getContent());
                                // The empty view appears only for an empty first page; an empty
                                // later page leaves the existing rows in place.
                                if (page == 0 && (null == mDataList || mDataList.size() <= 0)) {
                                    tvEmpty.setVisibility(View.VISIBLE);
                                    recycler.setEmptyView(tvEmpty);
                                }
                                mAdapter.notifyDataSetChanged();
                                recycler.onRefreshCompleted();
                            },
                            throwable -> {
                                if (null == recycler)
                                    return;
                                recycler.onRefreshCompleted();
                                ApiException4Hrb.exceptionHandlerNew((Activity) mContext, throwable);
                            });
        } else {
            if (null != recycler)
                recycler.onRefreshCompleted();
            ToastUtils.show(mContext, getString(R.string.network_fail));
        }
    }

    /**
     * ids is sent as the record id and status as the decision code chosen in the row dialog. On
     * success the list reloads from the top; on failure the list is left as it was.
     */
    private void judgeData(final String ids, final int status) {
        if (NetworkUtils.isNetwork(mContext)) {
            shenHeLoading.show();
            ShenHeModel shenHeModel = new ShenHeModel();
            shenHeModel.setId(ids);
            shenHeModel.setStatus(status);

            yxApi.shenHeInfo(shenHeModel)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(stringResult -> {
                        shenHeLoading.dismiss();
                        // reload every item loaded so far in one request
                        pageSize = page * pageSize + pageSize;
                        page = 0;
                        netData(page, pageSize);
                    }, throwable -> {
                        shenHeLoading.dismiss();
                        ApiException4Hrb.exceptionHandlerNew((Activity) mContext, throwable);
                    });
        } else {
            ToastUtils.show(mContext, getString(R.string.network_fail));
        }
    }


    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adm_guan_lian, parent, false);
        return new AdmViewHolder(view);
    }


    /**
     * Action 1 starts over: it clears the list and resets page and pageSize to 0 and 20, which
     * drops any size widened by judgeData. Action 2 moves one page ahead at the current size. Any
     * other action fetches the current page again.
     */
    @Override
    public void onRefresh(int action) {
        if (null == mDataList)
            mDataList = new ArrayList<>();

        if (action == 1) {
            mDataList.clear();
            page = 0;
            pageSize = 20;
        }

        if (action == 2) {
            page++;
        }

        netData(page, pageSize);
    }

    /**
     * Runs in doOnNext on the IO scheduler, before the main-thread handler. Load-more stays on
     * while page is below the last index. With 3 total pages, pages 0 and 1 enable it and page 2
     * disables it. With 0 total pages it is also disabled, because 0 >= -1.
     */
    private void isRecyclerLoadMore(ResultPageEntity<List<AdmInfoModel>> listResult) {
        if (page >= listResult.getTotalPages() - 1) {
            recycler.setLoadMoreRefreshEnable(false);
        } else {
            recycler.setLoadMoreRefreshEnable(true);
        }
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
     * No request is cancelled here, so the null checks in netData's callbacks are what keep a late
     * response away from the unbound fields.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(getActivity(), R.drawable.list_divider_transparents);
    }


    private class AdmViewHolder extends BaseViewHolder {

        TextView tv_time;
        TextView tv_shen_he;
        TextView tv_name;
        TextView tv_num;
        TextView tv_content;

        public AdmViewHolder(View view) {
            super(view);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_shen_he = (TextView) view.findViewById(R.id.tv_shen_he);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
        }

        @Override
        public void onItemClick(View v, int position) {
        }

        /**
         * The click listener is replaced on each bind, so a recycled row reviews the model at its
         * current position, which the listener holds as the final infoModel.
         */
        @Override
        public void onBindViewHolder(int position) {
            final AdmInfoModel infoModel = mDataList.get(position);

            tv_time.setText(String.valueOf(infoModel.getCreatedDate()));
            tv_name.setText("申请人：" + infoModel.getUserNick());
            tv_num.setText("手机号码：" + infoModel.getMobile());
            tv_content.setText(String.valueOf(infoModel.getRemarks()));


            tv_shen_he.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Each dialog button closes the dialog before judgeData runs, so the loading
                    // dialog is never stacked on top of it.
                    CustomBottomDialog.Builder builder = new CustomBottomDialog.Builder(mContext)
                            .setType(2);
                    builder.setTitle("你是否允许申请人以教师身份进入学校")
                            .setMind3Click("拒绝申请", R.color.text_3478F6, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // status 2: rejected
                                    judgeData(infoModel.getId(), 2);
                                }
                            })
                            .setBottomClick("允许进入", R.color.gray, (dialog, which) -> {
                                dialog.dismiss();
                                // status 1: allowed
                                judgeData(infoModel.getId(), 1);
                            })
                            .show();
                }
            });
        }
    }
}
