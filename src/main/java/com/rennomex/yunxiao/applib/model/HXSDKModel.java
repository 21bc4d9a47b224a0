/*
 * Keeps the chat settings and the chat account in one private preferences file, which the
 * constructor opens. Each setter writes one key and each getter reads it back with a fixed
 * default. The four switches default to true and the two account strings default to null, so
 * nothing has to be written first.
 */
package com.rennomex.yunxiao.applib.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The chat settings that outlive a run (new-message notification, sound, vibration, speaker) and
 * the chat account, kept in the preferences file "hx_sdk_model".
 */
public class HXSDKModel {

    private static final String PREFS_NAME = "hx_sdk_model";

    private final SharedPreferences prefs;

    public HXSDKModel(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void setSettingMsgNotification(boolean paramBoolean) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a get
        // right after sees the new value, but a process killed before the write can lose it.
        prefs.edit().putBoolean("setting_msg_notification", paramBoolean).apply();
    }

    public boolean getSettingMsgNotification() {
        // A fresh install reports notification, sound, vibration and speaker all on until a setter
        // stores false.
        return prefs.getBoolean("setting_msg_notification", true);
    }

    public void setSettingMsgSound(boolean paramBoolean) {
        prefs.edit().putBoolean("setting_msg_sound", paramBoolean).apply();
    }

    public boolean getSettingMsgSound() {
        return prefs.getBoolean("setting_msg_sound", true);
    }

    public void setSettingMsgVibrate(boolean paramBoolean) {
        prefs.edit().putBoolean("setting_msg_vibrate", paramBoolean).apply();
    }

    public boolean getSettingMsgVibrate() {
        return prefs.getBoolean("setting_msg_vibrate", true);
    }

    public void setSettingMsgSpeaker(boolean paramBoolean) {
        prefs.edit().putBoolean("setting_msg_speaker", paramBoolean).apply();
    }

    public boolean getSettingMsgSpeaker() {
        return prefs.getBoolean("setting_msg_speaker", true);
    }

    /** The chat user name; null clears it. */
    public void setHXId(String hxId) {
        prefs.edit().putString("hx_id", hxId).apply();
    }

    public String getHXId() {
        // Returns null until setHXId stores a value, and again after it stores null.
        return prefs.getString("hx_id", null);
    }

    /** The chat password; null clears it. */
    public void savePassword(String pwd) {
        prefs.edit().putString("hx_password", pwd).apply();
    }

    public String getPwd() {
        return prefs.getString("hx_password", null);
    }
}
