/*
 * Binds the seven views of the HomeWorkActParentNew layout to that activity's package-visible
 * fields, and clears them again later. bind looks up each id in the source through the finder as a
 * required view and then casts it to the field's type. The quoted text names the field in any
 * error the finder raises. unbind sets the same fields to null, so the target must not use them
 * after unbinding.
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
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;

/**
 * T is bounded to HomeWorkActParentNew so the binder can assign the fields directly, which only
 * compiles while those fields stay non-private.
 */
public class HomeWorkActParentNew$$ViewBinder<T extends HomeWorkActParentNew> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_classname_homeparent, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_classname_homeparent, "field 'tv_name'");
    view = (View) finder.findRequiredView(source, R.id.rel_homeparent, "field 'rel'");
    target.rel = (RelativeLayout) finder.castView(view, R.id.rel_homeparent, "field 'rel'");
    view = (View) finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = (PullRecyclerView) finder.castView(view, R.id.recycler, "field 'recycler'");
    view = (View) finder.findRequiredView(source, R.id.empty_class_home_list_parent, "field 'emptyClassHomeListParent'");
    target.emptyClassHomeListParent = (TextView) finder.castView(view, R.id.empty_class_home_list_parent, "field 'emptyClassHomeListParent'");
    view = (View) finder.findRequiredView(source, R.id.lv_homeparent, "field 'lv'");
    target.lv = (ConstraintHeightListView) finder.castView(view, R.id.lv_homeparent, "field 'lv'");
    view = (View) finder.findRequiredView(source, R.id.frame_homeparent, "field 'frame'");
    target.frame = (FrameLayout) finder.castView(view, R.id.frame_homeparent, "field 'frame'");
    view = (View) finder.findRequiredView(source, R.id.img_parent, "field 'img_parent'");
    target.img_parent = (ImageView) finder.castView(view, R.id.img_parent, "field 'img_parent'");
  }

  @Override
  public void unbind(T target) {
    // Clearing each field drops the target's references to the inflated views once it is unbound.
    target.tv_name = null;
    target.rel = null;
    target.recycler = null;
    target.emptyClassHomeListParent = null;
    target.lv = null;
    target.frame = null;
    target.img_parent = null;
  }
}
