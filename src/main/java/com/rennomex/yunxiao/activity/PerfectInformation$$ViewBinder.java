/*
 * Connects the five view fields of PerfectInformation to layout views by id. The field bt_teacher
 * receives the R.id.bt_parent view and bt_parent receives R.id.bt_teacher, so the fields' names do
 * not match their ids. No click listeners are set here; the activity sets them itself. unbind
 * clears every bound field.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;

public class PerfectInformation$$ViewBinder<T extends PerfectInformation> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bt_parent, "field 'bt_teacher'");
    target.bt_teacher = finder.castView(view, R.id.bt_parent, "field 'bt_teacher'");
    view = finder.findRequiredView(source, R.id.bt_teacher, "field 'bt_parent'");
    target.bt_parent = finder.castView(view, R.id.bt_teacher, "field 'bt_parent'");
    view = finder.findRequiredView(source, R.id.tv_teacher, "field 'tv_teacher'");
    target.tv_teacher = finder.castView(view, R.id.tv_teacher, "field 'tv_teacher'");
    view = finder.findRequiredView(source, R.id.tv_parent, "field 'tv_parent'");
    target.tv_parent = finder.castView(view, R.id.tv_parent, "field 'tv_parent'");
    view = finder.findRequiredView(source, R.id.LL_relation_info, "field 'LLRelationInfo'");
    target.LLRelationInfo = finder.castView(view, R.id.LL_relation_info, "field 'LLRelationInfo'");
  }

  /**
   * Releases the five references so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.bt_teacher = null;
    target.bt_parent = null;
    target.tv_teacher = null;
    target.tv_parent = null;
    target.LLRelationInfo = null;
  }
}
