/*
 * Wires the fragment's inflated layout to its fields and its single click handler. bind looks up
 * each required view by id, stores the seven field views on the target, and attaches a debouncing
 * click listener to the five clickable views, each forwarding to target.onViewClicked. unbind
 * later nulls the stored fields so the fragment stops holding views once they are torn down.
 */
package com.rennomex.yunxiao.fragment.association;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennomex.yunxiao.R;

public class ParRelationHandFragment$$ViewBinder<T extends ParRelationHandFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from source; the quoted text names the field
        // in that error message.
        view = finder.findRequiredView(source, R.id.edt_real_name, "field 'edtRealName'");
        target.edtRealName = finder.castView(view, R.id.edt_real_name, "field 'edtRealName'");
        // The clear-name button is both stored as a field and given a click listener, so its
        // description mentions the field and the method.
        view = finder.findRequiredView(source, R.id.iv_clear_name, "field 'ivClearName' and method 'onViewClicked'");
        target.ivClearName = finder.castView(view, R.id.iv_clear_name, "field 'ivClearName'");
        // The debouncing listener drops a rapid repeat tap before forwarding; all five listeners
        // call the same onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.edt_code_num, "field 'edtCodeNum'");
        target.edtCodeNum = finder.castView(view, R.id.edt_code_num, "field 'edtCodeNum'");
        view = finder.findRequiredView(source, R.id.iv_clear_code_num, "field 'ivClearCodeNum' and method 'onViewClicked'");
        target.ivClearCodeNum = finder.castView(view, R.id.iv_clear_code_num, "field 'ivClearCodeNum'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.edt_child_name, "field 'edtChildName'");
        target.edtChildName = finder.castView(view, R.id.edt_child_name, "field 'edtChildName'");
        view = finder.findRequiredView(source, R.id.iv_clear_child_name, "field 'ivClearChildName' and method 'onViewClicked'");
        target.ivClearChildName = finder.castView(view, R.id.iv_clear_child_name, "field 'ivClearChildName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.edt_relation, "field 'edtRelation'");
        target.edtRelation = finder.castView(view, R.id.edt_relation, "field 'edtRelation'");
        // The relation selector and the submit button get only a listener and no field, so unbind
        // has nothing of theirs to clear.
        view = finder.findRequiredView(source, R.id.tv_select_relation, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_submit_info, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the seven fields are cleared here; the click listeners set in bind stay attached to
        // their views.
        target.edtRealName = null;
        target.ivClearName = null;
        target.edtCodeNum = null;
        target.ivClearCodeNum = null;
        target.edtChildName = null;
        target.ivClearChildName = null;
        target.edtRelation = null;
    }
}
