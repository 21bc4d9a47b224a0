/*
 * Shows one yixihua item: a list header with cover, title, HTML intro and audio player, followed
 * by paged, pull-to-refresh comments with praise toggles, and a bottom bar for posting comments or
 * replies. setUpData loads the detail into the header, while the list's refresh callbacks append
 * comment pages to mDataList, whose rows sit one position after the header. Playback is driven by
 * posting one shared PlayEvent on EventBus, and a Timer task with a main-thread Handler copies the
 * player's position into the seek bar. commentId holds the reply target: row taps set it, header
 * taps clear it, and sending reads it.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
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

import com.rennomex.yunxiao.Api.net.apiv3.ApiException;
import com.rennomex.yunxiao.Api.net.apiv3.Result;
import com.rennomex.yunxiao.Api.net.apiv3.YxApi;
import com.rennomex.yunxiao.Api.net.apiv3.YxService;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseListActivity;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.model.FaXianCommentsRespModel;
import com.rennomex.yunxiao.model.ShareMomentsModel;
import com.rennomex.yunxiao.model.YixihuaCommentsReqModel;
import com.rennomex.yunxiao.model.YixihuaDetailsRespModel;
import com.rennomex.yunxiao.player.MusicPlayer;
import com.rennomex.yunxiao.player.PlayEvent;
import com.rennomex.yunxiao.player.PlayerService;
import com.rennomex.yunxiao.player.Song;
import com.rennomex.yunxiao.utils.CropImageUtils;
import com.rennomex.yunxiao.utils.CustomDialog;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.KeyboardUtils;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.SelectorUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.TimeUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.utils.URLImageParser;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.rennomex.yunxiao.view.RoundImageView;
import com.rennomex.yunxiao.widget.pull.BaseListAdapter;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;
import com.jakewharton.rxbinding.view.RxView;
import com.jalriro.widget.AspectRatioImageView;
import com.umeng.analytics.MobclickAgent;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class YixihuaDetailAct extends BaseListActivity<FaXianCommentsRespModel>
        implements View.OnClickListener, PlatformActionListener {
    /**
     * Supplies the header holder and one comment holder per mDataList entry.
     */
    private ListAdapter mAdapter;

    /**
     * One Timer for the activity's lifetime; it runs mTimerTask once per second after playback
     * starts and is cancelled in onDestroy.
     */
    private Timer mTimer = new Timer();
    /**
     * Replaced by startLockWindowTimer each time, because a TimerTask instance can be scheduled
     * only once on a Timer.
     */
    private TimerTask mTimerTask;
    /**
     * Null until the detail request succeeds; the share actions do nothing while it is null.
     */
    private YixihuaDetailsRespModel yixihuaDetailsRespModel;
    private YxApi yxApi;
    private YxApi4Hrb yxApi4Hrb;
    /**
     * Zero-based comment page index, reset to 0 on pull-down and incremented on load-more.
     */
    private int page = 0;
    private String yixihuaId;
    /**
     * Target of the next comment sent: an empty string posts to the item itself, and a comment id
     * posts a reply to that comment.
     */
    private String commentId;
    /**
     * These header views are assigned by HeaderViewHolder's constructor, so they stay null until
     * the list creates its header; setHeaderViewData and the progress handler rely on that having
     * happened.
     */
    private TextView dateYixihuaDetailHeader, curYixihuaDetail;
    private ImageView playYixihuaDetailHeader;
    private AspectRatioImageView imgYixihuaDetailHeader;
    private LinearLayout playerLlYixihuaDetailHeader, commentNum;
    private TextView titleYixihuaDetailHeader, totalYixihuaDetailHeader;
    private SeekBar seekBarYixihuaDetailHeader;
    private WebView contentYixihuaDetailHeader;
    private TextView senderYixihuaDetailHeader;
    private MusicPlayer player;
    private PlayEvent playEvent;
    /**
     * isPause mirrors the play button icon: it is true while the button shows the play image.
     */
    private boolean isPause, flag = false;
    /**
     * Path of this item's audio; used to build each Song and to check that the player's current
     * song is this one.
     */
    private String audioUrl;
    private InputMethodManager inputMethodManager;
    private LoadingDialog dialog;
    /**
     * Total comment count from the last page response, shown in the header.
     */
    private int commentCount;

    @Bind(R.id.recycler)
    PullRecyclerView recycler;
    @Bind(R.id.et_submit_yixihua_detail)
    EditText etSubmitYixihuaDetail;
    @Bind(R.id.bt_submit_yixihua_detail)
    Button btSubmitYixihuaDetail;
    @Bind(R.id.comment_ll_yixihua_detail)
    RelativeLayout commentLlYixihuaDetail;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_yixihua_detail);
        // Binding must follow setContentView because ButterKnife looks up the ids in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        // Gives the comment input a rounded background in the activity background color.
        Drawable et_bg = SelectorUtils
                .createRoundDrawable(getResources().getColor(R.color.act_bg), getResources().getColor(R.color.act_bg),
                        8, 0);
        etSubmitYixihuaDetail.setBackgroundDrawable(et_bg);
        btSubmitYixihuaDetail.setOnClickListener(this);
        // One loading dialog, reused for every comment post.
        dialog = new LoadingDialog(this, getString(R.string.uploading_data));
    }

    @Override
    protected void rightOnClick() {
        // The share button does nothing until the detail has loaded.
        if (yixihuaDetailsRespModel != null) {
            showShare(yixihuaDetailsRespModel, false, null);
        }
    }

    @Override
    protected void setUpData() {
        setbtn_rightImage(R.drawable.img_web_more_share);
        setTitle("一席话详情");
        // The item id must arrive in the launching intent's "yixihuaId" extra; the detail, comment
        // and posting requests all use it.
        yixihuaId = getIntent().getStringExtra("yixihuaId");
        yxApi = YxService.createYxService();
        // The second service is used only to report completed shares in onComplete.
        yxApi4Hrb = YxService4Hrb.createYxService4Yw();
        mAdapter = new ListAdapter();
        recycler.setOnRefreshListener(this);
        recycler.setLayoutManager(getLayoutManager());
        recycler.addItemDecoration(getItemDecoration());
        // With the header enabled, adapter position 0 holds HeaderViewHolder and comment rows
        // start at position 1.
        recycler.setHeaderEnable(true);
        recycler.setAdapter(mAdapter);
        recycler.setPullToRefreshEnable(true);
        // Shared player instance; PlayerService is started only when nothing is playing, so an
        // active playback keeps its running service.
        player = MusicPlayer.getPlayer();
        playEvent = new PlayEvent();
        if (!player.isPlaying()) {
            startService(new Intent(this, PlayerService.class));
        }
        // Without a network only a toast is shown, and neither the detail nor the comments are
        // requested.
        if (Network.isNetwork(this)) {
            net4YixihuaDetail();
            if (recycler != null) {
                recycler.setRefreshing();
            }
        } else {
            ToastUtils.show(this, getString(R.string.network_fail));
        }
        // When the player calls this listener, playback restarts from position 0: a fresh timer
        // task is built and scheduled every second, a PLAY event for this item's audio is posted,
        // and the button switches to the pause icon if the header exists.
        player.setListener(new MusicPlayer.onstopListener() {
            @Override
            public void OnclickLis() {
                player.seek(0);
                startLockWindowTimer();
                playEvent.setSeekTo(0);
                mTimer.schedule(mTimerTask, 0, 1000);
                playEvent.setAction(PlayEvent.Action.PLAY);
                playEvent.setSong(getSong());
                EventBus.getDefault().post(playEvent);
                if (playYixihuaDetailHeader != null) {
                    isPause = false;
                    playYixihuaDetailHeader.setImageResource(R.drawable.yixihua_pause);
                }
            }
        });

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean isDispatch;
        // On a press outside the comment bar, the soft keyboard is hidden before the event is
        // delivered as usual, so tapping elsewhere dismisses input.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isClickEt(commentLlYixihuaDetail, event)) {
                inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(commentLlYixihuaDetail.getWindowToken(), 0);
                }
            }
            isDispatch = super.dispatchTouchEvent(event);
        } else {
            // Other actions go straight to the window's views and fall back to onTouchEvent if
            // none of them consume the event.
            isDispatch = getWindow().superDispatchTouchEvent(event) || onTouchEvent(event);
        }
        return isDispatch;
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    private void net4YixihuaDetail() {
        // Loads the detail on an IO thread and unwraps it with YxService.flatResult. On the main
        // thread it fills the header first, then stores the model that enables sharing; any
        // failure goes to ApiException.exceptionHandler.
        yxApi.getYiXiHuaDetailsV2(yixihuaId)
                .subscribeOn(Schedulers.io())
                .flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(yixihuaDetailsRespModel -> {
                    setHeaderViewData(yixihuaDetailsRespModel);
                    this.yixihuaDetailsRespModel = yixihuaDetailsRespModel;
                }, throwable -> ApiException.exceptionHandler(this, throwable));
    }

    private void setTitleData(LinearLayout commentNum, int commentCount) {
        // Writes the formatted comment count into the header's hint text and gives it the black
        // text color.
        TextView leftView = (TextView) commentNum.findViewById(R.id.hint_msg_header);
        leftView.setText(String.format(getString(R.string.yixihua_comment_count), commentCount));
        leftView.setTextColor(getResources().getColor(R.color.act_text_black));
    }

    private void setHeaderViewData(YixihuaDetailsRespModel yixihuaDetailsRespModel) {
        audioUrl = yixihuaDetailsRespModel.getAudiourl();
        // A duration of "0" hides the whole player row and leaves the play button without a click
        // listener; any other value shows the formatted total time.
        if (StringUtils.isEquals("0", yixihuaDetailsRespModel.getDuration())) {
            playerLlYixihuaDetailHeader.setVisibility(View.GONE);
        } else {
            playerLlYixihuaDetailHeader.setVisibility(View.VISIBLE);
            totalYixihuaDetailHeader.setText(
                    String.format(getString(R.string.total_time),
                            yixihuaDetailsRespModel.getDuration()));
            playYixihuaDetailHeader.setOnClickListener(this);
        }
        // A null cover is passed as an empty string; otherwise the cover URL is cropped to 640 by
        // 384 before loading.
        ImageUtils.showSImg(yixihuaDetailsRespModel.getCover() == null ? "" : CropImageUtils.CropImage(yixihuaDetailsRespModel.getCover(), 640, 384), imgYixihuaDetailHeader);
        ImageUtils.showSImg(yixihuaDetailsRespModel.getCover() , imgYixihuaDetailHeader);
        titleYixihuaDetailHeader.setText(yixihuaDetailsRespModel.getTitle());
        Html.fromHtml(yixihuaDetailsRespModel.getIntro(), new URLImageParser(contentYixihuaDetailHeader, this), null);
        // The intro HTML is rendered in the header WebView with JavaScript on and single-column
        // layout. Tapping the WebView resets the reply target, just as tapping the header row
        // does.
        contentYixihuaDetailHeader.getSettings().setJavaScriptEnabled(true);
        contentYixihuaDetailHeader.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        contentYixihuaDetailHeader.setOnClickListener(this);
        contentYixihuaDetailHeader
                .loadDataWithBaseURL(null, yixihuaDetailsRespModel.getIntro(), "text/html", "utf-8", null);
        senderYixihuaDetailHeader.setText(
                String.format(
                        getResources().getString(R.string.yixihua_sender),
                        yixihuaDetailsRespModel.getSource()));
        // The publish date goes through TimeUtils.getTime before it is formatted into the date
        // line.
        dateYixihuaDetailHeader.setText(
                String.format(
                        getResources().getString(R.string.yixihua_sender_date),
                        TimeUtils.getTime(yixihuaDetailsRespModel.getPublishDate())));
    }

    @Override
    public void onRefresh(int action) {
        // The list is created lazily, so the first refresh has a list to add results to.
        if(mDataList == null) {
            mDataList = new ArrayList<>();
        }
        // 1: 下拉刷新，2: 加载更多
        if (action == 1) {
            // A pull-down drops all loaded comments and restarts from page 0; any action other
            // than 1 or 2 fetches the current page again and appends it.
            mDataList.clear();
            page = 0;
        }
        if (action == 2) {
            page++;
        }
        Net4YixihuaCommentList();
    }

    private void Net4YixihuaCommentList() {
        // Requests 20 comments from the current page; isRecyclerLoadMore reads the paging totals
        // from the raw Result before flatResult unwraps the list.
        yxApi.getYiXiHuaCommentsV2(page, 20, yixihuaId)
                .subscribeOn(Schedulers.io())
                .doOnNext(this::isRecyclerLoadMore)
                .flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(yixihuaCommentsRespModels -> {
                    // An empty or null page adds nothing, but the refresh indicator is stopped on
                    // every outcome, including errors.
                    if (yixihuaCommentsRespModels != null &&
                            yixihuaCommentsRespModels.size() != 0) {
                        mDataList.addAll(yixihuaCommentsRespModels);
                        // Refreshing the whole adapter also rebinds the header, which then shows
                        // the new commentCount.
                        mAdapter.notifyDataSetChanged();
                    }
                    recycler.onRefreshCompleted();
                }, throwable -> {
                    recycler.onRefreshCompleted();
                    ApiException.exceptionHandler(this, throwable);
                });
    }


    /**
     * Binds the list header. Its constructor stores the header views in the activity's fields,
     * which the detail loader, the player handlers and the timer all use.
     */
    private class HeaderViewHolder extends BaseViewHolder {
        private LinearLayout title_left;
        private LinearLayout title_right;
        private TextView right_bt;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            imgYixihuaDetailHeader = (AspectRatioImageView) itemView
                    .findViewById(R.id.img_yixihua_detail_header);
            playerLlYixihuaDetailHeader = (LinearLayout) itemView
                    .findViewById(R.id.player_ll_yixihua_detail_header);
            titleYixihuaDetailHeader = (TextView) itemView
                    .findViewById(R.id.title_yixihua_detail_header);
            playYixihuaDetailHeader = (ImageView) itemView
                    .findViewById(R.id.play_yixihua_detail_header);
            seekBarYixihuaDetailHeader = (SeekBar) itemView
                    .findViewById(R.id.seekBar_yixihua_detail_header);
            curYixihuaDetail = (TextView) itemView
                    .findViewById(R.id.cur_yixihua_detail);
            totalYixihuaDetailHeader = (TextView) itemView
                    .findViewById(R.id.total_yixihua_detail_header);
            contentYixihuaDetailHeader = (WebView) itemView
                    .findViewById(R.id.content_yixihua_detail_header);
            senderYixihuaDetailHeader = (TextView) itemView
                    .findViewById(R.id.sender_yixihua_detail_header);
            dateYixihuaDetailHeader = (TextView) itemView
                    .findViewById(R.id.date_yixihua_detail_header);
            commentNum = (LinearLayout) itemView.findViewById(R.id.comment_num_yixihua_detail_header);
            // The header carries its own transparent title bar with back and share buttons.
            RelativeLayout title = (RelativeLayout) itemView.findViewById(R.id.title_bar_yixihua_detail_header);
            title.setBackgroundResource(R.color.transparent);
            title_left = (LinearLayout) title.findViewById(R.id.title_left);
            title_right = (LinearLayout) title.findViewById(R.id.title_right);
            right_bt = (TextView) title_right.findViewById(R.id.title_right_btn);
            seekBarYixihuaDetailHeader = seekBarYixihuaDetailHeader;
            curYixihuaDetail = curYixihuaDetail;
        }

        @Override
        public void onItemClick(View v, int position) {
            // Tapping the header clears the reply target, so the next comment goes to the item
            // itself.
            commentId = "";
            etSubmitYixihuaDetail.setText("");
            etSubmitYixihuaDetail.setHint("回复作者");
        }

        @Override
        public void onItemLongClick(View v, int position) {

        }

        @Override
        public void onBindViewHolder(int position) {
            // Back closes the activity, and share behaves like the activity's right title button.
            title_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            title_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (yixihuaDetailsRespModel != null) {
                        showShare(yixihuaDetailsRespModel, false, null);
                    }
                }
            });
            right_bt.setBackgroundResource(R.drawable.title_share);
            right_bt.setPadding(0, 0, 10, 0);
            // Each rebind refreshes the comment count shown in the header.
            setTitleData(commentNum, commentCount);
            // Dragging only prepares a SEEK event on the shared playEvent; the event is posted
            // when the user lets go.
            seekBarYixihuaDetailHeader.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // When audio is playing, or when player.pause() returns true, the button
                    // switches to the pause icon before the seek event is sent.
                    if (player.isPlaying() || player.pause()) {
                        isPause = false;
                        playYixihuaDetailHeader.setImageResource(R.drawable.yixihua_pause);
                    }
                    EventBus.getDefault().post(playEvent);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Maps the bar's progress to a player position: with getDuration() 120000,
                    // progress 25 of max 100 gives 120000 * 25 / 100 = 30000.
                    int playSeek = player.getDuration() * progress / seekBar.getMax();
                    playEvent.setAction(PlayEvent.Action.SEEK);
                    playEvent.setSeekTo(playSeek);
                    playEvent.setSong(getSong());
                }
            });
        }
    }

    /**
     * Inflates the header layout for the header slot and one comment row per mDataList entry.
     */
    public class ListAdapter extends BaseListAdapter {

        @Override
        protected BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yixihua_comment, parent, false);
            return new DetalisAdapter(view);
        }

        @Override
        protected int getDataCount() {
            // A null list counts as zero rows, so only the header shows.
            return mDataList != null ? mDataList.size() : 0;
        }

        @Override
        protected BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_yixihua_detalis, parent, false);

            return new HeaderViewHolder(view);
        }
    }

    /**
     * Holds one comment row. Adapter positions include the header, so row position p reads
     * mDataList.get(p - 1); position 1 shows the first comment.
     */
    class DetalisAdapter extends BaseViewHolder {
        /**
         * Per-holder copy of the bound comment's praise state; the click handler reads the model
         * instead.
         */
        private boolean isZan = false;
        RoundImageView avatarYixihuaCommentItem;
        TextView nameYixihuaCommentItem;
        TextView dateYixihuaCommentItem;
        TextView praiseNumYixihuaCommentItem;
        ImageView praiseImgYixihuaCommentItem;
        TextView contentYixihuaCommentItem;
        TextView quoteYixihuaCommentItem;
        LinearLayout praiseYixihuaCommentItem;

        public DetalisAdapter(View itemView) {
            super(itemView);
            avatarYixihuaCommentItem = (RoundImageView)
                    itemView.findViewById(R.id.avatar_yixihua_comment_item);
            nameYixihuaCommentItem = (TextView)
                    itemView.findViewById(R.id.name_yixihua_comment_item);
            dateYixihuaCommentItem = (TextView)
                    itemView.findViewById(R.id.date_yixihua_comment_item);
            praiseNumYixihuaCommentItem = (TextView)
                    itemView.findViewById(R.id.praise_num_yixihua_comment_item);
            praiseImgYixihuaCommentItem = (ImageView)
                    itemView.findViewById(R.id.praise_img_yixihua_comment_item);
            contentYixihuaCommentItem = (TextView)
                    itemView.findViewById(R.id.content_yixihua_comment_item);
            quoteYixihuaCommentItem = (TextView)
                    itemView.findViewById(R.id.quote_yixihua_comment_item);
            praiseYixihuaCommentItem = (LinearLayout)
                    itemView.findViewById(R.id.praise_yixihua_comment_item);
        }

        @Override
        public void onItemClick(View v, int position) {
            // Tapping a comment makes it the reply target, opens the keyboard and puts the
            // author's nickname into the input hint.
            commentId = mDataList.get(position - 1).getCommentId();
            KeyboardUtils.showKeyboard(YixihuaDetailAct.this, etSubmitYixihuaDetail);
            etSubmitYixihuaDetail.setText("");
            etSubmitYixihuaDetail.setHint(
                    String.format(getString(R.string.yixihua_comment_hint),
                            mDataList.get(position - 1).getUsernick()));
        }

        @Override
        public void onItemLongClick(View v, int position) {

        }

        @Override
        public void onBindViewHolder(int position) {
            // A null avatar URL is replaced by an empty string before it reaches
            // showFaceDefaultImg.
            ImageUtils.showFaceDefaultImg(mDataList.get(position - 1).getAvatar() == null ? "" : mDataList.get(position - 1).getAvatar() , avatarYixihuaCommentItem);
            nameYixihuaCommentItem.setText(mDataList.get(position - 1).getUsernick());
            dateYixihuaCommentItem.setText(mDataList.get(position - 1).getCreateDate());
            praiseNumYixihuaCommentItem
                    .setText(String.valueOf(mDataList.get(position - 1).getCountPraise()));
            contentYixihuaCommentItem.setText(mDataList.get(position - 1).getContent());
            // A blank cited text hides the quote line.
            if (StringUtils.isBlank(mDataList.get(position - 1).getCiteContent())) {
                quoteYixihuaCommentItem.setVisibility(View.GONE);
            } else {
                quoteYixihuaCommentItem.setVisibility(View.VISIBLE);
                String str = mDataList.get(position - 1).getCiteContent();
                // Everything up to and including the first colon is colored: for "ab:cd" the index
                // is 2, so "ab:" is colored and "cd" stays plain. With no colon the index is -1,
                // so the colored part is empty and the whole text stays plain.
                int index = str.indexOf(":");
                String str_1 = str.substring(0, index + 1);
                String str_2 = str.substring(index + 1, str.length());
                quoteYixihuaCommentItem.setText(Html.fromHtml("<font color='#ffae00'>" + str_1 + "</font>" + str_2));
            }
            // A praise flag of 1 selects the filled praise icon; any other value selects the
            // normal icon.
            isZan = mDataList.get(position - 1).getIsPraise() == 1;
            if (isZan) {
                praiseImgYixihuaCommentItem.setImageResource(R.drawable.miaozhao_zan);
            } else {
                praiseImgYixihuaCommentItem.setImageResource(R.drawable.miaozhao_zan_nomal);
            }
            // Taps that come within 1500 ms of the last handled tap are dropped, so a quick double
            // tap sends one request.
            RxView.clicks(praiseYixihuaCommentItem).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
                // The model's praise flag at click time, not the value from bind time, decides
                // between removing and adding a praise.
                if (mDataList.get(position - 1).getIsPraise() == 1) {
                    yxApi.delectMiaoZhaoZan(mDataList.get(position - 1).getCommentId())
                            .subscribeOn(Schedulers.io())
                            .flatMap(YxService::flatMsg)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(s -> {
                                // After a successful removal, the model and the row are updated in
                                // place without reloading the list.
                                mDataList.get(position - 1).setIsPraise(0);
                                mDataList.get(position - 1).setCountPraise(
                                        mDataList.get(position - 1).getCountPraise() - 1);
                                praiseImgYixihuaCommentItem
                                        .setImageResource(R.drawable.miaozhao_zan_nomal);
                                // A count below zero is displayed as 0.
                                if (mDataList.get(position - 1).getCountPraise() > -1) {
                                    praiseNumYixihuaCommentItem
                                            .setText(mDataList.get(position - 1).getCountPraise() +
                                                    "");
                                } else {
                                    praiseNumYixihuaCommentItem.setText("0");
                                }
                                isZan = false;
                                ToastUtils.show(YixihuaDetailAct.this, s);
                            }, throwable -> {
                                ApiException.exceptionHandler(YixihuaDetailAct.this, throwable);
                            });

                } else {
                    yxApi.postMiaoZhaoZan(mDataList.get(position - 1).getCommentId(), "02")
                            .subscribeOn(Schedulers.io())
                            .flatMap(YxService::flatMsg)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(s -> {
                                // After a successful praise, the flag is set to 1, the count is
                                // raised by one, and the row is updated directly.
                                mDataList.get(position - 1).setIsPraise(1);
                                mDataList.get(position - 1).setCountPraise(
                                        mDataList.get(position - 1).getCountPraise() + 1);
                                praiseImgYixihuaCommentItem.setImageResource(R.drawable.miaozhao_zan);
                                praiseNumYixihuaCommentItem
                                        .setText(mDataList.get(position - 1).getCountPraise() + "");
                                isZan = true;
                                ToastUtils.show(YixihuaDetailAct.this, s);
                            }, throwable -> {
                                ApiException.exceptionHandler(YixihuaDetailAct.this, throwable);
                            });

                }
            });
        }
    }

    private void Net4SendComment() {
        // An empty commentId posts a comment on the item; any other value makes the comment a
        // reply to that comment id.
        String Id = "";
        if (StringUtils.isEquals("", commentId)) {
            Id = "";
        } else {
            Id = commentId;
        }
        String content = etSubmitYixihuaDetail.getText().toString().trim();
        // Input that is only whitespace is trimmed to empty and rejected with a toast, and no
        // request is sent.
        if (StringUtils.isEmpty(content)) {
            ToastUtils.show(this, R.string.content_not_null);
        } else {
            dialog.show();
            YixihuaCommentsReqModel yixihua = new YixihuaCommentsReqModel(content, Id);
            // Unlike the other requests, this reply is mapped straight to its message text, which
            // is then shown as a toast.
            yxApi.postYixihuaComment(yixihuaId, yixihua)
                    .subscribeOn(Schedulers.io())
                    .map(Result::getMsg)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        dialog.dismiss();
                        ToastUtils.show(this, s);
                        etSubmitYixihuaDetail.setText("");
                        KeyboardUtils.hideKeyboard(this, etSubmitYixihuaDetail);
                        // On success the input is cleared, the keyboard is hidden, and the list
                        // refreshes and scrolls to position 1, the first row after the header.
                        if (recycler != null) {
                            recycler.setRefreshing();
                        }
                        recycler.scrollToPosition(1);
                    }, throwable -> {
                        // On failure the typed text is also discarded and the keyboard hidden.
                        dialog.dismiss();
                        etSubmitYixihuaDetail.setText("");
                        KeyboardUtils.hideKeyboard(this, etSubmitYixihuaDetail);
                        ApiException.exceptionHandler(this, throwable);
                    });
        }
    }

    /**
     * Created on the main thread together with the activity, so handleMessage runs there and can
     * update the header views when the timer thread signals it.
     */
    Handler handleProgress = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int position = player.getCurrentPosition();
            int duration = player.getDuration();
            // Skips the update until the player reports a positive duration, which also keeps the
            // division below from dividing by zero.
            if (duration > 0) {
                // Scales the position to the bar range: with max 100, position 30000 and duration
                // 120000, the result is 100 * 30000 / 120000 = 25.
                long pos = seekBarYixihuaDetailHeader.getMax() * position / duration;
                seekBarYixihuaDetailHeader.setProgress((int) pos);
                seekBarYixihuaDetailHeader.setSecondaryProgress(player.getBufferUpdate());
                curYixihuaDetail.setText(player.getMusicCurrentTime());
            }
        }
    };

    /**
     * Cancels any previous task and builds a new one. Callers must schedule it on mTimer
     * afterwards, because a TimerTask can be scheduled only once.
     */
    public void startLockWindowTimer() {
        if (mTimer != null) {
            if (mTimerTask != null) {
                mTimerTask.cancel();
            }
            mTimerTask = new TimerTask() {
                // Runs on the Timer's own thread every second, so it only signals the handler and
                // does not touch views.
                @Override
                public void run() {
                    if (player != null) {
                        // Progress is pushed only while audio plays, while the user isn't holding
                        // the seek bar, and while the player's song is this item's audio.
                        if (player.isPlaying()
                                && !seekBarYixihuaDetailHeader
                                .isPressed()) {
                            if (StringUtils.isEquals(
                                    player.getSong().getPath(), audioUrl)) {
                                handleProgress.sendEmptyMessage(0);
                            }
                        }
                    }
                }
            };
        }
    }

    Html.ImageGetter imgGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String url) {
            Drawable drawable = null;
            URL url_image;
            try {
                url_image = new URL(url);
                drawable = Drawable.createFromStream(url_image.openStream(),
                        "");
            } catch (Exception e) {
                return drawable;
            }
            drawable.setBounds(0, 0, 100, 100);
            return drawable;
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_submit_yixihua_detail:
                Net4SendComment();
                break;

            case R.id.play_yixihua_detail_header:
                try {
                    // When audio is playing or the last event was PAUSE, the tap toggles isPause
                    // and the icon, and a PAUSE event is posted in both directions.
                    if (player.isPlaying()
                            || playEvent.getAction() == PlayEvent.Action.PAUSE) {
                        if (isPause) {
                            isPause = false;
                            ((ImageView) v).setImageResource(R.drawable.yixihua_pause);
                        } else {
                            isPause = true;
                            ((ImageView) v).setImageResource(R.drawable.yixihua_play);
                        }
                        playEvent.setAction(PlayEvent.Action.PAUSE);
                        playEvent.setSong(getSong());
                        EventBus.getDefault().post(playEvent);
                    } else {
                        // A network type of 1 logs the analytics event and starts playback at
                        // once; any other type first asks for confirmation through
                        // showDialog4ConnectWIFI.
                        if (Network.getAPNType(this) == 1) {
                            MobclickAgent.onEvent(this, "yixihua_play");
                            // After a seek event, the position is reset to 0 and a fresh timer
                            // task is built before scheduling.
                            if (playEvent.getAction() == PlayEvent.Action.SEEK) {
                                player.seek(0);
                                startLockWindowTimer();
                                playEvent.setSeekTo(0);
                            }
                            mTimer.schedule(mTimerTask, 0, 1000);
                            playEvent.setAction(PlayEvent.Action.PLAY);
                            playEvent.setSong(getSong());
                            EventBus.getDefault().post(playEvent);
                            isPause = false;
                            ((ImageView) v).setImageResource(R.drawable.yixihua_pause);
                        } else {
                            showDialog4ConnectWIFI(v);
                        }
                    }
                } catch (Exception e) {
                }
                break;

            case R.id.content_yixihua_detail_header:
                // Tapping the intro clears the reply target, just as tapping the header row does.
                commentId = "";
                etSubmitYixihuaDetail.setText("");
                etSubmitYixihuaDetail.setHint("回复作者");
                break;
            default:
                break;
        }
    }

    //获取歌曲
    private Song getSong() {
        // Only the path is set, so every PlayEvent identifies this item's audio by audioUrl.
        Song song = new Song();
        song.setPath(audioUrl);
        return song;
    }

    private void isRecyclerLoadMore(Result<List<FaXianCommentsRespModel>> Listresult) {
        // Runs on the IO thread before flatResult. It keeps the total comment count and turns
        // load-more off on the last page: with maxPage 3, pages 0 and 1 allow more, but page 2
        // does not.
        commentCount = Listresult.getMaxCount();
        if (page >= Listresult.getMaxPage() - 1) {
            recycler.setLoadMoreRefreshEnable(false);
        } else {
            recycler.setLoadMoreRefreshEnable(true);
        }
    }

    /**
     * Asks before playing on any network type other than 1. Continuing logs the analytics event
     * and starts playback with a fresh timer task, as the direct path does.
     */
    private void showDialog4ConnectWIFI(final View v) {
        new CustomDialog.Builder(this)
                .setTitle("您正在使用2G/3G/4G网络")
                .setMessage("观看视频或收听音频会消耗大量流量，强烈建议您连接Wi-Fi后再播放。")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        MobclickAgent.onEvent(YixihuaDetailAct.this, "yixihua_play");
                        startLockWindowTimer();
                        mTimer.schedule(mTimerTask, 0, 1000);
                        playEvent.setAction(PlayEvent.Action.PLAY);
                        playEvent.setSong(getSong());
                        EventBus.getDefault().post(playEvent);
                        isPause = false;
                        ((ImageView) v).setImageResource(R.drawable.yixihua_pause);
                    }
                }).show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops playback: the icon resets to play and a STOP event is posted
        // for this item's audio.
        isPause = true;
        if (playYixihuaDetailHeader != null) {
            playYixihuaDetailHeader.setImageResource(R.drawable.yixihua_play);
        }
        if (playEvent != null) {
            playEvent.setAction(PlayEvent.Action.STOP);
            playEvent.setSong(getSong());
            EventBus.getDefault().post(playEvent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Prepares a fresh timer task after returning; it runs only once playback schedules it.
        startLockWindowTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed before its reference is dropped, so its resources are released
        // with the activity.
        if (contentYixihuaDetailHeader != null) {
            contentYixihuaDetailHeader.destroy();
            contentYixihuaDetailHeader = null;
        }
        mTimerTask.cancel();
        mTimerTask = null;
        mTimer.cancel();
        // Stops the player service together with the activity, after the timer has been cancelled.
        stopService(new Intent(this, PlayerService.class));
    }

    /**
     * Returns true when the touch lies outside v's window bounds, and false when it lies inside
     * them or when v is null. dispatchTouchEvent uses this to hide the keyboard on taps outside
     * the comment bar.
     */
    public boolean isClickEt(View v, MotionEvent event) {
        boolean isClick = false;
        if (v != null) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            // All four edges are exclusive, so a touch exactly on an edge counts as outside.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                isClick = false;
            } else {
                isClick = true;
            }
        }
        return isClick;
    }

    private void showShare(final YixihuaDetailsRespModel yixihuaDetailsRespModel,
                           boolean silent, String platform) {
        // Builds a one-key share of the item's title, URL, source and cover, shown as a dialog
        // with SSO disabled and with Sina Weibo, QZone and QQ hidden.
        final OnekeyShare oks = new OnekeyShare();
        oks.setTitle(yixihuaDetailsRespModel.getTitle());
        oks.setTitleUrl(yixihuaDetailsRespModel.getUrl());
        oks.setText(yixihuaDetailsRespModel.getSource());
        oks.setImageUrl(yixihuaDetailsRespModel.getCover());
        oks.setUrl(yixihuaDetailsRespModel.getUrl());
        oks.setComment(getString(R.string.share));
        oks.setSite("云校");
        oks.setSiteUrl(yixihuaDetailsRespModel.getUrl());
        oks.setVenueName(getString(R.string.app_name));
        oks.setVenueDescription("This is a beautiful place!");
        // 是否直接分享
        oks.setSilent(silent);
        // 指定分享平台
        if (platform != null) {
            oks.setPlatform(platform);
        }
        // 设置为对话框模式
        oks.setDialogMode();
        // 在自动授权时禁用SSO方式
        oks.disableSSOWhenAuthorize();
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.addHiddenPlatform(SinaWeibo.NAME);
        oks.addHiddenPlatform(QZone.NAME);
        oks.addHiddenPlatform(QQ.NAME);
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform,
                                Platform.ShareParams paramsToShare) {
                // Both WeChat targets receive a web page share built from the title, cover and
                // URL.
                if ("Wechat".equals(platform.getName())) {
                    paramsToShare.setTitle(yixihuaDetailsRespModel.getTitle());
                    paramsToShare.setImageUrl(yixihuaDetailsRespModel.getCover());
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setUrl(yixihuaDetailsRespModel.getUrl());
                }
                if ("WechatMoments".equals(platform.getName())) {
                    paramsToShare.setTitle(yixihuaDetailsRespModel.getTitle());
                    paramsToShare.setImageUrl(yixihuaDetailsRespModel.getCover());
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setUrl(yixihuaDetailsRespModel.getUrl());
                }
            }
        });
        // This activity receives the share result callbacks, and only onComplete acts on them.
        oks.setCallback(this);

        oks.show(getApplicationContext());
    }


    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // A completed share reports a daily task for the stored user id with type 0. A toast
        // appears when that request succeeds, and its errors are ignored.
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
}
