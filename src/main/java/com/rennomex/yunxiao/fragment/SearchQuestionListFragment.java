/*
 * Lists question search results on top of BaseListFragment, which is given a row factory and a
 * refresh callback. getViewHolder inflates one item layout per row and wraps it in a holder whose
 * three text fields ButterKnife fills during construction. Refresh requests do nothing here, and
 * rows have no click or bind behaviour of their own.
 */
package com.rennomex.yunxiao.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseListFragment;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.model.SearchQuestionListRepModel;

public class SearchQuestionListFragment extends BaseListFragment<SearchQuestionListRepModel> {
    private static SearchQuestionListFragment searchQuestionListFragment;

    /**
     * Each call builds a new fragment and overwrites the static reference, so the static field
     * holds only the most recently created instance.
     */
    public static SearchQuestionListFragment getInstance() {
        searchQuestionListFragment = new SearchQuestionListFragment();
        return searchQuestionListFragment;
    }

    /**
     * 实例化
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params but
        // leaves attaching it to the list.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_question, parent, false);
        return new SearchQuestionListViewHolder(view);
    }

    /**
     * 下拉刷新
     *
     * @param action
     */
    @Override
    public void onRefresh(int action) {
        return;
    }

    /**
     * 取消绑定
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    class SearchQuestionListViewHolder extends BaseViewHolder{
        @Bind(R.id.content_search_question_item)
        TextView mContentSearchQuestionItem;
        @Bind(R.id.time_search_question_item)
        TextView mTimeSearchQuestionItem;
        @Bind(R.id.comment_num_search_question_item)
        TextView mCommentNumSearchQuestionItem;

        public SearchQuestionListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onItemClick(View v, int position) {

        }

        @Override
        public void onBindViewHolder(int position) {

        }
    }
}
