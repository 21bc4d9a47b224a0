package com.rennomex.yunxiao.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.rennomex.yunxiao.Config;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.activity.MainActivity;
import com.rennomex.yunxiao.activity.WwwWebNewAct;
import com.rennomex.yunxiao.backend.StandInServer;
import com.rennomex.yunxiao.view.webview.AndroidJs;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The web pages (WwwWebNewAct, WwwAct, WwwSimpleAct and the page's JavaScript calls).
 */
@RunWith(RobolectricTestRunner.class)
public class HomePagesTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.startShared();
    }

    @Before
    public void resetServer() {
        server.reset();
    }

    @Test
    public void webPageLoadsTheGivenUrlUnderItsTitleAndItsJavaScriptReachesTheApp() {
        String url = String.format(Config.WEIWANGZHAN_NEW, "s1");
        Intent intent = new Intent().putExtra("titlename", "实验小学").putExtra("pagerUrl", url)
                .putExtra("wwz", "wwz");
        WwwWebNewAct page = Robolectric.buildActivity(WwwWebNewAct.class, intent).setup().get();

        assertEquals("实验小学", ((TextView) page.findViewById(R.id.title_text)).getText().toString());
        WebView webView = (WebView) page.findViewById(R.id.webView);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.findViewById(R.id.title_right).getVisibility());

        ((AndroidJs) shadowOf(webView).getJavascriptInterface("android")).goPlay();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("课程", next.getStringExtra(Config.KECHENG));
        assertTrue(page.isFinishing());
    }
}
