/*
 * Connects the fields rel_church and tv_church_num of ChurchTeacherFragment to the views with
 * matching IDs during binding, and sets both fields to null on unbind.
 */
package com.rennomex.yunxiao.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;

public class ChurchTeacherFragment$$ViewBinder<T extends ChurchTeacherFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the ID is missing from the layout, so both views must be present.
    view = finder.findRequiredView(source, R.id.rel_church, "field 'rel_church'");
    target.rel_church = (RelativeLayout) finder.castView(view, R.id.rel_church, "field 'rel_church'");
    view = finder.findRequiredView(source, R.id.tv_church_num, "field 'tv_church_num'");
    target.tv_church_num = (TextView) finder.castView(view, R.id.tv_church_num, "field 'tv_church_num'");
  }

  @Override public void unbind(T target) {
    target.rel_church = null;
    target.tv_church_num = null;
  }
}
