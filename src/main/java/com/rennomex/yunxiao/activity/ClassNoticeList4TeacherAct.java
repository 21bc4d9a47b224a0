/*
 * Shows the notices a teacher has sent to one class as a paged, pull-to-refresh list. A drop-down
 * switches the class, and buttons send a new notice or open the sent list. setUpData reads the
 * intent extras and calls initSpinner, which loads the school's classes from the local database,
 * picks the current class and puts the list into its refreshing state. onRefresh then resets or
 * advances page, and Net4ClassNoticeList fetches ten notices per page on an IO thread and appends
 * them to mDataList on the main thread. classId, page and mDataList are shared by the class
 * picker, the refresh callbacks and the row holders, so a class change must clear the rows and
 * reset page before refreshing.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.content.Intent;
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
import com.rennomex.yunxiao.base.Base2ListChangeActivity;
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
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 教师端发布的班级通告列表
 */
public class ClassNoticeList4TeacherAct extends Base2ListChangeActivity<ClassNotice4TeacherRespModel> implements View.OnClickListener {

    /**
     * Grade name of the selected class, used by every row to build its class label. It stays empty
     * when the class came from the intent extras rather than from the default or the drop-down.
     */
    private String classGradeName = "";

    private List<ClassNewRespModel> classList;
    private String schoolId;
    private String classId;
    private String className;

    /**
     * Zero-based index of the last requested page. It is reset to 0 on pull-down and on class
     * change, incremented on load-more, and stepped back when that load fails.
     */
    private int page;
    /**
     * Request code for the send-notice screen. Only a matching RESULT_OK with a true "refresh"
     * extra reloads the list.
     */
    private static final int SEND_REFRESH = 112;

    @Bind(R.id.className_class_notice_list_teacher)
    TextView classNameClassNoticeListTeacher;
    @Bind(R.id.draw_down_class_notice_list_teacher)
    RelativeLayout drawDownClassNoticeListTeacher;
    @Bind(R.id.send_class_notice_list_teacher)
    TextView sendClassNoticeListTeacher;
    @Bind(R.id.recycler)
    PullRecyclerChangeView recycler;
    @Bind(R.id.drop_list_class_notice_list_teacher)
    ListView dropListClassNoticeListTeacher;
    @Bind(R.id.drop_list_frame_class_notice_list_teacher)
    FrameLayout dropListFrameClassNoticeListTeacher;
    @Bind(R.id.empty_class_notice_list_teacher)
    TextView emptyClassNoticeListTeacher;
    @Bind(R.id.view_base_line)
    View viewBaseLine;
    /**
     * Cleared together with mDataList on each pull-down refresh.
     */
    private List<ClassNotice4TeacherRespModel> unreadVisibilityList = new ArrayList<>();

    private YxApi4Hrb yxApi4Hrb;
    /**
     * Message id from the caller. The first page load scrolls to the row with this id, then clears
     * it once found.
     */
    private String mSourceId;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_class_notice_list4_teacher);
        // Binding must come before the listener setup below, which dereferences the bound views.
        ButterKnife.bind(this);
        classList = new ArrayList<ClassNewRespModel>();
        // The school id read from stored preferences decides which classes initSpinner loads from
        // the database.
        this.schoolId = Spf4RefreshUtils.getSchoolId(this);
        drawDownClassNoticeListTeacher.setOnClickListener(this);
        sendClassNoticeListTeacher.setOnClickListener(this);
        dropListFrameClassNoticeListTeacher.setOnClickListener(this);
        recycler.setOnRefreshScrollDownListener(new PullRecyclerChangeView.OnRecyclerScrollDownListener() {
            @Override
            public void onScrollDown(int distance) {
                // Scroll deltas accumulate in mDistance, and the base line shows while the running
                // total is at least 50. For example, deltas of 30 then 25 sum to 55, so the line
                // appears on the second call.
                mDistance += distance;
                if (mDistance >= 50){
                    viewBaseLine.setVisibility(View.VISIBLE);
                } else {
                    viewBaseLine.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Running scroll total for the base-line toggle; nothing in this class resets it.
     */
    int mDistance = 0;
    @Override
    protected void rightOnClick() {
        MobclickAgent.onEvent(ClassNoticeList4TeacherAct.this,"new_class_notification_sentClick");
        Intent intent = new Intent(this, ClassNoticeList4TeacherBeenSentAct.class);
        startActivity(intent);
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached (false), because the
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_notice_teacher_new, parent, false);
        return new ClassNoticeListViewHolder(view);
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(this, R.drawable.list_divider_transparent);
    }

    /**
     * 公用方法，实现下拉刷新与上拉加载
     */
    @Override
    public void onRefresh(int action) {
        // mDataList may still be null on the first refresh, so it is created here before it is
        // cleared or appended to.
        if (mDataList == null) {
            mDataList = new ArrayList<ClassNotice4TeacherRespModel>();
        }
        // Without a selected class nothing is fetched and the refresh indicator is stopped. Action
        // 1 restarts at page 0 and drops the loaded rows, and action 2 asks for the next page. Any
        // other value re-fetches the current page.
        if (!StringUtils.isBlank(classId)) {
            //下拉刷新
            if (action == 1) {
                page = 0;
                mDataList.clear();
                unreadVisibilityList.clear();
            }
            //上拉加载更多
            if (action == 2) {
                page++;
            }
            Net4ClassNoticeList(page);
        } else {
            recycler.onRefreshCompleted();
        }
    }

    /**
     * An id and name from the intent take priority; otherwise the first class from the database is
     * selected. With exactly one class the picker is made unclickable. With none, a placeholder
     * text is shown, no refresh starts, and classId stays whatever the intent gave.
     */
    private void initSpinner() {
        ClassNewDao classDao = new ClassNewDao(this);
        classList = classDao.queryToList(schoolId);
        drawDownClassNoticeListTeacher.setVisibility(View.VISIBLE);
        if (classList != null && classList.size() > 0) {
            if ((!StringUtils.isEmpty(className) && !StringUtils.isEmpty(classId))){
                classNameClassNoticeListTeacher.setText(className);
            }else {
                classGradeName = classList.get(0).getClassGradeName();
                classNameClassNoticeListTeacher.setText(StringUtils.getClassGradeName(classGradeName,classList.get(0).getClassNick()));
                classId = classList.get(0).getClassId();
            }
            if (classList.size() == 1) {
                drawDownClassNoticeListTeacher.setClickable(false);
            }
            initClassPop(classList);
            if (recycler != null) {
                recycler.setRefreshing();
            }
        } else {
            classNameClassNoticeListTeacher.setText("没有关联的班级可选择");
            drawDownClassNoticeListTeacher.setClickable(false);
        }
    }

    /**
     * The adapter starts with the current classId so that the right row shows as checked.
     */
    private void initClassPop(final List<ClassNewRespModel> classList) {
        final ListviewAdapter adapter = new ListviewAdapter(this, classList,classId);
        dropListClassNoticeListTeacher.setAdapter(adapter);
        dropListClassNoticeListTeacher.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A selection switches classId, updates the header text and checkmark, and hides
                // the drop-down. It then clears the rows and resets page before refreshing, so the
                // new class starts from its first page.
                classId = classList.get(i).getClassId();
                classGradeName = classList.get(i).getClassGradeName();
                classNameClassNoticeListTeacher.setText(StringUtils.getClassGradeName(classGradeName,classList.get(i).getClassNick()));
                adapter.setChoose(classList.get(i).getClassId());
                dropListFrameClassNoticeListTeacher.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                mDataList.clear();
                page = 0;
                if (recycler != null) {
                    recycler.setRefreshing();
                }
            }
        });
	}

    @Override
    protected void setUpData() {
        super.setUpData();
        setTitle(R.string.class_notice_title);
        setbtn_rightTxtRes(R.string.been_class_notice_title);
        // Optional extras: mSourceId is used to scroll back to a viewed notice, and
        // mClassId/mClassName preselect a class. Any of them may be null.
        mSourceId = getIntent().getStringExtra("mSourceId");
        // The API client is created before initSpinner, whose refresh leads to network calls
        // through it.
        yxApi4Hrb = YxService4Hrb.createYxService4Yw();
        recycler.addItemDecoration(getItemDecoration());
        classId = getIntent().getStringExtra("mClassId");
        className = getIntent().getStringExtra("mClassName");
        initSpinner();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SEND_REFRESH && resultCode == RESULT_OK && data.getBooleanExtra("refresh", false) && recycler != null) {
            recycler.setRefreshing();
        }
    }

    /**
     * Fetches one page of ten notices for classId. The final page parameter lets both callbacks
     * see the page that was requested, while this.page is the field. On failure the field is
     * stepped back only if it still equals the failed page and is above zero. For example, a
     * load-more from 2 to 3 that fails returns the field to 2, so the next load-more retries page
     * 3.
     */
    private void Net4ClassNoticeList(final int page) {
        if (Network.isNetwork(ClassNoticeList4TeacherAct.this)) {
            yxApi4Hrb.getClassNoticeList4Teacher(page, 10, classId)
                    .subscribeOn(Schedulers.io())
                    .doOnNext(this::isRecyclerLoadMore)
                    .flatMap(YxService4Hrb::flatResult)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(classNotice4TeacherRespModels -> {
                        // Rows are appended here; pull-down and class change clear the list
                        // beforehand, so appending serves both first and later pages.
                        mDataList.addAll(classNotice4TeacherRespModels);
                        // When no rows are loaded at all, the empty-state text is set as the
                        // recycler's empty view.
                        if ((page == 0 && mDataList == null) || mDataList.size() == 0) {
                            recycler.setEmptyView(emptyClassNoticeListTeacher);
                        }
                        mAdapter.notifyDataSetChanged();
                        recycler.onRefreshCompleted();
                        /**
                         查看详情后, 返回 定位到列表相应的item位置
                         */
                        if (!StringUtils.isEmpty(mSourceId) && mDataList != null && mDataList.size() > 0 && page == 0) {
                            // Only on page 0: finds the first row whose msgId equals mSourceId and
                            // scrolls to it, clearing mSourceId so later refreshes keep their
                            // position. If no row matches, pos stays 0 and mSourceId is kept.
                            int pos = 0;
                            for (int i = 0; i < mDataList.size(); i++) {
                                if (mDataList.get(i).getMsgId().equals(mSourceId)) {
                                    pos = i;
                                    mSourceId = null;
                                    break;
                                }
                            }
                            recycler.scrollToPosition(pos);
                        }

                    }, throwable -> {
                        if (page > 0 && this.page == page) this.page--;
                        recycler.onRefreshCompleted();
                        ApiException4Hrb.exceptionHandler(this, throwable);
                    });

        } else {
            // No network: same page rollback as the error path, plus a toast.
            if (page > 0 && this.page == page) this.page--;
            recycler.onRefreshCompleted();
            ToastUtils.show(ClassNoticeList4TeacherAct.this, getString(R.string.network_fail));
        }
    }

    /**
     * Drop-down adapter for the class list. cur holds the selected class id; the row whose id
     * equals it gets the checked icon and every other row the unchecked one. setChoose must be
     * followed by notifyDataSetChanged to repaint the icons.
     */
    class ListviewAdapter extends MyAdapter {
        Context contexts;
        List<ClassNewRespModel> mList;
        private String cur = "";

        public ListviewAdapter(Context context, List<ClassNewRespModel> list ,String chosenClassId) {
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
            this.cur = choose;
        }

        @Override
        public void onInitView(View view, int position) {
            TextView textView = get(view, R.id.text_item_pop_class_moments);
            ImageView gou = get(view, R.id.tag_item_pop_class_moments);
            ClassNewRespModel model = mList.get(position);
            textView.setText(StringUtils.getClassGradeName(model.getClassGradeName(),model.getClassNick()));
            if (StringUtils.isEquals(cur, model.getClassId())) {
                gou.setImageResource(R.drawable.pop_checked);
            } else {
                gou.setImageResource(R.drawable.pop_no);
            }
        }

    }

	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.draw_down_class_notice_list_teacher:
                // The drop-down is not toggled while the list is scrolling.
                if (!recycler.isScrolling()) {
                    if (dropListFrameClassNoticeListTeacher.getVisibility() == View.VISIBLE) {
                        dropListFrameClassNoticeListTeacher.setVisibility(View.GONE);
                    } else {
                        dropListFrameClassNoticeListTeacher.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.send_class_notice_list_teacher:
                MobclickAgent.onEvent(ClassNoticeList4TeacherAct.this,"new_class_notification_send");
                // 发布 通告
                Intent intent = new Intent(this, SendClassNoticeActNew.class);
                startActivityForResult(intent, SEND_REFRESH);
                break;
            // Tapping the frame hides it, but only when the drop-down list reports itself visible.
            case R.id.drop_list_frame_class_notice_list_teacher:
                if (dropListClassNoticeListTeacher.getVisibility() == View.VISIBLE) {
                    dropListFrameClassNoticeListTeacher.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Row holder that reads each row's data from mDataList by adapter position.
     */
    private class ClassNoticeListViewHolder extends BaseViewHolder {

        TextView tvClassNoticeTitle;
        TextView tvClassNoticeContent;
        TextView tvClassNoticeName;
        TextView tvClassNoticeTime;

        public ClassNoticeListViewHolder(View itemView) {
            super(itemView);
            tvClassNoticeTitle = (TextView) itemView.findViewById(R.id.tv_class_notice_title);
            tvClassNoticeContent = (TextView) itemView.findViewById(R.id.tv_class_notice_content);
            tvClassNoticeName = (TextView) itemView.findViewById(R.id.tv_class_notice_name);
            tvClassNoticeTime = (TextView) itemView.findViewById(R.id.tv_class_notice_time);
        }

        @Override
        public void onItemClick(View v, int position) {
            MobclickAgent.onEvent(ClassNoticeList4TeacherAct.this,"new_class_notification_listClick");
            // Passes the notice id, the read and unread counts and the unread names to the detail
            // screen. The title, type and teacher extras are fixed strings.
            Intent intent = new Intent(getApplicationContext(),
                    InformTheDetailsAct.class);
            intent.putExtra("msgid", mDataList.get(position).getMsgId());
            intent.putExtra("title", "通知详情");
            intent.putExtra("type", "class");
            intent.putExtra("isreadnum", mDataList.get(position).getReceiveNum());
            intent.putExtra("unreadnum", mDataList.get(position).getUnReadNum());
            intent.putExtra("unreadname", mDataList.get(position).getUnReadName());
            intent.putExtra("teacher", "teacher");
            startActivity(intent);
        }

        @Override
        public void onBindViewHolder(int position) {
            // Null fields are shown as empty text. The class label combines the activity-wide
            // classGradeName with each row's own class name, so the grade part follows the
            // currently selected class.
            tvClassNoticeTime.setText(StringUtils.nullStrToEmpty(mDataList.get(position).getDate()));
            tvClassNoticeTitle.setText(StringUtils.nullStrToEmpty(mDataList.get(position).getTitle()));
            tvClassNoticeContent.setText(StringUtils.nullStrToEmpty(mDataList.get(position).getContent()));
            //班级名称-教师
            tvClassNoticeName.setText(StringUtils.getClassGradeName(classGradeName, mDataList.get(position).getClassName()) + "-" + "教师 " + StringUtils
                    .nullStrToEmpty(mDataList.get(position).getUserNick()));
        }
    }

    /**
     * Enables load-more unless the last requested page is the final one. For example, with 3 total
     * pages, page 0 or 1 keeps it on, and page 2 turns it off because 2 >= 3 - 1. With 0 total
     * pages the threshold is -1, so it is off.
     */
    private void isRecyclerLoadMore(PageModel<List<ClassNotice4TeacherRespModel>> listResult) {
        if (page >= listResult.getTotalPages() - 1) {
            //不能加载更多了
            recycler.setLoadMoreRefreshEnable(false);
        } else {
            //能鞥加载更多
            recycler.setLoadMoreRefreshEnable(true);
        }
    }

}
