/*
 * Binds the confirm button, the stage grid and the prompt text of the education-stage layout to
 * the activity's fields. Each id must be present, since findRequiredView fails otherwise, and
 * castView casts to the field's type.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.view.GrapeGridview;

public class ChooseEducationMenuAct$$ViewBinder<T extends ChooseEducationMenuAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ok_menu_eduction, "field 'okMenuEduction'");
    target.okMenuEduction = finder.castView(view, R.id.ok_menu_eduction, "field 'okMenuEduction'");
    view = finder.findRequiredView(source, R.id.grid_menu_eduction, "field 'gridMenuEduction'");
    target.gridMenuEduction = finder.castView(view, R.id.grid_menu_eduction, "field 'gridMenuEduction'");
    view = finder.findRequiredView(source, R.id.test_menu_eduction, "field 'testMenuEduction'");
    target.testMenuEduction = finder.castView(view, R.id.test_menu_eduction, "field 'testMenuEduction'");
  }

  /**
   * Nulls the three fields bind set, so the activity no longer holds these views.
   */
  @Override public void unbind(T target) {
    target.okMenuEduction = null;
    target.gridMenuEduction = null;
    target.testMenuEduction = null;
  }
}
