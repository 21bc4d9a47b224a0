/*
 * Searches the courses of the current school, whose id is read from stored preferences, and lists
 * them with image, title, lesson count and learner count. setUpView finds the views and subscribes
 * to the search box. Debounced non-empty text resets page to 0 and loads 10 matches, switchMap
 * drops older queries still in flight, and empty text clears the list. onRefresh uses the stored
 * searchName to reload or to fetch the next page. isRecyclerLoadMore switches load-more from the
 * server's max page, and addData appends results and shows the empty text when nothing is listed.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennomex.yunxiao.Api.net.apiv3.ApiException;
import com.rennomex.yunxiao.Api.net.apiv3.Result;
import com.rennomex.yunxiao.Api.net.apiv3.YxApi;
import com.rennomex.yunxiao.Api.net.apiv3.YxService;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseListActivity;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.model.SyncCourseListModel;
import com.rennomex.yunxiao.utils.CropImageUtils;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchSchoolCourseAct extends BaseListActivity<SyncCourseListModel> {
    /**
     * 云校课程列表接口
     */
    private YxApi mYxApi;
    /**
     * 字段，页码
     */
    private int page = 0;
    /**
     * Read once in setUpView and sent with every search request.
     */
    String schoolId;
    /**
     * 搜索框中的值
     */
    private String searchName;
    /**
     * Search input whose text changes drive the debounced query pipeline.
     */
    private EditText mEditSearchQAndP;
    private Button mCancelSearchQAndP;
    private LinearLayout v;
    private LinearLayout layout;
    /**
     * Shown by addData as the recycler's empty view when a search lists nothing.
     */
    private TextView emptyView;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_search_question);
    }

    @Override
    protected void setUpView() {
        // The filter and subscriber clear this list, so it must exist before the text subscription
        // starts.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        mYxApi = YxService.createYxService();
        // Assigns the inherited recycler field, which the item decoration, the load-more switch
        // and addData all use.
        recycler = (PullRecyclerView) findViewById(R.id.recycler);
        recycler.addItemDecoration(getItemDecoration());
        schoolId = Spf4RefreshUtils.getSchoolId(this);
        mEditSearchQAndP = (EditText) findViewById(R.id.edit_search_question);
        mCancelSearchQAndP = (Button) findViewById(R.id.cancel_search_question);
        emptyView = (TextView) findViewById(R.id.empty_search_question);
        emptyView.setText("没有搜索到相关内容");
        // The cancel button only closes the screen.
        mCancelSearchQAndP.setOnClickListener(view -> finish());

        RxTextView.textChanges(mEditSearchQAndP)
                .subscribeOn(AndroidSchedulers.mainThread())
                // 预先设置一个短的时间（150ms）来去除waste values，防止服务器压力过大。
                .debounce(150, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                // return true if `CharSequence` length() is greater than 0
                .filter(charSequence -> {
                    // Empty text is dropped by the filter, so the list is cleared here instead.
                    if (charSequence.length() == 0) {
                        mDataList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    return charSequence.length() > 0;
                })
                .observeOn(Schedulers.io())
                .switchMap(charSequence -> {
                    // Remembers the query and restarts at page 0, so onRefresh and load-more keep
                    // searching the same text.
                    page = 0;
                    searchName = charSequence.toString();
                    // Pages of 10 for this school. Errors are reported and then turned into an
                    // empty stream, so the text subscription keeps running.
                    return mYxApi.getSearchSchoolBasedList(page, 10, schoolId, charSequence.toString())
                            .doOnNext(this::isRecyclerLoadMore)
                            .flatMap(YxService::flatResult)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnError(throwable -> ApiException.exceptionHandler(this, throwable))
                            .onErrorResumeNext(Observable.empty());
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(syncCourseListModel -> {
                    // Each new query replaces the previous results instead of adding to them.
                    mDataList.clear();
                    addData(syncCourseListModel);
                }, throwable -> {
                    ApiException.exceptionHandler(this, throwable);
                });

    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spinner_schoolcourse_adapter, parent, false);
        return new SearchSchoolCourseViewHolder(view);
    }

    @Override
    protected boolean hasTitle() {
        return false;
    }

    /**
     * Action 1 restarts at page 0 with an empty list. Action 2 moves to the next page. Any other
     * value fetches the current page again.
     */
    @Override
    public void onRefresh(int action) {
        switch (action) {
            case 1:
                page = 0;
                mDataList.clear();
                break;
            case 2:
                page += 1;
                break;
        }
        net4SearchCourse();
    }

    /**
     * 是否还需要为recyclerView开启loadMore
     */
    private void isRecyclerLoadMore(Result<List<SyncCourseListModel>> listResult) {
        /**是否还需要为recyclerView开启loadMore**/
        if (page > listResult.getMaxPage() - 1) {
            // Example: with getMaxPage() of 3, page 3 turns load-more off, while pages 0 to 2 keep
            // it on.
            recycler.setLoadMoreRefreshEnable(false);
        } else {
            recycler.setLoadMoreRefreshEnable(true);
        }
    }


    /**
     * 搜索课程
     */
    private void net4SearchCourse() {
        mYxApi.getSearchSchoolBasedList(page, 10, schoolId, searchName)
                .subscribeOn(Schedulers.io())
                .doOnNext(this::isRecyclerLoadMore)
                .flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::addData, throwable -> {
                    // Rolls page back so that a failed load-more can be tried again for the same
                    // page. The refresh indicator is still stopped.
                    if (page > 0) page--;
                    recycler.onRefreshCompleted();
                    ApiException.exceptionHandler(this, throwable);
                });


    }

    private void addData(List<SyncCourseListModel> syncCourseListModel) {
        if (syncCourseListModel == null || syncCourseListModel.size() == 0) {
        } else {
            mDataList.addAll(syncCourseListModel);
        }
        // Shows emptyView whenever the list is empty after the append. Unlike the page-0 check
        // used elsewhere, this applies on any page.
        if (mDataList.size() == 0 || mDataList == null)
            recycler.setEmptyView(emptyView);
        mAdapter.notifyDataSetChanged();
        // Ends the pull or load-more indicator after each delivery, including an empty one.
        recycler.onRefreshCompleted();
    }

    public class SearchSchoolCourseViewHolder extends BaseViewHolder {

        private ImageView my_sc_img;
        private TextView sc_title;
        private TextView tv_time_schoolcourse;
        private TextView tv_person_schoolcourse;

        public SearchSchoolCourseViewHolder(View itemView) {
            super(itemView);
            my_sc_img = (ImageView) itemView.findViewById(R.id.my_sc_img);
            sc_title = (TextView) itemView.findViewById(R.id.sc_title);
            tv_time_schoolcourse = (TextView) itemView.findViewById(R.id.tv_time_schoolcourse);
            tv_person_schoolcourse = (TextView) itemView.findViewById(R.id.tv_person_schoolcourse);
        }

        @Override
        public void onItemClick(View v, int position) {
            Intent intent = new Intent(SearchSchoolCourseAct.this, SchoolCourseDetailsAct.class);
            // Passes the tapped course's id and image URL to the details screen.
            intent.putExtra("courseId", mDataList.get(position).getCourseId());
            intent.putExtra("imgUrl", mDataList.get(position).getImg());
            startActivity(intent);

        }

        @Override
        public void onBindViewHolder(int position) {

            // Loads the item image, passed through CropImageUtils.CropImage with argument 200,
            // into my_sc_img.
            ImageUtils.showFaceDefaultImg(CropImageUtils.CropImage(mDataList.get(position).getImg(), 200), my_sc_img);
            sc_title.setText(mDataList.get(position).getTitle());
            // Adds the 课时 and 人在学 suffixes to the raw lesson and learner counts.
            tv_time_schoolcourse.setText(mDataList.get(position).getLessonTimes() + "课时");
            tv_person_schoolcourse.setText(mDataList.get(position).getLearnNums() + "人在学");

        }
    }
}
