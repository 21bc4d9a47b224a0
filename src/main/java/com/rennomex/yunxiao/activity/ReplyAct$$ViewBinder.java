/*
 * Binds ReplyAct's single ed_reply field to the R.id.ed_reply view, which must exist in the
 * layout. unbind sets that field back to null.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;

public class ReplyAct$$ViewBinder<T extends ReplyAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ed_reply, "field 'ed_reply'");
        target.ed_reply = finder.castView(view, R.id.ed_reply, "field 'ed_reply'");
    }

    @Override
    public void unbind(T target) {
        target.ed_reply = null;
    }
}
