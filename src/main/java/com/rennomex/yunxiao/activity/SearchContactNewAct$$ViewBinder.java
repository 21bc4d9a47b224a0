/*
 * Binds the seven view fields of SearchContactNewAct to the views of its search layout, and
 * releases them again. bind looks up each id in the given source, casts the view to the field's
 * declared type and stores it on the target. unbind sets the same fields back to null.
 * ButterKnife.bind in the activity's setUpContentView drives bind, so the fields can only be used
 * after the content view is set.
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

public class SearchContactNewAct$$ViewBinder<T extends SearchContactNewAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks one of these ids fails here instead
   * of leaving a null field, and the quoted field name goes into the failure message. castView
   * then fails if the view's class does not match the field type, for example if recycler were not
   * a PullRecyclerView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_search_contact_new, "field 'editSearchContactNew'");
    target.editSearchContactNew = finder.castView(view, R.id.edit_search_contact_new, "field 'editSearchContactNew'");
    view = finder.findRequiredView(source, R.id.cancel_search_contact_new, "field 'cancelSearchContactNew'");
    target.cancelSearchContactNew = finder.castView(view, R.id.cancel_search_contact_new, "field 'cancelSearchContactNew'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.empty_search_contact_new, "field 'emptySearchContactNew'");
    target.emptySearchContactNew = finder.castView(view, R.id.empty_search_contact_new, "field 'emptySearchContactNew'");
    view = finder.findRequiredView(source, R.id.clean_search_contact_new, "field 'cleanSearchContactNew'");
    target.cleanSearchContactNew = finder.castView(view, R.id.clean_search_contact_new, "field 'cleanSearchContactNew'");
    view = finder.findRequiredView(source, R.id.hint_contact_search_contact_new, "field 'hintContactSearchContactNew'");
    target.hintContactSearchContactNew = finder.castView(view, R.id.hint_contact_search_contact_new, "field 'hintContactSearchContactNew'");
    view = finder.findRequiredView(source, R.id.hint_search_contact_new, "field 'hintSearchContactNew'");
    target.hintSearchContactNew = finder.castView(view, R.id.hint_search_contact_new, "field 'hintSearchContactNew'");
  }

  /**
   * Clearing every bound field means the activity no longer holds the views after unbinding. Any
   * later use of these fields sees null.
   */
  @Override public void unbind(T target) {
    target.editSearchContactNew = null;
    target.cancelSearchContactNew = null;
    target.recycler = null;
    target.emptySearchContactNew = null;
    target.cleanSearchContactNew = null;
    target.hintContactSearchContactNew = null;
    target.hintSearchContactNew = null;
  }
}
