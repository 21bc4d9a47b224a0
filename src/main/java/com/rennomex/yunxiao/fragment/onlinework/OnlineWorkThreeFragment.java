/*
 * Shows a reading question and its documents, and opens a tapped document in WorkDetailWwwAct
 * together with the ids that screen needs. setModeData stores the model and the student and task
 * ids. It must run before the view is built, because onViewCreated reads model at once and the row
 * click reads all three later. The time line shows either the submitted reading time or a prompt,
 * and ArticleAdapter draws one row per document.
 */
package com.rennomex.yunxiao.fragment.onlinework;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.activity.WorkDetailWwwAct;
import com.rennomex.yunxiao.base.BaseFragment2;
import com.rennomex.yunxiao.model.HomeworkAnswerControllerRespModel;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.StringUtils;

import java.util.List;

/**
 * 阅读: the documents of a reading question. A tapped document opens in WorkDetailWwwAct, which
 * times the reading and sends the time for this student and task; handed-in work shows the total
 * reading time.
 */
public class OnlineWorkThreeFragment extends BaseFragment2 {

    /**
     * Source of the question text, the documents and the submitted flag; the flag picks what the
     * time line shows and is also forwarded to the document screen.
     */
    private HomeworkAnswerControllerRespModel model;
    private String studentId;
    private String taskId;

    /**
     * Must be called before the view is created.
     */
    public void setModeData(HomeworkAnswerControllerRespModel model, String studentId, String taskId) {
        this.model = model;
        this.studentId = studentId;
        this.taskId = taskId;
    }

    @Override
    protected View initializeView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_online_work_three, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tv_three_text)).setText(Html.fromHtml(model.getOrder() + "." + StringUtils.nullStrToEmptyString(model.getQuesText())));
        TextView tvTime = (TextView) view.findViewById(R.id.tv_three_time);
        if (model.isIfSubmit()) {
            // Seconds as mm:ss, e.g. 75 gives "01:15".
            tvTime.setText("阅读用时: " + String.format("%02d:%02d", model.getYueduDate() / 60, model.getYueduDate() % 60));
        } else {
            tvTime.setText("请点击文档进行阅读");
        }
        ListView lvArticles = (ListView) view.findViewById(R.id.lv_three_articles);
        // Final so the click handler can index the same list the adapter draws; the tapped
        // position maps straight to it.
        final List<HomeworkAnswerControllerRespModel.QuesArticleBean> articles = model.getQuesArticle();
        // With no document list, neither the adapter nor the click handler is set, so the list
        // stays empty and taps do nothing.
        if (articles == null) {
            return;
        }
        lvArticles.setAdapter(new ArticleAdapter(articles));
        lvArticles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // These extras give the reading screen the document's name and address plus the
                // student, task and question it belongs to.
                Intent intent = new Intent(getContext(), WorkDetailWwwAct.class);
                intent.putExtra("title", articles.get(position).getArticle_name());
                intent.putExtra("isIfSubmit", model.isIfSubmit());
                intent.putExtra("contentUrl", articles.get(position).getUrl());
                intent.putExtra("studentId", studentId);
                intent.putExtra("taskId", taskId);
                intent.putExtra("quesId", model.getQuesId());
                startActivity(intent);
            }
        });
    }

    /**
     * A document a row: the icon of its file type and its name.
     */
    private class ArticleAdapter extends MyAdapter<HomeworkAnswerControllerRespModel.QuesArticleBean> {

        ArticleAdapter(List<HomeworkAnswerControllerRespModel.QuesArticleBean> list) {
            super(getContext(), list);
        }

        @Override
        public int getContentView() {
            return R.layout.fragment_online_work_third_item;
        }

        @Override
        public void onInitView(View view, int position) {
            ImageView imgYuedu = get(view, R.id.img_yuedu);
            TextView tvTitle = get(view, R.id.tv_yuedu_title);
            TextView tvTime = get(view, R.id.tv_yuedu_time);
            // The icon resource is chosen by ImageUtils.getSuffix from the document's name.
            imgYuedu.setImageResource(ImageUtils.getSuffix(getItem(position).getArticle_name()));
            tvTitle.setText(getItem(position).getArticle_name());
            // The per-document time is hidden in every row; only the total above is shown, and
            // only for handed-in work.
            tvTime.setVisibility(View.GONE);
        }
    }
}
