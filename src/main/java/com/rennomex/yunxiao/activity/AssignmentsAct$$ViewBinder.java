/*
 * Binds the single fl_content container of AssignmentsAct and clears it again on unbind. No click
 * listeners are attached.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;

public class AssignmentsAct$$ViewBinder<T extends AssignmentsAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
    target.flContent = finder.castView(view, R.id.fl_content, "field 'flContent'");
  }

  @Override
  public void unbind(T target) {
    target.flContent = null;
  }
}
