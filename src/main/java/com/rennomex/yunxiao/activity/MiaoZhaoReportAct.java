/*
 * Lets the user pick one or more report reasons for an item and submit them. onRefresh clears
 * mDataList and calls Net4RepotList, which appends the fetched reasons and redraws the list.
 * Tapping a row flips that position in mSelectedPositions, and binding reads the same map to set
 * the CheckBox. The right-hand button calls rightOnClick, which collects the checked rows through
 * getSelectedItem and posts their report ids together with the id passed in the intent.
 */
package com.rennomex.yunxiao.activity;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.rennomex.yunxiao.Api.net.apiv3.ApiException;
import com.rennomex.yunxiao.Api.net.apiv3.YxApi;
import com.rennomex.yunxiao.Api.net.apiv3.YxService;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseListActivity;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.model.MiaoZhaoReportReqModel;
import com.rennomex.yunxiao.model.MiaoZhaoReportRespModel;
import com.rennomex.yunxiao.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述: 秒招举报
 */
public class MiaoZhaoReportAct extends BaseListActivity<MiaoZhaoReportRespModel> {

    /**
     * Maps an adapter position to its checked flag. SparseBooleanArray returns false for a key it
     * lacks, so unchecked rows need no entry. getSelectedItem matches these keys against indices
     * in mDataList.
     */
    private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();
    private YxApi mYxApi;
    /**
     * Read from the "miaozhaoId" intent extra and sent as the commentId of the report request.
     */
    private String mMiaozhaoId;

    @Override
    protected void setUpData() {
        super.setUpData();
        setTitle(R.string.report);
        mYxApi = YxService.createYxService();
        // The list request takes no page argument, so only pull-to-refresh is enabled.
        recycler.setLoadMoreRefreshEnable(false);
        if (recycler != null) {
            recycler.setRefreshing();
        }
        mMiaozhaoId = getIntent().getStringExtra("miaozhaoId");
        setbtn_rightTxtRes(getString(R.string.send));
    }

    @Override
    protected void rightOnClick() {
        ArrayList<MiaoZhaoReportRespModel> selectedItem = getSelectedItem();
        // getSelectedItem never returns null, so an empty selection is what stops the send here.
        if (selectedItem == null || selectedItem.size() == 0) {
            ToastUtils.show(this, "请选择举报类型");
            return;
        }
        MiaoZhaoReportReqModel reqModel = new MiaoZhaoReportReqModel();
        reqModel.setCommentId(mMiaozhaoId);
        // Only the reportId of each checked reason goes to the server, in list order.
        List<String> rports = new ArrayList<>();
        for (MiaoZhaoReportRespModel model : selectedItem) {
            rports.add(model.getReportId());
        }
        reqModel.setReportId(rports);
        Net4PostReport(reqModel);
    }

    private void Net4PostReport(MiaoZhaoReportReqModel reqModel) {
        // The server message is shown whatever the outcome, and the screen closes only when
        // isSuccess is true, so a rejected report leaves the selection in place for another try.
        mYxApi.postMiaoZhaoReport(reqModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    ToastUtils.show(MiaoZhaoReportAct.this, result.getMsg());
                    if (result.isSuccess()) {
                        finish();
                    }
                }, throwable -> {
                    ApiException.exceptionHandler(MiaoZhaoReportAct.this,throwable);
                });
    }

    private void Net4RepotList() {
        mYxApi.getMiaoZhaoReportList()
                .subscribeOn(Schedulers.io())
                .flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(miaoZhaoReportRespModels -> {
                    // A null or empty result leaves the list empty. onRefreshCompleted runs on
                    // both the success and the error path, so the refresh indicator always stops.
                    if (miaoZhaoReportRespModels != null && miaoZhaoReportRespModels.size() != 0) {
                        mDataList.addAll(miaoZhaoReportRespModels);
                        mAdapter.notifyDataSetChanged();
                    }
                    recycler.onRefreshCompleted();
                }, throwable -> {
                    recycler.onRefreshCompleted();
                    ApiException.exceptionHandler(MiaoZhaoReportAct.this,throwable);
                });
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_miaozhao_report, parent, false);
        return new ReportListViewHolder(v);
    }

    @Override
    public void onRefresh(int action) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        // Clearing before the fetch makes a reload replace the rows instead of appending a second
        // copy.
        mDataList.clear();
        Net4RepotList();
    }

    /**
     * Walks every index of mDataList and keeps the rows whose position is flagged. For example,
     * with three rows and positions 0 and 2 checked, it returns rows 0 and 2 in that order.
     */
    public ArrayList<MiaoZhaoReportRespModel> getSelectedItem() {
        ArrayList<MiaoZhaoReportRespModel> selection = new ArrayList<>();
        for (int i = 0; i < mDataList.size(); i++) {
            if (mSelectedPositions.get(i)) {
                selection.add(mDataList.get(i));
            }
        }
        return selection;
    }

    /**
     * Check state lives in the activity's shared map rather than in the recycled view, so each
     * rebind restores the correct CheckBox state.
     */
    private class ReportListViewHolder extends BaseViewHolder {

        private boolean mIsSelectable = false;
        CheckBox chbx;
        TextView name;

        public ReportListViewHolder(View itemView) {
            super(itemView);
            chbx = (CheckBox) itemView.findViewById(R.id.chbkx_report);
            name = (TextView) itemView.findViewById(R.id.name_report);
        }

        public void updateDataSet(ArrayList<MiaoZhaoReportRespModel> list) {
            mDataList = list;
            mSelectedPositions = new SparseBooleanArray();
        }

        private void setItemChecked(int position, boolean isChecked) {
            mSelectedPositions.put(position, isChecked);
        }

        private boolean isItemChecked(int position) {
            return mSelectedPositions.get(position);
        }

        private boolean isSelectable() {
            return mIsSelectable;
        }

        private void setSelectable(boolean selectable) {
            mIsSelectable = selectable;
        }

        @Override
        public void onItemClick(View v, int position) {
            // Toggles the flag. notifyItemChanged then rebinds this row, which is what redraws the
            // CheckBox.
            if (isItemChecked(position)) {
                setItemChecked(position, false);
            } else {
                setItemChecked(position, true);
            }
            mAdapter.notifyItemChanged(position);
        }

        @Override
        public void onBindViewHolder(int position) {
            name.setText(mDataList.get(position).getReportName());
            chbx.setChecked(isItemChecked(position));
        }
    }
}
