/*
 * Fragment base that leaves the whole view to subclasses: onCreateView hands its arguments to
 * initializeView and returns that view unchanged, adding no title bar.
 */
package com.rennomex.yunxiao.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment whose view comes from initializeView.
 */
public abstract class BaseFragment2 extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initializeView(inflater, container, savedInstanceState);
    }

    protected abstract View initializeView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState);
}
