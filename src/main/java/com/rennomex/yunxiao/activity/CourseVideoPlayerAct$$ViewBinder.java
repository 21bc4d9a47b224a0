/*
 * Connects the video player activity's annotated fields to views in its inflated layout, and
 * clears them again. bind looks up each of nine ids in source through the finder and casts each
 * view to the field's declared type. unbind sets the same nine fields back to null, so the
 * activity no longer holds its views. bind must run after the layout has been set, and unbind
 * undoes exactly what bind assigned.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.view.GrapeListview;
import com.rennomex.yunxiao.widget.pull.videoplayer.NiceVideoPlayer;

public class CourseVideoPlayerAct$$ViewBinder<T extends com.rennomex.yunxiao.activity.CourseVideoPlayerAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing any of these ids fails here instead of
   * leaving a null field. The quoted text names the field in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nice_video_player, "field 'mNiceVideoPlayer'");
    target.mNiceVideoPlayer = finder.castView(view, R.id.nice_video_player, "field 'mNiceVideoPlayer'");
    view = finder.findRequiredView(source, R.id.course_bottom_pre, "field 'tvCourseBottomPre'");
    target.tvCourseBottomPre = finder.castView(view, R.id.course_bottom_pre, "field 'tvCourseBottomPre'");
    view = finder.findRequiredView(source, R.id.tv_course_pingjia, "field 'tvCoursePingjia'");
    target.tvCoursePingjia = finder.castView(view, R.id.tv_course_pingjia, "field 'tvCoursePingjia'");
    view = finder.findRequiredView(source, R.id.lv_course, "field 'lvCourse'");
    target.lvCourse = finder.castView(view, R.id.lv_course, "field 'lvCourse'");
    view = finder.findRequiredView(source, R.id.img_star1, "field 'imgStar1'");
    target.imgStar1 = finder.castView(view, R.id.img_star1, "field 'imgStar1'");
    view = finder.findRequiredView(source, R.id.img_star2, "field 'imgStar2'");
    target.imgStar2 = finder.castView(view, R.id.img_star2, "field 'imgStar2'");
    view = finder.findRequiredView(source, R.id.img_star3, "field 'imgStar3'");
    target.imgStar3 = finder.castView(view, R.id.img_star3, "field 'imgStar3'");
    view = finder.findRequiredView(source, R.id.img_star4, "field 'imgStar4'");
    target.imgStar4 = finder.castView(view, R.id.img_star4, "field 'imgStar4'");
    view = finder.findRequiredView(source, R.id.img_star5, "field 'imgStar5'");
    target.imgStar5 = finder.castView(view, R.id.img_star5, "field 'imgStar5'");
  }

  /**
   * Clears the fields in the same order that bind filled them.
   */
  @Override public void unbind(T target) {
    target.mNiceVideoPlayer = null;
    target.tvCourseBottomPre = null;
    target.tvCoursePingjia = null;
    target.lvCourse = null;
    target.imgStar1 = null;
    target.imgStar2 = null;
    target.imgStar3 = null;
    target.imgStar4 = null;
    target.imgStar5 = null;
  }
}
