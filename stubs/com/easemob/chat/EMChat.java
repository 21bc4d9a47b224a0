// Stand-in for the Easemob chat SDK 2.x (com.easemob), which is not served: chat kept in memory.
package com.easemob.chat;

import android.content.Context;

import com.easemob.util.EMLog;

/**
 * The chat SDK's set-up: the application context that broadcasts go through, the debug log switch
 * and whether a saved login is resumed when the app starts.
 */
public class EMChat {

    private static EMChat instance;

    private Context appContext;
    private boolean autoLogin = true;

    public static synchronized EMChat getInstance() {
        if (instance == null) {
            instance = new EMChat();
        }
        return instance;
    }

    public void init(Context context) {
        appContext = context.getApplicationContext();
    }

    Context getAppContext() {
        return appContext;
    }

    /**
     * The app's receivers and listeners are set up. Nothing is held back before this here: messages
     * are handed on as they arrive.
     */
    public void setAppInited() {
    }

    public void setDebugMode(boolean debugMode) {
        EMLog.debugMode = debugMode;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }
}
