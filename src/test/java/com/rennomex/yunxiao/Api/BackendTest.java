/*
 * Runs the app's Retrofit-style service calls against a local HTTP server that Screens.startServer
 * resets for each test, and checks both the parsed models and the recorded requests. Answers are
 * registered per method and path with server.answer. The RxJava chains are made synchronous with
 * toBlocking so the assertions run after the response is read.
 */
package com.rennomex.yunxiao.Api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.rennomex.yunxiao.Api.net.apiv3.YxService;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.MyApplication;
import com.rennomex.yunxiao.Screens;
import com.rennomex.yunxiao.backend.StandInServer;
import com.rennomex.yunxiao.db.beannew.ClassNotice4ParentReqModel;
import com.rennomex.yunxiao.db.beannew.ClassNotice4ParentRespModel;
import com.rennomex.yunxiao.model.AdvertDataModel;
import com.rennomex.yunxiao.utils.PreferencesUtils;
import com.rennomex.yunxiao.welcome.GuideAct;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import rx.schedulers.Schedulers;

/**
 * The app's own requests through YxService and YxService4Hrb, answered by the backend stand-in, read
 * back into models as the screens read them.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    /**
     * Shared across tests; setUp clears its answers and recorded requests through
     * Screens.startServer before each test.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = Screens.startServer();
    }

    @Test
    public void applicationStartsFromTheManifestAndFillsTheHeaderKeys() {
        // Checks that the manifest's application class was created and that it stored the device
        // model under "phoneModel" during start-up.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertEquals(android.os.Build.MODEL, PreferencesUtils.getString(MyApplication.getApplication(), "phoneModel", ""));
    }

    @Test
    public void exitExceptCurrentFinishesEveryScreenButTheLast() {
        Activity first = Robolectric.buildActivity(GuideAct.class).setup().get();
        // Built after first, so it counts as the current screen for exitExceptCurrent.
        Activity current = Robolectric.buildActivity(GuideAct.class).setup().get();

        MyApplication.getInstance().exitExceptCurrent();

        assertTrue(first.isFinishing());
        assertFalse(current.isFinishing());
    }

    @Test
    public void successfulResultReachesTheModel() {
        server.answer("GET", "/api3/v01/yx/appad/splash",
                "{\"success\":true,\"obj\":{\"img\":\"ad.png\",\"title\":\"开学\",\"url\":\"http://127.0.0.1/ad\"}}");

        // flatResult unwraps the envelope's obj; single requires exactly one emission, which a
        // failed result would not give.
        AdvertDataModel advert = YxService.createYxService().getAdvertData()
                .flatMap(YxService::flatResult).toBlocking().single();

        assertEquals("开学", advert.getTitle());
        // The first recorded request is the only one made, and it carries the API version and app
        // version headers.
        StandInServer.RecordedRequest request = server.requests().get(0);
        assertEquals("3", request.getHeader("x-yx-api-v"));
        assertEquals(PreferencesUtils.getString(MyApplication.getApplication(), "appVersion", ""),
                request.getHeader("versionCode"));
    }

    @Test
    public void failedResultShowsItsMessageAndEmitsNothing() {
        server.answer("GET", "/api3/v01/yx/appad/splash", "{\"success\":false,\"msg\":\"暂无广告\"}");

        // toList turns an empty stream into an empty list, where single would have failed.
        List<AdvertDataModel> adverts = YxService.createYxService().getAdvertData()
                .subscribeOn(Schedulers.io())
                .flatMap(YxService::flatResult).toList().toBlocking().single();
        // Runs tasks queued on the main looper so the toast is there to read.
        ShadowLooper.idleMainLooper();

        assertTrue(adverts.isEmpty());
        assertEquals("暂无广告", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hrbPageReachesTheModelList() {
        server.answer("POST", "/api_app_yw/v01/parent/classnotice/list",
                "{\"content\":[{\"msgId\":\"9\",\"title\":\"家长会\",\"isRead\":false}],\"totalPages\":1}");
        ClassNotice4ParentReqModel body = new ClassNotice4ParentReqModel();
        body.setStudentId(Collections.singletonList("s1"));

        List<ClassNotice4ParentRespModel> notices = YxService4Hrb.createYxService4Yx()
                .getClassNoticeList4Parent(1, 10, body)
                .flatMap(YxService4Hrb::flatResult).toBlocking().single();

        assertEquals("家长会", notices.get(0).getTitle());
        StandInServer.RecordedRequest request = server.requests().get(0);
        // The page number travels as a "page" header rather than in the path.
        assertEquals("1", request.getHeader("page"));
        // The request model is serialised to JSON with only the field that was set.
        assertEquals("{\"studentId\":[\"s1\"]}", request.getBody());
    }
}
