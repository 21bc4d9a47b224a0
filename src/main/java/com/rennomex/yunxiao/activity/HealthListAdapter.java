/*
 * Binds each Health article to an item_article_list_fragment row: the cover image and the title in
 * black. Only the context and the list are handed to MyAdapter; the activity argument goes no
 * further.
 */
package com.rennomex.yunxiao.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.db.bean.Health;
import com.rennomex.yunxiao.utils.CropImageUtils;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.MyAdapter;

import java.util.List;

/**
 * 健康安全公众号的文章：封面和标题
 */
class HealthListAdapter extends MyAdapter<Health> {

    HealthListAdapter(Activity activity, Context context, List<Health> healthList) {
        super(context, healthList);
    }

    @Override
    public int getContentView() {
        return R.layout.item_article_list_fragment;
    }

    @Override
    public void onInitView(View view, int position) {
        ImageView img = (ImageView) view.findViewById(R.id.img_article_list_fragment_item);
        TextView title = (TextView) view.findViewById(R.id.title_article_list_fragment_item);
        Health health = getItem(position);
        // The face image URL is passed through CropImageUtils.CropImage with 200, and
        // showImageSImg loads the result into the ImageView.
        ImageUtils.showImageSImg(CropImageUtils.CropImage(health.getFace_img(), 200), img);
        // The title color is set from the black color resource on every bind.
        title.setTextColor(context.getResources().getColor(R.color.black));
        title.setText(health.getTitle());
    }
}
