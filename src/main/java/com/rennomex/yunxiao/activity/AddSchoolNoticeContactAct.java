/*
 * Shows the current school's teachers in a list with an alphabet index bar, lets the user pick
 * contacts, and returns the picks to the caller. Contacts come from the local table for the school
 * id; only when that table is empty are they fetched from the network, cached, and appended.
 * Selection is tracked twice and kept in step: the activity's selectedList holds the chosen
 * contacts, and the adapter's state map holds a flag per list position. Tapping a row, or the
 * select-all row, updates both, and refreshButton then shows the count. The add button returns
 * selectedList as "mlist" with type "0" and closes.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.adapter.SchoolNoticeContactAdapter;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.db.beannew.ContactNewRespModel;
import com.rennomex.yunxiao.db.daonew.AllTeacherContactDao;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.view.RoundImageView;
import com.rennomex.yunxiao.widget.pull.DividerItemDecoration;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBarTmp;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddSchoolNoticeContactAct extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

	@Bind(R.id.indexBar_address_list_new_schoolnotice)
	IndexBarTmp indexBarAddressListNew;

	@Bind(R.id.tvSideBarHint_address_list_new_schoolnotice)
	TextView tvSideBarHintAddressListNew;
	@Bind(R.id.shcoolnotice_contant_num)
	TextView shcoolnotice_contant_num;
	@Bind(R.id.shcoolnotice_contant_checkBox)
	CheckBox shcoolnotice_contant_checkBox;
	@Bind(R.id.rv_address_list_new_schoolnotice)
	RecyclerView rvAddressListNew;

	@Bind(R.id.add_group_bt)
	Button add_group_bt;

	@Bind(R.id.rel_schoolnotice)
	RelativeLayout rel_schoolnotice;

	@Bind(R.id.refreshLayout_address_list_new_schoolnotice)
	SwipeRefreshLayout refreshLayoutAddressListNew;


	/**
	 * Read from preferences in initView; it scopes both the local query and the cache insert.
	 */
	String schoolId;
	private LinearLayoutManager mManager;
	/**
	 * One list instance is handed to the adapter, the suspension decoration and the index bar, so
	 * rows appended here reach all three once notifyIndexBarView runs.
	 */
	private List<ContactNewRespModel> mDataList;
	private SuspensionDecoration mDecoration;

	AddSchoolNoticeAdapter mAdapter;
	/**
	 * Replaced in initView by the caller's list when one is passed; changeItem, checkAll and
	 * noCheckAll keep it matching the adapter's per-position flags.
	 */
	private List<ContactNewRespModel> selectedList = new ArrayList<>();
	private YxApi4Hrb yxApi;

	public Map<Integer, Boolean> state;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.school_notice_contact_fragment);
	}

	@Override
	protected void initView() {
		// Finds views in the content view set in onCreate, so it relies on that layout already
		// being inflated.
		ButterKnife.bind(this);
		this.setTitle("添加分组成员");
		add_group_bt.setOnClickListener(this);
		// Seeds the picker with contacts the caller already chose; a missing extra gives null,
		// which falls back to an empty list.
		selectedList = (List<ContactNewRespModel>) getIntent().getSerializableExtra("selectedList");
		if (selectedList == null) {
			selectedList = new ArrayList<>();
		}
		yxApi = YxService4Hrb.createYxService4Yx();
		schoolId = Spf4RefreshUtils.getSchoolId(this);

		rvAddressListNew.setLayoutManager(mManager = new LinearLayoutManager(this));
		mDataList = new ArrayList<>();
		mAdapter = new AddSchoolNoticeAdapter(this, mDataList);

		// Called before any data loads so the button already reflects preselected contacts, for
		// example enabled and showing 2 when two were passed in.
		refreshButton();
		rvAddressListNew.setAdapter(mAdapter);
		rvAddressListNew.addItemDecoration(mDecoration = new SuspensionDecoration(this, mDataList));
		rvAddressListNew.addItemDecoration(new DividerItemDecoration(this, R.drawable.list_divider_white));

		//indexBar初始化
		indexBarAddressListNew.setmPressedShowTextView(tvSideBarHintAddressListNew)
				.setNeedRealIndex(false)
				.setmLayoutManager(mManager);

		initRefreshLayout();
		setDataAllTeacher();
		mAdapter.setOnItemClickListener(new SchoolNoticeContactAdapter.OnRecyclerViewItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// changeItem flips the tapped row's selection, and refreshButton then updates the
				// count and the enabled state.
				mAdapter.changeItem(position);
				refreshButton();
			}
		});
		// The choice follows the checkbox's current state: a checked box clears every selection,
		// otherwise every row is selected.
		rel_schoolnotice.setOnClickListener((v) -> {
			if (shcoolnotice_contant_checkBox.isChecked()) {
				mAdapter.noCheckAll();
			} else {
				mAdapter.checkAll();
			}
			refreshButton();
		});
	}

	//加载本地的数据
	private void setDataAllTeacher() {

		AllTeacherContactDao allTeacherDao = new AllTeacherContactDao(this);
		// Loads the cached teachers for this school; the count label is set before the network
		// fallback, so it can briefly show zero.
		mDataList.addAll(allTeacherDao.queryBySchoolIdToList(schoolId));
		shcoolnotice_contant_num.setText(String.format(getString(R.string.teacher_num_contact), mDataList.size()));
		//如果本地没有数据就强制网络请求
		if (mDataList.size() == 0) {
			// The network request runs only when the local table had nothing for this school.
			yxApi.getAllTeacher()
					.subscribeOn(Schedulers.io())
					.doOnNext(contactNewRespModelList -> {
						if (contactNewRespModelList != null && contactNewRespModelList.size() > 0) {
							// doOnNext runs on the io thread before observeOn, so the database
							// insert stays off the main thread; empty or null responses are not
							// cached.
							allTeacherDao.insert_all_teacher_contact(contactNewRespModelList, schoolId);
						}
					})
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(contactNewRespModelList -> {
						if (contactNewRespModelList != null && contactNewRespModelList.size() != 0) {
							// Runs on the main thread, appending to the shared list and then
							// refreshing the count, adapter, index bar and decoration.
							mDataList.addAll(contactNewRespModelList);
							shcoolnotice_contant_num.setText(String.format(getString(R.string.teacher_num_contact), mDataList.size()));
							notifyIndexBarView();
						}
					}, throwable -> ApiException4Hrb.exceptionHandler(this, throwable));
		} else {
			notifyIndexBarView();
		}
	}

	/**
	 * Hands the shared list to the adapter, index bar and decoration and redraws them. Any
	 * exception is printed and swallowed, so a failure in one step skips the steps after it.
	 */
	private void notifyIndexBarView() {
		try {
			mAdapter.setDatas(mDataList);
			mAdapter.notifyDataSetChanged();

			indexBarAddressListNew.setmSourceDatas(mDataList)//设置数据
					.invalidate();
			mDecoration.setmDatas(mDataList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initRefreshLayout() {
		refreshLayoutAddressListNew.setColorSchemeResources(R.color.orange);
		refreshLayoutAddressListNew.setDistanceToTriggerSync(100);// 设置手指在屏幕下拉多少距离会触发下拉刷新
		refreshLayoutAddressListNew.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.white));
		refreshLayoutAddressListNew.setSize(SwipeRefreshLayout.DEFAULT);
		refreshLayoutAddressListNew.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The spinner is stopped at once; pulling to refresh does not reload contacts.
				refreshLayoutAddressListNew.setRefreshing(false);

			}
		});
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.add_group_bt:
				// The launching Intent is reused as the result, carrying the current selection
				// under "mlist".
				Intent intent = getIntent();
				intent.putExtra("mlist", (Serializable) selectedList);
				intent.putExtra("type","0");
				setResult(RESULT_OK, intent);
				finish();
				break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Returning true reports every touch event as consumed.
		return true;
	}

	/**
	 * The button is enabled only when at least one contact is chosen; its label is formatted with
	 * that count, for example 3.
	 */
	public void refreshButton() {
		if (selectedList.size() > 0) {
			add_group_bt.setEnabled(true);
		} else {
			add_group_bt.setEnabled(false);
		}
		add_group_bt.setText(String.format(getString(R.string.add_num_contact_new), selectedList.size()));
	}


	/**
	 * An inner class that reads and writes the activity's checkbox, mDataList, selectedList and
	 * mAdapter directly, alongside its own state map of position to selected flag.
	 */
	public class AddSchoolNoticeAdapter extends RecyclerView.Adapter<AddSchoolNoticeAdapter.ViewHolder> implements View.OnClickListener {
		public Context mContext;
		public List<ContactNewRespModel> mDatas;
		public LayoutInflater mInflater;
		public Map<Integer, Boolean> state;

		private SchoolNoticeContactAdapter.OnRecyclerViewItemClickListener mOnItemClickListener = null;

		public AddSchoolNoticeAdapter(Context context, List<ContactNewRespModel> datas) {
			mContext = context;
			mDatas = datas;
			mInflater = LayoutInflater.from(mContext);
		}

		/**
		 * Marks positions 0 to size minus 1 as selected and copies every contact into
		 * selectedList, so the two stay in step.
		 */
		public void checkAll() {
			shcoolnotice_contant_checkBox.setChecked(true);
			for (int i = 0; i < mDataList.size(); i++) {
				state.put(i, true);

			}
			selectedList.clear();
			selectedList.addAll(mDataList);
			mAdapter.notifyDataSetChanged();
		}

		public void noCheckAll() {
			shcoolnotice_contant_checkBox.setChecked(false);
			for (int i = 0; i < mDataList.size(); i++) {
				state.put(i, false);

			}
			selectedList.clear();

			mAdapter.notifyDataSetChanged();
		}

		/**
		 * Toggles one position. For example, if position 3 is unselected, its contact is added to
		 * selectedList and state[3] becomes true; a second tap removes the equal element and
		 * restores false.
		 */
		public void changeItem(int RealIndex) {
			boolean flag = (state.get(RealIndex));
			if (flag) {
				selectedList.remove(mDataList.get(RealIndex));
			} else {
				selectedList.add(mDataList.get(RealIndex));
			}
			state.put(RealIndex, !flag);

			mAdapter.notifyDataSetChanged();
		}

		/**
		 * Only swaps the list reference; it does not rebuild state or notify, so callers notify
		 * afterwards.
		 */
		public AddSchoolNoticeAdapter setDatas(List<ContactNewRespModel> datas) {
			this.mDatas = datas;
			return this;
		}

		public void setOnItemClickListener(SchoolNoticeContactAdapter.OnRecyclerViewItemClickListener listener) {
			this.mOnItemClickListener = listener;
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_school_notice_contact_new, parent, false);
			ViewHolder vh = new ViewHolder(view);
			// The adapter itself handles clicks on every row view and forwards them through
			// onClick.
			view.setOnClickListener(this);
			return vh;
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			ContactNewRespModel contacts = mDatas.get(position);
			holder.nick.setText(contacts.getUserNick());
			holder.dec.setText(contacts.getDuties());
			// The position stored as the tag is how onClick later knows which row was tapped.
			holder.itemView.setTag(position);
			ImageUtils.showFaceDefaultImg(contacts.getAvatar(), holder.avatar);
			// The duty line is hidden when it is empty, so rows without a duty show only the name.
			if (StringUtils.isEmpty(contacts.getDuties())) {
				holder.dec.setVisibility(View.GONE);
			} else {
				holder.dec.setVisibility(View.VISIBLE);
			}
			if (state.get(position)) {
				holder.chooseimg.setBackgroundResource(R.drawable.checked_choose_class);
			} else {
				holder.chooseimg.setBackgroundResource(R.drawable.check_choose_class);
			}
			// The select-all box is checked only when no flag in state is false, for example when
			// all three of three rows are selected.
			if (state.containsValue(false)) shcoolnotice_contant_checkBox.setChecked(false);
			else shcoolnotice_contant_checkBox.setChecked(true);
		}

		@Override
		public int getItemCount() {
			// Zero rows are reported when the list is null.
			return mDatas != null ? mDatas.size() : 0;
		}

		@Override
		public void onClick(View v) {
			if (mOnItemClickListener != null) {
				// The tag set in onBindViewHolder supplies the position passed to the activity's
				// listener.
				mOnItemClickListener.onItemClick(v, (int) v.getTag());
			}
		}

		public class ViewHolder extends RecyclerView.ViewHolder {
			TextView nick;
			RoundImageView avatar;
			TextView dec;
			ImageView chooseimg;

			public ViewHolder(View itemView) {
				super(itemView);
				nick = (TextView) itemView.findViewById(R.id.tv_item_shcoolnotice_contact_name);
				avatar = (RoundImageView) itemView.findViewById(R.id.img_item_shcoolnotice_contact_face);
				dec = (TextView) itemView.findViewById(R.id.tv_item_shcoolnotice_contact_duty);
				chooseimg=(ImageView)itemView.findViewById(R.id.img_item_shcoolnotice_contact_choose);
				// Every new holder rebuilds the adapter's state map from selectedList membership,
				// using equals via contains. Because selection changes keep selectedList matching
				// state, the rebuild gives the same flags for existing positions and adds flags
				// for rows loaded since.
				state = new HashMap<Integer, Boolean>();
				for (int i = 0; i < mDatas.size(); i++) {
					if (selectedList != null && selectedList.size() > 0) {
						if (selectedList.contains(mDatas.get(i))) {
							state.put(i, true);
						} else {
							state.put(i, false);
						}
					} else {
						state.put(i, false);
					}
				}

			}
		}
	}
}
