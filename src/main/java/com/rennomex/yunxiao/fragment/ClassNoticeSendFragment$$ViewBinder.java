/*
 * Wires a ClassNoticeSendFragment to its inflated layout through ButterKnife. bind looks up each
 * required view in the source by id, casts it to the field's type and stores it on the target.
 * unbind nulls those same five fields. The three clickable views get debouncing listeners that all
 * forward the clicked view to the target's single onViewClicked, which tells them apart by id.
 */
package com.rennomex.yunxiao.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;

public class ClassNoticeSendFragment$$ViewBinder<T extends com.rennomex.yunxiao.fragment.ClassNoticeSendFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description when an id is absent, so every binding
   * expects the layout to contain that view; the text names the field and method that needed it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = (PullRecyclerView) finder.castView(view, R.id.recycler, "field 'recycler'");
    view = (View) finder.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = (TextView) finder.castView(view, R.id.tv_select, "field 'tvSelect'");
    // The debouncing listener drops a repeated tap that arrives while an earlier one is still
    // being handled, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.empty_school_ntice, "field 'empty_school_ntice'");
    target.empty_school_ntice = (TextView) finder.castView(view, R.id.empty_school_ntice, "field 'empty_school_ntice'");
    view = (View) finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = (TextView) finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.notice_img_bianji, "field 'noticeImgBianji' and method 'onViewClicked'");
    target.noticeImgBianji = (ImageView) finder.castView(view, R.id.notice_img_bianji, "field 'noticeImgBianji'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.recycler = null;
    target.tvSelect = null;
    target.empty_school_ntice = null;
    target.tvDelete = null;
    target.noticeImgBianji = null;
  }
}
