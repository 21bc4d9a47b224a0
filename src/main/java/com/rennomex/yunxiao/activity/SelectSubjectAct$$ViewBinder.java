/*
 * Connects SelectSubjectAct's view fields to views found in the given source, and sends clicks on
 * four of those views to the activity's onViewClicked. bind looks up each view by id and casts it
 * into the matching field. For the clickable views it also attaches a debouncing listener that
 * forwards the clicked view. unbind clears the six fields again, so bind must run before the
 * fields are read. The listeners stay attached after unbind.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;

import com.rennomex.yunxiao.R;

public class SelectSubjectAct$$ViewBinder<T extends com.rennomex.yunxiao.activity.SelectSubjectAct> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is only used to name the field and method in the error raised
        // when source has no view with this id.
        view = finder.findRequiredView(source, R.id.tv_select_sub_content, "field 'tvSelectSubContent' and method 'onViewClicked'");
        target.tvSelectSubContent = finder.castView(view, R.id.tv_select_sub_content, "field 'tvSelectSubContent'");
        // DebouncingOnClickListener drops clicks that come right after one it has already handled.
        // All four listeners call the same onViewClicked, which picks its action from the clicked
        // view's id.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // The assignment-type label is bound as a field but gets no listener, so tapping it does
        // nothing on its own.
        view = finder.findRequiredView(source, R.id.tv_select_sub_type, "field 'tvSelectSubType'");
        target.tvSelectSubType = finder.castView(view, R.id.tv_select_sub_type, "field 'tvSelectSubType'");
        view = finder.findRequiredView(source, R.id.ll_select_sub_type, "field 'llSelectSubType' and method 'onViewClicked'");
        target.llSelectSubType = finder.castView(view, R.id.ll_select_sub_type, "field 'llSelectSubType'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.lv_select_sub_left, "field 'lvSelectSubLeft'");
        target.lvSelectSubLeft = finder.castView(view, R.id.lv_select_sub_left, "field 'lvSelectSubLeft'");
        view = finder.findRequiredView(source, R.id.lv_select_sub_right, "field 'lvSelectSubRight'");
        target.lvSelectSubRight = finder.castView(view, R.id.lv_select_sub_right, "field 'lvSelectSubRight'");
        view = finder.findRequiredView(source, R.id.ll_select_sub, "field 'llSelectSub' and method 'onViewClicked'");
        target.llSelectSub = finder.castView(view, R.id.ll_select_sub, "field 'llSelectSub'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // This row is bound only for its click. It has no field, which is why unbind has nothing
        // to clear for it.
        view = finder.findRequiredView(source, R.id.ll_select_sub_content, "method 'onViewClicked'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
    }

    /**
     * Only the field references are nulled here; the listeners set in bind stay on their views.
     */
    @Override
    public void unbind(T target) {
        target.tvSelectSubContent = null;
        target.tvSelectSubType = null;
        target.llSelectSubType = null;
        target.lvSelectSubLeft = null;
        target.lvSelectSubRight = null;
        target.llSelectSub = null;
    }
}
