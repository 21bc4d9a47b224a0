/*
 * Wires the ten view fields of AskQuestionAct to views in its layout by id and clears them again.
 * bind looks up each id in the given source with the finder, casts the view to the field's
 * declared widget type and stores it on the target; unbind sets the same ten fields back to null.
 * bind has to run before the activity touches any of these fields, and a missing id or a wrong
 * widget type makes the finder fail with a message naming the field.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;

public class AskQuestionAct$$ViewBinder<T extends AskQuestionAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first requires a view to exist under the id, then casts it to the field's
   * type; the quoted field text only labels the error if either step fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_ask_question, "field 'mEditAskQuestion'");
    target.mEditAskQuestion = (EditText) finder.castView(view, R.id.edit_ask_question, "field 'mEditAskQuestion'");
    view = finder.findRequiredView(source, R.id.photo_ask_question, "field 'mPhotoAskQuestion'");
    target.mPhotoAskQuestion = (RelativeLayout) finder.castView(view, R.id.photo_ask_question, "field 'mPhotoAskQuestion'");
    view = finder.findRequiredView(source, R.id.point_ask_question, "field 'mPointAskQuestion'");
    target.mPointAskQuestion = (RelativeLayout) finder.castView(view, R.id.point_ask_question, "field 'mPointAskQuestion'");
    view = finder.findRequiredView(source, R.id.rel_ask_question, "field 'mRelAskQuestion'");
    target.mRelAskQuestion = (LinearLayout) finder.castView(view, R.id.rel_ask_question, "field 'mRelAskQuestion'");
    view = finder.findRequiredView(source, R.id.framelayout_ask_question, "field 'mFramelayoutAskQuestion'");
    target.mFramelayoutAskQuestion = (LinearLayout) finder.castView(view, R.id.framelayout_ask_question, "field 'mFramelayoutAskQuestion'");
    view = finder.findRequiredView(source, R.id.image_num_ask_question, "field 'mImageNumAskQuestion'");
    target.mImageNumAskQuestion = (TextView) finder.castView(view, R.id.image_num_ask_question, "field 'mImageNumAskQuestion'");
    view = finder.findRequiredView(source, R.id.ask_help_ask_question, "field 'askHelpAskQuestion'");
    target.askHelpAskQuestion = (LinearLayout) finder.castView(view, R.id.ask_help_ask_question, "field 'askHelpAskQuestion'");
    view = finder.findRequiredView(source, R.id.ll_ask_question, "field 'llAskQuestion'");
    target.llAskQuestion = (LinearLayout) finder.castView(view, R.id.ll_ask_question, "field 'llAskQuestion'");
    view = finder.findRequiredView(source, R.id.back_ask_question, "field 'backAskQuestion'");
    target.backAskQuestion = (LinearLayout) finder.castView(view, R.id.back_ask_question, "field 'backAskQuestion'");
    view = finder.findRequiredView(source, R.id.next_ask_question, "field 'nextAskQuestion'");
    target.nextAskQuestion = (LinearLayout) finder.castView(view, R.id.next_ask_question, "field 'nextAskQuestion'");
  }

  /**
   * Drops every reference taken in bind, in the same order, so the target holds no views after
   * unbinding and each field reads as null.
   */
  @Override public void unbind(T target) {
    target.mEditAskQuestion = null;
    target.mPhotoAskQuestion = null;
    target.mPointAskQuestion = null;
    target.mRelAskQuestion = null;
    target.mFramelayoutAskQuestion = null;
    target.mImageNumAskQuestion = null;
    target.askHelpAskQuestion = null;
    target.llAskQuestion = null;
    target.backAskQuestion = null;
    target.nextAskQuestion = null;
  }
}
