/*
 * Lists teachers that match the keywords passed in the launching intent, ten per page, in the list
 * that BaseListActivity sets up. onRefresh resets or advances the page field and calls netData,
 * which appends each response to mDataList and lets isRecyclerLoadMore switch load-more based on
 * the result's max page. Tapping a row opens the teacher profile with that row's name, avatar,
 * position and id.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.text.Html;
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
import com.rennomex.yunxiao.model.SearchSpeakTeacherModel;
import com.rennomex.yunxiao.utils.CropImageUtils;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 搜索讲师
 */
public class SearchSpeakTeacher extends BaseListActivity<SearchSpeakTeacherModel> {

    /**
     * Last page requested, starting at 0. onRefresh raises it for load-more, and netData's error
     * handler lowers it again.
     */
    private int page = 0;
    private YxApi yxApi;
    /**
     * Search keywords, read once from the launching intent's keywords extra. Every page request
     * reuses them.
     */
    String keywords;

    @Override
    protected void setUpView() {
        super.setUpView();

        yxApi = YxService.createYxService();

        setTitle("讲师列表");

        if (recycler != null) {
            recycler.setRefreshing();
        }

        keywords = getIntent().getStringExtra("keywords");

    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_church, parent, false);
        return new SpeakTeracherListViewHolder(view);
    }

    @Override
    public void onRefresh(int action) {

        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }

        // Action 1 restarts at page 0 with an empty list, and action 2 asks for the next page.
        // Other values fetch the current page again without clearing.
        if (1 == action) {
            page = 0;
            mDataList.clear();
        }

        if (2 == action) {
            page += 1;
        }

        netData(page,10);

    }

    private class SpeakTeracherListViewHolder extends BaseViewHolder {

        RoundImageView facaImg_church_item;
        TextView mName, mContent, num;

        public SpeakTeracherListViewHolder(View view) {
            super(view);
            facaImg_church_item = (RoundImageView) itemView.findViewById(R.id.facaImg_church_item);
            mName = (TextView) itemView.findViewById(R.id.tv_church_name);
            mContent = (TextView) itemView.findViewById(R.id.tv_church_cotent);
            num = (TextView) itemView.findViewById(R.id.tv_speak_num);
        }

        @Override
        public void onItemClick(View v, int position) {
            Intent intent = new Intent(getApplicationContext(),TeacherProfileAct.class);
            intent.putExtra("name",mDataList.get(position).getName());
            intent.putExtra("img",mDataList.get(position).getAvatar());
            intent.putExtra("content",mDataList.get(position).getPosition());
            intent.putExtra("id",mDataList.get(position).getId());
            startActivity(intent);
        }

        @Override
        public void onBindViewHolder(int position) {
            ImageUtils.showFaceDefaultImg(CropImageUtils.CropImage(mDataList.get(position).getAvatar(),80),facaImg_church_item);
            mName.setText(mDataList.get(position).getName());
            mContent.setText(StringUtils.nullStrToEmpty(mDataList.get(position).getPosition()));

            // The count is placed inside a font tag so that Html.fromHtml renders only the number
            // in the highlight color.
            int points = mDataList.get(position).getSpeakNum();
            num.setText(Html.fromHtml("共讲了<font color='#ffae00'>" + points + "</font>席话"));
        }
    }

    /**
     * The page parameter here shadows the field: it is the page being requested, while
     * SearchSpeakTeacher.this.page is the shared counter.
     */
    private void netData(int page,int pageSize) {

        yxApi.getSearchSpeakTeacher(page,pageSize,keywords)
                .subscribeOn(Schedulers.io())
                .doOnNext(new Action1<Result<List<SearchSpeakTeacherModel>>>() {
                    @Override
                    public void call(Result<List<SearchSpeakTeacherModel>> listResult) {
                        isRecyclerLoadMore(listResult);
                    }
                })
                .flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<SearchSpeakTeacherModel>>() {
                    @Override
                    public void call(List<SearchSpeakTeacherModel> searchSpeakTeacherModel) {
                        mDataList.addAll(searchSpeakTeacherModel);
                        mAdapter.notifyDataSetChanged();
                        recycler.onRefreshCompleted();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Rolls the counter back only if it still equals the failed page, so the
                        // next load-more retries that page. For example, a failed page 2 drops the
                        // counter to 1, but not if a newer refresh has already reset it to 0.
                        if (page > 0 && SearchSpeakTeacher.this.page == page) SearchSpeakTeacher.this.page--;
                        recycler.onRefreshCompleted();
                        ApiException.exceptionHandler(SearchSpeakTeacher.this, throwable);
                    }
                });
    }

    private void isRecyclerLoadMore(Result<List<SearchSpeakTeacherModel>> listResult) {
        if (recycler != null) {
            // Compares the page field with getMaxPage() - 1. With a max page of 3, pages 0 to 2
            // keep load-more on, and page 3 turns it off.
            if (page > (listResult.getMaxPage() - 1)) {
                recycler.setLoadMoreRefreshEnable(false);
            } else {
                recycler.setLoadMoreRefreshEnable(true);
            }
        }
    }

}
