/*
 * Handles the reply to a follow request for FollowInfomationAct. When the body is JSON with a
 * response key, it marks the follow as followed, stores it, opens PublicNumberAct with it and
 * finishes the activity.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.os.Bundle;

import com.android.volley.Response;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.db.dao.FollowDao;
import com.rennomex.yunxiao.utils.ToastUtils;

import org.json.JSONObject;

/**
 * 关注成功({"response":...})：存入FollowDao并进入公众号
 */
class AddFollowResponseListener implements Response.Listener<String> {

    private final FollowInfomationAct act;

    AddFollowResponseListener(FollowInfomationAct act) {
        this.act = act;
    }

    @Override
    public void onResponse(String response) {
        // Dismissed before parsing, so the dialog closes on both the failure path and the success
        // path.
        act.loadingDialog.dismiss();
        try {
            // The value itself is ignored; only the key's presence counts. A missing key or a
            // non-JSON body throws, which leads to the parse-failure toast.
            new JSONObject(response).get("response");
        } catch (Exception e) {
            ToastUtils.show(act, act.getString(R.string.parsing_fail));
            return;
        }
        act.follow.setIsFollowed(1);
        new FollowDao(act.getApplicationContext()).save(act.follow);
        ToastUtils.show(act, "关注成功");
        Intent intent = new Intent(act, PublicNumberAct.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("LstFollow", act.follow);
        intent.putExtras(bundle);
        act.startActivity(intent);
        act.finish();
    }
}
