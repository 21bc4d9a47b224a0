/*
 * Shows a paged list of people who praised or accepted the current user's answers, and opens the
 * answer detail when a row is tapped. The "type" extra picks both the endpoint and the row label.
 * setUpData reads the extras, creates the API client and puts the list into its refreshing state.
 * onRefresh resets or advances the page counter, and net4List then requests 20 items for that
 * page. Results are appended to the base class's mDataList, which the view holders read by
 * position, and the paging Result decides whether load-more stays enabled.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.apiv3.ApiException;
import com.rennomex.yunxiao.Api.net.apiv3.Result;
import com.rennomex.yunxiao.Api.net.apiv3.YxApi;
import com.rennomex.yunxiao.Api.net.apiv3.YxService;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseListActivity;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.model.PraiseAndAcceptedRespModel;
import com.rennomex.yunxiao.utils.CropImageUtils;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.view.RoundImageView;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PraiseAndAcceptedListAct extends BaseListActivity<PraiseAndAcceptedRespModel> {

    @Bind(R.id.recycler)
    PullRecyclerView recycler;
    @Bind(R.id.empty_praise_accepted)
    TextView emptyPraiseAccepted;
    //"praise" 为赞，其他为采纳
    private String type;
    /**
     * Zero-based page sent with each request; reset to 0 on refresh, raised on load-more and
     * lowered again if that request fails.
     */
    private int page = 0;
    private YxApi yxApi;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_praise_accepted);
        // Fills recycler and emptyPraiseAccepted, which setUpData and net4List dereference.
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpData() {
        super.setUpData();

        // Any type other than "praise" selects the accepted list in net4List and the accepted
        // label in each row.
        type = getIntent().getStringExtra("type");
        yxApi = YxService.createYxService();
        emptyPraiseAccepted.setText(R.string.this_is_empty);
        setTitle(getIntent().getStringExtra("title"));
        recycler.setRefreshing();//请求一次数据


    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new PraiseAndAcceptedListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_praise_accepted_list, parent, false));
    }

    @Override
    public void onRefresh(int action) {
        // mDataList is created here if the base class has not yet set it, since net4List appends
        // to it.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        //刷新
        if (action == 1) {
            mDataList.clear();
            page = 0;
        }
        //加载
        if (action == 2) {
            page++;
        }
        // Any action other than 1 or 2 leaves page as it is and fetches it again, appending to the
        // list.
        net4List();
    }

    private void net4List() {

        Observable<Result<List<PraiseAndAcceptedRespModel>>> observable;
        if (StringUtils.isEquals(type, "praise")) {
            observable = yxApi.getReceivePraiseList(page, 20);
        } else {
            observable = yxApi.getReceiveAcceptedList(page, 20);
        }
        // doOnNext sees the whole Result before flatResult unwraps it to the list, the last point
        // where its max page is available.
        observable.subscribeOn(Schedulers.io())
                .doOnNext(listResult -> isRecyclerLoadMore(listResult))
                .flatMap(YxService::<List<PraiseAndAcceptedRespModel>>flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(praiseAndAcceptedRespModels -> {
                    mDataList.addAll(praiseAndAcceptedRespModels);
                    // Checks only this response's size, so the empty view is set whenever a page
                    // comes back with no rows.
                    if (praiseAndAcceptedRespModels.size() == 0) {
                        //如果数据为空,就将空视图显示
                        recycler.setEmptyView(emptyPraiseAccepted);
                    }
                    mAdapter.notifyDataSetChanged();
                    recycler.onRefreshCompleted();
                }, throwable -> {
                    // Undo the load-more increment so the next attempt asks for the same page; a
                    // failed refresh at page 0 stays at 0.
                    if (page > 0) page--;
                    recycler.onRefreshCompleted();
                    ApiException.exceptionHandler(this, throwable);
                });
    }

    /**
     * Turns load-more off once page passes getMaxPage() minus one: with a max page of 3, pages 0
     * to 2 leave it on and page 3 turns it off; with 0, page 0 already turns it off. A null
     * recycler skips the check.
     */
    private void isRecyclerLoadMore(Result<List<PraiseAndAcceptedRespModel>> listResult) {
        if (recycler != null)
            if (page > listResult.getMaxPage() - 1) {
                recycler.setLoadMoreRefreshEnable(false);
            } else {
                recycler.setLoadMoreRefreshEnable(true);
            }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private class PraiseAndAcceptedListViewHolder extends BaseViewHolder {

        RoundImageView facePraiseAcceptedItem;
        TextView namePraiseAcceptedItem;
        TextView datePraiseAcceptedItem;
        TextView contentPraiseAcceptedItem;
        TextView testPraiseAcceptedItem;

        public PraiseAndAcceptedListViewHolder(View itemView) {
            super(itemView);
            facePraiseAcceptedItem = (RoundImageView) itemView.findViewById(R.id.face_praise_accepted_item);
            namePraiseAcceptedItem = (TextView) itemView.findViewById(R.id.name_praise_accepted_item);
            datePraiseAcceptedItem = (TextView) itemView.findViewById(R.id.date_praise_accepted_item);
            contentPraiseAcceptedItem = (TextView) itemView.findViewById(R.id.content_praise_accepted_item);
            testPraiseAcceptedItem = (TextView) itemView.findViewById(R.id.test_praise_accepted_item);
        }

        @Override
        public void onItemClick(View v, int position) {
            // Opens the answer detail for the question id of the tapped row.
            Intent intent = new Intent(PraiseAndAcceptedListAct.this, AnswerDetalisAct.class);
            intent.putExtra("id", mDataList.get(position).getQuestionId());
            startActivity(intent);
        }

        @Override
        public void onBindViewHolder(int position) {
            namePraiseAcceptedItem.setText(mDataList.get(position).getUserNick());
            datePraiseAcceptedItem.setText(mDataList.get(position).getCreatedDate());
            // Uses the same type test as net4List, so the label matches the list that was fetched.
            if (StringUtils.isEquals(type, "praise")) {
                testPraiseAcceptedItem.setText("赞了你的回答");
            } else {
                testPraiseAcceptedItem.setText("采纳了你的回答");
            }
            contentPraiseAcceptedItem.setText(mDataList.get(position).getContent());
            // The avatar address is passed through CropImageUtils.CropImage with 80 before being
            // loaded into the round image view.
            ImageUtils.showFaceDefaultImg(CropImageUtils.CropImage(mDataList.get(position).getFaceImg(), 80), facePraiseAcceptedItem);

        }
    }
}
