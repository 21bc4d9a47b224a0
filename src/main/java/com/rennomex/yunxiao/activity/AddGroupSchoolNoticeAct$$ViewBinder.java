/*
 * Connects the views of AddGroupSchoolNoticeAct's layout to that activity's fields through
 * ButterKnife's Finder, and clears them again. bind looks up each id with findRequiredView and
 * casts it with castView where the field needs a narrower type. unbind sets the same five fields
 * back to null, so the activity no longer holds references to the views.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.view.GrapeListview;

public class AddGroupSchoolNoticeAct$$ViewBinder<T extends AddGroupSchoolNoticeAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string passed with each lookup names the target field, so a lookup or cast
    // error reports which field it could not fill.
    view = finder.findRequiredView(source, R.id.add_group_groupnick_ed, "field 'add_group_groupnick_ed'");
    target.add_group_groupnick_ed = (TextView) finder.castView(view, R.id.add_group_groupnick_ed, "field 'add_group_groupnick_ed'");
    view = finder.findRequiredView(source, R.id.eadd_group_jieshao_ed, "field 'eadd_group_jieshao_ed'");
    target.eadd_group_jieshao_ed = (TextView) finder.castView(view, R.id.eadd_group_jieshao_ed, "field 'eadd_group_jieshao_ed'");
    view = finder.findRequiredView(source, R.id.edit_group_add_lv, "field 'edit_group_add_lv'");
    target.edit_group_add_lv = (GrapeListview) finder.castView(view, R.id.edit_group_add_lv, "field 'edit_group_add_lv'");
    view = finder.findRequiredView(source, R.id.edit_group_add_add_tv, "field 'edit_group_add_add_tv'");
    target.edit_group_add_add_tv = (TextView) finder.castView(view, R.id.edit_group_add_add_tv, "field 'edit_group_add_add_tv'");
    // img_fz_view_line is declared as a plain View, so the found view is assigned directly without
    // castView.
    view = finder.findRequiredView(source, R.id.img_fz_view_line, "field 'img_fz_view_line'");
    target.img_fz_view_line = view;
  }

  @Override public void unbind(T target) {
    target.add_group_groupnick_ed = null;
    target.eadd_group_jieshao_ed = null;
    target.edit_group_add_lv = null;
    target.edit_group_add_add_tv = null;
    target.img_fz_view_line = null;
  }
}
