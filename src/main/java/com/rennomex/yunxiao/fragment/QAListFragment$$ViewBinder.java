/*
 * Binds by id the three views that QAListFragment uses for its empty and add-interest states.
 * findRequiredView fails with the field name in its message when the layout lacks a view, and
 * castView gives each found view the type of its field.
 */
package com.rennomex.yunxiao.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;

public class QAListFragment$$ViewBinder<T extends QAListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_interest_empty, "field 'btnInterestEmpty'");
    target.btnInterestEmpty = finder.castView(view, R.id.btn_interest_empty, "field 'btnInterestEmpty'");
    view = finder.findRequiredView(source, R.id.empty_qa_list, "field 'emptyQaList'");
    target.emptyQaList = finder.castView(view, R.id.empty_qa_list, "field 'emptyQaList'");
    view = finder.findRequiredView(source, R.id.add_interest_qa_list, "field 'addInterestQaList'");
    target.addInterestQaList = finder.castView(view, R.id.add_interest_qa_list, "field 'addInterestQaList'");
  }

  /**
   * ButterKnife.unbind in onDestroyView reaches this, and it nulls the fields so the fragment
   * stops holding the destroyed views.
   */
  @Override public void unbind(T target) {
    target.btnInterestEmpty = null;
    target.emptyQaList = null;
    target.addInterestQaList = null;
  }
}
