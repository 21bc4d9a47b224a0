/*
 * Read-only view of a handed-in text-and-picture answer. It shows the question through the
 * parent's showQues, then fills in the answer text, the answer pictures and the score label from
 * the model.
 */
package com.rennomex.yunxiao.fragment.onlinework;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.view.GrapeGridview;

import java.util.ArrayList;

/**
 * 作答详情: a handed-in answer in words and pictures, with the score it got.
 */
public class OnlineWorkSecFragmentAnswer extends OnlineWorkQuesFragment {

    @Override
    protected View initializeView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_online_work_sec_answer, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // As on the answering screen, showQues fills the question text and its images, here into
        // this layout's own views.
        showQues((TextView) view.findViewById(R.id.tv_sec_answer_ques), (GrapeGridview) view.findViewById(R.id.gv_sec_answer_ques_imgs));
        ((TextView) view.findViewById(R.id.tv_sec_answer_text)).setText("我的答案：" + StringUtils.nullStrToEmptyStringZanWu(model.getAnswerText()));
        // A null picture list is replaced by an empty one, so showImages always gets a list and
        // the grid just stays empty.
        showImages((GrapeGridview) view.findViewById(R.id.gv_sec_answer_imgs),
                model.getAnswerImgs() != null ? model.getAnswerImgs() : new ArrayList<String>());
        ((TextView) view.findViewById(R.id.tv_sec_answer_score)).setText("得分：" + StringUtils.nullStrToEmptyStringZanWu(model.getNotifyPassed()));
    }
}
