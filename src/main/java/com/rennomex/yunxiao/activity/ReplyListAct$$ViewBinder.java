/*
 * Wires ReplyListAct's reply button for ButterKnife: bind finds the required view with id bt_reply
 * in source, casts it and stores it in the target's bt_reply field, and unbind sets that field
 * back to null.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;

public class ReplyListAct$$ViewBinder<T extends com.rennomex.yunxiao.activity.ReplyListAct> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.bt_reply, "field 'bt_reply'");
        target.bt_reply = finder.castView(view, R.id.bt_reply, "field 'bt_reply'");

    }


    @Override
    public void unbind(T target) {

        target.bt_reply = null;

    }
}
