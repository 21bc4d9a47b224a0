package com.rennomex.yunxiao.activity;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.db.bean.Health;
import com.rennomex.yunxiao.utils.CropImageUtils;
import com.rennomex.yunxiao.utils.ImageUtils;

import java.util.List;

/**
 * 健康安全公众号的文章：封面和标题
 */
class HealthListAdapter extends BaseAdapter {

    private final Context context;
    private final List<Health> healthList;

    HealthListAdapter(Activity activity, Context context, List<Health> healthList) {
        this.context = context;
        this.healthList = healthList;
    }

    @Override
    public int getCount() {
        return healthList.size();
    }

    @Override
    public Health getItem(int position) {
        return healthList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_article_list_fragment, parent, false);
        }
        ImageView img = (ImageView) convertView.findViewById(R.id.img_article_list_fragment_item);
        TextView title = (TextView) convertView.findViewById(R.id.title_article_list_fragment_item);
        Health health = getItem(position);
        ImageUtils.showImageSImg(CropImageUtils.CropImage(health.getFace_img(), 200), img);
        title.setTextColor(context.getResources().getColor(R.color.black));
        title.setText(health.getTitle());
        return convertView;
    }
}
