/*
 * Drives the home tab: a RecyclerView whose header holds the ad banner, module tile grid,
 * teacher-event entrance, today's homework list and scan button, with class-moment posts as the
 * rows below. onActivityCreated loads the saved school and role, initView binds the top bar and
 * API clients, and initDate fills the name header and the account-switch dropdown. Refreshes fan
 * out into RxJava requests that update shared lists (mDataList, homeList, bannerList,
 * appModuleModels) on the main thread, all held in one CompositeSubscription. Picking another
 * account rewrites the role, school and token preferences through putRoleType before anything
 * reloads, then re-registers JPush tags.
 */
package com.rennomex.yunxiao.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.rennomex.yunxiao.Api.net.apiv3.YxApi;
import com.rennomex.yunxiao.Api.net.apiv3.YxService;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.Config;
import com.rennomex.yunxiao.MyApplication;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.activity.AchievementAct;
import com.rennomex.yunxiao.activity.ClassHomeWorkAct;
import com.rennomex.yunxiao.activity.ClassMomentsAct;
import com.rennomex.yunxiao.activity.ClassNoticeList4ParentAct;
import com.rennomex.yunxiao.activity.ClassNoticeList4TeacherNewAct;
import com.rennomex.yunxiao.activity.ContactAct;
import com.rennomex.yunxiao.activity.CourseAct;
import com.rennomex.yunxiao.activity.CourseDetailsNewAct;
import com.rennomex.yunxiao.activity.EducationNoticeListAct;
import com.rennomex.yunxiao.activity.HomeWorkActParentNew;
import com.rennomex.yunxiao.activity.HomeWorkActTeacherNew;
import com.rennomex.yunxiao.activity.HomecountdownDialogAct;
import com.rennomex.yunxiao.activity.ImagePagerActivity;
import com.rennomex.yunxiao.activity.LoginAct2;
import com.rennomex.yunxiao.activity.MainActivity;
import com.rennomex.yunxiao.activity.NewAdmGuanLianAct;
import com.rennomex.yunxiao.activity.NewTeaGuanLianAct;
import com.rennomex.yunxiao.activity.OnLineWorkScanActNew;
import com.rennomex.yunxiao.activity.OnlineWorkActParentNewAct;
import com.rennomex.yunxiao.activity.PrepareDataNewAct;
import com.rennomex.yunxiao.activity.QianDaoDialogAct;
import com.rennomex.yunxiao.activity.QualityevaluationAct;
import com.rennomex.yunxiao.activity.ResultsActivity;
import com.rennomex.yunxiao.activity.SchoolNoticeNewAct;
import com.rennomex.yunxiao.activity.SettingAttendanceAct;
import com.rennomex.yunxiao.activity.StudentAttendanceNew;
import com.rennomex.yunxiao.activity.TeacherAttendanceToClassNew;
import com.rennomex.yunxiao.activity.TeacherSignInAct;
import com.rennomex.yunxiao.activity.WeekCookBookAct;
import com.rennomex.yunxiao.activity.WwwAct;
import com.rennomex.yunxiao.activity.WwwWebNewAct;
import com.rennomex.yunxiao.adapter.ShouYeModelAdapter;
import com.rennomex.yunxiao.adapter.ShouyeChangeAdapter;
import com.rennomex.yunxiao.adapter.TodayZuoYeAdapter;
import com.rennomex.yunxiao.base.BaseListChangeFragment;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.db.DBHelper;
import com.rennomex.yunxiao.db.beannew.AppModuleModel;
import com.rennomex.yunxiao.db.beannew.ChildrenNewRespModel;
import com.rennomex.yunxiao.db.beannew.ClassMomentReqModel;
import com.rennomex.yunxiao.db.beannew.ClassMomentRespV02Model;
import com.rennomex.yunxiao.db.beannew.ClassNewRespModel;
import com.rennomex.yunxiao.db.beannew.UserNewRespModel;
import com.rennomex.yunxiao.db.daonew.AppModuleDao;
import com.rennomex.yunxiao.db.daonew.ChildrenNewDao;
import com.rennomex.yunxiao.db.daonew.ClassNewDao;
import com.rennomex.yunxiao.db.daonew.UserNewDao;
import com.rennomex.yunxiao.model.AppADRespModel;
import com.rennomex.yunxiao.model.RefreshReqModel;
import com.rennomex.yunxiao.model.SaoMaReqModel;
import com.rennomex.yunxiao.model.ToDayReqmodel;
import com.rennomex.yunxiao.model.TodayHomeWorkRespModel;
import com.rennomex.yunxiao.utils.CustomDialog;
import com.rennomex.yunxiao.utils.GlideUtils;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.LogAssociationUtils;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.NetworkUtils;
import com.rennomex.yunxiao.utils.ObjectUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.SpfUpdateUtils;
import com.rennomex.yunxiao.utils.SpfUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.utils.UrlUtils;
import com.rennomex.yunxiao.view.ConstraintHeightListView;
import com.rennomex.yunxiao.view.GrapeGridViewSec;
import com.rennomex.yunxiao.view.GrapeListview;
import com.rennomex.yunxiao.view.RoundImageView;
import com.rennomex.yunxiao.view.bgabanner.BGABanner;
import com.rennomex.yunxiao.view.classmoments.MultiImageView;
import com.rennomex.yunxiao.widget.pull.BaseListAdapter;
import com.rennomex.yunxiao.widget.pull.DividerItemDecoration;
import com.rennomex.yunxiao.widget.pull.PullRecyclerChangeView;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.umeng.analytics.MobclickAgent;
import com.znq.zbarcode.CaptureActivity;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.observables.GroupedObservable;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FirstFragmentNew extends BaseListChangeFragment<ClassMomentRespV02Model> implements View.OnClickListener, View.OnTouchListener, PullRecyclerChangeView.OnRecyclerRefreshListener {

    /**
     * Reset to 0 on create, resume, pause and on a full refresh (action 1); action 2 of onRefresh
     * advances it by one.
     */
    int page = 0;
    /**
     * Client for the ad list (getAppAD) and the sign-in status (getDao); both responses are
     * unwrapped with YxService::flatResult.
     */
    YxApi service;
    /**
     * yxApi4Hrb answers the per-module permission checks (getPubSpecia, getSpecia); yxApi4YW
     * serves the teacher event, today's homework and the class-moment list. Both are created in
     * initView, so no request may start before it runs.
     */
    YxApi4Hrb yxApi4Hrb, yxApi4YW;
    private ShouYeModelAdapter moderlAdapter;
    private ShouyeChangeAdapter adapter;
    private UserNewDao userDao;
    List<UserNewRespModel> userList;
    /**
     * "1" for the teacher, school-admin and education-admin roles, "0" for every other role; the
     * same split is written to SpfUtils as the role type.
     */
    private String role = "0";
    ChildrenNewDao childDao;
    /**
     * childList holds every stored child; childStudentIdList holds only the children of the
     * current school and is what ifZuoye turns into student ids, so it must be reloaded whenever
     * the school changes.
     */
    List<ChildrenNewRespModel> childList, childStudentIdList;
    private ClassNewDao classNewDao;
    List<ClassNewRespModel> classNewList;
    private TextView empty_search, jiaoshijie_days;
    /**
     * Recycler adapter: position 0 is the header and positions 1..n map to mDataList entries
     * 0..n-1.
     */
    ListAdapter mAdapter;
    private RelativeLayout jiaoshijie_entrance, sy_banjiquan;
    RelativeLayout shouye_chakanzuoye_rel, shouye_rel;
    private ImageView jiaoshijie_img, main_big_bg;
    ImageView banner_img_first_fragment, schoolNick_img;
    /**
     * schoodId is the current school id read from preferences, replaced by "0" when empty, and is
     * the key for the tile, class and child queries. titlename and url are copied from the
     * teacher-event response so netDao can pass them to the sign-in and countdown dialogs.
     */
    private String schoodId = "", titlename, url;
    TextView schoolNick, name;
    FrameLayout shouye_change_frame;
    ConstraintHeightListView shouye_change_lv;
    /**
     * Handed to ShouYeModelAdapter in HeaderViewHolder; ModelDate refills this list so the tile
     * grid shows the current school and role.
     */
    private List<AppModuleModel> appModuleModels = new ArrayList<>();
    private Context mContext;
    BGABanner banner_first_fragment;
    GrapeGridViewSec model_first_fragment;
    private AppModuleDao appModuleDao;
    /**
     * Set when the sign-in dialog is launched and cleared only when that dialog returns result
     * code 1009, so repeated netDao responses cannot open it a second time meanwhile.
     */
    private boolean isShowQianDao;
    private Intent intent;
    /**
     * day holds the event's bgDay and stays -1 until netTeacher succeeds; status holds the event
     * response status; QR_CODE is the request code the scanner result comes back with.
     */
    private int day = -1, status, QR_CODE = 1;
    /**
     * Filled by net4AD with type-0 ads only; entry 0 feeds the single-image banner and its click
     * handler.
     */
    private List<AppADRespModel> bannerList;
    private List<ImageView> mDefaultViews;
    private DBHelper helper;
    private PullRecyclerChangeView recycler;
    View view_line;
    LinearLayout zuoye_lin;
    private GrapeListview shouye_zuoye_lv;
    List<TodayHomeWorkRespModel> homeList;
    private TodayZuoYeAdapter zuoyeAdapter;
    /**
     * Running sum of every distance reported by the scroll listener; the divider under the top bar
     * shows while the sum is at least 50.
     */
    int mDistance = 0;
    // The list, ad, sign-in and tile requests, dropped when the view goes.
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * MainActivity registers here; initDate and the account-switch handler report the chosen
     * position, a kindergarten flag, the display name and the school nick through it. It is
     * null-checked, so the initial report is sent only if this is set before onActivityCreated.
     */
    public void setCallBack(MainActivity.ContactInterface callBack) {
        this.callBack=callBack;
    }

    private MainActivity.ContactInterface callBack;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view takes this fragment as touch listener; onTouch returns true, so touches
        // that reach the root stop there instead of passing to views beneath it.
        View view = inflater.inflate(R.layout.fragment_first_new, null);
        view.setOnTouchListener(this);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cast to Activity by every click handler that plays the slide transition, so those paths
        // need the activity here rather than the application context used as a fallback elsewhere.
        mContext = getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: classNewList is loaded before initDate because initDate can call
        // putRoleType, whose setJPushTag reads classNewList to build the teacher class tags.
        helper = DBHelper.getInstance(mContext);
        schoodId = Spf4RefreshUtils.getSchoolId(mContext);
        schoodId = StringUtils.isEmpty(schoodId) ? "0" : schoodId;
        classNewDao = new ClassNewDao(mContext);
        classNewList = classNewDao.queryToList(schoodId);
        // initView must run before initDate, since initDate writes to schoolNick, name and
        // shouye_change_lv, which initView binds.
        initView();
        initDate();
        page = 0;
        // Role is decided from the saved role id after initDate, which may have just set it from
        // the first stored account when it was empty.
        if (StringUtils.isEquals(Spf4RefreshUtils.getRoleId(mContext), "ROLE_TEACHER") || StringUtils.isEquals(Spf4RefreshUtils.getRoleId(mContext), "ROLE_SCH_ADMIN") || StringUtils.isEquals(Spf4RefreshUtils.getRoleId(mContext), "ROLE_EDU_ADMIN")) {
            role = "1";
            SpfUtils.putRoleType(mContext, 1);
        } else {
            role = "0";
            SpfUtils.putRoleType(mContext, 0);
            // childDao exists here because initDate created it a few steps earlier.
            childStudentIdList = childDao.queryToList(Spf4RefreshUtils.getSchoolId(mContext));
            childStudentIdList = childDao.queryToList(Spf4RefreshUtils.getSchoolId(mContext));
        }
        // initView switched pull-to-refresh on; turning both gestures off here leaves the
        // refreshing states started from code as the way lists reload.
        recycler.setLoadMoreRefreshEnable(false);
        recycler.setPullToRefreshEnable(false);
    }

    /**
     * Fetches the teacher event, shows its entrance only when bgDay is 0, and stores day, status,
     * title and url for the sign-in dialogs. On success and on error alike it then calls
     * netDao(type) unless dialogPrompt4Hrb holds, so the sign-in check runs even when the event
     * request fails. type 1 lets netDao open dialogs; onResume passes 0, for which netDao changes
     * nothing.
     */
    private void netTeacher(final int type) {
        subscriptions.add(yxApi4YW.teacherAct().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(teacherActRespModel -> {
            if (teacherActRespModel.getStatus() == 1) {
                if (teacherActRespModel != null) {
                    if (teacherActRespModel.getBgDay() == 0) {
                        jiaoshijie_entrance.setVisibility(View.VISIBLE);
                    } else {
                        jiaoshijie_entrance.setVisibility(View.GONE);
                    }
                    day = teacherActRespModel.getBgDay();
                    status = teacherActRespModel.getStatus();
                    titlename = teacherActRespModel.getTitle();
                    // The text reads "remaining days until the event ends" with the response's day
                    // count in the middle.
                    jiaoshijie_days.setText("距离活动结束剩余" + teacherActRespModel.getDay() + "天");
                    // The event image is loaded only when a non-empty URL is given; otherwise the
                    // layout's default image stays.
                    if (teacherActRespModel.getImg() != null && !teacherActRespModel.getImg().equals("")) {
                        ImageUtils.showFaceDefaultImg(teacherActRespModel.getImg(), jiaoshijie_img);
                    }
                    // Non-parents get their user id appended as a query; for example a URL "…/act"
                    // with user 42 becomes "…/act?userId=42", while parents get the bare URL.
                    if (!SpfUtils.isParents(mContext)) {
                        url = teacherActRespModel.getUrl() + "?userId=" + Spf4RefreshUtils.getUserId(mContext);
                    } else {
                        url = teacherActRespModel.getUrl();
                    }
                    // The listener captures this response, so the title it passes is the one from
                    // the latest successful request; url is read from the field at click time.
                    jiaoshijie_entrance.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            intent = new Intent(mContext, WwwAct.class);
                            // Teachers get an extra "teacher" flag; admins and parents do not.
                            if (Spf4RefreshUtils.getRoleId(mContext).equals("ROLE_TEACHER")) {
                                intent.putExtra("teacher", "teacher");
                            }
                            intent.putExtra("titlename", teacherActRespModel.getTitle());
                            intent.putExtra("pagerUrl", url);
                            startActivity(intent);
                            ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                        }
                    });
                } else {
                    jiaoshijie_entrance.setVisibility(View.GONE);
                }
            } else {
                jiaoshijie_entrance.setVisibility(View.GONE);
            }
            // Same condition as the error branch, so the sign-in check follows the event request
            // whichever way it ends.
            if (!LogAssociationUtils.dialogPrompt4Hrb(mContext)) {
                netDao(type);
            }
        }, throwable -> {
            if (!LogAssociationUtils.dialogPrompt4Hrb(mContext)) {
                netDao(type);
            }
            // Null-checked because this field is bound only when the recycler creates its header,
            // which may not have happened when the request fails.
            if (jiaoshijie_entrance != null) {
                jiaoshijie_entrance.setVisibility(View.GONE);
            }
        }));
    }

    /**
     * Replaces the contents of homeList in place, since TodayZuoYeAdapter holds the same list
     * object, then shows the homework section only if at least one item came back. Errors are
     * dropped, so the previous list stays on screen.
     */
    private void netHomeWork(ToDayReqmodel toDayReqmodel) {
        subscriptions.add(yxApi4YW.postHomeWork(toDayReqmodel).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(todayHomeWorkRespModel -> {
            if (homeList.size() > 0) {
                homeList.clear();
            }

            homeList.addAll(todayHomeWorkRespModel);
            if (homeList != null && homeList.size() > 0) {
                zuoye_lin.setVisibility(View.VISIBLE);
            } else {
                zuoye_lin.setVisibility(View.GONE);
            }
            zuoyeAdapter.notifyDataSetChanged();
        }, throwable -> {

        }));
    }

    /**
     * Reloads the tile list from the local AppModuleDao for the current school id and role. When
     * unLogIn and dialogPrompt both hold, the default teacher tiles from the resource arrays are
     * appended and stored with empty school and role ids. Database and other exceptions are only
     * printed, leaving whatever was loaded before the failure. Called from resume, unhide, header
     * bind, account switch and refreshMessage.
     */
    private void ModelDate() {
        if (appModuleModels != null && appModuleModels.size() > 0) {
            appModuleModels.clear();
        } else {
            appModuleModels = new ArrayList<>();
        }
        try {
            if (appModuleDao == null) {
                appModuleDao = new AppModuleDao();
            }
            appModuleModels.addAll(appModuleDao.queryListBySchoolIdAndRoleId(schoodId, Spf4RefreshUtils.getRoleId(mContext)));
            if (LogAssociationUtils.unLogIn(mContext) && LogAssociationUtils.dialogPrompt(mContext)) {
                // Tile ids and names come from two parallel string arrays; see setAppModule for
                // how they are paired.
                appModuleModels.addAll(setAppModule("", "", getResources().getStringArray(R.array.shouye_model_id_teacher), getResources().getStringArray(R.array.shouye_model_name_teacher)));
                appModuleDao.insertList(appModuleModels);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Focus is requested on the grid after each reload; null-checked because the grid lives in
        // the recycler header and may not be bound yet.
        if (model_first_fragment != null) {
            model_first_fragment.requestFocus();
            model_first_fragment.requestFocusFromTouch();
        }
        if (moderlAdapter != null)
            moderlAdapter.notifyDataSetChanged();
    }

    /**
     * Pairs moduleId[i] with moduleName[i] by index, so the name array must be at least as long as
     * the id array or the loop throws ArrayIndexOutOfBoundsException. Every tile starts with zero
     * unread and the given school and role ids; an empty id array yields an empty list.
     */
    private List<AppModuleModel> setAppModule(String schoolId, String roleId, String[] moduleId, String[] moduleName) {
        List<AppModuleModel> appList = new ArrayList<>();
        for (int i = 0; i < moduleId.length; i++) {
            AppModuleModel moduleModel = new AppModuleModel();
            moduleModel.setModuleName(moduleName[i]);
            moduleModel.setModuleId(moduleId[i]);
            moduleModel.setUnRead(0);
            moduleModel.setSchoolId(schoolId);
            moduleModel.setRoleId(roleId);
            appList.add(moduleModel);
        }
        return appList;
    }

    /**
     * Sets up the name header and account switcher in one of four states: not logged in
     * (placeholder text, tapping the school line opens login), dialogPrompt4Hrb (prompt to link a
     * school, dropdown hidden), exactly one account (fixed header from it), or several accounts
     * (arrow shown and a dropdown to switch). The dropdown adapter is built last with the stored
     * JWT so it can mark the chosen row.
     */
    private void initDate() {
        schoolNick_img.setOnClickListener(this);
        shouye_change_frame.setOnClickListener(this);
        userDao = new UserNewDao(mContext);
        userList = userDao.queryAll();
        // When no role is saved yet, the first stored account's role becomes the saved role, so
        // later role checks have a value.
        if (userList != null && userList.size() > 0 && StringUtils.isEmpty(Spf4RefreshUtils.getRoleId(mContext))) {
            Spf4RefreshUtils.setRoleId(mContext, userList.get(0).getRoleId());
        }
        childDao = new ChildrenNewDao(mContext);
        childList = childDao.queryAll();
        if (LogAssociationUtils.unLogIn(mContext)) {
            // Header text reads "please log in" and the name reads "user".
            schoolNick.setText("请您登录");
            name.setText("用户");
            schoolNick.setOnClickListener(v -> {
                intent = new Intent(mContext, LoginAct2.class);
                startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
            });
        } else {
            if (LogAssociationUtils.dialogPrompt4Hrb(mContext)) {
                // Arguments read "user" and "please link a school".
                setNameNick("用户", "请关联学校");
                shouye_change_frame.setVisibility(View.GONE);
            } else {
                // A single account is always made current: putRoleType(0) writes its school, role
                // and token to preferences and registers its JPush tags.
                if (userList.size() == 1) {
                    if (callBack != null) {
                        // The kindergarten flag is true when the account's school type contains
                        // the kindergarten marker string.
                        callBack.callBackByWork(-1, userList.get(0).getSchoolType().contains("幼儿园"), Spf4RefreshUtils.getNickName(mContext) + userList.get(0).getRoleName(), userList.get(0).getSchoolNick());
                    }
                    putRoleType(0);
                    setNameNick(Spf4RefreshUtils.getNickName(mContext) + userList.get(0).getRoleName(), userList.get(0).getSchoolNick());
                    shouye_change_frame.setVisibility(View.GONE);
                    childStudentIdList = childDao.queryToList(Spf4RefreshUtils.getSchoolId(mContext));

                } else {
                    childStudentIdList = childDao.queryToList(Spf4RefreshUtils.getSchoolId(mContext));
                    schoolNick_img.setVisibility(View.VISIBLE);
                    // An empty stored JWT means no account has been chosen yet, so the first
                    // account is made current; otherwise the header is rebuilt from the role name
                    // and school nick saved when an account was last chosen.
                    if (StringUtils.isEmpty(Spf4RefreshUtils.getJwt(mContext))) {
                        if (callBack != null) {
                            callBack.callBackByWork(-1, userList.get(0).getSchoolType().contains("幼儿园"), Spf4RefreshUtils.getNickName(mContext) + userList.get(0).getRoleName(), userList.get(0).getSchoolNick());
                        }
                        putRoleType(0);
                        setNameNick(Spf4RefreshUtils.getNickName(mContext) + userList.get(0).getRoleName(), userList.get(0).getSchoolNick());
                    } else {
                        if (callBack != null) {
                            callBack.callBackByWork(-1, Spf4RefreshUtils.getSchoolTypeIsYouErYuan(mContext), Spf4RefreshUtils.getNickName(mContext) + Spf4RefreshUtils.getShouyeRoleName(mContext), Spf4RefreshUtils.getShouyeSchoolNick(mContext));
                        }
                        setNameNick(Spf4RefreshUtils.getNickName(mContext) + Spf4RefreshUtils.getShouyeRoleName(mContext), Spf4RefreshUtils.getShouyeSchoolNick(mContext));
                    }
                    // Switching account: putRoleType(position) runs before the rest because every
                    // later step (role, child list, tiles, event, class moments, homework)
                    // re-reads the preferences it writes.
                    shouye_change_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            name.setText(Spf4RefreshUtils.getNickName(mContext) + userList.get(position).getRoleName());
                            schoolNick.setText(userList.get(position).getSchoolNick());
                            // The chosen row is marked by comparing "Bearer " plus the token,
                            // matching the form putRoleType stores.
                            adapter.setChoose("Bearer " + userList.get(position).getJwt());
                            shouye_change_frame.setVisibility(View.GONE);
                            putRoleType(position);
                            childStudentIdList = childDao.queryToList(Spf4RefreshUtils.getSchoolId(mContext));
                            if (StringUtils.isEquals(Spf4RefreshUtils.getRoleId(mContext), "ROLE_TEACHER") || StringUtils.isEquals(Spf4RefreshUtils.getRoleId(mContext), "ROLE_SCH_ADMIN") || StringUtils.isEquals(Spf4RefreshUtils.getRoleId(mContext), "ROLE_EDU_ADMIN")) {
                                role = "1";
                            } else {
                                role = "0";
                            }
                            // Tiles reload for the new school and role, and the event request uses
                            // type 1 so the sign-in dialog may follow for the new account.
                            ModelDate();
                            netTeacher(1);

                            // Only parents and teachers get class moments; other roles see the
                            // large background, the moments section hidden and the list emptied.
                            if (Spf4RefreshUtils.getRoleId(mContext).equals("ROLE_PARENTS") || Spf4RefreshUtils.getRoleId(mContext).equals("ROLE_TEACHER")) {
                                if (main_big_bg != null) {
                                    main_big_bg.setVisibility(View.GONE);
                                }
                                Net4ClassMomentsList();
                            } else {
                                if (main_big_bg != null) {
                                    main_big_bg.setVisibility(View.VISIBLE);
                                }
                                if (sy_banjiquan != null) {
                                    sy_banjiquan.setVisibility(View.GONE);
                                }
                                if (mDataList != null && mDataList.size() > 0) {
                                    mDataList.clear();
                                }
                                mAdapter.notifyDataSetChanged();
                            }

                            // Today's homework is requested only for parents; every other role has
                            // the section hidden.
                            if (StringUtils.isEquals("ROLE_PARENTS", Spf4RefreshUtils.getRoleId(mContext))) {
                                ifZuoye();
                            } else {
                                zuoye_lin.setVisibility(View.GONE);
                            }

                            // Checks whether stored data must be refreshed or the session ended;
                            // see refreshData().
                            refreshData();
                            if (callBack != null) {
                                // Unlike the initial reports, which send -1, this one carries the
                                // picked position.
                                callBack.callBackByWork(position, userList.get(position).getSchoolType().contains("幼儿园"), Spf4RefreshUtils.getNickName(mContext) + userList.get(position).getRoleName(), userList.get(position).getSchoolNick());
                            }
                        }
                    });
                }
            }
        }
        adapter = new ShouyeChangeAdapter(mContext, userList, Spf4RefreshUtils.getJwt(mContext));
        shouye_change_lv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Null-checked because this public method may run before initView has bound the header; only
     * schoolNick is checked, as both views are bound together.
     */
    public void setNameNick(String setName, String setNick) {
        if (schoolNick != null) {
            schoolNick.setText(setNick);
            name.setText(setName);
        }
    }

    /**
     * Re-reads school, classes, accounts and children from the database and preferences, e.g.
     * after the current account changed elsewhere, then puts the recycler into its refreshing
     * state. A position above 0 also marks that row in the dropdown and must be a valid index into
     * the old userList.
     */
    public void refreshData(int position, Context context) {
        mContext = context;
        // Position 0 leaves the dropdown mark as it was.
        if (position > 0 && adapter != null && userList != null && userList.size() > 0) {
            adapter.setChoose("Bearer " + userList.get(position).getJwt());
        }
        schoodId = Spf4RefreshUtils.getSchoolId(mContext);
        schoodId = StringUtils.isEmpty(schoodId) ? "0" : schoodId;
        classNewDao = new ClassNewDao(mContext);
        classNewList = classNewDao.queryToList(schoodId);
        userDao = new UserNewDao(mContext);
        userList = userDao.queryAll();
        // Same fallback as initDate: the first account's role fills an empty saved role.
        if (userList != null && userList.size() > 0 && StringUtils.isEmpty(Spf4RefreshUtils.getRoleId(mContext))) {
            Spf4RefreshUtils.setRoleId(mContext, userList.get(0).getRoleId());
        }
        childDao = new ChildrenNewDao(mContext);
        childList = childDao.queryAll();
        page = 0;

        // Unlike onActivityCreated, the role field is left as it is; only the stored role type is
        // updated.
        if (StringUtils.isEquals(Spf4RefreshUtils.getRoleId(mContext), "ROLE_TEACHER") || StringUtils.isEquals(Spf4RefreshUtils.getRoleId(mContext), "ROLE_SCH_ADMIN") || StringUtils.isEquals(Spf4RefreshUtils.getRoleId(mContext), "ROLE_EDU_ADMIN")) {
            SpfUtils.putRoleType(mContext, 1);
        } else {
            SpfUtils.putRoleType(mContext, 0);
            childStudentIdList = childDao.queryToList(Spf4RefreshUtils.getSchoolId(mContext));
            childStudentIdList = childDao.queryToList(Spf4RefreshUtils.getSchoolId(mContext));
        }
        // Null-checked because this can be called before initView has bound the recycler.
        if (recycler != null) {
            recycler.setRefreshing();
        }
    }

    /**
     * Makes userList[position] the current account. Exactly one of the teacher, admin and parent
     * flags ends up true, with every role other than the three staff roles treated as a parent,
     * and the role type is 1 for staff and 0 for parents. The JPush tag for the account is a role
     * prefix plus school id, e.g. a school admin of school 12 gets "SCH12".
     */
    private void putRoleType(int position) {
        String cur_tag;
        if (StringUtils.isEquals("ROLE_TEACHER", userList.get(position).getRoleId())) {
            SpfUtils.putTeacher(mContext, true);
            SpfUtils.putAdmin(mContext, false);
            SpfUtils.putParents(mContext, false);
            SpfUtils.putRoleType(mContext, 1);
            cur_tag = "TEACHER" + userList.get(position).getSchoolId();
        } else if (StringUtils.isEquals("ROLE_SCH_ADMIN", userList.get(position).getRoleId())) {
            SpfUtils.putAdmin(mContext, true);
            SpfUtils.putTeacher(mContext, false);
            SpfUtils.putParents(mContext, false);
            SpfUtils.putRoleType(mContext, 1);
            cur_tag = "SCH" + userList.get(position).getSchoolId();
        } else if (StringUtils.isEquals("ROLE_EDU_ADMIN", userList.get(position).getRoleId())) {
            SpfUtils.putAdmin(mContext, true);
            SpfUtils.putTeacher(mContext, false);
            SpfUtils.putParents(mContext, false);
            SpfUtils.putRoleType(mContext, 1);
            cur_tag = "EDU" + userList.get(position).getSchoolId();
        } else {
            SpfUtils.putParents(mContext, true);
            SpfUtils.putTeacher(mContext, false);
            SpfUtils.putAdmin(mContext, false);
            SpfUtils.putRoleType(mContext, 0);
            cur_tag = "PARENTS" + userList.get(position).getSchoolId();
        }
        // School id, role id and token are persisted here; other parts of this fragment read them
        // back from preferences instead of holding the account object.
        Spf4RefreshUtils.putSchoolId(mContext, userList.get(position).getSchoolId());
        Spf4RefreshUtils.setRoleId(mContext, userList.get(position).getRoleId());

        // The token is stored with the "Bearer " prefix, seven characters long, which is why URL
        // builders elsewhere call substring(7) to get the bare token.
        Spf4RefreshUtils.putJwt(mContext, "Bearer " + userList.get(position).getJwt());
        // Display values for the header are saved too, so initDate can rebuild the header later
        // without knowing which account was chosen.
        Spf4RefreshUtils.putSchoolTypeIsYouErYuan(mContext, userList.get(position).getSchoolType().contains("幼儿园"));
        Spf4RefreshUtils.putShouyeSchoolNick(mContext, userList.get(position).getSchoolNick());
        Spf4RefreshUtils.putShouyeRoleName(mContext, userList.get(position).getRoleName());

        Spf4RefreshUtils.putHeaderCity(mContext, userList.get(position).getArea_id_city());
        Spf4RefreshUtils.putHeaderDistrict(mContext, userList.get(position).getArea_id_district());
        Spf4RefreshUtils.putHeaderProvince(mContext, userList.get(position).getArea_id_province());
        // schoodId is refreshed before setJPushTag because its parent branch queries children by
        // this id.
        schoodId = Spf4RefreshUtils.getSchoolId(mContext);
        setJPushTag(cur_tag);
    }

    /**
     * Builds one tag set from: each stored account's school id, each stored child's student id, a
     * "P" plus class grade for the current school's children (parents) or a "T" plus class grade
     * for every class in classNewList (staff), the username, the user id and the current-account
     * tag. The HashSet drops repeats, so two accounts in the same school add one school tag.
     */
    private void setJPushTag(String cur_tag) {
        UserNewDao userDao = new UserNewDao(mContext);
        ChildrenNewDao childrenNewDao = new ChildrenNewDao(mContext);
        Set<String> tags = new HashSet<>();
        List<UserNewRespModel> userModels = new ArrayList<>();
        userModels = userDao.queryAll();
        if (userModels.size() != 0) {
            for (UserNewRespModel model : userModels) {
                tags.add(model.getSchoolId());
            }
        }
        List<ChildrenNewRespModel> childrenNewRespModels = new ArrayList<>();
        childrenNewRespModels = childrenNewDao.queryAll();
        if (childrenNewRespModels.size() != 0) {
            for (ChildrenNewRespModel model : childrenNewRespModels) {
                tags.add(model.getStudentId());
            }
        }

        if (SpfUtils.isParents(mContext)) {
            //当前所有孩子班级
            List<ChildrenNewRespModel> childrenNewRespModels2 = new ArrayList<>();
            childrenNewRespModels2 = childrenNewDao.queryToList(schoodId);
            if (childrenNewRespModels2.size() != 0) {
                for (ChildrenNewRespModel model : childrenNewRespModels2) {
                    tags.add("P" + model.getClassGrade());
                }
            }
        } else {
            //老师管理所有班级
            if (classNewList.size() != 0) {
                for (ClassNewRespModel model : classNewList) {
                    tags.add("T" + model.getClassGrade());
                }
            }
        }
        tags.add(Spf4RefreshUtils.getUsername(mContext));
        tags.add(Spf4RefreshUtils.getUserId(mContext));
        tags.add(cur_tag);
        Log.d("yx", "tags--" + tags.toString());
        // Sent through the handler rather than calling JPush here, so the first attempt and the
        // timed retry take the same path.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, tags));
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("shouye_FirstFragment");
        page = 0;
        netTeacher(0);
        ifZuoye();
        ModelDate();
    }

    @Override
    public void onPause() {
        super.onPause();
        page = 0;
        MobclickAgent.onPageEnd("shouye_FirstFragment");
    }

    /**
     * Reloads the tiles, e.g. to refresh unread badges. When the fragment is detached, the
     * activity or finally the application context is used; ModelDate never casts it to Activity,
     * so the fallback is enough here.
     */
    public void refreshMessage() {
        if (mContext == null) {
            mContext = getActivity();
            if (mContext == null) {
                mContext = MyApplication.getInstance();
            }
        }
        ModelDate();
    }

    /**
     * Closes the account dropdown if open and makes sure mContext has a value for later calls.
     */
    public void LvDown() {
        if (shouye_change_frame != null && shouye_change_frame.getVisibility() == View.VISIBLE) {
            shouye_change_frame.setVisibility(View.GONE);
        }
        if (mContext == null) {
            mContext = getActivity();
            if (mContext == null) {
                mContext = MyApplication.getInstance();
            }
        }
    }

    /**
     * Binds the views outside the recycler, creates the list holders, API clients and adapters,
     * and wires the recycler. Header views are not bound here; HeaderViewHolder binds them when
     * the recycler first creates its header.
     */
    private void initView() {
        view_line = getView().findViewById(R.id.view_line);
        shouye_rel=(RelativeLayout)getView().findViewById(R.id.shouye_rel);
        schoolNick = (TextView) getView().findViewById(R.id.schoolNick);
        name = (TextView) getView().findViewById(R.id.name);
        schoolNick_img = (ImageView) getView().findViewById(R.id.schoolNick_img);
        shouye_change_frame = (FrameLayout) getView().findViewById(R.id.shouye_change_frame);
        shouye_change_lv = (ConstraintHeightListView) getView().findViewById(R.id.shouye_change_lv);
        // homeList must exist before TodayZuoYeAdapter is created, because the adapter and
        // netHomeWork share this one list object.
        homeList = new ArrayList<>();
        appModuleDao = new AppModuleDao();
        bannerList = new ArrayList<>();
        recycler = (PullRecyclerChangeView) getView().findViewById(R.id.recycler);
        service = YxService.createYxService();
        yxApi4Hrb = YxService4Hrb.createYxService4Yx();
        yxApi4YW = YxService4Hrb.createYxService4Yw();
        zuoyeAdapter = new TodayZuoYeAdapter(mContext, homeList);
        mAdapter = new FirstFragmentNew.ListAdapter();
        // The recycler calls onRefresh on this fragment for refresh and load-more actions.
        recycler.setOnRefreshListener(this);
        recycler.setLayoutManager(getLayoutManager());
        recycler.addItemDecoration(getItemDecoration());
        // With the header on, row 0 is the header, so data rows are offset by one in
        // ClassMomentsAdapter.
        recycler.setHeaderEnable(true);
        recycler.setAdapter(mAdapter);
        recycler.setPullToRefreshEnable(true);

        // Adds each scroll distance to mDistance; for example 30 then 25 gives 55, which shows the
        // divider, and a later -10 brings it to 45 and hides it again.
        recycler.setOnRefreshScrollDownListener(new PullRecyclerChangeView.OnRecyclerScrollDownListener() {
            @Override
            public void onScrollDown(int distance) {
                mDistance += distance;
                if (mDistance >= 50) {
                    view_line.setVisibility(View.VISIBLE);
                } else {
                    view_line.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (mContext == null) {
                mContext = getActivity();
                if (mContext == null) {
                    mContext = MyApplication.getInstance();
                }
            }
            ModelDate();
        }
    }

    /**
     * Opens the full-screen viewer at the tapped index; callers pass the full-size image URLs even
     * when thumbnails are shown.
     */
    private void startImagePagerActivity(int position, String[] urls) {
        // 图片预览
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        // Started from mContext, so NEW_TASK keeps the start valid if that context is not an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        mContext.startActivity(intent);
        ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
    }

    @Override
    public void onClick(View v) {
        // The arrow toggles the account dropdown and refreshes the adapter on opening so the
        // chosen mark is current; tapping the dimmed frame closes it while the list is visible.
        switch (v.getId()) {
            case R.id.schoolNick_img:
                MobclickAgent.onEvent(mContext, "home_changeschool");
                if (shouye_change_frame.getVisibility() == View.VISIBLE) {
                    shouye_change_frame.setVisibility(View.GONE);
                } else {
                    shouye_change_frame.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.shouye_change_frame:
                if (shouye_change_lv.getVisibility() == View.VISIBLE) {
                    shouye_change_frame.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    private static final int MSG_SET_TAGS = 1002;

    /**
     * Created during field initialisation, so it runs on the looper of the thread that constructs
     * the fragment.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_TAGS:
                    Log.d("Yx", "Set tags in handler." + msg.obj);
                    // Sends the tag set with a null alias; the result arrives in mTagsCallback.
                    JPushInterface.setAliasAndTags(MyApplication.getInstance(), null, (Set<String>) msg.obj, mTagsCallback);
                    break;

                default:
                    Log.i("Yx", "Unhandled msg - " + msg.what);
            }
        }
    };

    /**
     * Code 0 is success. Code 6002 (timeout) re-posts the same tags after 1000 * 60 ms, one
     * minute, but only while a network is available. Any other code is only logged.
     */
    private final TagAliasCallback mTagsCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i("Yx", logs);
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i("Yx", logs);
                    if (NetworkUtils.isNetwork(MyApplication.getInstance())) {
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_TAGS, tags), 1000 * 60);
                    } else {
                        Log.i("Yx", "No network");
                    }
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e("Yx", logs);
            }
        }
    };


    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return null;
    }


    /**
     * Action 1 resets the page and clears the rows; action 2 advances the page. Both branches then
     * turn off pull and load-more. The method fires homework, teacher event (type 1), ads and the
     * session check, then class moments or the empty admin view. Any exception while starting
     * these requests is caught and dropped.
     */
    @Override
    public void onRefresh(int action) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        if (action == 1) {
            page = 0;
            mDataList.clear();
        }
        if (action == 2) {
            page++;
        }
        if (LogAssociationUtils.unLogIn(mContext)) {
            recycler.setLoadMoreRefreshEnable(false);
            recycler.setPullToRefreshEnable(false);
        } else {
            recycler.setLoadMoreRefreshEnable(false);
            recycler.setPullToRefreshEnable(false);
        }
        try {
            ifZuoye();
            netTeacher(1);
            net4AD();
            refreshData();
            if (Spf4RefreshUtils.getRoleId(mContext).equals("ROLE_PARENTS") || Spf4RefreshUtils.getRoleId(mContext).equals("ROLE_TEACHER")) {
                if (main_big_bg != null) {
                    main_big_bg.setVisibility(View.GONE);
                }
                // For parents and teachers the refreshing state ends inside Net4ClassMomentsList's
                // callbacks; for other roles it ends a few steps below.
                Net4ClassMomentsList();
            }else{
                if (main_big_bg != null) {
                    main_big_bg.setVisibility(View.VISIBLE);
                }
                if (sy_banjiquan != null) {
                    sy_banjiquan.setVisibility(View.GONE);
                }
                if (mDataList != null && mDataList.size() > 0) {
                    mDataList.clear();
                }
                mAdapter.notifyDataSetChanged();
                recycler.onRefreshCompleted();
            }
            if (model_first_fragment != null) {
                model_first_fragment.requestFocus();
                model_first_fragment.requestFocusFromTouch();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Builds the class id list for the request: each child's class in the current school for
     * parents, each class of the school for teachers, and none for other roles. The response
     * replaces mDataList; an empty result hides the moments section and shows the large
     * background. Success and error both end the refreshing state so the spinner stops.
     */
    private void Net4ClassMomentsList() {
        ClassMomentReqModel reqModel = new ClassMomentReqModel();
        ArrayList<String> list = new ArrayList<>();
        if (Spf4RefreshUtils.getRoleId(mContext).equals("ROLE_PARENTS")) {
            List<ChildrenNewRespModel> childNewList = childDao.queryToList(schoodId);
            if (childNewList != null && childNewList.size() > 0) {
                for (int i = 0; i < childNewList.size(); i++) {
                    list.add(childNewList.get(i).getClassId());
                }
            }
        } else if (Spf4RefreshUtils.getRoleId(mContext).equals("ROLE_TEACHER")) {
            List<ClassNewRespModel> classNewLists = classNewDao.queryToList(schoodId);
            if (classNewLists != null && classNewLists.size() > 0) {
                for (int i = 0; i < classNewLists.size(); i++) {
                    list.add(classNewLists.get(i).getClassId());
                }
            }
        }
        reqModel.setClassId(list);
        reqModel.setCurrentClassId("");
        // Requests the class-moment list with arguments 0 and 5 and the class ids; flatResult
        // unwraps the response before it reaches the main thread.
        subscriptions.add(yxApi4YW.getClassMomentsV02(0, 5, reqModel).subscribeOn(Schedulers.io()).flatMap(YxService4Hrb::flatResult).observeOn(AndroidSchedulers.mainThread()).subscribe(classMomentRespModel -> {
            if (mDataList != null && mDataList.size() > 0) {
                mDataList.clear();
            }

            if (classMomentRespModel != null && classMomentRespModel.size() > 0) {
                if (main_big_bg != null) {
                    main_big_bg.setVisibility(View.GONE);
                }
                if (sy_banjiquan != null) {
                    sy_banjiquan.setVisibility(View.VISIBLE);
                }
                mDataList.addAll(classMomentRespModel);
            } else {
                if (main_big_bg != null) {
                    main_big_bg.setVisibility(View.VISIBLE);
                }
                if (sy_banjiquan != null) {
                    sy_banjiquan.setVisibility(View.GONE);
                }
            }
            mAdapter.notifyDataSetChanged();
            recycler.onRefreshCompleted();
        }, throwable -> {
            recycler.onRefreshCompleted();

        }));
    }

    /**
     * Parents only: turns childStudentIdList into student ids and requests today's homework.
     * childStudentIdList must already be loaded, which initDate and the parent branches of
     * onActivityCreated and refreshData ensure for logged-in parents.
     */
    private void ifZuoye() {
        if (StringUtils.isEquals("ROLE_PARENTS", Spf4RefreshUtils.getRoleId(mContext))) {
            ToDayReqmodel toDayReqmodel = new ToDayReqmodel();
            List<String> lsit = new ArrayList<>();
            if (childStudentIdList.size() != 0) {
                for (int i = 0; i < childStudentIdList.size(); i++) {
                    lsit.add(childStudentIdList.get(i).getStudentId());
                }
            }
            toDayReqmodel.setStudentIds(lsit);
            netHomeWork(toDayReqmodel);
        }
    }


    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // Transparent dividers between the header and each post.
        return new DividerItemDecoration(getActivity(), R.drawable.list_divider_transparents);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() unsubscribes every pending request so no callback touches this destroyed view,
        // yet leaves the CompositeSubscription usable when the view is created again.
        subscriptions.clear();
        ButterKnife.unbind(this);
    }

    /**
     * Opens the default camera and writes its parameters back to test it. Any exception, such as a
     * denied permission, a busy camera or a null from Camera.open() when no back camera exists,
     * gives false. An opened camera is always released so the scanner can open it next.
     */
    public boolean isCameraUseable() {
        boolean canUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            canUse = false;
        }
        if (mCamera != null) {
            mCamera.release();
        }
        return canUse;
    }


    /**
     * Header plus one row per mDataList entry; a null list counts as zero rows, leaving just the
     * header.
     */
    public class ListAdapter extends BaseListAdapter {

        Intent mIntent;

        @Override
        protected BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.shouyebanjiquanadapter, parent, false);
            return new FirstFragmentNew.ClassMomentsAdapter(v);
        }

        @Override
        protected int getDataCount() {
            return mDataList != null ? mDataList.size() : 0;
        }

        @Override
        protected BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_shouye, parent, false);
            return new FirstFragmentNew.HeaderViewHolder(view);
        }

    }

    /**
     * Binds the header views into the fragment's own fields; this is where fields like
     * main_big_bg, sy_banjiquan and model_first_fragment first get values, which is why other
     * methods null-check them. The tile adapter is created here over appModuleModels.
     */
    private class HeaderViewHolder extends BaseViewHolder {
        private RelativeLayout rel_saomiao;
        private TextView tv_text;
        private Intent intent;

        public HeaderViewHolder(View view) {
            super(view);
            empty_search = (TextView) view.findViewById(R.id.shouye_empty_hot_tv);
            main_big_bg = (ImageView) view.findViewById(R.id.main_big_bg);
            banner_img_first_fragment = (ImageView) view.findViewById(R.id.banner_img_first_fragment);
            rel_saomiao = (RelativeLayout) view.findViewById(R.id.rel_saomiao);
            tv_text = (TextView) view.findViewById(R.id.tv_text);
            sy_banjiquan = (RelativeLayout) view.findViewById(R.id.sy_banjiquan);
            banner_first_fragment = (BGABanner) view.findViewById(R.id.banner_first_fragment);
            model_first_fragment = (GrapeGridViewSec) view.findViewById(R.id.model_first_fragment);
            moderlAdapter = new ShouYeModelAdapter(mContext, appModuleModels);
            model_first_fragment.setAdapter(moderlAdapter);
            jiaoshijie_img = (ImageView) view.findViewById(R.id.jiaoshijie_img);
            jiaoshijie_days = (TextView) view.findViewById(R.id.jiaoshijie_days);
            jiaoshijie_entrance = (RelativeLayout) view.findViewById(R.id.jiaoshijie_entrance);
            shouye_zuoye_lv = (GrapeListview) view.findViewById(R.id.shouye_zuoye_lv);
            zuoye_lin = (LinearLayout) view.findViewById(R.id.zuoye_lin);
            shouye_chakanzuoye_rel = (RelativeLayout) view.findViewById(R.id.shouye_chakanzuoye_rel);
            // The scan button label depends on the app flavour flag isYunXiao.
            if (SpfUpdateUtils.isYunXiao(mContext)) {
                tv_text.setText(R.string.sy_sm);
            } else {
                tv_text.setText(R.string.sy_sm_xx);
            }
        }

        @Override
        public void onItemClick(View v, int position) {

        }

        @Override
        public void onItemLongClick(View v, int position) {

        }

        /**
         * Each bind reloads tiles, reattaches every header listener and recomputes the background
         * margin.
         */
        @Override
        public void onBindViewHolder(int position) {
            ModelDate();
            model_first_fragment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Tile taps need a network; then not-logged-in users go to login,
                    // dialogPrompt4Hrb users get the linking dialog, and everyone else is routed
                    // by intentToModules.
                    MobclickAgent.onEvent(mContext, "home_schoolWebsite");
                    if (Network.isNetwork(mContext)) {
                        if (LogAssociationUtils.unLogIn(mContext)) {
                            Intent intent = new Intent(mContext, LoginAct2.class);
                            startActivity(intent);
                            ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                        } else if (LogAssociationUtils.dialogPrompt4Hrb(mContext)) {
                            LogAssociationUtils.showDialog(mContext);
                            shouye_change_frame.setVisibility(View.GONE);
                        } else {
                            intentToModules(position);
                        }
                    } else {
                        ToastUtils.show(mContext, getResources().getString(R.string.network_fail));
                    }
                }
            });

            // The camera is tested before the scanner opens; if unusable, camera permission is
            // requested instead. The scan result returns through onActivityResult under QR_CODE.
            rel_saomiao.setOnClickListener(v -> {
                if (NetworkUtils.isNetwork(mContext)) {
                    if (LogAssociationUtils.unLogIn(mContext)) {
                        startActivity(new Intent(mContext, LoginAct2.class));
                        ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    } else {
                        if (isCameraUseable()) {
                            intent = new Intent(mContext, CaptureActivity.class);
                            intent.putExtra("isYunXiao", SpfUpdateUtils.isYunXiao(mContext));
                            startActivityForResult(intent, QR_CODE);
                        } else {
                            ObjectUtils.IsONEPermission((Activity) mContext, new String[]{Manifest.permission.CAMERA});
                        }
                    }
                } else {
                    ToastUtils.show(mContext, getString(R.string.network_fail));
                }
            });

            // Taps on the single banner image use entry 0; logged-in users get the token appended,
            // e.g. stored "Bearer abc" gives "?jwt=abc". Nothing happens while bannerList is
            // empty.
            banner_img_first_fragment.setOnClickListener(v -> {
                if (bannerList.size() != 0) {
                    intent = new Intent(mContext, WwwWebNewAct.class);
                    MobclickAgent.onEvent(mContext, "home_banner");
                    intent.putExtra("titlename", mContext.getString(R.string.banner_title));
                    if (!LogAssociationUtils.unLogIn(mContext)) {
                        intent.putExtra("pagerUrl", bannerList.get(0).getUrl() + "?jwt=" + Spf4RefreshUtils.getJwt(mContext).substring(7, Spf4RefreshUtils.getJwt(mContext).length()));
                    } else {
                        intent.putExtra("pagerUrl", bannerList.get(0).getUrl());
                    }
                    intent.putExtra("img", bannerList.get(0).getImg());
                    intent.putExtra("right_share", true);
                    intent.putExtra("banner_share", true);
                    intent.putExtra("zx", "zx");
                    startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                }
            });
            // Today's homework list; tapping a row opens that task for its student.
            shouye_zuoye_lv.setAdapter(zuoyeAdapter);
            zuoyeAdapter.notifyDataSetChanged();
            shouye_zuoye_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(mContext, OnLineWorkScanActNew.class);
                    intent.putExtra("taskId", homeList.get(position).getTaskId());
                    intent.putExtra("studentId", homeList.get(position).getStudentId());
                    intent.putExtra("title", homeList.get(position).getTitle());
                    startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                }
            });
            // "Check homework" opens the parent homework screen, or login when not logged in.
            shouye_chakanzuoye_rel.setOnClickListener(v -> {
                if (LogAssociationUtils.unLogIn(mContext)) {
                    intent = new Intent(mContext, LoginAct2.class);
                } else {
                    intent = new Intent(mContext, OnlineWorkActParentNewAct.class);
                }
                startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);

            });
            // Top margin of the large background: 350 when there are no tiles, 50 for one to four
            // tiles; with five or more the params keep whatever margin they already hold.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) main_big_bg.getLayoutParams();
            if ( appModuleModels.size() == 0) {
                params.setMargins(0, 350, 0, 0);
            }else if(appModuleModels.size() > 0 && appModuleModels.size() < 5){
                params.setMargins(0, 50, 0, 0);
            }
            main_big_bg.setLayoutParams(params);
        }

        /**
         * Routes a tapped tile by its module id; ids not listed do nothing. Most cases first set
         * the tile's unread count to 0 in the database so the next ModelDate shows no badge. Some
         * modules ask the server first: school admins need getPubSpecia approval for education
         * notices and attendance settings, and getSpecia must answer true for morning checks and
         * article publishing; otherwise its message is toasted.
         */
        private void intentToModules(int postion) {
            switch (appModuleModels.get(postion).getModuleId()) {
                case "webSite":
                    MobclickAgent.onEvent(mContext, "new_home_schoolWebsite");
                    intent = new Intent(mContext, WwwWebNewAct.class);
                    // The school web-site URL template is filled with the current school id.
                    intent.putExtra("pagerUrl", String.format(SpfUpdateUtils.isYunXiao(mContext) ? Config.WEIWANGZHAN_NEW : Config.WEIWANGZHAN_NEW_XX, schoodId));
                    intent.putExtra("titlename", Spf4RefreshUtils.getShouyeSchoolNick(mContext));
                    intent.putExtra("wwz", "wwz");
                    intent.putExtra("outUrl", "outUrl");
                    startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    break;
                case "contact":
                    intent = new Intent(mContext, ContactAct.class);
                    MobclickAgent.onEvent(mContext, "new_home_contacts");
                    intent.putExtra("titlename", getString(R.string.tongxunlu));
                    // Staff roles open contacts in teacher mode.
                    if (StringUtils.isEquals(Spf4RefreshUtils.getRoleId(mContext), "ROLE_TEACHER") || StringUtils.isEquals(Spf4RefreshUtils.getRoleId(mContext), "ROLE_SCH_ADMIN") || StringUtils.isEquals(Spf4RefreshUtils.getRoleId(mContext), "ROLE_EDU_ADMIN")) {
                        intent.putExtra("type", "teacher");
                    }
                    startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    break;
                case "schoolNotice":
                    MobclickAgent.onEvent(mContext, "new_home_school_notification");
                    AppModuleModel appModuleModel = appModuleDao.queryByModuleIdAndRoleIdAndSchoolId("schoolNotice", Spf4RefreshUtils.getRoleId(mContext), schoodId);
                    if (appModuleModel != null) {
                        appModuleModel.setUnRead(0);
                    }
                    appModuleDao.update(appModuleModel);
                    intent = new Intent(mContext, SchoolNoticeNewAct.class);
                    intent.putExtra("titlename", getString(R.string.school_notice));
                    startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    break;
                case "classNotice":
                    MobclickAgent.onEvent(mContext, "new_home_class_notification");
                    AppModuleModel appModuleModelClassName = appModuleDao.queryByModuleIdAndRoleIdAndSchoolId("classNotice", Spf4RefreshUtils.getRoleId(mContext), schoodId);
                    if (appModuleModelClassName != null) {
                        appModuleModelClassName.setUnRead(0);
                    }
                    appModuleDao.update(appModuleModelClassName);
                    if (SpfUtils.isParents(mContext)) {
                        intent = new Intent(mContext, ClassNoticeList4ParentAct.class);
                    } else {
                        intent = new Intent(mContext, ClassNoticeList4TeacherNewAct.class);
                    }
                    startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    break;
                case "classMoments":
                    MobclickAgent.onEvent(mContext, "new_home_class_moments");
                    AppModuleModel appModuleModel1 = appModuleDao.queryByModuleIdAndRoleIdAndSchoolId("classMoments", Spf4RefreshUtils.getRoleId(mContext), schoodId);
                    if (appModuleModel1 != null) {
                        appModuleModel1.setUnRead(0);
                    }
                    appModuleDao.update(appModuleModel1);
                    intent = new Intent(mContext, ClassMomentsAct.class);
                    intent.putExtra("titlename", getString(R.string.classmoments));
                    startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    break;
                case "educationNotice":
                    MobclickAgent.onEvent(mContext, "new_home_edu_notification");
                    AppModuleModel appModuleModelEduNotice = appModuleDao.queryByModuleIdAndRoleIdAndSchoolId("educationNotice", Spf4RefreshUtils.getRoleId(mContext), schoodId);
                    if (appModuleModelEduNotice != null) {
                        appModuleModelEduNotice.setUnRead(0);
                    }
                    appModuleDao.update(appModuleModelEduNotice);
                    // Only school admins need server approval here; other roles open the list
                    // directly.
                    if (StringUtils.isEquals(Spf4RefreshUtils.getRoleId(mContext), "ROLE_SCH_ADMIN")) {
                        if (Network.isNetwork(mContext)) {
                            subscriptions.add(yxApi4Hrb.getPubSpecia("教育局通知").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
                                if (s.isAuth()) {
                                    intent = new Intent(mContext, EducationNoticeListAct.class);
                                    startActivity(intent);
                                    ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                                } else {
                                    ToastUtils.show(mContext, s.getMessage());
                                }
                            }, throwable -> {

                            }));
                        } else {
                            ToastUtils.show(mContext, getString(R.string.network_fail));
                        }
                    } else {
                        intent = new Intent(mContext, EducationNoticeListAct.class);
                        startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    }
                    break;
                case "teacherAttendance":
                    // Teacher sign-in needs fine location; without it the permission is requested
                    // and nothing opens.
                    if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        intent = new Intent(mContext, TeacherSignInAct.class);
                        startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    } else {
                        ObjectUtils.IsONEPermission((Activity) mContext, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION});
                    }
                    break;
                case "attendanceSetting":
                    // Same approval-then-location sequence for school admins; other roles only
                    // need location.
                    if (StringUtils.isEquals(Spf4RefreshUtils.getRoleId(mContext), "ROLE_SCH_ADMIN")) {
                        if (Network.isNetwork(mContext)) {
                            subscriptions.add(yxApi4Hrb.getPubSpecia("考勤管理").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
                                if (s.isAuth()) {
                                    if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                        MobclickAgent.onEvent(mContext, "new_home_setting_attendance");
                                        intent = new Intent(mContext, SettingAttendanceAct.class);
                                        intent.putExtra("titlename", getString(R.string.kaoqinset));
                                        startActivity(intent);
                                        ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                                    } else {
                                        ObjectUtils.IsONEPermission((Activity) mContext, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION});
                                    }
                                } else {
                                    ToastUtils.show(mContext, s.getMessage());
                                }
                            }, throwable -> {

                            }));
                        } else {
                            ToastUtils.show(mContext, getString(R.string.network_fail));
                        }
                    } else {
                        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            MobclickAgent.onEvent(mContext, "new_home_setting_attendance");
                            intent = new Intent(mContext, SettingAttendanceAct.class);
                            intent.putExtra("titlename", getString(R.string.kaoqinset));
                            startActivity(intent);
                            ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                        } else {
                            ObjectUtils.IsONEPermission((Activity) mContext, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION});
                        }
                    }
                    break;
                case "weekCookBook":
                    MobclickAgent.onEvent(mContext, "new_recipe");
                    intent = new Intent(mContext, WeekCookBookAct.class);
                    startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    break;
                case "homework":
                    MobclickAgent.onEvent(mContext, "new_homeWork");
                    intent = new Intent(mContext, HomeWorkActTeacherNew.class);
                    startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    break;
                case "smallTasks":
                    MobclickAgent.onEvent(mContext, "new_smallTask");
                    AppModuleModel appModuleModel2 = appModuleDao.queryByModuleIdAndRoleIdAndSchoolId("smallTasks", Spf4RefreshUtils.getRoleId(mContext), schoodId);
                    if (appModuleModel2 != null) {
                        appModuleModel2.setUnRead(0);
                    }
                    appModuleDao.update(appModuleModel2);
                    intent = new Intent(mContext, HomeWorkActParentNew.class);
                    startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    break;
                case "kaoqindaoban":
                    MobclickAgent.onEvent(mContext, "new_home_studentAttend");
                    AppModuleModel appModuleModelkaoqin1 = appModuleDao.queryByModuleIdAndRoleIdAndSchoolId("kaoqindaoban", Spf4RefreshUtils.getRoleId(mContext), schoodId);
                    if (appModuleModelkaoqin1 != null) {
                        appModuleModelkaoqin1.setUnRead(0);
                    }
                    appModuleDao.update(appModuleModelkaoqin1);
                    MobclickAgent.onEvent(mContext, "new_home_attendToClass");
                    List<ClassNewRespModel> classList = new ArrayList<>();
                    // Class attendance opens only if this query returns at least one class;
                    // otherwise a toast is shown.
                    classList = classNewDao.queryToListYouErId_duty(Spf4RefreshUtils.getSchoolId(mContext), 1);
                    if (classList != null && classList.size() > 0) {
                        intent = new Intent(mContext, TeacherAttendanceToClassNew.class);
                        startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    } else {
                        ToastUtils.show(mContext, getString(R.string.banzhuren));
                    }
                    break;
                case "attendanceToStudent":
                    MobclickAgent.onEvent(mContext, "new_home_studentAttend");
                    AppModuleModel appModuleModelkaoqin = appModuleDao.queryByModuleIdAndRoleIdAndSchoolId("attendanceToStudent", Spf4RefreshUtils.getRoleId(mContext), schoodId);
                    if (appModuleModelkaoqin != null) {
                        appModuleModelkaoqin.setUnRead(0);
                    }
                    appModuleDao.update(appModuleModelkaoqin);
                    intent = new Intent(mContext, StudentAttendanceNew.class);
                    startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    break;
                case "chenjian":
                    if (Network.isNetwork(mContext)) {
                        subscriptions.add(yxApi4Hrb.getSpecia("morningExamination").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
                            if (s.isTrue()) {
                                MobclickAgent.onEvent(mContext, "new_home_morningExamination");
                                intent = new Intent(mContext, WwwWebNewAct.class);
                                // The morning-check page URL embeds the bare token, the stored
                                // value minus its seven-character "Bearer " prefix.
                                intent.putExtra("pagerUrl", String.format(SpfUpdateUtils.isYunXiao(mContext) ? Config.TEACHER_CHENJIAN_NEW : Config.TEACHER_CHENJIAN_NEW_XX, Spf4RefreshUtils.getJwt(mContext).substring(7)));
                                intent.putExtra("titlename", getString(R.string.chenjianjiankang));
                                startActivity(intent);
                                ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                            } else {
                                ToastUtils.show(mContext, s.getMessage());
                            }
                        }, throwable -> {
                        }));
                    } else {
                        ToastUtils.show(mContext, getString(R.string.network_fail));
                    }
                    break;
                case "homeworkNotice":
                    MobclickAgent.onEvent(mContext, "classTask_entrance");
                    AppModuleModel appModuleModel4 = appModuleDao.queryByModuleIdAndRoleIdAndSchoolId("homeworkNotice", Spf4RefreshUtils.getRoleId(mContext), schoodId);
                    if (appModuleModel4 != null) {
                        appModuleModel4.setUnRead(0);
                    }
                    appModuleDao.update(appModuleModel4);

                    intent = new Intent(mContext, OnlineWorkActParentNewAct.class);
                    intent.putExtra("titlename", getString(R.string.banjizuoye));
                    startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    break;
                case "chengjidan":
                    intent = new Intent(mContext, AchievementAct.class);
                    AppModuleModel appModuleModel5 = appModuleDao.queryByModuleIdAndRoleIdAndSchoolId("chengjidan", Spf4RefreshUtils.getRoleId(mContext), schoodId);
                    if (appModuleModel5 != null) {
                        appModuleModel5.setUnRead(0);
                    }
                    appModuleDao.update(appModuleModel5);
                    startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    break;
                case "fabuzixun":
                    if (Network.isNetwork(mContext)) {
                        subscriptions.add(yxApi4Hrb.getSpecia("article").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
                            if (s.isTrue()) {
                                intent = new Intent(mContext, WwwWebNewAct.class);
                                // Same bare-token URL pattern as the morning check, with the
                                // article templates.
                                intent.putExtra("pagerUrl", String.format(SpfUpdateUtils.isYunXiao(mContext) ? Config.FABUZIXUN : Config.FABUZIXUN_XX, Spf4RefreshUtils.getJwt(mContext).substring(7)));
                                intent.putExtra("titlename", getString(R.string.fabuzixun));
                                intent.putExtra("zx", "zx");
                                startActivity(intent);
                                ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                            } else {
                                ToastUtils.show(mContext, s.getMessage());
                            }
                        }, throwable -> {
                        }));
                    } else {
                        ToastUtils.show(mContext, getString(R.string.network_fail));
                    }
                    break;
                case "zixunguanli":
                    intent = new Intent(mContext, WwwWebNewAct.class);
                    intent.putExtra("pagerUrl", String.format(SpfUpdateUtils.isYunXiao(mContext) ? Config.ZIXUNGUANLI : Config.ZIXUNGUANLI_XX, Spf4RefreshUtils.getJwt(mContext).substring(7)));
                    intent.putExtra("titlename", getString(R.string.zixunguanli));
                    intent.putExtra("zx", "zx");
                    startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    break;
                case "teacherClassHomeWork":
                    intent = new Intent(mContext, ClassHomeWorkAct.class);
                    AppModuleModel appModuleModel3 = appModuleDao.queryByModuleIdAndRoleIdAndSchoolId("teacherClassHomeWork", Spf4RefreshUtils.getRoleId(mContext), schoodId);
                    if (appModuleModel3 != null) {
                        appModuleModel3.setUnRead(0);
                    }
                    appModuleDao.update(appModuleModel3);
                    startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    break;
                case "schoolBasedCurriculum":
                    intent = new Intent(mContext, CourseAct.class);
                    intent.putExtra("type", getString(R.string.xiaoben));
                    startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    break;
                case "teacherRelatedDisciplines":
                    intent = new Intent(mContext, NewTeaGuanLianAct.class);
                    startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    break;
                case "relationshipManagement":
                    AppModuleModel appModuleModel6 = appModuleDao.queryByModuleIdAndRoleIdAndSchoolId("relationshipManagement", Spf4RefreshUtils.getRoleId(mContext), schoodId);
                    if (appModuleModel6 != null) {
                        appModuleModel6.setUnRead(0);
                    }
                    appModuleDao.update(appModuleModel6);
                    intent = new Intent(mContext, NewAdmGuanLianAct.class);
                    startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    break;
                case "qualityevaluation":
                    AppModuleModel appModuleModel7 = appModuleDao.queryByModuleIdAndRoleIdAndSchoolId("qualityevaluation", Spf4RefreshUtils.getRoleId(mContext), schoodId);
                    if (appModuleModel7 != null) {
                        appModuleModel7.setUnRead(0);
                    }
                    appModuleDao.update(appModuleModel7);
                    intent = new Intent(mContext, QualityevaluationAct.class);
                    startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    break;
            }
        }
    }

    /**
     * Holder for one class-moment row: author, class, text, images or a shared card, time, and
     * links to comments and to the full list.
     */
    class ClassMomentsAdapter extends BaseViewHolder {
        TextView sy_nick_class_moments_item, sy_classNick_class_moments_item, sy_content_class_moments_item, sy_share_notify_title, sy_share_time, sy_share_comment, sy_share_look_more;
        ImageView main_samll_bg, sy_share_notify_cover;
        RoundImageView sy_avatar_class_moments_item;
        MultiImageView sy_imgs_class_moments_item;
        LinearLayout sy_ll_share_notify;

        public ClassMomentsAdapter(View itemView) {
            super(itemView);
            sy_nick_class_moments_item = (TextView) itemView.findViewById(R.id.sy_nick_class_moments_item);
            sy_classNick_class_moments_item = (TextView) itemView.findViewById(R.id.sy_classNick_class_moments_item);
            sy_content_class_moments_item = (TextView) itemView.findViewById(R.id.sy_content_class_moments_item);
            sy_share_notify_title = (TextView) itemView.findViewById(R.id.sy_share_notify_title);
            sy_share_time = (TextView) itemView.findViewById(R.id.sy_share_time);
            sy_share_comment = (TextView) itemView.findViewById(R.id.sy_share_comment);
            sy_share_look_more = (TextView) itemView.findViewById(R.id.sy_share_look_more);
            main_samll_bg = (ImageView) itemView.findViewById(R.id.main_samll_bg);
            sy_share_notify_cover = (ImageView) itemView.findViewById(R.id.sy_share_notify_cover);
            sy_avatar_class_moments_item = (RoundImageView) itemView.findViewById(R.id.sy_avatar_class_moments_item);
            sy_imgs_class_moments_item = (MultiImageView) itemView.findViewById(R.id.sy_imgs_class_moments_item);
            sy_ll_share_notify = (LinearLayout) itemView.findViewById(R.id.sy_ll_share_notify);
        }

        @Override
        public void onItemClick(View v, int position) {

        }

        @Override
        public void onBindViewHolder(int position) {
            // Row positions start at 1 because of the header; row 1 shows mDataList[0].
            final ClassMomentRespV02Model classMomentModel = mDataList.get(position - 1);
            ImageUtils.showFaceDefaultImg(classMomentModel.getAvavar(), sy_avatar_class_moments_item);
            // Only the last row shows "look more" and the small background; with three posts, rows
            // 1 to 3, row 3 matches the list size.
            if (position == mDataList.size()) {
                sy_share_look_more.setVisibility(View.VISIBLE);
                main_samll_bg.setVisibility(View.VISIBLE);
            } else {
                sy_share_look_more.setVisibility(View.GONE);
                main_samll_bg.setVisibility(View.GONE);
            }
            sy_nick_class_moments_item.setText(classMomentModel.getUserNick());
            sy_classNick_class_moments_item.setText(StringUtils.getClassGradeName(classMomentModel.getClassGradeName(), classMomentModel.getClassName()));
            sy_share_time.setText(classMomentModel.getDate());
            if (!TextUtils.isEmpty(classMomentModel.getContent())) {
                sy_content_class_moments_item.setVisibility(View.VISIBLE);
                sy_content_class_moments_item.setText(UrlUtils.formatUrlString(classMomentModel.getContent()));
            } else {
                sy_content_class_moments_item.setVisibility(View.GONE);
            }

            // Source 0 is a plain post: one image is shown full size, several as thumbnails, and a
            // tap opens the viewer over the full-size list. Any other source shows a shared card
            // instead.
            if (classMomentModel.getSource() == 0) {
                sy_ll_share_notify.setVisibility(View.GONE);
                if (classMomentModel.getImages() != null && classMomentModel.getImages().size() > 0) {
                    sy_imgs_class_moments_item.setVisibility(View.VISIBLE);
                    if (classMomentModel.getImages().size() == 1) {
                        sy_imgs_class_moments_item.setList(classMomentModel.getImages());
                    } else {
                        sy_imgs_class_moments_item.setList(classMomentModel.getThumbnails());
                    }
                    sy_imgs_class_moments_item.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            String[] arr = classMomentModel.getImages().toArray(new String[0]);
                            startImagePagerActivity(position, arr);
                        }
                    });
                } else {
                    sy_imgs_class_moments_item.setVisibility(View.GONE);
                }
            } else {
                sy_imgs_class_moments_item.setVisibility(View.GONE);
                sy_ll_share_notify.setVisibility(View.VISIBLE);
                // Cover by source: 1 notice, 2 homework (parent or teacher drawable), 3 small
                // task, each from a local drawable; 4 loads the post's remote cover image.
                switch (classMomentModel.getSource()) {
                    case 1:
                        GlideUtils.showRoundImageView(R.drawable.first_banjitongzhi, "", sy_share_notify_cover, 5);
                        break;
                    case 2:
                        if (SpfUtils.isParents(mContext)) {
                            GlideUtils.showRoundImageView(R.drawable.first_banjizuoye, "", sy_share_notify_cover, 5);
                        } else {
                            GlideUtils.showRoundImageView(R.drawable.first_teacherbanjizuoye, "", sy_share_notify_cover, 5);
                        }
                        break;
                    case 3:
                        GlideUtils.showRoundImageView(R.drawable.first_xiaorenwu, "", sy_share_notify_cover, 5);
                        break;
                    case 4:
                        GlideUtils.showRoundImageView(0, classMomentModel.getCoverImage(), sy_share_notify_cover, 5);
                        break;
                }
                sy_share_notify_title.setText(classMomentModel.getTitle());
            }

            // Opens the screen for the shared item's source. For teachers who authored the item,
            // class id and name are added so the target opens on that class. The transition runs
            // after the switch for every source.
            sy_ll_share_notify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (classMomentModel.getSource()) {
                        case 1:
                            Intent intent;
                            if (SpfUtils.isParents(mContext)) {
                                intent = new Intent(mContext, ClassNoticeList4ParentAct.class);
                            } else {
                                intent = new Intent(mContext, ClassNoticeList4TeacherNewAct.class);
                                if (StringUtils.isEquals(classMomentModel.getUserid(), Spf4RefreshUtils.getUserId(mContext))) {
                                    intent.putExtra("mClassId", classMomentModel.getClassId());
                                    intent.putExtra("mClassName", classMomentModel.getClassName());
                                    intent.putExtra("send", "mSend");
                                }
                            }
                            intent.putExtra("mSourceId", classMomentModel.getSourceId());
                            startActivity(intent);
                            break;
                        case 2:
                            if (SpfUtils.isParents(mContext)) {
                                intent = new Intent(mContext, OnlineWorkActParentNewAct.class);
                                intent.putExtra("titlename", getString(R.string.banjizuoye));
                                intent.putExtra("mSourceId", classMomentModel.getSourceId());
                            } else {
                                intent = new Intent(mContext, ClassHomeWorkAct.class);
                                if (StringUtils.isEquals(classMomentModel.getUserid(), Spf4RefreshUtils.getUserId(mContext))) {
                                    intent.putExtra("mClassId", classMomentModel.getClassId());
                                    intent.putExtra("mClassName", classMomentModel.getClassName());
                                }
                            }
                            startActivity(intent);
                            break;
                        case 3:
                            if (SpfUtils.isParents(mContext)) {
                                intent = new Intent(mContext, HomeWorkActParentNew.class);
                            } else {
                                intent = new Intent(mContext, HomeWorkActTeacherNew.class);
                                if (StringUtils.isEquals(classMomentModel.getUserid(), Spf4RefreshUtils.getUserId(mContext))) {
                                    intent.putExtra("mClassId", classMomentModel.getClassId());
                                    intent.putExtra("mClassName", classMomentModel.getClassName());
                                }
                            }
                            intent.putExtra("mSourceId", classMomentModel.getSourceId());
                            startActivity(intent);
                            break;
                        case 4:
                            if (NetworkUtils.isNetwork(mContext)) {
                                intent = new Intent(mContext, CourseDetailsNewAct.class);
                                intent.putExtra("lessonId", classMomentModel.getSourceId());
                                // Lesson type "0" maps to type "1", "1" to "2", anything else to
                                // "3".
                                if (classMomentModel.getSourceLessonType().equals("0")) {
                                    intent.putExtra("type", "1");
                                } else if (classMomentModel.getSourceLessonType().equals("1")) {
                                    intent.putExtra("type", "2");
                                } else {
                                    intent.putExtra("type", "3");
                                }
                                intent.putExtra("uservip", classMomentModel.getUserVIP());
                                intent.putExtra("vips", classMomentModel.getKechengVIP());
                                startActivity(intent);
                            } else {
                                ToastUtils.show(mContext, getString(R.string.network_fail));
                            }
                            break;
                    }
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                }
            });

            // Opens the class-moments screen at this post's message, or login when not logged in.
            sy_share_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent;
                    if (LogAssociationUtils.unLogIn(mContext)) {
                        intent = new Intent(mContext, LoginAct2.class);
                    } else {
                        intent = new Intent(mContext, ClassMomentsAct.class);
                        intent.putExtra("messageId", classMomentModel.getMsgId());
                    }
                    startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                }
            });

            sy_share_look_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent;
                    if (LogAssociationUtils.unLogIn(mContext)) {
                        intent = new Intent(mContext, LoginAct2.class);
                    } else {
                        intent = new Intent(mContext, ClassMomentsAct.class);
                    }
                    startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                }
            });
        }
    }


    /**
     * Clears bannerList, fetches the ads, flattens them into single items and groups them by type
     * == 0; only the type-0 group is subscribed. Each arriving ad is appended and the banner
     * redrawn: with one ad the single image shows; from the second on the carousel shows the list
     * twice. For three ads the carousel gets 2 views, then 4, then 6.
     */
    private void net4AD(){
        if (bannerList != null && bannerList.size() > 0) {
            bannerList.clear();
        }
        subscriptions.add(service.getAppAD().subscribeOn(Schedulers.io())
                .flatMap(YxService::flatResult)
                .flatMap(Observable::from)
                .groupBy(new Func1<AppADRespModel, Boolean>() {
                    @Override
                    public Boolean call(AppADRespModel appADRespModel) {
                        return appADRespModel.getType() == 0;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<GroupedObservable<Boolean, AppADRespModel>>() {
            @Override
            public void call(GroupedObservable<Boolean, AppADRespModel> observable) {
                if (observable.getKey()) {
                    subscriptions.add(observable.subscribeOn(Schedulers.io())
                            .map(bannerList::add)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aBoolean -> {
                                if (aBoolean) {
                                    if (bannerList.size() < 2) {
                                        banner_img_first_fragment.setVisibility(View.VISIBLE);
                                        banner_first_fragment.setVisibility(View.GONE);
                                        ImageUtils.showBanner(bannerList.get(0).getImg() == null ? "" : bannerList.get(0).getImg(), banner_img_first_fragment);
                                    } else {
                                        banner_img_first_fragment.setVisibility(View.GONE);
                                        banner_first_fragment.setVisibility(View.VISIBLE);
                                        List<AppADRespModel> bannerLists = new ArrayList<>();
                                        bannerLists.addAll(bannerList);
                                        bannerLists.addAll(bannerList);
                                        initDefault(bannerLists);
                                    }
                                }
                            }, throwable -> {

                            }));

                }

            }
        }, throwable -> {

        }));
    }
    /**
     * Inflates one image per entry and wires its click to the ad's page, adding the bare token
     * when logged in. Because net4AD passes a doubled list, views i and i + n open the same ad.
     */
    private void initDefault(List<AppADRespModel> bannerList) {
        mDefaultViews = getViews(bannerList.size());
        for (int i = 0; i < mDefaultViews.size(); i++) {
            ImageView imageView = mDefaultViews.get(i);
            ImageUtils.showBanner(bannerList.get(i).getImg(), imageView);
            int finalPosition = i;
            imageView.setOnClickListener(v -> {
                MobclickAgent.onEvent(mContext, "home_banner");
                Intent intent = new Intent(mContext, WwwWebNewAct.class);
                intent.putExtra("titlename", mContext.getString(R.string.banner_title));
                if (!LogAssociationUtils.unLogIn(mContext)) {
                    intent.putExtra("pagerUrl", bannerList.get(finalPosition).getUrl() + "?jwt=" + Spf4RefreshUtils.getJwt(mContext).substring(7, Spf4RefreshUtils.getJwt(mContext).length()));
                } else {
                    intent.putExtra("pagerUrl", bannerList.get(finalPosition).getUrl());

                }
                intent.putExtra("img", bannerList.get(finalPosition).getImg());
                intent.putExtra("right_share", true);
                intent.putExtra("banner_share", true);
                intent.putExtra("zx", "zx");
                startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
            });
        }
        banner_first_fragment.setViews(mDefaultViews);
    }

    /**
     * Inflates view_image with no parent; its root must be an ImageView or the cast throws.
     */
    private List<ImageView> getViews(int count) {
        List<ImageView> views = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            views.add((ImageView) ((Activity) mContext).getLayoutInflater().inflate(R.layout.view_image, null));
        }
        return views;
    }

    /**
     * Acts only when the privacy prompt is not pending and type is 1. Status 0 with the sign-in
     * prompt not cancelled opens QianDaoDialogAct once (guarded by isShowQianDao) for result 1009,
     * passing points and the event data from netTeacher. Otherwise, parents get the countdown
     * dialog when the event status is 1 and both teacher-event flags are false.
     */
    private void netDao(int type) {
        subscriptions.add(service.getDao().subscribeOn(Schedulers.io()).flatMap(YxService::flatResult).observeOn(AndroidSchedulers.mainThread()).subscribe(qianDaoModel -> {
            if (!SpfUpdateUtils.isShowPrivacy(mContext)) {
                if (type == 1) {
                    if (qianDaoModel.getStatus() == 0) {
                        if (!Spf4RefreshUtils.isCancleQianDao(mContext)) {
                            if (!isShowQianDao) {
                                isShowQianDao = true;
                                // This flag is cleared before the dialog opens, so a later
                                // countdown check sees it false.
                                Spf4RefreshUtils.putFirstInTeacherjie(mContext, false);
                                Bundle bundle = new Bundle();
                                bundle.putInt("point", qianDaoModel.getPoint());
                                bundle.putInt("signInPoint", qianDaoModel.getSignInPoint());
                                bundle.putInt("day", day);
                                bundle.putInt("statuses", status);
                                bundle.putString("titlename", titlename);
                                bundle.putString("pagerUrl", url);
                                goToActivityForResult(QianDaoDialogAct.class, bundle, 1009);
                            }
                        } else {
                            if (status == 1 && !Spf4RefreshUtils.isFirstTeacherjie(mContext) && !Spf4RefreshUtils.isFirstInTeacherjie(mContext) && Spf4RefreshUtils.getRoleId(mContext).equals("ROLE_PARENTS")) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("day", day);
                                bundle.putString("titlename", titlename);
                                bundle.putString("pagerUrl", url);
                                goToActivity(HomecountdownDialogAct.class, bundle);
                            }

                        }
                    } else {
                        if (status == 1 && !Spf4RefreshUtils.isFirstTeacherjie(mContext) && !Spf4RefreshUtils.isFirstInTeacherjie(mContext) && Spf4RefreshUtils.getRoleId(mContext).equals("ROLE_PARENTS")) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("day", day);
                            bundle.putString("titlename", titlename);
                            bundle.putString("pagerUrl", url);
                            goToActivity(HomecountdownDialogAct.class, bundle);
                        }
                    }
                }
            }
        }, throwable -> {

        }));
    }

    /**
     * A scan result is posted with the username, the code and type "0", then ResultsActivity shows
     * the server message and the raw code; on error it shows a fixed error text. A 1009 reply from
     * the sign-in dialog re-enables that dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == QR_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // A cancelled or empty scan returns no data and ends here without a request.
                if (data == null)
                    return;
                final String result = data.getExtras().getString("extra_string");
                SaoMaReqModel saoMaReqModel = new SaoMaReqModel();
                saoMaReqModel.setUserName(Spf4RefreshUtils.getUsername(getContext()));
                saoMaReqModel.setQrcode(result);
                saoMaReqModel.setType("0");
                YxApi4Hrb yxApis = YxService4Hrb.createYxService4Yx();
                if (NetworkUtils.isNetwork(mContext)) {
                    subscriptions.add(yxApis.postSaoMa(saoMaReqModel).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(s -> {
                                Intent in = new Intent(getContext(), ResultsActivity.class);
                                in.putExtra("extra_string", s.getMessage());
                                in.putExtra("result", result);
                                startActivity(in);
                            }, throwable -> {
                                Intent in = new Intent(getContext(), ResultsActivity.class);
                                in.putExtra("extra_string", "异常");
                                startActivity(in);
                            }));
                } else {
                    ToastUtils.show(mContext, mContext.getString(R.string.network_fail));
                }
            }
        }
        if (requestCode == 1009 && resultCode == 1009) {
            isShowQianDao = false;
        }


    }


    /**
     * Sends the stored password to the server. If the reply asks for a data refresh and its
     * refresh date differs from the stored one, a dialog offers to rebuild data; the stored
     * show-dialog flag stays true while it is open, so overlapping calls do not stack dialogs. Any
     * other reply logs the user out.
     */
    public void refreshData() {
        RefreshReqModel refreshReqModel = new RefreshReqModel();
        refreshReqModel.setPassWord(Spf4RefreshUtils.getPassWord(mContext));
        subscriptions.add(YxService4Hrb.createYxService4Yx().refreshData(refreshReqModel).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
            if (s.isIsUpPassWord()) {
                // Either button clears the flag again, so the prompt can return on the next
                // refresh.
                if (s.getRefreshDate() != Spf4RefreshUtils.getRefreshDate(mContext) && !Spf4RefreshUtils.getIsShowDialog(mContext)) {
                    Spf4RefreshUtils.putIsShowDialog(mContext, true);
                    new CustomDialog.Builder(mContext).setTitle("数据刷新提示：").
                            setMessage("数据刷新提示：您的个人数据有所更改，为了您更好的使用“云校”，请刷新数据。")
                            .setNegativeButton("取消", (dialog1, which) -> {
                                Spf4RefreshUtils.putIsShowDialog(mContext, false);
                                dialog1.dismiss();

                            })
                            .setPositiveButton("刷新", (dialog1, which) -> {
                                Spf4RefreshUtils.putIsShowDialog(mContext, false);
                                dialog1.dismiss();
                                if (NetworkUtils.isNetwork(mContext)) {
                                    Intent intent = new Intent(mContext, PrepareDataNewAct.class);
                                    intent.putExtra("isRefresh", true);
                                    startActivity(intent);
                                    ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.into_left);
                                } else {
                                    ToastUtils.show(mContext, getResources().getString(R.string.network_fail));
                                }
                            })
                            .show();
                }
            } else {
                logOut();

            }
        }, throwable -> {

        }));
    }

    /**
     * When the chat SDK is connected it is logged out first and cleanup runs in its success
     * callback; otherwise cleanup runs at once. Cleanup clears the local tables and, only when
     * that succeeds, clears JPush tags and both preference stores; then other activities are
     * closed and MainActivity (chat path) or the login screen is opened. A chat logout error
     * leaves everything as it was.
     */
    private void logOut() {
        if (EMChatManager.getInstance().isConnected()) {
            MyApplication.getInstance().logout(new EMCallBack() {
                @Override
                public void onSuccess() {
                    MobclickAgent.onEvent(mContext, "set_app_sing_out");
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            if (helper.cleanTableData4Quit()) {
                                // An empty tag set removes the device's JPush tags so this user's
                                // pushes stop.
                                JPushInterface.setTags(mContext, new HashSet(), mTagsCallback);
                                Spf4RefreshUtils.clearAll(mContext);
                                SpfUtils.cleanAll(mContext);
                            } else {
                                ToastUtils.show(mContext, "清除数据失败，请重试！");
                            }
                            // The chat path also resets the app-flavour flag before restarting at
                            // MainActivity.
                            SpfUpdateUtils.putIsYunXiao(mContext, true);
                            MyApplication.getInstance().exitExceptCurrent();
                            Intent intent = new Intent(mContext, MainActivity.class);
                            // CLEAR_TOP brings an existing MainActivity to the front instead of
                            // stacking a new one above it.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                            MobclickAgent.onProfileSignOff();
                            getActivity().finish();
                        }
                    });
                }

                @Override
                public void onProgress(int progress, String status) {
                }

                @Override
                public void onError(int code, String message) {
                }
            });
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (helper.cleanTableData4Quit()) {
                        JPushInterface.setTags(mContext, new HashSet(), mTagsCallback);
                        Spf4RefreshUtils.clearAll(mContext);
                        SpfUtils.cleanAll(mContext);

                    } else {
                        ToastUtils.show(mContext, "清除数据失败，请重试！");
                    }
                    MyApplication.getInstance().exitExceptCurrent();
                    Intent intent = new Intent(mContext, LoginAct2.class);
                    // The extra marks this login screen as opened by logging out.
                    intent.putExtra("exitPager", "exitPager");
                    startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    getActivity().finish();
                }
            });
        }
    }
}
