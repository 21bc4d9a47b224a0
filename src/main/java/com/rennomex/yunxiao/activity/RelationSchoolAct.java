/*
 * Shows a pull-to-refresh list of schools the user can choose to link to, loaded from the
 * YxApi4Hrb service in pages of 20. On start it shows a loading dialog and runs the AMap location
 * client. The first fix with a district name stops locating and starts a refresh, which with
 * dataType 0 loads schools for that district. Typing or searching a keyword sets dataType to 1, so
 * later refreshes search by school name instead. onRefresh resets or advances the page counters
 * and picks the loader. Each loader appends to mDataList, sets load-more from the total page count
 * and ends the refresh, and tapping a row opens a screen chosen by the school's status and
 * userType.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.rennomex.yunxiao.Api.net.apiv3.ResultPageEntity;
import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.MyApplication;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.Base2ListActivity;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.model.SearchSchoolInfoModel;
import com.rennomex.yunxiao.utils.CustomDialog;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.PhoneInformationUtils;
import com.rennomex.yunxiao.utils.SpfUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 文件描述：关联学校
 */
public class RelationSchoolAct extends Base2ListActivity<SearchSchoolInfoModel> implements View.OnClickListener {
    /**
     * Zero-based page for the district query; page1 is the matching counter for the name search.
     * onRefresh moves both together, but each loader reads and rolls back only its own.
     */
    private int page = 0;
    private int page1 = 0;
    private YxApi4Hrb yxApi4Hrb;
    private String areaName;
    /**
     * Created in initLocation and released in destroyLocation, which nulls this field and the
     * option so the release runs only once.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    private String userid;
    /*区分父母，教师，0代表教师，1代表家长*/
    private String userType = "0";
    private LoadingDialog dialog;
    /*0表示定位，1表示输入关键字搜索*/
    private int dataType = 0;
    /**
     * Never null after setUpData: it becomes "" when the intent has no keyWords extra. It is
     * passed on to the next screen when a row is clicked.
     */
    private String keyWords = "";
    /*是否来自我的*/
    private boolean isFromMy = false;
    @Bind(R.id.recycler)
    PullRecyclerView recycler;
    @Bind(R.id.remind_relation_school)
    TextView remindSearchSchool;
    @Bind(R.id.search_content)
    EditText searchContent;
    @Bind(R.id.search_img)
    ImageView searchImg;
    @Bind(R.id.search_cancle)
    TextView searchCancle;
    @Bind(R.id.header_root_view)
    LinearLayout headerRootView;
    /**
     * Adapter over mDataList, created in setUpData and notified after each page of results
     * arrives.
     */
    private Base2ListActivity<SearchSchoolInfoModel>.ListAdapter mAdapter;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_relation_school);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        mAdapter = new ListAdapter();
        // This activity is the list's refresh listener, so pull-to-refresh and load-more both
        // arrive in onRefresh.
        recycler.setOnRefreshListener(this);
        recycler.setLayoutManager(getLayoutManager());
        recycler.addItemDecoration(getItemDecoration());
        recycler.setAdapter(mAdapter);
        recycler.setPullToRefreshEnable(true);
        yxApi4Hrb = YxService4Hrb.createYxService4Yx();
        userid = SpfUtils.getUserID(this);
        // keyWords prefills the search box, and user_type is the role sent with each query and
        // checked on row clicks. isFromMy picks the title and the right-button text below.
        if (getIntent() != null) {
            keyWords = getIntent().getStringExtra("keyWords");
            if (keyWords == null) {
                keyWords = "";
            }
            searchContent.setText(keyWords);
            userType = getIntent().getStringExtra("user_type");
            isFromMy = getIntent().getBooleanExtra("isFromMy", false);
        }
        if (isFromMy) {
            setTitle("申请学校");
            setbtn_rightTxtRes(R.string.quxiaoguanlian);
        } else {
            setTitle(R.string.my_wsxx);
            setbtn_rightTxtRes(R.string.my_tgws);
        }
    }

    /**
     * Starts the location client with default options. Results arrive in locationListener, which
     * stops the client once a district name is known.
     */
    private void initLocation() {
        //初始化client
        locationOption = new AMapLocationClientOption();
        locationClient = new AMapLocationClient(this.getApplicationContext());
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(locationListener);
        locationClient.startLocation();
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        // This dialog stays up until the first location callback dismisses it; Net4SearchSchool
        // reuses it for name searches.
        dialog = new LoadingDialog(this, getResources().getString(R.string.loading));
        dialog.setCancelable(true);
        dialog.show();
        initLocation();
        searchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // For the keyboard search key, a non-blank query switches to name search, hides
                // the keyboard and starts a refresh when the network is up. A blank query does
                // nothing, but the key is still consumed by returning true.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (searchContent.getText().toString().trim().length() != 0) {
                        keyWords = searchContent.getText().toString().trim();
                        dataType = 1;
                        InputMethodManager manager = (InputMethodManager) getSystemService((Context.INPUT_METHOD_SERVICE));
                        manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        if (Network.isNetwork(RelationSchoolAct.this)) {
                            recycler.setRefreshing();
                        } else {
                            ToastUtils.show(RelationSchoolAct.this, getString(R.string.network_fail));
                        }
                    }
                    return true;
                }
                return false;
            }
        });
        searchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-blank edit switches to name search even without pressing search, so the
                // next pull-to-refresh queries by name. Blanking the box changes neither dataType
                // nor keyWords.
                if (s.toString().trim().length() > 0) {
                    dataType = 1;
                    keyWords = searchContent.getText().toString().trim();
                }
            }
        });
        searchImg.setOnClickListener(this);
        searchCancle.setOnClickListener(this);
        // Focus goes to the search icon, so the text box does not hold focus when the screen
        // opens.
        searchImg.setFocusable(true);
        searchImg.setFocusableInTouchMode(true);
        searchImg.requestFocus();
        searchImg.requestFocusFromTouch();
    }

    @Override
    protected void backOnClick() {
        // When opened with isFromMy, it returns to PerfectInformation with isFromMy set before
        // closing; otherwise it just closes.
        if (isFromMy) {
            Intent intent = new Intent(this, PerfectInformation.class);
            intent.putExtra("isFromMy", true);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key gets the same handling as backOnClick and is consumed by returning true.
        // Every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            /*如果来自我的，这里就跳转到完善信息界面*/
            if (isFromMy) {
                Intent intent = new Intent(this, PerfectInformation.class);
                intent.putExtra("isFromMy", true);
                startActivity(intent);
            }
            finish();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    protected void rightOnClick() {
        super.rightOnClick();
        // With isFromMy, the right button asks whether to cancel the application and closes this
        // screen on confirm. Otherwise it confirms skipping: it logs the jumpComplete event,
        // closes the other activities through exitExceptCurrent, and opens MainActivity on tab
        // index 3 with signJunp set.
        if (isFromMy) {
            new CustomDialog.Builder(this).setMessage("是否取消申请").setType(3).setNegativeButton("取消", (dialogInterface, i) -> dialogInterface.dismiss()).setPositiveButton("确定", (dialogInterface, i) -> {
                finish();
                dialogInterface.dismiss();
            }).show();
        } else {
            new CustomDialog.Builder(this)
                    .setMessage("您是否跳过完善，以后您可以通过 “我的” - “关联管理” 来完善信息")
                    .setNegativeButton("取消", (dialogInterface, i) -> dialogInterface.dismiss())
                    .setPositiveButton("确定", (dialogInterface, i) -> {
                        MobclickAgent.onEvent(RelationSchoolAct.this, "jumpComplete");
                        MyApplication.getInstance().exitExceptCurrent();
                        Intent intentNoAdduser = new Intent(RelationSchoolAct.this,
                                MainActivity.class);
                        intentNoAdduser.putExtra("currentTabIndex", 3);
                        intentNoAdduser.putExtra("signJunp", true);
                        startActivity(intentNoAdduser);
                        dialogInterface.dismiss();
                    }).show();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location is released after the base teardown, and a dialog still showing is dismissed so
        // it does not outlive the activity's window.
        destroyLocation();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Loads page page1 of the name search for keyWords, 20 rows per page. The load-more check runs
     * in doOnNext on the io thread before results reach the main thread, where rows are appended.
     * On failure page1 is stepped back so the next load-more asks for the same page: a failed page
     * 1 leaves page1 at 0, and the next onRefresh(2) requests 1 again.
     */
    private void Net4SearchSchool() {
        // Once a name search runs, the header is hidden.
        if (headerRootView != null) {
            headerRootView.setVisibility(View.GONE);
        }
        dialog.show();
        yxApi4Hrb.searchAppNewSchoolName(keyWords, userType, userid, page1, 20)
                .subscribeOn(Schedulers.io())
                .doOnNext(this::isRecyclerLoadMores)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(relationSchool -> {
                    dialog.dismiss();
                    if (relationSchool != null && relationSchool.getContent().size() != 0) {
                        mDataList.addAll(relationSchool.getContent());
                    }
                    // The empty hint appears only when the first page leaves the list empty; an
                    // empty later page keeps the rows already shown.
                    if (page1 == 0 && mDataList.size() == 0) {
                        remindSearchSchool.setVisibility(View.VISIBLE);
                        recycler.setEmptyView(remindSearchSchool);
                    }
                    mAdapter.notifyDataSetChanged();
                    recycler.onRefreshCompleted();
                }, throwable -> {
                    if (page1 > 0) page1--;
                    dialog.dismiss();
                    recycler.onRefreshCompleted();
                    // How the error is reported is left to ApiException4Hrb.
                    ApiException4Hrb.exceptionHandler(this,throwable);
                });
    }

    /**
     * Follows the same paging flow as Net4SearchSchool but queries by areaName and page. It shows
     * no dialog and no error; a failure only rolls back page and ends the refresh.
     */
    private void Net4LocalSearchSchool() {
        yxApi4Hrb.searchAppNewSchoolInfo(areaName, userType, page, 20)
                .subscribeOn(Schedulers.io())
                .doOnNext(this::isRecyclerLoadMore)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(relationSchool -> {
                    if (relationSchool != null && relationSchool.getContent().size() != 0) {
                        mDataList.addAll(relationSchool.getContent());
                    }
                    if (page == 0 && mDataList.size() == 0) {
                        remindSearchSchool.setVisibility(View.VISIBLE);
                        recycler.setEmptyView(remindSearchSchool);
                    }
                    mAdapter.notifyDataSetChanged();
                    recycler.onRefreshCompleted();
                }, throwable -> {
                    if (page > 0) page--;
                    recycler.onRefreshCompleted();
                });
    }

    //退出时销毁定位
    private void destroyLocation() {
        // The null check here, together with the nulling below, makes a repeated call harmless.
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * Runs before every district query. If GPS is off, it ends the refresh spinner and offers the
     * location settings screen, started with request code 1111 so that onActivityResult runs this
     * check again on return. If the check throws, the district query runs anyway.
     */
    private void initGPS() {
        try {
            if (!PhoneInformationUtils.isGpsEnable(this)) {
                recycler.onRefreshCompleted();
                new CustomDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("请开启GPS")
                        .setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                            Intent intent1 = new Intent(
                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent1, 1111);
                        })
                        .show();
            } else {
                //跳到搜索定位,进行定位和数据加载
                Net4LocalSearchSchool();
            }
        } catch (Exception e) {
            Net4LocalSearchSchool();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1111, from the GPS prompt, is handled, and coming back from settings
        // re-runs the GPS check whatever the result code.
        switch (requestCode) {
            case 1111:
                initGPS();
                break;
        }
    }

    /*停止定位*/
    private void stopLocation() {
        // Called from the location listener once a district name is known.
        locationClient.stopLocation();// 停止定位
    }

    @Override
    public void onClick(View v) {
        // The search icon behaves like the keyboard search key. The cancel text clears the box and
        // keyWords but leaves dataType unchanged, so a later refresh stays on the name search.
        switch (v.getId()) {
            case R.id.search_img:
                if (searchContent.getText().toString().trim().length() != 0) {
                    keyWords = searchContent.getText().toString().trim();
                    dataType = 1;
                    if (Network.isNetwork(this)) {
                        recycler.setRefreshing();
                    } else {
                        ToastUtils.show(this, getString(R.string.network_fail));
                    }
                }
                break;
            case R.id.search_cancle:
                searchContent.setText("");
                keyWords = "";
                break;
        }
    }

    /**
     * A null location only shows a failure toast. A fix with an empty district dismisses the
     * dialog but leaves the client running, so a later fix can still start the load. The first
     * non-empty district stops the client and starts a refresh on the list, or shows the network
     * failure toast when offline.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            if (null != loc) {
                areaName = loc.getDistrict();
                dialog.dismiss();
                if (!StringUtils.isEmpty(areaName)) {
                    //定位成功就马上停止定位
                    stopLocation();
                    if (Network.isNetwork(RelationSchoolAct.this)) {
                        //动态显示刷新
                        recycler.setRefreshing();
                    } else {
                        ToastUtils.show(RelationSchoolAct.this, getString(R.string.network_fail));
                    }
                }
            } else {
                ToastUtils.show(RelationSchoolAct.this, "定位失败");
            }
        }

    };

    /**
     * Turns load-more on only while pages remain after page. With 3 total pages, page 1 gives 1 >=
     * 2, which is false, so load-more stays on; page 2 gives 2 >= 2 and it turns off. With 0 total
     * pages the limit is -1, so it is off.
     */
    private void isRecyclerLoadMore(ResultPageEntity<List<SearchSchoolInfoModel>> listResult) {
        if (recycler != null) {
            if (page >= listResult.getTotalPages() - 1) {
                recycler.setLoadMoreRefreshEnable(false);
            } else {
                recycler.setLoadMoreRefreshEnable(true);
            }
        }
    }

    /**
     * Applies the rule of isRecyclerLoadMore to page1 for the name search.
     */
    private void isRecyclerLoadMores(ResultPageEntity<List<SearchSchoolInfoModel>> listResult) {
        if (recycler != null) {
            if (page1 >= listResult.getTotalPages() - 1) {
                recycler.setLoadMoreRefreshEnable(false);
            } else {
                recycler.setLoadMoreRefreshEnable(true);
            }
        }
    }

    @Override
    public void onRefresh(int action) {
        // mDataList belongs to the base class and is created here if it is still null.
        if (mDataList == null) {
            mDataList = new ArrayList<SearchSchoolInfoModel>();
        }
        // 1：下拉刷新，2：加载更多
        if (action == 1) {
            mDataList.clear();
            page = 0;
            page1 = 0;
        }
        if (action == 2) {
            page++;
            page1++;
        }
        if (dataType == 0) {
            initGPS();
        } else {
            Net4SearchSchool();
        }
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_relation_school, parent, false);
        return new RelationSchoolViewHolder(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Row holder that shows the school's nick name; both binding and click handling read the row's
     * model from mDataList by position.
     */
    private class RelationSchoolViewHolder extends BaseViewHolder  {
        private TextView schoolName;

        public RelationSchoolViewHolder(View v) {
            super(v);
            schoolName = (TextView) v
                    .findViewById(R.id.schoolName_relation_school_item);
        }

        @Override
        public void onItemClick(View v, int position) {
            Intent intent;
            if (mDataList.get(position).getStatus() == 1) {
                if (userType.equals("1")) {
                    intent = new Intent(RelationSchoolAct.this, ParentGuanlianAct.class);
                } else {
                    intent = new Intent(RelationSchoolAct.this, TeacherGuanLianAct.class);
                }
            } else {
                intent = new Intent(RelationSchoolAct.this, NoGuanLian.class);
            }
            intent.putExtra("schoolId", mDataList.get(position).getSchoolId());
            intent.putExtra("isFromMy", isFromMy);
            intent.putExtra("user_type", userType);
            intent.putExtra("keyWords", keyWords);
            startActivity(intent);
            if (isFromMy) {
                finish();
            }
        }

        @Override
        public void onBindViewHolder(int position) {
            schoolName.setText(mDataList.get(position).getSchoolNick());
        }
    }
}
