/*
 * Binds each TodayZhishi item to the todayzhishi row layout. The title is shown as is, and the
 * description is trimmed and then passed through StringUtils.replaceBlank. The cover is passed
 * through CropImageUtils.CropImage with the arguments 200 and 150, then loaded into the image view
 * by ImageUtils.
 */
package com.rennomex.yunxiao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.model.TodayZhishi;
import com.rennomex.yunxiao.utils.CropImageUtils;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.StringUtils;

import java.util.List;

public class TodayZhiShiAdapter extends MyAdapter<TodayZhishi> {
	public List<TodayZhishi> list;
	public Context context;

	public TodayZhiShiAdapter(Context context, List<TodayZhishi> list) {
		super(context, list);
		this.context = context;
		this.list = list;
	}

	@Override
	public int getContentView() {
		return R.layout.todayzhishi;
	}

	@Override
	public void onInitView(View view, int position) {
		TextView todayzhishi_title_tv = get(view, R.id.todayzhishi_title_tv);
		TextView todayzhishi_content_tv = get(view, R.id.todayzhishi_content_tv);
		ImageView todayzhishi_img = get(view, R.id.todayzhishi_img);
		todayzhishi_title_tv.setText(list.get(position).getTitle());
		// getDescription() must not return null, because trim() is called on it directly.
		todayzhishi_content_tv.setText(StringUtils.replaceBlank(list.get(position).getDescription().trim()));
		ImageUtils.showImageDefaultSImg(
				CropImageUtils.CropImage(list.get(position).getCover(), 200, 150), todayzhishi_img);
	}

}
