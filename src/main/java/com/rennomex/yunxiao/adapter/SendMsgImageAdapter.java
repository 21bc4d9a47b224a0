package com.rennomex.yunxiao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rennomex.yunxiao.utils.camera.Bimp;
import com.rennomex.yunxiao.view.ImageShowAdapter;
import com.rennomex.yunxiao.view.SquareImage;

/**
 * Grid of the images chosen for sending (Bimp.bmp), followed by an add tile while fewer than
 * MAX_IMAGES are chosen. update() decodes the paths added to Bimp.drr since the last call.
 */
public class SendMsgImageAdapter extends BaseAdapter {

    private static final int MAX_IMAGES = 9;

    private Context context;

    public SendMsgImageAdapter(Context context) {
        this.context = context;
    }

    /**
     * Bimp.max counts the paths of Bimp.drr already decoded into Bimp.bmp.
     */
    public void update() {
        while (Bimp.max < Bimp.drr.size()) {
            Bimp.bmp.add(Bimp.decodeFile(Bimp.drr.get(Bimp.max), 200, 200));
            Bimp.max++;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return Bimp.bmp.size() < MAX_IMAGES ? Bimp.bmp.size() + 1 : MAX_IMAGES;
    }

    @Override
    public Object getItem(int position) {
        return position < Bimp.bmp.size() ? Bimp.bmp.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SquareImage imageView = ImageShowAdapter.squareCell(context, convertView);
        if (position < Bimp.bmp.size()) {
            imageView.setImageBitmap(Bimp.bmp.get(position));
        } else {
            imageView.setImageResource(android.R.drawable.ic_input_add);
        }
        return imageView;
    }
}
