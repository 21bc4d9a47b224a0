/*
 * Searches contacts as the user types and shows the matches in a pull-to-refresh list with paging.
 * Text changes in the search box are debounced and blank input is dropped. Each remaining keyword
 * starts a first-page request whose result replaces the list. onRefresh then reloads or pages
 * through the same keyword with Net4SearchContact, which appends to the list. Both paths share the
 * page and keyword fields, and isRecyclerLoadMore uses the page after each response to switch
 * load-more on or off.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.PageModel;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseListActivity;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.db.beannew.ContactNewRespModel;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.view.RoundImageView;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchContactNewAct extends BaseListActivity<ContactNewRespModel> implements View.OnClickListener {

    /**
     * Zero-based index of the last requested page. Each new keyword and each reload reset it to 0,
     * load-more raises it, and a failed request lowers it again.
     */
    private int page = 0;
    private YxApi4Hrb mYxApi;
    /**
     * Last keyword taken from the search box; Net4SearchContact reuses it, so reloads and
     * load-more stay on the current search.
     */
    private String keyword;

    @Bind(R.id.edit_search_contact_new)
    EditText editSearchContactNew;
    @Bind(R.id.cancel_search_contact_new)
    Button cancelSearchContactNew;
    @Bind(R.id.recycler)
    PullRecyclerView recycler;
    @Bind(R.id.empty_search_contact_new)
    TextView emptySearchContactNew;
    @Bind(R.id.clean_search_contact_new)
    ImageButton cleanSearchContactNew;
    @Bind(R.id.hint_contact_search_contact_new)
    TextView hintContactSearchContactNew;
    @Bind(R.id.hint_search_contact_new)
    TextView hintSearchContactNew;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_search_contact_new);
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        cleanSearchContactNew.setOnClickListener(this);
        cancelSearchContactNew.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {
        super.setUpData();

        mDataList = new ArrayList<>();
        mYxApi = YxService4Hrb.createYxService4Yx();

        // Waits 150 ms after the last keystroke, so typing "abc" quickly sends one request for
        // "abc" rather than three, then asks for page 0 with 10 results.
        RxTextView.textChanges(editSearchContactNew)
                .subscribeOn(AndroidSchedulers.mainThread())
                .debounce(150, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .filter(charSequence -> {
                    if (charSequence.toString().trim().length()==0){
                        cleanSearchContactNew.setVisibility(View.INVISIBLE);
                    } else {
                        cleanSearchContactNew.setVisibility(View.VISIBLE);
                        hintSearchContactNew.setVisibility(View.GONE);
                    }
                    return charSequence.toString().trim().length() > 0;
                })
                .observeOn(Schedulers.io())
                .switchMap(charSequence -> {
                    page = 0;
                    keyword = charSequence.toString();
                    return mYxApi.searchContact(page, 10, keyword)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnError(throwable -> ApiException4Hrb.exceptionHandler(this, throwable))
                            .onErrorResumeNext(Observable.empty());
                })
                .doOnNext(model -> isRecyclerLoadMore(model))
                .flatMap(YxService4Hrb::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((List<ContactNewRespModel> contactNewRespModelList) -> {
                    // A new keyword replaces the list, whereas Net4SearchContact appends.
                    mDataList.clear();
                    mDataList.addAll(contactNewRespModelList);

                    // An empty result hands the empty text view to the list; a non-empty result
                    // shows the contact hint.
                    if (mDataList.size() == 0){
                        recycler.setEmptyView(emptySearchContactNew);
                    } else {
                        hintContactSearchContactNew.setVisibility(View.VISIBLE);
                    }

                    mAdapter.notifyDataSetChanged();
                    recycler.onRefreshCompleted();
                }, throwable -> ApiException4Hrb.exceptionHandler(this, throwable));
    }

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact_new, parent, false);
        return new SearchContactListViewHolder(view);
    }

    /**
     * Action 1 starts over at page 0 with an empty list, and action 2 moves to the next page. Any
     * other value asks for the current page again without clearing.
     */
    @Override
    public void onRefresh(int action) {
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
        Net4SearchContact();
    }

    private void Net4SearchContact() {
        mYxApi.searchContact(page, 10, keyword)
                .subscribeOn(Schedulers.io())
                .doOnNext(model -> isRecyclerLoadMore(model))
                .flatMap(YxService4Hrb::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((List<ContactNewRespModel> contactNewRespModels) -> {
                    // Appends, so a reload depends on onRefresh having cleared the list first.
                    mDataList.addAll(contactNewRespModels);
                    if (mDataList.size() == 0 || mDataList == null){
                        recycler.setEmptyView(emptySearchContactNew);
                    }
                    mAdapter.notifyDataSetChanged();
                    recycler.onRefreshCompleted();
                }, throwable -> {
                    // A failed load-more steps back, so the next attempt asks for the same page;
                    // the page never goes below 0.
                    if (page > 0) page--;
                    recycler.onRefreshCompleted();
                    ApiException4Hrb.exceptionHandler(this, throwable);
                });
    }

    /**
     * With 3 total pages, page 1 gives 1 >= 2, which is false, so load-more stays on. Page 2 gives
     * 2 >= 2 and turns it off. Zero total pages turns it off even at page 0.
     */
    private void isRecyclerLoadMore(PageModel<List<ContactNewRespModel>> listResult) {
        if (page >= listResult.getTotalPages()-1) {
            recycler.setLoadMoreRefreshEnable(false);
        } else {
            recycler.setLoadMoreRefreshEnable(true);
        }
    }



    @Override
    public void onClick(View v) {
        // Setting empty text goes through the text-change stream, which hides the clear button and
        // sends no request.
        switch (v.getId()){
            case R.id.clean_search_contact_new:
                editSearchContactNew.setText("");
                break;
            case R.id.cancel_search_contact_new:
                finish();
                break;
        }
    }

    private class SearchContactListViewHolder extends BaseViewHolder {
        TextView nick;
        RoundImageView avatar;
        TextView dec;

        public SearchContactListViewHolder(View itemView) {
            super(itemView);
            nick = (TextView) itemView.findViewById(R.id.nick_contact);
            avatar = (RoundImageView) itemView.findViewById(R.id.avatar_contact);
            dec = (TextView) itemView.findViewById(R.id.dec_contact);
        }

        /**
         * position indexes mDataList directly, so it must match the list the adapter shows; the
         * stored school name goes along to ProfileAct.
         */
        @Override
        public void onItemClick(View v, int position) {
            Intent intent = new Intent(SearchContactNewAct.this, ProfileAct.class);
            intent.putExtra("avatar", mDataList.get(position).getAvatar());
            intent.putExtra("userNick", mDataList.get(position).getUserNick());
            intent.putExtra("username", mDataList.get(position).getUserName());
            intent.putExtra("duties", mDataList.get(position).getDuties());
            intent.putExtra("userId", mDataList.get(position).getUserid());
            intent.putExtra("schoolName", Spf4RefreshUtils.getShouyeSchoolNick(SearchContactNewAct.this));
            startActivity(intent);
        }

        @Override
        public void onBindViewHolder(int position) {
            nick.setText(mDataList.get(position).getUserNick());
            dec.setText(mDataList.get(position).getDuties());
            ImageUtils.showFaceDefaultImg(mDataList.get(position).getAvatar(), avatar);
        }
    }
}
