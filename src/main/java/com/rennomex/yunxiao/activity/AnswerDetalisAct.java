/*
 * Shows one question, chosen by the "id" extra, above a pull-to-refresh list of its answers loaded
 * five at a time. The user can favorite the question, like, adopt and reply to answers, and edit
 * or answer the question. setUpData installs the adapter and calls netAnswerData, which stores the
 * question model and then starts a refresh. onRefresh moves the page counter and calls
 * netListDate, which appends answers and fills either the list header or the empty-state copy from
 * the stored model. The question model must be stored before any list result arrives, because both
 * fill methods read it.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.apiv3.ApiException;
import com.rennomex.yunxiao.Api.net.apiv3.Result;
import com.rennomex.yunxiao.Api.net.apiv3.YxApi;
import com.rennomex.yunxiao.Api.net.apiv3.YxService;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.adapter.MsgGridAdapter;
import com.rennomex.yunxiao.base.BaseListActivity;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.model.AnswerListRepModel;
import com.rennomex.yunxiao.model.QuestionDetalisRepModel;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.LogAssociationUtils;
import com.rennomex.yunxiao.utils.SelectorUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.SystemUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.ExpandableTextView;
import com.rennomex.yunxiao.view.GrapeGridview;
import com.rennomex.yunxiao.view.RoundImageView;
import com.rennomex.yunxiao.widget.pull.BaseListAdapter;
import com.rennomex.yunxiao.widget.pull.DividerItemDecoration;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The activity's own onClick handles only the reply/edit button; every other view gets its own
 * listener.
 */
public class AnswerDetalisAct extends BaseListActivity<AnswerListRepModel> implements View.OnClickListener {

    /**
     * Created in setUpContentView. Every request in this class goes through it, so no network call
     * may happen before that method runs.
     */
    YxApi service;

    @Bind(R.id.bt_reply)
    Button bt_reply;
    @Bind(R.id.empty_answer_detalis)
    ImageView emPtyAnswerDetalis;
    @Bind(R.id.empty_other_answer_detalis)
    TextView emPtyOtherAnswerDetalis;
    private AnswerDetalisAct.ListAdapter mAdapter;
    /**
     * Shared by every navigation handler. Each handler overwrites it before starting an activity,
     * so it carries nothing from one click to the next.
     */
    private Intent intent;

    /**
     * Rows come from mDataList. The header enabled in setUpData is a separate view at position 0,
     * which is why the answer holders read index position - 1.
     */
    public class ListAdapter extends BaseListAdapter {

        @Override
        protected BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
            return getViewHolder(parent, viewType);
        }

        @Override
        protected int getDataCount() {
            // A null list counts as empty, so the adapter can be attached before onRefresh first
            // creates mDataList.
            return mDataList != null ? mDataList.size() : 0;
        }

        @Override
        protected BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            // Inflating the header also assigns the activity's header view fields. They stay null
            // until this runs, and setHeaderViewData writes into them, so the header must exist
            // before that method is called.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_answer_detalis, parent, false);

            imgAnswerDetalis = (RoundImageView) view.findViewById(R.id.img_answer_detalis);
            tvAnswerDetalisName = (TextView) view.findViewById(R.id.tv_answer_detalis_name);
            time_paixu = (TextView) view.findViewById(R.id.time_paixu);
            tvAnswerDetalisContent = (TextView) view.findViewById(R.id.tv_answer_detalis_content);
            tvXuanshangfen = (TextView) view.findViewById(R.id.tv_xuanshangfen);
            gridAnswerDetalis = (GrapeGridview) view.findViewById(R.id.grid_answer_detalis);
            tvAnswerDetalisCategory = (TextView) view.findViewById(R.id.tv_answer_detalis_category);
            tvAnswerDetalisTime = (TextView) view.findViewById(R.id.tv_answer_detalis_time);
            tvAnswerDetalisNum = (TextView) view.findViewById(R.id.tv_answer_detalis_num);
            return new AnswerDetalisAct.HeaderViewHolder(view);
        }

    }

    /**
     * Holds no data of its own, so binding does nothing. The header contents are written by
     * setHeaderViewData after each successful non-empty list load.
     */
    private class HeaderViewHolder extends BaseViewHolder {

        public HeaderViewHolder(View view) {
            super(view);
        }

        @Override
        public void onItemClick(View v, int position) {

        }

        @Override
        public void onItemLongClick(View v, int position) {

        }

        @Override
        public void onBindViewHolder(int position) {

        }
    }


    /**
     * Question id from the launching intent. Both the detail request and every answer-list request
     * send it; a missing extra leaves it null.
     */
    String id;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_answer_detalis);
        // Fills the @Bind fields from the layout set just above, so it has to follow
        // setContentView.
        ButterKnife.bind(this);
        setTitle("问题");
        service = YxService.createYxService();
        id = getIntent().getStringExtra("id");
        // When true, leaving this screen returns to QAActivity instead of only finishing;
        // backOnClick and onKeyDown both read it.
        backQAList = getIntent().getBooleanExtra("backQAList", false);

        // The normal and pressed drawables differ only in their color resource, so pressing the
        // reply button changes its shade.
        Drawable normal = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.orange), 0, 40);//正常状态的背景颜色。
        Drawable pr = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.orange_bt), 0, 40);//按下状态的背景色
        bt_reply.setBackgroundDrawable(SelectorUtils.createSelector(normal, pr, pr));

        // The click goes to onClick, which checks login first and then branches on whether the
        // current user wrote the question.
        bt_reply.setOnClickListener(this);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
    }

    @Override
    protected void rightOnClick() {
        // Chooses the request from the stored model's favorite flag, so it needs netAnswerData to
        // have succeeded first. On success the title-bar text and the model flag flip together,
        // which makes the next tap send the opposite request. On failure nothing local changes and
        // the error goes to ApiException.exceptionHandler.
        if (!questionDetalisRepModel.isFavorited()) {
            service.postCollection(questionDetalisRepModel.getQuestionId())
                    .subscribeOn(Schedulers.io())
                    .flatMap(YxService::flatMsg)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        // s is whatever YxService.flatMsg emits for the response, shown as a toast
                        // on the main thread.
                        ToastUtils.show(getApplicationContext(), s);
                        setbtn_rightTxtRes("已收藏");
                        questionDetalisRepModel.setFavorited(true);
                    }, throwable -> {
                        ApiException.exceptionHandler(this, throwable);
                    });
        } else {
            service.delectCollection(questionDetalisRepModel.getQuestionId())
                    .subscribeOn(Schedulers.io())
                    .flatMap(YxService::flatMsg)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        setbtn_rightTxtRes("收藏");
                        ToastUtils.show(getApplicationContext(), s);
                        questionDetalisRepModel.setFavorited(false);
                    }, throwable -> {
                        ApiException.exceptionHandler(this, throwable);
                    });

        }
    }

    @Override
    protected void setUpData() {

        // The recycler gets its listener, layout, decoration and adapter before the first request.
        // This way the refresh started later by netAnswerData finds everything in place.
        mAdapter = new AnswerDetalisAct.ListAdapter();

        recycler.setOnRefreshListener(this);
        recycler.setLayoutManager(getLayoutManager());
        recycler.addItemDecoration(getItemDecoration());
        // Puts the header at position 0; DetalisAdapter depends on this one-row offset.
        recycler.setHeaderEnable(true);
        recycler.setAdapter(mAdapter);
        recycler.setPullToRefreshEnable(true);
        // The answer list is not requested here. netAnswerData starts it once the question model
        // is stored.
        netAnswerData();
    }

    @Override
    protected void titleOnClick() {
        super.titleOnClick();
        // Scrolls only when answers are loaded. With no answers, netListDate has hidden the
        // recycler.
        if (mDataList == null || mDataList.size() == 0) {
            return;
        }
        recycler.scrollToPosition(0);
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(this, R.drawable.list_divider_transparent);

    }

    /**
     * Zero-based index of the page last requested. onRefresh resets or advances it, the sort
     * toggle resets it, and netListDate steps it back on failure. The code in this class always
     * asks for five answers per page.
     */
    int page = 0;
    /**
     * Sort key sent with each list request, either "date" or "praise". The header's sort toggle
     * switches it.
     */
    String orderBy = "date";

    /**
     * Assigned only by netAnswerData's success callback. rightOnClick, onClick, both fill methods,
     * the adopt logic and onActivityResult all dereference it.
     */
    private QuestionDetalisRepModel questionDetalisRepModel;


    /**
     * Loads the question itself. On success it records the author, decides which controls show,
     * labels the favorite action, and only then starts the answer-list refresh.
     */
    private void netAnswerData() {

        service.getQuestionDetalis(id)
                .subscribeOn(Schedulers.io())
                .flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(questionDetalisRepModel -> {
                    // Kept in a field so netListDate can tell the owner's view of the question
                    // from everyone else's.
                    username = questionDetalisRepModel.getUsername();

                    // The owner gets hidebtn_right() and keeps the reply button as the layout left
                    // it, while other users see the reply button. For the owner, netListDate later
                    // sets that button's visibility itself.
                    if (StringUtils.isEquals(questionDetalisRepModel.getUsername(),
                            Spf4RefreshUtils.getUsername(getApplication()))) {
                        hidebtn_right();
                    } else {
                        bt_reply.setVisibility(View.VISIBLE);
                    }
                    if (questionDetalisRepModel.isFavorited()) {
                        setbtn_rightTxtRes("已收藏");
                    } else {
                        setbtn_rightTxtRes("收藏");
                    }
                    // The lambda parameter shadows the field, so the explicit this is what stores
                    // the model. Without it the field would stay null and every later use of it
                    // would fail.
                    this.questionDetalisRepModel = questionDetalisRepModel;
                    if (recycler != null) {
                        // Starting the refresh only after the model is stored is what lets
                        // setHeaderViewData and setEmptyQuestionInfo find it. If there is no
                        // recycler, no list load starts here.
                        recycler.setRefreshing();
                    }

                }, throwable -> {
                    ApiException.exceptionHandler(this, throwable);
                });

    }

    /**
     * Header views, assigned in onCreateHeaderViewHolder and filled by setHeaderViewData.
     */
    TextView tvAnswerDetalisNum;
    RoundImageView imgAnswerDetalis;
    TextView tvAnswerDetalisName;
    TextView tvAnswerDetalisContent;
    TextView tvAnswerDetalisTime;
    TextView tvXuanshangfen;
    TextView tvAnswerDetalisCategory;

    GrapeGridview gridAnswerDetalis;
    TextView time_paixu;

    String questionId;

    /**
     * Empty-state copies of the header views. They are bound from the activity layout and filled
     * by setEmptyQuestionInfo when the question has no answers.
     */
    @Bind(R.id.img_answer_detalis)
    RoundImageView imgAnswerDetalisEmpty;
    @Bind(R.id.tv_answer_detalis_name)
    TextView tvAnswerDetalisNameEmpty;
    @Bind(R.id.tv_xuanshangfen)
    TextView tvXuanshangfenEmpty;
    @Bind(R.id.tv_answer_detalis_content)
    TextView tvAnswerDetalisContentEmpty;
    @Bind(R.id.grid_answer_detalis)
    GrapeGridview gridAnswerDetalisEmpty;
    @Bind(R.id.tv_answer_detalis_category)
    TextView tvAnswerDetalisCategoryEmpty;
    @Bind(R.id.tv_answer_detalis_time)
    TextView tvAnswerDetalisTimeEmpty;
    @Bind(R.id.tv_answer_detalis_num)
    TextView tvAnswerDetalisNumEmpty;
    @Bind(R.id.empty_ll_answer_detalis)
    ScrollView emptyLlAnswerDetalisEmpty;

    /**
     * Copies the stored question into the list header and wires its click handlers. It runs after
     * every successful non-empty list load, so each call sets the handlers again and replaces the
     * previous ones.
     */
    private void setHeaderViewData() {
        // A null face image URL is passed on as an empty string rather than null.
        ImageUtils.showFaceDefaultImg(questionDetalisRepModel.getFaceImg() == null ? "" : questionDetalisRepModel.getFaceImg(), imgAnswerDetalis);
        tvAnswerDetalisName.setText(questionDetalisRepModel.getUserNick());
        tvAnswerDetalisContent.setText(questionDetalisRepModel.getContent());
        tvAnswerDetalisTime.setText(questionDetalisRepModel.getCreatedDate());


        // Each label is followed by one space, so labels a and b show as "a b " with a trailing
        // space. An empty list gives an empty text, and getLabel must not return null.
        List<String> list = questionDetalisRepModel.getLabel();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i) + " ");
        }
        tvAnswerDetalisCategory.setText(sb);
        questionId = questionDetalisRepModel.getQuestionId();
        if (questionDetalisRepModel.getImagsList() != null && questionDetalisRepModel.getImagsList().size() != 0) {

            // Copied into the arr field so the grid's click handler, which runs later, can pass
            // the same URLs to the image pager.
            arr = new String[questionDetalisRepModel.getImagsList().size()];
            for (int i = 0; i < questionDetalisRepModel.getImagsList().size(); i++) {
                arr[i] = (questionDetalisRepModel.getImagsList().get(i));
            }
            gridAnswerDetalis.setVisibility(View.VISIBLE);
            gridAnswerDetalis.setAdapter(new MsgGridAdapter(arr, getApplicationContext()));
        } else {
            // With no images, the grid is removed from the layout entirely.
            gridAnswerDetalis.setVisibility(View.GONE);
        }

        imgAnswerDetalis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the author's avatar opens their profile only when the author is someone
                // other than the logged-in user.
                if (!StringUtils.isEquals(questionDetalisRepModel.getUsername(), Spf4RefreshUtils.getUsername(getApplication()))) {
                    intent = new Intent(getApplication(), OtherZoneAct.class);
                    intent.putExtra("username", questionDetalisRepModel.getUsername());
                    intent.putExtra("userNick", questionDetalisRepModel.getUserNick());
                    startActivity(intent);
                }

            }
        });

        time_paixu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old answers are dropped and the view refreshed before the new order is
                // requested. page returns to 0 so the reload starts from the first page.
                mDataList.clear();
                mAdapter.notifyDataSetChanged();
                // paixuflag false means the list is sorted by "date", which is the starting state.
                // A tap while false switches to "praise" and sets the flag, and the next tap
                // returns to "date". The button text swaps between two string resources in step
                // with the flag.
                if (paixuflag) {
                    orderBy = "date";
                    time_paixu.setText(getString(R.string.dianzanpaixu));
                    paixuflag = false;
                } else {
                    orderBy = "praise";
                    paixuflag = true;
                    time_paixu.setText(getString(R.string.shijianpaixu));
                }
                page = 0;
                netListDate(page, 5);
            }
        });

        gridAnswerDetalis.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped cell's index becomes the pager's starting image. The pager receives
                // the whole URL array under "image_urls" and the index under "image_index".
                startImagePagerActivity(position, arr);

            }

            private void startImagePagerActivity(int position, String[] arr) {
                intent = new Intent(getApplication(), ImagePagerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("image_urls", arr);
                intent.putExtra("image_index", position);
                startActivity(intent);
            }
        });
        // The answer count is shown in parentheses, so 4 answers show as "( 4 )".
        tvAnswerDetalisNum.setText("( " + questionDetalisRepModel.getCountOfAnswer() + " )");
        // Zero points hides the label with INVISIBLE, which keeps its space in the layout; any
        // other value is shown as a number.
        if (questionDetalisRepModel.getPoints() == 0) {
            tvXuanshangfen.setVisibility(View.INVISIBLE);
        } else {
            tvXuanshangfen.setVisibility(View.VISIBLE);
            tvXuanshangfen.setText(questionDetalisRepModel.getPoints() + "");
        }

    }

    /**
     * Question image URLs from the latest header or empty-state fill. The grid click handlers read
     * this field when tapped, not when they were created.
     */
    private String[] arr;
    /**
     * Author of the question, stored by netAnswerData and compared with the logged-in user in
     * netListDate.
     */
    private String username;
    private boolean backQAList;

    /**
     * Holder for one answer row. The constructor looks up the row's views once. onBindViewHolder
     * reads the answer at mDataList index position - 1, so position 3 reads index 2, and every
     * listener it sets captures that position.
     */
    class DetalisAdapter extends BaseViewHolder {

        private RoundImageView img_detalis_adapter;
        private TextView tv_detalis_adapter_name;
        private ExpandableTextView tv_detalis_adapter_content;
        private TextView tv_detalis_adapter_time;
        private TextView tv_detalis_adapter_zannum;
        private LinearLayout adapter_lin;
        private TextView tv_detalis_adapter_reply;
        private ImageView img_zan;
        private RelativeLayout rel_zan;
        private TextView tv_detalis_adapter_adopt;
        private TextView tv_detalis_adapter_replynum;
        private RelativeLayout rel_detalis_adapter_replynum;
        private GrapeGridview imgs_gridview;
        /**
         * Copy of the row's praise flag, reloaded on each bind and flipped by the like callbacks.
         * It decides whether the next tap sends delecttZan or postZan.
         */
        private boolean isZan = false;

        public DetalisAdapter(View itemView) {
            super(itemView);

            img_detalis_adapter = (RoundImageView) itemView.findViewById(R.id.img_detalis_adapter);
            img_zan = (ImageView) itemView.findViewById(R.id.zan_img);
            tv_detalis_adapter_name = (TextView) itemView.findViewById(R.id.tv_detalis_adapter_name);
            rel_zan = (RelativeLayout) itemView.findViewById(R.id.rel_zan);
            tv_detalis_adapter_content = (ExpandableTextView) itemView.findViewById(R.id.tv_detalis_adapter_content);
            tv_detalis_adapter_time = (TextView) itemView.findViewById(R.id.tv_detalis_adapter_time);
            tv_detalis_adapter_zannum = (TextView) itemView.findViewById(R.id.tv_detalis_adapter_zannum);
            adapter_lin = (LinearLayout) itemView.findViewById(R.id.adapter_lin);
            tv_detalis_adapter_reply = (TextView) itemView.findViewById(R.id.tv_detalis_adapter_reply);
            tv_detalis_adapter_adopt = (TextView) itemView.findViewById(R.id.tv_detalis_adapter_adopt);
            tv_detalis_adapter_replynum = (TextView) itemView.findViewById(R.id.tv_detalis_adapter_replynum);
            rel_detalis_adapter_replynum = (RelativeLayout) itemView.findViewById(R.id.rel_detalis_adapter_replynum);
            imgs_gridview = (GrapeGridview) itemView.findViewById(R.id.grid_detalis);
            // Both states use the same color resource, so the adopt label keeps its color when
            // pressed.
            Drawable normal = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.orange), 0, 50);//正常状态的背景颜色。
            Drawable pressed = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.orange), 0, 50);//按下状态的背景色
            tv_detalis_adapter_adopt.setBackgroundDrawable(SelectorUtils.createSelector(normal, pressed, pressed));

        }

        @Override
        public void onItemClick(View v, int position) {

        }

        @Override
        public void onItemLongClick(View v, int position) {

        }

        @Override
        public void onBindViewHolder(int position) {

            ImageUtils.showFaceDefaultImg(mDataList.get(position - 1).getFaceImg() == null ? "" : mDataList.get(position - 1).getFaceImg(), img_detalis_adapter);
            tv_detalis_adapter_name.setText(mDataList.get(position - 1).getUsernick());
            tv_detalis_adapter_content.setText(mDataList.get(position - 1).getContent());
            tv_detalis_adapter_time.setText(mDataList.get(position - 1).getCreatedDate());
            tv_detalis_adapter_zannum.setText(mDataList.get(position - 1).getCountOfPraise() + "");

            img_detalis_adapter.setOnClickListener(v -> {
                if (!StringUtils.isEquals(mDataList.get(position - 1).getUsername(), Spf4RefreshUtils.getUsername(getApplication()))) {
                    intent = new Intent(getApplication(), OtherZoneAct.class);
                    intent.putExtra("username", mDataList.get(position - 1).getUsername());
                    intent.putExtra("userNick", mDataList.get(position - 1).getUsernick());
                    startActivity(intent);
                }
            });
            isZan = mDataList.get(position - 1).isPraise();
            if (isZan) {
                img_zan.setImageResource(R.drawable.wenda_zan);
            } else {
                img_zan.setImageResource(R.drawable.wenda_zannomal);
            }
            // A reply count of 3 shows "3条回复". With no replies, the whole reply-count row is
            // removed.
            if (mDataList.get(position - 1).getCountOfComment() > 0) {
                rel_detalis_adapter_replynum.setVisibility(View.VISIBLE);
                tv_detalis_adapter_replynum.setText(mDataList.get(position - 1).getCountOfComment() + "条回复");
            } else {
                rel_detalis_adapter_replynum.setVisibility(View.GONE);
            }

            // If this row is adopted it shows the adopted label and sets caina. Once any loaded
            // row is adopted, the other rows hide the adopt button. Otherwise only the logged-in
            // question owner sees "采纳".
            if (mDataList.get(position - 1).isAdoptedstatus()) {
                tv_detalis_adapter_adopt.setVisibility(View.VISIBLE);
                tv_detalis_adapter_adopt.setText("被采纳答案");
                caina = true;
            } else if (caina || hasAdoptedAnswer()) {
                tv_detalis_adapter_adopt.setVisibility(View.INVISIBLE);
            } else if (!LogAssociationUtils.unLogIn(AnswerDetalisAct.this) && StringUtils.isEquals(Spf4RefreshUtils.getUsername(getApplicationContext()), questionDetalisRepModel.getUsername())) {
                tv_detalis_adapter_adopt.setVisibility(View.VISIBLE);
                tv_detalis_adapter_adopt.setText("采纳");
            } else {
                tv_detalis_adapter_adopt.setVisibility(View.INVISIBLE);
            }

            // A transparent selector means tapping an image shows no highlight.
            imgs_gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
            // The URLs are copied into a final array on each bind, so this row's click handler
            // keeps its own images even after arr or another row changes.
            if (mDataList.get(position - 1).getAnswerImgList() != null && mDataList.get(position - 1).getAnswerImgList().size() >= 1) {

                final String[] itemArr = new String[mDataList.get(position - 1).getAnswerImgList().size()];
                for (int g = 0; g < mDataList.get(position - 1).getAnswerImgList().size(); g++) {
                    itemArr[g] = (mDataList.get(position - 1).getAnswerImgList().get(g));
                }
                imgs_gridview.setVisibility(View.VISIBLE);
                imgs_gridview.setAdapter(new MsgGridAdapter(itemArr, getApplication()));
                imgs_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        startImagePagerActivity(position, itemArr);

                    }
                });
            } else {
                imgs_gridview.setVisibility(View.GONE);
            }

            // throttleFirst passes the first tap and drops further taps for the next 1500 ms, so a
            // quick double tap sends one request.
            RxView.clicks(rel_zan)
                    .throttleFirst(1500, TimeUnit.MILLISECONDS)
                    .subscribe(aVoid -> {
                        // Local state changes only in the success callbacks. A failed request
                        // leaves the icon, the count and isZan as they were.
                        if (isZan) {
                            service.delecttZan(mDataList.get(position - 1).getId())
                                    .subscribeOn(Schedulers.io())
                                    .flatMap(YxService::flatMsg)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(s -> {
                                        mDataList.get(position - 1).setPraise(false);
                                        mDataList.get(position - 1).setCountOfPraise(mDataList.get(position - 1).getCountOfPraise() - 1);
                                        img_zan.setImageResource(R.drawable.wenda_zannomal);
                                        // The label never shows a negative count. If the stored
                                        // count is 0 when an unlike succeeds, the model holds -1
                                        // but the label shows "0".
                                        if (mDataList.get(position - 1).getCountOfPraise() > -1) {
                                            tv_detalis_adapter_zannum.setText(mDataList.get(position - 1).getCountOfPraise() + "");
                                        } else {
                                            tv_detalis_adapter_zannum.setText("0");
                                        }
                                        isZan = false;
                                    }, throwable -> {
                                        ApiException.exceptionHandler(AnswerDetalisAct.this, throwable);
                                    });
                        } else {

                            service.postZan(mDataList.get(position - 1).getId())
                                    .subscribeOn(Schedulers.io())
                                    .flatMap(YxService::flatMsg)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(s -> {

                                        mDataList.get(position - 1).setPraise(true);
                                        mDataList.get(position - 1).setCountOfPraise(mDataList.get(position - 1).getCountOfPraise() + 1);
                                        img_zan.setImageResource(R.drawable.wenda_zan);
                                        tv_detalis_adapter_zannum.setText(mDataList.get(position - 1).getCountOfPraise() + "");
                                        isZan = true;
                                    }, throwable -> {
                                        ApiException.exceptionHandler(AnswerDetalisAct.this, throwable);
                                    });
                        }
                    });


            // Only the question's owner can adopt, and only an answer that is not yet adopted. On
            // success notifyDataSetChanged rebinds every row, so the other rows hide their adopt
            // label through hasAdoptedAnswer.
            tv_detalis_adapter_adopt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.isEquals(Spf4RefreshUtils.getUsername(getApplicationContext()), questionDetalisRepModel.getUsername())) {
                        if (!mDataList.get(position - 1).isAdoptedstatus()) {
                            service.putBestAnswer(mDataList.get(position - 1).getId())
                                    .subscribeOn(Schedulers.io())
                                    .flatMap(YxService::flatMsg)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(s -> {
                                        mDataList.get(position - 1).setAdoptedstatus(true);
                                        mAdapter.notifyDataSetChanged();

                                    }, throwable -> {
                                        ApiException.exceptionHandler(AnswerDetalisAct.this, throwable);
                                    });
                        }
                    }
                }
            });
            // The reply-count text and its container both open the reply list with the same three
            // extras.
            tv_detalis_adapter_replynum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent = new Intent(getApplicationContext(), ReplyListAct.class);
                    intent.putExtra("id", mDataList.get(position - 1).getId());
                    intent.putExtra("username", mDataList.get(position - 1).getUsername());
                    intent.putExtra("replyname", mDataList.get(position - 1).getUsernick());
                    startActivity(intent);
                }
            });

            tv_detalis_adapter_reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Replying needs a logged-in user. Otherwise the login screen opens, given
                    // SystemUtils.getTopActivity's result under "intentActivity".
                    if (LogAssociationUtils.unLogIn(AnswerDetalisAct.this)) {
                        intent = new Intent(AnswerDetalisAct.this, LoginAct2.class);
                        intent.putExtra("intentActivity", SystemUtils.getTopActivity(AnswerDetalisAct.this));
                        startActivity(intent);
                    } else {
                        intent = new Intent(getApplication(), ReplyAct.class);
                        intent.putExtra("replyname", mDataList.get(position - 1).getUsernick());
                        intent.putExtra("id", mDataList.get(position - 1).getId());
                        intent.putExtra("username", mDataList.get(position - 1).getUsername());
                        startActivity(intent);
                    }
                }
            });
            rel_detalis_adapter_replynum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent = new Intent(getApplicationContext(), ReplyListAct.class);
                    intent.putExtra("replyname", mDataList.get(position - 1).getUsernick());
                    intent.putExtra("username", mDataList.get(position - 1).getUsername());
                    intent.putExtra("id", mDataList.get(position - 1).getId());
                    startActivity(intent);
                }
            });

        }

        /**
         * Shared by every row's image grid; the index and the URLs come from the tapped row.
         */
        private void startImagePagerActivity(int position, String[] urls) {
            intent = new Intent(getApplication(), ImagePagerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("image_urls", urls);
            intent.putExtra("image_index", position);
            startActivity(intent);
        }
    }


    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Every non-header row uses the answer layout; viewType is not consulted.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.answer_detalis_adapter, parent, false);
        return new AnswerDetalisAct.DetalisAdapter(v);
    }

    /**
     * Set by the first bound row that is adopted, and nothing in this class sets it back to false.
     * After that, later binds hide the adopt label on unadopted rows, even after the list reloads.
     */
    boolean caina = false;
    /**
     * True while answers are sorted by "praise".
     */
    boolean paixuflag = false;

    /**
     * Checks each loaded answer and returns false for an empty list. mDataList must be non-null,
     * which holds whenever a row is being bound.
     */
    private boolean hasAdoptedAnswer() {
        for (AnswerListRepModel model : mDataList) {
            if (model.isAdoptedstatus()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Action 1 restarts from page 0 with a cleared list, and action 2 asks for the next page while
     * keeping the list. Any other action re-requests the current page. The list is created on
     * first use because the adapter and hasAdoptedAnswer read it.
     */
    @Override
    public void onRefresh(int action) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        if (action == 1) { // 下拉刷新
            page = 0;
            mDataList.clear();
        }
        if (action == 2) { // 加载更多
            page++;
        }
        netListDate(page, 5);
    }

    private void netListDate(int page, int size) {
        // Requests one page of answers in the current order. The raw Result passes through
        // isRecyclerLoadMore before flatResult unwraps it, so the load-more switch is set from the
        // page count before the answers are handled.
        service.getAnswerListResModel(id, page, size, orderBy)
                .subscribeOn(Schedulers.io())
                .doOnNext(this::isRecyclerLoadMore)
                .flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(answerListRepModels -> {
                    // New answers are only appended here; clearing happens earlier, in onRefresh
                    // or in the sort toggle.
                    mDataList.addAll(answerListRepModels);
                    // The owner and other users get different empty states. With no answers, the
                    // owner's reply button becomes the edit button ("编辑问题"); with answers, the
                    // owner's button is hidden.
                    if (StringUtils.isEquals(username, Spf4RefreshUtils.getUsername(getApplication()))) {
                        //我的问题详情

                        if (mDataList.size() != 0 && mDataList != null) {
                            bt_reply.setVisibility(View.GONE);
                            recycler.setVisibility(View.VISIBLE);
                            emptyLlAnswerDetalisEmpty.setVisibility(View.GONE);
                            emPtyAnswerDetalis.setVisibility(View.GONE);
                            // Fills the list header from the stored question model. This needs the
                            // header views created by onCreateHeaderViewHolder.
                            setHeaderViewData();
                        } else {
                            recycler.setVisibility(View.GONE);
                            emptyLlAnswerDetalisEmpty.setVisibility(View.VISIBLE);
                            emPtyAnswerDetalis.setVisibility(View.VISIBLE);
                            setEmptyQuestionInfo();
                            bt_reply.setVisibility(View.VISIBLE);
                            bt_reply.setText("编辑问题");
                        }
                    } else {
                        //其他人问题详情
                        if (mDataList.size() != 0 && mDataList != null) {
                            recycler.setVisibility(View.VISIBLE);
                            emptyLlAnswerDetalisEmpty.setVisibility(View.GONE);
                            emPtyOtherAnswerDetalis.setVisibility(View.GONE);
                            setHeaderViewData();
                        } else {
                            recycler.setVisibility(View.GONE);
                            emptyLlAnswerDetalisEmpty.setVisibility(View.VISIBLE);
                            emPtyOtherAnswerDetalis.setVisibility(View.VISIBLE);
                            setEmptyQuestionInfo();
                        }
                    }
                    // Runs in both branches so the rows match the new data, then tells the
                    // recycler the refresh has ended.
                    mAdapter.notifyDataSetChanged();
                    recycler.onRefreshCompleted();
                }, throwable -> {
                    // On failure the page counter steps back, so the next load-more asks for the
                    // same page again; a failed request for page 2 leaves page at 1. The equality
                    // check skips this if page has changed since, for example when a pull-down
                    // reset it to 0.
                    if (page > 0 && this.page == page) this.page--;
                    recycler.onRefreshCompleted();
                    ApiException.exceptionHandler(this, throwable);
                });
    }

    /**
     * Fills the empty-state copy of the question, shown when it has no answers, from the stored
     * model, and wires its avatar and image taps.
     */
    private void setEmptyQuestionInfo() {

        ImageUtils.showFaceDefaultImg(questionDetalisRepModel.getFaceImg() == null ? "" : questionDetalisRepModel.getFaceImg(), imgAnswerDetalisEmpty);
        tvAnswerDetalisNameEmpty.setText(questionDetalisRepModel.getUserNick());
        tvAnswerDetalisContentEmpty.setText(questionDetalisRepModel.getContent());
        tvAnswerDetalisTimeEmpty.setText(questionDetalisRepModel.getCreatedDate());
        tvAnswerDetalisNumEmpty.setText(questionDetalisRepModel.getCountOfAnswer() + "");
        List<String> list = questionDetalisRepModel.getLabel();
        imgAnswerDetalisEmpty.setOnClickListener(v -> {
            if (!StringUtils.isEquals(questionDetalisRepModel.getUsername(), Spf4RefreshUtils.getUsername(getApplication()))) {
                intent = new Intent(getApplication(), OtherZoneAct.class);
                intent.putExtra("username", questionDetalisRepModel.getUsername());
                intent.putExtra("userNick", questionDetalisRepModel.getUserNick());
                startActivity(intent);
            }
        });
        // The list's toString gives "[a, b]". Dropping the first and last characters leaves "a,
        // b", and an empty list gives "".
        String sb = list.toString();
        tvAnswerDetalisCategoryEmpty.setText(sb.substring(1, sb.length() - 1));
        if (questionDetalisRepModel.getImagsList() != null && questionDetalisRepModel.getImagsList().size() != 0) {
            arr = new String[questionDetalisRepModel.getImagsList().size()];
            for (int i = 0; i < questionDetalisRepModel.getImagsList().size(); i++) {
                arr[i] = questionDetalisRepModel.getImagsList().get(i);
            }
            gridAnswerDetalisEmpty.setVisibility(View.VISIBLE);
            gridAnswerDetalisEmpty.setAdapter(new MsgGridAdapter(arr, getApplicationContext()));
        } else {
            gridAnswerDetalisEmpty.setVisibility(View.GONE);
        }
        // The handler reads arr at tap time, so it shows whichever question images were stored
        // last.
        gridAnswerDetalisEmpty.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startImagePagerActivity(position, arr);

            }

            private void startImagePagerActivity(int position, String[] arr) {
                intent = new Intent(getApplication(), ImagePagerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("image_urls", arr);
                intent.putExtra("image_index", position);
                startActivity(intent);
            }
        });
        // This replaces the plain count set above, so the final text is, for example, "( 4 )".
        tvAnswerDetalisNumEmpty.setText("( " + questionDetalisRepModel.getCountOfAnswer() + " )");
        // Same rule as the header: 0 points hides the label but keeps its space.
        if (questionDetalisRepModel.getPoints() == 0) {
            tvXuanshangfenEmpty.setVisibility(View.INVISIBLE);
        } else {
            tvXuanshangfenEmpty.setVisibility(View.VISIBLE);
            tvXuanshangfenEmpty.setText(questionDetalisRepModel.getPoints() + "");
        }

    }

    /**
     * With backQAList, QAActivity is started with FLAG_ACTIVITY_CLEAR_TOP, which brings an
     * existing QAActivity in the task to the front and closes the activities above it. This
     * activity then finishes.
     */
    @Override
    protected void backOnClick() {
        if (backQAList) {
            intent = new Intent(this, QAActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b;
        // Only the first back-key event is handled, the same way backOnClick does it, and
        // returning true consumes it. Repeated events and other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (backQAList) {
                intent = new Intent(this, QAActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                finish();
            }
            b = true;
        } else {
            b = super.onKeyDown(keyCode, event);
        }

        return b;
    }

    @Override
    public void onClick(View v) {
        // Any click here first requires login; a logged-out user is sent to the login screen.
        if (LogAssociationUtils.unLogIn(this)) {
            intent = new Intent(this, LoginAct2.class);
            intent.putExtra("intentActivity", SystemUtils.getTopActivity(this));
            startActivity(intent);
        } else {
            switch (v.getId()) {
                case R.id.bt_reply:
                    // The owner opens the edit screen for a result under request code 100, handled
                    // in onActivityResult. Anyone else opens the answer screen, which is skipped
                    // if the question has not loaded.
                    if (StringUtils.isEquals(questionDetalisRepModel.getUsername(), Spf4RefreshUtils.getUsername(getApplication()))) {
                        //编辑问题
                        intent = new Intent(getApplicationContext(), EditQuestionAct.class);
                        intent.putExtra("content", questionDetalisRepModel.getContent());
                        intent.putExtra("questionId", questionDetalisRepModel.getQuestionId());
                        startActivityForResult(intent, 100);
                    } else {
                        intent = new Intent(getApplicationContext(), AnsewerQuestionAct.class);
                        if (questionDetalisRepModel != null) {
                            intent.putExtra("content", questionDetalisRepModel.getContent());
                            intent.putExtra("questionId", questionDetalisRepModel.getQuestionId());
                            intent.putExtras(intent);
                            startActivity(intent);
                        }
                    }
                    break;
            }


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds again after super.onCreate. Each required lookup must find its id in the current
        // content view, or binding fails.
        ButterKnife.bind(this);

    }

    /**
     * Reads the field page, not the page argument of the request. Load-more stays on while page is
     * at most getMaxPage() - 1. With a max page of 3, results for pages 0 to 2 keep it on and a
     * result for page 3 turns it off.
     */
    private void isRecyclerLoadMore(Result<List<AnswerListRepModel>> listResult) {
        if (recycler != null) {
            if (page > listResult.getMaxPage() - 1) {
                recycler.setLoadMoreRefreshEnable(false);
            } else {
                recycler.setLoadMoreRefreshEnable(true);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 20 from the edit screen carries the new text under "question", which updates
        // the empty-state content and the model. Only the empty-state view changes, because the
        // owner's edit button is shown only when there are no answers.
        switch (requestCode) {
            case 100:
                if (20 == resultCode) {
                    String question = data.getExtras().getString("question");
                    tvAnswerDetalisContentEmpty.setText(question);
                    questionDetalisRepModel.setContent(question);
                }
                break;
        }
    }
}
