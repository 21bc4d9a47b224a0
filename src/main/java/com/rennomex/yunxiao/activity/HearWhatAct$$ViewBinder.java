/*
 * Binds the four views HearWhatAct declares with @Bind to their layout ids and clears them again
 * on unbind. findRequiredView fails with the named field in its message if a view is missing from
 * the layout.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;

public class HearWhatAct$$ViewBinder<T extends HearWhatAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.choosestyle, "field 'choosestyle'");
    target.choosestyle = finder.castView(view, R.id.choosestyle, "field 'choosestyle'");
    view = finder.findRequiredView(source, R.id.ed_miaoshu, "field 'ed_miaoshu'");
    target.ed_miaoshu = finder.castView(view, R.id.ed_miaoshu, "field 'ed_miaoshu'");
    view = finder.findRequiredView(source, R.id.tijiao, "field 'tijiao'");
    target.tijiao = finder.castView(view, R.id.tijiao, "field 'tijiao'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
  }

  @Override public void unbind(T target) {
    // Nulls every bound field, so the activity no longer holds its views after unbinding.
    target.choosestyle = null;
    target.ed_miaoshu = null;
    target.tijiao = null;
    target.ll = null;
  }
}
