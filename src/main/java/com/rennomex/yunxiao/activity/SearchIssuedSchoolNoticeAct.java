/*
 * Searches notices already sent by the school, as a list screen. Typed text is debounced by 150
 * ms, and blank text is dropped. Each remaining text resets the page to 0 and fetches 10 notices,
 * and the results replace the list. Pull-to-refresh and load-more go through onRefresh and
 * Net4SearchNotice, which reuse the stored keyword and append pages. isRecyclerLoadMore turns
 * load-more on or off from the total page count. Each row can expand to show unread names, and
 * unreadVisibilityList remembers which rows are expanded so that recycled views show the right
 * state.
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
import com.rennomex.yunxiao.db.beannew.IssuedNoticeRespModel;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Desc 搜索已发通知Activity
 */

public class SearchIssuedSchoolNoticeAct extends BaseListActivity<IssuedNoticeRespModel> implements View.OnClickListener {

    /**
     * Zero-based page index. The typed search, onRefresh and isRecyclerLoadMore all read or write
     * it.
     */
    private int page = 0;
    /**
     * Last text sent by the typed search, reused by Net4SearchNotice for refresh and load-more; it
     * stays null until non-blank text has passed the filter.
     */
    private String keyword;
    private YxApi4Hrb mYxApi;
    /**
     * Models whose unread-name line is expanded. Rows are matched with List.contains and remove,
     * and a pull-refresh (action 1) empties the list.
     */
    private List<IssuedNoticeRespModel> unreadVisibilityList = new ArrayList<>();

    @Bind(R.id.recycler)
    PullRecyclerView recycler;
    @Bind(R.id.issued_edit_search_notice_new)
    EditText editSearchNoticeNew;
    @Bind(R.id.issued_cancel_search_notice_new)
    Button issued_cancelSearchNoticeNew;
    @Bind(R.id.issued_empty_search_notice_new)
    TextView emptySearchNoticeNew;
    @Bind(R.id.issued_clean_search_notice_new)
    ImageButton cleanSearchNoticeNew;
    @Bind(R.id.issued_hint_search_notice_new)
    TextView hintSearchNoticeNew;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_issuedsearch_school_notice);
        // Runs the generated ViewBinder, which fills the @Bind fields below; they are null until
        // this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        cleanSearchNoticeNew.setOnClickListener(this);
        issued_cancelSearchNoticeNew.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        // Starts each search screen with a new, empty result list owned by this activity and shown
        // by the base adapter.
        mDataList = new ArrayList<>();
        mYxApi = YxService4Hrb.createYxService4Yw();

        RxTextView.textChanges(editSearchNoticeNew)
                .subscribeOn(AndroidSchedulers.mainThread())
                .debounce(150, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .filter(charSequence -> {
                    // Trimmed length is checked, so whitespace-only text counts as blank: it hides
                    // the clear button and is not searched, and the current results stay on
                    // screen.
                    if (charSequence.toString().trim().length() == 0) {
                        cleanSearchNoticeNew.setVisibility(View.INVISIBLE);
                    } else {
                        cleanSearchNoticeNew.setVisibility(View.VISIBLE);
                        hintSearchNoticeNew.setVisibility(View.GONE);
                    }
                    return charSequence.toString().trim().length() > 0;
                })
                .observeOn(Schedulers.io())
                .switchMap(charSequence -> {
                    // Runs for each new text. switchMap drops the request still pending for older
                    // text, so a slow earlier response cannot overwrite newer results.
                    page = 0;
                    keyword = charSequence.toString();
                    // An error is reported here and then replaced by an empty stream. If the error
                    // reached the outer subscribe, it would end the text stream and further typing
                    // would trigger no searches.
                    return mYxApi.getIssuedSearchSchoolNotice(page, 10, keyword)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnError(throwable -> ApiException4Hrb.exceptionHandler(this, throwable))
                            .onErrorResumeNext(Observable.empty());
                }).doOnNext(result ->
                        isRecyclerLoadMore(result))
                .flatMap(YxService4Hrb::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                            // A new keyword replaces the list instead of appending to it. The
                            // empty view is only set when the search returns nothing.
                            mDataList.clear();
                            mDataList.addAll(list);
                            if (mDataList.size() == 0) {
                                recycler.setEmptyView(emptySearchNoticeNew);
                            }
                            mAdapter.notifyDataSetChanged();
                            recycler.onRefreshCompleted();
                        },
                        throwable -> ApiException4Hrb.exceptionHandler(this, throwable));
    }

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.issused_notic_item, parent, false);
        return new SearchNoticeListViewHolder(v);
    }

    @Override
    public void onRefresh(int action) {
        // action 1 is a pull-refresh: it clears rows and expanded state and goes back to page 0.
        // Action 2 is load-more and moves to the next page. Any other value refetches the current
        // page.
        if (mDataList == null) {
            mDataList = new ArrayList<IssuedNoticeRespModel>();
        }
        if (action == 1) {
            mDataList.clear();
            unreadVisibilityList.clear();
            page = 0;
        }
        if (action == 2) {
            page++;
        }
        Net4SearchNotice();
    }

    /**
     * Fetches the current page for the stored keyword and appends it to the list. Only a typed
     * search clears the list first; a refresh clears it in onRefresh.
     */
    private void Net4SearchNotice() {
        mYxApi.getIssuedSearchSchoolNotice(page, 10, keyword)
                .subscribeOn(Schedulers.io())
                .doOnNext(result -> isRecyclerLoadMore(result))
                .flatMap(YxService4Hrb::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                            mDataList.addAll(list);
                            if (mDataList.size() == 0 || mDataList == null) {
                                recycler.setEmptyView(emptySearchNoticeNew);
                            }
                            mAdapter.notifyDataSetChanged();
                            recycler.onRefreshCompleted();
                        },
                        throwable -> {
                            // Undoes the load-more increment so the next load-more asks for the
                            // same page again. The guard keeps page 0 from going negative after a
                            // failed refresh.
                            if (page > 0) page--;
                            recycler.onRefreshCompleted();
                            ApiException4Hrb.exceptionHandler(this, throwable);
                        });
    }

    /**
     * Load-more is off once the current page is the last one. Example: totalPages 3 means pages 0
     * to 2; at page 2, 2 >= 2 turns it off, and at page 1 it stays on. totalPages 0 gives 0 >= -1,
     * so it is off. Nothing happens while recycler is null.
     */
    private void isRecyclerLoadMore(PageModel<List<IssuedNoticeRespModel>> listResult) {
        if (recycler != null) {
            if (page >= listResult.getTotalPages() - 1) {
                recycler.setLoadMoreRefreshEnable(false);
            } else {
                recycler.setLoadMoreRefreshEnable(true);
            }
        }
    }

    /**
     * Cancel closes the screen. Clear empties the text, which passes through textChanges, where
     * the filter hides the clear button and blocks any request.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.issued_cancel_search_notice_new://取消搜索
                this.finish();
                break;
            case R.id.issued_clean_search_notice_new://清除搜索内容
                editSearchNoticeNew.setText("");
                break;
            default:
                break;
        }
    }

    //Item ViewHolder
    private class SearchNoticeListViewHolder extends BaseViewHolder {
        /**
         * Row views for one notice. issued_unRed_name holds the unread names, and issued_chakan_tv
         * with img forms the expand toggle.
         */
        TextView content, date, title, issued_num, unread_num, issued_unRed_name, unRead, issued_chakan_tv;
        ImageView img;

        public SearchNoticeListViewHolder(View itemView) {
            super(itemView);
            issued_unRed_name = (TextView) itemView.findViewById(R.id.issued_unRed_name);
            issued_num = (TextView) itemView.findViewById(R.id.issued_num);//已发至人数
            unread_num = (TextView) itemView.findViewById(R.id.unread_num);//未读人数
            date = (TextView) itemView.findViewById(R.id.issued_date);
            title = (TextView) itemView.findViewById(R.id.issued_title);
            content = (TextView) itemView.findViewById(R.id.issued_content);
            issued_chakan_tv = (TextView) itemView.findViewById(R.id.issued_chakan_tv);
            img = (ImageView) itemView.findViewById(R.id.issued_down_img);
        }


        @Override
        public void onItemClick(View v, int position) {
            // Opens the detail screen for this row. It passes the message id, a fixed title, the
            // type "school" and the row's received count, unread count and unread names.
            Intent intent = new Intent(SearchIssuedSchoolNoticeAct.this, InformTheDetailsAct.class);
            intent.putExtra("msgid", mDataList.get(position).getMsgId());
            intent.putExtra("title", "已发通知详情");
            intent.putExtra("type", "school");
            intent.putExtra("isreadnum", mDataList.get(position).getReceiveNum());
            intent.putExtra("unreadnum", mDataList.get(position).getUnReadNum());
            intent.putExtra("unreadname", mDataList.get(position).getUnReadName());
            startActivity(intent);
        }

        @Override
        public void onBindViewHolder(int position) {
            final IssuedNoticeRespModel model = mDataList.get(position);
            // The tag keeps the model bound to this view, so the check at the end of this method
            // uses the current row and not the one the view showed before.
            issued_unRed_name.setTag(model);
            issued_unRed_name.setText(StringUtils.nullStrToEmpty(model.getUnReadName()));
            date.setText(StringUtils.nullStrToEmpty(model.getDate()));//发布时间
            title.setText(StringUtils.nullStrToEmpty(model.getTitle()));//标题
            content.setText(StringUtils.nullStrToEmpty(model.getContent()));//内容
            issued_num.setText("已发至" + model.getReceiveNum() + "人, ");
            unread_num.setText("未读人数" + model.getUnReadNum() + "人");

            // The unread count is compared as the string "0". With no unread readers, the toggle
            // and arrow are hidden and no click listener is set.
            if (StringUtils.isEquals(model.getUnReadNum(), "0")) {
                issued_chakan_tv.setVisibility(View.GONE);
                img.setVisibility(View.GONE);
            } else {
                img.setVisibility(View.VISIBLE);
                issued_chakan_tv.setVisibility(View.VISIBLE);
                // Toggles the unread names and flips the arrow. The model is also added to or
                // removed from unreadVisibilityList, so the expansion survives scrolling.
                issued_chakan_tv.setOnClickListener(v -> {
                    if (issued_unRed_name.getVisibility() == View.VISIBLE) {
                        issued_unRed_name.setVisibility(View.GONE);
                        img.setBackgroundResource(R.drawable.down_orage);
                        unreadVisibilityList.remove(model);
                    } else {
                        img.setBackgroundResource(R.drawable.up_orage);
                        issued_unRed_name.setVisibility(View.VISIBLE);
                        unreadVisibilityList.add(model);
                    }
                });
            }
            // Applies the remembered expansion on every bind, because a reused view may still show
            // the previous row's state.
            if (unreadVisibilityList.contains(issued_unRed_name.getTag())) {
                issued_unRed_name.setVisibility(View.VISIBLE);
                img.setBackgroundResource(R.drawable.up_orage);
            } else {
                issued_unRed_name.setVisibility(View.GONE);
                img.setBackgroundResource(R.drawable.down_orage);
            }

        }
    }
}
