/*
 * Binds the six view fields of the teacher homework screen from the inflated layout and clears
 * them again on unbind. Each field is looked up by id as a required view and then cast to its
 * declared widget type, so a layout that lacks one of these ids or holds a different widget type
 * fails during binding rather than later.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.view.ConstraintHeightListView;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;

public class HomeWorkActTeacherNew$$ViewBinder<T extends com.rennomex.yunxiao.activity.HomeWorkActTeacherNew> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only labels the field in the error raised when the view is missing or
    // the cast fails.
    view = (View) finder.findRequiredView(source, R.id.tv_classname_hometeacher, "field 'classname'");
    target.classname = (TextView) finder.castView(view, R.id.tv_classname_hometeacher, "field 'classname'");
    view = (View) finder.findRequiredView(source, R.id.rel_hometeacher, "field 'rel'");
    target.rel = (RelativeLayout) finder.castView(view, R.id.rel_hometeacher, "field 'rel'");
    view = (View) finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = (PullRecyclerView) finder.castView(view, R.id.recycler, "field 'recycler'");
    view = (View) finder.findRequiredView(source, R.id.empty_class_home_list_parent, "field 'emptyClassHomeListParent'");
    target.emptyClassHomeListParent = (TextView) finder.castView(view, R.id.empty_class_home_list_parent, "field 'emptyClassHomeListParent'");
    view = (View) finder.findRequiredView(source, R.id.lv_hometeacher, "field 'lv'");
    target.lv = (ConstraintHeightListView) finder.castView(view, R.id.lv_hometeacher, "field 'lv'");
    view = (View) finder.findRequiredView(source, R.id.frame_hometeacher, "field 'frame'");
    target.frame = (FrameLayout) finder.castView(view, R.id.frame_hometeacher, "field 'frame'");
  }

  /**
   * Sets every bound field back to null so the activity no longer holds references to the views
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.classname = null;
    target.rel = null;
    target.recycler = null;
    target.emptyClassHomeListParent = null;
    target.lv = null;
    target.frame = null;
  }
}
