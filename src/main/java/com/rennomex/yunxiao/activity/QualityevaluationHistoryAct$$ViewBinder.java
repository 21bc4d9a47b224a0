/*
 * Attaches the history screen's six view fields to their layout views. bind finds each required
 * view by id, casts it to the field's type and assigns it. unbind sets the same fields back to
 * null so the activity stops holding them. The quoted text names the field in the error raised
 * when a view is missing from the layout.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;

public class QualityevaluationHistoryAct$$ViewBinder<T extends QualityevaluationHistoryAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
        // The list and frame fields use the ids lv_child_hi and frame_child_hi, so here the field
        // names and the ids differ.
        view = finder.findRequiredView(source, R.id.lv_child_hi, "field 'lv'");
        target.lv = finder.castView(view, R.id.lv_child_hi, "field 'lv'");
        view = finder.findRequiredView(source, R.id.tv_empty, "field 'tv_empty'");
        target.tv_empty = finder.castView(view, R.id.tv_empty, "field 'tv_empty'");
        view = finder.findRequiredView(source, R.id.zhhi_title_left_btn, "field 'zhhi_title_left_btn'");
        target.zhhi_title_left_btn = finder.castView(view, R.id.zhhi_title_left_btn, "field 'zhhi_title_left_btn'");
        view = finder.findRequiredView(source, R.id.zhhi_title_text, "field 'zhhi_title_text'");
        target.zhhi_title_text = finder.castView(view, R.id.zhhi_title_text, "field 'zhhi_title_text'");
        view = finder.findRequiredView(source, R.id.frame_child_hi, "field 'frame'");
        target.frame = finder.castView(view, R.id.frame_child_hi, "field 'frame'");
    }

    @Override
    public void unbind(T target) {
        target.recycler = null;
        target.lv = null;
        target.tv_empty = null;
        target.zhhi_title_left_btn = null;
        target.zhhi_title_text = null;
        target.frame = null;
    }
}
