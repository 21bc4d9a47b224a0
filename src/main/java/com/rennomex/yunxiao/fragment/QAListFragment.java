/*
 * Shows one paged question-and-answer feed picked by the position argument: 0 newest, 1
 * recommended, 2 interest, 3 reward, each fetched 20 items per page through YxApi. Refresh actions
 * from the base list set the page and call net4List. Its request runs on the io scheduler and sets
 * the load-more switch from the raw Result, then appends the items to the shared mDataList on the
 * main thread. The interest feed adds a row leading to the interest screen, or to login first, and
 * reloads on every resume. Scroll direction goes to the host activity through
 * onFabChangedListener.
 */
package com.rennomex.yunxiao.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.apiv3.ApiException;
import com.rennomex.yunxiao.Api.net.apiv3.Result;
import com.rennomex.yunxiao.Api.net.apiv3.YxApi;
import com.rennomex.yunxiao.Api.net.apiv3.YxService;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.activity.AnswerDetalisAct;
import com.rennomex.yunxiao.activity.IntersetAct;
import com.rennomex.yunxiao.activity.LoginAct2;
import com.rennomex.yunxiao.activity.OtherZoneAct;
import com.rennomex.yunxiao.base.BaseListFragment;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.model.QAListRepModel;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.LogAssociationUtils;
import com.rennomex.yunxiao.utils.SelectorUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.SystemUtils;
import com.rennomex.yunxiao.view.RoundImageView;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QAListFragment extends BaseListFragment<QAListRepModel> implements
        PullRecyclerView.OnRecyclerScrollDownListener {

    /**
     * Argument key for the feed index that net4List switches on; newInstance always stores -1
     * under it.
     */
    private static String POSITION = "position";

    /**
     * Position -1 matches no case in net4List, so no request is sent unless the arguments carry a
     * position from 0 to 3.
     */
    public static QAListFragment newInstance() {
        QAListFragment fragment = new QAListFragment();
        Bundle args = new Bundle();
        args.putInt(POSITION, -1);
        fragment.setArguments(args);
        return fragment;
    }

    public QAListFragment() {
    }

    /**
     * Zero-based page index sent with each request; pull-to-refresh resets it, load-more raises
     * it, and a failed request lowers it again.
     */
    private int page = 0;
    private YxApi yxApi;
    private int position;
    private Context mContext;
    /**
     * Host activity cast in onAttach; it receives each scroll-direction change.
     */
    private onFabChangedListener mListener;
    /**
     * Latest list request, kept so onDestroyView can cancel it; each net4List call overwrites it.
     */
    private Subscription subscription;

    @Bind(R.id.btn_interest_empty)
    Button btnInterestEmpty;

    @Bind(R.id.empty_qa_list)
    LinearLayout emptyQaList;

    @Bind(R.id.add_interest_qa_list)
    LinearLayout addInterestQaList;//在兴趣有内容的情况下，加入感兴趣的布局

    /**
     * The host activity must implement this; toShort carries the scroll-down flag from
     * onScrollDown.
     */
    public interface onFabChangedListener {
        public void onFabChangedListener(boolean toShort);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The cast fails on attach when the host does not implement onFabChangedListener, instead
        // of on the first scroll.
        try {
            mListener = (onFabChangedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement IndexListener");
        }

        // Stored as a Context, but later cast back to Activity for the login redirect and error
        // handling.
        mContext = activity;
    }

    @Override
    protected View initializeView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_qa_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Selects the endpoint in net4List and whether the interest-only row below is shown.
        position = getArguments().getInt(POSITION);
        yxApi = YxService.createYxService();

        Drawable normal = SelectorUtils.createRoundDrawable(mContext.getResources()
                .getColor(R.color.orange_bt ), 0, 50);
        Drawable pr = SelectorUtils.createRoundDrawable(mContext.getResources()
                .getColor(R.color.orange), 0, 50);

        btnInterestEmpty.setBackgroundDrawable(SelectorUtils.createSelector(normal, pr, pr));

        btnInterestEmpty.setOnClickListener(v -> {
            intent2IntersetAct();
        });

        // Only the interest feed shows the add-interest row, and it leads where the empty-state
        // button does.
        if (position == 2) {
            addInterestQaList.setVisibility(View.VISIBLE);
            addInterestQaList.setOnClickListener(v -> {
                intent2IntersetAct();

            });
        }

        // Registers for scroll-direction callbacks and puts the list into its refreshing state.
        if (recycler != null) {
            recycler.setOnRefreshScrollDownListener(this);
            recycler.setRefreshing();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //返回的时候应该跟新全部的
        if (position == 2) {
            // Shows the add-interest row again, since an empty interest result hides it in
            // net4List, then refreshes the feed each time the fragment resumes.
            recycler.setPullToRefreshEnable(true);
            addInterestQaList.setVisibility(View.VISIBLE);
            if (recycler != null)
                recycler.setRefreshing();
        }
    }

    /**
     * 跳转到有兴趣的界面
     */
    private void intent2IntersetAct() {
        Intent intent;
        // Logged-out users go to LoginAct2, which receives the current top activity under
        // intentActivity; logged-in users go straight to IntersetAct.
        if (LogAssociationUtils.unLogIn(mContext)) {
            intent = new Intent(mContext, LoginAct2.class);
            intent.putExtra("intentActivity", SystemUtils.getTopActivity((Activity) mContext));
        } else {
            intent = new Intent(mContext, IntersetAct.class);
        }
        startActivity(intent);
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qa_list_fragment, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onRefresh(int action) {
        // Created lazily so the first refresh has a list to fill.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }

        //下拉刷新
        if (action == 1) {
            // Drops the old items and restarts at page 0; for example, after pages 0 to 2 have
            // loaded, the next pull fetches page 0 only.
            mDataList.clear();
            page = 0;
        }
        //加载更多
        if (action == 2) {
            // Asks for the next page, whose items are appended. Any action other than 1 or 2
            // refetches the current page and appends it too.
            page++;
        }

        net4List();
    }

    private void net4List() {
        // Stays null for a position outside 0 to 3, and then nothing is subscribed.
        Observable<Result<List<QAListRepModel>>> observable = null;
        switch (position) {
            case 0:
                observable = yxApi.getNewestList(page, 20);
                break;
            case 1:
                observable = yxApi.getRecommendList(page, 20);
                break;
            case 2:
                observable = yxApi.getInterestList(page, 20);
                break;
            case 3:
                observable = yxApi.getRewardList(page, 20);
                break;
        }
        if (null != observable) {
            // doOnNext sees the raw Result, so the load-more switch is set from its max page
            // before flatResult reduces it to the item list delivered on the main thread.
            subscription = observable.subscribeOn(Schedulers.io())
                    .doOnNext((Result<List<QAListRepModel>> listResult) -> {
                        isRecyclerLoadMore(listResult);
                    })
                    .flatMap(YxService::flatResult)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((List<QAListRepModel> qaListRepModels) -> {
                        // A null or empty page adds nothing, but the adapter is still notified and
                        // onRefreshCompleted still runs.
                        if (null != qaListRepModels && qaListRepModels.size() != 0) {
                            mDataList.addAll(qaListRepModels);
                        }
                        //判断“我感兴趣的”数据是否为空
                        if(position == 2 && mDataList.size() == 0){
                            // With no interest items, the add row is hidden and the empty layout
                            // with its button becomes the recycler's empty view.
                            addInterestQaList.setVisibility(View.GONE);
                            recycler.setEmptyView(emptyQaList);
                        }

                        mAdapter.notifyDataSetChanged();
                        recycler.onRefreshCompleted();
                    }, throwable -> {
                        // Undoes the load-more increment so the failed page is requested again; a
                        // failure on page 3 leaves page at 2, and the next load-more asks for 3.
                        // Page 0 stays 0.
                        if (page > 0) page--;
                        recycler.onRefreshCompleted();
                        ApiException.exceptionHandler((Activity) mContext, throwable);
                    });
        }
    }

    private void isRecyclerLoadMore(Result<List<QAListRepModel>> listResult) {
        if (recycler != null) {
            // Load-more stays on while page is at most maxPage - 1; with maxPage 3, pages 0 to 2
            // keep it on and page 3 turns it off.
            if (page > listResult.getMaxPage() - 1) {
                recycler.setLoadMoreRefreshEnable(false);
            } else {
                recycler.setLoadMoreRefreshEnable(true);
            }
        }
    }

    @Override
    public void onScrollDown(boolean scrollDown) {
        //要增加一个fab可以隐藏和显示
        mListener.onFabChangedListener(scrollDown);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens on the view that super returns, before onViewCreated uses
        // btnInterestEmpty and the other bound fields.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling first keeps a late response from reaching views after ButterKnife.unbind
        // nulls the bound fields.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        ButterKnife.unbind(this);
    }

    /**
     * Row holder that reads item fields from mDataList by adapter position.
     */
    private class SimpleViewHolder extends BaseViewHolder {

        TextView mContent;
        TextView mLabel;
        TextView mName;
        TextView mCommentNum;
        TextView mPoint;
        TextView mDate;
        RoundImageView mImageView;

        public SimpleViewHolder(View itemView) {
            super(itemView);

            // Runs for every holder created, before any avatar is shown in onBindViewHolder.
            ImageUtils.initImageLoader(mContext);

            mImageView = (RoundImageView) itemView.findViewById(R.id.avatar_qa_list_fragment_item);
            mName = (TextView) itemView.findViewById(R.id.name_qa_list_fragment_item);
            mCommentNum = (TextView) itemView.findViewById(R.id.comment_qa_list_fragment_item);
            mContent = (TextView) itemView.findViewById(R.id.content_qa_list_fragment_item);
            mPoint = (TextView) itemView.findViewById(R.id.point_qa_list_fragment_item);
            mLabel = (TextView) itemView.findViewById(R.id.label_qa_list_fragment_item);
            mDate = (TextView) itemView.findViewById(R.id.date_qa_list_fragment_item);
        }

        @Override
        public void onItemClick(View v, int position) {
            //进入详情中
            Intent intent = new Intent(mContext, AnswerDetalisAct.class);
            // Opens the detail screen with the item's question id under the extra id.
            intent.putExtra("id", mDataList.get(position).getQuestionId());
            startActivity(intent);
        }

        @Override
        public void onBindViewHolder(int position) {
            ImageUtils.showFaceDefaultImg(mDataList.get(position).getFaceImg(), mImageView);
            mContent.setText(mDataList.get(position).getContent());
            mName.setText(mDataList.get(position).getUserNick());
            // Appending an empty string turns the count into text, because an int passed to
            // setText is read as a string resource id.
            mCommentNum.setText(mDataList.get(position).getCountOfAnswer() + "");
            if (mDataList.get(position).getPoints() == 0) {
                // Zero points hides the field, and INVISIBLE keeps its space in the row layout.
                mPoint.setVisibility(View.INVISIBLE);
            } else {
                mPoint.setVisibility(View.VISIBLE);
                mPoint.setText(mDataList.get(position).getPoints() + "");
            }

            //同时可以拥有多个知识点标签list to String
            String labels = mDataList.get(position).getLabel().toString();
            // Drops the first and last characters, the brackets of a list's toString, so [a, b] is
            // shown as a, b.
            mLabel.setText(labels.substring(1, labels.length() - 1));

            mDate.setText(mDataList.get(position).getCreatedDate());
            //点击头像进入个人中心
            mImageView.setOnClickListener(v -> {
                // The poster's zone opens only when the item's username differs from the logged-in
                // username, so tapping your own avatar does nothing.
                if (!StringUtils.isEquals(Spf4RefreshUtils.getUsername(mContext), mDataList.get(position).getUsername())) {
                    Intent intent = new Intent(mContext, OtherZoneAct.class);
                    intent.putExtra("username", mDataList.get(position).getUsername());
                    intent.putExtra("userNick", mDataList.get(position).getUserNick());
                    startActivity(intent);
                }
            });
        }
    }

}
