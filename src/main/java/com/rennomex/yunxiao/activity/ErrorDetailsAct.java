/*
 * Reads three extras and requests the wrong-answer analysis once, on create. The reply replaces
 * mDataList, which ErrorAdapter renders, and decides whether the empty-state text shows. The
 * loading dialog is shown before the request and dismissed on both outcomes.
 */
package com.rennomex.yunxiao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.model.ErrorfenXiModel;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 错题详情: for one wrong question of the month's analysis (extras mounth, questId, classId) the
 * wrong answers the class gave, with how many and which students gave each.
 */
public class ErrorDetailsAct extends BaseActivity {

    /**
     * Visible when the reply has no rows and after a failed request.
     */
    private TextView tvEmpty;
    private List<ErrorfenXiModel> mDataList = new ArrayList<>();
    private ErrorAdapter adapter;
    private LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_details);
        setTitle("错题详情");
        hidebtn_right();
        ListView lvErrorDetails = (ListView) findViewById(R.id.lv_error_details);
        tvEmpty = (TextView) findViewById(R.id.tv_error_details_empty);
        adapter = new ErrorAdapter(mDataList);
        lvErrorDetails.setAdapter(adapter);
        dialog = new LoadingDialog(this, getString(R.string.loading));
        netData(getIntent().getStringExtra("mounth"), getIntent().getStringExtra("questId"),
                getIntent().getStringExtra("classId"));
    }

    private void netData(String mounth, String questId, String classId) {
        dialog.show();
        YxService4Hrb.createYxService4Yw().getErrorFenXi(mounth, questId, classId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    dialog.dismiss();
                    mDataList.clear();
                    // A null reply is treated like an empty one.
                    if (list != null) {
                        mDataList.addAll(list);
                    }
                    // The empty text shows only when no row is left, for example for an empty
                    // reply.
                    tvEmpty.setVisibility(mDataList.size() > 0 ? View.GONE : View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }, throwable -> {
                    dialog.dismiss();
                    tvEmpty.setVisibility(View.VISIBLE);
                    ApiException4Hrb.exceptionHandler(this, throwable);
                });
    }

    /**
     * One wrong answer a row: the answer, the number of students and their names.
     */
    private class ErrorAdapter extends MyAdapter<ErrorfenXiModel> {

        ErrorAdapter(List<ErrorfenXiModel> list) {
            super(ErrorDetailsAct.this, list);
        }

        @Override
        public int getContentView() {
            return R.layout.item_error_details;
        }

        @Override
        public void onInitView(View view, int position) {
            TextView tvAnswer = get(view, R.id.tv_error_details_answer);
            TextView tvCount = get(view, R.id.tv_error_details_count);
            TextView tvNames = get(view, R.id.tv_error_details_names);
            ErrorfenXiModel model = getItem(position);
            // A missing answer falls back to the placeholder from nullStrToEmptyStringZanWu.
            tvAnswer.setText("错误答案：" + StringUtils.nullStrToEmptyStringZanWu(model.getAnswer()));
            // The count is printed as-is before "人", so 3 shows "3人".
            tvCount.setText(model.getCount() + "人");
            StringBuilder names = new StringBuilder();
            if (model.getStudentNames() != null) {
                for (String name : model.getStudentNames()) {
                    // The separator goes only between names, so ["A","B","C"] becomes "A、B、C". A
                    // null name list leaves the row blank.
                    if (names.length() > 0) {
                        names.append("、");
                    }
                    names.append(name);
                }
            }
            tvNames.setText(names.toString());
        }
    }
}
