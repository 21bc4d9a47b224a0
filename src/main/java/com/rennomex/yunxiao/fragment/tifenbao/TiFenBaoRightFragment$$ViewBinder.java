/*
 * Generated ButterKnife binder. bind looks up the recycler and empty-text views in the source by
 * id, casts them and stores them on the fragment. unbind sets both fields back to null so the
 * fragment no longer holds the views.
 */
package com.rennomex.yunxiao.fragment.tifenbao;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;

public class TiFenBaoRightFragment$$ViewBinder<T extends com.rennomex.yunxiao.fragment.tifenbao.TiFenBaoRightFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.recycler = null;
    target.tvEmpty = null;
  }
}
