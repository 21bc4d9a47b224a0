/*
 * Connects an AddTestSelectAct's three text views and three clickable rows to the views in its
 * layout, and sends a click on any row to the activity's onViewClicked. The unbind method clears
 * all six references again.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennomex.yunxiao.R;

public class AddTestSelectAct$$ViewBinder<T extends AddTestSelectAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails binding, with the quoted description in its message, if the id is not
    // in the source view. A layout missing any of these six ids therefore cannot be bound.
    view = finder.findRequiredView(source, R.id.tv_add_test_select_bb, "field 'tvAddTestSelectBb'");
    target.tvAddTestSelectBb = finder.castView(view, R.id.tv_add_test_select_bb, "field 'tvAddTestSelectBb'");
    view = finder.findRequiredView(source, R.id.ll_add_test_select3, "field 'llAddTestSelect3' and method 'onViewClicked'");
    target.llAddTestSelect3 = finder.castView(view, R.id.ll_add_test_select3, "field 'llAddTestSelect3'");
    // All three rows get the same kind of listener, and it passes along the clicked view, so
    // onViewClicked must tell the rows apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_add_test_select_cb, "field 'tvAddTestSelectCb'");
    target.tvAddTestSelectCb = finder.castView(view, R.id.tv_add_test_select_cb, "field 'tvAddTestSelectCb'");
    view = finder.findRequiredView(source, R.id.ll_add_test_select4, "field 'llAddTestSelect4' and method 'onViewClicked'");
    target.llAddTestSelect4 = finder.castView(view, R.id.ll_add_test_select4, "field 'llAddTestSelect4'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_add_test_select_zj, "field 'tvAddTestSelectZj'");
    target.tvAddTestSelectZj = finder.castView(view, R.id.tv_add_test_select_zj, "field 'tvAddTestSelectZj'");
    view = finder.findRequiredView(source, R.id.ll_add_test_select5, "field 'llAddTestSelect5' and method 'onViewClicked'");
    target.llAddTestSelect5 = finder.castView(view, R.id.ll_add_test_select5, "field 'llAddTestSelect5'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Clears every bound field so the activity no longer holds its views; AddTestSelectAct
    // triggers this through ButterKnife.unbind in onDestroy.
    target.tvAddTestSelectBb = null;
    target.llAddTestSelect3 = null;
    target.tvAddTestSelectCb = null;
    target.llAddTestSelect4 = null;
    target.tvAddTestSelectZj = null;
    target.llAddTestSelect5 = null;
  }
}
