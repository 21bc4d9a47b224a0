package com.rennomex.yunxiao;

import android.app.Activity;

import com.easemob.EMCallBack;
import com.rennomex.yunxiao.applib.controller.HXSDKHelper;
import com.rennomex.yunxiao.db.bean.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's chat helper: besides HXSDKHelper's work it keeps the chat contacts in memory and the
 * screens that are in front (MainActivity pushes itself in onResume and pops itself in onStop), so
 * that a new message gets a status bar notification only while no screen is in front.
 */
public class DemoHXSDKHelper extends HXSDKHelper {

    private Map<String, User> contactList = new HashMap<>();
    private final List<Activity> activityList = new ArrayList<>();

    public Map<String, User> getContactList() {
        return contactList;
    }

    public void setContactList(Map<String, User> contactList) {
        this.contactList = contactList;
    }

    public void pushActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(0, activity);
        }
    }

    public void popActivity(Activity activity) {
        activityList.remove(activity);
    }

    @Override
    public boolean hasForegroundActivies() {
        return !activityList.isEmpty();
    }

    /** Logs out and drops the contacts of the user who leaves. */
    @Override
    public void logout(EMCallBack callback) {
        setContactList(new HashMap<String, User>());
        super.logout(callback);
    }
}
