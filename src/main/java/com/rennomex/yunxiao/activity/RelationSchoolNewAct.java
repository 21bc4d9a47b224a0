/*
 * Lets a user search schools by keyword in a pull-to-refresh list and pick one. setUpData reads
 * user_type and isFromMy from the intent to choose the title and the right button. A search action
 * or a pull reaches onRefresh, which sets page and calls Net4SearchSchool; its result fills
 * mDataList, which the adapter and view holder read. Tapping a row opens a follow-on screen chosen
 * by the school's status, using request code 1002. A 1004 result marked ToLoginPage is passed back
 * up and closes this screen too.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.apiv3.ResultPageEntity;
import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.MyApplication;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.Base2ListActivity;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.model.SearchSchoolInfoModel;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.CustomBottomDialog;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RelationSchoolNewAct extends Base2ListActivity<SearchSchoolInfoModel> {

    /**
     * Zero-based page index sent to the API. onRefresh sets it to 0 on a pull or adds 1 on
     * load-more, and the error handler takes it back after a failed next page.
     */
    private int page = 0;
    /**
     * setUpData overwrites this with String.valueOf of the intent extra, so a missing extra
     * becomes the text "null", which matches neither "1" nor "2".
     */
    private String userType = "0"; // 1是家长 2是老师
    /**
     * Set by the search key and by the text watcher only for non-blank text, so clearing the box
     * keeps the previous keyword for the next refresh.
     */
    private String keyWords = "";
    /**
     * Read from preferences in initView and sent with every search request.
     */
    private String userId;

    @Bind(R.id.recycler)
    PullRecyclerView recycler;

    @Bind(R.id.remind_relation_school)
    TextView remindSearchSchool;
    @Bind(R.id.tv_search_school_num)
    TextView tvSearchSchoolNum; //学校的数量
    @Bind(R.id.search_content)
    EditText searchContent;

    @Bind(R.id.header_root_view)
    LinearLayout headerRootView;  //总显示头


    /**
     * Chooses the title, the right button's action and the extra passed to the next screen; it is
     * false when the intent has no such extra.
     */
    private boolean isFromMy;

    /**
     * Shares mDataList with the view holder, so each change to the list must be followed by
     * notifyDataSetChanged.
     */
    private Base2ListActivity<SearchSchoolInfoModel>.ListAdapter mAdapter;

    private YxApi4Hrb yxApi4Hrb;


    //在主线程显示搜索结果总数
    final android.os.Handler handler = new android.os.Handler() {
        // msg.obj holds whatever getTotalElements returned for the first page, posted from
        // isRecyclerLoadMores on the IO thread and turned into text here.
        public void handleMessage(Message msg) {
            tvSearchSchoolNum.setText(String.valueOf(msg.obj));
        }
    };

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_relation_school_new);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        //数据载入
        mAdapter = new ListAdapter();
        // Registering this activity means pulls and load-more calls arrive in onRefresh with their
        // action code.
        recycler.setOnRefreshListener(this);
        recycler.setLayoutManager(getLayoutManager());
        recycler.addItemDecoration(getItemDecoration());
        recycler.setAdapter(mAdapter);
        recycler.setPullToRefreshEnable(true);

        yxApi4Hrb = YxService4Hrb.createYxService4Yx();

        if (getIntent() != null) {
            // String.valueOf keeps userType non-null, so the equals calls below and in the view
            // holder cannot fail on a missing extra.
            userType = String.valueOf(getIntent().getStringExtra("user_type"));

            isFromMy = getIntent().getBooleanExtra("isFromMy", false);
        }

        // From the user's own section a parent ("1") gets a cancel button and anyone else gets an
        // apply-cancel button; otherwise the button skips this step.
        if (isFromMy) {
            if (userType.equals("1")) {
                setTitle("添加孩子");
                setbtn_rightTxtRes("    取消");
            } else {
                setTitle("申请学校");
                setbtn_rightTxtRes("取消申请");
            }
        } else {
            setTitle("完善信息");
            setbtn_rightTxtRes("    跳过");
        }
    }

    @Override
    protected void rightOnClick() {
        super.rightOnClick();
        // When not opened from the user's own section, this asks MyApplication to close other
        // screens and then opens MainActivity; finish is not called on that path.
        if (isFromMy) {
            finish();
        } else {
            MyApplication.getInstance().exitExceptCurrent();
            Intent intent = new Intent(RelationSchoolNewAct.this, MainActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        // Read once here, so every search in this screen uses the id that was stored when the view
        // was set up.
        userId = Spf4RefreshUtils.getUserId(RelationSchoolNewAct.this);

        //软键盘搜索
        searchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other editor actions return false and keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    // A blank query is ignored but still consumed; for example "  abc " becomes
                    // keyWords "abc".
                    if (searchContent.getText().toString().trim().length() != 0) {
                        keyWords = searchContent.getText().toString().trim();

                        //关闭软键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);

                        // This path never calls Net4SearchSchool itself: online it only puts the
                        // list into its refreshing state, and offline it shows a toast.
                        if (Network.isNetwork(RelationSchoolNewAct.this)) {
                            if (recycler != null) {
                                recycler.setRefreshing();
                            }
                        } else {
                            ToastUtils.show(RelationSchoolNewAct.this, getString(R.string.network_fail));
                        }
                    }
                    return true;
                }
                return false;
            }
        });

        //监控edittext
        searchContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps keyWords in step with typing, so a pull after typing searches the new text
                // even without pressing search.
                if (s.toString().trim().length() > 0) {
                    keyWords = searchContent.getText().toString().trim();
                }
            }
        });
    }

    /**
     * Requests page `page` (size 20) for the current keywords, user type and user id. Page 0
     * replaces the list, and an empty first page shows the remind view as the empty view. On error
     * the refresh indicator is stopped and a failed next page is counted back.
     */
    private void Net4SearchSchool() {
        // Page size is fixed at 20. doOnNext runs isRecyclerLoadMores on the IO thread before the
        // switch to the main thread, which is why the total goes through the handler.
        yxApi4Hrb.searchAppNewSchoolName(keyWords, userType, userId, page, 20)
                .subscribeOn(Schedulers.io())
                .doOnNext(this::isRecyclerLoadMores)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(relationSchool -> {
                            // A page-0 reply replaces the list even when onRefresh did not clear
                            // it, for example for an action other than 1.
                            if (page == 0) {
                                mDataList.clear();
                            }
                            if (relationSchool != null) {
                                //结果为0  那就不显示  那个最上边
                                if (relationSchool.getContent().size() != 0) {
                                    headerRootView.setVisibility(android.view.View.VISIBLE);
                                    mDataList.addAll(relationSchool.getContent());
                                }
                            }
                            //第一页并且没有数据 显示空布局
                            if (page == 0) {
                                if (mDataList.size() == 0) {
                                    headerRootView.setVisibility(View.GONE);
                                    remindSearchSchool.setVisibility(View.VISIBLE);
                                    recycler.setEmptyView(remindSearchSchool);
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                            // Called on both success and error, so the refresh indicator stops
                            // whatever the outcome.
                            recycler.onRefreshCompleted();
                        },
                        throwable -> {
                            // A failed load-more is undone: if page 3 fails, page goes back to 2,
                            // so the next load-more asks for 3 again; a failed page 0 stays 0.
                            if (page > 0) {
                                page--;
                            }
                            recycler.onRefreshCompleted();
                            ApiException4Hrb.exceptionHandler(this, throwable);
                        }
                );
    }

    /**
     * Posts the total only for the first page. Load-more stays on while page < totalPages - 1:
     * with 3 pages, pages 0 and 1 enable it and page 2 disables it; with 0 pages, page 0 >= -1
     * disables it at once.
     */
    private void isRecyclerLoadMores(ResultPageEntity<List<SearchSchoolInfoModel>> listResult) {
        //接受总数
        if (page == 0) {
            Message message = handler.obtainMessage();
            message.obj = listResult.getTotalElements();
            handler.sendMessage(message);
        }
        if (recycler != null) {
            if (page >= (listResult.getTotalPages() - 1)) {
                recycler.setLoadMoreRefreshEnable(false);
            } else {
                recycler.setLoadMoreRefreshEnable(true);
            }
        }
    }

    @Override
    public void onRefresh(int action) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        // 1: 下拉刷新
        if (action == 1) {
            mDataList.clear();
            page = 0;
        }

        // 2: 加载更多
        if (action == 2) {
            page++;
        }
        Net4SearchSchool();
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_relation_school, parent, false);
        return new RelationSchoolViewHolder(view);
    }

    /**
     * Holds the school name view of one row; the click and bind callbacks read row data from
     * mDataList by position.
     */
    private class RelationSchoolViewHolder extends BaseViewHolder {
        private TextView schoolName;

        public RelationSchoolViewHolder(View v) {
            super(v);

            schoolName = (TextView) v.findViewById(R.id.schoolName_relation_school_item);

        }

        @Override
        public void onItemClick(View v, int position) {

            // Only teachers ("2") are blocked, when the school's schoolstatus or colour is 1, and
            // they get a dialog instead of a new screen. The slide transition at the end still
            // runs on this branch.
            if (userType.equals("2") && (mDataList.get(position).getSchoolstatus() == 1 || mDataList.get(position).getColour() == 1)) {
                new CustomBottomDialog.Builder(RelationSchoolNewAct.this)
                        .setType(1)
                        .setMind2Click("不可重复申请进入学校。", R.color.gray_black, null)
                        .setBottomClick("关闭", R.color.black, (dialog, which) -> dialog.dismiss()).show();
            } else {
                Intent intent;
                // Status 1 leads to the parent info screen when userType is "1" and to the teacher
                // screen for any other value; other statuses open NoGuanLian.
                if (mDataList.get(position).getStatus() == 1) {
                    //验证过的学校  然后跳往完善信息
                    if (userType.equals("1")) {
                        //家长
                        intent = new Intent(RelationSchoolNewAct.this, ParPerfectInfoNewAct.class);
                    } else {
                        //老师
                        intent = new Intent(RelationSchoolNewAct.this, TeaPerfectInfoNewAct.class);
                    }
                } else {
                    intent = new Intent(RelationSchoolNewAct.this, NoGuanLian.class);
                }
                intent.putExtra("isFromMy", isFromMy);
                intent.putExtra("schoolId", mDataList.get(position).getSchoolId());
                intent.putExtra("schoolName", mDataList.get(position).getSchoolNick());
                // Request code 1002 is what onActivityResult checks, so the follow-on screen's
                // 1004 reply can close this one.
                startActivityForResult(intent, 1002);
            }
            overridePendingTransition(R.anim.into_left, R.anim.out_left);
        }

        @Override
        public void onBindViewHolder(int position) {
            schoolName.setText(mDataList.get(position).getSchoolNick());

            // The same colour flag that blocks teachers at tap time greys the name here; any other
            // value shows the darker colour.
            if (mDataList.get(position).getColour() == 1) {
                schoolName.setTextColor(getResources().getColor(R.color.gray));
            } else {
                schoolName.setTextColor(getResources().getColor(R.color.gray_black));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the view fields here as well as in initView.
        ButterKnife.bind(this);
    }

    // 下个界面返回1004的话证明两个页面都要关闭，然后再回上一个界面
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002 && resultCode == 1004) {
            // A missing marks extra becomes the text "null" and does not match, so only
            // ToLoginPage passes the 1004 result and the marker on up, and that chain closes each
            // screen in turn.
            if (String.valueOf(data.getStringExtra("marks")).equals("ToLoginPage")) {
                Intent intent = new Intent();
                intent.putExtra("marks", "ToLoginPage");
                setResult(1004, intent);
                finish();
            }
        }
    }
}
