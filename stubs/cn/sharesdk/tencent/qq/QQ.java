// Stand-in for ShareSDK (cn.sharesdk), which is not served: a share goes to Android's chooser.
package cn.sharesdk.tencent.qq;

/**
 * The QQ platform, known to the share by its name.
 */
public class QQ {

    public static final String NAME = "QQ";
}
