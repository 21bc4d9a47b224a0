/*
 * Binds the two views that the activity's layout must contain, the pull list and the empty-state
 * text, into the activity's fields by resource id and type. unbind drops both references so the
 * activity no longer holds the views.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;

public class CreatPointKechengAct$$ViewBinder<T extends CreatPointKechengAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = (PullRecyclerView) finder.castView(view, R.id.recycler, "field 'recycler'");
    view = (View) finder.findRequiredView(source, R.id.empty_tv, "field 'emptyTv'");
        target.emptyTv = (TextView) finder.castView(view, R.id.empty_tv, "field 'emptyTv'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same two fields that bind set, in the same order.
        target.recycler=null;
        target.emptyTv=null;
    }
}
