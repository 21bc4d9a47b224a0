/*
 * Shows a paged list of popular items tied to the "knowId" intent extra, fetching 20 per request.
 * onRefresh handles both pull-to-refresh (action 1 resets to page 0 and clears the list) and
 * load-more (action 2 advances page), then calls Net4KnowledgeList. That request checks the
 * response's max page to turn load-more on or off, appends the rows, and on a failed load-more
 * steps page back. Each row supports opening details (after a login check), toggling a praise with
 * a throttled button, viewing attached images full screen and sharing through OnekeyShare with the
 * screen's title.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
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
import com.rennomex.yunxiao.view.GrapeGridview;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述: 更多热门秒招
 */
public class MoreHotMiaoZhaoListAct extends BaseListActivity<HotRepModel> {

    /**
     * Page index sent with a fixed size of 20. It is set to 0 on refresh, incremented on load-more
     * and decremented again when a load-more fails.
     */
    private int page = 0;
    /**
     * True while the current request is a load-more, so the error handler knows whether there is a
     * page increment to undo.
     */
    private boolean loadingMore;
    private String KnowId;
    /**
     * Taken from the "title" intent extra. It is used as the share title for every row, not the
     * row's own title.
     */
    private String title;
    private YxApi mYxApi;

    @Override
    protected void setUpData() {
        super.setUpData();
        setTitle(R.string.more_hot_miaozhao);
        mYxApi = YxService.createYxService();
        KnowId = getIntent().getStringExtra("knowId");
        title = getIntent().getStringExtra("title");
        if (recycler != null) {
            recycler.setRefreshing();
        }
    }

    private void Net4KnowledgeList() {
        // isRecyclerLoadMore sees the raw Result wrapper before flatResult maps it to the list of
        // rows.
        mYxApi.getMoreHotMiaoZhaoList4Knowledge(page, 20, KnowId)
                .subscribeOn(Schedulers.io())
                .doOnNext(this::isRecyclerLoadMore)
                .flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hotRepModels -> {
                    if (hotRepModels != null && hotRepModels.size() != 0) {
                        mDataList.addAll(hotRepModels);
                    }
                    // The adapter is refreshed even when nothing was appended, so an emptied list
                    // after action 1 is redrawn.
                    mAdapter.notifyDataSetChanged();
                    recycler.onRefreshCompleted();
                }, throwable -> {
                    // This undo keeps retries consistent. For example, a load-more moves page from
                    // 2 to 3 and the request fails; page returns to 2, so the next load-more asks
                    // for 3 again.
                    if (loadingMore) {
                        page--;
                        loadingMore = false;
                    }
                    recycler.onRefreshCompleted();
                    ApiException.exceptionHandler(MoreHotMiaoZhaoListAct.this, throwable);
                });
    }

    private void isRecyclerLoadMore(Result<List<HotRepModel>> listResult) {
        if (recycler != null) {
            // Load-more stays on only while page is below maxPage. For example, with maxPage 3,
            // pages 0 to 2 keep it enabled and page 3 disables it.
            if (page > listResult.getMaxPage() - 1) {
                recycler.setLoadMoreRefreshEnable(false);
            } else {
                recycler.setLoadMoreRefreshEnable(true);
            }
        }
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.hottongchengadapter, parent, false);
        return new MoreHotMiaoZhaoViewHolder(v);
    }

    @Override
    public void onRefresh(int action) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        // Any other action value changes neither the list nor page, and the same page is requested
        // again.
        loadingMore = action == 2;
        if (action == 1) {
            mDataList.clear();
            page = 0;
        }
        if (action == 2) {
            page++;
        }
        Net4KnowledgeList();
    }

    class MoreHotMiaoZhaoViewHolder extends BaseViewHolder {

        int isZan = 0;
        TextView hot_name_tv;
        TextView hot_date_tv;
        TextView hot_zan_tv;
        TextView hot_pinglun_tv;
        TextView hot_zhishi_tv;
        TextView hot_content_tv;
        LinearLayout shouye_miaozhao_share_lin;
        ImageView hottongcheng_img;
        ImageView shouye_zan;
        GrapeGridview imgs_hot_gridview;
        LinearLayout zan_hot_lin;
        LinearLayout miaozhao_pinglun;

        public MoreHotMiaoZhaoViewHolder(View itemView) {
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
            // Logged-out users go to the login screen instead of the detail screen.
            if (LogAssociationUtils.unLogIn(MoreHotMiaoZhaoListAct.this)) {
                Intent intent = new Intent(MoreHotMiaoZhaoListAct.this, LoginAct2.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(MoreHotMiaoZhaoListAct.this, MiaoZhaoDetailsAct.class);
                intent.putExtra("miaozhaoId", mDataList.get(position).getId());
                startActivity(intent);
            }
        }

        @Override
        public void onBindViewHolder(int position) {
            // A null face image is passed as an empty string so ImageUtils can use its default.
            ImageUtils.showFaceDefaultImg(mDataList.get(position).getFaceImg() == null ? "" : mDataList.get(position).getFaceImg(), hottongcheng_img);
            hot_name_tv.setText(StringUtils.nullStrToEmpty(mDataList.get(position).getUserNick()));
            hot_date_tv.setText(StringUtils.nullStrToEmpty(mDataList.get(position).getCreatedDate()));
            hot_content_tv.setText(StringUtils.nullStrToEmpty(mDataList.get(position).getContent()));
            hot_zan_tv.setText(StringUtils.nullStrToEmpty(mDataList.get(position).getPraiseCount() + ""));
            hot_pinglun_tv.setText(StringUtils.nullStrToEmpty(mDataList.get(position).getCommentCount() + ""));
            // An isPraise value of exactly 1 means praised, and any other value shows the plain
            // icon.
            if (mDataList.get(position).getIsPraise() == 1) {
                shouye_zan.setBackgroundResource(R.drawable.miaozhao_zan);
            } else {
                shouye_zan.setBackgroundResource(R.drawable.miaozhao_zan_nomal);
            }
            shouye_miaozhao_share_lin.setOnClickListener(v -> showShare(mDataList.get(position), false, null));

            // throttleFirst ignores further taps for 1.5 seconds after the first, so a quick
            // double tap sends one request. The lambdas capture the position from bind time.
            RxView.clicks(zan_hot_lin)
                    .throttleFirst(1500, TimeUnit.MILLISECONDS)
                    .subscribe(aVoid -> {
                        // The current isPraise decides whether to remove or add the praise. The
                        // model and the icon change only after the server call succeeds.
                        if (mDataList.get(position).getIsPraise() == 1) {
                            mYxApi.delectMiaoZhaoZan(mDataList.get(position).getId())
                                    .subscribeOn(Schedulers.io())
                                    .flatMap(YxService::flatMsg)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(s -> {
                                        mDataList.get(position).setIsPraise(0);
                                        mDataList.get(position).setPraiseCount(mDataList.get(position).getPraiseCount() - 1);
                                        shouye_zan.setBackgroundResource(R.drawable.miaozhao_zan_nomal);
                                        // The stored count can go below zero, but the text never
                                        // does. For example, a praised row with count 0 stores -1
                                        // and displays "0".
                                        if (mDataList.get(position).getPraiseCount() > -1) {
                                            hot_zan_tv.setText(mDataList.get(position).getPraiseCount() + "");
                                        } else {
                                            hot_zan_tv.setText("0");
                                        }
                                        isZan = 0;
                                    }, throwable -> ApiException.exceptionHandler(MoreHotMiaoZhaoListAct.this, throwable));
                        } else {
                            mYxApi.postMiaoZhaoZan(mDataList.get(position).getId(), "01")
                                    .subscribeOn(Schedulers.io())
                                    .flatMap(YxService::flatMsg)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(s -> {
                                        mDataList.get(position).setIsPraise(1);
                                        mDataList.get(position).setPraiseCount(mDataList.get(position).getPraiseCount() + 1);
                                        shouye_zan.setBackgroundResource(R.drawable.miaozhao_zan);
                                        hot_zan_tv.setText(mDataList.get(position).getPraiseCount() + "");
                                        isZan = 1;
                                    }, throwable -> ApiException.exceptionHandler(MoreHotMiaoZhaoListAct.this, throwable));
                        }
                    });
            // The comment button follows the same login check and destination as a tap on the row.
            miaozhao_pinglun.setOnClickListener(v -> {
                if (LogAssociationUtils.unLogIn(MoreHotMiaoZhaoListAct.this)) {
                    Intent intent = new Intent(MoreHotMiaoZhaoListAct.this, LoginAct2.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MoreHotMiaoZhaoListAct.this, MiaoZhaoDetailsAct.class);
                    intent.putExtra("miaozhaoId", mDataList.get(position).getId());
                    startActivity(intent);
                }
            });

            // The subject label is hidden when the row has no title.
            if (StringUtils.isEmpty(mDataList.get(position).getTitle())) {
                hot_zhishi_tv.setVisibility(View.GONE);
            } else {
                hot_zhishi_tv.setVisibility(View.VISIBLE);
                hot_zhishi_tv.setText(mDataList.get(position).getTitle());
            }
            if (mDataList.get(position).getImgUrl() != null && mDataList.get(position).getImgUrl().size() != 0) {
                List<String> imgUrl = mDataList.get(position).getImgUrl();
                // MsgGridAdapter and the pager take an array, so the URL list is copied into one.
                String[] imgsStr = new String[imgUrl.size()];
                for (int i = 0; i < imgUrl.size(); i++) {
                    imgsStr[i] = imgUrl.get(i);
                }
                imgs_hot_gridview.setVisibility(View.VISIBLE);
                imgs_hot_gridview.setAdapter(new MsgGridAdapter(imgsStr, MoreHotMiaoZhaoListAct.this));
                imgs_hot_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Here position is the index of the tapped image in the grid, not the row
                        // position.
                        startImagePagerActivity(position, imgsStr);
                    }
                });
            } else {
                imgs_hot_gridview.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Passes the full URL array and the starting index, so the pager can open on the tapped image
     * and swipe through the rest.
     */
    private void startImagePagerActivity(int position, String[] imageUrls) {
        Intent intent = new Intent(MoreHotMiaoZhaoListAct.this, ImagePagerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("image_urls", imageUrls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    /**
     * Builds and shows a share dialog for one row. The row's url serves as the link, title url and
     * site url, and the author nickname serves as the text. The only caller passes silent false
     * and a null platform, so no platform is preselected.
     */
    private void showShare(HotRepModel item, boolean silent, String platform) {
        final String url = item.getUrl();
        final String text = item.getUserNick();
        String imageUrl1;
        // A row without a face image shares the image that ImageUtils returns from the app's own
        // resources.
        if (StringUtils.isEmpty(item.getFaceImg())) {
            imageUrl1 = ImageUtils.getDrawableFromSelf(getApplicationContext());
        } else {
            imageUrl1 = item.getFaceImg();
        }
        final String imageUrl = imageUrl1;
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(title);
        oks.setTitleUrl(url);
        oks.setText(text);
        if (imageUrl.startsWith("http://") || imageUrl.startsWith("https://")) {
            oks.setImageUrl(imageUrl);
        } else {
            oks.setImagePath(imageUrl);
        }
        oks.setUrl(url);
        oks.setComment(getString(R.string.share));
        oks.setSite("云校");
        oks.setSiteUrl(url);
        oks.setVenueName(getString(R.string.app_name));
        oks.setVenueDescription("This is a beautiful place!");
        oks.setSilent(silent);
        if (platform != null) {
            oks.setPlatform(platform);
        }
        oks.setDialogMode();
        oks.disableSSOWhenAuthorize();
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        // These three platforms are left out of the dialog's choices.
        oks.addHiddenPlatform(SinaWeibo.NAME);
        oks.addHiddenPlatform(QZone.NAME);
        oks.addHiddenPlatform(QQ.NAME);
        // The two checks match the platform names "Wechat" and "WechatMoments" exactly. Both set
        // the same text, title, image, url and share type, and every other platform keeps the
        // values set on oks above.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // WeChat targets share as a web page card
                if ("Wechat".equals(platform.getName())) {
                    paramsToShare.setText(text);
                    paramsToShare.setTitle(title);
                    paramsToShare.setImageUrl(imageUrl);
                    paramsToShare.setShareType(4);
                    paramsToShare.setUrl(url);
                }
                if ("WechatMoments".equals(platform.getName())) {
                    paramsToShare.setText(text);
                    paramsToShare.setTitle(title);
                    paramsToShare.setImageUrl(imageUrl);
                    paramsToShare.setShareType(4);
                    paramsToShare.setUrl(url);
                }
            }
        });
        oks.show(getApplicationContext());
    }
}
