/*
 * Reads the teacher's sign-in history one day at a time through YxApi4Hrb. The day Calendar is the
 * only navigation state. The arrows shift it and call netHistory, which relabels the date and
 * fires two independent requests: one fills historyList and the other writes the month's count.
 * The records response also stores its type in dakaType, which HistoryAdapter reads when drawing
 * rows, so the list's layout follows the last response received.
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
import com.rennomex.yunxiao.db.beannew.MyTeacherSignInInformationRespModel;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.NetworkUtils;
import com.rennomex.yunxiao.utils.TimeUtils;
import com.rennomex.yunxiao.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 历史打卡: the teacher's sign-ins of one day (today first, the arrows step a day back or on) and the
 * number of sign-ins in that day's month. Rows read as in MySignInFragment's today list.
 */
public class HistorySignInFragment extends BaseFragment implements View.OnClickListener {

    private Context mContext;
    private YxApi4Hrb yxApi;
    private TextView tvDate;
    private TextView tvCount;
    private TextView tvEmpty;
    private HistoryAdapter adapter;
    /**
     * Starts at the moment the fragment is built; only the arrow handlers move it, one day per
     * tap.
     */
    private Calendar day = Calendar.getInstance();
    /**
     * Type of the last records response; with 0, historyList holds beans carrying only a time in
     * scope, and with other values it holds the attendance beans as returned.
     */
    private int dakaType;
    /**
     * Shared with the adapter, which shows this same list; it is cleared and refilled in place
     * rather than replaced.
     */
    private List<MyTeacherSignInInformationRespModel.AttendanceModelLstBean> historyList = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }

    @Override
    protected View initializeView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_history_sign_in, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        yxApi = YxService4Hrb.createYxService4Yw();
        tvDate = (TextView) view.findViewById(R.id.tv_history_sign_in_date);
        tvCount = (TextView) view.findViewById(R.id.tv_history_sign_in_count);
        tvEmpty = (TextView) view.findViewById(R.id.tv_history_sign_in_empty);
        view.findViewById(R.id.tv_history_sign_in_prev).setOnClickListener(this);
        view.findViewById(R.id.tv_history_sign_in_next).setOnClickListener(this);
        adapter = new HistoryAdapter(mContext, historyList);
        ((ListView) view.findViewById(R.id.lv_history_sign_in)).setAdapter(adapter);
        // Loads today on first display.
        netHistory();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_history_sign_in_prev:
                // Calendar.add rolls over month and year, so stepping back from the first of a
                // month lands on the previous month's last day.
                day.add(Calendar.DAY_OF_MONTH, -1);
                netHistory();
                break;
            case R.id.tv_history_sign_in_next:
                // No records lie after today.
                if (TimeUtils.getTime(day.getTimeInMillis(), TimeUtils.DATE_FORMAT_DATE)
                        .equals(TimeUtils.getCurrentTimeInString(TimeUtils.DATE_FORMAT_DATE))) {
                    // Reached when the shown day and today give the same DATE_FORMAT_DATE text, so
                    // the time of day plays no part.
                    ToastUtils.show(mContext, "已是今天");
                } else {
                    day.add(Calendar.DAY_OF_MONTH, 1);
                    netHistory();
                }
                break;
        }
    }

    /**
     * Asks for the chosen day's records and its month's count; the day goes as yyyyMMdd, e.g.
     * 20180612.
     */
    private void netHistory() {
        // The label is set before the network check, so offline it follows the arrows while the
        // list and count keep the previous day's data.
        tvDate.setText(TimeUtils.getTime(day.getTimeInMillis(), TimeUtils.DATE_FORMAT_DATE));
        if (!NetworkUtils.isNetwork(mContext)) {
            ToastUtils.show(mContext, R.string.network_fail);
            return;
        }
        // The same day, turned into a number, keys both requests below.
        int dayOfDate = Integer.parseInt(TimeUtils.getTime(day.getTimeInMillis(), TimeUtils.DATE_FORMAT_YEAR));
        yxApi.getHistoryTeacherSignIn(dayOfDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(historyTeacherSignInRespModel -> {
                    dakaType = historyTeacherSignInRespModel.getType();
                    historyList.clear();
                    // Type 0 answers carry only a list of times in descDate; each time is wrapped
                    // in a bean whose scope is that time, so the adapter can read it like an
                    // attendance row.
                    if (dakaType == 0) {
                        if (historyTeacherSignInRespModel.getDescDate() != null) {
                            for (String time : historyTeacherSignInRespModel.getDescDate()) {
                                MyTeacherSignInInformationRespModel.AttendanceModelLstBean bean = new MyTeacherSignInInformationRespModel.AttendanceModelLstBean();
                                bean.setScope(time);
                                historyList.add(bean);
                            }
                        }
                    } else if (historyTeacherSignInRespModel.getAttendanceModelLst() != null) {
                        // Other types use the attendance beans as returned; a null list leaves
                        // historyList empty.
                        historyList.addAll(historyTeacherSignInRespModel.getAttendanceModelLst());
                    }
                    adapter.notifyDataSetChanged();
                    // tvEmpty shows whenever neither branch added a row, including when the list
                    // in the answer was null.
                    tvEmpty.setVisibility(historyList.isEmpty() ? View.VISIBLE : View.GONE);
                }, throwable -> ApiException4Hrb.exceptionHandler((Activity) mContext, throwable));
        // Runs independently of the records request; either may finish first, and each failure
        // goes to ApiException4Hrb's handler on its own.
        yxApi.getHistoryNumTeacherSignIn(dayOfDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(historyNumTeacherSignInRespModel -> tvCount.setText(
                        "本月已签到" + historyNumTeacherSignInRespModel.getCount() + "次"),
                        throwable -> ApiException4Hrb.exceptionHandler((Activity) mContext, throwable));
    }

    // 历史打卡记录 数据适配器
    private class HistoryAdapter extends MyAdapter<MyTeacherSignInInformationRespModel.AttendanceModelLstBean> {

        HistoryAdapter(Context context, List<MyTeacherSignInInformationRespModel.AttendanceModelLstBean> list) {
            super(context, list);
        }

        @Override
        public int getContentView() {
            // One row layout serves both types; onInitView hides the views the current type does
            // not use.
            return R.layout.item_teacher_sign_in_history_today;
        }

        /**
         * Type 0 rows count down like the today list (newest first); other types show the period
         * and its status.
         */
        @Override
        public void onInitView(View view, int position) {
            TextView num = get(view, R.id.num_teacher_sign_in_item);
            TextView time = get(view, R.id.time_teacher_sign_in_item);
            TextView tvScope = get(view, R.id.tv_scope);
            TextView tvStatus = get(view, R.id.tv_status);
            // Visibility is set for both types on every bind, so a row drawn under one dakaType
            // shows correctly under the other.
            num.setVisibility(dakaType == 0 ? View.VISIBLE : View.GONE);
            time.setVisibility(dakaType == 0 ? View.VISIBLE : View.GONE);
            tvScope.setVisibility(dakaType == 0 ? View.GONE : View.VISIBLE);
            tvStatus.setVisibility(dakaType == 0 ? View.GONE : View.VISIBLE);
            if (dakaType == 0) {
                // Rows are numbered from the count down: with three records, position 0 reads 第3次
                // and position 2 reads 第1次.
                num.setText("第" + (getCount() - position) + "次打卡时间");
                time.setText(getItem(position).getScope());
            } else {
                tvScope.setText(getItem(position).getScope());
                tvStatus.setText(getItem(position).getStatus());
            }
        }
    }
}
