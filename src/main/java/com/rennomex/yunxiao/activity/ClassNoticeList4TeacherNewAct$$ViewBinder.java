/*
 * Binds the activity's layout views into its fields and sends their clicks to one handler. bind
 * looks up each view by id in source through the Finder, casts it into the matching field on
 * target and, for six of the nine views, attaches a listener that forwards to
 * target.onViewClicked. The name label, the content frame and the drop-down list get fields but no
 * listener. unbind clears all nine fields, so it must not run while the activity still reads them.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.view.ConstraintHeightListView;

public class ClassNoticeList4TeacherNewAct$$ViewBinder<T extends com.rennomex.yunxiao.activity.ClassNoticeList4TeacherNewAct> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description when source has no view with that id, so a
   * layout missing any of these ids stops binding at that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one local view is reused for every lookup, so each listener is attached to the view
    // found just before it.
    view = finder.findRequiredView(source, R.id.iv_detail_back, "field 'ivDetailBack' and method 'onViewClicked'");
    target.ivDetailBack = finder.castView(view, R.id.iv_detail_back, "field 'ivDetailBack'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap reaches onViewClicked once, and onViewClicked tells the views apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_new_delete, "field 'tvNewDelete' and method 'onViewClicked'");
    target.tvNewDelete = finder.castView(view, R.id.tv_new_delete, "field 'tvNewDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_new_center_left, "field 'tvNewCenterLeft' and method 'onViewClicked'");
    target.tvNewCenterLeft = finder.castView(view, R.id.tv_new_center_left, "field 'tvNewCenterLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_new_center_right, "field 'tvNewCenterRight' and method 'onViewClicked'");
    target.tvNewCenterRight = finder.castView(view, R.id.tv_new_center_right, "field 'tvNewCenterRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The class name label is only read and written by the activity, so it gets no click listener.
    view = finder.findRequiredView(source, R.id.studentName_class_notice_list_teacher, "field 'studentNameClassNoticeListTeacher'");
    target.studentNameClassNoticeListTeacher = finder.castView(view, R.id.studentName_class_notice_list_teacher, "field 'studentNameClassNoticeListTeacher'");
    view = finder.findRequiredView(source, R.id.draw_down_class_notice_list_teacher, "field 'drawDownClassNoticeListTeacher' and method 'onViewClicked'");
    target.drawDownClassNoticeListTeacher = finder.castView(view, R.id.draw_down_class_notice_list_teacher, "field 'drawDownClassNoticeListTeacher'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The fragment container and the list below are bound as plain fields; the list's item clicks
    // are set by the activity, not here.
    view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
    target.flContent = finder.castView(view, R.id.fl_content, "field 'flContent'");
    view = finder.findRequiredView(source, R.id.drop_list_class_notice_list_teacher, "field 'dropListClassNoticeListTeacher'");
    target.dropListClassNoticeListTeacher = finder.castView(view, R.id.drop_list_class_notice_list_teacher, "field 'dropListClassNoticeListTeacher'");
    // The listener goes on the frame around the list, not on the list, so taps on the frame
    // outside the list rows reach onViewClicked.
    view = finder.findRequiredView(source, R.id.drop_list_frame_class_notice_list_teacher, "field 'dropListFrameClassNoticeListTeacher' and method 'onViewClicked'");
    target.dropListFrameClassNoticeListTeacher = finder.castView(view, R.id.drop_list_frame_class_notice_list_teacher, "field 'dropListFrameClassNoticeListTeacher'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.ivDetailBack = null;
    target.tvNewDelete = null;
    target.tvNewCenterLeft = null;
    target.tvNewCenterRight = null;
    target.studentNameClassNoticeListTeacher = null;
    target.drawDownClassNoticeListTeacher = null;
    target.flContent = null;
    target.dropListClassNoticeListTeacher = null;
    target.dropListFrameClassNoticeListTeacher = null;
  }
}
