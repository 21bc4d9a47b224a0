/*
 * Lists the user's school identities, each row showing the school nickname, a role icon and a
 * check mark. The selected row is the one whose token, prefixed with "Bearer ", equals the string
 * held in usertypewhole. setChoose replaces that string but does not redraw, so the caller has to
 * call notifyDataSetChanged afterwards for the check mark to move.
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
import com.rennomex.yunxiao.db.beannew.UserNewRespModel;
import com.rennomex.yunxiao.utils.StringUtils;

import java.util.List;

public class ShouyeChangeAdapter extends BaseAdapter {
	List<UserNewRespModel> mList;
	Context contexts;
	/**
	 * Compared against "Bearer " plus each entry's jwt, so a value without that prefix matches no
	 * row.
	 */
	private String usertypewhole;

	public ShouyeChangeAdapter(Context context, List<UserNewRespModel> schoolList, String name) {
		super();
		this.contexts = context;
		this.mList = schoolList;
		this.usertypewhole = name;
	}

	public void setChoose(String choose) {
		usertypewhole = choose;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(contexts).inflate(R.layout.item_pop_new, null);
			viewHolder.textView = (TextView) convertView.findViewById(R.id.textView);
			viewHolder.teacher = (ImageView) convertView.findViewById(R.id.teacher);
			viewHolder.img_shouye_gou_new = (ImageView) convertView.findViewById(R.id.img_shouye_gou_new);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.textView.setText((mList.get(position).getSchoolNick()));
		// ROLE_TEACHER gets the teacher icon and either admin role gets the admin icon; any other
		// role, including an unknown one, gets the guardian icon.
		if (StringUtils.isEquals(mList.get(position).getRoleId(), "ROLE_TEACHER")) {
			viewHolder.teacher.setBackgroundResource(R.drawable.role_teacher);
		} else if (StringUtils.isEquals(mList.get(position).getRoleId(), "ROLE_SCH_ADMIN")
				|| StringUtils.isEquals(mList.get(position).getRoleId(), "ROLE_EDU_ADMIN")) {
			viewHolder.teacher.setBackgroundResource(R.drawable.guanli_img);
		} else {
			viewHolder.teacher.setBackgroundResource(R.drawable.role_guardian);
		}
		// Color and check image are set in both branches because a recycled row would otherwise
		// keep the selected styling of an earlier position.
		if (StringUtils.isEquals("Bearer " + mList.get(position).getJwt(), usertypewhole)) {

			viewHolder.textView.setTextColor(contexts.getResources().getColor(R.color.orange));
			viewHolder.img_shouye_gou_new.setImageResource(R.drawable.pop_checked);
		} else {
			viewHolder.img_shouye_gou_new.setImageResource(R.drawable.pop_no);
			viewHolder.textView.setTextColor(contexts.getResources().getColor(R.color.black));
		}

		return convertView;
	}

	public class ViewHolder {
		public TextView textView;
		public ImageView teacher;
		public ImageView img_shouye_gou_new;
	}

}
