/*
 * Copies views out of a layout source into the seven bound fields of an AchievementAct, and nulls
 * them again on unbind. It writes those fields directly, so it must stay in the same package as
 * AchievementAct, and the fields must not become private. Each id and type here must match the
 * @Bind declarations there.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.view.ConstraintHeightListView;
import com.rennomex.yunxiao.view.RoundImageView;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;

public class AchievementAct$$ViewBinder<T extends AchievementAct> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field is fetched with findRequiredView and then cast to its declared type. The quoted
     * field name only labels the error raised when a view is missing or has the wrong type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.empty_class_home_list_parent, "field 'emptyClassHomeListParent'");
        target.emptyClassHomeListParent = (TextView) finder.castView(view, R.id.empty_class_home_list_parent, "field 'emptyClassHomeListParent'");
        view = finder.findRequiredView(source, R.id.rel_childatt, "field 'rel'");
        target.rel = (RelativeLayout) finder.castView(view, R.id.rel_childatt, "field 'rel'");
        view = finder.findRequiredView(source, R.id.tv_childname, "field 'tv_name'");
        target.tv_name = (TextView) finder.castView(view, R.id.tv_childname, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.lv_child, "field 'lv'");
        target.lv = (ConstraintHeightListView) finder.castView(view, R.id.lv_child, "field 'lv'");
        view = finder.findRequiredView(source, R.id.frame_child, "field 'frame'");
        target.frame = (FrameLayout) finder.castView(view, R.id.frame_child, "field 'frame'");
        view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = (PullRecyclerView) finder.castView(view, R.id.recycler, "field 'recycler'");
        view = finder.findRequiredView(source, R.id.img_online, "field 'img_online'");
        target.img_online = (RoundImageView) finder.castView(view, R.id.img_online, "field 'img_online'");
    }

    /**
     * Drops every reference set in bind, so the activity no longer holds the views.
     */
    @Override
    public void unbind(T target) {
        target.emptyClassHomeListParent = null;
        target.rel = null;
        target.tv_name = null;
        target.lv = null;
        target.frame = null;
        target.recycler = null;
        target.img_online = null;
    }
}
