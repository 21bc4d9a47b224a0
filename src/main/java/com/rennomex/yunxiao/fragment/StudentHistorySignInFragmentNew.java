/*
 * Shows one month of a student's attendance in a list and lets the user step between months.
 * onViewCreated wires the views and asks for the current month; the prev and next taps shift the
 * shared Calendar field month and ask again. netHistory sends the student id and the month as
 * "yyyy-MM" on an IO thread and refills historyList on the main thread, which HistoryAdapter turns
 * into rows. setData must come before onViewCreated, or the first request carries a null
 * studentId.
 */
package com.rennomex.yunxiao.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseFragment;
import com.rennomex.yunxiao.db.beannew.StudentHistoryRespModel;
import com.rennomex.yunxiao.db.beannew.SutdentAttRepModel;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.NetworkUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 学生历史考勤: one month of the child's attendance (this month first, the arrows step a month back
 * or on), a row a day with arrival, morning check, class arrival and leaving.
 */
public class StudentHistorySignInFragmentNew extends BaseFragment implements View.OnClickListener {

    /**
     * Set in onAttach from getActivity(); it is cast to Activity when an error is handled.
     */
    private Context mContext;
    private String studentId;
    private YxApi4Hrb yxApi;
    private TextView tvMonth;
    private TextView tvEmpty;
    private HistoryAdapter adapter;
    /**
     * The month on show. It starts at the current time and is moved in place by onClick, so the
     * label and each request read from this one object.
     */
    private Calendar month = Calendar.getInstance();
    /**
     * Formats month both for the label and for the request date, so the two always agree.
     */
    private SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
    /**
     * Handed to the adapter once and afterwards refilled in place, never replaced, so
     * notifyDataSetChanged sees the new rows.
     */
    private List<StudentHistoryRespModel> historyList = new ArrayList<>();

    /**
     * Call before the view is created: the first request goes out in onViewCreated.
     */
    public void setData(String studentId) {
        this.studentId = studentId;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }

    @Override
    protected View initializeView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_student_history_sign_in, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The service is created here, before netHistory first runs at the end of this method.
        yxApi = YxService4Hrb.createYxService4Yw();
        tvMonth = (TextView) view.findViewById(R.id.tv_student_history_month);
        tvEmpty = (TextView) view.findViewById(R.id.tv_student_history_empty);
        view.findViewById(R.id.tv_student_history_prev).setOnClickListener(this);
        view.findViewById(R.id.tv_student_history_next).setOnClickListener(this);
        adapter = new HistoryAdapter(mContext, historyList);
        ((ListView) view.findViewById(R.id.lv_student_history)).setAdapter(adapter);
        netHistory();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_student_history_prev:
                // Calendar.add rolls the year as well, so stepping back from January lands on
                // December of the year before.
                month.add(Calendar.MONTH, -1);
                netHistory();
                break;
            case R.id.tv_student_history_next:
                // No records lie after this month.
                if (monthFormat.format(month.getTime()).equals(monthFormat.format(Calendar.getInstance().getTime()))) {
                    ToastUtils.show(mContext, "已是本月");
                } else {
                    month.add(Calendar.MONTH, 1);
                    netHistory();
                }
                break;
        }
    }

    /**
     * Asks for the chosen month ("yyyy-MM") of the child's attendance.
     */
    private void netHistory() {
        // The label changes before the network check, so it shows the new month even when there is
        // no network. In that case the list keeps the rows of the previous month.
        tvMonth.setText(monthFormat.format(month.getTime()));
        if (!NetworkUtils.isNetwork(mContext)) {
            ToastUtils.show(mContext, R.string.network_fail);
            return;
        }
        // The request carries the month only as text, such as "yyyy-MM", taken from the same
        // formatter.
        SutdentAttRepModel model = new SutdentAttRepModel();
        model.setStudentId(studentId);
        model.setDate(monthFormat.format(month.getTime()));
        yxApi.postStudentHistoryAtt(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(studentHistoryRespModels -> {
                    // The old rows are cleared before the new ones are added, so a null reply
                    // leaves the list empty instead of stale.
                    historyList.clear();
                    if (studentHistoryRespModels != null) {
                        historyList.addAll(studentHistoryRespModels);
                    }
                    adapter.notifyDataSetChanged();
                    // The empty hint follows the list after every successful reply, including a
                    // null one.
                    tvEmpty.setVisibility(historyList.isEmpty() ? View.VISIBLE : View.GONE);
                }, throwable -> ApiException4Hrb.exceptionHandler((Activity) mContext, throwable));
    }

    // 历史考勤 数据适配器
    private class HistoryAdapter extends MyAdapter<StudentHistoryRespModel> {

        /**
         * Receives the fragment's historyList itself, so refills show up after
         * notifyDataSetChanged.
         */
        HistoryAdapter(Context context, List<StudentHistoryRespModel> list) {
            super(context, list);
        }

        @Override
        public int getContentView() {
            return R.layout.item_student_history_sign_in;
        }

        @Override
        public void onInitView(View view, int position) {
            // Fills the date, arrival, morning check, class arrival and leaving texts of one day.
            // Each value goes through StringUtils.nullStrToEmptyString before it is set.
            StudentHistoryRespModel model = getItem(position);
            ((TextView) get(view, R.id.tv_student_history_date)).setText(StringUtils.nullStrToEmptyString(model.getDate()));
            ((TextView) get(view, R.id.tv_student_history_sign_in)).setText(StringUtils.nullStrToEmptyString(model.getSignInDate()));
            ((TextView) get(view, R.id.tv_student_history_inspection)).setText(StringUtils.nullStrToEmptyString(model.getInspection()));
            ((TextView) get(view, R.id.tv_student_history_sign_class)).setText(StringUtils.nullStrToEmptyString(model.getSignClassDate()));
            ((TextView) get(view, R.id.tv_student_history_sign_out)).setText(StringUtils.nullStrToEmptyString(model.getSignOutDate()));
        }
    }
}
