/*
 * Looks up each view of the practice-result screen by id and stores it in the matching field of
 * the target activity. Both buttons get a debounced click listener that forwards to the one
 * onViewClicked handler. unbind sets the same five fields back to null.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennomex.yunxiao.R;

public class TfbShiTiResultAct$$ViewBinder<T extends TfbShiTiResultAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_result_title, "field 'tvResultTitle'");
        target.tvResultTitle = finder.castView(view, R.id.tv_result_title, "field 'tvResultTitle'");
        view = finder.findRequiredView(source, R.id.img_result_status, "field 'imgResultStatus'");
        target.imgResultStatus = finder.castView(view, R.id.img_result_status, "field 'imgResultStatus'");
        view = finder.findRequiredView(source, R.id.img_result, "field 'imgResult'");
        target.imgResult = finder.castView(view, R.id.img_result, "field 'imgResult'");
        // findRequiredView fails when the id is not in the layout, so the layout must contain this
        // button. The listener goes on the found view, and its debounced base class ignores rapid
        // repeat taps.
        view = finder.findRequiredView(source, R.id.tv_result_btn, "field 'tvResultBtn' and method 'onViewClicked'");
        target.tvResultBtn = finder.castView(view, R.id.tv_result_btn, "field 'tvResultBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_result_break, "field 'tvResultBreak' and method 'onViewClicked'");
        target.tvResultBreak = finder.castView(view, R.id.tv_result_break, "field 'tvResultBreak'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind set, so the activity stops holding the views.
        target.tvResultTitle = null;
        target.imgResultStatus = null;
        target.imgResult = null;
        target.tvResultBtn = null;
        target.tvResultBreak = null;
    }
}
