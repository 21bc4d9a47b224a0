/*
 * Shows a teacher's class notices in two tabs, received and sent, inside fl_content, with a
 * drop-down for choosing the class. initView reads the intent extras, loads the school's classes
 * through initSpinner and then shows the receive fragment, or the send fragment when the "send"
 * extra is not blank. Tab clicks hide one fragment and add or show the other, handing it the
 * current classId. The delete button's own text, 删除 or 取消, is the only record of the send tab's
 * delete mode and is turned into a flag on every call to the send fragment. Picking a class
 * updates classId and refreshes whichever fragment is visible.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.Base2Activity;
import com.rennomex.yunxiao.db.beannew.ClassNewRespModel;
import com.rennomex.yunxiao.db.daonew.ClassNewDao;
import com.rennomex.yunxiao.fragment.ClassNoticeReceiveFragment;
import com.rennomex.yunxiao.fragment.ClassNoticeSendFragment;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.view.ConstraintHeightListView;

import java.util.ArrayList;
import java.util.List;

public class ClassNoticeList4TeacherNewAct extends Base2Activity {

	ClassNoticeReceiveFragment classNoticeReceiveFragment;

	ClassNoticeSendFragment classNoticeSendFragment;
	private FragmentManager fragmentManager;

	private FragmentTransaction transaction;

	private String mSend;// 判断是否收件还是发件
	private String mSourceId;

	/**
	 * Classes for the current school, loaded from ClassNewDao in initSpinner; it backs both the
	 * label and the drop-down rows.
	 */
	private List<ClassNewRespModel> classList;

	/**
	 * Starts from the "mClassId" extra, is replaced by the first class when the name or id extra
	 * is empty, and changes on each pick; every fragment call uses it.
	 */
	private String classId;

	private String schoolId;

	private String classGradeName = "";
	private String className;

	@Bind(R.id.studentName_class_notice_list_teacher)
	TextView studentNameClassNoticeListTeacher;
	@Bind(R.id.drop_list_class_notice_list_teacher)
	ConstraintHeightListView dropListClassNoticeListTeacher;
	@Bind(R.id.drop_list_frame_class_notice_list_teacher)
	FrameLayout dropListFrameClassNoticeListTeacher;
	@Bind(R.id.draw_down_class_notice_list_teacher)
	RelativeLayout drawDownClassNoticeListTeacher;
	@Bind(R.id.iv_detail_back)
	ImageView ivDetailBack;
	@Bind(R.id.fl_content)
	FrameLayout flContent;
	@Bind(R.id.tv_new_center_left)
	TextView tvNewCenterLeft;
	@Bind(R.id.tv_new_center_right)
	TextView tvNewCenterRight;
	Intent intent = null;
	/**
	 * drawable1 is drawn under the selected tab and drawable2 under the other, as the bottom
	 * compound drawable.
	 */
	Drawable drawable1;
	Drawable drawable2;
	@Bind(R.id.tv_new_delete)
	TextView tvNewDelete;

	@Override
	protected boolean hasTitle() {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_class_notice_list4_teacher_new);
		ButterKnife.bind(this);
	}

	@Override
	protected void initView() {
		super.initView();
		ButterKnife.bind(this);
		drawable1 = getResources().getDrawable(R.drawable.img_three_selected);
		drawable2 = getResources().getDrawable(R.drawable.img_three_unselected);
		// setCompoundDrawables draws with the bounds the drawable already has, so without these
		// bounds the tab underline would not show.
		drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),
				drawable1.getMinimumHeight());
		drawable2.setBounds(0, 0, drawable2.getMinimumWidth(),
				drawable2.getMinimumHeight());
		fragmentManager = getSupportFragmentManager();
		// This transaction is used once below; each tab switch begins a new one, since a committed
		// transaction cannot be committed again.
		transaction = fragmentManager.beginTransaction();

		mSend = getIntent().getStringExtra("send");
		mSourceId = getIntent().getStringExtra("mSourceId");
		classId = getIntent().getStringExtra("mClassId");
		className = getIntent().getStringExtra("mClassName");
		classList = new ArrayList<ClassNewRespModel>();
		schoolId = Spf4RefreshUtils.getSchoolId(this);
		// Must run before a fragment is created, because it may replace classId with the first
		// class.
		initSpinner();
		// 默认显示收件
		if (StringUtils.isBlank(mSend)) {
			// Blank or missing "send" extra: the receive fragment replaces whatever is in
			// fl_content.
			classNoticeReceiveFragment = new ClassNoticeReceiveFragment();
			classNoticeReceiveFragment.setModeData(classId, mSourceId);
			transaction.replace(R.id.fl_content, classNoticeReceiveFragment)
					.commit();
		} else {
			// Send tab first: the right tab is styled as selected (black, 16, drawable1), the left
			// as not, and the delete button is shown.
			tvNewDelete.setVisibility(View.VISIBLE);
			tvNewCenterLeft.setTextColor(getResources().getColor(R.color.gray));
			tvNewCenterLeft.setTextSize(15);
			tvNewCenterLeft.setCompoundDrawables(null, null, null, drawable2);

			tvNewCenterRight.setTextColor(getResources().getColor(
					R.color.black));
			tvNewCenterRight.setTextSize(16);
			tvNewCenterRight.setCompoundDrawables(null, null, null, drawable1);
			classNoticeSendFragment = new ClassNoticeSendFragment();
			// The second flag is false while the delete button reads 删除 and true otherwise; the
			// third flag is false on tab and class changes.
			classNoticeSendFragment.setRefreshData(classId,
					!tvNewDelete.getText().equals("删除"), false);
			transaction.replace(R.id.fl_content, classNoticeSendFragment).commit();

		}
	}

	/**
	 * Fills the label and drop-down from the classes saved for schoolId and decides whether the
	 * drop-down can be opened.
	 */
	private void initSpinner() {
			ClassNewDao classDao = new ClassNewDao(this);
			classList = classDao.queryToList(schoolId);
			drawDownClassNoticeListTeacher.setVisibility(View.VISIBLE);
			if (classList != null && classList.size() > 0) {
				// If either the name or the id extra is empty, the first class is used for both;
				// otherwise the passed name is shown and the passed classId is kept.
				if (StringUtils.isEmpty(className) || StringUtils.isEmpty(classId)) {
					classGradeName = classList.get(0).getClassGradeName();
					studentNameClassNoticeListTeacher.setText(StringUtils.getClassGradeName(classGradeName,classList.get(0).getClassNick()));
					classId = classList.get(0).getClassId();
				}else {
					studentNameClassNoticeListTeacher.setText(className);
				}
				if (classList.size() == 1) {
					// With one class there is nothing to switch to; this runs after binding, so it
					// overrides the clickable state the click listener set.
					drawDownClassNoticeListTeacher.setClickable(false);
				}
				initClassPop(classList);
			} else {
				// No classes: the label says none can be chosen and classId keeps its intent
				// value, which may be null.
				studentNameClassNoticeListTeacher.setText("没有关联的班级可选择");
				drawDownClassNoticeListTeacher.setClickable(false);
			}

	}

	private void initClassPop(final List<ClassNewRespModel> classList) {
		final ListviewAdapter adapter = new ListviewAdapter(this, classList,
				classId);
		dropListClassNoticeListTeacher.setAdapter(adapter);
		dropListClassNoticeListTeacher
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent,
											View view, int position, long id) {
						// The order keeps the state consistent: classId and label first, then the
						// adapter's check mark, then the drop-down closes before the fragment
						// refresh.
						classId = classList.get(position).getClassId();
						classGradeName = classList.get(position).getClassGradeName();
						studentNameClassNoticeListTeacher.setText(StringUtils.getClassGradeName(classGradeName,classList.get(position).getClassNick()));
						adapter.setChoose(classList.get(position).getClassId());
						dropListFrameClassNoticeListTeacher
								.setVisibility(View.GONE);
						adapter.notifyDataSetChanged();
						// Only the visible fragment is refreshed; a hidden one receives the new
						// classId when its tab is selected again.
						if (classNoticeReceiveFragment != null
								&& classNoticeReceiveFragment.isVisible()){
							classNoticeReceiveFragment.setRefreshData(classId);
						}
						if (classNoticeSendFragment != null
								&& classNoticeSendFragment.isVisible()){
							classNoticeSendFragment.setRefreshData(classId,
									!tvNewDelete.getText().equals("删除"), false);
						}
					}
				});
	}

	/**
	 * Drop-down rows showing each class's grade name and nickname, with a check mark on the class
	 * whose id equals cur.
	 */
	class ListviewAdapter extends MyAdapter {
		Context contexts;
		List<ClassNewRespModel> mList;
		private String cur;

		public ListviewAdapter(Context context, List<ClassNewRespModel> list,
				String chosenClassId) {
			super(context, list);
			this.contexts = context;
			this.mList = list;
			this.cur = chosenClassId;
		}

		@Override
		public int getContentView() {
			return R.layout.item_pop_class_moments;
		}

		/**
		 * Only stores the id; the caller must call notifyDataSetChanged for the check marks to
		 * move.
		 */
		public void setChoose(String choose) {
			cur = choose;
		}

		@Override
		public void onInitView(View view, int position) {
			TextView textView = (TextView) get(view,
					R.id.text_item_pop_class_moments);
			ImageView gou = (ImageView) get(view,
					R.id.tag_item_pop_class_moments);
			ClassNewRespModel model = mList.get(position);
			textView.setText(StringUtils.getClassGradeName(
					model.getClassGradeName(), model.getClassNick()));
			// Compares ids through StringUtils.isEquals, so the check mark follows cur whatever
			// row order classList has.
			if (StringUtils.isEquals(cur, model.getClassId())) {
				gou.setImageResource(R.drawable.pop_checked);
			} else {
				gou.setImageResource(R.drawable.pop_no);
			}
		}
	}

	@OnClick({ R.id.iv_detail_back, R.id.tv_new_center_left,
			R.id.tv_new_center_right, R.id.draw_down_class_notice_list_teacher,
			R.id.drop_list_frame_class_notice_list_teacher ,R.id.tv_new_delete})
	public void onViewClicked(View view) {
		// Tab switches only act when the other tab's fragment already exists: starting on receive,
		// tapping the left tab does nothing because classNoticeSendFragment is still null.
		switch (view.getId()) {
		case R.id.iv_detail_back:
			finish();
			break;
		case R.id.tv_new_center_left:
			if (classNoticeSendFragment != null) {
				// Hides the delete button and makes the left tab look selected and the right one
				// not.
				tvNewDelete.setVisibility(View.GONE);
				tvNewCenterLeft.setTextColor(getResources().getColor(
						R.color.black));
				tvNewCenterLeft.setTextSize(16);
				tvNewCenterLeft
						.setCompoundDrawables(null, null, null, drawable1);
				tvNewCenterRight.setTextColor(getResources().getColor(
						R.color.gray));
				tvNewCenterRight.setTextSize(15);
				tvNewCenterRight.setCompoundDrawables(null, null, null,
						drawable2);
				transaction = fragmentManager.beginTransaction();
				// The receive fragment is created on first use and added rather than replaced, so
				// the hidden send fragment keeps its state for a later switch back.
				if (classNoticeReceiveFragment == null) {
					classNoticeReceiveFragment = new ClassNoticeReceiveFragment();
					transaction.hide(classNoticeSendFragment)
							.add(R.id.fl_content, classNoticeReceiveFragment)
							.commit();
				} else {
					transaction.hide(classNoticeSendFragment)
							.show(classNoticeReceiveFragment).commit();
				}
				// The classId current at the time of the switch is handed over, which covers
				// classes picked while this fragment was hidden.
				classNoticeReceiveFragment.setModeData(classId, mSourceId);
			}
			break;
		case R.id.tv_new_center_right:
			if (classNoticeReceiveFragment != null) {
				tvNewDelete.setVisibility(View.VISIBLE);
				tvNewCenterLeft.setTextColor(getResources().getColor(
						R.color.gray));
				tvNewCenterLeft.setTextSize(15);
				tvNewCenterLeft
						.setCompoundDrawables(null, null, null, drawable2);
				tvNewCenterRight.setTextColor(getResources().getColor(
						R.color.black));
				tvNewCenterRight.setTextSize(16);
				tvNewCenterRight
						.setCompoundDrawables(null, null, null, drawable1);
				transaction = fragmentManager.beginTransaction();
				// Same lazy creation as the left tab; when started on receive, the first tap here
				// creates the send fragment.
				if (classNoticeSendFragment == null) {
					classNoticeSendFragment = new ClassNoticeSendFragment();
					transaction.hide(classNoticeReceiveFragment)
							.add(R.id.fl_content, classNoticeSendFragment)
							.commit();
				} else {
					transaction.hide(classNoticeReceiveFragment)
							.show(classNoticeSendFragment).commit();
				}
				// Same flag as !equals("删除"): reading 取消 gives true.
				classNoticeSendFragment.setRefreshData(classId,
						tvNewDelete.getText().equals("删除")?false:true, false);
			}
			break;
		case R.id.draw_down_class_notice_list_teacher:
			// Tapping the class header toggles the drop-down open or closed.
			if (dropListFrameClassNoticeListTeacher.getVisibility() == View.VISIBLE) {
				dropListFrameClassNoticeListTeacher.setVisibility(View.GONE);
			} else {
				dropListFrameClassNoticeListTeacher.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.drop_list_frame_class_notice_list_teacher:
			// A tap on the frame around an open list closes the drop-down.
			if (dropListClassNoticeListTeacher.getVisibility() == View.VISIBLE) {
				dropListFrameClassNoticeListTeacher.setVisibility(View.GONE);
			}
			break;
			case R.id.tv_new_delete:
						// Flips the button between 删除 and 取消; after the flip, 取消 means the send
						// fragment gets true as the second flag.
						if(tvNewDelete.getText().equals("删除")) {
							tvNewDelete.setText("取消");
							tvNewDelete.setTextColor(getResources().getColor(R.color.text_3478F6));
						}else{
							tvNewDelete.setText("删除");
							tvNewDelete.setTextColor(getResources().getColor(R.color.gray));
						}
				// Unlike the tab and class-change calls, this one passes true as the third flag.
				classNoticeSendFragment.setRefreshData(classId,
						tvNewDelete.getText().equals("删除")?false:true, true);

			break;
		default:
			break;
		}
	}
}
