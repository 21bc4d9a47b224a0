/*
 * Connects the activity's @Bind fields to views in its layout and then clears them again. bind
 * looks up twelve ids in the source, casts each view to its field's declared type and assigns it.
 * unbind sets the same twelve fields back to null. The nine fields whose names end in Empty take
 * the ids that the list header also uses. Because they are looked up in the activity's own layout,
 * they hold that layout's copies of those views.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;

public class AnswerDetalisAct$$ViewBinder<T extends com.rennomex.yunxiao.activity.AnswerDetalisAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an error that names the field when the id is absent from the source,
    // so binding stops at the first missing id. The quoted description string is used only to
    // build that error message.
    view = finder.findRequiredView(source, R.id.bt_reply, "field 'bt_reply'");
    // castView casts to the field's declared type, here Button. It reuses the same description if
    // the view at this id is of another type.
    target.bt_reply = finder.castView(view, R.id.bt_reply, "field 'bt_reply'");
    view = finder.findRequiredView(source, R.id.empty_answer_detalis, "field 'emPtyAnswerDetalis'");
    target.emPtyAnswerDetalis = finder.castView(view, R.id.empty_answer_detalis, "field 'emPtyAnswerDetalis'");
    view = finder.findRequiredView(source, R.id.empty_other_answer_detalis, "field 'emPtyOtherAnswerDetalis'");
    target.emPtyOtherAnswerDetalis = finder.castView(view, R.id.empty_other_answer_detalis, "field 'emPtyOtherAnswerDetalis'");
    view = finder.findRequiredView(source, R.id.img_answer_detalis, "field 'imgAnswerDetalisEmpty'");
    target.imgAnswerDetalisEmpty = finder.castView(view, R.id.img_answer_detalis, "field 'imgAnswerDetalisEmpty'");
    view = finder.findRequiredView(source, R.id.tv_answer_detalis_name, "field 'tvAnswerDetalisNameEmpty'");
    target.tvAnswerDetalisNameEmpty = finder.castView(view, R.id.tv_answer_detalis_name, "field 'tvAnswerDetalisNameEmpty'");
    view = finder.findRequiredView(source, R.id.tv_xuanshangfen, "field 'tvXuanshangfenEmpty'");
    target.tvXuanshangfenEmpty = finder.castView(view, R.id.tv_xuanshangfen, "field 'tvXuanshangfenEmpty'");
    view = finder.findRequiredView(source, R.id.tv_answer_detalis_content, "field 'tvAnswerDetalisContentEmpty'");
    target.tvAnswerDetalisContentEmpty = finder.castView(view, R.id.tv_answer_detalis_content, "field 'tvAnswerDetalisContentEmpty'");
    view = finder.findRequiredView(source, R.id.grid_answer_detalis, "field 'gridAnswerDetalisEmpty'");
    target.gridAnswerDetalisEmpty = finder.castView(view, R.id.grid_answer_detalis, "field 'gridAnswerDetalisEmpty'");
    view = finder.findRequiredView(source, R.id.tv_answer_detalis_category, "field 'tvAnswerDetalisCategoryEmpty'");
    target.tvAnswerDetalisCategoryEmpty = finder.castView(view, R.id.tv_answer_detalis_category, "field 'tvAnswerDetalisCategoryEmpty'");
    view = finder.findRequiredView(source, R.id.tv_answer_detalis_time, "field 'tvAnswerDetalisTimeEmpty'");
    target.tvAnswerDetalisTimeEmpty = finder.castView(view, R.id.tv_answer_detalis_time, "field 'tvAnswerDetalisTimeEmpty'");
    view = finder.findRequiredView(source, R.id.tv_answer_detalis_num, "field 'tvAnswerDetalisNumEmpty'");
    target.tvAnswerDetalisNumEmpty = finder.castView(view, R.id.tv_answer_detalis_num, "field 'tvAnswerDetalisNumEmpty'");
    // The field is a ScrollView, so this cast fails if the layout declares a different view type
    // at this id.
    view = finder.findRequiredView(source, R.id.empty_ll_answer_detalis, "field 'emptyLlAnswerDetalisEmpty'");
    target.emptyLlAnswerDetalisEmpty = finder.castView(view, R.id.empty_ll_answer_detalis, "field 'emptyLlAnswerDetalisEmpty'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound reference drops the activity's hold on its views. Any use of these
    // fields after unbind sees null.
    target.bt_reply = null;
    target.emPtyAnswerDetalis = null;
    target.emPtyOtherAnswerDetalis = null;
    target.imgAnswerDetalisEmpty = null;
    target.tvAnswerDetalisNameEmpty = null;
    target.tvXuanshangfenEmpty = null;
    target.tvAnswerDetalisContentEmpty = null;
    target.gridAnswerDetalisEmpty = null;
    target.tvAnswerDetalisCategoryEmpty = null;
    target.tvAnswerDetalisTimeEmpty = null;
    target.tvAnswerDetalisNumEmpty = null;
    target.emptyLlAnswerDetalisEmpty = null;
  }
}
