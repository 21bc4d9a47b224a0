/*
 * Looks up five views by resource id in the given source and casts each one into the matching
 * field of a SearchRelationSchoolAct target. unbind clears the same five fields. bind has to run
 * before the target uses any of these views, and unbind drops the references once the target is
 * done with them.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;

public class SearchRelationSchoolAct$$ViewBinder<T extends SearchRelationSchoolAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is fetched as required, so a layout missing one of these ids fails inside bind
        // instead of leaving a null field. The quoted field name is the description passed along
        // for that failure.
        view = finder.findRequiredView(source, R.id.edit_search, "field 'editSearch'");
        target.editSearch = (EditText) finder.castView(view, R.id.edit_search, "field 'editSearch'");
        view = finder.findRequiredView(source, R.id.btn_clean_search, "field 'btnCleanSearch'");
        target.btnCleanSearch = (ImageView) finder.castView(view, R.id.btn_clean_search, "field 'btnCleanSearch'");
        view = finder.findRequiredView(source, R.id.layout_search_bar, "field 'layoutSearchBar'");
        target.layoutSearchBar = (FrameLayout) finder.castView(view, R.id.layout_search_bar, "field 'layoutSearchBar'");
        view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = (PullRecyclerView) finder.castView(view, R.id.recycler, "field 'recycler'");
        view = finder.findRequiredView(source, R.id.remind_search_school, "field 'remindSearchSchool'");
        target.remindSearchSchool = (TextView) finder.castView(view, R.id.remind_search_school, "field 'remindSearchSchool'");
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the fields that bind assigned, so the target stops referencing the views.
        target.editSearch = null;
        target.btnCleanSearch = null;
        target.layoutSearchBar = null;
        target.recycler = null;
        target.remindSearchSchool = null;
    }
}
