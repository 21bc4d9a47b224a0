/*
 * Shows the user's collected articles as a paged list and lets a long press cancel a favorite.
 * Pages of ten come from YxApi on an IO thread and are appended to the base class's mDataList on
 * the main thread. The page field tracks which page was last requested and is stepped back when a
 * load-more fails. Each successful load reports the server's total count to the host activity
 * through onCallBackListenerwenzhang. Cancelling goes through NetConnection, then updates the
 * local ArticleStatusDao record and animates the row out of the list.
 */
package com.rennomex.yunxiao.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.apiv3.ApiException;
import com.rennomex.yunxiao.Api.net.apiv3.Result;
import com.rennomex.yunxiao.Api.net.apiv3.YxApi;
import com.rennomex.yunxiao.Api.net.apiv3.YxService;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.activity.WwwAct;
import com.rennomex.yunxiao.base.BaseListFragment;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.db.dao.ArticleStatusDao;
import com.rennomex.yunxiao.model.ArticleModel;
import com.rennomex.yunxiao.net.NetConnection;
import com.rennomex.yunxiao.utils.CropImageUtils;
import com.rennomex.yunxiao.utils.CustomDialog;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollectionArticleFragment extends BaseListFragment<ArticleModel> {
    /**
     * Set from getActivity() in onAttach, so it holds the host activity; the error handler later
     * casts it to Activity.
     */
    private Context mContext;
    private YxApi service;

    String username;
    /**
     * Zero-based index of the page last requested; onRefresh resets or advances it, and a failed
     * load steps it back.
     */
    int page = 0;
    /**
     * Shown when the user confirms a cancel and dismissed by either NetConnection callback.
     */
    LoadingDialog dialog;
    private ArticleStatusDao mArticleStatusDao;

    public static CollectionArticleFragment newInstance() {
        return new CollectionArticleFragment();
    }

    public CollectionArticleFragment() {

    }

    public interface onCallBackListenerwenzhang {
        void onCallBackwenzhang(int maxCount);
    }

    /**
     * Receives the total count after each successful page load and must be set before the first
     * load finishes, by onAttach(Activity) or the setter, because the success handler calls it
     * directly.
     */
    public onCallBackListenerwenzhang onCallBackListenerwenzhang;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = getActivity();
    }

    @Override
    protected View initializeView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_answer, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Everything here needs emptyAnswer, which onCreateView has already bound; the username
        // read here is sent with each cancel request.
        service = YxService.createYxService();
        emptyAnswer.setText("还没有收藏哦");
        mArticleStatusDao = new ArticleStatusDao(mContext);
        dialog = new LoadingDialog(mContext, getResources().getString(R.string.loading));
        dialog.setCanceledOnTouchOutside(true);
        username = Spf4RefreshUtils.getUsername(mContext);
    }

    @Bind(R.id.empty_answer)
    TextView emptyAnswer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills emptyAnswer through the generated ViewBinder, so it is ready before onViewCreated
        // sets its text.
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears emptyAnswer so the fragment no longer holds the destroyed view.
        ButterKnife.unbind(this);
    }

    /**
     * Asks the server to cancel the favorite for messageId, using the stored username and auth
     * code. On success it closes the loading dialog, sets ifFavorite to 0 in the local
     * ArticleStatusDao row and animates the row at position out. On failure it closes the dialog
     * and shows the returned message as a toast.
     */
    public void Net4DelectFavorite(final View view, final String messageId, final int position) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("username", username);
        map.put("authCode", Spf4RefreshUtils.getAuthCode(mContext));
        // Service identifier that selects the cancel-favorite operation on the server; ref_id
        // names the item to cancel.
        map.put("serviceId", "MessageService$$CancelFavorite$$V01");
        map.put("ref_id", messageId);
        new NetConnection(mContext, new NetConnection.SuccessCallback() {

            @Override
            public void onSuccess(JSONArray result) {
                dialog.dismiss();
                ToastUtils.show(mContext, "已成功取消该条收藏");
                mArticleStatusDao.update_ArticleStatus("ifFavorite", 0, messageId, username);
                removeListItem(view, position);

            }
        }, new NetConnection.FailCallback() {

            @Override
            public void onFail(String result) {
                dialog.dismiss();
                ToastUtils.show(mContext, result);
            }
        }, map);
    }

    /**
     * Plays item_anim on rowView and removes entry positions from mDataList only when the
     * animation ends, so the row stays visible while it animates. The position is the one captured
     * at the long press. Afterwards notifyDataSetChanged rebinds every row, and if the list is now
     * empty the empty_answer text becomes the recycler's empty view.
     */
    public void removeListItem(final View rowView, final int positions) {
        final Animation animation = AnimationUtils.loadAnimation(mContext,
                R.anim.item_anim);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mDataList.remove(positions);
                if (mDataList.size() == 0 || mDataList == null) {
                    recycler.setEmptyView(emptyAnswer);
                }
                mAdapter.notifyDataSetChanged();
                animation.cancel();
            }
        });
        rowView.startAnimation(animation);

    }

    /**
     * Action 1 starts over from page 0 with a cleared list, action 2 advances one page and
     * appends, and any other value reloads the current page without clearing. For example, two
     * load-mores after a refresh request pages 1 and 2, ten items each.
     */
    @Override
    public void onRefresh(int action) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        if (action == 1) {
            page = 0;
            mDataList.clear();
        }

        if (action == 2) {
            page++;
        }

        netArticleDate(page, 10);
    }


    /**
     * Loads one page and appends it. isRecyclerLoadMore sees the result before it moves to the
     * main thread. There the count callback fires, the items are added, the adapter is notified
     * and the refresh indicator stops.
     */
    void netArticleDate(int page, int size) {
        service.getArticleList(page, size)
                .subscribeOn(Schedulers.io())
                .doOnNext(this::isRecyclerLoadMore)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listResult -> {
                    onCallBackListenerwenzhang.onCallBackwenzhang(listResult.getMaxCount());
                    mDataList.addAll(listResult.getObjList());
                    if (mDataList.size() == 0 || mDataList == null) {
                        recycler.setEmptyView(emptyAnswer);
                    }
                    mAdapter.notifyDataSetChanged();
                    recycler.onRefreshCompleted();
                }, throwable -> {
                    // The page parameter shadows the field. A failed load-more undoes its
                    // increment only if the field still equals the failed page: if loading page 2
                    // fails while the field is 2, it drops to 1, and the next load-more asks for
                    // page 2 again.
                    if (page > 0 && this.page == page) this.page--;
                    recycler.onRefreshCompleted();
                    ApiException.exceptionHandler((Activity) mContext, throwable);
                });
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.shoucanglist, parent, false);
        return new ArticleFragmentViewHolder(v);
    }

    class ArticleFragmentViewHolder extends BaseViewHolder {

        private ImageView sc_img;//图片
        private TextView sc_title, sc_date;

        public ArticleFragmentViewHolder(View itemView) {
            super(itemView);
            sc_img = (ImageView) itemView.findViewById(R.id.my_sc_img);
            sc_title = (TextView) itemView.findViewById(R.id.sc_title);
            sc_date = (TextView) itemView.findViewById(R.id.sc_date);//日期
        }

        /**
         * Opens the collected article in WwwAct with its url, title, image and ref_id (as
         * messageId), plus the fixed titlename and wwz extras.
         */
        @Override
        public void onItemClick(View v, final int position) {
            Intent intent = new Intent(mContext, WwwAct.class);
            intent.putExtra("titlename", "我的收藏");
            intent.putExtra("pagerUrl", mDataList.get(position).getUrl());
            intent.putExtra("titles", mDataList.get(position).getTitle());
            intent.putExtra("img", mDataList.get(position).getImg());
            intent.putExtra("messageId", mDataList.get(position).getRef_id());
            intent.putExtra("wwz", "wwz");
            startActivity(intent);
        }

        /**
         * Asks for confirmation first; on confirm it shows the fragment's loading dialog and
         * starts the cancel request for this row's ref_id.
         */
        @Override
        public void onItemLongClick(final View v, final int position) {
            new CustomDialog.Builder(mContext).setTitle("提示")
                    .setMessage("是否取消收藏?")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Qualified because the click parameter named dialog shadows the
                            // fragment's loading dialog.
                            CollectionArticleFragment.this.dialog.show();
                            Net4DelectFavorite(v, mDataList.get(position).getRef_id(), position);
                        }
                    }).show();

        }

        @Override
        public void onBindViewHolder(int position) {
            // The image URL goes through CropImageUtils.CompressImage before loading, and the date
            // line reads as collected on the item's createDate.
            ImageUtils.showImageSImg(CropImageUtils.CompressImage(mDataList.get(position).getImg()), sc_img);
            sc_title.setText(mDataList.get(position).getTitle());
            sc_date.setText("于 " + mDataList.get(position).getCreateDate() + " 收藏");
        }

    }


    /**
     * 判断是否是最后一页
     */
    private void isRecyclerLoadMore(Result<List<ArticleModel>> listResult) {
        // Load-more stays on while the page field is at most maxPage - 1 and turns off once it
        // exceeds that. With maxPage 3, a result for page 2 keeps it on, and the request for page
        // 3 then turns it off.
        if (recycler != null) {
            if (page > listResult.getMaxPage() - 1) {
                recycler.setLoadMoreRefreshEnable(false);
            } else {
                recycler.setLoadMoreRefreshEnable(true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // recycler is null until the base class has built the view; after that, every resume puts
        // the list into its refreshing state.
        if (recycler != null) {
            recycler.setRefreshing();
        }
    }


    public void setOnCallBackListenerwenzhang(onCallBackListenerwenzhang onCallBackListenerwenzhang) {
        this.onCallBackListenerwenzhang = onCallBackListenerwenzhang;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement onCallBackListenerwenzhang or this cast throws
        // ClassCastException; it overwrites any listener given to the setter before attach.
        onCallBackListenerwenzhang = (onCallBackListenerwenzhang) activity;
    }
}
