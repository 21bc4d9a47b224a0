/*
 * Shows a school contact list with an alphabetical side index and a header that picks a class or a
 * child. onCreate binds the views, reads the title and list type from the intent and the role and
 * school ids from preferences, then wires the adapter, the decorations and one of two index bars.
 * initSpinner picks the first class or child, builds the drop-down and calls setupData, which
 * chooses one of three loaders by role and type. Each loader reads its local DAO first and calls
 * the service only when that is empty, storing and appending the reply. notifyIndexBarView then
 * pushes mDataList to the adapter, the visible index bar and the sticky-header decoration.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.Config;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.adapter.ContactNewAdapter;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.db.beannew.ChildrenNewRespModel;
import com.rennomex.yunxiao.db.beannew.ClassNewRespModel;
import com.rennomex.yunxiao.db.beannew.ContactNewRespModel;
import com.rennomex.yunxiao.db.daonew.AllTeacherContactDao;
import com.rennomex.yunxiao.db.daonew.ChildrenNewDao;
import com.rennomex.yunxiao.db.daonew.ClassNewDao;
import com.rennomex.yunxiao.db.daonew.ParentLookTeacherContactBychildClassIdDao;
import com.rennomex.yunxiao.db.daonew.TeacherLookParentContactByClassIdDao;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.SpfUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.view.ConstraintHeightListView;
import com.rennomex.yunxiao.view.RoundImageView;
import com.rennomex.yunxiao.widget.pull.DividerItemDecoration4Contact;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBarTmp;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 通讯录
 */
public class ContactListActNew extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.indexBar_address_list_new)
    IndexBar indexBarAddressListNew;
    @Bind(R.id.indexBar_address_list_tmp)
    IndexBarTmp indexBarAddressListTmp;
    @Bind(R.id.tvSideBarHint_address_list_new)
    TextView tvSideBarHintAddressListNew;
    private ContactNewAdapter mAdapter;
    @Bind(R.id.rv_address_list_new)
    RecyclerView rvAddressListNew;

    private YxApi4Hrb yxApi;
    /**
     * The shared row list for the adapter, index bar and decoration. The loaders clear and refill
     * it, and initSpinner replaces it with a new list.
     */
    private List<ContactNewRespModel> mDataList;
    private LinearLayoutManager mManager;
    private SuspensionDecoration mDecoration;
    @Bind(R.id.class_img_address_list_new)
    RoundImageView classImgAddressListNew;
    @Bind(R.id.classNick_address_list_new)
    TextView classNickAddressListNew;
    @Bind(R.id.draw_down_address_list_new)
    RelativeLayout drawDownAddressListNew;
    @Bind(R.id.teacher_num_address_list_new)
    TextView teacherNumAddressListNew;

    private ClassNewDao classNewDao;
    private String schoolId;
    private String userRoleId;
    /**
     * The class whose contacts are shown. initSpinner sets it from the first class or child, and
     * the drop-down changes it. The two class-based loaders read it.
     */
    private String classId;
    @Bind(R.id.drop_list_address_list_new)
    ConstraintHeightListView dropListAddressListNew;
    @Bind(R.id.refreshLayout_address_list_new)
    SwipeRefreshLayout refreshLayoutAddressListNew;
    private TeacherLookParentContactByClassIdDao parentDao;
    /**
     * Comes from the intent extra "type". The value "teacher" selects the teacher list and the
     * alternate index bar; any other value selects the class-based list and the main index bar.
     */
    private String contactType;
    @Bind(R.id.drop_list_frame_address_list_new)
    FrameLayout dropListFrameAddressListNew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_adress_list_new);
        ButterKnife.bind(this);
        setTitle(getIntent().getStringExtra("titlename"));
        contactType = getIntent().getStringExtra("type");
        // Role and school ids come from stored preferences, not the intent. Both are read here
        // because initSpinner, called at the end of onCreate, needs them.
        userRoleId = Spf4RefreshUtils.getRoleId(this);
        schoolId = Spf4RefreshUtils.getSchoolId(this);
        yxApi = YxService4Hrb.createYxService4Yx();
        drawDownAddressListNew.setOnClickListener(this);
        dropListFrameAddressListNew.setOnClickListener(this);

        // mManager is kept because each index bar scrolls the list through it.
        rvAddressListNew.setLayoutManager(mManager = new LinearLayoutManager(this));
        // The adapter and SuspensionDecoration are built with this list. initSpinner later swaps
        // in a new list, which notifyIndexBarView hands to both through setDatas and setmDatas.
        mDataList = new ArrayList<>();
        mAdapter = new ContactNewAdapter(this, mDataList,contactType);
        mAdapter.setOnItemClickListener(new ContactNewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, ContactNewRespModel data) {
                Intent intent = new Intent(ContactListActNew.this, ProfileAct.class);
                intent.putExtra("avatar", data.getAvatar());
                intent.putExtra("userNick", data.getUserNick());
                intent.putExtra("username", data.getUserName());
                intent.putExtra("duties", data.getDuties());
                intent.putExtra("userId", data.getUserid());
                intent.putExtra("schoolName", Spf4RefreshUtils.getShouyeSchoolNick(ContactListActNew.this));
                startActivity(intent);
            }
        });
        rvAddressListNew.setAdapter(mAdapter);
        rvAddressListNew.addItemDecoration(mDecoration = new SuspensionDecoration(this, mDataList));
        rvAddressListNew.addItemDecoration(new DividerItemDecoration4Contact(this, 1));
        // Only one index bar is made visible. notifyIndexBarView makes the same choice on
        // contactType, so data always goes to the bar that is shown.
        if (StringUtils.isEquals(contactType, "teacher")){
            indexBarAddressListTmp.setVisibility(View.VISIBLE);
            indexBarAddressListTmp.setmPressedShowTextView(tvSideBarHintAddressListNew)//设置HintTextView
                    .setNeedRealIndex(false)//不使用真实的索引
                    .setmLayoutManager(mManager);//设置RecyclerView的LayoutManager
        }else {
            indexBarAddressListNew.setVisibility(View.VISIBLE);
            indexBarAddressListNew.setmPressedShowTextView(tvSideBarHintAddressListNew)//设置HintTextView
                    .setNeedRealIndex(false)//不使用真实的索引
                    .setmLayoutManager(mManager);//设置RecyclerView的LayoutManager
        }


        // The refresh layout is set up before initSpinner, because initSpinner turns the spinner
        // off at its end.
        initRefreshLayout();
        initSpinner();
    }

    /**
     * Styles the pull-to-refresh and starts it spinning. A pull only shows the spinner for one
     * second; no contacts are reloaded here.
     */
    private void initRefreshLayout() {
        refreshLayoutAddressListNew.setColorSchemeResources(R.color.orange);
        refreshLayoutAddressListNew.setDistanceToTriggerSync(100); // 设置手指在屏幕下拉多少距离会触发下拉刷新
        refreshLayoutAddressListNew.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.white)); // 设定下拉圆圈的背景
        refreshLayoutAddressListNew.setSize(SwipeRefreshLayout.DEFAULT); // 设置圆圈的大小
        refreshLayoutAddressListNew.setRefreshing(true);
        refreshLayoutAddressListNew.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayoutAddressListNew.setRefreshing(false);
                    }
                }, 1000);
            }
        });
    }

    /**
     * Chooses a loader. The parent role takes precedence over the list type, so a parent gets the
     * teachers of classId. Otherwise type "teacher" loads all of the school's teachers, and any
     * other type loads the parents of classId.
     */
    private void setupData() {
        if (StringUtils.isEquals(userRoleId, Config.ROLE_PARENTS)) {
            parentLookTeacherByChildId();
        } else if (StringUtils.isEquals(contactType, "teacher")) {
            teacherLookAllTeacher();
        } else {
            teacherLookParentByClassId();
        }
    }

    /**
     * Sets up the header drop-down and triggers the first load. With type "teacher", a parent
     * picks among their children and gets the first child's class, while a teacher sees the staff
     * count line and loads at once. Any other type offers the school's classes. An empty child or
     * class list shows a notice, disables the header and loads nothing. A single entry also
     * disables the header, since there is nothing to switch to.
     */
    private void initSpinner() {
        // Replaces the list the adapter and decoration were built with. notifyIndexBarView later
        // hands this new list to both.
        mDataList = new ArrayList<>();
        if (StringUtils.isEquals(contactType, "teacher")) {
            if (SpfUtils.isParents(this)) {
                ChildrenNewDao childrenNewDao = new ChildrenNewDao(this);
                List<ChildrenNewRespModel> childrenList = childrenNewDao.queryToList(schoolId);
                drawDownAddressListNew.setVisibility(View.VISIBLE);
                if (childrenList == null || childrenList.size() == 0) {
                    classNickAddressListNew.setText("没有关联的班级可选择");
                    drawDownAddressListNew.setClickable(false);
                } else {
                    classId = childrenList.get(0).getClassId();
                    if (childrenList.size() == 1) {
                        drawDownAddressListNew.setClickable(false);
                    }
                    initChildPop(childrenList);
                    setupData();
                }
            } else {
                teacherNumAddressListNew.setVisibility(View.VISIBLE);
                setupData();
            }
        } else {
            classNewDao = new ClassNewDao(this);
            List<ClassNewRespModel> classList = classNewDao.queryToList(schoolId);
            drawDownAddressListNew.setVisibility(View.VISIBLE);
            if (classList == null || classList.size() == 0) {
                classNickAddressListNew.setText("没有关联的班级可选择");
                drawDownAddressListNew.setClickable(false);
            } else {
                classId = classList.get(0).getClassId();
                if (classList.size() == 1) {
                    drawDownAddressListNew.setClickable(false);
                }
                initClassPop(classList);
                setupData();
            }
        }
        // Stops the spinner started in initRefreshLayout. A service call started by a loader may
        // still be running at this point.
        refreshLayoutAddressListNew.setRefreshing(false);
    }


    /**
     * Loads the parents of classId, using cached rows first and calling the service only when none
     * exist. The list is cleared and the adapter notified before the refill, so rows from the
     * previous class are not drawn.
     */
    private void teacherLookParentByClassId() {
        mDataList.clear();
        mAdapter.notifyDataSetChanged();
        parentDao = new TeacherLookParentContactByClassIdDao(this);
        mDataList.addAll(parentDao.queryByClassIdToList(classId));
        if (mDataList.size() == 0) {
            // The class id is copied so the reply is stored under the class it was requested for,
            // even if the drop-down changes classId before the reply arrives.
            final String loadClassId = classId;
            yxApi.getParentByClassId(loadClassId)
                    .subscribeOn(Schedulers.io())
                    .doOnNext(contactNewRespModelList -> {
                        if (contactNewRespModelList != null && contactNewRespModelList.size() > 0) {
                            parentDao.insert_teacher_contact(contactNewRespModelList, loadClassId);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(contactNewRespModelList -> {
                        if (contactNewRespModelList != null && contactNewRespModelList.size() != 0) {
                            mDataList.addAll(contactNewRespModelList);
                        }
                        notifyIndexBarView();
                    }, throwable -> ApiException4Hrb.exceptionHandler(ContactListActNew.this, throwable));
        } else {
            notifyIndexBarView();
        }
    }

    /**
     * Follows the same cache-then-service path as teacherLookParentByClassId, but loads the
     * teachers of the selected child's class; setupData uses it for the parent role.
     */
    private void parentLookTeacherByChildId() {
        ParentLookTeacherContactBychildClassIdDao teacherDao = new ParentLookTeacherContactBychildClassIdDao(this);
        mDataList.clear();
        mAdapter.notifyDataSetChanged();
        mDataList.addAll(teacherDao.queryByClassIdToList(classId));
        if (mDataList.size() == 0) {
            yxApi.getTeacherByClassId(classId)
                    .subscribeOn(Schedulers.io())
                    .doOnNext(contactNewRespModelList -> {
                        if (contactNewRespModelList != null && contactNewRespModelList.size() > 0) {
                            teacherDao.insert_teacher_contact(contactNewRespModelList, classId);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(contactNewRespModelList -> {
                        if (contactNewRespModelList != null && contactNewRespModelList.size() != 0) {
                            mDataList.addAll(contactNewRespModelList);
                        }
                        notifyIndexBarView();
                    }, throwable -> ApiException4Hrb.exceptionHandler(ContactListActNew.this, throwable));
        } else {
            notifyIndexBarView();
        }
    }

    /**
     * Loads every teacher of the school, keyed by schoolId, and shows the count in the header
     * line. For example, 12 cached rows format teacher_num_contact with 12 and skip the service.
     * With none cached, the count first shows 0 and is updated after a non-empty reply.
     */
    private void teacherLookAllTeacher() {
        AllTeacherContactDao allTeacherDao = new AllTeacherContactDao(this);
        mDataList.clear();
        mDataList.addAll(allTeacherDao.queryBySchoolIdToList(schoolId));
        teacherNumAddressListNew.setText(String.format(getString(R.string.teacher_num_contact), mDataList.size()));
        if (mDataList.size() == 0) {
            yxApi.getAllTeacher()
                    .subscribeOn(Schedulers.io())
                    .doOnNext(contactNewRespModelList -> {
                        if (contactNewRespModelList != null && contactNewRespModelList.size() > 0) {
                            allTeacherDao.insert_all_teacher_contact(contactNewRespModelList, schoolId);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(contactNewRespModelList -> {
                        if (contactNewRespModelList != null && contactNewRespModelList.size() != 0) {
                            mDataList.addAll(contactNewRespModelList);
                            teacherNumAddressListNew.setText(String.format(getString(R.string.teacher_num_contact), mDataList.size()));
                            notifyIndexBarView();
                        }
                    }, throwable -> ApiException4Hrb.exceptionHandler(ContactListActNew.this, throwable));
        } else {
            notifyIndexBarView();
        }
    }

    /**
     * Pushes mDataList to the adapter, to whichever index bar onCreate showed, and to the
     * sticky-header decoration, so the letters, headers and rows all come from one list. Any
     * exception is printed and swallowed, leaving the views as they were.
     */
    private void notifyIndexBarView() {
        try {
            mAdapter.setDatas(mDataList);
            mAdapter.notifyDataSetChanged();
            if (StringUtils.isEquals(contactType, "teacher")) {
                indexBarAddressListTmp.setmSourceDatas(mDataList)//设置数据
                        .invalidate();
            } else {
                indexBarAddressListNew.setmSourceDatas(mDataList)//设置数据
                        .invalidate();
            }


            mDecoration.setmDatas(mDataList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param list 孩子集合
     */
    private void initChildPop(List<ChildrenNewRespModel> list) {
        // The header shows the first child, matching the classId that initSpinner chose. The
        // header text is passed to the adapter as the selected key, so child rows are matched by
        // display text rather than by class id.
        ImageUtils.showFaceDefaultImg(list.get(0).getStudentImgs(), classImgAddressListNew);
        classNickAddressListNew.setText(StringUtils.getClassGradeName(list.get(0).getClassGradeName(), list.get(0).getClassNick()) + " - " + list.get(0).getStudentName());

        final ListviewAdapter adapter = new ListviewAdapter(this, list, classNickAddressListNew.getText().toString());
        dropListAddressListNew.setAdapter(adapter);

        dropListAddressListNew.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap switches to that child's class and reloads its teachers. It then updates
                // the header text and photo, moves the selection to the new header text and closes
                // the drop-down.
                classId = list.get(position).getClassId();
                classNickAddressListNew.setText(StringUtils.getClassGradeName(list.get(position).getClassGradeName(), list.get(position).getClassNick()) + " - " + list.get(position).getStudentName());
                parentLookTeacherByChildId();

                ImageUtils.showFaceDefaultImg(list.get(position).getStudentImgs(), classImgAddressListNew);
                adapter.setChoose(classNickAddressListNew.getText().toString());
                dropListFrameAddressListNew.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * @param list 班级集合
     */
    private void initClassPop(List<ClassNewRespModel> list) {
        // The header starts on the first class, matching initSpinner's classId. Here the adapter's
        // selected key is the class id.
        classNickAddressListNew.setText(StringUtils.getClassGradeName(list.get(0).getClassGradeName(), list.get(0).getClassNick()));

        final ListviewAdapter adapter = new ListviewAdapter(this, list, list.get(0).getClassId());
        dropListAddressListNew.setAdapter(adapter);

        dropListAddressListNew.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // classId is set before the reload because teacherLookParentByClassId reads it.
                classId = list.get(position).getClassId();
                teacherLookParentByClassId();
                classNickAddressListNew.setText(StringUtils.getClassGradeName(list.get(position).getClassGradeName(), list.get(position).getClassNick()));
                adapter.setChoose(classId);
                dropListFrameAddressListNew.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }

        });
    }

    /**
     * Tapping the header toggles the drop-down frame. Tapping the frame itself closes it whenever
     * the list is showing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.draw_down_address_list_new:
                if (dropListFrameAddressListNew.getVisibility() == View.VISIBLE) {
                    dropListFrameAddressListNew.setVisibility(View.GONE);
                } else {
                    dropListFrameAddressListNew.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.drop_list_frame_address_list_new:
                if (dropListAddressListNew.getVisibility() == View.VISIBLE) {
                    dropListFrameAddressListNew.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Builds drop-down rows for either children or classes, checking each item's type as its row
     * is drawn. cur holds the selected key and changes only through setChoose;
     * notifyDataSetChanged must follow that call so the check marks are redrawn.
     */
    class ListviewAdapter<T> extends MyAdapter {

        List<T> mList;
        /**
         * The per-row key computed in onInitView and compared with cur. It is a separate field
         * from the activity's classId of the same name.
         */
        private String classId;
        private String cur;
        Context contexts;

        public ListviewAdapter(Context context, List<T> list, String curr) {
            super(context, list);
            this.contexts = context;
            mList = list;
            cur = curr;
        }

        @Override
        public int getContentView() {
            return R.layout.item_pop_contact;
        }

        public void setChoose(String classId) {
            cur = classId;
        }

        @Override
        public void onInitView(View view, int position) {


            TextView textView = (TextView) get(view, R.id.text_item_pop_contact);
            ImageView img = (ImageView) get(view, R.id.img_item_pop_contact);
            ImageView gou = (ImageView) get(view, R.id.tag_item_pop_contact);

            // For a child, the key is the class nick joined to the student name with " - ". For a
            // class, the key is the class id.
            if (mList.get(position) instanceof ChildrenNewRespModel) {
                ChildrenNewRespModel model = (ChildrenNewRespModel) mList.get(position);
                classId = model.getClassNick() + " - " + model.getStudentName();
                textView.setText(StringUtils.getClassGradeName(model.getClassGradeName(), model.getClassNick()) + " - " + model.getStudentName());
                ImageUtils.showCircleImg(model.getStudentImgs(), img);
            } else if (mList.get(position) instanceof ClassNewRespModel) {
                ClassNewRespModel model = (ClassNewRespModel) mList.get(position);
                classId = model.getClassId();
                textView.setText(StringUtils.getClassGradeName(model.getClassGradeName(), model.getClassNick()));
                ImageUtils.showImageSImg("drawable://" + R.drawable.class_group_chat, img);
            }
            // A row shows the checked image only when its key equals cur. For example, after
            // setChoose with a class id, only that class's row is checked and every other row
            // shows the unchecked image.
            if(StringUtils.isEquals(cur, classId)){
                gou.setImageResource(R.drawable.pop_checked);
            }else{
                gou.setImageResource(R.drawable.pop_no);
            }
        }
    }

}
