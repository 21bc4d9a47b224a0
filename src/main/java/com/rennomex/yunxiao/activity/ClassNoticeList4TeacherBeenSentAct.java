/*
 * Shows a teacher the class notices they have sent for one selected class, with pull-to-refresh
 * and paged loading. On setup the classes come from the local class DAO for the stored school id,
 * and a passed-in class or the first stored class fills classId. Each refresh or load-more then
 * requests a 0-based page of 10 notices for that class. An io-thread step turns load-more on or
 * off from the page count, and results are appended to mDataList on the main thread, where the row
 * holder reads them. The dropdown, send and delete buttons switch classId or open other screens,
 * and a returned refresh flag reloads the list.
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
import com.rennomex.yunxiao.base.BaseListChangeActivity;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.db.beannew.ClassNewRespModel;
import com.rennomex.yunxiao.db.beannew.ClassNotice4TeacherRespModel;
import com.rennomex.yunxiao.db.daonew.ClassNewDao;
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

/***
 * 教师------班内通知------己发布列表页面
 */

public class ClassNoticeList4TeacherBeenSentAct extends BaseListChangeActivity<ClassNotice4TeacherRespModel> implements View.OnClickListener {
    /**
     * These fields are assigned by the ButterKnife binder and must stay non-private so it can
     * reach them.
     */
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
    @Bind(R.id.send_class_notice_list_teacher)
    TextView sendClassNoticeListTeacher;
    @Bind(R.id.view_base_line)
    View viewBaseLine;
    private String classId;//班级Id
    private String className;//班级名称
    /**
     * Defaults to empty and is replaced only when a class is taken from the class list. When the
     * intent supplies the class, it stays empty, so rows and the delete screen get an empty grade
     * name.
     */
    private String classGradeName = "";
    /**
     * Zero-based page index shared by onRefresh, the request callbacks and isRecyclerLoadMore. A
     * refresh resets it to 0, and a load-more increments it before the request is sent.
     */
    private int page;//分页页数
    private YxApi4Hrb yxApi4Hrb;
    private List<ClassNewRespModel> classList;//班级列表
    private String schoolId;
    /**
     * Used for both the send and the delete screens, so a result from either one reaches the same
     * reload in onActivityResult.
     */
    private static final int SEND_REFRESH = 112;//跳转后返回时刷新列表的请求码
    /**
     * In the code shown, this list is only ever cleared on a full refresh.
     */
    private List<ClassNotice4TeacherRespModel> unreadVisibilityList = new ArrayList<>();

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_class_notice_list4_teacher_been_sent);
        // Views must be bound before the listeners below are attached; until then the fields are
        // still null.
        ButterKnife.bind(this);
        classList = new ArrayList<>();
        schoolId = Spf4RefreshUtils.getSchoolId(this);
        sendClassNoticeListTeacher.setOnClickListener(this);
        drawDownClassNoticeListTeacherBeenSent.setOnClickListener(this);
        dropListFrameClassNoticeListTeacherBeenSent.setOnClickListener(this);
        recycler.setOnRefreshScrollDownListener(new PullRecyclerChangeView.OnRecyclerScrollDownListener() {
            @Override
            public void onScrollDown(int yOffset) {
                // mDistance adds up each reported offset and is not reset here. For example,
                // offsets of 30 then 25 give 55 and show the divider line, and it hides again once
                // the total drops below 50.
                mDistance += yOffset;
                if (mDistance >= 50) {
                    viewBaseLine.setVisibility(View.VISIBLE);
                } else {
                    viewBaseLine.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * 初始化界面
     */
    private void initSpinner() {
        //班级列表初始化
        ClassNewDao classDao = new ClassNewDao(this);
        // Reloads the classes for the stored school id from the local database. The dropdown row
        // is made visible even when that list turns out empty.
        classList = classDao.queryToList(schoolId);
        drawDownClassNoticeListTeacherBeenSent.setVisibility(View.VISIBLE);
        if (classList != null && classList.size() > 0) {
            // The class passed in is kept only when both the name and the id extras are non-empty.
            // Otherwise the first stored class is chosen, which also fills classGradeName.
            if (!StringUtils.isEmpty(className) && !StringUtils.isEmpty(classId)) {
                classNameClassNoticeListTeacherBeenSent.setText(className);
            } else {
                classGradeName = classList.get(0).getClassGradeName();
                classNameClassNoticeListTeacherBeenSent.setText(StringUtils.getClassGradeName(classGradeName, classList.get(0).getClassNick()));
                classId = classList.get(0).getClassId();
            }
            initClassPop(classList);
            // With a single class there is nothing to switch to, so the dropdown row stops
            // responding to taps.
            if (classList.size() == 1) {
                drawDownClassNoticeListTeacherBeenSent.setClickable(false);
            }
            // The list is loaded only when at least one class exists; with no classes no request
            // is started here.
            recycler.setRefreshing();//加载数据
        } else {
            classNameClassNoticeListTeacherBeenSent.setText("没有关联的班级可选择");
            drawDownClassNoticeListTeacherBeenSent.setClickable(false);
        }
    }

    /**
     * 班级转换列表弹窗加载
     *
     * @param classList
     */
    private void initClassPop(final List<ClassNewRespModel> classList) {
        // The adapter starts with the current classId so its check mark matches the class already
        // shown in the title.
        final ListviewAdapter adapter = new ListviewAdapter(this, classList, classId);
        dropListClassNoticeListTeacherBeenSent.setAdapter(adapter);
        dropListClassNoticeListTeacherBeenSent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Picking a class updates the id, grade name, title text and check mark, and
                // closes the dropdown. It then drops the old rows and resets page to 0 so the new
                // class loads from its first page.
                classId = classList.get(position).getClassId();
                classGradeName = classList.get(position).getClassGradeName();
                classNameClassNoticeListTeacherBeenSent.setText(StringUtils.getClassGradeName(classGradeName, classList.get(position).getClassNick()));
                adapter.setChoose(classList.get(position).getClassId());
                dropListFrameClassNoticeListTeacherBeenSent.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                mDataList.clear();
                page = 0;
                recycler.setRefreshing();
            }
        });
    }

    /**
     * 班级下拉列表适配器
     */
    class ListviewAdapter extends MyAdapter {
        Context contexts;
        List<ClassNewRespModel> mList;
        /**
         * Id of the checked class; onInitView compares each row's class id against it to choose
         * the checked or unchecked icon.
         */
        private String cur;

        public ListviewAdapter(Context context, List<ClassNewRespModel> list, String chosenClassId) {
            super(context, list);
            this.contexts = context;
            this.mList = list;
            this.cur = chosenClassId;
        }

        @Override
        public int getContentView() {
            return R.layout.item_pop_class_moments;
        }

        public void setChoose(String choose) {
            this.cur = choose;
        }

        @Override
        public void onInitView(View view, int position) {
            TextView tv = (TextView) get(view, R.id.text_item_pop_class_moments);
            ImageView gou = (ImageView) get(view, R.id.tag_item_pop_class_moments);
            ClassNewRespModel model = mList.get(position);
            tv.setText(StringUtils.getClassGradeName(model.getClassGradeName(), model.getClassNick()));
            if (StringUtils.isEquals(cur, model.getClassId())) {
                gou.setImageResource(R.drawable.pop_checked);
            } else {
                gou.setImageResource(R.drawable.pop_no);
            }
        }
    }


    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with attachToRoot false because the RecyclerView adds each row to
        // itself.
        View inflateView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_notice_teacher_new, parent, false);
        return new ClassNoticeListViewHolder(inflateView);
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(ClassNoticeList4TeacherBeenSentAct.this, R.drawable.list_divider_transparent);
    }

    /**
     * 通知UI刷新数据
     *
     * @param action 1 刷新，2 加载更多
     */
    @Override
    public void onRefresh(int action) {
        // Created on demand so the clear and addAll calls that follow always have a list to work
        // on.
        if (mDataList == null) {
            mDataList = new ArrayList<ClassNotice4TeacherRespModel>();
        }
        // Without a class id, the refresh indicator is stopped and no request is made.
        if (StringUtils.isBlank(classId)) {
            recycler.onRefreshCompleted();
            return;
        }
        // Action 1 resets page to 0 and clears the rows before fetching. Action 2 advances page
        // first, for example from 1 to 2, and fetches that page. Any other value refetches the
        // current page.
        if (action == 1) {
            page = 0;
            mDataList.clear();
            unreadVisibilityList.clear();
        }
        if (action == 2) {
            page++;
        }
        Net4ClassNoticeList(page);
    }

    /**
     * 网络请求方法，获取数据
     *
     * @param page
     */
    private void Net4ClassNoticeList(final int page) {
        // When offline, no request is sent; the same page rollback and refresh stop run as on
        // failure, followed by a toast.
        if (Network.isNetwork(this)) {
            // Requests 10 notices of the given page. isRecyclerLoadMore sees the raw page result
            // on the io scheduler before flatResult yields the list the subscriber adds. In the
            // callbacks, page is the parameter and this.page is the field.
            yxApi4Hrb.getClassNoticeList4TeacherBeenSent(page, 10, classId)
                    .subscribeOn(Schedulers.io())
                    .doOnNext(this::isRecyclerLoadMore)
                    .flatMap(YxService4Hrb::flatResult)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            classNotice4TeacherRespModels -> {
                                // Rows are appended, so a refresh depends on onRefresh having
                                // cleared mDataList first. If the combined list is still empty,
                                // the empty view is set and the delete button hidden; otherwise
                                // the delete button is shown.
                                mDataList.addAll(classNotice4TeacherRespModels);
                                if ((page == 0 && mDataList == null)||mDataList.size()== 0) {
                                    recycler.setEmptyView(emptyClassNoticeListTeacherBeenSent);
                                    hidebtn_right();
                                }else{
                                    showbtn_right();
                                }
                                mAdapter.notifyDataSetChanged();
                                recycler.onRefreshCompleted();
                            }
                            , throwable -> {
                                // A failed load-more rolls the field back so the next load-more
                                // asks for the same page again. For example, a failure on page 2
                                // moves this.page from 2 to 1. The equality check leaves the field
                                // alone if a refresh has already reset it in the meantime.
                                if (page > 0 && this.page == page) {
                                    this.page--;
                                }
                                recycler.onRefreshCompleted();
                                ApiException4Hrb.exceptionHandler(this, throwable);
                            });
        } else {
            if (page > 0 && this.page == page) {
                this.page--;
            }
            recycler.onRefreshCompleted();
            ToastUtils.show(this, getString(R.string.network_fail));
        }
    }

    /**
     * 数据加载
     */
    @Override
    protected void setUpData() {
        // yxApi4Hrb must be created before initSpinner, because initSpinner can start a refresh
        // that sends the request.
        super.setUpData();
        setTitle(R.string.already_send_class_notice_title);
        setbtn_rightTxtRes(R.string.delete);
        hidebtn_right();//默认隐藏
        yxApi4Hrb = YxService4Hrb.createYxService4Yw();
        recycler.addItemDecoration(getItemDecoration());
        //获取上一个页面传入的班级，有值时作为默认班级
        classId = getIntent().getStringExtra("mClassId");
        className = getIntent().getStringExtra("mClassName");
        initSpinner();
    }

    /**
     * 删除按钮点击事件
     */
    @Override
    protected void rightOnClick() {
        // Opens the delete screen for the current class under the same request code as sending, so
        // a refresh result from it reloads this list.
        Intent intent = new Intent();
        intent.setClass(ClassNoticeList4TeacherBeenSentAct.this, ClassNoticeList4TeacherDeleteAct.class);
        intent.putExtra("classId", classId);
        intent.putExtra("classGradeName", classGradeName);
        startActivityForResult(intent, SEND_REFRESH);

    }

    /**
     * 触摸事件
     */
    public boolean onTouch(View view, MotionEvent motionEvent) {

        return true;
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_class_notice_list_teacher:
                Intent intent = new Intent(this, SendClassNoticeActNew.class);
                startActivityForResult(intent, SEND_REFRESH);
                break;
            case R.id.draw_down_class_notice_list_teacher_been_sent:
                // The dropdown row toggles the frame that holds the class list.
                if (dropListFrameClassNoticeListTeacherBeenSent.getVisibility() == View.VISIBLE) {
                    dropListFrameClassNoticeListTeacherBeenSent.setVisibility(View.GONE);
                } else {
                    dropListFrameClassNoticeListTeacherBeenSent.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.drop_list_frame_class_notice_list_teacher_been_sent:
                // Tapping the frame around the list closes the dropdown while the list is visible.
                if (dropListClassNoticeListTeacherBeenSent.getVisibility() == View.VISIBLE) {
                    dropListFrameClassNoticeListTeacherBeenSent.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 页面结果回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results for SEND_REFRESH are read, and these are expected to carry an
        // Intent. The list reloads only when its refresh extra is true.
        if (requestCode == SEND_REFRESH && resultCode == RESULT_OK) {
            if (data.getBooleanExtra("refresh", false)) {
                recycler.setRefreshing();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 通知列表项
     */
    private class ClassNoticeListViewHolder extends BaseViewHolder {
        /**
         * Each holder looks up its views once, then reads its row's data from mDataList by
         * position on every bind or click.
         */
        TextView tvClassNoticeTitle;
        TextView tvClassNoticeContent;
        TextView tvClassNoticeName;
        TextView tvClassNoticeTime;
        TextView tvClassNoticeStudentName;

        public ClassNoticeListViewHolder(View itemView) {
            super(itemView);
            tvClassNoticeTitle = (TextView) itemView.findViewById(R.id.tv_class_notice_title);
            tvClassNoticeContent = (TextView) itemView.findViewById(R.id.tv_class_notice_content);
            tvClassNoticeName = (TextView) itemView.findViewById(R.id.tv_class_notice_name);
            tvClassNoticeTime = (TextView) itemView.findViewById(R.id.tv_class_notice_time);
            tvClassNoticeStudentName = (TextView) itemView.findViewById(R.id.tv_class_notice_student_name);
        }

        @Override
        public void onItemClick(View v, int adapterPosition) {
            // Passes the message id, received and unread counts, and the unread name list to the
            // detail screen as class-type details.
            Intent intent = new Intent(getApplicationContext(), InformTheDetailsAct.class);
            intent.putExtra("msgid", mDataList.get(adapterPosition).getMsgId());
            intent.putExtra("title", "通知详情");
            intent.putExtra("type", "class");
            intent.putExtra("isreadnum", mDataList.get(adapterPosition).getReceiveNum());
            intent.putExtra("unreadnum", mDataList.get(adapterPosition).getUnReadNum());
            intent.putExtra("unreadname", mDataList.get(adapterPosition).getUnReadName());//未接收名单
            startActivity(intent);
        }

        @Override
        public void onBindViewHolder(int position) {
            // Null fields are shown as empty text. The name line joins the grade and class name
            // with the sender's nickname.
            tvClassNoticeTime.setText(StringUtils.nullStrToEmpty(mDataList.get(position).getDate()));
            tvClassNoticeTitle.setText(StringUtils.nullStrToEmpty(mDataList.get(position).getTitle()));
            tvClassNoticeContent.setText(StringUtils.nullStrToEmpty(mDataList.get(position).getContent()));
            tvClassNoticeName.setText(StringUtils.getClassGradeName(classGradeName, mDataList.get(position).getClassName()) + "-" + "教师 " + StringUtils.nullStrToEmpty(mDataList.get(position).getUserNick()));
            //未接收显示及隐藏
            if (StringUtils.isEquals(mDataList.get(position).getUnReadNum(), "0")) {
                // Reached only when the unread count is exactly the string "0". Any other value,
                // such as "3", takes the else branch and lists the unread names.
                tvClassNoticeStudentName.setVisibility(View.GONE);
            } else {
                tvClassNoticeStudentName.setVisibility(View.VISIBLE);
                tvClassNoticeStudentName.setText("未接收名单：" + mDataList.get(position).getUnReadName());
            }
        }
    }

    /**
     * Running total of scroll offsets, read by the base-line toggle set up in setUpContentView.
     */
    int mDistance = 0;

    /**
     * 根据总页数设置是否可加载更多
     *
     * @param result 分页结果
     */
    private void isRecyclerLoadMore(PageModel<List<ClassNotice4TeacherRespModel>> result) {
        // Pages are 0-based, so the last page is totalPages - 1. With 3 pages, page 2 turns
        // load-more off while page 1 keeps it on. With 0 pages, 0 >= -1 also turns it off. The
        // check reads the field page that onRefresh set before the request.
        if (page >= result.getTotalPages() - 1) {
            recycler.setLoadMoreRefreshEnable(false);
        } else {
            recycler.setLoadMoreRefreshEnable(true);
        }
    }

}
