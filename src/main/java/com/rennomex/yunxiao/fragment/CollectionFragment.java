/*
 * Shows the user's collected questions as a paged list whose rows open the question's detail
 * screen. Pages of ten come from YxApi.getCollectionList on an IO thread and are appended to the
 * base class's mDataList on the main thread. The page field tracks the last requested page and is
 * stepped back after a failed load-more. After each successful load, the total count goes to the
 * host activity through onCallBackListenerwenti.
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
public class CollectionFragment extends BaseListFragment<QuestionAcceptRepModel> {
    private Context mContext;
    private YxApi service;

    String username;
    int page = 0;

    public static CollectionFragment newInstance() {
        return new CollectionFragment();
    }

    public CollectionFragment() {

    }

    public interface onCallBackListenerwenti {
        void onCallBackwenti(int maxCount);
    }

    /**
     * Receives the total count after each successful load; it is set by onAttach(Activity) or the
     * setter and is needed before the first load completes.
     */
    public onCallBackListenerwenti onCallBackListenerwenti;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = getActivity();
    }

    @Override
    protected View initializeView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_answer, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        service = YxService.createYxService();
        emptyAnswer.setText("还没有收藏哦");
    }

    @Bind(R.id.empty_answer)
    TextView emptyAnswer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills emptyAnswer through the generated ViewBinder before onViewCreated sets its text.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Action 1 restarts at page 0 with a cleared list, action 2 requests the next page to append,
     * and any other value refetches the current page; each request asks for ten items.
     */
    @Override
    public void onRefresh(int action) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        if (action == 1) {
            page = 0;
            mDataList.clear();
        }

        if (action == 2) {
            page++;
        }

        netAllQuestionDate(page, 10);
    }


    /**
     * isRecyclerLoadMore sees each result before it moves to the main thread. There the count
     * callback fires, items are appended, the empty view is set if the list is empty, and the
     * refresh indicator stops.
     */
    void netAllQuestionDate(int page, int size) {
        service.getCollectionList(page, size)
                .subscribeOn(Schedulers.io())
                .doOnNext(this::isRecyclerLoadMore)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listResult -> {
                    onCallBackListenerwenti.onCallBackwenti(listResult.getMaxCount());
                    mDataList.addAll(listResult.getObjList());
                    if (mDataList.size() == 0 || mDataList == null) {
                        recycler.setEmptyView(emptyAnswer);
                    }
                    mAdapter.notifyDataSetChanged();
                    recycler.onRefreshCompleted();
                }, throwable -> {
                    // The parameter page shadows the field. A failed load-more steps the field
                    // back only if it still equals the failed page, so after a failure on page 3
                    // the next load-more requests page 3 again.
                    if (page > 0 && this.page == page) this.page--;
                    recycler.onRefreshCompleted();
                    ApiException.exceptionHandler((Activity) mContext, throwable);
                });
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_fragment_adapter, parent, false);
        return new QuestionFragmentViewHolder(v);
    }

    /**
     * 判断是否是最后一页
     */
    private void isRecyclerLoadMore(Result<List<QuestionAcceptRepModel>> listResult) {
        // Disables load-more once the page field exceeds maxPage - 1; with maxPage 2, page 1 keeps
        // it enabled and page 2 disables it.
        if (page > listResult.getMaxPage() - 1) {
            recycler.setLoadMoreRefreshEnable(false);
        } else {
            recycler.setLoadMoreRefreshEnable(true);
        }
    }

    class QuestionFragmentViewHolder extends BaseViewHolder {

        private TextView tv_question_time, tv_question_content;
        private TextView tv_question_num;

        public QuestionFragmentViewHolder(View itemView) {
            super(itemView);
            tv_question_content = (TextView) itemView.findViewById(R.id.tv_question_content);//问题titile
            tv_question_time = (TextView) itemView.findViewById(R.id.tv_question_time);//问题的时间
            tv_question_num = (TextView) itemView.findViewById(R.id.tv_question_num);
        }

        @Override
        public void onItemClick(View v, int position) {
            Intent intent = new Intent(mContext, AnswerDetalisAct.class);
            // Only the question id is passed, under the key id.
            intent.putExtra("id", mDataList.get(position).getId());//问题id
            startActivity(intent);
        }

        @Override
        public void onBindViewHolder(int position) {
            tv_question_time.setText(mDataList.get(position).getCreatedDate());//时间
            tv_question_content.setText(mDataList.get(position).getContent());//问题
            // Appending an empty string turns the count into text, because setText with an int
            // would treat it as a resource id.
            tv_question_num.setText(mDataList.get(position).getCountOfAnswer() + "");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume puts the list into its refreshing state, once the base class has created
        // recycler.
        if (recycler != null) {
            recycler.setRefreshing();
        }
    }

    public void setOnCallBackListenerwenti(onCallBackListenerwenti onCallBackListenerwenti) {
        this.onCallBackListenerwenti = onCallBackListenerwenti;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement onCallBackListenerwenti or this cast throws
        // ClassCastException; it overwrites any listener set earlier through the setter.
        onCallBackListenerwenti = (onCallBackListenerwenti) activity;
    }
}
