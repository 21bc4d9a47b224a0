/*
 * Binds FollowListAct's required empty_follow_list view into its emptyFollowList field on bind and
 * nulls that field on unbind.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;

public class FollowListAct$$ViewBinder<T extends FollowListAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_follow_list, "field 'emptyFollowList'");
    target.emptyFollowList = finder.castView(view, R.id.empty_follow_list, "field 'emptyFollowList'");
  }

  @Override
  public void unbind(T target) {
    target.emptyFollowList = null;
  }
}
