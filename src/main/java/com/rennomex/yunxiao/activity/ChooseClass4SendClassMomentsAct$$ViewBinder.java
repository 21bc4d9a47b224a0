/*
 * Binds five views of the class-choosing layout to the activity's fields and clears them again.
 * bind looks up each id in source and casts the view to the field's declared type. unbind nulls
 * the same five fields, so the activity stops holding the views after unbinding.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;

public class ChooseClass4SendClassMomentsAct$$ViewBinder<T extends ChooseClass4SendClassMomentsAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is not in the layout, so
    // each of these five ids must exist in the inflated screen.
    view = finder.findRequiredView(source, R.id.all_rb_choose_class4_send, "field 'allRbChooseClass4Send'");
    target.allRbChooseClass4Send = finder.castView(view, R.id.all_rb_choose_class4_send, "field 'allRbChooseClass4Send'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.total_class_num_choose_class4_send, "field 'totalClassNumChooseClass4Send'");
    target.totalClassNumChooseClass4Send = finder.castView(view, R.id.total_class_num_choose_class4_send, "field 'totalClassNumChooseClass4Send'");
    view = finder.findRequiredView(source, R.id.all_rl_choose_class4_send, "field 'allRlChooseClass4Send'");
    target.allRlChooseClass4Send = finder.castView(view, R.id.all_rl_choose_class4_send, "field 'allRlChooseClass4Send'");
    view = finder.findRequiredView(source, R.id.add_class_choose_class4_send, "field 'addClassChooseClass4Send'");
    target.addClassChooseClass4Send = finder.castView(view, R.id.add_class_choose_class4_send, "field 'addClassChooseClass4Send'");
  }

  /**
   * Must null exactly the fields set in bind; a field added there needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.allRbChooseClass4Send = null;
    target.recycler = null;
    target.totalClassNumChooseClass4Send = null;
    target.allRlChooseClass4Send = null;
    target.addClassChooseClass4Send = null;
  }
}
