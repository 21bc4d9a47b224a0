/*
 * Item listener for FollowInfomationAct's unfollow popup, reached through the held activity. It
 * closes the popup, then either shows the activity's loading dialog and starts the unfollow call
 * or shows a network error toast.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.AdapterView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.utils.NetworkUtils;
import com.rennomex.yunxiao.utils.ToastUtils;

/**
 * “不再关注”菜单：取消关注这个公众号
 */
class UnfollowMenuListener implements AdapterView.OnItemClickListener {

    private final FollowInfomationAct act;

    UnfollowMenuListener(FollowInfomationAct act) {
        this.act = act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The popup closes on any item, even when the device is offline.
        act.unfollowPopup.dismiss();
        if (NetworkUtils.isConnected(act.getApplicationContext())) {
            act.loadingDialog.show();
            FollowInfomationAct.unfollow(act, act.getApplicationContext());
        } else {
            ToastUtils.show(act.getApplicationContext(), R.string.network_fail);
        }
    }
}
