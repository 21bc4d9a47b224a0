/*
 * Fills EditQuestionAct's edit box and two button layouts from the layout source by id, and nulls
 * the same three fields on unbind. bind has to run before any use of those fields.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;

public class EditQuestionAct$$ViewBinder<T extends com.rennomex.yunxiao.activity.EditQuestionAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the id is absent; castView converts the
    // view to the field's type.
    view = finder.findRequiredView(source, R.id.ed_question_edit, "field 'ed_question_edit'");
    target.ed_question_edit = finder.castView(view, R.id.ed_question_edit, "field 'ed_question_edit'");
    view = finder.findRequiredView(source, R.id.back_question, "field 'back_question'");
    target.back_question = finder.castView(view, R.id.back_question, "field 'back_question'");
    view = finder.findRequiredView(source, R.id.baocun_question, "field 'baocun_question'");
    target.baocun_question = finder.castView(view, R.id.baocun_question, "field 'baocun_question'");
  }

  @Override
  public void unbind(T target) {
    target.ed_question_edit = null;
    target.back_question = null;
    target.baocun_question = null;
  }
}
