/*
 * Fills knowledge-card rows from a list of YiXiHuaNew, each showing a title, an intro with blanks
 * replaced, and a cropped image. The ImageUtils image loader is initialised when the adapter is
 * constructed.
 */
package com.rennomex.yunxiao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.model.YiXiHuaNew;
import com.rennomex.yunxiao.utils.CropImageUtils;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.StringUtils;

import java.util.List;

/**
 * 知识卡片 adapter
 */

public class NewYiXiHuaAdapter extends MyAdapter<YiXiHuaNew> {

    public Context context;
    public List<YiXiHuaNew> list;

    public NewYiXiHuaAdapter(Context context, List<YiXiHuaNew> list) {
        super(context, list);
        this.context = context;
        this.list = list;
        // The loader is set up in the constructor, so it is ready before any row binds and loads
        // images through ImageUtils.
        ImageUtils.initImageLoader(context);
    }

    @Override
    public int getContentView() {
        return R.layout.todayzhishi;
    }

    @Override
    public void onInitView(View view, int position) {
        TextView todayzhishi_title_tv = get(view, R.id.todayzhishi_title_tv);
        TextView todayzhishi_content_tv = get(view, R.id.todayzhishi_content_tv);
        ImageView todayzhishi_img = get(view, R.id.todayzhishi_img);

        todayzhishi_title_tv.setText(list.get(position).getTitle());
        // The intro must be non-null because trim is called on it. The trimmed text then goes
        // through StringUtils.replaceBlank before it is displayed.
        todayzhishi_content_tv.setText(StringUtils.replaceBlank(list.get(position).getIntro().trim()));
        // The image URL goes through CropImageUtils.CropImage with 200 and 150, and the result is
        // loaded by the default-image helper.
        ImageUtils.showImageDefaultSImg(CropImageUtils.CropImage(list.get(position).getImgUrl(), 200, 150),todayzhishi_img);
    }

}
