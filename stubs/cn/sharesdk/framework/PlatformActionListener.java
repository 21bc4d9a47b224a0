// Stand-in for ShareSDK (cn.sharesdk), which is not served: a share goes to Android's chooser.
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Told how a platform action (share, user information) ended.
 */
public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
