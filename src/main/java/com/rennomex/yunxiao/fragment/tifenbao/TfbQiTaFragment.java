/*
 * Presents one self-graded practice question in a WebView and reports the student's own verdict. A
 * caller supplies the question and its type label through setModeData and a listener through
 * setOnJudgeExerciseListener; onViewCreated renders the question alone. Pressing the continue
 * button while it reads 自我批阅 re-renders with answer and analysis and reveals the right/wrong
 * choice; the next press sends that choice to the listener, or shows a toast if none is picked.
 */
package com.rennomex.yunxiao.fragment.tifenbao;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.activity.TfbPracticeAct;
import com.rennomex.yunxiao.base.BaseFragment2;
import com.rennomex.yunxiao.model.ExerciseListResModel;
import com.rennomex.yunxiao.utils.ScreenUtils;
import com.rennomex.yunxiao.utils.ToastUtils;

import org.apache.commons.lang3.StringEscapeUtils;

public class TfbQiTaFragment extends BaseFragment2 {
    @Bind(R.id.wb_tfb_qt_content)
    WebView wbTfbQtContent;
    @Bind(R.id.tv_tfb_qt_type)
    TextView tvTfbQtType;
    @Bind(R.id.tv_qt_error)
    TextView tvQtError;
    @Bind(R.id.tv_qt_right)
    TextView tvQtRight;
    @Bind(R.id.layout_qt_answer)
    LinearLayout layoutQtAnswer;
    @Bind(R.id.tv_tfb_qt_continue)
    TextView tvTfbQtContinue;


    private Context mContext;
    private ExerciseListResModel.QitaBean qtBean;
    private String questionType;
    /**
     * Self-judged choice: 0 none yet, 1 marked wrong, 2 marked right.
     */
    private int result;
    /**
     * Receives the verdict; set it before the student can press continue a second time.
     */
    private TfbPracticeAct.OnJudgeExerciseListener onJudgeExerciseListener;

    @Override
    protected View initializeView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tfb_qita, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }

    /**
     * Must be called before the view is created, since initView reads qtBean and questionType
     * right away.
     */
    public void setModeData(ExerciseListResModel.QitaBean qitaBean, String typeName) {
        this.qtBean = qitaBean;
        this.questionType = typeName;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(0);
    }

    /**
     * type 0 builds the question only; type 1 appends the answer and the analysis.
     */
    private void initView(int type) {

        StringBuilder sb = new StringBuilder();
        // Scales images to the WebView width and pads the body by 6 dp converted to pixels, then
        // loads questionglobal.css from the app assets.
        String head = "<head><style>img{max-width: 100%; width:auto; height:auto;}" +
                "body{padding-left: " + ScreenUtils.dp2px(mContext, 6) + ";padding-right: " + ScreenUtils.dp2px(mContext, 6) + ";}</style>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<link href=\"file:///android_asset/questionglobal.css\" rel=\"stylesheet\" type=\"text/css\" media=\"all\">" +
                "</head>";

        sb.append("<html>");
        sb.append(head);
        sb.append("<body>");

        sb.append(questionType + "<br>" + "<br>" + qtBean.getQuesText());
        if (type == 1) {
            sb.append("<br>" + "<br>" + "答案" + "<br>" + qtBean.getQuesAnswer());

            sb.append("<br>" + "解析" + "<br>" +qtBean.getAnalysis());

        }
        sb.append("</body>");
        sb.append("</html>");

        // Entities in the assembled page are unescaped before loading, so question text stored
        // HTML-escaped renders as markup.
        wbTfbQtContent.loadDataWithBaseURL(null, StringEscapeUtils.unescapeHtml3(sb.toString()), "text/html; charset=utf-8", "utf-8", null);
    }

    @OnClick({R.id.tv_tfb_qt_continue, R.id.tv_qt_error, R.id.tv_qt_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_qt_error:
                // Selecting one verdict restyles both buttons so only the chosen one looks
                // selected.
                result = 1;
                tvQtError.setTextColor(getResources().getColor(R.color.white));
                tvQtError.setBackgroundResource(R.drawable.img_tfb_qt_selected);

                tvQtRight.setTextColor(getResources().getColor(R.color.gray_black));
                tvQtRight.setBackgroundResource(R.drawable.img_tfb_qt_unselect);


                break;
            case R.id.tv_qt_right:
                result = 2;
                tvQtRight.setTextColor(getResources().getColor(R.color.white));
                tvQtRight.setBackgroundResource(R.drawable.img_tfb_qt_selected);

                tvQtError.setTextColor(getResources().getColor(R.color.gray_black));
                tvQtError.setBackgroundResource(R.drawable.img_tfb_qt_unselect);

                break;
            case R.id.tv_tfb_qt_continue://继续
                // First press: the text still reads 自我批阅, so the page is rebuilt with the answer
                // and the button becomes 继续; later presses take the else branch.
                if (tvTfbQtContinue.getText().toString().equals("自我批阅")) {
                    // Drops the question-only page from the WebView's back history before the
                    // answer page replaces it.
                    wbTfbQtContent.clearHistory();
                    wbTfbQtContent.clearCache(true);
                    initView(1);
                    tvTfbQtContinue.setText("继续");
                    layoutQtAnswer.setVisibility(View.VISIBLE);
                    tvTfbQtType.setVisibility(View.VISIBLE);
                } else {
                    if (result > 0) {
                        // Example: result 2 reports true, result 1 reports false; the first
                        // argument is always an empty string.
                        onJudgeExerciseListener.judgeExercise("", result == 2 ? true : false);
                    } else {
                        // With result still 0 nothing is reported.
                        ToastUtils.show(mContext, "请选择您的答案");
                    }
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void setOnJudgeExerciseListener(TfbPracticeAct.OnJudgeExerciseListener onJudgeExerciseListener) {
        this.onJudgeExerciseListener = onJudgeExerciseListener;
    }
}
