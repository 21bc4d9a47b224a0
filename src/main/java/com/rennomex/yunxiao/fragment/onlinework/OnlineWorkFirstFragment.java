/*
 * Shows one choice question of an online work and records the child's pick. setModeData supplies
 * the question and the saved answer, and onViewCreated draws the question, the options and, for
 * handed-in work, the result panel. Each option tap goes through pick, which updates answerOfMy,
 * redraws the options from it and sends the answer to OnLineWorkScanActNew through the callback.
 * Handed-in work gets no tap listeners, so answerOfMy then stays as loaded.
 */
package com.rennomex.yunxiao.fragment.onlinework;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.activity.OnLineWorkScanActNew;
import com.rennomex.yunxiao.base.BaseFragment2;
import com.rennomex.yunxiao.model.HomeworkAnswerControllerRespModel;
import com.rennomex.yunxiao.model.OnlineWorkAnswerModel;
import com.rennomex.yunxiao.utils.StringUtils;

import java.util.LinkedHashMap;

import okhttp3.RequestBody;

/**
 * 选择题: one choice question of the homework, quesType "0" single choice and "1" multiple choice.
 * Each pick reports the chosen options (e.g. "AC") to OnLineWorkScanActNew, which submits them
 * when the page is left. Handed-in work shows the child's answer, the right one and the analysis.
 */
public class OnlineWorkFirstFragment extends BaseFragment2 {

    private HomeworkAnswerControllerRespModel model;
    private OnLineWorkScanActNew.ContactInterface callBack;
    private LinearLayout llOptions;
    /**
     * The picked option letters, kept in the order of the options.
     */
    private String answerOfMy = "";

    /**
     * Must be called before the view is created.
     */
    public void setModeData(HomeworkAnswerControllerRespModel model) {
        this.model = model;
        // model must not be null here; the saved answer goes through nullStrToEmptyString and
        // becomes the starting selection.
        this.answerOfMy = StringUtils.nullStrToEmptyString(model.getAnswerOfMy());
    }

    public void setCallBack(OnLineWorkScanActNew.ContactInterface callBack) {
        this.callBack = callBack;
    }

    @Override
    protected View initializeView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_online_work_first, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tv_first_type)).setText("1".equals(model.getQuesType()) ? "多选题" : "单选题");
        ((TextView) view.findViewById(R.id.tv_first_text)).setText(Html.fromHtml(model.getOrder() + "." + StringUtils.nullStrToEmptyString(model.getQuesText())));
        llOptions = (LinearLayout) view.findViewById(R.id.ll_first_options);
        showOptions();
        View llResult = view.findViewById(R.id.ll_first_result);
        // The result panel appears only for handed-in work, and answerOfMy is shown there as
        // loaded.
        if (model.isIfSubmit()) {
            llResult.setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.tv_first_my_answer)).setText("我的答案：" + StringUtils.nullStrToEmptyStringZanWu(answerOfMy));
            ((TextView) view.findViewById(R.id.tv_first_right_answer)).setText("正确答案：" + StringUtils.nullStrToEmptyString(model.getQuesAnswer()));
            ((TextView) view.findViewById(R.id.tv_first_analysis)).setText("解析：" + StringUtils.nullStrToEmptyStringZanWu(model.getAnalysis()));
        } else {
            llResult.setVisibility(View.GONE);
        }
    }

    private void showOptions() {
        llOptions.removeAllViews();
        // With no options, nothing is drawn and no row can call pick.
        if (model.getQuesOptions() == null) {
            return;
        }
        for (HomeworkAnswerControllerRespModel.QuesOptionsBean option : model.getQuesOptions()) {
            View row = LayoutInflater.from(getContext()).inflate(R.layout.item_online_work_option, llOptions, false);
            TextView tvOption = (TextView) row.findViewById(R.id.tv_option);
            tvOption.setText(Html.fromHtml(option.getOptions() + ". " + StringUtils.nullStrToEmptyString(option.getBody())));
            // Selection is a substring test on answerOfMy, so a letter counts as picked wherever
            // it appears in the string.
            boolean picked = answerOfMy.contains(option.getOptions());
            tvOption.setBackgroundResource(picked ? R.color.blue_bg : R.color.white);
            tvOption.setTextColor(getResources().getColor(picked ? R.color.white : R.color.black));
            // Handed-in work is only shown.
            if (!model.isIfSubmit()) {
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pick(option.getOptions());
                    }
                });
            }
            llOptions.addView(row);
        }
    }

    private void pick(String letter) {
        // Only quesType "1" allows several picks; any other value replaces the answer with the
        // tapped letter.
        if ("1".equals(model.getQuesType())) {
            // Multiple choice: a tap adds the option or takes it away again.
            StringBuilder picked = new StringBuilder();
            for (HomeworkAnswerControllerRespModel.QuesOptionsBean option : model.getQuesOptions()) {
                boolean was = answerOfMy.contains(option.getOptions());
                // The tapped option flips and every other option keeps its state. For example,
                // with "AC" a tap on B gives "ABC", and a further tap on A gives "BC". The letters
                // always follow option order, not tap order.
                if (option.getOptions().equals(letter) ? !was : was) {
                    picked.append(option.getOptions());
                }
            }
            answerOfMy = picked.toString();
        } else {
            answerOfMy = letter;
        }
        // Redraws from the new answerOfMy, so the highlights always match what is reported.
        showOptions();
        if (callBack != null) {
            OnlineWorkAnswerModel answer = new OnlineWorkAnswerModel();
            answer.setQuesId(model.getQuesId());
            answer.setAnswerOfMy(answerOfMy);
            // Each pick sends the answer with an empty map and 1.
            callBack.callBackByWork(answer, new LinkedHashMap<String, RequestBody>(), 1);
        }
    }
}
