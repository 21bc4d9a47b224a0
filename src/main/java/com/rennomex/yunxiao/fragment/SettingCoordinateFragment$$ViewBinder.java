/*
 * Connects the fragment to its inflated layout. bind looks up three required views by id, casts
 * them and stores them in the target's button and two layout fields. unbind clears the same three
 * fields.
 */
package com.rennomex.yunxiao.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;

public class SettingCoordinateFragment$$ViewBinder<T extends SettingCoordinateFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, if the id is absent from the source layout.
    view = (View) finder.findRequiredView(source, R.id.set_coorclock_bt, "field 'bt'");
    target.bt = (Button) finder.castView(view, R.id.set_coorclock_bt, "field 'bt'");
    view = (View) finder.findRequiredView(source, R.id.ll_set, "field 'll_set'");
    target.ll_set = (LinearLayout) finder.castView(view, R.id.ll_set, "field 'll_set'");
    view = (View) finder.findRequiredView(source, R.id.frame_lin, "field 'frame_lin'");
    target.frame_lin = (LinearLayout) finder.castView(view, R.id.frame_lin, "field 'frame_lin'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields stops the fragment from holding views after unbind.
    target.bt = null;
    target.ll_set = null;
    target.frame_lin = null;
  }
}
