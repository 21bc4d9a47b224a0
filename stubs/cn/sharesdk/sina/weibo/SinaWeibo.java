// Stand-in for ShareSDK (cn.sharesdk), which is not served: a share goes to Android's chooser.
package cn.sharesdk.sina.weibo;

/**
 * The Sina Weibo platform, known to the share by its name.
 */
public class SinaWeibo {

    public static final String NAME = "SinaWeibo";
}
