/*
 * Connects TeaPerfectInfoNewAct to its layout by looking up each required view by resource id and
 * casting it into the matching field. Clicks on the clear-name button and the submit button go to
 * the activity's onViewClicked through debouncing listeners. unbind sets the four view fields back
 * to null.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennomex.yunxiao.R;

public class TeaPerfectInfoNewAct$$ViewBinder<T extends TeaPerfectInfoNewAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_school_name, "field 'tvSchoolName'");
    target.tvSchoolName = finder.castView(view, R.id.tv_school_name, "field 'tvSchoolName'");
    view = finder.findRequiredView(source, R.id.edt_real_name, "field 'edtRealName'");
    target.edtRealName = finder.castView(view, R.id.edt_real_name, "field 'edtRealName'");
    // The description names both a field and a method because this view is stored in ivClearName
    // and also gets a click listener.
    view = finder.findRequiredView(source, R.id.iv_clear_name, "field 'ivClearName' and method 'onViewClicked'");
    target.ivClearName = finder.castView(view, R.id.iv_clear_name, "field 'ivClearName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_remarks_info, "field 'edtRemarksInfo'");
    target.edtRemarksInfo = finder.castView(view, R.id.edt_remarks_info, "field 'edtRemarksInfo'");
    // The submit button gets only a listener and no field, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.btn_submit_info, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvSchoolName = null;
    target.edtRealName = null;
    target.ivClearName = null;
    target.edtRemarksInfo = null;
  }
}
