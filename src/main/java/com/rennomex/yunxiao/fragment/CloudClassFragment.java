/*
 * Builds a course home screen as a pull-to-refresh list whose header holds a banner, a study-plan
 * progress card and two sections of lessons, each shown three at a time. Once the fragment is
 * registered as the list's refresh listener, onRefresh resets both page indices and calls
 * initData, which starts independent requests for banner images, plan progress (initProcess) and
 * school types followed by the lesson list (initListData). The header's views live in fragment
 * fields that HeaderViewHolder fills when the adapter creates the header row, and the network
 * callbacks and click handlers all write to those shared fields. Course screens open with request
 * code 3000 and plan screens with 1001, and onActivityResult reacts to specific result codes for
 * each.
 */
package com.rennomex.yunxiao.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.activity.AddPointsTreasureAct;
import com.rennomex.yunxiao.activity.CourseAct;
import com.rennomex.yunxiao.activity.CourseDetailsNewAct;
import com.rennomex.yunxiao.activity.CourseVideoPlayerNewAct;
import com.rennomex.yunxiao.activity.LoginAct2;
import com.rennomex.yunxiao.activity.ScoringPlanReporXiangqingtAct;
import com.rennomex.yunxiao.adapter.CommonAdapter;
import com.rennomex.yunxiao.base.BaseListFragment;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.db.beannew.ChildrenNewRespModel;
import com.rennomex.yunxiao.db.daonew.ChildrenNewDao;
import com.rennomex.yunxiao.model.ChildIdListModel;
import com.rennomex.yunxiao.model.KeChengListModel;
import com.rennomex.yunxiao.model.KeChengShowModel;
import com.rennomex.yunxiao.model.KeChengSowingModel;
import com.rennomex.yunxiao.utils.GlideRoundTransformUtil;
import com.rennomex.yunxiao.utils.ImageManagerUtils;
import com.rennomex.yunxiao.utils.LogAssociationUtils;
import com.rennomex.yunxiao.utils.NetworkUtils;
import com.rennomex.yunxiao.utils.ScreenUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.GrapeListview;
import com.rennomex.yunxiao.view.MyProgressbar;
import com.rennomex.yunxiao.view.bannerview.ImageCycleView;
import com.rennomex.yunxiao.widget.pull.BaseListAdapter;
import com.rennomex.yunxiao.widget.pull.DividerItemDecoration;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * List items are Strings; the lesson content lives in the header row rather than in the list data.
 */
public class CloudClassFragment extends BaseListFragment<String> implements PullRecyclerView.OnRecyclerRefreshListener {


    /**
     * Set in onAttach from getActivity(); used for the DAO, login checks, navigation and
     * transition animations.
     */
    private Activity mContext;
    /**
     * Shared by every click handler, each of which assigns a new Intent before filling it.
     */
    private Intent intent;
    /**
     * The header view fields below stay null until HeaderViewHolder's constructor assigns them.
     */
    private TextView tv_gk_change;
    private TextView tv_tb_change;
    private ImageView tv_gengduo_gk;
    private ImageView tv_gengduo_tb;
    private TextView img_gk;
    private TextView img_tb;
    private GrapeListview lv_gk_list;
    private GrapeListview lv_tb_list;
    private PullRecyclerView recycler;
    private CloudClassFragment.ListAdapter mAdapter;
    /**
     * Built in onActivityCreated; the '#' pattern drops trailing zeros, so a price of 12.50 prints
     * as "12.5" and 30.0 as "30".
     */
    private DecimalFormat decimalFormat;
    /**
     * Pages of at most three synchronized lessons, rebuilt only when a lesson list response
     * contains that category.
     */
    private List<List<KeChengShowModel.LessonsSynchroBean>> synchroCommonList;
    private List<List<KeChengShowModel.LessonsTopicBean>> topicCommonList;
    /**
     * Index of the page currently shown; reset to 0 in onRefresh and advanced with wraparound by
     * the change button.
     */
    private int synchroCommonNum = 0;
    private int topicCommonNum = 0;
    /**
     * The two clients come from different factory methods: this one serves plan progress and the
     * lesson list, the other banners and school types.
     */
    private YxApi4Hrb ywApi4Hrb;
    private YxApi4Hrb yxApi4Hrb;
    private ImageCycleView imageCycleView;
    private ImageView bannerLeft;
    private RelativeLayout rlBanner;
    private ImageView bannerOne;
    private RelativeLayout rl_banner_one;
    private MyProgressbar myProgressbar;
    private TextView tv_pos;
    private TextView tv_subject_name;
    private RelativeLayout rl_tfb;
    /**
     * Empty when the last plan response had no active plan or failed, null before any response;
     * the plan card click proceeds only when this is non-empty.
     */
    private String planId;
    private TextView tv_detail;
    private LinearLayout ll_pos;
    private ChildrenNewDao childrenDao;
    /**
     * Replaced by each DAO query, so it may become null if the query returns null; initProcess
     * checks for that.
     */
    private List<ChildrenNewRespModel> childList = new ArrayList<>();
    private String schoolId;
    /**
     * Rebuilt together with childNameList in initProcess, so index i in both lists refers to the
     * same child; both are passed to the points screen.
     */
    private List<String> childIdList = new ArrayList<>();
    private List<String> childNameList = new ArrayList<>();
    /**
     * Set only when the banner response holds exactly one item; the single-banner click does
     * nothing while this is null.
     */
    private KeChengSowingModel keChengSowingModel;
    private TextView img_tfb;
    /**
     * True while a plan progress request is in flight, so onHiddenChanged does not start a second
     * one.
     */
    private boolean refreshProgress;

    /**
     * Relies on initview having already set childrenDao and schoolId.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-reads the children of the stored school and reloads plan progress each time the
        // fragment becomes visible again, unless a plan request is still pending.
        if (!hidden && !refreshProgress){
            childList.clear();
            childList = childrenDao.queryToList(schoolId);
            initProcess();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so the analytics page span covers the visible period.
        MobclickAgent.onPageStart("course_home");
    }
    /**
     * Wires the list with this fragment as refresh listener; enabling the header is what makes
     * ListAdapter create HeaderViewHolder and so fill the header fields.
     */
    private void initview() {
        recycler = (PullRecyclerView) getView().findViewById(R.id.recycler);
        mAdapter = new CloudClassFragment.ListAdapter();
        recycler.setOnRefreshListener(this);//刷新加载监听事件
        recycler.setLayoutManager(getLayoutManager());//布局管理，横向 纵向 瀑布
        recycler.addItemDecoration(getItemDecoration());//分隔物
        recycler.setHeaderEnable(true);//表头是否启用
        recycler.setAdapter(mAdapter);
        recycler.setPullToRefreshEnable(true);//是否允许刷新
        recycler.setLoadMoreRefreshEnable(false);//是否允许加载更多
        recycler.setPullToRefreshEnable(false);

        recycler.setFocusable(false);
        recycler.setFocusableInTouchMode(false);

        // The DAO and school id are kept for later re-queries in onHiddenChanged.
        childrenDao = new ChildrenNewDao(mContext);
        schoolId = Spf4RefreshUtils.getSchoolId(mContext);
        childList = childrenDao.queryToList(schoolId);


    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {

        return new DividerItemDecoration(getActivity(), R.drawable.list_divider_transparents);
    }


    /**
     * Clients and the formatter are created before initview and the refresh request, because the
     * refresh callbacks use all of them.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        yxApi4Hrb = YxService4Hrb.createYxService4Yx();
        ywApi4Hrb = YxService4Hrb.createYxService4Yw();

        decimalFormat = new DecimalFormat("###################.###########");
        initview();
        if (recycler != null) {
            // Starts the list's refresh; with this fragment as listener, that is the path that
            // reaches onRefresh and loads the data.
            recycler.setRefreshing();
        }

    }

    /**
     * Starts three request chains without waiting between them; their callbacks can arrive in any
     * order and each updates its own part of the header.
     */
    private void initData() {
        yxApi4Hrb.getKeChengSowing()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {

                    // Two or more items show the carousel, exactly one shows a single image
                    // rounded with radius 8, and a null or empty response shows the single-image
                    // container without loading any image.
                    if (model != null && model.size() >0) {
                        //如果有多张图，使用轮播图
                        if (model.size() > 1) {
                            rl_banner_one.setVisibility(View.GONE);
                            rlBanner.setVisibility(View.VISIBLE);
                            bannerLeft.setVisibility(View.VISIBLE);
                            initCarsuelView(model);

                        } else {
                            keChengSowingModel = model.get(0);
                            rl_banner_one.setVisibility(View.VISIBLE);
                            rlBanner.setVisibility(View.GONE);
                            bannerLeft.setVisibility(View.GONE);
                            ImageManagerUtils.getInstance()
                                    .displayImageByTransfrom(getContext(), keChengSowingModel.getImg(), bannerOne, new GlideRoundTransformUtil(getContext(), 8));

                        }
                        //没有图片显示默认图片
                    } else {
                        rl_banner_one.setVisibility(View.VISIBLE);
                        rlBanner.setVisibility(View.GONE);
                        bannerLeft.setVisibility(View.GONE);
                    }


                }, throwable -> {});

        // Plan progress loads in parallel with the banner request rather than after it.
        initProcess();



        // On failure an empty school-type list is passed on, so the lesson list is still requested
        // and its callbacks still end the refresh indicator.
        yxApi4Hrb.getSchoolType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(m -> initListData(m.getSchoolTypes()), throwable -> {
                    initListData(new ArrayList<>());}
                );

    }

    /**
     * 加载服务器数据
     */
    private void initProcess() {
        // Runs only for a logged-in user; when logged out nothing is requested and the plan card
        // keeps its previous visibility.
        if (!LogAssociationUtils.unLogIn(mContext)){
            refreshProgress = true;
            // Cleared before refilling so the id and name lists stay aligned with the current
            // childList.
            childIdList.clear();
            childNameList.clear();
            if (childList != null) {
                for (int i = 0; i < childList.size(); i++) {
                    childIdList.add(childList.get(i).getStudentId());
                    childNameList.add(childList.get(i).getStudentName());
                }
            }

            // The request carries every child id, or an empty list when there are no children.
            ChildIdListModel childIdListModel = new ChildIdListModel();
            childIdListModel.setChildIdLst(childIdList);

            ywApi4Hrb.getPlanSlide(childIdListModel).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(m ->{
                        // Cleared in both callbacks so a later onHiddenChanged can reload
                        // progress.
                        refreshProgress = false;
                        // Status 1 means a plan to show; any other status clears planId and hides
                        // the card, which is removed with GONE while the text views keep their
                        // space with INVISIBLE.
                        if (m.getStatus() == 1) {
                            rl_tfb.setVisibility(View.VISIBLE);
                            tv_subject_name.setVisibility(View.VISIBLE);
                            tv_detail.setVisibility(View.VISIBLE);
                            ll_pos.setVisibility(View.VISIBLE);
                            tv_pos.setVisibility(View.VISIBLE);
                            planId = m.getPlanId();
                            tv_subject_name.setText(String.valueOf(m.getBookContentsName()));
                            myProgressbar.setCurrentValue(m.getFinishRate());
                        } else {
                            planId = "";
                            rl_tfb.setVisibility(View.GONE);
                            tv_subject_name.setVisibility(View.INVISIBLE);
                            tv_detail.setVisibility(View.INVISIBLE);
                            ll_pos.setVisibility(View.INVISIBLE);
                            tv_pos.setVisibility(View.INVISIBLE);

                        }
                    },
                    throwable -> {
                        // The error is passed to the shared handler first, then the header falls
                        // back to the same hidden state as a non-1 status.
                        ApiException4Hrb.exceptionHandler(mContext, throwable);
                        planId = "";
                        refreshProgress = false;
                        rl_tfb.setVisibility(View.GONE);
                        tv_subject_name.setVisibility(View.INVISIBLE);
                        tv_detail.setVisibility(View.INVISIBLE);
                        ll_pos.setVisibility(View.INVISIBLE);
                        tv_pos.setVisibility(View.INVISIBLE);

                    });

        }

    }

    /**
     * Sends the school types to get both lesson categories, then splits each into pages of three
     * for the change buttons.
     */
    private void initListData(List<String> schoolTypes) {
        KeChengListModel keChengListModel = new KeChengListModel();
        keChengListModel.setSchoolTypes(schoolTypes);
        ywApi4Hrb.getKeChengList(keChengListModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    // A missing or empty category leaves its earlier pages and adapter untouched.
                    if (model.getLessonsSynchro() != null && model.getLessonsSynchro().size() > 0) {
                        synchroCommonList = new ArrayList<>();
                        List<KeChengShowModel.LessonsSynchroBean> list = new ArrayList<>();
                        for (int i = 0; i < model.getLessonsSynchro().size(); i++) {
                            // A full page is flushed before adding the item at each multiple of
                            // three; with 7 lessons, i=3 flushes [0,1,2], i=6 flushes [3,4,5],
                            // then [6] is added because 6 is the last index, giving pages of 3, 3
                            // and 1.
                            if (list.size() > 0 && i % 3 == 0) {
                                synchroCommonList.add(list);
                                list = new ArrayList<>();
                            }

                            list.add(model.getLessonsSynchro().get(i));
                            if (i == model.getLessonsSynchro().size() - 1)
                                synchroCommonList.add(list);
                        }
                        // Shows page synchroCommonNum, which onRefresh has set to 0 before this
                        // request, so the first page appears.
                        showSynchroData();

                    }
                    if (model.getLessonsTopic() != null && model.getLessonsTopic().size() > 0) {
                        topicCommonList = new ArrayList<>();
                        List<KeChengShowModel.LessonsTopicBean> list =  new ArrayList<>();
                        for (int i = 0; i < model.getLessonsTopic().size(); i++) {
                            if (list.size() > 0 && i % 3 == 0){
                                topicCommonList.add(list);
                                list = new ArrayList<>();
                            }
                            list.add(model.getLessonsTopic().get(i));
                            if (i == model.getLessonsTopic().size() - 1)
                                topicCommonList.add(list);
                        }
                        showTopicData();

                    }
                    // Reached on success and on error, so the refresh indicator always stops once
                    // the lesson request ends.
                    recycler.onRefreshCompleted();

                }, throwable -> recycler.onRefreshCompleted());

    }

    /**
     * The carousel passes each clicked position into urlList, so positions must follow the list
     * order given to setImageResources.
     */
    private void initCarsuelView(final List<KeChengSowingModel> urlList) {

        ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
            @Override
            public void onImageClick(int position, View imageView) {
                // Without a network only a toast is shown and no screen opens.
                if (NetworkUtils.isNetwork(getContext())) {
                    intent = new Intent(getContext(), CourseDetailsNewAct.class);
                    intent.putExtra("lessonId", urlList.get(position).getLessonId());
                    intent.putExtra("type", String.valueOf(urlList.get(position).getType()));
                    intent.putExtra("uservip", urlList.get(position).getUserVip() == 1);
                    intent.putExtra("vips", urlList.get(position).getVip());
                    // The paid flag and coin amount are sent only when the lesson is not free and
                    // the user has no right to it.
                    if (urlList.get(position).getIsFree() == 0 && urlList.get(position).getRight() == 0) {
                        intent.putExtra("isFree", true);
                        intent.putExtra("yunCoin", urlList.get(position).getYunCoin());
                    }
                    // Request code 3000 makes onActivityResult refresh the whole list if the
                    // details screen returns 3001.
                    startActivityForResult(intent, 3000);
                    mContext.overridePendingTransition(R.anim.into_left, R.anim.out_left);
                } else {
                    ToastUtils.show(getContext(), getString(R.string.network_fail));
                }
            }

            @Override
            public void displayImage(String imageURL, ImageView imageView) {
                ImageManagerUtils.getInstance()
                        .displayImageByTransfrom(getContext(), imageURL, imageView, new GlideRoundTransformUtil(getContext(), 8));

            }
        };

        // Lets the carousel decide when the left-side image beside the banner is visible.
        ImageCycleView.LeftImageShowListener leftImageShowListener = new ImageCycleView.LeftImageShowListener() {

            @Override
            public void onLeftImageShow(boolean isShow) {
                if (isShow) {
                    bannerLeft.setVisibility(View.VISIBLE);
                } else {
                    bannerLeft.setVisibility(View.GONE);
                }

            }
        };

        imageCycleView.setImageResources(urlList, mAdCycleViewListener, leftImageShowListener);
        imageCycleView.hideBottom(true);//隐藏占位点
        imageCycleView.startImageCycle();

    }

    /**
     * Builds a fresh adapter for the current topic page each time it is called, so the change
     * button just advances the index and calls this.
     */
    private void showTopicData() {
        lv_gk_list.setAdapter(new CommonAdapter<KeChengShowModel.LessonsTopicBean>(topicCommonList.get(topicCommonNum), R.layout.kecheng_fra_list_item) {
            @Override
            public void bindView(CommonAdapter.ViewHolder holder, KeChengShowModel.LessonsTopicBean obj, int pos) {

                holder.setImg(mContext, R.id.img_kecheng_cover, obj.getCover(), 5);
                holder.setTitle(R.id.tv_kecheng_title, obj.getName());
                holder.setTitle(R.id.tv_kecheng_play_num, String.valueOf(obj.getVv()));
                holder.setTitle(R.id.tv_kecheng_count, obj.getCount() + "集");
                //0：收费 ; 1: 免费；        1: 会员； 0：非会员
                if (obj.getIsFree() == 0) {
                    // Paid lessons show the formatted price with the coin unit, for example 30.0
                    // becomes "30云币".
                    holder.setTitle(R.id.tv_kecheng_type, decimalFormat.format(obj.getPrice()) + "云币");
                } else {
                    if (obj.getVip() == 1) {
                        holder.setTitle(R.id.tv_kecheng_type, "会员");
                    } else {
                        holder.setTitle(R.id.tv_kecheng_type, "免费");
                    }

                }
                holder.getView(R.id.rl_kecheng_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (NetworkUtils.isNetwork(getContext())) {
                            intent = new Intent();
                            // A history status of 0 opens the details screen; otherwise the player
                            // opens only when the second condition is false.
                            if (obj.getHistoryStatus() == 0) {
                                //进入课程详情

                                intent.setClass(getContext(), CourseDetailsNewAct.class);
                            } else if (obj.getVip() == 1 && obj.getUserVip() == 0 || obj.getIsFree() == 0 && Integer.parseInt(obj.getLessonTime()) == 0 ) {
                                intent.setClass(getContext(), CourseDetailsNewAct.class);
                            } else {
                                //进入视频播放
                                intent.setClass(getContext(), CourseVideoPlayerNewAct.class);
                                intent.putExtra("lessonItemId", obj.getLessonItemId());
                                intent.putExtra("comeFromlist", 1);

                            }
                            intent.putExtra("kechengName", obj.getName());
                            intent.putExtra("cover", obj.getCover());
                            intent.putExtra("lessonId", obj.getLessonId());
                            // Topic lessons are tagged with type "2", synchronized lessons with
                            // "1".
                            intent.putExtra("type", "2");
                            intent.putExtra("uservip", obj.getUserVip() == 1);
                            intent.putExtra("vips", obj.getVip());
                            // Every paid topic lesson sends the paid flag with its price as the
                            // coin amount.
                            if (obj.getIsFree() == 0) {
                                intent.putExtra("isFree", true);
                                intent.putExtra("yunCoin", obj.getPrice());
                            }
                            startActivityForResult(intent, 3000);
                            mContext.overridePendingTransition(R.anim.into_left, R.anim.out_left);
                        } else {
                            ToastUtils.show(getContext(), getString(R.string.network_fail));
                        }

                    }
                });
            }
        });

    }

    /**
     * Same page-adapter scheme as showTopicData, but the label is only member or free, no price
     * branch exists, and no paid-flag extras are sent.
     */
    private void showSynchroData() {
        lv_tb_list.setAdapter(new CommonAdapter<KeChengShowModel.LessonsSynchroBean>(synchroCommonList.get(synchroCommonNum), R.layout.kecheng_fra_list_item) {
            @Override
            public void bindView(CommonAdapter.ViewHolder holder, KeChengShowModel.LessonsSynchroBean obj, int pos) {


                holder.setImg(mContext, R.id.img_kecheng_cover, obj.getCover(), 5);
                holder.setTitle(R.id.tv_kecheng_title, obj.getName());
                holder.setTitle(R.id.tv_kecheng_play_num, String.valueOf(obj.getVv()));
                holder.setTitle(R.id.tv_kecheng_count, obj.getCount() + "集");
                if (obj.getVip() == 1) {
                    holder.setTitle(R.id.tv_kecheng_type, "会员");
                } else {
                    holder.setTitle(R.id.tv_kecheng_type, "免费");
                }
                holder.getView(R.id.rl_kecheng_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (NetworkUtils.isNetwork(getContext())) {
                            intent = new Intent();
                            if (obj.getHistoryStatus() == 0) {
                                //进入课程详情
                                intent.setClass(getContext(), CourseDetailsNewAct.class);
                            } else if (obj.getVip() == 1 && obj.getUserVip() == 0) {
                                intent.setClass(getContext(), CourseDetailsNewAct.class);
                            } else {
                                //进入视频播放
                                intent.setClass(getContext(), CourseVideoPlayerNewAct.class);
                                intent.putExtra("lessonItemId", obj.getLessonItemId());
                                intent.putExtra("comeFromlist", 1);

                            }
                            intent.putExtra("kechengName", obj.getName());
                            intent.putExtra("cover", obj.getCover());
                            intent.putExtra("lessonId", obj.getLessonId());
                            intent.putExtra("type", "1");
                            intent.putExtra("uservip", obj.getUserVip() == 1);
                            intent.putExtra("vips", obj.getVip());
                            startActivityForResult(intent, 3000);
                            mContext.overridePendingTransition(R.anim.into_left, R.anim.out_left);
                        } else {
                            ToastUtils.show(getContext(), getString(R.string.network_fail));
                        }

                    }
                });
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without a parent, and bound with ButterKnife until onDestroyView unbinds it.
        View view = inflater.inflate(R.layout.cloud_class_fragment, null);
        ButterKnife.bind(this, view);

        return view;
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("course_home");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity, not the passed context, is kept; the analytics event fires on each attach.
        this.mContext = getActivity();
        MobclickAgent.onEvent(mContext, "course_home");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 3001 result from a course screen scrolls to the top and runs a full refresh.
        if (requestCode == 3000 && resultCode == 3001 ){
            if (recycler != null){
                recycler.scrollToPosition(0);
                recycler.setRefreshing();

            }

        }
        // A 1002 result from a plan screen reloads only the plan progress, not banners or lessons.
        if (requestCode == 1001 && resultCode == 1002 ){
            initProcess();
        }
    }

    @Override
    public void onRefresh(int action) {
        // Both page indices go back to 0 before reloading, so the refreshed sections start on
        // their first page.
        topicCommonNum = 0;
        synchroCommonNum = 0;
        initData();
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * The header row uses the header layout and HeaderViewHolder; normal rows are single text
     * views filled from mDataList, and a null mDataList counts as zero rows.
     */
    public class ListAdapter extends BaseListAdapter {
        @Override
        protected BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.kecheng_text, parent, false);
            return new KeChengAdapter(v);
        }

        @Override
        protected int getDataCount() {
            return mDataList != null ? mDataList.size() : 0;
        }

        @Override
        protected BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cloudclassfragment, parent, false);
            return new HeaderViewHolder(view);
        }
    }

    /**
     * Its constructor assigns the header views to fragment fields, so it must run before the
     * network callbacks and click handlers can update them.
     */
    private class HeaderViewHolder extends BaseViewHolder implements View.OnClickListener {

        public HeaderViewHolder(View itemView) {
            super(itemView);

            lv_gk_list = (GrapeListview) itemView.findViewById(R.id.lv_gk_list);
            lv_tb_list = (GrapeListview) itemView.findViewById(R.id.lv_tb_list);
            tv_gk_change = (TextView) itemView.findViewById(R.id.tv_gk_change);
            tv_tb_change = (TextView) itemView.findViewById(R.id.tv_tb_change);
            tv_gengduo_gk = (ImageView) itemView.findViewById(R.id.tv_gengduo_gk);
            tv_gengduo_tb = (ImageView) itemView.findViewById(R.id.tv_gengduo_tb);
            img_gk = (TextView) itemView.findViewById(R.id.img_gk);
            img_tb = (TextView) itemView.findViewById(R.id.img_tb);
            img_tfb = (TextView) itemView.findViewById(R.id.img_tfb);
            rl_tfb = (RelativeLayout) itemView.findViewById(R.id.rl_tfb);
            imageCycleView = (ImageCycleView) itemView.findViewById(R.id.banner_cloud_class_fragment);
            rlBanner = (RelativeLayout) itemView.findViewById(R.id.rl_banner);
            bannerLeft = (ImageView) itemView.findViewById(R.id.banner_left);
            bannerOne = (ImageView) itemView.findViewById(R.id.banner_cloud_class_fragment_one);
            rl_banner_one = (RelativeLayout) itemView.findViewById(R.id.rl_banner_one);
            myProgressbar = (MyProgressbar) itemView.findViewById(R.id.pb_progressbar);

            tv_pos = (TextView) itemView.findViewById(R.id.tv_pos);
            tv_subject_name = (TextView) itemView.findViewById(R.id.tv_subject_name);
            tv_detail = (TextView) itemView.findViewById(R.id.tv_detail);
            ll_pos = (LinearLayout) itemView.findViewById(R.id.ll_pos);

            // Held as final so the progress listener below can resize it.
            final View view_process = itemView.findViewById(R.id.view_process);

            img_gk.setOnClickListener(this);
            img_tb.setOnClickListener(this);
            img_tfb.setOnClickListener(this);

            bannerOne.setOnClickListener(this);

            // Only the carousel's transition style is set here; its images arrive later through
            // initCarsuelView.
            imageCycleView.setCycle_T(ImageCycleView.CYCLE_T.CYCLE_VIEW_ZOOM_IN);
            tv_gengduo_gk.setOnClickListener(this);
            tv_gengduo_tb.setOnClickListener(this);
            tv_gk_change.setOnClickListener(this);
            tv_tb_change.setOnClickListener(this);
            rl_tfb.setOnClickListener(this);

            // Moves the percentage label and sets the filled bar width from currentValue; for 50,
            // integer math gives 50*193/100 = 96 dp, used as both the bar width and the label's
            // left margin, and the label reads "50%".
            myProgressbar.setPositionListener(new MyProgressbar.OnPositionListener() {
                @Override
                public void OnPosition(float pos, int currentValue) {
                    tv_pos.setText(String.valueOf(currentValue + "%"));

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_pos.getLayoutParams();
                    LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) view_process.getLayoutParams();
                    layoutParams1.width = ScreenUtils.dp2px(mContext, currentValue * 193 / 100);
                    layoutParams.setMargins(ScreenUtils.dp2px(mContext, currentValue * 193 / 100), 0, 0, 0);
                    view_process.setLayoutParams(layoutParams1);
                    tv_pos.setLayoutParams(layoutParams);
                }
            });

        }

        @Override
        public void onItemClick(View v, int position) {

        }

        @Override
        public void onBindViewHolder(int position) {

        }


        /**
         * Every click starts from a new Intent; each branch that opens a screen sets its target on
         * it or replaces it.
         */
        @Override
        public void onClick(View view) {
            intent = new Intent();
            switch (view.getId()) {
                case R.id.tv_tb_change:

                    // Advances the page and wraps to 0 at the end, so with 3 pages the index goes
                    // 0, 1, 2, 0; does nothing before any pages exist.
                    if (synchroCommonList != null && synchroCommonList.size() > 0) {
                        synchroCommonNum++;
                        if (synchroCommonNum == synchroCommonList.size())
                            synchroCommonNum = 0;
                        showSynchroData();
                    }
                    break;
                case R.id.img_gk:
                case R.id.tv_gengduo_gk:
                    // The course list opens with the section name as its type, one for each of the
                    // two sections.
                    intent.setClass(mContext, CourseAct.class);
                    intent.putExtra("type", "公开课");
                    startActivity(intent);
                    mContext.overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    break;
                case R.id.img_tb:
                case R.id.tv_gengduo_tb:
                    intent.setClass(mContext, CourseAct.class);
                    intent.putExtra("type", "同步课程");
                    startActivity(intent);
                    mContext.overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    break;
                case R.id.tv_gk_change:
                    if (topicCommonList != null && topicCommonList.size() > 0) {
                        topicCommonNum++;
                        if (topicCommonNum == topicCommonList.size())
                            topicCommonNum = 0;
                        showTopicData();
                    }
                    break;
                case R.id.banner_cloud_class_fragment_one:


                    if (NetworkUtils.isNetwork(getContext())) {
                        // Only the single-image banner uses this; when no single item was stored
                        // the click opens nothing.
                        if (keChengSowingModel != null) {
                            intent = new Intent(getContext(), CourseDetailsNewAct.class);
                            intent.putExtra("lessonId", keChengSowingModel.getLessonId());
                            intent.putExtra("type", String.valueOf(keChengSowingModel.getType()));
                            intent.putExtra("uservip", keChengSowingModel.getUserVip() == 1 ? true: false);
                            intent.putExtra("vips", keChengSowingModel.getVip());
                            // Same paid rule as the carousel: extras only when not free and the
                            // user has no right to the lesson.
                            if (keChengSowingModel.getIsFree() == 0 && keChengSowingModel.getRight() == 0) {
                                intent.putExtra("isFree", true);
                                intent.putExtra("yunCoin", keChengSowingModel.getYunCoin());
                            }
                            startActivityForResult(intent, 3000);
                            mContext.overridePendingTransition(R.anim.into_left, R.anim.out_left);
                        }

                    } else {
                        ToastUtils.show(getContext(), getString(R.string.network_fail));
                    }
                    break;

                case R.id.img_tfb:
                    // A logged-out user goes to login; otherwise the points screen receives the
                    // child lists built in initProcess, and a 1002 result reloads progress.
                    if (LogAssociationUtils.unLogIn(mContext)){
                        intent.setClass(mContext, LoginAct2.class);
                    } else {
                        MobclickAgent.onEvent(mContext, "tfb_entrance");
                        intent.setClass(mContext, AddPointsTreasureAct.class);
                        intent.putExtra("childIdList", (Serializable) childIdList);
                        intent.putExtra("childNameList", (Serializable) childNameList);
                    }
                    startActivityForResult(intent, 1001);
                    mContext.overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    break;
                case R.id.rl_tfb:
                    // Does nothing without an active plan; the login check still applies because
                    // planId can remain from an earlier logged-in session.
                    if (!StringUtils.isEmpty(planId)) {
                        if (LogAssociationUtils.unLogIn(mContext)) {
                            intent.setClass(mContext, LoginAct2.class);
                        } else {

                            intent = new Intent(getContext(), ScoringPlanReporXiangqingtAct.class);
                            intent.putExtra("planId", planId);

                        }
                        startActivityForResult(intent, 1001);
                        mContext.overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Holder for normal rows, showing the String at the row's position in mDataList.
     */
    private class KeChengAdapter extends BaseViewHolder {
        TextView tv = null;

        public KeChengAdapter(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_text);
        }

        @Override
        public void onItemClick(View v, int position) {

        }

        @Override
        public void onBindViewHolder(int position) {
            tv.setText(mDataList.get(position));
        }
    }
}
