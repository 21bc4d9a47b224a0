/*
 * Search screen for courses: the user types a keyword or picks a recent one, and the activity
 * pages results from the server into a pull-to-refresh list. Each search started in this class
 * goes through recycler.setRefreshing(), with this activity registered as the refresh listener.
 * onRefresh resets or advances page and, based on courseType, calls dateList for types "1" and "2"
 * or XiaoBendateList for type "3". Both first rewrite the stored history through initHistoryList,
 * which keeps up to ten distinct keywords newest first in shared preferences. Tapping a result
 * opens the details page or the player with request code 3000, and a 3001 result triggers a fresh
 * search.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.rennomex.yunxiao.base.BaseListActivity;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.db.beannew.ChildrenNewRespModel;
import com.rennomex.yunxiao.db.daonew.ChildrenNewDao;
import com.rennomex.yunxiao.model.SearchHistoryModel;
import com.rennomex.yunxiao.model.XiaoBenListModel;
import com.rennomex.yunxiao.model.XiaoBenListReqModel;
import com.rennomex.yunxiao.utils.CustomDialog;
import com.rennomex.yunxiao.utils.GlideRoundTransformUtil;
import com.rennomex.yunxiao.utils.ImageManagerUtils;
import com.rennomex.yunxiao.utils.LogAssociationUtils;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.NetworkUtils;
import com.rennomex.yunxiao.utils.SharedPreferenceUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.SpfUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.FlowLayout;
import com.rennomex.yunxiao.widget.pull.DividerItemDecoration;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * mDataList and mAdapter are inherited from BaseListActivity; this class fills mDataList and binds
 * its rows through HeaderViewHolder.
 */
public class SearchCourseAct extends BaseListActivity<XiaoBenListModel> {

    @Bind(R.id.iv_delete_history)
    LinearLayout iv_delete_history;         //删除历史记录
    @Bind(R.id.lv_history_record)
    ListView lvHistoryRecord;               //历史搜索列表
    @Bind(R.id.search_history)
    RelativeLayout searchHistory;           //历史搜索部分
    @Bind(R.id.edit_search)
    EditText edit_search;                   //搜索输入框
    @Bind(R.id.cancel_search_btn)
    TextView cancel_search_btn;             //取消搜索按钮
    @Bind(R.id.recycler)
    PullRecyclerView recycler;              //列表
    @Bind(R.id.search_result_list)
    RelativeLayout searchResultList;        //搜索结果部分,搜索之前隐藏
    @Bind(R.id.tv_tongbu)
    TextView tv_tongbu;
    @Bind(R.id.tv_zhuanti)
    TextView tv_zhuanti;
    @Bind(R.id.tv_xiaoben)
    TextView tv_xiaoben;
    @Bind(R.id.rl_xiaoben)
    RelativeLayout rl_xiaoben;
    @Bind(R.id.empty_hot_tv)
    TextView empty_hot_tv;
    @Bind(R.id.mHistoryFlow)
    FlowLayout mHistoryFlow;    //承载历史流布局
    /**
     * Read from the intent in setUpData and mapped once to courseType by initWidgetView; it is not
     * read anywhere else.
     */
    String type;             //判断课程类型,同步课程/公开课/其他
    /**
     * Request body for the type "3" list. judgetChildren fills its student list once, and
     * XiaoBendateList sets the name and resets the other filters before each request.
     */
    private XiaoBenListReqModel xiaoBenListReqModel = new XiaoBenListReqModel();
    private MyAdapter<SearchHistoryModel.ClassInner> searchHistoryAdapter; // 历史搜索适配器
    /**
     * History shown in both the list view and the flow layout, newest first with at most ten
     * entries. initHistoryList refills it in place, so the list must exist before that method
     * runs.
     */
    private List<SearchHistoryModel.ClassInner> searchHistoryLists;
    /**
     * Model last read from shared preferences; initHistoryList sets its list to searchHistoryLists
     * before saving it back.
     */
    private SearchHistoryModel searchHistoryModels;
    private YxApi4Hrb mYxApi;
    private DecimalFormat decimalFormat;
    /**
     * isUserVip, historyStatus and historyId are taken from the clicked row in onItemClick and are
     * used only to build that click's intent.
     */
    private boolean isUserVip;
    private boolean historyStatus;
    private String historyId;
    private List<ChildrenNewRespModel> childList;
    /**
     * Zero-based page index sent to the server. onRefresh sets or advances it, and a failed load
     * steps it back.
     */
    private int page = 0;
    /**
     * Course type sent with each query: "1" and "2" go to searchKeChengV02 and "3" goes to
     * postXiaoBenList. It also picks the row labels and the intent extras.
     */
    private String courseType = "1";

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_search_course);
        // Binding must follow setContentView so the views exist by the time setUpData uses them.
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        cancel_search_btn.setOnClickListener(v -> finish());
        mYxApi = YxService4Hrb.createYxService4Yw();
        // The pattern prints up to eleven fraction digits and drops trailing zeros. For example, a
        // price of 12.50 shows as 12.5, and 8.0 shows as 8.
        decimalFormat = new DecimalFormat("###################.###########");
        //入口传入的课程类型
        type = getIntent().getStringExtra("type");
        // Must run before initHistoryList below. It creates searchHistoryLists, which
        // initHistoryList fills and would otherwise find null, and it sets up mAdapter and the
        // refresh listener.
        initWidgetView();
        //搜索键的点击事件
        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search action is consumed even when the box is empty, but only non-empty text
                // hides the keyboard and starts a refresh. Other actions return false and get the
                // default handling.
                boolean isEnable = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (edit_search.getText().toString().length() != 0) {
                        InputMethodManager imm1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm1.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                        if (recycler != null) {
                            // The search starts indirectly through the list's refresh; onRefresh,
                            // registered as its listener in initWidgetView, is where the text is
                            // read and the request chosen.
                            recycler.setRefreshing();
                        }
                    }
                    isEnable = true;
                }
                return isEnable;
            }
        });
        edit_search.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the box switches from results back to history, and history is shown
                // only when it has entries. Returning false lets the EditText still handle the
                // touch for focus and the cursor.
                searchResultList.setVisibility(View.GONE);
                if (searchHistoryLists != null && searchHistoryLists.size() > 0) {
                    searchHistory.setVisibility(View.VISIBLE);
                } else {
                    searchHistory.setVisibility(View.GONE);
                }
                return false;
            }
        });
        //历史搜索列表
        initHistoryList(edit_search.getText().toString().trim());
        setHistory(searchHistoryLists);
        if (searchHistoryLists != null && searchHistoryLists.size() > 0) {
            searchHistory.setVisibility(View.VISIBLE);
        } else {
            searchHistory.setVisibility(View.GONE);
        }
        //历记录适配器
        searchHistoryAdapter = new MyAdapter<SearchHistoryModel.ClassInner>(this, searchHistoryLists) {

            @Override
            public int getContentView() {
                return R.layout.item_search_course_history;
            }

            @Override
            public void onInitView(View view, int position) {
                TextView content = (TextView) view.findViewById(R.id.search_course_history);
                View v_line = view.findViewById(R.id.line);
                content.setText(searchHistoryModels.getmList().get(position).getContentName());
                if (position == searchHistoryModels.getmList().size() - 1) {
                    v_line.setVisibility(View.GONE);
                } else {
                    v_line.setVisibility(View.VISIBLE);
                }
            }
        };
        lvHistoryRecord.setAdapter(searchHistoryAdapter);
        lvHistoryRecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The entry fills the box before the refresh because onRefresh takes the keyword
                // from the box.
                edit_search.setText(searchHistoryLists.get(position).getContentName());
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                if (recycler != null) {
                    recycler.setRefreshing();
                }
            }
        });
    }

    // 设置历史记录流布局
    private void setHistory(List<SearchHistoryModel.ClassInner> data) {

        // data must not be null. An empty list hides the flow layout; otherwise every chip is
        // rebuilt from data in its order, newest first.
        if (data.size() == 0) {
            mHistoryFlow.setVisibility(View.GONE);
        } else {
            mHistoryFlow.setVisibility(View.VISIBLE);
            mHistoryFlow.removeAllViews();
            for (final SearchHistoryModel.ClassInner itemModel : data) {
                View itemview = LayoutInflater.from(SearchCourseAct.this).inflate(R.layout.item_search_history, null);
                TextView content = (TextView) itemview.findViewById(R.id.tv_his);
                content.setText(itemModel.getContentName());
                itemview.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Each chip captures its own entry, and a tap runs the same fill,
                        // hide-keyboard and refresh steps as a tap in the history list.
                        edit_search.setText(itemModel.getContentName());
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                        }
                        if (recycler != null) {
                            recycler.setRefreshing();
                        }
                    }
                });
                mHistoryFlow.addView(itemview);
            }
        }
    }

    private void initWidgetView() {

        // Maps the entry label to the server code: the first literal gives "1", the second gives
        // "2", and any other value gives "3".
        if (StringUtils.isEquals(type, "同步课程")) {
            courseType = "1";
        } else if (StringUtils.isEquals(type, "公开课")) {
            courseType = "2";
        } else {
            courseType = "3";

        }
        searchHistoryLists = new ArrayList<SearchHistoryModel.ClassInner>();
        if (LogAssociationUtils.dialogPrompt4Hrb(getApplicationContext()) || LogAssociationUtils.unLogIn(getApplicationContext())) {
            rl_xiaoben.setVisibility(View.GONE);
        } else {
            rl_xiaoben.setVisibility(View.GONE);
        }
        // Must run before any type "3" request, since it sets the student list carried in
        // xiaoBenListReqModel.
        judgetChildren();//免学时小本过滤，过滤条件，传入小孩id

        // The recycler gets its listener, layout manager, divider and adapter here, once, before
        // any refresh can be requested.
        mAdapter = new ListAdapter();
        //RecyclerView
        recycler.setOnRefreshListener(this);
        recycler.setLayoutManager(getLayoutManager());
        recycler.addItemDecoration(getItemDecoration());
        recycler.setAdapter(mAdapter);
        recycler.setPullToRefreshEnable(true);
    }

    //判断如果是家长版，小本免学时传入孩子的学生id
    private void judgetChildren() {
        // Only a parent account collects children, adding their student IDs for the current school
        // to the request. Any other account, no stored children, or a failed query leaves an empty
        // list.
        if (SpfUtils.isParents(this)) {
            ChildrenNewDao childrenDao = new ChildrenNewDao(getApplicationContext());
            try {
                String schoolId = Spf4RefreshUtils.getSchoolId(this);
                // A query exception is printed and leaves childList null, which falls through to
                // the empty-list branch below.
                childList = childrenDao.queryToList(schoolId);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (childList != null && childList.size() > 0) {
                List<String> li = new ArrayList<>();
                for (int i = 0; i < childList.size(); i++) {
                    li.add(childList.get(i).getStudentId());
                }
                xiaoBenListReqModel.setStudentList(li);
            } else {
                xiaoBenListReqModel.setStudentList(new ArrayList<>());
            }
        } else {
            xiaoBenListReqModel.setStudentList(new ArrayList<>());
        }

    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(this, R.drawable.list_divider_transparent);
    }

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragmnet_kecheng_item, parent, false);
        // Every row uses the same item layout and holder; viewType is ignored.
        return new HeaderViewHolder(view);
    }

    private class HeaderViewHolder extends BaseViewHolder {

        private ImageView img_search_kecheng_cover;
        private TextView tv_search_kecheng_type;
        private TextView tv_search_kecheng_title;
        private TextView tv_search_kecheng_catalog;
        private TextView tv_kecheng_time;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            img_search_kecheng_cover = (ImageView) itemView
                    .findViewById(R.id.img_search_kecheng_cover);
            tv_search_kecheng_type = (TextView) itemView
                    .findViewById(R.id.tv_search_kecheng_type);
            tv_search_kecheng_title = (TextView) itemView
                    .findViewById(R.id.tv_search_kecheng_title);
            tv_search_kecheng_catalog = (TextView) itemView
                    .findViewById(R.id.tv_search_kecheng_catalog);
            tv_kecheng_time = (TextView) itemView
                    .findViewById(R.id.tv_kecheng_time);
        }

        @Override
        public void onItemClick(View v, int position) {
            // lessonTime is parsed from a string, and together with the VIP and free flags it
            // decides where the click goes.
            int lessonTime = Integer.valueOf(mDataList.get(position).getLessonTime());
            isUserVip = mDataList.get(position).isUserVip();
            historyStatus = mDataList.get(position).isHistoryStatus();
            historyId = mDataList.get(position).getHistoryId();
            if (NetworkUtils.isNetwork(SearchCourseAct.this)) {
                // When historyStatus is true, the details page opens instead of the player if the
                // course is VIP-only and the user is not a VIP, or if getIsFree() is 0 and
                // lessonTime is 0. Because && binds tighter than ||, either pair alone is enough.
                // Example: vip 1 with a non-VIP user and isFree 1 goes to details, while vip 0
                // with isFree 1 goes straight to the player.
                if (historyStatus) {    //继续学习
                    if (mDataList.get(position).getVip() == 1 && !isUserVip || mDataList.get(position).getIsFree() == 0 && lessonTime == 0) {
                        Intent intent = new Intent(SearchCourseAct.this, CourseDetailsNewAct.class);
                        intent.putExtra("lessonId", mDataList.get(position).getLessonId());
                        intent.putExtra("type", courseType);
                        intent.putExtra("uservip", isUserVip);
                        intent.putExtra("vips", mDataList.get(position).getVip());
                        //判断是否为公开课
                        if (courseType.equals("2")) {
                            if (mDataList.get(position).getIsFree() == 0) {
                                intent.putExtra("isFree", true);
                                intent.putExtra("yunCoin", mDataList.get(position).getPrice());
                            }
                        }
                        // Request code 3000 pairs with onActivityResult, which refreshes the list
                        // on result code 3001.
                        startActivityForResult(intent, 3000);
                    } else {    //直接播放
                        Intent intent = new Intent(SearchCourseAct.this, CourseVideoPlayerNewAct.class);
                        intent.putExtra("lessonId", mDataList.get(position).getLessonId());
                        // The history ID goes to the player as lessonItemId, together with the
                        // name, cover and VIP mark that the details route does not pass.
                        intent.putExtra("lessonItemId", historyId);
                        intent.putExtra("uservip", isUserVip);
                        intent.putExtra("type", courseType);
                        intent.putExtra("comeFromlist", 1);//来源界面标记
                        intent.putExtra("kechengName", mDataList.get(position).getName());//课程名称
                        intent.putExtra("cover", mDataList.get(position).getCover());//课程封面
                        intent.putExtra("vips", mDataList.get(position).getVip());//课程的VIP标记
                        //判断是否为公开课
                        if (courseType.equals("2")) {
                            if (mDataList.get(position).getIsFree() == 0) {
                                intent.putExtra("isFree", true);
                                intent.putExtra("yunCoin", mDataList.get(position).getPrice());
                            }
                        }
                        startActivityForResult(intent, 3000);
                    }

                } else {    //正常进入详情界面
                    Intent intent = new Intent(SearchCourseAct.this, CourseDetailsNewAct.class);
                    intent.putExtra("lessonId", mDataList.get(position).getLessonId());
                    intent.putExtra("type", courseType);
                    intent.putExtra("uservip", isUserVip);
                    intent.putExtra("vips", mDataList.get(position).getVip());
                    //判断是否为公开课
                    if (courseType.equals("2")) {
                        if (mDataList.get(position).getIsFree() == 0) {
                            intent.putExtra("isFree", true);
                            intent.putExtra("yunCoin", mDataList.get(position).getPrice());
                        }
                    }
                    startActivityForResult(intent, 3000);
                }
            } else {
                // Without a network no page is opened, and only a toast is shown.
                ToastUtils.show(SearchCourseAct.this, getString(R.string.network_fail));
            }
        }

        @Override
        public void onBindViewHolder(int position) {
            if (mDataList != null && mDataList.size() > 0) {
                // Label rules: for type "3", the VIP flag picks between two fixed labels. For type
                // "2", a getIsFree() of 0 shows the formatted price plus a fixed suffix, and
                // otherwise the VIP flag picks between two other labels. Type "1" uses only that
                // VIP choice.
                if (courseType.equals("3")) {
                    if (mDataList.get(position).getVip() == 1) {
                        tv_search_kecheng_type.setText("授权");
                    } else {
                        tv_search_kecheng_type.setText("公开");
                    }
                } else {
                    if (courseType.equals("2")) {
                        if (mDataList.get(position).getIsFree() == 0) {
                            // Example: a price of 9.90 is formatted as 9.9 and followed by the
                            // suffix.
                            tv_search_kecheng_type.setText(decimalFormat.format(mDataList.get(position).getPrice())
                                    + "云币");
                        } else {
                            if (mDataList.get(position).getVip() == 1) {
                                tv_search_kecheng_type.setText("会员");
                            } else {
                                tv_search_kecheng_type.setText("免费");
                            }
                        }
                    } else {
                        if (mDataList.get(position).getVip() == 1) {
                            tv_search_kecheng_type.setText("会员");
                        } else {
                            tv_search_kecheng_type.setText("免费");
                        }
                    }

                }

                // A null cover is passed as an empty string so the image loader always gets a
                // string.
                ImageManagerUtils.getInstance().displayImageByTransfrom(
                        SearchCourseAct.this,
                        mDataList.get(position).getCover() == null ? "" : mDataList.get(position).getCover(),
                        img_search_kecheng_cover,
                        new GlideRoundTransformUtil(SearchCourseAct.this, 5));
                tv_search_kecheng_title.setText(mDataList.get(position).getName());
                tv_search_kecheng_catalog.setText(mDataList.get(position).getAssorTment());
                // Joins the lesson count and the total duration into one line.
                tv_kecheng_time.setText("共 " + mDataList.get(position).getCount() + " 课时  总计 " + mDataList.get(position).getDuration());
            }
        }
    }

    @OnClick({R.id.iv_delete_history, R.id.tv_tongbu, R.id.tv_zhuanti, R.id.tv_xiaoben})
    public void onViewClicked(View view) {
        // Resets to the first page on every click, including the delete button, before the switch
        // runs.
        page = 0;
        switch (view.getId()) {
            case R.id.iv_delete_history:    //删除历史记录
                new CustomDialog.Builder(this).setType(1)
                        .setMessage("确认删除全部历史记录?")
                        .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                        .setPositiveButton("确定", (dialog, which) -> {
                            if (searchHistoryLists != null) {
                                searchHistoryLists.clear();
                            }
                            if (searchHistoryModels != null) {
                                searchHistoryModels = null;
                                searchHistoryModels = new SearchHistoryModel();
                            }
                            searchHistoryAdapter.notifyDataSetChanged();
                            searchHistory.setVisibility(View.GONE);
                            SharedPreferenceUtils.save(this, "file_key", "value_key", null);
                            dialog.dismiss();
                        }).show();
                break;
            case R.id.tv_tongbu:
                // Each tab sets courseType, highlights itself and resets the other two, then
                // refreshes so onRefresh sends the request for the new type with the current text.
                courseType = "1";
                tv_tongbu.setTextColor(getResources().getColor(R.color.yellow_ff));
                tv_zhuanti.setTextColor(getResources().getColor(R.color.white));
                tv_xiaoben.setTextColor(getResources().getColor(R.color.white));
                tv_tongbu.setBackgroundResource(R.drawable.bg_tv);
                tv_zhuanti.setBackgroundColor(getResources().getColor(R.color.yellow_ff));
                tv_xiaoben.setBackgroundColor(getResources().getColor(R.color.yellow_ff));
                if (recycler != null) {
                    recycler.setRefreshing();
                }
                break;
            case R.id.tv_zhuanti:
                courseType = "2";
                tv_zhuanti.setBackgroundResource(R.drawable.bg_tv);
                tv_tongbu.setBackgroundColor(getResources().getColor(R.color.yellow_ff));
                tv_xiaoben.setBackgroundColor(getResources().getColor(R.color.yellow_ff));
                tv_tongbu.setTextColor(getResources().getColor(R.color.white));
                tv_zhuanti.setTextColor(getResources().getColor(R.color.yellow_ff));
                tv_xiaoben.setTextColor(getResources().getColor(R.color.white));
                if (recycler != null) {
                    recycler.setRefreshing();
                }
                break;
            case R.id.tv_xiaoben:
                // Type "3" requires a login. A logged-out user is sent to the login screen, and
                // courseType and the tab highlight stay unchanged.
                if (LogAssociationUtils.unLogIn(getApplicationContext())) {
                    //跳转登录注册页面
                    startActivity(new Intent(this, LoginAct2.class));
                } else {
                    courseType = "3";
                    tv_xiaoben.setBackgroundResource(R.drawable.bg_tv);
                    tv_zhuanti.setBackgroundColor(getResources().getColor(R.color.yellow_ff));
                    tv_tongbu.setBackgroundColor(getResources().getColor(R.color.yellow_ff));
                    tv_tongbu.setTextColor(getResources().getColor(R.color.white));
                    tv_zhuanti.setTextColor(getResources().getColor(R.color.white));
                    tv_xiaoben.setTextColor(getResources().getColor(R.color.yellow_ff));
                    if (recycler != null) {
                        recycler.setRefreshing();
                    }
                }
                break;
        }
    }

    // 点击搜索时,重新编辑历记录
    private void dateList(String name) {
        // Each query also records its keyword: the history panel hides, the name moves to the
        // front of the stored history, and both history views are redrawn.
        searchHistory.setVisibility(View.GONE);

        initHistoryList(name);
        setHistory(searchHistoryLists);
        searchHistoryAdapter.notifyDataSetChanged();
        // Fetches ten rows for the current page. The load-more check runs on each response before
        // its results are shown.
        if (NetworkUtils.isNetwork(this)) {
            //列表
            mYxApi.searchKeChengV02(name,
                            courseType, page, 10)
                    .subscribeOn(Schedulers.io())
                    .doOnNext((entity) -> isRecyclerLoadMore(entity))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((model) -> {
                        // The recycler is hidden first and shown again only when the page has
                        // rows; otherwise the empty message appears. Rows are appended, so
                        // clearing the list for page 0 is left to onRefresh.
                        recycler.setVisibility(View.GONE);
                        searchResultList.setVisibility(View.VISIBLE);
                        if (model != null && model.getContent().size() > 0) {
                            recycler.setVisibility(View.VISIBLE);
                            empty_hot_tv.setVisibility(View.GONE);
                            mDataList.addAll(model.getContent());
                        } else {
                            empty_hot_tv.setVisibility(View.VISIBLE);
                        }
                        mAdapter.notifyDataSetChanged();
                        recycler.onRefreshCompleted();
                    }, (throwable) -> {
                        // A failed load undoes the page++ from a load-more, so the next attempt
                        // asks for the same page; page 0 stays at 0.
                        if (page > 0) page--;
                        recycler.onRefreshCompleted();
                        ApiException4Hrb.exceptionHandler(this, throwable);
                    });
        } else {
            // The same rollback applies when offline, so load-more retries the page it could not
            // fetch.
            if (page > 0) page--;
            recycler.onRefreshCompleted();
            ToastUtils.show(this, getString(R.string.network_fail));
        }
    }


    private void XiaoBendateList(String name) {
        searchHistory.setVisibility(View.GONE);

        initHistoryList(name);
        setHistory(searchHistoryLists);
        searchHistoryAdapter.notifyDataSetChanged();
        // The keyword goes into the request body, and the other filters are reset to empty
        // strings, with status set to null, on every call. Only the name and the student list from
        // judgetChildren narrow the results.
        xiaoBenListReqModel.setName(name);
        xiaoBenListReqModel.setEp("");
        xiaoBenListReqModel.setLastModifiedDate("");
        xiaoBenListReqModel.setOneId("");
        xiaoBenListReqModel.setTwoId("");
        xiaoBenListReqModel.setPv("");
        xiaoBenListReqModel.setStatus(null);
        xiaoBenListReqModel.setStatusMe("");
        // Paging, rollback and result display work the same way as in dateList, but the query is
        // posted with the request body.
        if (NetworkUtils.isNetwork(this)) {
            //列表
            mYxApi.postXiaoBenList(page, 10, xiaoBenListReqModel)
                    .subscribeOn(Schedulers.io())
                    .doOnNext((entity) -> isRecyclerLoadMore(entity))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((model) -> {
                        recycler.setVisibility(View.GONE);
                        searchResultList.setVisibility(View.VISIBLE);
                        if (model != null && model.getContent().size() > 0) {
                            recycler.setVisibility(View.VISIBLE);
                            empty_hot_tv.setVisibility(View.GONE);
                            mDataList.addAll(model.getContent());
                        } else {
                            empty_hot_tv.setVisibility(View.VISIBLE);
                        }
                        mAdapter.notifyDataSetChanged();
                        recycler.onRefreshCompleted();
                    }, (throwable) -> {
                        if (page > 0) page--;
                        recycler.onRefreshCompleted();
                        ApiException4Hrb.exceptionHandler(this, throwable);
                    });
        } else {
            if (page > 0) page--;
            recycler.onRefreshCompleted();
            ToastUtils.show(this, getString(R.string.network_fail));
        }
    }

    /**
     * Rebuilds searchHistoryLists from the stored history plus inputData and saves the result. The
     * stored list is newest first: it is reversed, entries whose trimmed name equals inputData are
     * removed, and a non-empty inputData is appended. It is then reversed back so the new keyword
     * leads. Example: stored [b, a] with input a becomes [a, b], then [b], then [b, a], then [a,
     * b].
     */
    private void initHistoryList(String inputData) {
        // 加入历史list
        if (searchHistoryLists != null) {
            searchHistoryLists.clear();
        }
        searchHistoryModels = (SearchHistoryModel) SharedPreferenceUtils.get(this,
                "file_key",
                "value_key");
        List<SearchHistoryModel.ClassInner> hisData = null;
        if (searchHistoryModels != null) {
            hisData = searchHistoryModels.getmList();
            Collections.reverse(hisData);
            if (hisData != null && hisData.size() > 0) {
                for (int i = 0; i < hisData.size(); i++) {
                    if (hisData.get(i).getContentName().trim().equals(inputData)) {
                        hisData.remove(i);// 将旧的那条删除
                    }
                }
            }
        } else {
            searchHistoryModels = new SearchHistoryModel();
            hisData = new ArrayList<SearchHistoryModel.ClassInner>();
        }
        // 输入不能为空
        if (inputData.length() != 0) {
            SearchHistoryModel.ClassInner module = new SearchHistoryModel.ClassInner();
            module.setContentName(inputData);
            hisData.add(module);// 然后添加最新搜索的那条
        }
        Collections.reverse(hisData);
        // Keeps at most the ten newest entries; older ones are dropped when the list is saved.
        for (int i = 0; i < (hisData.size() > 10 ? 10 : hisData.size()); i++) {
            searchHistoryLists.add(hisData.get(i));
        }
        searchHistoryModels.setmList(searchHistoryLists);
        // Saved on every call, under the same keys that the delete dialog overwrites with null.
        SharedPreferenceUtils.save(
                this,
                "file_key",
                "value_key",
                searchHistoryModels);
    }

    @Override
    public void onRefresh(int status) {
        // mDataList may not exist yet on the first refresh.
        if (mDataList == null) {
            mDataList = new ArrayList<XiaoBenListModel>();
        }

        // Status 1 restarts from page 0 with an empty list. Status 2 moves to the next page and
        // keeps the existing rows, which the request appends to. Any other status reloads the
        // current page without clearing.
        if (status == 1) {
            page = 0;
            mDataList.clear();
        }

        if (status == 2) {
            page++;
        }
        // The keyword is always read from the box and trimmed, which is why every caller sets the
        // text before refreshing.
        if (courseType.equals("3")) {
            XiaoBendateList(edit_search.getText().toString().trim());
        } else {
            dateList(edit_search.getText().toString().trim());
        }
    }

    /**
     * Load-more stays enabled while pages remain. With 3 total pages, page 1 enables it and page 2
     * disables it, since 2 >= 3 - 1. Zero total pages also disables it, since 0 >= -1.
     */
    private void isRecyclerLoadMore(ResultPageEntity<List<XiaoBenListModel>> listEntity) {
        if (recycler != null) {
            if (page >= (listEntity.getTotalPages() - 1)) {
                recycler.setLoadMoreRefreshEnable(false);
            } else {
                recycler.setLoadMoreRefreshEnable(true);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 3001 from the screens opened with request code 3000 triggers a new search;
        // other results are ignored.
        if (requestCode == 3000 && resultCode == 3001) {
            if (recycler != null) {
                recycler.setRefreshing();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (edit_search != null) {
            if (searchResultList != null) {
                //搜索结果可见性
                if (searchResultList.getVisibility() == View.VISIBLE) {
                    edit_search.setFocusable(false);
                    edit_search.setFocusableInTouchMode(true);
                }
            }
        }
    }
}
