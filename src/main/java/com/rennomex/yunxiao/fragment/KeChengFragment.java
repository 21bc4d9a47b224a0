/*
 * Drives a course browsing screen with three modes held in flag (0, 1, 2), each pairing horizontal
 * category rows in the list header with a paged two-column course grid over the shared mDataList.
 * The type argument picks the first mode and the tabs switch it; either path calls netDateTop,
 * netDateZhuanTi or netDateXiaoBen, which fetches categories, fills rows lin_lin1 to lin_lin9 and
 * calls recycler.setRefreshing(). onRefresh then moves the mode's page counter and calls dateList,
 * ZhuanTidateList or XiaoBendateList with that mode's request model. Row binders and clicks write
 * chosen ids into the request models and into labels that setCourseInfo shows in a compact bar.
 */
package com.rennomex.yunxiao.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennomex.yunxiao.Api.net.apiv3.ResultPageEntity;
import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.activity.CourseDetailsNewAct;
import com.rennomex.yunxiao.activity.CourseVideoPlayerNewAct;
import com.rennomex.yunxiao.activity.LoginAct2;
import com.rennomex.yunxiao.activity.SearchCourseAct;
import com.rennomex.yunxiao.adapter.CommonRecycleviewAdapter;
import com.rennomex.yunxiao.adapter.RecycleViewHolder;
import com.rennomex.yunxiao.base.BaseListFragment;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.db.beannew.ChildrenNewRespModel;
import com.rennomex.yunxiao.db.daonew.ChildrenNewDao;
import com.rennomex.yunxiao.model.TongbuKeChengListReqModel;
import com.rennomex.yunxiao.model.TongbuRespModel;
import com.rennomex.yunxiao.model.TongbuTopReq;
import com.rennomex.yunxiao.model.XiaoBenListModel;
import com.rennomex.yunxiao.model.XiaoBenListReqModel;
import com.rennomex.yunxiao.model.XiaoBenReqModel;
import com.rennomex.yunxiao.model.XiaoBenRespModel;
import com.rennomex.yunxiao.model.ZhuanTiKeChengListReqModel;
import com.rennomex.yunxiao.model.ZhuanTiReqModel;
import com.rennomex.yunxiao.model.ZhuanTiRespModel;
import com.rennomex.yunxiao.utils.GlideRoundTransformUtil;
import com.rennomex.yunxiao.utils.ImageManagerUtils;
import com.rennomex.yunxiao.utils.LogAssociationUtils;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.NetworkUtils;
import com.rennomex.yunxiao.utils.ScreenUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.SpfUpdateUtils;
import com.rennomex.yunxiao.utils.SpfUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.RatingBarView;
import com.rennomex.yunxiao.widget.pull.BaseListAdapter;
import com.rennomex.yunxiao.widget.pull.DividerItemDecoration;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;
import com.rennomex.yunxiao.widget.pull.layoutmanager.ILayoutManager;
import com.rennomex.yunxiao.widget.pull.layoutmanager.MyStaggeredGridLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The generic argument makes the inherited mDataList a list of XiaoBenListModel, and every mode
 * fills that one list, so switching modes must clear it first. The fragment is its own click
 * listener for the tab bar, its own refresh listener for the pull recycler, and its own
 * scroll-to-top listener for swapping the header with the compact filter bar.
 */
public class KeChengFragment extends BaseListFragment<XiaoBenListModel> implements
        View.OnClickListener, PullRecyclerView.OnRecyclerScrollToTopListener {
    /**
     * Bound by ButterKnife in onCreateView; onClick gives this view and tvKechengFanhui the same
     * action, finishing the host activity.
     */
    @Bind(R.id.tv_kecehng_back)
    TextView tvKecehngBack;

    /**
     * These header views are not bound by ButterKnife; HeaderViewHolder's constructor assigns
     * them, so they stay null until the grid creates its header item.
     */
    LinearLayout lin_tongbu;
    TextView tv_quanbu_tongbu;
    TextView tv_mianfei_tongbu;
    TextView tv_vip_tongbu;
    LinearLayout lin_fenlei;
    LinearLayout lin_xiaoben;
    /**
     * Rows 1 to 4 hold the flag 0 categories from TongbuRespModel, rows 5 to 7 the flag 1
     * categories from ZhuanTiRespModel, and rows 8 and 9 the flag 2 categories from
     * XiaoBenRespModel.
     */
    RecyclerView lin_lin1;
    RecyclerView lin_lin2;
    RecyclerView lin_lin3;
    RecyclerView lin_lin4;
    RecyclerView lin_lin5;
    RecyclerView lin_lin6;
    RecyclerView lin_lin7;
    RecyclerView lin_lin8;
    RecyclerView lin_lin9;
    /**
     * lin_head and lin_head_tmp are swapped by onScrollToTop and onViewClicked; both are
     * null-checked there because they come from the header item.
     */
    private LinearLayout lin_head;
    private LinearLayout lin_head_tmp;
    /**
     * Current mode: 0, 1 or 2. It picks which list loader onRefresh calls, which page counter
     * moves, which header section is visible, how the price label is worded, and the "type" extra
     * sent to the course screens as flag + 1 (1, 2 or 3).
     */
    int flag = 0;
    /**
     * Depth of the last clicked category row for each mode, sent to the fetch method. A row with
     * index k is rebuilt only when lineType < k, so rows at or above the clicked depth keep their
     * adapters. Starting at 0 means the first fetch builds every row.
     */
    private int lineType1 = 0;
    private int lineType2 = 0;
    private int lineType3 = 0;
    /**
     * Zero-based page index for each mode. onRefresh resets all three to 0 on action 1 and
     * increments only the current mode's on action 2; the loaders store the requested page here
     * and step it back when offline.
     */
    private int page1 = 0;
    private int page2 = 0;
    private int page3 = 0;

    @Bind(R.id.tv_kecheng_fanhui)
    TextView tvKechengFanhui;
    @Bind(R.id.recycler)
    PullRecyclerView recycler;
    @Bind(R.id.rl_xiaoben)
    RelativeLayout rl_xiaoben;
    @Bind(R.id.tv_tongbu)
    TextView tv_tongbu;
    @Bind(R.id.tv_zhuanti)
    TextView tv_zhuanti;
    @Bind(R.id.tv_xiaoben)
    TextView tv_xiaoben;
    @Bind(R.id.search_kecheng_img)
    ImageView search_kecheng_img;
    /**
     * Adapter for the main grid. The header takes adapter position 0, so data item i is shown at
     * position i + 1, which is why KeChengAdapter reads mDataList.get(position - 1).
     */
    ListAdapter mAdapter;

    /**
     * Replaced by each netDateTop response. The row binders read their items through this field,
     * so after a new response they show the newest category lists even when the adapter object
     * itself was not recreated.
     */
    TongbuRespModel tongbuRespModel = new TongbuRespModel();

    /**
     * Filter body sent by dateList for flag 0. It is written in many places: onActivityCreated and
     * the tab click reset its sort and vip fields, row binders and row clicks write the stage,
     * subject, version and grade ids, and the header chips change vip and sort.
     */
    TongbuKeChengListReqModel tongbuKeChengListReqModel = new TongbuKeChengListReqModel();
    /**
     * Holds the last netDateZhuanTi response; rows 5 to 7 bind from its topics, subjects and
     * assortments.
     */
    ZhuanTiRespModel zhuanTiRespModel = new ZhuanTiRespModel();

    /**
     * Filter body sent by ZhuanTidateList; rows 5 to 7 write oneId, twoId and threeId, and the
     * header chips write vip, is_free, lastModifiedDate and pv.
     */
    ZhuanTiKeChengListReqModel zhuanTiKeChengListReqModel = new ZhuanTiKeChengListReqModel();
    /**
     * Holds the last netDateXiaoBen response; rows 8 and 9 bind from its DaLeis and XiaoLeis
     * lists.
     */
    XiaoBenRespModel xiaoBenRespModel = new XiaoBenRespModel();
    /**
     * Filter body sent by XiaoBendateList; judgetChildren fills its student list before each
     * request, and the header chips set status, statusMe and the sort fields.
     */
    XiaoBenListReqModel xiaoBenListReqModel = new XiaoBenListReqModel();
    /**
     * Selected category id per row, "" until a chip is bound or clicked. id1 to id3 go into
     * TongbuTopReq, id5 and id6 into ZhuanTiReqModel, id8 into XiaoBenReqModel; id4, id7 and id9
     * only reach the list requests.
     */
    String id1 = "";
    String id2 = "";
    String id3 = "";
    String id4 = "";
    String id5 = "";
    String id6 = "";
    String id7 = "";
    String id8 = "";
    String id9 = "";
    /**
     * Sort switches for flag 0. The header chips keep exactly one of them at "1" and the other at
     * "", and they go to setLastModifiedDate and setPv; the starting pair selects the first.
     */
    String zuixinTongbu = "1";
    String zuireTongbu = "";
    /**
     * Membership filter for flag 0: null from the first chip, 0 from the second, 1 from the third,
     * sent through setVip.
     */
    Integer vipTongbu = null;
    /**
     * Flag 1 chip combinations written to vip and is_free: first chip null/null, second 0/1, third
     * 1/null, fourth null/0.
     */
    Integer vipZhuanti = null;
    Integer fufeiZhuanti = null;
    String zuixinZhuanti = "";
    String zuirezhuanti = "";
    String zuixinXiaoben = "";
    String zuireXiaoben = "";
    String shouquan = "";
    /**
     * Index of the highlighted chip in each row. They start at 0, so after a fetch the first chip
     * of a fresh row is highlighted and its id is adopted while binding. A row click resets the
     * positions of deeper rows to 0.
     */
    private int position1;
    private int position2;
    private int position3;
    private int position4;
    private int position5;
    private int position6;
    private int position7;
    private int position8;
    private int position9;
    /**
     * Flag 2 status filter: null from tv_buxian_xiaoben, 1 from tv_shouquan_xiaoben, 0 from
     * tv_feishouquan_xiaoben, sent with setStatus.
     */
    private Integer statusMode = null;
    /**
     * One adapter per category row, created by creatView1 to creatView9. A fetch only creates an
     * adapter when the row's index is above lineType; otherwise it reuses the existing one and
     * just calls notifyDataSetChanged.
     */
    private CommonRecycleviewAdapter<TongbuRespModel.PhaceIdsBean> mRecyclerAdapter1;
    private CommonRecycleviewAdapter<TongbuRespModel.SubjectsBean> mRecyclerAdapter2;
    private CommonRecycleviewAdapter<TongbuRespModel.VersiosBean> mRecyclerAdapter3;
    private CommonRecycleviewAdapter<TongbuRespModel.GradesBean> mRecyclerAdapter4;
    private CommonRecycleviewAdapter<ZhuanTiRespModel.TopicsBean> mRecyclerAdapter5;
    private CommonRecycleviewAdapter<ZhuanTiRespModel.SubjectsBean> mRecyclerAdapter6;
    private CommonRecycleviewAdapter<ZhuanTiRespModel.AssortmentsBean> mRecyclerAdapter7;
    private CommonRecycleviewAdapter<XiaoBenRespModel.DaLeisBean> mRecyclerAdapter8;
    private CommonRecycleviewAdapter<XiaoBenRespModel.XiaoLeisBean> mRecyclerAdapter9;
    /**
     * Client for every request here; onActivityCreated creates it before any fetch.
     */
    private YxApi4Hrb yxApi4Hrb;
    /**
     * Holds only the latest course list request so onDestroyView can cancel it; the category
     * fetches in the netDate methods are not stored here.
     */
    private Subscription subscription;
    /**
     * Rebuilt from id1 to id3 on each netDateTop call; zhuanTiReqModel and xiaoBenReqModel below
     * are likewise recreated per fetch.
     */
    TongbuTopReq tongbuTopReq;
    ZhuanTiReqModel zhuanTiReqModel;
    /**
     * Views of the expandable filter area toggled by ll_filter in the header; they are assigned in
     * HeaderViewHolder.
     */
    LinearLayout ll_filter;
    LinearLayout ll_hot;
    LinearLayout ll_huiyuan;
    TextView tv_filter;
    ImageView img_jiantou;
    XiaoBenReqModel xiaoBenReqModel;
    CheckBox cb_shouquan;
    LinearLayout lin_check;
    /**
     * Last children list read by judgetChildren; it is a field, so a failed DAO query leaves the
     * previous value in place.
     */
    private List<ChildrenNewRespModel> childList;
    /**
     * Set from getActivity() in onAttach and cast to Activity for the error handler and transition
     * calls.
     */
    private Context mContext;
    /**
     * Empty-list message inside the header; the loaders show it only when the first page comes
     * back with no items.
     */
    TextView empty_list_tv;
    /**
     * Labels for the compact filter bar. A row click sets its own level and nulls every deeper
     * level; setCourseInfo renders them. Row 1 binding also sets courseOne.
     */
    private String courseOne, courseTwo, courseThree, courseFour;
    /**
     * These three are copied from the tapped course in KeChengAdapter.onItemClick and decide
     * whether it opens the details screen or the player.
     */
    private String historyId;
    private boolean historyStatus;
    private boolean isUserVip;
    TextView tv_quanbu_zhuanti, tv_mianfei_zhuanti, tv_vip_zhuanti, tv_fufei_zhuanti;
    TextView tv_zuixin_tongbu, tv_zuire_tongbu;
    TextView tv_zuixin_zhuanti, tv_zuire_zhuanti;
    TextView tv_zuixin_xiaoben, tv_zuire_xiaoben, tv_buxian_xiaoben, tv_shouquan_xiaoben, tv_feishouquan_xiaoben;
    /**
     * Formats flag 1 prices. The pattern has only optional digits, so trailing zeros disappear:
     * 12.50 prints "12.5" and 3.0 prints "3".
     */
    private DecimalFormat decimalFormat;
    /**
     * fragmen传参
     */
    private String type;

    /**
     * Screen title, set to the same string that chose the mode in onActivityCreated.
     */
    @Bind(R.id.tv_kecheng)
    TextView tv_kechengname;
    /**
     * Starts analytics page tracking for "course_home"; onPause ends the same page, so the two
     * must stay paired.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("course_home");
    }

    /**
     * type is kept in a field and also in the arguments Bundle under "type", next to "position" =
     * -1.
     */
    public static KeChengFragment newInstance(String type) {
        KeChengFragment fragment = new KeChengFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", -1);
        bundle.putString("type", type);
        // Setting the field directly lets onActivityCreated skip the Bundle on a normal launch;
        // when the fragment is recreated from saved state the field is null and the Bundle copy is
        // read instead.
        fragment.type = type;
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("course_home");
    }
    /**
     * mContext is captured here rather than later because the fetch error handlers and transitions
     * cast it to Activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
        MobclickAgent.onEvent(mContext,"course_home");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kecheng, container,
                false);
        ButterKnife.bind(this, view);
        return view;

    }

    /**
     * Uses a transparent divider drawable between grid items, so it only adds spacing.
     */
    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(getActivity(),R.drawable.list_divider_transparent);
    }

    /**
     * The order matters: type must be known before choosing a mode, the API client must exist
     * before any fetch, and initView must create mAdapter before the netDate methods call
     * mAdapter.notifyDataSetChanged().
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Recovers type from the arguments when the field is empty, as after recreation;
        // newInstance always puts it there.
        if (type == null && getArguments() != null) {
            type = getArguments().getString("type");
        }
        yxApi4Hrb = YxService4Hrb.createYxService4Yw();
        decimalFormat=new DecimalFormat("###################.###########");
        initView();
        // Only the two literal strings pick modes 0 and 1; any other value, null included, falls
        // through to mode 2.
        if (StringUtils.isEquals(type, "同步课程")) {
            flag = 0;
            tv_tongbu.setTextColor(getResources().getColor(R.color.white));
            tv_zhuanti.setTextColor(getResources().getColor(R.color.black_5d));
            tv_xiaoben.setTextColor(getResources().getColor(R.color.black_5d));
            zuixinTongbu = "1";
            zuireTongbu = "";
            vipTongbu = null;
            // Starting flag 0 state: sort by lastModifiedDate "1", pv "", vip null, every category
            // id, name and ep "". The later lines in this branch write those same values again, so
            // the request ends in this state.
            tongbuKeChengListReqModel.setLastModifiedDate(zuixinTongbu);
            tongbuKeChengListReqModel.setPv(zuireTongbu);
            tongbuKeChengListReqModel.setVip(vipTongbu);
            tongbuKeChengListReqModel.setStageId("");
            tongbuKeChengListReqModel.setSubjectId("");
            tongbuKeChengListReqModel.setVersionId("");
            tongbuKeChengListReqModel.setGradeId("");
            tongbuKeChengListReqModel.setName("");
            tongbuKeChengListReqModel.setEp("");
            tongbuKeChengListReqModel.setVip(vipTongbu);
            tongbuKeChengListReqModel.setLastModifiedDate(zuixinTongbu);
            tongbuKeChengListReqModel.setPv(zuireTongbu);
            flag = 0;
            zuixinTongbu = "1";
            zuireTongbu = "";
            vipTongbu = null;
            tongbuKeChengListReqModel.setLastModifiedDate(zuixinTongbu);
            tongbuKeChengListReqModel.setPv(zuireTongbu);
            tongbuKeChengListReqModel.setVip(vipTongbu);
            // lineType1 is still 0 here, so netDateTop builds all four rows from scratch.
            netDateTop (lineType1);
            tv_kechengname.setText("同步课程");

        } else if (StringUtils.isEquals(type, "公开课")) {
            tv_kechengname.setText("公开课");
            flag = 1;
            tv_tongbu.setTextColor(getResources().getColor(R.color.black_5d));
            tv_zhuanti.setTextColor(getResources().getColor(R.color.white));
            tv_xiaoben.setTextColor(getResources().getColor(R.color.black_5d));
            zuixinZhuanti = "1";
            zuirezhuanti = "";
            vipZhuanti = null;
            fufeiZhuanti = null;
            zhuanTiKeChengListReqModel.setLastModifiedDate(zuixinZhuanti);
            zhuanTiKeChengListReqModel.setPv(zuirezhuanti);
            zhuanTiKeChengListReqModel.setVip(vipZhuanti);
            zhuanTiKeChengListReqModel.setIs_free(fufeiZhuanti);
            netDateZhuanTi (lineType2);

        } else {
            flag = 2;
            tv_tongbu.setTextColor(getResources().getColor(R.color.black_5d));
            tv_zhuanti.setTextColor(getResources().getColor(R.color.black_5d));
            tv_xiaoben.setTextColor(getResources().getColor(R.color.white));
            zuixinXiaoben = "1";
            zuireXiaoben = "";
            xiaoBenListReqModel.setLastModifiedDate(zuixinXiaoben);
            xiaoBenListReqModel.setPv(zuireXiaoben);
            xiaoBenListReqModel.setStatusMe("");
            xiaoBenListReqModel.setStatus(statusMode);
            // lineType3 starts at 0, so both xiaoben rows are built from scratch.
            netDateXiaoBen (lineType3);
            tv_kechengname.setText("校本课程");
        }
    }

    /**
     * 3000 is the request code used when a course is opened from the grid; only a result of 3001
     * from that screen triggers a reload of the list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3000 && resultCode == 3001) {
            if (recycler != null) {
                recycler.setRefreshing();
            }
        }
    }

    /**
     * Loads the flag 1 categories. It clears the grid, asks for topics, subjects and assortments
     * under the current id5 and id6, shows or hides rows 5 to 7 by whether each list has entries,
     * rebuilds rows deeper than lineType, then triggers a list refresh.
     */
    private void netDateZhuanTi(final int lineType) {
        // Clearing first keeps the previous mode's courses from staying on screen while the
        // categories load. mDataList is null until onRefresh first creates it.
        if (mDataList != null) {
            mDataList.clear();
            mAdapter.notifyDataSetChanged();
        }
        zhuanTiReqModel = new ZhuanTiReqModel();
        zhuanTiReqModel.setTopicId(id5);

        zhuanTiReqModel.setSubjectId(id6);


        yxApi4Hrb.postZhuanTi(zhuanTiReqModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    zhuanTiRespModel = s;
                    if (zhuanTiRespModel.getTopics() != null && zhuanTiRespModel.getTopics().size() > 0) {
                        lin_lin5.setVisibility(View.VISIBLE);
                        // Row 5 is only created on the first load (lineType 0); clicks in any row
                        // keep it. Unlike rows 6 and 7, it is not cleared with removeAllViews
                        // first.
                        if (lineType < 1) {
                            creatView5();
                        }
                        mRecyclerAdapter5.notifyDataSetChanged();
                    } else {
                        // A missing or empty list hides its row; its adapter and selected id stay
                        // as they were.
                        lin_lin5.setVisibility(View.GONE);
                    }

                    if (zhuanTiRespModel.getSubjects() != null && zhuanTiRespModel.getSubjects().size() > 0) {
                        lin_lin6.setVisibility(View.VISIBLE);

                        // lineType 1 (row 5 clicked) rebuilds rows 6 and 7; lineType 2 keeps row 6
                        // and rebuilds row 7; lineType 3 keeps all three.
                        if (lineType < 2) {
                            lin_lin6.removeAllViews();
                            creatView6();
                        }
                        mRecyclerAdapter6.notifyDataSetChanged();
                    } else {
                        lin_lin6.setVisibility(View.GONE);
                    }

                    if (zhuanTiRespModel.getAssortments() != null && zhuanTiRespModel.getAssortments().size() > 0) {
                        lin_lin7.setVisibility(View.VISIBLE);

                        if (lineType < 3) {
                            lin_lin7.removeAllViews();
                            creatView7();
                        }
                        mRecyclerAdapter7.notifyDataSetChanged();
                    } else {
                        lin_lin7.setVisibility(View.GONE);
                    }

                    // Starts the pull recycler's refresh so the grid reloads with the category ids
                    // now written into zhuanTiKeChengListReqModel.
                    if (recycler != null) {
                        recycler.setRefreshing();
                    }
                }, throwable -> ApiException4Hrb.exceptionHandler((Activity)mContext, throwable));
    }

    /**
     * Loads the flag 2 categories using only id8, shows or hides rows 8 and 9, rebuilds rows
     * deeper than lineType, then triggers a list refresh.
     */
    private void netDateXiaoBen(final int lineType) {
        if (mDataList != null) {
            mDataList.clear();
            mAdapter.notifyDataSetChanged();
        }
        xiaoBenReqModel = new XiaoBenReqModel();
        xiaoBenReqModel.setDaleiId(id8);
        yxApi4Hrb.postXiaoben(xiaoBenReqModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    xiaoBenRespModel = s;
                    if (xiaoBenRespModel.getDaLeis() != null && xiaoBenRespModel.getDaLeis().size() > 0) {
                        lin_lin8.setVisibility(View.VISIBLE);
                        // Row 8 is built only when lineType is 0; a click in row 8 sets lineType 1
                        // and rebuilds row 9, and a click in row 9 sets lineType 2 and rebuilds
                        // neither.
                        if (lineType < 1) {
                            creatView8();
                        }
                        mRecyclerAdapter8.notifyDataSetChanged();
                    } else {
                        lin_lin8.setVisibility(View.GONE);
                    }
                    if (xiaoBenRespModel.getXiaoLeis() != null && xiaoBenRespModel.getXiaoLeis().size() > 0) {
                        lin_lin9.setVisibility(View.VISIBLE);
                        if (lineType < 2) {
                            lin_lin9.removeAllViews();
                            creatView9();
                        }
                        mRecyclerAdapter9.notifyDataSetChanged();
                    } else {
                        lin_lin9.setVisibility(View.GONE);
                    }
                    if (recycler != null) {
                        recycler.setRefreshing();
                    }
                }, throwable -> ApiException4Hrb.exceptionHandler((Activity)mContext, throwable));
    }

    /**
     * Loads the flag 0 categories under id1 to id3; grade id4 is not part of this request. It
     * shows or hides rows 1 to 4, rebuilds rows deeper than lineType, then triggers a list
     * refresh.
     */
    private void netDateTop(final int lineType) {
        if (mDataList != null) {
            mDataList.clear();
            mAdapter.notifyDataSetChanged();
        }
        tongbuTopReq = new TongbuTopReq();
        tongbuTopReq.setStageId(id1);
        tongbuTopReq.setSubjectId(id2);

        tongbuTopReq.setVersionId(id3);

        if (yxApi4Hrb == null) {
            yxApi4Hrb = YxService4Hrb.createYxService4Yw();
        }
      else if (NetworkUtils.isNetwork(getContext())) {
            yxApi4Hrb.postTongBu(tongbuTopReq)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        tongbuRespModel = s;
                        if (tongbuRespModel.getPhaceIds() != null && tongbuRespModel.getPhaceIds().size() > 0) {
                            lin_lin1.setVisibility(View.VISIBLE);
                            // Worked example: after a row 2 click lineType is 2, so rows 1 and 2
                            // are only notified while rows 3 and 4 get fresh adapters over the new
                            // versions and grades, starting again at chip 0.
                            if (lineType < 1) {
                                creatView1();
                            }
                            mRecyclerAdapter1.notifyDataSetChanged();
                        } else {
                            lin_lin1.setVisibility(View.GONE);
                        }

                        if (tongbuRespModel.getSubjects() != null && tongbuRespModel.getSubjects().size() > 0) {
                            lin_lin2.setVisibility(View.VISIBLE);
                            if (lineType < 2) {
                                lin_lin2.removeAllViews();
                                creatView2();
                            }
                            mRecyclerAdapter2.notifyDataSetChanged();
                        } else {
                            lin_lin2.setVisibility(View.GONE);
                        }

                        if (tongbuRespModel.getVersios() != null && tongbuRespModel.getVersios().size() > 0) {
                            lin_lin3.setVisibility(View.VISIBLE);
                            if (lineType < 3) {
                                lin_lin3.removeAllViews();
                                creatView3();
                            }
                            mRecyclerAdapter3.notifyDataSetChanged();
                        } else {
                            lin_lin3.setVisibility(View.GONE);
                        }

                        if (tongbuRespModel.getGrades() != null && tongbuRespModel.getGrades().size() > 0) {
                            lin_lin4.setVisibility(View.VISIBLE);
                            if (lineType < 4) {
                                lin_lin4.removeAllViews();
                                creatView4();
                            }
                            mRecyclerAdapter4.notifyDataSetChanged();
                        } else {
                            lin_lin4.setVisibility(View.GONE);
                        }

                        // Null-checked because the response can arrive after onDestroyView has
                        // unbound the views.
                        if (recycler != null) {
                            recycler.setRefreshing();
                        }
                    }, throwable -> ApiException4Hrb.exceptionHandler((Activity)mContext, throwable));
        }else
        {
            ToastUtils.show(getActivity(), getString(R.string.network_fail));
        }
    }

    /**
     * Loads one page of flag 0 courses, ten per page. page1 is set before the request so
     * isRecyclerLoadMore, running in doOnNext, compares the right page with the response's total
     * page count.
     */
    private void dateList(int page) {
        page1 = page;
        if (Network.isNetwork(getContext())) {
            subscription = yxApi4Hrb.postTongBuKeChengList(page, 10, tongbuKeChengListReqModel)
                    .subscribeOn(Schedulers.io()).doOnNext(this::isRecyclerLoadMore)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(keChengListModel -> {
                        // Page 0 clears again here because the header chips call dateList(0)
                        // directly, without the clear in onRefresh.
                        if (page1 == 0) {
                            mDataList.clear();
                        }
                        // The empty message appears only when page 0 is empty; an empty later page
                        // hides it and keeps the items already shown.
                        if (keChengListModel == null || keChengListModel.getContent() == null || keChengListModel.getContent().size() == 0) {
                            if (page1 == 0)
                                empty_list_tv.setVisibility(View.VISIBLE);
                            else
                                empty_list_tv.setVisibility(View.GONE);
                        } else {
                            empty_list_tv.setVisibility(View.GONE);
                            mDataList.addAll(keChengListModel.getContent());
                        }
                        mAdapter.notifyDataSetChanged();
                        // Ends the pull or load-more indicator after the adapter has the new
                        // items.
                        recycler.onRefreshCompleted();
                    }, throwable -> {
                        if (recycler != null) {
                            recycler.onRefreshCompleted();
                        }
                        ApiException4Hrb.exceptionHandler((Activity)mContext, throwable);

                    });
        } else {
            // Undoes the increment onRefresh made for a load-more, so the next attempt asks for
            // the same page: page1 2 becomes 3 in onRefresh, then back to 2 here. A page 0 request
            // stays at 0.
            if (page > 0) page1--;
            recycler.onRefreshCompleted();
            ToastUtils.show(getActivity(), getString(R.string.network_fail));
        }
    }

    /**
     * Same paging flow as dateList, but for flag 1, using page2 and zhuanTiKeChengListReqModel;
     * errors are reported through getActivity() instead of mContext.
     */
    private void ZhuanTidateList(int page) {
        page2 = page;
        if (NetworkUtils.isNetwork(getContext())) {
            subscription = yxApi4Hrb.postZhuanTiList(page, 10, zhuanTiKeChengListReqModel)
                    .subscribeOn(Schedulers.io()).doOnNext(this::isRecyclerLoadMore)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(zhuanTiKchengListRespModel -> {
                        if (page2 == 0) {
                            mDataList.clear();
                        }
                        if (zhuanTiKchengListRespModel == null || zhuanTiKchengListRespModel.getContent() == null || zhuanTiKchengListRespModel.getContent().size() == 0) {
                            if (page2 == 0)
                                empty_list_tv.setVisibility(View.VISIBLE);
                            else
                                empty_list_tv.setVisibility(View.GONE);
                        } else {
                            empty_list_tv.setVisibility(View.GONE);
                            mDataList.addAll(zhuanTiKchengListRespModel.getContent());
                        }
                        mAdapter.notifyDataSetChanged();
                        recycler.onRefreshCompleted();
                    }, throwable -> {
                        if (recycler != null) {
                            recycler.onRefreshCompleted();
                        }
                        ApiException4Hrb.exceptionHandler(getActivity(), throwable);
                    });
        } else {
            if (page > 0) page2--;
            recycler.onRefreshCompleted();
            ToastUtils.show(getActivity(), getString(R.string.network_fail));
        }
    }

    /**
     * Same paging flow for flag 2 with page3. judgetChildren runs first on every call so the
     * request always carries the current children ids.
     */
    private void XiaoBendateList(int page) {
        page3 = page;
        judgetChildren();
        if (NetworkUtils.isNetwork(getContext())) {
            subscription = yxApi4Hrb.postXiaoBenList(page, 10, xiaoBenListReqModel)
                    .subscribeOn(Schedulers.io()).doOnNext(this::isRecyclerLoadMore)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(xiaoben -> {
                        if (page3 == 0) {
                            mDataList.clear();
                        }
                        if (xiaoben == null || xiaoben.getContent() == null || xiaoben.getContent().size() == 0) {
                            if (page3 == 0)
                                empty_list_tv.setVisibility(View.VISIBLE);
                            else
                                empty_list_tv.setVisibility(View.GONE);
                        } else {
                            empty_list_tv.setVisibility(View.GONE);
                            mDataList.addAll(xiaoben.getContent());
                        }
                        mAdapter.notifyDataSetChanged();
                        recycler.onRefreshCompleted();
                    }, throwable -> {
                        if (recycler != null) {
                            recycler.onRefreshCompleted();
                        }
                        ApiException4Hrb.exceptionHandler(getActivity(), throwable);
                    });
        } else {
            if (page > 0) page3--;
            recycler.onRefreshCompleted();
            ToastUtils.show(getActivity(), getString(R.string.network_fail));
        }
    }

    /**
     * Builds row 1 as a horizontal list of stages. Binding is not passive: the chip at position1
     * writes its stage id into id1 and the list request, clears the deeper ids in that request and
     * sets the first bar label, so a fresh row adopts its first stage without a click.
     */
    private void creatView1() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        lin_lin1.setLayoutManager(linearLayoutManager);
        mRecyclerAdapter1 = new CommonRecycleviewAdapter<TongbuRespModel.PhaceIdsBean>(tongbuRespModel.getPhaceIds(),
                mContext, R.layout.ke_item_item){
            @Override
            protected void onBindView(RecycleViewHolder holder, final int position) {
                final TextView textView = holder.getView(R.id.tv_subject);
                textView.setTextSize(14);
                textView.setText(tongbuRespModel.getPhaceIds().get(position).getStageName());
                // Example: a new response with stages A and B binds A at position 0, so A's stage
                // id becomes the filter and subject, version and grade go back to "" until their
                // rows bind.
                if (position1 == position) {
                    id1 = tongbuRespModel.getPhaceIds().get(position).getStageId();
                    tongbuKeChengListReqModel.setStageId(id1);
                    tongbuKeChengListReqModel.setSubjectId("");
                    tongbuKeChengListReqModel.setVersionId("");
                    tongbuKeChengListReqModel.setGradeId("");
                    textView.setTextColor(mContext.getResources().getColor(R.color.orange));
                    textView.setBackgroundResource(R.drawable.tv_tuoyuan);
                    // The 70-pixel left and right padding is what the extra 140 in the width below
                    // pays for.
                    textView.setPadding(70,14,70,14);
                    courseOne = tongbuRespModel.getPhaceIds().get(position).getStageName();
                    setCourseInfo();
                } else {
                    textView.setTextColor(mContext.getResources().getColor(R.color.black));
                    textView.setBackgroundResource(R.drawable.tv_tuoyuan_touming);
                    textView.setPadding(70,14,70,14);
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                        textView.getLayoutParams();
                // Width is the text measured at 14sp plus the padding on both sides: a name
                // measuring 56 px gets a 196 px chip, so the highlight background fits the text.
                params.width = (int) (getTextWidth(tongbuRespModel.getPhaceIds().get(position).getStageName(), 14) + 140);
                params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                textView.setLayoutParams(params);
            }
        };
        lin_lin1.setAdapter(mRecyclerAdapter1);
        // A click stores the stage, resets the deeper ids to "" and positions to 0, writes them
        // into the request, and refetches with lineType1 1 so row 1 stays and rows 2 to 4 are
        // rebuilt for that stage.
        mRecyclerAdapter1.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                id1 = tongbuRespModel.getPhaceIds().get(position).getStageId();
                id2 = "";
                id3 = "";
                id4 = "";
                position1 = position;
                position2 = 0;
                position3 = 0;
                position4 = 0;
                tongbuKeChengListReqModel.setStageId(id1);
                tongbuKeChengListReqModel.setSubjectId(id2);
                tongbuKeChengListReqModel.setVersionId(id3);
                tongbuKeChengListReqModel.setGradeId(id4);
                lineType1 = 1;
                netDateTop (lineType1);
                // The bar labels restart from this level: the stage name is set and every deeper
                // label is cleared.
                courseOne = tongbuRespModel.getPhaceIds().get(position).getStageName();
                courseTwo = null;
                courseThree = null;
                courseFour = null;
                setCourseInfo();
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }

        });

    }

    /**
     * Row 2 lists subjects for the current stage; binding the highlighted chip writes id1 and its
     * subject id into the request and clears version and grade. Unlike row 1, binding does not set
     * a bar label; only a click sets courseTwo.
     */
    private void creatView2() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        lin_lin2.setLayoutManager(linearLayoutManager);
        mRecyclerAdapter2 = new CommonRecycleviewAdapter<TongbuRespModel.SubjectsBean>(tongbuRespModel.getSubjects(),
                mContext, R.layout.ke_item_item) {
            @Override
            protected void onBindView(RecycleViewHolder holder, final int position) {
                final TextView textView = holder.getView(R.id.tv_subject);
                textView.setTextSize(14);
                textView.setText(tongbuRespModel.getSubjects().get(position).getSubjectName());
                if (position2 == position) {
                    id2 = tongbuRespModel.getSubjects().get(position).getSubjectId();
                    tongbuKeChengListReqModel.setStageId(id1);
                    tongbuKeChengListReqModel.setSubjectId(id2);
                    tongbuKeChengListReqModel.setVersionId("");
                    tongbuKeChengListReqModel.setGradeId("");
                    textView.setTextColor(mContext.getResources().getColor(R.color.orange));
                    textView.setBackgroundResource(R.drawable.tv_tuoyuan);
                    textView.setPadding(70,14,70,14);

                } else {
                    textView.setTextColor(mContext.getResources().getColor(R.color.black));
                    textView.setBackgroundResource(R.drawable.tv_tuoyuan_touming);
                    textView.setPadding(70,14,70,14);
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                        textView.getLayoutParams();
                params.width = (int) (getTextWidth(tongbuRespModel.getSubjects().get(position).getSubjectName(), 14) + 140);
                params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                textView.setLayoutParams(params);
            }
        };
        lin_lin2.setAdapter(mRecyclerAdapter2);
        mRecyclerAdapter2.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                id2 = tongbuRespModel.getSubjects().get(position).getSubjectId();
                id3 = "";
                id4 = "";
                position2 = position;
                position3 = 0;
                position4 = 0;
                tongbuKeChengListReqModel.setStageId(id1);
                tongbuKeChengListReqModel.setSubjectId(id2);
                tongbuKeChengListReqModel.setVersionId(id3);
                tongbuKeChengListReqModel.setGradeId(id4);

                // lineType1 2 keeps rows 1 and 2 and rebuilds rows 3 and 4 from the refetched
                // versions and grades.
                lineType1 = 2;
                netDateTop (lineType1);
                courseTwo = tongbuRespModel.getSubjects().get(position).getSubjectName();
                courseThree = null;
                courseFour = null;
                setCourseInfo();
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }

        });

    }

    /**
     * Row 3 lists versions; binding the highlighted chip writes id1 to id3 and clears the grade in
     * the request.
     */
    private void creatView3() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        lin_lin3.setLayoutManager(linearLayoutManager);
        mRecyclerAdapter3 = new CommonRecycleviewAdapter<TongbuRespModel.VersiosBean>(tongbuRespModel.getVersios(),
                mContext, R.layout.ke_item_item) {
            @Override
            protected void onBindView(RecycleViewHolder holder, final int position) {
                final TextView textView = holder.getView(R.id.tv_subject);
                textView.setTextSize(14);
                textView.setText(tongbuRespModel.getVersios().get(position).getVersioName());
                if (position3 == position) {
                    id3 = tongbuRespModel.getVersios().get(position).getVersionId();
                    tongbuKeChengListReqModel.setStageId(id1);
                    tongbuKeChengListReqModel.setSubjectId(id2);
                    tongbuKeChengListReqModel.setVersionId(id3);
                    tongbuKeChengListReqModel.setGradeId("");
                    textView.setTextColor(mContext.getResources().getColor(R.color.orange));
                    textView.setBackgroundResource(R.drawable.tv_tuoyuan);
                    textView.setPadding(70,14,70,14);

                } else {
                    textView.setTextColor(mContext.getResources().getColor(R.color.black));
                    textView.setBackgroundResource(R.drawable.tv_tuoyuan_touming);
                    textView.setPadding(70,14,70,14);
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                        textView.getLayoutParams();
                params.width = (int) (getTextWidth(tongbuRespModel.getVersios().get(position).getVersioName(), 14) + 140);
                params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                textView.setLayoutParams(params);

            }
        };
        lin_lin3.setAdapter(mRecyclerAdapter3);
        mRecyclerAdapter3.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                id3 = tongbuRespModel.getVersios().get(position).getVersionId();
                id4 = "";
                position3 = position;
                position4 = 0;
                tongbuKeChengListReqModel.setStageId(id1);
                tongbuKeChengListReqModel.setSubjectId(id2);
                tongbuKeChengListReqModel.setVersionId(id3);
                tongbuKeChengListReqModel.setGradeId(id4);
                // lineType1 3 keeps rows 1 to 3 and rebuilds only row 4.
                lineType1 = 3;
                netDateTop (lineType1);
                courseThree = tongbuRespModel.getVersios().get(position).getVersioName();
                courseFour = null;
                setCourseInfo();
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }

        });


    }

    /**
     * Row 4 lists grades and is the deepest flag 0 row; binding the highlighted chip writes all
     * four ids into the request.
     */
    private void creatView4() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        lin_lin4.setLayoutManager(linearLayoutManager);
        mRecyclerAdapter4 = new CommonRecycleviewAdapter<TongbuRespModel.GradesBean>(tongbuRespModel.getGrades(),
                mContext, R.layout.ke_item_item) {
            @Override
            protected void onBindView(RecycleViewHolder holder, final int position) {
                final TextView textView = holder.getView(R.id.tv_subject);
                textView.setTextSize(14);
                textView.setText(tongbuRespModel.getGrades().get(position).getGradeName());
                if (position4 == position) {
                    id4 = tongbuRespModel.getGrades().get(position).getGradeId();
                    tongbuKeChengListReqModel.setStageId(id1);
                    tongbuKeChengListReqModel.setSubjectId(id2);
                    tongbuKeChengListReqModel.setVersionId(id3);
                    tongbuKeChengListReqModel.setGradeId(id4);
                    textView.setTextColor(mContext.getResources().getColor(R.color.orange));
                    textView.setBackgroundResource(R.drawable.tv_tuoyuan);
                    textView.setPadding(70,14,70,14);
                } else {
                    textView.setTextColor(mContext.getResources().getColor(R.color.black));
                    textView.setBackgroundResource(R.drawable.tv_tuoyuan_touming);
                    textView.setPadding(70,14,70,14);
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                        textView.getLayoutParams();
                params.width = (int) (getTextWidth(tongbuRespModel.getGrades().get(position).getGradeName(), 14) + 140);
                params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                textView.setLayoutParams(params);
            }
        };
        lin_lin4.setAdapter(mRecyclerAdapter4);
        mRecyclerAdapter4.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                id4 = tongbuRespModel.getGrades().get(position).getGradeId();
                position4 = position;
                tongbuKeChengListReqModel.setStageId(id1);
                tongbuKeChengListReqModel.setSubjectId(id2);
                tongbuKeChengListReqModel.setVersionId(id3);
                tongbuKeChengListReqModel.setGradeId(id4);
                // With lineType1 4 no row index is above it, so netDateTop only notifies all four
                // rows. Because grade is not sent in TongbuTopReq, the categories come back for
                // the same stage, subject and version.
                lineType1 = 4;
                netDateTop (lineType1);
                courseFour = tongbuRespModel.getGrades().get(position).getGradeName();
                setCourseInfo();
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }

        });

    }

    /**
     * Row 5 lists topics for flag 1; the highlighted chip writes id5 as oneId and clears twoId and
     * threeId in the list request while binding.
     */
    private void creatView5() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        lin_lin5.setLayoutManager(linearLayoutManager);
        mRecyclerAdapter5 = new CommonRecycleviewAdapter<ZhuanTiRespModel.TopicsBean>(zhuanTiRespModel.getTopics(),
                mContext, R.layout.ke_item_item) {
            @Override
            protected void onBindView(RecycleViewHolder holder, final int position) {
                final TextView textView = holder.getView(R.id.tv_subject);
                textView.setTextSize(14);
                textView.setText(zhuanTiRespModel.getTopics().get(position).getTopicName());
                if (position5 == position) {
                    id5 = zhuanTiRespModel.getTopics().get(position).getTopicId();
                    zhuanTiKeChengListReqModel.setOneId(id5);
                    zhuanTiKeChengListReqModel.setTwoId("");
                    zhuanTiKeChengListReqModel.setThreeId("");
                    textView.setTextColor(mContext.getResources().getColor(R.color.orange));
                    textView.setBackgroundResource(R.drawable.tv_tuoyuan);
                    textView.setPadding(70,14,70,14);
                } else {
                    textView.setTextColor(mContext.getResources().getColor(R.color.black));
                    textView.setBackgroundResource(R.drawable.tv_tuoyuan_touming);
                    textView.setPadding(70,14,70,14);
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                        textView.getLayoutParams();
                params.width = (int) (getTextWidth(zhuanTiRespModel.getTopics().get(position).getTopicName(), 14) + 140);
                params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                textView.setLayoutParams(params);
            }
        };
        lin_lin5.setAdapter(mRecyclerAdapter5);
        mRecyclerAdapter5.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                id5 = zhuanTiRespModel.getTopics().get(position).getTopicId();
                id6 = "";
                id7 = "";
                position5 = position;
                position6 = 0;
                position7 = 0;
                zhuanTiKeChengListReqModel.setOneId(id5);
                zhuanTiKeChengListReqModel.setTwoId(id6);
                zhuanTiKeChengListReqModel.setThreeId(id7);
                // lineType2 1 keeps row 5 and rebuilds rows 6 and 7; id5 is also sent as the topic
                // in the refetch.
                lineType2 = 1;
                netDateZhuanTi (lineType2);
                courseOne = zhuanTiRespModel.getTopics().get(position).getTopicName();
                courseTwo = null;
                courseThree = null;
                courseFour = null;
                setCourseInfo();
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }

        });


    }

    /**
     * Row 6 lists subjects for flag 1; the highlighted chip writes id5 and id6 and clears threeId.
     */
    private void creatView6() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        lin_lin6.setLayoutManager(linearLayoutManager);
        mRecyclerAdapter6 = new CommonRecycleviewAdapter<ZhuanTiRespModel.SubjectsBean>(zhuanTiRespModel.getSubjects(),
                mContext, R.layout.ke_item_item) {
            @Override
            protected void onBindView(RecycleViewHolder holder, final int position) {
                final TextView textView = holder.getView(R.id.tv_subject);
                textView.setTextSize(14);
                textView.setText(zhuanTiRespModel.getSubjects().get(position).getSubjectName());
                if (position6 == position) {
                    id6 = zhuanTiRespModel.getSubjects().get(position).getSubjectId();
                    zhuanTiKeChengListReqModel.setOneId(id5);
                    zhuanTiKeChengListReqModel.setTwoId(id6);
                    zhuanTiKeChengListReqModel.setThreeId("");
                    textView.setTextColor(mContext.getResources().getColor(R.color.orange));
                    textView.setBackgroundResource(R.drawable.tv_tuoyuan);
                    textView.setPadding(70,14,70,14);
                } else {
                    textView.setTextColor(mContext.getResources().getColor(R.color.black));
                    textView.setBackgroundResource(R.drawable.tv_tuoyuan_touming);
                    textView.setPadding(70,14,70,14);
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                        textView.getLayoutParams();
                params.width = (int) (getTextWidth(zhuanTiRespModel.getSubjects().get(position).getSubjectName(), 14) + 140);
                params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                textView.setLayoutParams(params);
            }
        };
        lin_lin6.setAdapter(mRecyclerAdapter6);
        mRecyclerAdapter6.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                id6 = zhuanTiRespModel.getSubjects().get(position).getSubjectId();
                id7 = "";
                position6 = position;
                position7 = 0;
                zhuanTiKeChengListReqModel.setOneId(id5);
                zhuanTiKeChengListReqModel.setTwoId(id6);
                zhuanTiKeChengListReqModel.setThreeId(id7);
                // lineType2 2 keeps rows 5 and 6 and rebuilds row 7.
                lineType2 = 2;
                netDateZhuanTi(lineType2);
                courseTwo = zhuanTiRespModel.getSubjects().get(position).getSubjectName();
                courseThree = null;
                courseFour = null;
                setCourseInfo();
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }

        });


    }

    /**
     * Row 7 lists assortments; the highlighted chip writes all three ids into the flag 1 list
     * request.
     */
    private void creatView7() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        lin_lin7.setLayoutManager(linearLayoutManager);
        mRecyclerAdapter7 = new CommonRecycleviewAdapter<ZhuanTiRespModel.AssortmentsBean>(zhuanTiRespModel.getAssortments(),
                mContext, R.layout.ke_item_item) {
            @Override
            protected void onBindView(RecycleViewHolder holder, final int position) {
                final TextView textView = holder.getView(R.id.tv_subject);
                textView.setTextSize(14);
                textView.setText(zhuanTiRespModel.getAssortments().get(position).getAssortmentName());
                if (position7 == position) {
                    id7 = zhuanTiRespModel.getAssortments().get(position).getAssortmentId();
                    zhuanTiKeChengListReqModel.setOneId(id5);
                    zhuanTiKeChengListReqModel.setTwoId(id6);
                    zhuanTiKeChengListReqModel.setThreeId(id7);
                    textView.setTextColor(mContext.getResources().getColor(R.color.orange));
                    textView.setBackgroundResource(R.drawable.tv_tuoyuan);
                    textView.setPadding(70,14,70,14);
                } else {
                    textView.setTextColor(mContext.getResources().getColor(R.color.black));
                    textView.setBackgroundResource(R.drawable.tv_tuoyuan_touming);
                    textView.setPadding(70,14,70,14);
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                        textView.getLayoutParams();
                params.width = (int) (getTextWidth(zhuanTiRespModel.getAssortments().get(position).getAssortmentName(), 14) + 140);
                params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                textView.setLayoutParams(params);
            }
        };
        lin_lin7.setAdapter(mRecyclerAdapter7);
        mRecyclerAdapter7.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                id7 = zhuanTiRespModel.getAssortments().get(position).getAssortmentId();
                position7 = position;
                zhuanTiKeChengListReqModel.setOneId(id5);
                zhuanTiKeChengListReqModel.setTwoId(id6);
                zhuanTiKeChengListReqModel.setThreeId(id7);
                // lineType2 3 rebuilds no row. id7 is not in ZhuanTiReqModel, so the category
                // response follows only id5 and id6.
                lineType2 = 3;
                netDateZhuanTi(lineType2);
                courseThree = zhuanTiRespModel.getAssortments().get(position).getAssortmentName();
                courseFour = null;
                setCourseInfo();
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }

        });


    }

    /**
     * Row 8 lists the top-level categories for flag 2; the highlighted chip writes id8 as oneId
     * and clears twoId in the list request.
     */
    private void creatView8() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        lin_lin8.setLayoutManager(linearLayoutManager);
        mRecyclerAdapter8 = new CommonRecycleviewAdapter<XiaoBenRespModel.DaLeisBean>(xiaoBenRespModel.getDaLeis(),
                mContext, R.layout.ke_item_item) {
            @Override
            protected void onBindView(RecycleViewHolder holder, final int position) {
                final TextView textView = holder.getView(R.id.tv_subject);
                textView.setTextSize(14);
                textView.setText(xiaoBenRespModel.getDaLeis().get(position).getDaleiName());
                if (position8 == position) {
                    id8 = xiaoBenRespModel.getDaLeis().get(position).getDaleiId();
                    xiaoBenListReqModel.setOneId(id8);
                    xiaoBenListReqModel.setTwoId("");
                    textView.setTextColor(mContext.getResources().getColor(R.color.orange));
                    textView.setBackgroundResource(R.drawable.tv_tuoyuan);
                    textView.setPadding(70,14,70,14);
                } else {
                    textView.setTextColor(mContext.getResources().getColor(R.color.black));
                    textView.setBackgroundResource(R.drawable.tv_tuoyuan_touming);
                    textView.setPadding(70,14,70,14);
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                        textView.getLayoutParams();
                params.width = (int) (getTextWidth(xiaoBenRespModel.getDaLeis().get(position).getDaleiName(), 14) + 140);
                params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                textView.setLayoutParams(params);
            }
        };
        lin_lin8.setAdapter(mRecyclerAdapter8);
        mRecyclerAdapter8.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                id8 = xiaoBenRespModel.getDaLeis().get(position).getDaleiId();
                id9 = "";
                position8 = position;
                position9 = 0;
                xiaoBenListReqModel.setOneId(id8);
                xiaoBenListReqModel.setTwoId(id9);
                // lineType3 1 keeps row 8 and rebuilds row 9 from the categories fetched for the
                // new id8.
                lineType3 = 1;
                netDateXiaoBen (lineType3);
                courseOne = xiaoBenRespModel.getDaLeis().get(position).getDaleiName();
                courseTwo = null;
                courseThree = null;
                courseFour = null;
                setCourseInfo();
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }

        });


    }

    /**
     * Row 9 lists the second-level categories for flag 2; the highlighted chip writes id8 and id9
     * into the request.
     */
    private void creatView9() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        lin_lin9.setLayoutManager(linearLayoutManager);
        mRecyclerAdapter9 = new CommonRecycleviewAdapter<XiaoBenRespModel.XiaoLeisBean>(xiaoBenRespModel.getXiaoLeis(),
                mContext, R.layout.ke_item_item) {
            @Override
            protected void onBindView(RecycleViewHolder holder, final int position) {
                final TextView textView = holder.getView(R.id.tv_subject);
                textView.setTextSize(14);
                textView.setText(xiaoBenRespModel.getXiaoLeis().get(position).getXiaoleiName());
                if (position9 == position) {
                    id9 = xiaoBenRespModel.getXiaoLeis().get(position).getXiaoleiId();
                    xiaoBenListReqModel.setOneId(id8);
                    xiaoBenListReqModel.setTwoId(id9);
                    textView.setTextColor(mContext.getResources().getColor(R.color.orange));
                    textView.setBackgroundResource(R.drawable.tv_tuoyuan);
                    textView.setPadding(70,14,70,14);
                } else {
                    textView.setTextColor(mContext.getResources().getColor(R.color.black));
                    textView.setBackgroundResource(R.drawable.tv_tuoyuan_touming);
                    textView.setPadding(70,14,70,14);
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                        textView.getLayoutParams();
                params.width = (int) (getTextWidth(xiaoBenRespModel.getXiaoLeis().get(position).getXiaoleiName(), 14) + 140);
                params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                textView.setLayoutParams(params);
            }
        };
        lin_lin9.setAdapter(mRecyclerAdapter9);
        mRecyclerAdapter9.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                id9 = xiaoBenRespModel.getXiaoLeis().get(position).getXiaoleiId();
                position9 = position;
                xiaoBenListReqModel.setOneId(id8);
                xiaoBenListReqModel.setTwoId(id9);

                // lineType3 2 rebuilds no row; the refetch uses the same id8, so row 9 only gets
                // notified.
                lineType3 = 2;
                netDateXiaoBen (lineType3);
                courseTwo = xiaoBenRespModel.getXiaoLeis().get(position).getXiaoleiName();
                courseThree = null;
                courseFour = null;
                setCourseInfo();
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }

        });


    }


    /**
     * Wires the tab bar, back and search views, hides the flag 2 tab when either
     * LogAssociationUtils check returns true, and sets up the grid with the staggered layout,
     * divider, header, pull-to-refresh and scroll-to-top callback.
     */
    private void initView() {
        tv_tongbu.setOnClickListener(this);
        tv_zhuanti.setOnClickListener(this);
        tv_xiaoben.setOnClickListener(this);
        if (LogAssociationUtils.dialogPrompt4Hrb(mContext)||LogAssociationUtils.unLogIn(mContext)) {
            rl_xiaoben.setVisibility(View.GONE);
        }else {
            rl_xiaoben.setVisibility(View.VISIBLE);
        }
        tvKechengFanhui.setOnClickListener(this);
        tvKecehngBack.setOnClickListener(this);
        search_kecheng_img.setOnClickListener(this);
        mAdapter = new ListAdapter();
        recycler.setOnRefreshListener(this);
        recycler.setLayoutManager(getLayoutManager());
        recycler.addItemDecoration(getItemDecoration());
        recycler.setHeaderEnable(true);
        recycler.setAdapter(mAdapter);
        recycler.setPullToRefreshEnable(true);
        recycler.setOnScrollToTopListener(this);
    }

    /**
     * Used only by the search branch of onClick.
     */
    private Intent intent;

    /**
     * The three tab views switch modes only while the grid is not scrolling; each resets that
     * mode's sort to the first option and its membership filters to null, then refetches
     * categories with the mode's last lineType.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tongbu:
            MobclickAgent.onEvent(mContext, "course_synchronize");
                if (!recycler.isScrolling()) {

                    flag = 0;
                    tv_tongbu.setTextColor(getResources().getColor(R.color.white));
                    tv_zhuanti.setTextColor(getResources().getColor(R.color.black_5d));
                    tv_xiaoben.setTextColor(getResources().getColor(R.color.black_5d));
                    lin_fenlei.setVisibility(View.GONE);
                    lin_tongbu.setVisibility(View.VISIBLE);
                    lin_xiaoben.setVisibility(View.GONE);
                    zuixinTongbu = "1";
                    zuireTongbu = "";
                    vipTongbu = null;
                    tongbuKeChengListReqModel.setLastModifiedDate(zuixinTongbu);
                    tongbuKeChengListReqModel.setPv(zuireTongbu);
                    tongbuKeChengListReqModel.setVip(vipTongbu);
                    // lineType1 keeps its last value, so coming back after a row 2 click keeps
                    // rows 1 and 2 and rebuilds only rows 3 and 4.
                    netDateTop (lineType1);
                }


                break;
            case R.id.tv_zhuanti:
                MobclickAgent.onEvent(mContext, "course_topic");

                if (!recycler.isScrolling()) {
                    flag = 1;
                    tv_tongbu.setTextColor(getResources().getColor(R.color.black_5d));
                    tv_zhuanti.setTextColor(getResources().getColor(R.color.white));
                    tv_xiaoben.setTextColor(getResources().getColor(R.color.black_5d));
                    lin_tongbu.setVisibility(View.GONE);
                    lin_fenlei.setVisibility(View.VISIBLE);
                    lin_xiaoben.setVisibility(View.GONE);

                    zuixinZhuanti = "1";
                    zuirezhuanti = "";
                    vipZhuanti = null;
                    fufeiZhuanti = null;
                    zhuanTiKeChengListReqModel.setLastModifiedDate(zuixinZhuanti);
                    zhuanTiKeChengListReqModel.setPv(zuirezhuanti);
                    zhuanTiKeChengListReqModel.setVip(vipZhuanti);
                    zhuanTiKeChengListReqModel.setIs_free(fufeiZhuanti);
                    netDateZhuanTi (lineType2);

                }

                break;
            case R.id.tv_xiaoben:
                MobclickAgent.onEvent(mContext, "course_school");
                // The flag 2 tab needs a signed-in user; otherwise it opens LoginAct2 and the mode
                // does not change.
                if (LogAssociationUtils.unLogIn(mContext)) {
                    startActivity(new Intent(getContext(), LoginAct2.class));
                } else {
                    if (!recycler.isScrolling()) {
                        flag = 2;
                        lin_tongbu.setVisibility(View.GONE);
                        lin_fenlei.setVisibility(View.GONE);
                        lin_xiaoben.setVisibility(View.VISIBLE);
                        tv_tongbu.setTextColor(getResources().getColor(R.color.black_5d));
                        tv_zhuanti.setTextColor(getResources().getColor(R.color.black_5d));
                        tv_xiaoben.setTextColor(getResources().getColor(R.color.white));
                        zuixinXiaoben = "1";
                        zuireXiaoben = "";
                        xiaoBenListReqModel.setLastModifiedDate(zuixinXiaoben);
                        xiaoBenListReqModel.setPv(zuireXiaoben);
                        xiaoBenListReqModel.setStatusMe("");
                        xiaoBenListReqModel.setStatus(statusMode);
                        netDateXiaoBen (lineType3);
                    }
                }

                break;
            // Both back views share this branch and finish the host activity.
            case R.id.tv_kecehng_back:
            case R.id.tv_kecheng_fanhui:
                getActivity().finish();
                break;

            case R.id.search_kecheng_img:
                MobclickAgent.onEvent(mContext, "course_search");

                // Search receives the fragment's type so it can search in the same mode; the slide
                // animation matches the one used when opening courses.
                intent = new Intent(mContext, SearchCourseAct.class);
                intent.putExtra("type", type);
                System.out.println();
                startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                break;
            default:
                break;
        }
    }

    /**
     * Cancels only the latest list request before ButterKnife unbinds, so that request's callback
     * does not run against unbound views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        ButterKnife.unbind(this);
    }

    /**
     * Converts the size from sp to pixels before measuring: 14 at a scaledDensity of 2.0 gives a
     * 28 px paint, and the result is the text width in pixels.
     */
    public float getTextWidth(String text, int textSize) {
        TextPaint paint = new TextPaint();
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        paint.setTextSize(textSize * scaledDensity);
        return paint.measureText(text);
    }

    /**
     * Holders are created by ListAdapter's own factory methods, so this hook returns null.
     */
    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * recycler布局
     */
    public class ListAdapter extends BaseListAdapter {
        /**
         * Each course cell inflates fragment_kecheng_item1 and is wrapped in KeChengAdapter.
         */
        @Override
        protected BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R
                    .layout.fragment_kecheng_item1, parent, false);
            return new KeChengAdapter(v);
        }

        @Override
        protected int getDataCount() {
            // Counts only data items; the header is not included, and a null list counts as zero.
            return mDataList != null ? mDataList.size() : 0;
        }

        /**
         * The header inflates kecheng_header, and HeaderViewHolder assigns the fragment's header
         * fields from it.
         */
        @Override
        protected BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.kecheng_header
                    , parent, false);
            return new HeaderViewHolder(view);
        }

    }

    /**
     * Holder for one course cell. Positions it receives include the header at 0, so every data
     * lookup uses position - 1.
     */
    private class KeChengAdapter extends BaseViewHolder {
        RatingBarView ratingBar_fen;
        TextView tv_all_item_point;
        TextView tv_personnum;
        TextView tv_kecheng_type;
        TextView tv_time;
        ImageView kc_item_img;
        ImageView course_accredit;
        TextView kc_item_title;
        LinearLayout item_view;

        public KeChengAdapter(View itemView) {
            super(itemView);
            ratingBar_fen = (RatingBarView) itemView.findViewById(R.id.ratingBar_fen);
            tv_all_item_point = (TextView) itemView.findViewById(R.id.tv_all_item_point);
            tv_personnum = (TextView) itemView.findViewById(R.id.tv_personnum);
            tv_kecheng_type = (TextView) itemView.findViewById(R.id.tv_kecheng_type);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            kc_item_img = (ImageView) itemView.findViewById(R.id.kc_item_img);
            course_accredit = (ImageView) itemView.findViewById(R.id.course_accredit);
            kc_item_title = (TextView) itemView.findViewById(R.id.kc_item_title);
            item_view = (LinearLayout) itemView.findViewById(R.id.item_aaaaa);
        }

        /**
         * Opens a course with request code 3000, which onActivityResult uses to decide on a
         * refresh. Items with no history always open the details screen; items with history open
         * the player at historyId unless they are members-only for a non-member or paid with no
         * lesson time.
         */
        @Override
        public void onItemClick(View v, int position) {
            try {
                // The lesson time string is parsed as a decimal integer; a value that does not
                // parse throws, and the catch at the end stops the click with nothing opened.
                int lessonTime = Integer.valueOf(mDataList.get(position -
                        1).getLessonTime());
                isUserVip = mDataList.get(position - 1).isUserVip();
                historyStatus = mDataList.get(position - 1).isHistoryStatus();
                historyId = mDataList.get(position - 1).getHistoryId();
                MobclickAgent.onEvent(mContext, "course_list");
                if (NetworkUtils.isNetwork(getActivity())) {
                    if (historyStatus) {
                        // && binds tighter than ||. Example: vip 1 for a non-member opens details;
                        // isFree 0 with lessonTime 0 opens details; isFree 0 with lessonTime 5
                        // opens the player.
                        if (mDataList.get(position - 1).getVip() == 1 && !isUserVip ||  (mDataList.get(position - 1).getIsFree() == 0 &&lessonTime == 0)) {
                            Intent intent = new Intent(getContext(),
                                    CourseDetailsNewAct.class);
                            intent.putExtra("lessonId", mDataList.get(position - 1).getLessonId());
                            // "type" is sent as text "1", "2" or "3" for flags 0, 1 and 2.
                            intent.putExtra("type", "" + (flag + 1));
                            intent.putExtra("uservip",isUserVip);
                            intent.putExtra("vips", mDataList.get(position - 1).getVip());
                            // Only paid flag 1 courses carry the isFree flag and their price;
                            // other modes send neither extra.
                            if (flag == 1&&mDataList.get(position - 1).getIsFree() == 0){
                                intent.putExtra("isFree",true);
                                intent.putExtra("yunCoin", mDataList.get(position - 1).getPrice());
                            }
                            KeChengFragment.this.startActivityForResult(intent,
                                    3000);
                        }else
                        {
                            Intent intent = new Intent(getContext(),
                                    CourseVideoPlayerNewAct.class);
                            intent.putExtra("lessonId",mDataList.get(position - 1) .getLessonId());
                            intent.putExtra("lessonItemId", historyId);
                            intent.putExtra("type", "" + (flag + 1));
                            intent.putExtra("uservip",isUserVip);
                            intent.putExtra("comeFromlist",1);
                            intent.putExtra("kechengName", mDataList.get(position - 1).getName());
                            intent.putExtra("cover", mDataList.get(position - 1).getCover());
                            intent.putExtra("vips", mDataList.get(position - 1).getVip());
                            if (flag == 1&&mDataList.get(position - 1).getIsFree() == 0){
                                intent.putExtra("isFree",true);
                                intent.putExtra("yunCoin", mDataList.get(position - 1).getPrice());
                            }
                            KeChengFragment.this.startActivityForResult(intent,
                                    3000);
                        }

                    } else {
                        Intent intent = new Intent(getContext(),
                                CourseDetailsNewAct.class);
                        intent.putExtra("lessonId", mDataList.get(position - 1).getLessonId());
                        intent.putExtra("type", "" + (flag + 1));
                        intent.putExtra("uservip",isUserVip);
                        intent.putExtra("vips", mDataList.get(position - 1).getVip());
                        if (flag == 1&&mDataList.get(position - 1).getIsFree() == 0){
                            intent.putExtra("isFree",true);
                            intent.putExtra("yunCoin", mDataList.get(position - 1).getPrice());
                        }
                        KeChengFragment.this.startActivityForResult(intent,
                                3000);
                    }
                    ((Activity)mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                }else {
                    ToastUtils.show(getActivity(), getString(R.string.network_fail));
                }
            } catch (Exception e) {

            }
        }

        /**
         * Sizes the cell to half the screen minus 100 px, sets column margins, and fills title,
         * viewer count, cover, label, lesson text and score.
         */
        @Override
        public void onBindViewHolder(int position) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                    item_view.getLayoutParams();
            // Example: a 1080 px screen gives (1080 - 100) / 2 = 490 px per cell.
            params.width = (ScreenUtils.getScreenWidth(getContext()) - 100) / 2;
            // With the header at position 0, odd positions get the 32/18 margin pair and even
            // positions the 18/32 pair. Positions 1 and 2 are the first row and also get a 40 px
            // top margin; position 3 gets (32, 0, 18, 40), position 4 gets (18, 0, 32, 40).
            if ((0 == position) || (position % 2 != 0)) {
                if(position == 0){

                }else if(position == 1){
                    params.setMargins(32, 40, 18, 40);
                }else{
                    params.setMargins(32, 0, 18, 40);
                }
            } else if ((0 == position) || (position % 2 == 0)) {

                if(position == 0){

                }else if(position == 2){
                    params.setMargins(18, 40, 32, 40);
                }else{
                    params.setMargins(18,0,32,40);
                }
            }
            item_view.setLayoutParams(params);
            kc_item_title.setText(mDataList.get(position - 1).getName());
            tv_personnum.setText(mDataList.get(position - 1).getVv() + "人在学");
            ImageManagerUtils.getInstance().displayImageByTransfrom(getContext(), mDataList.get(position -
                    1).getCover() == null ? "" : mDataList.get(position - 1).getCover(), kc_item_img
                    , new GlideRoundTransformUtil(getContext(), 5));
            course_accredit.setVisibility(View.GONE);
            // The label depends on the mode: flag 2 reads vip; flag 1 checks isFree 0 first and
            // shows the formatted price, then vip; flag 0 reads only vip.
            if (flag == 2) {
                if (mDataList.get(position - 1).getVip() == 1) {
                    tv_kecheng_type.setText("授权");
                } else {
                    tv_kecheng_type.setText("公开");
                }

            } else if(flag == 1){
                if (mDataList.get(position - 1).getIsFree() == 0) {
                    tv_kecheng_type.setText(decimalFormat.format(mDataList.get(position - 1).getPrice()) + "云币");
                } else if (mDataList.get(position - 1).getVip() == 1) {
                    tv_kecheng_type.setText("会员");

                } else {
                    tv_kecheng_type.setText("免费");

                }

            } else {
                if (mDataList.get(position - 1).getVip() == 1) {
                    tv_kecheng_type.setText("会员");

                } else {
                    tv_kecheng_type.setText("免费");

                }
            }


            tv_time.setText("共 " + mDataList.get(position - 1).getCount() + " 课时 总计 " + mDataList.get(position - 1).getDuration());
            ratingBar_fen.setVisibility(View.GONE);
            // Score uses one decimal place: 4.36 prints "4.4" and 0 prints "0.0".
            tv_all_item_point.setText(new DecimalFormat("#0.0").format(mDataList.get(position - 1).getEp()) + "分 ");
        }
    }

    /**
     * Header holder. Its constructor assigns the fragment's header fields and fixes each chip at
     * 14sp with the same padding as the category chips, so all chips look alike.
     */
    private class HeaderViewHolder extends BaseViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
            empty_list_tv = (TextView)itemView.findViewById(R.id.empty_list_tv);
            tv_quanbu_tongbu = (TextView) itemView.findViewById(R.id.tv_quanbu_tongbu);
            tv_quanbu_tongbu.setTextSize(14);
            tv_quanbu_tongbu.setPadding(70,14,70,14);
            tv_mianfei_tongbu = (TextView) itemView.findViewById(R.id.tv_mianfei_tongbu);
            tv_mianfei_tongbu.setTextSize(14);
            tv_mianfei_tongbu.setPadding(70,14,70,14);
            tv_vip_tongbu = (TextView) itemView.findViewById(R.id.tv_vip_tongbu);
            tv_vip_tongbu.setTextSize(14);
            tv_vip_tongbu.setPadding(70,14,70,14);
            tv_zuixin_tongbu = (TextView) itemView.findViewById(R.id.tv_zuixin_tongbu);
            tv_zuixin_tongbu.setTextSize(14);
            tv_zuixin_tongbu.setPadding(70,14,70,14);
            tv_zuire_tongbu = (TextView) itemView.findViewById(R.id.tv_zuire_tongbu);
            tv_zuire_tongbu.setTextSize(14);
            tv_zuire_tongbu.setPadding(70,14,70,14);
            lin_tongbu = (LinearLayout) itemView.findViewById(R.id.lin_tongbu);
            lin_fenlei = (LinearLayout) itemView.findViewById(R.id.lin_fenlei);
            lin_xiaoben = (LinearLayout) itemView.findViewById(R.id.lin_xiaoben);
            ll_hot = (LinearLayout) itemView.findViewById(R.id.ll_hot);
            ll_huiyuan = (LinearLayout) itemView.findViewById(R.id.ll_huiyuan);
            ll_filter = (LinearLayout) itemView.findViewById(R.id.ll_filter);
            tv_filter = (TextView) itemView.findViewById(R.id.tv_filter);
            img_jiantou = (ImageView) itemView.findViewById(R.id.img_jiantou);
            tv_quanbu_zhuanti = (TextView) itemView.findViewById(R.id.tv_quanbu_zhuanti);
            tv_quanbu_zhuanti.setTextSize(14);
            tv_quanbu_zhuanti.setPadding(70,14,70,14);
            tv_mianfei_zhuanti = (TextView) itemView.findViewById(R.id.tv_mianfei_zhuanti);
            tv_mianfei_zhuanti.setTextSize(14);
            tv_mianfei_zhuanti.setPadding(70,14,70,14);
            tv_fufei_zhuanti = (TextView) itemView.findViewById(R.id.tv_fufei_zhuanti);
            tv_fufei_zhuanti.setTextSize(14);
            tv_fufei_zhuanti.setPadding(70,14,70,14);
            // The fourth flag 1 chip is shown only when SpfUpdateUtils.isYunXiao returns true.
            if (SpfUpdateUtils.isYunXiao(mContext)) {
                tv_fufei_zhuanti.setVisibility(View.VISIBLE);
            } else {
                tv_fufei_zhuanti.setVisibility(View.GONE);
            }
            tv_vip_zhuanti = (TextView) itemView.findViewById(R.id.tv_vip_zhuanti);
            tv_vip_zhuanti.setTextSize(14);
            tv_vip_zhuanti.setPadding(70,14,70,14);
            tv_zuixin_zhuanti = (TextView) itemView.findViewById(R.id.tv_zuixin_zhuanti);
            tv_zuixin_zhuanti.setTextSize(14);
            tv_zuixin_zhuanti.setPadding(70,14,70,14);
            tv_zuire_zhuanti = (TextView) itemView.findViewById(R.id.tv_zuire_zhuanti);
            tv_zuire_zhuanti.setTextSize(14);
            tv_zuire_zhuanti.setPadding(70,14,70,14);
            cb_shouquan = (CheckBox) itemView.findViewById(R.id.cb_shouquan);
            lin_check = (LinearLayout) itemView.findViewById(R.id.lin_check);
            tv_zuixin_xiaoben = (TextView) itemView.findViewById(R.id.tv_zuixin_xiaoben);
            tv_zuixin_xiaoben.setTextSize(14);
            tv_zuixin_xiaoben.setPadding(70,14,70,14);
            tv_zuire_xiaoben = (TextView) itemView.findViewById(R.id.tv_zuire_xiaoben);
            tv_zuire_xiaoben.setTextSize(14);
            tv_zuire_xiaoben.setPadding(70,14,70,14);
            tv_buxian_xiaoben = (TextView) itemView.findViewById(R.id.tv_buxian_xiaoben);
            tv_buxian_xiaoben.setTextSize(14);
            tv_buxian_xiaoben.setPadding(70,14,70,14);
            tv_shouquan_xiaoben = (TextView) itemView.findViewById(R.id.tv_shouquan_xiaoben);
            tv_shouquan_xiaoben.setTextSize(14);
            tv_shouquan_xiaoben.setPadding(70,14,70,14);
            tv_feishouquan_xiaoben = (TextView) itemView.findViewById(R.id.tv_feishouquan_xiaoben);
            tv_feishouquan_xiaoben.setTextSize(14);
            tv_feishouquan_xiaoben.setPadding(70,14,70,14);
            // The nine category rows are assigned here, so the netDate methods depend on the
            // header having been created before their responses arrive.
            lin_lin1 = (RecyclerView) itemView.findViewById(R.id.lin_lin1);
            lin_lin2 = (RecyclerView) itemView.findViewById(R.id.lin_lin2);
            lin_lin3 = (RecyclerView) itemView.findViewById(R.id.lin_lin3);
            lin_lin4 = (RecyclerView) itemView.findViewById(R.id.lin_lin4);
            lin_lin5 = (RecyclerView) itemView.findViewById(R.id.lin_lin5);
            lin_lin6 = (RecyclerView) itemView.findViewById(R.id.lin_lin6);
            lin_lin7 = (RecyclerView) itemView.findViewById(R.id.lin_lin7);
            lin_lin8 = (RecyclerView) itemView.findViewById(R.id.lin_lin8);
            lin_lin9 = (RecyclerView) itemView.findViewById(R.id.lin_lin9);
            lin_head = (LinearLayout) itemView.findViewById(R.id.lin_head) ;
            lin_head_tmp = (LinearLayout) itemView.findViewById(R.id.lin_head_tmp) ;
        }

        @Override
        public void onItemClick(View v, int position) {

        }

        /**
         * Shows only the section matching flag and installs the chip listeners again on every
         * bind. Each chip repaints its group, writes one filter field and reloads page 0 directly,
         * without going through onRefresh.
         */
        @Override
        public void onBindViewHolder(int position) {
            if (flag == 0) {
                lin_fenlei.setVisibility(View.GONE);
                lin_tongbu.setVisibility(View.VISIBLE);
                lin_xiaoben.setVisibility(View.GONE);
            } else if (flag == 1) {
                lin_fenlei.setVisibility(View.VISIBLE);
                lin_tongbu.setVisibility(View.GONE);
                lin_xiaoben.setVisibility(View.GONE);
            } else {
                lin_fenlei.setVisibility(View.GONE);
                lin_tongbu.setVisibility(View.GONE);
                lin_xiaoben.setVisibility(View.VISIBLE);
            }
            // First flag 0 chip: clears the membership filter (vip null).
            tv_quanbu_tongbu.setOnClickListener(v -> {
                tv_quanbu_tongbu.setTextColor(getResources().getColor(R.color.orange));
                tv_mianfei_tongbu.setTextColor(getResources().getColor(R.color.black));
                tv_vip_tongbu.setTextColor(getResources().getColor(R.color.black));
                tv_quanbu_tongbu.setBackgroundResource(R.drawable.tv_tuoyuan);
                tv_mianfei_tongbu.setBackgroundResource(R.drawable.tv_tuoyuan_touming);
                tv_vip_tongbu.setBackgroundResource(R.drawable.tv_tuoyuan_touming);
                vipTongbu = null;
                tongbuKeChengListReqModel.setVip(vipTongbu);
                dateList(0);
            });

            // Second flag 0 chip: vip 0.
            tv_mianfei_tongbu.setOnClickListener(v -> {
                tv_quanbu_tongbu.setTextColor(getResources().getColor(R.color.black));
                tv_mianfei_tongbu.setTextColor(getResources().getColor(R.color.orange));
                tv_vip_tongbu.setTextColor(getResources().getColor(R.color.black));
                tv_quanbu_tongbu.setBackgroundResource(R.drawable.tv_tuoyuan_touming);
                tv_mianfei_tongbu.setBackgroundResource(R.drawable.tv_tuoyuan);
                tv_vip_tongbu.setBackgroundResource(R.drawable.tv_tuoyuan_touming);
                vipTongbu = 0;
                tongbuKeChengListReqModel.setVip(vipTongbu);
                dateList(0);
            });

            // Third flag 0 chip: vip 1.
            tv_vip_tongbu.setOnClickListener(v -> {
                tv_quanbu_tongbu.setTextColor(getResources().getColor(R.color.black));
                tv_mianfei_tongbu.setTextColor(getResources().getColor(R.color.black));
                tv_vip_tongbu.setTextColor(getResources().getColor(R.color.orange));
                tv_quanbu_tongbu.setBackgroundResource(R.drawable.tv_tuoyuan_touming);
                tv_mianfei_tongbu.setBackgroundResource(R.drawable.tv_tuoyuan_touming);
                tv_vip_tongbu.setBackgroundResource(R.drawable.tv_tuoyuan);
                vipTongbu = 1;
                tongbuKeChengListReqModel.setVip(vipTongbu);
                dateList(0);
            });


            // The two sort chips keep lastModifiedDate and pv exclusive: one is "1" and the other
            // "".
            tv_zuixin_tongbu.setOnClickListener(v -> {
                tv_zuixin_tongbu.setTextColor(getResources().getColor(R.color.orange));
                tv_zuire_tongbu.setTextColor(getResources().getColor(R.color.black));
                tv_zuire_tongbu.setBackgroundResource(R.drawable.tv_tuoyuan_touming);
                tv_zuixin_tongbu.setBackgroundResource(R.drawable.tv_tuoyuan);
                zuixinTongbu = "1";
                zuireTongbu = "";
                tongbuKeChengListReqModel.setLastModifiedDate(zuixinTongbu);
                tongbuKeChengListReqModel.setPv(zuireTongbu);
                dateList(0);
            });

            tv_zuire_tongbu.setOnClickListener(v -> {
                tv_zuixin_tongbu.setTextColor(getResources().getColor(R.color.black));
                tv_zuire_tongbu.setTextColor(getResources().getColor(R.color.orange));
                tv_zuire_tongbu.setBackgroundResource(R.drawable.tv_tuoyuan);
                tv_zuixin_tongbu.setBackgroundResource(R.drawable.tv_tuoyuan_touming);
                zuireTongbu = "1";
                zuixinTongbu = "";
                tongbuKeChengListReqModel.setPv(zuireTongbu);
                tongbuKeChengListReqModel.setLastModifiedDate(zuixinTongbu);
                dateList(0);
            });


            // First flag 1 chip clears both vip and is_free, so every course type is listed.
            tv_quanbu_zhuanti.setOnClickListener(v -> {
                tv_quanbu_zhuanti.setTextColor(getResources().getColor(R.color.orange));
                tv_mianfei_zhuanti.setTextColor(getResources().getColor(R.color.black));
                tv_fufei_zhuanti.setTextColor(getResources().getColor(R.color.black));
                tv_vip_zhuanti.setTextColor(getResources().getColor(R.color.black));
                tv_quanbu_zhuanti.setBackgroundResource(R.drawable.tv_tuoyuan);
                tv_mianfei_zhuanti.setBackgroundResource(R.drawable.tv_tuoyuan_touming);
                tv_fufei_zhuanti.setBackgroundResource(R.drawable.tv_tuoyuan_touming);
                tv_vip_zhuanti.setBackgroundResource(R.drawable.tv_tuoyuan_touming);
                vipZhuanti = null;
                zhuanTiKeChengListReqModel.setVip(vipZhuanti);
                fufeiZhuanti = null;
                zhuanTiKeChengListReqModel.setIs_free(fufeiZhuanti);
                ZhuanTidateList(0);
            });

            // Second flag 1 chip sends vip 0 with is_free 1.
            tv_mianfei_zhuanti.setOnClickListener(v -> {
                tv_quanbu_zhuanti.setTextColor(getResources().getColor(R.color.black));
                tv_mianfei_zhuanti.setTextColor(getResources().getColor(R.color.orange));
                tv_vip_zhuanti.setTextColor(getResources().getColor(R.color.black));
                tv_fufei_zhuanti.setTextColor(getResources().getColor(R.color.black));
                tv_quanbu_zhuanti.setBackgroundResource(R.drawable.tv_tuoyuan_touming);
                tv_fufei_zhuanti.setBackgroundResource(R.drawable.tv_tuoyuan_touming);
                tv_mianfei_zhuanti.setBackgroundResource(R.drawable.tv_tuoyuan);
                tv_vip_zhuanti.setBackgroundResource(R.drawable.tv_tuoyuan_touming);
                vipZhuanti = 0;
                zhuanTiKeChengListReqModel.setVip(vipZhuanti);
                fufeiZhuanti = 1;
                zhuanTiKeChengListReqModel.setIs_free(fufeiZhuanti);
                ZhuanTidateList(0);
            });


            // Third flag 1 chip sends vip 1 and clears is_free.
            tv_vip_zhuanti.setOnClickListener(v -> {
                tv_quanbu_zhuanti.setTextColor(getResources().getColor(R.color.black));
                tv_mianfei_zhuanti.setTextColor(getResources().getColor(R.color.black));
                tv_fufei_zhuanti.setTextColor(getResources().getColor(R.color.black));
                tv_vip_zhuanti.setTextColor(getResources().getColor(R.color.orange));
                tv_quanbu_zhuanti.setBackgroundResource(R.drawable.tv_tuoyuan_touming);
                tv_mianfei_zhuanti.setBackgroundResource(R.drawable.tv_tuoyuan_touming);
                tv_fufei_zhuanti.setBackgroundResource(R.drawable.tv_tuoyuan_touming);
                tv_vip_zhuanti.setBackgroundResource(R.drawable.tv_tuoyuan);
                vipZhuanti = 1;
                zhuanTiKeChengListReqModel.setVip(vipZhuanti);
                fufeiZhuanti = null;
                zhuanTiKeChengListReqModel.setIs_free(fufeiZhuanti);
                ZhuanTidateList(0);
            });

            // Fourth flag 1 chip sends is_free 0 and clears vip; this is the combination that
            // KeChengAdapter labels with a price.
            tv_fufei_zhuanti.setOnClickListener(v -> {
                tv_quanbu_zhuanti.setTextColor(getResources().getColor(R.color.black));
                tv_mianfei_zhuanti.setTextColor(getResources().getColor(R.color.black));
                tv_fufei_zhuanti.setTextColor(getResources().getColor(R.color.orange));
                tv_vip_zhuanti.setTextColor(getResources().getColor(R.color.black));
                tv_quanbu_zhuanti.setBackgroundResource(R.drawable.tv_tuoyuan_touming);
                tv_mianfei_zhuanti.setBackgroundResource(R.drawable.tv_tuoyuan_touming);
                tv_fufei_zhuanti.setBackgroundResource(R.drawable.tv_tuoyuan);
                tv_vip_zhuanti.setBackgroundResource(R.drawable.tv_tuoyuan_touming);
                fufeiZhuanti = 0;
                zhuanTiKeChengListReqModel.setIs_free(fufeiZhuanti);
                vipZhuanti = null;
                zhuanTiKeChengListReqModel.setVip(vipZhuanti);
                ZhuanTidateList(0);
            });


            // Flag 1 sort chips, exclusive in the same way as the flag 0 pair.
            tv_zuixin_zhuanti.setOnClickListener(v -> {
                tv_zuixin_zhuanti.setTextColor(getResources().getColor(R.color.orange));
                tv_zuire_zhuanti.setTextColor(getResources().getColor(R.color.black));
                tv_zuire_zhuanti.setBackgroundResource(R.drawable.tv_tuoyuan_touming);
                tv_zuixin_zhuanti.setBackgroundResource(R.drawable.tv_tuoyuan);
                zuixinZhuanti = "1";
                zuirezhuanti = "";
                zhuanTiKeChengListReqModel.setLastModifiedDate(zuixinZhuanti);
                zhuanTiKeChengListReqModel.setPv(zuirezhuanti);

                ZhuanTidateList(0);
            });
            tv_zuire_zhuanti.setOnClickListener(v -> {
                tv_zuixin_zhuanti.setTextColor(getResources().getColor(R.color.black));
                tv_zuire_zhuanti.setTextColor(getResources().getColor(R.color.orange));
                tv_zuixin_zhuanti.setBackgroundResource(R.drawable.tv_tuoyuan_touming);
                tv_zuire_zhuanti.setBackgroundResource(R.drawable.tv_tuoyuan);
                zuirezhuanti = "1";
                zuixinZhuanti = "";
                zhuanTiKeChengListReqModel.setPv(zuirezhuanti);
                zhuanTiKeChengListReqModel.setLastModifiedDate(zuixinZhuanti);
                ZhuanTidateList(0);
            });
            // Flag 2 sort chips; XiaoBendateList also refreshes the student list before sending.
            tv_zuixin_xiaoben.setOnClickListener(v -> {
                tv_zuixin_xiaoben.setTextColor(getResources().getColor(R.color.orange));
                tv_zuire_xiaoben.setTextColor(getResources().getColor(R.color.black));
                tv_zuire_xiaoben.setBackgroundResource(R.drawable.tv_tuoyuan_touming);
                tv_zuixin_xiaoben.setBackgroundResource(R.drawable.tv_tuoyuan);
                zuixinXiaoben = "1";
                zuireXiaoben = "";
                xiaoBenListReqModel.setLastModifiedDate(zuixinXiaoben);
                xiaoBenListReqModel.setPv(zuireXiaoben);
                XiaoBendateList(0);
            });
            tv_zuire_xiaoben.setOnClickListener(v -> {
                tv_zuixin_xiaoben.setTextColor(getResources().getColor(R.color.black));
                tv_zuire_xiaoben.setTextColor(getResources().getColor(R.color.orange));
                tv_zuire_xiaoben.setBackgroundResource(R.drawable.tv_tuoyuan);
                tv_zuixin_xiaoben.setBackgroundResource(R.drawable.tv_tuoyuan_touming);
                zuixinXiaoben = "";
                zuireXiaoben = "1";
                xiaoBenListReqModel.setLastModifiedDate(zuixinXiaoben);
                xiaoBenListReqModel.setPv(zuireXiaoben);
                XiaoBendateList(0);

            });

            // The three status chips set statusMode to null, 1 or 0, and that value is reused when
            // the flag 2 tab is opened again.
            tv_buxian_xiaoben.setOnClickListener(v -> {
                tv_buxian_xiaoben.setTextColor(getResources().getColor(R.color.orange));
                tv_shouquan_xiaoben.setTextColor(getResources().getColor(R.color.black));
                tv_feishouquan_xiaoben.setTextColor(getResources().getColor(R.color.black));
                tv_buxian_xiaoben.setBackgroundResource(R.drawable.tv_tuoyuan);
                tv_shouquan_xiaoben.setBackgroundResource(R.drawable.tv_tuoyuan_touming);
                tv_feishouquan_xiaoben.setBackgroundResource(R.drawable.tv_tuoyuan_touming);
                statusMode = null;
                xiaoBenListReqModel.setStatus(statusMode);
                XiaoBendateList(0);
            });

            tv_shouquan_xiaoben.setOnClickListener(v -> {
                tv_buxian_xiaoben.setTextColor(getResources().getColor(R.color.black));
                tv_shouquan_xiaoben.setTextColor(getResources().getColor(R.color.orange));
                tv_feishouquan_xiaoben.setTextColor(getResources().getColor(R.color.black));
                tv_buxian_xiaoben.setBackgroundResource(R.drawable.tv_tuoyuan_touming);
                tv_shouquan_xiaoben.setBackgroundResource(R.drawable.tv_tuoyuan);
                tv_feishouquan_xiaoben.setBackgroundResource(R.drawable.tv_tuoyuan_touming);
                statusMode = 1;
                xiaoBenListReqModel.setStatus(statusMode);
                XiaoBendateList(0);
            });

            tv_feishouquan_xiaoben.setOnClickListener(v -> {
                tv_buxian_xiaoben.setTextColor(getResources().getColor(R.color.black));
                tv_shouquan_xiaoben.setTextColor(getResources().getColor(R.color.black));
                tv_feishouquan_xiaoben.setTextColor(getResources().getColor(R.color.orange));
                tv_buxian_xiaoben.setBackgroundResource(R.drawable.tv_tuoyuan_touming);
                tv_shouquan_xiaoben.setBackgroundResource(R.drawable.tv_tuoyuan_touming);
                tv_feishouquan_xiaoben.setBackgroundResource(R.drawable.tv_tuoyuan);
                statusMode = 0;
                xiaoBenListReqModel.setStatus(statusMode);
                XiaoBendateList(0);
            });


            // The label text is the toggle state: one string expands the hot and membership rows
            // and the other collapses them. Text matching neither string leaves everything as it
            // is.
            ll_filter.setOnClickListener(v -> {
                        MobclickAgent.onEvent(mContext, "course_more");
                        if (tv_filter.getText().equals("更多筛选")) {
                            ll_hot.setVisibility(View.VISIBLE);
                            ll_huiyuan.setVisibility(View.VISIBLE);
                            tv_filter.setText("简单筛选");
                            img_jiantou.setImageResource(R.drawable.ic_up);
                        } else if (tv_filter.getText().equals("简单筛选")) {
                            ll_hot.setVisibility(View.GONE);
                            ll_huiyuan.setVisibility(View.GONE);
                            tv_filter.setText("更多筛选");
                            img_jiantou.setImageResource(R.drawable.ic_down);
                        }
                    }
            );
            // The own-children checkbox row is shown only for parent accounts, the same check
            // judgetChildren uses.
            if (SpfUtils.isParents(mContext)) {
                lin_check.setVisibility(View.VISIBLE);
            } else {
                lin_check.setVisibility(View.GONE);
            }
            // The whole row toggles the checkbox and sends statusMe "1" when checked or "" when
            // unchecked, then reloads page 0.
            lin_check.setOnClickListener(v -> {
                if (cb_shouquan.isChecked()) {
                    cb_shouquan.setChecked(false);
                    xiaoBenListReqModel.setStatusMe("");
                    XiaoBendateList(0);

                } else {
                    xiaoBenListReqModel.setStatusMe("1");
                    cb_shouquan.setChecked(true);
                    XiaoBendateList(0);
                }
            });
        }
    }

    /**
     * Enables load-more unless the current mode's page is the last one. Example: totalPages 3 and
     * page 2 gives 2 >= 2, so it is disabled; page 1 keeps it enabled. totalPages 0 gives -1, so
     * page 0 disables it.
     */
    private void isRecyclerLoadMore(ResultPageEntity<List<XiaoBenListModel>> listResult) {
        if (flag == 0) {
            if (page1 >= listResult.getTotalPages() - 1) {
                recycler.setLoadMoreRefreshEnable(false);
            } else {
                if (recycler != null) {
                    recycler.setLoadMoreRefreshEnable(true);
                }
            }
        } else if (flag == 1) {
            if (page2 >= listResult.getTotalPages() - 1) {
                recycler.setLoadMoreRefreshEnable(false);
            } else {
                if (recycler != null) {
                    recycler.setLoadMoreRefreshEnable(true);
                }
            }
        }
        if (flag == 2) {
            if (page3 >= listResult.getTotalPages() - 1) {
                recycler.setLoadMoreRefreshEnable(false);
            } else {
                if (recycler != null) {
                    recycler.setLoadMoreRefreshEnable(true);
                }
            }
        }


    }


    /**
     * Parent accounts send the student ids of the children stored for the current school; everyone
     * else sends an empty list. The request always receives a non-null list.
     */
    private void judgetChildren() {
        if (SpfUtils.isParents(mContext)) {
            ChildrenNewDao childrenDao = new ChildrenNewDao(mContext);
            try {
                // A query failure is only printed; childList keeps whatever it held before.
                childList = childrenDao.queryToList(Spf4RefreshUtils.getSchoolId(mContext));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (childList == null || childList.size() <= 0) {
                xiaoBenListReqModel.setStudentList(new ArrayList<>());
            } else {
                List<String> li = new ArrayList<String>();
                for (int i = 0; i < childList.size(); i++) {
                    li.add(childList.get(i).getStudentId());
                }
                xiaoBenListReqModel.setStudentList(li);
            }
        }else {
            xiaoBenListReqModel.setStudentList(new ArrayList<>());
        }
    }

    /**
     * True hides the full header and shows the temporary one plus the compact filter bar; false
     * reverses this. The header views may still be null, hence the checks.
     */
    @Override
    public void onScrollToTop(boolean scrollToTop) {
        if (scrollToTop) {
            if(lin_head != null) {
                lin_head.setVisibility(View.GONE);
            }
            if(lin_head_tmp != null) {
                lin_head_tmp.setVisibility(View.VISIBLE);
            }
            linTextHead.setVisibility(View.VISIBLE);
        } else {
            if(lin_head_tmp != null) {
                lin_head_tmp.setVisibility(View.GONE);
            }
            if(lin_head != null) {
                lin_head.setVisibility(View.VISIBLE);
            }
            linTextHead.setVisibility(View.GONE);
        }
    }

    /**
     * Two columns stacked vertically; the cell margins in KeChengAdapter assume this column count.
     */
    @Override
    protected ILayoutManager getLayoutManager() {
        return new MyStaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
    }
    /**
     * Compact bar views bound by ButterKnife: four labels with an image before each of labels two
     * to four, all inside linTextHead.
     */
    @Bind(R.id.iv_head_one)
    ImageView ivHeadOne;
    @Bind(R.id.tv_head_one)
    TextView tvHeadOne;
    @Bind(R.id.iv_head_two)
    ImageView ivHeadTwo;
    @Bind(R.id.tv_head_two)
    TextView tvHeadTwo;
    @Bind(R.id.iv_head_three)
    ImageView ivHeadThree;
    @Bind(R.id.tv_head_three)
    TextView tvHeadThree;
    @Bind(R.id.tv_head_four)
    TextView tvHeadFour;
    @Bind(R.id.lin_text_head)
    LinearLayout linTextHead;

    /**
     * Renders courseOne to courseFour. A non-blank label is shown together with the image before
     * it; blank levels are hidden. Example: courseOne "A", courseTwo "B", the rest null shows A,
     * the first image and B, and hides the rest.
     */
    private void setCourseInfo() {
        if (!StringUtils.isBlanks(courseOne)) {
            tvHeadOne.setText(courseOne);
            if (!StringUtils.isBlanks(courseTwo)) {
                ivHeadOne.setVisibility(View.VISIBLE);
                tvHeadTwo.setVisibility(View.VISIBLE);
                tvHeadTwo.setText(courseTwo);
                if (!StringUtils.isBlanks(courseThree)) {
                    ivHeadTwo.setVisibility(View.VISIBLE);
                    tvHeadThree.setVisibility(View.VISIBLE);
                    tvHeadThree.setText(courseThree);
                    if (!StringUtils.isBlanks(courseFour)) {
                        ivHeadThree.setVisibility(View.VISIBLE);
                        tvHeadFour.setVisibility(View.VISIBLE);
                        tvHeadFour.setText(courseFour);
                    } else {
                        ivHeadThree.setVisibility(View.GONE);
                        tvHeadFour.setVisibility(View.GONE);
                    }
                } else {
                    ivHeadTwo.setVisibility(View.GONE);
                    tvHeadThree.setVisibility(View.GONE);
                    if (!StringUtils.isBlanks(courseFour)) {
                        ivHeadThree.setVisibility(View.VISIBLE);
                        tvHeadFour.setVisibility(View.VISIBLE);
                        tvHeadFour.setText(courseFour);
                    } else {
                        ivHeadThree.setVisibility(View.GONE);
                        tvHeadFour.setVisibility(View.GONE);
                    }
                }

            } else {
                ivHeadOne.setVisibility(View.GONE);
                tvHeadTwo.setVisibility(View.GONE);
                if (!StringUtils.isBlanks(courseThree)) {
                    ivHeadTwo.setVisibility(View.VISIBLE);
                    tvHeadThree.setVisibility(View.VISIBLE);
                    tvHeadThree.setText(courseThree);
                    if (!StringUtils.isBlanks(courseFour)) {
                        ivHeadThree.setVisibility(View.VISIBLE);
                        tvHeadFour.setVisibility(View.VISIBLE);
                        tvHeadFour.setText(courseFour);
                    } else {
                        ivHeadThree.setVisibility(View.GONE);
                        tvHeadFour.setVisibility(View.GONE);
                    }
                } else {
                    ivHeadTwo.setVisibility(View.GONE);
                    tvHeadThree.setVisibility(View.GONE);
                    if (!StringUtils.isBlanks(courseFour)) {
                        ivHeadThree.setVisibility(View.VISIBLE);
                        tvHeadFour.setVisibility(View.VISIBLE);
                        tvHeadFour.setText(courseFour);
                    } else {
                        ivHeadThree.setVisibility(View.GONE);
                        tvHeadFour.setVisibility(View.GONE);
                    }
                }

            }
        } else {
            // With no first label the bar shows the fallback text, and the deeper views keep
            // whatever visibility they had.
            tvHeadOne.setText("不限");
        }
    }

    /**
     * Tapping the compact bar scrolls to the top and puts the full header back, the same as
     * onScrollToTop(false).
     */
    @OnClick(R.id.lin_text_head)
    public void onViewClicked() {
        recycler.scrollToPosition(0);
        if(lin_head != null) {
            lin_head.setVisibility(View.VISIBLE);
        }
        if(lin_head_tmp != null) {
            lin_head_tmp.setVisibility(View.GONE);
        }
        linTextHead.setVisibility(View.GONE);
    }
    /**
     * Creates mDataList on first use, adjusts the page counters for the action, then loads the
     * current mode's page. Any action other than 1 or 2 reloads the current page without changing
     * a counter.
     */
    @Override
    public void onRefresh(int action) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        // 1: pull to refresh, reset paging
        if (action == 1) {
            page1 = 0;
            page2 = 0;
            page3 = 0;
            mDataList.clear();
        }
        // 2: load next page
        if (action == 2) {
            if (flag == 0) {
                page1++;
            } else if (flag == 1) {
                page2++;
            } else {
                page3++;
            }
        }
        if (flag == 0) {
            dateList(page1);
        } else if (flag == 1) {
            ZhuanTidateList(page2);
        } else {
            XiaoBendateList(page3);
        }
    }
}
