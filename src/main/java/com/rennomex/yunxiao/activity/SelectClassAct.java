/*
 * Shows a school's classes in a paged three-column grid and lets the user choose some of them.
 * Data arrives page by page through onRefresh and netDate into the inherited mDataList. Taps add
 * to or remove from selectedClasses, which the view holder reads to colour each cell. When the
 * change extra is true, the submit button sends the chosen ids to the server and then updates the
 * local class table. Otherwise it returns the ids and names to the caller as comma-joined strings.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennomex.yunxiao.Api.net.apiv3.ApiException;
import com.rennomex.yunxiao.Api.net.apiv3.Result;
import com.rennomex.yunxiao.Api.net.apiv3.YxApi;
import com.rennomex.yunxiao.Api.net.apiv3.YxService;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseListActivity;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.db.bean.Classes;
import com.rennomex.yunxiao.db.dao.ClassesDao;
import com.rennomex.yunxiao.model.ClassName;
import com.rennomex.yunxiao.model.UserUpdMyClassesRepModel;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;
import com.rennomex.yunxiao.widget.pull.layoutmanager.ILayoutManager;
import com.rennomex.yunxiao.widget.pull.layoutmanager.MyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectClassAct extends BaseListActivity<ClassName> {

    private Bundle bundle;
    private LoadingDialog mDialog;
    private YxApi service;
    /**
     * Taken from the change extra; it decides between saving the selection remotely and returning
     * it to the caller.
     */
    private boolean isChangeClass;
    private ClassesDao classesDao;
    /**
     * Zero-based index of the page last requested. netDate rolls it back when a load-more request
     * fails.
     */
    int page = 0;
    String schoolId;
    /**
     * 0 means single choice; any other value lets several classes be toggled on and off.
     */
    int type;

    /**
     * Chosen classes in tap order. Membership checks go through ClassName.equals, so two equal
     * items count as one choice.
     */
    private List<ClassName> selectedClasses = new ArrayList<>();

    @Override
    protected void setUpView() {
        setTitle("选择班级");
        service = YxService.createYxService();
        recycler = (PullRecyclerView) findViewById(R.id.recycler);
        setbtn_rightTxtRes("提交");
        bundle = getIntent().getExtras();
        type = bundle.getInt("type");
        schoolId = bundle.getString("schoolId");
        isChangeClass = bundle.getBoolean("change");
        classesDao = new ClassesDao(this);
        mDialog = new LoadingDialog(this, getResources().getString(R.string.uploading_data));
        mDialog.setCanceledOnTouchOutside(true);
    }

    @Override
    protected ILayoutManager getLayoutManager() {
        return new MyGridLayoutManager(this, 3);
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_gridadapter, parent, false);
        return new SelectClassViewHolder(v);
    }

    public class SelectClassViewHolder extends BaseViewHolder {
        private TextView textView;

        public SelectClassViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.send_grid_text);
        }

        @Override
        public void onItemClick(View v, int position) {
            ClassName className = mDataList.get(position);
            // In single-choice mode the list is emptied first, so tapping the chosen class again
            // keeps it chosen instead of removing it.
            if (type == 0) {
                selectedClasses.clear();
                selectedClasses.add(className);
            } else {
                if (selectedClasses.contains(className)) selectedClasses.remove(className);
                else selectedClasses.add(className);
            }
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(int position) {
            textView.setText(StringUtils.getClassGradeName(mDataList.get(position).getClassGradeName(), mDataList.get(position).getClassNick()));
            if (selectedClasses.contains(mDataList.get(position))) {
                textView.setTextColor(getResources().getColor(R.color.blue_bg));
            } else {
                textView.setTextColor(getResources().getColor(R.color.act_black));
            }
        }
    }


    /**
     * Loads one page and appends it to mDataList. The load-more check runs on the raw Result
     * before flatResult unwraps it into the list.
     */
    private void netDate(int page, int size) {
        service.postClassName(schoolId, page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::isRecyclerLoadMore)
                .flatMap(YxService::flatResult)
                .subscribe(className -> {
                    mDataList.addAll(className);
                    mAdapter.notifyDataSetChanged();
                    recycler.onRefreshCompleted();
                }, throwable -> {
                    // Undoes the increment made by onRefresh, so the next load-more asks for the
                    // same page again: if page 2 fails, page returns to 1 and the next load-more
                    // requests 2. The this.page == page check skips the rollback when a refresh
                    // has reset the counter in the meantime.
                    if (page > 0 && this.page == page) this.page--;
                    recycler.onRefreshCompleted();
                    ApiException.exceptionHandler(this, throwable);
                });
    }

    @Override
    protected void rightOnClick() {
        if (selectedClasses.size() > 0) {
            StringBuffer classIdBuffer = new StringBuffer();
            StringBuffer classNickBuffer = new StringBuffer();
            List<String> classIdList = new ArrayList<>();
            for (int i = 0; i < selectedClasses.size(); i++) {
                if (isChangeClass) {
                    classIdList.add(selectedClasses.get(i).getId());
                } else {
                    // Each id and name is followed by a comma; with ids 12 and 15 the buffer holds
                    // "12,15,".
                    classIdBuffer.append(selectedClasses.get(i).getId() + ",");
                    classNickBuffer
                            .append(StringUtils.getClassGradeName(selectedClasses.get(i).getClassGradeName(),
                                    selectedClasses.get(i).getClassNick()) + ",");
                }
            }
            if (isChangeClass) {
                mDialog.show();
                UserUpdMyClassesRepModel updMyClassesRepModel = new UserUpdMyClassesRepModel(classIdList);
                service.changeRelataionClass(updMyClassesRepModel)
                        .subscribeOn(Schedulers.io())
                        .flatMap(YxService::msgOrError)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(s -> {
                                    ToastUtils.show(this, s);
                                    // Local updates run on a new thread. Every class currently
                                    // marked as owned is set to 0 before the chosen ids are set to
                                    // 1; running these in the reverse order would clear the new
                                    // marks.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            List<Classes> classesList = classesDao.queryToList4Owner();
                                            for (Classes classes : classesList) {
                                                // Doubling single quotes keeps the id inside the SQL
                                                // string literal, so 3'1 becomes classId ='3''1'.
                                                classesDao.update_classes("isOwnerClass", "0", "classId ='" + String.valueOf(classes.getClassId()).replace("'", "''") + "'");
                                            }
                                            for (String classId : classIdList) {
                                                classesDao.update_classes("isOwnerClass", "1", "classId ='" + String.valueOf(classId).replace("'", "''") + "'");
                                            }
                                            mDialog.dismiss();
                                            finish();
                                        }
                                    }).start();
                                }, throwable -> {
                                    mDialog.dismiss();
                                    ApiException.exceptionHandler(this, throwable);
                                }
                        );
            } else {
                // Drops the trailing comma, turning "12,15," into "12,15". The buffer is never
                // empty here because at least one class is selected.
                String classId = classIdBuffer.substring(0, classIdBuffer.length() - 1);
                String classNick = classNickBuffer.substring(0, classNickBuffer.length() - 1);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("classId", classId);
                bundle.putString("classNick", classNick);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else {
            ToastUtils.show(this, "请选择班级");
        }
    }


    public void isRecyclerLoadMore(Result<List<ClassName>> listResult) {
        if (recycler != null) {
            // Load-more stays on while page is below maxPage and turns off once page reaches it.
            // With maxPage 3, page 2 keeps it on and page 3 turns it off.
            if (page > listResult.getMaxPage() - 1) recycler.setLoadMoreRefreshEnable(false);
            else recycler.setLoadMoreRefreshEnable(true);
        }
    }

    @Override
    public void onRefresh(int action) {
        if (mDataList == null) mDataList = new ArrayList<>();
        // Action 1 restarts from page 0 with an empty list, and action 2 moves to the next page.
        // Any other value refetches the current page without clearing. Every request asks for 70
        // items.
        if (action == 1) {
            page = 0;
            mDataList.clear();
        }
        if (action == 2) page++;
        netDate(page, 70);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first one.
        recycler.setRefreshing();
    }
}
