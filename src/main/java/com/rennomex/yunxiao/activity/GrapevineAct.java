/*
 * Paged list of items from YxApi.getAppAD, 100 per page, each row showing an image, a title and a
 * creation date. Tapping a row opens WwwAct with the item's url, title and image, with right_share
 * set to true. onRefresh chooses the page and netData fetches it. The load-more switch is set from
 * the raw result, the unwrapped items are appended on the main thread, and the page is rolled back
 * when a request fails.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennomex.yunxiao.Api.net.apiv3.ApiException;
import com.rennomex.yunxiao.Api.net.apiv3.Result;
import com.rennomex.yunxiao.Api.net.apiv3.YxApi;
import com.rennomex.yunxiao.Api.net.apiv3.YxService;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseListActivity;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.model.AppADRespModel;
import com.rennomex.yunxiao.utils.CropImageUtils;
import com.rennomex.yunxiao.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GrapevineAct extends BaseListActivity<AppADRespModel> {
    private YxApi yxApi;
    private int page = 0;
    @Override
    protected void setUpView() {
        // yxApi is created before setRefreshing, since netData uses it for every load.
        super.setUpView();
        yxApi = YxService.createYxService();
        setTitle("小道消息");
        recycler.setRefreshing();
    }
    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shoucanglist,parent,false);
        return new GrapevineListViewHolder(view);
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
        // A page size of 100 also sets the page count that getMaxPage reports.
        netData(page, 100);
    }
    /**
     * The page parameter shadows the field; the error lambda compares them so that only a
     * still-current increment is undone.
     */
    private void netData(int page, int size) {
        yxApi.getAppAD(page, size)
                .subscribeOn(Schedulers.io())
                .doOnNext(result -> isRecyclerLoadMore(result))
                .flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        appADRespModels -> {
                            mDataList.addAll(appADRespModels);
                            mAdapter.notifyDataSetChanged();
                            recycler.onRefreshCompleted();
                        },
                        throwable -> {
                            // Example: loading page 2 fails while the field is still 2, so it
                            // drops to 1 and the next load-more asks for page 2 again.
                            if (page > 0 && this.page == page) this.page--;
                            recycler.onRefreshCompleted();
                            ApiException.exceptionHandler(this,throwable);
                        });
    }

    private void isRecyclerLoadMore(Result<List<AppADRespModel>> listResult) {
        if (recycler != null) {
            // Example: with getMaxPage() 4, load-more stays enabled through page 3 and is disabled
            // from page 4.
            if (page > listResult.getMaxPage() - 1) {
                recycler.setLoadMoreRefreshEnable(false);
            } else {
                recycler.setLoadMoreRefreshEnable(true);
            }
        }
    }

    private class GrapevineListViewHolder extends BaseViewHolder{
        private ImageView sc_img;
        private TextView sc_title,sc_date;
        public GrapevineListViewHolder(View view) {
            super(view);
            sc_img = (ImageView) view.findViewById(R.id.my_sc_img);
            sc_title = (TextView) view.findViewById(R.id.sc_title);
            sc_date = (TextView) view.findViewById(R.id.sc_date);
        }
        @Override
        public void onItemClick(View v, int position) {
            Intent intent = new Intent(GrapevineAct.this, WwwAct.class);
            intent.putExtra("titlename", "小道消息");
            intent.putExtra("pagerUrl", mDataList.get(position).getUrl());
            intent.putExtra("titles", mDataList.get(position).getTitle());
            intent.putExtra("img", mDataList.get(position).getImg());
            intent.putExtra("right_share", true);
            startActivity(intent);
        }

        @Override
        public void onBindViewHolder(int position) {
            // The image URL goes through CropImageUtils.CropImage with 200 before ImageUtils loads
            // it into the row.
            ImageUtils.showXiaoDaoImg(CropImageUtils.CropImage(
                    mDataList.get(position).getImg(),
                    200), sc_img);
            sc_title.setText(mDataList.get(position).getTitle());
            sc_date.setText(mDataList.get(position).getCreatedDate());
        }
    }
}
