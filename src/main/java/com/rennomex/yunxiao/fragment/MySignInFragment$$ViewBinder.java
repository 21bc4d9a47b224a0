/*
 * Copies views out of an inflated layout into the ten @Bind fields of MySignInFragment and clears
 * them again. bind looks up each id through ButterKnife's Finder, which fails when a required view
 * is missing, then casts the view to the field's declared type. unbind nulls the same ten fields,
 * which is what lets the fragment's network callback detect a torn-down view by finding
 * btTeacherSignIn null.
 */
package com.rennomex.yunxiao.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;

public class MySignInFragment$$ViewBinder<T extends MySignInFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds a required view by id and casts it to its field's type. The quoted
   * field name only labels the error raised when the id is absent from source or the view has the
   * wrong type. Binding stops at the first failure, so later fields stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar_teacher_sign_in, "field 'avatarTeacherSignIn'");
    target.avatarTeacherSignIn = finder.castView(view, R.id.avatar_teacher_sign_in, "field 'avatarTeacherSignIn'");
    view = finder.findRequiredView(source, R.id.name_teacher_sign_in, "field 'nameTeacherSignIn'");
    target.nameTeacherSignIn = finder.castView(view, R.id.name_teacher_sign_in, "field 'nameTeacherSignIn'");
    view = finder.findRequiredView(source, R.id.sign_in_num_teacher_sign_in, "field 'signInNumTeacherSignIn'");
    target.signInNumTeacherSignIn = finder.castView(view, R.id.sign_in_num_teacher_sign_in, "field 'signInNumTeacherSignIn'");
    view = finder.findRequiredView(source, R.id.date_teacher_sign_in, "field 'dateTeacherSignIn'");
    target.dateTeacherSignIn = finder.castView(view, R.id.date_teacher_sign_in, "field 'dateTeacherSignIn'");
    view = finder.findRequiredView(source, R.id.time_teacher_sign_in, "field 'timeTeacherSignIn'");
    target.timeTeacherSignIn = finder.castView(view, R.id.time_teacher_sign_in, "field 'timeTeacherSignIn'");
    view = finder.findRequiredView(source, R.id.schoolNick_teacher_sign_in, "field 'schoolNickTeacherSignIn'");
    target.schoolNickTeacherSignIn = finder.castView(view, R.id.schoolNick_teacher_sign_in, "field 'schoolNickTeacherSignIn'");
    view = finder.findRequiredView(source, R.id.map_teacher_sign_in, "field 'mapTeacherSignIn'");
    target.mapTeacherSignIn = finder.castView(view, R.id.map_teacher_sign_in, "field 'mapTeacherSignIn'");
    view = finder.findRequiredView(source, R.id.schoolAddress_teacher_sign_in, "field 'schoolAddressTeacherSignIn'");
    target.schoolAddressTeacherSignIn = finder.castView(view, R.id.schoolAddress_teacher_sign_in, "field 'schoolAddressTeacherSignIn'");
    view = finder.findRequiredView(source, R.id.bt_teacher_sign_in, "field 'btTeacherSignIn'");
    target.btTeacherSignIn = finder.castView(view, R.id.bt_teacher_sign_in, "field 'btTeacherSignIn'");
    view = finder.findRequiredView(source, R.id.list_teacher_sign_in, "field 'listTeacherSignIn'");
    target.listTeacherSignIn = finder.castView(view, R.id.list_teacher_sign_in, "field 'listTeacherSignIn'");
  }

  /**
   * Called from ButterKnife.unbind in the fragment's onDestroyView. It drops every view reference
   * so the fragment keeps no views past its layout's life and later null checks on these fields
   * hold.
   */
  @Override public void unbind(T target) {
    target.avatarTeacherSignIn = null;
    target.nameTeacherSignIn = null;
    target.signInNumTeacherSignIn = null;
    target.dateTeacherSignIn = null;
    target.timeTeacherSignIn = null;
    target.schoolNickTeacherSignIn = null;
    target.mapTeacherSignIn = null;
    target.schoolAddressTeacherSignIn = null;
    target.btTeacherSignIn = null;
    target.listTeacherSignIn = null;
  }
}
