package com.rennomex.yunxiao.utils;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * BaseAdapter over a list: each row inflates getContentView() once and onInitView fills it.
 * get(view, id) finds a row's child view once and keeps it in the row's tag.
 */
public abstract class MyAdapter<T> extends BaseAdapter {

    protected Context context;
    private List<T> myAdapterList;

    public MyAdapter(Context context, List<T> list) {
        this.context = context;
        this.myAdapterList = list;
    }

    public List<T> getList() {
        return myAdapterList;
    }

    @Override
    public int getCount() {
        return myAdapterList != null ? myAdapterList.size() : 0;
    }

    @Override
    public T getItem(int position) {
        return myAdapterList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getContentView(), parent, false);
        }
        onInitView(convertView, position);
        return convertView;
    }

    /**
     * Static, so that subclasses of the raw MyAdapter keep the generic result type.
     */
    @SuppressWarnings("unchecked")
    public static <E extends View> E get(View view, int id) {
        SparseArray<View> views = (SparseArray<View>) view.getTag();
        if (views == null) {
            views = new SparseArray<View>();
            view.setTag(views);
        }
        View child = views.get(id);
        if (child == null) {
            child = view.findViewById(id);
            views.put(id, child);
        }
        return (E) child;
    }

    /**
     * The row layout.
     */
    public abstract int getContentView();

    public abstract void onInitView(View view, int position);
}
