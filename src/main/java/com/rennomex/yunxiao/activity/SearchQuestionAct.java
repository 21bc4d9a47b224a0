/*
 * Searches questions by keyword, 20 per page, with a button to ask a new question. Views are
 * looked up by hand in setUpView. A search starts from either debounced typing or the keyboard's
 * search action. Both reset the page and searchName and replace the list through clear plus
 * addData. Pull-refresh and load-more go through onRefresh and net4SearchQuestion, which reuse
 * searchName and append pages. The add button sends a logged-out user to login, and otherwise
 * opens the ask screen filled with the typed text.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennomex.yunxiao.Api.net.apiv3.ApiException;
import com.rennomex.yunxiao.Api.net.apiv3.Result;
import com.rennomex.yunxiao.Api.net.apiv3.YxApi;
import com.rennomex.yunxiao.Api.net.apiv3.YxService;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseListActivity;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.model.SearchQuestionListRepModel;
import com.rennomex.yunxiao.utils.LogAssociationUtils;
import com.rennomex.yunxiao.utils.SystemUtils;
import com.rennomex.yunxiao.utils.TextUtils;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchQuestionAct extends BaseListActivity<SearchQuestionListRepModel>{

    private YxApi mYxApi;
    private EditText mEditSearchQAndP;
    private Button mCancelSearchQAndP;
    private RelativeLayout mAdd;
    private TextView emptyView;
    private LinearLayout layout;
    private LinearLayout v;
    /**
     * Zero-based page index, shared by both search triggers, onRefresh and isRecyclerLoadMore.
     */
    private int page = 0;
    /**
     * Keyword of the last search; net4SearchQuestion sends it again for refresh and load-more.
     */
    private String searchName;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_search_question);
    }

    @Override
    protected void setUpView() {
        // The list is created only if the base class has not made one; each search then clears and
        // refills this same list.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        mYxApi = YxService.createYxService();
        // The recycler is looked up here, before the item decoration is added and before the
        // search pipeline at the end of this method can use it.
        recycler = (PullRecyclerView) findViewById(R.id.recycler);
        recycler.addItemDecoration(getItemDecoration());
        mEditSearchQAndP = (EditText) findViewById(R.id.edit_search_question);
        mCancelSearchQAndP = (Button) findViewById(R.id.cancel_search_question);
        emptyView = (TextView) findViewById(R.id.empty_search_question);

        mAdd = (RelativeLayout) findViewById(R.id.add_search_question);
        mAdd.setOnClickListener(view -> {
            Intent intent;
            // If LogAssociationUtils.unLogIn reports no login, the user goes to LoginAct2 with the
            // top activity as "intentActivity". Otherwise the ask screen opens with the current
            // text as "content".
            if (LogAssociationUtils.unLogIn(SearchQuestionAct.this)) {
                intent = new Intent(SearchQuestionAct.this, LoginAct2.class);
                intent.putExtra("intentActivity", SystemUtils.getTopActivity(SearchQuestionAct.this));
            } else {
                intent = new Intent(SearchQuestionAct.this, AskQuestionAct.class);
                intent.putExtra("content",mEditSearchQAndP.getText().toString());
            }
            startActivity(intent);
        });

        mCancelSearchQAndP.setOnClickListener(view -> finish());

        mEditSearchQAndP.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 隐藏键盘
                    InputMethodManager imm = (InputMethodManager) v
                            .getContext().getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                    // Hides the soft keyboard using the search field's window token before the
                    // request starts.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // Like typed search, this starts again from the first page and makes the text
                    // the keyword that a later load-more pages.
                    page = 0;
                    searchName = v.getText().toString();
                    mYxApi.getSearchQuestionByKeywordsList(page,20,v.getText().toString())
                            .subscribeOn(Schedulers.io())
                            .doOnNext(Result -> isRecyclerLoadMore(Result))
                            .flatMap(YxService::flatResult)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe( searchQuestionListRepModels -> {
                                        // Same outcome as a typed search: the old results are
                                        // dropped and the first page is shown.
                                        mDataList.clear();
                                        addData(searchQuestionListRepModels);
                                    },
                                    throwable -> ApiException.exceptionHandler(SearchQuestionAct.this, throwable));
                    // 隐藏键盘后的操作
                    return true;
                }
                // 默认操作
                return false;
            }

            // Uses a strict comparison. With maxPage 3, pages 0 to 2 keep load-more on, and it
            // turns off only once page reaches 3.
            private void isRecyclerLoadMore(Result<List<SearchQuestionListRepModel>> Result) {
                if (page > Result.getMaxPage() - 1) {
                    recycler.setLoadMoreRefreshEnable(false);
                } else {
                    recycler.setLoadMoreRefreshEnable(true);
                }
            }
        });

        RxTextView.textChanges(mEditSearchQAndP)
                .subscribeOn(AndroidSchedulers.mainThread())
                .debounce(150, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .filter(charSequence -> {
                    // Empty text hides the add button, clears the list and sends no request. The
                    // length is not trimmed here, so spaces alone are searched.
                    if (charSequence.length() == 0) {
                        mAdd.setVisibility(View.GONE);
                        mDataList.clear();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdd.setVisibility(View.VISIBLE);
                    }
                    return charSequence.length() > 0;
                })
                .observeOn(Schedulers.io())
                .switchMap(charSequence -> {
                    // switchMap drops the request still pending for older text. Errors are
                    // reported and replaced by an empty stream, so the text stream stays
                    // subscribed after a failed search.
                    page = 0;
                    searchName = charSequence.toString();
                    return mYxApi.getSearchQuestionByKeywordsList(page, 20, charSequence.toString())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnError(throwable -> ApiException.exceptionHandler(this, throwable))
                            .onErrorResumeNext(Observable.empty());
                }).doOnNext(Result -> isRecyclerLoadMore(Result))
                .flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( searchQuestionListRepModels -> {
                            mDataList.clear();
                            addData(searchQuestionListRepModels);
                        },
                        throwable -> ApiException.exceptionHandler(this, throwable));
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_question, parent, false);
        return new SearchQuestionViewHolder(v);
    }

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    public void onRefresh(int type) {
        if (type == 1){
            page = 0;
            mDataList.clear();
        }
        if (type == 2){
            page++;
        }
        net4SearchQuestion();
    }

    /**
     * Same rule as the keyboard path's copy: load-more is turned off only when page is greater
     * than maxPage - 1.
     */
    private void isRecyclerLoadMore(Result<List<SearchQuestionListRepModel>> Result) {
        if(page > Result.getMaxPage() - 1){
            recycler.setLoadMoreRefreshEnable(false);
        }else{
            recycler.setLoadMoreRefreshEnable(true);
        }
    }

    /**
     * Appends a page for searchName. This path never calls isRecyclerLoadMore, so load-more stays
     * as the last keyword search left it.
     */
    private void net4SearchQuestion() {
        mYxApi.getSearchQuestionByKeywordsList(page,20,searchName)
                .subscribeOn(Schedulers.io())
                .flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> addData(list),
                        throwable -> {
                            // Rolls back the load-more increment so a retry asks for the same
                            // page; the guard keeps the index from going below 0.
                            if (page > 0) page--;
                            recycler.onRefreshCompleted();
                            ApiException.exceptionHandler(this, throwable);
                        });
    }

    /**
     * A null or empty page adds no rows, but the list is still redrawn and the refresh indicator
     * stopped. The empty view is set only when the whole list is empty.
     */
    private void addData(List<SearchQuestionListRepModel> list) {
        if (list != null) {
            if (list.size() != 0) {
                mDataList.addAll(list);
            }
        }
        if (mDataList.size() == 0) {
            recycler.setEmptyView(emptyView);
        }
        mAdapter.notifyDataSetChanged();
        recycler.onRefreshCompleted();
    }

    public class SearchQuestionViewHolder extends BaseViewHolder {

        TextView mCommentNumSearchQuestionItem;
        TextView mTimeSearchQuestionItem;
        TextView mContentSearchQuestionItem;

        public SearchQuestionViewHolder(View itemView) {
            super(itemView);
            mCommentNumSearchQuestionItem = (TextView) itemView.findViewById(R.id.comment_num_search_question_item);
            mTimeSearchQuestionItem = (TextView) itemView.findViewById(R.id.time_search_question_item);
            mContentSearchQuestionItem = (TextView) itemView.findViewById(R.id.content_search_question_item);
        }

        @Override
        public void onItemClick(View v, int position) {
            // Opens the answer detail screen for the tapped question, identified only by its id.
            Intent intent = new Intent(SearchQuestionAct.this, AnswerDetalisAct.class);
            intent.putExtra("id", mDataList.get(position).getId());
            startActivity(intent);
        }

        @Override
        public void onBindViewHolder(int position) {
            SearchQuestionListRepModel model = mDataList.get(position);
            // Highlights the current text in the field, not searchName, so matches follow what is
            // typed even before the next search returns.
            SpannableStringBuilder content =
                    TextUtils.highlight(SearchQuestionAct.this, model.getContent(), mEditSearchQAndP.getText().toString());
            mCommentNumSearchQuestionItem.setText(model.getCountOfAnswer() + "");
            mContentSearchQuestionItem.setText(content);
            mTimeSearchQuestionItem.setText(model.getCreatedDate());
        }
    }

}
