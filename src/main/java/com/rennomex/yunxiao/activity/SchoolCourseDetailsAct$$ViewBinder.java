/*
 * Connects the course-details activity to its layout. bind looks up each of fifteen views by
 * resource id in source, casts each one and stores it in the matching field of target. unbind sets
 * those same fields back to null. Two of the views, the back area and the start button, also get
 * click listeners that forward to the target's onClick. The descriptive strings passed with each
 * lookup only name the field and method, so that a failed lookup can say which binding broke.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennomex.yunxiao.R;

/**
 * T is limited to the course-details activity so that bind and unbind can write its
 * package-visible view fields directly.
 */
public class SchoolCourseDetailsAct$$ViewBinder<T extends com.rennomex.yunxiao.activity.SchoolCourseDetailsAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each find-then-cast pair must use the same id. A
    // layout missing any of these ids makes the whole bind fail instead of leaving that field
    // null.
    View view;
    view = finder.findRequiredView(source, R.id.title_left_school_course_details, "field 'titleLeftSchoolCourseDetails' and method 'onClick'");
    target.titleLeftSchoolCourseDetails = finder.castView(view, R.id.title_left_school_course_details, "field 'titleLeftSchoolCourseDetails'");
    // The debouncing wrapper ignores a click that arrives before an earlier one has been handled,
    // so a quick double tap on the back area reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // castView takes its result type from the field it is assigned to, so the view with this id
    // must really be that class or the cast fails.
    view = finder.findRequiredView(source, R.id.title_school_course_details, "field 'titleSchoolCourseDetails'");
    target.titleSchoolCourseDetails = finder.castView(view, R.id.title_school_course_details, "field 'titleSchoolCourseDetails'");
    view = finder.findRequiredView(source, R.id.video_school_course_details, "field 'videoSchoolCourseDetails'");
    target.videoSchoolCourseDetails = finder.castView(view, R.id.video_school_course_details, "field 'videoSchoolCourseDetails'");
    view = finder.findRequiredView(source, R.id.video_fl_school_course_details, "field 'videoFlSchoolCourseDetails'");
    target.videoFlSchoolCourseDetails = finder.castView(view, R.id.video_fl_school_course_details, "field 'videoFlSchoolCourseDetails'");
    view = finder.findRequiredView(source, R.id.course_title_school_course_details, "field 'courseTitleSchoolCourseDetails'");
    target.courseTitleSchoolCourseDetails = finder.castView(view, R.id.course_title_school_course_details, "field 'courseTitleSchoolCourseDetails'");
    view = finder.findRequiredView(source, R.id.summary_school_course_details, "field 'summarySchoolCourseDetails'");
    target.summarySchoolCourseDetails = finder.castView(view, R.id.summary_school_course_details, "field 'summarySchoolCourseDetails'");
    view = finder.findRequiredView(source, R.id.score_school_course_details, "field 'scoreSchoolCourseDetails'");
    target.scoreSchoolCourseDetails = finder.castView(view, R.id.score_school_course_details, "field 'scoreSchoolCourseDetails'");
    view = finder.findRequiredView(source, R.id.sender_school_course_details, "field 'senderSchoolCourseDetails'");
    target.senderSchoolCourseDetails = finder.castView(view, R.id.sender_school_course_details, "field 'senderSchoolCourseDetails'");
    view = finder.findRequiredView(source, R.id.down_school_course_details, "field 'downSchoolCourseDetails'");
    target.downSchoolCourseDetails = finder.castView(view, R.id.down_school_course_details, "field 'downSchoolCourseDetails'");
    view = finder.findRequiredView(source, R.id.lesson_school_course_details, "field 'lessonSchoolCourseDetails'");
    target.lessonSchoolCourseDetails = finder.castView(view, R.id.lesson_school_course_details, "field 'lessonSchoolCourseDetails'");
    view = finder.findRequiredView(source, R.id.other_rl_school_course_details, "field 'otherRlSchoolCourseDetails'");
    target.otherRlSchoolCourseDetails = finder.castView(view, R.id.other_rl_school_course_details, "field 'otherRlSchoolCourseDetails'");
    // The start button shares the back area's onClick, and the activity tells the two apart by
    // view id.
    view = finder.findRequiredView(source, R.id.start_school_course_details, "field 'startSchoolCourseDetails' and method 'onClick'");
    target.startSchoolCourseDetails = finder.castView(view, R.id.start_school_course_details, "field 'startSchoolCourseDetails'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lesson_title_school_course_details, "field 'lessonTitleSchoolCourseDetails'");
    target.lessonTitleSchoolCourseDetails = finder.castView(view, R.id.lesson_title_school_course_details, "field 'lessonTitleSchoolCourseDetails'");
    view = finder.findRequiredView(source, R.id.cover_school_course_details, "field 'coverSchoolCourseDetails'");
    target.coverSchoolCourseDetails = finder.castView(view, R.id.cover_school_course_details, "field 'coverSchoolCourseDetails'");
    view = finder.findRequiredView(source, R.id.loading_video_course_details, "field 'loadingVideoCourseDetails'");
    target.loadingVideoCourseDetails = finder.castView(view, R.id.loading_video_course_details, "field 'loadingVideoCourseDetails'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fifteen fields that bind filled, so any of them read after unbind is null.
    target.titleLeftSchoolCourseDetails = null;
    target.titleSchoolCourseDetails = null;
    target.videoSchoolCourseDetails = null;
    target.videoFlSchoolCourseDetails = null;
    target.courseTitleSchoolCourseDetails = null;
    target.summarySchoolCourseDetails = null;
    target.scoreSchoolCourseDetails = null;
    target.senderSchoolCourseDetails = null;
    target.downSchoolCourseDetails = null;
    target.lessonSchoolCourseDetails = null;
    target.otherRlSchoolCourseDetails = null;
    target.startSchoolCourseDetails = null;
    target.lessonTitleSchoolCourseDetails = null;
    target.coverSchoolCourseDetails = null;
    target.loadingVideoCourseDetails = null;
  }
}
