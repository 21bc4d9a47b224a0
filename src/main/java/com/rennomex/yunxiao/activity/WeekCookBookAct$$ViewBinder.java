/*
 * Binds WeekCookBookAct's day grid, meal list and empty-state text: each view is found by id in
 * the source, cast to its field's type and assigned to the target. The quoted field text names the
 * field in the failure ButterKnife reports when a required view is missing. unbind nulls all three
 * fields so the views are released.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.view.GrapeGridview;

public class WeekCookBookAct$$ViewBinder<T extends WeekCookBookAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.week_cook_book, "field 'weekCookBook'");
        target.weekCookBook = finder.castView(view, R.id.week_cook_book, "field 'weekCookBook'");
        view = finder.findRequiredView(source, R.id.list_week_cook_book, "field 'listWeekCookBook'");
        target.listWeekCookBook = finder.castView(view, R.id.list_week_cook_book, "field 'listWeekCookBook'");
        view = finder.findRequiredView(source, R.id.empty_week_cook_book, "field 'emptyWeekCookBook'");
        target.emptyWeekCookBook = finder.castView(view, R.id.empty_week_cook_book, "field 'emptyWeekCookBook'");
    }

    @Override
    public void unbind(T target) {
        target.weekCookBook = null;
        target.listWeekCookBook = null;
        target.emptyWeekCookBook = null;
    }
}
