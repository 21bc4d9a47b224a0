/*
 * Connects the activity's view fields to views found in the given source. bind looks up each
 * required view by its resource id and casts it to the field's type. unbind sets the same eight
 * fields back to null. Each lookup names its field in a description string, which ButterKnife puts
 * into the error it raises when that view is missing or has the wrong type.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.widget.pull.PullRecyclerChangeView;

/**
 * T is bounded to the activity so the binder can assign its package-private fields directly, which
 * is why those fields must not be made private.
 */
public class ClassNoticeList4TeacherBeenSentAct$$ViewBinder<T extends com.rennomex.yunxiao.activity.ClassNoticeList4TeacherBeenSentAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so every id listed
    // here must exist in the layout that source holds when bind runs.
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = (PullRecyclerChangeView) finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.empty_class_notice_list_teacher_been_sent, "field 'emptyClassNoticeListTeacherBeenSent'");
    target.emptyClassNoticeListTeacherBeenSent = (TextView) finder.castView(view, R.id.empty_class_notice_list_teacher_been_sent, "field 'emptyClassNoticeListTeacherBeenSent'");
    view = finder.findRequiredView(source, R.id.className_class_notice_list_teacher_been_sent, "field 'classNameClassNoticeListTeacherBeenSent'");
    target.classNameClassNoticeListTeacherBeenSent = (TextView) finder.castView(view, R.id.className_class_notice_list_teacher_been_sent, "field 'classNameClassNoticeListTeacherBeenSent'");
    view = finder.findRequiredView(source, R.id.draw_down_class_notice_list_teacher_been_sent, "field 'drawDownClassNoticeListTeacherBeenSent'");
    target.drawDownClassNoticeListTeacherBeenSent = (RelativeLayout) finder.castView(view, R.id.draw_down_class_notice_list_teacher_been_sent, "field 'drawDownClassNoticeListTeacherBeenSent'");
    view = finder.findRequiredView(source, R.id.drop_list_class_notice_list_teacher_been_sent, "field 'dropListClassNoticeListTeacherBeenSent'");
    target.dropListClassNoticeListTeacherBeenSent = (ListView) finder.castView(view, R.id.drop_list_class_notice_list_teacher_been_sent, "field 'dropListClassNoticeListTeacherBeenSent'");
    view = finder.findRequiredView(source, R.id.drop_list_frame_class_notice_list_teacher_been_sent, "field 'dropListFrameClassNoticeListTeacherBeenSent'");
    target.dropListFrameClassNoticeListTeacherBeenSent = (FrameLayout) finder.castView(view, R.id.drop_list_frame_class_notice_list_teacher_been_sent, "field 'dropListFrameClassNoticeListTeacherBeenSent'");
    view = finder.findRequiredView(source, R.id.send_class_notice_list_teacher, "field 'sendClassNoticeListTeacher'");
    target.sendClassNoticeListTeacher = (TextView) finder.castView(view, R.id.send_class_notice_list_teacher, "field 'sendClassNoticeListTeacher'");
    // The base line is kept as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.view_base_line, "field 'viewBaseLine'");
    target.viewBaseLine = view;
  }

  /**
   * unbind clears exactly the fields bind assigned; a new binding needs its matching reset here.
   */
  @Override
  public void unbind(T target) {
    target.recycler = null;
    target.emptyClassNoticeListTeacherBeenSent = null;
    target.classNameClassNoticeListTeacherBeenSent = null;
    target.drawDownClassNoticeListTeacherBeenSent = null;
    target.dropListClassNoticeListTeacherBeenSent = null;
    target.dropListFrameClassNoticeListTeacherBeenSent = null;
    target.sendClassNoticeListTeacher = null;
    target.viewBaseLine = null;
  }
}
