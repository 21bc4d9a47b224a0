/*
 * Fills a row with the title and description of the search item at the given position. The list
 * passed to the constructor is shared with the superclass and read here by position.
 */
package com.rennomex.yunxiao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.model.FaXianSearchModel;
import com.rennomex.yunxiao.utils.MyAdapter;

import java.util.List;

public class SearchMiaozhaoYiXiHuaAdapter extends MyAdapter<FaXianSearchModel.YixihuaBean> {

	Context contexts;
	public List<FaXianSearchModel.YixihuaBean> mList;

	public SearchMiaozhaoYiXiHuaAdapter(Context context, List<FaXianSearchModel.YixihuaBean> list) {
		super(context, list);
		this.contexts = context;
		this.mList = list;
	}

	@Override
	public int getContentView() {
		// Reuses the layout and view ids of the knowledge results, so both kinds of result look
		// alike in the list.
		return R.layout.seatch_miaozhao_zhishi_adapter;
	}

	@Override
	public void onInitView(View view, final int position) {

		TextView title = (TextView) view.findViewById(R.id.search_miaozhao_zhishi_adaptertitle_tv);
		TextView content = (TextView) view.findViewById(R.id.search_miaozhao_zhishi_adaptercontent_tv);

		title.setText(mList.get(position).getTitle());
		content.setText(mList.get(position).getDescription());

	}
}
