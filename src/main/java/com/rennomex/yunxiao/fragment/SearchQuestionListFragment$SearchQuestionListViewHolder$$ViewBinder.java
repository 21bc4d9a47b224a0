/*
 * Fills one search-question list row's view holder. Its three text views are looked up by id, cast
 * to TextView and stored in the holder's fields, and unbind later sets them to null. The holder's
 * constructor calls ButterKnife.bind, so the fields are set before any row data is shown.
 */
package com.rennomex.yunxiao.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;

public class SearchQuestionListFragment$SearchQuestionListViewHolder$$ViewBinder<T extends SearchQuestionListFragment.SearchQuestionListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_search_question_item, "field 'mContentSearchQuestionItem'");
    target.mContentSearchQuestionItem = finder.<TextView>castView(view, R.id.content_search_question_item, "field 'mContentSearchQuestionItem'");
    view = finder.findRequiredView(source, R.id.time_search_question_item, "field 'mTimeSearchQuestionItem'");
    target.mTimeSearchQuestionItem = finder.<TextView>castView(view, R.id.time_search_question_item, "field 'mTimeSearchQuestionItem'");
    view = finder.findRequiredView(source, R.id.comment_num_search_question_item, "field 'mCommentNumSearchQuestionItem'");
    target.mCommentNumSearchQuestionItem = finder.<TextView>castView(view, R.id.comment_num_search_question_item, "field 'mCommentNumSearchQuestionItem'");
  }

  /**
   * Only the holder's fields are cleared here; the views themselves are not changed, so the holder
   * must be bound again before its fields are read.
   */
  @Override public void unbind(T target) {
    target.mContentSearchQuestionItem = null;
    target.mTimeSearchQuestionItem = null;
    target.mCommentNumSearchQuestionItem = null;
  }
}
