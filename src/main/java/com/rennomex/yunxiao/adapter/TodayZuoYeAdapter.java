/*
 * Binds each TodayHomeWorkRespModel in the list to a todayzuoye row, showing its subject name and
 * its title in two text views.
 */
package com.rennomex.yunxiao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.model.TodayHomeWorkRespModel;
import com.rennomex.yunxiao.utils.MyAdapter;

import java.util.List;

public class TodayZuoYeAdapter extends MyAdapter<TodayHomeWorkRespModel> {
	/**
	 * Both fields are public and hold the references given to the constructor; onInitView reads
	 * items through list.
	 */
	public List<TodayHomeWorkRespModel> list;
	public Context context;

	public TodayZuoYeAdapter(Context context, List<TodayHomeWorkRespModel> list) {
		super(context, list);
		this.context = context;
		this.list = list;
	}

	@Override
	public int getContentView() {
		return R.layout.todayzuoye;
	}

	@Override
	public void onInitView(View view, int position) {
		TextView todayzuoye_sub = get(view, R.id.todayzuoye_sub);
		TextView todayzuoye_content = get(view, R.id.todayzuoye_content);
		todayzuoye_sub.setText(list.get(position).getSubjectName());
		todayzuoye_content.setText(list.get(position).getTitle());
	}

}
