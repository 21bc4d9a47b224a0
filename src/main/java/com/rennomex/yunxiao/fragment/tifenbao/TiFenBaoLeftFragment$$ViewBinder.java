/*
 * Connects a TiFenBaoLeftFragment to its inflated layout. bind looks up each required view id
 * under the source, casts it to the field's type and stores it on the fragment. It also makes both
 * the continue and the again buttons call the fragment's onViewClicked. unbind sets those view
 * fields back to null, which is why the fragment's network callbacks check recycler and tvTfbNums
 * for null before they touch any view.
 */
package com.rennomex.yunxiao.fragment.tifenbao;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;

public class TiFenBaoLeftFragment$$ViewBinder<T extends TiFenBaoLeftFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only names the field or method in the error that is raised when the
    // id is missing from the layout.
    view = (View) finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = (PullRecyclerView) finder.castView(view, R.id.recycler, "field 'recycler'");
    view = (View) finder.findRequiredView(source, R.id.stub_view_empty, "field 'stubViewEmpty'");
    target.stubViewEmpty = (RelativeLayout) finder.castView(view, R.id.stub_view_empty, "field 'stubViewEmpty'");
    view = (View) finder.findRequiredView(source, R.id.stub_view_old, "field 'stubViewOld'");
    target.stubViewOld = (RelativeLayout) finder.castView(view, R.id.stub_view_old, "field 'stubViewOld'");
    view = (View) finder.findRequiredView(source, R.id.tv_tfb_nums, "field 'tvTfbNums'");
    target.tvTfbNums = (TextView) finder.castView(view, R.id.tv_tfb_nums, "field 'tvTfbNums'");
    view = (View) finder.findRequiredView(source, R.id.tv_tfb_per, "field 'tvTfbPer'");
    target.tvTfbPer = (TextView) finder.castView(view, R.id.tv_tfb_per, "field 'tvTfbPer'");
    view = (View) finder.findRequiredView(source, R.id.tv_tfb_rate, "field 'tvTfbRate'");
    target.tvTfbRate = (TextView) finder.castView(view, R.id.tv_tfb_rate, "field 'tvTfbRate'");
    view = (View) finder.findRequiredView(source, R.id.tv_tfb_scores, "field 'tvTfbScores'");
    target.tvTfbScores = (TextView) finder.castView(view, R.id.tv_tfb_scores, "field 'tvTfbScores'");
    view = (View) finder.findRequiredView(source, R.id.iv_tfb_go_on, "method 'onViewClicked'");
    // The debouncing listener drops repeated clicks that come in quick succession, so a fast
    // double tap starts the target screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_tfb_again, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared here; the click listeners stay on their views.
    target.recycler = null;
    target.stubViewEmpty = null;
    target.stubViewOld = null;
    target.tvTfbNums = null;
    target.tvTfbPer = null;
    target.tvTfbRate = null;
    target.tvTfbScores = null;
  }
}
