/*
 * Links the signed-in account to a WeChat account and shows the bound nickname. Each time the
 * screen resumes it fetches the current binding from YxService and shows either the nickname or a
 * fixed prompt. Tapping the layout asks ShareSDK for the WeChat user's info. The listener
 * callbacks then fill a WxBindInfoReqModel from the platform's stored data and post messages
 * through UIHandler to handleMessage. handleMessage shows toasts and, for MSG_LOGIN, uploads the
 * model and shows the nickname the server returns; the model field is the state the callback and
 * the handler share.
 */
package com.rennomex.yunxiao.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.rennomex.yunxiao.Api.net.apiv3.ApiException;
import com.rennomex.yunxiao.Api.net.apiv3.YxService;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.model.WxBindInfoReqModel;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 微信绑定页面的类
 */
public class BangdingAct extends BaseActivity implements Handler.Callback,PlatformActionListener {
    //获取id
    private static final int MSG_USERID_FOUND = 1;
    /**
     * Sent by login after user info arrives; its handler is the one that uploads the binding.
     */
    private static final int MSG_LOGIN = 2;
    //授权取消
    private static final int MSG_AUTH_CANCEL = 3;
    //授权错误
    private static final int MSG_AUTH_ERROR= 4;
    //授权完成
    private static final int MSG_AUTH_COMPLETE = 5;
    //微信绑定
    private RelativeLayout zhbd_layout;
    private TextView wxNickTv;
    /**
     * Null until onComplete receives user info, and handleMessage skips the upload while it is
     * null; each completed user-info request replaces it.
     */
    private WxBindInfoReqModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bangding);
        // Initialized here and stopped in onDestroy, so SDK use is tied to this activity's
        // lifetime.
        ShareSDK.initSDK(this);
        zhbd_layout = (RelativeLayout)findViewById(R.id.zhbd_layout);
        wxNickTv = (TextView) findViewById(R.id.wxNick_bangding);
        setTitle(getResources().getString(R.string.my_bangding));

        zhbd_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new Wechat platform object is made on each tap and handed to authorize.
                authorize(new Wechat(BangdingAct.this));
            }
        });

    }

    //发起微信授权并获取用户信息
    private void authorize(Platform plat){
        // If the WeChat client is not usable, only a toast is shown and no listener is set, so
        // none of the callbacks below run.
        if (!plat.isClientValid()){
            Toast.makeText(this, "\u6ca1\u6709\u5b89\u88c5\u5fae\u4fe1", Toast.LENGTH_SHORT).show();
            return;
        }else{
            plat.setPlatformActionListener(this);
            plat.SSOSetting(true);
            // Passing null asks for the info of the account being authorized; the result comes
            // back to onComplete, onError or onCancel with action ACTION_USER_INFOR.
            plat.showUser(null);
        }
    }

    private void login(String plat,String userid,HashMap<String ,Object> userInfos){
        // Only the platform name is put in the message; userid and userInfos are not passed on.
        Message m = new Message();
        m.what = MSG_LOGIN;
        m.obj = plat;
        UIHandler.sendMessage(m, this);
    }
    //消息处理
    @Override
    public boolean handleMessage(Message msg) {
        switch(msg.what){
            case MSG_USERID_FOUND: {
                Toast.makeText(this, R.string.userid_found, Toast.LENGTH_SHORT).show();
            }break;
            case MSG_LOGIN: {
                // msg.obj, the platform name set in login, is formatted into the logining string.
                String str = getString(R.string.logining, msg.obj);
                Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
                if(model!=null) {

                    // The request runs on an io thread, flatResult unwraps the response, and the
                    // result is handled on the main thread where the TextView can be updated;
                    // failures go to ApiException.exceptionHandler.
                    YxService.createYxService().postWXInfo(model).subscribeOn(Schedulers.io())
                            .flatMap(YxService::flatResult).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(wxBindRespModel -> {
                                wxNickTv.setText(wxBindRespModel.getWeixinNick());
                            }, throwable -> {
                                ApiException.exceptionHandler(this, throwable);
                            });
                }
            }break;
            case MSG_AUTH_CANCEL:{
                Toast.makeText(this, R.string.auth_cancel, Toast.LENGTH_SHORT).show();
            }break;
            case MSG_AUTH_ERROR:{
                Toast.makeText(this, R.string.auth_error, Toast.LENGTH_SHORT).show();
            }break;
            case MSG_AUTH_COMPLETE:{
                Toast.makeText(this, R.string.auth_complete, Toast.LENGTH_SHORT).show();
            }break;
        }
        // Returning false reports the message as not consumed by this callback.
        return false;
    }
    @Override
    protected void onDestroy() {
        // Stopped before super.onDestroy, pairing with initSDK in onCreate.
        ShareSDK.stopSDK(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the label is fetched again whenever the screen comes back to
        // the foreground.
        YxService.createYxService().getWXInfo().subscribeOn(Schedulers.io())
                .flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(wxBindInfoRespModel -> {
            if (wxBindInfoRespModel != null) {
                // isIfBind chooses between the server's nickname and a fixed prompt text.
                wxNickTv.setText(wxBindInfoRespModel.isIfBind()?wxBindInfoRespModel.getWeixinNick():"\u7acb\u5373\u7ed1\u5b9a");
            }
        },throwable -> ApiException.exceptionHandler(this,throwable));
    }
    //授权
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Other actions are ignored; only the user-info action fills the model.
        if(i==Platform.ACTION_USER_INFOR){
            model = new WxBindInfoReqModel();
            // Most fields are read by key from the platform's stored data, while expiry, icon and
            // user name come from dedicated getters.
            model.setAccessToken(platform.getDb().get("access_token"));
            model.setAccessTokenExpiresDate(platform.getDb().get("access_token_expires_date"));
            model.setCity(platform.getDb().get("city"));
            model.setCountry(platform.getDb().get("country"));
            model.setExpiresIn(platform.getDb().getExpiresIn());
            model.setHeadimgurl(platform.getDb().getUserIcon());
            model.setNickname(platform.getDb().getUserName());
            model.setOpenid(platform.getDb().get("openid"));
            model.setPrivilege(platform.getDb().get("privilege"));
            model.setProvince(platform.getDb().get("province"));
            model.setRefreshToken(platform.getDb().get("refresh_token"));
            model.setScope(platform.getDb().get("scope"));
            model.setSex(platform.getDb().get("sex"));
            model.setUnionid(platform.getDb().get("unionid"));
            // model is fully set before either message is sent, so the MSG_LOGIN handler finds it
            // non-null and uploads it.
            UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
            login(platform.getName(), platform.getDb().getUserId(),hashMap);

        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Only the user-info action gets a toast; the stack trace is printed for any action.
        if(i==Platform.ACTION_USER_INFOR){
            UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
        }
        throwable.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // Cancels of other actions are ignored silently.
        if(i==Platform.ACTION_USER_INFOR){
            UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
        }
    }
}
