/*
 * Connects the notice fragment's view fields to views in its inflated layout and routes clicks on
 * the edit icon to its onViewClicked handler. bind must run after the layout exists and fills the
 * five fields. unbind sets them back to null so the fragment stops holding views.
 */
package com.rennomex.yunxiao.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;

public class ClassNoticeReceiveFragment$$ViewBinder<T extends ClassNoticeReceiveFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // member in that error.
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.iv_select, "field 'ivSelect'");
    target.ivSelect = finder.castView(view, R.id.iv_select, "field 'ivSelect'");
    view = finder.findRequiredView(source, R.id.tv_school_notice_num, "field 'tvSchoolNoticeNum'");
    target.tvSchoolNoticeNum = finder.castView(view, R.id.tv_school_notice_num, "field 'tvSchoolNoticeNum'");
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tv_notice'");
    target.tv_notice = finder.castView(view, R.id.tv_notice, "field 'tv_notice'");
    view = finder.findRequiredView(source, R.id.empty_school_ntice, "field 'empty_school_ntice'");
    target.empty_school_ntice = finder.castView(view, R.id.empty_school_ntice, "field 'empty_school_ntice'");
    view = finder.findRequiredView(source, R.id.notice_img_bianji, "method 'onViewClicked'");
    // The debouncing listener ignores a second click that arrives before its reset runs, so a fast
    // double tap opens the send screen once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the fields are cleared here; the click listener stays on the edit icon view.
   */
  @Override public void unbind(T target) {
    target.recycler = null;
    target.ivSelect = null;
    target.tvSchoolNoticeNum = null;
    target.tv_notice = null;
    target.empty_school_ntice = null;
  }
}
