/*
 * Drives a school app's home screen. It is a recycler list with one header row, which holds the ad
 * banner, a grid of feature tiles and an invite entry, and its rows are the newest class-moment
 * posts. onActivityCreated reads the stored school and role, binds views and local DAOs, asks the
 * server for sign-in status and then starts a refresh. onRefresh loads ads, checks whether the
 * account changed on the server and, for parent and teacher roles only, fetches up to five posts.
 * Choosing another identity in the drop-down list goes through putRoleType, which rewrites the
 * stored school, role and token and re-registers push tags through mHandler before tiles and posts
 * reload. Tile taps are routed by module id, some only after a server-side permission check.
 */
package com.rennomex.yunxiao.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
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
import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.Config;
import com.rennomex.yunxiao.MyApplication;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.activity.ChildinfoAct;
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
import com.rennomex.yunxiao.activity.ImagePagerActivity;
import com.rennomex.yunxiao.activity.LoginAct2;
import com.rennomex.yunxiao.activity.MainActivity;
import com.rennomex.yunxiao.activity.NewAdmGuanLianAct;
import com.rennomex.yunxiao.activity.NewTeaGuanLianAct;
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
import com.rennomex.yunxiao.activity.WwwWebNewAct;
import com.rennomex.yunxiao.adapter.ShouYeModelYouErYuanAdapter;
import com.rennomex.yunxiao.adapter.ShouyeChangeAdapter;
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
import com.rennomex.yunxiao.model.TodayHomeWorkRespModel;
import com.rennomex.yunxiao.utils.CustomDialog;
import com.rennomex.yunxiao.utils.GlideUtils;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.LogAssociationUtils;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.NetworkUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.SpfUpdateUtils;
import com.rennomex.yunxiao.utils.SpfUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.utils.UrlUtils;
import com.rennomex.yunxiao.view.CommonDialog;
import com.rennomex.yunxiao.view.ConstraintHeightListView;
import com.rennomex.yunxiao.view.GrapeGridViewSec;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.rennomex.yunxiao.view.bgabanner.BGABannerNoPoint;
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
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class YouErYuanFragment extends BaseListChangeFragment<ClassMomentRespV02Model> implements View.OnClickListener, View.OnTouchListener, PullRecyclerChangeView.OnRecyclerRefreshListener {
    /**
     * The banner, banner image, tile grid, tile placeholder, main_big_bg, sy_banjiquan, rl_parent
     * and tv_invite fields are assigned in HeaderViewHolder's constructor, not in initView. They
     * stay null until the recycler first creates its header, which is why later code null-checks
     * several of them.
     */
    BGABannerNoPoint banner_first_fragment;
    ImageView banner_img_first_fragment;
    GrapeGridViewSec model_first_fragment;
    /**
     * Client used for the sign-in status and the ad list; both responses are unwrapped with
     * YxService::flatResult before they reach the main thread.
     */
    YxApi service;
    /**
     * Client used for the invite lookup and for the server checks that gate some tiles.
     */
    YxApi4Hrb yxApi4Hrb;
    /**
     * Recycler adapter that supplies the header plus one row per entry of mDataList.
     */
    ListAdapter mAdapter;
    /**
     * Context for the whole fragment. It is set in onAttach and replaced by refreshData(int,
     * Context). When it is null, refreshMessage, LvDown and onHiddenChanged fill it from the
     * activity and then from the application.
     */
    private Context mContext;
    private PullRecyclerChangeView recycler;
    TextView schoolNick;
    TextView name;
    List<ChildrenNewRespModel> childList;
    List<UserNewRespModel> userList;
    private ClassNewDao classNewDao;
    List<ClassNewRespModel> classNewList;
    private UserNewDao userDao;
    ChildrenNewDao childDao;
    List<ChildrenNewRespModel> childStudentIdList;
    /**
     * Client used only for the class-moment request.
     */
    YxApi4Hrb yxApi4YW;
    /**
     * Database helper whose cleanTableData4Quit empties the local tables when logOut runs.
     */
    private DBHelper helper;
    RelativeLayout shouye_rel;
    /**
     * Paging counter: reset to 0 on create, resume, pause and refresh action 1, and incremented on
     * action 2.
     */
    int page = 0;
    private Intent intent;
    /**
     * Ads of type 0, in the order they arrive; net4AD empties it before each load.
     */
    private List<AppADRespModel> bannerList;
    private List<ImageView> mDefaultViews;
    ImageView img_shouye_model;
    ImageView schoolNick_img;
    private RelativeLayout sy_banjiquan;
    ImageView main_big_bg;
    ImageView sy_sm_yey;
    List<TodayHomeWorkRespModel> homeList;
    /**
     * Tile table access. It is created in initView, and ModelDate creates it again if it is still
     * null.
     */
    private AppModuleDao appModuleDao;
    private ShouYeModelYouErYuanAdapter moderlAdapter;
    /**
     * Current school id, "0" when preferences hold none. Tile queries, tag building, the invite
     * dialog and the class-moment request all read it, and putRoleType replaces it when the
     * identity changes.
     */
    private String schoodId = "";
    private LoadingDialog dialog;
    private RelativeLayout rl_parent;
    /**
     * True while the invite dialog or its follow-up request is open, so a second tap on tv_invite
     * does nothing.
     */
    private boolean isInvite;
    TextView tv_invite;
    /**
     * Set when netDao opens the sign-in dialog and cleared only when that dialog returns result
     * 1009 for request 1009. Until then, repeated netDao calls cannot stack dialogs.
     */
    private boolean isShowQianDao;
    /**
     * Receives the header name and school text. Every call site null-checks it, so if setCallBack
     * has not run before initDate, those first reports are skipped.
     */
    private MainActivity.ContactInterface callBack;
    /**
     * Tile list. HeaderViewHolder hands this same instance to the grid adapter, and ModelDate
     * refills it with clear and addAll while it is non-empty, so the adapter sees the new rows.
     */
    private List<AppModuleModel> appModuleModels = new ArrayList<>();
    // The list, ad, sign-in and tile requests, dropped when the view goes.
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Main-thread handler for push tag registration. setJPushTag and the timeout retry both post
     * MSG_SET_TAGS with a Set<String> in obj, so tags are applied from one place, always with a
     * null alias.
     */
    private final Handler mHandler = new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_TAGS:
                    Log.d("Yx", "Set tags in handler." + msg.obj);
                    JPushInterface.setAliasAndTags(MyApplication.getInstance(),
                            null,
                            (Set<String>) msg.obj,
                            mTagsCallback);
                    break;
                default:
                    Log.i("Yx", "Unhandled msg - " + msg.what);
            }
        }
    };

    /**
     * Message id shared by setJPushTag, the retry in mTagsCallback and handleMessage; any other
     * what value is only logged.
     */
    private static final int MSG_SET_TAGS = 1002;

    /**
     * Outcome of each tag registration. Code 0 is logged as success, 6002 (timeout) queues the
     * same tags again, and every other code is only logged as an error.
     */
    private final TagAliasCallback mTagsCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {

            switch (code) {
                case 0:
                    String logs = "Set tag and alias success";
                    Log.i("Yx", logs);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i("Yx", logs);
                    if (NetworkUtils.isNetwork(MyApplication.getInstance())) {
                        // The retry waits 1000 * 60 = 60000 ms and reuses the tags passed to this
                        // callback. With no network the tags are dropped and no later retry is
                        // scheduled from here.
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

    /**
     * Must be called before onActivityCreated runs initDate if the host is to receive the first
     * name and school text. Identity switches in the list also report through it, with the clicked
     * position.
     */
    public void setCallBack(MainActivity.ContactInterface callBack){
        this.callBack = callBack;
    }
    /**
     * Request code for the barcode scanner opened from sy_sm_yey; onActivityResult matches it
     * before posting the scanned text.
     */
    private int QR_CODE = 1;

    /**
     * Inflates without a parent. The root gets this fragment as touch listener, and onTouch
     * returns true, so every touch reaching the root is consumed there rather than passed on.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_you_er_yuan,null);
        view.setOnTouchListener(this);
        return view;
    }

    /**
     * Stores the host activity as mContext; many handlers cast mContext to Activity to call
     * overridePendingTransition after starting a screen.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }

    /**
     * The order of setup matters. The school id and class list are loaded first because initDate
     * and setJPushTag read them. initView must bind the views before initDate sets listeners on
     * them. initDate creates childDao, which the parent branch below queries.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        helper = DBHelper.getInstance(mContext);
        schoodId = Spf4RefreshUtils.getSchoolId(mContext);
        // An empty stored id becomes "0" so DAO lookups still get a key; for example "" turns into
        // "0".
        schoodId = StringUtils.isEmpty(schoodId) ? "0" : schoodId;
        classNewDao = new ClassNewDao(mContext);
        classNewList = classNewDao.queryToList(schoodId);
        initView();
        initDate();
        // The sign-in check runs only when dialogPrompt4Hrb is false; the identity-switch handler
        // applies the same guard.
        if (!LogAssociationUtils.dialogPrompt4Hrb(mContext)) {
            netDao();
        }
        page = 0;
        // Teacher, school admin and education admin are role type 1. Every other role, parents
        // included, is type 0 and also loads the children of the stored school.
        if (StringUtils.isEquals(Spf4RefreshUtils.getRoleId(mContext), "ROLE_TEACHER") || StringUtils.isEquals(Spf4RefreshUtils.getRoleId(mContext), "ROLE_SCH_ADMIN")
                || StringUtils.isEquals(Spf4RefreshUtils.getRoleId(mContext), "ROLE_EDU_ADMIN")) {
            SpfUtils.putRoleType(mContext, 1);
        } else {
            SpfUtils.putRoleType(mContext, 0);
            childStudentIdList = childDao.queryToList(Spf4RefreshUtils.getSchoolId(mContext));
            childStudentIdList = childDao.queryToList(Spf4RefreshUtils.getSchoolId(mContext));
        }
        // Both refresh gestures are switched off, and the first load is started from code through
        // setRefreshing; onRefresh turns the gestures off again in both of its branches.
        recycler.setLoadMoreRefreshEnable(false);
        recycler.setPullToRefreshEnable(false);
        recycler.setRefreshing();
    }

    /**
     * Rebuilds the tile list for the current school id and role from AppModuleDao. When unLogIn
     * and dialogPrompt are both true, the teacher tiles from the two string arrays are appended
     * and saved, so later loads find them in the table. Exceptions are printed and the list keeps
     * whatever was added before the failure. It is called from onResume, onHiddenChanged,
     * refreshMessage, each header bind and each identity switch.
     */
    private void ModelDate() {
        // A non-empty list is cleared in place so the grid adapter, which holds this instance,
        // sees the reload.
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
            if (LogAssociationUtils.unLogIn(mContext)) {
                if (LogAssociationUtils.dialogPrompt(mContext)) {
                    String[] moudleId = getResources().getStringArray(R.array.shouye_model_id_teacher);
                    String[] moudleName = getResources().getStringArray(R.array.shouye_model_name_teacher);
                    appModuleModels.addAll(setAppModule("", "", moudleId, moudleName));
                    appModuleDao.insertList(appModuleModels);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The grid exists only after the header was created. The focus calls and the tile
        // placeholder visibility run only then, and the placeholder is hidden just when no tiles
        // were found.
        if (model_first_fragment != null) {
            model_first_fragment.requestFocus();
            model_first_fragment.requestFocusFromTouch();
            if (appModuleModels.size() == 0) {
                img_shouye_model.setVisibility(View.GONE);
            } else {
                img_shouye_model.setVisibility(View.VISIBLE);
            }

        }
        if (moderlAdapter != null) {
            moderlAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Pairs moudleId[i] with moudleName[i] into new tile models with unread count 0 and the given
     * school and role ids. The name array must be at least as long as the id array. For example,
     * two ids with two names yield two models in that order, and empty school and role strings are
     * stored as given.
     */
    private List<AppModuleModel> setAppModule(String schoolId, String roleId, String[] moudleId, String[] moudleName) {
        List<AppModuleModel> appList = new ArrayList<>();
        for (int i = 0; i < moudleId.length; i++) {
            AppModuleModel appModel = new AppModuleModel();
            appModel.setModuleName(moudleName[i]);
            appModel.setModuleId(moudleId[i]);
            appModel.setUnRead(0);
            appModel.setSchoolId(schoolId);
            appModel.setRoleId(roleId);
            appList.add(appModel);
        }
        return appList;
    }

    /**
     * 初始化数据
     */
    private void initDate() {
        // Fills the header name line, school line and identity switcher in one of three states.
        // When unLogIn is true, fixed prompt text is shown and a tap on the school line opens
        // login. When dialogPrompt4Hrb is true, prompt text is shown and the switcher is hidden.
        // Otherwise the identities from UserNewDao decide: one is applied directly, while several
        // show the stored selection and let list clicks switch.
        schoolNick_img.setOnClickListener(this);
        sy_sm_yey.setOnClickListener(this);
        shouye_change_frame.setOnClickListener(this);
        userDao = new UserNewDao(mContext);
        userList = userDao.queryAll();
        // When identities exist but no role is stored yet, the first identity's role becomes the
        // stored one, so the role checks that follow have a value.
        if (!(userList == null || userList.size() <= 0)) {
            if (StringUtils.isEmpty(Spf4RefreshUtils.getRoleId(mContext))) {
                Spf4RefreshUtils.setRoleId(mContext, userList.get(0).getRoleId());
            }
        }
        childDao = new ChildrenNewDao(mContext);
        childList = childDao.queryAll();
        if (LogAssociationUtils.unLogIn(mContext)) {
            schoolNick.setText("请您登录");
            name.setText("用户");
            schoolNick.setOnClickListener(v -> {
                intent = new Intent(mContext, LoginAct2.class);
                startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
            });
        } else if (LogAssociationUtils.dialogPrompt4Hrb(mContext)) {
            setNameNick("用户", "请关联学校");
            shouye_change_frame.setVisibility(View.GONE);
        } else {
            // A single identity is applied through putRoleType(0), which stores its school, role
            // and token and registers push tags. The switch frame is hidden because there is
            // nothing to choose.
            if (userList.size() == 1) {
                if (callBack != null){
                    callBack.callBackByWork(-1, userList.get(0).getSchoolType().contains("幼儿园"), Spf4RefreshUtils.getNickName(mContext) + userList.get(0).getRoleName(),
                            userList.get(0).getSchoolNick());
                }
                putRoleType(0);
                setNameNick(Spf4RefreshUtils.getNickName(mContext) + userList.get(0).getRoleName(), userList.get(0).getSchoolNick());
                shouye_change_frame.setVisibility(View.GONE);
                childStudentIdList = childDao.queryToList(Spf4RefreshUtils.getSchoolId(mContext));
            } else {
                childStudentIdList = childDao.queryToList(Spf4RefreshUtils.getSchoolId(mContext));
                schoolNick_img.setVisibility(View.VISIBLE);
                // With no stored token, no identity has been applied yet, so the first one is
                // applied. With a token, the previously stored role name and school nick are shown
                // and nothing is rewritten.
                if (StringUtils.isEmpty(Spf4RefreshUtils.getJwt(mContext))) {
                    if (callBack != null) {
                        callBack.callBackByWork(-1, userList.get(0).getSchoolType().contains("幼儿园"), Spf4RefreshUtils.getNickName(mContext) + userList.get(0).getRoleName(),
                                userList.get(0).getSchoolNick());
                    }
                    putRoleType(0);
                    setNameNick(Spf4RefreshUtils.getNickName(mContext) + userList.get(0).getRoleName(), userList.get(0).getSchoolNick());
                } else {
                    if (callBack != null) {
                        callBack.callBackByWork(-1,Spf4RefreshUtils.getSchoolTypeIsYouErYuan(mContext), Spf4RefreshUtils.getNickName(mContext) + Spf4RefreshUtils.getShouyeRoleName(mContext),
                                Spf4RefreshUtils.getShouyeSchoolNick(mContext));
                    }
                    setNameNick(Spf4RefreshUtils.getNickName(mContext) + Spf4RefreshUtils.getShouyeRoleName(mContext), Spf4RefreshUtils.getShouyeSchoolNick(mContext));
                }
                // Switches identity. putRoleType must run before ModelDate, netDao and the post
                // request, because each of them reads the school id, role and token it stores.
                // Parent and teacher roles then reload class moments, while other roles get the
                // placeholder image and an empty list. refreshData checks the new account
                // afterwards.
                shouye_change_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        name.setText(Spf4RefreshUtils.getNickName(mContext) + userList.get(position).getRoleName());
                        schoolNick.setText(userList.get(position).getSchoolNick());
                        // The chosen marker uses the "Bearer " + jwt form, the same form in which
                        // putRoleType stores the token and in which the adapter receives the
                        // stored token on creation.
                        adapter.setChoose("Bearer " + userList.get(position).getJwt());
                        shouye_change_frame.setVisibility(View.GONE);
                        putRoleType(position);
                        ModelDate();
                        if (!LogAssociationUtils.dialogPrompt4Hrb(mContext)) {
                            netDao();
                        }
                        if (!Spf4RefreshUtils.getRoleId(mContext).equals("ROLE_PARENTS")
                                && !Spf4RefreshUtils.getRoleId(mContext).equals("ROLE_TEACHER")) {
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
                        } else {
                            if (main_big_bg != null) {
                                main_big_bg.setVisibility(View.GONE);
                            }
                            Net4ClassMomentsList();
                        }
                        refreshData();
                        if (callBack != null) {
                            callBack.callBackByWork(position,userList.get(position).getSchoolType().contains("幼儿园"), Spf4RefreshUtils.getNickName(mContext) + userList.get(position).getRoleName(),
                                    userList.get(position).getSchoolNick());
                        }
                    }
                });
            }
        }
        // The switcher adapter starts with the stored token as its chosen entry. It is created
        // after the click listener above, which only reads the adapter field when an item is
        // clicked.
        adapter = new ShouyeChangeAdapter(mContext, userList, Spf4RefreshUtils.getJwt(mContext));
        shouye_change_lv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    /**
     * 查询签到状态，未签到时弹出签到页
     */
    private void netDao() {
        // Requests sign-in status on the io scheduler and handles it on the main thread. The
        // dialog activity opens for request 1009 only when isShowPrivacy is false, status is 0,
        // isCancleQianDao is false and no dialog is already open. Errors are dropped, so a failed
        // request shows nothing.
        subscriptions.add(service.getDao()
                .subscribeOn(Schedulers.io())
                .flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(qianDaoModel -> {
                    if (!SpfUpdateUtils.isShowPrivacy(mContext)) {
                        if (qianDaoModel.getStatus() == 0 && !Spf4RefreshUtils.isCancleQianDao(mContext) && !isShowQianDao) {
                            // The flag is set before the activity starts, so a second netDao
                            // result arriving meanwhile cannot open another dialog.
                            isShowQianDao = true;
                            Spf4RefreshUtils.putFirstInTeacherjie(mContext, false);
                            Bundle bundle = new Bundle();
                            bundle.putInt("point", qianDaoModel.getPoint());
                            bundle.putInt("signInPoint", qianDaoModel.getSignInPoint());
                            // Only the two point values come from the server; day -1, statuses 0
                            // and the empty title and page address are fixed here.
                            bundle.putInt("day", -1);
                            bundle.putInt("statuses", 0);
                            bundle.putString("titlename", "");
                            bundle.putString("pagerUrl", "");
                            goToActivityForResult(QianDaoDialogAct.class, bundle, 1009);
                        }
                    }
                }, throwable -> {
                }));
    }

    /**
     * The first argument goes to the name line and the second to the school line.
     */
    public void setNameNick(String setName, String setNick) {
        schoolNick.setText(setNick);
        name.setText(setName);
    }

    /**
     * Public entry that reloads the stored school, classes, identities and children, then starts a
     * list refresh. A position above 0 first marks that identity in the switcher, using the
     * identity list loaded before this call, so position must index into it. When the view does
     * not exist yet, recycler is null and no refresh starts.
     */
    public void refreshData(int position, Context context) {
        mContext = context;
        if (position > 0) {
            if (adapter != null) {
                if (userList != null && userList.size() > 0)
                    adapter.setChoose("Bearer " + userList.get(position).getJwt());
            }
        }
        schoodId = Spf4RefreshUtils.getSchoolId(mContext);
        schoodId = StringUtils.isEmpty(schoodId) ? "0" : schoodId;
        classNewDao = new ClassNewDao(mContext);
        classNewList = classNewDao.queryToList(schoodId);
        userDao = new UserNewDao(mContext);
        userList = userDao.queryAll();
        if (!(userList == null || userList.size() <= 0)) {
            if (StringUtils.isEmpty(Spf4RefreshUtils.getRoleId(mContext))) {
                Spf4RefreshUtils.setRoleId(mContext, userList.get(0).getRoleId());
            }
        }
        childDao = new ChildrenNewDao(mContext);
        childList = childDao.queryAll();
        page = 0;
        // The same role split as in onActivityCreated: staff roles store type 1, all others store
        // type 0 and reload the children of the stored school.
        if (StringUtils.isEquals(Spf4RefreshUtils.getRoleId(mContext), "ROLE_TEACHER") || StringUtils.isEquals(Spf4RefreshUtils.getRoleId(mContext), "ROLE_SCH_ADMIN")
                || StringUtils.isEquals(Spf4RefreshUtils.getRoleId(mContext), "ROLE_EDU_ADMIN")) {
            SpfUtils.putRoleType(mContext, 1);
        } else {
            SpfUtils.putRoleType(mContext, 0);
            childStudentIdList = childDao.queryToList(Spf4RefreshUtils.getSchoolId(mContext));
            childStudentIdList = childDao.queryToList(Spf4RefreshUtils.getSchoolId(mContext));
        }
        if (recycler != null) {
            recycler.setRefreshing();
        }
    }

    /**
     * Applies identity number position from userList. Exactly one of the teacher, admin and parent
     * flags is set, the role type becomes 1 for the three staff roles and 0 otherwise, and a push
     * tag is built from a prefix plus the school id. For example, a school admin at school id 12
     * gives admin=true, teacher=false, parents=false, type 1 and tag "SCH12". The school, role,
     * "Bearer "-prefixed token, school-type flag, nick, role name and area ids are then stored,
     * and schoodId is re-read before setJPushTag runs.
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
        Spf4RefreshUtils.putSchoolId(mContext, userList.get(position).getSchoolId());
        Spf4RefreshUtils.setRoleId(mContext, userList.get(position).getRoleId());
        Spf4RefreshUtils.putJwt(mContext, "Bearer " + userList.get(position).getJwt());
        // Stored as true when the school type text contains "幼儿园"; initDate and the host callback
        // read this flag back for later launches.
        Spf4RefreshUtils.putSchoolTypeIsYouErYuan(mContext, userList.get(position).getSchoolType().contains("幼儿园"));
        Spf4RefreshUtils.putShouyeSchoolNick(mContext, userList.get(position).getSchoolNick());
        Spf4RefreshUtils.putShouyeRoleName(mContext, userList.get(position).getRoleName());
        Spf4RefreshUtils.putHeaderCity(mContext, userList.get(position).getArea_id_city());
        Spf4RefreshUtils.putHeaderDistrict(mContext, userList.get(position).getArea_id_district());
        Spf4RefreshUtils.putHeaderProvince(mContext, userList.get(position).getArea_id_province());
        schoodId = Spf4RefreshUtils.getSchoolId(mContext);
        setJPushTag(cur_tag);
    }

    /**
     * Collects the full push tag set: every identity's school id, every child's student id, and
     * class grades with prefix "P" for a parent (children at schoodId) or "T" otherwise (entries
     * of classNewList), plus the username, user id and cur_tag. The HashSet drops repeats, so two
     * identities at one school add a single school tag. The set is posted to mHandler rather than
     * sent directly, so the first attempt and any retry take the same path.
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
            List<ChildrenNewRespModel> childrenNewRespModels2 = new ArrayList<>();
            childrenNewRespModels2 = childrenNewDao.queryToList(schoodId);
            if (childrenNewRespModels2.size() != 0) {
                for (ChildrenNewRespModel model : childrenNewRespModels2) {
                    tags.add("P" + model.getClassGrade());
                }
            }
        } else {
            // classNewList holds whatever the last classNewDao query loaded, in onActivityCreated
            // or refreshData; putRoleType does not reload it.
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
        mHandler.sendMessage(
                mHandler.obtainMessage(MSG_SET_TAGS, tags)
        );
    }

    /**
     * Each return to the page resets paging and re-reads the tiles from the table, so unread
     * counts cleared in intentToModules show. The page start event pairs with onPageEnd in onPause
     * under the same page name.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("shouye_FirstFragment");
        page = 0;
        ModelDate();
    }

    @Override
    public void onPause() {
        super.onPause();
        page = 0;
        MobclickAgent.onPageEnd("shouye_FirstFragment");
    }

    /**
     * Public tile reload. When mContext is not set, it falls back to the activity and then to the
     * application context before reading.
     */
    public void refreshMessage() {
        if (mContext == null) {
            mContext = getActivity();
            if (mContext == null)
                mContext = MyApplication.getInstance();
        }
        ModelDate();
    }

    /**
     * Closes the identity switcher if it is open and applies the same mContext fallback as
     * refreshMessage; nothing is reloaded.
     */
    public void LvDown() {
        if (shouye_change_frame != null && shouye_change_frame.getVisibility() == View.VISIBLE)
            shouye_change_frame.setVisibility(View.GONE);
        if (mContext == null) {
            mContext = getActivity();
            if (mContext == null)
                mContext = MyApplication.getInstance();
        }

    }
    /**
     * Divider under the top bar, shown once the accumulated scroll total reaches 50.
     */
    View view_line;
    /**
     * Overlay holding the identity list. A tap on schoolNick_img toggles it, and a tap on the
     * frame itself closes it while the list is visible.
     */
    FrameLayout shouye_change_frame;
    ConstraintHeightListView shouye_change_lv;
    /**
     * Identity switcher adapter, created at the end of initDate.
     */
    private ShouyeChangeAdapter adapter;

    /**
     * Binds the top-bar views, creates the three API clients and the loading dialog, and sets up
     * the recycler with a header. Position 0 is therefore the header and post i sits at position i
     * + 1. getView() must be non-null, which holds from onActivityCreated on.
     */
    private void initView() {
        view_line = getView().findViewById(R.id.view_line);
        shouye_rel = (RelativeLayout) getView().findViewById(R.id.shouye_rel);
        schoolNick = (TextView) getView().findViewById(R.id.schoolNick);
        name = (TextView) getView().findViewById(R.id.name);
        schoolNick_img = (ImageView) getView().findViewById(R.id.schoolNick_img);
        sy_sm_yey = (ImageView) getView().findViewById(R.id.sy_sm_yey);
        shouye_change_frame = (FrameLayout) getView().findViewById(R.id.shouye_change_frame);
        shouye_change_lv = (ConstraintHeightListView) getView().findViewById(R.id.shouye_change_lv);

        homeList = new ArrayList<>();
        appModuleDao = new AppModuleDao();
        bannerList = new ArrayList<>();
        recycler = (PullRecyclerChangeView) getView().findViewById(R.id.recycler);
        service = YxService.createYxService();
        yxApi4Hrb = YxService4Hrb.createYxService4Yx();
        yxApi4YW = YxService4Hrb.createYxService4Yw();
        dialog = new LoadingDialog(mContext, getResources().getString(R.string.loading), R.style.loadingDialogStyle);

        mAdapter = new ListAdapter();
        recycler.setOnRefreshListener(this);
        recycler.setLayoutManager(getLayoutManager());
        recycler.addItemDecoration(getItemDecoration());
        recycler.setHeaderEnable(true);
        recycler.setAdapter(mAdapter);
        recycler.setPullToRefreshEnable(true);
        // Adds each reported delta to mDistance and shows the divider while the total is 50 or
        // more; for example deltas 20, 20 and 15 give 55 and show it. The total is never reset
        // here, so it moves only by the deltas the view reports.
        recycler.setOnRefreshScrollDownListener(new PullRecyclerChangeView.OnRecyclerScrollDownListener() {
            @Override
            public void onScrollDown(int distance) {
                // 下滑距离累计达到50就显示分割线
                mDistance += distance;
                if (mDistance >= 50) {
                    view_line.setVisibility(View.VISIBLE);
                } else {
                    view_line.setVisibility(View.GONE);
                }
            }
        });

    }
    /**
     * Running scroll total for the divider.
     */
    int mDistance = 0;

    /**
     * When the fragment is shown again after being hidden, the tiles are re-read; hiding it
     * changes nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (mContext == null) {
                mContext = getActivity();
                if (mContext == null)
                    mContext = MyApplication.getInstance();
            }
            ModelDate();
        }
    }

    /**
     * Opens the image pager at index position over urls; FLAG_ACTIVITY_NEW_TASK is set because the
     * start goes through mContext.
     */
    private void startImagePagerActivity(int position, String[] urls) {
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        mContext.startActivity(intent);
        ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
    }

    /**
     * Handles three top-bar clicks. The switch icon toggles the identity list and redraws it when
     * opening. A tap on the frame closes the list. The scan icon needs network and login before
     * the scanner opens, and when the camera probe fails, CAMERA is requested with code 101, the
     * same code the location requests use.
     */
    @Override
    public void onClick(View v) {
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
            case R.id.sy_sm_yey:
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
                            requestPermissions(new String[]{Manifest.permission.CAMERA,}, 101);
                        }
                    }
                } else {
                    ToastUtils.show(mContext, getString(R.string.network_fail));
                }
                break;
        }
    }

    /**
     * Consumes every touch that reaches the root view.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * Returns null; the header and post rows are created by ListAdapter, which is the adapter set
     * on the recycler.
     */
    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * Action 1 resets paging and empties the list, and action 2 advances page. Ads and the account
     * check are then loaded, and the role decides the rest. Parents and teachers request class
     * moments, and the refresh completes in that request's callbacks. Any other role clears the
     * list, shows the placeholder and completes at once. Exceptions from these steps are caught
     * and dropped.
     */
    @Override
    public void onRefresh(int action) {
        // mDataList comes from the base class and may still be null before the first refresh.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        if (action == 1) {
            page = 0;
            mDataList.clear();
        } else if (action == 2) {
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
            net4AD();
            refreshData();
            if (!Spf4RefreshUtils.getRoleId(mContext).equals("ROLE_PARENTS")
                    && !Spf4RefreshUtils.getRoleId(mContext).equals("ROLE_TEACHER")) {
//                        家长、老师以外的角色不显示班级圈
                if (main_big_bg != null)
                    main_big_bg.setVisibility(View.VISIBLE);
                if (sy_banjiquan != null)
                    sy_banjiquan.setVisibility(View.GONE);
                if (mDataList != null && mDataList.size() > 0) {
                    mDataList.clear();
                }
                mAdapter.notifyDataSetChanged();
                recycler.onRefreshCompleted();
            } else {
                if (main_big_bg != null) {
                    main_big_bg.setVisibility(View.GONE);
                }
                Net4ClassMomentsList();
            }
            if (model_first_fragment != null) {
                model_first_fragment.requestFocus();
                model_first_fragment.requestFocusFromTouch();
            }
        } catch (Exception exception) {

        }
    }

    /**
     * Header row. Its constructor binds the banner, tile grid, placeholder and invite views into
     * the fragment's fields and builds the tile adapter over appModuleModels, so those fields stay
     * null until the recycler creates this holder.
     */
    private class HeaderViewHolder extends BaseViewHolder {
        private Intent intent;
        public HeaderViewHolder(View view) {
            super(view);
            main_big_bg = (ImageView) view.findViewById(R.id.main_big_bg);
            banner_img_first_fragment = (ImageView) view.findViewById(R.id.banner_img_first_fragment);
            sy_banjiquan = (RelativeLayout) view.findViewById(R.id.sy_banjiquan);
            banner_first_fragment = (BGABannerNoPoint) view.findViewById(R.id.banner_first_fragment);
            model_first_fragment = (GrapeGridViewSec) view.findViewById(R.id.model_first_fragment);
            img_shouye_model = (ImageView) view.findViewById(R.id.img_shouye_model);
            rl_parent = (RelativeLayout) view.findViewById(R.id.rl_parent);
            tv_invite = (TextView) view.findViewById(R.id.tv_invite);
            moderlAdapter = new ShouYeModelYouErYuanAdapter(mContext, appModuleModels);
            model_first_fragment.setAdapter(moderlAdapter);
        }

        @Override
        public void onItemClick(View v, int position) {

        }

        @Override
        public void onItemLongClick(View v, int position) {

        }

        /**
         * Each bind reloads the tiles and sets every click listener anew. The placeholder's top
         * margin follows the tile count: 0 tiles give 350 px, 1 to 4 give 50 px, and 5 or more
         * leave the margin as it was.
         */
        @Override
        public void onBindViewHolder(int position) {
            ModelDate();
            model_first_fragment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    MobclickAgent.onEvent(mContext, "home_schoolWebsite");

                    // Tile taps need network. A logged-out user is sent to login, and when
                    // dialogPrompt4Hrb is true its dialog shows instead. Only otherwise does the
                    // tile's module open.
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

            // Single-image banner. Taps do nothing while there are no ads; otherwise the first ad
            // opens in the web page. For a logged-in user the token is appended as ?jwt= without
            // its 7-character "Bearer " prefix, so "Bearer abc" becomes "abc".
            banner_img_first_fragment.setOnClickListener((View v) -> {
                if (bannerList.size() == 0) {
                    return;
                }
                intent = new Intent(mContext, WwwWebNewAct.class);
                MobclickAgent.onEvent(mContext, "home_banner");
                intent.putExtra("titlename", mContext.getString(R.string.banner_title));
                if (!LogAssociationUtils.unLogIn(mContext)){
                    intent.putExtra("pagerUrl", bannerList.get(0).getUrl() + "?jwt=" + Spf4RefreshUtils.getJwt(mContext).substring(7, Spf4RefreshUtils.getJwt(mContext).length()));
                }else intent.putExtra("pagerUrl", bannerList.get(0).getUrl());
                intent.putExtra("img", bannerList.get(0).getImg());
                intent.putExtra("right_share", true);
                    intent.putExtra("banner_share", true);
                    intent.putExtra("zx", "zx");

                startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
            });
            // isInvite blocks a second dialog and is reset by cancel, by either outcome of
            // netInvite, or when offline. Submitting dismisses the dialog and passes the student
            // id it returns to netInvite.
            tv_invite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isInvite) {
                        isInvite = true;
                        new CommonDialog.Builder(mContext)
                                .setType(3)
                                .setSchoolId(schoodId)
                                .setGravity(Gravity.CENTER)
                                .setCancelClick(((dialog, which) -> {
                                    isInvite = false;
                                    dialog.dismiss();
                                })).setOnSubmitClickListener(new CommonDialog.Builder.OnSubmitClickListener() {
                            @Override
                            public void OnSubmitClick(CommonDialog dialog, String studentId) {
                                // 获取学生详情
                                dialog.dismiss();
                                netInvite(studentId);
                            }
                        }).show();

                    }
                }
            });
            // The cast needs main_big_bg's parent to be a LinearLayout; setMargins takes pixels.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) main_big_bg.getLayoutParams();
            if (appModuleModels.size() == 0) {
                params.setMargins(0, 350, 0, 0);
            } else if (appModuleModels.size() > 0 && appModuleModels.size() < 5) {
                params.setMargins(0, 50, 0, 0);
            }
            main_big_bg.setLayoutParams(params);
        }

        /**
         * Shows the loading dialog and fetches child details for stuId. A non-null result opens
         * ChildinfoAct with it, and an error goes to ApiException4Hrb. Both paths dismiss the
         * dialog and clear isInvite so the entry can be used again.
         */
        private void netInvite(String stuId) {
            if (NetworkUtils.isNetwork(mContext)) {
                dialog.show();
                subscriptions.add(yxApi4Hrb.getMyChildInfo(stuId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(resModels -> {
                            isInvite = false;
                            dialog.dismiss();
                            if (resModels != null) {
                                Intent intent = new Intent(mContext, ChildinfoAct.class);
                                intent.putExtra("MyChildModelBean", resModels);
                                startActivity(intent);

                            }
                        }, throwable -> {
                            isInvite = false;
                            dialog.dismiss();
                            ApiException4Hrb.exceptionHandler((Activity) mContext, throwable);
                        }));
            } else {
                isInvite = false;
                ToastUtils.show(mContext, getString(R.string.network_fail));
            }
        }

        /**
         * Opens the feature for the tapped tile by its module id; an unknown id does nothing.
         * Several cases first set the tile's unread count to 0 in AppModuleDao, so its badge is
         * gone at the next ModelDate. Education notices and attendance settings for school admins,
         * and the morning check and article tiles, first ask the server whether the feature is
         * allowed and toast its message when it is not; errors from those checks are dropped.
         */
        private void intentToModules(int postion) {
            switch (appModuleModels.get(postion).getModuleId()) {
                case "webSite":
                    MobclickAgent.onEvent(mContext, "new_home_schoolWebsite");
                    intent = new Intent(mContext, WwwWebNewAct.class);
                    // The site address is one of two Config formats chosen by isYunXiao, with
                    // schoodId filled in.
                    intent.putExtra("pagerUrl", String.format(SpfUpdateUtils.isYunXiao(mContext)?Config.WEIWANGZHAN_NEW:Config.WEIWANGZHAN_NEW_XX,schoodId));
                    intent.putExtra("titlename", Spf4RefreshUtils.getShouyeSchoolNick(mContext));
                    intent.putExtra("wwz", "wwz");
                    intent.putExtra("outUrl", "outUrl");
                    startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    break;
                case "contact":
                    intent = new Intent(mContext, ContactAct.class);
                    MobclickAgent.onEvent(mContext,"new_home_contacts");
                    intent.putExtra("titlename", getString(R.string.tongxunlu));
                    // Staff roles open contacts with type "teacher"; parents get no type extra.
                    if (StringUtils.isEquals(Spf4RefreshUtils.getRoleId(mContext), "ROLE_TEACHER") || StringUtils.isEquals(Spf4RefreshUtils.getRoleId(mContext), "ROLE_SCH_ADMIN")
                            || StringUtils.isEquals(Spf4RefreshUtils.getRoleId(mContext), "ROLE_EDU_ADMIN")) {
                        intent.putExtra("type", "teacher");
                    }
                    startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    break;
                case "schoolNotice":
                    MobclickAgent.onEvent(mContext, "new_home_school_notification");
                    AppModuleModel appModuleModel = appModuleDao.queryByModuleIdAndRoleIdAndSchoolId("schoolNotice", Spf4RefreshUtils.getRoleId(mContext), schoodId);
                    if (appModuleModel != null)
                        appModuleModel.setUnRead(0);
                    appModuleDao.update(appModuleModel);
                    intent = new Intent(mContext, SchoolNoticeNewAct.class);
                    intent.putExtra("titlename", getString(R.string.school_notice));
                    startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    break;
                case "classNotice":
                    MobclickAgent.onEvent(mContext, "new_home_class_notification");
                    AppModuleModel classNotice = appModuleDao.queryByModuleIdAndRoleIdAndSchoolId("classNotice", Spf4RefreshUtils.getRoleId(mContext), schoodId);
                    if (classNotice != null)
                        classNotice.setUnRead(0);
                    appModuleDao.update(classNotice);
                    // Parents and everyone else are sent to different class notice lists.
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
                    AppModuleModel classMoments = appModuleDao.queryByModuleIdAndRoleIdAndSchoolId("classMoments", Spf4RefreshUtils.getRoleId(mContext), schoodId);
                    if (classMoments != null)
                        classMoments.setUnRead(0);
                    appModuleDao.update(classMoments);
                    intent = new Intent(mContext, ClassMomentsAct.class);
                    intent.putExtra("titlename", getString(R.string.classmoments));
                    startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    break;
                case "educationNotice":
                    MobclickAgent.onEvent(mContext, "new_home_edu_notification");
                    AppModuleModel educationNotice = appModuleDao.queryByModuleIdAndRoleIdAndSchoolId("educationNotice", Spf4RefreshUtils.getRoleId(mContext), schoodId);
                    if (educationNotice != null)
                        educationNotice.setUnRead(0);
                    appModuleDao.update(educationNotice);
                    // Only school admins need the server check; other roles open the education
                    // notice list directly.
                    if (StringUtils.isEquals(Spf4RefreshUtils.getRoleId(mContext), "ROLE_SCH_ADMIN")) {
                        if (Network.isNetwork(mContext)) {
                            subscriptions.add(yxApi4Hrb.getPubSpecia("教育局通知")
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(s -> {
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
                    // Needs fine location. Without it, the permission is requested with code 101
                    // and the method returns before any transition runs.
                    if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
//                        有定位权限，打开签到页
                        intent = new Intent(mContext, TeacherSignInAct.class);
                        startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    } else {
                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);
                        return;
                    }
                    break;

                case "attendanceSetting":
                    // Same pattern as education notices: school admins need the server check
                    // first, then every role needs fine location before the settings screen opens.
                    if (StringUtils.isEquals(Spf4RefreshUtils.getRoleId(mContext), "ROLE_SCH_ADMIN")) {
                        if (Network.isNetwork(mContext)) {
                            subscriptions.add(yxApi4Hrb.getPubSpecia("考勤管理")
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(s -> {
                                        if (s.isAuth()) {
                                            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                                MobclickAgent.onEvent(mContext, "new_home_setting_attendance");
                                                intent = new Intent(mContext, SettingAttendanceAct.class);
                                                intent.putExtra("titlename", getString(R.string.kaoqinset));
                                                startActivity(intent);
                                                ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                                            } else {
                                                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);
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
                            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);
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
                    AppModuleModel homework = appModuleDao.queryByModuleIdAndRoleIdAndSchoolId("smallTasks", Spf4RefreshUtils.getRoleId(mContext), schoodId);
                    if (homework != null)
                        homework.setUnRead(0);
                    appModuleDao.update(homework);
                    intent = new Intent(mContext, HomeWorkActParentNew.class);
                    startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    break;

                case "kaoqindaoban":
                    MobclickAgent.onEvent(mContext, "new_home_studentAttend");
                    AppModuleModel kaoqin = appModuleDao.queryByModuleIdAndRoleIdAndSchoolId("kaoqindaoban", Spf4RefreshUtils.getRoleId(mContext), schoodId);
                    if (kaoqin != null)
                        kaoqin.setUnRead(0);
                    appModuleDao.update(kaoqin);
                    MobclickAgent.onEvent(mContext, "new_home_attendToClass");
                    List<ClassNewRespModel> classList = new ArrayList<>();
                    // The user needs at least one class at the stored school returned by
                    // queryToListYouErId_duty with 1; with none, a toast explains and nothing
                    // opens.
                    classList = classNewDao.queryToListYouErId_duty(Spf4RefreshUtils.getSchoolId(mContext), 1);
                    if (classList == null || classList.size() <= 0) {
                        ToastUtils.show(mContext, getString(R.string.banzhuren));
                        return;
                    }
                    intent = new Intent(mContext, TeacherAttendanceToClassNew.class);
                    startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    break;
                case "attendanceToStudent":
                    MobclickAgent.onEvent(mContext, "new_home_studentAttend");
                    AppModuleModel attendanceToStudent = appModuleDao.queryByModuleIdAndRoleIdAndSchoolId("attendanceToStudent", Spf4RefreshUtils.getRoleId(mContext), schoodId);
                    if (attendanceToStudent != null) {
                        attendanceToStudent.setUnRead(0);
                    }
                    appModuleDao.update(attendanceToStudent);
                    intent = new Intent(mContext, StudentAttendanceNew.class);
                    startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    break;
                case "chenjian":
                    if (Network.isNetwork(mContext)) {
                        // Opens only when isTrue; the page address is filled with the stored token
                        // minus its 7-character "Bearer " prefix.
                        subscriptions.add(yxApi4Hrb.getSpecia("morningExamination")
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(s -> {
                                    if (s.isTrue()) {
                                        MobclickAgent.onEvent(mContext, "new_home_morningExamination");
                                        intent = new Intent(mContext, WwwWebNewAct.class);
                                        intent.putExtra("pagerUrl", String.format(SpfUpdateUtils.isYunXiao(mContext)?Config.TEACHER_CHENJIAN_NEW:Config.TEACHER_CHENJIAN_NEW_XX,
                                                Spf4RefreshUtils.getJwt(mContext).substring(7)));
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
                case "fabuzixun":
                    if (Network.isNetwork(mContext)) {
                        subscriptions.add(yxApi4Hrb.getSpecia("article")
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(s -> {
                                    if (s.isTrue()) {
                                        intent = new Intent(mContext, WwwWebNewAct.class);
                                        intent.putExtra("pagerUrl", String.format(SpfUpdateUtils.isYunXiao(mContext)?Config.FABUZIXUN:Config.FABUZIXUN_XX,
                                                Spf4RefreshUtils.getJwt(mContext).substring(7)));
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
                    // No server check here; the token loses its "Bearer " prefix the same way.
                    intent.putExtra("pagerUrl", String.format(SpfUpdateUtils.isYunXiao(mContext)?Config.ZIXUNGUANLI:Config.ZIXUNGUANLI_XX, Spf4RefreshUtils.getJwt(mContext).substring(7)));
                    intent.putExtra("titlename", getString(R.string.zixunguanli));
                    intent.putExtra("zx", "zx");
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
                    AppModuleModel relationshipManagement = appModuleDao.queryByModuleIdAndRoleIdAndSchoolId("relationshipManagement", Spf4RefreshUtils.getRoleId(mContext), schoodId);
                    if (relationshipManagement != null) {
                        relationshipManagement.setUnRead(0);
                    }
                    appModuleDao.update(relationshipManagement);
                    intent = new Intent(mContext, NewAdmGuanLianAct.class);
                    startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    break;
                case "qualityevaluation":
                    AppModuleModel qualityevaluation = appModuleDao.queryByModuleIdAndRoleIdAndSchoolId("qualityevaluation", Spf4RefreshUtils.getRoleId(mContext), schoodId);
                    if (qualityevaluation != null) {
                        qualityevaluation.setUnRead(0);
                    }
                    appModuleDao.update(qualityevaluation);
                    intent = new Intent(mContext, QualityevaluationAct.class);
                    startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    break;
            }
        }
    }

    /**
     * Supplies the header and one row per post; the data count is 0 while mDataList is null,
     * leaving only the header.
     */
    public class ListAdapter extends BaseListAdapter {
        @Override
        protected BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.shouyebanjiquanadapter_you_er_yuan, parent, false);
            return new ClassMomentsAdapter(v);
        }

        @Override
        protected int getDataCount() {
            return mDataList != null ? mDataList.size() : 0;
        }

        @Override
        protected BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_shouye_you_er_yuan, parent, false);
            return new HeaderViewHolder(view);
        }
    }

    /**
     * 班级圈
     */
    class ClassMomentsAdapter extends BaseViewHolder {
        /**
         * Views of one class-moment row; sy_share_look_more, main_samll_bg and share_line appear
         * only on the last row, share_lines on all others.
         */
        TextView sy_nick_class_moments_item;
        TextView sy_classNick_class_moments_item;
        TextView sy_content_class_moments_item;
        TextView sy_share_notify_title;
        TextView sy_share_time;
        TextView sy_share_comment;
        TextView sy_share_look_more;
        ImageView sy_share_notify_cover;
        ImageView sy_avatar_class_moments_item;
        ImageView main_samll_bg;
        MultiImageView sy_imgs_class_moments_item;
        LinearLayout sy_ll_share_notify;
        View share_line;
        View share_lines;

        public ClassMomentsAdapter(View itemView) {
            super(itemView);
            sy_nick_class_moments_item = (TextView) itemView.findViewById(R.id.sy_nick_class_moments_item);
            sy_classNick_class_moments_item = (TextView) itemView.findViewById(R.id.sy_classNick_class_moments_item);
            sy_content_class_moments_item = (TextView) itemView.findViewById(R.id.sy_content_class_moments_item);
            sy_share_notify_title = (TextView) itemView.findViewById(R.id.sy_share_notify_title);
            sy_share_time = (TextView) itemView.findViewById(R.id.sy_share_time);
            sy_share_comment = (TextView) itemView.findViewById(R.id.sy_share_comment);
            sy_share_look_more = (TextView) itemView.findViewById(R.id.sy_share_look_more);
            sy_share_notify_cover = (ImageView) itemView.findViewById(R.id.sy_share_notify_cover);
            sy_avatar_class_moments_item = (ImageView) itemView.findViewById(R.id.sy_avatar_class_moments_item);
            main_samll_bg = (ImageView) itemView.findViewById(R.id.main_samll_bg);
            sy_imgs_class_moments_item = (MultiImageView) itemView.findViewById(R.id.sy_imgs_class_moments_item);
            sy_ll_share_notify = (LinearLayout) itemView.findViewById(R.id.sy_ll_share_notify);
            share_line = itemView.findViewById(R.id.share_line);
            share_lines = itemView.findViewById(R.id.share_lines);
        }

        @Override
        public void onItemClick(View v, int position) {

        }

        /**
         * Position 0 is the header, so the post for a row sits at position - 1 and the last post
         * at position == mDataList.size(). With 3 posts, positions 1 to 3 bind them, and only
         * position 3 shows the look-more link and the bottom background.
         */
        @Override
        public void onBindViewHolder(int position) {
            //绑定数据
            final ClassMomentRespV02Model classMomentModel = mDataList.get(position - 1);
            GlideUtils.showImageViewToAvatar(mContext,classMomentModel.getAvavar(), sy_avatar_class_moments_item, 7);
            if (position == mDataList.size()) {
                sy_share_look_more.setVisibility(View.VISIBLE);
                main_samll_bg.setVisibility(View.VISIBLE);
                share_line.setVisibility(View.VISIBLE);
                share_lines.setVisibility(View.GONE);
            }else {
                sy_share_look_more.setVisibility(View.GONE);
                main_samll_bg.setVisibility(View.GONE);
                share_line.setVisibility(View.GONE);
                share_lines.setVisibility(View.VISIBLE);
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
            // Source 0 is a plain post. One image shows the full image and several show
            // thumbnails, while the preview opens the full-size list at the tapped index.
            if (classMomentModel.getSource() == 0) {// 普通的分享
                sy_ll_share_notify.setVisibility(View.GONE);// 隐藏分享消息布局
                if (classMomentModel.getImages() != null && classMomentModel.getImages().size() > 0) {
                    sy_imgs_class_moments_item.setVisibility(View.VISIBLE);
                    if (classMomentModel.getImages().size() == 1) {
                        sy_imgs_class_moments_item.setList(classMomentModel.getImages());
                    } else {
                        sy_imgs_class_moments_item.setList(classMomentModel.getThumbnails());
                    }
                    sy_imgs_class_moments_item.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view,int position) {
                            //预览大图
                            String[] arr = classMomentModel.getImages().toArray(new String[0]);
                            startImagePagerActivity(position, arr);
                        }
                    });
                } else {
                    sy_imgs_class_moments_item.setVisibility(View.GONE);
                }

            } else {
                sy_imgs_class_moments_item.setVisibility(View.GONE);// 隐藏九宫格
                sy_ll_share_notify.setVisibility(View.VISIBLE);// 显示分享消息布局
                // 显示不同的图片
                switch (classMomentModel.getSource()) {
                    case 1:// 班级通知
                        GlideUtils.showRoundImageView(R.drawable.first_banjitongzhi,"",sy_share_notify_cover,5);
                        break;
                    case 2:// 班级作业
                        if (SpfUtils.isParents(mContext)) {
                            GlideUtils.showRoundImageView(R.drawable.first_banjizuoye,"",sy_share_notify_cover,5);
                        } else {
                            GlideUtils.showRoundImageView(R.drawable.first_teacherbanjizuoye,"",sy_share_notify_cover,5);
                        }
                        break;
                    case 3:// 小任务
                        GlideUtils.showRoundImageView(R.drawable.first_xiaorenwu,"",sy_share_notify_cover,5);
                        break;
                    case 4:// 微课堂
                        GlideUtils.showRoundImageView(0, classMomentModel.getCoverImage(), sy_share_notify_cover, 5);
                        break;
                    default:
                        break;
                }

                sy_share_notify_title.setText(classMomentModel.getTitle());
            }
            // Set on every row, though for source 0 the layout is hidden. Each source opens its
            // own screen, with different targets for parents and staff. When staff view their own
            // post, the class id and name go along, and for notices a send marker too.
            sy_ll_share_notify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (classMomentModel.getSource()) {
                        case 1:// 班级通知
                            Intent intent;
                            if (SpfUtils.isParents(mContext)) {
                                intent = new Intent(mContext, ClassNoticeList4ParentAct.class);
                            } else {
                                intent = new Intent(mContext, ClassNoticeList4TeacherNewAct.class);
                                if (StringUtils.isEquals(classMomentModel.getUserid(),Spf4RefreshUtils.getUserId(mContext))) {
                                    intent.putExtra("mClassId", classMomentModel.getClassId());
                                    intent.putExtra("mClassName", classMomentModel.getClassName());
                                    intent.putExtra("send","mSend");
                                }
                            }
                            intent.putExtra("mSourceId", classMomentModel.getSourceId());
                            startActivity(intent);
                            break;
                        case 2:// 班级作业
                            if (SpfUtils.isParents(mContext)) {
                                intent = new Intent(mContext, OnlineWorkActParentNewAct.class);
                                intent.putExtra("titlename", getString(R.string.banjizuoye));
                                intent.putExtra("mSourceId", classMomentModel.getSourceId());
                            } else {
                                intent = new Intent(mContext, ClassHomeWorkAct.class);
                                if (StringUtils.isEquals(classMomentModel.getUserid(),Spf4RefreshUtils.getUserId(mContext))) {
                                    intent.putExtra("mClassId", classMomentModel.getClassId());
                                    intent.putExtra("mClassName", classMomentModel.getClassName());
                                }
                            }
                            startActivity(intent);
                            break;
                        case 3:// 小任务
                            if (SpfUtils.isParents(mContext)) {
                                intent = new Intent(mContext, HomeWorkActParentNew.class);
                            } else {
                                intent = new Intent(mContext, HomeWorkActTeacherNew.class);
                                if (StringUtils.isEquals(classMomentModel.getUserid(),Spf4RefreshUtils.getUserId(mContext))) {
                                    intent.putExtra("mClassId", classMomentModel.getClassId());
                                    intent.putExtra("mClassName", classMomentModel.getClassName());
                                }
                            }
                            intent.putExtra("mSourceId", classMomentModel.getSourceId());
                            startActivity(intent);
                            break;
                        case 4:
                            if (NetworkUtils.isNetwork(mContext)) {
                                Intent intent1 = new Intent(mContext, CourseDetailsNewAct.class);
                                intent1.putExtra("lessonId", classMomentModel.getSourceId());
                                // Lesson type "0" maps to "1", "1" maps to "2" and anything else
                                // maps to "3"; getSourceLessonType must not return null here.
                                if (classMomentModel.getSourceLessonType().equals("0")) {
                                    intent1.putExtra("type", "1");
                                } else if (classMomentModel.getSourceLessonType().equals("1")) {
                                    intent1.putExtra("type", "2");
                                } else {
                                    intent1.putExtra("type", "3");
                                }
                                intent1.putExtra("uservip", classMomentModel.getUserVIP());
                                intent1.putExtra("vips", classMomentModel.getKechengVIP());
                                startActivity(intent1);
                            } else {
                                ToastUtils.show(mContext,getString(R.string.network_fail));
                            }
                            break;
                        default:
                            break;
                    }
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                }
            });
            // Logged-out users go to login; otherwise the class moments screen opens with this
            // post's message id.
            sy_share_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
            // Opens the full class moments screen, or login when logged out.
            sy_share_look_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
     * Transparent divider between rows.
     */
    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(getActivity(), R.drawable.list_divider_transparents);
    }

    /**
     * clear() unsubscribes every pending request, so no callback reaches the views after they are
     * gone, while the CompositeSubscription stays usable for a later view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        subscriptions.clear();
        ButterKnife.unbind(this);
    }

    /**
     * Empties the old ads, loads the ad list, flattens it into single ads and groups them by type
     * 0. Only the type-0 group is added to bannerList, and each addition redraws the banner. With
     * three ads, the display goes from one still image to a carousel of four pages and then one of
     * six. Errors in either stream are dropped, leaving whatever banner was shown before.
     */
    private void net4AD() {

        //清空旧的广告数据
        if (!(bannerList == null || bannerList.size() <= 0)) {
            bannerList.clear();
        }
        //广告类型 0 为 banner
        subscriptions.add(service.getAppAD()
                .subscribeOn(Schedulers.io())
                .flatMap(YxService::flatResult)

                .flatMap(Observable::from)
                .groupBy(appADRespModel -> appADRespModel.getType() == 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(instance -> {
                    if (instance.getKey()){

                    subscriptions.add(instance
                            .subscribeOn(Schedulers.io())
                                .map(bannerList::add)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                // With fewer than two ads, the plain image shows the first one,
                                // using an empty path when its image is null.
                                if (bannerList.size() < 2) {
                                    banner_img_first_fragment.setVisibility(View.VISIBLE);
                                    banner_first_fragment.setVisibility(View.GONE);
                                    ImageUtils.showBanner(bannerList.get(0).getImg() == null ? "" : bannerList.get(0).getImg(), banner_img_first_fragment);
                                } else {
                                    banner_img_first_fragment.setVisibility(View.GONE);
                                    banner_first_fragment.setVisibility(View.VISIBLE);
//                                    数据复制成两份
                                    List<AppADRespModel> bannerLists = new ArrayList<>();
                                    bannerLists.addAll(bannerList);
                                    bannerLists.addAll(bannerList);
                                    initDefault(bannerLists);
                                }
                            }
                        }, throwable -> {

                        }));
                }
                }, throwable -> {

                }));

    }



    /**
     * Builds one image view per entry of the list it is given and loads each ad's image. Each
     * click opens the URL of that entry, so copies of one ad open the same page. The token is
     * handled as in the single-image banner.
     */
    private void initDefault(List<AppADRespModel> bannerList) {
        mDefaultViews = getViews(bannerList.size());

        for (int i = 0; i < mDefaultViews.size(); i++) {

            ImageView imageView = mDefaultViews.get(i);
            ImageUtils.showBanner(
                    bannerList.get(i).getImg(),
                    imageView);
            int finalPosition = i;
            imageView.setOnClickListener(v -> {
                MobclickAgent.onEvent(mContext, "home_banner");
                Intent intent = new Intent(mContext, WwwWebNewAct.class);
                intent.putExtra("titlename", mContext.getString(R.string.banner_title));
                if (!LogAssociationUtils.unLogIn(mContext)){
                    intent.putExtra("pagerUrl", bannerList.get(finalPosition).getUrl() + "?jwt=" + Spf4RefreshUtils.getJwt(mContext).substring(7, Spf4RefreshUtils.getJwt(mContext).length()));
                }else intent.putExtra("pagerUrl", bannerList.get(finalPosition).getUrl());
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
     * Inflates view_image without a parent for each slot; the layout's root must be an ImageView
     * for the cast to hold.
     */
    private List<ImageView> getViews(int size) {
        List<ImageView> views = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            views.add((ImageView) ((Activity) mContext).getLayoutInflater().inflate(R.layout.view_image, null));
        }
        return views;
    }

    /**
     * Request code 101 is shared by the camera and location requests. For each returned
     * permission, a toast names location, camera or storage; the choice depends only on the
     * permission name.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101) {
            for (int i = 0; i < grantResults.length; i++) {
                if (permissions[i].equals(Manifest.permission.ACCESS_COARSE_LOCATION)
                        || permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    ToastUtils.show(getActivity(), "请在设置中打开位置权限");
                } else if (permissions[i].equals(Manifest.permission.CAMERA)) {
                    ToastUtils.show(getActivity(), "请在设置中打开相机权限");
                } else if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        || permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    ToastUtils.show(getActivity(), "请在设置中打开存储权限");
                }
            }
        }
    }

    /**
     * On a scanner result with RESULT_OK and non-null data, the text under "extra_string" is
     * posted with the username and type "0". ResultsActivity then shows the server message and the
     * scanned text, or "异常" on failure. Request and result 1009 come back from the sign-in dialog
     * and clear isShowQianDao, so netDao may show it again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == QR_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    return;
                }
                // getExtras() must be non-null here; the scanner is expected to put its text under
                // "extra_string".
                String result = data.getExtras().getString("extra_string");
                SaoMaReqModel saoMaReqModel = new SaoMaReqModel();
                saoMaReqModel.setUserName(Spf4RefreshUtils.getUsername(getContext()));
                saoMaReqModel.setQrcode(result);
                saoMaReqModel.setType("0");
                YxApi4Hrb yxApis = YxService4Hrb.createYxService4Yx();

                if (NetworkUtils.isNetwork(mContext)) {
                    subscriptions.add(yxApis.postSaoMa(saoMaReqModel)
                            .subscribeOn(Schedulers.io())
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
     * Sends the stored password to the refresh check. When isIsUpPassWord is true and the server's
     * refresh date differs from the stored one, a prompt offers PrepareDataNewAct with isRefresh.
     * The IsShowDialog flag keeps a second prompt from opening until one of its buttons is
     * pressed. When isIsUpPassWord is false, logOut runs. Errors are dropped.
     */
    public void refreshData() {
        RefreshReqModel refreshReqModel = new RefreshReqModel();
        refreshReqModel.setPassWord(Spf4RefreshUtils.getPassWord(mContext));
        subscriptions.add(YxService4Hrb.createYxService4Yx().refreshData(refreshReqModel)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if (s.isIsUpPassWord()) {
                        if (s.getRefreshDate() != Spf4RefreshUtils.getRefreshDate(mContext) && !Spf4RefreshUtils.getIsShowDialog(mContext)) {
                            Spf4RefreshUtils.putIsShowDialog(mContext, true);
                            new CustomDialog.Builder(mContext)
                                    .setTitle("数据刷新提示：")
                                    .setMessage("数据刷新提示：您的个人数据有所更改，为了您更好的使用“云校”，请刷新数据。")
                                    .setNegativeButton("取消", (DialogInterface.OnClickListener) (dialog, which) -> {
                                        Spf4RefreshUtils.putIsShowDialog(mContext, false);
                                        dialog.dismiss();
                                    })
                                    .setPositiveButton("刷新", (DialogInterface.OnClickListener) (dialog, which) -> {
                                        // 点击“刷新”后重新准备数据
                                        Spf4RefreshUtils.putIsShowDialog(mContext, false);
                                        dialog.dismiss();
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
     * Takes one of two paths. With the chat connection up, the app-level logout runs first, and
     * only its success clears the local tables, push tags and both preference stores, then reopens
     * MainActivity with FLAG_ACTIVITY_CLEAR_TOP; an error there does nothing. Without the
     * connection, the same clearing runs at once and the login screen opens with "exitPager". If
     * the tables fail to clear, a toast is shown and the preferences stay, but the screen change
     * still happens.
     */
    private void logOut() {//退出登录
        if (EMChatManager.getInstance().isConnected()) {
            MyApplication.getInstance().logout(new EMCallBack() {
                @Override
                public void onSuccess() {
                    MobclickAgent.onEvent(mContext, "set_app_sing_out");
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (helper.cleanTableData4Quit()) {
                                // 传一个空 tags 清除标签
                                JPushInterface.setTags(mContext, new HashSet<String>(), mTagsCallback);
                                Spf4RefreshUtils.clearAll(mContext);
                                SpfUtils.cleanAll(mContext);
                            } else {
                                ToastUtils.show(mContext, "清除数据失败，请重试！");
                            }
                            // Only the connected path sets isYunXiao back to true.
                            SpfUpdateUtils.putIsYunXiao(mContext, true);
                            MyApplication.getInstance().exitExceptCurrent();
                            Intent intent = new Intent(mContext, MainActivity.class);
                            // 清除栈中其上的Activity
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
                        JPushInterface.setTags(mContext, new HashSet<String>(), mTagsCallback);
                        Spf4RefreshUtils.clearAll(mContext);
                        SpfUtils.cleanAll(mContext);
                    } else {
                        ToastUtils.show(mContext, "清除数据失败，请重试！");
                    }
                    MyApplication.getInstance().exitExceptCurrent();
                    Intent intent = new Intent(mContext, LoginAct2.class);
                    intent.putExtra("exitPager", "exitPager");
                    startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    getActivity().finish();
                }
            });
        }
    }

    /**
     * Probes the default camera by opening it and writing back its own parameters, and any
     * exception counts as unusable. The camera is released whenever it was opened, so the scanner
     * can open it next.
     */
    public boolean isCameraUseable() {
        boolean canUse = true;
        android.hardware.Camera mCamera = null;
        try {
            mCamera = android.hardware.Camera.open();
            android.hardware.Camera.Parameters mParameters = mCamera.getParameters();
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
     * Builds the class id list from the stored school: the children's classes for ROLE_PARENTS,
     * the user's classes for ROLE_TEACHER, and an empty list for any other role. It requests the
     * first five posts (page 0, size 5) with an empty current class. When posts come back, they
     * replace mDataList and the class moments section replaces the placeholder image. rl_parent
     * shows only for parents, and the refresh completes on success and on error.
     */
    private void Net4ClassMomentsList() {
        ClassMomentReqModel reqModel = new ClassMomentReqModel();
        ArrayList<String> list = new ArrayList<>();
        if (Spf4RefreshUtils.getRoleId(mContext).equals("ROLE_PARENTS")) {
            List<ChildrenNewRespModel> childNewList = new ArrayList<>();
            childNewList = childDao.queryToList(schoodId);
            if (childNewList != null && childNewList.size() > 0) {
                for (int i = 0; i < childNewList.size(); i++) {
                    list.add(childNewList.get(i).getClassId());
                }
            }
        } else if (Spf4RefreshUtils.getRoleId(mContext).equals("ROLE_TEACHER")) {
            List<ClassNewRespModel> classNewLists = new ArrayList<>();
            classNewLists = classNewDao.queryToList(schoodId);
            if (classNewLists != null && classNewLists.size() > 0) {
                for (int i = 0; i < classNewLists.size(); i++) {
                    list.add(classNewLists.get(i).getClassId());
                }
            }

        }
        reqModel.setClassId(list);

        reqModel.setCurrentClassId("");
        subscriptions.add(yxApi4YW.getClassMomentsV02(0, 5, reqModel)
                .subscribeOn(Schedulers.io())
                .flatMap(YxService4Hrb::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(classMomentRespModel -> {
                    // The list is replaced rather than appended, so repeated refreshes never
                    // duplicate posts.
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
                    if (StringUtils.isEquals(Spf4RefreshUtils.getRoleId(mContext), "ROLE_PARENTS")) {
                        rl_parent.setVisibility(View.VISIBLE);
                    } else {
                        rl_parent.setVisibility(View.GONE);
                    }
                    recycler.onRefreshCompleted();
                }, throwable -> {
                    recycler.onRefreshCompleted();
                }));
    }

}
