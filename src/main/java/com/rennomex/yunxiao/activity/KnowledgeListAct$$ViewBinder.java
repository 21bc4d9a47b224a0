/*
 * Binds the list screen's views into KnowledgeListAct fields and wires its back button, then
 * clears those fields again on unbind. bind must run after the layout is inflated, because every
 * lookup is required and fails when its id is missing. unbind drops the stored references so the
 * activity's views are no longer held through these fields.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.widget.pull.PullRecyclerChangeView;

public class KnowledgeListAct$$ViewBinder<T extends KnowledgeListAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The third argument only names the target in the error raised when the view cannot be
        // found.
        view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = (PullRecyclerChangeView) finder.castView(view, R.id.recycler, "field 'recycler'");
        view = finder.findRequiredView(source, R.id.empty_knowledge_list, "field 'emptyKnowledgeList'");
        target.emptyKnowledgeList = (TextView) finder.castView(view, R.id.empty_knowledge_list, "field 'emptyKnowledgeList'");
        view = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
        target.view_line = view;
        view = finder.findRequiredView(source, R.id.tv_detail_title, "field 'tv_detail_title'");
        target.tv_detail_title = (TextView) finder.castView(view, R.id.tv_detail_title, "field 'tv_detail_title'");
        view = finder.findRequiredView(source, R.id.iv_detail_more, "field 'iv_detail_more'");
        target.iv_detail_more = (TextView) finder.castView(view, R.id.iv_detail_more, "field 'iv_detail_more'");
        // The back button is looked up only to attach a listener, so it gets no field and unbind
        // has nothing to clear for it. The debouncing listener drops repeated clicks that arrive
        // in quick succession.
        view = finder.findRequiredView(source, R.id.iv_detail_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.recycler = null;
        target.emptyKnowledgeList = null;
        target.view_line = null;
        target.tv_detail_title = null;
        target.iv_detail_more = null;
    }
}
