// Stand-in for ShareSDK (cn.sharesdk), which is not served: a share goes to Android's chooser.
package cn.sharesdk.tencent.qzone;

/**
 * The QZone platform, known to the share by its name.
 */
public class QZone {

    public static final String NAME = "QZone";
}
