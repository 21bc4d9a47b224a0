/*
 * Sets up the process-wide state when the app starts: the static context and instance, the network
 * layer's context, the chat helper, the greenDAO session, and device values in preferences that
 * the request headers read. It also tracks every live Activity through lifecycle callbacks, so
 * exit and exitExceptCurrent can finish them. The contact-list, logout and credential methods
 * forward to the chat helper singleton.
 */
package com.rennomex.yunxiao;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.bumptech.glide.request.target.ViewTarget;
import com.easemob.EMCallBack;
import com.rennomex.yunxiao.Api.net.AppUtil;
import com.rennomex.yunxiao.applib.controller.HXSDKHelper;
import com.rennomex.yunxiao.db.bean.User;
import com.rennomex.yunxiao.greendao.DaoMaster;
import com.rennomex.yunxiao.greendao.DaoSession;
import com.rennomex.yunxiao.utils.NetworkUtils;
import com.rennomex.yunxiao.utils.PhoneInformationUtils;
import com.rennomex.yunxiao.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 应用入口：保存全局Context，初始化环信、网络层和数据库，并记录打开的Activity
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate; a static reader that runs before it gets null.
     */
    public static Context applicationContext;
    private static MyApplication instance;
    private static DaoSession daoSession;
    /**
     * Activities in creation order, with no duplicates; the last entry is the newest screen, and
     * exitExceptCurrent keeps it.
     */
    private final List<Activity> activities = new ArrayList<>();

    static {
        // Glide keeps its request under its own tag id, so the adapters' view tags stay theirs.
        ViewTarget.setTagId(R.id.glide_tag);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = this;
        instance = this;
        // Must run before any request, because CacheInterceptor checks connectivity through
        // AppUtil's context.
        AppUtil.init(this);
        new DemoHXSDKHelper().onInit(this);
        // One writable database named yunxiao-db is opened for the whole process; getDaoSession
        // returns this session.
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "yunxiao-db").getWritableDb()).newSession();
        // The request headers (HeaderInterceptor, RequestNet) read these keys.
        PreferencesUtils.putString(this, "appVersion", String.valueOf(PhoneInformationUtils.getAppVersionCode(this)));
        // The network type is read once at start, so the stored value does not follow later
        // changes in connectivity.
        PreferencesUtils.putString(this, "netWorkType", String.valueOf(NetworkUtils.getAPNType(this)));
        // The value stored under the key imei is the Android ID.
        PreferencesUtils.putString(this, "imei", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        PreferencesUtils.putString(this, "phoneModel", Build.MODEL);
        // Every screen is tracked while it lives, so exit() and exitExceptCurrent() reach them all.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                addActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // A destroyed screen leaves the list, so exit no longer finishes it.
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getApplication() {
        return instance;
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * 结束所有Activity
     */
    public void exit() {
        // Walks a copy, so removals made by onActivityDestroyed do not change the list being
        // iterated.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /**
     * 结束除当前（最后打开的）Activity以外的所有Activity
     */
    public void exitExceptCurrent() {
        // Starts at the second-to-last entry and walks back, keeping the newest screen. With three
        // screens it finishes indices 1 and 0; with one screen or none it does nothing.
        for (int i = activities.size() - 2; i >= 0; i--) {
            activities.get(i).finish();
        }
    }

    public Map<String, User> getContactList() {
        // The cast relies on the helper being the DemoHXSDKHelper that onCreate initialises.
        return ((DemoHXSDKHelper) HXSDKHelper.getInstance()).getContactList();
    }

    public void setContactList(Map<String, User> contactList) {
        ((DemoHXSDKHelper) HXSDKHelper.getInstance()).setContactList(contactList);
    }

    /**
     * 退出环信登录
     */
    public void logout(EMCallBack callback) {
        HXSDKHelper.getInstance().logout(callback);
    }

    public void setUserName(String username) {
        HXSDKHelper.getInstance().setHXId(username);
    }

    public void setPassword(String pwd) {
        HXSDKHelper.getInstance().setPassword(pwd);
    }
}
