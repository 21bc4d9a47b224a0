/*
 * Binds views for SchoolNoticeContactFragment in the ButterKnife style: bind looks up each of
 * eight views in the source by id, casts it to the field's type and stores it on the target, and
 * unbind sets those same eight fields back to null. bind has to run before the fragment touches
 * any of these fields.
 */
package com.rennomex.yunxiao.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBarTmp;

public class SchoolNoticeContactFragment$$ViewBinder<T extends SchoolNoticeContactFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView treats the view as mandatory; the quoted description names the field in the
    // error raised when the id is not in the source.
    view = finder.findRequiredView(source, R.id.indexBar_address_list_new_schoolnotice, "field 'indexBarAddressListNew'");
    // castView converts the found view to the declared field type, which here is IndexBarTmp.
    target.indexBarAddressListNew = finder.castView(view, R.id.indexBar_address_list_new_schoolnotice, "field 'indexBarAddressListNew'");
    view = finder.findRequiredView(source, R.id.tvSideBarHint_address_list_new_schoolnotice, "field 'tvSideBarHintAddressListNew'");
    target.tvSideBarHintAddressListNew = finder.castView(view, R.id.tvSideBarHint_address_list_new_schoolnotice, "field 'tvSideBarHintAddressListNew'");
    view = finder.findRequiredView(source, R.id.add_group_bt, "field 'add_group_bt'");
    target.add_group_bt = finder.castView(view, R.id.add_group_bt, "field 'add_group_bt'");
    view = finder.findRequiredView(source, R.id.shcoolnotice_contant_num, "field 'shcoolnotice_contant_num'");
    target.shcoolnotice_contant_num = finder.castView(view, R.id.shcoolnotice_contant_num, "field 'shcoolnotice_contant_num'");
    view = finder.findRequiredView(source, R.id.shcoolnotice_contant_checkBox, "field 'shcoolnotice_contant_checkBox'");
    target.shcoolnotice_contant_checkBox = finder.castView(view, R.id.shcoolnotice_contant_checkBox, "field 'shcoolnotice_contant_checkBox'");
    view = finder.findRequiredView(source, R.id.rel_schoolnotice, "field 'rel_schoolnotice'");
    target.rel_schoolnotice = finder.castView(view, R.id.rel_schoolnotice, "field 'rel_schoolnotice'");
    view = finder.findRequiredView(source, R.id.rv_address_list_new_schoolnotice, "field 'rvAddressListNew'");
    target.rvAddressListNew = finder.castView(view, R.id.rv_address_list_new_schoolnotice, "field 'rvAddressListNew'");
    view = finder.findRequiredView(source, R.id.refreshLayout_address_list_new_schoolnotice, "field 'refreshLayoutAddressListNew'");
    target.refreshLayoutAddressListNew = finder.castView(view, R.id.refreshLayout_address_list_new_schoolnotice, "field 'refreshLayoutAddressListNew'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field lets the fragment drop its references to the destroyed view tree;
    // code that runs after this sees null.
    target.indexBarAddressListNew = null;
    target.tvSideBarHintAddressListNew = null;
    target.add_group_bt = null;
    target.shcoolnotice_contant_num = null;
    target.shcoolnotice_contant_checkBox = null;
    target.rel_schoolnotice = null;
    target.rvAddressListNew = null;
    target.refreshLayoutAddressListNew = null;
  }
}
