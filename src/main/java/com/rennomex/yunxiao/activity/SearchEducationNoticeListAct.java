/*
 * Shows a searchable, paged list of education notices: typing fires a fresh query, and the pull
 * list's refresh and load-more actions fetch more pages for the same keyword. Text changes are
 * debounced by 150 ms, and blank text is dropped. switchMap throws away an older query's result
 * once newer text arrives. The text stream and Net4SearchNotice share page, keyword and mDataList:
 * the text stream resets page to 0 and replaces the list, while onRefresh moves page and
 * Net4SearchNotice appends. isRecyclerLoadMore runs on every response and turns load-more on or
 * off from the total page count.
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
import com.rennomex.yunxiao.db.beannew.EducationNoticeRespModel;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchEducationNoticeListAct extends BaseListActivity<EducationNoticeRespModel>
        implements View.OnClickListener {
    @Bind(R.id.edit_search_education_notice_search)
    EditText editSearchEducationNoticeSearch;
    @Bind(R.id.clean_search_education_notice_search)
    ImageButton cleanSearchEducationNoticeSearch;
    @Bind(R.id.cancel_search_education_notice_search)
    Button cancelSearchEducationNoticeSearch;
    @Bind(R.id.recycler)
    PullRecyclerView recycler;
    /**
     * Zero-based page index sent to the server. Each new keyword resets it, onRefresh moves it,
     * and a failed fetch rolls it back.
     */
    private int page;
    /**
     * Last non-blank search text, reused by refresh and load-more; it stays null until some text
     * passes the filter.
     */
    private String keyword;
    private YxApi4Hrb mYxApi;
    @Bind(R.id.empty_search_education_notice_search)
    TextView emptySearchEducationNoticeSearch;


    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_education_notice_search_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        cleanSearchEducationNoticeSearch.setOnClickListener(this);
        cancelSearchEducationNoticeSearch.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        // The text stream and Net4SearchNotice both fill this one list in place, and the view
        // holder reads it by position.
        mDataList = new ArrayList<>();
        mYxApi = YxService4Hrb.createYxService4Yw();
        // Text stream: main-thread text events, 150 ms debounce, blank filter, then one server
        // query per surviving text via switchMap, then the page check, unwrapping, and the
        // main-thread list update.
        RxTextView.textChanges(
                editSearchEducationNoticeSearch).subscribeOn(AndroidSchedulers
                .mainThread()).debounce
                (150, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).filter
                (charSequence -> {
                    // The filter also drives the clear button: it is hidden while the trimmed text
                    // is empty and shown otherwise, even though blank text never reaches the
                    // query.
                    if ((charSequence.toString().trim().length()) == 0) {
                        cleanSearchEducationNoticeSearch.setVisibility(View.INVISIBLE);
                    } else {
                        cleanSearchEducationNoticeSearch.setVisibility(View.VISIBLE);
                    }
                    return (charSequence.toString().trim().length()) > 0;
                }).observeOn(Schedulers.io()).switchMap(charSequence -> {
            // A new keyword always starts at the first page, so a later load-more asks for page 1
            // of this keyword.
            page = 0;
            keyword = charSequence.toString();
            // Errors are reported here and then replaced by an empty Observable. A failed query
            // therefore ends only its inner stream and not the whole text subscription.
            return mYxApi
                    .getSearchEducationNotice(page, 10, keyword)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(throwable -> ApiException4Hrb.exceptionHandler(SearchEducationNoticeListAct.this, throwable))
                    .onErrorResumeNext(Observable.empty());
        })
                .doOnNext(model -> isRecyclerLoadMore(model))
                .flatMap(
                        model -> YxService4Hrb.flatResult(model))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        notices -> {
                            // clear followed by addAll replaces the old results for a new keyword,
                            // unlike Net4SearchNotice, which appends.
                            mDataList.clear();
                            mDataList.addAll(notices);
                            if (mDataList.size() == 0) {
                                // The empty view is attached only when a search returns no items.
                                recycler.setEmptyView(emptySearchEducationNoticeSearch);
                            }
                            mAdapter.notifyDataSetChanged();
                            recycler.onRefreshCompleted();
                        },
                        throwable -> {
                            ApiException4Hrb.exceptionHandler(SearchEducationNoticeListAct.this, throwable);
                        });
    }

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int
            viewType) {
        return new SearchEducationNoticeViewHolder(LayoutInflater.from(parent.getContext()).inflate
                (R.layout.edution_notic_item, parent, false));
    }

    @Override
    public void onRefresh(int action) {
        // Guards against onRefresh running before setUpData has created the list.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        // 1: 下拉刷新, 2: 加载更多
        if (action == 1) {
            // Action 1 clears the list and restarts at page 0; action 2 moves one page forward.
            // Any other value refetches the current page and appends it without clearing.
            mDataList.clear();
            page = 0;
        }
        if (action == 2) {
            page = page + 1;
        }
        Net4SearchNotice();
    }

    /**
     * Fetches page `page` for the current keyword, 10 items at a time, and appends the items to
     * mDataList. A caller wanting a fresh list must clear it first, as onRefresh does for action
     * 1.
     */
    private void Net4SearchNotice() {
        mYxApi
                .getSearchEducationNotice(page, 10, keyword)
                .subscribeOn(Schedulers.io())
                .doOnNext(model -> isRecyclerLoadMore(model))
                .flatMap(
                        model -> YxService4Hrb.flatResult(model))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        notices -> {
                            mDataList.addAll(notices);
                            if(mDataList.size()==0||mDataList==null){
                                recycler.setEmptyView(emptySearchEducationNoticeSearch);
                            }
                            mAdapter.notifyDataSetChanged();
                            recycler.onRefreshCompleted();
                        },
                        throwable -> {
                            // Undoes the step from a failed load-more so the next try asks for the
                            // same page again, without going below 0. The pull indicator is still
                            // stopped.
                            if (page > 0) page--;
                            recycler.onRefreshCompleted();
                            ApiException4Hrb.exceptionHandler(SearchEducationNoticeListAct.this,
                                    throwable);
                        });
    }


    /**
     * Turns off load-more once the current zero-based page is the last one. With getTotalPages()
     * of 3, pages 0 and 1 keep it on and page 2 turns it off. With 0 total pages the bound is -1,
     * so it is off.
     */
    private void isRecyclerLoadMore(PageModel<List<EducationNoticeRespModel>> listResult) {
        // Skips the update when recycler has been cleared, as the binder's unbind does.
        if (recycler != null) {
            if (page >= listResult.getTotalPages() - 1) {
                recycler.setLoadMoreRefreshEnable(false);
            } else {
                recycler.setLoadMoreRefreshEnable(true);
            }
        }
    }

    private class SearchEducationNoticeViewHolder extends BaseViewHolder {
        TextView name;//名字
        TextView date;//日期
        TextView title;//标题
        TextView content;//内容
        ImageView img;

        public SearchEducationNoticeViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.school_notice_name);
            date = (TextView) itemView.findViewById(R.id.school_notice_time);
            title = (TextView) itemView.findViewById(R.id.school_notice_title);
            content = (TextView) itemView.findViewById(R.id.school_notice_content);
            img = (ImageView) itemView.findViewById(R.id.notice_img_item);
        }

        @Override
        public void onItemClick(View v, int position) {
            // position indexes mDataList directly, so the list must be the one the adapter is
            // currently showing.
            Intent intent = new Intent(getApplicationContext(), InformTheDetailsNewAct.class);
            intent.putExtra("msgid", mDataList.get(position).getMsgId());
            intent.putExtra("type", "edu");
            intent.putExtra("title", "通知详情");
            startActivity(intent);
        }

        @Override
        public void onBindViewHolder(int position) {
            name.setText(StringUtils.nullStrToEmpty(mDataList.get(position).getEdbName()));
            date.setText(StringUtils.nullStrToEmpty(mDataList.get(position).getDate()));
            title.setText(StringUtils.nullStrToEmpty(mDataList.get(position).getTitle()));
            // Trims the content and removes every plain space, inner ones too, before showing it.
            content.setText(StringUtils.nullStrToEmpty(
                    mDataList.get(position).getContent()).trim()
                    .replaceAll(" ", ""));
            // The marker image is visible only for notices not yet read.
            if (mDataList.get(position).isIsRead()) {
                img.setVisibility(View.INVISIBLE);
            } else {
                img.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clean_search_education_notice_search:
                // The cleared text goes through the text stream: the clear button is hidden and
                // the blank text is filtered out, so the current results stay on screen.
                editSearchEducationNoticeSearch.setText("");
                break;
            case R.id.cancel_search_education_notice_search:
                finish();
                break;
            default:
        }
    }
}
