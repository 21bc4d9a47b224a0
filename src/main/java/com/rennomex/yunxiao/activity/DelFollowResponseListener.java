/*
 * Volley success callback for unfollow. It hides the loading dialog and checks that the body is
 * JSON with a "response" key. It then deletes the follow from the local FollowDao by its id, shows
 * a toast and closes the profile screen.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;

import com.android.volley.Response;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.db.dao.FollowDao;
import com.rennomex.yunxiao.utils.ToastUtils;

import org.json.JSONObject;

/**
 * 取消关注成功({"response":...})：从FollowDao删除并关闭资料界面
 */
class DelFollowResponseListener implements Response.Listener<String> {

    private final FollowInfomationAct act;
    private final Context context;

    DelFollowResponseListener(FollowInfomationAct act, Context context) {
        this.act = act;
        this.context = context;
    }

    @Override
    public void onResponse(String response) {
        act.loadingDialog.dismiss();
        try {
            new JSONObject(response).get("response");
        } catch (Exception e) {
            ToastUtils.show(context, context.getString(R.string.parsing_fail));
            return;
        }
        new FollowDao(context).delete(act.follow.getId());
        ToastUtils.show(context, "已取消关注");
        act.finish();
    }
}
