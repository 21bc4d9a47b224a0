/*
 * Copies the activity's five bound views out of a layout source into its fields, and clears them
 * again on unbind. bind has to run before the activity touches those fields, and unbind drops the
 * references afterwards.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;

public class EditGroupManagmementAct$$ViewBinder<T extends com.rennomex.yunxiao.activity.EditGroupManagmementAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup uses findRequiredView, so a layout that lacks one of these ids fails here with
    // the quoted field name instead of leaving the field null. castView then converts the view to
    // the field's declared type.
    view = finder.findRequiredView(source, R.id.edit_group_nick_tv, "field 'edit_group_nick_tv'");
    target.edit_group_nick_tv = finder.castView(view, R.id.edit_group_nick_tv, "field 'edit_group_nick_tv'");
    view = finder.findRequiredView(source, R.id.edit_group_jieshao_tv, "field 'edit_group_jieshao_tv'");
    target.edit_group_jieshao_tv = finder.castView(view, R.id.edit_group_jieshao_tv, "field 'edit_group_jieshao_tv'");
    view = finder.findRequiredView(source, R.id.edit_group_add_tv, "field 'edit_group_add_tv'");
    target.edit_group_add_tv = finder.castView(view, R.id.edit_group_add_tv, "field 'edit_group_add_tv'");
    view = finder.findRequiredView(source, R.id.edit_group_lv, "field 'edit_group_lv'");
    target.edit_group_lv = finder.castView(view, R.id.edit_group_lv, "field 'edit_group_lv'");
    // There is no castView here because img_fz_view_line is declared as a plain View.
    view = finder.findRequiredView(source, R.id.img_fz_view_line, "field 'img_fz_view_line'");
    target.img_fz_view_line = view;
  }

  @Override
  public void unbind(T target) {
    target.edit_group_nick_tv = null;
    target.edit_group_jieshao_tv = null;
    target.edit_group_add_tv = null;
    target.edit_group_lv = null;
    target.img_fz_view_line = null;
  }
}
