/*
 * Shows a paged pull-to-refresh list of items from the API, with rows grouped under a date header,
 * and a panel that can be toggled open to reach two feedback screens. onRefresh resets or advances
 * page and calls Net4YixihuaList. That method requests 20 items for the stored school and a role
 * flag, sets whether more pages can load from the result's maxPage, and appends the items to the
 * shared mDataList before notifying the adapter. The row holders read mDataList by position, both
 * to fill each row and to open the detail screen with the clicked item's id.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.rennomex.yunxiao.model.YixihuaListRespModel;
import com.rennomex.yunxiao.utils.CropImageUtils;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.TimeUtils;
import com.rennomex.yunxiao.widget.pull.DividerItemDecoration;
import com.rennomex.yunxiao.widget.pull.PullRecyclerChangeView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class YixihuaListAct extends BaseListChangeActivity<YixihuaListRespModel> {


    @Bind(R.id.ll_more_show_sm)
    RelativeLayout llMoreShowSm;
    @Bind(R.id.recycler)
    PullRecyclerChangeView recycler;
    @Bind(R.id.empty_knowledge_list)
    TextView emptyKnowledgeList;
    private YxApi yxApi;
    /**
     * Zero-based page index sent to the API; it goes back to 0 on refresh, goes up by one on load
     * more, and goes down by one when a request fails.
     */
    private int page = 0;
    Intent intent;
    @Bind(R.id.view_line)
    View view_line;
    /**
     * Running total of scroll deltas from the recycler, used to decide whether the header divider
     * line is shown.
     */
    int mDistance = 0;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_knowledge_list);
        ButterKnife.bind(this);
    }

    @Bind(R.id.tv_detail_title)
    TextView tv_detail_title;
    @Override
    protected void setUpData() {
        super.setUpData();
        tv_detail_title.setText(R.string.yixihua);
        yxApi = YxService.createYxService();
        emptyKnowledgeList.setText("信息不完整无法查看");
        // The recycler is put into its refreshing state here, before any data has arrived.
        recycler.setRefreshing();
        recycler.addItemDecoration(getItemDecoration());
        recycler.setOnRefreshScrollDownListener(new PullRecyclerChangeView.OnRecyclerScrollDownListener() {
            @Override
            public void onScrollDown(int distance) {
                // Deltas add up, so 30 then 25 gives 55 and the line shows; a reported -10 after
                // that brings the total to 45 and hides it again.
                mDistance += distance;
                if (mDistance >= 50) {
                    view_line.setVisibility(View.VISIBLE);
                } else {
                    view_line.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(this, R.drawable.list_divider_transparents);
    }

    @OnClick({R.id.iv_detail_back,R.id.iv_detail_more,R.id.ll_more_show_sm, R.id.send_yixihua_feedback,
            R.id.listen_yixihua_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_detail_back:
                finish();
                break;
            case R.id.iv_detail_more:
                // The more button toggles the panel, so a second tap closes what the first tap
                // opened.
                if(llMoreShowSm.getVisibility()==View.GONE){
                    llMoreShowSm.setVisibility(View.VISIBLE);
                }else {
                    llMoreShowSm.setVisibility(View.GONE);
                }
                break;
            // Tapping the open panel itself just closes it.
            case R.id.ll_more_show_sm:
                llMoreShowSm.setVisibility(View.GONE);
                break;
            case R.id.send_yixihua_feedback:
                // The panel is closed before leaving for another screen, so it is not still open
                // when the user comes back.
                llMoreShowSm.setVisibility(View.GONE);
                intent = new Intent(YixihuaListAct.this, YixihuaFbSendAct.class);
                startActivity(intent);

                break;
            case R.id.listen_yixihua_feedback:
                llMoreShowSm.setVisibility(View.GONE);
                intent = new Intent(YixihuaListAct.this, YixihuaFbListenAct.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void Net4YixihuaList() {
        int roleType;
        // Any of these three role ids gives roleType 1 and every other role gives 0; the value is
        // sent to the API as a string.
        if (Spf4RefreshUtils.getRoleId(this).equals("ROLE_TEACHER") || Spf4RefreshUtils.getRoleId(this).equals("ROLE_SCH_ADMIN") || Spf4RefreshUtils.getRoleId(this).equals("ROLE_EDU_ADMIN")) {
            roleType = 1;
        } else {
            roleType = 0;
        }

        tempSchoolId = Spf4RefreshUtils.getSchoolId(this);

        // An empty stored school id is sent as "0".
        String schoolId = StringUtils.isEmpty(tempSchoolId) ? "0" : tempSchoolId;

        // doOnNext still sees the whole Result wrapper, so maxPage is read before flatResult turns
        // it into the item list that the subscriber receives.
        yxApi.getYiXiHuaListV2(page, 20, schoolId, roleType + "")
                .subscribeOn(Schedulers.io())
                .doOnNext(this::isRecyclerLoadMore)
                .flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(yiXiHuaModels -> {
                    // Items are appended, not replaced, so a refresh depends on onRefresh having
                    // cleared mDataList first.
                    mDataList.addAll(yiXiHuaModels);
                    if (mDataList.size() == 0 || mDataList == null) {
                        recycler.setEmptyView(emptyKnowledgeList);
                    }
                    mAdapter.notifyDataSetChanged();
                    recycler.onRefreshCompleted();
                }, throwable -> {
                    // Undoes the increment from a load more, so the next attempt asks for the same
                    // page again; on page 0 nothing is undone.
                    if (page > 0) page--;
                    recycler.onRefreshCompleted();
                    ApiException.exceptionHandler(YixihuaListAct.this, throwable);
                });
    }

    /**
     * 不使用默认的 actionbar
     */
    @Override
    protected boolean hasTitle() {

        return false;
    }


    private void isRecyclerLoadMore(Result<List<YixihuaListRespModel>> listResult) {
        if (recycler != null) {
            // With maxPage 3 the pages are 0, 1 and 2: at page 1 the check is 1 >= 2, so load more
            // stays on; at page 2 it is 2 >= 2, so load more is turned off.
            if (page >= listResult.getMaxPage() - 1) {
                recycler.setLoadMoreRefreshEnable(false);
            } else {
                recycler.setLoadMoreRefreshEnable(true);

            }
        }
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_faxian_content_list, parent, false);
        return new YixihuaListViewHolder(view);
    }

    @Override
    public void onRefresh(int action) {
        // mDataList is created here if it does not exist yet, so the clear and the appends that
        // follow always have a list to work on.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        // 1: 下拉刷新, 2: 加载更多
        if (action == 1) {
            mDataList.clear();
            page = 0;
        }
        if (action == 2) {
            page++;
        }
        Net4YixihuaList();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Binds one row from mDataList at its position; whether the date header shows depends on the
     * row before it.
     */
    private class YixihuaListViewHolder extends BaseViewHolder {
        TextView dateFaxianListItem, titleFaxianListItem, contentFaxianListItem;
        ImageView content_faxian_content_list_item_img;
        View view_line, grey;

        public YixihuaListViewHolder(View itemView) {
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
            //友盟统计
            MobclickAgent.onEvent(YixihuaListAct.this, "yixihua_list");
            Intent intent = new Intent(YixihuaListAct.this, YixihuaDetailAct.class);
            // The id of the clicked row is passed under the "yixihuaId" extra.
            startActivity(intent.putExtra("yixihuaId", mDataList.get(position).getYixihuaId()));
        }

        @Override
        public void onBindViewHolder(int position) {
            titleFaxianListItem.setText(mDataList.get(position).getTitle());
            contentFaxianListItem.setText(StringUtils.replaceBlank(mDataList.get(position).getIntro()));
            String publishDate=TimeUtils.getTime(mDataList.get(position).getPublishDate());
            // The image address is first passed through CropImage with 200 and 150, and the result
            // is loaded into the row's image view.
            ImageUtils.showImageDefaultSImg(CropImageUtils.CropImage(mDataList.get(position).getImage(), 200, 150), content_faxian_content_list_item_img);
            // Dates are compared as text from TimeUtils.getTime. Example with rows 0 and 1 sharing
            // a date and row 2 having a later one: row 0 shows its date with no grey bar, row 1
            // hides the date and shows its line, and row 2 shows its date with the grey bar above
            // it.
            if(position==0||!StringUtils.isEquals(publishDate,TimeUtils.getTime(mDataList.get(position-1).getPublishDate()))){//如果是第一条信息或者与上一条信息发布时间不在同一天，则显示其发布时间
                if(position==0){
                    grey.setVisibility(View.GONE);
                }else{
                    grey.setVisibility(View.VISIBLE);
                }
                dateFaxianListItem.setVisibility(View.VISIBLE);
                dateFaxianListItem.setText(publishDate);
                view_line.setVisibility(View.GONE);
            }else{
                grey.setVisibility(View.GONE);
                view_line.setVisibility(View.VISIBLE);
                dateFaxianListItem.setVisibility(View.GONE);
            }

        }

    }


    /**
     * Set from storage on every request and only read in Net4YixihuaList.
     */
    private String tempSchoolId;
}
