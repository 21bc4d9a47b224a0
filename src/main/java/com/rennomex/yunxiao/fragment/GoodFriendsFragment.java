/*
 * Lists users page by page, 10 per request: accounts the given user follows when pos is 0
 * (getFollowToModel), otherwise the user's followers (getFollowFromModel). onRefresh resets or
 * advances the zero-based page, then calls whichever request matches pos. Each success reports the
 * server's total count to the host through one of two callback interfaces, appends rows to
 * mDataList and shows emptyGoodFriends when nothing is there. onAttach(Activity) casts the host
 * activity to both interfaces, so the host must implement them. onViewCreated must set service,
 * pos and username before any refresh runs.
 */
package com.rennomex.yunxiao.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.apiv3.ApiException;
import com.rennomex.yunxiao.Api.net.apiv3.Result;
import com.rennomex.yunxiao.Api.net.apiv3.YxApi;
import com.rennomex.yunxiao.Api.net.apiv3.YxService;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.activity.OtherZoneAct;
import com.rennomex.yunxiao.base.BaseListFragment;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.model.FolllowFromRepModel;
import com.rennomex.yunxiao.utils.CropImageUtils;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.SelectorUtils;
import com.rennomex.yunxiao.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description: 粉丝，关注列表共用一个fragment,根据传递position在onViewCreated中进行差值
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class GoodFriendsFragment extends BaseListFragment<FolllowFromRepModel> {

    /**
     * Filled by the generated binder in onCreateView and cleared in onDestroyView; used as the
     * recycler's empty view.
     */
    @Bind(R.id.empty_good_friends)
    TextView emptyGoodFriends;


    /**
     * Zero-based page index: a reset sets it to 0 and each load-more adds 1.
     */
    int page = 0;
    private YxApi service;
    private String username;
    private Context mContext;

    public static GoodFriendsFragment newInstance(String username) {
        GoodFriendsFragment fragment = new GoodFriendsFragment();
        Bundle args = new Bundle();
        // newInstance always stores -1, and every pos other than 0 selects the followers request
        // and the no-followers text.
        args.putInt("position", -1);

        // username is held in a field and in the arguments Bundle, from which a fragment that the
        // system restores after a recreate reads it again.
        fragment.username = username;
        // The Bundle copy is what onViewCreated reads back into the field.
        args.putString("username", username);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = getActivity();
    }

    @Override
    protected View initializeView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_good_friends, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onRefresh uses service, pos and username, so they are set here before the refresh that
        // onResume starts.
        service = YxService.createYxService();
        pos = getArguments().getInt("position");
        username = getArguments().getString("username");

        // Picks the empty-state text to match the list that onRefresh will request.
        if(pos==0){
            emptyGoodFriends.setText("关注可以获得更多知识");
        }else{
            emptyGoodFriends.setText("还没有粉丝噢~");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding after the base class builds the view sets emptyGoodFriends before onViewCreated
        // writes its text.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears emptyGoodFriends, so the callbacks must not run after the view is gone.
        ButterKnife.unbind(this);
    }

    /**
     * Selects the endpoint in onRefresh and the empty text in onViewCreated.
     */
    int pos;
    /**
     * Whether the request in flight advanced page, so a failure can step it back.
     */
    private boolean loadingMore;

    @Override
    public void onRefresh(int pager) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        // A reset drops old rows and restarts from page 0 before the request is sent.
        if (pager == 1) {

            page = 0;
            mDataList.clear();
        }
        // Example: page 1, load-more makes it 2 and sets loadingMore; a failed request returns
        // page to 1.
        loadingMore = pager == 2;
        if (pager == 2) {
            page++;
        }
        if (pos == 0) {
            netToDate(page, 10);
        } else {
            netFollowDate(page, 10);
        }
    }

    /**
     * Here doOnNext comes before observeOn, so isRecyclerLoadMore is not moved to the main thread.
     */
    void netToDate(int mPage, int mLimit) {
        service.getFollowToModel(username, mPage, mLimit)
                .subscribeOn(Schedulers.io())
                .doOnNext(this::isRecyclerLoadMore)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listResult -> {
                    // The total count goes to the host before rows are added; the callback is
                    // assigned in onAttach(Activity).
                    onCallBackListenerguanzhu.onCallBackguanzhu(listResult.getMaxCount());
                    mDataList.addAll(listResult.getObjList());
                    // After appending, an empty list makes the recycler show the empty-state text.
                    if(mDataList.size() == 0 || mDataList == null){
                        recycler.setEmptyView(emptyGoodFriends);
                    }
                    mAdapter.notifyDataSetChanged();
                    recycler.onRefreshCompleted();
                }, throwable -> {
                    // Only a failed load-more steps page back; a failed reset leaves page at 0 and
                    // the list cleared.
                    recycler.onRefreshCompleted();
                    if (loadingMore) {
                        page--;
                        loadingMore = false;
                    }
                    ApiException.exceptionHandler((Activity) mContext, throwable);
                });
    }

    /**
     * Same flow as netToDate, but for the followers endpoint and the fensi callback.
     */
    void netFollowDate(int mPage, int mLimit) {
        service.getFollowFromModel(username, mPage, mLimit)
                .subscribeOn(Schedulers.io())
                .doOnNext(this::isRecyclerLoadMore)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listResult -> {
                    onCallBackListenerfensi.onCallBackfensi(listResult.getMaxCount());
                    mDataList.addAll(listResult.getObjList());
                    if(mDataList.size() == 0 || mDataList == null){
                        recycler.setEmptyView(emptyGoodFriends);
                    }
                    mAdapter.notifyDataSetChanged();
                    recycler.onRefreshCompleted();
                }, throwable -> {
                    recycler.onRefreshCompleted();
                    if (loadingMore) {
                        page--;
                        loadingMore = false;
                    }
                    ApiException.exceptionHandler((Activity) mContext, throwable);
                });

    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.goodfriends_fragment_adapter, parent, false);
        return new GoodFriendsViewHolder(v);
    }

    /**
     * Example: with getMaxPage() 2, page 1 gives 1 > 1 false and keeps load-more on, while page 2
     * turns it off.
     */
    private void isRecyclerLoadMore(Result<List<FolllowFromRepModel>> listResult) {
        if (page > listResult.getMaxPage() - 1) {
            recycler.setLoadMoreRefreshEnable(false);
        } else {
            recycler.setLoadMoreRefreshEnable(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including a return from OtherZoneAct, so the list is requested
        // again each time.
        recycler.setRefreshing();
    }

    /**
     * Receives the followers total, from getMaxCount() in netFollowDate.
     */
    public interface onCallBackListenerfensi {
        public void onCallBackfensi(int size);
    }

    /**
     * Receives the following total, from getMaxCount() in netToDate.
     */
    public interface onCallBackListenerguanzhu {
        public void onCallBackguanzhu(int size);
    }

    public onCallBackListenerfensi onCallBackListenerfensi;

    public void setOnCallBackListenerfensi(onCallBackListenerfensi onCallBackListenerfensi) {
        this.onCallBackListenerfensi = onCallBackListenerfensi;
    }

    public onCallBackListenerguanzhu onCallBackListenerguanzhu;

    public void setOnCallBackListenerguanzhu(onCallBackListenerguanzhu onCallBackListenerguanzhu) {
        this.onCallBackListenerguanzhu = onCallBackListenerguanzhu;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both casts throw ClassCastException if the host activity does not implement these
        // interfaces, and they replace anything set through the setters.
        onCallBackListenerfensi = (onCallBackListenerfensi) activity;
        onCallBackListenerguanzhu = (onCallBackListenerguanzhu) activity;
    }

    class GoodFriendsViewHolder extends BaseViewHolder {

        private TextView tv_goodfriends_name;
        private TextView tv_goodfriends_lv;
        private RoundImageView img_goodfriends_face;

        public GoodFriendsViewHolder(View itemView) {
            super(itemView);
            tv_goodfriends_name = (TextView) itemView.findViewById(R.id.tv_goodfriends_name);
            tv_goodfriends_lv = (TextView) itemView.findViewById(R.id.tv_goodfriends_lv);

            img_goodfriends_face = (RoundImageView) itemView.findViewById(R.id.img_goodfriends_face);

            /** set lv selector*/
            tv_goodfriends_lv.setTextColor(getResources().getColor(R.color.orange));
            // Normal and pressed are built with identical arguments, so only the disabled state
            // looks different.
            Drawable normal =
                    SelectorUtils.createRoundDrawable(getResources().getColor(R.color.white), getResources().getColor(R.color.orange), 30, 2);
            Drawable pressed =
                    SelectorUtils.createRoundDrawable(getResources().getColor(R.color.white), getResources().getColor(R.color.orange), 30, 2);
            Drawable disabled =
                    SelectorUtils.createRoundDrawable(getResources().getColor(R.color.huise), 0, 20);
            tv_goodfriends_lv.setBackgroundDrawable(SelectorUtils.createSelector(normal, pressed, disabled));
        }

        @Override
        public void onItemClick(View v, int position) {
            // Opens the tapped user's page, passing that row's nickname and username.
            Intent intent = new Intent(mContext, OtherZoneAct.class);
            intent.putExtra("userNick", mDataList.get(position).getUserNick());
            intent.putExtra("username", mDataList.get(position).getUsername());

            startActivity(intent);
            ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
        }

        @Override
        public void onBindViewHolder(int position) {
            tv_goodfriends_name.setText(mDataList.get(position).getUserNick());
            tv_goodfriends_lv.setText(mDataList.get(position).getYxlevel());
            // The face image path goes through CropImageUtils.CropImage with 80 before loading.
            ImageUtils.showFaceDefaultImg(CropImageUtils.CropImage(mDataList.get(position).getFaceIamge(), 80), img_goodfriends_face);
        }
    }
}
