/*
 * When the health article request fails, this closes the activity's loading dialog, ends the
 * pull-to-refresh state and shows the net_error string as a toast.
 */
package com.rennomex.yunxiao.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.utils.ToastUtils;

/**
 * 健康安全文章请求失败
 */
class HealthMessagesErrorListener implements Response.ErrorListener {

    private final HealthSafeDetailsAct act;

    HealthMessagesErrorListener(HealthSafeDetailsAct act) {
        this.act = act;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        act.loadingDialog.dismiss();
        // The refresh must be completed on failure too, or the list would stay in its refreshing
        // state.
        act.refreshList.onRefreshComplete();
        ToastUtils.show(act, act.getString(R.string.net_error));
    }
}
