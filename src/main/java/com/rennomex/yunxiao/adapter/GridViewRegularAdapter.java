/*
 * Shows a grid of subjects for error filtering. Each cell gets an icon chosen by subject name, the
 * name as label, and a background that reflects the model's clicked flag.
 */
package com.rennomex.yunxiao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.model.JobListModel;
import com.rennomex.yunxiao.utils.MyAdapter;

import java.util.List;

/**
 * 错误过滤 科目Adapter
 */
public class GridViewRegularAdapter extends MyAdapter<JobListModel> {
	private List<JobListModel> mDataList;

	public GridViewRegularAdapter(Context mContext, List<JobListModel> dataList) {
		super(mContext, dataList);
		this.mDataList = dataList;
	}

	@Override
	public int getContentView() {
		return R.layout.item_error_filter_regular;
	}

	@Override
	public void onInitView(View convertView, int position) {
		ImageView iv = get(convertView, R.id.iv_error_filter_regular);
		TextView tv = get(convertView, R.id.tv_error_filter_regular);
		RelativeLayout layout = get(convertView, R.id.regular_rootview_view);
		// Only these three exact subject names set an icon; any other name leaves the image
		// unchanged.
		if (mDataList.get(position).getSubjectname().equals("语文")) {
			iv.setImageResource(R.drawable.chinese_assistor);
		} else if (mDataList.get(position).getSubjectname().equals("数学")) {
			iv.setImageResource(R.drawable.math_assistor);
		} else if (mDataList.get(position).getSubjectname().equals("英语")) {
			iv.setImageResource(R.drawable.english_assistor);
		}
		tv.setText(mDataList.get(position).getSubjectname());

		// The clicked flag lives in the model, so a selection stays visible after redraws; a
		// caller that flips it has to refresh the adapter.
		if (mDataList.get(position).isclicked()) {
			layout.setBackgroundResource(R.drawable.bg_ffefcd_3dp);
		} else {
			layout.setBackgroundResource(R.drawable.bg_d5d5d5_line);
		}

	}

}
