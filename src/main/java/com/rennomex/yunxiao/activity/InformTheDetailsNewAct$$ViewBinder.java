/*
 * Connects the fifteen view fields of InformTheDetailsNewAct to their layout views, and later
 * releases them. bind looks up each view by resource id in the given source through the finder,
 * casts it to the field's declared type and stores it on the target. unbind sets every one of
 * those fields back to null. bind needs the layout holding these ids to be in place already,
 * because each lookup is a required one.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.view.GrapeGridview;

public class InformTheDetailsNewAct$$ViewBinder<T extends InformTheDetailsNewAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines does one lookup and one cast. The quoted string is the description the
   * finder reports when the id is absent from source or the view has the wrong type, so one
   * missing id stops binding at that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This single variable is reused for every lookup; only the cast result is kept on the target.
    View view;
    view = finder.findRequiredView(source, R.id.issued_num_details, "field 'issued_num_details'");
    target.issued_num_details = finder.castView(view, R.id.issued_num_details, "field 'issued_num_details'");
    view = finder.findRequiredView(source, R.id.unread_num_details, "field 'unread_num_details'");
    target.unread_num_details = finder.castView(view, R.id.unread_num_details, "field 'unread_num_details'");
    view = finder.findRequiredView(source, R.id.issued_chakan_tv_details, "field 'issued_chakan_tv_details'");
    target.issued_chakan_tv_details = finder.castView(view, R.id.issued_chakan_tv_details, "field 'issued_chakan_tv_details'");
    view = finder.findRequiredView(source, R.id.issued_down_img_details, "field 'issued_down_img_details'");
    target.issued_down_img_details = finder.castView(view, R.id.issued_down_img_details, "field 'issued_down_img_details'");
    view = finder.findRequiredView(source, R.id.issued_unRed_name_details, "field 'issued_unRed_name_details'");
    target.issued_unRed_name_details = finder.castView(view, R.id.issued_unRed_name_details, "field 'issued_unRed_name_details'");
    view = finder.findRequiredView(source, R.id.notice_details_lin, "field 'notice_details_lin'");
    target.notice_details_lin = finder.castView(view, R.id.notice_details_lin, "field 'notice_details_lin'");
    view = finder.findRequiredView(source, R.id.inform_item_name, "field 'inform_item_name'");
    target.inform_item_name = finder.castView(view, R.id.inform_item_name, "field 'inform_item_name'");
    view = finder.findRequiredView(source, R.id.inform_item_time, "field 'inform_item_time'");
    target.inform_item_time = finder.castView(view, R.id.inform_item_time, "field 'inform_item_time'");
    view = finder.findRequiredView(source, R.id.inform_item_title, "field 'inform_item_title'");
    target.inform_item_title = finder.castView(view, R.id.inform_item_title, "field 'inform_item_title'");
    view = finder.findRequiredView(source, R.id.inform_fujian_img, "field 'inform_fujian_img'");
    target.inform_fujian_img = finder.castView(view, R.id.inform_fujian_img, "field 'inform_fujian_img'");
    view = finder.findRequiredView(source, R.id.inform_item_grid, "field 'inform_item_grid'");
    target.inform_item_grid = finder.castView(view, R.id.inform_item_grid, "field 'inform_item_grid'");
    // The resource id inform_item_content feeds a field with a different name, informItemContent,
    // so the description names the field rather than the id.
    view = finder.findRequiredView(source, R.id.inform_item_content, "field 'informItemContent'");
    target.informItemContent = finder.castView(view, R.id.inform_item_content, "field 'informItemContent'");
    view = finder.findRequiredView(source, R.id.tv_sendclass, "field 'tv_sendclass'");
    target.tv_sendclass = finder.castView(view, R.id.tv_sendclass, "field 'tv_sendclass'");
    view = finder.findRequiredView(source, R.id.tv_weidu_name, "field 'tv_weidu_name'");
    target.tv_weidu_name = finder.castView(view, R.id.tv_weidu_name, "field 'tv_weidu_name'");
    view = finder.findRequiredView(source, R.id.lin_sendclass, "field 'lin_sendclass'");
    target.lin_sendclass = finder.castView(view, R.id.lin_sendclass, "field 'lin_sendclass'");
  }

  /**
   * Clears exactly the fields that bind sets, dropping the target's references to its views. The
   * target must not touch these fields again until bind runs anew.
   */
  @Override public void unbind(T target) {
    target.issued_num_details = null;
    target.unread_num_details = null;
    target.issued_chakan_tv_details = null;
    target.issued_down_img_details = null;
    target.issued_unRed_name_details = null;
    target.notice_details_lin = null;
    target.inform_item_name = null;
    target.inform_item_time = null;
    target.inform_item_title = null;
    target.inform_fujian_img = null;
    target.inform_item_grid = null;
    target.informItemContent = null;
    target.tv_sendclass = null;
    target.tv_weidu_name = null;
    target.lin_sendclass = null;
  }
}
