/*
 * Shows one single- or multiple-choice question: a WebView renders the question and its options as
 * HTML, and a horizontal list of option labels lets the user pick answers. setModeData must run
 * before the view is created, because onViewCreated calls initView, which reads the stored bean
 * and type name. Each item click updates the selection state, rebuilds the comma-joined answer
 * string and refreshes the list so the highlights follow that state. The continue button hands the
 * answer to the listener set through setOnJudgeExerciseListener, which must be set before the
 * button is pressed.
 */
package com.rennomex.yunxiao.fragment.tifenbao;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.activity.TfbPracticeAct;
import com.rennomex.yunxiao.adapter.CommonAdapter;
import com.rennomex.yunxiao.base.BaseFragment2;
import com.rennomex.yunxiao.model.ExerciseListResModel;
import com.rennomex.yunxiao.utils.ScreenUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

public class TfbXuanZeFragment extends BaseFragment2 {

    @Bind(R.id.wb_tfb_xz_content)
    WebView wbTfbXzContent;
    @Bind(R.id.tv_tfb_xz_type)
    TextView tvTfbXzType;
    @Bind(R.id.hsv_tfb_xz)
    HorizontalListView hsvTfbXz;
    @Bind(R.id.tv_tfb_xz_continue)
    TextView tvTfbXzContinue;
    private String questionType;
    private List<ExerciseListResModel.XuanzeBean.QuesOptionsBean> quesOptions;
    /**
     * Position of the chosen option in single-choice mode; -1 means nothing is picked yet, so no
     * item is highlighted.
     */
    private int clickPos = -1;
    private Context mContext;
    private TfbPracticeAct.OnJudgeExerciseListener onJudgeExerciseListener;
    private CommonAdapter<ExerciseListResModel.XuanzeBean.QuesOptionsBean> commonAdapter;
    /**
     * Chosen option labels in click order; the list is only created when the type name marks a
     * multiple-choice question and stays null otherwise.
     */
    private List<String> optionsList;
    /**
     * Answer handed to the listener; it is null until the first item click and becomes empty once
     * every multi-choice pick is cleared.
     */
    private String options;
    private ExerciseListResModel.XuanzeBean xzBean;

    @Override
    protected View initializeView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tfb_xuanze, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public void setModeData(ExerciseListResModel.XuanzeBean xuanzeBean, String typeName) {
        xzBean = xuanzeBean;
        questionType = typeName;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The hosting activity serves as the context for the dp conversion and the toast.
        mContext = getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        quesOptions = xzBean.getQuesOptions();
        // A type name containing 多选 (multiple choice) switches the whole fragment to multi-select;
        // the same test is repeated when items are bound and clicked.
        if (questionType.contains("多选")) {
            optionsList = new ArrayList<>();
            tvTfbXzType.setText(String.format("您所择答案（共%s个选项）", xzBean.getQuesOptions().size()));
        } else {
            tvTfbXzType.setText("请选择答案");
        }

        StringBuilder sb = new StringBuilder();
        // Images are capped at the WebView width, the body gets side padding computed from 6dp for
        // this screen, and a stylesheet is loaded from the app assets.
        String head = "<head><style>img{max-width: 100%; width:auto; height:auto;}body{padding-left: "
                + ScreenUtils.dp2px(mContext, 6.0F) + ";padding-right: "
                + ScreenUtils.dp2px(mContext, 6.0F) + ";}</style>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> "  +
                "<link href=\"file:///android_asset/questionglobal.css\""  +
                " rel=\"stylesheet\" type=\"text/css\" media=\"all\">"  +
                "</head>";
        sb.append("<html>");
        sb.append(head);
        sb.append("<body>");


        sb.append(questionType + "<br><br>" + xzBean.getQuesText());


        if (xzBean.getQuesOptions() != null && xzBean.getQuesOptions().size() > 0) {
            for (int i = 0; i < xzBean.getQuesOptions().size(); i++) {
                // Each option becomes its label, a dot and its body on its own line, e.g. label A
                // with body 12 gives A.12.
                sb.append("<br><br>"+xzBean.getQuesOptions().get(i).getOptions()+ "." + xzBean.getQuesOptions().get(i).getBody());
            }
        }
        sb.append("</body>");
        sb.append("</html>");
        // unescapeHtml3 turns HTML entities in the server text back into characters, so escaped
        // markup in question or option bodies renders as markup.
        wbTfbXzContent.loadDataWithBaseURL(null, StringEscapeUtils.unescapeHtml3(sb.toString()), "text/html; charset=utf-8", "utf-8", null);


        commonAdapter = new CommonAdapter<ExerciseListResModel.XuanzeBean.QuesOptionsBean>(xzBean.getQuesOptions(), R.layout.frag_tfb_xz_item) {
            @Override
            public void bindView(ViewHolder holder, ExerciseListResModel.XuanzeBean.QuesOptionsBean data, final int pos) {
                TextView tvOption = (TextView) holder.getView(R.id.tv_options);
                tvOption.setText(data.getOptions());


                if (questionType.contains("多选")) {
                    // Multi-select highlights an item by whether its label is in optionsList, so
                    // the selection holds across list redraws without tracking positions.
                    if (optionsList.contains(xzBean.getQuesOptions().get(pos).getOptions())) {
                        tvOption.setTextColor(getResources().getColor(R.color.white));
                        tvOption.setBackgroundResource(R.drawable.img_tfb_selected);
                    } else {
                        tvOption.setTextColor(getResources().getColor(R.color.gray_black));
                        tvOption.setBackgroundResource(R.drawable.img_tfb_unselect);
                    }
                } else {
                    if (clickPos == pos) {
                        tvOption.setTextColor(getResources().getColor(R.color.white));
                        tvOption.setBackgroundResource(R.drawable.img_tfb_selected);
                    } else {
                        tvOption.setTextColor(getResources().getColor(R.color.gray_black));
                        tvOption.setBackgroundResource(R.drawable.img_tfb_unselect);
                    }
                }
            }

        };

        hsvTfbXz.setAdapter(commonAdapter);
        hsvTfbXz.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (questionType.contains("多选")) {
                    // Clicking a chosen label removes it and clicking any other label adds it, so
                    // each item toggles.
                    if (optionsList.contains(xzBean.getQuesOptions().get(position).getOptions())) {
                        optionsList.remove(xzBean.getQuesOptions().get(position).getOptions());
                    } else {
                        optionsList.add(xzBean.getQuesOptions().get(position).getOptions());
                    }

                    if (optionsList.size() > 0) {
                        options = optionsList.get(0);
                        // Labels are joined in click order, not list order: picking C and then A
                        // gives C,A.
                        for (int i = 1; i < optionsList.size(); i++) {
                            options += "," + optionsList.get(i);
                        }
                    } else {
                        options = "";
                    }


                } else {
                    // Single choice just replaces the previous pick; clicking the same item again
                    // keeps it selected.
                    clickPos = position;
                    options = xzBean.getQuesOptions().get(position).getOptions();
                }

                // The redraw makes bindView repaint every item from the new selection state.
                commonAdapter.notifyDataSetChanged();
            }
        });
    }


    @OnClick(R.id.tv_tfb_xz_continue)
    public void onViewClicked() {
        // A blank answer, such as the one left after the last multi-choice pick is cleared, goes
        // to the else branch.
        if (!StringUtils.isBlank(options)) {
            onJudgeExerciseListener.judgeExercise(options, false);
        } else {
            // When the question has options the user is asked to choose one; a question with no
            // options is submitted with an empty answer instead.
            if (quesOptions != null && quesOptions.size() > 0) {

                ToastUtils.show(mContext, "请选择您的答案");
            } else {

                onJudgeExerciseListener.judgeExercise("", false);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone.
        ButterKnife.unbind(this);
    }

    public void setOnJudgeExerciseListener(TfbPracticeAct.OnJudgeExerciseListener onJudgeExerciseListener) {
        this.onJudgeExerciseListener = onJudgeExerciseListener;
    }
}
