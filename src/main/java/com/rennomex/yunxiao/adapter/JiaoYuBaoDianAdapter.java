/*
 * Lists JiaoYuBaoDian entries, each with title, publish date and subtitle. The title image is
 * cropped through CropImageUtils and loaded, or a default drawable is shown when the entry has no
 * image.
 */
package com.rennomex.yunxiao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.db.bean.JiaoYuBaoDian;
import com.rennomex.yunxiao.utils.CropImageUtils;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.MyAdapter;

import java.util.List;

public class JiaoYuBaoDianAdapter extends MyAdapter<JiaoYuBaoDian> {
    Context con;
    List<JiaoYuBaoDian> baodianes;
    LayoutInflater inflater;

    public JiaoYuBaoDianAdapter(Context con, List<JiaoYuBaoDian> BaoDianes) {
        super(con, BaoDianes);
        this.con = con;
        baodianes = BaoDianes;
        inflater = LayoutInflater.from(con);
    }

    @Override
    public int getContentView() {
        return R.layout.baodian_list_item;
    }

    @Override
    public void onInitView(View convertView, int position) {
        TextView tv_baodian_title = get(convertView, R.id.tv_baodian_title);
        TextView tv_baodian_send_time = get(convertView, R.id.tv_baodian_send_time);
        TextView tv_biaodian_sender_nickname = get(convertView, R.id.tv_biaodian_sender_nickname);
        ImageView image_baodian_title = get(convertView, R.id.image_baodian_title);

        // The entry is read from the constructor's list, which is the same reference handed to the
        // superclass.
        JiaoYuBaoDian baodian = baodianes.get(position);
        tv_baodian_title.setText(baodian.getTitle());
        tv_baodian_send_time.setText(baodian.getPublish_date());
        tv_biaodian_sender_nickname.setText(baodian.getSubtitle());
        // An image is loaded only when the value is non-null, non-empty and not the literal text
        // "null". The null test comes first, so equals never runs on null. The value goes through
        // CropImageUtils.CropImage with 80 before loading.
        if (baodian.getTitleImg() != null && !baodian.getTitleImg().equals("") && !baodian.getTitleImg().equals("null"))
            ImageUtils.showFaceSImg(CropImageUtils.CropImage(baodianes.get(position).getTitleImg(), 80), image_baodian_title);
        else {
            // Setting the default in the else branch stops a recycled row from keeping the
            // previous entry's image.
            image_baodian_title.setImageResource(R.drawable.yuerbaodian_background);
        }

    }
}
