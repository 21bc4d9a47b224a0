/*
 * Connects the wallet screen's four views to its fields. bind finds each id in the source, casts
 * the view to the field's type (three TextViews and one RelativeLayout) and assigns it. unbind
 * nulls the same four fields so the screen stops holding them after teardown.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;

public class MyYunMoney$$ViewBinder<T extends MyYunMoney> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a layout without one of these ids fails binding, and the
        // quoted field name goes into the error message.
        view = finder.findRequiredView(source, R.id.tv_yunbi, "field 'tvYunbi'");
        target.tvYunbi = (TextView) finder.castView(view, R.id.tv_yunbi, "field 'tvYunbi'");
        view = finder.findRequiredView(source, R.id.tv_chongzhi, "field 'tvChongzhi'");
        target.tvChongzhi = (TextView) finder.castView(view, R.id.tv_chongzhi, "field 'tvChongzhi'");
        view = finder.findRequiredView(source, R.id.rel_consumption_record, "field 'relConsumptionRecord'");
        target.relConsumptionRecord = (RelativeLayout) finder.castView(view, R.id.rel_consumption_record, "field 'relConsumptionRecord'");
        view = finder.findRequiredView(source, R.id.tv_yunbishuoming, "field 'tvYunbishuoming'");
        target.tvYunbishuoming = (TextView) finder.castView(view, R.id.tv_yunbishuoming, "field 'tvYunbishuoming'");
    }

    @Override
    public void unbind(T target) {
        target.tvYunbi = null;
        target.tvChongzhi = null;
        target.relConsumptionRecord = null;
        target.tvYunbishuoming = null;
    }
}
