/*
 * Lists a user's questions page by page, 10 per page: position 0 uses the getAllQuestionModel
 * endpoint and any other position uses getQuestionAcceptModel, both for the username given to
 * newInstance. Refresh actions from the base list set the page, and onRefresh picks the endpoint.
 * Each request sets the load-more switch from the raw Result on the io scheduler, then fills
 * mDataList on the main thread, replacing it on page 0 and appending otherwise. Tapping a row
 * opens its detail screen.
 */
package com.rennomex.yunxiao.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.apiv3.ApiException;
import com.rennomex.yunxiao.Api.net.apiv3.Result;
import com.rennomex.yunxiao.Api.net.apiv3.YxApi;
import com.rennomex.yunxiao.Api.net.apiv3.YxService;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.activity.AnswerDetalisAct;
import com.rennomex.yunxiao.base.BaseListFragment;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.model.QuestionAcceptRepModel;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class QuestionFragment extends BaseListFragment<QuestionAcceptRepModel> {

    private Context mContext;
    private YxApi service;
    /**
     * Endpoint selector read from the arguments; the -1 stored by newInstance takes the
     * getQuestionAcceptModel branch.
     */
    int pos;
    String username;

    /**
     * Zero-based page field read by isRecyclerLoadMore; the request methods receive their own copy
     * as a parameter.
     */
    int page = 0;
    @Bind(R.id.empty_question)
    TextView emptyQuestion;

    public QuestionFragment() {
    }

    public static QuestionFragment newInstance(String username) {
        QuestionFragment fragment = new QuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", -1);
        // username is kept only in this field, not in the Bundle, which the caller replaces. It is
        // saved with the fragment's state, so a fragment rebuilt through the empty constructor
        // reads it back in onViewCreated.
        fragment.username = username;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Taken from getActivity and later cast to Activity for error handling.
        mContext = getActivity();
    }

    @Override
    protected View initializeView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_question, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        service = YxService.createYxService();
        pos = getArguments().getInt("position");
        // savedInstanceState is null on first creation, so the username set by newInstance is
        // kept.
        if (savedInstanceState != null) {
            username = savedInstanceState.getString("username");
        }
        recycler.onRefresh();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("username", username);
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_fragment_adapter,parent,false);
        return new QuestionFragmentViewHolder(v);
    }

    class QuestionFragmentViewHolder extends BaseViewHolder {
        private TextView tv_question_content;
        private TextView tv_question_time;
        private TextView tv_question_num;

        public QuestionFragmentViewHolder(View itemView) {
            super(itemView);
            tv_question_content= (TextView) itemView.findViewById(R.id.tv_question_content);
            tv_question_time= (TextView) itemView.findViewById(R.id.tv_question_time);
            tv_question_num= (TextView) itemView.findViewById(R.id.tv_question_num);
        }

        @Override
        public void onItemClick(View v, int position) {
            Intent intent = new Intent(mContext, AnswerDetalisAct.class);
            // Passes the question's id under id, the same extra QAListFragment uses for the detail
            // screen.
            intent.putExtra("id", mDataList.get(position).getId());
            startActivity(intent);
        }

        @Override
        public void onBindViewHolder(int position) {
            tv_question_time.setText(mDataList.get(position).getCreatedDate());
            tv_question_content.setText(mDataList.get(position).getContent());
            // Appending an empty string turns the count into text, because an int passed to
            // setText is read as a resource id.
            tv_question_num.setText(mDataList.get(position).getCountOfAnswer()+"");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Override
    public void onRefresh(int action) {

        //防止mDataList为空
        if (null == mDataList) {
            mDataList = new ArrayList<QuestionAcceptRepModel>();
        }
        //下拉刷新
        if (action == 1) {
            // The list is not cleared here, because the response to page 0 replaces it in the
            // subscriber.
            page = 0;
        }
        //加载更多
        if (action == 2) {
            // Any action other than 1 or 2 requests the current page again.
            page++;
        }
        // Both endpoints use 10 items per page.
        if (pos == 0) {
            getAllQuestionModel(page, 10);
        } else {
            netQuestionAcceptDate(page, 10);
        }

    }

    /**
     * The page parameter shadows the field, so the page == 0 check below uses the page this
     * request was made with, while isRecyclerLoadMore reads the field.
     */
    void netQuestionAcceptDate(int page, int size) {
        service.getQuestionAcceptModel(username, page, size)
                .subscribeOn(Schedulers.io())
                .doOnNext(questionAcceptRepModelListResult -> {
                    isRecyclerLoadMore(questionAcceptRepModelListResult);
                })
                .flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(questionAcceptRepModels -> {
                    // The first page replaces the list and later pages are appended to it.
                    if (page == 0) {
                        mDataList.clear();
                    }
                    mDataList.addAll(questionAcceptRepModels);
                    // When nothing has been loaded, the empty text becomes the recycler's empty
                    // view.
                    if (mDataList.size() == 0 || mDataList == null) {
                        recycler.setEmptyView(emptyQuestion);
                    }
                    mAdapter.notifyDataSetChanged();
                    recycler.onRefreshCompleted();
                }, throwable -> {
                    // Stops the refresh indicator and hands the error to ApiException with the
                    // host activity.
                    recycler.onRefreshCompleted();
                    ApiException.exceptionHandler((Activity) mContext, throwable);
                });
    }

    /**
     * Same flow as netQuestionAcceptDate against the getAllQuestionModel endpoint; onRefresh uses
     * it when pos is 0.
     */
    void getAllQuestionModel(int page, int size) {
        service.getAllQuestionModel(username, page, size)
                .subscribeOn(Schedulers.io())
                .doOnNext(questionAcceptRepModelListResult -> {
                    isRecyclerLoadMore(questionAcceptRepModelListResult);
                })
                .flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(questionAcceptRepModels -> {
                    if (page == 0) {
                        mDataList.clear();
                    }
                    mDataList.addAll(questionAcceptRepModels);
                    if (mDataList == null || mDataList.size() == 0) {
                        recycler.setEmptyView(emptyQuestion);
                    }
                    mAdapter.notifyDataSetChanged();
                    recycler.onRefreshCompleted();
                }, throwable -> {
                    recycler.onRefreshCompleted();
                    ApiException.exceptionHandler((Activity) mContext, throwable);
                });
    }

    private void isRecyclerLoadMore(Result<List<QuestionAcceptRepModel>> listResult) {
        if (recycler != null) {
            // With maxPage 2, pages 0 and 1 keep load-more on and page 2 turns it off.
            if (page > listResult.getMaxPage() - 1) {
                recycler.setLoadMoreRefreshEnable(false);
            } else {
                recycler.setLoadMoreRefreshEnable(true);
            }
        }
    }
}
