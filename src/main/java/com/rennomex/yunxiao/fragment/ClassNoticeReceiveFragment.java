/*
 * Shows a paged list of class notices for the class given by mClassId, loaded from the network API
 * ten items at a time. onRefresh takes 1 to restart from page 0 with an empty list, or 2 to
 * advance to the next page, then calls netData. netData appends results to mDataList, which the
 * view holder also reads by position. It also toggles the empty hint and enables load-more only
 * while more pages remain. setRefreshData, and a send screen that returns with a refresh flag,
 * clear the list and reload it; tapping a row opens the notice detail.
 */
package com.rennomex.yunxiao.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.widget.pull.DividerItemDecoration;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClassNoticeReceiveFragment extends BaseListFragment<ClassNotice4TeacherRespModel> {

    @Bind(R.id.recycler)
    PullRecyclerView recycler;
    @Bind(R.id.iv_select)
    ImageView ivSelect;

    @Bind(R.id.tv_school_notice_num)
    TextView tvSchoolNoticeNum;

    @Bind(R.id.tv_notice)
    TextView tv_notice;

    @Bind(R.id.empty_school_ntice)
    TextView empty_school_ntice;

    /**
     * Set in onAttach to the hosting activity, since the error handler in netData casts it to
     * Activity.
     */
    private Context mContext;
    //班级id
    private String mClassId;
    //资源id
    private String mSourceId;

    private YxApi4Hrb ywApi;

    private Intent intent = null;

    /**
     * Zero-based index of the page last requested. onRefresh moves it forward and netData moves it
     * back on failure.
     */
    private int page = 0;
    /**
     * Holds the latest request only, so onDestroyView can unsubscribe it before the views are
     * unbound.
     */
    private Subscription subscription;

    /**
     * Only stores the values and starts no load, so call it before the view is created for the
     * first load to use them.
     */
    public void setModeData(String mClassId, String mSourceId) {
        this.mClassId = mClassId;
        this.mSourceId = mSourceId;
    }

    /**
     * Before the view exists this only stores the id for the first load; afterwards it also
     * empties the list and restarts loading.
     */
    public void setRefreshData(String mClassId) {
        this.mClassId = mClassId;
        if (null != recycler) {
            mDataList.clear();
            recycler.setRefreshing();
        }
    }

    @Override
    protected View initializeView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewRoot = inflater.inflate(R.layout.act_school_notice_receive, container, false);
        ButterKnife.bind(this, viewRoot);
        return viewRoot;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivSelect.setVisibility(View.GONE);
        ywApi = YxService4Hrb.createYxService4Yw();
        if (null != recycler) {
            // Load-more stays off until isRecyclerLoadMore sees further pages; pull-to-refresh
            // stays off throughout.
            recycler.setLoadMoreRefreshEnable(false);
            recycler.setPullToRefreshEnable(false);
            recycler.addItemDecoration(getItemDecoration());
            recycler.setRefreshing();
        }
        tv_notice.setText("刚刚更新");
        tvSchoolNoticeNum.setVisibility(View.GONE);

    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(mContext, R.drawable.list_divider_transparent);
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_school_notice_receive, parent, false);
        return new SchoolNoticeReceiveViewHolder(view);
    }

    /**
     * Example: with page 0, action 2 sets page to 1 and requests page 1; action 1 resets page to 0
     * and clears the list before requesting.
     */
    @Override
    public void onRefresh(int action) {
        if (null == mDataList) {
            mDataList = new ArrayList<>();
        }
        //1 下拉刷新  2 加载更多
        if (action == 1) {
            page = 0;
            if (null != mDataList) {
                mDataList.clear();
            }
        }
        if (action == 2) {
            page++;
        }
        netData(page, 10);
    }

    /**
     * page is captured as final so the callbacks can compare the page they asked for with the
     * field's current value.
     */
    private void netData(final int page, int recyclerNum) {
        if (Network.isNetwork(mContext)) {
            // isRecyclerLoadMore reads the page totals from the wrapped response before flatResult
            // unwraps it into the list. Results are then delivered on the main thread.
            subscription = ywApi.getClassNoticeList4Teacher(page, 10, mClassId).subscribeOn(Schedulers.io())
                    .doOnNext(this::isRecyclerLoadMore)
                    .flatMap(YxService4Hrb::flatResult)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(classNotice4TeacherRespModels -> {
                                mDataList.addAll(classNotice4TeacherRespModels);
                                // The empty hint appears only when the first page brings no items;
                                // any later page hides it.
                                if (page == 0 && (mDataList == null || mDataList.size() == 0)) {
                                    empty_school_ntice.setVisibility(View.VISIBLE);
                                }else{
                                    empty_school_ntice.setVisibility(View.GONE);
                                }
                                mAdapter.notifyDataSetChanged();
                                recycler.onRefreshCompleted();
                                //详情回显数据
                                if (!StringUtils.isEmpty(mSourceId) && mDataList != null && mDataList.size() > 0 && page == 0) {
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
                                // Example: load-more raised page from 1 to 2 and the request
                                // failed, so page returns to 1 and the next load-more asks for 2
                                // again. The equality check skips this rollback when a newer
                                // refresh has already changed page.
                                if (page > 0 && this.page == page) this.page--;
                                recycler.onRefreshCompleted();
                                ApiException4Hrb.exceptionHandler(((Activity) mContext), throwable);
                            }

                    );
        } else {
            // Without a network the same rollback applies, and the refresh indicator is stopped.
            if (page > 0 && this.page == page) this.page--;
            recycler.onRefreshCompleted();
            ToastUtils.show(mContext, getString(R.string.network_fail));
        }
    }

    /**
     * Example with 3 total pages: at page 2, 2 >= 2 turns load-more off; at page 1 it stays on.
     * With 0 total pages the bound is -1, so load-more is off.
     */
    private void isRecyclerLoadMore(PageModel<List<ClassNotice4TeacherRespModel>> listResult) {
        if (null != recycler) {
            if (page >= listResult.getTotalPages() - 1) {
                recycler.setLoadMoreRefreshEnable(false);
            } else {
                recycler.setLoadMoreRefreshEnable(true);
            }
        }
    }


    /**
     * Reads the fragment's mDataList by adapter position, so the list must not change between
     * binding and a click.
     */
    private class SchoolNoticeReceiveViewHolder extends BaseViewHolder {

        ImageView iv_notice_icon;
        View view_top;
        TextView tv_notice_name;
        TextView tv_notice_time;
        TextView tv_notice_title;
        TextView tv_notice_content;


        public SchoolNoticeReceiveViewHolder(View itemView) {
            super(itemView);
            view_top = itemView.findViewById(R.id.view_top);
            iv_notice_icon = (ImageView) itemView.findViewById(R.id.iv_notice_icon);
            tv_notice_name = (TextView) itemView.findViewById(R.id.tv_notice_name);
            tv_notice_time = (TextView) itemView.findViewById(R.id.tv_notice_time);
            tv_notice_title = (TextView) itemView.findViewById(R.id.tv_notice_title);
            tv_notice_content = (TextView) itemView.findViewById(R.id.tv_notice_content);
        }


        /**
         * Passes the message id and the read and unread figures of the tapped row to the detail
         * screen.
         */
        @Override
        public void onItemClick(View v, int position) {
            MobclickAgent.onEvent(mContext, "new_class_notification_listClick");
            Intent intent = new Intent(mContext, InformTheDetailsNewAct.class);
            intent.putExtra("msgid", mDataList.get(position).getMsgId());
            intent.putExtra("title", "通知详情");
            intent.putExtra("type", "class");
            intent.putExtra("isreadnum", mDataList.get(position).getReceiveNum());
            intent.putExtra("unreadnum", mDataList.get(position).getUnReadNum());
            intent.putExtra("unreadname", mDataList.get(position).getUnReadName());
            startActivity(intent);
        }

        @Override
        public void onBindViewHolder(int position) {
            // A null nick becomes an empty string, which is shown as "老师"; names already ending in
            // "老师" are left unchanged.
            String techerName = StringUtils.nullStrToEmpty(mDataList.get(position).getUserNick());
            tv_notice_name.setText(techerName.endsWith("老师") ? techerName : techerName + "老师");
            tv_notice_time.setText(StringUtils.nullStrToEmpty(mDataList.get(position).getDate()));
            tv_notice_title.setText(StringUtils.nullStrToEmpty(mDataList.get(position).getTitle()));
            tv_notice_content.setText(StringUtils.nullStrToEmpty(mDataList.get(position).getContent()));
            iv_notice_icon.setImageResource(R.drawable.icon_tongzhi_read);
            //只有第一项显示顶部间隔
            if (position == 0) {
                view_top.setVisibility(View.VISIBLE);
            } else {
                view_top.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds the view fields to whatever root view the base class builds.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing first keeps a late response from touching views that unbind is about to
        // clear.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.notice_img_bianji})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.notice_img_bianji:
                //流量统计 班级通知发送
                MobclickAgent.onEvent(mContext, "new_class_notification_send");
                // Request code 1001 is the one onActivityResult checks when the send screen
                // returns.
                intent = new Intent(mContext, SendClassNoticeActNew.class);
                startActivityForResult(intent, 1001);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the result is OK and the returned intent carries refresh set to true.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            if (data.getBooleanExtra("refresh",false)) {
                mDataList.clear();
                if(null != recycler){
                    recycler.setRefreshing();
                }
            }
        }
    }


}
