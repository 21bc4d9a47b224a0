/*
 * Shows the user's comments in a paged pull-to-refresh list built on BaseListActivity's inherited
 * recycler, mDataList and mAdapter. onRefresh decides the page, either resetting to 0 on refresh
 * or advancing on load-more, then Net4MyCommentList requests that page with 20 items. The raw
 * Result sets whether load-more stays enabled before flatResult unwraps it into the item list,
 * which is appended on the main thread. Tapping a row opens one of two detail screens, chosen by
 * the item's type.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennomex.yunxiao.Api.net.apiv3.ApiException;
import com.rennomex.yunxiao.Api.net.apiv3.Result;
import com.rennomex.yunxiao.Api.net.apiv3.YxApi;
import com.rennomex.yunxiao.Api.net.apiv3.YxService;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseListActivity;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.model.MyCommentListRespModel;
import com.rennomex.yunxiao.utils.CropImageUtils;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.widget.pull.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyCommentListAct extends BaseListActivity<MyCommentListRespModel> {

  /**
   * Zero-based page index, shared by onRefresh, which sets it, and Net4MyCommentList and
   * isRecyclerLoadMore, which read it.
   */
  private int page = 0;
  /**
   * Items whose type equals this code open MiaoZhaoDetailsAct, and every other type opens
   * YixihuaDetailAct.
   */
  private static String MIAOZHAO = "01";

  private YxApi yxApi;

  @Override protected void setUpData() {
    super.setUpData();

    setTitle(R.string.my_comment);

    // yxApi is assigned before setRefreshing, since any load that follows goes through
    // Net4MyCommentList, which calls yxApi.
    yxApi = YxService.createYxService();

    recycler.addItemDecoration(getItemDecoration());
    recycler.setRefreshing();
  }

  @Override protected RecyclerView.ItemDecoration getItemDecoration() {
    return new DividerItemDecoration(this, R.drawable.list_divider_transparent);
  }

  private void Net4MyCommentList() {

    yxApi.getMyCommentList(page, 20)
        .subscribeOn(Schedulers.io())
        .doOnNext(result -> {
          isRecyclerLoadMore(result);
        })
        .flatMap(YxService::flatResult)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(commentListRespModels -> {

          // Pages are appended, not replaced; a null or empty page changes nothing, but the
          // refresh is still completed below.
          if (commentListRespModels != null && commentListRespModels.size() != 0) {
            mDataList.addAll(commentListRespModels);
            mAdapter.notifyDataSetChanged();
          }

          // Both paths call onRefreshCompleted, so the loading state ends whether the request
          // succeeds or fails.
          recycler.onRefreshCompleted();
        }, throwable -> {
          recycler.onRefreshCompleted();
          ApiException.exceptionHandler(this, throwable);
        });
  }

  @Override protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_my_comment_list, parent, false);
    return new CommentListViewHolder(view);
  }

  @Override public void onRefresh(int action) {
    // Any action other than 1 or 2 neither resets nor advances the page, so the same page is
    // requested again.
    if (mDataList == null) mDataList = new ArrayList<>();

    // 1: pull to refresh
    if (action == 1) {
      // The list is cleared now, but mAdapter is only notified once new results arrive.
      mDataList.clear();
      page = 0;
    }

    // 2: load more
    if (action == 2) {
      page++;
    }

    Net4MyCommentList();
  }

  private void isRecyclerLoadMore(Result<List<MyCommentListRespModel>> listResult) {
    // With a getMaxPage() of 3, pages 0 to 2 keep load-more enabled, and page 3 disables it.
    if (page > listResult.getMaxPage() - 1) {
      recycler.setLoadMoreRefreshEnable(false);
    } else {
      recycler.setLoadMoreRefreshEnable(true);
    }
  }

  private class CommentListViewHolder extends BaseViewHolder {

    ImageView avatar, quoteImg;
    TextView name, date, content, quote;

    public CommentListViewHolder(View itemView) {
      super(itemView);

      avatar = (ImageView) itemView.findViewById(R.id.avatar_my_comment_item);
      name = (TextView) itemView.findViewById(R.id.name_my_comment_item);
      date = (TextView) itemView.findViewById(R.id.date_my_comment_item);
      content = (TextView) itemView.findViewById(R.id.content_my_comment_item);
      quoteImg = (ImageView) itemView.findViewById(R.id.quote_img_my_comment_item);
      quote = (TextView) itemView.findViewById(R.id.quote_my_comment_item);
    }

    @Override public void onItemClick(View v, int position) {

      Intent intent;
      // The two detail screens take the item id under different extra keys, "miaozhaoId" and
      // "yixihuaId".
      if (StringUtils.isEquals(mDataList.get(position).getType(), MIAOZHAO)) {
        intent = new Intent(MyCommentListAct.this, MiaoZhaoDetailsAct.class);
        intent.putExtra("miaozhaoId", mDataList.get(position).getId());
      } else {
        intent = new Intent(MyCommentListAct.this, YixihuaDetailAct.class);
        intent.putExtra("yixihuaId", mDataList.get(position).getId());
      }

      startActivity(intent);
    }

    @Override public void onBindViewHolder(int position) {
      name.setText(mDataList.get(position).getUserNick());
      date.setText(mDataList.get(position).getCreatedDate());
      content.setText(mDataList.get(position).getContent());
      quote.setText(mDataList.get(position).getTitle());
      ImageUtils.showFaceDefaultImg(mDataList.get(position).getFaceImg(), avatar);
      // The cover URL is passed through CropImageUtils.CropImage with 80 before it is shown as the
      // quote image.
      ImageUtils.showImageSImg(
          CropImageUtils.CropImage(mDataList.get(position).getCover(), 80),
          quoteImg);
    }
  }
}
