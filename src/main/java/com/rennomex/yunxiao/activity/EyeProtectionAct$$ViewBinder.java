/*
 * Wires EyeProtectionAct's views once its layout is set. bind looks up three required views by id
 * and casts them into the target's fields. Clicks on the two text views go through a debouncing
 * listener to the target's onViewClicked. unbind clears the same three fields.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennomex.yunxiao.R;

public class EyeProtectionAct$$ViewBinder<T extends EyeProtectionAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, so a failed lookup reports what
    // needed this view.
    view = finder.findRequiredView(source, R.id.tv_eye, "field 'tvEye' and method 'onViewClicked'");
    target.tvEye = finder.castView(view, R.id.tv_eye, "field 'tvEye'");
    // DebouncingOnClickListener drops a click that comes right after another, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_eye_time, "field 'tvEyeTime' and method 'onViewClicked'");
    target.tvEyeTime = finder.castView(view, R.id.tv_eye_time, "field 'tvEyeTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // layoutEye gets no click handler; only the field is set.
    view = finder.findRequiredView(source, R.id.layout_eye, "field 'layoutEye'");
    target.layoutEye = finder.castView(view, R.id.layout_eye, "field 'layoutEye'");
  }

  @Override
  public void unbind(T target) {
    target.tvEye = null;
    target.tvEyeTime = null;
    target.layoutEye = null;
  }
}
