/*
 * Paged list of the users the current user follows, fetched 20 at a time from YxApi for the
 * username kept in Spf4RefreshUtils. onRefresh resets or advances the page and calls
 * netFollowDate. That method sets load-more availability from the raw result, unwraps it on the io
 * scheduler and appends rows on the main thread, rolling the page back if the load fails. Tapping
 * a row opens ChatActivity for a one-to-one chat with that user.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.apiv3.ApiException;
import com.rennomex.yunxiao.Api.net.apiv3.Result;
import com.rennomex.yunxiao.Api.net.apiv3.YxApi;
import com.rennomex.yunxiao.Api.net.apiv3.YxService;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseListActivity;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.model.FolllowFromRepModel;
import com.rennomex.yunxiao.utils.CropImageUtils;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FollowListAct extends BaseListActivity<FolllowFromRepModel> {
    private YxApi yxApi;
    private String username;
    private int page = 0;
    @Bind(R.id.empty_follow_list)
    TextView emptyFollowList;
    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_follow_list);
        ButterKnife.bind(this);
    }
    @Override
    protected void setUpData() {
        super.setUpData();
        yxApi = YxService.createYxService();
        username = Spf4RefreshUtils.getUsername(this);
        // yxApi and username are assigned before refreshing starts, because netFollowDate reads
        // both.
        recycler.setRefreshing();
        setTitle(getIntent().getStringExtra("titlename"));
        emptyFollowList.setText("关注可以获得更多知识");
    }
    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_follow_list,parent,false);
        return new FollowListViewHolder(view);
    }
    @Override
    public void onRefresh(int action) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        // 1: pull-down refresh, 2: load more
        if(action == 1){
            page = 0;
            mDataList.clear();
        }
        if(action == 2){
            page++;
        }
        netFollowDate(page,20);
    }
    /**
     * The page parameter shadows the field; the error handler compares the two to decide on a
     * rollback.
     */
    private void netFollowDate(int page,int size) {
        yxApi.getFollowToModel(username,page,size)
                .subscribeOn(Schedulers.io())
                .doOnNext(result -> isRecyclerLoadMore(result))
                .flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(folllowFromRepModelResult -> {
                    mDataList.addAll(folllowFromRepModelResult);
                    if(mDataList.size() == 0||mDataList == null){
                        recycler.setEmptyView(emptyFollowList);
                    }
                    mAdapter.notifyDataSetChanged();
                    recycler.onRefreshCompleted();
                },
                        throwable -> {
                            // Undoes only this request's increment. If loading page 3 fails while
                            // the field is still 3, it goes back to 2; if a refresh has since
                            // reset the field to 0, it is left alone.
                            if (page > 0 && FollowListAct.this.page == page) {
                                FollowListAct.this.page = page - 1;
                            }
                            recycler.onRefreshCompleted();
                            ApiException.exceptionHandler(this, throwable);
                        });
    }
    private void isRecyclerLoadMore(Result<List<FolllowFromRepModel>> listResult) {
        if(recycler !=null){
            // Example: with getMaxPage() 3, load-more stays on through page 2 and is turned off
            // once page reaches 3.
            if(page > listResult.getMaxPage()-1){
                recycler.setLoadMoreRefreshEnable(false);
            }else{
                recycler.setLoadMoreRefreshEnable(true);
            }
        }
    }
    private class FollowListViewHolder extends BaseViewHolder{
        private RoundImageView face;
        private TextView name;
        public FollowListViewHolder(View view){
            super(view);
            face = (RoundImageView) view.findViewById(R.id.face_follow_list_item);
            name = (TextView) view.findViewById(R.id.name_follow_list_item);
        }
        @Override
        public void onItemClick(View v, int position) {
            Intent intent = new Intent(FollowListAct.this, ChatActivity.class);
            intent.putExtra("chatType", 1);// 单聊
            // Position indexes mDataList directly, so the rows follow the list's order of
            // appending.
            intent.putExtra("userId", mDataList.get(position).getUsername());
            intent.putExtra("faceImg", mDataList.get(position).getFaceIamge());
            intent.putExtra("title", mDataList.get(position).getUserNick());
            startActivity(intent);
        }
        @Override
        public void onBindViewHolder(int position) {
            name.setText(mDataList.get(position).getUserNick());
            ImageUtils.showFaceSImg(CropImageUtils.CropImage(mDataList.get(position).getFaceIamge(), 80), face);
        }
    }
}
