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
import com.rennomex.yunxiao.db.beannew.EducationNoticeRespModel;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 教育局通知列表：全部通知分页(每页10条)，未读的有标记；右上角搜索。看过一条未读通知后重新加载。
 */
public class EducationNoticeListAct extends BaseListActivity<EducationNoticeRespModel> {

    /** 列表的readType：全部通知 */
    private static final String READ_TYPE_ALL = "0";

    private TextView emptyView;
    private YxApi4Hrb yxApi;
    private int page = 0;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_education_notice_list);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        setTitle("教育局通知");
        setbtn_rightTxtRes(getString(R.string.search));
        emptyView = (TextView) findViewById(R.id.empty_education_notice_list);
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        mDataList = new ArrayList<>();
        yxApi = YxService4Hrb.createYxService4Yw();
        recycler.setLoadMoreRefreshEnable(false);
        recycler.setRefreshing();
    }

    @Override
    protected void rightOnClick() {
        startActivity(new Intent(this, SearchEducationNoticeListAct.class));
    }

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

    private void netData(final int page, int pageSize) {
        if (!Network.isNetwork(this)) {
            if (page > 0 && this.page == page) this.page--;
            recycler.onRefreshCompleted();
            ToastUtils.show(this, getString(R.string.network_fail));
            return;
        }
        yxApi.getEducationNoticeList(page, pageSize, READ_TYPE_ALL)
                .subscribeOn(Schedulers.io())
                .doOnNext(this::isRecyclerLoadMore)
                .flatMap(YxService4Hrb::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(notices -> {
                    mDataList.addAll(notices);
                    if (page == 0 && mDataList.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                    mAdapter.notifyDataSetChanged();
                    recycler.onRefreshCompleted();
                }, throwable -> {
                    if (page > 0 && this.page == page) this.page--;
                    recycler.onRefreshCompleted();
                    ApiException4Hrb.exceptionHandler(this, throwable);
                });
    }

    /**
     * 页码从0开始，还有下一页时才能加载更多
     */
    private void isRecyclerLoadMore(PageModel<List<EducationNoticeRespModel>> listResult) {
        if (recycler != null) {
            recycler.setLoadMoreRefreshEnable(page < listResult.getTotalPages() - 1);
        }
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new EducationNoticeViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.edution_notic_item, parent, false));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == 1002) {
            recycler.setRefreshing();
        }
    }

    private class EducationNoticeViewHolder extends BaseViewHolder {
        TextView name;//名字
        TextView date;//日期
        TextView title;//标题
        TextView content;//内容
        ImageView img;//未读标记

        public EducationNoticeViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.school_notice_name);
            date = (TextView) itemView.findViewById(R.id.school_notice_time);
            title = (TextView) itemView.findViewById(R.id.school_notice_title);
            content = (TextView) itemView.findViewById(R.id.school_notice_content);
            img = (ImageView) itemView.findViewById(R.id.notice_img_item);
        }

        @Override
        public void onItemClick(View v, int position) {
            Intent intent = new Intent(EducationNoticeListAct.this, InformTheDetailsNewAct.class);
            intent.putExtra("msgid", mDataList.get(position).getMsgId());
            intent.putExtra("type", "edu");
            intent.putExtra("title", "通知详情");
            if (!mDataList.get(position).isIsRead()) {
                intent.putExtra("isRead", "isRead");
            }
            startActivityForResult(intent, 1001);
        }

        @Override
        public void onBindViewHolder(int position) {
            EducationNoticeRespModel notice = mDataList.get(position);
            name.setText(StringUtils.nullStrToEmpty(notice.getEdbName()));
            date.setText(StringUtils.nullStrToEmpty(notice.getDate()));
            title.setText(StringUtils.nullStrToEmpty(notice.getTitle()));
            content.setText(StringUtils.nullStrToEmpty(notice.getContent()).trim());
            img.setVisibility(notice.isIsRead() ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
