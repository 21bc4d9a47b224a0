// Stand-in for ShareSDK (cn.sharesdk), which is not served: a share goes to Android's chooser.
package cn.sharesdk.onekeyshare;

/**
 * The look of the share dialog.
 */
public enum OnekeyShareTheme {
    CLASSIC
}
