/*
 * Searches school notices as the user types and shows the matching rows in a paged pull-to-refresh
 * list. setUpData debounces text changes from the search box and turns each one into a page-0
 * request whose result replaces the list. Later pages and pull refreshes go through onRefresh and
 * Net4SearchNotice, which append to the same mDataList using the keyword saved by the last typed
 * search. The page and keyword fields are shared by both paths, and isRecyclerLoadMore turns
 * load-more on or off after each response. Opening a notice starts the detail screen, and a 1002
 * result reloads every page loaded so far in one request.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.PageModel;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseListActivity;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.db.beannew.SchoolNoticeRespModel;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SearchSchoolNoticeAct extends BaseListActivity<SchoolNoticeRespModel> implements View.OnClickListener {

    @Bind(R.id.edit_search_notice_new)
    EditText editSearchNoticeNew;
    @Bind(R.id.cancel_search_notice_new)
    Button cancelSearchNoticeNew;
    @Bind(R.id.recycler)
    PullRecyclerView recycler;
    @Bind(R.id.empty_search_notice_new)
    TextView emptySearchNoticeNew;
    @Bind(R.id.clean_search_notice_new)
    ImageButton cleanSearchNoticeNew;
    @Bind(R.id.hint_search_notice_new)
    TextView hintSearchNoticeNew;
    /**
     * Index of the last page requested, starting at 0. Each new typed search and each full refresh
     * resets it, load-more raises it, and onActivityResult uses it to size the reload.
     */
    private int page = 0;
    /**
     * Text of the last search that passed the filter. Net4SearchNotice reuses it, so paging before
     * any text has been typed passes a null keyword.
     */
    private String keyword;
    private YxApi4Hrb mYxApi;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_search_school_notice);
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        cleanSearchNoticeNew.setOnClickListener(this);
        cancelSearchNoticeNew.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        // The list is created here, before any response arrives, so the subscriber below can clear
        // and fill it.
        mDataList = new ArrayList<>();
        mYxApi = YxService4Hrb.createYxService4Yw();
        // Debounce waits until the text has been unchanged for 150 ms, so typing several
        // characters quickly yields a single search for the final text.
        RxTextView.textChanges(editSearchNoticeNew).subscribeOn(AndroidSchedulers.mainThread())
                .debounce(150, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .filter(new Func1<CharSequence, Boolean>() {
                    @Override
                    public Boolean call(CharSequence charSequence) {
                        // Besides filtering, this step shows the clear button only while the box
                        // holds non-blank text and hides the hint once such text appears. Blank
                        // text starts no search and leaves the current rows in place.
                        if (charSequence.toString().trim().length() == 0) {
                            cleanSearchNoticeNew.setVisibility(View.INVISIBLE);
                        }else {
                            cleanSearchNoticeNew.setVisibility(View.VISIBLE);
                            hintSearchNoticeNew.setVisibility(View.GONE);
                        }
                        return charSequence.toString().trim().length() > 0;
                    }
                })
                .observeOn(Schedulers.io())
                .switchMap(new Func1<CharSequence, Observable<PageModel<List<SchoolNoticeRespModel>>>>() {
                    @Override
                    public Observable<PageModel<List<SchoolNoticeRespModel>>> call(CharSequence charSequence) {
                        // A new search always starts from page 0 and stores its keyword for later
                        // load-more calls.
                        page = 0;
                        keyword = charSequence.toString();
                        return mYxApi.getSearchSchoolNotice(page, 10, keyword)
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnError(throwable -> ApiException4Hrb.exceptionHandler(SearchSchoolNoticeAct.this, throwable))
                                .onErrorResumeNext(Observable.<PageModel<List<SchoolNoticeRespModel>>>empty());
                    }
                })
                .doOnNext(new Action1<PageModel<List<SchoolNoticeRespModel>>>() {
                    @Override
                    public void call(PageModel<List<SchoolNoticeRespModel>> listResult) {
                        // Runs with the page just reset to 0, so load-more stays enabled only when
                        // the result has more than one page.
                        isRecyclerLoadMore(page, listResult);
                    }
                }).flatMap(YxService4Hrb::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<SchoolNoticeRespModel>>() {
                    @Override
                    public void call(List<SchoolNoticeRespModel> noticeNewRespModelList) {
                        // A typed search replaces the list instead of appending to it, and an
                        // empty result sets the empty view.
                        mDataList.clear();
                        mDataList.addAll(noticeNewRespModelList);
                        if (mDataList.size() == 0){
                            recycler.setEmptyView(emptySearchNoticeNew);
                        }
                        mAdapter.notifyDataSetChanged();
                        recycler.onRefreshCompleted();
                    }
                }, new Action1<Throwable>() {
                    // A failed search is handled inside switchMap, so later text changes still
                    // start searches.
                    @Override
                    public void call(Throwable throwable) {
                        ApiException4Hrb.exceptionHandler(SearchSchoolNoticeAct.this, throwable);
                    }
                });
    }

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_school_notice_receive, parent, false);
        return new SearchNoticeListViewHolder(view);
    }

    @Override
    public void onRefresh(int action) {
        // Action 1 restarts from page 0 with an empty list, and action 2 asks for the next page.
        // Any other value requests the current page again without clearing.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        if (action == 1) {
            mDataList.clear();
            page = 0;
        }
        if (action == 2) {
            page++;
        }
        Net4SearchNotice(page, 10);
    }

    /**
     * Requests one page and appends its rows to mDataList, so callers must clear the list first
     * when they want a fresh result. The pages argument is the page asked for, and pageSize is the
     * number of rows per page.
     */
    private void Net4SearchNotice(int pages, int pageSize) {
        mYxApi.getSearchSchoolNotice(pages, pageSize, keyword)
                .subscribeOn(Schedulers.io())
                .doOnNext(new Action1<PageModel<List<SchoolNoticeRespModel>>>() {
                    @Override
                    public void call(PageModel<List<SchoolNoticeRespModel>> listResult) {
                        isRecyclerLoadMore(pages, listResult);
                    }
                }).flatMap(YxService4Hrb::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<SchoolNoticeRespModel>>() {
                    @Override
                    public void call(List<SchoolNoticeRespModel> schoolNoticeRespModel) {
                        mDataList.addAll(schoolNoticeRespModel);
                        if (mDataList.size() == 0 || mDataList == null) {
                            recycler.setEmptyView(emptySearchNoticeNew);
                        }
                        mAdapter.notifyDataSetChanged();
                        recycler.onRefreshCompleted();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Undoes the increment that onRefresh made for load-more, so the next
                        // attempt asks for the same page again. A request for page 0 never lowers
                        // the counter.
                        if (pages > 0) page--;
                        // Ends the refresh indicator on failure too, so the list does not stay in
                        // its loading state.
                        recycler.onRefreshCompleted();
                        ApiException4Hrb.exceptionHandler(SearchSchoolNoticeAct.this, throwable);
                    }
                });
    }

    private void isRecyclerLoadMore(int page, PageModel<List<SchoolNoticeRespModel>> listResult) {
        if (recycler != null) {
            // Load-more is switched off once the requested page reaches the last index. For
            // example, totalPages 3 gives indices 0..2, so page 2 disables it. The reload in
            // onActivityResult asks for page 0 at a larger size, so it disables load-more only
            // when that one page holds every row.
            if (page >= (listResult.getTotalPages() - 1)) {
                recycler.setLoadMoreRefreshEnable(false);
            } else {
                recycler.setLoadMoreRefreshEnable(true);
            }
        }
    }

    /**
     * 处理点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clean_search_notice_new:
                // Clearing the text makes the text stream emit blank text, which hides the clear
                // button but starts no search.
                editSearchNoticeNew.setText("");
                break;
            case R.id.cancel_search_notice_new:
                this.finish();
                break;
        }
    }

    private class SearchNoticeListViewHolder extends BaseViewHolder {

        View view_top;
        ImageView iv_notice_icon;
        TextView tv_notice_name;
        TextView tv_notice_time;
        TextView tv_notice_title;
        TextView tv_notice_content;

        public SearchNoticeListViewHolder(View view) {
            super(view);
            view_top = view.findViewById(R.id.view_top);
            iv_notice_icon = (ImageView) view.findViewById(R.id.iv_notice_icon);
            tv_notice_name = (TextView) view.findViewById(R.id.tv_notice_name);
            tv_notice_time = (TextView) view.findViewById(R.id.tv_notice_time);
            tv_notice_title = (TextView) view.findViewById(R.id.tv_notice_title);
            tv_notice_content = (TextView) view.findViewById(R.id.tv_notice_content);
        }

        @Override
        public void onItemClick(View v, int position) {
            // Request code 1001 ties this launch to onActivityResult, and the isRead extra is
            // added only for notices that are not yet read.
            Intent intent = new Intent(SearchSchoolNoticeAct.this, InformTheDetailsAct.class);
            intent.putExtra("msgid", mDataList.get(position).getMsgId());
            intent.putExtra("title", "通知详情");
            intent.putExtra("type", "school");
            if (!mDataList.get(position).isIsRead())
                intent.putExtra("isRead", "isRead");
            startActivityForResult(intent, 1001);
        }

        @Override
        public void onBindViewHolder(int position) {
            tv_notice_name.setText(StringUtils.nullStrToEmpty(mDataList.get(position).getUsernick()));
            tv_notice_time.setText(StringUtils.nullStrToEmpty(mDataList.get(position).getDate()));
            tv_notice_title.setText(StringUtils.nullStrToEmpty(mDataList.get(position).getTitle()));
            tv_notice_content.setText(StringUtils.nullStrToEmpty(mDataList.get(position).getContent()));
            //显示已读、未读状态
            if (mDataList.get(position).isIsRead()) {
                iv_notice_icon.setImageResource(R.drawable.icon_tongzhi_read);
            } else {
                iv_notice_icon.setImageResource(R.drawable.icon_tongzhi_unread);
            }
            // The top spacer view is shown only above the first row.
            if (position == 0) {
                view_top.setVisibility(View.VISIBLE);
            } else {
                view_top.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1002 from the detail screen triggers a reload of everything shown so far.
        if(requestCode==1001 && resultCode==1002){
            mDataList.clear();
            mAdapter.notifyDataSetChanged();
            // Reloads pages 0 through page as a single page 0 of page*10+10 rows. For example,
            // after pages 0, 1 and 2 have loaded it asks for 30 rows. The page field is left
            // unchanged, so the next load-more still asks for page 3 at size 10.
            Net4SearchNotice(0, page*10+10);
        }
    }
}
