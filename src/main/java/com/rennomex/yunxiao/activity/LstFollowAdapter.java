/*
 * Fills each item_lstfollow row from a LstFollow. bindFollow sets the icon, nickname and
 * introduction, and onInitView then shows or hides the unread badge. bindFollow is static and
 * needs only the row view and the item, so a subclass can bind the same row and treat the badge
 * its own way.
 */
package com.rennomex.yunxiao.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.db.bean.LstFollow;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.StringUtils;

import java.util.List;

/**
 * 关注的公众号：头像、名称、介绍和未读数
 */
class LstFollowAdapter extends MyAdapter<LstFollow> {

    /**
     * The activity parameter is not stored; MyAdapter receives only the context and the list.
     */
    LstFollowAdapter(Activity activity, Context context, List<LstFollow> follows) {
        super(context, follows);
    }

    @Override
    public int getContentView() {
        return R.layout.item_lstfollow;
    }

    @Override
    public void onInitView(View view, int position) {
        bindFollow(view, getItem(position));
        TextView unread = (TextView) view.findViewById(R.id.unread_item_lstfollow);
        // Only a positive count shows the badge; zero or a negative value hides it. For example, 3
        // shows "3".
        if (getItem(position).getUn_read() > 0) {
            unread.setVisibility(View.VISIBLE);
            // String.valueOf is needed because setText with an int would be taken as a string
            // resource id.
            unread.setText(String.valueOf(getItem(position).getUn_read()));
        } else {
            // Hiding on this path means a row never keeps a badge from an earlier item.
            unread.setVisibility(View.GONE);
        }
    }

    /**
     * 一行公众号的头像、名称和介绍(FollowSearchAdapter也用)
     */
    static void bindFollow(View view, LstFollow follow) {
        ImageView icon = (ImageView) view.findViewById(R.id.icon_item_lstfollow);
        TextView name = (TextView) view.findViewById(R.id.name_item_lstfollow);
        TextView introduction = (TextView) view.findViewById(R.id.introduction_item_lstfollow);
        ImageUtils.showUserCImg(follow.getIcon(), icon);
        // Null nicknames and introductions go through nullStrToEmpty rather than straight to
        // setText.
        name.setText(StringUtils.nullStrToEmpty(follow.getNickname()));
        introduction.setText(StringUtils.nullStrToEmpty(follow.getIntroduction()));
    }
}
