// Stand-in for the Easemob chat SDK 2.x (com.easemob), which is not served: chat kept in memory.
package com.easemob.util;

import android.util.Log;

/**
 * The chat log: debug lines only in debug mode (EMChat.setDebugMode), errors always.
 */
public class EMLog {

    public static boolean debugMode = true;

    public static void d(String tag, String msg) {
        if (debugMode) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
