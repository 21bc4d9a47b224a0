/*
 * Shows a paged list of education articles from YxApi, 20 per request, and greys out titles the
 * current user has already opened. onRefresh treats pager 1 as a reset and pager 2 as a next page,
 * adjusts the zero-based page, then calls net4List. net4List appends each result to mDataList,
 * which the adapter and the view holders read by position. Before the Result is unwrapped,
 * isRecyclerLoadMore compares page with the server's page count to switch load-more on or off. A
 * tap stores the article in ArticleStatusDao, which later binds read as the grey title colour,
 * then opens WwwAct.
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
import com.rennomex.yunxiao.Config;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.activity.WwwAct;
import com.rennomex.yunxiao.base.BaseListFragment;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.db.dao.ArticleStatusDao;
import com.rennomex.yunxiao.model.EducationBookRespModel;
import com.rennomex.yunxiao.utils.CropImageUtils;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description: 教育宝典
 */
public class EducationBookListFragment extends BaseListFragment<EducationBookRespModel> {
    /**
     * Created in onCreate; net4List relies on it being set before any refresh.
     */
    private YxApi yxApi;

    /**
     * Hosting Activity taken in onAttach; it is cast to Activity for error handling and
     * transitions, and onCreate needs it for the DAO and username.
     */
    private Context mContext;
    private String username;
    private ArticleStatusDao mArticleStatusDao;
    /**
     * Sent as the third argument of every list request; read from the "secondId" argument in
     * onCreate.
     */
    private String secondMenuId;

    /**
     * Zero-based page index sent to the server: a reset sets it to 0 and each load-more adds 1.
     */
    private int page = 0;

    /**
     * Whether the request in flight raised page for a load-more, so a failure can step it back.
     */
    private boolean pageAdvanced = false;

    public static EducationBookListFragment newInstance() {
        EducationBookListFragment educationBookListFragment = new EducationBookListFragment();
        // onCreate reads "secondId" through getArguments(), so the Bundle must be attached here or
        // that read would fail on a null Bundle.
        Bundle bundle = new Bundle();
        bundle.putString("secondId", "");
        educationBookListFragment.setArguments(bundle);
        return educationBookListFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        secondMenuId = getArguments().getString("secondId");

        // Relies on mContext from onAttach, which the fragment lifecycle runs before onCreate.
        mArticleStatusDao = new ArticleStatusDao(mContext);
        username = Spf4RefreshUtils.getUsername(mContext);
        yxApi = YxService.createYxService();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recycler.setRefreshing();
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_list_fragment, parent, false);
        return new ArticleViewHolder(v);
    }

    @Override
    public void onRefresh(int pager) {
        // mDataList may still be null on the first refresh, and the success handler calls addAll
        // on it.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        // A reset clears old rows before the request, so a failed refresh leaves the list empty.
        if (pager == 1) {
            mDataList.clear();
            page = 0;
        }
        // Example: page 2, load-more makes it 3 and sets the flag; if that request fails, the
        // error handler steps page back to 2. Any other pager value leaves page unchanged.
        pageAdvanced = pager == 2;
        if (pager == 2) {
            page++;
        }
        net4List();
    }

    private void net4List() {
        // doOnNext sits after observeOn, so the load-more toggle runs on the main thread, and
        // before flatMap, so it still sees the full Result with its page count.
        yxApi.getEducationList(page, 20, secondMenuId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::isRecyclerLoadMore)
                .flatMap(YxService::flatResult)
                .subscribe(articleRespModels -> {
                    // An empty or null page adds nothing but still redraws and ends the refresh
                    // indicator, so a reset with no data shows the cleared list.
                    if (articleRespModels == null || articleRespModels.size() == 0) {
                        mAdapter.notifyDataSetChanged();
                        recycler.onRefreshCompleted();
                        return;
                    }
                    mDataList.addAll(articleRespModels);
                    mAdapter.notifyDataSetChanged();
                    recycler.onRefreshCompleted();
                }, throwable -> {
                    // Only a load-more request undoes its page step; a failed reset keeps page at
                    // 0.
                    if (pageAdvanced) {
                        page--;
                        pageAdvanced = false;
                    }
                    recycler.onRefreshCompleted();
                    ApiException.exceptionHandler((Activity) mContext, throwable);
                });
    }

    /**
     * Example: with getMaxPage() 3, page 2 gives 2 > 2 false and keeps load-more on, while page 3
     * gives 3 > 2 and turns it off.
     */
    private void isRecyclerLoadMore(Result<List<EducationBookRespModel>> listResult) {
        if (page > listResult.getMaxPage() - 1) {
            recycler.setLoadMoreRefreshEnable(false);
        } else {
            recycler.setLoadMoreRefreshEnable(true);
        }
    }

    /**
     * Binds one article row and handles taps, reading rows from the fragment's mDataList by
     * adapter position.
     */
    private class ArticleViewHolder extends BaseViewHolder {
        private ImageView img;
        private TextView title;
        private TextView pageView;
        private TextView praise;
        private TextView date;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            // Runs each time a holder is created, not once per fragment.
            ImageUtils.initImageLoader(mContext);
            img = (ImageView) itemView.findViewById(R.id.img_article_list_fragment_item);
            title = (TextView) itemView.findViewById(R.id.title_article_list_fragment_item);
            pageView = (TextView) itemView.findViewById(R.id.pageView_article_list_fragment_item);
            praise = (TextView) itemView.findViewById(R.id.praise_article_list_fragment_item);
            date = (TextView) itemView.findViewById(R.id.date_article_list_fragment_item);
        }

        @Override
        public void onItemClick(View v, int position) {
            EducationBookRespModel article = mDataList.get(position);
            // Recording the article here makes query_count in onBindViewHolder return more than 0,
            // so the title stays grey after rebinding.
            mArticleStatusDao.insert_ArticleStatus(article.getParentingId(), article.getIfPraise(), article.getIfFavorite(), username);
            TextView title = (TextView) v.findViewById(R.id.title_article_list_fragment_item);
            // Greys the tapped title at once, without waiting for a rebind.
            title.setTextColor(getResources().getColor(R.color.gray95));

            final Intent intent = new Intent(mContext, WwwAct.class);
            // The page URL is Config.JIAOYUBAODIAN formatted with the article's parenting id; the
            // same id is also passed as messageId.
            intent.putExtra("pagerUrl", String.format(Config.JIAOYUBAODIAN, article.getParentingId()));
            intent.putExtra("titles", article.getTitle());
            intent.putExtra("img", article.getImgSrc());
            intent.putExtra("titlename", "教育宝典");
            intent.putExtra("ifPraise", article.getIfPraise());
            intent.putExtra("messageId", article.getParentingId());
            intent.putExtra("ifFavorite", article.getIfFavorite());
            intent.putExtra("showBottom", true);
            intent.putExtra("jiaoYuOrHealth", 0);
            startActivity(intent);
            ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
        }

        @Override
        public void onBindViewHolder(int position) {
            ImageUtils.showImageSImg(CropImageUtils.CompressImage(mDataList.get(position).getImgSrc()), img);
            // A count above 0 means this user has opened the article, matching the insert in
            // onItemClick.
            int count = mArticleStatusDao.query_count(String.valueOf(mDataList.get(position).getParentingId()), username);
            if (count > 0) {
                title.setTextColor(mContext.getResources().getColor(R.color.gray95));
            } else {
                title.setTextColor(mContext.getResources().getColor(R.color.black));
            }
            title.setText(mDataList.get(position).getTitle());
            // String concatenation makes these arguments text, so the String overload of setText
            // is used.
            pageView.setText(mDataList.get(position).getPv() + "");
            praise.setText(mDataList.get(position).getPraise() + "");
            date.setText(mDataList.get(position).getPublishDate());
        }
    }
}
