package com.rennomex.yunxiao.applib.controller;

import android.content.Context;
import android.util.Log;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.rennomex.yunxiao.applib.model.HXSDKModel;

/**
 * The app's side of the chat SDK: one instance, made by the Application and set up with onInit.
 * It keeps the chat settings and account in its model, gives the chat options the saved settings,
 * resumes the saved login when the app starts, and announces new messages through its notifier.
 */
public class HXSDKHelper {

    private static final String TAG = "HXSDKHelper";

    private static HXSDKHelper me;

    protected Context appContext;
    private HXSDKModel hxModel;
    private HXNotifier notifier;
    private String hxId;
    private String password;

    public HXSDKHelper() {
        me = this;
    }

    public static HXSDKHelper getInstance() {
        return me;
    }

    public synchronized boolean onInit(Context context) {
        appContext = context.getApplicationContext();
        hxModel = new HXSDKModel(appContext);
        EMChat.getInstance().init(appContext);
        initHXOptions();
        notifier = new HXNotifier(appContext);
        if (EMChat.getInstance().isAutoLogin() && getHXId() != null && getPassword() != null) {
            EMChatManager.getInstance().login(getHXId(), getPassword(), new EMCallBack() {
                @Override
                public void onSuccess() {
                    Log.d(TAG, "chat login resumed");
                }

                @Override
                public void onError(int code, String message) {
                    Log.e(TAG, "chat login not resumed: " + message);
                }

                @Override
                public void onProgress(int progress, String status) {
                }
            });
        }
        return true;
    }

    /** Gives the chat options the settings saved in the model. */
    protected void initHXOptions() {
        EMChatOptions options = EMChatManager.getInstance().getChatOptions();
        options.setNotificationEnable(hxModel.getSettingMsgNotification());
        options.setNoticeBySound(hxModel.getSettingMsgSound());
        options.setNoticedByVibrate(hxModel.getSettingMsgVibrate());
        options.setUseSpeaker(hxModel.getSettingMsgSpeaker());
        EMChatManager.getInstance().setChatOptions(options);
    }

    public HXSDKModel getModel() {
        return hxModel;
    }

    public HXNotifier getNotifier() {
        return notifier;
    }

    public String getHXId() {
        if (hxId == null) {
            hxId = hxModel.getHXId();
        }
        return hxId;
    }

    public void setHXId(String hxId) {
        this.hxId = hxId;
        hxModel.setHXId(hxId);
    }

    public String getPassword() {
        if (password == null) {
            password = hxModel.getPwd();
        }
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
        hxModel.savePassword(password);
    }

    /** Whether a screen of the app is in front; the app's helper tracks its screens. */
    public boolean hasForegroundActivies() {
        return false;
    }

    /** Logs out of chat and forgets the password, so the login is not resumed. */
    public void logout(EMCallBack callback) {
        setPassword(null);
        EMChatManager.getInstance().logout(callback);
    }
}
