/*
 * Binds the recharge record screen's content container and three title views. The back image and
 * both tab labels also get click listeners that forward to onViewClicked, and unbind clears the
 * four fields. Each lookup throws with the quoted description when the view is absent from the
 * layout.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennomex.yunxiao.R;

public class RechargeRecordAct$$ViewBinder<T extends RechargeRecordAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.fl_content_recharge, "field 'flContentRecharge'");
        target.flContentRecharge = finder.castView(view, R.id.fl_content_recharge, "field 'flContentRecharge'");
        view = finder.findRequiredView(source, R.id.title_left_back_text_record, "field 'title_left_back_text' and method 'onViewClicked'");
        target.title_left_back_text = finder.castView(view, R.id.title_left_back_text_record, "field 'title_left_back_text'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_new_center_left, "field 'tvNewCenterLeft' and method 'onViewClicked'");
        target.tvNewCenterLeft = finder.castView(view, R.id.tv_new_center_left, "field 'tvNewCenterLeft'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_new_center_right, "field 'tvNewCenterRight' and method 'onViewClicked'");
        target.tvNewCenterRight = finder.castView(view, R.id.tv_new_center_right, "field 'tvNewCenterRight'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners stay attached to the views.
        target.flContentRecharge = null;
        target.title_left_back_text = null;
        target.tvNewCenterLeft = null;
        target.tvNewCenterRight = null;
    }
}
