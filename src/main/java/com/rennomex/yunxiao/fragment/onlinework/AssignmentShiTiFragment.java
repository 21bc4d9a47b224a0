/*
 * Builds a question-type homework: a title of at most 20 characters and a list of questions picked
 * in AddTestAct. Every title change, addition or deletion calls report, which hands AssignmentsAct
 * type 1, the title and the question ids through the ContactInterface callback. Tapping the type
 * row opens AssignmentTypeAct for a result; a returned type is passed straight on with the current
 * title and ids. testList is the single source for both the shown rows and the reported ids.
 */
package com.rennomex.yunxiao.fragment.onlinework;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.activity.AddTestAct;
import com.rennomex.yunxiao.activity.AssignmentTypeAct;
import com.rennomex.yunxiao.activity.AssignmentsAct;
import com.rennomex.yunxiao.base.BaseFragment2;
import com.rennomex.yunxiao.model.RecordResultModel;
import com.rennomex.yunxiao.model.StAssignRespModel;
import com.rennomex.yunxiao.model.TestListResultModel;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 试题类作业: the title of the work and the questions picked in AddTestAct. Every change reports
 * the type 1, the title and the question ids to AssignmentsAct; the type row switches to the
 * notice work through AssignmentTypeAct.
 */
public class AssignmentShiTiFragment extends BaseFragment2 {

    /**
     * Request codes; onActivityResult also expects the result codes 1001 and 1002 from the started
     * activities.
     */
    private static final int REQUEST_TYPE = 1001;
    private static final int REQUEST_ADD_TEST = 1002;
    /**
     * May be null; report and the type result both skip the callback then.
     */
    private AssignmentsAct.ContactInterface callBack;
    private EditText etTitle;
    private TextView tvTitleInfo;
    private TextView tvNum;
    private LinearLayout llQuestions;
    /**
     * Questions in the order they were added, with no two sharing an id; the row numbers and the
     * reported ids follow this order.
     */
    private List<TestListResultModel> testList = new ArrayList<>();
    /**
     * The teacher's last stage, subject, book and chapter, where AddTestAct starts looking.
     */
    private RecordResultModel recordModel;

    public void setCallBackST(AssignmentsAct.ContactInterface callBack) {
        this.callBack = callBack;
    }

    @Override
    protected View initializeView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_assignment_shiti, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        etTitle = (EditText) view.findViewById(R.id.et_st_title);
        tvTitleInfo = (TextView) view.findViewById(R.id.tv_st_title_info);
        tvNum = (TextView) view.findViewById(R.id.tv_st_num);
        llQuestions = (LinearLayout) view.findViewById(R.id.ll_st_questions);
        // The header text is set from the stored stage and subject before any listener is
        // attached.
        showStageAndSubject();
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The title holds at most 20 characters, as for notice work.
                if (s.length() > 20) {
                    // Changing the Editable calls this watcher again; on that second pass the
                    // length is 20, so nothing is cut and report runs once more. For example,
                    // pasting 25 characters deletes the last 5.
                    s.delete(20, s.length());
                }
                report();
            }
        });
        view.findViewById(R.id.ll_st_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AssignmentTypeAct.class);
                // The extras tell AssignmentTypeAct that it was opened from an assignment whose
                // current type is 1.
                intent.putExtra("fromAssigment", true);
                intent.putExtra("type", 1);
                startActivityForResult(intent, REQUEST_TYPE);
                getActivity().overridePendingTransition(R.anim.into_left, R.anim.out_left);
            }
        });
        view.findViewById(R.id.tv_st_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AddTestAct.class);
                intent.putExtra("dataBean", recordModel);
                startActivityForResult(intent, REQUEST_ADD_TEST);
                getActivity().overridePendingTransition(R.anim.into_left, R.anim.out_left);
            }
        });
        // Draws the rows and the count for whatever testList already holds, which is nothing on
        // first creation.
        showQuestions();
        // The reply only sets recordModel; errors are swallowed by the empty handler, so no
        // message appears.
        YxService4Hrb.createYxService4Yw().getInitRecord()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> recordModel = model, throwable -> {
                });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The notice work may have changed the stored stage and subject meanwhile.
        if (tvTitleInfo != null) {
            showStageAndSubject();
        }
    }

    /**
     * Updates the header only when both names are non-empty; otherwise the text stays as it was.
     */
    private void showStageAndSubject() {
        String stageName = Spf4RefreshUtils.getSelectStageName(getContext());
        String subjectName = Spf4RefreshUtils.getSelectSubjectName(getContext());
        if (!StringUtils.isEmpty(stageName) && !StringUtils.isEmpty(subjectName)) {
            tvTitleInfo.setText(stageName + " - " + subjectName + " - 试题类作业");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TYPE && resultCode == 1001 && data != null && callBack != null) {
            // The type defaults to 1 when the extra is absent; the title and question ids are the
            // current ones.
            callBack.callBackByWork(data.getIntExtra("assigmentType", 1), null, 0, etTitle.getText().toString(), "", quesIdList());
        }
        if (requestCode == REQUEST_ADD_TEST && resultCode == 1002 && data != null) {
            // The list comes back as a Serializable extra and is cast unchecked. A null extra
            // still redraws and reports.
            List<TestListResultModel> added = (List<TestListResultModel>) data.getSerializableExtra("addTest");
            if (added != null) {
                // A question picked twice is kept once.
                for (TestListResultModel model : added) {
                    // Duplicates are found by id through containsId, a linear scan of testList.
                    if (!containsId(model.getId())) {
                        testList.add(model);
                    }
                }
            }
            showQuestions();
            report();
        }
    }

    private boolean containsId(String id) {
        for (TestListResultModel model : testList) {
            // Ids are compared with StringUtils.isEquals, not ==.
            if (StringUtils.isEquals(model.getId(), id)) {
                return true;
            }
        }
        return false;
    }

    private void showQuestions() {
        // All rows are rebuilt from testList on every call, so numbering stays 1 to n after a
        // deletion.
        llQuestions.removeAllViews();
        for (int i = 0; i < testList.size(); i++) {
            final TestListResultModel model = testList.get(i);
            View row = LayoutInflater.from(getContext()).inflate(R.layout.item_assignment_shiti, llQuestions, false);
            String body = "";
            // When both bodies are present, the QiTa text wins because it is checked second; when
            // neither is, an empty body is shown.
            if (model.getQuesBodyXuanZe() != null) {
                body = model.getQuesBodyXuanZe().getQuesText();
            }
            if (model.getQuesBodyQiTa() != null) {
                body = model.getQuesBodyQiTa().getQuesText();
            }
            ((TextView) row.findViewById(R.id.tv_st_ques)).setText(Html.fromHtml((i + 1) + "." + StringUtils.nullStrToEmptyString(body)));
            ((TextView) row.findViewById(R.id.tv_st_ques_type)).setText("题型：" + StringUtils.nullStrToEmptyString(model.getQuestionType()));
            row.findViewById(R.id.tv_st_ques_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the captured model object; the rows are then rebuilt and the new ids
                    // reported.
                    testList.remove(model);
                    showQuestions();
                    report();
                }
            });
            llQuestions.addView(row);
        }
        // The count shown after the rows always equals testList.size().
        tvNum.setText("已添加" + testList.size() + "道试题");
    }

    /**
     * Builds a new list on each call, one QuesIdListBean per question in testList order.
     */
    private List<StAssignRespModel.QuesIdListBean> quesIdList() {
        List<StAssignRespModel.QuesIdListBean> list = new ArrayList<>();
        for (TestListResultModel model : testList) {
            StAssignRespModel.QuesIdListBean bean = new StAssignRespModel.QuesIdListBean();
            bean.setQuesId(model.getId());
            list.add(bean);
        }
        return list;
    }

    private void report() {
        if (callBack != null) {
            // Uses the same argument layout as the type result, with the type fixed at 1.
            callBack.callBackByWork(1, null, 0, etTitle.getText().toString(), "", quesIdList());
        }
    }
}
