/*
 * Shows, page by page, the class notices a teacher has sent for one class, and lets the teacher
 * select and delete them or open one for details. netData fetches a page on the io thread;
 * isRecyclerLoadMore sets isLastPage and load-more from the page count before the list is
 * unwrapped; then the rows are appended to the shared mDataList on the main thread. setRefreshData
 * switches between edit mode, where row taps toggle selection, and normal mode, where they open a
 * detail screen. isSelectAll, the per-row selected flags and the header controls are kept in step
 * by onViewClicked, the row binder and onItemClick.
 */
package com.rennomex.yunxiao.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.PageModel;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.activity.InformTheDetailsNewAct;
import com.rennomex.yunxiao.activity.SendClassNoticeActNew;
import com.rennomex.yunxiao.base.BaseListFragment;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.db.beannew.ClassNotice4TeacherRespModel;
import com.rennomex.yunxiao.model.DeleteClassNoticeModel;
import com.rennomex.yunxiao.utils.CustomDialog;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.widget.pull.DividerItemDecoration;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClassNoticeSendFragment extends BaseListFragment<ClassNotice4TeacherRespModel> {

    @Bind(R.id.recycler)
    PullRecyclerView recycler;
    @Bind(R.id.tv_select)
    TextView tvSelect;
    @Bind(R.id.empty_school_ntice)
    TextView empty_school_ntice;
    @Bind(R.id.tv_delete)
    TextView tvDelete;
    @Bind(R.id.notice_img_bianji)
    ImageView noticeImgBianji;
    /**
     * The class whose sent notices are requested; it is set by setRefreshData and passed with
     * every page request.
     */
    private String mClassId;
    private Intent intent = null;
    private Context mContext;
    /**
     * Zero-based index of the last page requested through onRefresh; it is lowered again when that
     * request fails, so the next load-more retries the same page.
     */
    private int page = 0;
    /**
     * Holds only the latest list request so onDestroyView can cancel it; the delete request is not
     * stored here.
     */
    private Subscription subscription;
    private YxApi4Hrb ywApi;
    /**
     * Message ids collected from the selected rows by the delete button and sent by netDelete.
     */
    private List<String> deleteClassNoticeList;
    /**
     * drawable1 is the unselected and drawable2 the selected select-all icon; both get bounds in
     * onViewCreated because setCompoundDrawables draws nothing without them.
     */
    private Drawable drawable1;
    private Drawable drawable2;

    /**
     * True while every row should show as selected: rows loaded later are marked selected too, and
     * any single row tap clears it.
     */
    private boolean isSelectAll;
    /**
     * Comes from the page count of the last response; the row binder only turns select-all back on
     * from the per-row flags once no more pages remain.
     */
    private boolean isLastPage;
    /**
     * Edit mode: rows show their selection state, and taps toggle it instead of opening details.
     */
    private boolean isEdit;

    /**
     * Takes the class to show and the mode. With isDelete the selection is reset and the list is
     * reloaded at once; otherwise the list is cleared and a refresh starts through the recycler.
     * When the recycler is null, the fields are only stored, and the refresh that onViewCreated
     * starts uses them.
     */
    public void setRefreshData(String classId, boolean isEdit, boolean isDelete) {
        this.mClassId = classId;
        this.isEdit = isEdit;
        if (isDelete) {
            tvDelete.setTextColor(getResources().getColor(R.color.gray));
            isSelectAll = false;
            for (int i = 0; i < mDataList.size(); i++) {
                mDataList.get(i).setSelected(false);
            }
            // The list is emptied before the reload because netData appends. With page at 2, the
            // reload asks for page 0 with 30 rows, the same rows that three pages of 10 held. page
            // itself stays at 2, so the next load-more asks for rows 30 to 39.
            mDataList.clear();
            mAdapter.notifyDataSetChanged();
            // reload every page loaded so far in one request
            netData(0, page * 10 + 10);
        } else {
            if (recycler != null) {
                mDataList.clear();
                recycler.setRefreshing();
            }
        }

        // The mode only changes which header controls show: in edit mode the image button hides
        // and select and delete appear; otherwise the reverse.
        if (noticeImgBianji == null || tvSelect == null || tvDelete == null) {
            return;
        }

        if (isEdit) {
            noticeImgBianji.setVisibility(View.GONE);
            tvSelect.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            noticeImgBianji.setVisibility(View.VISIBLE);
            tvSelect.setVisibility(View.GONE);
            tvDelete.setVisibility(View.GONE);
        }
    }

    @Override
    protected View initializeView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind also runs in onCreateView, on the view the base class returns.
        View view = inflater.inflate(R.layout.act_class_notice_receive, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext is the host activity, not the passed context; netDelete and the error handlers
        // cast it to Activity.
        this.mContext = getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ywApi is only set from here on, so netData and netDelete rely on the view having been
        // created.
        ywApi = YxService4Hrb.createYxService4Yw();
        if (recycler != null) {
            // Both pull gestures start off; isRecyclerLoadMore turns load-more on once a response
            // shows more pages, and setRefreshing starts the first load.
            recycler.setLoadMoreRefreshEnable(false);
            recycler.setPullToRefreshEnable(false);
            recycler.addItemDecoration(getItemDecoration());
            recycler.setRefreshing();
        }

        drawable1 = getResources().getDrawable(R.drawable.att_wei);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        drawable2 = getResources().getDrawable(R.drawable.att_xuanzhong);
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(mContext, R.drawable.list_divider_transparent);
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_class_notice_send, parent, false);

        return new SchoolNoticeSendViewHolder(view);
    }

    @OnClick({R.id.tv_select, R.id.tv_delete, R.id.notice_img_bianji})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select:
                // Either way the header icon and delete colour are set here, as row 0 may be
                // scrolled away and not bound again.
                if (isSelectAll) {
                    tvSelect.setCompoundDrawables(drawable1, null, null, null);
                    tvDelete.setTextColor(getResources().getColor(R.color.gray));
                    isSelectAll = false;
                    for (int i = 0; i < mDataList.size(); i++) {
                        mDataList.get(i).setSelected(false);
                    }
                } else {
                    tvSelect.setCompoundDrawables(drawable2, null, null, null);
                    tvDelete.setTextColor(getResources().getColor(R.color.red_f527));
                    isSelectAll = true;
                    for (int i = 0; i < mDataList.size(); i++) {
                        mDataList.get(i).setSelected(true);
                    }
                }
                // One full redraw lets every visible row pick up the new flags in
                // onBindViewHolder.
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_delete:
                // The id list is rebuilt from the current selected flags on every tap, so it never
                // carries ids from an earlier delete.
                if (deleteClassNoticeList != null && deleteClassNoticeList.size() > 0) {
                    deleteClassNoticeList.clear();
                }
                deleteClassNoticeList = new ArrayList<>();
                for (int i = 0; i < mDataList.size(); i++) {
                    if (mDataList.get(i).isSelected()) {
                        deleteClassNoticeList.add(mDataList.get(i).getMsgId());
                    }
                }
                // With nothing selected the tap does nothing; otherwise a confirm dialog runs
                // netDelete only from the positive button.
                if (deleteClassNoticeList.size() > 0) {
                    new CustomDialog.Builder(mContext).setMessage("是否删除选中班级通知").setType(3)
                            .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                            .setPositiveButton("删除", (dialog, which) -> {
                                netDelete();
                                dialog.dismiss();
                            }).show();
                }
                break;
            case R.id.notice_img_bianji:
                // Opens the compose screen with request 1001; onActivityResult reloads the list
                // when that screen returns RESULT_OK with refresh true.
                intent = new Intent(mContext, SendClassNoticeActNew.class);
                startActivityForResult(intent, 1001);
                break;
        }
    }

    /**
     * Sends the collected ids in one request. On success it sets the host activity's result to
     * RESULT_OK with refresh true, so the screen that started it can reload, then clears the ids
     * and restarts the list through setRefreshing. Without a network it only shows a toast.
     */
    private void netDelete() {
        DeleteClassNoticeModel deleteClassNoticeModel = new DeleteClassNoticeModel();
        deleteClassNoticeModel.setMsgIdList(deleteClassNoticeList);
        if (Network.isNetwork(mContext)) {
            ywApi.delClassNoticeDetails4Parent(deleteClassNoticeModel)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(messageRespModel -> {
                        ((Activity) mContext).setResult(Activity.RESULT_OK, new Intent().putExtra("refresh", true));
                        if (deleteClassNoticeList != null && deleteClassNoticeList.size() > 0) {
                            deleteClassNoticeList.clear();
                        }
                        if (recycler != null) {
                            recycler.setRefreshing();
                        }
                        ToastUtils.show(mContext, messageRespModel.getMessage());
                    }, throwable -> {
                        // Errors go to the shared handler with the activity; the list and the
                        // selection stay as they were.
                        ApiException4Hrb.exceptionHandler((Activity) mContext, throwable);
                    });
        } else
            ToastUtils.show(mContext, getString(R.string.network_fail));
    }

    @Override
    public void onRefresh(int action) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        if (action == 1) {
            page = 0;
            mDataList.clear();
        }
        if (action == 2) {
            page++;
        }
        netData(page, 10);
    }

    /**
     * The page parameter shadows the field, and the callbacks compare the two so that a failed
     * load-more rolls the field back. With the field at 3 and a request for page 3 failing, page
     * becomes 2 and the next load-more asks for 3 again. The delete reload uses page 0 and never
     * rolls back.
     */
    private void netData(int page, int pageSize) {

        if (Network.isNetwork(mContext)) {
            // The subscription is stored so onDestroyView can cancel a pending load; a newer call
            // overwrites it.
            subscription = ywApi.getClassNoticeList4TeacherBeenSent(page, pageSize, mClassId)
                    .subscribeOn(Schedulers.io())
                    .doOnNext(data -> isRecyclerLoadMore(page, data))
                    .flatMap(YxService4Hrb::flatResult)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(classNoticeRespModels -> {
                        // Results are appended, so callers that want a fresh list clear mDataList
                        // first, as onRefresh with action 1 and setRefreshData do.
                        mDataList.addAll(classNoticeRespModels);
                        // The empty label shows whenever the list is still empty after the append.
                        if ((page == 0 && mDataList == null) || mDataList.size() == 0) {
                            empty_school_ntice.setVisibility(View.VISIBLE);
                        } else {
                            empty_school_ntice.setVisibility(View.GONE);
                        }

                        // Rows of a newly loaded page join an active select-all.
                        if (isSelectAll) {
                            for (int i = 0; i < mDataList.size(); i++) {
                                mDataList.get(i).setSelected(true);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        recycler.onRefreshCompleted();
                    }, throwable -> {
                        if (page > 0 && this.page == page) this.page--;
                        recycler.onRefreshCompleted();
                        ApiException4Hrb.exceptionHandler((Activity) mContext, throwable);
                    });
        } else {
            // Without a network the same rollback runs, and onRefreshCompleted still stops the
            // refresh indicator.
            if (page > 0 && this.page == page) this.page--;
            recycler.onRefreshCompleted();
            ToastUtils.show(mContext, getString(R.string.network_fail));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a list request still in flight so its callbacks do not touch the views released
        // just below.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        ButterKnife.unbind(this);
    }

    private void isRecyclerLoadMore(int page, PageModel<List<ClassNotice4TeacherRespModel>> data) {
        // Runs on the io thread before flatResult unwraps the page. Pages are zero-based, so with
        // totalPages 3 the last page is reached at page 2. With totalPages 0 or 1 load-more stays
        // off. It reads the requested page: the delete reload asks for page 0 at a larger size,
        // so it is the last page only when it holds every row.
        if (page >= (data.getTotalPages() - 1)) {
            isLastPage = true;
            if (recycler != null) {
                recycler.setLoadMoreRefreshEnable(false);
            }
        } else {
            isLastPage = false;
            if (recycler != null) {
                recycler.setLoadMoreRefreshEnable(true);
            }
        }
    }

    /**
     * Row holder that looks up its views once and reads mDataList, isEdit and isSelectAll from the
     * fragment each time it is bound or tapped.
     */
    private class SchoolNoticeSendViewHolder extends BaseViewHolder {
        View view_top;
        LinearLayout ll_root_view;
        ImageView iv_notice_icon;
        TextView tv_notice_all_num;
        TextView tv_notice_read_num;
        TextView tv_notice_read_or;
        TextView tv_notice_time;
        TextView tv_notice_title;
        TextView tv_notice_content;
        TextView tv_notice_all_read;
        TextView tv_notice_stu;

        public SchoolNoticeSendViewHolder(View v) {
            super(v);
            view_top = v.findViewById(R.id.view_top);
            ll_root_view = (LinearLayout) v.findViewById(R.id.ll_root_view);
            iv_notice_icon = (ImageView) v.findViewById(R.id.iv_notice_icon);
            tv_notice_all_num = (TextView) v.findViewById(R.id.tv_notice_all_num);
            tv_notice_read_num = (TextView) v.findViewById(R.id.tv_notice_read_num);
            tv_notice_read_or = (TextView) v.findViewById(R.id.tv_notice_read_or);
            tv_notice_time = (TextView) v.findViewById(R.id.tv_notice_time);
            tv_notice_title = (TextView) v.findViewById(R.id.tv_notice_title);
            tv_notice_content = (TextView) v.findViewById(R.id.tv_notice_content);
            tv_notice_all_read = (TextView) v.findViewById(R.id.tv_notice_all_read);
            tv_notice_stu = (TextView) v.findViewById(R.id.tv_notice_stu);
        }

        @Override
        public void onItemClick(View view, int position) {

            // In edit mode a tap flips this row's flag and always drops select-all; the redraw
            // lets the last row's bind recompute the delete colour, which may turn select-all back
            // on.
            if (isEdit) {
                isSelectAll = false;
                if (mDataList.get(position).isSelected()) {
                    ll_root_view.setBackgroundResource(R.drawable.bg_white_5dp);
                    mDataList.get(position).setSelected(false);
                } else {
                    ll_root_view.setBackgroundResource(R.drawable.bg_e5e5e5_5dp);
                    mDataList.get(position).setSelected(true);
                }
                mAdapter.notifyDataSetChanged();
            } else {
                // Outside edit mode the tap opens the detail screen with the notice id, a fixed
                // title and type, and that row's read and unread figures.
                Intent intent = new Intent(mContext, InformTheDetailsNewAct.class);
                intent.putExtra("msgid", mDataList.get(position).getMsgId());
                intent.putExtra("title", "通知详情");
                intent.putExtra("type", "class");
                intent.putExtra("isreadnum", mDataList.get(position).getReceiveNum());
                intent.putExtra("unreadnum", mDataList.get(position).getUnReadNum());
                intent.putExtra("unreadname", mDataList.get(position).getUnReadName());
                startActivity(intent);
            }
        }

        @Override
        public void onBindViewHolder(int i) {
            final ClassNotice4TeacherRespModel model = mDataList.get(i);

            tv_notice_time.setText(StringUtils.nullStrToEmpty(model.getDate()));
            tv_notice_title.setText(StringUtils.nullStrToEmpty(model.getTitle()));
            tv_notice_content.setText(StringUtils.nullStrToEmpty(model.getContent()));


            // The unread count is compared as text: "0" shows the all-read label, and any other
            // value shows the count and the unread names instead.
            if (StringUtils.isEquals(model.getUnReadNum(), "0")) {
                tv_notice_all_read.setVisibility(View.VISIBLE);
                tv_notice_stu.setVisibility(View.GONE);
                tv_notice_read_num.setVisibility(View.GONE);
                tv_notice_read_or.setVisibility(View.GONE);
                tv_notice_all_num.setText("已发送" + model.getReceiveNum() + "人");
            } else {
                tv_notice_all_read.setVisibility(View.GONE);
                tv_notice_stu.setVisibility(View.VISIBLE);
                tv_notice_read_num.setVisibility(View.VISIBLE);
                tv_notice_read_or.setVisibility(View.VISIBLE);
                tv_notice_all_num.setText("已发送" + model.getReceiveNum() + "人(");
                tv_notice_read_num.setText(model.getUnReadNum() + "人");
                tv_notice_stu.setText("未读：" + StringUtils.nullStrToEmpty(model.getUnReadName()));

            }

            // In edit mode the unread texts turn gray and the icon shows the selection state
            // instead of the read state.
            if (isEdit) {
                tv_notice_read_num.setTextColor(getResources().getColor(R.color.gray));
                tv_notice_stu.setTextColor(getResources().getColor(R.color.gray));
                // Under select-all every row looks selected, whatever its own flag.
                if (isSelectAll) {
                    ll_root_view.setBackgroundResource(R.drawable.bg_e5e5e5_5dp);
                    iv_notice_icon.setImageResource(R.drawable.att_xuanzhong);
                    // The header button and delete colour are set again when row 0 is bound.
                    if (i == 0) {
                        tvDelete.setTextColor(getResources().getColor(R.color.red_f527));
                        tvSelect.setCompoundDrawables(drawable2, null, null, null);
                    }
                } else {
                    // Without select-all, each bound row resets the header icon to unselected.
                    tvSelect.setCompoundDrawables(drawable1, null, null, null);
                    if (model.isSelected()) {
                        ll_root_view.setBackgroundResource(R.drawable.bg_e5e5e5_5dp);
                        iv_notice_icon.setImageResource(R.drawable.att_xuanzhong);
                    } else {
                        ll_root_view.setBackgroundResource(R.drawable.bg_white_5dp);
                        iv_notice_icon.setImageResource(R.drawable.att_wei);
                    }
                    // on the last item, update the delete / select-all state from all items
                    if (i == mDataList.size() - 1) {
                        // The flags are turned into strings so contains can test for any true and
                        // any false. With flags true, true, false, delete turns red and select-all
                        // stays off. With all true, select-all turns on only if isLastPage, since
                        // rows on unloaded pages are not selected.
                        List<String> selectedLists = new ArrayList<>();
                        for (int j = 0; j < mDataList.size(); j++) {
                            selectedLists.add(String.valueOf(mDataList.get(j).isSelected()));
                        }
                        if (!selectedLists.contains("true")) {
                            tvDelete.setTextColor(getResources().getColor(R.color.gray));
                        } else {
                            tvDelete.setTextColor(getResources().getColor(R.color.red_f527));
                            if (isLastPage && !selectedLists.contains("false")) {
                                isSelectAll = true;
                                tvSelect.setCompoundDrawables(drawable2, null, null, null);
                            }
                        }
                    }
                }
            } else {

                // Outside edit mode the icon shows whether everyone has read the notice, and the
                // selection flags are ignored.
                if (StringUtils.isEquals(model.getUnReadNum(), "0")) {
                    iv_notice_icon.setImageResource(R.drawable.icon_all_read);
                } else {
                    iv_notice_icon.setImageResource(R.drawable.icon_some_read);
                }
                ll_root_view.setBackgroundResource(R.drawable.bg_white_5dp);
                tv_notice_read_num.setTextColor(getResources().getColor(R.color.red_f527));
                tv_notice_stu.setTextColor(getResources().getColor(R.color.red_f527));
            }
            // The top spacer shows only above the first row.
            if (i == 0) {
                view_top.setVisibility(View.VISIBLE);
            } else {
                view_top.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1001:
                if (resultCode == Activity.RESULT_OK) {
                    if (data.getBooleanExtra("refresh", false)) {
                        mDataList.clear();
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
}
