// Stand-in for ShareSDK (cn.sharesdk), which is not served: a share goes to Android's chooser.
package cn.sharesdk.framework;

import android.content.Context;

/**
 * Start and stop of the share SDK. Android's chooser needs no setting up, so both do nothing.
 */
public class ShareSDK {

    public static void initSDK(Context context) {
    }

    public static void stopSDK(Context context) {
    }
}
