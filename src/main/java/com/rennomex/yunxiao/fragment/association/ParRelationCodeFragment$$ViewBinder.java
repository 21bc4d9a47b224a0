/*
 * Connects the guardian form fragment to its layout: it stores the code, name and relation inputs
 * and the two clear buttons in fields. Both clear buttons, the relation selector and the submit
 * button all send their clicks to the one onViewClicked handler, which tells them apart by view
 * id.
 */
package com.rennomex.yunxiao.fragment.association;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennomex.yunxiao.R;

public class ParRelationCodeFragment$$ViewBinder<T extends ParRelationCodeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_code_num, "field 'edtCodeNum'");
    target.edtCodeNum = finder.castView(view, R.id.edt_code_num, "field 'edtCodeNum'");
    // The clear-code button is both stored in a field and given a click listener, so it appears in
    // unbind and also forwards its clicks.
    view = finder.findRequiredView(source, R.id.iv_clear_code_num, "field 'ivClearCodeNum' and method 'onViewClicked'");
    target.ivClearCodeNum = finder.castView(view, R.id.iv_clear_code_num, "field 'ivClearCodeNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_real_name, "field 'edtRealName'");
    target.edtRealName = finder.castView(view, R.id.edt_real_name, "field 'edtRealName'");
    view = finder.findRequiredView(source, R.id.iv_clear_name, "field 'ivClearName' and method 'onViewClicked'");
    target.ivClearName = finder.castView(view, R.id.iv_clear_name, "field 'ivClearName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_relation, "field 'edtRelation'");
    target.edtRelation = finder.castView(view, R.id.edt_relation, "field 'edtRelation'");
    // The relation selector and submit button are not stored in fields, so unbind has no reference
    // to clear for them.
    view = finder.findRequiredView(source, R.id.tv_select_relation, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit_info, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only field references are cleared; the click listeners set in bind remain on their views.
   */
  @Override public void unbind(T target) {
    target.edtCodeNum = null;
    target.ivClearCodeNum = null;
    target.edtRealName = null;
    target.ivClearName = null;
    target.edtRelation = null;
  }
}
