/*
 * Shows a paged list of replies to one post, identified by the "id" intent extra, and lets the
 * user add a reply. The overridden hooks set up the screen, build ReplyAdapter rows over
 * mDataList, and receive refresh (action 1) and load-more (action 2) in onRefresh. onRefresh
 * adjusts the page counter and calls netReplyListData. That method fetches ten items on an IO
 * thread, sets load-more availability from the result's page count, and appends the items on the
 * main thread. Tapping the reply button, a row or an avatar opens ReplyAct, the login screen or
 * another user's zone.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.rennomex.yunxiao.model.ReplyListRepModel;
import com.rennomex.yunxiao.utils.CropImageUtils;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.LogAssociationUtils;
import com.rennomex.yunxiao.utils.SelectorUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.SystemUtils;
import com.rennomex.yunxiao.view.RoundImageView;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReplyListAct extends BaseListActivity<ReplyListRepModel> {

    @Bind(R.id.bt_reply)
    Button bt_reply;

    private YxApi service;
    /**
     * Zero-based index of the last requested page; onRefresh resets or advances it, and the error
     * handler rolls back a failed load-more.
     */
    private int page = 0;
    private String id;//记录动态id
    /**
     * Passed unchanged to ReplyAct in the "username" extra; the intent value replaces this empty
     * default and is null if the extra is absent.
     */
    private String username = "";
    private String replyname;//回复给的人的姓名

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_replylist);
        // Binding must follow setContentView so bt_reply can be found; the button is used a few
        // lines below and would otherwise be null.
        ButterKnife.bind(this);
        setTitle("回复列表");
        service = YxService.createYxService();
        id = getIntent().getStringExtra("id");
        username = getIntent().getStringExtra("username");
        replyname = getIntent().getStringExtra("replyname");

        // Every selector state gets the same orange rounded shape, so the button looks the same
        // when pressed.
        Drawable normal2 = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.orange), 0, 50);
        Drawable pr2 = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.orange), 0, 50);
        bt_reply.setBackgroundDrawable(SelectorUtils.createSelector(normal2, pr2, pr2));

        bt_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = null;
                // A logged-out user goes to LoginAct2 with the current top activity in
                // "intentActivity"; otherwise ReplyAct opens for a reply to the post itself, with
                // no answerCommentId.
                if (LogAssociationUtils.unLogIn(ReplyListAct.this)) {
                    intent = new Intent(ReplyListAct.this, LoginAct2.class);
                    intent.putExtra("intentActivity", SystemUtils.getTopActivity(ReplyListAct.this));
                } else {
                    intent = new Intent(ReplyListAct.this, ReplyAct.class);
                    intent.putExtra("replyname", replyname);
                    intent.putExtra("id", id);
                    intent.putExtra("username", username);
                }
                startActivity(intent);
            }
        });
    }

    @Override
    protected void setUpView() {
        recycler = (PullRecyclerView) findViewById(R.id.recycler_act);
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.reply_adapter, parent, false);
        return new ReplyAdapter(v);
    }

    @Override
    public void onRefresh(int action) {
        // Created lazily so that the clear and addAll calls below always have a list to work on.
        if (mDataList == null) {
            mDataList = new ArrayList<ReplyListRepModel>();
        }
        // 1: 刷新
        if (action == 1) {
            // A full refresh restarts from page 0 and drops the old rows before the new reply
            // arrives.
            page = 0;
            mDataList.clear();
        }
        // 2: 加载更多
        if (action == 2) {
            page++;
        }
        // Any other action value leaves page and list as they are and requests the current page
        // again.
        netReplyListData(page, 10);
    }

    /**
     * 请求数据
     *
     * @param page
     * @param size
     */
    private void netReplyListData(int page, int size) {
        // The page parameter shadows the field: the request uses the value passed in, while the
        // error handler later compares it with the field.
        service.getReplyListModel(id, page, size)
                /**在IO线程加载**/
                .subscribeOn(Schedulers.io())
                .doOnNext(listResult -> {
                    // Runs before flatMap, so load-more is enabled or disabled from the raw Result
                    // even when flatResult then fails.
                    isRecyclerLoadMore(listResult);
                })
                .flatMap(YxService::flatResult)
                /**回到主线程去更新数据**/
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(replyListRepModels -> {
                    // Items are appended, so a refresh depends on onRefresh having cleared
                    // mDataList first; notifyDataSetChanged then redraws every row.
                    mDataList.addAll(replyListRepModels);
                    mAdapter.notifyDataSetChanged();
                    recycler.onRefreshCompleted();
                }, throwable -> {
                    // Undoes the page++ of a failed load-more, but only if no newer request has
                    // moved the field. For example, load-more raises page from 1 to 2, the call
                    // fails, and page returns to 1, so the next load-more asks for page 2 again. A
                    // failed page 0 stays at 0.
                    if (page > 0 && this.page == page) this.page--;
                    recycler.onRefreshCompleted();
                    ApiException.exceptionHandler(this, throwable);
                });
    }

    /**
     * 刷新分页判断
     *
     * @param listResult
     */
    private void isRecyclerLoadMore(Result<List<ReplyListRepModel>> listResult) {
        // Uses the field rather than the requested page. With getMaxPage() of 3, load-more stays
        // enabled while page is 0 to 2 and is turned off once page reaches 3.
        if (page > listResult.getMaxPage() - 1) {
            recycler.setLoadMoreRefreshEnable(false);
        } else {
            recycler.setLoadMoreRefreshEnable(true);
        }
    }

    /**
     * Row holder that binds one ReplyListRepModel from mDataList by position; its click handlers
     * read mDataList at the moment of the click.
     */
    class ReplyAdapter extends BaseViewHolder {

        private TextView name;
        private TextView content;
        private TextView time;
        private RoundImageView img;

        public ReplyAdapter(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_replyadapter_name);
            content = (TextView) itemView.findViewById(R.id.tv_replyadapter_content);
            time = (TextView) itemView.findViewById(R.id.tv_replyadapter_time);
            img = (RoundImageView) itemView.findViewById(R.id.img_replyadapter);
        }

        @Override
        public void onItemClick(View v, int position) {
            // Replying to a row passes that reply's author as replyname and username, plus its
            // answerCommentId, together with the same post id.
            Intent intent = new Intent(getApplicationContext(), ReplyAct.class);
            intent.putExtra("replyname", mDataList.get(position).getUsernick());
            intent.putExtra("id", id);
            intent.putExtra("username", mDataList.get(position).getUsername());
            intent.putExtra("answerCommentId", mDataList.get(position).getAnswerCommentId());
            startActivity(intent);
        }

        @Override
        public void onBindViewHolder(final int position) {
            ImageUtils.showFaceDefaultImg
                    (CropImageUtils.CropImage
                            (mDataList.get(position).getFaceImg(), 80), img);

            // When the reply answers another user, the text becomes 回复, then the replied nick in
            // color #ffae00, a colon and the content, rendered through Html.fromHtml; otherwise
            // the content is shown as plain text.
            if (mDataList.get(position).getrUserResp() != null) {
                String nick = mDataList.get(position).getrUserResp().getReplyedNick();
                String ss = "回复" + "<font color='#ffae00'>" + nick + "</font>" + ": " + mDataList.get(position).getContent();
                content.setText(Html.fromHtml(ss));
            } else {
                content.setText(mDataList.get(position).getContent());
            }
            time.setText(mDataList.get(position).getCreatedDate());
            name.setText(mDataList.get(position).getUsernick());
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The avatar opens OtherZoneAct only for other users; nothing happens when the
                    // row's username equals the saved login username.
                    if (!StringUtils.isEquals(Spf4RefreshUtils.getUsername(getApplicationContext()),
                            mDataList.get(position).getUsername())) {
                        Intent intent = new Intent(getApplicationContext(), OtherZoneAct.class);
                        intent.putExtra("username", mDataList.get(position).getUsername());
                        intent.putExtra("userNick", mDataList.get(position).getUsernick());
                        startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the list widget's refresh on every resume, including a return from ReplyAct or
        // the login screen.
        recycler.setRefreshing();
    }
}
