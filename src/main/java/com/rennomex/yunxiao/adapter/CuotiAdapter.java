/*
 * Lists mistake-book questions, each row rendering the numbered question text in a WebView plus
 * type, difficulty and class error-rate lines. getView gathers body, answer, analysis and option
 * lines from whichever question part of the model is present. Two per-row click listeners open
 * ErrorDetailsAct with the month, class id and question id, or JiexiDialogAct with the same
 * rendered title, answer, analysis and knowledge texts.
 */
package com.rennomex.yunxiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.activity.ErrorDetailsAct;
import com.rennomex.yunxiao.activity.JiexiDialogAct;
import com.rennomex.yunxiao.db.beannew.CuoTiRespModel;
import com.rennomex.yunxiao.utils.NetworkUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * 错题本Adapter
 */
public class CuotiAdapter extends BaseAdapter {
    public Context context;
    public List<CuoTiRespModel> list;
    /**
     * Passed unchanged to ErrorDetailsAct as the "mounth" and "classId" extras.
     */
    String mounth, classId;

    public CuotiAdapter(Context context, List<CuoTiRespModel> list, String mounth, String classId) {
        this.context = context;
        this.list = list;
        this.mounth = mounth;
        this.classId = classId;
    }

    @Override
    public int getCount() {
        // list must not be null.
        return list.size();
    }

    @Override
    public CuoTiRespModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.cuotifragment, null);
            holder.web_title = (WebView) view.findViewById(R.id.web_title);
            holder.tv_tixing_nandu = (TextView) view.findViewById(R.id.tv_tixing_nandu);
            holder.tv_baifenbi = (TextView) view.findViewById(R.id.tv_baifenbi);
            holder.tv_jiexi = (TextView) view.findViewById(R.id.tv_jiexi);
            holder.tv_cuowuxiangqing = (TextView) view.findViewById(R.id.tv_cuowuxiangqing);
            holder.tv_ep = (TextView) view.findViewById(R.id.tv_ep);
            holder.lin_web = (LinearLayout) view.findViewById(R.id.lin_web);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // This reads the first item, not the current one, so every row takes the same branch. When
        // that level is "110", rows show only tv_ep, hide the web area and get no click listeners.
        if (StringUtils.isEquals("110", list.get(0).getDifficultyLevel())) {
            holder.tv_ep.setVisibility(View.VISIBLE);
            holder.lin_web.setVisibility(View.GONE);
        } else {
            holder.tv_ep.setVisibility(View.GONE);
            holder.lin_web.setVisibility(View.VISIBLE);
            String body = "";
            String answer = "";
            String analysis = "";
            // Holds one HTML line per option for choice-type questions and stays empty otherwise.
            List<String> stringList = new ArrayList<>();
            // Set again on every bind so the lambda captures the row's current position. The
            // network is checked before ErrorDetailsAct starts; offline, only a toast is shown.
            holder.tv_cuowuxiangqing.setOnClickListener(v -> {
                // 错题详情
                if (NetworkUtils.isNetwork(context)) {
                    Intent intent = new Intent(context, ErrorDetailsAct.class);
                    intent.putExtra("mounth", mounth);
                    intent.putExtra("questId", getItem(position).getQuesId());
                    intent.putExtra("classId", classId);
                    context.startActivity(intent);
                } else {
                    ToastUtils.show(context, R.string.network_fail);
                }
            });
            // Any exception ends the block and keeps whatever was assigned before it. Options
            // become "<br>" + letter + "." + body, e.g. option "A" with body "12" gives
            // "<br>A.12".
            if (getItem(position).getQuesXuanZe() != null) {
                try {
                    analysis = getItem(position).getQuesXuanZe().getAnalysis();
                    answer = getItem(position).getQuesXuanZe().getQuesAnswer()
                            .getOptions();
                    List<CuoTiRespModel.QuesBodyXuanZe.QuesOptionsBean> list = getItem(position)
                            .getQuesXuanZe().getQuesOptions();
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            stringList.add("<br>" + list.get(i).getOptions()
                                    + "." + list.get(i).getBody());
                        }
                    }
                    body = getItem(position).getQuesXuanZe().getQuesText();
                } catch (Exception e) {
                }
            }

            // Runs after the choice block, so if both parts exist these values replace the ones
            // set above.
            if (getItem(position).getQuesQiTa() != null) {
                try {
                    analysis = getItem(position).getQuesQiTa().getAnalysis();
                    answer = getItem(position).getQuesQiTa().getQuesAnswer();
                    body = getItem(position).getQuesQiTa().getQuesText();
                } catch (Exception e) {
                }
            }

            // The number is position + 1, so row 0 starts with "1.". htmlTrans merges the text
            // with the option lines, and unescapeHtml3 turns HTML entities back into characters
            // before loading.
            holder.web_title.loadDataWithBaseURL(null, StringEscapeUtils
                            .unescapeHtml3(StringUtils.htmlTrans(position + 1 + "." + body,
                                    stringList)), "text/html; charset=utf-8",
                    "utf-8", null);
            String difficultyLevel = "  难度: 容易";
            // Levels "1", "2" and "3" pick three labels; any other value keeps the initial label,
            // which is the same as "1".
            switch (getItem(position).getDifficultyLevel()) {
                case "1":
                    difficultyLevel = "  难度: 容易";
                    break;
                case "2":
                    difficultyLevel = "  难度: 中等";
                    break;
                case "3":
                    difficultyLevel = "  难度: 困难";
                    break;
                default:
                    break;
            }
            // The rate is printed as received with "%" appended, e.g. 35 gives a rate ending in
            // "35%".
            holder.tv_baifenbi.setText("班级错误率: "
                    + getItem(position).getMisstakeRate() + "%");
            holder.tv_tixing_nandu.setText("题型: "
                    + getItem(position).getQuesType() + difficultyLevel);
            // Copies into effectively final locals, because the lambda below can only capture such
            // variables.
            String finalBody = position + 1 + "." + body;
            String finalAnswer = answer;
            String finalAnalysis = analysis;
            String finalDifficultyLevel = difficultyLevel;
            // Rebuilds the same title HTML shown in the WebView. Knowledge texts are cast to
            // Serializable so they can travel as an intent extra.
            holder.tv_jiexi.setOnClickListener(v -> {
                Intent intent = new Intent(context, JiexiDialogAct.class);
                intent.putExtra("title", StringEscapeUtils
                        .unescapeHtml3(StringUtils.htmlTrans(finalBody,
                                stringList)));
                intent.putExtra("info", "题型："
                        + getItem(position).getQuesType() + finalDifficultyLevel);
                intent.putExtra("answer", finalAnswer);
                intent.putExtra("analysis", finalAnalysis);
                intent.putExtra("knowledgeTexts", (Serializable) getItem(position)
                        .getKnowledgeTexts());
                context.startActivity(intent);
            });
        }
        return view;
    }

    class ViewHolder {
        TextView tv_tixing_nandu, tv_baifenbi, tv_jiexi, tv_cuowuxiangqing,
                tv_ep;
        WebView web_title;
        LinearLayout lin_web;
    }
}
