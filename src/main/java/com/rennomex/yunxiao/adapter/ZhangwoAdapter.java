/*
 * Binds HomeWorkPersonRespModel.NosubmitsBean rows into the zhangwofragment layout. onInitView
 * looks up the row's image, name and point views but sets no content on them, so each row shows
 * only what the layout itself defines.
 */
package com.rennomex.yunxiao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.db.beannew.HomeWorkPersonRespModel;
import com.rennomex.yunxiao.utils.MyAdapter;

import java.util.List;

public class ZhangwoAdapter extends MyAdapter<HomeWorkPersonRespModel.NosubmitsBean> {
    public Context context;
    public List<HomeWorkPersonRespModel.NosubmitsBean> list;
    String task_type;


    /**
     * Passes context and list to MyAdapter and also keeps them, with task_type, in fields.
     * task_type is never read in this class.
     */
    public ZhangwoAdapter(Context context, List<HomeWorkPersonRespModel.NosubmitsBean> list, String task_type) {
        super(context, list);
        this.context = context;
        this.list = list;
        this.task_type = task_type;
    }
    @Override
    public int getContentView() {
        return R.layout.zhangwofragment;
    }

    @Override
    public void onInitView(View view, int position) {
        ImageView img = (ImageView) get(view, R.id.img);
        TextView name = (TextView) get(view, R.id.name);
        TextView point = (TextView) get(view, R.id.point);

    }
}
