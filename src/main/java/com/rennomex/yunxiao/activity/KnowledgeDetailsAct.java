/*
 * Shows one knowledge item: a header row with a cover image, title, HTML body in a WebView,
 * source, date and a short list of hot tips, followed by a paged, pull-to-refresh list of tips for
 * the item's id taken from the launching intent. setUpData creates the API clients and the
 * adapter, then starts both the header load (details zipped with the hot list) and the list
 * refresh. onRefresh then resets or advances the page and reloads the hot list and the current
 * page. Header views live in activity fields filled by HeaderViewHolder, and the loaders write
 * into them, so those views must exist before responses are applied. Row actions open login when
 * the user is logged out, toggle praise, share through the one-key share dialog or open tip
 * details, and a completed share reports a daily task.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.Api.net.apiv3.ApiException;
import com.rennomex.yunxiao.Api.net.apiv3.Result;
import com.rennomex.yunxiao.Api.net.apiv3.YxApi;
import com.rennomex.yunxiao.Api.net.apiv3.YxService;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.adapter.HotAdapter;
import com.rennomex.yunxiao.adapter.MsgGridAdapter;
import com.rennomex.yunxiao.base.BaseListActivity;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.model.HotRepModel;
import com.rennomex.yunxiao.model.KnowledgeDetailsRespModel;
import com.rennomex.yunxiao.model.ShareMomentsModel;
import com.rennomex.yunxiao.utils.CropImageUtils;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.LogAssociationUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.TimeUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.utils.URLImageParser;
import com.rennomex.yunxiao.view.GrapeGridview;
import com.rennomex.yunxiao.view.GrapeListview;
import com.rennomex.yunxiao.widget.pull.BaseListAdapter;
import com.rennomex.yunxiao.widget.pull.DividerItemDecoration;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;
import com.jakewharton.rxbinding.view.RxView;
import com.jalriro.widget.AspectRatioImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * 知识详情
 */
public class KnowledgeDetailsAct extends BaseListActivity<HotRepModel> implements PlatformActionListener {


    /**
     * Both views are bound in setUpContentView through ButterKnife; recycler holds the header row
     * at adapter position 0 and the tip rows after it.
     */
    @Bind(R.id.recycler)
    PullRecyclerView recycler;
    @Bind(R.id.add_miaozhao_knowledge_detail)
    Button addMiaozhaoKnowledgeDetail;

    /**
     * This field and the header fields below it, down to hotMiaoZhaoListHeader, are assigned by
     * HeaderViewHolder's constructor rather than by ButterKnife, so they stay null until the
     * header row has been created.
     */
    private LinearLayout hotMiaoZhaoLin;
    /**
     * Last fetched details; both share buttons read it and do nothing while it is null.
     */
    private KnowledgeDetailsRespModel knowDetails;
    private AspectRatioImageView imgKnowledgeDetailHeader;
    private TextView titleKnowledgeDetailHeader;
    private WebView contentKnowledgeDetailHeader;
    private TextView senderKnowledgeDetailHeader;
    private TextView dateKnowledgeDetailHeader;
    private LinearLayout commentNum;
    private GrapeListview hotMiaoZhaoListHeader;
    private String h5Url;
    /**
     * Data behind the hot-tip list in the header. The zipped header result replaces it, net4Hot
     * refills it, and the hot list's click handler indexes it.
     */
    private List<HotRepModel> hotRepmodelList;
    private HotAdapter hotAdapter;
    /**
     * Knowledge title from the details response. It is passed to HotAdapter, to row shares and to
     * the more-tips screen, and it is null until the details arrive.
     */
    private String titles;
    /**
     * Zero-based page index of the tip list; it is reset to 0 on refresh and incremented on
     * load-more.
     */
    private int page;
    private String knowId;
    private YxApi yxApi;
    private YxApi4Hrb yxApi4Hrb;
    /**
     * Total tip count from the latest page response, shown in the header's comment-count line.
     */
    private int miaoZhaoCount;

    /**
     * Request code for AddMiaoZhaoAct; onActivityResult matches it as the literal 0x66.
     */
    private int REFRESH_DATA = 0x66;

    /**
     * Row holder for one tip. Adapter positions count the header as 0, so every lookup uses
     * mDataList.get(position - 1), and position 1 is the first tip.
     */
    class DetalisAdapter extends BaseViewHolder {
        TextView hot_name_tv;
        TextView hot_date_tv;
        TextView hot_zan_tv;
        TextView hot_pinglun_tv;
        TextView hot_zhishi_tv;
        TextView hot_content_tv;
        ImageView hottongcheng_img;
        ImageView shouye_zan;


        GrapeGridview imgs_hot_gridview;

        LinearLayout shouye_miaozhao_share_lin;
        LinearLayout zan_hot_lin;
        LinearLayout miaozhao_pinglun;
        int isZan = 0;

        public DetalisAdapter(View itemView) {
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
            if (LogAssociationUtils.unLogIn(KnowledgeDetailsAct.this)) {
                Intent i = new Intent(KnowledgeDetailsAct.this, LoginAct2.class);
                startActivity(i);
            } else {
                MobclickAgent.onEvent(KnowledgeDetailsAct.this, "knowledge_details_miaozhao_item");
                Intent intent = new Intent(KnowledgeDetailsAct.this, MiaoZhaoDetailsAct.class);
                intent.putExtra("miaozhaoId", mDataList.get(position - 1).getId());
                startActivity(intent);
            }
        }

        @Override
        public void onBindViewHolder(final int position) {
            // A missing face image is passed as an empty string so that the default face is shown.
            ImageUtils.showFaceDefaultImg(mDataList.get(position - 1).getFaceImg() == null ? "" : mDataList.get(position - 1).getFaceImg(), hottongcheng_img);
            hot_name_tv.setText(StringUtils.nullStrToEmpty(mDataList.get(position - 1).getUserNick()));
            hot_date_tv.setText(StringUtils.nullStrToEmpty(mDataList.get(position - 1).getCreatedDate()));
            hot_content_tv.setText(StringUtils.nullStrToEmpty(mDataList.get(position - 1).getContent()));
            hot_zan_tv.setText(StringUtils.nullStrToEmpty(mDataList.get(position - 1).getPraiseCount() + ""));
            hot_pinglun_tv.setText(StringUtils.nullStrToEmpty(mDataList.get(position - 1).getCommentCount() + ""));
            if (mDataList.get(position - 1).getIsPraise() == 1) {
                shouye_zan.setBackgroundResource(R.drawable.miaozhao_zan);
            } else {
                shouye_zan.setBackgroundResource(R.drawable.miaozhao_zan_nomal);
            }
            // Overwrites the count text set above. A positive count shows as is; zero or a
            // negative count shows 0 and forces the unpraised icon, so isPraise 1 with count 0
            // shows 0 and the plain icon.
            if (mDataList.get(position - 1).getPraiseCount() > 0) {
                hot_zan_tv.setText(mDataList.get(position - 1).getPraiseCount() + "");
            } else {
                hot_zan_tv.setText("0");
                shouye_zan.setBackgroundResource(R.drawable.miaozhao_zan_nomal);
            }

            // Shares the tip's own url, with the knowledge title as heading and the author's nick
            // as text; an empty face image falls back to the path returned by
            // ImageUtils.getDrawableFromSelf.
            shouye_miaozhao_share_lin.setOnClickListener(v -> {

                String imgPath = "";
                if (StringUtils.isEmpty(mDataList.get(position - 1).getFaceImg())) {
                    imgPath = ImageUtils.getDrawableFromSelf(getApplicationContext());
                } else {
                    imgPath = mDataList.get(position - 1).getFaceImg();
                }
                showShare(mDataList.get(position - 1).getUrl(), titles, mDataList.get(position - 1).getUserNick(), imgPath, false, null);

            });
            // throttleFirst passes the first tap and drops the others for 1500 ms, so quick
            // repeated taps send one request.
            RxView.clicks(zan_hot_lin).throttleFirst(1500, TimeUnit.MILLISECONDS)
                    .subscribe(aVoid -> {
                        MobclickAgent.onEvent(KnowledgeDetailsAct.this, "knowledge_details_miaozhao_praise");
                        if (mDataList.get(position - 1).getIsPraise() == 1) {///如果点赞了则取消点赞
                            // The request runs on the io scheduler, flatMsg unwraps the response,
                            // and the result is handled on the main thread; the model and the
                            // views change only after the server call succeeds.
                            yxApi.delectMiaoZhaoZan(mDataList.get(position - 1).getId())
                                    .subscribeOn(Schedulers.io())
                                    .flatMap(YxService::flatMsg)
                                    .observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
                                mDataList.get(position - 1).setIsPraise(0);
                                mDataList.get(position - 1).setPraiseCount(mDataList.get(position - 1).getPraiseCount() - 1);
                                shouye_zan.setBackgroundResource(R.drawable.miaozhao_zan_nomal);
                                // Keeps the display from going negative: a count of 0 before the
                                // call becomes -1 here and shows as 0.
                                if (mDataList.get(position - 1).getPraiseCount() > -1) {
                                    hot_zan_tv.setText(mDataList.get(position - 1).getPraiseCount() + "");
                                } else {
                                    hot_zan_tv.setText("0");
                                }


                                isZan = 0;
                            }, throwable -> {
                                // On failure ApiException.exceptionHandler handles the error, and
                                // the model and the icon stay as they were.
                                ApiException.exceptionHandler(KnowledgeDetailsAct.this, throwable);
                            });
                        } else {
                            // Adds a praise. On success the model is marked praised and its count
                            // goes up by one, for example from 4 to 5.
                            yxApi.postMiaoZhaoZan(mDataList.get(position - 1).getId(), "01")
                                    .subscribeOn(Schedulers.io())
                                    .flatMap(YxService::flatMsg)
                                    .observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
                                MobclickAgent.onEvent(KnowledgeDetailsAct.this, "knowledge_details_miaozhao_praise_success");

                                mDataList.get(position - 1).setIsPraise(1);
                                mDataList.get(position - 1).setPraiseCount(mDataList.get(position - 1).getPraiseCount() + 1);
                                shouye_zan.setBackgroundResource(R.drawable.miaozhao_zan);
                                hot_zan_tv.setText(mDataList.get(position - 1).getPraiseCount() + "");
                                isZan = 1;
                            }, throwable -> {
                                ApiException.exceptionHandler(KnowledgeDetailsAct.this, throwable);
                            });
                        }
                    });
            miaozhao_pinglun.setOnClickListener(v -> {
                // The comment event is recorded before the login check; logged-in users then get
                // the same details screen as a row tap.
                MobclickAgent.onEvent(KnowledgeDetailsAct.this, "knowledge_details_miaozhao_comment");
                if (LogAssociationUtils.unLogIn(KnowledgeDetailsAct.this)) {
                    Intent i = new Intent(KnowledgeDetailsAct.this, LoginAct2.class);
                    startActivity(i);
                } else {

                    Intent i = new Intent(KnowledgeDetailsAct.this, MiaoZhaoDetailsAct.class);
                    i.putExtra("miaozhaoId", mDataList.get(position - 1).getId());
                    startActivity(i);
                }
            });
            if (StringUtils.isEmpty(mDataList.get(position - 1).getTitle())) {
                hot_zhishi_tv.setVisibility(View.GONE);
            } else {
                hot_zhishi_tv.setVisibility(View.VISIBLE);
                hot_zhishi_tv.setText(mDataList.get(position - 1).getTitle());
            }

            // The image grid is hidden for a null or empty list. Otherwise the urls are copied
            // into an array that the grid adapter and the image pager share.
            if (mDataList.get(position - 1).getImgUrl() == null || mDataList.get(position - 1).getImgUrl().size() == 0) {
                imgs_hot_gridview.setVisibility(View.GONE);
            } else {
                List<String> imgUrls = mDataList.get(position - 1).getImgUrl();
                String[] starray = new String[imgUrls.size()];
                for (int i = 0; i < imgUrls.size(); i++) {
                    starray[i] = imgUrls.get(i);
                }
                imgs_hot_gridview.setVisibility(View.VISIBLE);
                imgs_hot_gridview.setAdapter(new MsgGridAdapter(starray, KnowledgeDetailsAct.this));
                imgs_hot_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // This position is the tapped image's index in the grid and shadows the
                        // row position.
                        startImagePagerActivity(position, starray);

                    }
                });
            }
        }
    }

    /**
     * Pairs the two zipped responses. Its constructor also points the activity's hotRepmodelList
     * at the fetched list, so later clear and addAll calls in net4Hot work on that same list.
     */
    private class KnowDetailsAndHotMiaoZhao {
        private KnowledgeDetailsRespModel knowDetails;
        private List<HotRepModel> hotRepmodels;

        private KnowDetailsAndHotMiaoZhao(KnowledgeDetailsRespModel knowDetails, List<HotRepModel> hotRepmodels) {
            this.knowDetails = knowDetails;
            this.hotRepmodels = hotRepmodels;
            hotRepmodelList = hotRepmodels;
        }
    }

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_knowledge_details);
        ButterKnife.bind(this);
        MobclickAgent.onPageStart("knowledge_details");
        setTheme(R.style.FullBleedTheme);

    }

    @Override
    protected void setUpView() {
        super.setUpView();
        // AddMiaoZhaoAct is opened for a result under REFRESH_DATA so that onActivityResult can
        // reload the list once a tip is added; logged-out users are sent to login instead.
        addMiaozhaoKnowledgeDetail.setOnClickListener(v -> {
            MobclickAgent.onEvent(KnowledgeDetailsAct.this, "knowledge_details_add_miaozhao");
            if (LogAssociationUtils.unLogIn(KnowledgeDetailsAct.this)) {///未登录
                Intent intent = new Intent(KnowledgeDetailsAct.this, LoginAct2.class);
                startActivity(intent);
            } else {///已登录
                Intent intent = new Intent(KnowledgeDetailsAct.this, AddMiaoZhaoAct.class);
                intent.putExtra("knowId", knowId);
                startActivityForResult(intent, REFRESH_DATA);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0x66:
                // Only RESULT_OK triggers a reload through the pull refresh; a cancelled add
                // leaves the list as it is.
                if (RESULT_OK == resultCode && recycler != null) {
                    recycler.setRefreshing();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void setUpData() {
        // knowId from the intent keys every request. The API clients, mAdapter and hotRepmodelList
        // are set up here before refreshing starts below.
        knowId = getIntent().getStringExtra("knowId");
        yxApi = YxService.createYxService();
        yxApi4Hrb = YxService4Hrb.createYxService4Yw();
        mAdapter = new ListAdapter();
        hotRepmodelList = new ArrayList<>();
        setbtn_rightImage(R.drawable.img_web_more_share);
        setTitle("知识详情");
        // Registers this activity as the refresh listener, enables the header row and starts a
        // refresh; net4Header runs alongside it, apart from the refresh.
        if (recycler != null) {
            recycler.addItemDecoration(getItemDecoration());
            recycler.setOnRefreshListener(this);
            recycler.setLayoutManager(getLayoutManager());
            recycler.setHeaderEnable(true);
            recycler.setAdapter(mAdapter);
            recycler.setPullToRefreshEnable(true);
            recycler.setRefreshing();
        }
        net4Header();
    }

    @Override
    protected void rightOnClick() {
        // Title-bar share button; it does nothing until the details have loaded.
        if (knowDetails != null) {
            showShare(knowDetails.getH5Url(), knowDetails.getTitle(), knowDetails.getSource(), knowDetails.getCover(), false, null);
        }

    }

    /**
     * Sets the text of the hint_msg_header label inside the given layout and colors it
     * act_text_black; used for the hot-list caption and for the comment count.
     */
    private void setTitleData(LinearLayout layout, String str) {
        TextView leftView = (TextView) layout.findViewById(R.id.hint_msg_header);
        leftView.setText(str);
        leftView.setTextColor(getResources().getColor(R.color.act_text_black));
    }


    /**
     * 获取热门列表
     */
    private void net4Hot() {
        // Reloads only the hot list on each refresh. A null or empty result hides the hot block;
        // otherwise the list is refilled and gets a fresh HotAdapter that carries the current
        // title.
        yxApi.getHotMiaoZhaoList4Knowledge(knowId)
                .subscribeOn(Schedulers.io())
                .flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hotRepModels -> {
                    if (hotRepModels == null || hotRepModels.size() == 0) {
                        hotMiaoZhaoLin.setVisibility(View.GONE);
                    } else {
                        hotRepmodelList.clear();
                        hotRepmodelList.addAll(hotRepModels);
                        hotAdapter = new HotAdapter(KnowledgeDetailsAct.this, hotRepmodelList, titles);
                        hotMiaoZhaoListHeader.setAdapter(hotAdapter);
                        hotMiaoZhaoLin.setVisibility(View.VISIBLE);
                    }
                }, throwable -> {
                    ApiException.exceptionHandler(KnowledgeDetailsAct.this, throwable);
                });
    }


    /**
     * Header row holder. Its constructor writes the header views into activity fields that
     * setHeaderViewData, net4Hot and net4Header read, and it sets up a transparent title bar
     * inside the header with back and share buttons.
     */
    private class HeaderViewHolder extends BaseViewHolder {
        private LinearLayout title_left, title_right;
        private TextView right_bt;
        private Button btMoreMiaozhaoKknowledgeDetailHeader;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            imgKnowledgeDetailHeader = (AspectRatioImageView) itemView.findViewById(R.id.img_knowledge_detail_header);
            titleKnowledgeDetailHeader = (TextView) itemView.findViewById(R.id.title_knowledge_detail_header);
            contentKnowledgeDetailHeader = (WebView) itemView.findViewById(R.id.content_knowledge_detail_header);
            senderKnowledgeDetailHeader = (TextView) itemView.findViewById(R.id.sender_knowledge_detail_header);
            dateKnowledgeDetailHeader = (TextView) itemView.findViewById(R.id.date_knowledge_detail_header);
            hotMiaoZhaoListHeader = (GrapeListview) itemView.findViewById(R.id.miaozhao_list_knowledge_detail_header);
            btMoreMiaozhaoKknowledgeDetailHeader = (Button) itemView.findViewById(R.id.bt_more_miaozhao_knowledge_detail_header);
            hotMiaoZhaoLin = (LinearLayout) itemView.findViewById(R.id.hot_miaozhao_knowledge_detail_header);

            RelativeLayout title = (RelativeLayout) itemView.findViewById(R.id.title_bar_knowledge_detail_header);
            title.setBackgroundResource(R.color.transparent);
            title_left = (LinearLayout) title.findViewById(R.id.title_left);
            title_right = (LinearLayout) title.findViewById(R.id.title_right);
            right_bt = (TextView) title_right.findViewById(R.id.title_right_btn);
            commentNum = (LinearLayout) itemView.findViewById(R.id.comment_num_knowledge_detail_header);
            LinearLayout hint = (LinearLayout) hotMiaoZhaoLin.findViewById(R.id.hint_knowledge_detail_header);
            setTitleData(hint, "最热妙招");

        }

        @Override
        public void onItemClick(View v, int position) {

        }

        @Override
        public void onItemLongClick(View v, int position) {

        }

        @Override
        public void onBindViewHolder(int position) {
            // The comment count comes from miaoZhaoCount, so the text reflects the latest page
            // response only when the header is bound again after that response.
            setTitleData(commentNum, String.format(getString(R.string.knowledge_comment_count), miaoZhaoCount));
            // The more button opens the full hot list with the id and the current title, which is
            // still null if the details have not arrived.
            btMoreMiaozhaoKknowledgeDetailHeader.setOnClickListener(v -> {
                Intent i = new Intent(KnowledgeDetailsAct.this, MoreHotMiaoZhaoListAct.class);
                i.putExtra("knowId", knowId);
                i.putExtra("title", titles);
                startActivity(i);
            });
            title_left.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            title_right.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (knowDetails != null) {
                        showShare(knowDetails.getH5Url(), knowDetails.getTitle(), knowDetails.getSource(), knowDetails.getCover(), false, null);
                    }
                }
            });
            right_bt.setBackgroundResource(R.drawable.title_share);
            right_bt.setPadding(0, 0, 10, 0);

            hotMiaoZhaoListHeader.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    MobclickAgent.onEvent(KnowledgeDetailsAct.this, "knowledge_details_miaozhao_item");
                    Intent intent = new Intent(KnowledgeDetailsAct.this, MiaoZhaoDetailsAct.class);
                    // Hot-list positions index hotRepmodelList directly, with no header offset.
                    intent.putExtra("miaozhaoId", hotRepmodelList.get(position).getId());
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * 获取详情数据
     */
    private void net4Header() {
        // Both requests run on io and deliver on the main thread. zip emits one
        // KnowDetailsAndHotMiaoZhao only after each request has produced its item, and an error in
        // either one goes to onError, so neither part is shown.
        Observable<KnowledgeDetailsRespModel> knowObservable = yxApi.getKnowledgeDetails(knowId)
                .subscribeOn(Schedulers.io())
                .flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread());
        Observable<List<HotRepModel>> hotMiaoZhaoObservable = yxApi.getHotMiaoZhaoList4Knowledge(knowId)
                .subscribeOn(Schedulers.io())
                .flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread());
        Observable<KnowDetailsAndHotMiaoZhao> combined = Observable.zip(knowObservable, hotMiaoZhaoObservable, new Func2<KnowledgeDetailsRespModel, List<HotRepModel>, KnowDetailsAndHotMiaoZhao>() {
            @Override
            public KnowDetailsAndHotMiaoZhao call(KnowledgeDetailsRespModel knowledgeDetailsRespModel, List<HotRepModel> hotRepModels) {
                return new KnowDetailsAndHotMiaoZhao(knowledgeDetailsRespModel, hotRepModels);
            }
        });
        combined.subscribe(new Subscriber<KnowDetailsAndHotMiaoZhao>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ApiException.exceptionHandler(KnowledgeDetailsAct.this, e);
            }

            @Override
            public void onNext(KnowDetailsAndHotMiaoZhao knowDetailsAndHotMiaoZhao) {
                // Details and the hot list are applied separately: null details leave the header
                // text unchanged, while an empty hot list hides the hot block.
                if (knowDetailsAndHotMiaoZhao != null) {
                    if (knowDetailsAndHotMiaoZhao.knowDetails != null) {
                        knowDetails = knowDetailsAndHotMiaoZhao.knowDetails;
                        setHeaderViewData(knowDetailsAndHotMiaoZhao.knowDetails);
                        // titles is set after setHeaderViewData and before the HotAdapter below is
                        // built, so the adapter receives the new title.
                        titles = knowDetails.getTitle();
                    }
                    if (knowDetailsAndHotMiaoZhao.hotRepmodels == null || knowDetailsAndHotMiaoZhao.hotRepmodels.size() == 0) {
                        hotMiaoZhaoLin.setVisibility(View.GONE);
                    } else {
                        hotRepmodelList = knowDetailsAndHotMiaoZhao.hotRepmodels;
                        hotAdapter = new HotAdapter(KnowledgeDetailsAct.this, knowDetailsAndHotMiaoZhao.hotRepmodels, titles);
                        hotMiaoZhaoListHeader.setAdapter(hotAdapter);
                        hotMiaoZhaoLin.setVisibility(View.VISIBLE);
                    }

                }
            }
        });

    }

    /**
     * 获取妙招列表
     */
    private void Net4MiaozhaoList() {
        // Requests the current page with 20 items. doOnNext sees the raw Result before flatResult
        // unwraps it and uses it to update the load-more state and the total count.
        yxApi.getMiaoZhaoList4Knowledge(page, 20, knowId)
                .subscribeOn(Schedulers.io())
                .doOnNext(this::isRecyclerLoadMore)
                .flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hotRepModels -> {
                    // Appends the page. A refresh has already cleared mDataList in onRefresh, so
                    // page 0 replaces the list. The pull indicator is closed on both success and
                    // failure.
                    if (hotRepModels != null) {
                        if (hotRepModels.size() != 0) {
                            mDataList.addAll(hotRepModels);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                    recycler.onRefreshCompleted();
                }, throwable -> {
                    recycler.onRefreshCompleted();
                    ApiException.exceptionHandler(KnowledgeDetailsAct.this, throwable);
                });
    }


    /**
     * Fills the header from a details response and requires the header views to exist. When a
     * cover is present it is requested cropped to 640 by 384; otherwise an empty path is passed.
     */
    private void setHeaderViewData(KnowledgeDetailsRespModel knowledgeDetailsRespModel) {
        h5Url = knowledgeDetailsRespModel.getH5Url();
        ImageUtils.showSImg(knowledgeDetailsRespModel.getCover() == null ? "" : CropImageUtils.CropImage(knowledgeDetailsRespModel.getCover(), 640, 384), imgKnowledgeDetailHeader);
        titleKnowledgeDetailHeader.setText(knowledgeDetailsRespModel.getTitle());
        URLImageParser p = new URLImageParser(contentKnowledgeDetailHeader, this);
        Html.fromHtml(knowledgeDetailsRespModel.getDescription(), p, null);
        contentKnowledgeDetailHeader.getSettings().setJavaScriptEnabled(true);
        contentKnowledgeDetailHeader.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The description is loaded as UTF-8 HTML with no base URL, in a single-column layout with
        // JavaScript enabled.
        contentKnowledgeDetailHeader.loadDataWithBaseURL(null, knowledgeDetailsRespModel.getDescription(), "text/html", "utf-8", null);
        // Source and publish date go into the yixihua_sender string formats; the date is first
        // passed through TimeUtils.getTime.
        senderKnowledgeDetailHeader.setText(String.format(getResources().getString(R.string.yixihua_sender), knowledgeDetailsRespModel.getSource()));
        dateKnowledgeDetailHeader.setText(String.format(getResources().getString(R.string.yixihua_sender_date), TimeUtils.getTime(knowledgeDetailsRespModel.getPublishDate())));


    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(this, R.drawable.list_divider, 20);
    }


    /**
     * Adapter installed by setUpData. The header row comes from header_knowledge_detalis and the
     * tip rows from hottongchengadapter, and the data count treats a null mDataList as empty.
     */
    public class ListAdapter extends BaseListAdapter {
        @Override
        protected BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hottongchengadapter, parent, false);
            return new DetalisAdapter(view);
        }

        @Override
        protected int getDataCount() {
            return mDataList != null ? mDataList.size() : 0;
        }

        @Override
        protected BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_knowledge_detalis, parent, false);
            return new HeaderViewHolder(view);
        }

    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Holders are built by ListAdapter instead, so this returns null.
        return null;
    }

    /**
     * 刷新数据
     *
     * @param action 1: 刷新  2: 加载更多
     */
    @Override
    public void onRefresh(int action) {
        // Creates mDataList if it is missing. A refresh clears it and goes back to page 0;
        // load-more moves to the next page, for example from 2 to 3; any other action value keeps
        // the page. Focus then moves to the add button, and the hot list and the current page are
        // fetched.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        if (action == 1) {
            mDataList.clear();
            page = 0;
        }
        if (action == 2) {
            page++;
        }
        addMiaozhaoKnowledgeDetail.setFocusable(true);
        addMiaozhaoKnowledgeDetail.setFocusableInTouchMode(true);
        addMiaozhaoKnowledgeDetail.requestFocus();
        addMiaozhaoKnowledgeDetail.requestFocusFromTouch();
        net4Hot();
        Net4MiaozhaoList();
    }

    private void startImagePagerActivity(int position, String[] imageUrls) {
        // Opens the image pager with all the grid urls and the tapped index, with
        // FLAG_ACTIVITY_NEW_TASK set on the intent.
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("image_urls", imageUrls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    private void isRecyclerLoadMore(Result<List<HotRepModel>> listResult) {
        // Runs on the io thread inside Net4MiaozhaoList's doOnNext, before the main-thread
        // subscriber. Load-more stays on while pages remain: with maxPage 3, pages 0 and 1 enable
        // it and page 2 disables it, and a maxPage of 0 or 1 disables it on every page.
        miaoZhaoCount = listResult.getMaxCount();
        if (recycler != null) {
            if (page >= listResult.getMaxPage() - 1) {
                recycler.setLoadMoreRefreshEnable(false);
            } else {
                recycler.setLoadMoreRefreshEnable(true);
            }
        }
    }

    private void showShare(String pagerUrl, String titles, String content, String imgPath, boolean silent, String platform) {
        // Builds the one-key share dialog: title titles, link pagerUrl, text content. An http or
        // https imgPath is sent as an image URL, any other non-null value as a local path, and
        // null as no image. Every caller shown passes silent false and platform null, so the
        // chooser dialog appears.
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(titles);
        oks.setTitleUrl(pagerUrl);
        oks.setText(content);
        if (imgPath != null && (imgPath.startsWith("http://") || imgPath.startsWith("https://"))) {
            oks.setImageUrl(imgPath);
        } else if (imgPath != null) {
            oks.setImagePath(imgPath);
        }

        oks.setUrl(pagerUrl);
        oks.setComment(getString(R.string.share));
        oks.setSite("云校");
        oks.setSiteUrl(pagerUrl);
        oks.setVenueName(getString(R.string.app_name));
        oks.setVenueDescription("This is a beautiful place!");
        oks.setSilent(silent);
        if (platform != null) {
            oks.setPlatform(platform);
        }
        oks.setDialogMode();
        oks.disableSSOWhenAuthorize();
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        // Three platforms are hidden from the chooser.
        oks.addHiddenPlatform(SinaWeibo.NAME);
        oks.addHiddenPlatform(QZone.NAME);
        oks.addHiddenPlatform(QQ.NAME);
        // For the platforms named Wechat and WechatMoments, the parameters are rebuilt as a
        // webpage share with imgPath always set as the image URL, and an analytics event is logged
        // for each.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if ("Wechat".equals(platform.getName())) {
                    MobclickAgent.onEvent(KnowledgeDetailsAct.this, "knowledge_details_share_wechat");
                    paramsToShare.setText(content);
                    paramsToShare.setTitle(titles);
                    paramsToShare.setImageUrl(imgPath);
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setUrl(pagerUrl);

                }
                if ("WechatMoments".equals(platform.getName())) {
                    MobclickAgent.onEvent(KnowledgeDetailsAct.this, "knowledge_details_share_wechatMoments");
                    paramsToShare.setText(content);
                    paramsToShare.setTitle(titles);
                    paramsToShare.setImageUrl(imgPath);
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setUrl(pagerUrl);
                }
            }
        });
        // Share results come back to onComplete, onError and onCancel below.
        oks.setCallback(this);
        oks.show(getApplicationContext());
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {///分享成功回调
        // After a successful share, reports a type 0 daily task for the stored user id; a toast
        // confirms success, and a failed report shows nothing.
        ShareMomentsModel shareMomentsModel = new ShareMomentsModel();
        shareMomentsModel.setId(Spf4RefreshUtils.getUserId(this));
        shareMomentsModel.setType(0);
        yxApi4Hrb.shareDailyTasks(shareMomentsModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    ToastUtils.show(this, "分享成功");
                }, throwable -> {

                });
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page started in setUpContentView.
        MobclickAgent.onPageEnd("knowledge_details");
    }

    /**
     * 页面销毁时销毁 webview
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed and the field is cleared so that the activity no longer holds
        // it.
        if (contentKnowledgeDetailHeader != null) {
            contentKnowledgeDetailHeader.destroy();
            contentKnowledgeDetailHeader = null;
        }

    }
}
