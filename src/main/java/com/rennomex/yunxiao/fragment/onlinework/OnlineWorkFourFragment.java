/*
 * Shows a notice page of an online work, reusing OnlineWorkQuesFragment.showQues for its text and
 * pictures in this layout; no answer is read or reported.
 */
package com.rennomex.yunxiao.fragment.onlinework;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.view.GrapeGridview;

/**
 * 通知: a notice of the homework that needs no answer, its text and pictures.
 */
public class OnlineWorkFourFragment extends OnlineWorkQuesFragment {

    @Override
    protected View initializeView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_online_work_four, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setModeData must have run before this, since showQues reads the model.
        showQues((TextView) view.findViewById(R.id.tv_four_text), (GrapeGridview) view.findViewById(R.id.gv_four_imgs));
    }
}
