/*
 * Shows one post in a list header, followed by a paged list of its comments. From here the user
 * can like the post or a comment, reply, share, report or edit. setUpData reads the id from the
 * Intent and fetches the detail, and on success the header is filled and recycler.setRefreshing is
 * called. onRefresh, registered as the list's refresh listener, resets or advances page and calls
 * Net4MiaozhaoCommentList, whose results are appended to mDataList. The shared field commentId
 * links row taps to Net4SendComment and decides whether the next comment replies to a comment or
 * to the author. Row holders subtract one from the adapter position because the header occupies
 * position 0.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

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
import com.rennomex.yunxiao.model.FaXianCommentsRespModel;
import com.rennomex.yunxiao.model.MiaoZhaoCommentsReqModel;
import com.rennomex.yunxiao.model.MiaoZhaoDetailsRespModel;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.KeyboardUtils;
import com.rennomex.yunxiao.utils.SelectorUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.GrapeGridview;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.rennomex.yunxiao.view.RoundImageView;
import com.rennomex.yunxiao.widget.pull.BaseListAdapter;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;
import com.jakewharton.rxbinding.view.RxView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MiaoZhaoDetailsAct extends BaseListActivity<FaXianCommentsRespModel> implements View.OnClickListener {
    @Bind(R.id.ll_more_show_sm)
    LinearLayout llMoreShowSm;
    @Bind(R.id.ll_more_show_bg)
    LinearLayout llMoreShowBg;
    @Bind(R.id.ll_more_show)
    RelativeLayout llMoreShow;
    @Bind(R.id.tv_more_show_share_sm)
    TextView tvMoreShowShareSm;
    @Bind(R.id.tv_more_show_jub_sm)
    TextView tvMoreShowJubSm;
    @Bind(R.id.tv_more_show_share_bg)
    TextView tvMoreShowShareBg;
    @Bind(R.id.tv_more_show_jub_bg)
    TextView tvMoreShowJubBg;
    @Bind(R.id.tv_more_show_edit_bg)
    TextView tvMoreShowEditBg;
    @Bind(R.id.iv_detail_back)
    ImageView ivDetailBack;
    @Bind(R.id.iv_detail_more)
    ImageView ivDetailMore;
    @Bind(R.id.bt_submit_miao_zhao_detail)
    Button btSubmitMiaoZhaoDetail;
    @Bind(R.id.et_submit_miao_zhao_detail)
    EditText etSubmitMiaoZhaoDetail;
    @Bind(R.id.comment_ll_miao_zhao_detail)
    LinearLayout commentLlMiaoZhaoDetail;
    /**
     * Created in setUpData and used by every request, so no request may start before setUpData has
     * run.
     */
    private YxApi yxApi;
    /**
     * Read from the "miaozhaoId" Intent extra; it keys the detail, comment-list, comment-post and
     * post-like requests and is forwarded to the report and edit screens.
     */
    private String miaozhaoId;
    @Bind(R.id.recycler)
    PullRecyclerView recycler;
    /**
     * Zero-based page index sent with each comment request: pull-to-refresh resets it to 0,
     * load-more increments it, and a failed load-more decrements it again.
     */
    private int page = 0;
    private ListAdapter mAdapter;
    /**
     * This and the following header views are assigned only by the HeaderViewHolder constructor
     * and stay null until the header row is created; setHeaderViewData and the praise handler
     * write to them.
     */
    private TextView contentMiaozhaoDetalisHeader;
    private RoundImageView faceMiaozhaoDetalisHeader;
    private TextView nameMiaozhaoDetalisHeader;
    private TextView dateMiaozhaoDetalisHeader;
    private GrapeGridview imgsMiaozhaoDetalisHeader;
    private TextView quoteMiaozhaoDetalisHeader;
    private Button praiseMiaozhaoDetalisHeader;
    private TextView praiseNumMiaozhaoDetalisHeader;
    /**
     * Built once in setUpView and shown only while a comment is being sent; both outcomes of that
     * request dismiss it.
     */
    private LoadingDialog dialog;
    private LinearLayout commentNum;
    private InputMethodManager inputMethodManager;
    /**
     * Target of the next comment: a row tap stores that comment's id, a header tap stores "". It
     * is null until either happens.
     */
    private String commentId;
    /**
     * Total comment count taken from the last page response; the header shows it the next time it
     * is bound.
     */
    private int commentCount;
    /**
     * Copied from the detail response and passed to KnowledgeDetailsAct when the quoted title in
     * the header is tapped.
     */
    private String knowId;
    /**
     * Last successful detail response; null before the first one arrives, which the menu and share
     * branches of onClick check for.
     */
    private MiaoZhaoDetailsRespModel miaoZhaoDetailsRespModel;
    /**
     * Request code for the edit screen. onActivityResult matches the literal 101, so the two
     * values must stay equal.
     */
    private int REFRESH_DATA=101;
    boolean flagRe = false;
    /**
     * True while the current comment request is a load-more, so that the error handler knows
     * whether to roll page back.
     */
    private boolean loadingMore = false;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_miao_zhao_details);
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        // Rounded background for the comment box. The send button, the menu entries, the back and
        // more icons and the menu overlay all route to onClick below.
        Drawable et_bg = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.act_bg), getResources().getColor(R.color.act_bg), 8, 0);
        etSubmitMiaoZhaoDetail.setBackgroundDrawable(et_bg);
        btSubmitMiaoZhaoDetail.setOnClickListener(this);
        tvMoreShowShareSm.setOnClickListener(this);
        tvMoreShowJubSm.setOnClickListener(this);
        tvMoreShowShareBg.setOnClickListener(this);
        tvMoreShowJubBg.setOnClickListener(this);
        tvMoreShowEditBg.setOnClickListener(this);
        ivDetailBack.setOnClickListener(this);
        ivDetailMore.setOnClickListener(this);
        llMoreShow.setOnClickListener(this);
        dialog = new LoadingDialog(this, getString(R.string.uploading_data), R.style.loadingDialogStyle);
    }

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    protected void setUpData() {
        // A missing extra leaves miaozhaoId null, and that null is what the requests then send.
        miaozhaoId = getIntent().getStringExtra("miaozhaoId");
        yxApi = YxService.createYxService();
        // The adapter and header are installed before the detail request starts, because its
        // success handler fills header views and then triggers the list refresh.
        mAdapter = new ListAdapter();
        recycler.setOnRefreshListener(this);
        recycler.setLayoutManager(getLayoutManager());
        recycler.addItemDecoration(getItemDecoration());
        recycler.setHeaderEnable(true);
        recycler.setAdapter(mAdapter);
        recycler.setPullToRefreshEnable(true);
        net4MiaoZhaoDetail();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is REFRESH_DATA from the edit entry. On RESULT_OK the detail is reloaded, and its
        // success handler triggers the comment refresh as well.
        switch (requestCode) {
            case 101:
                 if (RESULT_OK==resultCode) {
                     net4MiaoZhaoDetail();
                 }
                 break;
        }
    }
    /**
     * On every ACTION_DOWN that isClickEt reports as outside the comment bar, the soft keyboard is
     * hidden before normal dispatch. Other actions are offered to the window first and fall back
     * to onTouchEvent, which is the platform's usual order for them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret = false;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isClickEt(commentLlMiaoZhaoDetail, ev)) {
                inputMethodManager= (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager!=null) {
                    inputMethodManager.hideSoftInputFromWindow(commentLlMiaoZhaoDetail.getWindowToken(), 0);
                }
            }
            ret = super.dispatchTouchEvent(ev);
        } else {
            if (getWindow().superDispatchTouchEvent(ev)) {
                ret = true;
            } else {
                ret = onTouchEvent(ev);
            }
        }
        return ret;
    }

    /**
     * Returns null; rows come from ListAdapter, which setUpData installs on the list instead.
     */
    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * Fetches on the io scheduler and unwraps the Result with YxService.flatResult, so a failed
     * Result reaches the error branch. Outcomes are handled on the main thread, where views may be
     * touched. The header is filled before the model is stored, so a failure leaves any earlier
     * model in place.
     */
    private void net4MiaoZhaoDetail() {
        yxApi.getMiaoZhaoDetails(miaozhaoId)
                .subscribeOn(Schedulers.io())
                .flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(miaoZhaoDetailsRespModel -> {
                    setHeaderViewData(miaoZhaoDetailsRespModel);
                    this.miaoZhaoDetailsRespModel=miaoZhaoDetailsRespModel;
                    // recycler is nulled by the binder's unbind, so a response arriving after that
                    // skips the refresh.
                    if (recycler!=null) {
                        recycler.setRefreshing();
                    }
                }, throwable -> {
                    ApiException.exceptionHandler(MiaoZhaoDetailsAct.this, throwable);
                });
    }

    /**
     * Writes the header's views into activity fields so that setHeaderViewData, which runs later
     * from a network callback, can update them. Taps on the quoted title go to the activity's
     * onClick.
     */
    private class HeaderViewHolder extends BaseViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
            contentMiaozhaoDetalisHeader = (TextView) itemView.findViewById(R.id.content_miaozhao_detalis_header);
            faceMiaozhaoDetalisHeader = (RoundImageView) itemView.findViewById(R.id.face_miaozhao_detalis_header);
            nameMiaozhaoDetalisHeader = (TextView) itemView.findViewById(R.id.name_miaozhao_detalis_header);
            dateMiaozhaoDetalisHeader = (TextView) itemView.findViewById(R.id.date_miaozhao_detalis_header);
            imgsMiaozhaoDetalisHeader = (GrapeGridview) itemView.findViewById(R.id.imgs_miaozhao_detalis_header);
            quoteMiaozhaoDetalisHeader = (TextView) itemView.findViewById(R.id.quote_miaozhao_detalis_header);
            praiseMiaozhaoDetalisHeader = (Button) itemView.findViewById(R.id.praise_miaozhao_detalis_header);
            praiseNumMiaozhaoDetalisHeader = (TextView) itemView.findViewById(R.id.praise_num_miaozhao_detalis_header);
            commentNum = (LinearLayout) itemView.findViewById(R.id.comment_num_miaozhao_detalis_header);
            quoteMiaozhaoDetalisHeader.setOnClickListener(MiaoZhaoDetailsAct.this);
        }

        /**
         * Tapping the header clears commentId and resets the box, so the next comment sent is a
         * top-level one addressed to the author.
         */
        @Override
        public void onItemClick(View v, int position) {
            commentId = "";
            etSubmitMiaoZhaoDetail.setHint("回复作者");
            etSubmitMiaoZhaoDetail.setText("");
        }

        @Override
        public void onItemLongClick(View v, int position) {

        }

        /**
         * The comment count text is rebuilt on every bind, so a commentCount updated by the last
         * page request shows once the adapter is notified.
         */
        @Override
        public void onBindViewHolder(int position) {
            Drawable normal = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.act_bg), 0, 8);
            Drawable pr = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.line), 0, 8);
            quoteMiaozhaoDetalisHeader.setBackgroundDrawable(SelectorUtils.createSelector(normal, pr, pr));
            setTitleData(commentNum, commentCount);
        }
    }

    /**
     * lyTitle must contain a hint_msg_header TextView. The count is formatted into the
     * yixihua_comment_count string, e.g. 12 comments become that string with 12 in place.
     */
    private void setTitleData(LinearLayout lyTitle, int count) {
        TextView tvHint = (TextView) lyTitle.findViewById(R.id.hint_msg_header);
        tvHint.setText(String.format(getString(R.string.yixihua_comment_count), count));
        tvHint.setTextColor(this.getResources().getColor(R.color.act_text_black));
    }

    /**
     * Fills the header from a detail response. An isPraise of 0 selects
     * praise_press_miaozhao_details, and any other value selects praise_normal_miaozhao_details. A
     * null or empty image list hides the grid.
     */
    private void setHeaderViewData(MiaoZhaoDetailsRespModel miaoZhaoDetailsRespModel) {
        ImageUtils.showFaceDefaultImg(miaoZhaoDetailsRespModel.getFaceImg(),faceMiaozhaoDetalisHeader);
        nameMiaozhaoDetalisHeader.setText(miaoZhaoDetailsRespModel.getUserNick());
        contentMiaozhaoDetalisHeader.setText(miaoZhaoDetailsRespModel.getContent());
        quoteMiaozhaoDetalisHeader.setText(miaoZhaoDetailsRespModel.getTitle());
        praiseNumMiaozhaoDetalisHeader.setText(String.valueOf(miaoZhaoDetailsRespModel.getPraiseCount()));
        dateMiaozhaoDetalisHeader.setText(String.format(getResources().getString(R.string.yixihua_sender_date), miaoZhaoDetailsRespModel.getCreatedDate()));
        if (miaoZhaoDetailsRespModel.getIsPraise() == 0) {
            praiseMiaozhaoDetalisHeader.setBackgroundResource(R.drawable.praise_press_miaozhao_details);
        } else {
            praiseMiaozhaoDetalisHeader.setBackgroundResource(R.drawable.praise_normal_miaozhao_details);
        }

        if (miaoZhaoDetailsRespModel.getImgList() == null || miaoZhaoDetailsRespModel.getImgList().size() == 0) {
            imgsMiaozhaoDetalisHeader.setVisibility(View.GONE);
        } else {
            imgsMiaozhaoDetalisHeader.setVisibility(View.VISIBLE);
            // The URLs are copied to an array once, so the grid adapter and the image pager get
            // the same list and index.
            final String[] arr = miaoZhaoDetailsRespModel.getImgList().toArray(new String[miaoZhaoDetailsRespModel.getImgList().size()]);
            imgsMiaozhaoDetalisHeader.setAdapter(new MsgGridAdapter(arr, this));
            imgsMiaozhaoDetalisHeader.setOnItemClickListener((parent, view, position, id) -> startImagePagerActivity(position, arr));
        }
        knowId = miaoZhaoDetailsRespModel.getKnowId();
        // throttleFirst passes only the first tap within each 1.5 s window, so a quick double tap
        // sends one like or unlike request, not two.
        RxView.clicks(praiseMiaozhaoDetalisHeader)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid ->{
                    // Reads isPraise from the model handed to this method, so each tap toggles
                    // from the state left by the previous success. The post like sends type "01",
                    // while comment rows send "02".
                    if (miaoZhaoDetailsRespModel.getIsPraise() == 1) {
                        yxApi.delectMiaoZhaoZan(miaozhaoId)
                                .subscribeOn(Schedulers.io())
                                .flatMap(YxService::flatMsg)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(s->{
                                    miaoZhaoDetailsRespModel.setIsPraise(0);
                                    miaoZhaoDetailsRespModel.setPraiseCount(miaoZhaoDetailsRespModel.getPraiseCount() - 1);
                                    praiseMiaozhaoDetalisHeader.setBackgroundResource(R.drawable.praise_press_miaozhao_details);
                                    // The stored count may go negative, but the display is
                                    // floored: a count of 0 that is unliked becomes -1 in the
                                    // model and shows "0".
                                    if (miaoZhaoDetailsRespModel.getPraiseCount() > -1) {
                                        praiseNumMiaozhaoDetalisHeader.setText(String.valueOf(miaoZhaoDetailsRespModel.getPraiseCount()));
                                    } else {
                                        praiseNumMiaozhaoDetalisHeader.setText("0");
                                    }
                                    ToastUtils.show(this,s);
                                },throwable -> {
                                    ApiException.exceptionHandler(MiaoZhaoDetailsAct.this,throwable);
                                });
                    } else {
                        yxApi.postMiaoZhaoZan(miaozhaoId,"01")
                                .subscribeOn(Schedulers.io())
                                .flatMap(YxService::flatMsg)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(s->{
                                    miaoZhaoDetailsRespModel.setIsPraise(1);
                                    miaoZhaoDetailsRespModel.setPraiseCount(miaoZhaoDetailsRespModel.getPraiseCount() + 1);
                                    praiseMiaozhaoDetalisHeader.setBackgroundResource(R.drawable.praise_normal_miaozhao_details);
                                    praiseNumMiaozhaoDetalisHeader.setText(miaoZhaoDetailsRespModel.getPraiseCount() + "");
                                    ToastUtils.show(this,s);
                                },throwable -> {
                                    ApiException.exceptionHandler(MiaoZhaoDetailsAct.this,throwable);
                                });
                    }
                });
    }

    /**
     * Passes every image URL and the tapped index, so the pager opens on that image.
     */
    private void startImagePagerActivity(int position, String[] arr) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("image_urls", arr);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    /**
     * State 1 empties the list and restarts at page 0 before requesting. State 2 requests the next
     * page. Any other state re-requests the current page without clearing. Example: with pages 0
     * to 2 loaded, a load-more asks for page 3.
     */
    @Override
    public void onRefresh(int state) {
        if (this.mDataList == null)
            this.mDataList = new ArrayList<>();
        // 1: pull to refresh, 2: load more
        if (state == 1) {
            this.mDataList.clear();
            page = 0;
        }
        loadingMore = state == 2;
        if (state == 2) {
            page++;
        }
        Net4MiaozhaoCommentList();
    }

    /**
     * Requests 20 comments per page. doOnNext sees the raw Result on the io thread before
     * flatResult unwraps it, so the total count and the load-more switch are updated from every
     * response that arrives. A null or empty page appends nothing, but the refresh indicator is
     * still stopped.
     */
    private void Net4MiaozhaoCommentList() {
        yxApi.getMiaoZhaoComments(page, 20, miaozhaoId)
                .subscribeOn(Schedulers.io())
                .doOnNext(this::isRecyclerLoadMore)
                .flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(faXianCommentsRespModels -> {
                    if (faXianCommentsRespModels!=null&&faXianCommentsRespModels.size()!=0) {
                        mDataList.addAll(faXianCommentsRespModels);
                        mAdapter.notifyDataSetChanged();
                    }
                    recycler.onRefreshCompleted();
                },throwable -> {
                    // Only a failed load-more rolls back: if page 3 fails, page returns to 2 so
                    // that the next load-more asks for 3 again. A failed pull refresh stays at 0.
                    if (loadingMore && page > 0) {
                        page--;
                    }
                    recycler.onRefreshCompleted();
                    ApiException.exceptionHandler(MiaoZhaoDetailsAct.this,throwable);
                });
    }

    /**
     * Owners, whose stored username equals the post's username, get the bg menu with its edit
     * entry, and everyone else gets the sm menu. Tapping the icon toggles the overlay, and tapping
     * the overlay itself hides it. Each menu entry hides the overlay before acting.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_detail_back:
                finish();
                break;
            case R.id.iv_detail_more:
                // Before the detail has loaded, the overlay still toggles, but which menu variant
                // is visible stays as the layout set it.
                if (miaoZhaoDetailsRespModel!=null) {
                    if (StringUtils.isEquals(Spf4RefreshUtils.getUsername(this),miaoZhaoDetailsRespModel.getUsername())){
                        llMoreShowSm.setVisibility(View.GONE);
                        llMoreShowBg.setVisibility(View.VISIBLE);
                    }else{
                        llMoreShowSm.setVisibility(View.VISIBLE);
                        llMoreShowBg.setVisibility(View.GONE);
                    }
                }
                if (llMoreShow.getVisibility()==View.GONE) {
                    llMoreShow.setVisibility(View.VISIBLE);
                }else{
                    llMoreShow.setVisibility(View.GONE);
                }
                break;
            case R.id.bt_submit_miao_zhao_detail:
                MobclickAgent.onEvent(this,"miaozhao_details_comment");
                Net4SendComment();
                break;
            case R.id.ll_more_show:
                llMoreShow.setVisibility(View.GONE);
                break;
            case R.id.tv_more_show_share_sm:
                llMoreShow.setVisibility(View.GONE);
                if (miaoZhaoDetailsRespModel!=null) {
                    String img;
                    if (StringUtils.isEmpty(miaoZhaoDetailsRespModel.getFaceImg())) {
                        img = ImageUtils.getDrawableFromSelf(getApplicationContext());
                    } else {
                        img = miaoZhaoDetailsRespModel.getFaceImg();
                    }
                    showShare(miaoZhaoDetailsRespModel.getTitle(), miaoZhaoDetailsRespModel.getH5url(), img, miaoZhaoDetailsRespModel.getUserNick(), false, null);
                }
                break;
            case R.id.tv_more_show_jub_sm:
                llMoreShow.setVisibility(View.GONE);
                MobclickAgent.onEvent(this,"miaozhao_details_report");
                Intent intent3=new Intent(this,MiaoZhaoReportAct.class);
                intent3.putExtra("miaozhaoId",miaozhaoId);
                startActivity(intent3);
                break;
            case R.id.tv_more_show_share_bg:
                llMoreShow.setVisibility(View.GONE);
                if (miaoZhaoDetailsRespModel!=null) {
                    String img;
                    if (StringUtils.isEmpty(miaoZhaoDetailsRespModel.getFaceImg())) {
                        img = ImageUtils.getDrawableFromSelf(getApplicationContext());
                    } else {
                        img = miaoZhaoDetailsRespModel.getFaceImg();
                    }
                    showShare(miaoZhaoDetailsRespModel.getTitle(), miaoZhaoDetailsRespModel.getH5url(), img, miaoZhaoDetailsRespModel.getUserNick(), false, null);
                }
                break;
            case R.id.tv_more_show_jub_bg:
                llMoreShow.setVisibility(View.GONE);
                MobclickAgent.onEvent(this,"miaozhao_details_report");
                Intent intent4=new Intent(this,MiaoZhaoReportAct.class);
                intent4.putExtra("miaozhaoId",miaozhaoId);
                startActivity(intent4);
                break;
            case R.id.tv_more_show_edit_bg:
                llMoreShow.setVisibility(View.GONE);
                MobclickAgent.onEvent(this,"miaozhao_details_edit");
                Intent intent5=new Intent(this,AddMiaoZhaoAct.class);
                intent5.putExtra("miaozhaoId",miaozhaoId);
                // Started for a result with REFRESH_DATA, so a successful edit reloads this screen
                // through onActivityResult.
                startActivityForResult(intent5,REFRESH_DATA);
                break;
            case R.id.quote_miaozhao_detalis_header:
                MobclickAgent.onEvent(this,"miaozhao_details_knowledge");
                Intent intent = new Intent(this, KnowledgeDetailsAct.class);
                intent.putExtra("knowId", knowId);
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends the trimmed text as a comment on this post, tagged with commentId. An empty commentId
     * sends "" and any other value is sent as it is. Blank text only shows a toast, and no request
     * is made.
     */
    private void Net4SendComment() {
        String id;
        if(StringUtils.isEquals("",commentId)){
            id = "";
        }else{
            id = commentId;
        }
        String content = etSubmitMiaoZhaoDetail.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            ToastUtils.show(this, R.string.content_not_null);
        } else {
            dialog.show();
            MiaoZhaoCommentsReqModel comment = new MiaoZhaoCommentsReqModel(content, id);
            yxApi.postMiaoZhaoComment(miaozhaoId, comment)
                    .subscribeOn(Schedulers.io())
                    .flatMap(YxService::msgOrError)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s->{
                        MobclickAgent.onEvent(this,"miaozhao_details_comment_success");
                        dialog.dismiss();
                        ToastUtils.show(this, s);
                        etSubmitMiaoZhaoDetail.setText("");
                        KeyboardUtils.hideKeyboard(this, etSubmitMiaoZhaoDetail);
                        recycler.onRefresh();
                        recycler.scrollToPosition(1);
                    },throwable -> {
                        dialog.dismiss();
                        ApiException.exceptionHandler(MiaoZhaoDetailsAct.this,throwable);
                    });
        }
    }
    /**
     * ButterKnife.bind runs here as well as in setUpContentView; each call assigns the same fields
     * from the current content view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    /**
     * getMaxPage counts pages while page counts from 0, so the last page index is maxPage - 1.
     * Example: with maxPage 3, page 2 turns load-more off and page 1 leaves it on. A maxPage of 0
     * turns it off at page 0.
     */
    private void isRecyclerLoadMore(Result<List<FaXianCommentsRespModel>> result) {
        // 判断是否还要加载更多
        commentCount = result.getMaxCount();
        if (recycler != null) {
            if (page >= result.getMaxPage() - 1)
                recycler.setLoadMoreRefreshEnable(false);
            else
                recycler.setLoadMoreRefreshEnable(true);
        }
    }

    /**
     * Supplies the header holder and one row holder per comment. getDataCount returns 0 while
     * mDataList is null.
     */
    public class ListAdapter extends BaseListAdapter {
        @Override
        protected BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yixihua_comment, parent, false);
            return new DetalisAdapter(view);
        }

        @Override
        protected int getDataCount() {
            return mDataList != null ? mDataList.size() : 0;
        }

        @Override
        protected BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_miaozhao_detalis, parent, false);
            return new HeaderViewHolder(view);
        }
    }

    /**
     * A row holder for one comment, despite its name. Every lookup uses position - 1 because the
     * header takes adapter position 0.
     */
    class DetalisAdapter extends BaseViewHolder {
        RoundImageView avatarMiaoZhaoCommentItem;
        TextView nameMiaoZhaoCommentItem;
        TextView dateMiaoZhaoCommentItem;
        TextView praiseNumMiaoZhaoCommentItem;
        TextView contentMiaoZhaoCommentItem;
        TextView quoteMiaoZhaoCommentItem;
        LinearLayout praiseMiaoZhaoCommentItem;
        /**
         * Mirrors whether this row's comment is liked; it is set on bind and after each successful
         * toggle.
         */
        private boolean isZan = false;
        ImageView praiseImgMiaoZhaoCommentItem;

        public DetalisAdapter(View itemView) {
            super(itemView);
            avatarMiaoZhaoCommentItem = (RoundImageView) itemView.findViewById(R.id.avatar_yixihua_comment_item);
            nameMiaoZhaoCommentItem = (TextView) itemView.findViewById(R.id.name_yixihua_comment_item);
            dateMiaoZhaoCommentItem = (TextView) itemView.findViewById(R.id.date_yixihua_comment_item);
            praiseNumMiaoZhaoCommentItem = (TextView) itemView.findViewById(R.id.praise_num_yixihua_comment_item);
            praiseImgMiaoZhaoCommentItem = (ImageView) itemView.findViewById(R.id.praise_img_yixihua_comment_item);
            contentMiaoZhaoCommentItem = (TextView) itemView.findViewById(R.id.content_yixihua_comment_item);
            quoteMiaoZhaoCommentItem = (TextView) itemView.findViewById(R.id.quote_yixihua_comment_item);
            praiseMiaoZhaoCommentItem = (LinearLayout) itemView.findViewById(R.id.praise_yixihua_comment_item);
        }

        /**
         * Stores the tapped comment's id so that the next sent comment replies to it, then opens
         * the keyboard and puts that comment's nickname into the hint.
         */
        @Override
        public void onItemClick(View v, int position) {
            MobclickAgent.onEvent(MiaoZhaoDetailsAct.this,"miaozhao_details_comment_item");
            commentId = mDataList.get(position - 1).getCommentId();

            KeyboardUtils.showKeyboard(MiaoZhaoDetailsAct.this, etSubmitMiaoZhaoDetail);
            etSubmitMiaoZhaoDetail.setText("");
            etSubmitMiaoZhaoDetail.setHint(String.format(getString(R.string.yixihua_comment_hint), mDataList.get(position - 1).getUsernick()));
        }

        @Override
        public void onItemLongClick(View v, int position) {

        }

        /**
         * A null avatar is passed as "" so that the image loader shows the default face.
         */
        @Override
        public void onBindViewHolder(int position) {
            ImageUtils.showFaceDefaultImg(mDataList.get(position - 1).getAvatar() == null ? "" : mDataList.get(position - 1).getAvatar(), avatarMiaoZhaoCommentItem);
            nameMiaoZhaoCommentItem.setText(mDataList.get(position - 1).getUsernick());
            dateMiaoZhaoCommentItem.setText(mDataList.get(position - 1).getCreateDate());
            praiseNumMiaoZhaoCommentItem.setText(String.valueOf(mDataList.get(position - 1).getCountPraise()));
            contentMiaoZhaoCommentItem.setText(mDataList.get(position - 1).getContent());
            Drawable normal = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.act_bg), 0, 8);
            Drawable pr = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.line), 0, 8);
            quoteMiaoZhaoCommentItem.setBackgroundDrawable(SelectorUtils.createSelector(normal, pr, pr));
            // Blank cite content hides the quote. Otherwise the text up to and including the first
            // ':' is coloured and the rest stays plain, e.g. "Ann:hi" gives a coloured "Ann:" and
            // a plain "hi". With no colon, indexOf returns -1, left is "" and the whole text stays
            // plain.
            if (StringUtils.isBlank(mDataList.get(position - 1).getCiteContent())) {
                quoteMiaoZhaoCommentItem.setVisibility(View.GONE);
            } else {
                quoteMiaoZhaoCommentItem.setVisibility(View.VISIBLE);
                String str = mDataList.get(position - 1).getCiteContent();
                int index = str.indexOf(":");
                String left = str.substring(0, index + 1);
                String right = str.substring(index + 1, str.length());
                String ss = "<font color='#ffae00'>" + left + "</font>" + right;
                quoteMiaoZhaoCommentItem.setText(Html.fromHtml(ss));
            }
            isZan = mDataList.get(position - 1).getIsPraise() == 1;
            if (isZan) {
                praiseImgMiaoZhaoCommentItem.setImageResource(R.drawable.miaozhao_zan);
            } else {
                praiseImgMiaoZhaoCommentItem.setImageResource(R.drawable.miaozhao_zan_nomal);
            }
            // The click handler reads mDataList at this bind's position when the tap happens. It
            // sends the comment id with type "02", so the comment's own like state decides between
            // unlike and like.
            RxView.clicks(praiseMiaoZhaoCommentItem)
                    .throttleFirst(1500,TimeUnit.MILLISECONDS)
                    .subscribe(aVoid -> {
                        MobclickAgent.onEvent(MiaoZhaoDetailsAct.this,"miaozhao_details_praise");
                        if (mDataList.get(position - 1).getIsPraise() == 1) {
                            yxApi.delectMiaoZhaoZan(mDataList.get(position - 1).getCommentId())
                                    .subscribeOn(Schedulers.io())
                                    .flatMap(YxService::flatMsg)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(s -> {
                                        mDataList.get(position - 1).setIsPraise(0);
                                        mDataList.get(position - 1).setCountPraise(mDataList.get(position - 1).getCountPraise() - 1);
                                        praiseImgMiaoZhaoCommentItem.setImageResource(R.drawable.miaozhao_zan_nomal);
                                        // Same floor as the post counter: a stored count of -1 is
                                        // shown as "0".
                                        if (mDataList.get(position - 1).getCountPraise() > -1) {
                                            praiseNumMiaoZhaoCommentItem.setText(String.valueOf(mDataList.get(position - 1).getCountPraise()));
                                        } else {
                                            praiseNumMiaoZhaoCommentItem.setText("0");
                                        }
                                        isZan = false;
                                        ToastUtils.show(MiaoZhaoDetailsAct.this, s);
                                    }, throwable -> {
                                        ApiException.exceptionHandler(MiaoZhaoDetailsAct.this, throwable);
                                    });
                        } else {
                            yxApi.postMiaoZhaoZan(mDataList.get(position - 1).getCommentId(), "02")
                                    .subscribeOn(Schedulers.io())
                                    .flatMap(YxService::flatMsg)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(s -> {
                                        MobclickAgent.onEvent(MiaoZhaoDetailsAct.this,"miaozhao_details_miaozhao_praise_success");
                                        mDataList.get(position - 1).setIsPraise(1);
                                        mDataList.get(position - 1).setCountPraise(mDataList.get(position - 1).getCountPraise() + 1);
                                        praiseImgMiaoZhaoCommentItem.setImageResource(R.drawable.miaozhao_zan);
                                        praiseNumMiaoZhaoCommentItem.setText(String.valueOf(mDataList.get(position - 1).getCountPraise()));
                                        isZan = true;
                                        ToastUtils.show(MiaoZhaoDetailsAct.this, s);
                                    }, throwable -> {
                                        ApiException.exceptionHandler(MiaoZhaoDetailsAct.this, throwable);
                                    });
                        }
                    });

        }
    }

    /**
     * Returns true when the event lies outside v's rectangle in window coordinates, and false for
     * a null view. The bounds are strict, so a touch exactly on an edge counts as outside.
     * Example: a bar at top 1500 with height 120 and a touch at y 800 gives true.
     */
    public boolean isClickEt(View v, MotionEvent event) {
        boolean flag = false;
        if (v != null) {
            int[] location = {0, 0};
            // 获取InputView在窗体的位置
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            boolean isInnerWidth = (event.getX() > left) && (event.getX() < right);
            boolean isInnerHeight = (event.getY() > top) && (event.getY() < bottom);
            flag = !isInnerWidth || !isInnerHeight;
        }
        return flag;
    }

    private void showShare(String title, String url, String img, String content, boolean silent, String platform) {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(title);
        oks.setTitleUrl(url);
        oks.setText(content);
        if (img.startsWith("http://") || img.startsWith("https://")) {
            oks.setImageUrl(img);
        } else {
            oks.setImagePath(img);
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
        oks.addHiddenPlatform(SinaWeibo.NAME);
        oks.addHiddenPlatform(QZone.NAME);
        oks.addHiddenPlatform(QQ.NAME);

        // Only Wechat and WechatMoments have their parameters overwritten here, with the same
        // text, title, image and URL. Other platforms keep what was set above.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if ("Wechat".equals(platform.getName())) {
                    MobclickAgent.onEvent(MiaoZhaoDetailsAct.this,"miaozhao_details_share_wechat");
                    paramsToShare.setText(content);
                    paramsToShare.setTitle(title);
                    paramsToShare.setImageUrl(img);
                    // share as web page
                    paramsToShare.setShareType(4);
                    paramsToShare.setUrl(url);
                }
                if ("WechatMoments".equals(platform.getName())) {
                    MobclickAgent.onEvent(MiaoZhaoDetailsAct.this,"miaozhao_details_share_wechatMoments");
                    paramsToShare.setText(content);
                    paramsToShare.setTitle(title);
                    paramsToShare.setImageUrl(img);
                    paramsToShare.setShareType(4);
                    paramsToShare.setUrl(url);
                }
            }
        });

        // Shown with the application context rather than the activity.
        oks.show(getApplicationContext());

    }


}
