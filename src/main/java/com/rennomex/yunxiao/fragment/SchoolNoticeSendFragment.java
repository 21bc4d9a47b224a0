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
import com.rennomex.yunxiao.activity.SendSchoolNoticeActNew;
import com.rennomex.yunxiao.base.BaseListFragment;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.db.beannew.IssuedNoticeRespModel;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.widget.pull.DividerItemDecoration;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sent-notices list. Rows come from mDataList in pages of 10; refresh and load-more are driven by
 * onRefresh's action code.
 */
public class SchoolNoticeSendFragment extends BaseListFragment<IssuedNoticeRespModel> {

    @Bind(R.id.recycler)
    PullRecyclerView recycler;
    @Bind(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @Bind(R.id.iv_select)
    ImageView ivSelect;

    private YxApi4Hrb ywApi;
    private Intent intent = null;
    private Context mContext;
    /**
     * Zero-based index of the last page requested by onRefresh. isRecyclerLoadMore compares the
     * page requested with the server's page count.
     */
    private int page = 0;

    @Bind(R.id.empty_school_ntice)
    TextView empty_school_ntice;

    /**
     * 当前Fragment重新显示时刷新数据
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // recycler is null before the view is bound. Reshowing the fragment re-requests a refresh
        // so the list is current.
        if (!hidden && recycler != null) {
            recycler.setRefreshing();
        }
    }

    @Override
    protected View initializeView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.act_school_notice_receive, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stores the Activity, not the raw context, so the (Activity) cast in netData's error
        // handler holds while attached.
        mContext = getActivity();
    }

    /**
     * 在拥有所有控件的情况下建议使用这个函数
     *
     * @param view
     * @param savedInstanceState
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This layout is shared with the receive screen, so the bottom bar and select icon are
        // hidden here.
        ll_bottom.setVisibility(View.GONE);
        ivSelect.setVisibility(View.GONE);
        ywApi = YxService4Hrb.createYxService4Yw();
        if (recycler != null) {
            // Load-more starts off and is only turned on by isRecyclerLoadMore once the server
            // reports more pages. Pull-to-refresh stays off.
            recycler.setLoadMoreRefreshEnable(false);
            recycler.setPullToRefreshEnable(false);
            recycler.addItemDecoration(getItemDecoration());
            // Requests the initial refresh through the list widget.
            recycler.setRefreshing();
        }
    }

    /**
     * 分割线
     *
     * @return
     */
    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(mContext, R.drawable.list_divider_transparent);
    }

    /**
     * 实例化
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_school_notice_send, parent, false);
        return new SchoolNoticeSendViewHolder(view);
    }


    @OnClick(R.id.notice_img_bianji)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.notice_img_bianji:
                MobclickAgent.onEvent(mContext, "new_school_notification_send");
                //编辑
                intent = new Intent(mContext, SendSchoolNoticeActNew.class);
                // Request code 1001 is shared with the detail page opened from a row, so
                // onActivityResult handles both the same way.
                startActivityForResult(intent, 1001);
                break;
        }
    }

    /**
     * 下拉刷新、上滑加载
     *
     * @param action
     */
    @Override
    public void onRefresh(int action) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        // Action 1 is a refresh: restart at page 0 and drop old rows. Action 2 is load-more:
        // advance one page and append.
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
     * The page parameter shadows the field. Only the parameter decides the empty-state check
     * below.
     */
    private void netData(final int page, int pagesize) {
        ywApi.getIssuedNoticeList(page, pagesize)
                .subscribeOn(Schedulers.io())
                .doOnNext(listResult -> isRecyclerLoadMore(page, listResult))
                .flatMap(YxService4Hrb::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(issuedNoticeRespModel -> {

                    mDataList.addAll(issuedNoticeRespModel);
                    // The empty hint is shown only when the first page leaves the list with no
                    // rows. An empty later page keeps existing rows visible.
                    if (page == 0 && (mDataList == null || mDataList.size() == 0)) {
                        empty_school_ntice.setVisibility(View.VISIBLE);
                    } else {
                        empty_school_ntice.setVisibility(View.GONE);
                    }

                    mAdapter.notifyDataSetChanged();
                    recycler.onRefreshCompleted();
                }, throwable -> {
                    if (page > 0 && this.page == page) this.page--;
                    // Ends the refreshing state on failure too, so the spinner does not stay up.
                    recycler.onRefreshCompleted();
                    ApiException4Hrb.exceptionHandler((Activity) mContext, throwable);
                });
    }

    /**
     * Reads the page requested, so the reload from page 0 at a larger size turns load-more off only
     * when it holds every row. Example: 3 total pages and page 2 gives 2 >= 2, so load-more turns
     * off. 0 total pages gives 0 >= -1, so it is off as well.
     */
    private void isRecyclerLoadMore(int page, PageModel<List<IssuedNoticeRespModel>> listResult) {
        if (recycler != null) {
            if (page >= listResult.getTotalPages() - 1) {
                recycler.setLoadMoreRefreshEnable(false);
            } else {
                recycler.setLoadMoreRefreshEnable(true);
            }
        }
    }

    /**
     * 从发送页或详情页返回后重新加载列表
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1002 reloads every row loaded so far in one request from page 0. Example: page 2
        // asks for 2*10+10 = 30 rows, so scroll depth is kept. The field page is left unchanged,
        // so the next load-more continues from page 3.
        if (requestCode == 1001 && resultCode == 1002) {

            mDataList.clear();
            mAdapter.notifyDataSetChanged();
            netData(0, page * 10 + 10);
        }
        // RESULT_OK does a full reset to the first page through the list widget.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            if (recycler != null) {
                recycler.setRefreshing();
            }
        }
    }

    /**
     * 和数据绑定
     */
    private class SchoolNoticeSendViewHolder extends BaseViewHolder {

        View view_top;
        ImageView iv_notice_icon;
        TextView tv_notice_all_num;
        TextView tv_notice_read_num;
        TextView tv_notice_read_or;
        TextView tv_notice_time;
        TextView tv_notice_title;
        TextView tv_notice_content;
        TextView tv_notice_all_read;
        TextView tv_notice_stu;

        //得到控件
        public SchoolNoticeSendViewHolder(View view) {
            super(view);
            view_top = view.findViewById(R.id.view_top);
            iv_notice_icon = (ImageView) view.findViewById(R.id.iv_notice_icon);
            tv_notice_all_num = (TextView) view.findViewById(R.id.tv_notice_all_num);
            tv_notice_read_num = (TextView) view.findViewById(R.id.tv_notice_read_num);
            tv_notice_read_or = (TextView) view.findViewById(R.id.tv_notice_read_or);
            tv_notice_time = (TextView) view.findViewById(R.id.tv_notice_time);
            tv_notice_title = (TextView) view.findViewById(R.id.tv_notice_title);
            tv_notice_content = (TextView) view.findViewById(R.id.tv_notice_content);
            tv_notice_all_read = (TextView) view.findViewById(R.id.tv_notice_all_read);
            tv_notice_stu = (TextView) view.findViewById(R.id.tv_notice_stu);
        }

        @Override
        public void onItemClick(View v, int position) {

            //未读详情
            Intent intent = new Intent(mContext, InformTheDetailsNewAct.class);
            // position indexes mDataList directly, so the list must not change between binding and
            // the click.
            intent.putExtra("msgid", mDataList.get(position).getMsgId());
            intent.putExtra("title", "已发通知详情");
            intent.putExtra("type", "school");

            /*已发送人数*/
            intent.putExtra("isreadnum", mDataList.get(position).getReceiveNum());
            intent.putExtra("unreadnum", mDataList.get(position).getUnReadNum());
            intent.putExtra("unreadname", mDataList.get(position).getUnReadName());
            intent.putExtra("isRead", "isRead");
            // Uses request code 1001 so returning from the detail page reloads the list through
            // onActivityResult.
            startActivityForResult(intent, 1001);
        }

        @Override
        public void onBindViewHolder(int position) {

            //得到数据
            IssuedNoticeRespModel mBean = mDataList.get(position);

            /*时间*/
            tv_notice_time.setText(StringUtils.nullStrToEmpty(mBean.getDate()));
            /*标题*/
            tv_notice_title.setText(StringUtils.nullStrToEmpty(mBean.getTitle()));
            /*内容*/
            tv_notice_content.setText(StringUtils.nullStrToEmpty(mBean.getContent()));

            // The unread count is compared as the text "0". Any other value, including null, takes
            // the partly-read branch.
            if (StringUtils.isEquals(mBean.getUnReadNum(), "0")) {
                /*全部已读*/
                iv_notice_icon.setImageResource(R.drawable.icon_all_read);
                tv_notice_all_read.setVisibility(View.VISIBLE);
                tv_notice_stu.setVisibility(View.GONE);
                tv_notice_read_num.setVisibility(View.GONE);
                tv_notice_read_or.setVisibility(View.GONE);
                tv_notice_all_num.setText("已发送" + mBean.getReceiveNum() + "人");
            } else {
                /*部分已读*/
                iv_notice_icon.setImageResource(R.drawable.icon_some_read);
                tv_notice_all_read.setVisibility(View.GONE);
                tv_notice_stu.setVisibility(View.VISIBLE);
                tv_notice_read_num.setVisibility(View.VISIBLE);
                tv_notice_read_or.setVisibility(View.VISIBLE);
                // The opening "(" is closed by the layout's other texts, which this branch makes
                // visible.
                tv_notice_all_num.setText("已发送" + mBean.getReceiveNum() + "人(");
                tv_notice_read_num.setText(mBean.getUnReadNum() + "人");
                tv_notice_stu.setText(StringUtils.nullStrToEmpty(mBean.getUnReadName()));
            }
            // The top spacer shows only above the first row, which gives the list a top margin.
            if (position == 0) {
                view_top.setVisibility(View.VISIBLE);
            } else {
                view_top.setVisibility(View.GONE);
            }
        }
    }
}
