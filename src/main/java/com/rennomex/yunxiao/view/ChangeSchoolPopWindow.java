/*
 * Shows a full-width dropdown popup listing named entries, with a check mark beside the entry
 * whose name equals the current choice. Callers fill itemList through addItem or addItems, attach
 * a click listener, then call showAsDropDown. The inner adapter reads itemList each time it
 * renders. When isFirst is true, each row also shows a teacher or guardian badge taken from the
 * School at the same position in the SchoolDao query, and only in that mode is the check mark
 * drawn.
 */
package com.rennomex.yunxiao.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.db.bean.School;
import com.rennomex.yunxiao.db.dao.SchoolDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("deprecation")
public class ChangeSchoolPopWindow {

	private PopupWindow popupWindow;
	private Activity context;
	/**
	 * Name of the currently chosen entry; setChoose replaces it, and rows whose "name" equals it
	 * get the check icon.
	 */
	private String usertypewhole;
	private List<Map<String, String>> itemList;
	private ListView listView;
	private boolean isFirst;
	private SchoolDao schoolDao;

	public ChangeSchoolPopWindow(Activity context, String name, boolean isFirst) {
		this.context = context;
		this.isFirst = isFirst;
		this.usertypewhole = name;
		itemList = new ArrayList<Map<String, String>>();
		schoolDao = new SchoolDao(context);

		View menuView = LayoutInflater.from(context).inflate(
				R.layout.popupwindow, null);
		listView = (ListView) menuView.findViewById(R.id.listView);
		listView.setAdapter(new PopAdapter());
		listView.setFocusableInTouchMode(false);
		listView.setFocusable(false);

		if (isFirst) {
			popupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		} else {
			popupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setAnimationStyle(R.style.main_pop_animstyle);
	}

	public void setChoose(String choose) {
		this.usertypewhole = choose;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.listView.setOnItemClickListener(listener);
	}

	public void addItems(List<Map<String, String>> list) {
		itemList.addAll(list);
	}

	public void addItem(Map<String, String> item) {
		itemList.add(item);
	}

	public void showAsDropDown(View parent) {
		// Anchors the popup below the view, 0 horizontally and 15 pixels down.
		popupWindow.showAsDropDown(parent, 0, 15);
		popupWindow.setFocusable(false);
		popupWindow.setOutsideTouchable(false);

		this.changeWindowAlfa(1.0f);
		// Pushes the focus and outside-touch changes made after showing into the already displayed
		// window.
		popupWindow.update();
	}

	void changeWindowAlfa(float alfa) {
		// Sets the whole activity window's alpha; both show and dismiss pass 1.0, which is fully
		// opaque.
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();
		lp.alpha = alfa;
		context.getWindow().setAttributes(lp);
	}

	public void dismiss() {
		popupWindow.dismiss();
		this.changeWindowAlfa(1.0f);
	}

	private final class PopAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return itemList.size();
		}

		@Override
		public Object getItem(int position) {
			return itemList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_pop, null);
				holder = new ViewHolder();
				convertView.setTag(holder);
				holder.groupItem = (TextView) convertView
						.findViewById(R.id.textView);
				holder.teacher = (ImageView) convertView
						.findViewById(R.id.teacher);
				holder.img_shouye_gou = (ImageView) convertView
						.findViewById(R.id.img_shouye_gou);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Each item map must carry a non-null "name", since it is also compared with equals
			// below.
			holder.groupItem.setText(itemList.get(position).get("name"));

			// SchoolDao is queried on every row render, and its list is indexed by the same
			// position as itemList, so it must hold at least as many schools.
			List<School> schoolList = schoolDao.queryToList();
			if (isFirst) {

				// A flag of "1" selects the teacher badge; any other value gets the guardian
				// badge.
				if (schoolList.get(position).getIsTeacher().equals("1")) {
					holder.teacher
							.setBackgroundResource(R.drawable.role_teacher);
				} else {
					holder.teacher
							.setBackgroundResource(R.drawable.role_guardian);
				}
			} else {
				holder.teacher.setVisibility(View.GONE);
			}

			// 选中狀態为对勾
			if (itemList.get(position).get("name").equals(usertypewhole)
					&& isFirst) {
				holder.img_shouye_gou
						.setBackgroundResource(R.drawable.pop_checked);
			} else {
				// Set explicitly in every other case so a recycled row never keeps an earlier
				// check mark.
				holder.img_shouye_gou.setBackgroundResource(R.drawable.pop_no);
			}

			return convertView;
		}

		private final class ViewHolder {
			TextView groupItem;
			ImageView img_shouye_gou;
			ImageView teacher;
		}
	}

}
