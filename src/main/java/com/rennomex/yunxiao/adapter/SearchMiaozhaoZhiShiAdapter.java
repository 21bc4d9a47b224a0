/*
 * Fills a row with the title and description of the knowledge search item at the given position.
 * The constructor hands the same list to the superclass and keeps it for lookup by position, so
 * the list must hold an entry for every position the superclass asks for.
 */
package com.rennomex.yunxiao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.model.FaXianSearchModel;
import com.rennomex.yunxiao.utils.MyAdapter;

import java.util.List;

public class SearchMiaozhaoZhiShiAdapter extends MyAdapter<FaXianSearchModel.KnowledgeBean> {

	Context contexts;
	public List<FaXianSearchModel.KnowledgeBean> mList;

	public SearchMiaozhaoZhiShiAdapter(Context context, List<FaXianSearchModel.KnowledgeBean> list) {
		super(context, list);
		this.contexts = context;
		this.mList = list;
	}

	@Override
	public int getContentView() {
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
