/*
 * Binds and releases the two view fields of GroupManagementAct for ButterKnife. bind finds each
 * required view by id in the given source and casts it into the matching target field. unbind
 * clears both fields.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;

public class GroupManagementAct$$ViewBinder<T extends GroupManagementAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_group, "field 'empty_group'");
    target.empty_group = finder.castView(view, R.id.empty_group, "field 'empty_group'");
    view = finder.findRequiredView(source, R.id.group_manag_lv, "field 'group_manag_lv'");
    target.group_manag_lv = finder.castView(view, R.id.group_manag_lv, "field 'group_manag_lv'");
  }

  /**
   * Setting the fields to null drops the target's references to the bound views.
   */
  @Override
  public void unbind(T target) {
    target.empty_group = null;
    target.group_manag_lv = null;
  }
}
