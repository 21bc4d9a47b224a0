/*
 * Shows a pull-to-refresh feed of posts below a header that holds two short lists and a pair of
 * tabs, which switch between a popular feed and a same-city feed. Each refresh loads one page of
 * the selected feed through YxApi on the io scheduler, applies the result on the main thread, and
 * also reloads both header lists. The header view holder stores its views in fragment fields, and
 * onRefresh reads the visibility of the popular-tab indicator to choose which feed to load.
 * School, province, city and role come from preferences and are sent with the requests, with "0"
 * for a missing value. Most taps check login first and open the login screen instead when the user
 * is not logged in.
 */
package com.rennomex.yunxiao.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;

import com.rennomex.yunxiao.Api.net.apiv3.ApiException;
import com.rennomex.yunxiao.Api.net.apiv3.Result;
import com.rennomex.yunxiao.Api.net.apiv3.YxApi;
import com.rennomex.yunxiao.Api.net.apiv3.YxService;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.activity.ImagePagerActivity;
import com.rennomex.yunxiao.activity.KnowledgeDetailsAct;
import com.rennomex.yunxiao.activity.KnowledgeListAct;
import com.rennomex.yunxiao.activity.LoginAct2;
import com.rennomex.yunxiao.activity.MiaoZhaoDetailsAct;
import com.rennomex.yunxiao.activity.SearchFoundAct;
import com.rennomex.yunxiao.activity.YixihuaDetailAct;
import com.rennomex.yunxiao.activity.YixihuaListAct;
import com.rennomex.yunxiao.adapter.MsgGridAdapter;
import com.rennomex.yunxiao.adapter.NewYiXiHuaAdapter;
import com.rennomex.yunxiao.adapter.TodayZhiShiAdapter;
import com.rennomex.yunxiao.base.BaseListFragment;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.model.HotRepModel;
import com.rennomex.yunxiao.model.TodayZhishi;
import com.rennomex.yunxiao.model.YiXiHuaNew;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.LogAssociationUtils;
import com.rennomex.yunxiao.utils.ObjectUtils;
import com.rennomex.yunxiao.utils.SelectorUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.SpfUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.GrapeGridview;
import com.rennomex.yunxiao.view.GrapeListview;
import com.rennomex.yunxiao.widget.pull.BaseListAdapter;
import com.rennomex.yunxiao.widget.pull.DividerItemDecoration;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;
import com.jakewharton.rxbinding.view.RxView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Feed rows come from mDataList, inherited from BaseListFragment. Adapter position 0 is taken by
 * the header, so every row read in this class uses position minus one.
 */
public class FoundFragment extends BaseListFragment<HotRepModel> implements View.OnClickListener, View.OnTouchListener {

    /**
     * Holds the host activity taken in onAttach. The permission request and the like and unlike
     * error handlers cast it to Activity.
     */
    private Context mContext;
    private RelativeLayout faxian_chakanzhishi_rel;
    private RelativeLayout faxian_chakangengduo_rel;
    private GrapeListview faxian_zhishi_lv;
    private GrapeListview faxian_tingjun_lv;
    private RelativeLayout faxian_hot_rel;
    private RelativeLayout faxian_tongcheng_rel;
    private TextView faxian_tongcheng_orage_tv;
    private LinearLayout search_faxian_lin;
    /**
     * The views from faxian_chakanzhishi_rel down to here are assigned in the HeaderViewHolder
     * constructor and stay null until it runs. While faxian_hot_orage_tv is VISIBLE, the popular
     * tab is selected.
     */
    private TextView faxian_hot_orage_tv;
    private TextView hot_tv;
    private TextView tongcheng_tv;
    private TodayZhiShiAdapter zhishiAdapter;
    private NewYiXiHuaAdapter yixihuaAdapter;

    /**
     * Backing lists for the two header adapters. On each successful response they are emptied and
     * refilled, then the matching adapter is notified.
     */
    List<TodayZhishi> todayZhishiList;
    List<YiXiHuaNew> yixihuaList;
    private PullRecyclerView recycler;

    private String tempSchoolId;
    /**
     * Empty-state text in the header. When a loaded feed has no rows it is shown with a message
     * for that tab, and it is hidden otherwise.
     */
    private TextView empty_search;

    /**
     * These hold raw preference values. provinceStr, cityStr and schoodId hold the forms sent to
     * the server, where a missing value becomes "0".
     */
    private String city;
    private String cityStr;
    private String province;
    private String provinceStr;
    /**
     * Sent with every request. On the new platform it is "1" for the teacher and admin roles and
     * "0" for anything else.
     */
    private String role;
    private String schoodId;
    YxApi service;
    ListAdapter mAdapter;
    /**
     * Zero-based page index shared by both feeds. Pull-down and the tab clicks reset it to 0,
     * load-more adds one, and isRecyclerLoadMore compares it with the page count the server
     * reports.
     */
    int page = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // The layout is inflated without a parent, so it gets no layout params from the container.
        View v = inflater.inflate(R.layout.fragment_faxian, null);
        // onTouch returns true, so touches on the root view are consumed there and not passed up
        // to its parents.
        v.setOnTouchListener(this);

        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the activity rather than the context argument, because other code casts mContext
        // to Activity.
        mContext = getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView calls getView(), which only returns the layout once onCreateView has returned.
        initView();
        page = 0;
        if (recycler != null) {
            // Puts the list into its refreshing state so that the first load starts from page 0.
            recycler.setRefreshing();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the same page name as onPause, so Umeng can pair the start and end of each visit.
        MobclickAgent.onPageStart("faxian_Fragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("faxian_Fragment");
    }

    /**
     * Reads location, school and role from preferences, creates the service and the three
     * adapters, and wires the pull list. onHiddenChanged repeats only the school and role part.
     */
    private void initView() {
        todayZhishiList = new ArrayList<>();
        yixihuaList = new ArrayList<>();
        city = Spf4RefreshUtils.getCity(mContext);
        province = Spf4RefreshUtils.getProvince(mContext);
        tempSchoolId = Spf4RefreshUtils.getSchoolId(mContext);
        recycler = (PullRecyclerView) getView().findViewById(R.id.recycler);
        service = YxService.createYxService();
        search_faxian_lin = (LinearLayout) getView().findViewById(R.id.search_faxian_lin);
        search_faxian_lin.setOnClickListener(this);
        yixihuaAdapter = new NewYiXiHuaAdapter(mContext, yixihuaList);
        zhishiAdapter = new TodayZhiShiAdapter(mContext, todayZhishiList);
        mAdapter = new ListAdapter();
        // The fragment receives pull-down and load-more callbacks through onRefresh.
        recycler.setOnRefreshListener(this);
        recycler.setLayoutManager(getLayoutManager());
        recycler.addItemDecoration(getItemDecoration());
        // Turns on the header slot, which ListAdapter fills with HeaderViewHolder at position 0.
        recycler.setHeaderEnable(true);
        recycler.setAdapter(mAdapter);
        recycler.setPullToRefreshEnable(true);


        // Missing values are sent as "0". For example, an empty saved school id gives schoodId
        // "0", and a blank city gives cityStr "0".
        schoodId = StringUtils.isEmpty(tempSchoolId) ? "0" : tempSchoolId;
        provinceStr =StringUtils.isBlank(province)? "0":province;
        cityStr = StringUtils.isBlank(city) ? "0" : city;

        // On the legacy platform the stored role type is turned into text, or "0" when that text
        // is empty. On the new platform, ROLE_TEACHER, ROLE_SCH_ADMIN and ROLE_EDU_ADMIN give "1",
        // and any other role id gives "0".
        if (!Spf4RefreshUtils.isNewPlf(mContext)) {
            role = StringUtils.isEmpty(SpfUtils.getRoleType(mContext) + "") ? "0" : SpfUtils.getRoleType(mContext) + "";
        } else {
            if (StringUtils.isEquals(Spf4RefreshUtils.getRoleId(mContext), "ROLE_TEACHER")
                    ||StringUtils.isEquals(Spf4RefreshUtils.getRoleId(mContext), "ROLE_SCH_ADMIN")
                    ||StringUtils.isEquals(Spf4RefreshUtils.getRoleId(mContext), "ROLE_EDU_ADMIN")) {
                role = "1";
            } else {
                role = "0";
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // This local variable shadows the field of the same name. Only schoodId is updated
            // from it.
            String tempSchoolId = Spf4RefreshUtils.getSchoolId(mContext);
            schoodId = StringUtils.isEmpty(tempSchoolId) ? "0" : tempSchoolId;
            if (!Spf4RefreshUtils.isNewPlf(mContext)) {
                role = StringUtils.isEmpty(SpfUtils.getRoleType(mContext) + "") ? "0" : SpfUtils.getRoleType(mContext) + "";
            } else {
                // In this check ROLE_TEACHER, ROLE_SCH_ADMIN and ROLE_EDU_ADMIN map to role "1".
                if (StringUtils.isEquals(Spf4RefreshUtils.getRoleId(mContext), "ROLE_TEACHER")
                        ||StringUtils.isEquals(Spf4RefreshUtils.getRoleId(mContext), "ROLE_SCH_ADMIN")
                        ||StringUtils.isEquals(Spf4RefreshUtils.getRoleId(mContext), "ROLE_EDU_ADMIN")) {
                    role = "1";
                } else {
                    role = "0";
                }
            }
            if (recycler != null) {
                page = 0;
                if (recycler != null)  recycler.setRefreshing();
            }
        }
    }

    public String[] getImgArr(int position) {
        String imgurls = mDataList.get(position).getImgUrl().toString();
        String[] strArr = null;
        if (!StringUtils.isEmpty(imgurls)) {
            strArr = imgurls.split(",");
        }
        return strArr;
    }

    /**
     * Creates the row holders from the hottongchengadapter layout and creates the header holder
     * separately through onCreateHeaderViewHolder.
     */
    public class ListAdapter extends BaseListAdapter{

        Intent mIntent;


        @Override
        protected BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
            View v = (LayoutInflater.from(parent.getContext())).
                    inflate(R.layout.hottongchengadapter, parent, false);
            return new HotTongchengAdapter(v);
        }

        @Override
        protected int getDataCount() {
            // Returns zero while mDataList has not been created yet.
            return mDataList != null ? mDataList.size() : 0;
        }

        @Override
        protected BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_faxian, parent, false);
            return new HeaderViewHolder(view);
        }
    }
    @Override
    public void onClick(View v) {
        Intent i;
        switch (v.getId()) {
            case R.id.search_faxian_lin:

                if(LogAssociationUtils.unLogIn(mContext)){
                    i = new Intent(mContext, LoginAct2.class);
                    startActivity(i);
                }else {
                    i = new Intent(mContext, SearchFoundAct.class);
                    startActivity(i);
                }
                break;
        }


    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onRefresh(int action) {
            // mDataList may not exist yet on the first refresh.
            if (mDataList == null) mDataList = new ArrayList<>();
            // 1: 下拉刷新
            if (action == 1) {
                page = 0;
                mDataList.clear();
            }
            // 2: 加载更多
            if (action == 2) {
                page++;
            }

            // If the indicator is null because the header is not created yet, or it is hidden, the
            // same-city branch runs. Both feeds ask for 10 rows per page.
            if (faxian_hot_orage_tv != null && faxian_hot_orage_tv.getVisibility() == View.VISIBLE) {//热门
                netListDate(page, 10);
                if (recycler != null) {
                    recycler.setLoadMoreRefreshEnable(true);
                    recycler.setPullToRefreshEnable(true);
                }
            } else {//同城
                if (recycler != null) {
                    // In the same-city branch, pull and load-more are turned off for a user who is
                    // not logged in and turned on otherwise. The request is sent either way.
                    if (LogAssociationUtils.unLogIn(mContext)) {
                        recycler.setLoadMoreRefreshEnable(false);
                        recycler.setPullToRefreshEnable(false);
                    } else {
                        recycler.setLoadMoreRefreshEnable(true);
                        recycler.setPullToRefreshEnable(true);
                    }
                }
                netTongChengList(page, 10);
            }
            // Both header lists are reloaded on every call, load-more included.
            netYiXiHua();
            netTodayzhishi();

    }

    /**
     * 同城接口
     */

    private void netTongChengList(int page, int limit) {
        // The same-city feed is only requested while fine location permission is granted.
        // Otherwise the feed is emptied, the empty message is shown, the spinner is stopped and
        // the permission is requested.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            service.getTongChengList(page, limit,provinceStr, cityStr, schoodId, role)
                    .subscribeOn(Schedulers.io())
                    .doOnNext(this::isRecyclerLoadMore)
                    .flatMap(YxService::flatResult)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(hotRepModel -> {
                        // Here page is the method parameter. Page 0 replaces the list, which
                        // matters because the tab clicks call this method without clearing
                        // mDataList first. Later pages are appended.
                        if (page == 0) mDataList.clear();

                        mDataList.addAll(hotRepModel);
                        if (mDataList != null && mDataList.size() > 0) {
                            empty_search.setVisibility(View.GONE);
                        } else {
                            empty_search.setVisibility(View.VISIBLE);
                            empty_search.setText(R.string.tongchengnull);
                        }

                        mAdapter.notifyDataSetChanged();
                        recycler.onRefreshCompleted();
                    }, throwable -> {
                        recycler.onRefreshCompleted();
                        ApiException.exceptionHandler(getActivity(), throwable);
                    });
        } else {
            if (mDataList != null && mDataList.size() > 0) mDataList.clear();
            empty_search.setVisibility(View.VISIBLE);
            empty_search.setText(R.string.tongchengnull);
            mAdapter.notifyDataSetChanged();
            recycler.onRefreshCompleted();
            // mContext is the activity stored in onAttach, which is why the cast is used for the
            // permission request.
            ObjectUtils.IsONEPermission((Activity) mContext, new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
        }
    }


    /**
     * 热门列表
     */

    private void netListDate(int page, int limit) {
        // Popular feed. It uses the same pipeline as the same-city feed but sends no province or
        // city, needs no location permission, and has its own empty message.
        service.getHotList(page, limit, schoodId, role)
                .subscribeOn(Schedulers.io())
                .doOnNext(this::isRecyclerLoadMore)
                .flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hotRepModel -> {
                    if (page == 0) mDataList.clear();

                    mDataList.addAll(hotRepModel);
                    if (mDataList != null && mDataList.size() > 0) {
                        empty_search.setVisibility(View.GONE);
                    } else {
                        empty_search.setVisibility(View.VISIBLE);
                        empty_search.setText(R.string.hotnull);
                    }
                    mAdapter.notifyDataSetChanged();
                    recycler.onRefreshCompleted();
                }, throwable -> {
                    recycler.onRefreshCompleted();
                    ApiException.exceptionHandler(getActivity(), throwable);
                });
    }

    /**
     * Reads the field page, which onRefresh has already moved forward. With getMaxPage() 3, pages
     * 0 and 1 keep load-more on and page 2 turns it off. Before the last page, a user who is not
     * logged in and asks for any page after 0 is sent to login and load-more is turned off, so
     * that user only sees the first page.
     */
    private void isRecyclerLoadMore(Result<List<HotRepModel>> listResult) {
        if (page >= listResult.getMaxPage() - 1) {
            if (recycler != null) recycler.setLoadMoreRefreshEnable(false);
        } else {
            if (LogAssociationUtils.unLogIn(mContext) && page !=0) {

                Intent i = new Intent(mContext, LoginAct2.class);
                startActivity(i);
                if (recycler != null) recycler.setLoadMoreRefreshEnable(false);
            } else {
                if (recycler != null) recycler.setLoadMoreRefreshEnable(true);
            }

        }
    }


    /**
     * Reloads the header's knowledge list for the current school and role. On success the list is
     * replaced as a whole, and on failure it is left as it was.
     */
    private void netTodayzhishi() {
        System.out.println("=========schoodId.toString()======"+schoodId.toString());
        System.out.println("=========role======"+role);
        service.getTodayList(schoodId, role).
                subscribeOn(Schedulers.io()).
                flatMap(YxService::flatResult).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(todayZhishi -> {
                    todayZhishiList.clear();
                    todayZhishiList.addAll(todayZhishi);
                    zhishiAdapter.notifyDataSetChanged();

                }, throwable -> {
                    ApiException.exceptionHandler(getActivity(), throwable);
                });
    }

    /**
     * 弈戏话
     */

    private void netYiXiHua() {
        service.getYiXiHuaFoundList(schoodId, role).
                subscribeOn(Schedulers.io()).
                flatMap(YxService::flatResult).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(yiXiHuaNews -> {
                    yixihuaList.clear();
                    yixihuaList.addAll(yiXiHuaNews);
                    yixihuaAdapter.notifyDataSetChanged();

                }, throwable -> {
                    ApiException.exceptionHandler(getActivity(), throwable);
                });
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // Rows are separated by a transparent divider drawable.
        return new DividerItemDecoration(getActivity(), R.drawable.list_divider_transparent);
    }

    /**
     * 热门 同城的列表项
     */
    class HotTongchengAdapter extends BaseViewHolder {
        TextView hot_name_tv;
        TextView hot_date_tv;
        TextView hot_zhishi_tv;
        TextView hot_content_tv;
        ImageView hottongcheng_img;
        ImageView shouye_zan;
        TextView hot_zan_tv;
        /**
         * Set to 1 after a like succeeds and to 0 after an unlike succeeds.
         */
        int isZan = 0;
        GrapeGridview imgs_hot_gridview;
        LinearLayout shouye_miaozhao_share_lin;
        LinearLayout zan_hot_lin;
        LinearLayout miaozhao_pinglun;

        TextView hot_share_tv;



        private String titles;
        private String pagerUrl;
        private String shareTitle;
        private String img;


        public HotTongchengAdapter(View itemView) {
            super(itemView);
            hot_name_tv = (TextView) itemView.findViewById(R.id.hot_name_tv);
            hot_date_tv = (TextView) itemView.findViewById(R.id.hot_date_tv);
            hot_zan_tv = (TextView) itemView.findViewById(R.id.hot_zan_tv);
            hot_zhishi_tv = (TextView) itemView.findViewById(R.id.hot_zhishi_tv);
            hot_content_tv = (TextView) itemView.findViewById(R.id.hot_content_tv);
            hottongcheng_img = (ImageView) itemView.findViewById(R.id.hottongcheng_img);
            shouye_zan = (ImageView) itemView.findViewById(R.id.shouye_zan);
            imgs_hot_gridview = (GrapeGridview) itemView.findViewById(R.id.imgs_hot_gridview);
            shouye_miaozhao_share_lin = (LinearLayout) itemView.findViewById(R.id.shouye_miaozhao_share_lin);
            zan_hot_lin = (LinearLayout) itemView.findViewById(R.id.zan_hot_lin);
            miaozhao_pinglun = (LinearLayout) itemView.findViewById(R.id.miaozhao_pinglun);
            // The title chip gets a rounded background. createSelector receives the act_bg
            // drawable first and the line-colour drawable for the two other states.
            Drawable normal = SelectorUtils.createRoundDrawable(mContext.getResources().getColor(R.color.act_bg), 0,8);
            Drawable pr = SelectorUtils.createRoundDrawable(mContext.getResources().getColor(R.color.line), 0,8);
            hot_zhishi_tv.setBackgroundDrawable(SelectorUtils.createSelector(normal, pr, pr));
        }


        @Override
        public void onItemClick(View v, int position) {
            if (LogAssociationUtils.unLogIn(mContext)) {
                Intent i = new Intent(mContext, LoginAct2.class);
                startActivity(i);
            } else {
                Intent intent = new Intent(mContext, MiaoZhaoDetailsAct.class);
                intent.putExtra("miaozhaoId", mDataList.get(position - 1).getId());
                startActivity(intent);
            }
        }

        @Override
        public void onBindViewHolder(int position) {
            if (mDataList != null && mDataList.size() > 0) {
                ImageUtils.showFaceDefaultImg(mDataList.get(position-1).getFaceImg()==null?"":mDataList.get(position-1).getFaceImg(),hottongcheng_img);

                hot_name_tv.setText(StringUtils.nullStrToEmpty(mDataList.get(position - 1).getUserNick()));
                hot_date_tv.setText(StringUtils.nullStrToEmpty(mDataList.get(position - 1).getCreatedDate()));
                hot_content_tv.setText(StringUtils.nullStrToEmpty(mDataList.get(position - 1).getContent()));
                hot_zan_tv.setText(StringUtils.nullStrToEmpty(mDataList.get(position - 1).getPraiseCount() + ""));
                // When isPraise is 1 the row shows the filled icon with orange text. Any other
                // value shows the plain icon with gray text.
                if (mDataList.get(position - 1).getIsPraise() == 1) {
                    shouye_zan.setBackgroundResource(R.drawable.miaozhao_zan);
                    hot_zan_tv.setTextColor(mContext.getResources().getColor(R.color.orange));
                } else {
                    shouye_zan.setBackgroundResource(R.drawable.miaozhao_zan_nomal);
                    hot_zan_tv.setTextColor(mContext.getResources().getColor(R.color.gray));
                }
                // Copies the title, link, nickname and image of this row into the holder fields
                // that showShare reads.
                shouye_miaozhao_share_lin.setOnClickListener(v -> {
                    titles = mDataList.get(position - 1).getTitle();
                    pagerUrl = mDataList.get(position - 1).getUrl();
                    shareTitle = mDataList.get(position - 1).getUserNick();
                    // When a post has no face image, the share uses the value from
                    // ImageUtils.getDrawableFromSelf instead.
                    if (StringUtils.isEmpty(mDataList.get(position - 1).getFaceImg())) {
                        img = ImageUtils.getDrawableFromSelf(mContext);
                    } else {
                        img = mDataList.get(position - 1).getFaceImg();
                    }

                    showShare(false, null);

                });

                // Only the first tap in any 1.5-second window is acted on, so quick repeated taps
                // do not send several like or unlike requests.
                RxView.clicks(zan_hot_lin).throttleFirst(1500L, TimeUnit.MILLISECONDS).subscribe(
                        aVoid -> {
                            // A praised post is unliked and any other post is liked. The model and
                            // the views change only after the server confirms, so a failed request
                            // leaves the row unchanged.
                            if (mDataList.get(position - 1).getIsPraise() == 1) {//取消赞
                                service.delectMiaoZhaoZan(mDataList.get(position - 1).getId()).subscribeOn(
                                        Schedulers.io()).
                                        flatMap(stringResult -> {
                                            return YxService.flatMsg(stringResult);
                                        }).
                                        observeOn(AndroidSchedulers.mainThread()).
                                        subscribe(s1 -> {

                                            mDataList.get(position - 1).setIsPraise(0);
                                            mDataList.get(position - 1).setPraiseCount(mDataList.get(position - 1).getPraiseCount() - 1);
                                            shouye_zan.setBackgroundResource(R.drawable.miaozhao_zan_nomal);
                                            hot_zan_tv.setTextColor(mContext.getResources().getColor(R.color.gray));
                                            // The shown count never goes below 0. For example, a
                                            // count of 0 that is decremented is stored as -1 but
                                            // displayed as "0".
                                            if (mDataList.get(position - 1).getPraiseCount() > -1) {
                                                hot_zan_tv.setText(mDataList.get(position - 1).getPraiseCount() + "");
                                            } else {
                                                hot_zan_tv.setText("0");
                                            }
                                            isZan = 0;
                                            ToastUtils.show(mContext, s1);

                                        },throwable -> {
                                            ApiException.exceptionHandler((Activity) mContext, throwable);
                                        });
                            } else {
                                service.postMiaoZhaoZan(mDataList.get(position - 1).getId(), "01").subscribeOn(
                                        Schedulers.io()).
                                        flatMap(stringResult -> {
                                            return YxService.flatMsg(stringResult);
                                        }).
                                        observeOn(AndroidSchedulers.mainThread()).
                                        subscribe(s1 -> {

                                            // Marks the post as praised, adds one to its count,
                                            // and shows the filled icon and orange count.
                                            mDataList.get(position - 1).setIsPraise(1);
                                            mDataList.get(position - 1).setPraiseCount(mDataList.get(position - 1).getPraiseCount() + 1);
                                            shouye_zan.setBackgroundResource(R.drawable.miaozhao_zan);
                                            hot_zan_tv.setTextColor(mContext.getResources().getColor(R.color.orange));
                                            hot_zan_tv.setText(mDataList.get(position - 1).getPraiseCount() + "");
                                            isZan = 1;
                                            ToastUtils.show(mContext, s1);

                                        },throwable -> {
                                            ApiException.exceptionHandler((Activity) mContext, throwable);
                                        });

                            }

                        }
                );
                //评论
                miaozhao_pinglun.setOnClickListener(v -> {
                    if(LogAssociationUtils.unLogIn(mContext)){
                        Intent i = new Intent(mContext, LoginAct2.class);
                        startActivity(i);
                    }else {
                        Intent intent = new Intent(mContext, MiaoZhaoDetailsAct.class);
                        intent.putExtra("miaozhaoId", mDataList.get(position - 1).getId());
                        startActivity(intent);
                    }
                });

                // The title chip is hidden when the post has no title.
                if (StringUtils.isEmpty(mDataList.get(position - 1).getTitle())) {
                    hot_zhishi_tv.setVisibility(View.GONE);

                } else {
                    hot_zhishi_tv.setVisibility(View.VISIBLE);
                    hot_zhishi_tv.setText(mDataList.get(position - 1).getTitle());
                }
                // Opens the knowledge details for this post's knowId, or the login screen for a
                // user who is not logged in.
                hot_zhishi_tv.setOnClickListener(v -> {
                    if (LogAssociationUtils.unLogIn(mContext)) {
                        Intent i = new Intent(mContext, LoginAct2.class);
                        mContext.startActivity(i);
                    } else {
                        Intent intent = new Intent(mContext, KnowledgeDetailsAct.class);
                        intent.putExtra("knowId", mDataList.get(position - 1).getKnowId());
                        mContext.startActivity(intent);
                    }
                });
                // With no image list the grid is hidden. Otherwise the URLs are copied into an
                // array that feeds both MsgGridAdapter and the image pager.
                if (mDataList.get(position - 1).getImgUrl() == null) {
                    imgs_hot_gridview.setVisibility(View.GONE);
                } else {
                    List<String> imgUrlList = mDataList.get(position-1).getImgUrl();
                    String imgArray[] = new String[imgUrlList.size()];
                    for (int i = 0; i < imgUrlList.size(); i++) {
                        imgArray[i] = imgUrlList.get(i);
                    }
                    imgs_hot_gridview.setVisibility(View.VISIBLE);
                    imgs_hot_gridview.setAdapter(new MsgGridAdapter(imgArray, mContext));

                    imgs_hot_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {
                            startImagePagerActivity(position, imgArray);
                        }
                    });
                }
            }

        }
        /**
         * 分享妙招
         *
         * @param silent
         */
        private void showShare(boolean silent, String platform) {
            final OnekeyShare oks = new OnekeyShare();
            // 标题的话，在印象笔记和邮箱中使用
            oks.setTitle(titles);
            // 在QZone分享中使用，是标题下面的超链接，微信和微博还有邮箱都不使用
            oks.setTitleUrl(pagerUrl);
            // text是分享文本，所有平台都需要这个字段
            // 如果平台是微信，此字段必填，否则会分享失败。
            oks.setText(shareTitle);
            // 网络图片用imageUrl，本地图片用imagePath
            if (img.startsWith("http://") || img.startsWith("https://")) {
                oks.setImageUrl(img);
            } else {
                oks.setImagePath(img);
            }

            oks.setUrl(pagerUrl);
            // comment是我对这条分享的评论，仅在人人网和QQ空间使用
            oks.setComment(mContext.getString(R.string.share));
            // site是分享此内容的网站名称，仅在QQ空间使用
            oks.setSite("云校");
            // siteUrl是分享此内容的网站地址，仅在QQ空间使用
            oks.setSiteUrl(pagerUrl);
            // venueName是在Foursquare中使用，是此次分享的地点的名称
            oks.setVenueName(mContext.getString(R.string.app_name));
            // venueDescription是在Foursquare中使用，是此次分享的地点的描述
            oks.setVenueDescription("This is a beautiful place!");
            oks.setSilent(silent);
            // The target platform is set only when a platform name is given.
            if (platform != null) {
                oks.setPlatform(platform);
            }
            oks.setDialogMode();
            //关闭SSO授权(单点登录)
            oks.disableSSOWhenAuthorize();
            oks.setTheme(OnekeyShareTheme.CLASSIC);
            //在九宫格中隐藏的平台
            oks.addHiddenPlatform(SinaWeibo.NAME);
            oks.addHiddenPlatform(QZone.NAME);
            oks.addHiddenPlatform(QQ.NAME);
            oks.disableSSOWhenAuthorize();
            oks.setTheme(OnekeyShareTheme.CLASSIC);

            // For Wechat and WechatMoments the parameters are overwritten to share a web page with
            // the post's title, image, link and nickname. Other platforms keep the values set
            // above.
            oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                @Override
                public void onShare(Platform platform, Platform.ShareParams paramsToShare) {

                    if ("Wechat".equals(platform.getName())) {

                        paramsToShare.setTitle(titles);
                        paramsToShare.setImageUrl(img);
                        paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                        paramsToShare.setUrl(pagerUrl);
                        paramsToShare.setText(shareTitle);

                    }
                    if ("WechatMoments".equals(platform.getName())) {

                        paramsToShare.setTitle(titles);
                        paramsToShare.setImageUrl(img);
                        paramsToShare.setText(shareTitle);
                        paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                        paramsToShare.setUrl(pagerUrl);

                    }

                }

            });


            // 启动分享GUI
            oks.show(mContext);

        }

    }

    private void startImagePagerActivity(int position, String[] imgurlList) {
        // Passes every image URL and the start index as "image_urls" and "image_index".
        // FLAG_ACTIVITY_NEW_TASK is set on the intent.
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("image_urls", imgurlList);
        intent.putExtra("image_index", position);
        mContext.startActivity(intent);
    }



    /**
     * The constructor stores the header views in fragment fields, which onRefresh, the feed
     * loaders and the tab clicks then use. Until this holder is created, those fields are null.
     */
    private class HeaderViewHolder extends BaseViewHolder {
        private Intent intent;

        public HeaderViewHolder(View view) {
            super(view);
            faxian_chakanzhishi_rel = (RelativeLayout) view.findViewById(R.id.faxian_chakanzhishi_rel);
            faxian_chakangengduo_rel = (RelativeLayout) view.findViewById(R.id.faxian_chakangengduo_rel);
            faxian_zhishi_lv = (GrapeListview) view.findViewById(R.id.faxian_zhishi_lv);
            faxian_tingjun_lv = (GrapeListview) view.findViewById(R.id.faxian_tingjun_lv);
            faxian_hot_rel = (RelativeLayout) view.findViewById(R.id.faxian_hot_rel);
            faxian_tongcheng_rel = (RelativeLayout) view.findViewById(R.id.faxian_tongcheng_rel);

            faxian_tongcheng_orage_tv = (TextView) view.findViewById(R.id.faxian_tongcheng_orage_tv);
            faxian_hot_orage_tv = (TextView) view.findViewById(R.id.faxian_hot_orage_tv);
            hot_tv = (TextView) view.findViewById(R.id.hot_tv);
            tongcheng_tv = (TextView) view.findViewById(R.id.tongcheng_tv);
            empty_search = (TextView) view.findViewById(R.id.empty_hot_tv);
        }

        @Override
        public void onItemClick(View v, int position) {

        }

        @Override
        public void onItemLongClick(View v, int position) {

        }

        @Override
        public void onBindViewHolder(int position) {

            faxian_zhishi_lv.setAdapter(zhishiAdapter);
            faxian_tingjun_lv.setAdapter(yixihuaAdapter);
            faxian_zhishi_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    if(LogAssociationUtils.unLogIn(mContext)){
                        Intent i = new Intent(mContext, LoginAct2.class);
                        startActivity(i);
                    }else {
                        // Opens the knowledge details for the tapped entry's knowId.
                        intent = new Intent(mContext, KnowledgeDetailsAct.class);
                        intent.putExtra("knowId", todayZhishiList.get(position).getKnowId());
                        startActivity(intent);
                    }
                }
            });
            faxian_tingjun_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    if(LogAssociationUtils.unLogIn(mContext)){
                        intent = new Intent(mContext, LoginAct2.class);
                        startActivity(intent);
                    }else {
                        intent = new Intent(mContext, YixihuaDetailAct.class);
                        // Passes the tapped entry's id to the detail screen as "yixihuaId".
                        intent.putExtra("yixihuaId",yixihuaList.get(position).getId());
                        startActivity(intent);

            }

                }
            });
            //热门
            faxian_hot_rel.setOnClickListener(v -> {
                // Loads page 0 of the popular feed and then shows its indicator. That visibility
                // keeps later pull-downs and load-mores in onRefresh on the popular feed. No login
                // is needed.
                page = 0;
                netListDate(page, 10);

                faxian_hot_orage_tv.setVisibility(View.VISIBLE);
                faxian_tongcheng_orage_tv.setVisibility(View.INVISIBLE);
                hot_tv.setTextColor(getResources().getColor(R.color.orange));
                tongcheng_tv.setTextColor(getResources().getColor(R.color.black));

            });
            // 同城
            faxian_tongcheng_rel.setOnClickListener(v -> {
                // The same-city tab needs login. After login it moves the indicator and loads page
                // 0, which replaces the current rows.
                if(LogAssociationUtils.unLogIn(mContext)){
                    Intent i = new Intent(mContext, LoginAct2.class);
                    startActivity(i);
                }else {

                    faxian_hot_orage_tv.setVisibility(View.INVISIBLE);
                    faxian_tongcheng_orage_tv.setVisibility(View.VISIBLE);
                    hot_tv.setTextColor(getResources().getColor(R.color.black));
                    tongcheng_tv.setTextColor(getResources().getColor(R.color.orange));
                    page = 0;
                    netTongChengList(page, 10);
                }

            });
            //查看更多知识
            faxian_chakanzhishi_rel.setOnClickListener(v -> {
                if(LogAssociationUtils.unLogIn(mContext)){
                    intent = new Intent(mContext, LoginAct2.class);
                    startActivity(intent);
                }else {

                    // Records the knowledge_all event with Umeng before opening the full knowledge
                    // list.
                    MobclickAgent.onEvent(mContext, "knowledge_all");
                    intent = new Intent(mContext, KnowledgeListAct.class);
                    startActivity(intent);
                }
            });
            //弈戏话
            faxian_chakangengduo_rel.setOnClickListener(v -> {
                // Opens the full list for the header's second section, or the login screen for a
                // user who is not logged in.
                if(LogAssociationUtils.unLogIn(mContext)){
                    intent = new Intent(mContext, LoginAct2.class);
                    startActivity(intent);
                }else {

                    intent = new Intent(mContext, YixihuaListAct.class);
                    startActivity(intent);

                }
            });
        }
    }



}
