/*
 * Builds and shows a one-key share dialog with the same title, link, image and summary for every
 * platform, hiding the two QQ platforms. A content callback then rewrites the parameters for the
 * two WeChat platforms as web-page shares. When a module name is given, it also records one
 * analytics event per platform. A separate check reports whether the WeChat client package is
 * installed.
 */
package com.rennomex.yunxiao.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;

import com.rennomex.yunxiao.MyApplication;
import com.rennomex.yunxiao.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 分享工具类
 *
 */
public class ShareUtils {

    public static void showShare(final String title, final String url, final String img, final String summary,
                                 final String umengModelName, String platform) {
        Log.d("Share", "title--" + title + "\nurl--" + url + "\nimg--" + img + "\nsummary--" + summary);
        OnekeyShare oks = new OnekeyShare();

        oks.setTitle(title);
        oks.setTitleUrl(url);
        oks.setText(summary);
        oks.setImageUrl(img);

        oks.setUrl(url);

        oks.setComment(MyApplication.getInstance().getString(R.string.share));
        oks.setSite(MyApplication.getInstance().getString(R.string.app_name));
        oks.setSiteUrl(url);

        oks.setVenueName(MyApplication.getInstance().getString(R.string.app_name));
        oks.setVenueDescription("This is a beautiful place!");

        oks.setSilent(false);

        // A null platform leaves the choice to the user in the dialog; otherwise the share goes
        // straight to the named platform.
        if (platform != null) {
            oks.setPlatform(platform);
        }

        oks.setDialogMode();

        oks.disableSSOWhenAuthorize();

        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.addHiddenPlatform(QZone.NAME);
        oks.addHiddenPlatform(QQ.NAME);

        // The callback runs once a platform is chosen. Its platform parameter shadows the outer
        // String, so the name checks below read the chosen platform object.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {

                if ("Wechat".equals(platform.getName())) {

                    // The event id is the module name plus a per-platform suffix; for example,
                    // "news" becomes "news_share_wechat". Blank names record nothing.
                    if (!StringUtils.isBlank(umengModelName)) {
                        MobclickAgent.onEvent(MyApplication.getInstance(), umengModelName + "_share_wechat");
                    }

                    paramsToShare.setText(summary);
                    paramsToShare.setTitle(title);
                    paramsToShare.setImageUrl(img);
                    // 以网页形式分享
                    paramsToShare.setShareType(4);
                    paramsToShare.setUrl(url);
                }

                if ("WechatMoments".equals(platform.getName())) {
                    if (!StringUtils.isBlank(umengModelName)) {
                        MobclickAgent.onEvent(MyApplication.getInstance(), umengModelName + "_share_wechatMoments");
                    }
                    paramsToShare.setText(summary);
                    paramsToShare.setTitle(title);
                    paramsToShare.setImageUrl(img);
                    // 以网页形式分享
                    paramsToShare.setShareType(4);
                    paramsToShare.setUrl(url);
                }
            }
        });
        // The dialog is shown with the application instance rather than with an activity.
        oks.show(MyApplication.getInstance());
    }


    /**
     * 判断微信客户端是否安装
     *
     * @param context
     * @return
     */
    public static boolean isInstallWeChat( Context context ) {
        // getPackageInfo throws when the package is absent. The exception is caught and logged,
        // which leaves packageInfo null, so the method returns false.
        PackageInfo packageInfo = null;
        try {
            // 如果没有安装微信客户端，这段代码会抛异常
            packageInfo = context.getPackageManager().getPackageInfo( "com.tencent.mm", 0 );
        } catch ( Exception e ) {
            e.printStackTrace();
        }

        if ( packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

}
