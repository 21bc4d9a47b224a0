/*
 * Stops the loading dialog and the refresh, turns each element of the "response" array into a
 * Health with Gson, and redisplays the list through act.adapter. act.pullOrPush decides whether
 * the old articles are cleared first.
 */
package com.rennomex.yunxiao.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.db.bean.Health;
import com.rennomex.yunxiao.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 健康安全文章的回执：{"response":[文章...]}。下拉("push")换成最新的一页，上拉("pull")接在后面
 */
class HealthMessagesResponseListener implements Response.Listener<String> {

    private final HealthSafeDetailsAct act;

    HealthMessagesResponseListener(HealthSafeDetailsAct act) {
        this.act = act;
    }

    @Override
    public void onResponse(String response) {
        act.loadingDialog.dismiss();
        act.refreshList.onRefreshComplete();
        try {
            JSONArray jsonArray = new JSONObject(response).getJSONArray("response");
            // Clearing happens only after the array is found. A reply without "response" therefore
            // leaves the shown list as it was.
            if ("push".equals(act.pullOrPush)) {
                act.healthList.clear();
            }
            Gson gson = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                // addLast keeps the server's order, so the last element is the one whose
                // createDate HealthRefreshListener sends on the next pull-up.
                act.healthList.addLast(gson.fromJson(jsonArray.getJSONObject(i).toString(), Health.class));
            }
            act.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including one from a malformed element, ends parsing and shows the
            // parsing_fail toast.
            ToastUtils.show(act, act.getString(R.string.parsing_fail));
        }
    }
}
