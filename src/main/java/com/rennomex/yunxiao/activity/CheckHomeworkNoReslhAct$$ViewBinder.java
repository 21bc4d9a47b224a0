/*
 * Connects the eight view fields of CheckHomeworkNoReslhAct to the views in its layout. bind looks
 * each id up in the given source, casts the view to the field's type and stores it on the target,
 * and unbind sets the same fields back to null. The quoted field names are used only in the error
 * text when a lookup or cast fails.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.view.GrapeListview;

public class CheckHomeworkNoReslhAct$$ViewBinder<T extends CheckHomeworkNoReslhAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent, so every field
    // below is non-null once bind returns. castView then checks the type, here GrapeListview.
    view = finder.findRequiredView(source, R.id.Lv1, "field 'Lv1'");
    target.Lv1 = (GrapeListview) finder.castView(view, R.id.Lv1, "field 'Lv1'");
    view = finder.findRequiredView(source, R.id.Lv2, "field 'Lv2'");
    target.Lv2 = (GrapeListview) finder.castView(view, R.id.Lv2, "field 'Lv2'");
    view = finder.findRequiredView(source, R.id.tv_homework_name, "field 'tvHomeworkName'");
    target.tvHomeworkName = (TextView) finder.castView(view, R.id.tv_homework_name, "field 'tvHomeworkName'");
    view = finder.findRequiredView(source, R.id.check_homeworkname_tv, "field 'checkHomeworknameTv'");
    target.checkHomeworknameTv = (TextView) finder.castView(view, R.id.check_homeworkname_tv, "field 'checkHomeworknameTv'");
    view = finder.findRequiredView(source, R.id.check_homeworkpoint_tv, "field 'check_homeworkpoint_tv'");
    target.check_homeworkpoint_tv = (TextView) finder.castView(view, R.id.check_homeworkpoint_tv, "field 'check_homeworkpoint_tv'");
    view = finder.findRequiredView(source, R.id.lin_shiti, "field 'lin_shiti'");
    target.lin_shiti = (LinearLayout) finder.castView(view, R.id.lin_shiti, "field 'lin_shiti'");
    view = finder.findRequiredView(source, R.id.tv_check_flag_up, "field 'tv_check_flag_up'");
    target.tv_check_flag_up = (TextView) finder.castView(view, R.id.tv_check_flag_up, "field 'tv_check_flag_up'");
    view = finder.findRequiredView(source, R.id.tv_check_flag_down, "field 'tv_check_flag_down'");
    target.tv_check_flag_down = (TextView) finder.castView(view, R.id.tv_check_flag_down, "field 'tv_check_flag_down'");
  }

  /**
   * Clears each field set in bind so the target no longer holds the views, which means this list
   * must stay in step with bind.
   */
  @Override public void unbind(T target) {
    target.Lv1 = null;
    target.Lv2 = null;
    target.tvHomeworkName = null;
    target.checkHomeworknameTv = null;
    target.check_homeworkpoint_tv = null;
    target.lin_shiti = null;
    target.tv_check_flag_up = null;
    target.tv_check_flag_down = null;
  }
}
