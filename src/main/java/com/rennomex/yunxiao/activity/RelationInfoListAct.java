/*
 * Lists the current user's school relations and lets the user add one, cancel one, or start a
 * class change. Each resume asks the recycler to refresh; onRefresh empties mDataList on action 1
 * and then calls Net4RelationInfo, which appends the fetched rows and notifies the adapter. Row
 * holders read mDataList by position to pick the role icon and which controls show. Cancelling
 * calls a delete endpoint chosen by the row's typeOfUser. Changing class depends on the row's
 * remaining change count.
 */
package com.rennomex.yunxiao.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennomex.yunxiao.Api.net.apiv3.ApiException;
import com.rennomex.yunxiao.Api.net.apiv3.Result;
import com.rennomex.yunxiao.Api.net.apiv3.YxApi;
import com.rennomex.yunxiao.Api.net.apiv3.YxService;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseListActivity;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.model.RelationInfoRespModel;
import com.rennomex.yunxiao.utils.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A list screen whose rows are RelationInfoRespModel items held in the inherited mDataList.
 */
public class RelationInfoListAct extends BaseListActivity<RelationInfoRespModel> {
    /**
     * Assigned in setUpData and shared by the list fetch and the row delete calls, so both depend
     * on setUpData having run.
     */
    private YxApi yxApi;

    @Override
    protected void setUpData() {
        // The base setup runs first, and the recycler it exposes is configured just below.
        super.setUpData();
        setTitle(R.string.my_sfgl);
        setbtn_rightTxtRes("添加");
        yxApi = YxService.createYxService();
        // Paging and pull-to-refresh are both switched off here; onResume is the refresh trigger
        // this class sets up.
        recycler.setLoadMoreRefreshEnable(false);
        recycler.setPullToRefreshEnable(false);
    }

    @Override
    protected void backOnClick() {
        super.backOnClick();
        // Adds a slide-out-to-the-right animation to the back navigation.
        overridePendingTransition(R.anim.into_right, R.anim.out_right);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check keeps onResume from failing if the recycler has not been assigned.
        if (recycler != null) {
            recycler.setRefreshing();
        }
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_relation_info_list, parent, false);
        return new RelationInfoListViewHolder(view);
    }

    @Override
    public void onRefresh(int action) {
        // Creates the list on first use, so addAll in Net4RelationInfo always has a target.
        if (mDataList == null) {
            mDataList = new ArrayList<RelationInfoRespModel>();
        }
        // Action 1 replaces the rows, and any other action appends to them. For example, with 3
        // rows and a response of 3, action 1 leaves 3 rows, while another action would leave 6.
        if (action == 1) {
            mDataList.clear();
        }
        Net4RelationInfo();
    }

    @Override
    protected void rightOnClick() {
        super.rightOnClick();
        // Opens the add screen. On return, onResume requests another refresh.
        Intent intent = new Intent(this, RelationSchoolAct.class);
        startActivity(intent);
    }

    private class RelationInfoListViewHolder extends
            BaseViewHolder {
        /**
         * Views of one row, looked up once in the constructor and reused on every bind.
         */
        TextView schoolNameRelationInfoListItem;
        ImageView roleRelationInfoListItem;
        TextView nameRelationInfoListItem;
        TextView classNameRelationInfoListItem;
        TextView remarkRelationInfoListItem;
        Button changeRelationInfoListItem;
        TextView cancelRelationInfoListItem;
        TextView checkingRelationInfoListItem;

        public RelationInfoListViewHolder(View itemView) {
            super(itemView);
            schoolNameRelationInfoListItem = (TextView) itemView.findViewById(R.id.schoolName_relation_info_list_item);
            roleRelationInfoListItem = (ImageView) itemView.findViewById(R.id.role_relation_info_list_item);
            nameRelationInfoListItem = (TextView) itemView.findViewById(R.id.name_relation_info_list_item);
            classNameRelationInfoListItem = (TextView) itemView.findViewById(R.id.className_relation_info_list_item);
            remarkRelationInfoListItem = (TextView) itemView.findViewById(R.id.remark_relation_info_list_item);
            checkingRelationInfoListItem = (TextView) itemView.findViewById(R.id.checking_relation_info_list_item);
            changeRelationInfoListItem = (Button) itemView.findViewById(R.id.change_relation_info_list_item);
            cancelRelationInfoListItem = (TextView) itemView.findViewById(R.id.cancel_relation_info_list_item);
        }

        @Override
        public void onBindViewHolder(final int position) {
            // Every field is read from mDataList at the bound position, so the list must still
            // hold that index.
            schoolNameRelationInfoListItem.setText(mDataList.get(position).getSchoolNick());
            nameRelationInfoListItem.setText(mDataList.get(position).getUserNick());
            classNameRelationInfoListItem.setText(mDataList.get(position).getClassNick());
            // typeOfUser 0 gets the guardian icon, and any other value gets the teacher icon.
            if (mDataList.get(position).getTypeOfUser() == 0) {
                roleRelationInfoListItem.setImageResource(R.drawable.role_guardian);
            } else {
                roleRelationInfoListItem.setImageResource(R.drawable.role_teacher);
            }
            remarkRelationInfoListItem.setText(mDataList.get(position).getRemark());
            // Status 1 hides the checking label and shows cancel, and it shows the change button
            // only for typeOfUser 1. Any other status shows only the checking label.
            if (mDataList.get(position).getStatus() == 1) {
                if (mDataList.get(position).getTypeOfUser() == 1) {
                    changeRelationInfoListItem.setVisibility(View.VISIBLE);
                } else {
                    changeRelationInfoListItem.setVisibility(View.GONE);
                }
                checkingRelationInfoListItem.setVisibility(View.GONE);
                cancelRelationInfoListItem.setVisibility(View.VISIBLE);
            } else {
                checkingRelationInfoListItem.setVisibility(View.VISIBLE);
                changeRelationInfoListItem.setVisibility(View.GONE);
                cancelRelationInfoListItem.setVisibility(View.GONE);
            }
            // Listeners are set again on each bind, so a recycled row acts on its new position
            // instead of the one it had before.
            changeRelationInfoListItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The change count and schoolId are read when the button is clicked, not when
                    // the row was bound.
                    int times = mDataList.get(position).getAvailableTimesForChangeClasses();
                    showDialog(times, mDataList.get(position).getSchoolId());
                }
            });
            // Cancelling needs a confirmation first; only the positive button goes on to
            // delectGuanlian.
            cancelRelationInfoListItem.setOnClickListener((view) -> {
                new CustomDialog.Builder(RelationInfoListAct.this).setTitle("提示").setMessage("确定与学校取消关联?").
                        setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        delectGuanlian(position);
                    }
                }).show();
            });
        }

        @Override
        public void onItemClick(View v, int position) {
        }

        /**
         * Teachers (typeOfUser 1) are unlinked by schoolId, and all other rows are unlinked by
         * studentId.
         */
        private void delectGuanlian(int position) {
            Observable<Result<String>> observable;
            if (mDataList.get(position).getTypeOfUser() == 1) {
                //老师对于老时
                observable = yxApi.delRelateTeacher(mDataList.get(position).getSchoolId());
            } else {
                //家长对于孩子
                observable = yxApi.delRelateGuardian(mDataList.get(position).getStudentId());
            }
            // A failure result only shows its msg through flatResult, and a thrown error reaches
            // exceptionHandler. A success need not carry an obj, so its msg is passed on.
            observable.subscribeOn(Schedulers.io())
                    .flatMap(YxService::flatMsg)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((String s) -> {
                        // A successful unlink does not touch mDataList. The dialog only tells the
                        // user to refresh, and confirming it opens PrepareDataAct.
                        new CustomDialog.Builder(RelationInfoListAct.this).setTitle("提示")
                                .setMessage("取消关联成功！需要重新刷新数据！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent wifiSettingsIntent = new Intent(RelationInfoListAct.this, PrepareDataAct.class);
                                startActivity(wifiSettingsIntent);
                            }
                        }).show();
                    }, (Throwable throwable) -> {
                        // Errors from the request and from flatMsg are both handed to the shared
                        // handler with this activity as context.
                        ApiException.exceptionHandler(RelationInfoListAct.this, throwable);
                    });
        }

        private void showDialog(int times, String schoolId) {
            // A count of zero or below only shows a message that no changes are left. For example,
            // times = 0 never reaches SelectClassAct.
            if (times <= 0) {
                new CustomDialog.Builder(RelationInfoListAct.this).setTitle("提示").setMessage("本学期修改机会已用完，如有需要，请联系学校管理员").
                        setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            } else {
                // The count is put into the string resource. For example, times = 2 puts 2 into
                // the message template.
                String msg = String.format(getString(R.string.dialog_change_class), times);
                new CustomDialog.Builder(RelationInfoListAct.this).setTitle("提示").setMessage(msg).
                        setPositiveButton("去修改", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.setClass(RelationInfoListAct.this, SelectClassAct.class);
                                Bundle bundle = new Bundle();
                                // SelectClassAct receives type 1, change = true and the row's
                                // schoolId, which marks the visit as a class change for that
                                // school.
                                bundle.putInt("type", 1);
                                bundle.putBoolean("change", true);
                                bundle.putString("schoolId", schoolId);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                // The dialog is dismissed after the next activity has been
                                // started.
                                dialog.dismiss();
                            }
                        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            }
        }

    }

    /**
     * Fetches every relation row for the current user on an IO thread, then handles the result on
     * the main thread.
     */
    private void Net4RelationInfo() {
        yxApi.getRelationInfoList()
                .subscribeOn(Schedulers.io())
                .flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((List<RelationInfoRespModel> relationInfos) -> {
                    // A null or empty response adds nothing, but the adapter is still updated.
                    if (relationInfos != null && relationInfos.size() != 0) {
                        mDataList.addAll(relationInfos);
                    }
                    mAdapter.notifyDataSetChanged();
                    // The refresh indicator is ended on both the success path and the error path,
                    // so a failed fetch does not leave it spinning.
                    recycler.onRefreshCompleted();
                }, (Throwable throwable) -> {
                    recycler.onRefreshCompleted();
                    // In the error path the adapter is not notified, so rows cleared by action 1
                    // stay cleared until the next successful fetch.
                    ApiException.exceptionHandler(this, throwable);
                });
    }
}
