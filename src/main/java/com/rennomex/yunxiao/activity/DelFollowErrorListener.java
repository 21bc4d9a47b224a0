/*
 * Unfollow failures get exactly the handling of follow failures.
 */
package com.rennomex.yunxiao.activity;

/**
 * 取消关注请求失败：同关注请求失败
 */
class DelFollowErrorListener extends AddFollowErrorListener {

    DelFollowErrorListener(FollowInfomationAct act) {
        super(act);
    }
}
