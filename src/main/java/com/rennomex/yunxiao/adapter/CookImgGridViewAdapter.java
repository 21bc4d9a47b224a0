/*
 * Shows a grid of thumbnails built from one comma-separated string of image addresses, one cell
 * per piece after splitting. getView reuses cells through a ViewHolder kept in the view tag and
 * loads each cell's image through CropImageUtils and ImageUtils.
 */
package com.rennomex.yunxiao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.utils.CropImageUtils;
import com.rennomex.yunxiao.utils.ImageUtils;

public class CookImgGridViewAdapter extends BaseAdapter {
    private Context context;
    String img;
    String imgArr[];

    public CookImgGridViewAdapter(Context context, String img) {
        this.context = context;
        this.img = img;
        // img must not be null. "a.jpg,b.jpg" gives two cells; an empty string gives one cell with
        // an empty address; trailing commas add no cells.
        imgArr = this.img.split(",");
        ImageUtils.initImageLoader(context);
    }

    @Override
    public int getCount() {
        return imgArr.length;
    }

    @Override
    public Object getItem(int position) {
        return imgArr[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.cookgridview, null);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.cookingimage);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Runs on every call, not only on inflation, so a reused cell shows the image for its new
        // position. The address goes through CropImageUtils.CropImage with 80 before loading.
        ImageUtils.showImageSImg(CropImageUtils.CropImage(imgArr[position], 80), viewHolder.img);

        return convertView;
    }

    public class ViewHolder {
        ImageView img;
    }
}
