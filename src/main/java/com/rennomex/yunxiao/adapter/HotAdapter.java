/*
 * Renders a feed of HotRepModel posts, each with avatar, nick, date, content, praise count, an
 * optional title link and an image grid, and wires every row's click actions. Taps on the title,
 * body or comment area send logged-out users to LoginAct2 and everyone else to KnowledgeDetailsAct
 * or MiaoZhaoDetailsAct with the item's id. The praise button sends a YxApi request through RxJava
 * and, on success, flips the model's isPraise and count on the main thread. The share button
 * copies the row's title, url, image and nick into adapter fields that showShare and its callback
 * then read, so those fields hold whatever the last share click set.
 */
package com.rennomex.yunxiao.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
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
import com.rennomex.yunxiao.Api.net.apiv3.YxApi;
import com.rennomex.yunxiao.Api.net.apiv3.YxService;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.activity.ImagePagerActivity;
import com.rennomex.yunxiao.activity.KnowledgeDetailsAct;
import com.rennomex.yunxiao.activity.LoginAct2;
import com.rennomex.yunxiao.activity.MiaoZhaoDetailsAct;
import com.rennomex.yunxiao.model.HotRepModel;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.LogAssociationUtils;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.SelectorUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.GrapeGridview;
import com.rennomex.yunxiao.view.RoundImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HotAdapter extends MyAdapter<HotRepModel> {
    /**
     * Share title read by showShare and the share callback. A share click overwrites it with the
     * row's title unless fixedTitle is non-empty.
     */
    private String titles;
    /**
     * Set only by the three-argument constructor. It stays null with the two-argument one, which
     * is what makes each share use the clicked row's title.
     */
    private String fixedTitle;
    private String img;
    private String pagerUrl;
    private String summary;
    /**
     * Set to 1 after a praise succeeds and to 0 after one is removed.
     */
    int isZan = 0;
    public Context context;
    /**
     * The same list reference passed to the superclass. Every listener indexes into it at click
     * time, not at bind time.
     */
    public List<HotRepModel> mDataList;
    /**
     * API client created once per adapter by YxService and used for both praise requests.
     */
    YxApi service;

    /**
     * Leaves titles and fixedTitle null, so every share click takes its title from the clicked
     * row.
     */
    public HotAdapter(Context context, List<HotRepModel> mDataList) {
        super(context, mDataList);
        this.context = context;
        this.mDataList = mDataList;
        // The client is built before any row binds, since the praise listeners call it directly.
        service = YxService.createYxService();
    }

    /**
     * The given title is used as the share title for every row, because the share click uses the
     * row title only when no title was given.
     */
    public HotAdapter(Context context, List<HotRepModel> mDataList, String title) {
        super(context, mDataList);
        this.context = context;
        this.mDataList = mDataList;
        titles = title;
        fixedTitle = title;
        service = YxService.createYxService();
    }

    @Override
    public int getContentView() {
        return R.layout.hottongchengadapter;
    }

    /**
     * Runs for each row bind. Every listener captures position and this row's views and reads
     * mDataList when clicked, so the item must still be at that index when the click fires.
     */
    @Override
    public void onInitView(View view, int position) {
        TextView hot_name_tv = get(view, R.id.hot_name_tv);
        TextView hot_date_tv = get(view, R.id.hot_date_tv);
        TextView hot_zan_tv = get(view, R.id.hot_zan_tv);
        TextView hot_pinglun_tv = get(view, R.id.hot_pinglun_tv);
        TextView hot_share_tv = get(view, R.id.hot_share_tv);
        TextView hot_zhishi_tv = get(view, R.id.hot_zhishi_tv);
        TextView hot_content_tv = get(view, R.id.hot_content_tv);
        RoundImageView hottongcheng_img = get(view, R.id.hottongcheng_img);
        ImageView shouye_zan = get(view, R.id.shouye_zan);
        GrapeGridview imgs_hot_gridview = get(view, R.id.imgs_hot_gridview);
        LinearLayout zan_hot_lin = get(view, R.id.zan_hot_lin);
        LinearLayout shouye_miaozhao_share_lin = get(view, R.id.shouye_miaozhao_share_lin);
        LinearLayout miaozhao_pinglun = get(view, R.id.miaozhao_pinglun);
        LinearLayout miaozhao_lin = get(view, R.id.miaozhao_lin);


        // The title link gets a selector built from two rounded drawables: act_bg for the first
        // state passed to createSelector and line for the other two.
        Drawable board_enable1 = SelectorUtils.createRoundDrawable(context.getResources().getColor(R.color.act_bg), 0, 8);
        Drawable board_pressed1 = SelectorUtils.createRoundDrawable(context.getResources().getColor(R.color.line), 0, 8);

        hot_zhishi_tv.setBackgroundDrawable(SelectorUtils.createSelector(board_enable1, board_pressed1, board_pressed1));

        ImageUtils.showFaceDefaultImg(mDataList.get(position).getFaceImg(), hottongcheng_img);
        hot_name_tv.setText(StringUtils.nullStrToEmpty(mDataList.get(position).getUserNick()));
        hot_date_tv.setText(StringUtils.nullStrToEmpty(mDataList.get(position).getCreatedDate()));
        hot_content_tv.setText(StringUtils.nullStrToEmpty(mDataList.get(position).getContent()));
        // Appending an empty string turns the count into text. Passing an int straight to setText
        // would make Android look it up as a resource id.
        hot_zan_tv.setText(mDataList.get(position).getPraiseCount() + "");
        // The title link is hidden when the post has no title, so only posts with a title can open
        // KnowledgeDetailsAct.
        if (StringUtils.isEmpty(mDataList.get(position).getTitle())) {
            hot_zhishi_tv.setVisibility(View.GONE);
        } else {
            hot_zhishi_tv.setVisibility(View.VISIBLE);
            hot_zhishi_tv.setText(mDataList.get(position).getTitle());
        }


        // The login check runs at click time rather than bind time, so logging in takes effect on
        // the next tap without rebinding the row.
        hot_zhishi_tv.setOnClickListener((v) -> {
            if (LogAssociationUtils.unLogIn(context)) {
                Intent i1 = new Intent(context, LoginAct2.class);
                context.startActivity(i1);
            } else {
                Intent intent = new Intent(context, KnowledgeDetailsAct.class);
                intent.putExtra("knowId", mDataList.get(position).getKnowId());
                context.startActivity(intent);
            }
        });


        // A tap on the post body opens the same detail screen as the comment area, keyed by the
        // item id rather than knowId.
        miaozhao_lin.setOnClickListener((v) -> {
            if (LogAssociationUtils.unLogIn(context)) {
                Intent i1 = new Intent(context, LoginAct2.class);
                context.startActivity(i1);
            } else {
                Intent intent = new Intent(context, MiaoZhaoDetailsAct.class);
                intent.putExtra("miaozhaoId", mDataList.get(position).getId());
                context.startActivity(intent);
            }
        });


        // Same destination as a tap on miaozhao_lin, but the home_pinglun analytics event is
        // logged first.
        miaozhao_pinglun.setOnClickListener((v) -> {
            if (LogAssociationUtils.unLogIn(context)) {
                Intent i1 = new Intent(context, LoginAct2.class);
                context.startActivity(i1);
            } else {
                MobclickAgent.onEvent(context, "home_pinglun");
                Intent intent = new Intent(context, MiaoZhaoDetailsAct.class);
                intent.putExtra("miaozhaoId", mDataList.get(position).getId());
                context.startActivity(intent);
            }
        });


        // throttleFirst keeps only the first click in each 2000 ms window, so a quick double tap
        // opens a single share dialog.
        com.jakewharton.rxbinding.view.RxView.clicks(shouye_miaozhao_share_lin)
                .throttleFirst(2000, TimeUnit.MILLISECONDS)
                .subscribe((aVoid) -> {
                    // A non-empty fixedTitle wins for every row. Otherwise titles is replaced with
                    // this row's title before showShare reads it.
                    if (StringUtils.isEmpty(fixedTitle)) {
                        titles = mDataList.get(position).getTitle();
                    }
                    pagerUrl = mDataList.get(position).getUrl();
                    if (StringUtils.isEmpty(mDataList.get(position).getFaceImg())) {
                        img = ImageUtils.getDrawableFromSelf(context);
                    } else {
                        img = mDataList.get(position).getFaceImg();
                    }
                    summary = mDataList.get(position).getUserNick();
                    // The analytics event is logged before the dialog opens, so it counts share
                    // clicks, not completed shares.
                    MobclickAgent.onEvent(context, "home_share");
                    showShare(false, null);
                });

        // The initial praise look comes from isPraise: 1 shows the active icon with orange text,
        // and any other value shows the normal icon with gray text.
        if (mDataList.get(position).getIsPraise() == 1) {
            shouye_zan.setBackgroundResource(R.drawable.miaozhao_zan);
            hot_zan_tv.setTextColor(context.getResources().getColor(R.color.orange));

        } else {
            shouye_zan.setBackgroundResource(R.drawable.miaozhao_zan_nomal);
            hot_zan_tv.setTextColor(context.getResources().getColor(R.color.gray));

        }
        // Only the first tap in each 1500 ms window sends a request. isPraise changes only when a
        // reply succeeds, so a later tap that arrives before then still takes the same branch.
        com.jakewharton.rxbinding.view.RxView.clicks(zan_hot_lin)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe((aVoid) -> {
                    // The branch is picked from the model's current isPraise, so each accepted tap
                    // tries to toggle it. A value of 1 deletes the praise and any other value
                    // posts one.
                    if (mDataList.get(position).getIsPraise() == 1) {
                        // The request runs on the io scheduler and its result is delivered on the
                        // main thread, where the views can be touched. Errors go to
                        // ApiException.exceptionHandler, which casts context, so context must be
                        // an Activity or the cast throws.
                        service.delectMiaoZhaoZan(mDataList.get(position).getId())
                                .subscribeOn(Schedulers.io())
                                .flatMap(YxService::flatMsg)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe((s -> {
                                    // The model is updated along with the views, so a rebind and
                                    // the next tap's branch both see the new state.
                                    mDataList.get(position).setIsPraise(0);
                                    mDataList.get(position).setPraiseCount(mDataList.get(position).getPraiseCount() - 1);
                                    shouye_zan.setBackgroundResource(R.drawable.miaozhao_zan_nomal);
                                    hot_zan_tv.setTextColor(context.getResources().getColor(R.color.gray));

                                    // The displayed count is clamped at 0. For example, a stored
                                    // count of 0 becomes -1 in the model, and the view shows 0.
                                    if (mDataList.get(position).getPraiseCount() > -1) {
                                        hot_zan_tv.setText("" + mDataList.get(position).getPraiseCount());
                                    } else {
                                        hot_zan_tv.setText("0");
                                    }
                                    isZan = 0;
                                    ToastUtils.show(context, s);
                                }), (throwable) -> ApiException.exceptionHandler((Activity) context, throwable));

                    } else {
                        service.postMiaoZhaoZan(mDataList.get(position).getId(), "01")
                                .subscribeOn(Schedulers.io())
                                .flatMap(YxService::flatMsg)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe((s -> {
                                    MobclickAgent.onEvent(context, "home_zannum");
                                    // isPraise becomes 1 and the count goes up by one only after
                                    // the server reply, so a failed request leaves both unchanged.
                                    mDataList.get(position).setIsPraise(1);
                                    mDataList.get(position).setPraiseCount(mDataList.get(position).getPraiseCount() + 1);
                                    shouye_zan.setBackgroundResource(R.drawable.miaozhao_zan);
                                    hot_zan_tv.setTextColor(context.getResources().getColor(R.color.orange));

                                    hot_zan_tv.setText("" + mDataList.get(position).getPraiseCount());
                                    isZan = 1;
                                    ToastUtils.show(context, s);
                                }), (throwable) -> ApiException.exceptionHandler((Activity) context, throwable));
                    }
                });

        // The image grid is hidden for a null or empty list. Otherwise the URLs are copied into an
        // array that both MsgGridAdapter and the pager intent use.
        if (mDataList.get(position).getImgUrl() == null || mDataList.get(position).getImgUrl().size() == 0) {
            imgs_hot_gridview.setVisibility(View.GONE);
        } else {
            List<String> imgUrls = mDataList.get(position).getImgUrl();
            final String[] starray = new String[imgUrls.size()];
            for (int i = 0; i < imgUrls.size(); i++) {
                starray[i] = imgUrls.get(i);
            }
            imgs_hot_gridview.setVisibility(View.VISIBLE);
            imgs_hot_gridview.setAdapter(new MsgGridAdapter(starray, context));
            imgs_hot_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // This position is the tapped image's index in the grid, which shadows the row
                    // position, and it becomes the pager's starting index.
                    startImagePagerActivity(position, starray);
                }
            });
        }
    }

    /**
     * Opens ImagePagerActivity with every image URL of the post and the index of the one to show
     * first.
     */
    private void startImagePagerActivity(int position, String[] imageUrls) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("image_urls", imageUrls);
        intent.putExtra("image_index", position);
        context.startActivity(intent);
    }

    /**
     * Builds and shows a OnekeyShare dialog from titles, pagerUrl, summary and img as set by the
     * share click. The only caller shown passes false and null.
     */
    private void showShare(boolean silent, String platform) {
        final OnekeyShare oks = new OnekeyShare();
        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(titles);
        // titleUrl QQ和QQ空间跳转链接
        oks.setTitleUrl(pagerUrl);
        // text是分享文本，所有平台都需要这个字段
        oks.setText(summary);
        // 网络地址用 imageUrl，否则当作本地路径 imagePath

        if (img.startsWith("http://") || img.startsWith("https://")) {
            oks.setImageUrl(img);
        } else {
            oks.setImagePath(img);
        }

        // pagerUrl serves as the title URL, the link URL and the site URL at once.
        oks.setUrl(pagerUrl);
        // comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment(context.getString(R.string.share));
        oks.setSite("云校");
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(pagerUrl);

        // venueName是分享的铺位名，仅在Foursquare使用
        oks.setVenueName(context.getString(R.string.app_name));
        // venueDescription是分享的铺位名描述，仅在Foursquare使用
        oks.setVenueDescription("This is a beautiful place!");

        oks.setSilent(silent);
        if (platform != null) {
            oks.setPlatform(platform);
        }

        // 设置Dialog的显示模式为仿iOS的底部显示
        oks.setDialogMode();
        oks.disableSSOWhenAuthorize();

        // Three platforms are removed from the dialog below, so none of them can be picked.
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        //隐藏新浪微博QQ空间QQ
        oks.addHiddenPlatform(SinaWeibo.NAME);
        oks.addHiddenPlatform(QZone.NAME);
        oks.addHiddenPlatform(QQ.NAME);

        //　此处的场景是重写微信或者朋友圈的logo分享框架默认使用的是文字有时候需要图文分享

        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            // The callback runs when a platform is chosen. For the two platform names checked, it
            // re-applies the title, text, image URL and link and sets share type 4; every other
            // platform keeps the values set above.
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if ("Wechat".equals(platform.getName())) {
                    paramsToShare.setTitle(titles);
                    paramsToShare.setText(summary);
                    paramsToShare.setImageUrl(img);
                    paramsToShare.setShareType(4);// 非常重要：一定要设置分享属性
                    paramsToShare.setUrl(pagerUrl);
                }
                if ("WechatMoments".equals(platform.getName())) {
                    paramsToShare.setTitle(titles);
                    paramsToShare.setText(summary);
                    paramsToShare.setImageUrl(img);
                    paramsToShare.setShareType(4);// 非常重要：一定要设置分享属性
                    paramsToShare.setUrl(pagerUrl);
                }
            }
        });

        // The callback reads titles, summary, img and pagerUrl when a platform is picked, not when
        // the dialog opens.
        oks.show(context);
    }

}
