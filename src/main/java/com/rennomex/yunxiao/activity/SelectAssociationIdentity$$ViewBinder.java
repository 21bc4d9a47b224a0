/*
 * Wires the identity-selection screen's views. bind finds the name label, the grid and the submit
 * button by id, casts each into the target's matching field and hooks the submit button to
 * onViewClicked. unbind nulls those three fields so the target no longer holds the views.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennomex.yunxiao.R;

public class SelectAssociationIdentity$$ViewBinder<T extends SelectAssociationIdentity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.select_name, "field 'selectName'");
        target.selectName = finder.castView(view, R.id.select_name, "field 'selectName'");
        view = finder.findRequiredView(source, R.id.select_grid, "field 'selectGrid'");
        target.selectGrid = finder.castView(view, R.id.select_grid, "field 'selectGrid'");
        view = finder.findRequiredView(source, R.id.select_submit, "field 'selectSubmit' and method 'onViewClicked'");
        target.selectSubmit = finder.castView(view, R.id.select_submit, "field 'selectSubmit'");
        // The debouncing listener drops a repeat tap that lands before the first one has been
        // handled, so one quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override public void unbind(T target) {
        target.selectName = null;
        target.selectGrid = null;
        target.selectSubmit = null;
    }
}
