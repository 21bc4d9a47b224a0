/*
 * Handles a failed follow request from FollowInfomationAct: it closes the activity's loading
 * dialog and shows the network-error toast, leaving the screen open.
 */
package com.rennomex.yunxiao.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.utils.ToastUtils;

/**
 * 关注(或取消关注)请求失败
 */
class AddFollowErrorListener implements Response.ErrorListener {

    private final FollowInfomationAct act;

    AddFollowErrorListener(FollowInfomationAct act) {
        this.act = act;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        act.loadingDialog.dismiss();
        ToastUtils.show(act, act.getString(R.string.net_error));
    }
}
