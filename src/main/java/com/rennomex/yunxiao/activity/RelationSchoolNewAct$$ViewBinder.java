/*
 * Connects RelationSchoolNewAct's five view fields to their layout views by resource id, and
 * clears them again. bind finds each id with findRequiredView and casts the view into the matching
 * field. unbind sets the same five fields to null, so the activity must not use them after unbind
 * until it is bound again.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;

public class RelationSchoolNewAct$$ViewBinder<T extends RelationSchoolNewAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with the given field label when the id is absent from the layout,
        // so every one of these views must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
        view = finder.findRequiredView(source, R.id.remind_relation_school, "field 'remindSearchSchool'");
        target.remindSearchSchool = finder.castView(view, R.id.remind_relation_school, "field 'remindSearchSchool'");
        view = finder.findRequiredView(source, R.id.tv_search_school_num, "field 'tvSearchSchoolNum'");
        target.tvSearchSchoolNum = finder.castView(view, R.id.tv_search_school_num, "field 'tvSearchSchoolNum'");
        view = finder.findRequiredView(source, R.id.search_content, "field 'searchContent'");
        target.searchContent = finder.castView(view, R.id.search_content, "field 'searchContent'");
        view = finder.findRequiredView(source, R.id.header_root_view, "field 'headerRootView'");
        target.headerRootView = finder.castView(view, R.id.header_root_view, "field 'headerRootView'");
    }

    @Override
    public void unbind(T target) {
        target.recycler = null;
        target.remindSearchSchool = null;
        target.tvSearchSchoolNum = null;
        target.searchContent = null;
        target.headerRootView = null;
    }
}
