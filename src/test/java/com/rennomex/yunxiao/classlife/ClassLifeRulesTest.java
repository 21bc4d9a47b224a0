package com.rennomex.yunxiao.classlife;

import static com.rennomex.yunxiao.Screens.await;
import static com.rennomex.yunxiao.Screens.findText;
import static com.rennomex.yunxiao.Screens.lastRequest;
import static com.rennomex.yunxiao.Screens.rowOf;
import static com.rennomex.yunxiao.Screens.toastIs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.Screens;
import com.rennomex.yunxiao.activity.ClassMomentsAct;
import com.rennomex.yunxiao.activity.SendClassMomentsAct;
import com.rennomex.yunxiao.activity.SendClassRoundAct;
import com.rennomex.yunxiao.backend.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The rules and failure paths the class life jobs rest on: what is refused before sending, and
 * what a refusal from the backend shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassLifeRulesTest {

    /**
     * Each test gets its own server from Screens.startServer; tests set answers by method and path
     * and read back the requests it recorded.
     */
    private StandInServer server;
    private Context context;

    @Before
    public void setUp() {
        server = Screens.startServer();
        context = RuntimeEnvironment.getApplication();
    }

    /** A moment needs a class, then at least two characters of text; nothing goes out before. */
    @Test
    public void momentNeedsAClassAndTwoCharacters() {
        Screens.newPlatformTeacher(context);
        SendClassMomentsAct screen = Robolectric.buildActivity(SendClassMomentsAct.class,
                new Intent(context, SendClassMomentsAct.class).putExtra("titlename", "发布班级圈")).setup().get();
        ((EditText) screen.findViewById(R.id.content_send_class_moments)).setText("今天的运动会");
        // The text is long enough here, so the class toast shows that the class check runs before
        // the length check.
        screen.findViewById(R.id.title_right).performClick();
        assertEquals("请选择班级", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.add_class_send_class_moments).performClick();
        // The Intent started by the add-class click is answered as if the picker returned one
        // class, which satisfies the class rule for the next send.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra("classList", new ArrayList<>(Collections.singletonList(Screens.oneClass()))));
        ((EditText) screen.findViewById(R.id.content_send_class_moments)).setText(" 好 ");
        // The text " 好 " has three characters, yet the toast says it has fewer than two, so the
        // length check does not count the surrounding spaces.
        screen.findViewById(R.id.title_right).performClick();
        assertEquals("内容不能少于2个字", ShadowToast.getTextOfLatestToast());
        // The pause gives any asynchronous send time to reach the server, so the empty request
        // list really means nothing went out.
        Screens.pause(200);
        assertTrue(server.requests().isEmpty());
        assertFalse(screen.isFinishing());
    }

    /** A delete the backend refuses (422) shows its message, and the moment stays. */
    @Test
    public void refusedDeleteShowsTheMessageAndKeepsTheMoment() {
        Screens.newPlatformTeacher(context);
        server.answer("GET", "/api_app_yx/v01/basic/specia", "[{\"classId\":\"c1\",\"className\":\"一班\"}]");
        server.answer("POST", "/api_app_yw/v555/moments/list", "{\"content\":[{\"msgId\":\"m1\",\"userid\":\"u1\","
                + "\"userNick\":\"王老师\",\"className\":\"一班\",\"date\":\"09-01\",\"content\":\"今天春游\",\"source\":0,"
                + "\"comment\":[],\"praise\":[]}],\"totalPages\":1}");
        // The delete is answered with status 422 and a JSON message, which the screen is expected
        // to show as it stands.
        server.answer("DELETE", "/api_app_yw/v01/moments/delete/m1", 422, "{\"message\":\"该班级圈已被管理员锁定\"}");

        ClassMomentsAct screen = Robolectric.buildActivity(ClassMomentsAct.class).setup().get();
        View root = screen.getWindow().getDecorView();
        // The test waits until the moment's text is listed, then presses the delete button inside
        // that moment's own row.
        rowOf(await(() -> findText(root, "今天春游"))).findViewById(R.id.delete_class_moments_item).performClick();
        await(() -> toastIs("该班级圈已被管理员锁定"));
        // The request went out, so the message came from the backend refusal and not from a local
        // check.
        assertNotNull(lastRequest(server, "/api_app_yw/v01/moments/delete/m1"));
        assertNotNull(findText(root, "今天春游"));
    }

    /**
     * On the old platform a post the service refuses (status 0) shows its message and the send
     * button can be used again; a post without text or picture never goes out.
     */
    @Test
    public void refusedOldPlatformPostShowsTheMessage() {
        Screens.oldPlatformTeacher(context);
        // The refusal is a status of "0" as a string inside a normal response, not an HTTP error.
        server.answer("POST", "/api/service", "{\"status\":\"0\",\"msg\":\"该班级已毕业\"}");
        SendClassRoundAct screen = Robolectric.buildActivity(SendClassRoundAct.class, new Intent(context,
                SendClassRoundAct.class).putExtra("type", "studentStyle").putExtra("titlename", "精彩瞬间")).setup().get();
        // The first send has neither text nor picture, so it stops locally before any class is
        // picked.
        screen.findViewById(R.id.title_right).performClick();
        assertEquals("内容或图片不能为空", ShadowToast.getTextOfLatestToast());

        Screens.clickRow(findText(screen.getWindow().getDecorView(), "一班"));
        Screens.pause(100);
        ((EditText) screen.findViewById(R.id.content_sendMsg_et)).setText("孩子们在画画");
        screen.findViewById(R.id.title_right).performClick();
        // The button is checked straight after the click, before the answer arrives: it stays
        // disabled while the post is in flight.
        assertFalse(screen.findViewById(R.id.title_right).isClickable());
        await(() -> toastIs("该班级已毕业"));
        // The button is clickable again once the refusal has been shown, so the user can retry.
        assertTrue(screen.findViewById(R.id.title_right).isClickable());
        assertFalse(screen.isFinishing());
    }
}
