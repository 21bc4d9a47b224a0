/*
 * Lists related schools in a simple adapter, showing each school's nickname as one text row per
 * entry of the list given at construction.
 */
package com.rennomex.yunxiao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.db.bean.RelationSchool;
import com.rennomex.yunxiao.utils.MyAdapter;

import java.util.List;

public class RelationSchoolAdapter extends MyAdapter<RelationSchool> {
    private Context mContext;
    private List<RelationSchool> mRelationSchoolList;
    public RelationSchoolAdapter(Context context, List<RelationSchool> list) {
        super(context, list);
        mContext = context;
        mRelationSchoolList = list;
    }
    @Override
    public int getContentView() {
        return R.layout.item_relation_school;
    }
    @Override
    public void onInitView(View view, int position) {
        // The name view comes from the base class's get helper. It is filled from the stored list
        // reference at the same position.
        TextView schoolName = get(view,R.id.schoolName_relation_school_item);
        schoolName.setText(mRelationSchoolList.get(position).getSchoolNick());
    }
}
