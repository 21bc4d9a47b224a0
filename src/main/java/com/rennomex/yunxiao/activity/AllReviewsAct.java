/*
 * Shows a paged list of reviews for the item whose id comes in the "id" intent extra, and lets the
 * user post a rating from a bottom dialog. onRefresh moves the zero-based page and calls netData.
 * netData asks for 10 items, appends them to the shared mDataList and notifies the adapter. Along
 * the way isRecyclerLoadMore switches load-more on or off from the response's max page. The right
 * title button opens the dialog; its submit button runs submit, which posts score, text and the
 * same id, then reloads the list.
 */
package com.rennomex.yunxiao.activity;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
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
import com.rennomex.yunxiao.model.AllReviewsModel;
import com.rennomex.yunxiao.model.YixihuaEvaluationReqModel;
import com.rennomex.yunxiao.utils.CropImageUtils;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.SelectorUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.rennomex.yunxiao.view.RatingBarView;
import com.rennomex.yunxiao.view.RoundImageView;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 所有评价
 */

public class AllReviewsAct extends BaseListActivity<AllReviewsModel> implements View.OnClickListener {

    /**
     * Filled by the generated ViewBinder during ButterKnife.bind in setUpContentView.
     */
    @Bind(R.id.recycler)
    PullRecyclerView recycler;
    @Bind(R.id.empty_answer_received)
    TextView emptyAnswerReceived;
    private YxApi yxApi;
    /**
     * Zero-based page index shared by onRefresh, netData and isRecyclerLoadMore.
     */
    private int page = 0;
    /**
     * Used both to fetch reviews and as the target id of a posted evaluation.
     */
    String id;
    private Button submitDetailListen;
    private EditText writeContentDetailListen;
    private RatingBarView writeRatingDetailListen;
    /**
     * Kept as a field so the success branch in submit can dismiss it; each call to
     * showEvaluateDialog replaces it with a new dialog.
     */
    private Dialog evaluateDdialog;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_answer_received);
        // Must follow setContentView, since binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
    }


    @Override
    protected void setUpData() {
        super.setUpData();
        setTitle("所有评价");
        emptyAnswerReceived.setText(R.string.this_is_empty);
        yxApi = YxService.createYxService();
        id = getIntent().getStringExtra("id");
        if (recycler != null) {
            // Runs after yxApi and id are set, because the refresh leads to netData, which uses
            // both.
            recycler.setRefreshing();
        }
        setbtn_rightTxtRes("评价");
    }


    @Override
    protected void rightOnClick() {
        super.rightOnClick();
        showEvaluateDialog();
    }

    /**
     * 评分dialog
     */
    private void showEvaluateDialog() {
        // Builds a new bottom-anchored, full-width dialog on every tap, with fresh references to
        // its rating bar, text field and submit button.
        evaluateDdialog = new Dialog(this, R.style.Theme_Light_Dialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_detail_listen, null);
        Window window = evaluateDdialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogStyle);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        evaluateDdialog.setContentView(dialogView);
        writeRatingDetailListen = (RatingBarView) dialogView.findViewById(R.id.write_rating_detail_listen);
        writeContentDetailListen = (EditText) dialogView.findViewById(R.id.write_content_detail_listen);
        submitDetailListen = (Button) dialogView.findViewById(R.id.submit_detail_listen);
        TextView tvDetailListen = (TextView) dialogView.findViewById(R.id.tv_content_detail_listen);
        submitDetailListen.setOnClickListener(this);
        Drawable normalDrawable3 = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.orange_bt), 0, 80);
        Drawable pressedDrawable3 = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.orange), 0, 80);
        submitDetailListen.setBackgroundDrawable(SelectorUtils.createSelector(normalDrawable3, pressedDrawable3, pressedDrawable3));
        evaluateDdialog.show();
        // Shows the live text length against 140. RxBinding's textChanges emits the current text
        // on subscribe, so the label starts at "0/140"; after 12 typed characters it reads
        // "12/140".
        RxTextView.textChanges(writeContentDetailListen).subscribeOn(AndroidSchedulers.mainThread())
                .map(CharSequence::length)
                .subscribe(integer -> tvDetailListen.setText(String.valueOf(integer) + "/" + "140"));
    }


    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.allreviewsadapter, parent, false);
        return new AllReviewsListViewHolder(view);
    }

    /**
     * Action 1 resets to page 0 and empties the list; action 2 moves to the next page. Any other
     * value re-requests the current page without clearing. Example: after two load-mores page is
     * 2, and a pull-down sets it back to 0.
     */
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
        if (action == 2) {
            page++;
        }
        // Page size is fixed at 10.
        netData(page, 10);
    }

    /**
     * 网络数据请求
     *
     * @param page
     * @param i
     */
    private void netData(int page, int i) {
        // observeOn comes first, so isRecyclerLoadMore sees the raw Result on the main thread.
        // flatResult then turns the Result into the plain list that the subscriber receives.
        yxApi.getAllreviews(page, i, id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::isRecyclerLoadMore)
                .flatMap(YxService::flatResult)
                .subscribe(allReviewsModel -> {
                    // Appends rather than replaces; on a pull-down onRefresh has already cleared
                    // the list, so the result stands alone.
                    mDataList.addAll(allReviewsModel);
                    // The empty view is set only when the combined list has no items.
                    if (mDataList.size() == 0 || mDataList == null) {
                        recycler.setEmptyView(emptyAnswerReceived);
                    }
                    mAdapter.notifyDataSetChanged();
                    recycler.onRefreshCompleted();
                }, throwable -> {
                    recycler.onRefreshCompleted();
                    ApiException.exceptionHandler(AllReviewsAct.this, throwable);
                });

    }

    /**
     * 判断是否加载更多
     *
     * @param listResult 返回数据
     */
    private void isRecyclerLoadMore(Result<List<AllReviewsModel>> listResult) {
        // Load-more stays on while page is at most getMaxPage() - 1. With a max page of 3,
        // responses for pages 0 to 2 keep it on, and only a response for page 3 turns it off.
        if (page > listResult.getMaxPage() - 1) {
            recycler.setLoadMoreRefreshEnable(false);
        } else {
            recycler.setLoadMoreRefreshEnable(true);
        }
    }

    /**
     * 列表项数据绑定
     */
    private class AllReviewsListViewHolder extends BaseViewHolder {
        private RoundImageView img;
        private TextView name;
        private TextView time;
        private TextView point;
        private TextView content;
        private RatingBarView ratingBar_fen;

        public AllReviewsListViewHolder(View itemView) {
            super(itemView);
            img = (RoundImageView) itemView.findViewById(R.id.faceimg_all_item);
            name = (TextView) itemView.findViewById(R.id.tv_all_item_name);
            time = (TextView) itemView.findViewById(R.id.tv_all_item_time);
            point = (TextView) itemView.findViewById(R.id.tv_all_item_point);
            content = (TextView) itemView.findViewById(R.id.tv_all_item_content);
            ratingBar_fen = (RatingBarView) itemView.findViewById(R.id.ratingBar_fen);
        }

        @Override
        public void onItemClick(View view, int position) {

        }

        @Override
        public void onBindViewHolder(int position) {
            ImageUtils.showFaceDefaultImg(
                    CropImageUtils.CropImage(mDataList.get(position).getAvatar(),200),img);
            name.setText(mDataList.get(position).getName());
            time.setText(mDataList.get(position).getDate());
            content.setText(StringUtils.nullStrToEmpty(mDataList.get(position).getContent()));
            double points = mDataList.get(position).getScore();
            // The score is a double, so 4.5 renders as a coloured "4.5" followed by "分", while the
            // star bar gets (int) 4.5 = 4.
            String p = "<font color='#ffae00'>" + points + "</font> " + "分";
            point.setText(Html.fromHtml(p));
            ratingBar_fen.setStar((int) points, false);
            // The stars only display the stored score and do not take input.
            ratingBar_fen.setClickable(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the dialog's submit button is routed here.
        switch (v.getId()) {
            case R.id.submit_detail_listen:
                int start = writeRatingDetailListen.getStarCount();
                submit(start, writeContentDetailListen.getText().toString());
                break;
        }
    }

    /**
     * 提交
     *
     * @param starCount
     * @param text
     */
    private void submit(int starCount, String text) {
        // Checks run in order: empty text first, then a star count of zero or less. A request is
        // sent only when both checks pass.
        if (StringUtils.isEmpty(text)) {
            ToastUtils.show(this, "请给出您的宝贵评价！");
        } else if (starCount <= 0) {
            ToastUtils.show(this, "请点击星星给TA评分！");
        } else {
            // This loading dialog is dismissed in both the success and the error branch.
            LoadingDialog dialog = new LoadingDialog(this, getString(R.string.waiting));
            dialog.show();
            YixihuaEvaluationReqModel data = new YixihuaEvaluationReqModel();
            data.setScore(starCount);
            data.setContent(text);
            data.setId(id);
            // msgOrError yields the server's message string, which is shown as a toast on success.
            yxApi.postEvaluation(data)
                    .subscribeOn(Schedulers.io())
                    .flatMap(YxService::msgOrError)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                                ToastUtils.show(this, s);
                                dialog.dismiss();
                                evaluateDdialog.dismiss();
                                if (recycler != null) {
                                    // Starts the list refresh again, as on first load in
                                    // setUpData.
                                    recycler.setRefreshing();
                                }
                            }, throwable -> {
                                dialog.dismiss();
                                ApiException.exceptionHandler(this, throwable);
                            }
                    );
        }
    }
}
