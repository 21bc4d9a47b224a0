/*
 * Lists search results for a keyword passed in the starting intent, ten per page, with
 * pull-to-refresh and load-more. onRefresh adjusts the shared page counter and calls netData,
 * which appends each response to mDataList. isRecyclerLoadMore then decides whether another page
 * may be loaded. Tapping a row opens DetailListenAct for that item.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennomex.yunxiao.Api.net.apiv3.ApiException;
import com.rennomex.yunxiao.Api.net.apiv3.Result;
import com.rennomex.yunxiao.Api.net.apiv3.YxApi;
import com.rennomex.yunxiao.Api.net.apiv3.YxService;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseListActivity;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.model.SearchContentModel;
import com.rennomex.yunxiao.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchContent extends BaseListActivity<SearchContentModel> {

    private int page = 0;
    private YxApi yxApi;
    /**
     * Read from the "keywords" extra in setUpView and sent unchanged with every page request.
     */
    String keywords;

    @Override
    protected void setUpView() {
        super.setUpView();
        yxApi = YxService.createYxService();
        setTitle("内容列表");

        if (recycler != null) {
            recycler.setRefreshing();
        }

        Intent intent = getIntent();
        keywords = intent.getStringExtra("keywords");
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_content, parent, false);
        return new ContentListViewHolder(view);
    }

    @Override
    public void onRefresh(int action) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        // A reload resets to page 0 and notifies the adapter right away, so old rows disappear
        // before the new response arrives; action 2 asks for the next page.
        if (action == 1) {
            page = 0;
            mDataList.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
        if (action == 2) {
            page++;
        }
        netData(page, 10);
    }

    private void netData(int page, int size) {

        yxApi.getSearchContent(page, size, keywords)
                .subscribeOn(Schedulers.io())
                .doOnNext(result -> isRecyclerLoadMore(result))
                .flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(searchContentModels -> {
                    // Appends in place, so paging depends on a reload having cleared the list
                    // first.
                    mDataList.addAll(searchContentModels);
                    mAdapter.notifyDataSetChanged();
                    recycler.onRefreshCompleted();
                },throwable -> {
                    // The refresh indicator is stopped before the error is reported, so the list
                    // does not stay in a loading state after a failure.
                    recycler.onRefreshCompleted();
                    ApiException.exceptionHandler(this, throwable);
                });
    }

    /**
     * Load-more stays on until the page passes the last index. With a max page of 3, page 2 gives
     * 2 > 2, which is false, so it stays on; page 3 gives 3 > 2 and turns it off.
     */
    private void isRecyclerLoadMore(Result<List<SearchContentModel>> listResult) {
        if (recycler != null) {
            if (page > listResult.getMaxPage()-1 ) {
                recycler.setLoadMoreRefreshEnable(false);
            } else {
                recycler.setLoadMoreRefreshEnable(true);
            }
        }
    }

    private class ContentListViewHolder extends BaseViewHolder {
        TextView title;
        TextView num;

        public ContentListViewHolder(View view) {
            super(view);
            title = (TextView)itemView.findViewById(R.id.tv_search_title);
            num = (TextView)itemView.findViewById(R.id.tv_search_num);
        }

        @Override
        public void onItemClick(View v, int position) {
            // Passes the item's id, title, cover as "img", play count as a string and free flag to
            // DetailListenAct.
            Intent intent = new Intent(getApplicationContext(), DetailListenAct.class);
            intent.putExtra("id", mDataList.get(position).getId());
            intent.putExtra("title", mDataList.get(position).getTitle());
            intent.putExtra("img", mDataList.get(position).getCover());
            intent.putExtra("num", ""+mDataList.get(position).getPlayTimes());
            intent.putExtra("ifFree", mDataList.get(position).isIfFree());
            startActivity(intent);

        }

        @Override
        public void onBindViewHolder(int position) {

            num.setText(mDataList.get(position).getPlayTimes() + "人听过");
            title.setText(StringUtils.nullStrToEmpty(mDataList.get(position).getTitle()));

            // Both branches set text and color because row views are recycled. Without resetting
            // the color, a paid row that reuses a free row's view would stay red.
            if (mDataList.get(position).isIfFree()) {
                num.setText(getString(R.string.free));
                num.setTextColor(Color.RED);
            } else {
                int points = mDataList.get(position).getPlayTimes();
                num.setText( points + "人听过");
                num.setTextColor(getResources().getColor(R.color.act_text_black));
            }
        }
    }
}
