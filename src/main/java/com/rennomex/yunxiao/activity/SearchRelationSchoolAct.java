/*
 * Lets the user search schools by name and lists the matches in the base activity's
 * pull-to-refresh list. Typing is debounced; empty input clears the list, and each non-empty query
 * resets page to 0 and fetches 20 results, with switchMap dropping the results of any older query
 * still in flight. onRefresh changes page and queries again with the stored searchName.
 * isRecyclerLoadMore switches load-more on or off from the server's max page, and addData appends
 * results, showing a styled hint with a chat link when page 0 comes back empty. Tapping a result
 * opens one of two screens chosen by its status.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.rennomex.yunxiao.db.bean.RelationSchool;
import com.rennomex.yunxiao.utils.ScreenUtils;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SearchRelationSchoolAct extends BaseListActivity<RelationSchool> implements View.OnClickListener {

    @Bind(R.id.btn_clean_search)
    ImageView btnCleanSearch;
    @Bind(R.id.edit_search)
    EditText editSearch;
    @Bind(R.id.remind_search_school)
    TextView remindSearchSchool;
    @Bind(R.id.layout_search_bar)
    FrameLayout layoutSearchBar;
    @Bind(R.id.recycler)
    PullRecyclerView recycler;

    /**
     * Assigned in setUpData. The typing pipeline and Net4SearchSchool both call it, so it must be
     * set before either one runs.
     */
    private YxApi yxApi;
    /**
     * 搜索框中的值
     */
    private String searchName;
    /**
     * 字段，页码
     */
    private int page = 0;


    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_search_relation_school);

    }

    @Override
    protected void setUpView() {
        super.setUpView();
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        yxApi = YxService.createYxService();
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_relation_school, parent, false);
        return new RelationSchoolViewHolder(v);
    }

    @Override
    protected void initView() {

        // Fills the @Bind fields; every view access further down in this method depends on this
        // running first.
        ButterKnife.bind(this);
        setTitle(R.string.my_sfgl);
        hidebtn_right();
        editSearch.setHint("输入您的学校名称");
        btnCleanSearch.setOnClickListener(this);

        //对提示语进行精致的修饰
        String str_intent = "未搜索到相关学校\n\n请检查学校名字是否正确\n或者向云校小秘书描述情况";
        SpannableString spStr = new SpannableString(str_intent);
        //颜色
        spStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.act_black)), str_intent.indexOf("未搜索到相关学校"), str_intent.indexOf("请"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //尺寸
        spStr.setSpan(new AbsoluteSizeSpan(ScreenUtils.dp2px(this, 18)), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //可点击，打开与云校小秘书的聊天
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens ChatActivity with chat type 1, a fixed user id and the secretary string as
                // the title.
                Intent intent = new Intent(SearchRelationSchoolAct.this, ChatActivity.class);
                intent.putExtra("chatType", 1);
                intent.putExtra("userId", "10000001");
                intent.putExtra("title", getResources().getString(R.string.yx_secretary));
                SearchRelationSchoolAct.this.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the default link drawing from the superclass, then replaces the color with
                // orange and removes the underline.
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.orange));
                ds.setUnderlineText(false);
            }
        };
        // In the 34-character message, 25 to length-4 (30) covers the five characters 云校小秘书, so
        // only that name is clickable.
        spStr.setSpan(clickable, 25, str_intent.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        remindSearchSchool.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明，否则会一直出现高亮
        remindSearchSchool.setText(spStr);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        remindSearchSchool.setMovementMethod(LinkMovementMethod.getInstance());


        // The filter and subscriber below call clear() on this list, so it must exist before the
        // first text event.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }

        RxTextView.textChanges(editSearch)
                .subscribeOn(AndroidSchedulers.mainThread())
                // 预先设置一个短的时间（150ms）来去除waste values，防止服务器压力过大。
                .debounce(150, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                // return true if `CharSequence` length() is greater than 0 以及 判断什么时候显示删除叉号
                .filter(new Func1<CharSequence, Boolean>() {
                    @Override
                    public Boolean call(CharSequence charSequence) {
                        // The filter drops empty text, so nothing further down would reset the
                        // list. The clear button is hidden and the list is emptied here instead.
                        if (charSequence.length() == 0) {
                            btnCleanSearch.setVisibility(View.GONE);
                            mDataList.clear();
                            mAdapter.notifyDataSetChanged();
                        } else {
                            btnCleanSearch.setVisibility(View.VISIBLE);
                        }
                        return charSequence.length() > 0;
                    }
                })
                .observeOn(Schedulers.io())
                .switchMap(new Func1<CharSequence, Observable<List<RelationSchool>>>() {
                    @Override
                    public Observable<List<RelationSchool>> call(CharSequence charSequence) {
                        // Stores the query and restarts at page 0, so a later pull-to-refresh or
                        // load-more in onRefresh asks for the same text.
                        page = 0;
                        searchName = charSequence.toString();
                        // isRecyclerLoadMore reads the raw Result before flatResult unwraps it
                        // into the list. Errors are reported and then swapped for an empty stream,
                        // so one failed request does not end the typing subscription.
                        return yxApi.searchSchoolForName(charSequence.toString(), page, 20)
                                .doOnNext(SearchRelationSchoolAct.this::isRecyclerLoadMore)
                                .flatMap(YxService::flatResult)
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnError(throwable -> ApiException.exceptionHandler(SearchRelationSchoolAct.this, throwable))
                                .onErrorResumeNext(Observable.<List<RelationSchool>>empty());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        relationSchools -> {
                            // A new query replaces the list rather than adding to it.
                            mDataList.clear();
                            addData(relationSchools);
                        }, throwable -> {
                            // Errors from the inner request never reach this handler, because they
                            // were already replaced by an empty stream.
                            ApiException.exceptionHandler(this, throwable);
                        }
                );
    }

    /**
     * Appends only a non-empty result, then refreshes the adapter and ends the refresh indicator.
     * Example: a query that returns [] on page 0 leaves the list empty, so the hint becomes the
     * empty view.
     */
    private void addData(List<RelationSchool> relationSchools) {
        if (relationSchools == null || relationSchools.size() == 0) {
        } else {
            mDataList.addAll(relationSchools);
        }
        // Only an empty first page shows the hint; an empty later page just leaves the rows
        // already loaded.
        if (page == 0 && mDataList.size() == 0) {
            recycler.setEmptyView(remindSearchSchool);
        }
        mAdapter.notifyDataSetChanged();
        recycler.onRefreshCompleted();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_clean_search:
                // Setting empty text also sends an event to the typing stream, which takes the
                // empty branch after the debounce. The steps below update the screen right away.
                editSearch.setText("");
                btnCleanSearch.setVisibility(View.GONE);
                mDataList.clear();
                mAdapter.notifyDataSetChanged();
                break;
        }

    }

    /**
     * 网络获取学校数据
     */
    private void Net4SearchSchool() {

        // Reuses the stored searchName with the current page value, which onRefresh has already
        // adjusted.
        yxApi.searchSchoolForName(searchName, page, 20)
                .subscribeOn(Schedulers.io())
                .doOnNext(this::isRecyclerLoadMore)
                .flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::addData, throwable -> {
                    // Steps page back after a failure, so the next load-more asks for the same
                    // page again. Example: loading page 2 fails, page returns to 1, and the next
                    // load-more asks for 2 again.
                    if (page > 0) page--;
                    recycler.onRefreshCompleted();
                    ApiException.exceptionHandler(this, throwable);
                });
    }

    /**
     * 是否还需要为recyclerView开启loadMore
     */
    private void isRecyclerLoadMore(Result<List<RelationSchool>> listResult) {
        /**是否还需要为recyclerView开启loadMore**/
        if (page > listResult.getMaxPage() - 1) {
            // With getMaxPage() of 3, pages 0 to 2 keep load-more enabled, and page 3 or higher
            // turns it off.
            recycler.setLoadMoreRefreshEnable(false);
        } else {
            recycler.setLoadMoreRefreshEnable(true);
        }
    }

    @Override
    public void onRefresh(int action) {
        // Action 1 clears the list and restarts at page 0. Action 2 moves to the next page. Any
        // other value fetches the current page again.
        switch (action) {
            case 1:
                mDataList.clear();
                page = 0;
                break;
            case 2:
                page++;
                break;
        }
        Net4SearchSchool();
    }

    /**
     * Shows each school's nick and opens a follow-up screen for the school that was tapped.
     */
    private class RelationSchoolViewHolder extends BaseViewHolder {
        private TextView schoolName;

        public RelationSchoolViewHolder(View v) {
            super(v);
            schoolName = (TextView) v.findViewById(R.id.schoolName_relation_school_item);

        }

        @Override
        public void onItemClick(View v, int position) {
            Intent intent = null;
            // Status 0 opens NoGuanLian and status 1 opens RelationSchoolInfoAct2. Both receive
            // the school's id and nick.
            if (mDataList.get(position).getStatus() == 0) {
                intent = new Intent(SearchRelationSchoolAct.this, NoGuanLian.class);
            }
            if (mDataList.get(position).getStatus() == 1) {
                intent = new Intent(SearchRelationSchoolAct.this, RelationSchoolInfoAct2.class);
            }
            intent.putExtra("schoolId", mDataList.get(position).getSchoolId());
            intent.putExtra("schoolName", mDataList.get(position).getSchoolNick());
            startActivity(intent);
        }

        @Override
        public void onBindViewHolder(int position) {
            // Reads the row's school from mDataList by position, so the list and the adapter must
            // stay in step.
            schoolName.setText(mDataList.get(position).getSchoolNick());
        }
    }
}
