/*
 * Shows a paged list of items six at a time from the YxApi service. Each row has a cropped image,
 * a title, an intro, and either a free label or a listen count. Refreshing starts as soon as the
 * view exists. onRefresh maps action codes to pages, and net4List appends each page's list to
 * mDataList. Tapping a row opens DetailListenAct with that row's fields, and tapping the
 * rel_remarks header opens HearWhatAct. The fragment binds its views in onCreateView and unbinds
 * them in onDestroyView.
 */
package com.rennomex.yunxiao.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.apiv3.ApiException;
import com.rennomex.yunxiao.Api.net.apiv3.Result;
import com.rennomex.yunxiao.Api.net.apiv3.YxApi;
import com.rennomex.yunxiao.Api.net.apiv3.YxService;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.activity.DetailListenAct;
import com.rennomex.yunxiao.activity.HearWhatAct;
import com.rennomex.yunxiao.base.BaseListFragment;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.model.YiXiHuaModel;
import com.rennomex.yunxiao.utils.CropImageUtils;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.view.RoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RemarksFragment extends BaseListFragment<YiXiHuaModel> {

    /**
     * getInstance creates a new fragment on every call; this field keeps only the most recent one.
     */
    private static RemarksFragment instance;
    @Bind(R.id.rel_remarks)
    RelativeLayout rel_remarks;

    private Context mContext;
    private YxApi yxApi;

    /**
     * Zero-based page last requested; load-more increments it and a failed load-more steps it
     * back.
     */
    private int page = 0;


    public static RemarksFragment getInstance() {
        instance = new RemarksFragment();
        return instance;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }

    @Override
    protected View initializeView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates; binding happens in onCreateView once the base class has produced the root
        // view.
        return inflater.inflate(R.layout.remarksfragments, container, false);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here, after super.onCreateView, makes rel_remarks available before onViewCreated
        // attaches its listener.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        yxApi = YxService.createYxService();
        // The refresh starts when the view is created, not on each resume, so returning to this
        // page keeps the loaded rows.
        if (recycler != null) {
            //进来的时候刷新
            recycler.setRefreshing();
        }
        //跳转听一听页面
        rel_remarks.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, HearWhatAct.class);
            startActivity(intent);
        });

    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_remarks, parent, false);
        return new RemarkViewHolder(view);
    }

    @Override
    public void onRefresh(int action) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        // Action 1 clears rows and restarts at page 0. Action 2 requests the next page. Any other
        // code reloads the current page and appends to existing rows.
        if (action == 1) {
            mDataList.clear();
            page = 0;
        }
        if (action == 2) {
            page++;
        }
        net4List(page, 6);
    }

    private void net4List(int page, int size) {

        // doOnNext comes before flatMap, so the paging check still sees the Result wrapper with
        // its max page; flatResult then passes only the item list downstream.
        yxApi.getYiXiHuaList(page, size).subscribeOn(Schedulers.io())
                .doOnNext(this::isRecyclerLoadMore).flatMap(YxService::flatResult).observeOn(AndroidSchedulers.mainThread())
                .subscribe(yiXiHuaModel -> {

                    mDataList.addAll(yiXiHuaModel);
                    mAdapter.notifyDataSetChanged();
                    recycler.onRefreshCompleted();

                }, throwable -> {
                    // The outer class name is needed because the parameter hides the field.
                    // Rolling back only when the field still equals the failed page means a failed
                    // page 2 returns the field to 1, and the next load-more retries page 2.
                    if (page > 0 && RemarksFragment.this.page == page) RemarksFragment.this.page--;
                    recycler.onRefreshCompleted();
                    ApiException.exceptionHandler((Activity) mContext, throwable);
                });
    }

    private void isRecyclerLoadMore(Result<List<YiXiHuaModel>> listResult) {
        if (recycler != null) {
            // Uses a strict comparison. With a max page of 3, page 2 gives 2 > 2, which is false,
            // so load-more stays on; only page 3 turns it off.
            if (page > listResult.getMaxPage() - 1) {
                recycler.setLoadMoreRefreshEnable(false);
            } else {
                recycler.setLoadMoreRefreshEnable(true);
            }
        }
    }


    private class RemarkViewHolder extends BaseViewHolder {

        RoundAngleImageView facaImg_remark_item;

        TextView tv_remark_title;//标题
        TextView tv_remark_content;//内容
        TextView tv_remark_num;//收听次数


        public RemarkViewHolder(View itemView) {
            super(itemView);
            // The image loader is initialised each time a holder is created, before
            // onBindViewHolder displays any image.
            ImageUtils.initImageLoader(mContext);
            facaImg_remark_item = (RoundAngleImageView) itemView.findViewById(R.id.img_remagk_item);

            tv_remark_title = (TextView) itemView.findViewById(R.id.tv_remark_title);
            tv_remark_content = (TextView) itemView.findViewById(R.id.tv_remark_content);
            tv_remark_num = (TextView) itemView.findViewById(R.id.tv_remark_num);
        }

        @Override
        public void onItemClick(View v, int position) {
            Intent intent = new Intent(mContext, DetailListenAct.class);
            // DetailListenAct receives the id, title, image URL, listen count and free flag of the
            // tapped row; the count is sent as a String.
            intent.putExtra("id", mDataList.get(position).getId());
            intent.putExtra("title", mDataList.get(position).getTitle());
            intent.putExtra("img", mDataList.get(position).getImgUrl());
            intent.putExtra("num", "" + mDataList.get(position).getHeardNum());
            intent.putExtra("ifFree", mDataList.get(position).isIfFree());
            startActivity(intent);
        }

        @Override
        public void onBindViewHolder(int position) {
            // The image URL is passed through CropImageUtils with a width of 400 and a height of
            // 200 before it is loaded into the rounded image view.
            ImageUtils.showImageSImg(CropImageUtils.CropImage(mDataList.get(position).getImgUrl(), 400, 200), facaImg_remark_item);

            tv_remark_title.setText(mDataList.get(position).getTitle());
            tv_remark_content.setText(mDataList.get(position).getIntro());
            int p = mDataList.get(position).getHeardNum();
            //判断当前课程是否免费,true为免费
            if (mDataList.get(position).isIfFree()) {
                // Free items show the free string in red in place of the listen count.
                tv_remark_num.setText(getString(R.string.free));
                tv_remark_num.setTextColor(Color.RED);
            } else {
                // Only the number sits inside the font tag, so Html.fromHtml colours the count
                // alone. The setTextColor call below sets the colour of the rest of the text,
                // because it does not override the span.
                String ss = "<font color='#ffae00'>" + p + "</font>人听过";
                tv_remark_num.setText(Html.fromHtml(ss));
                tv_remark_num.setTextColor(getResources().getColor(R.color.act_text_black));

            }

        }
    }
}
