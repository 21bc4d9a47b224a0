/*
 * Both directions set act.pullOrPush and act.createDate and then call act.loadMessages, which
 * reads those fields. The fields must therefore be set before the call.
 */
package com.rennomex.yunxiao.activity;

import android.widget.ListView;

import com.rennomex.yunxiao.utils.DateUtils;
import com.rennomex.yunxiao.view.pulltorefresh.PullToRefreshBase;

/**
 * 下拉从当前时间重新加载("push")，上拉以最后一篇文章的时间加载更早的("pull")
 */
class HealthRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    private final HealthSafeDetailsAct act;

    HealthRefreshListener(HealthSafeDetailsAct act) {
        this.act = act;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        act.pullOrPush = "push";
        act.createDate = DateUtils.currentTime();
        act.loadMessages();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        act.pullOrPush = "pull";
        // An empty list has no last article, so a pull-up then falls back to the current time,
        // just like a pull-down.
        if (act.healthList.size() > 0) {
            act.createDate = act.healthList.getLast().getCreateDate();
        } else {
            act.createDate = DateUtils.currentTime();
        }
        act.loadMessages();
    }
}
