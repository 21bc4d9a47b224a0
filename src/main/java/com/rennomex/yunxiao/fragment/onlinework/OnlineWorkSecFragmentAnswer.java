package com.rennomex.yunxiao.fragment.onlinework;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.activity.ImagePagerActivity;
import com.rennomex.yunxiao.base.BaseFragment2;
import com.rennomex.yunxiao.model.HomeworkAnswerControllerRespModel;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.view.GrapeGridview;
import com.rennomex.yunxiao.view.ImageShowAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 作答详情: a handed-in answer in words and pictures, with the score it got.
 */
public class OnlineWorkSecFragmentAnswer extends BaseFragment2 {

    private HomeworkAnswerControllerRespModel model;

    /**
     * Must be called before the view is created.
     */
    public void setModeData(HomeworkAnswerControllerRespModel model) {
        this.model = model;
    }

    @Override
    protected View initializeView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_online_work_sec_answer, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tv_sec_answer_ques)).setText(Html.fromHtml(model.getOrder() + "." + StringUtils.nullStrToEmptyString(model.getQuesText())));
        List<String> quesImgs = new ArrayList<>();
        if (model.getQuesArticle() != null) {
            for (HomeworkAnswerControllerRespModel.QuesArticleBean article : model.getQuesArticle()) {
                quesImgs.add(article.getUrl());
            }
        }
        showImages((GrapeGridview) view.findViewById(R.id.gv_sec_answer_ques_imgs), quesImgs);
        ((TextView) view.findViewById(R.id.tv_sec_answer_text)).setText("我的答案：" + StringUtils.nullStrToEmptyStringZanWu(model.getAnswerText()));
        showImages((GrapeGridview) view.findViewById(R.id.gv_sec_answer_imgs),
                model.getAnswerImgs() != null ? model.getAnswerImgs() : new ArrayList<String>());
        ((TextView) view.findViewById(R.id.tv_sec_answer_score)).setText("得分：" + StringUtils.nullStrToEmptyStringZanWu(model.getNotifyPassed()));
    }

    private void showImages(GrapeGridview gridview, final List<String> urls) {
        gridview.setAdapter(new ImageShowAdapter(getContext(), urls));
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(getContext(), ImagePagerActivity.class);
                intent.putExtra("image_urls", urls.toArray(new String[]{}));
                intent.putExtra("image_index", position);
                startActivity(intent);
            }
        });
    }
}
