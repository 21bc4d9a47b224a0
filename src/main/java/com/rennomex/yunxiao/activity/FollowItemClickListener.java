/*
 * Opens PublicNumberAct for the tapped row and passes the LstFollow at that position as the
 * serializable extra "LstFollow".
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * 点击关注的公众号，进入公众号消息界面
 */
class FollowItemClickListener implements AdapterView.OnItemClickListener {

    private final LstFollowAct act;

    FollowItemClickListener(LstFollowAct act) {
        this.act = act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position goes into act.selectedIndex. The row itself is read from act.follows, which
        // must still be the list the adapter shows.
        act.selectedIndex = position;
        Intent intent = new Intent(act, PublicNumberAct.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("LstFollow", act.follows.get(position));
        intent.putExtras(bundle);
        act.startActivity(intent);
    }
}
