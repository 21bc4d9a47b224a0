/*
 * Reads the question's extras in onCreate and fills the views directly. The title is rendered as
 * HTML in a WebView, and the rest are set as text behind fixed labels. Missing extras show as
 * empty text, with two exceptions: analysis goes through nullStrToEmptyStringZanWu, and the
 * knowledge points show 暂无 when nothing is collected.
 */
package com.rennomex.yunxiao.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseFragmentActivity;
import com.rennomex.yunxiao.utils.StringUtils;

import java.util.List;

/**
 * 试题解析弹框: shows one question (title as html), its type and difficulty (info), the answer, the
 * analysis and the knowledge points it covers, as AddTestAct and CuotiAdapter pass them.
 */
public class JiexiDialogAct extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiexi_dialog);
        ImageView imgJiexiClose = (ImageView) findViewById(R.id.img_jiexi_close);
        WebView webJiexiTitle = (WebView) findViewById(R.id.web_jiexi_title);
        TextView tvJiexiInfo = (TextView) findViewById(R.id.tv_jiexi_info);
        TextView tvJiexiAnswer = (TextView) findViewById(R.id.tv_jiexi_answer);
        TextView tvJiexiAnalysis = (TextView) findViewById(R.id.tv_jiexi_analysis);
        TextView tvJiexiKnowledge = (TextView) findViewById(R.id.tv_jiexi_knowledge);
        String title = getIntent().getStringExtra("title");
        // With a null base URL, relative links or images in the title have nothing to resolve
        // against. The utf-8 type and encoding keep the Chinese text intact.
        webJiexiTitle.loadDataWithBaseURL(null, StringUtils.nullStrToEmptyString(title), "text/html; charset=utf-8", "utf-8", null);
        tvJiexiInfo.setText(StringUtils.nullStrToEmptyString(getIntent().getStringExtra("info")));
        tvJiexiAnswer.setText("答案：" + StringUtils.nullStrToEmptyString(getIntent().getStringExtra("answer")));
        tvJiexiAnalysis.setText("解析：" + StringUtils.nullStrToEmptyStringZanWu(getIntent().getStringExtra("analysis")));
        // The knowledge points come as a list of names and are shown one per line.
        List<String> knowledgeTexts = (List<String>) getIntent().getSerializableExtra("knowledgeTexts");
        // The cast above is unchecked, so an extra that is not a list of strings fails here or in
        // the loop. A missing extra gives null, which the check below skips.
        StringBuilder knowledge = new StringBuilder();
        if (knowledgeTexts != null) {
            for (String text : knowledgeTexts) {
                // A newline is added only once something is in the builder. ["A", "B"] gives
                // "A\nB" with no trailing newline, and leading empty names add no blank line.
                if (knowledge.length() > 0) {
                    knowledge.append("\n");
                }
                knowledge.append(text);
            }
        }
        // An empty builder, from a null or empty list or only empty names such as ["", ""], shows
        // 暂无 instead.
        tvJiexiKnowledge.setText("知识点：" + (knowledge.length() > 0 ? knowledge.toString() : "暂无"));
        imgJiexiClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon is the only control, and it just ends the screen.
                finish();
            }
        });
    }
}
