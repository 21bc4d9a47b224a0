/*
 * Loads the class notices for the parent's children page by page and opens one in
 * InformTheDetailsNewAct. setUpData collects the child ids for the stored school from
 * ChildrenNewDao and starts a refresh only when there is at least one. onRefresh turns the list's
 * action into a page number for netData. netData sends the ids, lets isRecyclerLoadMore decide
 * from the page count whether more pages exist, and appends the page to mDataList on the main
 * thread. The page field is shared by these steps and is stepped back when a load fails, so the
 * next load-more asks for the same page again.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.PageModel;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseListActivity;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.db.beannew.ChildrenNewRespModel;
import com.rennomex.yunxiao.db.beannew.ClassNotice4ParentReqModel;
import com.rennomex.yunxiao.db.beannew.ClassNotice4ParentRespModel;
import com.rennomex.yunxiao.db.daonew.ChildrenNewDao;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 家长端班级通知：本校所有关联孩子的班级通知，分页(每页10条)。点击看详情，未读的看过后列表重新加载。
 */
public class ClassNoticeList4ParentAct extends BaseListActivity<ClassNotice4ParentRespModel> {

    private TextView emptyView;
    private YxApi4Hrb yxApi;
    /** 本校关联孩子的id */
    private ArrayList<String> studentIds;
    /** 首页动态点进来的通知id，加载后滚动到这一条 */
    private String mSourceId;
    /**
     * Holds the page last requested, starting at 0. onRefresh raises it before a load-more
     * request, and netData lowers it again if that request fails.
     */
    private int page = 0;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_class_notice_list4_parent);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        setTitle("班级通知");
        hidebtn_right();
        emptyView = (TextView) findViewById(R.id.empty_class_notice_list_parent);
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        mDataList = new ArrayList<>();
        yxApi = YxService4Hrb.createYxService4Yw();
        mSourceId = getIntent().getStringExtra("mSourceId");
        studentIds = new ArrayList<>();
        List<ChildrenNewRespModel> childList = new ChildrenNewDao(this)
                .queryToList(Spf4RefreshUtils.getSchoolId(this));
        if (childList != null) {
            for (ChildrenNewRespModel child : childList) {
                // Every child id goes into the one request, so the notices for all children come
                // back as one list.
                studentIds.add(child.getStudentId());
            }
        }
        // Load-more starts off and is turned on only when a reply shows a further page.
        recycler.setLoadMoreRefreshEnable(false);
        // 没有关联的孩子时不请求
        if (studentIds.size() == 0) {
            emptyView.setText("没有关联的孩子");
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recycler.setRefreshing();
        }
    }

    @Override
    public void onRefresh(int action) {
        // 1 下拉刷新  2 加载更多
        if (action == 1) {
            // A pull-down refresh resets to page 0 and clears the old rows, so the list is
            // replaced rather than extended.
            page = 0;
            mDataList.clear();
        }
        if (action == 2) {
            // For example, after pages 0 and 1 have loaded, load-more asks for page 2.
            page++;
        }
        netData(page, 10);
    }

    private void netData(final int page, int pageSize) {
        if (!Network.isNetwork(this)) {
            // Undoes the load-more increment. A failed request for page 2 leaves page at 1, so the
            // next load-more asks for page 2 again. Page 0 has nothing to undo.
            if (page > 0) this.page = page - 1;
            recycler.onRefreshCompleted();
            ToastUtils.show(this, getString(R.string.network_fail));
            return;
        }
        ClassNotice4ParentReqModel reqModel = new ClassNotice4ParentReqModel();
        reqModel.setStudentId(studentIds);
        // doOnNext hands the whole PageModel to isRecyclerLoadMore before flatResult unwraps it to
        // the notice list. This keeps the load-more switch tied to the page count.
        yxApi.getClassNoticeList4Parent(page, pageSize, reqModel)
                .subscribeOn(Schedulers.io())
                .doOnNext(this::isRecyclerLoadMore)
                .flatMap(YxService4Hrb::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(notices -> {
                    // Rows are appended here; the clear in onRefresh is what makes a refresh start
                    // over.
                    mDataList.addAll(notices);
                    // The empty text shows only when the first page brings nothing. A later empty
                    // page keeps the rows already shown.
                    if (page == 0 && mDataList.size() == 0) {
                        emptyView.setText("暂无班级通知");
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                    mAdapter.notifyDataSetChanged();
                    recycler.onRefreshCompleted();
                    // 滚动到首页点进来的那条通知
                    if (!StringUtils.isEmpty(mSourceId) && page == 0) {
                        for (int i = 0; i < mDataList.size(); i++) {
                            if (StringUtils.isEquals(mDataList.get(i).getMsgId(), mSourceId)) {
                                recycler.scrollToPosition(i);
                                break;
                            }
                        }
                        // Cleared after the first page so later loads do not scroll again. If the
                        // notice is not on page 0, no scroll happens at all.
                        mSourceId = null;
                    }
                }, throwable -> {
                    // Same step-back as the offline case, so a failed load-more can be retried on
                    // the same page.
                    if (page > 0) this.page = page - 1;
                    recycler.onRefreshCompleted();
                    ApiException4Hrb.exceptionHandler(this, throwable);
                });
    }

    /**
     * 页码从0开始，还有下一页时才能加载更多
     */
    private void isRecyclerLoadMore(PageModel<List<ClassNotice4ParentRespModel>> listResult) {
        if (recycler != null) {
            // Page numbers start at 0. With totalPages 3, load-more stays on for pages 0 and 1 and
            // turns off at page 2.
            recycler.setLoadMoreRefreshEnable(page < listResult.getTotalPages() - 1);
        }
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_school_notice_receive, parent, false);
        return new ParentNoticeViewHolder(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 看过一条未读通知后重新加载，显示已读
        if (requestCode == 1001 && resultCode == 1002) {
            recycler.setRefreshing();
        }
    }

    private class ParentNoticeViewHolder extends BaseViewHolder {

        View view_top;
        ImageView iv_notice_icon;
        TextView tv_notice_name;
        TextView tv_notice_time;
        TextView tv_notice_title;
        TextView tv_notice_content;

        public ParentNoticeViewHolder(View itemView) {
            super(itemView);
            view_top = itemView.findViewById(R.id.view_top);
            iv_notice_icon = (ImageView) itemView.findViewById(R.id.iv_notice_icon);
            tv_notice_name = (TextView) itemView.findViewById(R.id.tv_notice_name);
            tv_notice_time = (TextView) itemView.findViewById(R.id.tv_notice_time);
            tv_notice_title = (TextView) itemView.findViewById(R.id.tv_notice_title);
            tv_notice_content = (TextView) itemView.findViewById(R.id.tv_notice_content);
        }

        @Override
        public void onItemClick(View v, int position) {
            MobclickAgent.onEvent(ClassNoticeList4ParentAct.this, "new_class_notification_listClick");
            ClassNotice4ParentRespModel notice = mDataList.get(position);
            Intent intent = new Intent(ClassNoticeList4ParentAct.this, InformTheDetailsNewAct.class);
            intent.putExtra("msgid", notice.getMsgId());
            intent.putExtra("title", "通知详情");
            intent.putExtra("type", "class");
            // The detail screen gets the full list of child ids, not only the ids tied to this
            // notice.
            intent.putStringArrayListExtra("students", studentIds);
            intent.putExtra("teacher", notice.getUserNick());
            // isRead is added only for unread notices. Request code 1001 pairs with the 1002
            // answer that onActivityResult treats as a reason to reload.
            if (!notice.isIsRead()) {
                intent.putExtra("isRead", "isRead");
            }
            startActivityForResult(intent, 1001);
        }

        @Override
        public void onBindViewHolder(int position) {
            ClassNotice4ParentRespModel notice = mDataList.get(position);
            String techerName = StringUtils.nullStrToEmpty(notice.getUserNick());
            // Adds 老师 unless the nickname already ends with it: 李 becomes 李老师, while 李老师 stays as
            // it is. A null nickname becomes plain 老师.
            tv_notice_name.setText(techerName.endsWith("老师") ? techerName : techerName + "老师");
            tv_notice_time.setText(StringUtils.nullStrToEmpty(notice.getDate()));
            tv_notice_title.setText(StringUtils.nullStrToEmpty(notice.getTitle()));
            tv_notice_content.setText(StringUtils.nullStrToEmpty(notice.getContent()));
            //显示已读、未读状态
            if (notice.isIsRead()) {
                iv_notice_icon.setImageResource(R.drawable.icon_tongzhi_read);
            } else {
                iv_notice_icon.setImageResource(R.drawable.icon_tongzhi_unread);
            }
            // Only the first row shows view_top.
            view_top.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        }
    }
}
