/*
 * Shows a paged feed of class posts for one class or for every class, with praise, comments, image
 * viewing and links to shared notices, homework and lessons. Setup reads whether the user is a
 * parent and builds a picker. Teachers first ask the server for their permitted classes and fall
 * back to local class rows, while parents pick from local child rows. A pick sets classId, resets
 * page and reloads through Net4ClassMomentsList, which always sends allClassIdList and appends
 * into the base class's mDataList. Comment input is shared by the row holder, the keyboard layout
 * listener and Net4SendComment through commentConfig, classMomentsPosition and the measured
 * heights that place the post above the input bar.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.PageModel;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseListNoLineActivity;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.db.beannew.ActionItem;
import com.rennomex.yunxiao.db.beannew.AddCommentReqModel;
import com.rennomex.yunxiao.db.beannew.AddPraiseReqModel;
import com.rennomex.yunxiao.db.beannew.BanJiQuan;
import com.rennomex.yunxiao.db.beannew.ChildrenNewRespModel;
import com.rennomex.yunxiao.db.beannew.ClassMomentReqModel;
import com.rennomex.yunxiao.db.beannew.ClassMomentRespV02Model;
import com.rennomex.yunxiao.db.beannew.ClassNewRespModel;
import com.rennomex.yunxiao.db.beannew.CommentConfig;
import com.rennomex.yunxiao.db.beannew.SaveImage4ClassMomentsReqModel;
import com.rennomex.yunxiao.db.daonew.ChildrenNewDao;
import com.rennomex.yunxiao.db.daonew.ClassNewDao;
import com.rennomex.yunxiao.utils.CommonUtils;
import com.rennomex.yunxiao.utils.FragmentInputDetector;
import com.rennomex.yunxiao.utils.GlideUtils;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.NetworkUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.SpfUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.utils.UrlUtils;
import com.rennomex.yunxiao.view.ConstraintHeightListView;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.rennomex.yunxiao.view.RoundImageView;
import com.rennomex.yunxiao.view.classmoments.CommentDialog;
import com.rennomex.yunxiao.view.classmoments.CommentListView;
import com.rennomex.yunxiao.view.classmoments.MultiImageView;
import com.rennomex.yunxiao.view.classmoments.PraiseListView;
import com.rennomex.yunxiao.view.classmoments.SnsPopupWindow;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;
import com.rennomex.yunxiao.widget.pull.layoutmanager.MyLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 班级圈
 *
 */
public class ClassMomentsAct extends BaseListNoLineActivity<ClassMomentRespV02Model> implements View.OnClickListener,
        TextView.OnEditorActionListener {
    @Bind(R.id.classNick_class_moments)
    TextView classNickClassMoments;
    @Bind(R.id.draw_down_class_moments)
    RelativeLayout drawDownClassMoments;
    @Bind(R.id.recycler)
    PullRecyclerView recycler;
    @Bind(R.id.drop_list_class_moments)
    ConstraintHeightListView dropListClassMoments;
    @Bind(R.id.drop_list_frame_class_moments)
    FrameLayout dropListFrameClassMoments;
    @Bind(R.id.children_class_moments)
    ImageView childrenClassMoments;

    /**
     * yxApi4Hrb carries the feed, comment, praise and delete calls, while yxServiceYx is used only
     * in initSpinner to fetch the teacher's permitted classes.
     */
    private YxApi4Hrb yxApi4Hrb;
    private YxApi4Hrb yxServiceYx;

    /**
     * "all" is the picker's sentinel for every class. Net4ClassMomentsList turns it into an empty
     * current class id, and because it is the starting value the first load covers all classes.
     */
    private String classId = "all";
    private String studentId;
    /**
     * Class ids sent with every feed request, filled by whichever source builds the picker. The
     * "all" row is inserted into the picker list only after these ids are collected, so it is not
     * among them.
     */
    private List<String> allClassIdList = new ArrayList<>();

    /**
     * Zero-based page index for getClassMomentsV02. It is reset to 0 by a refresh or a picker
     * change, incremented by load-more, and stepped back when a load-more fails.
     */
    private int page = 0;
    /**
     * True only while the pending request was started by onRefresh(2). The error handler reads it
     * to decide whether to undo the page increment.
     */
    private boolean isLoadMore;
    /**
     * Request code for SendClassMomentsAct, matched in onActivityResult.
     */
    private static final int SEND_REFRESH = 111;
    /**
     * Classes returned by getBanJiQuanSpecial for teachers, with the "all" row prepended once the
     * list is non-empty.
     */
    private List<BanJiQuan> quanxianList = new ArrayList<>();

    private String userId;
    private EditText editText;
    private Button sendIv;
    private LinearLayout edittextbody;
    private RelativeLayout bodyLayout;
    /**
     * Heights captured by the keyboard layout listener and by
     * measureCircleItemHighAndCommentItemOffset. getListviewOffset combines them, so they must be
     * measured before the keyboard-open scroll runs.
     */
    private int editTextBodyHeight;
    private int currentKeyboardH;
    private int screenHeight;
    private int selectCircleItemH;
    private int selectCommentItemOffset;
    private LoadingDialog loadingDialog;
    /**
     * Index in mDataList of the post targeted by the last comment, reply or praise action, or -1
     * until one is chosen. Success handlers index mDataList with it when the response arrives.
     */
    private int classMomentsPosition = -1;
    private String hintStr;
    /**
     * Cleared once a loaded post matches it, so later page-0 loads do not jump again.
     */
    private String messageId;//消息ID，用于列表定位

    private boolean isParents;
    private ChildrenNewDao childrenDao;
    private List<ChildrenNewRespModel> childList;
    private String schoolId;

    private List<ClassNewRespModel> classList;
    private MyLinearLayoutManager layoutManager;
    /**
     * Set only through updateEditTextBodyVisible. It is non-null while the input bar is open for a
     * post or a reply, and hiding the bar nulls it.
     */
    private CommentConfig commentConfig;

    @Override
    protected void setUpContentView() {
        // The layout must be inflated before ButterKnife.bind, because the binder looks every id
        // up in it.
        setContentView(R.layout.activity_classmoments);

        ButterKnife.bind(this);
        setTitle(getResources().getString(R.string.classmoments));

        // Parents cannot post, so the right-hand button that opens the posting screen exists only
        // for teachers.
        isParents = SpfUtils.isParents(this);
        if (isParents) {
            hidebtn_right();
        } else {
            showbtn_right();
            setbtn_rightTxtRes(getResources().getString(R.string.send));
        }

        // Optional post id from the launching intent. The first page-0 load scrolls to the
        // matching post.
        messageId = getIntent().getStringExtra("messageId");

        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.deleting));
        // Created here so feed results can be appended. onRefresh recreates it if it is ever null.
        mDataList = new ArrayList<>();
        yxApi4Hrb = YxService4Hrb.createYxService4Yw();
        yxServiceYx = YxService4Hrb.createYxService4Yx();

        // Must run after isParents is known and the views are bound, since it chooses the picker
        // source by role and changes childrenClassMoments.
        initSpinner();

        edittextbody = (LinearLayout) findViewById(R.id.editTextBodyLl);
        editText = (EditText) findViewById(R.id.circleEt);
        sendIv = (Button) findViewById(R.id.sendIv);
        sendIv.setOnClickListener(this);

        drawDownClassMoments.setOnClickListener(this);
        dropListFrameClassMoments.setOnClickListener(this);

        // Installs the layout listener that detects the keyboard and scrolls the commented post
        // into view.
        setViewTreeObserver();
    }

    @Override
    protected void rightOnClick() {
        // The result comes back to onActivityResult through SEND_REFRESH, which reloads the feed
        // when the posting screen reports refresh=true.
        MobclickAgent.onEvent(this, "new_classGroup_send");
        Intent intent = new Intent(this, SendClassMomentsAct.class);
        intent.putExtra("titlename", "发布班级圈");
        startActivityForResult(intent, SEND_REFRESH);
    }

    private void initSpinner() {
        // schoolId scopes every local class and child query made later, including the one in
        // startImagePagerActivity.
        schoolId = Spf4RefreshUtils.getSchoolId(this);

        if (!isParents) {
            // Without a network a teacher gets only a toast, and neither the server picker nor the
            // local fallback is set up.
            if (Network.isNetwork(this)) {
                // The request runs on the io scheduler and is observed on the main thread, because
                // both handlers change views.
                yxServiceYx.getBanJiQuanSpecial()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(banJiQuan -> {
                            // A non-empty server list hides the child avatar, collects its ids and
                            // prepends the "all" row. An empty list or an error falls back to the
                            // local tables through setDaodate.
                            quanxianList.addAll(banJiQuan);
                            if (quanxianList != null && quanxianList.size() > 0) {
                                childrenClassMoments.setVisibility(View.GONE);
                                for (BanJiQuan model : quanxianList) {
                                    allClassIdList.add(model.getClassId());
                                }
                                //全选
                                BanJiQuan bj = new BanJiQuan();
                                bj.setClassId("all");
                                bj.setClassName("全选");
                                quanxianList.add(0, bj);
                                initQuanxian(quanxianList);
                            } else {
                                setDaodate();
                            }
                        }, throwable -> {
                            setDaodate();
                            ApiException4Hrb.exceptionHandler(this, throwable);
                        });
            } else {
                ToastUtils.show(this, getResources().getString(R.string.network_fail));
            }
        } else {
            setDaodate();
        }
    }

    /**
     * Builds the picker from local tables: children of this school for parents, classes for
     * teachers. With a non-empty list it prepends an "all" row and installs the picker. With an
     * empty list it shows a message and disables the header, so the drop list can never open.
     */
    private void setDaodate() {
        if (isParents) {//家长端班级圈
            childrenClassMoments.setVisibility(View.VISIBLE);
            childrenDao = new ChildrenNewDao(this);
            childList = childrenDao.queryToList(schoolId);

            for (ChildrenNewRespModel model : childList) {
                allClassIdList.add(model.getClassId());
            }

            // For example, two stored children give a three-row picker: the "all" row, whose
            // classId is "all", then the two children.
            if (childList != null && childList.size() > 0) {
                ChildrenNewRespModel m = new ChildrenNewRespModel();
                m.setStudentName("全选");
                m.setClassId("all");
                childList.add(0, m);
                initChildPop(childList);
            } else {
                classNickClassMoments.setText("没有关联的孩子可选择");
                drawDownClassMoments.setEnabled(false);
            }


        } else {//老师端班级圈

            childrenClassMoments.setVisibility(View.GONE);
            ClassNewDao classDao = new ClassNewDao(this);
            classList = classDao.queryToList(schoolId);

            for (ClassNewRespModel model : classList) {
                allClassIdList.add(model.getClassId());
            }

            if (classList != null && classList.size() > 0) {
                //全选
                ClassNewRespModel m = new ClassNewRespModel();
                m.setClassNick("全选");
                m.setClassId("all");
                classList.add(0, m);

                initClassPop(classList);
            } else {
                classNickClassMoments.setText("没有关联的班级可选择");
                drawDownClassMoments.setEnabled(false);
            }
        }
    }

    /**
     * Installs the picker for the server class list with row 0, the "all" row, as the current
     * choice, and puts the pull list into its refreshing state. A row tap stores the class id,
     * updates the label and check mark, hides the drop list, empties the feed and reloads from
     * page 0.
     */
    private void initQuanxian(List<BanJiQuan> list) {
        if (recycler != null) {
            recycler.setRefreshing();
        }
        classNickClassMoments.setText(list.get(0).getClassName());
        // The third argument is the key that ListviewAdapter compares with each row to place the
        // check mark. Here it is a class id.
        final ListviewAdapter adapter = new ListviewAdapter(this, list, list.get(0).getClassId());
        dropListClassMoments.setAdapter(adapter);
        dropListClassMoments.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                classId = list.get(position).getClassId();
                classNickClassMoments.setText(list.get(position).getClassName());
                adapter.setChoose(list.get(position).getClassId());
                dropListFrameClassMoments.setVisibility(View.GONE);

                // The feed is emptied first because Net4ClassMomentsList appends its results, so
                // rows from the previous class would otherwise stay above the new ones.
                if (mDataList != null && mDataList.size() > 0) {
                    mDataList.clear();
                    mAdapter.notifyDataSetChanged();
                }

                adapter.notifyDataSetChanged();
                // page must be 0 before the call, since Net4ClassMomentsList reads it as the page
                // to request.
                page = 0;
                Net4ClassMomentsList();
            }
        });
    }

    /**
     * Same picker flow as initQuanxian for local class rows. The label joins the grade name and
     * class nick through StringUtils.getClassGradeName, and each switch is logged to analytics.
     */
    private void initClassPop(List<ClassNewRespModel> list) {
        if (recycler != null) {
            recycler.setRefreshing();
        }
        classNickClassMoments.setText(StringUtils.getClassGradeName(list.get(0).getClassGradeName(), list.get(0).getClassNick()));
        final ListviewAdapter adapter = new ListviewAdapter(this, list, list.get(0).getClassId());
        dropListClassMoments.setAdapter(adapter);
        dropListClassMoments.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //切换班级
                MobclickAgent.onEvent(ClassMomentsAct.this, "new_classGroup_switchClass");
                classId = list.get(position).getClassId();
                classNickClassMoments.setText(StringUtils.getClassGradeName(list.get(position).getClassGradeName(), list.get(position).getClassNick()));
                adapter.setChoose(list.get(position).getClassId());
                dropListFrameClassMoments.setVisibility(View.GONE);

                if (mDataList != null && mDataList.size() > 0) {
                    mDataList.clear();
                    mAdapter.notifyDataSetChanged();
                }

                adapter.notifyDataSetChanged();
                page = 0;
                Net4ClassMomentsList();
            }
        });
    }

    /**
     * Picker over local child rows. Selection is matched by student name rather than id, because
     * the adapter key for child rows is the name. A pick sets classId to that child's class and
     * shows the child's avatar. The "all" row carries classId "all".
     */
    private void initChildPop(List<ChildrenNewRespModel> list) {
        if (recycler != null) {
            recycler.setRefreshing();
        }
        classNickClassMoments.setText(list.get(0).getStudentName());

        studentId = list.get(0).getStudentId();

        final ListviewAdapter adapter = new ListviewAdapter(this, list, classNickClassMoments.getText().toString());
        dropListClassMoments.setAdapter(adapter);
        dropListClassMoments.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                MobclickAgent.onEvent(ClassMomentsAct.this, "new_classGroup_switchChild");
                classId = list.get(position).getClassId();
                classNickClassMoments.setText(list.get(position).getStudentName());
                ImageUtils.showFaceDefaultImg(list.get(position).getStudentImgs(), childrenClassMoments);
                studentId = list.get(position).getStudentId();
                adapter.setChoose(classNickClassMoments.getText().toString());
                dropListFrameClassMoments.setVisibility(View.GONE);

                if (mDataList != null && mDataList.size() > 0) {
                    mDataList.clear();
                    mAdapter.notifyDataSetChanged();
                }

                adapter.notifyDataSetChanged();
                page = 0;
                Net4ClassMomentsList();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case SEND_REFRESH:
                // The intent data is read only for RESULT_OK, and only a true "refresh" extra
                // triggers a reload.
                if (resultCode == RESULT_OK) {
                    if (data.getBooleanExtra("refresh", false)) {
                        if (recycler != null) {
                            recycler.setRefreshing();
                        }
                    }
                }
                break;

            default:
                break;
        }

    }

    @Override
    protected void setUpData() {
        // The layout manager is kept in a field because the keyboard code both measures rows
        // through it and scrolls with it.
        super.setUpData();

        setTitle(R.string.classmoments);
        userId = Spf4RefreshUtils.getUserId(this);

        layoutManager = new MyLinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_moments_list, parent, false);
        return new ClassMomentsListViewHolder(view);
    }

    @Override
    public void onRefresh(int action) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }

        if (action == 1) {
            if (mDataList.size() > 0) {
                if (mDataList.size() > 0) {
                    mDataList.clear();
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
            page = 0;
        }

        isLoadMore = action == 2;
        if (action == 2) {
            page++;
        }

        Net4ClassMomentsList();
    }

    /**
     * Requests ten posts of the current page. allClassIdList always goes as the class list, and
     * the current class id is empty for "all" or the picked id otherwise. Results are appended, so
     * a fresh load needs mDataList cleared first, as the picker and onRefresh(1) do.
     */
    private void Net4ClassMomentsList() {
        ClassMomentReqModel reqModel = new ClassMomentReqModel();

        if (StringUtils.isEquals(classId, "all")) {
            reqModel.setClassId(allClassIdList);
            reqModel.setCurrentClassId("");
        } else {
            reqModel.setClassId(allClassIdList);
            reqModel.setCurrentClassId(classId);
        }

        yxApi4Hrb.getClassMomentsV02(page, 10, reqModel)
                .subscribeOn(Schedulers.io())
                .doOnNext(this::isRecyclerLoadMore)
                .flatMap(YxService4Hrb::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(classMomentRespModel -> {
                    mDataList.addAll(classMomentRespModel);
                    mAdapter.notifyDataSetChanged();
                    recycler.onRefreshCompleted();
                    //定位到选中的Item
                    if (!StringUtils.isEmpty(messageId)
                            && mDataList != null && mDataList.size() > 0
                            && page == 0) {
                        int pos = 0;
                        for (int i = 0; i < mDataList.size(); i++) {
                            if (mDataList.get(i).getMsgId().equals(messageId)) {
                                pos = i;
                                messageId = null;
                                break;
                            }
                        }
                        recycler.scrollToPosition(pos);
                        return;
                    }
                }, throwable -> {
                    // The refresh indicator is stopped on failure too. Undoing a failed
                    // load-more's increment makes the next attempt ask for the same page, and the
                    // page > 0 guard keeps page from going below 0.
                    recycler.onRefreshCompleted();
                    if (isLoadMore && page > 0) {
                        page--;
                    }
                    ApiException4Hrb.exceptionHandler(this, throwable);
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.draw_down_class_moments:
                // The header toggles the drop list but ignores taps while the feed is scrolling.
                if (!recycler.isScrolling()) {
                    if (dropListFrameClassMoments.getVisibility() == View.VISIBLE) {
                        dropListFrameClassMoments.setVisibility(View.GONE);
                    } else {
                        dropListFrameClassMoments.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.drop_list_frame_class_moments:
                // Tapping the dimmed frame around the drop list closes it when the inner list is
                // showing.
                if (dropListClassMoments.getVisibility() == View.VISIBLE) {
                    dropListFrameClassMoments.setVisibility(View.GONE);
                }
                break;

            case R.id.sendIv:
                Net4SendComment();

                break;
        }
    }

    /**
     * Pages are zero-based, so the last page is totalPages - 1. For example, with totalPages 3,
     * pages 0 and 1 keep load-more enabled and page 2 disables it. With totalPages 0 the bound is
     * -1, so page 0 already disables it.
     */
    private void isRecyclerLoadMore(PageModel<List<ClassMomentRespV02Model>> listResult) {
        if (recycler != null) {
            if (page >= (listResult.getTotalPages() - 1)) {
                recycler.setLoadMoreRefreshEnable(false);
            } else {
                recycler.setLoadMoreRefreshEnable(true);
            }
        }
    }

    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * Works out the keyboard height from the visible window frame. For example, a root of 1920 px
     * with a 72 px status bar and the visible bottom at 1100 gives 1920 - (1100 - 72) = 892, so
     * the keyboard is up. With the keyboard down the bottom is 1920, giving 72. An on-screen
     * navigation bar under the window is taken off the root first, as the frame stops above it.
     */
    private void setViewTreeObserver() {
        bodyLayout = (RelativeLayout) findViewById(R.id.bodyLayout);
        final ViewTreeObserver bodyLayoutVTO = bodyLayout.getViewTreeObserver();
        bodyLayoutVTO.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            public void onGlobalLayout() {

                Rect r = new Rect();
                bodyLayout.getWindowVisibleDisplayFrame(r);
                int statusBarH = getStatusBarHeight();//状态栏高度
                int screenH = bodyLayout.getRootView().getHeight()
                        - FragmentInputDetector.getNavigationBarHeight(ClassMomentsAct.this);
                // The visible frame's top is replaced by the resource status bar height, so
                // keyboardH is always computed with the same status bar allowance.
                if (r.top != statusBarH) {
                    //r.top与状态栏高度不一致时，以getStatusBarHeight获取的状态栏高度为准
                    r.top = statusBarH;
                }
                int keyboardH = screenH - (r.bottom - r.top);

                // Global layout fires on many passes, so only a change in the computed height is
                // handled.
                if (keyboardH == currentKeyboardH) {//有变化时才处理
                    return;
                }

                currentKeyboardH = keyboardH;
                screenHeight = screenH;//应用屏幕的高度
                // The input bar height is captured here for getListviewOffset to use.
                editTextBodyHeight = edittextbody.getHeight();

                // With the keyboard down the computed value is about one status bar, so anything
                // under 150 px counts as hidden, which closes the bar and clears commentConfig. A
                // taller value scrolls the targeted post so that it sits just above the input bar.
                if (keyboardH < 150) {
                    //键盘隐藏
                    updateEditTextBodyVisible(View.GONE, null);
                } else {
                    if (layoutManager != null && commentConfig != null) {
                        layoutManager.scrollToPositionWithOffset(commentConfig.circlePosition, getListviewOffset(commentConfig));
                    }
                }

            }
        });
    }

    /**
     * Reads the platform dimen named status_bar_height by identifier and returns 0 when no such
     * resource exists.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Opens the full-size viewer at the tapped image. For parents it also passes their children in
     * the post's class as student beans, and teachers get an empty list. childrenDao is set
     * because setDaodate runs for every parent during setup.
     */
    private void startImagePagerActivity(ClassMomentRespV02Model model, int position, String[] urls) {
        List<String> thumbUrls = new ArrayList<>();
        List<SaveImage4ClassMomentsReqModel.StudentListBean> students = new ArrayList<>();
        if (isParents) {
            List<ChildrenNewRespModel> childrenList = childrenDao.queryToList(schoolId, model.getClassId());
            for (ChildrenNewRespModel child : childrenList) {
                SaveImage4ClassMomentsReqModel.StudentListBean bean = new SaveImage4ClassMomentsReqModel.StudentListBean();
                bean.setStudentId(child.getStudentId());
                bean.setStudentNick(child.getStudentName());
                students.add(bean);
            }
        }
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        intent.putExtra("classMoment", model);
        intent.putExtra("studentIds", (Serializable) students);
        startActivity(intent);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Only the send action posts a comment. Returning true consumes every editor action,
        // including ones this switch ignores.
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEND:

                Net4SendComment();
                break;
        }

        return true;
    }

    /**
     * Depends on commentConfig being set by an earlier updateEditTextBodyVisible(VISIBLE, config).
     * Reply fields are set only for replies. The bar is closed at the end whether or not anything
     * was sent, which nulls commentConfig, so the async success handler finds the post through
     * classMomentsPosition instead.
     */
    private void Net4SendComment() {
        String content = editText.getText().toString().trim();
        if (!StringUtils.isBlank(content)) {
            AddCommentReqModel model = new AddCommentReqModel();
            model.setBeenCommentNick(commentConfig.replyUser);
            model.setBeenCommentUserId(commentConfig.replyId);
            model.setCommentContent(content);
            model.setMsgId(commentConfig.circleId);

            yxApi4Hrb.postComment4ClassMoments(model)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(commentBean -> {
                        // The returned comment is appended to the cached post and only that row is
                        // redrawn, so no feed reload is needed.
                        if (commentBean != null) {
                            ClassMomentRespV02Model circle = mDataList.get(classMomentsPosition);
                            circle.getComment().add(commentBean);
                            mAdapter.notifyItemChanged(classMomentsPosition);
                            editText.setText("");
                        }
                        ToastUtils.show(this, "添加评论成功");
                    }, throwable -> {
                        editText.setText("");
                        ApiException4Hrb.exceptionHandler(this, throwable);
                    });
        } else {
            ToastUtils.show(this, "评论内容不能为空...");
        }

        updateEditTextBodyVisible(View.GONE, null);
    }

    /**
     * The config passed here becomes the shared commentConfig, and passing null clears it. Showing
     * the bar also opens the keyboard, and the layout listener then scrolls using the values
     * measured here.
     */
    public void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig) {
        this.commentConfig = commentConfig;

        edittextbody.setVisibility(visibility);

        measureCircleItemHighAndCommentItemOffset(commentConfig);

        if (View.VISIBLE == visibility) {
            editText.setHint(hintStr);
            editText.requestFocus();
            //弹出键盘
            CommonUtils.showSoftInput(editText.getContext(), editText);

        } else if (View.GONE == visibility) {
            //隐藏键盘
            CommonUtils.hideSoftInput(editText.getContext(), editText);
        }
    }

    /**
     * Records the targeted post's height and, for a reply, the distance from the replied comment's
     * bottom down to the bottom of the post row. Only attached rows can be found, so the child
     * index is circlePosition minus the first visible position. For example, a first visible row
     * of 5 and post 7 gives child 2.
     */
    private void measureCircleItemHighAndCommentItemOffset(CommentConfig commentConfig) {

        if (commentConfig == null)
            return;

        int firstPosition = layoutManager.findFirstVisiblePosition();
        //只能返回当前可见区域（列表可滚动）的子项
        View selectCircleItem = layoutManager.getChildAt(commentConfig.circlePosition - firstPosition);
        if (selectCircleItem != null) {
            selectCircleItemH = selectCircleItem.getHeight();
        }

        if (commentConfig.commentType == CommentConfig.Type.REPLY) {
            //回复评论的情况
            CommentListView commentLv = (CommentListView) selectCircleItem.findViewById(R.id.comment_list_class_moments_item);
            if (commentLv != null) {
                //找到要回复的评论view,计算出该view距离所属动态底部的距离
                View selectCommentItem = commentLv.getChildAt(commentConfig.commentPosition);
                if (selectCommentItem != null) {
                    //选择的commentItem距选择的CircleItem底部的距离
                    selectCommentItemOffset = 0;
                    View parentView = selectCommentItem;
                    // Walks up from the comment view, adding at each level the gap between the
                    // child's bottom and its parent's height, until it reaches the row. For
                    // example, a comment with bottom 120 in a 300 px list adds 180, and that list
                    // with bottom 500 in a 560 px row adds 60, giving 240.
                    do {
                        int subItemBottom = parentView.getBottom();
                        parentView = (View) parentView.getParent();
                        if (parentView != null) {
                            selectCommentItemOffset += (parentView.getHeight() - subItemBottom);
                        }
                    } while (parentView != null && parentView != selectCircleItem);
                }
            }
        }
    }

    /**
     * Gives the scroll offset that leaves the post's bottom just above the input bar, after taking
     * off the title and header heights. For example, screen 1800, row 400, keyboard 800, bar 120,
     * title 96 and header 80 give 304. A reply adds the comment offset, say 240, giving 544, so
     * the replied comment rather than the post's bottom meets the bar.
     */
    private int getListviewOffset(CommentConfig commentConfig) {
        if (commentConfig == null)
            return 0;
        //列表上方占高度的控件（标题栏、切换栏）需要减去
        //listview parent view距底部高度＝　输入框高度＋　选择的commentItem距选择的CircleItem底部的距离
        int listviewOffset = screenHeight - selectCircleItemH
                - currentKeyboardH
                - editTextBodyHeight
                - (int) getResources().getDimension(R.dimen.title_height)
                - drawDownClassMoments.getHeight();
        if (commentConfig.commentType == CommentConfig.Type.REPLY) {
            listviewOffset = listviewOffset + selectCommentItemOffset;
        }
        return listviewOffset;
    }

    /*
     * 切换班级/孩子下拉列表的Adapter
     */
    class ListviewAdapter<T> extends MyAdapter {
        Context contexts;
        List<T> mList;
        private String cur;
        private String classId;

        public ListviewAdapter(Context context, List<T> list, String name) {
            super(context, list);

            contexts = context;
            mList = list;
            cur = name;
        }

        @Override
        public int getContentView() {
            return R.layout.item_pop_class_moments;
        }

        /**
         * Only changes the stored key. The caller must call notifyDataSetChanged afterwards to
         * redraw the check marks, as the picker handlers do.
         */
        public void setChoose(String s) {
            cur = s;
        }

        @Override
        public void onInitView(View view, int position) {
            TextView textView = (TextView) get(view, R.id.text_item_pop_class_moments);
            ImageView gou = (ImageView) get(view, R.id.tag_item_pop_class_moments);

            if (mList.get(position) instanceof ChildrenNewRespModel) {
                ChildrenNewRespModel model = (ChildrenNewRespModel) mList.get(position);
                classId = model.getStudentName();
                textView.setText(model.getStudentName());
            } else if (mList.get(position) instanceof ClassNewRespModel) {
                ClassNewRespModel model = (ClassNewRespModel) mList.get(position);
                classId = model.getClassId();
                textView.setText(StringUtils.getClassGradeName(model.getClassGradeName(), model.getClassNick()));
            } else if (mList.get(position) instanceof BanJiQuan) {
                BanJiQuan model = (BanJiQuan) mList.get(position);
                classId = model.getClassId();
                textView.setText(model.getClassName());
            }

            if (StringUtils.isEquals(cur, classId)) {
                gou.setImageResource(R.drawable.pop_checked);
            } else {
                gou.setImageResource(R.drawable.pop_no);
            }
        }
    }

    /**
     * * ClassMomentsListViewHolder继承BaseViewHolder
     */
    private class ClassMomentsListViewHolder extends BaseViewHolder {

        RoundImageView avatarClassMomentsItem;
        TextView nickClassMomentsItem;
        TextView classNickClassMomentsItem;
        LinearLayout llContentClassMomentsItem;
        TextView contentClassMomentsItem;
        TextView textPlus;
        MultiImageView imgsClassMomentsItem;
        TextView dateClassMomentsItem;
        TextView deleteClassMomentsItem;
        ImageView menuClassMomentsItem;
        PraiseListView praiseNickClassMomentsItem;
        View linDig;
        CommentListView commentListClassMomentsItem;
        LinearLayout digCommentBodyClassMomentsItem;

        SnsPopupWindow snsPopupWindow;

        //分享的通知
        LinearLayout llShareNotify;
        ImageView shareNotifyCover;
        TextView shareNotifyTitle;
        boolean isExpand;//是否打开正文

        public ClassMomentsListViewHolder(View view) {
            super(view);

            avatarClassMomentsItem = (RoundImageView) view.findViewById(R.id.avatar_class_moments_item);
            nickClassMomentsItem = (TextView) view.findViewById(R.id.nick_class_moments_item);
            classNickClassMomentsItem = (TextView) view.findViewById(R.id.classNick_class_moments_item);
            llContentClassMomentsItem = (LinearLayout) view.findViewById(R.id.ll_content_class_moments_item);
            contentClassMomentsItem = (TextView) view.findViewById(R.id.content_class_moments_item);
            textPlus = (TextView) view.findViewById(R.id.textPlus);
            imgsClassMomentsItem = (MultiImageView) view.findViewById(R.id.imgs_class_moments_item);
            dateClassMomentsItem = (TextView) view.findViewById(R.id.date_class_moments_item);
            deleteClassMomentsItem = (TextView) view.findViewById(R.id.delete_class_moments_item);
            menuClassMomentsItem = (ImageView) view.findViewById(R.id.menu_class_moments_item);
            praiseNickClassMomentsItem = (PraiseListView) view.findViewById(R.id.praise_nick_class_moments_item);
            linDig = view.findViewById(R.id.lin_dig_class_moments_item);
            commentListClassMomentsItem = (CommentListView) view.findViewById(R.id.comment_list_class_moments_item);
            digCommentBodyClassMomentsItem = (LinearLayout) view.findViewById(R.id.digCommentBody_class_moments_item);

            snsPopupWindow = new SnsPopupWindow(view.getContext());

            llShareNotify = (LinearLayout) view.findViewById(R.id.ll_share_notify);
            shareNotifyCover = (ImageView) view.findViewById(R.id.share_notify_cover);
            shareNotifyTitle = (TextView) view.findViewById(R.id.share_notify_title);


        }

        @Override
        public void onBindViewHolder(final int position) {

            final int circlePosition = position;
            final ClassMomentRespV02Model classMomentModel = mDataList.get(position);
            boolean hasFavort = classMomentModel.hasFavort();
            boolean hasComment = classMomentModel.hasComment();

            ImageUtils.showFaceDefaultImg(classMomentModel.getAvavar(), avatarClassMomentsItem);
            nickClassMomentsItem.setText(classMomentModel.getUserNick());
            classNickClassMomentsItem.setText(StringUtils.getClassGradeName(classMomentModel.getClassGradeName(), classMomentModel.getClassName()));
            dateClassMomentsItem.setText(classMomentModel.getDate());

            // Switches between four lines and unlimited lines and keeps isExpand in step, so that
            // the pre-draw check can restore the same state.
            textPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String textStr = textPlus.getText().toString().trim();
                    if ("全文".equals(textStr)) {
                        contentClassMomentsItem.setMaxLines(Integer.MAX_VALUE);
                        textPlus.setText("收起");
                        isExpand = true;
                    } else {
                        contentClassMomentsItem.setMaxLines(4);
                        textPlus.setText("全文");
                        isExpand = false;
                    }
                }
            });

            if (!TextUtils.isEmpty(classMomentModel.getContent())) {
                contentClassMomentsItem.setText(UrlUtils.formatUrlString(classMomentModel.getContent()));
                llContentClassMomentsItem.setVisibility(View.VISIBLE);
                // The line count is known only after layout, so it is read once in a pre-draw pass
                // that removes its own listener. Text over four lines shows the toggle in the
                // state isExpand keeps, and shorter text hides it. Returning true lets the frame
                // draw.
                contentClassMomentsItem.getViewTreeObserver()
                        .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                contentClassMomentsItem.getViewTreeObserver().removeOnPreDrawListener(this);
                                int lineCount = contentClassMomentsItem.getLineCount();//可以和你设置的去做判断
                                if (lineCount > 4) {
                                    if (isExpand) {
                                        contentClassMomentsItem.setMaxLines(Integer.MAX_VALUE);
                                        textPlus.setText("收起");
                                    } else {
                                        contentClassMomentsItem.setMaxLines(4);
                                        textPlus.setText("全文");
                                    }
                                    textPlus.setVisibility(View.VISIBLE);
                                } else {
                                    contentClassMomentsItem.setMaxLines(Integer.MAX_VALUE);
                                    textPlus.setVisibility(View.GONE);
                                }

                                return true;
                            }
                        });


            } else {
                llContentClassMomentsItem.setVisibility(View.GONE);
            }

            // Delete is offered only to a teacher who wrote the post. INVISIBLE keeps its space so
            // the row layout does not shift.
            if (StringUtils.isEquals(classMomentModel.getUserid(), userId)
                    && !isParents) {
                deleteClassMomentsItem.setVisibility(View.VISIBLE);
            } else {
                deleteClassMomentsItem.setVisibility(View.INVISIBLE);
            }

            deleteClassMomentsItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadingDialog.show();

                    yxApi4Hrb.deleteClassMoments(classMomentModel.getMsgId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(messageRespModel -> {
                                // The captured circlePosition is removed from the list and the
                                // whole list is redrawn, because every later row's index shifts.
                                mDataList.remove(circlePosition);
                                mAdapter.notifyDataSetChanged();

                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            //1秒后dismiss
                                            Thread.sleep(1000);
                                            loadingDialog.dismiss();
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();

                                ToastUtils.show(ClassMomentsAct.this, messageRespModel.getMessage());
                            }, throwable -> {
                                loadingDialog.dismiss();
                                ApiException4Hrb.exceptionHandler(ClassMomentsAct.this, throwable);
                            });
                }
            });

            // The praise and comment area is shown if either kind exists. The divider between them
            // appears only when both are present.
            if (hasFavort || hasComment) {

                if (hasFavort) {
                    praiseNickClassMomentsItem.setDatas(classMomentModel.getPraise());
                    praiseNickClassMomentsItem.setVisibility(View.VISIBLE);
                } else {
                    praiseNickClassMomentsItem.setVisibility(View.GONE);
                }

                if (hasComment) {
                    // A tap on someone else's comment opens the reply bar aimed at that comment,
                    // and a tap on one's own comment does nothing.
                    commentListClassMomentsItem.setOnItemClickListener(new CommentListView.OnItemClickListener() {
                        @Override
                        public void onItemClick(int commentPosition) {
                            ClassMomentRespV02Model.CommentBean commentItem = classMomentModel.getComment().get(commentPosition);
                            if (!StringUtils.isEquals(userId, commentItem.getCommentUserId())) {
                                CommentConfig config = new CommentConfig();
                                config.circlePosition = circlePosition;
                                config.commentPosition = commentPosition;
                                config.commentType = CommentConfig.Type.REPLY;
                                config.replyUser = commentItem.getCommentUserNick();
                                config.replyId = commentItem.getCommentUserId();
                                config.circleId = classMomentModel.getMsgId();

                                classMomentsPosition = circlePosition;

                                measureCircleItemHighAndCommentItemOffset(config);

                                //VISIBLE
                                hintStr = "回复" + commentItem.getCommentUserNick();
                                updateEditTextBodyVisible(View.VISIBLE, config);
                            }
                        }
                    });

                    // A long press offers the comment dialog. Its delete removes the comment at
                    // the captured post and comment indices once the server confirms, then redraws
                    // that row.
                    commentListClassMomentsItem.setOnItemLongClickListener(new CommentListView.OnItemLongClickListener() {
                        @Override
                        public void onItemLongClick(final int commentPosition) {
                            final ClassMomentRespV02Model.CommentBean commentItem = classMomentModel.getComment().get(commentPosition);
                            CommentDialog dialog = new CommentDialog(ClassMomentsAct.this, userId, commentItem, circlePosition);
                            dialog.setOnDeleteClickListener(v -> {
                                yxApi4Hrb.deleteComment4ClassMoments(commentItem.getCommentId())
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(messageRespModel -> {
                                            mDataList.get(circlePosition).getComment().remove(commentPosition);
                                            mAdapter.notifyItemChanged(circlePosition);

                                            ToastUtils.show(ClassMomentsAct.this, messageRespModel.getMessage());

                                        }, throwable -> {
                                            ApiException4Hrb.exceptionHandler(ClassMomentsAct.this, throwable);
                                        });
                            });
                            dialog.show();
                        }
                    });

                    commentListClassMomentsItem.setDatas(classMomentModel.getComment());
                    commentListClassMomentsItem.setVisibility(View.VISIBLE);
                } else {
                    commentListClassMomentsItem.setVisibility(View.GONE);
                }

                digCommentBodyClassMomentsItem.setVisibility(View.VISIBLE);
            } else {
                digCommentBodyClassMomentsItem.setVisibility(View.GONE);
            }

            linDig.setVisibility((hasFavort && hasComment) ? View.VISIBLE : View.GONE);

            final SnsPopupWindow snsPopupWindow = this.snsPopupWindow;
            // A non-empty id means the current user has already praised this post. The first popup
            // action's title then encodes the state, and PopupItemClickListener reads that title
            // to choose between praise and un-praise.
            String curUserFavortId = classMomentModel.getCurUserFavortId(userId);

            if (!TextUtils.isEmpty(curUserFavortId)) {
                snsPopupWindow.getmActionItems().get(0).mTitle = "取消";
            } else {
                snsPopupWindow.getmActionItems().get(0).mTitle = "赞";
            }
            snsPopupWindow.update();
            snsPopupWindow.setmItemClickListener(new PopupItemClickListener(circlePosition, classMomentModel));
            menuClassMomentsItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    snsPopupWindow.showPopupWindow(view);
                }
            });

            // Source 0 is an ordinary post with images. Other sources show a card for a shared
            // item instead.
            if (classMomentModel.getSource() == 0) {

                llShareNotify.setVisibility(View.GONE);

                //图片
                if (classMomentModel.getImages() != null && classMomentModel.getImages().size() > 0) {
                    imgsClassMomentsItem.setVisibility(View.VISIBLE);
                    // One image is shown from its full URL and several from their thumbnails. The
                    // viewer always receives the full image URLs.
                    if (classMomentModel.getImages().size() == 1) {
                        imgsClassMomentsItem.setList(mDataList.get(position).getImages());
                    } else {
                        imgsClassMomentsItem.setList(mDataList.get(position).getThumbnails());
                    }

                    imgsClassMomentsItem.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            String[] arr;
                            arr = classMomentModel.getImages().toArray(new String[0]);
                            startImagePagerActivity(classMomentModel, position, arr);
                        }
                    });
                } else {
                    imgsClassMomentsItem.setVisibility(View.GONE);
                }

            } else {
                imgsClassMomentsItem.setVisibility(View.GONE);

                llShareNotify.setVisibility(View.VISIBLE);

                // Sources 1 to 3 use built-in covers, with homework covers differing by role.
                // Source 4 loads the post's cover image URL.
                switch (classMomentModel.getSource()) {
                    case 1:
                        GlideUtils.showRoundImageView(R.drawable.first_banjitongzhi, "", shareNotifyCover, 5);

                        break;
                    case 2:
                        if (isParents) {
                            GlideUtils.showRoundImageView(R.drawable.first_banjizuoye, "", shareNotifyCover, 5);
                        } else {
                            GlideUtils.showRoundImageView(R.drawable.first_teacherbanjizuoye, "", shareNotifyCover, 5);
                        }
                        break;
                    case 3:
                        GlideUtils.showRoundImageView(R.drawable.first_xiaorenwu, "", shareNotifyCover, 5);
                        break;
                    case 4:
                        GlideUtils.showRoundImageView(0, classMomentModel.getCoverImage(), shareNotifyCover, 5);
                        break;
                }
                shareNotifyTitle.setText(classMomentModel.getTitle());
            }

            llShareNotify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent;
                    // Opens the shared item by source and role. A teacher who authored the post
                    // also passes its class id and name. For source 4, lesson type "0" maps to
                    // type "1", "1" to "2", and anything else to "3".
                    switch (classMomentModel.getSource()) {
                        case 1:
                            if (isParents) {
                                intent = new Intent(ClassMomentsAct.this, ClassNoticeList4ParentAct.class);
                            } else {
                                intent = new Intent(ClassMomentsAct.this, ClassNoticeList4TeacherNewAct.class);
                                if (StringUtils.isEquals(classMomentModel.getUserid(), userId)) {
                                    intent.putExtra("mClassId", classMomentModel.getClassId());
                                    intent.putExtra("mClassName", classMomentModel.getClassName());
                                    intent.putExtra("send", "mSend");
                                }
                            }
                            intent.putExtra("mSourceId", classMomentModel.getSourceId());
                            startActivity(intent);
                            break;
                        case 2:
                            if (isParents) {
                                intent = new Intent(ClassMomentsAct.this, OnlineWorkActParentNewAct.class);
                                intent.putExtra("titlename", getString(R.string.banjizuoye));
                                intent.putExtra("mSourceId", classMomentModel.getSourceId());
                            } else {
                                intent = new Intent(ClassMomentsAct.this, ClassHomeWorkAct.class);
                                if (StringUtils.isEquals(classMomentModel.getUserid(), userId)) {
                                    intent.putExtra("mClassId", classMomentModel.getClassId());
                                    intent.putExtra("mClassName", classMomentModel.getClassName());
                                }
                            }
                            startActivity(intent);
                            break;
                        case 3:
                            if (isParents) {
                                intent = new Intent(ClassMomentsAct.this, HomeWorkActParentNew.class);
                            } else {
                                intent = new Intent(ClassMomentsAct.this, HomeWorkActTeacherNew.class);
                                if (StringUtils.isEquals(classMomentModel.getUserid(), userId)) {
                                    intent.putExtra("mClassId", classMomentModel.getClassId());
                                    intent.putExtra("mClassName", classMomentModel.getClassName());
                                }
                            }
                            intent.putExtra("mSourceId", classMomentModel.getSourceId());
                            startActivity(intent);
                            break;
                        case 4:
                            if (NetworkUtils.isNetwork(ClassMomentsAct.this)) {
                                intent = new Intent(ClassMomentsAct.this, CourseDetailsNewAct.class);
                                intent.putExtra("lessonId", classMomentModel.getSourceId());
                                if (classMomentModel.getSourceLessonType().equals("0")) {
                                    intent.putExtra("type", "1");
                                } else {
                                    if (classMomentModel.getSourceLessonType().equals("1")) {
                                        intent.putExtra("type", "2");
                                    } else {
                                        intent.putExtra("type", "3");
                                    }
                                }

                                intent.putExtra("uservip", classMomentModel.getUserVIP());
                                intent.putExtra("vips", classMomentModel.getKechengVIP());
                                startActivity(intent);
                            } else {
                                ToastUtils.show(ClassMomentsAct.this, getString(R.string.network_fail));
                            }
                            break;
                    }
                    overridePendingTransition(R.anim.into_left, R.anim.out_left);


                }
            });

        }

        @Override
        public void onItemClick(View view, int postion) {

        }


        /**
         * Handles the post's popup menu for one bound post. Position 0 praises or un-praises, and
         * position 1 opens a public comment.
         */
        private class PopupItemClickListener implements SnsPopupWindow.OnItemClickListener {
            private long mLasttime = 0;
            private int mCirclePosition;
            private ClassMomentRespV02Model classMomentRespModel;

            public PopupItemClickListener(int circlePosition, ClassMomentRespV02Model classMomentRespModel) {
                mCirclePosition = circlePosition;
                this.classMomentRespModel = classMomentRespModel;
            }

            @Override
            public void onItemClick(ActionItem actionitem, int position) {

                // The local praise entry is built with the current user's nick and id, so a
                // successful praise can be shown without reloading the feed.
                final ClassMomentRespV02Model.PraiseBean bean = new ClassMomentRespV02Model.PraiseBean();
                bean.setPraiseUserNick(Spf4RefreshUtils.getNickName(ClassMomentsAct.this));
                bean.setPraiseUserId(userId);
                switch (position) {
                    case 0://赞

                        MobclickAgent.onEvent(ClassMomentsAct.this, "new_classGroup_praise");
                        // Ignores a tap that comes within 700 ms of the last one handled by this
                        // listener.
                        if (System.currentTimeMillis() - mLasttime < 700) {
                            return;
                        }

                        mLasttime = System.currentTimeMillis();
                        // Stored in the shared field that the success handlers use to index
                        // mDataList when the response arrives.
                        classMomentsPosition = mCirclePosition;

                        if ("赞".equals(actionitem.mTitle.toString())) {

                            yxApi4Hrb.postPraise4ClassMoments(new AddPraiseReqModel(classMomentRespModel.getMsgId()))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(messageRespModel -> {
                                        mDataList.get(classMomentsPosition).getPraise().add(bean);
                                        mAdapter.notifyItemChanged(classMomentsPosition);
                                        ToastUtils.show(ClassMomentsAct.this, messageRespModel.getMessage());
                                    }, throwable -> {
                                        ApiException4Hrb.exceptionHandler(ClassMomentsAct.this, throwable);
                                    });
                        } else {
                            yxApi4Hrb.deletePraise4ClassMoments(classMomentRespModel.getMsgId())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(messageRespModel -> {
                                        // Removes the first praise by the current user from the
                                        // cached post and redraws that row.
                                        for (int i = 0; i < mDataList.get(classMomentsPosition).getPraise().size(); i++) {
                                            if (StringUtils.isEquals(userId, mDataList.get(classMomentsPosition).getPraise().get(i).getPraiseUserId())) {
                                                mDataList.get(classMomentsPosition).getPraise().remove(i);
                                                mAdapter.notifyItemChanged(classMomentsPosition);
                                                return;
                                            }
                                        }
                                        ToastUtils.show(ClassMomentsAct.this, messageRespModel.getMessage());
                                    }, throwable -> {
                                        ApiException4Hrb.exceptionHandler(ClassMomentsAct.this, throwable);
                                    });
                        }
                        break;

                    case 1://评论
                        MobclickAgent.onEvent(ClassMomentsAct.this, "new_classGroup_comment");
                        // A public comment carries no reply user, so Net4SendComment sends those
                        // fields unset. The post is measured before the bar opens.
                        CommentConfig config = new CommentConfig();
                        config.circlePosition = mCirclePosition;
                        config.commentType = CommentConfig.Type.PUBLIC;
                        config.circleId = classMomentRespModel.getMsgId();

                        classMomentsPosition = mCirclePosition;
                        measureCircleItemHighAndCommentItemOffset(config);

                        hintStr = "说点什么...";
                        updateEditTextBodyVisible(View.VISIBLE, config);
                        break;
                }

            }
        }
    }


}
