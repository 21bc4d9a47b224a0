/*
 * Connects each view field of ParentGuanlianAct to its layout view by id and routes clicks on the
 * class picker, the identity picker and the submit box to the activity's onViewClicked. bind must
 * run after the layout is set, since each findRequiredView fails when its id is absent from the
 * source. unbind only clears the seven field references and leaves the click listeners on the
 * views.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennomex.yunxiao.R;

public class ParentGuanlianAct$$ViewBinder<T extends ParentGuanlianAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is paired with a castView that converts the found view to the field's declared
    // type, so the description string appears in any failure message.
    view = finder.findRequiredView(source, R.id.ed_parent_name, "field 'edParentName'");
    target.edParentName = finder.castView(view, R.id.ed_parent_name, "field 'edParentName'");
    view = finder.findRequiredView(source, R.id.ed_child_id, "field 'edChildId'");
    target.edChildId = finder.castView(view, R.id.ed_child_id, "field 'edChildId'");
    view = finder.findRequiredView(source, R.id.tv_child_class, "field 'tvChildClass'");
    target.tvChildClass = finder.castView(view, R.id.tv_child_class, "field 'tvChildClass'");
    // The description names both the field and the method because this view is used twice: stored
    // in childSelectClass and given the click listener below.
    view = finder.findRequiredView(source, R.id.child_select_class, "field 'childSelectClass' and method 'onViewClicked'");
    target.childSelectClass = finder.castView(view, R.id.child_select_class, "field 'childSelectClass'");
    // DebouncingOnClickListener drops clicks that arrive too close together, so a double tap
    // cannot open two pickers or send the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_parent_identity, "field 'tvParentIdentity'");
    target.tvParentIdentity = finder.castView(view, R.id.tv_parent_identity, "field 'tvParentIdentity'");
    view = finder.findRequiredView(source, R.id.parent_select_identity, "field 'parentSelectIdentity' and method 'onViewClicked'");
    target.parentSelectIdentity = finder.castView(view, R.id.parent_select_identity, "field 'parentSelectIdentity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Through castView the submit view becomes a CheckBox, whose checked state the activity uses
    // as the form-complete indicator.
    view = finder.findRequiredView(source, R.id.bt_parent_submit, "field 'btParentSubmit' and method 'onViewClicked'");
    target.btParentSubmit = finder.castView(view, R.id.bt_parent_submit, "field 'btParentSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Runs after the views are no longer needed; the listeners still hold target, so only the field
   * references are released here.
   */
  @Override public void unbind(T target) {
    target.edParentName = null;
    target.edChildId = null;
    target.tvChildClass = null;
    target.childSelectClass = null;
    target.tvParentIdentity = null;
    target.parentSelectIdentity = null;
    target.btParentSubmit = null;
  }
}
