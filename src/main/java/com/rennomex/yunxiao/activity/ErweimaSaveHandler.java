/*
 * Handles every message the same way and ignores its content: Erweima2.scanMediaFile is called for
 * act.savedPath, and a toast shows that path.
 */
package com.rennomex.yunxiao.activity;

import android.os.Handler;
import android.os.Message;

import com.rennomex.yunxiao.utils.ToastUtils;

/**
 * 二维码保存完：通知图库扫描该文件并提示保存位置
 */
class ErweimaSaveHandler extends Handler {

    private final Erweima2 act;

    ErweimaSaveHandler(Erweima2 act) {
        this.act = act;
    }

    @Override
    public void handleMessage(Message msg) {
        Erweima2.scanMediaFile(act, act.savedPath);
        ToastUtils.show(act, "二维码已保存到" + act.savedPath);
    }
}
