/*
 * Connects each view field of ClassMomentsAct to the view with the matching resource id in the
 * activity's inflated layout, and unbind later clears those same fields. ButterKnife runs bind
 * when ClassMomentsAct calls ButterKnife.bind right after setContentView, so the fields can be
 * read only after that call.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;

public class ClassMomentsAct$$ViewBinder<T extends com.rennomex.yunxiao.activity.ClassMomentsAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source, with the quoted field
    // description in its message. A layout that lacks one of these six ids therefore fails at bind
    // time and does not leave a field null.
    view = finder.findRequiredView(source, R.id.classNick_class_moments, "field 'classNickClassMoments'");
    target.classNickClassMoments = finder.castView(view, R.id.classNick_class_moments, "field 'classNickClassMoments'");
    view = finder.findRequiredView(source, R.id.draw_down_class_moments, "field 'drawDownClassMoments'");
    target.drawDownClassMoments = finder.castView(view, R.id.draw_down_class_moments, "field 'drawDownClassMoments'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.drop_list_class_moments, "field 'dropListClassMoments'");
    target.dropListClassMoments = finder.castView(view, R.id.drop_list_class_moments, "field 'dropListClassMoments'");
    view = finder.findRequiredView(source, R.id.drop_list_frame_class_moments, "field 'dropListFrameClassMoments'");
    target.dropListFrameClassMoments = finder.castView(view, R.id.drop_list_frame_class_moments, "field 'dropListFrameClassMoments'");
    view = finder.findRequiredView(source, R.id.children_class_moments, "field 'childrenClassMoments'");
    target.childrenClassMoments = finder.castView(view, R.id.children_class_moments, "field 'childrenClassMoments'");
  }

  @Override
  public void unbind(T target) {
    // Clears the six fields that bind assigned, so after this the target must not touch these
    // views.
    target.classNickClassMoments = null;
    target.drawDownClassMoments = null;
    target.recycler = null;
    target.dropListClassMoments = null;
    target.dropListFrameClassMoments = null;
    target.childrenClassMoments = null;
  }
}
