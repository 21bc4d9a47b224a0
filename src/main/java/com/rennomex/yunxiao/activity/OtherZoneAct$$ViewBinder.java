/*
 * Binds the twelve annotated views of OtherZoneAct. bind finds each view in the source by id,
 * casts it to the field's type and stores it on the target. unbind sets the same twelve fields
 * back to null, so the activity drops its view references.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;

public class OtherZoneAct$$ViewBinder<T extends OtherZoneAct> implements ButterKnife.ViewBinder<T> {
  /**
   * The single view local is reused for each lookup and only carries the found view into the
   * castView call that follows it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the description string when the id is
    // absent, so every one of these ids must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.other_my_fragment_background, "field 'otherMyFragmentBackground'");
    target.otherMyFragmentBackground = finder.castView(view, R.id.other_my_fragment_background, "field 'otherMyFragmentBackground'");
    view = finder.findRequiredView(source, R.id.other_bt_dao, "field 'otherBtDao'");
    target.otherBtDao = finder.castView(view, R.id.other_bt_dao, "field 'otherBtDao'");
    view = finder.findRequiredView(source, R.id.tv_guanzhu, "field 'tvGuanzhu'");
    target.tvGuanzhu = finder.castView(view, R.id.tv_guanzhu, "field 'tvGuanzhu'");
    view = finder.findRequiredView(source, R.id.tv_fensi, "field 'tvFensi'");
    target.tvFensi = finder.castView(view, R.id.tv_fensi, "field 'tvFensi'");
    view = finder.findRequiredView(source, R.id.other_face_my_fragment, "field 'other_face_my_fragment'");
    target.other_face_my_fragment = finder.castView(view, R.id.other_face_my_fragment, "field 'other_face_my_fragment'");
    // The field other_num is filled from the id other_num_my_fragment, and the description names
    // the field, not the id. Renaming either side means updating this pair and the matching unbind
    // line.
    view = finder.findRequiredView(source, R.id.other_num_my_fragment, "field 'other_num'");
    target.other_num = finder.castView(view, R.id.other_num_my_fragment, "field 'other_num'");
    view = finder.findRequiredView(source, R.id.other_name_my_fragment, "field 'other_name_my_fragment'");
    target.other_name_my_fragment = finder.castView(view, R.id.other_name_my_fragment, "field 'other_name_my_fragment'");
    view = finder.findRequiredView(source, R.id.inter_text, "field 'inter_text'");
    target.inter_text = finder.castView(view, R.id.inter_text, "field 'inter_text'");
    view = finder.findRequiredView(source, R.id.other_grid, "field 'other_grid'");
    target.other_grid = finder.castView(view, R.id.other_grid, "field 'other_grid'");
    view = finder.findRequiredView(source, R.id.lin_guanzhu_other, "field 'lin_guanzhu_other'");
    target.lin_guanzhu_other = finder.castView(view, R.id.lin_guanzhu_other, "field 'lin_guanzhu_other'");
    view = finder.findRequiredView(source, R.id.lin_fensi_other, "field 'lin_fensi_other'");
    target.lin_fensi_other = finder.castView(view, R.id.lin_fensi_other, "field 'lin_fensi_other'");
    view = finder.findRequiredView(source, R.id.sixin_img, "field 'sixin_img'");
    target.sixin_img = finder.castView(view, R.id.sixin_img, "field 'sixin_img'");
  }

  /**
   * Must null every field that bind set; a field added to bind without a line here keeps its view
   * reference after unbind.
   */
  @Override public void unbind(T target) {
    target.otherMyFragmentBackground = null;
    target.otherBtDao = null;
    target.tvGuanzhu = null;
    target.tvFensi = null;
    target.other_face_my_fragment = null;
    target.other_num = null;
    target.other_name_my_fragment = null;
    target.inter_text = null;
    target.other_grid = null;
    target.lin_guanzhu_other = null;
    target.lin_fensi_other = null;
    target.sixin_img = null;
  }
}
