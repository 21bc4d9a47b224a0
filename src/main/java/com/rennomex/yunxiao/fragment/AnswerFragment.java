/*
 * Shows a paged list of one user's questions, either all of them or only accepted ones depending
 * on the position argument, and opens a detail screen for a tapped item. onRefresh picks the page:
 * action 1 restarts at page 0 with a cleared list, and action 2 asks for the next page. Each
 * request runs on the IO scheduler and uses the raw result's page count to turn load-more on or
 * off. It then unwraps the result with YxService.flatResult and appends the items on the main
 * thread. A failed load-more rolls the page counter back so the same page is requested again.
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
public class AnswerFragment extends BaseListFragment<QuestionAcceptRepModel> {

    @Bind(R.id.empty_answer)
    TextView emptyAnswer;

    String username;
    int pos;
    private Context mContext;
    private YxApi service;
    /**
     * Zero-based index of the last requested page; only onRefresh and the failure handlers change
     * it.
     */
    int page = 0;
    /**
     * True when the current request came from a load-more (action 2), so the error path knows
     * whether to undo the page increment.
     */
    private boolean loadingMore;

    /**
     * username is kept in a field and in the arguments Bundle. position is always -1 here, so
     * onRefresh takes the netQuestionAcceptDate branch for fragments built this way.
     */
    public static AnswerFragment newInstance(String userName){
        AnswerFragment fragment = new AnswerFragment();
        Bundle args = new Bundle();
        args.putInt("position",-1);
        args.putString("username", userName);
        fragment.username= userName;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the casts to Activity in the error handlers and for building the detail Intent.
        mContext = getActivity();
    }

    @Override
    protected View initializeView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_answer, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills emptyAnswer from the view the base class built; onDestroyView unbinds it again.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        service = YxService.createYxService();
        pos = getArguments().getInt("position");
        // Falls back to the field set in newInstance when the argument is missing.
        username = getArguments().getString("username", username);
        if(recycler != null) {
            recycler.setRefreshing();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh(int action) {
        // Created here if absent so the later addAll calls always have a list to append to.
        if(mDataList == null)
            mDataList = new ArrayList<>();
        if(action == 1){
            page = 0;
            mDataList.clear();
        }
        // Any action other than 1 or 2 keeps both page and list as they are and reloads that same
        // page.
        loadingMore = action == 2;
        if(action == 2){
            // For example, after pages 0 and 1 have loaded, a load-more requests page 2, and its
            // items are appended.
            page++;
        }
        if(pos == 0){
            netAllQuestionDate(page,10);
        }else {
            netQuestionAcceptDate(page,10);
        }
    }
    /**
     * The page parameter hides the field: the request uses the value passed in, and the error
     * handler compares that value with the field to see whether onRefresh has moved on since.
     */
    void netAllQuestionDate(int page,int size){
        service.getAllAnswerModel(username,page,size)
                .subscribeOn(Schedulers.io())
                .doOnNext( listResult -> isRecyclerLoadMore(listResult))
                .flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(questionAcceptRepModels -> {
                    mDataList.addAll(questionAcceptRepModels);
                    if(mDataList.size() == 0 || mDataList== null){
                        recycler.setEmptyView(emptyAnswer);
                    }
                    mAdapter.notifyDataSetChanged();
                    recycler.onRefreshCompleted();
                },throwable -> {
                    // Example: a load-more for page 3 fails while this.page is still 3, so the
                    // field drops back to 2 and the next load-more asks for 3 again. If a refresh
                    // has reset the field to 0 in the meantime, it is left alone.
                    if(loadingMore && this.page == page) this.page--;
                    recycler.onRefreshCompleted();
                    ApiException.exceptionHandler((Activity) mContext, throwable);
                });
    }
    /**
     * Same pipeline and page rollback as netAllQuestionDate, but it calls the accepted-question
     * endpoint.
     */
    void netQuestionAcceptDate(int page,int size){
        service.getAccpectModel(username,page,size)
                .subscribeOn(Schedulers.io())
                .doOnNext(listResult -> isRecyclerLoadMore(listResult))
                .flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(questionAcceptRepModels -> {
                    mDataList.addAll(questionAcceptRepModels);
                    if(mDataList.size() == 0 || mDataList== null){
                        recycler.setEmptyView(emptyAnswer);
                    }
                    mAdapter.notifyDataSetChanged();
                    recycler.onRefreshCompleted();
                },throwable -> {
                    if(loadingMore && this.page == page) this.page--;
                    recycler.onRefreshCompleted();
                    ApiException.exceptionHandler((Activity) mContext, throwable);
                });
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_fragment_adapter, parent, false);
        return new QuestionFragmentViewHolder(v);
    }

    class QuestionFragmentViewHolder extends BaseViewHolder
    {
        private TextView tv_question_content;
        private TextView tv_question_time;
        private TextView tv_question_num;

        public QuestionFragmentViewHolder(View itemView) {
            super(itemView);
            tv_question_content= (TextView)itemView.findViewById(R.id.tv_question_content);
            tv_question_time =(TextView)itemView.findViewById(R.id.tv_question_time);
            tv_question_num =(TextView)itemView.findViewById(R.id.tv_question_num);
        }

        @Override
        public void onItemClick(View v, int position) {
            Intent intent=new Intent(mContext, AnswerDetalisAct.class);
            // Only the tapped item's id is passed to the detail screen.
            intent.putExtra("id", mDataList.get(position).getId());
            startActivity(intent);

        }
        @Override
        public void onBindViewHolder(int position) {
            tv_question_time.setText(mDataList.get(position).getCreatedDate());
            tv_question_content.setText(mDataList.get(position).getContent());
            // Appending "" makes the argument a String, so a numeric count is shown as text rather
            // than picking the setText overload that takes a resource id.
            tv_question_num.setText(mDataList.get(position).getCountOfAnswer()+"");
        }
    }
    /**
     * Compares the field page, not the requested page, with the result's maxPage. Load-more stays
     * on while page is at most maxPage - 1, so with maxPage 3 it is on for pages 0 to 2 and off
     * from page 3.
     */
    private void isRecyclerLoadMore(Result<List<QuestionAcceptRepModel>> listResult) {
        if(recycler != null){
            if(page > listResult.getMaxPage()-1){
                recycler.setLoadMoreRefreshEnable(false);
            }else {
                recycler.setLoadMoreRefreshEnable(true);
            }
        }
    }
}
