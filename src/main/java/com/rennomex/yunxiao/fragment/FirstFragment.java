/*
 * Home screen fragment that shows an ad banner, a grid of school module tiles, a today-knowledge
 * list and one list that switches between a hot tab and a same-city tab; taps open the matching
 * activities. onActivityCreated sets things up in a fixed order: initView wires views and
 * adapters, then initData reads the stored login and school and sets schoolId, role and the grid.
 * After that the ad, today, hot and (for logged-in users) sign-in requests are sent with those
 * values. Every request runs on an io thread, switches to the main thread for UI work, and is
 * added to one CompositeSubscription, which onDestroyView clears before unbinding the views.
 * Switching school, unhiding the fragment or picking a tab re-runs the list requests against
 * shared lists and adapters.
 */
package com.rennomex.yunxiao.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.apiv3.ApiException;
import com.rennomex.yunxiao.Api.net.apiv3.YxApi;
import com.rennomex.yunxiao.Api.net.apiv3.YxService;
import com.rennomex.yunxiao.Config;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.activity.ChildCheckingInAct;
import com.rennomex.yunxiao.activity.ClassInformAct;
import com.rennomex.yunxiao.activity.ContactAct;
import com.rennomex.yunxiao.activity.GrowingUpFilesAct;
import com.rennomex.yunxiao.activity.HomeWorkAct;
import com.rennomex.yunxiao.activity.HonorPraiseAct;
import com.rennomex.yunxiao.activity.KengChengBiao;
import com.rennomex.yunxiao.activity.KnowledgeDetailsAct;
import com.rennomex.yunxiao.activity.KnowledgeListAct;
import com.rennomex.yunxiao.activity.LoginAct2;
import com.rennomex.yunxiao.activity.MoreModulesAct;
import com.rennomex.yunxiao.activity.OfficeNoticeAct;
import com.rennomex.yunxiao.activity.QianDaoDialogAct;
import com.rennomex.yunxiao.activity.SchoolCourseAct;
import com.rennomex.yunxiao.activity.SplendidMomentAct;
import com.rennomex.yunxiao.activity.Statistics;
import com.rennomex.yunxiao.activity.TeacherCheckingInAct;
import com.rennomex.yunxiao.activity.TeacherGrowingUpFileAct;
import com.rennomex.yunxiao.activity.WeeklyDietAct;
import com.rennomex.yunxiao.activity.WwwAct;
import com.rennomex.yunxiao.adapter.HotAdapter;
import com.rennomex.yunxiao.adapter.PopAdapters;
import com.rennomex.yunxiao.adapter.TodayZhiShiAdapter;
import com.rennomex.yunxiao.db.bean.CurrentUser;
import com.rennomex.yunxiao.db.bean.School;
import com.rennomex.yunxiao.db.dao.AppModulesDao;
import com.rennomex.yunxiao.db.dao.ArticleStatusDao;
import com.rennomex.yunxiao.db.dao.CurrentUserDao;
import com.rennomex.yunxiao.db.dao.SchoolDao;
import com.rennomex.yunxiao.model.AppADRespModel;
import com.rennomex.yunxiao.model.AppModulesRespModel;
import com.rennomex.yunxiao.model.HotRepModel;
import com.rennomex.yunxiao.model.TodayZhishi;
import com.rennomex.yunxiao.utils.CustomDialog;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.LogAssociationUtils;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.SpfUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.ChangeSchoolPopWindow;
import com.rennomex.yunxiao.view.GrapeGridview;
import com.rennomex.yunxiao.view.GrapeListview;
import com.rennomex.yunxiao.view.bgabanner.BGABanner;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The fragment listens to its own views. onClick switches on the view id, so a view registered
 * with this but missing from the switch does nothing. The school name and the switch button are
 * such views until they get their own listeners.
 */
public class FirstFragment extends Fragment implements View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener,
        android.view.View.OnLongClickListener {

    /**
     * Raw province and city read from prefs; provinceStr and cityStr are the values sent with the
     * same-city request, where a blank value becomes "0".
     */
    private String province;
    private String city;
    private String provinceStr;
    private String cityStr;
    /**
     * The host activity, captured in onAttach. Several calls cast it to Activity, so the host must
     * be one.
     */
    private Context mContext;
    private LinearLayout rightButton;
    /**
     * User record for the selected school, read in initData and on a school switch. Its rolevalue
     * decides access to several modules, so it must be non-null whenever those modules are opened.
     */
    private CurrentUser currentUser;
    @Bind(R.id.banner_first_fragment)
    BGABanner bannerFirstFragment;
    @Bind(R.id.model_first_fragment)
    GrapeGridview modelFirstFragment;
    @Bind(R.id.banner_img_first_fragment)
    ImageView bannerImgFirstFragment;

    //今日知识
    @Bind(R.id.today_lv)
    GrapeListview today_lv;


    private ChangeSchoolPopWindow pop;
    private SchoolDao schoolDao;
    private AppModulesDao appModulesDao;
    private CurrentUserDao currentUserDao;
    //grapgridview
    private GridAdapter adapter;
    //热门
    @Bind(R.id.hot_lv)
    GrapeListview hot_lv;

    @Bind(R.id.hot_rel)
    RelativeLayout hot_rel;
    @Bind(R.id.tongcheng_rel)
    RelativeLayout tongcheng_rel;
    @Bind(R.id.hot_orage_tv)
    TextView hot_orage_tv;
    @Bind(R.id.tongcheng_orage_tv)
    TextView tongcheng_orage_tv;
    //更多知识
    @Bind(R.id.shouye_gengduozhishi_rel)
    RelativeLayout shouye_gengduozhishi_rel;

    @Bind(R.id.hot_tv)
    TextView hot_tv;
    @Bind(R.id.tongcheng_tv)
    TextView tongcheng_tv;
    private List<School> schoolList;
    /**
     * Backing list of hotAdapter, shared by the hot and same-city tabs. Each response clears and
     * refills it, so the list shows whichever response arrived last.
     */
    List<HotRepModel> hottongchengList;
    TextView shcoolnick_tv;
    LinearLayout lin_changeback;
    private YxApi yxApi;
    //SP
    private String username;
    private String authCode;
    private HotAdapter hotAdapter;
    private List<Map<String, String>> popDataList;
    @Bind(R.id.empty_search)
    TextView empty_search;
    //modulesList
    private List<AppModulesRespModel> modulesList;
    /**
     * Modules cut from the grid by notifyModulesView (index 6 onward); handed to MoreModulesAct
     * when the more tile is tapped.
     */
    private List<AppModulesRespModel> moreModulesList;
    private School currentSchool;
    /**
     * Id of the selected school. It stays "" on the logged-out path, and initData turns that into
     * a schoolId of "0".
     */
    private String tempSchoolId = "";
    // 文章状态数据库
    private ArticleStatusDao mArticleStatusDao;
    // 广告和banner
    private List<AppADRespModel> bannerList;
    private List<ImageView> mDefaultViews;
    private Intent intent;
    /**
     * Items of the today list. The row click reads this list by position, so it must match the
     * list the current adapter was built on.
     */
    private List<TodayZhishi> todayZhishilist = new ArrayList<TodayZhishi>();
    /**
     * Role type sent with the list requests. It is "0" until putRoleType or onHiddenChanged reads
     * the stored value, which putRoleType sets to 1 for a teacher and 0 otherwise.
     */
    private String role = "0";
    /**
     * School id sent with the list requests; "0" when no school is stored.
     */
    String schoolId = "";
    // The list, ad and sign-in requests, dropped when the view goes.
    private CompositeSubscription subscriptions = new CompositeSubscription();


    /**
     * Inflates the layout, makes the root consume touches and binds the annotated fields. The
     * remaining setup waits for onActivityCreated because initView reaches views through
     * getView().
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_first, container, false);
        // onTouch returns true, so touches on empty parts of this page are consumed here instead
        // of reaching views underneath.
        view.setOnTouchListener(this);
        ButterKnife.bind(this, view);
        return view;
    }

    //    onAttach-->onCreate-->onCreateView-->onActivityCreated-->onStart-->onResume
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stores the activity rather than the given context, because later code casts mContext to
        // Activity and uses it for layout inflation.
        mContext = getActivity();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 初始化view
     */
    private void initView() {

        // A blank province or city is replaced by "0" for the same-city request.
        city = Spf4RefreshUtils.getCity(mContext);
        province = Spf4RefreshUtils.getProvince(mContext);
        provinceStr = StringUtils.isBlank(province) ? "0" : province;
        cityStr = StringUtils.isBlank(city) ? "0" : city;
        ImageUtils.initImageLoader(mContext);
        // One API client serves every request in this fragment. It must exist before initData,
        // which may call net4YxModules.
        yxApi = YxService.createYxService();
        // The lists are created before the adapters that hold them, and the adapters keep these
        // same instances. Later clear/addAll calls followed by notifyDataSetChanged therefore
        // update the views.
        modulesList = new ArrayList<>();
        moreModulesList = new ArrayList<>();
        bannerList = new ArrayList<>();
        hottongchengList = new ArrayList<>();
        hotAdapter = new HotAdapter(mContext, hottongchengList);
        // The grid adapter shares modulesList, which intentToModules indexes by the tapped
        // position.
        adapter = new GridAdapter(mContext, modulesList);
        modelFirstFragment.setAdapter(adapter);
        modelFirstFragment.setOnItemClickListener(this);
        modelFirstFragment.setOnLongClickListener(this);

        hot_rel.setOnClickListener(this);
        tongcheng_rel.setOnClickListener(this);
        shouye_gengduozhishi_rel.setOnClickListener(this);
        bannerImgFirstFragment.setOnClickListener(this);
        // rightButton and lin_changeback are the same view (same id). It starts invisible;
        // initData shows it and initListen replaces its no-op listener only when there are two or
        // more schools.
        rightButton = (LinearLayout) getView()
                .findViewById(R.id.lin_changeback);
        shcoolnick_tv = (TextView) getView().findViewById(R.id.shcoolnick_tv);
        // This listener does nothing, since onClick has no case for this id. On the logged-out
        // path initData replaces it with one that opens login.
        shcoolnick_tv.setOnClickListener(this);
        lin_changeback = (LinearLayout) getView().findViewById(R.id.lin_changeback);
        lin_changeback.setOnClickListener(this);
        rightButton.setVisibility(View.INVISIBLE);

        today_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is appended to the event name; for example, the third row logs
                // home_jinrizhishi--2.
                MobclickAgent.onEvent(mContext, "home_jinrizhishi--" + position);
                intent = new Intent(mContext, KnowledgeDetailsAct.class);
                // Reads the tapped row from todayZhishilist, the list the current adapter was
                // built on.
                intent.putExtra("knowId", todayZhishilist.get(position).getKnowId());
                startActivity(intent);
            }
        });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Order matters here. initView must run first because initData writes to views and
        // adapters that initView creates. initData must run before the requests because it sets
        // schoolId and role, which the requests send.
        super.onActivityCreated(savedInstanceState);
        //初始化组件
        initView();
        //初始化数据源
        initData();
        // 初始化ad
        net4AD();
        //今日知识
        netTodayZhishi();
        //热门
        netHotList();

        //获取道
        if (!LogAssociationUtils.unLogIn(mContext)) {
            // The sign-in request is sent only for a logged-in user.
            netDao();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs when the fragment is shown again: it re-reads the role and reloads the today list
        // and the selected tab.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            //替换新的角色
            role = StringUtils.isEmpty("" + SpfUtils.getRoleType(mContext)) ? "0" : "" + SpfUtils.getRoleType(mContext);
            //今日知识
            netTodayZhishi();
            // The visible orange marker shows which tab is selected, so only that tab's list is
            // reloaded.
            if (hot_orage_tv.getVisibility() == View.VISIBLE) {
                netHotList();
            } else {
                netTongChengList();
            }
            // Redraws the grid so each tile's unread dot matches its current unReadNum.
            adapter.notifyDataSetChanged();


        }
    }

    /**
     * Fetches the sign-in state. When status is 0 it opens QianDaoDialogAct with point,
     * signInPoint and status in a bundle and a slide-up animation; any other status does nothing.
     * Errors go to ApiException.exceptionHandler, which needs mContext to be an Activity.
     */
    private void netDao() {
        subscriptions.add(yxApi.getDao().subscribeOn(Schedulers.io())
                .flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(qianDaoModel -> {
                            if (qianDaoModel.getStatus() == 0) {
                                //跳转
                                Intent intent = new Intent(mContext, QianDaoDialogAct.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("point", qianDaoModel.getPoint());
                                bundle.putInt("signInPoint", qianDaoModel.getSignInPoint());
                                bundle.putInt("status", qianDaoModel.getStatus());
                                intent.putExtras(bundle);
                                startActivity(intent);
                                getActivity().overridePendingTransition(R.anim.into_up, R.anim.out_up);
                            }
                        },
                        throwable -> {
                            ApiException.exceptionHandler((Activity) mContext, throwable);
                        }));
    }

    /**
     * Fetches the ads, splits the list into single items and groups them by type == 0. Only the
     * true group is subscribed, so only type 0 ads reach bannerList.
     */
    private void net4AD() {
        // Drops earlier ads so that a repeat call does not append to the previous set.
        if (bannerList != null && bannerList.size() > 0) {
            bannerList.clear();
        }
        subscriptions.add(yxApi.getAppAD()
                .subscribeOn(Schedulers.io())
                .flatMap(YxService::flatResult)
                .flatMap(Observable::from)
                .groupBy(appADRespModel -> {
                    return appADRespModel.getType() == 0;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observable -> {
                    if (observable.getKey()) {
                        // Each type 0 ad is added to bannerList and the banner is redrawn after
                        // every single add, so the display changes as ads arrive.
                        subscriptions.add(observable.subscribeOn(Schedulers.io())
                                .map(bannerList::add)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aBoolean -> {
                                    if (aBoolean) {
                                        // One ad shows as the static image; two or more use the
                                        // carousel. For example, with three ads the page shows a
                                        // single image after the first, a carousel of 4 pages
                                        // after the second, and 6 pages after the third.
                                        if (bannerList.size() < 2) {
                                            bannerImgFirstFragment.setVisibility(View.VISIBLE);
                                            bannerFirstFragment.setVisibility(View.GONE);
                                            // A null image url is passed as an empty string.
                                            ImageUtils.showBanner(bannerList.get(0).getImg() == null ? "" : bannerList.get(0).getImg(), bannerImgFirstFragment);
                                        } else {
                                            bannerImgFirstFragment.setVisibility(View.GONE);
                                            bannerFirstFragment.setVisibility(View.VISIBLE);
                                            // The carousel gets the ads twice in order, so n ads
                                            // make 2n pages. bannerList itself is left unchanged,
                                            // so the single-image click still reads the real first
                                            // ad.
                                            List<AppADRespModel> bannerLists = new ArrayList<AppADRespModel>();
                                            bannerLists.addAll(bannerList);
                                            bannerLists.addAll(bannerList);
                                            initDefault(bannerLists);
                                        }
                                    }
                                }, throwable -> {
                                    ApiException.exceptionHandler((Activity) mContext, throwable);
                                }));
                    }
                }, throwable -> {
                    ApiException.exceptionHandler((Activity) mContext, throwable);
                }));
    }


    private String[] dealData(List<AppADRespModel> adLineList) {
        ArrayList<String> arrayList = new ArrayList<>();
        for (AppADRespModel model : adLineList) {
            arrayList.add(model.getTitle());
        }
        return arrayList.toArray(new String[adLineList.size()]);
    }

    /**
     * Inflates count image views from view_image without a parent. This needs the root of that
     * layout to be an ImageView and mContext to be an Activity.
     */
    private List<ImageView> getViews(int count) {
        List<ImageView> views = new ArrayList<ImageView>();
        for (int i = 0; i < count; i++) {
            views.add((ImageView) ((Activity) mContext).getLayoutInflater().inflate(R.layout.view_image, null));
        }
        return views;
    }

    /**
     * Builds one carousel page per entry and hands all of them to the banner, replacing earlier
     * pages. The parameter hides the field, so clicks read the list passed in, which may hold each
     * ad twice.
     */
    private void initDefault(List<AppADRespModel> bannerList) {
        mDefaultViews = getViews(bannerList.size());
        for (int i = 0; i < mDefaultViews.size(); i++) {
            ImageView imageView = mDefaultViews.get(i);
            ImageUtils.showBanner(bannerList.get(i).getImg(), imageView);
            // Keeps a copy of i for the lambda, so each page opens its own ad's url and image in
            // WwwAct.
            int finalPosition = i;
            imageView.setOnClickListener(v -> {
                MobclickAgent.onEvent(mContext, "home_banner");
                Intent intent = new Intent(mContext, WwwAct.class);
                intent.putExtra("titlename", mContext.getString(R.string.banner_title));
                intent.putExtra("pagerUrl", bannerList.get(finalPosition).getUrl());
                intent.putExtra("img", bannerList.get(finalPosition).getImg());
                intent.putExtra("right_share", true);
                startActivity(intent);
            });
        }
        bannerFirstFragment.setViews(mDefaultViews);
    }

    /**
     * @Description 初始化数据源
     */
    private void initData() {
        schoolDao = new SchoolDao(mContext);
        mArticleStatusDao = new ArticleStatusDao(mContext);
        username = Spf4RefreshUtils.getUsername(mContext);
        authCode = Spf4RefreshUtils.getAuthCode(mContext);
        schoolList = schoolDao.queryToList();
        if (LogAssociationUtils.unLogIn(mContext)) {
            shcoolnick_tv.setText("请您登录");
            // Replaces the no-op listener from initView, so tapping the name opens login.
            shcoolnick_tv.setOnClickListener(v -> {
                intent = new Intent(mContext, LoginAct2.class);
                startActivity(intent);
            });
            // tempSchoolId is still "" on this path, so schoolId becomes "0".
            schoolId = StringUtils.isEmpty(tempSchoolId) ? "0" : Spf4RefreshUtils.getSchoolId(mContext);
            net4YxModules();
        } else {

            // currentSchool and currentUser are both looked up by this id. putRoleType below needs
            // currentSchool to be non-null whenever schools are stored.
            tempSchoolId = Spf4RefreshUtils.getSchoolId(mContext);
            schoolId = StringUtils.isEmpty(tempSchoolId) ? "0" : Spf4RefreshUtils.getSchoolId(mContext);
            currentUserDao = new CurrentUserDao(mContext);
            currentSchool = schoolDao.queryToSchool(new String[]{tempSchoolId});
            currentUser = currentUserDao.queryToCurrentUser(new String[]{tempSchoolId});
            // With stored schools, the selected school's name is shown and the role flags are
            // rewritten from it. With none, a fixed label is shown and role stays "0".
            if (schoolList != null && schoolList.size() > 0) {
                //更新学校
                shcoolnick_tv.setText(currentSchool.getSchoolNick());
                // 给role赋值
                putRoleType();
            } else if (schoolList == null || schoolList.size() < 1) {
                shcoolnick_tv.setText("未关联学校");
            }
            // The switch button appears only when two or more schools are stored.
            if (schoolList != null && schoolList.size() > 1) {
                //有多个学校 设置切换学校
                //设置监听器 切换学校列表
                initListen();
                rightButton.setVisibility(View.VISIBLE);
                lin_changeback.setVisibility(View.VISIBLE);
            }

            // appModulesDao must be set before notifyModulesView, which reads it; this is the only
            // place it is created.
            appModulesDao = new AppModulesDao(mContext);
            notifyModulesView();
        }

    }

    /**
     * Stores role flags from currentSchool's isTeacher and isGuardian. A teacher with guardian "0"
     * sets onlyTeacher; a teacher with any other guardian value sets isGuardian. A non-teacher
     * with guardian "1" sets onlyGuardian and isGuardian; otherwise all flags are false. The role
     * type is 1 for a teacher and 0 otherwise, and intentToModules reads these flags for access.
     */
    private void putRoleType() {
        if (StringUtils.isEquals("1", currentSchool.getIsTeacher())) {
            SpfUtils.putTeacher(mContext, true);
            SpfUtils.putOnlyGuardian(mContext, false);
            if (StringUtils.isEquals("0", currentSchool.getIsGuardian())) {
                SpfUtils.putOnlyTeacher(mContext, true);
                SpfUtils.putisGuardian(mContext, false);
            } else {
                SpfUtils.putisGuardian(mContext, true);
                SpfUtils.putOnlyTeacher(mContext, false);
            }
            SpfUtils.putRoleType(mContext, 1);
        } else {
            SpfUtils.putOnlyTeacher(mContext, false);
            SpfUtils.putTeacher(mContext, false);
            if (StringUtils.isEquals("1", currentSchool.getIsGuardian())) {
                SpfUtils.putOnlyGuardian(mContext, true);
                SpfUtils.putisGuardian(mContext, true);
            } else {
                SpfUtils.putOnlyGuardian(mContext, false);
                SpfUtils.putisGuardian(mContext, false);
            }
            SpfUtils.putRoleType(mContext, 0);
        }

        //role进行赋值
        role = StringUtils.isEmpty("" + SpfUtils.getRoleType(mContext)) ? "0" : "" + SpfUtils.getRoleType(mContext);
        // Saves the school id to prefs, the value that initData reads for schoolId.
        Spf4RefreshUtils.putSchoolId(mContext, currentSchool.getSchoolId());
        schoolId = Spf4RefreshUtils.getSchoolId(mContext);
    }


    /**
     * Rebuilds the grid from the local table for tempSchoolId. A school web tile always comes
     * first, followed by the stored modules plus a school course tile. If that makes more than
     * seven, the first six stay, the rest go to moreModulesList and a more tile is added. For
     * example, 8 stored modules plus the course tile make 9, giving 6 plus more (8 tiles with the
     * web tile) and 3 on the more page; 6 stored plus the course tile make 7 and stay as they are.
     */
    private void notifyModulesView() {
        moreModulesList.clear();
        modulesList.clear();
        AppModulesRespModel webModel = new AppModulesRespModel();
        webModel.setModuleId("APP_MODULE_ID_00");
        webModel.setModuleName(getString(R.string.school_web));
        webModel.setSchoolId(tempSchoolId);
        webModel.setUnReadNum(0);
        webModel.setOrderNum(0);
        webModel.setFirst_order_num(0);
        modulesList.add(0, webModel);

        // 添加本校课程
        List<AppModulesRespModel> list = appModulesDao.queryToList(tempSchoolId);
        // With no stored modules only the web tile shows, and no course tile is added.
        if (list == null || list.size() == 0) {
            adapter.notifyDataSetChanged();
            return;
        } else {
            AppModulesRespModel benxiaoModel = new AppModulesRespModel();
            benxiaoModel.setModuleId("APP_MODULE_ID_23");
            benxiaoModel.setModuleName(getString(R.string.benxiao));
            benxiaoModel.setSchoolId(tempSchoolId);
            benxiaoModel.setUnReadNum(0);
            benxiaoModel.setFirst_order_num(0);
            list.add(benxiaoModel);

        }

        if (list.size() > 7) {
            // 拿到更多模块
            for (int i = 6; i < list.size(); i++) {
                moreModulesList.add(list.get(i));
            }
            // After this, list holds the first six modules and the more tile becomes the seventh.
            list = list.subList(0, 6);
            AppModulesRespModel moreModel = new AppModulesRespModel();
            moreModel.setModuleId("APP_MODULE_ID_100");
            moreModel.setModuleName(getString(R.string.more));
            moreModel.setSchoolId(tempSchoolId);
            moreModel.setUnReadNum(0);
            moreModel.setFirst_order_num(0);
            list.add(moreModel);
        }
        modulesList.addAll(list);
        adapter.notifyDataSetChanged();


    }

    /**
     * Replaces the switch button's no-op listener, so a tap logs the event and opens the school
     * picker.
     */
    private void initListen() {
        rightButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "home_changeschool");
                DialogShow();

            }
        });

    }

    /**
     * Shows the school picker as a dialog at the top centre. It needs currentSchool, to mark the
     * current name, and currentUserDao, which only the logged-in path of initData creates.
     */
    private void DialogShow() {
        // Each entry holds one school's name and id in schoolList order, so a list position maps
        // to a school.
        popDataList = new ArrayList<>();
        for (School school : schoolList) {
            Map<String, String> map = new HashMap<>();
            map.put("name", school.getSchoolNick());
            map.put("id", school.getSchoolId());
            popDataList.add(map);
        }
        PopAdapters adapters = new PopAdapters(getActivity(), popDataList, currentSchool.getSchoolNick(), true);
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        Dialog dialog = new Dialog(mContext, R.style.ShouyeDialog);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        dialogWindow.setAttributes(lp);
        dialogWindow.setAttributes(lp);
        View popView = layoutInflater.inflate(R.layout.popupwindow, null);
        dialog.setContentView(popView);
        LinearLayout change_lin;
        change_lin = (LinearLayout) dialog.findViewById(R.id.change_lin);
        // Tapping change_lin closes the dialog without switching.
        change_lin.setOnClickListener(v -> {
            dialog.dismiss();
        });
        ListView listViews;
        listViews = (ListView) dialog.findViewById(R.id.listView);

        listViews.setAdapter(adapters);
        dialog.show();
        listViews.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                adapters.setChoose(popDataList.get(position).get("name"));
                dialog.dismiss();
                // Picking the school that is already selected only shows a message.
                if (StringUtils.isEquals(tempSchoolId, popDataList.get(position).get("id"))) {
                    ToastUtils.show(mContext, "已经是本学校，不用切换！");
                } else {
                    shcoolnick_tv.setText(popDataList.get(position).get("name"));
                    // Order matters here. The id is saved first, then the school and user are
                    // reloaded, then putRoleType rewrites role and schoolId. Only after that are
                    // the grid and lists rebuilt, so the requests use the new school.
                    tempSchoolId = popDataList.get(position).get("id");
                    Spf4RefreshUtils.putSchoolId(mContext, tempSchoolId);
                    currentSchool = schoolDao.queryToSchool(new String[]{tempSchoolId});
                    currentUser = currentUserDao.queryToCurrentUser(new String[]{tempSchoolId});
                    //切换学校给role赋值
                    putRoleType();
                    notifyModulesView();

                    //切换学校，选中今日知识/热门
                    hot_tv.setTextColor(getResources().getColor(R.color.orange));
                    hot_orage_tv.setVisibility(View.VISIBLE);
                    tongcheng_tv.setTextColor(getResources().getColor(R.color.black));
                    tongcheng_orage_tv.setVisibility(View.INVISIBLE);
                    netHotList();
                    //今日知识
                    netTodayZhishi();
                }
            }

        });
    }

    /**
     * 自定义GridAdapter
     */
    public class GridAdapter extends MyAdapter<AppModulesRespModel> {
        /**
         * Module id mapped to drawable, filled once by the constructor.
         */
        private Map<String, Integer> imgMap = new HashMap<String, Integer>();
        /**
         * The same instance as the list given to the constructor (modulesList), so changes to it
         * show after notifyDataSetChanged.
         */
        public List<AppModulesRespModel> mlist;

        public GridAdapter(Context context, List<AppModulesRespModel> list) {
            super(context, list);
            this.context = context;
            this.mlist = list;
            imageMap();
        }

        @Override
        public int getContentView() {
            return R.layout.grid_item;
        }

        @Override
        public void onInitView(View view, int position) {
            ImageView mImageView = get(view, R.id.item_image);
            TextView mTextView = get(view, R.id.item_text);
            ImageView mUnread = get(view, R.id.item_unread);
            mTextView.setText(mlist.get(position).getModuleName());
            if (imgMap.get(mlist.get(position).getModuleId()) != null) {
                mImageView.setImageResource(imgMap.get(mlist.get(position).getModuleId()));
            }
            if ((mlist.get(position).getUnReadNum()) > 0) {
                mUnread.setVisibility(View.VISIBLE);
            } else {
                mUnread.setVisibility(View.INVISIBLE);
            }
        }

        public void imageMap() {
            imgMap.put("APP_MODULE_ID_01", R.drawable.first_tongxunlu);
            imgMap.put("APP_MODULE_ID_02", R.drawable.first_jingcaishunjian);
            imgMap.put("APP_MODULE_ID_11", R.drawable.first_jiaxiaolianxice);
            imgMap.put("APP_MODULE_ID_06", R.drawable.first_meizhoushipu);
            imgMap.put("APP_MODULE_ID_05", R.drawable.first_jiatingzuoye);
            imgMap.put("APP_MODULE_ID_07", R.drawable.first_jiaoxuejihua);
            imgMap.put("APP_MODULE_ID_08", R.drawable.first_rongyubiaoyang);
            imgMap.put("APP_MODULE_ID_10", R.drawable.first_chengzhangdangan);
            imgMap.put("APP_MODULE_ID_03", R.drawable.first_banjitongzhi);
            imgMap.put("APP_MODULE_ID_04", R.drawable.first_bangongtongzhi);
            imgMap.put("APP_MODULE_ID_12", R.drawable.first_chenjianjiankang);
            imgMap.put("APP_MODULE_ID_15", R.drawable.first_kechengbiao);
            imgMap.put("APP_MODULE_ID_16", R.drawable.first_yuanzhangxinxiang);
            imgMap.put("APP_MODULE_ID_13", R.drawable.first_xueshengkaoqin);
            imgMap.put("APP_MODULE_ID_14", R.drawable.first_laoshiqiandao);
            imgMap.put("APP_MODULE_ID_17", R.drawable.first_kaoqindaoban);
            imgMap.put("APP_MODULE_ID_18", R.drawable.first_shujutongji);
            imgMap.put("APP_MODULE_ID_100", R.drawable.first_gengduo);
            imgMap.put("APP_MODULE_ID_00", R.drawable.first_xuexiaowangzhan);
            imgMap.put("APP_MODULE_ID_23", R.drawable.first_xiaobenkecheng);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("shouye_FirstFragment");
        // Redraws the grid so unread counts zeroed by intentToModules show when the user comes
        // back.
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("shouye_FirstFragment");
    }

    /**
     * 登陆之前读入默认模块
     */

    private void net4YxModules() {
        // Logged-out path: appends a school web tile and the server's module list to modulesList
        // without clearing it first. It is called only from the logged-out branch of initData.
        subscriptions.add(yxApi.getYxAppModules()
                .subscribeOn(Schedulers.io())
                .flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(appModulesRespModels -> {
                    AppModulesRespModel webModel = new AppModulesRespModel(); //组装校园网站数据添加到数组首位并更新list
                    webModel.setModuleId("APP_MODULE_ID_00");
                    webModel.setModuleName(getString(R.string.school_web));
                    webModel.setSchoolId(tempSchoolId);
                    webModel.setUnReadNum(0);
                    webModel.setFirst_order_num(0);
                    modulesList.add(0, webModel);
                    modulesList.addAll(appModulesRespModels);
                    adapter.notifyDataSetChanged();
                }, throwable -> {
                    ApiException.exceptionHandler((Activity) mContext, throwable);
                }));
    }

    /**
     * Rebuilds the grid from the local module table. It relies on appModulesDao, which only the
     * logged-in path of initData sets.
     */
    public void refreshMessage() {
        modulesList.clear();
        notifyModulesView();
        adapter.notifyDataSetChanged();
    }


    private void initpop() {
        popDataList = new ArrayList<Map<String, String>>();
        for (School school : schoolList) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("name", school.getSchoolNick());
            map.put("id", school.getSchoolId());
            popDataList.add(map);
        }

        pop = new ChangeSchoolPopWindow(getActivity(), currentSchool.getSchoolNick(), true);
        pop.addItems(popDataList);
        pop.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                pop.setChoose(popDataList.get(position).get("name"));
                pop.dismiss();
                if (StringUtils.isEquals(tempSchoolId, popDataList.get(position).get("id"))) {
                    ToastUtils.show(mContext, "已经是本学校，不用切换！");
                } else {
                    shcoolnick_tv.setText(popDataList.get(position).get("name"));
                    tempSchoolId = popDataList.get(position).get("id");
                    Spf4RefreshUtils.putSchoolId(mContext, tempSchoolId);
                    currentSchool = schoolDao.queryToSchool(new String[]{tempSchoolId});
                    currentUser = currentUserDao.queryToCurrentUser(new String[]{tempSchoolId});
                    putRoleType();
                    notifyModulesView();

                    //切换学校，选中今日知识/热门
                    hot_tv.setTextColor(getResources().getColor(R.color.orange));
                    hot_orage_tv.setVisibility(View.VISIBLE);
                    tongcheng_tv.setTextColor(getResources().getColor(R.color.black));
                    tongcheng_orage_tv.setVisibility(View.INVISIBLE);
                    role = StringUtils.isEmpty("" + SpfUtils.getRoleType(mContext)) ? "0" : "" + SpfUtils.getRoleType(mContext);
                    netHotList();
                    //今日知识
                    netTodayZhishi();

                }

            }

        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.banner_img_first_fragment:
                // Used when one ad shows as the static image: opens the first ad, and does nothing
                // before any ad has arrived.
                if (bannerList.size() != 0) {
                    Intent intent = new Intent(mContext, WwwAct.class);
                    MobclickAgent.onEvent(mContext, "home_banner");
                    intent.putExtra("titlename", mContext.getString(R.string.banner_title));
                    intent.putExtra("pagerUrl", bannerList.get(0).getUrl());
                    intent.putExtra("img", bannerList.get(0).getImg());
                    intent.putExtra("right_share", true);
                    startActivity(intent);
                }
                break;
            case R.id.shouye_gengduozhishi_rel:
                //未登录跳登录
                if (LogAssociationUtils.unLogIn(mContext)) {
                    Intent intent = new Intent(mContext, LoginAct2.class);
                    startActivity(intent);
                } else {
                    MobclickAgent.onEvent(mContext, "home_meirizhishigengduo");
                    Intent intent = new Intent(mContext, KnowledgeListAct.class);
                    startActivity(intent);
                }

                break;
            case R.id.hot_rel:
                //热门
                hot_orage_tv.setVisibility(View.VISIBLE);
                tongcheng_orage_tv.setVisibility(View.INVISIBLE);
                hot_tv.setTextColor(getResources().getColor(R.color.orange));
                tongcheng_tv.setTextColor(getResources().getColor(R.color.black));
                MobclickAgent.onEvent(mContext, "home_hot");
                netHotList();
                break;
            case R.id.tongcheng_rel:
                //登陆了执行，没登陆 跳登录
                MobclickAgent.onEvent(mContext, "home_tongcheng");
                if (LogAssociationUtils.unLogIn(mContext)) {
                    Intent intent = new Intent(mContext, LoginAct2.class);
                    startActivity(intent);
                } else {

                    // Moves the marker to same-city and fills the shared list with same-city
                    // items.
                    hot_tv.setTextColor(getResources().getColor(R.color.black));
                    tongcheng_tv.setTextColor(getResources().getColor(R.color.orange));
                    hot_orage_tv.setVisibility(View.INVISIBLE);
                    tongcheng_orage_tv.setVisibility(View.VISIBLE);
                    netTongChengList();
                }
                break;
        }
    }

    /**
     * Opens the page for the tapped tile by its module id. Most cases log an event and need
     * network, showing a toast otherwise; some also zero the stored unread count. Access checks
     * use the flags from putRoleType or currentUser's rolevalue, and refused users get a
     * no-permission toast. Ids not listed do nothing.
     */
    private void intentToModules(int position) {
        String moduleId = modulesList.get(position).getModuleId();
        // Zeroes the in-memory unread count right away, so the dot clears on the next redraw
        // whether or not a page opens.
        modulesList.get(position).setUnReadNum(0);
        Intent intent = null;
        switch (moduleId) {
            case "APP_MODULE_ID_00":
                //学校网站
                MobclickAgent.onEvent(mContext, "home_schoolWebsite");
                WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                // Reloads currentSchool if it is missing; without a school name nothing opens.
                if (currentSchool == null) {
                    currentSchool = schoolDao.queryToSchool(new String[]{tempSchoolId});
                }
                if (currentSchool == null || StringUtils.isEmpty(currentSchool.getSchoolNick())) {
                    return;
                }
                @SuppressWarnings("unused")
                int width = wm.getDefaultDisplay().getWidth();
                Intent intent1 = new Intent(mContext, WwwAct.class);
                // tempSchoolId is formatted into the Config url pattern.
                intent1.putExtra("pagerUrl", String.format(Config.WEIWANGZHAN, tempSchoolId));
                intent1.putExtra("titlename", currentSchool.getSchoolNick());
                intent1.putExtra("wwz", "wwz");
                startActivity(intent1);
                ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                break;
            case "APP_MODULE_ID_01":
                //通讯录
                MobclickAgent.onEvent(mContext, "home_contacts");
                if (Network.isNetwork(mContext)) {
                    intent = new Intent(mContext, ContactAct.class);
                    intent.putExtra("titlename", modulesList.get(position).getModuleName());
                    startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                } else {
                    ToastUtils.show(mContext, getResources().getString(R.string.network_fail));
                }
                break;
            case "APP_MODULE_ID_02":
                //精彩瞬间
                MobclickAgent.onEvent(mContext, "home_class_moments");
                if (Network.isNetwork(mContext)) {
                    appModulesDao.update_unRead(0, modulesList.get(position).getModuleId(),
                            tempSchoolId);
                    intent = new Intent(mContext, SplendidMomentAct.class);
                    // Guardian-only users get the page without the send button.
                    if (SpfUtils.isOnlyGuardian(mContext)) {
                        intent.putExtra("showSendBt", false);
                    } else {
                        intent.putExtra("showSendBt", true);
                    }
                    intent.putExtra("titlename", modulesList.get(position).getModuleName());
                    startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                } else {
                    ToastUtils.show(mContext, getResources().getString(R.string.network_fail));
                }
                break;
            case "APP_MODULE_ID_11":
                //假校练习册
                MobclickAgent.onEvent(mContext, "home_student_evaluate");
                if (Network.isNetwork(mContext)) {
                    appModulesDao.update_unRead(0, modulesList.get(position).getModuleId(),
                            tempSchoolId);
                    intent = new Intent(mContext, WwwAct.class);
                    intent.putExtra("pagerUrl", String.format(Config.JIAYUANLIANXICE, tempSchoolId));
                    intent.putExtra("titlename", modulesList.get(position).getModuleName());
                    startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                } else {
                    ToastUtils.show(mContext, getResources().getString(R.string.network_fail));
                }
                break;
            case "APP_MODULE_ID_06":
                //每周食谱
                MobclickAgent.onEvent(mContext, "home_weekly_recipes");
                if (Network.isNetwork(mContext)) {
                    appModulesDao.update_unRead(0, modulesList.get(position).getModuleId(),
                            tempSchoolId);
                    intent = new Intent(mContext, WeeklyDietAct.class);
                    intent.putExtra("titlename", modulesList.get(position).getModuleName());
                    startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                } else {
                    ToastUtils.show(mContext, getResources().getString(R.string.network_fail));
                }
                break;
            case "APP_MODULE_ID_05":
                //家庭作业
                MobclickAgent.onEvent(mContext, "home_homework");
                if (Network.isNetwork(mContext)) {
                    appModulesDao.update_unRead(0, modulesList.get(position).getModuleId(),
                            tempSchoolId);
                    intent = new Intent(mContext, HomeWorkAct.class);
                    if (SpfUtils.isOnlyGuardian(mContext)) {
                        intent.putExtra("showSendBt", false);
                    } else {
                        intent.putExtra("showSendBt", true);
                    }
                    intent.putExtra("titlename", modulesList.get(position).getModuleName());
                    startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                } else {
                    ToastUtils.show(mContext, getResources().getString(R.string.network_fail));
                }
                break;
            case "APP_MODULE_ID_07":
                //教学计划
                MobclickAgent.onEvent(mContext, "home_teaching_plan");
                if (Network.isNetwork(mContext)) {
                    appModulesDao.update_unRead(0, modulesList.get(position).getModuleId(),
                            tempSchoolId);
                    intent = new Intent(mContext, WwwAct.class);
                    intent.putExtra("titlename", modulesList.get(position).getModuleName());
                    // username and authCode are URL-encoded before being added as query values.
                    intent.putExtra("pagerUrl", "https://old.school-portal.example/mobile/teachingPlan/idx?username=" + Uri.encode(username) + "&authCode=" + Uri.encode(authCode)
                            + "&schoolId=" + tempSchoolId);
                    startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                } else {
                    ToastUtils.show(mContext, getResources().getString(R.string.network_fail));
                }
                break;
            case "APP_MODULE_ID_08":
                //荣誉表彰
                MobclickAgent.onEvent(mContext, "home_honor_recognition");
                if (Network.isNetwork(mContext)) {
                    // Guardian-only users are refused.
                    if (SpfUtils.isOnlyGuardian(mContext)) {
                        ToastUtils.show(mContext, getString(R.string.no_permission));
                    } else {
                        intent = new Intent(mContext, HonorPraiseAct.class);
                        intent.putExtra("titlename", modulesList.get(position).getModuleName());
                        startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    }
                } else {
                    ToastUtils.show(mContext, getResources().getString(R.string.network_fail));
                }
                break;
            case "APP_MODULE_ID_10":
                //成长档案
                MobclickAgent.onEvent(mContext, "home_Growth_Archives");
                if (Network.isNetwork(mContext)) {
                    appModulesDao.update_unRead(0, modulesList.get(position).getModuleId(),
                            tempSchoolId);
                    // Teachers and users whose rolevalue contains schooladmin or schoolPrincipal
                    // get the teacher view. Everyone else gets the guardian view with type
                    // jiazhang.
                    if (SpfUtils.isTeacher(mContext)
                            || currentUser.getRolevalue().contains("schooladmin")
                            || currentUser.getRolevalue().contains("schoolPrincipal")) {
                        intent = new Intent(mContext, TeacherGrowingUpFileAct.class);
                        intent.putExtra("titlename", modulesList.get(position).getModuleName());
                        startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    } else {
                        intent = new Intent(mContext, GrowingUpFilesAct.class);
                        intent.putExtra("titlename", modulesList.get(position).getModuleName());
                        intent.putExtra("type", "jiazhang");
                        startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    }
                } else {
                    ToastUtils.show(mContext, getResources().getString(R.string.network_fail));
                }
                break;
            case "APP_MODULE_ID_03":
                //班级通知
                MobclickAgent.onEvent(mContext, "home_Class_Notification");
                if (Network.isNetwork(mContext)) {
                    appModulesDao.update_unRead(0, modulesList.get(position).getModuleId(),
                            tempSchoolId);
                    intent = new Intent(mContext, ClassInformAct.class);
                    intent.putExtra("titlename", modulesList.get(position).getModuleName());
                    if (SpfUtils.isOnlyGuardian(mContext)) {
                        intent.putExtra("showSendBt", false);
                    } else {
                        intent.putExtra("showSendBt", true);
                    }
                    startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                } else {
                    ToastUtils.show(mContext, getResources().getString(R.string.network_fail));
                }
                break;
            case "APP_MODULE_ID_04":
                //办公通知
                MobclickAgent.onEvent(mContext, "home_Office_Notification");
                if (Network.isNetwork(mContext)) {
                    appModulesDao.update_unRead(0, modulesList.get(position).getModuleId(),
                            tempSchoolId);
                    if (SpfUtils.isOnlyGuardian(mContext)) {
                        ToastUtils.show(mContext, getString(R.string.no_permission));
                    } else {
                        intent = new Intent(mContext, OfficeNoticeAct.class);
                        intent.putExtra("titlename", modulesList.get(position).getModuleName());

                        startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    }
                } else {
                    ToastUtils.show(mContext, getResources().getString(R.string.network_fail));
                }
                break;
            case "APP_MODULE_ID_15":
                //课程表
                MobclickAgent.onEvent(mContext, "home_Class_Schedule");
                if (Network.isNetwork(mContext)) {
                    appModulesDao.update_unRead(0, modulesList.get(position).getModuleId(),
                            tempSchoolId);
                    intent = new Intent(mContext, KengChengBiao.class);
                    intent.putExtra("titlename", modulesList.get(position).getModuleName());
                    startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                } else {
                    ToastUtils.show(mContext, getResources().getString(R.string.network_fail));
                }
                break;
            case "APP_MODULE_ID_16":
                //院长信箱
                MobclickAgent.onEvent(mContext, "home_Mailbox");
                if (Network.isNetwork(mContext)) {
                    appModulesDao.update_unRead(0, modulesList.get(position).getModuleId(),
                            tempSchoolId);
                    intent = new Intent(mContext, WwwAct.class);
                    intent.putExtra("pagerUrl", String.format(Config.YUANZHANGXINXIANG, tempSchoolId));
                    intent.putExtra("titlename", modulesList.get(position).getModuleName());
                    intent.putExtra("moduleId", modulesList.get(position).getModuleId());
                    // A schoolPrincipal gets the page without the right button.
                    if (currentUser.getRolevalue().contains("schoolPrincipal")) {
                        intent.putExtra("showRightBtn", false);
                    } else {
                        intent.putExtra("showRightBtn", true);
                    }
                    startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                } else {
                    ToastUtils.show(mContext, getResources().getString(R.string.network_fail));
                }
                break;
            case "APP_MODULE_ID_12":
                //晨检健康
                MobclickAgent.onEvent(mContext, "home_Morning_check_health");
                if (Network.isNetwork(mContext)) {
                    // Only users whose rolevalue contains cjteacher may open this page.
                    if (currentUser.getRolevalue().contains("cjteacher")) {
                        intent = new Intent(mContext, WwwAct.class);
                        intent.putExtra("pagerUrl", String.format(Config.TEACHER_CHENJIAN, tempSchoolId));
                        intent.putExtra("titlename", modulesList.get(position).getModuleName());
                        startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    } else {
                        ToastUtils.show(mContext, getString(R.string.no_permission));
                    }
                } else {
                    ToastUtils.show(mContext, getResources().getString(R.string.network_fail));
                }
                break;
            case "APP_MODULE_ID_14":
                //老师考勤
                MobclickAgent.onEvent(mContext, "home_Teacher_attendance");
                if (Network.isNetwork(mContext)) {
                    if (SpfUtils.isOnlyGuardian(mContext)) {
                        ToastUtils.show(mContext, getString(R.string.no_permission));
                    } else {
                        intent = new Intent(mContext, TeacherCheckingInAct.class);
                        intent.putExtra("titlename", modulesList.get(position).getModuleName());
                        startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    }
                } else {
                    ToastUtils.show(mContext, getResources().getString(R.string.network_fail));
                }
                break;
            case "APP_MODULE_ID_17":
                //考勤到班
                MobclickAgent.onEvent(mContext, "home_Attendance_to_class");
                if (Network.isNetwork(mContext)) {
                    if (SpfUtils.isOnlyGuardian(mContext)) {
                        ToastUtils.show(mContext, getString(R.string.no_permission));
                    } else {
                        appModulesDao.update_unRead(0, modulesList.get(position).getModuleId(),
                                tempSchoolId);
                        intent = new Intent(mContext, WwwAct.class);
                        intent.putExtra("pagerUrl", String.format(Config.KAOQINDAOBAN, tempSchoolId));
                        intent.putExtra("titlename", modulesList.get(position).getModuleName());
                        startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    }
                } else {
                    ToastUtils.show(mContext, getResources().getString(R.string.network_fail));
                }
                break;
            case "APP_MODULE_ID_13":
                //学生考勤
                MobclickAgent.onEvent(mContext, "home_Student_sign_in");
                if (Network.isNetwork(mContext)) {
                    // This case checks onlyTeacher instead: teacher-only users are refused.
                    if (SpfUtils.isOnlyTeacher(mContext)) {
                        ToastUtils.show(mContext, getString(R.string.no_permission));
                    } else {
                        intent = new Intent(mContext, ChildCheckingInAct.class);
                        intent.putExtra("titlename", modulesList.get(position).getModuleName());
                        appModulesDao.update_unRead(0, modulesList.get(position).getModuleId(),
                                tempSchoolId);
                        startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    }
                } else {
                    ToastUtils.show(mContext, getResources().getString(R.string.network_fail));
                }
                break;
            case "APP_MODULE_ID_18":
                //数据统计
                MobclickAgent.onEvent(mContext, "home_Data_statistics");
                if (Network.isNetwork(mContext)) {
                    // Only users whose rolevalue contains schooladmin or schoolPrincipal may open
                    // statistics.
                    if (currentUser.getRolevalue().contains("schooladmin") || currentUser.getRolevalue().contains("schoolPrincipal")) {
                        intent = new Intent(mContext, Statistics.class);
                        intent.putExtra("titlename", modulesList.get(position).getModuleName());
                        startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    } else {
                        ToastUtils.show(mContext, getString(R.string.no_permission));
                    }
                } else {
                    ToastUtils.show(mContext, getResources().getString(R.string.network_fail));
                }
                break;
            case "APP_MODULE_ID_23":
                MobclickAgent.onEvent(mContext, "home_courses");
                intent = new Intent(mContext, SchoolCourseAct.class);
                startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                break;
            case "APP_MODULE_ID_100":
                MobclickAgent.onEvent(mContext, "home_more");
                intent = new Intent(mContext, MoreModulesAct.class);
                // moreModulesList is passed as Serializable; it holds the items that
                // notifyModulesView cut from the grid.
                intent.putExtra("more_modules", (Serializable) moreModulesList);
                startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                break;
            default:
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Grid tap. Logged-out users go to login. If dialogPrompt returns true, a dialog with a
        // single dismiss button is shown instead. Otherwise the tile at this position in
        // modulesList is opened.
        if (LogAssociationUtils.unLogIn(mContext)) {
            Intent i = new Intent(mContext, LoginAct2.class);
            startActivity(i);
        } else {
            if (LogAssociationUtils.dialogPrompt(mContext)) {
                new CustomDialog.Builder(mContext).setTitle(
                        R.string.prompt).setMessage(R.string.dialog_relation_msg)
                        .setPositiveButton("好的，我知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            } else {
                intentToModules(position);
            }

        }

    }

    @Override
    public boolean onLongClick(View v) {
        // Returns false, so the long press is not consumed.
        return false;
    }

    // 今日知识列表
    private void netTodayZhishi() {
        // Requests the today list for schoolId and role, replaces todayZhishilist and sets a new
        // adapter on each response. Errors go to the handler with getActivity().
        subscriptions.add(yxApi.getTodayList(schoolId, role)
                .subscribeOn(Schedulers.io())
                .flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(todayZhishi -> {
                    if (todayZhishilist.size() > 0) {
                        todayZhishilist.clear();
                    }
                    todayZhishilist.addAll(todayZhishi);

                    today_lv.setAdapter(new TodayZhiShiAdapter(mContext, todayZhishilist));

                }, throwable -> {
                    ApiException.exceptionHandler(getActivity(), throwable);
                }));

    }

    //热门列表
    private void netHotList() {
        // Shares hottongchengList and hotAdapter with netTongChengList. An empty result hides the
        // list and shows the hot empty text in its place.
        subscriptions.add(yxApi.getHotList(0, 10, schoolId, role)
                .subscribeOn(Schedulers.io())
                .flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hotRepModel -> {
                    if (hottongchengList.size() > 0) {
                        hottongchengList.clear();
                    }
                    hottongchengList.addAll(hotRepModel);
                    if (hottongchengList.size() > 0) {
                        hot_lv.setVisibility(View.VISIBLE);
                        empty_search.setVisibility(View.GONE);
                        hot_lv.setAdapter(hotAdapter);
                    } else {
                        empty_search.setVisibility(View.VISIBLE);
                        empty_search.setText(R.string.hotnull);
                        hot_lv.setVisibility(View.GONE);
                    }
                    hotAdapter.notifyDataSetChanged();

                }, throwable -> {
                    ApiException.exceptionHandler(getActivity(), throwable);
                }));
    }


    //同城列表
    private void netTongChengList() {
        // Works like netHotList but is filtered by provinceStr and cityStr ("0" when unset), and
        // shows the same-city empty text.
        subscriptions.add(yxApi.getTongChengList(0, 10, provinceStr, cityStr, schoolId, role)
                .subscribeOn(Schedulers.io())
                .flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hotRepModel -> {
                    if (hottongchengList.size() > 0) {
                        hottongchengList.clear();
                    }
                    hottongchengList.addAll(hotRepModel);
                    if (hottongchengList.size() > 0) {
                        hot_lv.setVisibility(View.VISIBLE);
                        empty_search.setVisibility(View.GONE);
                        hot_lv.setAdapter(hotAdapter);
                    } else {
                        empty_search.setVisibility(View.VISIBLE);
                        empty_search.setText(R.string.tongchengnull);
                        hot_lv.setVisibility(View.GONE);
                    }
                    hotAdapter.notifyDataSetChanged();

                }, throwable -> {
                    ApiException.exceptionHandler(getActivity(), throwable);
                }));
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Consumes every touch on the root view, where onCreateView registered this listener.
        return true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the support Fragment's private mChildFragmentManager field by reflection, so a
        // later attach starts with a new child manager. If the field is absent or not accessible,
        // a RuntimeException is thrown.
        try {
            Field field = Fragment.class.getDeclaredField("mChildFragmentManager");
            field.setAccessible(true);
            field.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribes pending requests before the views are unbound, so no callback touches a
        // nulled field. clear keeps the composite usable for requests sent if a view is created
        // again.
        subscriptions.clear();
        ButterKnife.unbind(this);
    }


}
