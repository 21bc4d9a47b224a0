/*
 * Lists, ten at a time, the answers and replies the user has received, using the same refresh and
 * load-more flow through onRefresh, the shared mDataList and a page counter. Unlike the reviews
 * screen, it keeps the running request in listSubscription and cancels it in onDestroy. A failed
 * load-more rolls page back, tracked by loadingMore. Each row shows the answer, highlights the
 * prefix of the reply text, opens AnswerDetalisAct on tap, and opens ReplyAct from its reply
 * button.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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
import com.rennomex.yunxiao.model.AnswerandreplyModel;
import com.rennomex.yunxiao.utils.CropImageUtils;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.SelectorUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.view.ExpandableTextView;
import com.rennomex.yunxiao.view.RoundImageView;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 收到的回答
 */

public class AnswerReceivedAct extends BaseListActivity<AnswerandreplyModel> {

    private YxApi service;
    @Bind(R.id.recycler)
    PullRecyclerView recycler;
    @Bind(R.id.empty_answer_received)
    TextView emptyAnswerReceived;
    private int page = 0;
    /**
     * True while the running request is a load-more, so the error branch knows whether to undo the
     * page increment.
     */
    private boolean loadingMore;
    /**
     * Holds only the most recent list request; earlier ones are overwritten here.
     */
    private Subscription listSubscription;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_answer_received);
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        setTitle("收到的回答");
        emptyAnswerReceived.setText(R.string.this_is_empty);
        service = YxService.createYxService();
        if (recycler != null) {
            recycler.setRefreshing();
        }
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_answerreceived, parent, false);
        return new AnswerReceivedListViewHolder(view);
    }

    @Override
    public void onRefresh(int action) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        // 1: 下拉刷新
        if (action == 1) {
            page = 0;
            mDataList.clear();
        }
        // 2: 加载更多
        loadingMore = action == 2;
        if (action == 2) {
            page++;
        }
        netListDate(page, 10);
    }

    @Override
    protected void onDestroy() {
        // Cancels the request before teardown so its callbacks no longer reach the list or
        // adapter.
        if (listSubscription != null && !listSubscription.isUnsubscribed()) {
            listSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * 网络数据请求
     *
     * @param page
     * @param size
     */
    private void netListDate(int page, int size) {
        // Here observeOn follows flatMap, so doOnNext and isRecyclerLoadMore run on the io
        // scheduler; only the subscriber callbacks run on the main thread.
        listSubscription = service.getAnswerandReply(page, size)
                .subscribeOn(Schedulers.io())
                .doOnNext(this::isRecyclerLoadMore)
                .flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(answerandreplyModel -> {
                    mDataList.addAll(answerandreplyModel);
                    if (mDataList.size() == 0 || mDataList == null) {
                        recycler.setEmptyView(emptyAnswerReceived);
                    }
                    mAdapter.notifyDataSetChanged();
                    recycler.onRefreshCompleted();
                }, throwable -> {
                    // Example: a load-more for page 2 fails, page returns to 1, and the next
                    // load-more asks for page 2 again.
                    if (loadingMore) {
                        AnswerReceivedAct.this.page--;
                        loadingMore = false;
                    }
                    recycler.onRefreshCompleted();
                    ApiException.exceptionHandler(AnswerReceivedAct.this, throwable);
                });
    }

    /**
     * 判断是否加载更多
     *
     * @param listResult 返回数据
     */
    private void isRecyclerLoadMore(Result<List<AnswerandreplyModel>> listResult) {
        // Same rule as the reviews screen: load-more turns off once page exceeds getMaxPage() - 1.
        // It is skipped when recycler is null.
        if (recycler != null) {
            if (page > listResult.getMaxPage() - 1) {
                recycler.setLoadMoreRefreshEnable(false);
            } else {
                recycler.setLoadMoreRefreshEnable(true);
            }
        }
    }

    /**
     * 列表项数据绑定
     */
    private class AnswerReceivedListViewHolder extends BaseViewHolder {
        private RoundImageView face;
        private TextView name;
        private TextView time;
        private ExpandableTextView content;
        private TextView question;
        private TextView reply;

        public AnswerReceivedListViewHolder(View itemView) {
            super(itemView);
            face = (RoundImageView) itemView.findViewById(R.id.img_answerRe);
            name = (TextView) itemView.findViewById(R.id.tv_name_answerRe);
            time = (TextView) itemView.findViewById(R.id.tv_time_answerRe);
            content = (ExpandableTextView) itemView.findViewById(R.id.tv_content_answerRe);
            question = (TextView) itemView.findViewById(R.id.tv_question_answerRe);
            reply = (TextView) itemView.findViewById(R.id.tv_reply_answerRe);
            // Both states use orange_bt, so the reply button looks the same when pressed.
            Drawable normalDrawable2 = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.orange_bt), 0, 50);
            Drawable pressedDrawable12 = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.orange_bt), 0, 50);
            reply.setBackgroundDrawable(SelectorUtils.createSelector(normalDrawable2, pressedDrawable12, pressedDrawable12));
        }

        @Override
        public void onItemClick(View view, int position) {
            // Opens the detail screen for the question the answer belongs to, not the answer
            // itself.
            Intent intent=new Intent(AnswerReceivedAct.this,AnswerDetalisAct.class);
            intent.putExtra("id",mDataList.get(position).getQuestionId());
            startActivity(intent);
        }

        @Override
        public void onBindViewHolder(int position) {
            ImageUtils.showFaceDefaultImg(
                    CropImageUtils.CropImage(mDataList.get(position).getAvatar(), 80), face);
            name.setText(mDataList.get(position).getNick());
            time.setText(mDataList.get(position).getCreateDate());
            content.setText(mDataList.get(position).getContent());

            name.setText(mDataList.get(position).getNick());
            String questionStr = mDataList.get(position).getReplyContent();
            // Looks for the full-width colon "：". For "Q：abc", index is 1 and the span 0..2
            // colours "Q：". With no colon, index is -1 and the span is 0..0, which colours
            // nothing.
            int index = questionStr.indexOf("：");
            SpannableString sp = new SpannableString(questionStr);
            sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange)), 0, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            question.setText(sp);
            // A new listener is set on each bind; it keeps that bind's position and reads
            // mDataList only when clicked.
            reply.setOnClickListener(view1 -> {
                Intent intent = new Intent(getApplicationContext(), ReplyAct.class);
                intent.putExtra("replyname", mDataList.get(position).getNick());
                intent.putExtra("id", mDataList.get(position).getAnswerid());
                intent.putExtra("username", mDataList.get(position).getUsername());
                // Sends an empty string instead of the answer-back id whenever StringUtils.isEmpty
                // reports it empty.
                intent.putExtra("answerCommentId", StringUtils.isEmpty(mDataList.get(position).getAnswerBackId()) ? "" : mDataList.get(position).getAnswerBackId());
                startActivity(intent);
            });
        }
    }
}
