/*
 * Shows search results with LstFollowAdapter's row layout and its static bindFollow, then hides
 * the unread badge instead of filling it.
 */
package com.rennomex.yunxiao.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.db.bean.LstFollow;

import java.util.List;

/**
 * 搜索到的公众号：头像、名称和介绍，同LstFollowAdapter的行，但不显示未读数。显示的是传入的list本身。
 */
class FollowSearchAdapter extends LstFollowAdapter {

    FollowSearchAdapter(Activity activity, Context context, List<LstFollow> follows) {
        super(activity, context, follows);
    }

    @Override
    public void onInitView(View view, int position) {
        bindFollow(view, getItem(position));
        // GONE also frees the badge's space in the row.
        view.findViewById(R.id.unread_item_lstfollow).setVisibility(View.GONE);
    }
}
