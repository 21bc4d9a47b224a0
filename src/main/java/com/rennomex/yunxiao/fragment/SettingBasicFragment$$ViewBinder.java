/*
 * Binds the views of SettingBasicFragment's layout to its fields, and later drops them again. bind
 * looks up each id in source through the ButterKnife Finder and casts it to the field's declared
 * widget type, except for the six plain View fields, which are taken as found. unbind sets the
 * same 32 fields back to null. The two methods must stay in step: a field assigned in bind but
 * left out of unbind keeps holding its view after unbinding.
 */
package com.rennomex.yunxiao.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;

/**
 * T is bounded by SettingBasicFragment, so the same binder also accepts subclasses, whose
 * inherited fields it fills.
 */
public class SettingBasicFragment$$ViewBinder<T extends SettingBasicFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: a missing id, or a view of the wrong type, makes the Finder throw
   * with the quoted field name in its message. The fields are assigned one after another, so a
   * failure part way leaves the earlier fields set and the later ones untouched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The sign rows are RelativeLayouts; the cast goes through castView so that a mismatch is
    // reported with the field name instead of a bare ClassCastException.
    view = finder.findRequiredView(source, R.id.sign_type, "field 'sign_type'");
    target.sign_type = (RelativeLayout) finder.castView(view, R.id.sign_type, "field 'sign_type'");
    view = finder.findRequiredView(source, R.id.sign_num, "field 'sign_num'");
    target.sign_num = (RelativeLayout) finder.castView(view, R.id.sign_num, "field 'sign_num'");
    view = finder.findRequiredView(source, R.id.sign_num1, "field 'sign_num1'");
    target.sign_num1 = (RelativeLayout) finder.castView(view, R.id.sign_num1, "field 'sign_num1'");
    // The LinearLayout containers; each field takes the view of the id given in its own
    // findRequiredView and castView pair.
    view = finder.findRequiredView(source, R.id.frame_lin, "field 'frame_lin'");
    target.frame_lin = (LinearLayout) finder.castView(view, R.id.frame_lin, "field 'frame_lin'");
    view = finder.findRequiredView(source, R.id.ll_num, "field 'll_num1'");
    target.ll_num1 = (LinearLayout) finder.castView(view, R.id.ll_num, "field 'll_num1'");
    view = finder.findRequiredView(source, R.id.ll_num1, "field 'll_num'");
    target.ll_num = (LinearLayout) finder.castView(view, R.id.ll_num1, "field 'll_num'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = (LinearLayout) finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.ll_time, "field 'll_time'");
    target.ll_time = (LinearLayout) finder.castView(view, R.id.ll_time, "field 'll_time'");
    // The six numbered rows, first to six, are all RelativeLayouts.
    view = finder.findRequiredView(source, R.id.first_num, "field 'first_num'");
    target.first_num = (RelativeLayout) finder.castView(view, R.id.first_num, "field 'first_num'");
    view = finder.findRequiredView(source, R.id.second_num, "field 'second_num'");
    target.second_num = (RelativeLayout) finder.castView(view, R.id.second_num, "field 'second_num'");
    view = finder.findRequiredView(source, R.id.three_num, "field 'three_num'");
    target.three_num = (RelativeLayout) finder.castView(view, R.id.three_num, "field 'three_num'");
    view = finder.findRequiredView(source, R.id.four_num, "field 'four_num'");
    target.four_num = (RelativeLayout) finder.castView(view, R.id.four_num, "field 'four_num'");
    view = finder.findRequiredView(source, R.id.five_num, "field 'five_num'");
    target.five_num = (RelativeLayout) finder.castView(view, R.id.five_num, "field 'five_num'");
    view = finder.findRequiredView(source, R.id.six_num, "field 'six_num'");
    target.six_num = (RelativeLayout) finder.castView(view, R.id.six_num, "field 'six_num'");
    // The six dividers are kept as View, so no cast is needed and only their presence in the
    // layout is checked.
    view = finder.findRequiredView(source, R.id.first_view, "field 'first_view'");
    target.first_view = view;
    view = finder.findRequiredView(source, R.id.second_view, "field 'second_view'");
    target.second_view = view;
    view = finder.findRequiredView(source, R.id.three_view, "field 'three_view'");
    target.three_view = view;
    view = finder.findRequiredView(source, R.id.four_view, "field 'four_view'");
    target.four_view = view;
    view = finder.findRequiredView(source, R.id.five_view, "field 'five_view'");
    target.five_view = view;
    view = finder.findRequiredView(source, R.id.six_view, "field 'six_view'");
    target.six_view = view;
    // Start and end rows for winter and hot, then the winter, hot, work and work_set rows, all as
    // RelativeLayout.
    view = finder.findRequiredView(source, R.id.winter_start_time, "field 'winter_start_time'");
    target.winter_start_time = (RelativeLayout) finder.castView(view, R.id.winter_start_time, "field 'winter_start_time'");
    view = finder.findRequiredView(source, R.id.winter_end_time, "field 'winter_end_time'");
    target.winter_end_time = (RelativeLayout) finder.castView(view, R.id.winter_end_time, "field 'winter_end_time'");
    view = finder.findRequiredView(source, R.id.hot_start_time, "field 'hot_start_time'");
    target.hot_start_time = (RelativeLayout) finder.castView(view, R.id.hot_start_time, "field 'hot_start_time'");
    view = finder.findRequiredView(source, R.id.hot_end_time, "field 'hot_end_time'");
    target.hot_end_time = (RelativeLayout) finder.castView(view, R.id.hot_end_time, "field 'hot_end_time'");
    view = finder.findRequiredView(source, R.id.winter, "field 'winter'");
    target.winter = (RelativeLayout) finder.castView(view, R.id.winter, "field 'winter'");
    view = finder.findRequiredView(source, R.id.hot, "field 'hot'");
    target.hot = (RelativeLayout) finder.castView(view, R.id.hot, "field 'hot'");
    view = finder.findRequiredView(source, R.id.work, "field 'work'");
    target.work = (RelativeLayout) finder.castView(view, R.id.work, "field 'work'");
    view = finder.findRequiredView(source, R.id.work_set, "field 'work_set'");
    target.work_set = (RelativeLayout) finder.castView(view, R.id.work_set, "field 'work_set'");
    // The two school text views, the clock Button and the date text; a layout that uses another
    // widget class for these ids fails in castView.
    view = finder.findRequiredView(source, R.id.base_school_name, "field 'base_school_name'");
    target.base_school_name = (TextView) finder.castView(view, R.id.base_school_name, "field 'base_school_name'");
    view = finder.findRequiredView(source, R.id.base_school_adress, "field 'base_school_adress'");
    target.base_school_adress = (TextView) finder.castView(view, R.id.base_school_adress, "field 'base_school_adress'");
    view = finder.findRequiredView(source, R.id.set_clock_bt, "field 'set_clock_bt'");
    target.set_clock_bt = (Button) finder.castView(view, R.id.set_clock_bt, "field 'set_clock_bt'");
    view = finder.findRequiredView(source, R.id.tv_set_date, "field 'tv_set_date'");
    target.tv_set_date = (TextView) finder.castView(view, R.id.tv_set_date, "field 'tv_set_date'");
  }

  /**
   * Only clears the fields, with no lookup in any view, so it cannot fail on a changed layout.
   * After it runs, any code in the fragment that reads these fields gets null.
   */
  @Override public void unbind(T target) {
    target.sign_type = null;
    target.sign_num = null;
    target.sign_num1 = null;
    target.frame_lin = null;
    target.ll_num1 = null;
    target.ll_num = null;
    target.ll = null;
    target.ll_time = null;
    target.first_num = null;
    target.second_num = null;
    target.three_num = null;
    target.four_num = null;
    target.five_num = null;
    target.six_num = null;
    target.first_view = null;
    target.second_view = null;
    target.three_view = null;
    target.four_view = null;
    target.five_view = null;
    target.six_view = null;
    target.winter_start_time = null;
    target.winter_end_time = null;
    target.hot_start_time = null;
    target.hot_end_time = null;
    target.winter = null;
    target.hot = null;
    target.work = null;
    target.work_set = null;
    target.base_school_name = null;
    target.base_school_adress = null;
    target.set_clock_bt = null;
    target.tv_set_date = null;
  }
}
