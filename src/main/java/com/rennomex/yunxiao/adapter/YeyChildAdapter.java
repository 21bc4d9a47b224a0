package com.rennomex.yunxiao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;

import com.rennomex.yunxiao.utils.MyAdapter;

import java.util.List;

/**
 * Children of the kindergarten picker. Each entry is "name===studentId"; the row shows the name
 * and the chosen row (the first until setChoose) is checked.
 */
public class YeyChildAdapter extends MyAdapter<String> {

    private int choose = 0;

    public YeyChildAdapter(Context context, List<String> list) {
        super(context, list);
    }

    public void setChoose(int position) {
        this.choose = position;
        notifyDataSetChanged();
    }

    @Override
    public int getContentView() {
        return android.R.layout.simple_list_item_single_choice;
    }

    @Override
    public void onInitView(View view, int position) {
        CheckedTextView name = get(view, android.R.id.text1);
        name.setText(getList().get(position).split("===")[0]);
        name.setChecked(position == choose);
    }
}
