/*
 * Base for online-work pages that show a question: subclasses inflate their own layout and pass a
 * TextView and a GrapeGridview to showQues. showQues writes the numbered question as HTML and
 * collects the urls of quesArticle for showImages, which fills the grid and opens
 * ImagePagerActivity at the tapped picture.
 */
package com.rennomex.yunxiao.fragment.onlinework;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.rennomex.yunxiao.activity.ImagePagerActivity;
import com.rennomex.yunxiao.base.BaseFragment2;
import com.rennomex.yunxiao.model.HomeworkAnswerControllerRespModel;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.view.GrapeGridview;
import com.rennomex.yunxiao.view.ImageShowAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of an online work that shows its question: the number and text, and the question's
 * pictures, a tapped one opening ImagePagerActivity.
 */
public abstract class OnlineWorkQuesFragment extends BaseFragment2 {

    /**
     * Set by setModeData; read by showQues and by subclasses.
     */
    protected HomeworkAnswerControllerRespModel model;

    /**
     * Must be called before the view is created.
     */
    public void setModeData(HomeworkAnswerControllerRespModel model) {
        this.model = model;
    }

    /**
     * The question as "order.text" and its pictures.
     */
    protected void showQues(TextView tvText, GrapeGridview gvImgs) {
        tvText.setText(Html.fromHtml(model.getOrder() + "." + StringUtils.nullStrToEmptyString(model.getQuesText())));
        List<String> urls = new ArrayList<>();
        // A null article list leaves urls empty, so the grid is set with no pictures.
        if (model.getQuesArticle() != null) {
            for (HomeworkAnswerControllerRespModel.QuesArticleBean article : model.getQuesArticle()) {
                urls.add(article.getUrl());
            }
        }
        showImages(gvImgs, urls);
    }

    /**
     * The click listener keeps urls, so the list must not change after the grid is set.
     */
    protected void showImages(GrapeGridview gridview, final List<String> urls) {
        gridview.setAdapter(new ImageShowAdapter(getContext(), urls));
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(getContext(), ImagePagerActivity.class);
                // The whole list goes as an array, with the tapped position as the start index.
                intent.putExtra("image_urls", urls.toArray(new String[]{}));
                intent.putExtra("image_index", position);
                startActivity(intent);
            }
        });
    }
}
