/*
 * Shows a paged list of health-and-safety articles and opens one in WwwAct when tapped.
 * onViewCreated asks the recycler to start refreshing. onRefresh then takes an action code: 1
 * clears the list and restarts at page 0, and 2 moves to the next page. net4List requests 20 items
 * of that page, decides from the result's maxPage whether more pages can load, and appends
 * non-empty results to mDataList. ArticleViewHolder greys the titles of articles recorded in
 * ArticleStatusDao for the current user, and a tap records the article there before launching the
 * detail screen.
 */
package com.rennomex.yunxiao.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.rennomex.yunxiao.activity.WwwAct;
import com.rennomex.yunxiao.base.BaseListFragment;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.db.dao.ArticleStatusDao;
import com.rennomex.yunxiao.model.HealthAndSafetyRespModel;
import com.rennomex.yunxiao.utils.CropImageUtils;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HealthAndSafetyListFragment extends BaseListFragment<HealthAndSafetyRespModel> {
    private Context mContext;
    /**
     * Zero-based page index, sent as the first request parameter.
     */
    private int page = 0;
    private ArticleStatusDao mArticleStatusDao;
    private String username;
    private String typeId;

    private YxApi yxApi;

    /**
     * The framework needs a public no-argument constructor to re-create the fragment.
     */
    public HealthAndSafetyListFragment() {
    }

    public static HealthAndSafetyListFragment newInstance() {
        HealthAndSafetyListFragment fragment = new HealthAndSafetyListFragment();
        Bundle bundle = new Bundle();
        // This factory always supplies an empty typeId, which net4List sends with every request.
        bundle.putString("typeId", "");
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was built through newInstance; getArguments would otherwise be
        // null.
        typeId = getArguments().getString("typeId");
        mArticleStatusDao = new ArticleStatusDao(mContext);
        username = Spf4RefreshUtils.getUsername(mContext);
        yxApi = YxService.createYxService();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (recycler != null)
            recycler.setRefreshing();
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_list_fragment, parent, false);
        return new ArticleViewHolder(inflate);
    }

    @Override
    public void onRefresh(int action) {
        if (mDataList == null)
            mDataList = new ArrayList<>();
        // Example: a first refresh with action 1 requests page 0, and each later action 2 requests
        // pages 1, 2 and so on. Any other action repeats the current page and appends its results.
        if (action == 1) {
            mDataList.clear();
            page = 0;
        }
        if (action == 2)
            page += 1;

        net4List();
    }

    private void net4List() {
        // doOnNext sits before flatMap because it needs the Result wrapper for getMaxPage; after
        // flatResult, only the item list flows on, and it is handled on the main thread.
        yxApi
                .getHealthAndSafetyList(page, 20, typeId)
                .doOnNext(this::isRecyclerLoadMore)
                .subscribeOn(Schedulers.io())
                .flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(healthAndSafetyRespModels -> {
                    // An empty page hides the load-more footer and ends the refresh indicator
                    // here. The filter then drops it, so the subscriber never sees an empty list.
                    if (healthAndSafetyRespModels.size() == 0) {
                        mAdapter.onLoadMoreFooterStateChanged(false);
                        mAdapter.notifyDataSetChanged();
                        recycler.onRefreshCompleted();
                    }
                    return healthAndSafetyRespModels.size() > 0 ? true : false;
                })
                .subscribe(healthAndSafetyRespModels -> {
                            mDataList.addAll(healthAndSafetyRespModels);
                            mAdapter.notifyDataSetChanged();
                            recycler.onRefreshCompleted();
                        },
                        throwable -> {
                            // The refresh indicator is stopped before the error is handed on;
                            // mContext is the hosting activity, so the cast holds.
                            recycler.onRefreshCompleted();
                            ApiException.exceptionHandler((Activity) mContext, throwable);
                        });
    }

    private void isRecyclerLoadMore(Result<List<HealthAndSafetyRespModel>> listResult) {
        if (recycler != null) {
            // Load-more stays on while page is at most maxPage minus 1. For example, with
            // getMaxPage() equal to 3, pages 0 to 2 keep it enabled, and it turns off once page
            // reaches 3.
            if (page > listResult.getMaxPage() - 1) {
                recycler.setLoadMoreRefreshEnable(false);
            } else {
                recycler.setLoadMoreRefreshEnable(true);
            }
        }
    }

    private class ArticleViewHolder extends BaseViewHolder {
        private ImageView img;
        private TextView title;
        private TextView pageView;
        private TextView praise;
        private TextView date;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            // Runs in every holder's constructor, before onBindViewHolder calls showImageSImg.
            ImageUtils.initImageLoader(mContext);
            img = (ImageView) itemView.findViewById(R.id.img_article_list_fragment_item);
            title = (TextView) itemView.findViewById(R.id.title_article_list_fragment_item);
            pageView = (TextView) itemView.findViewById(R.id.pageView_article_list_fragment_item);
            praise = (TextView) itemView.findViewById(R.id.praise_article_list_fragment_item);
            date = (TextView) itemView.findViewById(R.id.date_article_list_fragment_item);
        }

        @Override
        public void onItemClick(View v, int position) {
            HealthAndSafetyRespModel article = mDataList.get(position);

            // Records the article for this user so later bindings grey its title. The title is
            // also greyed right away, since the row is not rebound here.
            mArticleStatusDao.insert_ArticleStatus(article.getId(), article.getIfPraise(), article.getIfFavorite(), username);

            TextView title = (TextView) v.findViewById(R.id.title_article_list_fragment_item);
            title.setTextColor(getResources().getColor(R.color.gray95));
            Intent intent = new Intent(mContext, WwwAct.class);
            intent.putExtra("pagerUrl", article.getUrl());
            intent.putExtra("titles", article.getTitle());
            intent.putExtra("img", article.getFaceImg());
            intent.putExtra("titlename", "健康安全");
            intent.putExtra("ifPraise", article.getIfPraise());
            intent.putExtra("messageId", article.getId());
            intent.putExtra("ifFavorite", article.getIfFavorite());
            intent.putExtra("showBottom", true);
            intent.putExtra("jiaoYuOrHealth", 0);
            startActivity(intent);
            ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
        }

        @Override
        public void onBindViewHolder(int position) {
            ImageUtils.showImageSImg(CropImageUtils.CropImage(mDataList.get(position).getFaceImg(), 200), img);

            // Holders are reused across rows, so the colour is set on both branches rather than
            // only for read articles.
            if (mArticleStatusDao.query_count(String.valueOf(mDataList.get(position).getId()), username) > 0) {
                title.setTextColor(mContext.getResources().getColor(R.color.gray95));
            } else {
                title.setTextColor(mContext.getResources().getColor(R.color.black));
            }
            title.setText(mDataList.get(position).getTitle());
            pageView.setText(mDataList.get(position).getPv() + "");
            praise.setText(mDataList.get(position).getPraise() + "");
            date.setText(mDataList.get(position).getPublishDate());
        }
    }
}
