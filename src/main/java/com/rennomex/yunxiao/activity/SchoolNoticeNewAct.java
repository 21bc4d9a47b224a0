/*
 * Hosts the received and sent notice pages in one container. The received page is added in
 * onCreate; the sent page is only created on the first tap of its tab, after which the tabs hide
 * and show the two pages. The search button opens the search that matches whichever page is
 * visible. The received page loads notices ten at a time, and it reloads from page 0 after a
 * notice is read or a new one is sent.
 */
package com.rennomex.yunxiao.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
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
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.base.BaseListFragment;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.db.beannew.SchoolNoticeRespModel;
import com.rennomex.yunxiao.fragment.SchoolNoticeSendFragment;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.widget.pull.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 学校通知(校务通知)：收件和发件两页，右上角搜索当前页的通知。
 */
public class SchoolNoticeNewAct extends BaseActivity implements View.OnClickListener {

    private TextView tabReceive;
    private TextView tabSend;
    private SchoolNoticeReceiveFragment receiveFragment;
    /**
     * Stays null until the send tab is first tapped; every use checks for null.
     */
    private SchoolNoticeSendFragment sendFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_notice_new);
        receiveFragment = new SchoolNoticeReceiveFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content_school_notice_new, receiveFragment).commit();
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("titlename");
        // Falls back to "学校通知" when the titlename extra is missing or empty.
        setTitle(StringUtils.isEmpty(title) ? "学校通知" : title);
        setbtn_rightTxtRes(getString(R.string.search));
        tabReceive = (TextView) findViewById(R.id.tab_receive_school_notice_new);
        tabSend = (TextView) findViewById(R.id.tab_send_school_notice_new);
        tabReceive.setOnClickListener(this);
        tabSend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One transaction per click; each tab case commits it, and the default case leaves it
        // unused.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (v.getId()) {
            case R.id.tab_receive_school_notice_new:
                tabReceive.setTextColor(getResources().getColor(R.color.black));
                tabSend.setTextColor(getResources().getColor(R.color.gray));
                if (sendFragment != null) {
                    transaction.hide(sendFragment);
                }
                transaction.show(receiveFragment).commit();
                break;
            case R.id.tab_send_school_notice_new:
                tabReceive.setTextColor(getResources().getColor(R.color.gray));
                tabSend.setTextColor(getResources().getColor(R.color.black));
                transaction.hide(receiveFragment);
                // The first tap adds the page, which shows it; later taps only show it again.
                if (sendFragment == null) {
                    sendFragment = new SchoolNoticeSendFragment();
                    transaction.add(R.id.fl_content_school_notice_new, sendFragment);
                } else {
                    transaction.show(sendFragment);
                }
                transaction.commit();
                break;
            default:
                break;
        }
    }

    /**
     * 收件页搜索收到的通知，发件页搜索发出的通知
     */
    @Override
    protected void rightOnClick() {
        // A null or hidden send page counts as the received page, so searching before the send tab
        // is ever opened searches received notices.
        if (sendFragment != null && sendFragment.isVisible()) {
            startActivity(new Intent(this, SearchIssuedSchoolNoticeAct.class));
        } else {
            startActivity(new Intent(this, SearchSchoolNoticeAct.class));
        }
    }

    /**
     * 收到的学校通知，分页(每页10条)；未读的看过后重新加载。
     */
    public static class SchoolNoticeReceiveFragment extends BaseListFragment<SchoolNoticeRespModel> {

        /** 列表的readType：全部通知 */
        private static final String READ_TYPE_ALL = "0";

        private TextView emptyView;
        private YxApi4Hrb ywApi;
        /**
         * Zero-based index of the last page requested; netData rolls it back when a request fails.
         */
        private int page = 0;

        @Override
        protected View initializeView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.act_school_notice_receive, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // 与发件页同一布局：这里不用筛选、条数和底栏
            view.findViewById(R.id.iv_select).setVisibility(View.GONE);
            view.findViewById(R.id.tv_school_notice_num).setVisibility(View.GONE);
            view.findViewById(R.id.tv_notice).setVisibility(View.GONE);
            view.findViewById(R.id.ll_bottom).setVisibility(View.GONE);
            view.findViewById(R.id.notice_img_bianji).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same request code as opening a notice, so a successful send also
                    // triggers the reload in onActivityResult.
                    startActivityForResult(new Intent(getActivity(), SendSchoolNoticeActNew.class), 1001);
                }
            });
            emptyView = (TextView) view.findViewById(R.id.empty_school_ntice);
            // A fresh list each time the view is created, so a recreated view never keeps stale
            // rows.
            mDataList = new ArrayList<>();
            ywApi = YxService4Hrb.createYxService4Yw();
            // Load-more stays off until a response shows there is a next page; pull-to-refresh
            // stays off throughout.
            recycler.setLoadMoreRefreshEnable(false);
            recycler.setPullToRefreshEnable(false);
            // Starts the first load through the recycler's refresh state; onActivityResult reuses
            // the same call to reload.
            recycler.setRefreshing();
        }

        @Override
        protected android.support.v7.widget.RecyclerView.ItemDecoration getItemDecoration() {
            return new DividerItemDecoration(getActivity(), R.drawable.list_divider_transparent);
        }

        /**
         * Action 1 starts over at page 0 with an empty list, and action 2 moves to the next page.
         * Any other value re-requests the current page without clearing it. Example: after pages 0
         * and 1 have loaded, load-more requests page 2.
         */
        @Override
        public void onRefresh(int action) {
            // 1 下拉刷新  2 加载更多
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
         * The page parameter shadows the field: it is the page being requested, while this.page
         * may change while the request is running.
         */
        private void netData(final int page, int pageSize) {
            if (!Network.isNetwork(getActivity())) {
                // With no network the field is stepped back, so the next load-more asks for the
                // same page again (a failed page 2 leaves page at 1). Page 0 has nothing to roll
                // back.
                if (page > 0) {
                    this.page = page - 1;
                }
                recycler.onRefreshCompleted();
                ToastUtils.show(getActivity(), getString(R.string.network_fail));
                return;
            }
            final Activity activity = getActivity();
            // The request runs on the io scheduler. doOnNext checks the raw PageModel for a next
            // page before flatResult unwraps it into the notice list, and results are delivered on
            // the main thread.
            ywApi.getSchoolNoticeList(page, pageSize, READ_TYPE_ALL)
                    .subscribeOn(Schedulers.io())
                    .doOnNext(this::isRecyclerLoadMore)
                    .flatMap(YxService4Hrb::flatResult)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(notices -> {
                        mDataList.addAll(notices);
                        // The empty hint appears only when the first page comes back with nothing;
                        // an empty later page keeps the rows already shown.
                        if (page == 0 && mDataList.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }
                        mAdapter.notifyDataSetChanged();
                        recycler.onRefreshCompleted();
                    }, throwable -> {
                        // Rolls back only if the field still holds the page that failed. If a
                        // refresh has reset it to 0 while page 2 was loading, the failure leaves 0
                        // alone.
                        if (page > 0 && this.page == page) {
                            this.page = page - 1;
                        }
                        recycler.onRefreshCompleted();
                        ApiException4Hrb.exceptionHandler(activity, throwable);
                    });
        }

        /**
         * 页码从0开始，还有下一页时才能加载更多
         */
        private void isRecyclerLoadMore(PageModel<List<SchoolNoticeRespModel>> listResult) {
            if (recycler != null) {
                // Pages run from 0 to totalPages-1. With 3 total pages, page 1 gives 1 < 2 and
                // keeps load-more on; page 2 turns it off. A total of 0 turns it off as well.
                recycler.setLoadMoreRefreshEnable(page < listResult.getTotalPages() - 1);
            }
        }

        @Override
        protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_school_notice_receive, parent, false);
            return new ReceiveViewHolder(view);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // 看过未读通知(1002)或发出新通知(RESULT_OK)后重新加载
            if (requestCode == 1001 && (resultCode == 1002 || resultCode == Activity.RESULT_OK)) {
                recycler.setRefreshing();
            }
        }

        private class ReceiveViewHolder extends BaseViewHolder {

            View view_top;
            ImageView iv_notice_icon;
            TextView tv_notice_name;
            TextView tv_notice_time;
            TextView tv_notice_title;
            TextView tv_notice_content;

            ReceiveViewHolder(View view) {
                super(view);
                view_top = view.findViewById(R.id.view_top);
                iv_notice_icon = (ImageView) view.findViewById(R.id.iv_notice_icon);
                tv_notice_name = (TextView) view.findViewById(R.id.tv_notice_name);
                tv_notice_time = (TextView) view.findViewById(R.id.tv_notice_time);
                tv_notice_title = (TextView) view.findViewById(R.id.tv_notice_title);
                tv_notice_content = (TextView) view.findViewById(R.id.tv_notice_content);
            }

            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(getActivity(), InformTheDetailsNewAct.class);
                // Unread notices get the "isRead" extra, and the detail screen is opened with
                // request code 1001 so that a 1002 result reloads the list and refreshes the read
                // icons.
                intent.putExtra("msgid", mDataList.get(position).getMsgId());
                intent.putExtra("title", "通知详情");
                intent.putExtra("type", "school");
                if (!mDataList.get(position).isIsRead()) {
                    intent.putExtra("isRead", "isRead");
                }
                startActivityForResult(intent, 1001);
            }

            @Override
            public void onBindViewHolder(int position) {
                SchoolNoticeRespModel notice = mDataList.get(position);
                tv_notice_name.setText(StringUtils.nullStrToEmpty(notice.getUsernick()));
                tv_notice_time.setText(StringUtils.nullStrToEmpty(notice.getDate()));
                tv_notice_title.setText(StringUtils.nullStrToEmpty(notice.getTitle()));
                tv_notice_content.setText(StringUtils.nullStrToEmpty(notice.getContent()));
                //显示已读、未读状态
                if (notice.isIsRead()) {
                    iv_notice_icon.setImageResource(R.drawable.icon_tongzhi_read);
                } else {
                    iv_notice_icon.setImageResource(R.drawable.icon_tongzhi_unread);
                }
                // The top spacer is shown only above the first row.
                view_top.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }
        }
    }
}
