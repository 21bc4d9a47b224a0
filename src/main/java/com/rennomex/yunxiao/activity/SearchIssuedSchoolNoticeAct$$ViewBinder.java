/*
 * Binds the search screen's six views into the activity's fields: bind looks up each view by id in
 * the source, casts it to the field's type and stores it, and unbind sets the same six fields back
 * to null. Each lookup uses findRequiredView, so a layout that lacks one of these ids fails at
 * bind time, with the quoted field name in the error, instead of leaving the field null.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;

public class SearchIssuedSchoolNoticeAct$$ViewBinder<T extends SearchIssuedSchoolNoticeAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string is only used in error messages; the same id is passed to both
    // findRequiredView and castView so a wrong view type is reported against the right field.
    view = finder.findRequiredView(source, R.id.issued_edit_search_notice_new, "field 'editSearchNoticeNew'");
    target.editSearchNoticeNew = finder.castView(view, R.id.issued_edit_search_notice_new, "field 'editSearchNoticeNew'");
    view = finder.findRequiredView(source, R.id.issued_cancel_search_notice_new, "field 'issued_cancelSearchNoticeNew'");
    target.issued_cancelSearchNoticeNew = finder.castView(view, R.id.issued_cancel_search_notice_new, "field 'issued_cancelSearchNoticeNew'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.issued_empty_search_notice_new, "field 'emptySearchNoticeNew'");
    target.emptySearchNoticeNew = finder.castView(view, R.id.issued_empty_search_notice_new, "field 'emptySearchNoticeNew'");
    view = finder.findRequiredView(source, R.id.issued_clean_search_notice_new, "field 'cleanSearchNoticeNew'");
    target.cleanSearchNoticeNew = finder.castView(view, R.id.issued_clean_search_notice_new, "field 'cleanSearchNoticeNew'");
    view = finder.findRequiredView(source, R.id.issued_hint_search_notice_new, "field 'hintSearchNoticeNew'");
    target.hintSearchNoticeNew = finder.castView(view, R.id.issued_hint_search_notice_new, "field 'hintSearchNoticeNew'");
  }

  @Override
  public void unbind(T target) {
    // Clears each field set in bind; a field added to bind needs a matching line here.
    target.editSearchNoticeNew = null;
    target.issued_cancelSearchNoticeNew = null;
    target.recycler = null;
    target.emptySearchNoticeNew = null;
    target.cleanSearchNoticeNew = null;
    target.hintSearchNoticeNew = null;
  }
}
