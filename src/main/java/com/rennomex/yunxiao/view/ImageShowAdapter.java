/*
 * Adapter over a list of image URLs; getView takes a cell from squareCell and has GlideUtils load
 * the URL into it, passing default_banner along.
 */
package com.rennomex.yunxiao.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.utils.GlideUtils;

import java.util.List;

/**
 * Grid adapter showing one square image per URL, e.g. the images of a notice.
 */
public class ImageShowAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held, not copied: changes to the caller's list show after notifyDataSetChanged.
     */
    private List<String> urls;

    public ImageShowAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public String getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SquareImage imageView = squareCell(context, convertView);
        // Runs for reused cells too, so each cell is given the URL at its current position.
        GlideUtils.showImageView(context, R.drawable.default_banner, urls.get(position), imageView);
        return imageView;
    }

    /**
     * The grid cell: convertView again, or a new square image that fills its cell, centre-cropped.
     */
    public static SquareImage squareCell(Context context, View convertView) {
        // convertView is cast directly, so squareCell expects it to be null or a SquareImage it
        // made.
        SquareImage imageView = (SquareImage) convertView;
        if (imageView == null) {
            imageView = new SquareImage(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.MATCH_PARENT));
        }
        return imageView;
    }
}
