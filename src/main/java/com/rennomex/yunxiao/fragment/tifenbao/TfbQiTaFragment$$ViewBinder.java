/*
 * Wires a TfbQiTaFragment to its layout: six views are looked up by id and cast into its fields,
 * and three of them, the error, right and continue buttons, also get click listeners that all
 * forward to the single onViewClicked method, which tells them apart by view id. unbind nulls the
 * six fields but leaves the listeners on the views.
 */
package com.rennomex.yunxiao.fragment.tifenbao;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennomex.yunxiao.R;

public class TfbQiTaFragment$$ViewBinder<T extends TfbQiTaFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.wb_tfb_qt_content, "field 'wbTfbQtContent'");
        target.wbTfbQtContent = finder.castView(view, R.id.wb_tfb_qt_content, "field 'wbTfbQtContent'");
        view = finder.findRequiredView(source, R.id.tv_tfb_qt_type, "field 'tvTfbQtType'");
        target.tvTfbQtType = finder.castView(view, R.id.tv_tfb_qt_type, "field 'tvTfbQtType'");
        // The description string names both the field and the method, since this view feeds both.
        view = finder.findRequiredView(source, R.id.tv_qt_error, "field 'tvQtError' and method 'onViewClicked'");
        target.tvQtError = finder.castView(view, R.id.tv_qt_error, "field 'tvQtError'");
        // DebouncingOnClickListener drops a further click that arrives before the previous one has
        // been handed on, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_qt_right, "field 'tvQtRight' and method 'onViewClicked'");
        target.tvQtRight = finder.castView(view, R.id.tv_qt_right, "field 'tvQtRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_qt_answer, "field 'layoutQtAnswer'");
        target.layoutQtAnswer = finder.castView(view, R.id.layout_qt_answer, "field 'layoutQtAnswer'");
        // The continue button shares the handler; its text, not a separate flag, decides which
        // step a click performs.
        view = finder.findRequiredView(source, R.id.tv_tfb_qt_continue, "field 'tvTfbQtContinue' and method 'onViewClicked'");
        target.tvTfbQtContinue = finder.castView(view, R.id.tv_tfb_qt_continue, "field 'tvTfbQtContinue'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.wbTfbQtContent = null;
        target.tvTfbQtType = null;
        target.tvQtError = null;
        target.tvQtRight = null;
        target.layoutQtAnswer = null;
        target.tvTfbQtContinue = null;
    }
}
