/*
 * Supplies WheelView with single-line, centred TextViews as items, reusing a given TextView and
 * changing only its text; subclasses supply getItemsCount and getItemText. Data-set observers are
 * added to a list on register and removed on unregister.
 */
package com.rennomex.yunxiao.view.wheelview.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

/**
 * Wheel adapter whose items are centred text lines; subclasses give the text of each item.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    protected Context context;
    private List<DataSetObserver> observers = new LinkedList<DataSetObserver>();

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    /** The text of the item at index. */
    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Out-of-range indexes give null rather than a view.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        // A convertView is reused only when it is a TextView; anything else gets a new one.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : createTextView();
        textView.setText(getItemText(index));
        return textView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        return convertView instanceof TextView ? convertView : createTextView();
    }

    private TextView createTextView() {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // 18sp text with 8dp vertical padding on a single line sets the row height that WheelView
        // measures from item 0.
        textView.setTextSize(18);
        textView.setTextColor(Color.parseColor("#585858"));
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        textView.setLines(1);
        return textView;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }
}
