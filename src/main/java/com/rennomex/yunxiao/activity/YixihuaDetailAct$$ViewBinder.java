/*
 * Copies the four views that YixihuaDetailAct declares with @Bind from a layout source into the
 * activity's fields, and clears them again on unbind. The activity calls ButterKnife.bind(this)
 * right after setContentView, so the layout must already contain every listed id.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;

public class YixihuaDetailAct$$ViewBinder<T extends YixihuaDetailAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name when the id is absent, and castView
        // checks that the view matches the field's type.
        view = (View) finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = (PullRecyclerView) finder.castView(view, R.id.recycler, "field 'recycler'");
        view = (View) finder.findRequiredView(source, R.id.et_submit_yixihua_detail, "field 'etSubmitYixihuaDetail'");
        target.etSubmitYixihuaDetail = (EditText) finder.castView(view, R.id.et_submit_yixihua_detail, "field 'etSubmitYixihuaDetail'");
        view = (View) finder.findRequiredView(source, R.id.bt_submit_yixihua_detail, "field 'btSubmitYixihuaDetail'");
        target.btSubmitYixihuaDetail = (Button) finder.castView(view, R.id.bt_submit_yixihua_detail, "field 'btSubmitYixihuaDetail'");
        view = (View) finder.findRequiredView(source, R.id.comment_ll_yixihua_detail, "field 'commentLlYixihuaDetail'");
        target.commentLlYixihuaDetail = (RelativeLayout) finder.castView(view, R.id.comment_ll_yixihua_detail, "field 'commentLlYixihuaDetail'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to the views once the binding ends.
        target.recycler = null;
        target.etSubmitYixihuaDetail = null;
        target.btSubmitYixihuaDetail = null;
        target.commentLlYixihuaDetail = null;
    }
}
