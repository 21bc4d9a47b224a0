/*
 * Exposes two methods to JavaScript running in a WebView. One logs a message. The other opens
 * MainActivity with a course extra and closes the hosting activity.
 */
package com.rennomex.yunxiao.view.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.rennomex.yunxiao.Config;
import com.rennomex.yunxiao.activity.MainActivity;

public class AndroidJs {

    public Context context;
    public Activity activity;

    public AndroidJs(Activity activity) {
        // The one activity serves both as the Context that starts intents and as the Activity that
        // goMay finish.
        this.context = this.activity = activity;
    }

    // js通信接口
    @JavascriptInterface
    public void hello(String msg) {
        Log.e("ljn", msg);
    }

    @JavascriptInterface
    public void goPlay() {
        Intent inten = new Intent(context, MainActivity.class);
        inten.putExtra(Config.KECHENG, "课程");
        context.startActivity(inten);
        activity.finish();
    }


}
