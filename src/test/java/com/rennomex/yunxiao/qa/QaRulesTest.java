/*
 * Drives the Q&A screens under Robolectric against a local server and checks the refusals: a blank
 * question or answer, the three-label cap, a question the server refuses, and the ask button while
 * logged out. Before each test, setUp starts a fresh server and takes the application context.
 * Each test registers the replies its screen needs, builds the activity with setup(), clicks
 * views, and then asserts on the latest toast, the requests the server received and the next
 * activity started.
 */
package com.rennomex.yunxiao.qa;

import static com.rennomex.yunxiao.Screens.await;
import static com.rennomex.yunxiao.Screens.clickRow;
import static com.rennomex.yunxiao.Screens.findText;
import static com.rennomex.yunxiao.Screens.lastRequest;
import static com.rennomex.yunxiao.Screens.toastIs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.Screens;
import com.rennomex.yunxiao.activity.AnsewerQuestionAct;
import com.rennomex.yunxiao.activity.AskQuestionAct;
import com.rennomex.yunxiao.activity.ChooseLabelActivity;
import com.rennomex.yunxiao.activity.LoginAct2;
import com.rennomex.yunxiao.activity.QAActivity;
import com.rennomex.yunxiao.backend.StandInServer;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * The rules and failure paths the Q&A jobs rest on: empty texts, the label limit, a refused
 * question, and asking while logged out.
 */
@RunWith(RobolectricTestRunner.class)
public class QaRulesTest {

    /**
     * Path prefix shared by every Q&A endpoint answered below; each stubbed path is this prefix
     * followed by the endpoint.
     */
    private static final String API = "/api3/v01/";

    /**
     * Created again in setUp for each test; tests register replies on it and read back the
     * requests it received.
     */
    private StandInServer server;
    private Context context;

    @Before
    public void setUp() {
        server = Screens.startServer();
        context = RuntimeEnvironment.getApplication();
    }

    /** An empty question gets the code's message and goes no further; so does an empty answer. */
    @Test
    public void emptyQuestionAndEmptyAnswerAreRefused() {
        // A user is logged in before any screen is built, so the click below is judged only on the
        // empty text.
        Screens.loggedIn(context, "parent1", "u5", "小红妈妈");
        AskQuestionAct ask = Robolectric.buildActivity(AskQuestionAct.class).setup().get();
        ask.findViewById(R.id.next_ask_question).performClick();
        assertEquals("请输入问题内容", ShadowToast.getTextOfLatestToast());
        // No next activity shows that the empty question stopped the flow at this screen.
        assertNull(shadowOf(ask).getNextStartedActivity());

        // The answer screen gets the question id and text in its Intent.
        AnsewerQuestionAct answer = Robolectric.buildActivity(AnsewerQuestionAct.class, new Intent(context,
                AnsewerQuestionAct.class).putExtra("questionId", "q1").putExtra("content", "孩子不爱吃饭怎么办")).setup().get();
        ((EditText) answer.findViewById(R.id.ed_ansewer_question)).setText("   ");
        // Only spaces were typed, so this asserts that a blank answer counts as empty, not just a
        // zero-length one.
        answer.findViewById(R.id.title_right).performClick();
        assertEquals("回答不能为空", ShadowToast.getTextOfLatestToast());
        // The pause gives any asynchronous send time to reach the server before the next line
        // checks that none did.
        Screens.pause(200);
        assertTrue(server.requests().isEmpty());
        assertFalse(answer.isFinishing());
    }

    /**
     * At most three labels are taken; a question the backend refuses shows its message, leaves
     * the points as they were and opens nothing.
     */
    @Test
    public void labelLimitAndRefusedQuestion() {
        Screens.loggedIn(context, "parent1", "u5", "小红妈妈");
        // Points start at 20 so the last assertion can show that a refused question leaves them at
        // 20 instead of taking the 10 passed in the Intent.
        Spf4RefreshUtils.setjifen(context, 20, "Lv.2", false);
        // Four tags are offered, one more than the limit allows.
        server.answer("GET", API + "wenda/tags", "{\"success\":true,\"objList\":[{\"tag\":\"英语\"},{\"tag\":\"数学\"},"
                + "{\"tag\":\"语文\"},{\"tag\":\"科学\"}]}");
        // The question POST is refused with success false and a message, which the test later
        // expects as a toast.
        server.answer("POST", API + "wenda/question", "{\"success\":false,\"msg\":\"积分不足\"}");
        Intent intent = new Intent(context, ChooseLabelActivity.class).putExtra("content", "孩子几岁学英语好")
                .putExtra("point", 10).putStringArrayListExtra("imageList", new ArrayList<String>());

        ChooseLabelActivity choose = Robolectric.buildActivity(ChooseLabelActivity.class, intent).setup().get();
        View root = choose.getWindow().getDecorView();
        // Waiting for the fourth tag to appear means the whole tag reply has been shown.
        await(() -> findText(root, "科学"));
        // Tags are tapped in order, so the fourth tap is the one over the limit that raises the
        // toast checked below.
        for (String tag : new String[]{"英语", "数学", "语文", "科学"}) {
            clickRow(findText(root, tag));
            Screens.pause(50);
        }
        assertEquals("亲~最多可选择三个标签类型哦", ShadowToast.getTextOfLatestToast());
        choose.findViewById(R.id.title_right).performClick();
        // The sent body carries the first tag but not the fourth, which was never taken.
        String sent = await(() -> lastRequest(server, API + "wenda/question")).getBody();
        assertTrue(sent.contains("英语"));
        assertFalse(sent.contains("科学"));
        await(() -> toastIs("积分不足"));
        assertNull(shadowOf(choose).getNextStartedActivity());
        // Still 20, so the refusal changed no points.
        assertEquals(20, Spf4RefreshUtils.getjifen(context));
    }

    /** Logged out, the ask button of the question list leads to login and back. */
    @Test
    public void loggedOutAskLeadsToLogin() {
        // Clearing the user name and auth code leaves the app logged out.
        Spf4RefreshUtils.setUsernameAndAuthCode(context, "", "");
        // Both list tabs get empty pages so the activity's loads on start receive a reply.
        server.answer("GET", API + "wenda/question/search/newest", "{\"success\":true,\"objList\":[],\"maxPage\":0}");
        server.answer("GET", API + "wenda/question/search/recommend", "{\"success\":true,\"objList\":[],\"maxPage\":0}");
        QAActivity qa = Robolectric.buildActivity(QAActivity.class).setup().get();
        qa.findViewById(R.id.fab_viewPager).performClick();
        Intent login = shadowOf(qa).getNextStartedActivity();
        assertEquals(LoginAct2.class.getName(), login.getComponent().getClassName());
        // Only the presence of the intentActivity extra is checked, not its value.
        assertTrue(login.hasExtra("intentActivity"));
    }
}
