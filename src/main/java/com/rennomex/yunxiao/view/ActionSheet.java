/*
 * Builds a bottom sheet in code: a grey vertical LinearLayout holds an optional title, a white
 * ListView of names and a 取消 button, and is set as the PopupWindow content at full width. setItems
 * fills the list the ArrayAdapter reads, so it can be called before or after showAt.
 * setOnItemClickListener wraps the caller's listener so each tap closes the sheet first.
 */
package com.rennomex.yunxiao.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Sheet of choices that slides up from the bottom of the screen, with a 取消 button under them.
 * The title shows above the choices only when showTitle is true. Each item is a map whose "name"
 * is the text; a tap goes to the OnItemClickListener and closes the sheet.
 */
public class ActionSheet extends PopupWindow {

    private ListView listView;
    /**
     * Backing list of the ArrayAdapter below; setItems changes it in place, so it must stay the
     * same list object.
     */
    private List<String> names = new ArrayList<String>();
    private ArrayAdapter<String> adapter;

    public ActionSheet(Context context, String title, boolean showTitle) {
        super(context);
        // 14dp in pixels, e.g. 21 px at density 1.5; used for the title and cancel padding and,
        // halved, for the gap above the cancel button.
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.parseColor("#EEEEEE"));
        if (showTitle) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(padding, padding, padding, padding);
            titleView.setTextColor(Color.GRAY);
            layout.addView(titleView);
        }
        listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        // The title sits outside the ListView, so click positions still count from the first item.
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names);
        listView.setAdapter(adapter);
        layout.addView(listView);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(padding, padding, padding, padding);
        cancel.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Integer halving: 21 px of padding gives a 10 px gap that shows the grey background.
        params.topMargin = padding / 2;
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        layout.addView(cancel, params);
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, with a background drawable set, lets a tap outside
        // close the sheet; the transparent drawable leaves the grey layout as the only visible
        // background.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setItems(List<Map<String, String>> items) {
        // Replaces rather than appends: earlier names are dropped, and each position matches its
        // index in items.
        names.clear();
        for (Map<String, String> item : items) {
            names.add(item.get("name"));
        }
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(final AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismisses before calling the listener, so the sheet is already closing when the
                // choice is handled.
                dismiss();
                listener.onItemClick(parent, view, position, id);
            }
        });
    }

    /** Shows the sheet at the bottom of the window that holds the given view. */
    public void showAt(View view) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
}
