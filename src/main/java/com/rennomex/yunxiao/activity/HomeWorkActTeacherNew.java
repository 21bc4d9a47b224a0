/*
 * Shows a teacher the homework posted to one class, page by page, with a class picker above the
 * list and a button for posting new homework. Setup reads the school's classes from the local
 * database, takes the class from the launch extras or else the first class, and starts a refresh.
 * onRefresh then works out the page and netDate fetches ten items for classId, appending them to
 * mDataList, the list the base adapter displays. Choosing another class, or returning from the
 * posting screen with a refresh flag, calls setRefreshing on the list again. Each row holder reads
 * mDataList directly and can delete its item.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.MessageRespModel;
import com.rennomex.yunxiao.Api.net.hrbapi.PageModel;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.adapter.MsgGridAdapter;
import com.rennomex.yunxiao.base.BaseListNoLineActivity;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.db.beannew.ClassNewRespModel;
import com.rennomex.yunxiao.db.beannew.HomeWorkTeacherRespModel;
import com.rennomex.yunxiao.db.daonew.ClassNewDao;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.SelectorUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.ConstraintHeightListView;
import com.rennomex.yunxiao.view.GrapeGridview;
import com.rennomex.yunxiao.widget.pull.DividerItemDecoration;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeWorkActTeacherNew extends
		BaseListNoLineActivity<HomeWorkTeacherRespModel> implements
		View.OnClickListener {

	/**
	 * Request code that pairs rightOnClick's launch with the result check in onActivityResult.
	 */
	private static final int SEND_REFRESH = 111;
	Intent intent;
	private String schoolId;
	private List<ClassNewRespModel> classList;
	private List<ClassNewRespModel> classListYouErYuan;
	private String className;
	private String classId;
	/**
	 * Id of a homework item from the launch extras; once the first page has loaded, the list
	 * scrolls to that item and the field is cleared.
	 */
	private String mSourceId;
	/**
	 * Zero-based page index, reset to 0 on pull-down or class change and advanced by one on load
	 * more.
	 */
	private int page;

	private YxApi4Hrb yxApi4Hrb;
	@Bind(R.id.lv_hometeacher)
	ConstraintHeightListView lv;
	@Bind(R.id.frame_hometeacher)
	FrameLayout frame;
	@Bind(R.id.tv_classname_hometeacher)
	TextView classname;
	@Bind(R.id.rel_hometeacher)
	RelativeLayout rel;
	@Bind(R.id.recycler)
	PullRecyclerView recycler;
	@Bind(R.id.empty_class_home_list_parent)
	TextView emptyClassHomeListParent;

	@Override
	protected void setUpContentView() {
		setContentView(R.layout.activity_homeworkteacher_new);
		// Binding must run before the listeners below, since frame and rel are only assigned by
		// it.
		ButterKnife.bind(this);

		classList = new ArrayList<ClassNewRespModel>();
		classListYouErYuan = new ArrayList<ClassNewRespModel>();
		schoolId = Spf4RefreshUtils.getSchoolId(this);
		frame.setOnClickListener(this);
		rel.setOnClickListener(this);
		// 网路请求
		yxApi4Hrb = YxService4Hrb.createYxService4Yw();
		setTitle("家庭作业");
		getbtn_right_txt().setText("发布");
		// 接收推送传进来的参数
		mSourceId = getIntent().getStringExtra("mSourceId");
		// These extras must be read before initSpinner, because initClassPop keeps a preset
		// classId and className and falls back to the first class only when either is empty.
		classId = getIntent().getStringExtra("mClassId");
		className = getIntent().getStringExtra("mClassName");
		initSpinner();
	}

	@Override
	protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.activity_hometeacher_item, parent, false);
		return new HomeWorkActTeacherNewHolder(view);
	}

	@Override
	protected RecyclerView.ItemDecoration getItemDecoration() {
		return new DividerItemDecoration(this,
				R.drawable.list_divider_transparents);
	}

	/**
	 * 班级spiner
	 */
	private void initSpinner() {
		ClassNewDao classDao = new ClassNewDao(this);
		classList = classDao.queryToListYouEr(schoolId, "1");
		if (classList != null && classList.size() > 0) {
			// With several classes the header opens the picker; with exactly one it shows that
			// class but ignores taps.
			if (classList.size() > 1) {
				initClassPop(classList);
				rel.setVisibility(View.VISIBLE);
				rel.setClickable(true);
			} else if (classList.size() == 1) {
				initClassPop(classList);
				rel.setVisibility(View.VISIBLE);
				rel.setClickable(false);
			} else {
				rel.setVisibility(View.GONE);
			}
			// Loading starts only when at least one class exists; otherwise the header shows a
			// message instead and nothing is requested.
			recycler.setRefreshing();
		} else {
			classname.setText("没有关联的班级可选择");
			rel.setClickable(false);
		}
	}

	/**
	 * Opens the full-screen image pager at the tapped index, over all image URLs of one homework
	 * item.
	 */
	private void startImagePagerActivity(int position, String[] imageUrls) {
		Intent intent = new Intent(this, ImagePagerActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("image_urls", imageUrls);
		intent.putExtra("image_index", position);
		startActivity(intent);
	}

	private void initClassPop(final List<ClassNewRespModel> classList) {
		// Example: launched with mClassId but no mClassName, the first class's name is shown and
		// classId is overwritten with its id, so the shown name and the id come from the same
		// source.
		if (StringUtils.isEmpty(className) || StringUtils.isEmpty(classId)) {
			classname.setText(StringUtils.getClassGradeName(classList.get(0)
					.getClassGradeName(), classList.get(0).getClassNick()));
			classId = classList.get(0).getClassId();
		} else {
			classname.setText(className);
		}
		final ListviewAdapter adapter = new ListviewAdapter(this, classList,
				classId);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int i,
					long id) {
				// Switching class moves the check mark, hides the picker overlay, empties the
				// current rows and resets page to 0 before refreshing, so rows from the previous
				// class are not mixed in.
				classId = classList.get(i).getClassId();
				classname.setText(StringUtils.getClassGradeName(classList
						.get(i).getClassGradeName(), classList.get(i)
						.getClassNick()));
				adapter.setChoose(classList.get(i).getClassId());
				frame.setVisibility(View.GONE);
				adapter.notifyDataSetChanged();

				mDataList.clear();
				page = 0;
				recycler.setRefreshing();
			}
		});
	}

	/**
	 * Picker rows for the class list; cur holds the selected class id and decides which row shows
	 * the check mark.
	 */
	class ListviewAdapter extends MyAdapter {
		Context contexts;
		List<ClassNewRespModel> mList;
		private String cur;

		public ListviewAdapter(Context context, List<ClassNewRespModel> list,
				String name) {
			super(context, list);
			contexts = context;
			mList = list;
			cur = name;
		}

		@Override
		public int getContentView() {
			return R.layout.item_pop_class_moments;
		}

		/**
		 * Only changes which id gets the mark; callers must call notifyDataSetChanged to redraw
		 * the rows.
		 */
		public void setChoose(String choose) {
			cur = choose;
		}

		@Override
		public void onInitView(View view, int i) {
			TextView textView = (TextView) get(view, R.id.text_item_pop_class_moments);
			ImageView gou = (ImageView) get(view, R.id.tag_item_pop_class_moments);
			ClassNewRespModel model = mList.get(i);
			textView.setText(StringUtils.getClassGradeName(
					model.getClassGradeName(), model.getClassNick()));
			// 选中的班级显示对号
			if (StringUtils.isEquals(cur, model.getClassId())) {
				gou.setImageResource(R.drawable.pop_checked);
			} else {
				gou.setImageResource(R.drawable.pop_no);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results from the posting screen opened with SEND_REFRESH count, and only when it
		// returns OK with a true refresh extra; a cancelled post leaves the list as it is.
		if (requestCode == SEND_REFRESH && resultCode == RESULT_OK) {
			boolean backBool = data.getBooleanExtra("refresh", false);
			if (backBool) {
				recycler.setRefreshing();
			}
		}
	}

	@Override
	protected void rightOnClick() {
		intent = new Intent(this, SendClassMomentsAct.class);
		intent.putExtra("type", "homework");
		intent.putExtra("titlename", "布置作业");
		MobclickAgent.onEvent(this, "teClassTask_layTaskCount");
		// Started for a result so that onActivityResult can reload the list after homework has
		// been posted.
		startActivityForResult(intent, SEND_REFRESH);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rel_hometeacher:
			// Taps on the header are ignored while the list is scrolling; otherwise they toggle
			// the overlay that holds the class picker.
			if (!recycler.isScrolling()) {
				if (frame.getVisibility() == View.VISIBLE) {
					frame.setVisibility(View.GONE);
				} else {
					frame.setVisibility(View.VISIBLE);
				}
			}
			break;
		case R.id.frame_hometeacher:
			// Tapping the overlay area around the picker closes it.
			if (lv.getVisibility() == View.VISIBLE) {
				frame.setVisibility(View.GONE);
			}
			break;
		}
	}

	/*
	 * 上拉下拉网路请求
	 */
	@Override
	public void onRefresh(int actionType) {
		// actionType 1 is pull-down, which resets to page 0 and clears the rows; 2 is load more,
		// which moves to the next page; any other value reloads the current page without clearing.
		// Example: after pages 0 and 1, load more requests page 2, while pull-down requests page 0
		// into an empty list.
		if (mDataList == null) {
			mDataList = new ArrayList<HomeWorkTeacherRespModel>();
		}
		if (!StringUtils.isBlank(classId)) {
			// 1: 下拉刷新
			if (actionType == 1) {
				page = 0;
				mDataList.clear();
			}
			// 2: 上拉加载更多
			if (actionType == 2) {
				page++;
			}
			netDate(page);
		} else {
			// Without a class there is nothing to fetch, but the refresh indicator must still be
			// stopped.
			recycler.onRefreshCompleted();
		}
	}

	private void netDate(final int page) {
		// Requests ten items per page on the io scheduler; doOnNext sees the whole page model,
		// including its total page count, before flatMap reduces it to the item list that is
		// delivered on the main thread.
		yxApi4Hrb.getHomeWork(page, 10, classId).subscribeOn(Schedulers.io())
				.doOnNext(listResult -> isRecyclerLoadMore(listResult))
				.flatMap(YxService4Hrb::flatResult)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(listResults -> {
					// Items are appended, so pull-down and class change must clear mDataList
					// first; the empty-state text appears only when no rows exist at all after
					// appending.
					mDataList.addAll(listResults);
					if (mDataList.size() > 0) {
						emptyClassHomeListParent.setVisibility(View.GONE);
						mAdapter.notifyDataSetChanged();
					} else {
						emptyClassHomeListParent.setVisibility(View.VISIBLE);
						mAdapter.notifyDataSetChanged();
					}
					recycler.onRefreshCompleted();
					// 推送进来通知
					if (!StringUtils.isEmpty(mSourceId) && mDataList != null
							&& mDataList.size() > 0 && page == 0) {
						// The push target is searched for only on the first page; when found,
						// mSourceId is cleared so later refreshes don't jump again, and when
						// absent the list scrolls to the top and the id is kept for the next
						// first-page load.
						int pos = 0;
						for (int i = 0; i < mDataList.size(); i++) {
							if (mDataList.get(i).getId().equals(mSourceId)) {
								pos = i;
								mSourceId = null;
								break;
							}
						}
						recycler.scrollToPosition(pos);
					}
				}, throwable -> {
					// The refresh indicator is stopped on failure as well, and the error goes to
					// the shared handler.
					recycler.onRefreshCompleted();
					ApiException4Hrb.exceptionHandler(this, throwable);
				});
	}

	private void isRecyclerLoadMore(
			PageModel<List<HomeWorkTeacherRespModel>> listResult) {
		// Load more stays enabled only while pages remain. Example: with 3 total pages, page 1
		// enables it and page 2 disables it; with 0 total pages the limit is -1, so page 0 already
		// disables it.
		if (page >= listResult.getTotalPages() - 1) {
			recycler.setLoadMoreRefreshEnable(false);
		} else {
			recycler.setLoadMoreRefreshEnable(true);
		}
	}

	/*
	 * 初始化列表项控件
	 */
	public class HomeWorkActTeacherNewHolder extends BaseViewHolder {
		TextView year;
		TextView day;
		TextView teachername;
		TextView content;
		TextView del;
		TextView nofid;
		TextView num;
		GrapeGridview girdview;
		View line;
		View lin_item_bot;
		LinearLayout lin_weichashou;

		public HomeWorkActTeacherNewHolder(View itemView) {
			super(itemView);
			year = (TextView) itemView
					.findViewById(R.id.tv_date_homteacher_year);
			Drawable normal = SelectorUtils.createRoundDrawable(
					getResources().getColor(R.color.divider_line), 0, 20);
			Drawable pr = SelectorUtils.createRoundDrawable(getResources()
					.getColor(R.color.divider_line), 0, 20);
			year.setBackgroundDrawable(SelectorUtils.createSelector(normal, pr,
					pr));
			day = (TextView) itemView.findViewById(R.id.tv_date_homteacher_day);
			teachername = (TextView) itemView
					.findViewById(R.id.tv_teachername_homework);
			content = (TextView) itemView
					.findViewById(R.id.tv_teachername_content);
			del = (TextView) itemView.findViewById(R.id.tv_del_homework);
			nofid = (TextView) itemView.findViewById(R.id.tv_nofid_homework);
			num = (TextView) itemView.findViewById(R.id.tv_num_homework);
			girdview = (GrapeGridview) itemView
					.findViewById(R.id.gird_homeworkteacher);
			line = itemView.findViewById(R.id.line_homework_item);
			lin_item_bot = itemView.findViewById(R.id.lin_item_bot);
			lin_weichashou = ((LinearLayout) itemView
					.findViewById(R.id.lin_weichashou));
		}

		@Override
		public void onItemClick(View v, int layoutPosition) {

		}

		@Override
		public void onBindViewHolder(final int position) {
			// 第一条数据隐藏分割线
			if (position == 0) {
				line.setVisibility(View.INVISIBLE);
			} else {
				line.setVisibility(View.VISIBLE);
			}
			// 记录一共几条，如果只有一条或者最后一条隐藏分割线
			if (mDataList.size() == 1) {
				lin_item_bot.setVisibility(View.INVISIBLE);
			} else {
				if (position == mDataList.size() - 1) {
					lin_item_bot.setVisibility(View.INVISIBLE);
				} else {
					lin_item_bot.setVisibility(View.VISIBLE);
				}
			}
			final String nowDate = mDataList.get(position).getPublishDate();
			final String nowDay = mDataList.get(position).getDay();
			// ListView显示的日期
			if (position != 0
					&& StringUtils.isEquals(nowDay, mDataList
							.get(position - 1).getDay())) {
				day.setVisibility(View.INVISIBLE);
			} else {
				day.setVisibility(View.VISIBLE);
			}
			day.setText(nowDay + "日");
			// ListView显示的年和月
			if (position != 0
					&& StringUtils.isEquals(nowDate, mDataList
							.get(position - 1).getPublishDate())) {
				year.setVisibility(View.GONE);
				// The divider therefore shows only between rows under the same header, never
				// directly below a header.
				line.setVisibility(View.VISIBLE);
			} else {
				line.setVisibility(View.INVISIBLE);
				year.setVisibility(View.VISIBLE);
				year.setText(nowDate);
			}
			year.setText(mDataList.get(position).getPublishDate());
			teachername.setText(mDataList.get(position).getPublishUserNick());
			content.setText(mDataList.get(position).getContent());
			// 删除按钮
			del.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 删除作业网路请求
					yxApi4Hrb
							.deletehomework(mDataList.get(position).getId())
							.subscribeOn(Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe(
									messageRespModel -> {
										MessageRespModel messageRespModels = messageRespModel;
										// Removes the row at the position captured when this row
										// was bound, then redraws the whole list and shows the
										// server's message.
										mDataList.remove(position);
										mAdapter.notifyDataSetChanged();
										ToastUtils.show(
												HomeWorkActTeacherNew.this,
												messageRespModels.getMessage());
									},
									throwable -> ApiException4Hrb
											.exceptionHandler(
													HomeWorkActTeacherNew.this,
													throwable));
				}
			});
			// 未查收长度
			if (mDataList.get(position).getNotFound() != null
					&& mDataList.get(position).getNotFound().size() > 0) {
				// The names of those who haven't received the homework are joined with commas and
				// the trailing comma is cut off. Example: [A, B] becomes "A,B," and then "A,B",
				// and the count reads 共2人.
				List<String> list = mDataList.get(position).getNotFound();
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < list.size(); i++) {
					sb.append(list.get(i) + ",");
				}
				lin_weichashou.setVisibility(View.VISIBLE);
				num.setVisibility(View.VISIBLE);
				nofid.setText(sb.substring(0, sb.length() - 1));
				num.setText("共" + mDataList.get(position).getNotFound().size()
						+ "人");
			} else {
				lin_weichashou.setVisibility(View.GONE);
				num.setVisibility(View.GONE);
			}
			// 图片显示
			if (mDataList.get(position).getImages() != null
					&& mDataList.get(position).getImages().size() > 0) {
				girdview.setVisibility(View.VISIBLE);
				// The URL array is built once per bind and shared by the grid adapter and the
				// click handler, so a tapped cell opens the pager at the matching image.
				final String[] arr = mDataList.get(position).getImages()
						.toArray(new String[mDataList.get(position).getImages()
								.size()]);
				girdview.setAdapter(new MsgGridAdapter(arr,
						HomeWorkActTeacherNew.this));
				girdview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Here position is the grid cell index, which shadows the row position of
						// the enclosing bind.
						startImagePagerActivity(position, arr);
					}

				});
			} else {
				girdview.setVisibility(View.GONE);
			}

		}

	}
}
