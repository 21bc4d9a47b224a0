/*
 * Supplies the home screen's grid of modules, where each cell shows a module's name, an icon
 * looked up by module id, and an unread marker. Only modules whose id has an icon are kept.
 * imageMap fills the id-to-icon table and then filters the list, and notifyDataSetChanged repeats
 * that filter before each refresh. The filter clears and refills the list object the caller passed
 * in, so the caller's own list shrinks too and must be mutable.
 */
package com.rennomex.yunxiao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.db.beannew.AppModuleModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShouYeModelAdapter extends BaseAdapter {
	// shouye_model_item_image
	// shouye_model_item_text
	class ViewHolder {
		ImageView img;
		TextView tv;
		ImageView unread;
	}

	private Context context;
	private List<AppModuleModel> list;
	/**
	 * Maps module id to drawable id; modules whose id is not a key here are removed from the list.
	 */
	private Map<String, Integer> imgMap = new HashMap<String, Integer>();

	public ShouYeModelAdapter(Context context, List<AppModuleModel> list) {
		super();
		this.context = context;
		this.list = list;
		// Runs in the constructor before any getCount call, so the grid never sees a module
		// without an icon.
		imageMap();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public void notifyDataSetChanged() {
		// Filters modules added to the list after construction before the grid redraws; for
		// example, ids contact and foo leave only contact.
		List<AppModuleModel> lists = new ArrayList<AppModuleModel>();
		for (int i = 0; i < list.size(); i++) {
			if (imgMap.get(list.get(i).getModuleId()) != null) {
				lists.add(list.get(i));
			}
		}
		list.clear();
		list.addAll(lists);
		super.notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.shouye_model_grid_item, null);
			holder = new ViewHolder();
			holder.tv = (TextView) convertView
					.findViewById(R.id.shouye_model_item_text);
			holder.img = (ImageView) convertView
					.findViewById(R.id.shouye_model_item_image);
			holder.unread = (ImageView) convertView.findViewById(R.id.shouye_model_item_unread);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tv.setText(list.get(position).getModuleName());
		// After filtering, every id has an entry, so this check matters only if the list changed
		// without a notify.
		if (imgMap.get(list.get(position).getModuleId()) != null) {
			holder.img.setImageResource(imgMap.get(list.get(position)
					.getModuleId()));
		}
		if(list.get(position).getUnRead() > 0){
			holder.unread.setVisibility(View.VISIBLE);
		}else{	
			// Both branches set visibility because a recycled view keeps the marker state of its
			// previous row; INVISIBLE keeps the marker's space in the layout.
			holder.unread.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	public void imageMap() {
		imgMap.put("webSite", R.drawable.first_xuexiaowangzhan);
		imgMap.put("contact", R.drawable.first_tongxunlu);
		imgMap.put("classNotice", R.drawable.first_banjitongzhi);
		imgMap.put("classMoments", R.drawable.first_jingcaishunjian);
		imgMap.put("schoolNotice", R.drawable.first_bangongtongzhi);
		imgMap.put("teacherAttendance", R.drawable.first_laoshiqiandao);
		imgMap.put("educationNotice", R.drawable.first_jiaoyujutongzhi);
		imgMap.put("attendanceSetting", R.drawable.first_kaoqinshezhi);
		imgMap.put("weekCookBook", R.drawable.first_meizhoushipu);
		imgMap.put("homework", R.drawable.first_jiatingzuoye);
		imgMap.put("smallTasks", R.drawable.first_xiaorenwu);
		imgMap.put("attendanceToStudent", R.drawable.first_xueshengkaoqin);
		imgMap.put("kaoqindaoban", R.drawable.first_kaoqindaoban);
		imgMap.put("chenjian", R.drawable.first_chenjianjiankang);
		imgMap.put("homeworkNotice", R.drawable.first_banjizuoye);
		imgMap.put("chengjidan", R.drawable.first_chengjidan);
		imgMap.put("fabuzixun", R.drawable.first_zixun);
		imgMap.put("zixunguanli", R.drawable.first_guanli);
		imgMap.put("teacherClassHomeWork", R.drawable.first_teacherbanjizuoye);
		imgMap.put("schoolBasedCurriculum", R.drawable.first_xiaobenkecheng);
		imgMap.put("teacherRelatedDisciplines", R.drawable.first_guanlianxueke);
		imgMap.put("relationshipManagement", R.drawable.first_guanlianguanli);
		imgMap.put("qualityevaluation", R.drawable.first_zonghesuzhi);
		// Copies the kept modules in their order, then replaces the list's contents in place, so
		// the field and the caller's list stay the same object.
		List<AppModuleModel> lists = new ArrayList<AppModuleModel>();
		for (int i = 0; i < list.size(); i++) {
			if (imgMap.get(list.get(i).getModuleId()) != null) {
				lists.add(list.get(i));
			}
		}
		list.clear();
		list.addAll(lists);
	}

}
