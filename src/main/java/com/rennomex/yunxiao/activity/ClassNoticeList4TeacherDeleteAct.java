/*
 * Lets a teacher pick one of their classes, page through the class notices already sent to it,
 * tick notices and delete the ticked ones on the server. The chosen classId drives every list
 * load: onRefresh resets or advances page, Net4ClassNoticeList fetches ten notices per page and
 * appends them to mDataList, and isRecyclerLoadMore switches load-more from the page count. Ticked
 * notices are kept as message ids in deleteClassNoticeList, which the row holders, select-all,
 * cancel and netDelete all share. Switching class or a successful delete clears that selection and
 * asks the list to refresh.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.PageModel;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.Base2ListChangeActivity;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.db.beannew.ClassNewRespModel;
import com.rennomex.yunxiao.db.beannew.ClassNotice4TeacherRespModel;
import com.rennomex.yunxiao.db.daonew.ClassNewDao;
import com.rennomex.yunxiao.model.DeleteClassNoticeModel;
import com.rennomex.yunxiao.utils.CustomDialog;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.widget.pull.DividerItemDecoration;
import com.rennomex.yunxiao.widget.pull.PullRecyclerChangeView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Rows live in the base list activity's mDataList and are drawn through its mAdapter. Taps on the
 * class header, the drop-down backdrop, cancel and delete all go to onClick.
 */
public class ClassNoticeList4TeacherDeleteAct extends Base2ListChangeActivity<ClassNotice4TeacherRespModel>
        implements View.OnClickListener {

    /**
     * Request code checked in onActivityResult. A result with this code and RESULT_OK whose
     * refresh extra is true reloads the list.
     */
    private static final int SEND_REFRESH = 112;
    @Bind(R.id.recycler)
    PullRecyclerChangeView recycler;

    @Bind(R.id.empty_class_notice_list_teacher_been_sent)
    TextView emptyClassNoticeListTeacherBeenSent;
    @Bind(R.id.className_class_notice_list_teacher_been_sent)
    TextView classNameClassNoticeListTeacherBeenSent;
    @Bind(R.id.draw_down_class_notice_list_teacher_been_sent)
    RelativeLayout drawDownClassNoticeListTeacherBeenSent;
    @Bind(R.id.drop_list_class_notice_list_teacher_been_sent)
    ListView dropListClassNoticeListTeacherBeenSent;
    @Bind(R.id.drop_list_frame_class_notice_list_teacher_been_sent)
    FrameLayout dropListFrameClassNoticeListTeacherBeenSent;
    @Bind(R.id.cancle_class_notice_list_teacher)
    TextView cancleClassNoticeListTeacher;
    @Bind(R.id.delete_class_notice_list_teacher)
    TextView deleteClassNoticeListTeacher;
    @Bind(R.id.view_base_line)
    View viewBaseLine;


    private String schoolId;
    /**
     * Class whose notices are listed. It comes from the launching intent, or else the first stored
     * class, and is replaced when another class is picked. A blank value makes onRefresh stop
     * without loading.
     */
    private String classId;

    private List<ClassNewRespModel> classList;

    private YxApi4Hrb yxApi4Hrb;

    /**
     * Zero-based page of the latest request. Load-more raises it by one, and a failed or offline
     * load-more lowers it again.
     */
    private int page;
    /**
     * Set on each refresh to whether that refresh was a load-more, so a failure knows whether to
     * undo the page step.
     */
    private boolean isLoadMore = false;
    /**
     * Grade name and nickname shown in the picker header. The grade name also feeds every row's
     * sender line.
     */
    private String classGradeName = "";
    private String classGradeNick = "";

    private List<ClassNotice4TeacherRespModel> unreadVisibilityList = new ArrayList<>();
    /**
     * Message ids of the ticked notices, which netDelete sends as they are. Row taps add or remove
     * single ids and select-all rebuilds the list from the loaded rows. Cancel, a class switch and
     * a successful delete empty it.
     */
    private List<String> deleteClassNoticeList = new ArrayList<>();
    private boolean isSelectAll = false;


    /**
     * Running total of downward scroll reported by the pull view; the base line shows once it
     * reaches 50. For example, scrolls of 20 then 35 give 55, which shows the line.
     */
    int mDistance = 0;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_class_notice_list4_teacher_delete);
        ButterKnife.bind(this);

        classList = new ArrayList<>();
        schoolId = Spf4RefreshUtils.getSchoolId(this);

        drawDownClassNoticeListTeacherBeenSent.setOnClickListener(this);
        dropListFrameClassNoticeListTeacherBeenSent.setOnClickListener(this);
        cancleClassNoticeListTeacher.setOnClickListener(this);
        deleteClassNoticeListTeacher.setOnClickListener(this);
        recycler.setOnRefreshScrollDownListener(new PullRecyclerChangeView.OnRecyclerScrollDownListener() {
            @Override
            public void onScrollDown(int mDy) {
                //向下滑动
                mDistance += mDy;
                if (mDistance >= 50) {
                    viewBaseLine.setVisibility(View.VISIBLE);
                } else {
                    viewBaseLine.setVisibility(View.GONE);
                }
            }
        });
    }

    @SuppressWarnings("ConstantConditions")
    private void initSpinner() {
        classId = getIntent().getStringExtra("classId");
        classGradeName = getIntent().getStringExtra("classGradeName");

        ClassNewDao classDao = new ClassNewDao(this);
        classList = classDao.queryToList(schoolId);
        drawDownClassNoticeListTeacherBeenSent.setVisibility(View.VISIBLE);
        if (classList != null && classList.size() > 0) {
            if (StringUtils.isEmpty(classId)) {
                classId = classList.get(0).getClassId();
            } else {
                for (int i = 0; i < classList.size(); i++) {
                    if (classList.get(i).getClassId().equals(classId)) {
                        classGradeNick = classList.get(i).getClassNick();
                    }
                }
            }
            initClassPop(classList);
            if (classList.size() == 1) {
                drawDownClassNoticeListTeacherBeenSent.setClickable(false);
            }
            recycler.setRefreshing();
        } else {
            classNameClassNoticeListTeacherBeenSent.setText("没有关联的班级可选择");
            drawDownClassNoticeListTeacherBeenSent.setClickable(false);
        }
    }

    @SuppressWarnings("ConstantConditions")
    private void initClassPop(final List<ClassNewRespModel> classList) {
        // 班级列表的listview
        if (StringUtils.isEmpty(classGradeName)) {
            classGradeName = classList.get(0).getClassGradeName();
            classGradeNick = classList.get(0).getClassNick();
        }
        classNameClassNoticeListTeacherBeenSent.setText(StringUtils.getClassGradeName(classGradeName, classGradeNick));

        // The adapter starts with classId ticked, and setChoose moves the tick on each pick.
        final ListviewAdapter adapter = new ListviewAdapter(this, classList, classId);
        dropListClassNoticeListTeacherBeenSent.setAdapter(adapter);
        dropListClassNoticeListTeacherBeenSent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A pick updates the id and header and hides the list. It then empties the loaded
                // rows and the selection and sets page to 0, so the next load starts at the first
                // page of the new class.
                classId = classList.get(position).getClassId();
                classGradeName = classList.get(position).getClassGradeName();
                classNameClassNoticeListTeacherBeenSent.setText(StringUtils.getClassGradeName(classGradeName, classList.get(position).getClassNick()));

                adapter.setChoose(classList.get(position).getClassId());
                dropListFrameClassNoticeListTeacherBeenSent.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                // 班级切换后，删除呀之前的对象集合
                mDataList.clear();
                deleteClassNoticeList.clear();
                isSelectAll = false;
                page = 0;
                recycler.setRefreshing();
            }
        });
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same notice layout, whatever the viewType.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_class_notice_teacher_new, parent, false);
        return new ClassNoticeListViewHolder(view);
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(this, R.drawable.list_divider_transparent);
    }

    @Override
    public void onRefresh(int action) {
        // Creates the list if the base class has not set it yet, since every load appends to it.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        if (!StringUtils.isBlank(classId)) {
            // 1: 下拉刷新, 2: 加载更多
            isLoadMore = action == 2;
            if (action == 1) {
                page = 0;
                mDataList.clear();
                unreadVisibilityList.clear();
            }
            if (action == 2) {
                page++;
            }
            Net4ClassNoticeList(page);
        } else {
            recycler.onRefreshCompleted();
        }
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        setTitle(R.string.already_send_class_notice_title);
        setbtn_rightTxtRes(R.string.select_all);
        hidebtn_right();
        yxApi4Hrb = YxService4Hrb.createYxService4Yw();
        recycler.addItemDecoration(getItemDecoration());
        initSpinner();
    }

    private void Net4ClassNoticeList(int page) {

        if (Network.isNetwork(this)) {
            yxApi4Hrb.getClassNoticeList4TeacherBeenSent(page, 10, classId)
                    .subscribeOn(Schedulers.io())
                    .doOnNext(model -> isRecyclerLoadMore(model))
                    .flatMap(YxService4Hrb::flatResult)
                    .observeOn(AndroidSchedulers.mainThread())

                    .subscribe(model -> {
                                // A pull-down already emptied mDataList in onRefresh, so after
                                // this it holds either the fresh first page or the earlier pages
                                // plus the new one.
                                mDataList.addAll(model);
                                // With no rows, the empty view is shown and select-all is hidden,
                                // since there is nothing to select.
                                if ((page == 0 && mDataList == null) || mDataList.size() == 0) {
                                    recycler.setEmptyView(emptyClassNoticeListTeacherBeenSent);
                                    // 不显示右侧全选按钮
                                    hidebtn_right();
                                } else {
                                    showbtn_right();
                                }
                                mAdapter.notifyDataSetChanged();
                                recycler.onRefreshCompleted();
                            },
                            throwable -> {
                                recycler.onRefreshCompleted();
                                // A failed load-more steps page back, so the next load-more asks
                                // for the same page again; for example, page 3 failing leaves page
                                // at 2.
                                if (isLoadMore) {
                                    this.page--;
                                    isLoadMore = false;
                                }
                                ApiException4Hrb.exceptionHandler(this, throwable);
                            });
        } else {
            // Offline, the refresh is ended and the page step undone just as on failure, without
            // any request being sent.
            recycler.onRefreshCompleted();
            if (isLoadMore) {
                this.page--;
                isLoadMore = false;
            }
            ToastUtils.show(this, getString(R.string.network_fail));

        }

    }

    @Override
    protected void rightOnClick() {
        // 全选按钮
        if (deleteClassNoticeList != null && deleteClassNoticeList.size() > 0) {
            deleteClassNoticeList.clear();
        }
        if (mDataList != null && mDataList.size() > 0) {
            for (int i = 0; i < mDataList.size(); i++) {
                deleteClassNoticeList.add(mDataList.get(i).getMsgId());
            }
        }
        // onBindViewHolder ticks every row whose id is now in deleteClassNoticeList.
        isSelectAll = true;
        mAdapter.notifyDataSetChanged();
    }

    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.draw_down_class_notice_list_teacher_been_sent:
                // 班级列表的点击事件
                if (dropListFrameClassNoticeListTeacherBeenSent.getVisibility() == View.VISIBLE) {
                    dropListFrameClassNoticeListTeacherBeenSent.setVisibility(View.GONE);
                } else {
                    dropListFrameClassNoticeListTeacherBeenSent.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.drop_list_frame_class_notice_list_teacher_been_sent:
                // 班级列表的点击屏幕其他区域的事件
                if (dropListClassNoticeListTeacherBeenSent.getVisibility() == View.VISIBLE) {
                    dropListFrameClassNoticeListTeacherBeenSent.setVisibility(View.GONE);
                }
                break;
            case R.id.cancle_class_notice_list_teacher:
                // 取消所有的checkbox，并清空所有删除班级通知的id
                if (deleteClassNoticeList != null && deleteClassNoticeList.size() > 0) {
                    deleteClassNoticeList.clear();
                }
                isSelectAll = false;
                // Redrawing makes each bound row re-read the now empty selection and untick.
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.delete_class_notice_list_teacher:
                // With nothing selected, a delete tap does nothing and no dialog appears. Only the
                // dialog's positive button calls netDelete.
                if (deleteClassNoticeList != null && deleteClassNoticeList.size() > 0) {
                    new CustomDialog.Builder(this)
                            .setMessage("是否删除选中班级通知")
                            .setType(3)
                            .setNegativeButton("取消", (dialog1, which)
                                    -> dialog1.dismiss())
                            .setPositiveButton("删除", (dialog1, which) -> {

                                netDelete();
                                dialog1.dismiss();
                            })
                            .show();
                }
                break;
        }
    }

    private void netDelete() {
        // Sends all selected message ids in one request. If the request fails or the device is
        // offline, the selection is kept as it was.
        DeleteClassNoticeModel deleteClassNoticeModel = new DeleteClassNoticeModel();
        deleteClassNoticeModel.setMsgIdList(deleteClassNoticeList);
        if (Network.isNetwork(this)) {
            yxApi4Hrb.delClassNoticeDetails4Parent(deleteClassNoticeModel)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                                // RESULT_OK with refresh set to true is returned to the screen
                                // that started this one.
                                setResult(RESULT_OK, new Intent().putExtra("refresh", true));
                                if (deleteClassNoticeList != null && deleteClassNoticeList.size() > 0) {
                                    deleteClassNoticeList.clear();
                                }
                                recycler.setRefreshing();
                                ToastUtils.show(this, s.getMessage());
                            },
                            throwable -> ApiException4Hrb.exceptionHandler(this, throwable));
        } else {
            ToastUtils.show(this, getString(R.string.network_fail));
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SEND_REFRESH && resultCode == RESULT_OK) {
            boolean refresh = data.getBooleanExtra("refresh", false);
            if (refresh) {
                recycler.setRefreshing();
            }
        }
    }

    /**
     * Adapter for the class drop-down. cur holds the class id drawn with the checked image, and
     * only setChoose changes it after construction.
     */
    class ListviewAdapter extends MyAdapter {

        Context contexts;
        List<ClassNewRespModel> mList;
        private String cur;

        public ListviewAdapter(Context context, List<ClassNewRespModel> list, String chosenClassId) {
            super(context, list);
            contexts = context;
            mList = list;
            cur = chosenClassId;
        }

        @Override
        public int getContentView() {
            return R.layout.item_pop_class_moments;
        }

        public void setChoose(String choose) {
            cur = choose;
        }

        @Override
        public void onInitView(View view, int position) {
            TextView textView = (TextView) get(view, R.id.text_item_pop_class_moments);
            ImageView gou = (ImageView) get(view, R.id.tag_item_pop_class_moments);
            ClassNewRespModel model = mList.get(position);
            textView.setText(StringUtils.getClassGradeName(model.getClassGradeName(), model.getClassNick()));
            if (StringUtils.isEquals(cur, model.getClassId())) {
                gou.setImageResource(R.drawable.pop_checked);
            } else {
                gou.setImageResource(R.drawable.pop_no);
            }
        }
    }

    /**
     * Holder for one sent notice. Its tick is set only from mDataList and deleteClassNoticeList,
     * so a recycled row never keeps a tick from an earlier notice.
     */
    private class ClassNoticeListViewHolder extends BaseViewHolder {
        RelativeLayout classNoticeRootView;

        CheckBox classNoticeDelete;

        TextView tvClassNoticeTitle;

        TextView tvClassNoticeContent;

        TextView tvClassNoticeName;

        TextView tvClassNoticeTime;

        TextView tvClassNoticeStudentName;

        public ClassNoticeListViewHolder(View itemView) {
            super(itemView);
            classNoticeRootView = (RelativeLayout) itemView.findViewById(R.id.class_notice_root_view);
            classNoticeDelete = (CheckBox) itemView.findViewById(R.id.class_notice_delete);
            tvClassNoticeTitle = (TextView) itemView.findViewById(R.id.tv_class_notice_title);
            tvClassNoticeContent = (TextView) itemView.findViewById(R.id.tv_class_notice_content);
            tvClassNoticeName = (TextView) itemView.findViewById(R.id.tv_class_notice_name);
            tvClassNoticeTime = (TextView) itemView.findViewById(R.id.tv_class_notice_time);
            tvClassNoticeStudentName = (TextView) itemView.findViewById(R.id.tv_class_notice_student_name);
        }

        @Override
        public void onBindViewHolder(final int position) {
            {
                classNoticeDelete.setVisibility(View.VISIBLE);
                // The tick is set from whether the notice's id is selected on every bind.
                if (deleteClassNoticeList.contains(mDataList.get(position).getMsgId())) {
                    classNoticeDelete.setChecked(true);
                } else {
                    classNoticeDelete.setChecked(false);
                }

                tvClassNoticeTime.setText(StringUtils.nullStrToEmpty(mDataList.get(position).getDate()));
                tvClassNoticeTitle.setText(StringUtils.nullStrToEmpty(mDataList.get(position).getTitle()));
                tvClassNoticeContent.setText(StringUtils.nullStrToEmpty(mDataList.get(position).getContent()));
                // The sender line joins the class label, built from the header's classGradeName
                // and the notice's class name, with the teacher's nickname.
                tvClassNoticeName.setText(StringUtils.getClassGradeName(classGradeName,
                        mDataList.get(position).getClassName()) + "-教师 " + StringUtils.nullStrToEmpty(mDataList.get
                        (position).getUserNick()));
                // The line of names that have not received the notice shows only when the unread
                // count is not the string "0".
                if (StringUtils.isEquals(mDataList.get(position).getUnReadNum(), "0")) {
                    tvClassNoticeStudentName.setVisibility(View.GONE);
                } else {
                    tvClassNoticeStudentName.setVisibility(View.VISIBLE);
                    tvClassNoticeStudentName.setText("未接收名单：" + mDataList.get(position).getUnReadName());
                }

                // A tap elsewhere on the row flips the box and the selection together. setChecked
                // does not run the box's own click listener, so the id is updated here.
                classNoticeRootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (classNoticeDelete.isChecked()) {
                            classNoticeDelete.setChecked(false);
                            deleteClassNoticeList.remove(mDataList.get(position).getMsgId());
                        } else {
                            classNoticeDelete.setChecked(true);
                            deleteClassNoticeList.add(mDataList.get(position).getMsgId());
                        }
                    }
                });

                // A tap on the box itself toggles it before this listener runs, so isChecked
                // already gives the new state.
                classNoticeDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (classNoticeDelete.isChecked()) {
                            deleteClassNoticeList.add(mDataList.get(position).getMsgId());
                        } else {
                            deleteClassNoticeList.remove(mDataList.get(position).getMsgId());
                        }
                    }
                });
            }



        }







        @Override
        public void onItemClick(View v, int position) {

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void isRecyclerLoadMore(PageModel<List<ClassNotice4TeacherRespModel>> listResult) {
        // Turns load-more off once page reaches the last zero-based page. With 3 total pages, page
        // 2 gives 2 >= 2 and disables it, while page 1 keeps it on. With 0 total pages every page
        // is at least -1, so it is off. onRefresh has already moved page to the requested value
        // when this runs.
        if (recycler != null) {
            if (page >= listResult.getTotalPages() - 1) {
                recycler.setLoadMoreRefreshEnable(false);
            } else {
                recycler.setLoadMoreRefreshEnable(true);
            }
        }
    }
}
