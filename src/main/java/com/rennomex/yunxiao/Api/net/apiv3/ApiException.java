/*
 * Turns a failed network call into an ErrorModel and reacts to it on screen. parseError reads the
 * server's JSON error body, or builds a model for a timeout. exceptionHandler combines that model
 * with ServiceUtils status checks: a 401 opens LoginAct2, and 422, 500, 400 or any other failure
 * shows a toast.
 */
package com.rennomex.yunxiao.Api.net.apiv3;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.rennomex.yunxiao.Api.net.ServiceUtils;
import com.rennomex.yunxiao.MyApplication;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.activity.LoginAct2;
import com.rennomex.yunxiao.model.ErrorModel;
import com.rennomex.yunxiao.utils.SystemUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.adapter.rxjava.HttpException;

public class ApiException {

    /**
     * Returns null for any throwable that is neither an HttpException nor a
     * SocketTimeoutException, and also when reading the error body throws an IOException.
     */
    public static ErrorModel parseError(Throwable e) {
        ErrorModel errorModel = null;
        if (e instanceof HttpException) {
            HttpException httpException = ((HttpException) e);

            try {
                // An OkHttp response body can be read only once, so this is the single read of the
                // error body for this exception.
                errorModel = new Gson().fromJson(httpException.response().errorBody().string(),
                        new TypeToken<ErrorModel>() {
                        }.getType());
            } catch (IOException e1) {
                e1.printStackTrace();
            }


        } else if (e instanceof SocketTimeoutException) {
            // A timeout has no response body, so the model is built here with the localized
            // network_timeout text.
            errorModel = new ErrorModel();
            errorModel.setEvent("1");
            errorModel.setMsg(MyApplication.getInstance().getString(R.string.network_timeout));
            Log.d("Yx", "timeout");
        }
        return errorModel;
    }

    public static void exceptionHandler(Activity activity, Throwable e) {

        try {
            Log.d("Login", e.toString());
            ErrorModel errorModel = parseError(e);
            boolean unauthorizedError = ServiceUtils.isHttp401Error(e);
            boolean httpError = ServiceUtils.isHttp422Error(e);
            boolean http500 = ServiceUtils.isHttp500Error(e);
            boolean http400 = ServiceUtils.isHttp400Error(e);

            // The branches are tested in this order, so a status matching more than one check
            // takes the first. A 401 passes the top activity from SystemUtils as the
            // intentActivity extra.
            if (unauthorizedError) {
                Intent mIntent = new Intent(MyApplication.getApplication(), LoginAct2.class);
                mIntent.putExtra("intentActivity", SystemUtils.getTopActivity(activity));
                activity.startActivity(mIntent);
            } else if (httpError) {

                Toast.makeText(MyApplication.getApplication(), errorModel.getMsg(), Toast.LENGTH_SHORT).show();
            } else if (http500) {
                //网络连接错误  500
                Toast.makeText(MyApplication.getApplication(),
                        activity.getResources().getString(R.string.network_fail),
                        Toast.LENGTH_SHORT).show();
            } else if (http400) {
                Toast.makeText(MyApplication.getApplication(), errorModel.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(MyApplication.getApplication(), e.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }
            Log.d("Yx", "Exception 11---" + errorModel.toString());
        } catch (Exception e1) {
            Log.d("Yx", "Exception==" + e.getMessage() + "\n" + e1.toString());
        }
    }


}
