/*
 * Binds each view field of SchoolCourseAct to its layout view by resource id, and later clears
 * those fields. bind looks up every view as required and casts it to the field's declared type, so
 * a view that is missing from the layout or has the wrong type makes binding fail at that step.
 * unbind sets the same twelve fields back to null so the activity stops holding the views. The two
 * methods must list the same fields in step.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;

public class SchoolCourseAct$$ViewBinder<T extends SchoolCourseAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines first finds the view by id inside source and then casts it into the
   * matching target field. The quoted string names that field in the error raised if the lookup or
   * the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_left_school_course, "field 'title_left'");
    target.title_left = finder.castView(view, R.id.title_left_school_course, "field 'title_left'");
    view = finder.findRequiredView(source, R.id.title_spinner_school_course, "field 'title_spinner'");
    target.title_spinner = finder.castView(view, R.id.title_spinner_school_course, "field 'title_spinner'");
    view = finder.findRequiredView(source, R.id.title_right_school_course, "field 'title_right'");
    target.title_right = finder.castView(view, R.id.title_right_school_course, "field 'title_right'");
    view = finder.findRequiredView(source, R.id.lin_benxiao, "field 'lin_benxiao'");
    target.lin_benxiao = finder.castView(view, R.id.lin_benxiao, "field 'lin_benxiao'");
    view = finder.findRequiredView(source, R.id.lin_tongbu, "field 'lin_tongbu'");
    target.lin_tongbu = finder.castView(view, R.id.lin_tongbu, "field 'lin_tongbu'");
    view = finder.findRequiredView(source, R.id.spinner_dalei, "field 'spinner_dalei'");
    target.spinner_dalei = finder.castView(view, R.id.spinner_dalei, "field 'spinner_dalei'");
    view = finder.findRequiredView(source, R.id.spinner_xiaolei, "field 'spinner_xiaolei'");
    target.spinner_xiaolei = finder.castView(view, R.id.spinner_xiaolei, "field 'spinner_xiaolei'");
    view = finder.findRequiredView(source, R.id.spinner_xueduan, "field 'spinner_xueduan'");
    target.spinner_xueduan = finder.castView(view, R.id.spinner_xueduan, "field 'spinner_xueduan'");
    view = finder.findRequiredView(source, R.id.spinner_xuenian, "field 'spinner_xuenian'");
    target.spinner_xuenian = finder.castView(view, R.id.spinner_xuenian, "field 'spinner_xuenian'");
    view = finder.findRequiredView(source, R.id.spinner_xueke, "field 'spinner_xueke'");
    target.spinner_xueke = finder.castView(view, R.id.spinner_xueke, "field 'spinner_xueke'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.empty_school_course, "field 'empty_school_course'");
    target.empty_school_course = finder.castView(view, R.id.empty_school_course, "field 'empty_school_course'");
  }

  /**
   * Nulls exactly the fields that bind filled, so no view bound here stays reachable through the
   * target after unbinding.
   */
  @Override public void unbind(T target) {
    target.title_left = null;
    target.title_spinner = null;
    target.title_right = null;
    target.lin_benxiao = null;
    target.lin_tongbu = null;
    target.spinner_dalei = null;
    target.spinner_xiaolei = null;
    target.spinner_xueduan = null;
    target.spinner_xuenian = null;
    target.spinner_xueke = null;
    target.recycler = null;
    target.empty_school_course = null;
  }
}
