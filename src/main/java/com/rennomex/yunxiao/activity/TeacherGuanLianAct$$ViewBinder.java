/*
 * Connects a TeacherGuanLianAct to its inflated layout. bind looks up each required view by id and
 * casts it into the matching target field. Clicks on the add-link text and on the submit box go to
 * the activity's onViewClicked through debouncing listeners. unbind clears the same five fields,
 * so the activity stops holding the views.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennomex.yunxiao.R;

public class TeacherGuanLianAct$$ViewBinder<T extends TeacherGuanLianAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tea_real_name, "field 'teaRealName'");
    target.teaRealName = finder.castView(view, R.id.tea_real_name, "field 'teaRealName'");
    // The lookup's description names both the field and the click method, because this one view is
    // both stored and given a listener.
    view = finder.findRequiredView(source, R.id.tea_add_guanlian, "field 'teaAddGuanlian' and method 'onViewClicked'");
    target.teaAddGuanlian = finder.castView(view, R.id.tea_add_guanlian, "field 'teaAddGuanlian'");
    // The listener must be set here, on this view, before view is reassigned by the next lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tea_guanlian_list, "field 'teaGuanlianList'");
    target.teaGuanlianList = finder.castView(view, R.id.tea_guanlian_list, "field 'teaGuanlianList'");
    view = finder.findRequiredView(source, R.id.tea_add_beizhu, "field 'teaAddBeizhu'");
    target.teaAddBeizhu = finder.castView(view, R.id.tea_add_beizhu, "field 'teaAddBeizhu'");
    view = finder.findRequiredView(source, R.id.submit_button, "field 'submitButton' and method 'onViewClicked'");
    target.submitButton = finder.castView(view, R.id.submit_button, "field 'submitButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling mirrors exactly the fields assigned in bind.
    target.teaRealName = null;
    target.teaAddGuanlian = null;
    target.teaGuanlianList = null;
    target.teaAddBeizhu = null;
    target.submitButton = null;
  }
}
