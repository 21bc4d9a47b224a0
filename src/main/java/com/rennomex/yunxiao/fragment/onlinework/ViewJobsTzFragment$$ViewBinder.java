/*
 * Fills the three view fields of a ViewJobsTzFragment from a source view: each is looked up by id
 * as a required view, then cast to the field's type and assigned, with the quoted field name used
 * to describe a missing or wrongly typed view. unbind clears the same three fields.
 */
package com.rennomex.yunxiao.fragment.onlinework;

import android.view.View;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;

public class ViewJobsTzFragment$$ViewBinder<T extends ViewJobsTzFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_view_jobs_tongzhi, "field 'tvViewJobsTongzhi'");
        target.tvViewJobsTongzhi = finder.castView(view, R.id.tv_view_jobs_tongzhi, "field 'tvViewJobsTongzhi'");
        view = finder.findRequiredView(source, R.id.tv_view_jobs_tongzhi_content, "field 'tvViewJobsTongzhiContent'");
        target.tvViewJobsTongzhiContent = finder.castView(view, R.id.tv_view_jobs_tongzhi_content, "field 'tvViewJobsTongzhiContent'");
        view = finder.findRequiredView(source, R.id.gv_jobs_tongzhi, "field 'gvJobsTongzhi'");
        target.gvJobsTongzhi = finder.castView(view, R.id.gv_jobs_tongzhi, "field 'gvJobsTongzhi'");
    }

    /**
     * Nulling the fields drops the fragment's references to the views of a destroyed layout.
     */
    @Override public void unbind(T target) {
        target.tvViewJobsTongzhi = null;
        target.tvViewJobsTongzhiContent = null;
        target.gvJobsTongzhi = null;
    }
}
