/*
 * Shows the user's purchase history as a paged pull-to-refresh list whose rows open
 * DetailListenAct. onRefresh chooses the page to fetch and calls netData, which requests ten items
 * from YxApi. netData sets whether more pages can load from the result's maxPage, then appends the
 * items to mDataList and refreshes the adapter. page and loadingMore are shared between onRefresh
 * and the request callbacks, and a failed load-more rolls page back. The inner view holder reads
 * the same mDataList by position to bind and open rows.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.rennomex.yunxiao.model.BuyHistory;
import com.rennomex.yunxiao.utils.CropImageUtils;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 已购买页面的类
 */
public class BuyHistoryAct extends BaseListActivity<BuyHistory> {
    @Bind(R.id.empty_answer_received)
    TextView emptyAnswerReceived;
    @Bind(R.id.recycler)
    PullRecyclerView recycler;
    /**
     * Zero-based index of the last requested page.
     */
    private int page = 0;
    /**
     * True while the current request came from a load-more action; only then can a failure roll
     * page back.
     */
    private boolean loadingMore = false;
    private YxApi yxApi;
    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_answer_received);

        ButterKnife.bind(this);
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        setTitle(getString(R.string.my_ygm));
        emptyAnswerReceived.setText(R.string.this_is_empty);
        yxApi = YxService.createYxService();
        // Puts the list into its refreshing state; yxApi is assigned first because netData needs
        // it.
        if (recycler != null) {
            recycler.setRefreshing();
        }
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new GouMaiListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listen,parent,false));
    }

    @Override
    public void onRefresh(int action){
        // mDataList may still be null here, so it is created before it is cleared or appended to.
        if(mDataList == null) {
            mDataList = new ArrayList<>();
        }
        // 1: 重新加载
        if (action == 1) {
            // Action 1 restarts from page 0 with an empty list, and action 2 moves to the next
            // page; any other action re-requests the current page without clearing.
            page = 0;
            mDataList.clear();
        }
        // 2: 加载更多
        if (action == 2) {
            page++;
        }
        loadingMore = action == 2;
        netData(page, 10);
    }
    private void netData(int page, int pageSize) {
        // The page argument is captured by the lambdas below and shadows the field; the error
        // handler compares the two.
        yxApi.getBuyHistory(page, pageSize)
                .subscribeOn(Schedulers.io())
                .doOnNext(result -> isRecyclerLoadMore(result))
                .flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(buyHistory -> {
                    mDataList.addAll(buyHistory);
                    // The check follows addAll, so the empty view is set only when the list is
                    // still empty after a response.
                    if(mDataList==null||mDataList.size()==0) {
                        recycler.setEmptyView(emptyAnswerReceived);
                    }
                    mAdapter.notifyDataSetChanged();
                    recycler.onRefreshCompleted();
                },throwable -> {
                    // Example: load more moves page from 2 to 3 and the request fails; page is
                    // still 3 and above 0, so it drops back to 2 and the next load more asks for
                    // page 3 again. If page has changed since the request, it is left alone.
                    if (loadingMore && BuyHistoryAct.this.page == page && page > 0) {
                        BuyHistoryAct.this.page--;
                    }
                    recycler.onRefreshCompleted();
                    ApiException.exceptionHandler(BuyHistoryAct.this,throwable);
                });
    }
    /**
     * Runs in doOnNext on the io thread before flatResult, so the load-more switch is set from the
     * raw result.
     */
    private void isRecyclerLoadMore(Result<List<BuyHistory>> listResult){
        if (recycler != null) {
            // Reads the field page, not the request's argument. With maxPage 3, page 2 keeps load
            // more enabled (2 > 2 is false), and page 3 disables it.
            if (page > listResult.getMaxPage() - 1) {
                recycler.setLoadMoreRefreshEnable(false);
            } else {
                recycler.setLoadMoreRefreshEnable(true);
            }
        }
    }

    private class GouMaiListViewHolder extends BaseViewHolder{
        private TextView title;
        private TextView playTimes;
        private ImageView img;

        public GouMaiListViewHolder (View view){
            super(view);
            title = (TextView)view.findViewById(R.id.title_listen_item);
            playTimes = (TextView)view.findViewById(R.id.play_times_listen_item);
            img = (ImageView)view.findViewById(R.id.img_listen_item);
        }
        @Override
        public void onItemClick(View v, int position){
            Intent intent = new Intent(getApplicationContext(),DetailListenAct.class);
            intent.putExtra("id",mDataList.get(position).getId());
            intent.putExtra("title", mDataList.get(position).getTitle());
            intent.putExtra("img",mDataList.get(position).getImgUrl());
            // The play count is passed as a String, built by concatenating it with an empty
            // string.
            intent.putExtra("num",""+mDataList.get(position).getPlayTimes());
            startActivity(intent);
        }

        @Override
        public void onBindViewHolder(int position){
            title.setText(mDataList.get(position).getTitle());
            // Html.fromHtml renders the play count in color, followed by a fixed suffix.
            String str = "<font color='#FFA956'>"+mDataList.get(position).getPlayTimes()+"</font>\u4eba\u542c\u8fc7";
            playTimes.setText(Html.fromHtml(str));
            // The image URL goes through CropImageUtils.CropImage with 200 before the image is
            // loaded.
            ImageUtils.showUserCImg(CropImageUtils.CropImage(mDataList.get(position).getImgUrl(),200),img);
        }
    }

}
