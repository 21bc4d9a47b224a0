/*
 * Turns each element of the "response" array into a LstFollow marked as followed and saves it
 * through act.followDao. It then reloads act.follows from followDao.queryAll and sets a new
 * LstFollowAdapter on the list view. The rows shown therefore come from the database, not from the
 * reply alone. act.follows is the same list that FollowItemClickListener reads by position.
 */
package com.rennomex.yunxiao.activity;

import com.android.volley.Response;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.db.bean.LstFollow;
import com.rennomex.yunxiao.utils.DateUtils;
import com.rennomex.yunxiao.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 关注列表的回执：{"response":[公众号...]}，每个公众号存入FollowDao，再显示全部关注
 */
class LstFollowResponseListener implements Response.Listener<String> {

    private final LstFollowAct act;

    LstFollowResponseListener(LstFollowAct act) {
        this.act = act;
    }

    @Override
    public void onResponse(String response) {
        act.loadingDialog.dismiss();
        try {
            JSONArray jsonArray = new JSONObject(response).getJSONArray("response");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                LstFollow follow = new LstFollow();
                // id, account, nickname, avatar and resume are required. getInt and getString
                // throw when one is missing, and the catch then stops at that element, after the
                // earlier ones were already saved.
                follow.setSubAccountId(jsonObject.getInt("id") + "");
                follow.setAccount(jsonObject.getString("account"));
                follow.setNickname(jsonObject.getString("nickname"));
                follow.setAvatar(jsonObject.getString("avatar"));
                follow.setResume(jsonObject.getString("resume"));
                // type, unreadCount and updateTime use opt getters, which give 0, 0 and an empty
                // string when the key is absent.
                follow.setType(jsonObject.optInt("type"));
                // unreadCount为-1时按0显示
                follow.setUnreadCount(Math.max(0, jsonObject.optInt("unreadCount")));
                follow.setUpdateTime(jsonObject.optString("updateTime"));
                // The create date is the local time of this save, not a value from the reply.
                follow.setCreateDate(DateUtils.getCurrentTime());
                follow.setIsFollowed(1);
                act.followDao.save(follow);
            }
            // The adapter is built only after every element is saved, so a failure part way leaves
            // the old adapter in place.
            act.follows = act.followDao.queryAll();
            act.followListView.setAdapter(new LstFollowAdapter(act,
                    act.getApplicationContext(), act.follows));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(act, act.getString(R.string.parsing_fail));
        }
    }
}
