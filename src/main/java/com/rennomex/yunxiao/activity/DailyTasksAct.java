/*
 * Shows the daily task list, where each row is a task group whose name heads a nested list of
 * items with their score pairs. setUpData reads the stored school and role, and sets a flag when
 * the user is a teacher or a parent at a school whose type lacks 幼儿园. It then requests a refresh.
 * onRefresh and initData fetch the groups on an IO thread and fill the shared mDataList on the
 * main thread, dropping some groups by noId. Tapping a row routes on its noId to another screen.
 * Screens started with request code 1001 reload the list when they return.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.MyApplication;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseListActivity;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.db.beannew.AppModuleModel;
import com.rennomex.yunxiao.db.beannew.UserNewRespModel;
import com.rennomex.yunxiao.db.daonew.AppModuleDao;
import com.rennomex.yunxiao.db.daonew.UserNewDao;
import com.rennomex.yunxiao.model.DailyTasksModel;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.SpfUpdateUtils;
import com.rennomex.yunxiao.utils.SpfUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.GrapeListview;
import com.rennomex.yunxiao.widget.pull.DividerItemDecoration;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DailyTasksAct extends BaseListActivity<DailyTasksModel.ListBean> {

    private YxApi4Hrb yxApi4Hrb;
    /**
     * Set in setUpData for a teacher whose matching school type lacks 幼儿园; initData then drops the
     * group with noId 4.
     */
    private boolean isTYou = false;
    /**
     * Parent counterpart of isTYou; when set, initData drops the group with noId 5. At most one of
     * the two flags can be set, because both require the record's role to equal the single stored
     * role id.
     */
    private boolean isPYou = false;
    private List<UserNewRespModel> userNewModels;
    private UserNewDao userNewDao;
    private Intent intent;
    private AppModuleDao appModuleDao;
    /**
     * Holds the last module record looked up in onItemClick, so its unread count can be zeroed and
     * saved.
     */
    private AppModuleModel appModuleModel;
    /**
     * Cached in setUpData and used with schoolId as the keys for the unread-count lookups in
     * onItemClick.
     */
    private String roleId;
    private String schoolId;
    @Bind(R.id.recycler)
    PullRecyclerView recycler;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_daily_tasks);
        // Binding must follow setContentView so the recycler view already exists in the hierarchy
        // being searched.
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        setTitle("每日任务");
        yxApi4Hrb = YxService4Hrb.createYxService4Yx();
        roleId = Spf4RefreshUtils.getRoleId(this);
        schoolId = Spf4RefreshUtils.getSchoolId(this);
        appModuleDao = new AppModuleDao();
        userNewDao = new UserNewDao(this);
        // Loads every saved user record; only a record whose school and role both equal the stored
        // ones can change the flags below.
        userNewModels = userNewDao.queryAll();
        for (UserNewRespModel model : userNewModels) {
            if (Spf4RefreshUtils.getSchoolId(this).equals(model.getSchoolId())
                    && Spf4RefreshUtils.getRoleId(this).equals(model.getRoleId())) {
                // Roles other than these two leave both flags false, so initData removes no group
                // on role grounds.
                switch (model.getRoleId()) {
                    case "ROLE_PARENTS":
                        if (!model.getSchoolType().contains("幼儿园")) {
                            isPYou = true;
                        }
                        break;
                    case "ROLE_TEACHER":
                        if (!model.getSchoolType().contains("幼儿园")) {
                            isTYou = true;
                        }
                        break;
                }
            }
        }
        // Requests a list refresh; the data itself is loaded in onRefresh through initData.
        recycler.setRefreshing();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 1001 is the request code used when opening class moments, class notices, small tasks
            // and sign-in, so returning from any of them reloads the list.
            case 1001:
                recycler.setRefreshing();
                break;
            default:
                break;
        }
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(this, R.drawable.list_divider_transparent);
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.daily_tasks_list, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onRefresh(int action) {
        // mDataList may still be null on the first refresh, so it is created before use.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        // Action 1 empties the list before reloading. Other actions keep it until a non-empty
        // response arrives, because initData clears it again at that point.
        if (action == 1) {
            mDataList.clear();
        }
        initData();
    }

    private void initData() {
        if (Network.isNetwork(this)) {
            // The request runs on an IO thread and its result is handled on the main thread, where
            // mDataList and the adapter are touched.
            yxApi4Hrb.getDailyTasksList().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        if (s != null) {
                            // A null or empty response leaves mDataList as it was, but the adapter
                            // is still notified and the refresh is still completed below.
                            if (s.getList() != null && s.getList().size() > 0) {
                                List<DailyTasksModel.ListBean> list = s.getList();
                                if (mDataList != null) {
                                    mDataList.clear();
                                }
                                // Both branches copy the groups in order and drop the
                                // role-specific ones; when isYunXiao is false, noId 7 is dropped
                                // as well. Example: a teacher with isTYou and groups 1 to 7 ends
                                // up with 1,2,3,5,6,7 in this branch and 1,2,3,5,6 in the other.
                                if (SpfUpdateUtils.isYunXiao(this)) {
                                    for (int i = 0; i < list.size(); i++) {
                                        // Each group is appended first and then removed again if
                                        // its noId is filtered, so the net effect is a filter over
                                        // the response.
                                        mDataList.add(list.get(i));
                                        if (isTYou) {
                                            if (list.get(i).getNoId().equals("4")) {
                                                mDataList.remove(list.get(i));
                                            }
                                        }
                                        if (isPYou) {
                                            if (list.get(i).getNoId().equals("5")) {
                                                mDataList.remove(list.get(i));
                                            }
                                        }
                                    }
                                } else {
                                    for (int i = 0; i < list.size(); i++) {
                                        mDataList.add(list.get(i));
                                        if (isTYou) {
                                            if (list.get(i).getNoId().equals("4")) {
                                                mDataList.remove(list.get(i));
                                            }
                                        }
                                        if (isPYou) {
                                            if (list.get(i).getNoId().equals("5")) {
                                                mDataList.remove(list.get(i));
                                            }
                                        }
                                        if (list.get(i).getNoId().equals("7")) {
                                            mDataList.remove(list.get(i));
                                        }
                                    }
                                }
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        recycler.onRefreshCompleted();
                    }, throwable -> {
                        // Errors also complete the refresh before ApiException4Hrb handles the
                        // throwable, so the pull state is reset on failure too.
                        recycler.onRefreshCompleted();
                        ApiException4Hrb.exceptionHandler(this, throwable);
                    });
        } else {
            // Without a network no request is made; the refresh is completed at once and a failure
            // toast is shown.
            recycler.onRefreshCompleted();
            ToastUtils.show(this, getString(R.string.network_fail));
        }
    }

    /**
     * Row holder for one task group, with its name and a GrapeListview listing that group's items.
     */
    private class HeaderViewHolder extends BaseViewHolder {

        private GrapeListview itemListView;
        private TextView tasksName;

        public HeaderViewHolder(View view) {
            super(view);
            itemListView = (GrapeListview) view.findViewById(R.id.lv_tasks_item);
            tasksName = (TextView) view.findViewById(R.id.tv_tasks_name);
        }

        @Override
        public void onItemClick(View v, int position) {
            // Each noId maps to a fixed action: 1 closes this screen, 2 to 6 open a feature
            // screen, and 7 switches to MainActivity. Any other id does nothing.
            if (mDataList != null && mDataList.size() > 0) {
                if (mDataList.get(position).getNoId().equals("1")) {
                    finish();
                } else if (mDataList.get(position).getNoId().equals("2")) {

                    MobclickAgent.onEvent(DailyTasksAct.this, "new_home_class_moments");

                    // Zeroes the stored unread count of this module for the current role and
                    // school. Any exception here is swallowed, so the screen still opens.
                    try {
                        appModuleModel = appModuleDao.queryByModuleIdAndRoleIdAndSchoolId("classMoments", roleId, schoolId);
                        appModuleModel.setUnRead(0);
                        appModuleDao.update(appModuleModel);
                    } catch (Exception e) {
                    }

                    intent = new Intent(DailyTasksAct.this, ClassMomentsAct.class);
                    intent.putExtra("titlename", getString(R.string.classmoments));
                    // Request code 1001 makes onActivityResult reload the list on return.
                    startActivityForResult(intent, 1001);
                    overridePendingTransition(R.anim.into_left, R.anim.out_left);
                } else if (mDataList.get(position).getNoId().equals("3")) {
                    MobclickAgent.onEvent(DailyTasksAct.this, "new_home_class_notification");

                    try {
                        appModuleModel = appModuleDao.queryByModuleIdAndRoleIdAndSchoolId("classNotice", roleId, schoolId);
                        appModuleModel.setUnRead(0);
                        appModuleDao.update(appModuleModel);
                    } catch (Exception e) {
                    }

                    // Parents and teachers are sent to different notice list screens.
                    if (SpfUtils.isParents(DailyTasksAct.this)) {
                        intent = new Intent(DailyTasksAct.this, ClassNoticeList4ParentAct.class);
                    } else {
                        intent = new Intent(DailyTasksAct.this, ClassNoticeList4TeacherNewAct.class);
                    }
                    startActivityForResult(intent, 1001);
                    overridePendingTransition(R.anim.into_left, R.anim.out_left);
                } else if (mDataList.get(position).getNoId().equals("4")) {

                    MobclickAgent.onEvent(DailyTasksAct.this, "new_homeWork");

                    // Started without a request code, so returning from homework does not reload
                    // the list.
                    intent = new Intent(DailyTasksAct.this, HomeWorkActTeacherNew.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.into_left, R.anim.out_left);
                } else if (mDataList.get(position).getNoId().equals("5")) {
                    MobclickAgent.onEvent(DailyTasksAct.this, "new_smallTask");

                    try {
                        appModuleModel = appModuleDao.queryByModuleIdAndRoleIdAndSchoolId("smallTasks", roleId, schoolId);
                        appModuleModel.setUnRead(0);
                        appModuleDao.update(appModuleModel);
                    } catch (Exception e) {
                    }
                    intent = new Intent(DailyTasksAct.this, HomeWorkActParentNew.class);
                    startActivityForResult(intent, 1001);
                    overridePendingTransition(R.anim.into_left, R.anim.out_left);
                } else if (mDataList.get(position).getNoId().equals("6")) {
                    intent = new Intent(DailyTasksAct.this, TeacherSignInAct.class);
                    startActivityForResult(intent, 1001);
                    overridePendingTransition(R.anim.into_left, R.anim.out_left);
                } else if (mDataList.get(position).getNoId().equals("7")) {
                    // Calls exitExceptCurrent on the application, opens MainActivity with
                    // tasksJunp true and currentTasksTabIndex 2, then finishes this screen.
                    MyApplication.getInstance().exitExceptCurrent();
                    intent = new Intent(DailyTasksAct.this, MainActivity.class);
                    intent.putExtra("tasksJunp", true);
                    intent.putExtra("currentTasksTabIndex", 2);
                    startActivity(intent);
                    overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    finish();
                }
            }
        }

        @Override
        public void onBindViewHolder(int position) {
            tasksName.setText(mDataList.get(position).getName());
            // A new adapter is built on every bind, so a reused row always shows the items of the
            // group at its current position.
            itemListView.setAdapter(new DailyTasksAdapterItem(DailyTasksAct.this, mDataList.get(position).getDataItems()));
        }
    }

    /**
     * Fills each item row of one group's nested list from the items list passed in.
     */
    public class DailyTasksAdapterItem extends MyAdapter {

        /**
         * The same list handed to super, kept here for positional access in onInitView.
         */
        private List<DailyTasksModel.ListBean.DataItemsBean> mTasksItemlist;

        private Context mContext;

        public DailyTasksAdapterItem(Context context, List<DailyTasksModel.ListBean.DataItemsBean> tasksItemlist) {
            super(context, tasksItemlist);
            this.mContext = context;
            this.mTasksItemlist = tasksItemlist;
        }


        @Override
        public int getContentView() {
            return R.layout.daily_tasks_list_item;
        }

        @Override
        public void onInitView(View view, int position) {
            View viewLine = view.findViewById(R.id.v_tasksview_line);
            TextView tasksItemName = (TextView) view.findViewById(R.id.tv_tasks_item_name);
            TextView tasksItemScore = (TextView) view.findViewById(R.id.tv_tasks_item_score);
            tasksItemName.setText(mTasksItemlist.get(position).getName());
            // Shows the two values joined by a slash; for example, getJifen 3 and getShangxian 10
            // give 3/10.
            tasksItemScore.setText(mTasksItemlist.get(position).getJifen() + "/" + mTasksItemlist.get(position).getShangxian());

            // The divider is hidden only under the last item and set visible otherwise, so a
            // reused view never keeps a stale state.
            if (position == mTasksItemlist.size() - 1) {
                viewLine.setVisibility(View.GONE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
            }
        }
    }
}
