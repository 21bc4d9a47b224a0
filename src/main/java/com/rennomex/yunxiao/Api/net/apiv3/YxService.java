package com.rennomex.yunxiao.Api.net.apiv3;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.rennomex.yunxiao.Config;
import com.rennomex.yunxiao.MyApplication;
import com.rennomex.yunxiao.utils.SpfUpdateUtils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class YxService {

    private static Retrofit retrofit;

    private static final String API_BASE_URL = Config.API_V3_BASE_URL_PRO;



    /**
     * Retrofit 初始化
     *
     * @return YxApi
     */
    public static YxApi createYxService() {
        synchronized (YxService.class) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(SpfUpdateUtils.isYunXiao(MyApplication.getApplication()) ? Config.API_V3_BASE_URL_PRO : Config.API_V3_BASE_URL_XX)
                    .client(OkHttpUtils.getInstance())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(YxApi.class);
    }

    public static <T> Observable<T> flatResult(Result<T> result) {
        Log.d("Yx", "result--"  + result.toString());
        return Observable.create(subscriber -> {
            if (result.isSuccess()) {
                if (result.getObj() != null) {
                    subscriber.onNext(result.getObj());
                } else if (result.getObjList() != null) {
                    subscriber.onNext(result.getObjList());
                }

            } else{
                Log.d("Yx", "flatResult--onError--"  + result.getMsg());
                // flatResult runs on the io thread: the toast is shown on the main thread.
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(MyApplication.applicationContext, result.getMsg(),Toast.LENGTH_SHORT).show());
            }
            subscriber.onCompleted();
        });

    }

    /**
     * For an answer whose success carries only a msg: a success passes the msg on; a refusal is
     * shown by flatResult and passes nothing on.
     */
    public static Observable<String> flatMsg(Result<String> result) {
        return result.isSuccess() ? Observable.just(result.getMsg()) : flatResult(result);
    }

    /**
     * As flatMsg, but a refusal is an error carrying its msg, for callers whose error path closes
     * a loading dialog or keeps the screen open.
     */
    public static Observable<String> msgOrError(Result<String> result) {
        return result.isSuccess() ? Observable.just(result.getMsg())
                : Observable.error(new RuntimeException(result.getMsg()));
    }

}
