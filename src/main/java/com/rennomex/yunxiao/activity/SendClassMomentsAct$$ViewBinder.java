/*
 * Fills the five view fields of a SendClassMomentsAct from its layout and clears them again. bind
 * looks up each view by resource id through the ButterKnife finder, which fails with the quoted
 * field description if a view is missing, and then casts it to the field's declared type. unbind
 * sets the same five fields back to null.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.view.GrapeGridview;

/**
 * The type bound lets this binder serve the activity or any subclass, since it only touches the
 * five fields they inherit.
 */
public class SendClassMomentsAct$$ViewBinder<T extends SendClassMomentsAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_send_class_moments, "field 'contentSendClassMoments'");
    target.contentSendClassMoments = finder.castView(view, R.id.content_send_class_moments, "field 'contentSendClassMoments'");
    view = finder.findRequiredView(source, R.id.imgs_send_class_moments, "field 'imgsSendClassMoments'");
    target.imgsSendClassMoments = finder.castView(view, R.id.imgs_send_class_moments, "field 'imgsSendClassMoments'");
    view = finder.findRequiredView(source, R.id.classNick_send_class_moments, "field 'classNickSendClassMoments'");
    target.classNickSendClassMoments = finder.castView(view, R.id.classNick_send_class_moments, "field 'classNickSendClassMoments'");
    view = finder.findRequiredView(source, R.id.tv_zuiduo, "field 'tv_zuiduo'");
    target.tv_zuiduo = finder.castView(view, R.id.tv_zuiduo, "field 'tv_zuiduo'");
    view = finder.findRequiredView(source, R.id.add_class_send_class_moments, "field 'addClassSendClassMoments'");
    target.addClassSendClassMoments = finder.castView(view, R.id.add_class_send_class_moments, "field 'addClassSendClassMoments'");
  }

  @Override
  public void unbind(T target) {
    // Setting every bound field to null drops the activity's references to views from a layout
    // that is no longer in use.
    target.contentSendClassMoments = null;
    target.imgsSendClassMoments = null;
    target.classNickSendClassMoments = null;
    target.tv_zuiduo = null;
    target.addClassSendClassMoments = null;
  }
}
