// Stand-in for ShareSDK (cn.sharesdk), which is not served: a share goes to Android's chooser.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

/**
 * Adjusts a share's settings for the platform it goes to.
 */
public interface ShareContentCustomizeCallback {

    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
