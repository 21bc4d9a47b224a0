/*
 * Binds KnowledgeDetailsAct's two views: each id is looked up through the Finder as a required
 * view, cast to the field's type and stored on the target. unbind sets both fields back to null.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;

public class KnowledgeDetailsAct$$ViewBinder<T extends KnowledgeDetailsAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = (PullRecyclerView) finder.castView(view, R.id.recycler, "field 'recycler'");
        view = finder.findRequiredView(source, R.id.add_miaozhao_knowledge_detail, "field 'addMiaozhaoKnowledgeDetail'");
        target.addMiaozhaoKnowledgeDetail = (Button) finder.castView(view, R.id.add_miaozhao_knowledge_detail, "field 'addMiaozhaoKnowledgeDetail'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, any code that reads recycler or the add button sees null.
        target.recycler = null;
        target.addMiaozhaoKnowledgeDetail = null;
    }
}
