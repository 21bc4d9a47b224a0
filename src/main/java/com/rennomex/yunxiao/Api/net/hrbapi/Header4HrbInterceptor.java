/*
 * Adds the stored JWT as Authorization and the province, city and district area ids from
 * Spf4RefreshUtils to every hrb request.
 */
package com.rennomex.yunxiao.Api.net.hrbapi;

import android.util.Log;

import com.rennomex.yunxiao.MyApplication;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 *header添加登录密钥
 */
public class Header4HrbInterceptor implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {
        // All four values are read on each request, so they always reflect the latest stored login
        // and area selection.
        Request request = chain.request().newBuilder()
                .addHeader("Authorization", Spf4RefreshUtils.getJwt(MyApplication.getApplication()))
                .addHeader("area_id_province", Spf4RefreshUtils.getHeaderProvince(MyApplication.getInstance()))
                .addHeader("area_id_city", Spf4RefreshUtils.getHeaderCity(MyApplication.getInstance()))
                .addHeader("area_id_district", Spf4RefreshUtils.getHeaderDistrict(MyApplication.getInstance()))
                .build();
        // The response is logged at error level and returned unchanged.
        Response response = chain.proceed(request);
        Log.e("HTTP", response.toString());
        return response;
    }
}
