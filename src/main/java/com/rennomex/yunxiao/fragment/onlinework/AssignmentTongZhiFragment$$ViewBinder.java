/*
 * Connects the fragment's annotated fields and click handler to its inflated views. bind looks up
 * each view by id from source, casts it to the field type and stores it on the target. Four views
 * also forward clicks to onViewClicked through DebouncingOnClickListener, and two of those four
 * are never stored in a field. unbind nulls the twelve stored fields but leaves the click
 * listeners attached to the views.
 */
package com.rennomex.yunxiao.fragment.onlinework;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.view.GrapeGridview;

public class AssignmentTongZhiFragment$$ViewBinder<T extends com.rennomex.yunxiao.fragment.onlinework.AssignmentTongZhiFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the quoted description when the id is absent
    // from the layout, so every id listed here must exist in the inflated view.
    view = finder.findRequiredView(source, R.id.et_tz_title, "field 'etTzTitle'");
    target.etTzTitle = finder.castView(view, R.id.et_tz_title, "field 'etTzTitle'");
    // This view is both stored and clickable, so one lookup serves the field and the listener.
    view = finder.findRequiredView(source, R.id.tv_tz_submission, "field 'tvTzSubmission' and method 'onViewClicked'");
    target.tvTzSubmission = finder.castView(view, R.id.tv_tz_submission, "field 'tvTzSubmission'");
    // DebouncingOnClickListener ignores rapid repeat clicks. Each accepted click passes the
    // pressed view, so onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tz_submission, "field 'llTzSubmission' and method 'onViewClicked'");
    target.llTzSubmission = finder.castView(view, R.id.ll_tz_submission, "field 'llTzSubmission'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.grid_add_image, "field 'gridAddImage'");
    target.gridAddImage = finder.castView(view, R.id.grid_add_image, "field 'gridAddImage'");
    view = finder.findRequiredView(source, R.id.et_tz_description, "field 'etTzDescription'");
    target.etTzDescription = finder.castView(view, R.id.et_tz_description, "field 'etTzDescription'");
    view = finder.findRequiredView(source, R.id.fx_content_num, "field 'fxContentNum'");
    target.fxContentNum = finder.castView(view, R.id.fx_content_num, "field 'fxContentNum'");
    view = finder.findRequiredView(source, R.id.lv_tz_select_sub_left, "field 'lvTzSelectSubLeft'");
    target.lvTzSelectSubLeft = finder.castView(view, R.id.lv_tz_select_sub_left, "field 'lvTzSelectSubLeft'");
    view = finder.findRequiredView(source, R.id.lv_tz_select_sub_right, "field 'lvTzSelectSubRight'");
    target.lvTzSelectSubRight = finder.castView(view, R.id.lv_tz_select_sub_right, "field 'lvTzSelectSubRight'");
    view = finder.findRequiredView(source, R.id.ll_tz_select_sub, "field 'llTzSelectSub'");
    target.llTzSelectSub = finder.castView(view, R.id.ll_tz_select_sub, "field 'llTzSelectSub'");
    view = finder.findRequiredView(source, R.id.tv_tz_sub_content, "field 'tvTzSubContent'");
    target.tvTzSubContent = finder.castView(view, R.id.tv_tz_sub_content, "field 'tvTzSubContent'");
    view = finder.findRequiredView(source, R.id.scroll_root, "field 'scrollRoot'");
    target.scrollRoot = finder.castView(view, R.id.scroll_root, "field 'scrollRoot'");
    view = finder.findRequiredView(source, R.id.tv_title_info, "field 'tvTitleInfo'");
    target.tvTitleInfo = finder.castView(view, R.id.tv_title_info, "field 'tvTitleInfo'");
    // These views are click-only: they get a listener but are not assigned to any field, so unbind
    // does not touch them.
    view = finder.findRequiredView(source, R.id.ll_tz_type, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_tz_sub_content, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's references to the destroyed views, so code that runs
    // later must check for null, as onHiddenChanged does.
    target.etTzTitle = null;
    target.tvTzSubmission = null;
    target.llTzSubmission = null;
    target.gridAddImage = null;
    target.etTzDescription = null;
    target.fxContentNum = null;
    target.lvTzSelectSubLeft = null;
    target.lvTzSelectSubRight = null;
    target.llTzSelectSub = null;
    target.tvTzSubContent = null;
    target.scrollRoot = null;
    target.tvTitleInfo = null;
  }
}
