/*
 * Binds the choice-question fragment's four views from the inflated layout into its fields and
 * routes clicks on the continue view to the fragment's onViewClicked; unbind clears those fields
 * again.
 */
package com.rennomex.yunxiao.fragment.tifenbao;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.view.HorizontalListView;

public class TfbXuanZeFragment$$ViewBinder<T extends TfbXuanZeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error naming the quoted field if the id is missing from the
    // layout, so every view bound here is required.
    view = finder.findRequiredView(source, R.id.wb_tfb_xz_content, "field 'wbTfbXzContent'");
    target.wbTfbXzContent = finder.castView(view, R.id.wb_tfb_xz_content, "field 'wbTfbXzContent'");
    view = finder.findRequiredView(source, R.id.tv_tfb_xz_type, "field 'tvTfbXzType'");
    target.tvTfbXzType = finder.castView(view, R.id.tv_tfb_xz_type, "field 'tvTfbXzType'");
    view = finder.findRequiredView(source, R.id.hsv_tfb_xz, "field 'hsvTfbXz'");
    target.hsvTfbXz = finder.castView(view, R.id.hsv_tfb_xz, "field 'hsvTfbXz'");
    view = finder.findRequiredView(source, R.id.tv_tfb_xz_continue, "field 'tvTfbXzContinue' and method 'onViewClicked'");
    target.tvTfbXzContinue = finder.castView(view, R.id.tv_tfb_xz_continue, "field 'tvTfbXzContinue'");
    // The debouncing listener suppresses rapid repeat clicks before it calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields after the view is torn down stops the fragment from holding on to the old
    // views.
    target.wbTfbXzContent = null;
    target.tvTfbXzType = null;
    target.hsvTfbXz = null;
    target.tvTfbXzContinue = null;
  }
}
