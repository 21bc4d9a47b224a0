/*
 * Wires the activity's layout views into its fields and sends taps on three views to its one click
 * handler. bind looks up each view by resource id through the finder and casts it into the
 * matching field. For the subject row, the class row and the submit button, it also installs a
 * debouncing listener that passes the tapped view to onViewClicked, which branches on the view's
 * id. unbind clears only the four view fields; listeners already set on the views stay in place.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennomex.yunxiao.R;

public class NewTeaGuanLianSetAct$$ViewBinder<T extends NewTeaGuanLianSetAct> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings given to each lookup only name the field or method in the error raised
   * when a required view is missing from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvselect_subject__more, "field 'tvSelectSubjectMore'");
    target.tvSelectSubjectMore = finder.castView(view, R.id.tvselect_subject__more, "field 'tvSelectSubjectMore'");
    view = finder.findRequiredView(source, R.id.tv_select_subject, "field 'tvSelectSubject'");
    target.tvSelectSubject = finder.castView(view, R.id.tv_select_subject, "field 'tvSelectSubject'");
    view = finder.findRequiredView(source, R.id.layout_select_subject, "field 'layoutSelectSubject' and method 'onViewClicked'");
    target.layoutSelectSubject = finder.castView(view, R.id.layout_select_subject, "field 'layoutSelectSubject'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_class, "field 'tvSelectClass'");
    target.tvSelectClass = finder.castView(view, R.id.tv_select_class, "field 'tvSelectClass'");
    // The class row and the submit button have no field, so they are looked up only to attach the
    // listener.
    view = finder.findRequiredView(source, R.id.layout_select_class, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit_info, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvSelectSubjectMore = null;
    target.tvSelectSubject = null;
    target.layoutSelectSubject = null;
    target.tvSelectClass = null;
  }
}
