/*
 * Splash screen that waits two seconds and then routes the user. A first launch goes to the guide.
 * Otherwise it fetches advert data and opens the data preparation screen, the advert page or
 * MainActivity. On start, launch data containing "yunxiao" is stored. A handler message marks app
 * data as cleaned and then runs the same routing, and the shared intent field holds whichever
 * destination was chosen.
 */
package com.rennomex.yunxiao.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.rennomex.yunxiao.Api.net.apiv3.YxApi;
import com.rennomex.yunxiao.Api.net.apiv3.YxService;
import com.rennomex.yunxiao.Config;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.activity.MainActivity;
import com.rennomex.yunxiao.activity.PrepareDataNewAct;
import com.rennomex.yunxiao.base.Base3Activity;
import com.rennomex.yunxiao.utils.SpFirst;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.SpfUpdateUtils;
import com.rennomex.yunxiao.utils.SpfUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.easemob.chat.EMChatManager;

import java.util.Timer;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WelcomeAct extends Base3Activity {

    private static final String API_BASE_URL = Config.API_V3_BASE_URL_PRO;
    private static final int CLEAN_APP_DATA = 1;
    private static final int OLD_LASTVERSION = 155;
    Intent intent;
    private LoadingDialog loadingDialog;
    Timer timer;
    YxApi yxService = YxService.createYxService();

    @Override
    protected void onStart() {
        super.onStart();
        Intent intent = getIntent();
        if (intent != null) {
            String dataString = intent.getDataString();
            // Only non-blank launch data containing "yunxiao" is stored; all other launch data is
            // ignored.
            if (!StringUtils.isBlank(dataString) && dataString.contains("yunxiao")) {
                Spf4RefreshUtils.putH5Url(this, dataString);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);
        // If this launch only brought an existing task to the front, the activity closes at once
        // rather than showing the splash again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            ImageView view = (ImageView) findViewById(R.id.welcome_image);

            // The two-second delay is posted on mHandler, and routing starts only after it.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity();
                }
            }, 2000);

        }
    }


    /**
     * Handles only CLEAN_APP_DATA, which cleanAppDataThread sends. The cleaned flag is written
     * before routing, so it is already set when the next screen starts. Other messages are
     * ignored.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CLEAN_APP_DATA:
                    Spf4RefreshUtils.putCleanedSpData(WelcomeAct.this, true);
                    startActivity();
                    break;

                default:
                    break;
            }
        }
    };

    private void netData() {

        // The request runs on the io scheduler, and its result is delivered on the main thread,
        // where the activities are started.
        yxService.getAdvertData()
                .subscribeOn(Schedulers.io())
                .flatMap(YxService::flatResult)
                // no advert (flatResult then emits nothing, also on success:false) takes the null branch
                .defaultIfEmpty(null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(advertDataModel -> {
                    if (advertDataModel == null) {
                        // In all three outcomes the open flag takes priority. When it is set, it
                        // is cleared and the preparation screen opens, so the next launch follows
                        // the normal path unless something sets the flag again.
                        if (SpfUpdateUtils.isOpen(getApplicationContext())) {
                            SpfUpdateUtils.putIsOpen(getApplicationContext(), false);
                            intent = new Intent(WelcomeAct.this, PrepareDataNewAct.class);
                        } else {
                            intent = new Intent(WelcomeAct.this, MainActivity.class);
                        }
                        startActivity(intent);
                        finish();
                    } else {
                        if (SpfUpdateUtils.isOpen(getApplicationContext())) {
                            SpfUpdateUtils.putIsOpen(getApplicationContext(), false);
                            intent = new Intent(WelcomeAct.this, PrepareDataNewAct.class);
                        } else {
                            intent = new Intent(WelcomeAct.this, AdvertisingPagesAct.class);
                            // AdvertisingPagesAct reads the model back from this "addata" extra.
                            intent.putExtra("addata", advertDataModel);
                        }
                        startActivity(intent);
                        finish();
                    }
                }, throwable -> {
                    // A failed request falls back the same way as having no advert, so the splash
                    // still moves on.
                    if (SpfUpdateUtils.isOpen(getApplicationContext())) {
                        SpfUpdateUtils.putIsOpen(getApplicationContext(), false);
                        intent = new Intent(WelcomeAct.this, PrepareDataNewAct.class);
                    } else {
                        intent = new Intent(WelcomeAct.this, MainActivity.class);
                    }
                    startActivity(intent);
                    finish();
                });


    }


    private void startActivity() {
        // A first launch goes to GuideAct without making the advert request.
        if (SpFirst.isFirstLogin(getApplicationContext())) {
            startActivity(new Intent(this, GuideAct.class));
            finish();
        } else {
            netData();
        }
    }

    /**
     * Deletes all chat conversations and clears both preference stores off the main thread. It
     * then hands control back through mHandler so that routing resumes on the main thread.
     */
    private class cleanAppDataThread extends Thread {
        @Override
        public void run() {
            super.run();
            // 清空sp里的数据

            EMChatManager.getInstance().deleteAllConversation();
            Spf4RefreshUtils.clearAll(WelcomeAct.this);
            SpfUtils.cleanAll(WelcomeAct.this);
            // The message is sent last, so routing starts only after both stores are cleared.
            mHandler.sendEmptyMessage(CLEAN_APP_DATA);

        }
    }
}
