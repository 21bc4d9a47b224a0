/*
 * Wires the eight annotated views of StudentMySignInFragmentNew from an inflated layout into its
 * fields, and clears them again on teardown. The fragment calls bind through ButterKnife.bind when
 * its view is inflated, and unbind through ButterKnife.unbind in onDestroyView. The target's
 * fields are package-private, which lets this same-package class write them directly.
 */
package com.rennomex.yunxiao.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.view.RoundImageView;

public class StudentMySignInFragmentNew$$ViewBinder<T extends StudentMySignInFragmentNew> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of calls finds a view by id and then casts it to the field's declared type. If the
     * view is missing or has the wrong type, ButterKnife fails with an error that quotes the
     * description string, such as "field 'btTeacherSignIn'", so the bad binding can be traced.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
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
        view = finder.findRequiredView(source, R.id.schoolAddress_teacher_sign_in, "field 'schoolAddressTeacherSignIn'");
        target.schoolAddressTeacherSignIn = finder.castView(view, R.id.schoolAddress_teacher_sign_in, "field 'schoolAddressTeacherSignIn'");
        view = finder.findRequiredView(source, R.id.bt_teacher_sign_in, "field 'btTeacherSignIn'");
        target.btTeacherSignIn = finder.castView(view, R.id.bt_teacher_sign_in, "field 'btTeacherSignIn'");
    }

    /**
     * Nulls exactly the fields set in bind, so the fragment stops referencing the destroyed view
     * tree. The fields the fragment looks up itself with findViewById are left untouched.
     */
    @Override public void unbind(T target) {
        target.avatarTeacherSignIn = null;
        target.nameTeacherSignIn = null;
        target.signInNumTeacherSignIn = null;
        target.dateTeacherSignIn = null;
        target.timeTeacherSignIn = null;
        target.schoolNickTeacherSignIn = null;
        target.schoolAddressTeacherSignIn = null;
        target.btTeacherSignIn = null;
    }
}
