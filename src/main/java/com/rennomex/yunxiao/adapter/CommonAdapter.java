/*
 * A generic list adapter for items of type T that all use one row layout; subclasses only
 * implement bindView. getView inflates a row once, stores a ViewHolder as the row's tag, and
 * reuses both when the ListView recycles the row. Because of this reuse, bindView must set every
 * view state it depends on. The holder caches child views by id and has small setters for text,
 * remote images and local images.
 */
package com.rennomex.yunxiao.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.rennomex.yunxiao.glide.GlideRoundTransform;

import java.util.List;

/**
 * List adapter over one row layout; bindView fills a row through its ViewHolder.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    private List<T> mCommonData;
    private int mCommonLayoutRes;

    public CommonAdapter(List<T> data, int layoutRes) {
        this.mCommonData = data;
        this.mCommonLayoutRes = layoutRes;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list simply shows nothing.
        return mCommonData != null ? mCommonData.size() : 0;
    }

    @Override
    public T getItem(int position) {
        return mCommonData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing the parent without attaching gives the row its layout params from the parent
            // while leaving the adapter view to add it.
            convertView = LayoutInflater.from(parent.getContext()).inflate(mCommonLayoutRes, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row carries the holder set when it was first inflated, so its cached
            // child views are still valid.
            holder = (ViewHolder) convertView.getTag();
        }
        bindView(holder, getItem(position), position);
        return convertView;
    }

    public abstract void bindView(ViewHolder holder, T obj, int pos);

    public static class ViewHolder {

        private final View mItem;
        /**
         * Maps view id to child view for this one row; lookups after the first are served from
         * here.
         */
        private final SparseArray<View> mViews = new SparseArray<View>();

        ViewHolder(View item) {
            this.mItem = item;
        }

        public View getView(int id) {
            View view = mViews.get(id);
            if (view == null) {
                view = mItem.findViewById(id);
                mViews.put(id, view);
            }
            return view;
        }

        public void setTitle(int id, String text) {
            ((TextView) getView(id)).setText(text);
        }

        /**
         * Loads the url into the ImageView, centre-cropped with corners of radius dp.
         */
        public void setImg(Context context, int id, String url, int radius) {
            // Centre-crop runs first so the image fills the view, and the corners are then rounded
            // on the cropped bitmap.
            Glide.with(context)
                    .load(url)
                    .transform(new CenterCrop(context), new GlideRoundTransform(context, radius))
                    .into((ImageView) getView(id));
        }

        public void setImgLocal(int id, int resId) {
            ((ImageView) getView(id)).setImageResource(resId);
        }
    }
}
