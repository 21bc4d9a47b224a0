/*
 * Binds YuQiListRespModel rows into the yuqifragment layout. Each row shows a student's name and a
 * 未交作业次数 count from getNotDoneCount. Alternatively, every row can switch to the tv_ep_yuqi view
 * instead.
 */
package com.rennomex.yunxiao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.db.beannew.YuQiListRespModel;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.StringUtils;

import java.util.List;

public class YuqiAdapter extends MyAdapter<YuQiListRespModel> {
    public Context context;
    public List<YuQiListRespModel> list;
    String task_type;

    public YuqiAdapter(Context context, List<YuQiListRespModel> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    @Override
    public int getContentView() {
        return R.layout.yuqifragment;
    }

    @Override
    public void onInitView(View view, int position) {

        TextView name = (TextView) get(view, R.id.name);
        TextView num = (TextView) get(view, R.id.num);
        TextView tv_ep_yuqi = (TextView) get(view, R.id.tv_ep_yuqi);

        // The test reads the first element, not this row's, so all rows switch together. If item
        // 0's student name equals "21", name and count are hidden and tv_ep_yuqi is shown,
        // although both texts are still set below.
        if (StringUtils.isEquals("21", list.get(0).getStudentName())) {
            name.setVisibility(View.GONE);
            num.setVisibility(View.GONE);
            tv_ep_yuqi.setVisibility(View.VISIBLE);
        } else {
            name.setVisibility(View.VISIBLE);
            num.setVisibility(View.VISIBLE);
            tv_ep_yuqi.setVisibility(View.GONE);

        }
        name.setText(list.get(position).getStudentName());
        num.setText("未交作业次数: " + list.get(position).getNotDoneCount());
    }
}
