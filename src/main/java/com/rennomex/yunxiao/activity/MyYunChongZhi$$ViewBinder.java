/*
 * Connects the recharge screen's two views to its fields. bind looks up each id in the source,
 * casts the view to the field's type and assigns it. unbind sets both fields back to null so the
 * screen no longer holds them.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.view.GrapeGridview;

public class MyYunChongZhi$$ViewBinder<T extends MyYunChongZhi> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails binding if the layout lacks this id, and the quoted field
        // description goes into its error message.
        view = finder.findRequiredView(source, R.id.tv_yunbi_chongzhi, "field 'tvYunbiChongzhi'");
        target.tvYunbiChongzhi = (TextView) finder.castView(view, R.id.tv_yunbi_chongzhi, "field 'tvYunbiChongzhi'");
        view = finder.findRequiredView(source, R.id.lv_chongzhi, "field 'lvChongzhi'");
        target.lvChongzhi = (GrapeGridview) finder.castView(view, R.id.lv_chongzhi, "field 'lvChongzhi'");
    }

    @Override
    public void unbind(T target) {
        target.tvYunbiChongzhi = null;
        target.lvChongzhi = null;
    }
}
