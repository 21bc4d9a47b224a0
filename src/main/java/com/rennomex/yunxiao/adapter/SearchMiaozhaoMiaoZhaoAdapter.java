/*
 * Binds search results to list rows. The superclass receives the same list and asks for a layout
 * id and a per-position fill. onInitView copies the avatar, nickname, formatted creation time and
 * content of the item at that position into the row's views. The class also keeps its own
 * reference to the list, so changes made through either reference are seen by both.
 */
package com.rennomex.yunxiao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.model.FaXianSearchModel;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.TimeUtils;
import com.rennomex.yunxiao.view.roundedimageview.RoundedImageView;

import java.util.List;

public class SearchMiaozhaoMiaoZhaoAdapter extends MyAdapter<FaXianSearchModel.MiaozhaoBean> {
	Context contexts;
	public List<FaXianSearchModel.MiaozhaoBean> mList;

	public SearchMiaozhaoMiaoZhaoAdapter(Context context,
			List<FaXianSearchModel.MiaozhaoBean> list) {
		super(context, list);
		this.contexts = context;
		this.mList = list;
	}

	@Override
	public int getContentView() {
		return R.layout.search_miaozhao_miaozhao_adapter;
	}

	@Override
	public void onInitView(View view, int position) {
		RoundedImageView faceimg = (RoundedImageView) view.findViewById(R.id.search_miaozhao_miaozhao_adapter_faceimg);
		TextView name = (TextView) view.findViewById(R.id.search_miaozhao_miaozhao_adapter_name_tv);
		TextView date = (TextView) view.findViewById(R.id.search_miaozhao_miaozhao_adapter_date);
		TextView content = (TextView) view.findViewById(R.id.search_miaozhao_miaozhao_adapter_content);
		
		String facceUrl = mList.get(position).getFaceImg();
		ImageUtils.showUserCImg(facceUrl, faceimg);
		name.setText(mList.get(position).getUserNick());
		// The created date arrives as a string and must be a whole number; Long.parseLong throws
		// NumberFormatException for null, empty or non-numeric text, which stops this row from
		// being bound.
		long createDate = Long.parseLong(mList.get(position).getCreatedDate());
		String dateTime = TimeUtils.getTime(createDate) ;
		date.setText(dateTime);
		content.setText(mList.get(position).getContent());
	}
}
