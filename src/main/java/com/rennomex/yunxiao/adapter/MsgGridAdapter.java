package com.rennomex.yunxiao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.utils.GlideUtils;
import com.rennomex.yunxiao.view.SquareImage;

/**
 * Grid of the square images of a message, one per URL. A null array shows no images.
 */
public class MsgGridAdapter extends BaseAdapter {

    private String[] urls;
    private Context context;

    public MsgGridAdapter(String[] urls, Context context) {
        this.urls = urls;
        this.context = context;
    }

    @Override
    public int getCount() {
        return urls == null ? 0 : urls.length;
    }

    @Override
    public String getItem(int position) {
        return urls[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SquareImage imageView = (SquareImage) convertView;
        if (imageView == null) {
            imageView = new SquareImage(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.MATCH_PARENT));
        }
        GlideUtils.showImageView(context, R.drawable.default_banner, urls[position], imageView);
        return imageView;
    }
}
