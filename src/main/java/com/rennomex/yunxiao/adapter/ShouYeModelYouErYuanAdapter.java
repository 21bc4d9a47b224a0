/*
 * Supplies the same module grid as the other home screen adapter, but with a different cell layout
 * and a second set of icons. The icon table here has twenty ids: homeworkNotice, chengjidan and
 * teacherClassHomeWork are absent, so modules with those ids are dropped from this grid. imageMap
 * fills the table and filters the caller's list in place at construction, and notifyDataSetChanged
 * filters again before each redraw. The passed list must therefore be mutable, and it shrinks for
 * its owner too.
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

public class ShouYeModelYouErYuanAdapter extends BaseAdapter {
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
	 * Keys are module ids; any module whose id is missing here is removed from the list.
	 */
	private Map<String, Integer> imgMap = new HashMap<String, Integer>();

	public ShouYeModelYouErYuanAdapter(Context context,
			List<AppModuleModel> list) {
		super();
		this.context = context;
		this.list = list;
		// The table has to be filled before the first filter; filtering against an empty table
		// would empty the list.
		imageMap();
	}

	@Override
	public int getCount() {
		return list.size();
	}
	
	/**
	 * Overrides BaseAdapter's method even without the annotation. It removes modules lacking an
	 * icon, for example homeworkNotice, before telling observers to redraw.
	 */
	public void notifyDataSetChanged() {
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
					R.layout.shouye_model_grid_item_yey, null);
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
		if (imgMap.get(list.get(position).getModuleId()) != null) {
			holder.img.setImageResource(imgMap.get(list.get(position)
					.getModuleId()));
		}
		// A positive unread count shows the marker, while zero or a negative count hides it. The
		// else branch also resets views recycled from a cell that showed one.
		if(list.get(position).getUnRead() > 0){
			holder.unread.setVisibility(View.VISIBLE);
		}else{	
			holder.unread.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}
	
	public void imageMap() {
		imgMap.put("webSite", R.drawable.first_xuexiaowangzhan_you);
		imgMap.put("contact", R.drawable.first_tongxunlu_you);
		imgMap.put("classNotice", R.drawable.first_banjitongzhi_you);
		imgMap.put("classMoments", R.drawable.first_jingcaishunjian_you);
		imgMap.put("schoolNotice", R.drawable.first_bangongtongzhi_you);
		imgMap.put("teacherAttendance", R.drawable.first_laoshiqiandao_you);
		imgMap.put("educationNotice", R.drawable.first_jiaoyujutongzhi_you);
		imgMap.put("attendanceSetting", R.drawable.first_kaoqinshezhi_you);
		imgMap.put("weekCookBook", R.drawable.first_meizhoushipu_you);
		imgMap.put("homework", R.drawable.first_jiatingzuoye_you);
		imgMap.put("smallTasks", R.drawable.first_xiaorenwu_you);
		imgMap.put("attendanceToStudent", R.drawable.first_xueshengkaoqin_you);
		imgMap.put("kaoqindaoban", R.drawable.first_kaoqindaoban_you);
		imgMap.put("chenjian", R.drawable.first_chenjianjiankang_you);
		imgMap.put("fabuzixun", R.drawable.first_zixun_you);
		imgMap.put("zixunguanli", R.drawable.first_guanli_you);
		imgMap.put("schoolBasedCurriculum", R.drawable.first_xiaobenkecheng_you);
		imgMap.put("teacherRelatedDisciplines", R.drawable.first_guanlianxueke_you);
		imgMap.put("relationshipManagement", R.drawable.first_guanlianguanli_you);
		imgMap.put("qualityevaluation", R.drawable.first_zonghesuzhi_you);
		// Collects the kept modules in their order and writes them back into the same list object.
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
