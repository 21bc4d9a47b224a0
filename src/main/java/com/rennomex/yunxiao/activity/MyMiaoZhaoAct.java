/*
 * Shows a paged list of posts, either the user's own or the ones the user has praised, chosen by
 * the "type" intent extra. onRefresh resets or advances the shared page counter and calls
 * Net4List. Net4List picks the endpoint, switches load-more on or off from the result's max page,
 * unwraps the list and appends it to mDataList on the main thread. Each row holder binds one post
 * and wires its taps: opening details or the login screen, praising or unpraising through the API,
 * opening the image pager and sharing. Sharing goes through showShare, which builds a OnekeyShare
 * dialog.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;

import com.rennomex.yunxiao.Api.net.apiv3.ApiException;
import com.rennomex.yunxiao.Api.net.apiv3.Result;
import com.rennomex.yunxiao.Api.net.apiv3.YxApi;
import com.rennomex.yunxiao.Api.net.apiv3.YxService;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.adapter.MsgGridAdapter;
import com.rennomex.yunxiao.base.BaseListActivity;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.model.HotRepModel;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.LogAssociationUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.GrapeGridview;
import com.rennomex.yunxiao.widget.pull.DividerItemDecoration;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyMiaoZhaoAct extends BaseListActivity<HotRepModel> {

    /**
     * 0 selects the own-posts endpoint and title, and 1 the praised list; Net4List sends any
     * nonzero value to the praised endpoint, while setUpData sets a title for 0 and 1 alone.
     */
    private int type;
    private YxApi yxApi;
    /**
     * Zero-based page index sent to the API: reset to 0 by action 1, incremented by action 2, and
     * stepped back by Net4List when a load-more request fails.
     */
    private int page = 0;
    /**
     * True when the latest request came from a load-more (action 2); Net4List copies it per
     * request.
     */
    private boolean loadingMore;

    @Override
    protected void setUpData() {
        super.setUpData();
        yxApi = YxService.createYxService();

        recycler.addItemDecoration(getItemDecoration());

        // With no extra the default 0 applies, so the own-posts list is shown.
        type = getIntent().getIntExtra("type", 0);
        if(type == 0){
            setTitle(R.string.my_miaozhao);
        }else if(type == 1){
            setTitle(R.string.my_praise);
        }

        // Placed after yxApi and type are assigned, because a refresh reaching Net4List reads
        // both.
        recycler.setRefreshing();
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(MyMiaoZhaoAct.this,
                R.drawable.list_divider_transparent);
    }

    private void Net4List() {
        Observable<Result<List<HotRepModel>>> observable;
        // Both fields are copied now because another refresh can change them before the response
        // arrives; the error handler compares against these copies.
        final int requestedPage = page;
        final boolean wasLoadMore = loadingMore;
        if(type == 0){
            // Each request asks for 20 items of the current page.
            observable = yxApi.getMyMiaoZhaoList(page, 20);
        }else{
            observable = yxApi.getMyPraisedList(page, 20);
        }
        // doOnNext sees the raw Result on the io thread, so load-more availability is set before
        // flatResult unwraps the list; observeOn moves the list handling to the main thread for
        // the adapter and recycler.
        observable.subscribeOn(Schedulers.io())
                .doOnNext(this::isRecyclerLoadMore)
                .flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hotRepModels -> {
                    // A null or empty page appends nothing, but the refresh indicator is still
                    // stopped.
                    if (hotRepModels != null && hotRepModels.size() != 0) {
                        mDataList.addAll(hotRepModels);
                        mAdapter.notifyDataSetChanged();
                    }
                    recycler.onRefreshCompleted();
                }, throwable -> {
                    recycler.onRefreshCompleted();
                    // Steps back only for a failed load-more whose page was not changed meanwhile:
                    // page 2, onRefresh(2) makes it 3, the call fails, page returns to 2 so the
                    // next load-more asks for 3 again; if a pull-to-refresh reset page to 0 in
                    // between, page differs from requestedPage and nothing is undone.
                    if (wasLoadMore && page == requestedPage) {
                        page--;
                    }
                    ApiException.exceptionHandler(this, throwable);
                });
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hottongchengadapter,
                parent, false);
        return new MiaoZhaoListViewHolder(view);
    }
    @Override
    public void onRefresh(int action) {
        // The list is created on first use so clear and addAll have a target.
        if (mDataList == null) {
            mDataList = new ArrayList<HotRepModel>();
        }
        // Action 1 starts over from page 0 with an empty list, action 2 moves to the next page,
        // and any other value re-requests the current page without clearing.
        if (action == 1) {
            mDataList.clear();
            page = 0;
        }
        loadingMore = action == 2;
        if (action == 2) {
            page++;
        }
        Net4List();
    }

    /**
     * Uses the page field, not the page the request was made for. With maxPage 3 the pages are 0
     * to 2, so at page 2 the test 2 >= 2 turns load-more off, and at page 1 it stays on.
     */
    private void isRecyclerLoadMore(Result<List<HotRepModel>> listResult) {
        if (page >= listResult.getMaxPage() - 1) {// 没有更多
            recycler.setLoadMoreRefreshEnable(false);
        } else {
            recycler.setLoadMoreRefreshEnable(true);
        }
    }

    /**
     * The holder is reused for different positions, so each bind sets its views and listeners
     * again for the current item.
     */
    private class MiaoZhaoListViewHolder extends BaseViewHolder {

        TextView hot_name_tv, hot_date_tv, hot_zan_tv, hot_pinglun_tv, hot_zhishi_tv, hot_content_tv, hot_share_tv;
        ImageView hottongcheng_img, shouye_zan;
        GrapeGridview imgs_hot_gridview;
        LinearLayout shouye_miaozhao_share_lin, zan_hot_lin, miaozhao_pinglun;
        int isZan = 0;

        private String titles, pagerUrl, img, shareTitle;

        public MiaoZhaoListViewHolder(View itemView) {
            super(itemView);

            hot_name_tv = (TextView) itemView.findViewById(R.id.hot_name_tv);
            hot_date_tv = (TextView) itemView.findViewById(R.id.hot_date_tv);
            hot_zan_tv = (TextView) itemView.findViewById(R.id.hot_zan_tv);
            hot_pinglun_tv = (TextView) itemView.findViewById(R.id.hot_pinglun_tv);
            hot_zhishi_tv = (TextView) itemView.findViewById(R.id.hot_zhishi_tv);
            hot_content_tv = (TextView) itemView.findViewById(R.id.hot_content_tv);
            hottongcheng_img = (ImageView) itemView.findViewById(R.id.hottongcheng_img);
            shouye_zan = (ImageView) itemView.findViewById(R.id.shouye_zan);
            imgs_hot_gridview = (GrapeGridview) itemView.findViewById(R.id.imgs_hot_gridview);
            shouye_miaozhao_share_lin = (LinearLayout) itemView.findViewById(R.id.shouye_miaozhao_share_lin);
            zan_hot_lin = (LinearLayout) itemView.findViewById(R.id.zan_hot_lin);
            miaozhao_pinglun = (LinearLayout) itemView.findViewById(R.id.miaozhao_pinglun);

        }

        @Override
        public void onItemClick(View v, int position) {
            // Logged-out users are sent to the login screen; otherwise the details screen opens
            // with the item's id.
            if (LogAssociationUtils.unLogIn(MyMiaoZhaoAct.this)) {
                Intent i = new Intent(MyMiaoZhaoAct.this, LoginAct2.class);
                startActivity(i);
            } else {
                Intent intent = new Intent(MyMiaoZhaoAct.this, MiaoZhaoDetailsAct.class);
                intent.putExtra("miaozhaoId", mDataList.get(position).getId());
                startActivity(intent);
            }

        }

        @Override
        public void onBindViewHolder(int position) {
            // A null face image is passed on as an empty string.
            ImageUtils.showFaceDefaultImg(
                    mDataList.get(position).getFaceImg() == null ? "" : mDataList.get(position).getFaceImg(),
                    hottongcheng_img);
            hot_name_tv.setText(StringUtils.nullStrToEmpty(mDataList.get(position).getUserNick()));
            hot_date_tv.setText(StringUtils.nullStrToEmpty(mDataList.get(position).getCreatedDate()));
            hot_content_tv.setText(StringUtils.nullStrToEmpty(mDataList.get(position).getContent()));

            // The "" and " " prefixes turn the int counts into strings; the comment count gets a
            // leading space.
            hot_zan_tv.setText(StringUtils.nullStrToEmpty("" + mDataList.get(position).getPraiseCount()));
            hot_pinglun_tv.setText(StringUtils.nullStrToEmpty(" " + mDataList.get(position).getCommentCount()));

            // An isPraise of 1 means the current user has praised the item and selects the filled
            // icon.
            if (mDataList.get(position).getIsPraise() == 1) {
                shouye_zan.setBackgroundResource(R.drawable.miaozhao_zan);
            } else {
                shouye_zan.setBackgroundResource(R.drawable.miaozhao_zan_nomal);
            }

            shouye_miaozhao_share_lin.setOnClickListener(v ->
                    showShare(mDataList.get(position), false, null));

            // throttleFirst passes the first tap and drops any further taps for 1500 ms, so a
            // double tap sends one request.
            RxView.clicks(zan_hot_lin)
                    .throttleFirst(1500, TimeUnit.MILLISECONDS)
                    .subscribe(aVoid -> {
                        // Unpraising resets page to 0 and reloads the list through
                        // recycler.onRefresh instead of changing the item; praising instead sets
                        // the item's flag and count and updates this row's views without a reload.
                        if (mDataList.get(position).getIsPraise() == 1) {
                            yxApi.delectMiaoZhaoZan(mDataList.get(position).getId())
                                    .subscribeOn(Schedulers.io())
                                    .map(Result::getMsg)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(s -> {
                                        page = 0;
                                        recycler.onRefresh();
                                        mAdapter.notifyDataSetChanged();
                                        ToastUtils.show(MyMiaoZhaoAct.this, s);
                                    }, throwable -> ApiException.exceptionHandler(MyMiaoZhaoAct.this, throwable));
                        } else {
                            yxApi.postMiaoZhaoZan(mDataList.get(position).getId(), "01")
                                    .subscribeOn(Schedulers.io())
                                    .flatMap(YxService::flatMsg)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(s -> {
                                        mDataList.get(position).setIsPraise(1);
                                        mDataList.get(position).setPraiseCount(mDataList.get(position).getPraiseCount() + 1);
                                        shouye_zan.setBackgroundResource(R.drawable.miaozhao_zan);
                                        hot_zan_tv.setText("" + mDataList.get(position).getPraiseCount());
                                        isZan = 1;
                                        ToastUtils.show(MyMiaoZhaoAct.this, s);
                                    }, throwable -> ApiException.exceptionHandler(MyMiaoZhaoAct.this, throwable));
                        }
                    });
            miaozhao_pinglun.setOnClickListener(v -> {
                Intent intent = new Intent(MyMiaoZhaoAct.this, MiaoZhaoDetailsAct.class);
                intent.putExtra("miaozhaoId", mDataList.get(position).getId());
                startActivity(intent);
            });
            if (StringUtils.isEmpty(mDataList.get(position).getTitle())) {
                hot_zhishi_tv.setVisibility(View.GONE);
            } else {
                hot_zhishi_tv.setVisibility(View.VISIBLE);
                hot_zhishi_tv.setText(mDataList.get(position).getTitle());
            }
            // The URL list is copied into an array for MsgGridAdapter and the pager; with no
            // images the grid is hidden.
            if (mDataList.get(position).getImgUrl() != null && mDataList.get(position).getImgUrl().size() != 0) {
                List<String> imgUrls = mDataList.get(position).getImgUrl();
                final String[] imageUrls = new String[imgUrls.size()];
                for (int i = 0; i < imgUrls.size(); i++) {
                    imageUrls[i] = imgUrls.get(i);
                }
                imgs_hot_gridview.setVisibility(View.VISIBLE);
                imgs_hot_gridview.setAdapter(new MsgGridAdapter(imageUrls, MyMiaoZhaoAct.this));
                imgs_hot_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Here position is the index of the tapped image inside the grid, not the
                        // row position.
                        startImagePagerActivity(position, imageUrls);
                    }
                });
            } else {
                imgs_hot_gridview.setVisibility(View.GONE);
            }

        }

        private void startImagePagerActivity(int position, String[] imageUrls) {
            Intent intent = new Intent(MyMiaoZhaoAct.this, ImagePagerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The pager receives every URL of the post plus the tapped index, under "image_urls"
            // and "image_index".
            intent.putExtra("image_urls", imageUrls);
            intent.putExtra("image_index", position);
            startActivity(intent);
        }
    }
    /**
     * Called from the share button with silent false and platform null, which leaves the platform
     * choice to the user in the dialog.
     */
    private void showShare(HotRepModel hotRepModel, boolean silent, String platform) {
        final OnekeyShare oks = new OnekeyShare();
        String img;
        // An empty face image falls back to the path from ImageUtils.getDrawableFromSelf; the
        // http/https check below then picks setImagePath or setImageUrl.
        if (StringUtils.isEmpty(hotRepModel.getFaceImg())) {
            img = ImageUtils.getDrawableFromSelf(getApplicationContext());
        } else {
            img = hotRepModel.getFaceImg();
        }
        oks.setTitle(hotRepModel.getTitle());
        oks.setTitleUrl(hotRepModel.getUrl());
        oks.setText(hotRepModel.getUserNick());
        // 本地图片用路径，网络图片用链接
        if (!img.startsWith("http://") && !img.startsWith("https://")) {
            oks.setImagePath(img);
        } else {
            oks.setImageUrl(img);
        }
        oks.setUrl(hotRepModel.getUrl());
        oks.setComment(getString(R.string.share));
        oks.setSite("云校");
        oks.setSiteUrl(hotRepModel.getUrl());
        oks.setVenueName(getString(R.string.app_name));
        oks.setVenueDescription("This is a beautiful place!");
        oks.setSilent(silent);
        if (platform != null) {
            oks.setPlatform(platform);
        }
        oks.setDialogMode();

        // 关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setTheme(OnekeyShareTheme.CLASSIC);
        // Sina Weibo, QZone and QQ are left out of the platform list shown.
        oks.addHiddenPlatform(SinaWeibo.NAME);
        oks.addHiddenPlatform(QZone.NAME);
        oks.addHiddenPlatform(QQ.NAME);
        // 设置自定义的外部回调
        final String shareImg = img;
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // 微信好友和朋友圈以网页形式分享
                if ("Wechat".equals(platform.getName())) {
                    paramsToShare.setText(hotRepModel.getUserNick());
                    paramsToShare.setTitle(hotRepModel.getTitle());
                    paramsToShare.setImageUrl(shareImg);
                    paramsToShare.setShareType(4);
                    paramsToShare.setUrl(hotRepModel.getUrl());
                }
                if ("WechatMoments".equals(platform.getName())) {
                    paramsToShare.setText(hotRepModel.getUserNick());
                    paramsToShare.setTitle(hotRepModel.getTitle());
                    paramsToShare.setImageUrl(shareImg);
                    paramsToShare.setShareType(4);
                    paramsToShare.setUrl(hotRepModel.getUrl());
                }
            }
        });
        oks.show(this);
    }
}
