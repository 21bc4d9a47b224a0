/*
 * Wires the teacher class-notice screen's views into the activity's fields, and clears them again.
 * bind looks up each required view by resource id in the given source and casts it to the field's
 * declared type. unbind nulls the same eight fields, so the target no longer holds the views.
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

public class ClassNoticeList4TeacherAct$$ViewBinder<T extends com.rennomex.yunxiao.activity.ClassNoticeList4TeacherAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. findRequiredView gets the field description
    // so that a missing id is reported against the field it was meant to fill.
    View view;
    view = finder.findRequiredView(source, R.id.className_class_notice_list_teacher, "field 'classNameClassNoticeListTeacher'");
    target.classNameClassNoticeListTeacher = finder.castView(view, R.id.className_class_notice_list_teacher, "field 'classNameClassNoticeListTeacher'");
    view = finder.findRequiredView(source, R.id.draw_down_class_notice_list_teacher, "field 'drawDownClassNoticeListTeacher'");
    target.drawDownClassNoticeListTeacher = finder.castView(view, R.id.draw_down_class_notice_list_teacher, "field 'drawDownClassNoticeListTeacher'");
    view = finder.findRequiredView(source, R.id.send_class_notice_list_teacher, "field 'sendClassNoticeListTeacher'");
    target.sendClassNoticeListTeacher = finder.castView(view, R.id.send_class_notice_list_teacher, "field 'sendClassNoticeListTeacher'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.empty_class_notice_list_teacher, "field 'emptyClassNoticeListTeacher'");
    target.emptyClassNoticeListTeacher = finder.castView(view, R.id.empty_class_notice_list_teacher, "field 'emptyClassNoticeListTeacher'");
    view = finder.findRequiredView(source, R.id.drop_list_class_notice_list_teacher, "field 'dropListClassNoticeListTeacher'");
    target.dropListClassNoticeListTeacher = finder.castView(view, R.id.drop_list_class_notice_list_teacher, "field 'dropListClassNoticeListTeacher'");
    view = finder.findRequiredView(source, R.id.drop_list_frame_class_notice_list_teacher, "field 'dropListFrameClassNoticeListTeacher'");
    target.dropListFrameClassNoticeListTeacher = finder.castView(view, R.id.drop_list_frame_class_notice_list_teacher, "field 'dropListFrameClassNoticeListTeacher'");
    // viewBaseLine is declared as a plain View, so the found view is assigned directly with no
    // castView step.
    view = finder.findRequiredView(source, R.id.view_base_line, "field 'viewBaseLine'");
    target.viewBaseLine = view;
  }

  @Override
  public void unbind(T target) {
    // Unbinding clears exactly the fields set in bind. After this the activity's bound view fields
    // are null, so code that touches them must run only between bind and unbind.
    target.classNameClassNoticeListTeacher = null;
    target.drawDownClassNoticeListTeacher = null;
    target.sendClassNoticeListTeacher = null;
    target.recycler = null;
    target.emptyClassNoticeListTeacher = null;
    target.dropListClassNoticeListTeacher = null;
    target.dropListFrameClassNoticeListTeacher = null;
    target.viewBaseLine = null;
  }
}
