/*
 * Binds the list view and title text view of a ViewJobsWdFragment by id from a source view,
 * failing with the quoted field name if either is missing or of the wrong type, and unbind sets
 * both fields back to null.
 */
package com.rennomex.yunxiao.fragment.onlinework;

import android.view.View;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;

public class ViewJobsWdFragment$$ViewBinder<T extends ViewJobsWdFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_view_jobs_yuedu, "field 'lvViewJobsYuedu'");
        target.lvViewJobsYuedu = finder.castView(view, R.id.lv_view_jobs_yuedu, "field 'lvViewJobsYuedu'");
        view = finder.findRequiredView(source, R.id.tv_view_jobs_yuedu, "field 'tvViewJobsYuedu'");
        target.tvViewJobsYuedu = finder.castView(view, R.id.tv_view_jobs_yuedu, "field 'tvViewJobsYuedu'");
    }

    @Override public void unbind(T target) {
        target.lvViewJobsYuedu = null;
        target.tvViewJobsYuedu = null;
    }
}
