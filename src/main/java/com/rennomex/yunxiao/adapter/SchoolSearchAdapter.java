/*
 * Shows school search results as single-line rows, one school name per row, using the platform's
 * simple list item layout.
 */
package com.rennomex.yunxiao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rennomex.yunxiao.db.bean.SchoolList;
import com.rennomex.yunxiao.utils.MyAdapter;

import java.util.List;

/**
 * Rows of the school search results, one school name each.
 */
public class SchoolSearchAdapter extends MyAdapter<SchoolList> {

    public SchoolSearchAdapter(Context context, List<SchoolList> list) {
        super(context, list);
    }

    @Override
    public int getContentView() {
        return android.R.layout.simple_list_item_1;
    }

    @Override
    public void onInitView(View view, int position) {
        TextView name = get(view, android.R.id.text1);
        // The row shows only the school name; other fields of SchoolList are not displayed.
        name.setText(getList().get(position).getSchoolname());
    }
}
