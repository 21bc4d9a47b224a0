/*
 * Binds each JobListModel row to a layout that shows its subject name. The background is chosen
 * from the item's clicked flag, which makes selected entries look different from the others in the
 * grid.
 */
package com.rennomex.yunxiao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.model.JobListModel;
import com.rennomex.yunxiao.utils.MyAdapter;

import java.util.List;

public class GridViewUnRegularAdapter extends MyAdapter<JobListModel> {

    /**
     * This is the same list reference that is given to the superclass, and rows are read from it
     * by position, so edits to the list appear on the next bind.
     */
    private List<JobListModel> mDataList;


    public GridViewUnRegularAdapter(Context context, List<JobListModel> datas) {
        super(context, datas);
        mDataList = datas;

    }

    @Override
    public int getContentView() {
        return R.layout.item_error_filter_unregular;
    }

    @Override
    public void onInitView(View convertView, int position) {
        TextView tv_unregular_subject = get(convertView, R.id.tv_error_filter_unregular);
        LinearLayout unregular_root_view = get(convertView,R.id.unregular_rootview_view);
        tv_unregular_subject.setText(mDataList.get(position).getSubjectname());
        // Both branches set a background, so a recycled row never keeps the previous item's
        // background. Only isclicked decides which of the two is used.
        if (mDataList.get(position).isclicked()) {
            unregular_root_view.setBackgroundResource(R.drawable.bg_ffefcd_3dp);
        } else {
            unregular_root_view.setBackgroundResource(R.drawable.bg_d5d5d5_line);
        }
    }
}
