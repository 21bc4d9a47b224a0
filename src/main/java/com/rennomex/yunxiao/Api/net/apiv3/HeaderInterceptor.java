/*
 * Decorates every outgoing request with app, network and device headers read from
 * PreferencesUtils, plus the Authorization value from AuthorizationUtil. It then passes the
 * request on and logs the response.
 */
package com.rennomex.yunxiao.Api.net.apiv3;

import android.util.Log;

import com.rennomex.yunxiao.MyApplication;
import com.rennomex.yunxiao.utils.PreferencesUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 *header添加登录密钥
 */
public class HeaderInterceptor implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {
        // Values are read from preferences on each request, so a change takes effect on the next
        // call; a missing key sends an empty string. The app version goes out twice, under
        // x-yx-app-v and versionCode.
        Request request = chain.request().newBuilder()
                .addHeader("x-yx-app-v", PreferencesUtils.getString(MyApplication.getApplication(),"appVersion",""))
                .addHeader("x-yx-api-v","3")
                .addHeader("x-yx-net-t",PreferencesUtils.getString(MyApplication.getApplication(),"netWorkType",""))
                .addHeader("x-yx-dev-t", "Android")
                .addHeader("x-yx-dev-imei",PreferencesUtils.getString(MyApplication.getApplication(),"imei",""))
                .addHeader("x-yx-dev-model",PreferencesUtils.getString(MyApplication.getApplication(),"phoneModel",""))

                .addHeader("Authorization", AuthorizationUtil.getAuthorizationInfo())
                .addHeader("versionCode", PreferencesUtils.getString(MyApplication.getApplication(),"appVersion",""))
                .addHeader("deviceType", "Android")

                .build();
        Response response = chain.proceed(request);
        Log.e("HTTP", response.toString());
        return response;
    }
}
