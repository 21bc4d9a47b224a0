package com.rennomex.yunxiao.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.rennomex.yunxiao.model.ClassSubjectInfoRespModel;
import com.rennomex.yunxiao.utils.MyAdapter;

import java.util.List;

/**
 * Rows of the subject wheel (GunLunListView): each shows the course name centred; the blank
 * padding entries at both ends show nothing.
 */
public class GunLunAdapter extends MyAdapter<ClassSubjectInfoRespModel> {

    public GunLunAdapter(Context context, List<ClassSubjectInfoRespModel> list) {
        super(context, list);
    }

    @Override
    public int getContentView() {
        return android.R.layout.simple_list_item_1;
    }

    @Override
    public void onInitView(View view, int position) {
        TextView name = get(view, android.R.id.text1);
        name.setGravity(Gravity.CENTER);
        name.setText(getList().get(position).getCourseName());
    }
}
