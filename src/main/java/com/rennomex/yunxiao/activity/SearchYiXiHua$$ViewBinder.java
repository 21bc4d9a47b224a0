/*
 * Binds the activity's ten view fields to views in its layout, and clears them again. bind does
 * the work of the @Bind annotations on SearchYiXiHua, so it must run after the content view is
 * set. unbind reverses it by nulling the same ten fields.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.view.GrapeListview;

public class SearchYiXiHua$$ViewBinder<T extends SearchYiXiHua> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView looks the id up in source, and castView casts the
   * result to the field's declared type. The quoted string names the field in the error
   * ButterKnife raises when a view is missing, so every view listed here must exist in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The single local is reused for every lookup; only the target's fields keep the views.
    View view;
    view = finder.findRequiredView(source, R.id.edit_search, "field 'searchText'");
    target.searchText = finder.castView(view, R.id.edit_search, "field 'searchText'");
    view = finder.findRequiredView(source, R.id.tv_search_yixihua, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.tv_search_yixihua, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.search_zhuanjia, "field 'lv_spearker'");
    target.lv_spearker = finder.castView(view, R.id.search_zhuanjia, "field 'lv_spearker'");
    view = finder.findRequiredView(source, R.id.searchList_neirong, "field 'lv_content'");
    target.lv_content = finder.castView(view, R.id.searchList_neirong, "field 'lv_content'");
    view = finder.findRequiredView(source, R.id.neirong_rel, "field 'neirong_rel'");
    target.neirong_rel = finder.castView(view, R.id.neirong_rel, "field 'neirong_rel'");
    view = finder.findRequiredView(source, R.id.zhuanjia_rel, "field 'zhuanjia_rel'");
    target.zhuanjia_rel = finder.castView(view, R.id.zhuanjia_rel, "field 'zhuanjia_rel'");
    view = finder.findRequiredView(source, R.id.lin_zhuanjia, "field 'lin_zhuanjia'");
    target.lin_zhuanjia = finder.castView(view, R.id.lin_zhuanjia, "field 'lin_zhuanjia'");
    view = finder.findRequiredView(source, R.id.empty_search_yixihua, "field 'empty_search_yixihua'");
    target.empty_search_yixihua = finder.castView(view, R.id.empty_search_yixihua, "field 'empty_search_yixihua'");
    view = finder.findRequiredView(source, R.id.yixihua_scrollview, "field 'yixihua_scrollview'");
    target.yixihua_scrollview = finder.castView(view, R.id.yixihua_scrollview, "field 'yixihua_scrollview'");
    view = finder.findRequiredView(source, R.id.lin_neirong, "field 'lin_neirong'");
    target.lin_neirong = finder.castView(view, R.id.lin_neirong, "field 'lin_neirong'");
  }

  /**
   * Nulls every field that bind set, so the target stops holding its views; any later use of them
   * sees null.
   */
  @Override public void unbind(T target) {
    target.searchText = null;
    target.emptyView = null;
    target.lv_spearker = null;
    target.lv_content = null;
    target.neirong_rel = null;
    target.zhuanjia_rel = null;
    target.lin_zhuanjia = null;
    target.empty_search_yixihua = null;
    target.yixihua_scrollview = null;
    target.lin_neirong = null;
  }
}
