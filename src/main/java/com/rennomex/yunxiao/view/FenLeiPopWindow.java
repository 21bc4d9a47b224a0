/*
 * Popup holding a 140dp-wide ListView whose BaseAdapter reads the shared items list and highlights
 * the entry whose name equals choose. addItems and setChoose both change that state and then
 * notify the adapter, so an open list redraws. Clicks go straight to the caller's listener.
 */
package com.rennomex.yunxiao.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Drop-down list of choices (each a map with a "name"), the chosen one drawn in orange.
 */
public class FenLeiPopWindow extends PopupWindow {

    private Context context;
    private List<Map<String, String>> items = new ArrayList<Map<String, String>>();
    /**
     * Name to highlight, compared with each item's "name" by equals; null highlights nothing.
     */
    private String choose;
    private ListView listView;
    private ItemAdapter adapter = new ItemAdapter();

    public FenLeiPopWindow(Context context, String choose) {
        super(context);
        this.context = context;
        this.choose = choose;
        listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(adapter);
        setContentView(listView);
        // 140dp in pixels, e.g. 280 px at density 2.
        setWidth((int) (140 * context.getResources().getDisplayMetrics().density));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void addItems(List<Map<String, String>> list) {
        // Appends to the current items; calling it again adds after the earlier entries.
        items.addAll(list);
        adapter.notifyDataSetChanged();
    }

    public void setChoose(String name) {
        choose = name;
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        // Passed on unchanged: unlike ActionSheet, the popup stays open after a tap unless the
        // listener calls dismiss.
        listView.setOnItemClickListener(listener);
    }

    private class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are plain TextViews, so a recycled row is reused with only its text and colour
            // reset; padding and gravity are set once, when the row is created.
            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = new TextView(context);
                int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
                textView.setPadding(padding, padding, padding, padding);
                textView.setGravity(Gravity.CENTER);
            }
            String name = items.get(position).get("name");
            textView.setText(name);
            // An item without a "name" gets null text and grey colour, because the null check
            // skips the equals.
            textView.setTextColor(name != null && name.equals(choose) ? Color.parseColor("#FFAE00") : Color.DKGRAY);
            return textView;
        }
    }
}
