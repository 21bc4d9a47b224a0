/*
 * Generated ButterKnife binder for GoodFriendsFragment. bind finds the required empty_good_friends
 * view and casts it into emptyGoodFriends, and unbind sets that field back to null.
 */
package com.rennomex.yunxiao.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;

public class GoodFriendsFragment$$ViewBinder<T extends GoodFriendsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_good_friends, "field 'emptyGoodFriends'");
    target.emptyGoodFriends = finder.castView(view, R.id.empty_good_friends, "field 'emptyGoodFriends'");
  }

  @Override
  public void unbind(T target) {
    target.emptyGoodFriends = null;
  }
}
