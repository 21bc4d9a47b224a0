/*
 * Binds the activity's seven view fields from its layout. `bind` looks up each id in `source` and
 * casts the view into the matching field of `target`. `unbind` sets the same seven fields back to
 * null, so the target no longer holds those views.
 */
package com.rennomex.yunxiao.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;

public class CreatTiFenFanWeiAct$$ViewBinder<T extends CreatTiFenFanWeiAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids makes binding fail. The quoted
   * field name is only used in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lin_lin1, "field 'lin_lin1'");
    target.lin_lin1 = finder.castView(view, R.id.lin_lin1, "field 'lin_lin1'");
    view = finder.findRequiredView(source, R.id.lin_lin2, "field 'lin_lin2'");
    target.lin_lin2 = finder.castView(view, R.id.lin_lin2, "field 'lin_lin2'");
    view = finder.findRequiredView(source, R.id.lin_lin3, "field 'lin_lin3'");
    target.lin_lin3 = finder.castView(view, R.id.lin_lin3, "field 'lin_lin3'");
    view = finder.findRequiredView(source, R.id.lin_lin4, "field 'lin_lin4'");
    target.lin_lin4 = finder.castView(view, R.id.lin_lin4, "field 'lin_lin4'");
    view = finder.findRequiredView(source, R.id.grid_fanwei, "field 'gridFanwei'");
    target.gridFanwei = finder.castView(view, R.id.grid_fanwei, "field 'gridFanwei'");
    view = finder.findRequiredView(source, R.id.lin_null, "field 'lin_null'");
    target.lin_null = finder.castView(view, R.id.lin_null, "field 'lin_null'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
  }

  /**
   * Clears exactly the fields that `bind` assigned, in the same order.
   */
  @Override public void unbind(T target) {
    target.lin_lin1 = null;
    target.lin_lin2 = null;
    target.lin_lin3 = null;
    target.lin_lin4 = null;
    target.gridFanwei = null;
    target.lin_null = null;
    target.tv_content = null;
  }
}
