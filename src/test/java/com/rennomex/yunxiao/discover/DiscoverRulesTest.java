/*
 * Checks, under Robolectric, who may open the discover screens and what those screens do when the
 * backend refuses. Each test first registers the server's answer for the exact method and path a
 * screen will call. It then builds the activity and waits for the toast or the next started
 * activity that results. Setup gives every test a fresh server and database singleton. Teardown
 * resets the RxJava hooks and drains the main looper, so work queued by one test cannot run inside
 * the next.
 */
package com.rennomex.yunxiao.discover;

import static com.rennomex.yunxiao.Screens.V01;
import static com.rennomex.yunxiao.Screens.V02;
import static com.rennomex.yunxiao.Screens.await;
import static com.rennomex.yunxiao.Screens.clickRow;
import static com.rennomex.yunxiao.Screens.findText;
import static com.rennomex.yunxiao.Screens.lastRequest;
import static com.rennomex.yunxiao.Screens.list;
import static com.rennomex.yunxiao.Screens.obj;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.Screens;
import com.rennomex.yunxiao.activity.KnowledgeListAct;
import com.rennomex.yunxiao.activity.LoginAct2;
import com.rennomex.yunxiao.activity.MainActivity;
import com.rennomex.yunxiao.activity.MiaoZhaoDetailsAct;
import com.rennomex.yunxiao.activity.YixihuaListAct;
import com.rennomex.yunxiao.backend.StandInServer;
import com.rennomex.yunxiao.db.DBHelper;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;

/**
 * The rules and error paths the discover jobs rest on: who may open what, and what the screens
 * say when the backend refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverRulesTest {

    private StandInServer server;
    private Application app;

    @Before
    public void setUp() {
        // Each test registers its answers on this server before it builds the screen that asks for
        // them.
        server = Screens.startServer();
        Screens.holdNetwork();
        app = RuntimeEnvironment.getApplication();
        // With the singleton cleared, the next database access opens against this test's
        // application and not one left over from an earlier test.
        DBHelper.mInstance = null;
    }

    @After
    public void tearDown() {
        // Hooks a test or helper installed would otherwise stay in force for every later test in
        // the run.
        RxJavaHooks.reset();
        // Running whatever is still queued on the main looper lets pending callbacks finish here
        // instead of in the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A guest sees the discover tab but is sent to log in to open a knowledge item. */
    @Test
    public void aGuestIsSentToLogInToOpenKnowledge() {
        // The title in this answer is the exact text the test later searches for and taps, so the
        // two must match.
        server.answer("GET", V01 + "yx/knowledge/today/0/0", list(
                "{\"knowId\":\"k1\",\"title\":\"如何培养孩子的阅读习惯\",\"description\":\"每天读二十分钟\"}", 1, 1));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No username or auth code is stored in this test, so the tab is opened as a guest.
        main.findViewById(R.id.tab44).performClick();
        // The row only exists once the answer above has been shown, so the tap waits for the title
        // text to appear first.
        clickRow(await(() -> findText(main.getWindow().getDecorView(), "如何培养孩子的阅读习惯")));
        Intent next = shadowOf(main).getNextStartedActivity();
        // Other activities may be started before the login screen, so started intents are
        // discarded until the login one appears; if none does, next ends up null and the assertion
        // below fails with an exception.
        while (next != null && !LoginAct2.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(LoginAct2.class.getName(), next.getComponent().getClassName());
    }

    /** A list the backend refuses shows the backend's message; a refused login goes to log in. */
    @Test
    public void aRefusedListShowsTheBackendsMessageAndAnExpiredLoginGoesToLogIn() {
        // A stored username and auth code mean the refusals below come from the backend and not
        // from the guest rule.
        Spf4RefreshUtils.setUsernameAndAuthCode(app, "13800000001", "ac1");
        // This answer reports failure in its body rather than through its status, and the screen
        // is expected to show the backend's msg text word for word.
        server.answer("GET", V01 + "yx/knowledge/list/0/0", "{\"success\":false,\"msg\":\"学校未开通此功能\"}");
        Robolectric.buildActivity(KnowledgeListAct.class).setup();
        assertEquals("学校未开通此功能", await(ShadowToast::getTextOfLatestToast));

        // A 401 from the backend is expected to send the user to log in, where the earlier refusal
        // only produced a toast.
        server.answer("GET", V02 + "yixihua/list/0/0", 401, "{\"msg\":\"登录已过期\"}");
        YixihuaListAct talks = Robolectric.buildActivity(YixihuaListAct.class).setup().get();
        Intent login = await(() -> shadowOf(talks).getNextStartedActivity());
        assertEquals(LoginAct2.class.getName(), login.getComponent().getClassName());
    }

    /** A comment the backend rejects (422) shows its reason, and the screen stays for another try. */
    @Test
    public void aRejectedCommentShowsTheReason() {
        Spf4RefreshUtils.setUsernameAndAuthCode(app, "13800000001", "ac1");
        server.answer("GET", V01 + "miaozhao/m1/details", obj("{\"content\":\"睡前讲故事很管用\",\"userNick\":\"小明妈妈\","
                + "\"praiseCount\":3,\"isPraise\":0}"));
        server.answer("GET", V01 + "miaozhao/m1/comment", list("", 1, 0));
        // Only the comment POST is refused; the two GETs are answered so that the screen loads
        // normally first.
        server.answer("POST", V01 + "miaozhao/m1/comment", 422, "{\"msg\":\"评论含有不当内容\"}");

        Intent open = new Intent(app, MiaoZhaoDetailsAct.class).putExtra("miaozhaoId", "m1");
        MiaoZhaoDetailsAct tip = Robolectric.buildActivity(MiaoZhaoDetailsAct.class, open).setup().get();
        // Waiting for the tip's text ensures the screen has finished loading before the comment is
        // typed and sent.
        await(() -> findText(tip.getWindow().getDecorView(), "睡前讲故事很管用"));
        ((EditText) tip.findViewById(R.id.et_submit_miao_zhao_detail)).setText("不当内容");
        tip.findViewById(R.id.bt_submit_miao_zhao_detail).performClick();
        // Waiting for the POST to reach the server means the toast read next is the answer to it,
        // not an earlier one.
        await(() -> lastRequest(server, "POST", V01 + "miaozhao/m1/comment"));
        assertEquals("评论含有不当内容", await(ShadowToast::getTextOfLatestToast));
        // The screen stays open, so the comment can be edited and sent again.
        assertFalse(tip.isFinishing());
    }
}
