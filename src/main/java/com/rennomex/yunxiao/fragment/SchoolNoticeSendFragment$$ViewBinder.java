/*
 * Connects a SchoolNoticeSendFragment to its inflated layout. bind looks up four views by resource
 * id, casts each to the field's type and stores it on the fragment, then puts a click listener on
 * the edit icon that calls the fragment's onViewClicked. unbind sets the four view fields back to
 * null; the click listener stays on the view.
 */
package com.rennomex.yunxiao.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;

public class SchoolNoticeSendFragment$$ViewBinder<T extends SchoolNoticeSendFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not found, so a layout
    // missing any of these views cannot bind silently.
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.<PullRecyclerView>castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.<LinearLayout>castView(view, R.id.ll_bottom, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.iv_select, "field 'ivSelect'");
    target.ivSelect = finder.<ImageView>castView(view, R.id.iv_select, "field 'ivSelect'");
    view = finder.findRequiredView(source, R.id.empty_school_ntice, "field 'empty_school_ntice'");
    target.empty_school_ntice = finder.<TextView>castView(view, R.id.empty_school_ntice, "field 'empty_school_ntice'");
    view = finder.findRequiredView(source, R.id.notice_img_bianji, "method 'onViewClicked'");
    // The debouncing wrapper drops a click that arrives before the previous one has been handled,
    // so one double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.recycler = null;
    target.ll_bottom = null;
    target.ivSelect = null;
    target.empty_school_ntice = null;
  }
}
