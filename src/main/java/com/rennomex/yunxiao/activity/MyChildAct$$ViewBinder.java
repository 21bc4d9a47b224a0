/*
 * Binds the two views that MyChildAct uses to its fields. bind looks each view up by id in the
 * source and casts it into the target field, and unbind clears both fields again.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.view.GrapeListview;

public class MyChildAct$$ViewBinder<T extends MyChildAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error if the id is absent from the source, and the quoted
    // text names the field in that error.
    view = finder.findRequiredView(source, R.id.my_child_grid, "field 'myChildGrid'");
    target.myChildGrid = finder.castView(view, R.id.my_child_grid, "field 'myChildGrid'");
    view = finder.findRequiredView(source, R.id.lin_no_child, "field 'lin_no_child'");
    target.lin_no_child = finder.castView(view, R.id.lin_no_child, "field 'lin_no_child'");
  }

  @Override public void unbind(T target) {
    // Once unbind has cleared the fields, the target no longer holds the views.
    target.myChildGrid = null;
    target.lin_no_child = null;
  }
}
