package com.rennomex.yunxiao.activity;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.db.bean.LstFollow;

import java.util.List;

/**
 * 搜索到的公众号：头像、名称和介绍。显示的是传入的list本身。
 */
class FollowSearchAdapter extends BaseAdapter {

    private final Context context;
    private final List<LstFollow> follows;

    FollowSearchAdapter(Activity activity, Context context, List<LstFollow> follows) {
        this.context = context;
        this.follows = follows;
    }

    @Override
    public int getCount() {
        return follows.size();
    }

    @Override
    public LstFollow getItem(int position) {
        return follows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lstfollow, parent, false);
            convertView.findViewById(R.id.unread_item_lstfollow).setVisibility(View.GONE);
        }
        LstFollowAdapter.bindFollow(convertView, getItem(position));
        return convertView;
    }
}
