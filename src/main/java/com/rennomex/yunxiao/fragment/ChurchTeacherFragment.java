/*
 * Lists teachers page by page, ten per page, in the refreshable recycler inherited from
 * BaseListFragment. A header shows a teacher count and opens JoinHallTeacherAct when tapped.
 * onRefresh chooses the page and net4List fetches it; on the worker thread it checks whether more
 * pages remain, then unwraps the result and appends it to the inherited mDataList. Each row shows
 * an avatar, a name, a position text and a highlighted talk count, and tapping a row opens
 * TeacherProfileAct. The count request is kept in numSubscription and cancelled in onDestroyView.
 */
package com.rennomex.yunxiao.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.rennomex.yunxiao.activity.JoinHallTeacherAct;
import com.rennomex.yunxiao.activity.TeacherProfileAct;
import com.rennomex.yunxiao.base.BaseListFragment;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.model.SearchSpeakTeacherModel;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChurchTeacherFragment extends BaseListFragment<SearchSpeakTeacherModel> {



    private Context mContext;
    /**
     * Overwritten by every getInstance call, since each call builds and returns a new fragment.
     */
    private static ChurchTeacherFragment instance;
    @Bind(R.id.rel_church)
    RelativeLayout rel_church;
    private YxApi yxApi;
    private Subscription numSubscription;
    @Bind(R.id.tv_church_num)
    TextView tv_church_num;

    public static ChurchTeacherFragment getInstance() {
        instance = new ChurchTeacherFragment();
        return instance;
    }

    /**
     * Zero-based index of the page last requested. A refresh resets it and each load-more advances
     * it.
     */
    private int page = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();

    }

    @Override
    protected View initializeView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_churchteacher, container, false);
    }

    /**
     * Binds the fields to the root view returned by super.onCreateView, so rel_church and
     * tv_church_num are set by onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (numSubscription != null) {
            numSubscription.unsubscribe();
        }
        ButterKnife.unbind(this);
    }

    /**
     * Creates yxApi before the count request and the list loads that use it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        yxApi = YxService.createYxService();
        if (recycler != null) {
            recycler.setRefreshing();
        }
        netSpeakerTeacherNum();
        rel_church.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, JoinHallTeacherAct.class);
            startActivity(intent);
        });
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_church, parent, false);
        return new RemarkViewHolder(view);
    }

    /**
     * Action 1 clears the rows and restarts at page 0, while action 2 keeps the rows and moves to
     * the next page. For example, a refresh followed by two load-mores requests pages 0, 1 and 2.
     * Any other action requests the current page again.
     */
    @Override
    public void onRefresh(int action) {
        if (mDataList == null)
            mDataList = new ArrayList<>();
        // 1: refresh, 2: load more
        if(action == 1) {
            mDataList.clear();
            page = 0;
        }
        if(action == 2){
            page ++;
        }
        net4List(page, 10);
    }

    private void net4List(int page, int size) {
        // isRecyclerLoadMore receives the whole Result, including its page count, before
        // flatResult reduces it to the list.
        yxApi.getMingShiList(page, size)
                .subscribeOn(Schedulers.io())
                .doOnNext(this::isRecyclerLoadMore)
                .flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(searchSpeakTeacherModel -> {
                    mDataList.addAll(searchSpeakTeacherModel);
                    mAdapter.notifyDataSetChanged();
                    recycler.onRefreshCompleted();
                }, throwable -> {
                    recycler.onRefreshCompleted();
                    ApiException.exceptionHandler((Activity) mContext,throwable);
                });
    }

    private void isRecyclerLoadMore(Result<List<SearchSpeakTeacherModel>> listResult) {
        // Load-more is turned off once page reaches the page count. With getMaxPage() at 3,
        // replies while page is 0 to 2 leave it on, and the reply that arrives while page is 3
        // turns it off.
        if (page > listResult.getMaxPage()-1){
            recycler.setLoadMoreRefreshEnable(false);
        }else {
            recycler.setLoadMoreRefreshEnable(true);
        }
    }

    /**
     * Holds the views of one teacher row and reads that teacher from mDataList by adapter
     * position.
     */
    private class RemarkViewHolder extends BaseViewHolder {
        RoundImageView facaImg_church_item;
        TextView mName;
        TextView mContent;
        TextView num;
        public RemarkViewHolder(View itemView) {
            super(itemView);
            // Initializes the image loader each time a holder is created, before any avatar is
            // shown.
            ImageUtils.initImageLoader(mContext);
            facaImg_church_item =(RoundImageView) itemView.findViewById(R.id.facaImg_church_item);
            mName = (TextView) itemView.findViewById(R.id.tv_church_name);
            mContent = (TextView) itemView.findViewById(R.id.tv_church_cotent);
            num = (TextView)itemView.findViewById(R.id.tv_speak_num);
        }

        @Override
        public void onItemClick(View v, int position) {
            Intent intent =new Intent(mContext,TeacherProfileAct.class);
            intent.putExtra("img",mDataList.get(position).getAvatar());
            intent.putExtra("name",mDataList.get(position).getName());
            intent.putExtra("content",mDataList.get(position).getPosition());
            intent.putExtra("id",mDataList.get(position).getId());
            startActivity(intent);
        }

        @Override
        public void onBindViewHolder(int position) {
            ImageUtils.showFaceDefaultImg(mDataList.get(position).getAvatar(),facaImg_church_item);
            mName.setText(mDataList.get(position).getName());
            mContent.setText(mDataList.get(position).getPosition());
            int p = mDataList.get(position).getSpeakNum();
            // Wraps only the number in a font tag, so Html.fromHtml colors the count and leaves
            // the surrounding text plain.
            String ss = "共讲了<font color='#ffae00'>"+p+"</font>席话";
            num.setText(Html.fromHtml(ss));
        }

    }
    /**
     * Fetches the teacher count for the header. A null result leaves the header text unchanged,
     * and errors go to ApiException's handler.
     */
    private void netSpeakerTeacherNum(){
        numSubscription = yxApi.getSpeakerTeacherNum().subscribeOn(Schedulers.io())
                .flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(spearkerTeacherModel -> {
                    if (spearkerTeacherModel!=null){
                        tv_church_num.setText(spearkerTeacherModel.getSpeakerNum()+"位名师等你加入");
                    }
                }, throwable -> ApiException.exceptionHandler((Activity) mContext, throwable));

    }
}
