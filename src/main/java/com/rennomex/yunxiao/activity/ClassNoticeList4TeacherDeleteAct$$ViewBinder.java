/*
 * Connects the delete-notices screen's fields to its layout. bind looks up each of nine view ids
 * in source, checks that the view has the field's type and stores it on the target. unbind sets
 * the same nine fields back to null. The string passed with each id names the field, and it
 * appears in the error raised when a view is missing or has another type.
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

public class ClassNoticeList4TeacherDeleteAct$$ViewBinder<T extends ClassNoticeList4TeacherDeleteAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. findRequiredView fails rather than returning null,
        // so every field is set once bind returns.
        View view;
        view = (View) finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        // castView is where a layout view of the wrong class is caught, here anything other than a
        // PullRecyclerChangeView.
        target.recycler = (PullRecyclerChangeView) finder.castView(view, R.id.recycler, "field 'recycler'");
        view = (View) finder.findRequiredView(source, R.id.empty_class_notice_list_teacher_been_sent, "field 'emptyClassNoticeListTeacherBeenSent'");
        target.emptyClassNoticeListTeacherBeenSent = (TextView) finder.castView(view, R.id.empty_class_notice_list_teacher_been_sent, "field 'emptyClassNoticeListTeacherBeenSent'");
        view = (View) finder.findRequiredView(source, R.id.className_class_notice_list_teacher_been_sent, "field 'classNameClassNoticeListTeacherBeenSent'");
        target.classNameClassNoticeListTeacherBeenSent = (TextView) finder.castView(view, R.id.className_class_notice_list_teacher_been_sent, "field 'classNameClassNoticeListTeacherBeenSent'");
        view = (View) finder.findRequiredView(source, R.id.draw_down_class_notice_list_teacher_been_sent, "field 'drawDownClassNoticeListTeacherBeenSent'");
        target.drawDownClassNoticeListTeacherBeenSent = (RelativeLayout) finder.castView(view, R.id.draw_down_class_notice_list_teacher_been_sent, "field 'drawDownClassNoticeListTeacherBeenSent'");
        view = (View) finder.findRequiredView(source, R.id.drop_list_class_notice_list_teacher_been_sent, "field 'dropListClassNoticeListTeacherBeenSent'");
        target.dropListClassNoticeListTeacherBeenSent = (ListView) finder.castView(view, R.id.drop_list_class_notice_list_teacher_been_sent, "field 'dropListClassNoticeListTeacherBeenSent'");
        view = (View) finder.findRequiredView(source, R.id.drop_list_frame_class_notice_list_teacher_been_sent, "field 'dropListFrameClassNoticeListTeacherBeenSent'");
        target.dropListFrameClassNoticeListTeacherBeenSent = (FrameLayout) finder.castView(view, R.id.drop_list_frame_class_notice_list_teacher_been_sent, "field 'dropListFrameClassNoticeListTeacherBeenSent'");
        view = (View) finder.findRequiredView(source, R.id.cancle_class_notice_list_teacher, "field 'cancleClassNoticeListTeacher'");
        target.cancleClassNoticeListTeacher = (TextView) finder.castView(view, R.id.cancle_class_notice_list_teacher, "field 'cancleClassNoticeListTeacher'");
        view = (View) finder.findRequiredView(source, R.id.delete_class_notice_list_teacher, "field 'deleteClassNoticeListTeacher'");
        target.deleteClassNoticeListTeacher = (TextView) finder.castView(view, R.id.delete_class_notice_list_teacher, "field 'deleteClassNoticeListTeacher'");
        // The base line field is a plain View, so unlike the others it is stored without a cast.
        view = (View) finder.findRequiredView(source, R.id.view_base_line, "field 'viewBaseLine'");
        target.viewBaseLine = view;
    }

    @Override
    public void unbind(T target) {
        target.recycler = null;
        target.emptyClassNoticeListTeacherBeenSent = null;
        target.classNameClassNoticeListTeacherBeenSent = null;
        target.drawDownClassNoticeListTeacherBeenSent = null;
        target.dropListClassNoticeListTeacherBeenSent = null;
        target.dropListFrameClassNoticeListTeacherBeenSent = null;
        target.cancleClassNoticeListTeacher = null;
        target.deleteClassNoticeListTeacher = null;
        target.viewBaseLine = null;
    }
}
