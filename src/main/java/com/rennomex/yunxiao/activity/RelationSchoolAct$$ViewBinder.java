/*
 * Binds the six view fields of RelationSchoolAct to views in its layout by resource id, and clears
 * them again on unbind.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;

/**
 * Writes straight into the target's fields, so those fields must stay reachable from this package.
 * In RelationSchoolAct they are package-private.
 */
public class RelationSchoolAct$$ViewBinder<T extends com.rennomex.yunxiao.activity.RelationSchoolAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = (PullRecyclerView) finder.castView(view, R.id.recycler, "field 'recycler'");
    view = (View) finder.findRequiredView(source, R.id.remind_relation_school, "field 'remindSearchSchool'");
    target.remindSearchSchool = (TextView) finder.castView(view, R.id.remind_relation_school, "field 'remindSearchSchool'");
    view = (View) finder.findRequiredView(source, R.id.search_content, "field 'searchContent'");
    target.searchContent = (EditText) finder.castView(view, R.id.search_content, "field 'searchContent'");
    view = (View) finder.findRequiredView(source, R.id.search_img, "field 'searchImg'");
    target.searchImg = (ImageView) finder.castView(view, R.id.search_img, "field 'searchImg'");
    view = (View) finder.findRequiredView(source, R.id.search_cancle, "field 'searchCancle'");
    target.searchCancle = (TextView) finder.castView(view, R.id.search_cancle, "field 'searchCancle'");
    view = (View) finder.findRequiredView(source, R.id.header_root_view, "field 'headerRootView'");
    target.headerRootView = (LinearLayout) finder.castView(view, R.id.header_root_view, "field 'headerRootView'");
  }

  @Override
  public void unbind(T target) {
    target.recycler = null;
    target.remindSearchSchool = null;
    target.searchContent = null;
    target.searchImg = null;
    target.searchCancle = null;
    target.headerRootView = null;
  }
}
