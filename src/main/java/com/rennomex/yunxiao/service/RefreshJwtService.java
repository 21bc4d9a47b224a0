/*
 * Fetches the JWT list the server returns for the user's schools and roles on an IO thread, then
 * on the main thread writes each token into the usernew table. The token whose school and role
 * match those stored in Spf4RefreshUtils is also saved there with a "Bearer " prefix. The service
 * stops itself after either success or failure.
 */
package com.rennomex.yunxiao.service;

import android.app.Service;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;

import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.db.DBHelper;
import com.rennomex.yunxiao.model.RefreshJwtStatusModel;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 刷新jwt：向服务器取用户每个学校、角色的最新 jwt（权限变化后，如开通VIP），
 * 存入 usernew 表；当前学校和角色的 jwt 同时存入 Spf4RefreshUtils。完成后服务停止。
 */
public class RefreshJwtService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The network call runs on Schedulers.io(); results arrive on the main thread, where the
        // database writes also happen.
        YxService4Hrb.createYxService4Yx().refreshStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(statusModels -> {
                    SQLiteDatabase db = DBHelper.getInstance(getApplicationContext()).openDatabase();
                    for (RefreshJwtStatusModel model : statusModels) {
                        // Rows must match both schoolId and roleId; a model with no matching row
                        // changes nothing.
                        db.execSQL("update usernew set jwt=? where schoolId=? and roleId=?",
                                new Object[]{model.getJwt(), model.getSchoolId(), model.getRoleId()});
                        if (StringUtils.isEquals(model.getSchoolId(), Spf4RefreshUtils.getSchoolId(this))
                                && StringUtils.isEquals(model.getRoleId(), Spf4RefreshUtils.getRoleId(this))) {
                            // Only the current school and role get the prefixed token in
                            // preferences; other tokens go to the table alone.
                            Spf4RefreshUtils.putJwt(this, "Bearer " + model.getJwt());
                        }
                    }
                    // stopSelf(startId) stops the service only if no later start has arrived, so
                    // an overlapping refresh keeps running.
                    stopSelf(startId);
                }, throwable -> stopSelf(startId));
        return START_NOT_STICKY;
    }
}
