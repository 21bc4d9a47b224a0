/*
 * Connects the activity's thirteen view fields to the views of its content layout, and clears them
 * again. bind looks up each id in source, casts the view to the field's type and stores it on
 * target. unbind sets the same thirteen fields back to null. bind needs the layout to be set
 * first, because every lookup is required.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;

public class CourseVideoPlayerNewAct$$ViewBinder<T extends CourseVideoPlayerNewAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One reused local holds each looked-up view until it is cast and assigned.
        View view;
        // Every lookup is required. With ButterKnife, a missing id makes findRequiredView throw,
        // and the quoted field text is what the error names.
        view = finder.findRequiredView(source, R.id.activity_try_course_video_player, "field 'mRootView'");
        // castView returns the field's declared type. A layout view of a different class therefore
        // fails here, at bind time.
        target.mRootView = finder.castView(view, R.id.activity_try_course_video_player, "field 'mRootView'");
        view = finder.findRequiredView(source, R.id.nice_video_player, "field 'mNiceVideoPlayer'");
        target.mNiceVideoPlayer = finder.castView(view, R.id.nice_video_player, "field 'mNiceVideoPlayer'");
        view = finder.findRequiredView(source, R.id.lv_try, "field 'lv_try'");
        target.lv_try = finder.castView(view, R.id.lv_try, "field 'lv_try'");
        view = finder.findRequiredView(source, R.id.rel_kcstart, "field 'rel_kcstart'");
        target.rel_kcstart = finder.castView(view, R.id.rel_kcstart, "field 'rel_kcstart'");
        view = finder.findRequiredView(source, R.id.rl_buy_dialog, "field 'rlBuyDialog'");
        target.rlBuyDialog = finder.castView(view, R.id.rl_buy_dialog, "field 'rlBuyDialog'");
        view = finder.findRequiredView(source, R.id.tv_buy_info, "field 'tvBuyInfo'");
        target.tvBuyInfo = finder.castView(view, R.id.tv_buy_info, "field 'tvBuyInfo'");
        view = finder.findRequiredView(source, R.id.tv_buy_sure, "field 'tvBuySure'");
        target.tvBuySure = finder.castView(view, R.id.tv_buy_sure, "field 'tvBuySure'");
        view = finder.findRequiredView(source, R.id.tv_buy_cancel, "field 'tvBuyCancel'");
        target.tvBuyCancel = finder.castView(view, R.id.tv_buy_cancel, "field 'tvBuyCancel'");
        view = finder.findRequiredView(source, R.id.iv_kcxq_back, "field 'ivKcxqBack'");
        target.ivKcxqBack = finder.castView(view, R.id.iv_kcxq_back, "field 'ivKcxqBack'");
        view = finder.findRequiredView(source, R.id.iv_kcxq_share, "field 'ivKcxqShare'");
        target.ivKcxqShare = finder.castView(view, R.id.iv_kcxq_share, "field 'ivKcxqShare'");
        view = finder.findRequiredView(source, R.id.rl_video_dialog, "field 'rlVideoDialog'");
        target.rlVideoDialog = finder.castView(view, R.id.rl_video_dialog, "field 'rlVideoDialog'");
        view = finder.findRequiredView(source, R.id.tv_video_cancel, "field 'tvVideoCancel'");
        target.tvVideoCancel = finder.castView(view, R.id.tv_video_cancel, "field 'tvVideoCancel'");
        view = finder.findRequiredView(source, R.id.tv_course_time, "field 'tvCourseTime'");
        target.tvCourseTime = finder.castView(view, R.id.tv_course_time, "field 'tvCourseTime'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, the activity no longer points at its views. Any code that reads these
        // fields afterwards sees null.
        target.mRootView = null;
        target.mNiceVideoPlayer = null;
        target.lv_try = null;
        target.rel_kcstart = null;
        target.rlBuyDialog = null;
        target.tvBuyInfo = null;
        target.tvBuySure = null;
        target.tvBuyCancel = null;
        target.ivKcxqBack = null;
        target.ivKcxqShare = null;
        target.rlVideoDialog = null;
        target.tvVideoCancel = null;
        target.tvCourseTime = null;
    }
}
