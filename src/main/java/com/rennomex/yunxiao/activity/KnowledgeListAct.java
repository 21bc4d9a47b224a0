/*
 * Shows a paged list of knowledge items, each of which the user can open in a detail screen.
 * onRefresh moves the page counter and calls Net4KnowledgeList. That method builds the school id
 * and role from stored preferences, requests ten items on an IO thread, sets load-more from the
 * result's page count, and appends the unwrapped items to mDataList on the main thread. The inner
 * view holder reads mDataList by position to draw rows and open details, so mDataList, page and
 * loadingMore are shared by the request callbacks, onRefresh and the holders.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennomex.yunxiao.Api.net.apiv3.ApiException;
import com.rennomex.yunxiao.Api.net.apiv3.Result;
import com.rennomex.yunxiao.Api.net.apiv3.YxApi;
import com.rennomex.yunxiao.Api.net.apiv3.YxService;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseListChangeActivity;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.model.KnowledgeListRespModel;
import com.rennomex.yunxiao.utils.CropImageUtils;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.SpfUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.widget.pull.DividerItemDecoration;
import com.rennomex.yunxiao.widget.pull.PullRecyclerChangeView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class KnowledgeListAct extends BaseListChangeActivity<KnowledgeListRespModel> {
    @Bind(R.id.recycler)
    PullRecyclerChangeView recycler;
    @Bind(R.id.empty_knowledge_list)
    TextView emptyKnowledgeList;
    @Bind(R.id.view_line)
    View view_line;
    @Bind(R.id.tv_detail_title)
    TextView tv_detail_title;
    @Bind(R.id.iv_detail_more)
    TextView iv_detail_more;

    private YxApi yxApi;
    /**
     * Zero-based page index sent with each request; onRefresh moves it forward and the error
     * handler steps it back.
     */
    private int page = 0;
    /**
     * True while the running request was started as a next-page load, which decides whether a
     * failure rolls page back.
     */
    private boolean loadingMore;

    /**
     * Running sum of every scroll-down distance the recycler reports; nothing in this class resets
     * it.
     */
    int mDistance = 0;

    String tempSchoolId;
    String schoolId;
    String role;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_knowledge_list);
        // Binding must come after setContentView because the views it looks up live in that
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    protected void setUpData() {
        super.setUpData();

        yxApi = YxService.createYxService();
        recycler.setRefreshing();
        emptyKnowledgeList.setText("信息不完整无法查看");
        recycler.addItemDecoration(getItemDecoration());
        recycler.setOnRefreshScrollDownListener(new PullRecyclerChangeView.OnRecyclerScrollDownListener() {
            @Override
            public void onScrollDown(int distance) {
                mDistance += distance;
                // Example: reports of 30 and then 25 bring the sum to 55, which passes 50 and
                // shows the divider line; below 50 the line stays hidden.
                if (mDistance >= 50) {
                    view_line.setVisibility(View.VISIBLE);
                }else {
                    view_line.setVisibility(View.GONE);
                }
            }
        });

        tv_detail_title.setText(R.string.knowledge);
        iv_detail_more.setVisibility(View.GONE);

    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(this, R.drawable.list_divider_transparents);
    }

    @OnClick({R.id.iv_detail_back
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_detail_back:
                finish();
                break;
        }
    }

    private void Net4KnowledgeList() {
        if (!Spf4RefreshUtils.isNewPlf(this)) {
            // When isNewPlf is false, the stored role type is sent as it is, or "0" when it is
            // empty; otherwise only a stored "1" yields role "1" and anything else becomes "0".
            role = StringUtils.isEmpty(SpfUtils.getRoleType(this)
                    + "") ? "0" : SpfUtils.getRoleType(this) + "";
        } else if (!StringUtils.isEquals("1", SpfUtils.getRoleType(this) + ""))
            role = "0";
        else
            role = "1";
        tempSchoolId = Spf4RefreshUtils.getSchoolId(this);
        // An empty stored school id is sent as "0".
        schoolId = StringUtils.isEmpty(tempSchoolId) ? "0" : tempSchoolId;

        // Each call asks for 10 items of the current page. doOnNext sees the raw Result before
        // flatResult unwraps it into the item list, so load-more is set from the page count even
        // if unwrapping then fails.
        yxApi.getKnowledgeList(page, 10, schoolId, role)
                .subscribeOn(Schedulers.io())
                .doOnNext(this::isRecyclerLoadMore)
                .flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(knowledgeListRespModels -> {
                    System.out.println("=====knowledgeListRespModels=========" + knowledgeListRespModels.toString());
                    mDataList.addAll(knowledgeListRespModels);
                    if (mDataList == null || mDataList.size() == 0) recycler.setEmptyView(emptyKnowledgeList);
                    mAdapter.notifyDataSetChanged();
                    recycler.onRefreshCompleted();
                }, throwable -> {
                    // A failed next-page load steps page back, so the next load-more asks for the
                    // same page again; e.g. page 2 fails, page returns to 1, and the retry
                    // requests 2.
                    if (loadingMore && page > 0) page--;
                    recycler.onRefreshCompleted();
                    ApiException.exceptionHandler(this, throwable);
                });
    }

    private void isRecyclerLoadMore(Result<List<KnowledgeListRespModel>> listResult) {
        if (recycler != null) {
            // Load-more is turned off once page reaches the last index; with a max page of 3, page
            // 2 disables it and page 1 keeps it on.
            if (page >= listResult.getMaxPage() - 1)
                recycler.setLoadMoreRefreshEnable(false);
            else
                recycler.setLoadMoreRefreshEnable(true);
        }

    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_faxian_content_list, parent, false);
        return new KnowledgeListViewHolder(view);
    }

    @Override
    public void onRefresh(int action) {
        // The list is created here if missing because the response handler appends to it.
        if (mDataList == null)
            this.mDataList = new ArrayList<>();
        // 1: refresh from the first page
        if (action == 1) {
            mDataList.clear();
            page = 0;
        }
        // 2: load the next page
        if (action == 2) {
            page++;
        }
        // Any action other than 1 or 2 keeps both page and the current list, so its results are
        // appended to what is already shown.
        loadingMore = action == 2;
        Net4KnowledgeList();
    }

    private class KnowledgeListViewHolder extends BaseViewHolder {
        TextView dateFaxianListItem;
        TextView titleFaxianListItem;
        TextView contentFaxianListItem;
        ImageView content_faxian_content_list_item_img;
        View grey;
        View view_line;

        public KnowledgeListViewHolder(View itemView) {
            super(itemView);
            dateFaxianListItem = (TextView) itemView.findViewById(R.id.date_faxian_content_list_item);
            titleFaxianListItem = (TextView) itemView.findViewById(R.id.title_faxian_content_list_item);
            contentFaxianListItem = (TextView) itemView.findViewById(R.id.content_faxian_content_list_item);
            content_faxian_content_list_item_img = (ImageView) itemView.findViewById(R.id.content_faxian_content_list_item_img);
            grey = itemView.findViewById(R.id.grey_faxian_content_list_item);
            view_line = itemView.findViewById(R.id.view_line);

        }

        @Override
        public void onItemClick(View v, int position) {
            // Records an analytics event before opening the detail screen for the tapped item,
            // passing its id under "knowId".
            MobclickAgent.onEvent(KnowledgeListAct.this, "knowledge_list");
            Intent intent = new Intent(KnowledgeListAct.this, KnowledgeDetailsAct.class);
            startActivity(intent.putExtra("knowId", mDataList.get(position).getKnowId()));
        }

        @Override
        public void onBindViewHolder(int position) {
            titleFaxianListItem.setText(mDataList.get(position).getTitle());
            contentFaxianListItem.setText(StringUtils.replaceBlank(mDataList.get(position).getDescription()));
            String nowDate = mDataList.get(position).getPublishDate();
            ImageUtils.showImageDefaultSImg(CropImageUtils.CropImage(mDataList.get(position).getImage(), 200, 150), content_faxian_content_list_item_img);

            //时间相同去除时间item
            if (position != 0 && StringUtils.isEquals(nowDate, mDataList.get(position - 1).getPublishDate())) {
                grey.setVisibility(View.GONE);
                view_line.setVisibility(View.VISIBLE);
                dateFaxianListItem.setVisibility(View.GONE);
            } else {
                // The first row never shows the grey gap, since nothing sits above it.
                if (position == 0)
                    grey.setVisibility(View.GONE);
                else
                    grey.setVisibility(View.VISIBLE);
                dateFaxianListItem.setVisibility(View.VISIBLE);
                dateFaxianListItem.setText(nowDate);
                view_line.setVisibility(View.GONE);
            }
        }
    }


}
