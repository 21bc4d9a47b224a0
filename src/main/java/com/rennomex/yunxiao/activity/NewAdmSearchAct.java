/*
 * Searches AdmInfoModel records by keyword and shows them in a paged list. setUpData reads the
 * dataType extra into type, where 2 or 3 picks the API list and the state label. It also makes the
 * keyboard's search action call recycler.setRefreshing. onRefresh resets or advances page and
 * calls netData. netData fetches 20 items per page on an io thread, lets isRecyclerLoadMore enable
 * or disable load-more, then fills mDataList on the main thread and ends the refresh.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennomex.yunxiao.Api.net.apiv3.ResultPageEntity;
import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseListActivity;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.model.AdmInfoModel;
import com.rennomex.yunxiao.utils.NetworkUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.widget.pull.DividerItemDecoration;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewAdmSearchAct extends BaseListActivity<AdmInfoModel> {

	@Bind(R.id.recycler)
	PullRecyclerView recycler;
	@Bind(R.id.edit_search)
	EditText editSearch;
	@Bind(R.id.tv_empty)
	TextView tvEmpty;

	private YxApi4Hrb yxApi;
	/**
	 * Zero-based page index sent to the API. Page 0 replaces the list's contents, and later pages
	 * append to it.
	 */
	private int page;
	/**
	 * Set from the dataType extra, default 0. Any value other than 2 or 3 makes netData send no
	 * request.
	 */
	private int type;

	@Override
	protected void setUpContentView() {
		setContentView(R.layout.activity_new_adm_search);
		ButterKnife.bind(this);
	}

	@Override
	protected void setUpData() {
		super.setUpData();
		type = getIntent().getIntExtra("dataType", 0);
		mDataList = new ArrayList<>();
		yxApi = YxService4Hrb.createYxService4Yx();
		// Both pull modes start disabled. Load-more is turned on only by isRecyclerLoadMore, once
		// a result shows further pages.
		recycler.setLoadMoreRefreshEnable(false);
		recycler.setPullToRefreshEnable(false);
		recycler.addItemDecoration(getItemDecoration());

		editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean flag = false;
				// A search action is consumed (true) even when the text is empty, but then nothing
				// is started. Other actions return false so their default handling still runs.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					if (!(editSearch.getText().toString().length() == 0)) {
						((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
						// The keyboard is toggled before the network check, so it is hidden even
						// when the search cannot start.
						if (NetworkUtils.isNetwork(NewAdmSearchAct.this)) {
							if (recycler != null) {
								recycler.setRefreshing();
							}
						} else {
							ToastUtils.show(NewAdmSearchAct.this, getString(R.string.network_fail));
						}
					}
					flag = true;
				}
				return flag;

			}
		});

	}

	@Override
	protected boolean hasTitle() {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);

	}

	@OnClick(R.id.tv_cancel)
	public void onViewClicked() {
		finish();
	}

	@Override
	protected RecyclerView.ItemDecoration getItemDecoration() {
		return new DividerItemDecoration(this, R.drawable.list_divider_transparents);
	}

	@Override
	protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adm_guan_lian1, parent, false);
		return new SearchViewHolder(view);
	}

	private class SearchViewHolder extends BaseViewHolder {
		TextView tv_time;
		TextView tv_state;
		TextView tv_name;
		TextView tv_num;
		TextView tv_content;

		public SearchViewHolder(View view) {
			super(view);
			tv_time = ((TextView) view.findViewById(R.id.tv_time));
			tv_state = ((TextView) view.findViewById(R.id.tv_state));
			tv_name = ((TextView) view.findViewById(R.id.tv_name));
			tv_num = ((TextView) view.findViewById(R.id.tv_num));
			tv_content = ((TextView) view.findViewById(R.id.tv_content));
		}

		@Override
		public void onItemClick(View v, int position) {

		}

		@Override
		public void onBindViewHolder(int position) {
			AdmInfoModel infoModel = mDataList.get(position);

			tv_time.setText(String.valueOf(infoModel.getCreatedDate()));
			// Type 2 appends 通过申请 (approved) and type 3 appends 拒绝申请 (rejected) to the
			// last-modified date. For any other type, tv_state is left unchanged.
			if (type == 2) {
				tv_state.setText(String.valueOf(infoModel.getLastModifiedDate() + "通过申请"));
			} else if (type == 3) {
				tv_state.setText(String.valueOf(infoModel.getLastModifiedDate() + "拒绝申请"));
			}
			tv_name.setText(String.valueOf("申请人：" + infoModel.getUserNick()));
			tv_num.setText(String.valueOf("手机号码：" + infoModel.getMobile()));
			tv_content.setText(String.valueOf(infoModel.getRemarks()));

		}
	}

	private void netData(String keyWords) {
		if (NetworkUtils.isNetwork(this)) {
			// With empty search text no request is made, and only the refresh indicator is
			// stopped.
			if (!(editSearch.getText().toString().length() == 0)) {
				if (type == 2) {
					// isRecyclerLoadMore runs in doOnNext before observeOn, so the load-more state
					// is set before the subscriber updates the list.
					yxApi.getAdmPassList(page, 20,keyWords).
							subscribeOn(Schedulers.io()).
							doOnNext(this::isRecyclerLoadMore).
							observeOn(AndroidSchedulers.mainThread()).
							subscribe(stringResult -> {
								// On the first page, old results are cleared before the new
								// content is added, so a new search replaces the list instead of
								// appending to it.
								if (page == 0) {
									if (mDataList != null && mDataList.size() > 0) {
										mDataList.clear();
									}
								}
								if (stringResult != null && stringResult.getContent() != null && stringResult.getContent().size() > 0) {
									mDataList.addAll(stringResult.getContent());

								}
								// tvEmpty is shown only when the first page leaves the list empty.
								// An empty later page just leaves the list as it was.
								if (page == 0) {
									if (mDataList == null || mDataList.size() <= 0) {
										tvEmpty.setVisibility(View.VISIBLE);
										recycler.setEmptyView(tvEmpty);
									}
								}
								mAdapter.notifyDataSetChanged();
								recycler.onRefreshCompleted();
							}, throwable -> {
								ApiException4Hrb.exceptionHandlerNew(this, throwable);
								// Undoes the increment made by a load-more, so a retry asks for
								// the same page. For example, a failed request for page 3 resets
								// page to 2, while page 0 stays 0.
								if (page > 0) {
									page -= 1;
								}
								recycler.onRefreshCompleted();
							});
				} else if (type == 3) {
					// Same handling as the type 2 branch; only the endpoint differs.
					yxApi.getAdmNoPassList(page, 20,keyWords).
							subscribeOn(Schedulers.io()).
							doOnNext(this::isRecyclerLoadMore).
							observeOn(AndroidSchedulers.mainThread()).
							subscribe(stringResult -> {
								if (page == 0) {
									if (mDataList != null && mDataList.size() > 0) {
										mDataList.clear();
									}
								}
								if (stringResult != null && stringResult.getContent() != null && stringResult.getContent().size() > 0) {
									mDataList.addAll(stringResult.getContent());
								}
								if (page == 0) {
									if (mDataList == null || mDataList.size() <= 0) {
										tvEmpty.setVisibility(View.VISIBLE);
										recycler.setEmptyView(tvEmpty);
									}
								}
								mAdapter.notifyDataSetChanged();
								recycler.onRefreshCompleted();
							}, throwable -> {
								ApiException4Hrb.exceptionHandlerNew(this, throwable);
								if (page > 0) {
									page -= 1;
								}
								recycler.onRefreshCompleted();
							});
				}
			} else {
				if (recycler != null) {
					recycler.onRefreshCompleted();
				}
			}
		} else {
			if (recycler != null) {
				recycler.onRefreshCompleted();
			}
			ToastUtils.show(this, getString(R.string.network_fail));
		}
	}

	private void isRecyclerLoadMore(ResultPageEntity<List<AdmInfoModel>> listResult) {
		// The last page has index totalPages - 1. With totalPages 3, page 2 gives 2 >= 2 and
		// disables load-more, while page 1 enables it. With totalPages 0, page 0 is also disabled,
		// since 0 >= -1.
		if (page >= listResult.getTotalPages() - 1) {
			recycler.setLoadMoreRefreshEnable(false);
		} else {
			recycler.setLoadMoreRefreshEnable(true);
		}
	}

	@Override
	public void onRefresh(int action) {
		if (mDataList == null) {
			mDataList = new ArrayList<>();
		}
		// 1: refresh from the first page
		if (action == 1) {
			mDataList.clear();
			page = 0;
		}

		// 2: load the next page
		if (action == 2) {
			page += 1;
		}
		netData(editSearch.getText().toString());
	}
}
