/*
 * Connects the contact-list activity's layout views to its fields. bind looks up eleven views by
 * resource id in the given source and assigns each one, cast to its field's type, to the target.
 * unbind clears the same eleven fields, so the pair is used as bind after the layout is set and
 * unbind when the views are let go.
 */
package com.rennomex.yunxiao.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.view.ConstraintHeightListView;
import com.rennomex.yunxiao.view.RoundImageView;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBarTmp;

/**
 * The type parameter is bounded by the activity, so the writes below compile against its
 * package-visible fields and also work for a subclass.
 */
public class ContactListActNew$$ViewBinder<T extends ContactListActNew> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // A single holder is reused: each lookup below overwrites it just before the matching cast.
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is not found in the
    // source. A layout missing any of these views therefore stops binding at that view instead of
    // leaving a null field behind.
    view = finder.findRequiredView(source, R.id.indexBar_address_list_new, "field 'indexBarAddressListNew'");
    // castView converts the found view to the field's declared type, here IndexBar. The same
    // description string appears in its error if the view is of another type.
    target.indexBarAddressListNew = finder.castView(view, R.id.indexBar_address_list_new, "field 'indexBarAddressListNew'");
    view = finder.findRequiredView(source, R.id.indexBar_address_list_tmp, "field 'indexBarAddressListTmp'");
    target.indexBarAddressListTmp = finder.castView(view, R.id.indexBar_address_list_tmp, "field 'indexBarAddressListTmp'");
    view = finder.findRequiredView(source, R.id.tvSideBarHint_address_list_new, "field 'tvSideBarHintAddressListNew'");
    target.tvSideBarHintAddressListNew = finder.castView(view, R.id.tvSideBarHint_address_list_new, "field 'tvSideBarHintAddressListNew'");
    view = finder.findRequiredView(source, R.id.rv_address_list_new, "field 'rvAddressListNew'");
    target.rvAddressListNew = finder.castView(view, R.id.rv_address_list_new, "field 'rvAddressListNew'");
    view = finder.findRequiredView(source, R.id.class_img_address_list_new, "field 'classImgAddressListNew'");
    target.classImgAddressListNew = finder.castView(view, R.id.class_img_address_list_new, "field 'classImgAddressListNew'");
    view = finder.findRequiredView(source, R.id.classNick_address_list_new, "field 'classNickAddressListNew'");
    target.classNickAddressListNew = finder.castView(view, R.id.classNick_address_list_new, "field 'classNickAddressListNew'");
    view = finder.findRequiredView(source, R.id.draw_down_address_list_new, "field 'drawDownAddressListNew'");
    target.drawDownAddressListNew = finder.castView(view, R.id.draw_down_address_list_new, "field 'drawDownAddressListNew'");
    view = finder.findRequiredView(source, R.id.teacher_num_address_list_new, "field 'teacherNumAddressListNew'");
    target.teacherNumAddressListNew = finder.castView(view, R.id.teacher_num_address_list_new, "field 'teacherNumAddressListNew'");
    view = finder.findRequiredView(source, R.id.drop_list_address_list_new, "field 'dropListAddressListNew'");
    target.dropListAddressListNew = finder.castView(view, R.id.drop_list_address_list_new, "field 'dropListAddressListNew'");
    view = finder.findRequiredView(source, R.id.refreshLayout_address_list_new, "field 'refreshLayoutAddressListNew'");
    target.refreshLayoutAddressListNew = finder.castView(view, R.id.refreshLayout_address_list_new, "field 'refreshLayoutAddressListNew'");
    view = finder.findRequiredView(source, R.id.drop_list_frame_address_list_new, "field 'dropListFrameAddressListNew'");
    target.dropListFrameAddressListNew = finder.castView(view, R.id.drop_list_frame_address_list_new, "field 'dropListFrameAddressListNew'");
  }

  /**
   * Drops every view reference that bind set, in the same order, so the target no longer holds the
   * views. Any of these fields read afterwards is null.
   */
  @Override
  public void unbind(T target) {
    target.indexBarAddressListNew = null;
    target.indexBarAddressListTmp = null;
    target.tvSideBarHintAddressListNew = null;
    target.rvAddressListNew = null;
    target.classImgAddressListNew = null;
    target.classNickAddressListNew = null;
    target.drawDownAddressListNew = null;
    target.teacherNumAddressListNew = null;
    target.dropListAddressListNew = null;
    target.refreshLayoutAddressListNew = null;
    target.dropListFrameAddressListNew = null;
  }
}
