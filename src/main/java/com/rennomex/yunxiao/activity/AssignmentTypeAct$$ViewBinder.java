/*
 * Wires the six views of AssignmentTypeAct into its fields and sends taps on its two selectable
 * rows to its onViewClicked. Unbinding then clears those same fields.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennomex.yunxiao.R;

public class AssignmentTypeAct$$ViewBinder<T extends AssignmentTypeAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without this id makes binding fail. The quoted text
    // names the field in that failure message.
    view = finder.findRequiredView(source, R.id.img_tong_zhi, "field 'imgTongZhi'");
    target.imgTongZhi = finder.castView(view, R.id.img_tong_zhi, "field 'imgTongZhi'");
    view = finder.findRequiredView(source, R.id.rl_tong_zhi, "field 'rlTongZhi' and method 'onViewClicked'");
    target.rlTongZhi = finder.castView(view, R.id.rl_tong_zhi, "field 'rlTongZhi'");
    // The debouncing wrapper drops a quick repeated tap. Both rows share this path into
    // onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_shi_ti, "field 'imgShiTi'");
    target.imgShiTi = finder.castView(view, R.id.img_shi_ti, "field 'imgShiTi'");
    view = finder.findRequiredView(source, R.id.rl_shi_ti, "field 'rlShiTi' and method 'onViewClicked'");
    target.rlShiTi = finder.castView(view, R.id.rl_shi_ti, "field 'rlShiTi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tong_zhi, "field 'tvTongZhi'");
    target.tvTongZhi = finder.castView(view, R.id.tv_tong_zhi, "field 'tvTongZhi'");
    view = finder.findRequiredView(source, R.id.tv_shi_ti, "field 'tvShiTi'");
    target.tvShiTi = finder.castView(view, R.id.tv_shi_ti, "field 'tvShiTi'");
  }

  @Override
  public void unbind(T target) {
    // Only the view references are cleared here. The click listeners stay on the views, and the
    // activity's own state, such as type, is left as it is.
    target.imgTongZhi = null;
    target.rlTongZhi = null;
    target.imgShiTi = null;
    target.rlShiTi = null;
    target.tvTongZhi = null;
    target.tvShiTi = null;
  }
}
