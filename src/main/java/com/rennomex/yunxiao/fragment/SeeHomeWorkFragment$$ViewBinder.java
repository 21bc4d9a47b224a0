/*
 * Connects SeeHomeWorkFragment to its layout. bind takes the title text, the evaluation text and
 * the GrapeListview by id, casts each and assigns it to the fragment, and fails if any id is
 * missing. unbind sets all three back to null when the fragment's view is torn down.
 */
package com.rennomex.yunxiao.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.view.GrapeListview;

public class SeeHomeWorkFragment$$ViewBinder<T extends SeeHomeWorkFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.see_item_title, "field 'seeItemTitle'");
    target.seeItemTitle = finder.<TextView>castView(view, R.id.see_item_title, "field 'seeItemTitle'");
    view = finder.findRequiredView(source, R.id.see_item_pingjia, "field 'seeItemPingjia'");
    target.seeItemPingjia = finder.<TextView>castView(view, R.id.see_item_pingjia, "field 'seeItemPingjia'");
    view = finder.findRequiredView(source, R.id.lv_data, "field 'lv_data'");
    target.lv_data = finder.<GrapeListview>castView(view, R.id.lv_data, "field 'lv_data'");
  }

  @Override public void unbind(T target) {
    target.seeItemTitle = null;
    target.seeItemPingjia = null;
    target.lv_data = null;
  }
}
