/*
 * Turns failed calls to the hrb API into a MessageRespModel and reacts to it on screen. parseError
 * fills the code from the HTTP status, a 504 body, or 611 for a socket timeout. Both handlers send
 * a 401 to LoginAct2, show network_fail for codes of 500 and up, and do nothing for 400. They
 * differ on 422 and 611: exceptionHandler toasts a 422 message, while exceptionHandlerNew shows
 * 422 and 611 in a bottom dialog.
 */
package com.rennomex.yunxiao.Api.net.hrbapi;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.rennomex.yunxiao.Api.net.ServiceUtils;
import com.rennomex.yunxiao.MyApplication;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.activity.LoginAct2;
import com.rennomex.yunxiao.utils.JsonUtils;
import com.rennomex.yunxiao.utils.SystemUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.CustomBottomDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.adapter.rxjava.HttpException;

public class ApiException4Hrb {

    public static MessageRespModel parseError(Throwable e) {
        // Starts from an empty model, so a throwable of another type, or an unreadable body,
        // yields this default model rather than null.
        MessageRespModel errorModel = new MessageRespModel();
        if (e instanceof HttpException) {
            HttpException httpException = ((HttpException) e);
            try {
                String errorBody = httpException.response().errorBody().string();
                Log.d("Yx", "Throwable=========" + errorBody);
                if (JsonUtils.isGoodJson(errorBody)) {
                    errorModel = new Gson().fromJson(errorBody,
                            new TypeToken<MessageRespModel>() {
                            }.getType());
                    // The code from ServiceUtils.getStatusCode replaces any code parsed from the
                    // body.
                    errorModel.setCode(ServiceUtils.getStatusCode(e));
                } else if (errorBody.contains("504")) {
                    errorModel = new MessageRespModel();
                    errorModel.setCode(504);
                    errorModel.setMessage(MyApplication.getInstance().getResources().getString(R.string.network_fail));
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        } else if (e instanceof SocketTimeoutException) {
            errorModel = new MessageRespModel();
            errorModel.setCode(611);
            errorModel.setMessage(MyApplication.getInstance().getResources().getString(R.string.network_timeout));
        }
        return errorModel;
    }

    public static void exceptionHandler(Activity activity, Throwable e) {
        MessageRespModel errorModel = parseError(e);
        if (errorModel != null) {
            // Worked case: a socket timeout gives code 611. Here no branch matches before the ">=
            // 500" test, so the toast shows network_fail, not the timeout message.
            if (errorModel.getCode() == 401) {
                Intent mIntent = new Intent(MyApplication.getApplication(), LoginAct2.class);
                mIntent.putExtra("intentActivity", SystemUtils.getTopActivity(activity));
                activity.startActivity(mIntent);
            } else if (errorModel.getCode() == 422) {
                Toast.makeText(MyApplication.getApplication(), errorModel.getMessage(), Toast.LENGTH_SHORT).show();
            } else if (errorModel.getCode() >= 500) {
                ToastUtils.show(MyApplication.getApplication(),
                        activity.getResources().getString(R.string.network_fail));
            } else if (errorModel.getCode() == 400) {
            }
        }
    }

    public static void exceptionHandlerNew(Activity activity, Throwable e) {
        MessageRespModel errorModel = parseError(e);
        if (errorModel != null) {
            if (errorModel.getCode() == 401) {
                Intent mIntent = new Intent(MyApplication.getApplication(), LoginAct2.class);
                mIntent.putExtra("intentActivity", SystemUtils.getTopActivity(activity));
                activity.startActivity(mIntent);
            } else if (errorModel.getCode() == 422 || errorModel.getCode() == 611) {
                new CustomBottomDialog.Builder(activity)
                        .setType(1)
                        .setMind2Click(errorModel.getMessage(), R.color.gray_black, null)
                        .setBottomClick("关闭", R.color.black, (dialog, which) -> {
                            dialog.dismiss();
                        }).show();
            } else if (errorModel.getCode() >= 500) {
                ToastUtils.show(MyApplication.getApplication(),
                        activity.getResources().getString(R.string.network_fail));
            } else if (errorModel.getCode() == 400) {
            }
        }
    }


}
