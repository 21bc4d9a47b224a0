/*
 * Looks up each required view of the parent homework screen by resource id and stores it on the
 * target activity, cast to the field's declared type. unbind later clears the same eight fields to
 * null. The finder resolves every view from the source object passed to bind. The text given with
 * each id names the field in the error ButterKnife raises when that view is absent or has the
 * wrong type.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.view.ConstraintHeightListView;
import com.rennomex.yunxiao.widget.pull.PullRecyclerChangeView;

public class OnlineWorkActParentNewAct$$ViewBinder<T extends OnlineWorkActParentNewAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is fetched with findRequiredView, so a layout that lacks any of these ids fails
   * here instead of leaving a null field to break later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.empty_class_home_list_parent, "field 'emptyClassHomeListParent'");
    target.emptyClassHomeListParent = (TextView) finder.castView(view, R.id.empty_class_home_list_parent, "field 'emptyClassHomeListParent'");
    view = (View) finder.findRequiredView(source, R.id.rel_childatt, "field 'rel'");
    target.rel = (RelativeLayout) finder.castView(view, R.id.rel_childatt, "field 'rel'");
    view = (View) finder.findRequiredView(source, R.id.tv_childname, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_childname, "field 'tv_name'");
    view = (View) finder.findRequiredView(source, R.id.lv_child, "field 'lv'");
    target.lv = (ConstraintHeightListView) finder.castView(view, R.id.lv_child, "field 'lv'");
    view = (View) finder.findRequiredView(source, R.id.frame_child, "field 'frame'");
    target.frame = (FrameLayout) finder.castView(view, R.id.frame_child, "field 'frame'");
    view = (View) finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = (PullRecyclerChangeView) finder.castView(view, R.id.recycler, "field 'recycler'");
    view = (View) finder.findRequiredView(source, R.id.img_online, "field 'img_online'");
    target.img_online = (ImageView) finder.castView(view, R.id.img_online, "field 'img_online'");
    // viewBaseLine is declared as a plain View, so the found view is stored without a cast step.
    view = (View) finder.findRequiredView(source, R.id.view_base_line, "field 'viewBaseLine'");
    target.viewBaseLine = view;
  }

  /**
   * After this runs, any access to the bound fields throws NullPointerException until bind is
   * called again.
   */
  @Override public void unbind(T target) {
    target.emptyClassHomeListParent = null;
    target.rel = null;
    target.tv_name = null;
    target.lv = null;
    target.frame = null;
    target.recycler = null;
    target.img_online = null;
    target.viewBaseLine = null;
  }
}
