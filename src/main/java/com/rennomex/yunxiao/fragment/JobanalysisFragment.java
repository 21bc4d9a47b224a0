/*
 * Shows a class's monthly homework analysis, driven by the month Calendar and the chosen subject.
 * Changing the month calls loadSubjects, which rebuilds the subject tabs from the server and
 * selects the first. Selecting a subject fires three requests: the month's figures, the
 * wrong-question list and the overdue list. Each list response redraws through showList, which
 * builds a fresh adapter for whichever tab showCuoti picks. All requests go into one
 * CompositeSubscription that is cleared with the view.
 */
package com.rennomex.yunxiao.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.adapter.CuotiAdapter;
import com.rennomex.yunxiao.adapter.YuqiAdapter;
import com.rennomex.yunxiao.base.BaseFragment2;
import com.rennomex.yunxiao.db.beannew.CuoTiRespModel;
import com.rennomex.yunxiao.db.beannew.YuQiListRespModel;
import com.rennomex.yunxiao.view.GrapeListview;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 作业分析: one class's homework of a month (yyyy-MM, this month first) in one of its subjects: the
 * month's figures, the questions most often answered wrong and the students who left homework
 * undone. An empty list shows one row with the adapters' empty text.
 */
public class JobanalysisFragment extends BaseFragment2 {

    /**
     * The marks CuotiAdapter and YuqiAdapter look for in their first row to show their empty text.
     */
    private static final String EMPTY_CUOTI = "110";
    private static final String EMPTY_YUQI = "21";
    /**
     * Both lists ask for page 0 with this size and never for a later page.
     */
    private static final int PAGE_SIZE = 50;
    private String classId;
    /**
     * Starts at the current month; the arrows move it one month per tap, and nothing bounds it in
     * either direction.
     */
    private Calendar month = Calendar.getInstance();
    /**
     * The month as yyyy-MM text, passed to every request and to CuotiAdapter; recomputed in
     * loadSubjects.
     */
    private String mounth;
    /**
     * Set by selectSubject and nulled while the subject list reloads.
     */
    private String subjectName;
    private YxApi4Hrb yxApi4Hrb;
    private TextView tvMonth;
    private TextView tvHeader;
    private TextView tvCuoti;
    private TextView tvYuqi;
    private LinearLayout llSubjects;
    private GrapeListview lvAnalysis;
    /**
     * Which list showList displays; the two tab labels set it.
     */
    private boolean showCuoti = true;
    private List<CuoTiRespModel> cuotiList = new ArrayList<>();
    private List<YuQiListRespModel> yuqiList = new ArrayList<>();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * The fragment for one class; ClassHomeWorkAct makes a new one when the class changes.
     */
    public JobanalysisFragment getInstance(String classId) {
        // Sets arguments on this instance and returns it; onViewCreated reads classId back, and
        // without arguments classId stays null.
        Bundle bundle = new Bundle();
        bundle.putString("classId", classId);
        setArguments(bundle);
        return this;
    }

    @Override
    protected View initializeView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_jobanalysis, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        classId = getArguments() != null ? getArguments().getString("classId") : null;
        yxApi4Hrb = YxService4Hrb.createYxService4Yw();
        tvMonth = (TextView) view.findViewById(R.id.tv_analysis_month);
        tvHeader = (TextView) view.findViewById(R.id.tv_analysis_header);
        tvCuoti = (TextView) view.findViewById(R.id.tv_analysis_cuoti);
        tvYuqi = (TextView) view.findViewById(R.id.tv_analysis_yuqi);
        llSubjects = (LinearLayout) view.findViewById(R.id.ll_analysis_subjects);
        lvAnalysis = (GrapeListview) view.findViewById(R.id.lv_analysis);
        view.findViewById(R.id.tv_analysis_last).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calendar.add carries into the year, so going back from January gives December of
                // the previous year.
                month.add(Calendar.MONTH, -1);
                loadSubjects();
            }
        });
        view.findViewById(R.id.tv_analysis_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                month.add(Calendar.MONTH, 1);
                loadSubjects();
            }
        });
        tvCuoti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCuoti = true;
                showList();
            }
        });
        tvYuqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCuoti = false;
                showList();
            }
        });
        loadSubjects();
    }

    @Override
    public void onDestroyView() {
        // clear() unsubscribes every pending request so late responses do not touch the views of a
        // destroyed layout, while leaving the composite usable for the next onViewCreated.
        subscriptions.clear();
        super.onDestroyView();
    }

    /**
     * 月度作业分析，学科: the month's subjects; the first one is shown.
     */
    private void loadSubjects() {
        // Locale.CHINA fixes the formatting locale, so the text sent to the server does not depend
        // on the device's locale.
        mounth = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(month.getTime());
        tvMonth.setText(mounth);
        // The old tabs go at once; the header and lists keep the previous data until the new
        // subject list arrives.
        llSubjects.removeAllViews();
        subjectName = null;
        subscriptions.add(yxApi4Hrb.getsubject(mounth, classId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    // A null model or a null list is treated as no subjects.
                    List<String> subjects = model != null && model.getList() != null ? model.getList() : new ArrayList<String>();
                    for (final String subject : subjects) {
                        TextView tab = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_analysis_subject, llSubjects, false);
                        tab.setText(subject);
                        tab.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each tab captures its own subject string, so a tap reselects
                                // that subject and repeats its three requests.
                                selectSubject(subject);
                            }
                        });
                        llSubjects.addView(tab);
                    }
                    if (subjects.size() > 0) {
                        // The first subject is selected automatically, which colours its tab and
                        // loads its data.
                        selectSubject(subjects.get(0));
                    } else {
                        // With no subjects both lists are emptied, so showList draws only the
                        // empty row for the current tab.
                        tvHeader.setText("本月没有布置作业");
                        cuotiList.clear();
                        yuqiList.clear();
                        showList();
                    }
                }, throwable -> ApiException4Hrb.exceptionHandler(getActivity(), throwable)));
    }

    private void selectSubject(String subject) {
        subjectName = subject;
        for (int i = 0; i < llSubjects.getChildCount(); i++) {
            TextView tab = (TextView) llSubjects.getChildAt(i);
            // Tabs are matched by their text: the tab whose label equals the subject turns blue
            // and the rest turn gray.
            tab.setTextColor(getResources().getColor(subject.equals(tab.getText().toString()) ? R.color.blue_bg : R.color.gray));
        }
        // 月度作业分析
        subscriptions.add(yxApi4Hrb.getFenXiHeader(mounth, subjectName, classId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    // The rates are appended as received with a % sign; no rounding happens here.
                    tvHeader.setText("共布置作业" + model.getTaskCount() + "次，平均提交率" + model.getSubmitRate()
                            + "%，平均正确率" + model.getCorrectRate() + "%");
                }, throwable -> ApiException4Hrb.exceptionHandler(getActivity(), throwable)));
        // 错题列表
        subscriptions.add(yxApi4Hrb.getCuoTiList(mounth, subjectName, classId, 0, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    // Each list response replaces its whole list and calls showList, which redraws
                    // the current tab whichever list arrived.
                    cuotiList.clear();
                    if (model.getContent() != null) {
                        cuotiList.addAll(model.getContent());
                    }
                    showList();
                }, throwable -> ApiException4Hrb.exceptionHandler(getActivity(), throwable)));
        // 逾期未交列表
        subscriptions.add(yxApi4Hrb.getYuQiList(mounth, subjectName, classId, 0, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    yuqiList.clear();
                    if (model.getContent() != null) {
                        yuqiList.addAll(model.getContent());
                    }
                    showList();
                }, throwable -> ApiException4Hrb.exceptionHandler(getActivity(), throwable)));
    }

    private void showList() {
        // The tab colours are refreshed on every call so they follow showCuoti.
        tvCuoti.setTextColor(getResources().getColor(showCuoti ? R.color.blue_bg : R.color.gray));
        tvYuqi.setTextColor(getResources().getColor(showCuoti ? R.color.gray : R.color.blue_bg));
        if (showCuoti) {
            // The list is copied so the placeholder row added below never enters cuotiList, and
            // the next isEmpty check still sees the real data.
            List<CuoTiRespModel> list = new ArrayList<>(cuotiList);
            if (list.isEmpty()) {
                CuoTiRespModel empty = new CuoTiRespModel();
                // With no wrong questions, one row carrying the EMPTY_CUOTI mark is shown instead.
                empty.setDifficultyLevel(EMPTY_CUOTI);
                list.add(empty);
            }
            // A new adapter is set on each call rather than the old one being updated, so
            // switching tabs swaps the row type along with the data.
            lvAnalysis.setAdapter(new CuotiAdapter(getContext(), list, mounth, classId));
        } else {
            List<YuQiListRespModel> list = new ArrayList<>(yuqiList);
            if (list.isEmpty()) {
                YuQiListRespModel empty = new YuQiListRespModel();
                empty.setStudentName(EMPTY_YUQI);
                list.add(empty);
            }
            lvAnalysis.setAdapter(new YuqiAdapter(getContext(), list));
        }
    }
}
