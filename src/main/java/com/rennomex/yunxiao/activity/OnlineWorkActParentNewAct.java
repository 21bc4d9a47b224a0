/*
 * Shows a paged list of one child's class homework, with the child chosen from the children stored
 * locally for the current school. A tap on an item opens a scan or view screen depending on its
 * completion status. setUpContentView binds the views, reads an optional task id from the intent,
 * builds the API client and calls initSpinner, which selects the first child, fills the picker and
 * starts a refresh. onRefresh resets or advances page and calls netDate, which requests the page
 * on an IO thread, updates the load-more state and merges the items into mDataList on the main
 * thread. Returning from a detail screen reloads all pages shown so far in one request, and the
 * holder draws a timeline whose date headers and connector lines depend on the previous item.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.PageModel;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseListChangeNoLineActivity;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.db.beannew.ChildrenNewRespModel;
import com.rennomex.yunxiao.db.beannew.ClassHomeWorkListRespModel;
import com.rennomex.yunxiao.db.beannew.StuentAttstatRepModel;
import com.rennomex.yunxiao.db.daonew.ChildrenNewDao;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.ConstraintHeightListView;
import com.rennomex.yunxiao.widget.pull.DividerItemDecoration;
import com.rennomex.yunxiao.widget.pull.PullRecyclerChangeView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 家长作业
 */
public class OnlineWorkActParentNewAct extends BaseListChangeNoLineActivity<ClassHomeWorkListRespModel> implements View.OnClickListener {
    @Bind(R.id.lv_child)
    ConstraintHeightListView lv;
    @Bind(R.id.rel_childatt)
    RelativeLayout rel;
    @Bind(R.id.tv_childname)
    TextView tv_name;
    @Bind(R.id.frame_child)
    FrameLayout frame;
    @Bind(R.id.recycler)
    PullRecyclerChangeView recycler;
    @Bind(R.id.empty_class_home_list_parent)
    TextView emptyClassHomeListParent;
    @Bind(R.id.img_online)
    ImageView img_online;
    @Bind(R.id.view_base_line)
    View viewBaseLine;
    /**
     * childList feeds the picker with every child of the school; childList4Req is reloaded for the
     * selected school and class whenever a child is chosen.
     */
    private List<ChildrenNewRespModel> childList;
    private List<ChildrenNewRespModel> childList4Req;
    private String studentId;// 孩子ID
    private String classId;
    private String schoolId; // 学校id
    private ChildrenNewDao childrenDao;// 数据库操作
    private YxApi4Hrb yxApi4Hrb;
    /**
     * Zero-based index of the last page requested; load more increments it and a failed load more
     * rolls it back.
     */
    private int page = 0;
    /**
     * True when the latest refresh was a load more; the error handler reads it to decide whether
     * to undo the page increment.
     */
    private boolean isLoadMore;
    private StuentAttstatRepModel stuentAttstatRepModel;
    /**
     * Task id taken from the intent; on a page-0 load the list scrolls to the matching item, and
     * the id is cleared once a match is found.
     */
    private String mSourceId;
    /**
     * Both detail screens are started with this code, and any result carrying it makes
     * onActivityResult reload the list.
     */
    private final int REQUEST_CODE = 1234;
    @Override
    protected void setUpContentView() {
        super.setUpView();
        setContentView(R.layout.activity_online_work_act_parent);
        // Binding has to follow setContentView and come before the listeners below, which use rel,
        // frame and recycler right away.
        ButterKnife.bind(this);
        mSourceId = getIntent().getStringExtra("mSourceId");
        yxApi4Hrb = YxService4Hrb.createYxService4Yw();
        stuentAttstatRepModel = new StuentAttstatRepModel();

        // Read before initSpinner because the DAO filters children by this school id.
        schoolId = Spf4RefreshUtils.getSchoolId(OnlineWorkActParentNewAct.this);
        rel.setOnClickListener(this);
        frame.setOnClickListener(this);
        setTitle(getString(R.string.banjizuoye));
        initSpinner();

        // mDistance adds up the scroll distances the recycler reports, and the base line shows
        // once the sum reaches 50, e.g. 30 then 25 gives 55 and shows it.
        recycler.setOnRefreshScrollDownListener(new PullRecyclerChangeView.OnRecyclerScrollDownListener() {
            @Override
            public void onScrollDown(int distance) {
                mDistance += distance;
                if (mDistance >= 50) {
                    viewBaseLine.setVisibility(View.VISIBLE);
                } else {
                    viewBaseLine.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * 功能：  初始化适配器
     */
    private void initSpinner() {
        // The first stored child becomes the default selection, and its class and student ids
        // drive the first request.
        childrenDao = new ChildrenNewDao(this);
        childList = childrenDao.queryToList(schoolId);
        if (childList != null && childList.size() > 0) {
            classId = childList.get(0).getClassId();
            studentId = childList.get(0).getStudentId();
            childList4Req = childrenDao.queryToList(schoolId, classId);
            // With exactly one child the header still shows, but clicks are disabled so the picker
            // overlay cannot be opened.
            if (childList.size() > 1) {
                initChildPop(childList);
                rel.setVisibility(View.VISIBLE);
            } else if (childList.size() == 1) {
                initChildPop(childList);
                rel.setVisibility(View.VISIBLE);
                rel.setClickable(false);
            }else{
                rel.setVisibility(View.GONE);
            }
            // The first load is started only after studentId has been set from a stored child.
            if (recycler != null) {
                recycler.setRefreshing();
            }
        } else {
            // With no stored children the header shows a message, cannot be clicked, and no load
            // is started.
            tv_name.setText("没有关联的孩子可选择");
            rel.setClickable(false);
        }
    }

    /**
     * 功能： 选择孩子
     *
     * @param childList 孩子列表
     */
    private void initChildPop(final List<ChildrenNewRespModel> childList) {
        tv_name.setText(childList.get(0).getStudentName());
        ImageUtils.showFaceDefaultImg(childList.get(0).getStudentImgs(), img_online);
        // The adapter marks the current choice by comparing student names, not ids.
        final ListviewAdapter adapter = new ListviewAdapter(this, childList, tv_name.getText().toString());
        lv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A new selection switches class and student, closes the overlay, clears the list
                // and resets page to 0 before refreshing, so the next load replaces the items
                // instead of appending to them.
                classId = childList.get(position).getClassId();
                studentId = childList.get(position).getStudentId();
                childList4Req = childrenDao.queryToList(schoolId, classId);
                tv_name.setText(childList.get(position).getStudentName());
                ImageUtils.showFaceDefaultImg(childList.get(position).getStudentImgs(), img_online);
                adapter.setChoose(tv_name.getText().toString());
                frame.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                mDataList.clear();
                page = 0;
                if (recycler != null) {
                    recycler.setRefreshing();
                }

            }
        });
    }

    /**
     * Picker rows, each showing a student name with a checked or unchecked icon depending on
     * whether the name equals cur.
     */
    class ListviewAdapter extends MyAdapter {

        public ListviewAdapter(Context context, List<ChildrenNewRespModel> list, String name) {
            super(context, list);
            this.contexts = context;
            this.mList = list;
            this.cur = name;
        }

        Context contexts;
        List<ChildrenNewRespModel> mList;
        private String cur;

        @Override
        public int getContentView() {
            return R.layout.item_pop_class_moments;
        }

        /**
         * Only stores the name, so the caller must call notifyDataSetChanged for the icons to
         * redraw.
         */
        public void setChoose(String choose) {
            cur = choose;
        }

        @Override
        public void onInitView(View view, int position) {
            TextView textView = (TextView) get(view, R.id.text_item_pop_class_moments);
            ImageView gou = (ImageView) get(view, R.id.tag_item_pop_class_moments);
            ChildrenNewRespModel newRespModel = mList.get(position);
            textView.setText(newRespModel.getStudentName());
            if (StringUtils.isEquals(cur, textView.getText().toString())) {
                gou.setImageResource(R.drawable.pop_checked);
            } else {
                gou.setImageResource(R.drawable.pop_no);
            }

        }
    }

    /**
     * Running total of scroll distance, read only by the listener set in setUpContentView to
     * toggle viewBaseLine.
     */
    int mDistance = 0;

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(this, R.drawable.list_divider_transparents);
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // The holder reads mDataList by adapter position both when binding and when handling
        // clicks.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_onlinework_item, parent, false);
        return new OnlineWorkActParentNewHolder(view);
    }

    @Override
    public void onClick(View v) {
        // Tapping the header toggles the picker overlay but does nothing while the recycler is
        // scrolling; tapping the overlay closes it while the list inside is visible.
        switch (v.getId()) {
            case R.id.rel_childatt:
                if (!recycler.isScrolling()) {
                    if (frame.getVisibility() == View.VISIBLE) {
                        frame.setVisibility(View.GONE);
                    } else {
                        frame.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.frame_child:
                if (lv.getVisibility() == View.VISIBLE) {
                    frame.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(int action) {
        // Action 1 resets page to 0 and empties the list; action 2 advances page, e.g. with page 2
        // loaded it requests page 3 with size 10. Any other action reloads the current page
        // without clearing.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        // 1: 下拉刷新
        if (action == 1) {
            page = 0;
            mDataList.clear();
        }
        // 2: 加载更多
        if (action == 2) {
            ++page;
        }
        isLoadMore = action == 2;
        netDate(page,10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so a cancelled return also reloads. The reload starts at
        // page 0 with size page*10+10, e.g. page 2 gives 30 items, covering pages 0 to 2, and the
        // page field is left unchanged.
        if (requestCode == REQUEST_CODE) {
            netDate(0,(page*10)+10);
        }
    }

    /**
     * 加载网络数据
     *
     * @param page
     * @param size
     */
    private void netDate(final int page, int size) {
        // The page parameter shadows the field; the error handler compares the two to spot a stale
        // failure.
        yxApi4Hrb.getClassHomeWorkV02(page, size, studentId)
                .subscribeOn(Schedulers.io())
                .doOnNext(listResult -> {
                    // In this code a size above 10 comes only from the reload after returning.
                    // Because that reload starts at page 0, load more is enabled whenever the
                    // server reports more than one page, rather than being computed from the page
                    // field.
                    if (size > 10) {
                        if (recycler != null) {
                            recycler.setLoadMoreRefreshEnable(listResult.getTotalPages() > 1);
                        }
                    } else {
                        isRecyclerLoadMore(listResult);
                    }
                })
                .flatMap(YxService4Hrb::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(classHomeWorkListRespModel -> {
                    // A page-0 response replaces the list, so a pull refresh and the reload after
                    // returning both show fresh data rather than duplicates.
                    if (page == 0) {
                        if (mDataList != null && mDataList.size() > 0) {
                            mDataList.clear();
                        }
                    }
                    mDataList.addAll(classHomeWorkListRespModel);
                    if (mDataList.size() > 0) {
                        emptyClassHomeListParent.setVisibility(View.GONE);
                    } else {
                        emptyClassHomeListParent.setVisibility(View.VISIBLE);
                    }
                    mAdapter.notifyDataSetChanged();
                    recycler.onRefreshCompleted();
                    // Scrolling to the source task happens only on a page-0 load. If no task id
                    // matches, pos stays 0 and mSourceId is kept, so the next page-0 load searches
                    // again.
                    if(!StringUtils.isEmpty(mSourceId)){
                        if (mDataList != null && mDataList.size() > 0 && page == 0) {
                            int pos = 0;
                            for (int i = 0; i < mDataList.size(); i++) {
                                if (mDataList.get(i).getTaskId().equals(mSourceId)) {
                                    pos = i;
                                    mSourceId = null;
                                    break;
                                }
                            }
                            recycler.scrollToPosition(pos);
                        }
                    }
                }, throwable -> {
                    if (recycler != null) {
                        recycler.onRefreshCompleted();
                    }
                    // Undoes the increment only if this failed request was a load more and the
                    // field still holds its page. E.g. field 3 with a failed request for 3 goes
                    // back to 2, so the next load more asks for page 3 again.
                    if (isLoadMore && page > 0 && page == this.page) {
                        this.page = page - 1;
                    }
                    // The refresh indicator is stopped before the exception handler runs, so the
                    // view does not stay in the refreshing state after a failure.
                    ApiException4Hrb.exceptionHandler(this, throwable);
                });
    }

    /**
     * 功能：  设置RecyclerView 的LoadMoreRefresh是否可用
     *
     * @param listResult 网络访问结果
     */
    private void isRecyclerLoadMore(PageModel<List<ClassHomeWorkListRespModel>> listResult) {
        // Reads the page field that onRefresh has already set. With 4 total pages, pages 0 to 2
        // keep load more on and page 3 turns it off; with 0 total pages, 0 >= -1 turns it off.
        if (recycler != null) {
            if (page >= listResult.getTotalPages() - 1) {
                recycler.setLoadMoreRefreshEnable(false);
            } else {
                recycler.setLoadMoreRefreshEnable(true);
            }
        }
    }


    public class OnlineWorkActParentNewHolder extends BaseViewHolder {
        TextView year;
        TextView day;
        TextView subjectname;
        TextView subjectstatus;
        TextView subjectcontent;
        TextView subjectendtime;
        ImageView subjecttype;
        View line;
        View lin_item_bot;
        ImageView ic_yuan;
        View view_onlin;

        /**
         * Each child view is looked up once here, and onBindViewHolder reuses the references every
         * time the holder is rebound.
         */
        public OnlineWorkActParentNewHolder(View itemView) {
            super(itemView);
            year = (TextView) itemView.findViewById(R.id.tv_date_onlinework_year);
            day = (TextView) itemView.findViewById(R.id.tv_date_onlinework_day);
            subjectname = (TextView) itemView.findViewById(R.id.tv_onlinework_subject);
            subjectstatus = (TextView) itemView.findViewById(R.id.tv_onlinework_status);
            subjectcontent = (TextView) itemView.findViewById(R.id.tv_onlinework_content);
            subjectendtime = (TextView) itemView.findViewById(R.id.tv_onlinework_endtime);
            subjecttype = (ImageView) itemView.findViewById(R.id.tv_onlinework_type);
            line = itemView.findViewById(R.id.line_onlinework_item);
            lin_item_bot = itemView.findViewById(R.id.lin_item_bot);
            ic_yuan = (ImageView) itemView.findViewById(R.id.ic_yuan);
            view_onlin = itemView.findViewById(R.id.view_onlin);
        }

        @Override
        public void onItemClick(View v, int position) {
            // Records the tap with the analytics agent before routing on status.
            MobclickAgent.onEvent(OnlineWorkActParentNewAct.this, " classTask_list");//统计作业调查点击次数


            // Statuses 0, 3 and -2 open the scan screen with the task id, student id and title.
            // Status 1 only shows a toast, and -1 and 2 open the view screen. Any other value does
            // nothing.
            int statusOfFinished = mDataList.get(position).getStatusOfFinished();
            if (statusOfFinished == 0 || statusOfFinished==3 || statusOfFinished == -2) {
                //待完成
                Intent intent = new Intent(getApplicationContext(), OnLineWorkScanActNew.class);
                intent.putExtra("taskId", mDataList.get(position).getTaskId());
                intent.putExtra("studentId", studentId);
                intent.putExtra("title",mDataList.get(position).getTitle());
                // Starting for a result makes onActivityResult reload the list when the user comes
                // back.
                startActivityForResult(intent,REQUEST_CODE);
                overridePendingTransition(R.anim.into_left, R.anim.out_left);
            } else if (statusOfFinished == 1) {
                // 教师批阅中,
                ToastUtils.show(getApplicationContext(), R.string.load_piyue);
            } else if (statusOfFinished == -1 || statusOfFinished == 2) {
                //  逾期未交statusOfFinished == -1
                Intent intent = new Intent(getApplicationContext(), SeeHomeWorkAct.class);
                intent.putExtra("taskId", mDataList.get(position).getTaskId());
                intent.putExtra("title",mDataList.get(position).getTitle());
                intent.putExtra("studentId", studentId);
                startActivityForResult(intent,REQUEST_CODE);
                overridePendingTransition(R.anim.into_left, R.anim.out_left);
            }

        }

        @Override
        public void onBindViewHolder(int position) {
            //最后一条下线条隐藏
            //判断 line 是否展现
            if (position == 0) {
                // The first item has no item above it, so its top connector is hidden while
                // keeping its space.
                line.setVisibility(View.INVISIBLE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            //判断  lin_item_bot 展现
            if (mDataList.size() == 1) {
                lin_item_bot.setVisibility(View.INVISIBLE);
            } else if (position == mDataList.size() - 1) {
                lin_item_bot.setVisibility(View.INVISIBLE);
            } else {
                lin_item_bot.setVisibility(View.VISIBLE);
            }
            // 判断上下两条展现时间是否相同
            String nowDate = mDataList.get(position).getPublishDate();
            String nowDay = mDataList.get(position).getPublicDay();
            // An item with the same publish date as the previous one hides the date header and
            // separator and shows the top line. The first item of a new date shows the header,
            // with the separator hidden only at position 0.
            if (position != 0 && (StringUtils.isEquals(nowDate, mDataList.get(position - 1).getPublishDate()))) {
                year.setVisibility(View.GONE);
                line.setVisibility(View.VISIBLE);
                view_onlin.setVisibility(View.GONE);
            } else {
                if (position == 0) {
                    view_onlin.setVisibility(View.GONE);
                } else {
                    view_onlin.setVisibility(View.VISIBLE);
                }

                line.setVisibility(View.INVISIBLE);
                year.setVisibility(View.VISIBLE);
                year.setText(nowDate);
            }
            // The day label is hidden only when both day and date match the previous item, e.g.
            // two items on the same date and day 12 show the label once, on the first of them.
            if (position != 0 && StringUtils.isEquals(nowDay, mDataList.get(position - 1).getPublicDay()) && (StringUtils.isEquals(nowDate, mDataList.get(position - 1).getPublishDate()))) {
                day.setVisibility(View.GONE);
            } else {
                day.setVisibility(View.VISIBLE);
                day.setText(nowDay + "日");
            }
            // 设置内容
            subjectendtime.setText("截止日期: " + mDataList.get(position).getPredictDate());
            subjectname.setText(mDataList.get(position).getSubjectName());
            subjectcontent.setText(mDataList.get(position).getTitle());
            // The icon is chosen by isIfDate alone, independent of the completion status below.
            if (mDataList.get(position).isIfDate()) {
                subjecttype.setBackgroundResource(R.drawable.jinxingzhong);
            } else {
                subjecttype.setBackgroundResource(R.drawable.jiezhi);
            }
            //改变颜色状态
            if (mDataList.get(position).getStatusOfFinished() == -1 ) {
                subjectstatus.setText("逾期未交");
                subjectstatus.setTextColor(getResources().getColor(R.color.gray));
            } else if (mDataList.get(position).getStatusOfFinished() == 0 ) {
                subjectstatus.setText("去完成");
                subjectstatus.setTextColor(getResources().getColor(R.color.orange));
            } else if (mDataList.get(position).getStatusOfFinished() == 1) {
                subjectstatus.setText("教师批阅中");
                subjectstatus.setTextColor(getResources().getColor(R.color.gray));
            } else if (mDataList.get(position).getStatusOfFinished() == 3) {
                subjectstatus.setText("答题中");
                subjectstatus.setTextColor(getResources().getColor(R.color.dd4242));
            }
            else if (mDataList.get(position).getStatusOfFinished() == 2) {
                // A rate whose text ends in .0 loses it, so 85.0 shows as 85% while 85.5 keeps its
                // decimal.
                String rightRate = String.valueOf(mDataList.get(position).getRightRate());
                if (rightRate.endsWith(".0")) {
                    rightRate = rightRate.replace(".0", "");
                }
                subjectstatus.setText("得分率:" + rightRate + "%");
                subjectstatus.setTextColor(getResources().getColor(R.color.text_ffad00));
            } else if (mDataList.get(position).getStatusOfFinished() == -2) {
                // Status -2 shows an empty label and keeps whatever text color the recycled view
                // already had.
                subjectstatus.setText("");
            }
        }
    }
}
