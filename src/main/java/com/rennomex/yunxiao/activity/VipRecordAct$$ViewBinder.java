/*
 * Binds the activity's two views: each is found by id in the given source, cast to its field's
 * type and stored on the target. unbind sets both fields back to null so the views are no longer
 * held.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;

public class VipRecordAct$$ViewBinder<T extends VipRecordAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mProgressBar, "field 'mProgressBar'");
        target.mProgressBar = finder.castView(view, R.id.mProgressBar, "field 'mProgressBar'");
        view = finder.findRequiredView(source, R.id.vip_web, "field 'vip_web'");
        target.vip_web = finder.castView(view, R.id.vip_web, "field 'vip_web'");
    }

    @Override
    public void unbind(T target) {
        target.mProgressBar = null;
        target.vip_web = null;
    }
}
