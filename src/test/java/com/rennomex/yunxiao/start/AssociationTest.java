/*
 * Walks the school-association screens under Robolectric with a local server. It covers a parent
 * who searches for a school, enters a code and relation and reaches the success screen, and the
 * same form refused or left empty. It also covers listing and deleting an association, a teacher's
 * application whose result code travels back down the chain, and a refused class change. Each
 * screen is built from the Intent the previous one started, so a flow is followed screen by
 * screen. Asynchronous replies are waited on with await, given a supplier that returns null until
 * the expected state is reached.
 */
package com.rennomex.yunxiao.start;

import static com.rennomex.yunxiao.Screens.await;
import static com.rennomex.yunxiao.Screens.click;
import static com.rennomex.yunxiao.Screens.dialogText;
import static com.rennomex.yunxiao.Screens.lastRequest;
import static com.rennomex.yunxiao.Screens.layOut;
import static com.rennomex.yunxiao.Screens.startServer;
import static com.rennomex.yunxiao.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.Screens;
import com.rennomex.yunxiao.activity.DeleteGuanLianAct;
import com.rennomex.yunxiao.activity.NewTeaGuanLianSetAct;
import com.rennomex.yunxiao.activity.ParPerfectInfoNewAct;
import com.rennomex.yunxiao.activity.ParPerfectSucessAct;
import com.rennomex.yunxiao.activity.PrepareDataNewAct;
import com.rennomex.yunxiao.activity.RelationSchoolNewAct;
import com.rennomex.yunxiao.activity.SelectAssociationIdentity;
import com.rennomex.yunxiao.activity.SelectClassAct;
import com.rennomex.yunxiao.activity.TeaPerfectInfoNewAct;
import com.rennomex.yunxiao.activity.TeaPerfectSucessAct;
import com.rennomex.yunxiao.backend.StandInServer;
import com.rennomex.yunxiao.fragment.AssociatedFragment;
import com.rennomex.yunxiao.model.MyRelationResModel;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.SpfUpdateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Association with a school: a parent finds the school and links a child by code, sees and
 * deletes the association; a teacher applies to a school and links a subject. The backend
 * stand-in answers.
 */
@RunWith(RobolectricTestRunner.class)
public class AssociationTest {

    /**
     * Created again in setUp for each test; replies are registered on it before the screen that
     * needs them is built.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = startServer();
        // The putIsYunXiao preference is set to true before any screen is built in every test.
        SpfUpdateUtils.putIsYunXiao(RuntimeEnvironment.getApplication(), true);
    }

    @Test
    public void aParentFindsTheSchoolAndLinksAChildByCode() {
        // The stubbed search path ends in page 1 and u1, the user id stored here.
        Spf4RefreshUtils.putUserId(RuntimeEnvironment.getApplication(), "u1");
        // the key word 实验, as the request line carries it
        server.answer("GET", "/api_app_yx/v04/auth/relation/search/name/%E5%AE%9E%E9%AA%8C/1/u1",
                "{\"content\":[{\"schoolId\":\"s1\",\"schoolNick\":\"实验小学\",\"status\":1}],"
                        + "\"totalPages\":1,\"totalElements\":1}");
        RelationSchoolNewAct search = Robolectric.buildActivity(RelationSchoolNewAct.class,
                new Intent().putExtra("user_type", "1")).setup().get();
        EditText keyword = (EditText) search.findViewById(R.id.search_content);
        keyword.setText("实验");
        // The search is started through the keyboard's search action on the field, not a button.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        RecyclerView list = (RecyclerView) search.findViewById(R.id.pull_list_recycler_view);
        // The supplier yields null until the adapter holds an item, so this waits for the search
        // reply to be shown.
        await(() -> list.getAdapter().getItemCount() > 0 ? Boolean.TRUE : null);
        // The count shown is 1, matching the single school in the reply.
        assertEquals("1", text(search, R.id.tv_search_school_num));
        // A RecyclerView has child views only after a layout pass, and idling the main looper runs
        // posted work, so getChildAt(0) below returns the first row.
        layOut(list);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(0);
        assertEquals("实验小学", text(row, R.id.schoolName_relation_school_item));
        click(row);
        // The Intent started by the row carries schoolId s1 from the reply and is reused to build
        // the next screen.
        Intent perfect = shadowOf(search).getNextStartedActivity();
        assertEquals(ParPerfectInfoNewAct.class.getName(), perfect.getComponent().getClassName());
        assertEquals("s1", perfect.getStringExtra("schoolId"));

        // The code submit is answered before the form screen exists.
        server.answer("POST", "/api_app_yx/v05/auth/relation/ginfo", "{\"status\":1}");
        ParPerfectInfoNewAct host = Robolectric.buildActivity(ParPerfectInfoNewAct.class, perfect).setup().get();
        assertEquals("实验小学", text(host, R.id.tv_school_name));
        // The code form is the host's first fragment, so its fields are found through the
        // fragment's view.
        View code = host.getSupportFragmentManager().getFragments().get(0).getView();
        ((EditText) code.findViewById(R.id.edt_code_num)).setText("A1B2C3");
        ((EditText) code.findViewById(R.id.edt_real_name)).setText("李雷");
        // Tapping the relation field opens a picker screen instead of typing.
        click(code.findViewById(R.id.tv_select_relation));

        // the relation is chosen on SelectAssociationIdentity and comes back to the fragment
        Intent pick = shadowOf(host).getNextStartedActivity();
        assertEquals(SelectAssociationIdentity.class.getName(), pick.getComponent().getClassName());
        SelectAssociationIdentity identity = Robolectric.buildActivity(SelectAssociationIdentity.class, pick).setup().get();
        GridView grid = (GridView) identity.findViewById(R.id.select_grid);
        // Picking position 0 by performItemClick selects the first relation offered.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        click(identity, R.id.select_submit);
        // The picker's result code and Intent are delivered to the host by hand with
        // receiveResult, using the Intent that started the picker.
        shadowOf(host).receiveResult(pick, shadowOf(identity).getResultCode(), shadowOf(identity).getResultIntent());
        assertEquals("爸爸", text(code, R.id.edt_relation));

        click(code.findViewById(R.id.btn_submit_info));
        // Waits until the submit reply has led the host to start its next screen.
        Intent success = await(() -> shadowOf(host).getNextStartedActivity());
        assertEquals(ParPerfectSucessAct.class.getName(), success.getComponent().getClassName());
        String body = lastRequest(server, "/api_app_yx/v05/auth/relation/ginfo").getBody();
        // Each field is matched as a JSON key and value; the first relation picked goes out as
        // guardianStatus G1.
        assertTrue(body, body.contains("\"schoolId\":\"s1\"") && body.contains("\"verificationCode\":\"A1B2C3\"")
                && body.contains("\"guardianName\":\"李雷\"") && body.contains("\"guardianStatus\":\"G1\""));

        ParPerfectSucessAct done = Robolectric.buildActivity(ParPerfectSucessAct.class, success).setup().get();
        click(done, R.id.btn_finish);
        // Finishing the parent's success screen leads on to PrepareDataNewAct.
        assertEquals(PrepareDataNewAct.class.getName(),
                shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedCodeShowsTheBackendsMessage() {
        // The code submit is refused with HTTP status 422 and a message body.
        server.answer("POST", "/api_app_yx/v05/auth/relation/ginfo", 422, "{\"message\":\"验证码已失效\"}");
        ParPerfectInfoNewAct host = Robolectric.buildActivity(ParPerfectInfoNewAct.class,
                new Intent().putExtra("schoolId", "s1").putExtra("schoolName", "实验小学")).setup().get();
        View code = host.getSupportFragmentManager().getFragments().get(0).getView();
        ((EditText) code.findViewById(R.id.edt_code_num)).setText("OLD123");
        ((EditText) code.findViewById(R.id.edt_real_name)).setText("李雷");
        ((EditText) code.findViewById(R.id.edt_relation)).setText("爸爸");
        click(code.findViewById(R.id.btn_submit_info));

        // The supplier returns the dialog text only once it equals the expected message, so await
        // waits for the refusal dialog.
        assertEquals("验证码已失效", await(() -> {
            String message = dialogText(R.id.tv_mind_2);
            return "验证码已失效".equals(message) ? message : null;
        }));
        // No next screen opens after the refusal.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void anEmptyCodeGetsTheMessageAndSendsNothing() {
        // Only a name is typed and the code is left empty.
        ParPerfectInfoNewAct host = Robolectric.buildActivity(ParPerfectInfoNewAct.class,
                new Intent().putExtra("schoolId", "s1").putExtra("schoolName", "实验小学")).setup().get();
        View code = host.getSupportFragmentManager().getFragments().get(0).getView();
        ((EditText) code.findViewById(R.id.edt_real_name)).setText("李雷");
        click(code.findViewById(R.id.btn_submit_info));

        // Read without await, so the message appears as soon as the click is handled.
        assertEquals("您填写的关联信息错误", dialogText(R.id.tv_mind_2));
        // A null last request shows that nothing was sent for the empty code.
        assertNull(lastRequest(server, "/api_app_yx/v05/auth/relation/ginfo"));
    }

    @Test
    public void aParentSeesTheAssociationAndDeletesIt() {
        // listed returns one parent association, while listing answers with an empty array.
        server.answer("GET", "/api_app_yx/v01/auth/relation/listed", "[{\"applyType\":\"parent\",\"classId\":\"c1\","
                + "\"courseSuffix\":\"G1\",\"schoolName\":\"实验小学\",\"studentId\":\"st1\",\"studentName\":\"李小明\","
                + "\"userName\":\"yx1001\",\"isDuty\":\"0\"}]");
        server.answer("GET", "/api_app_yx/v01/auth/relation/listing", "[]");
        // AssociationManagementAct (its host) stops in onCreate for now: it has no base title bar
        // (hasTitle false) and still sets the bar's right text. The fragment runs in a plain host.
        FragmentActivity management = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its views can be found straight after.
        management.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new AssociatedFragment()).commitNow();
        ListView list = (ListView) management.findViewById(R.id.grid_yiguanlian);
        // Waits for the listed reply to fill the ListView's adapter.
        await(() -> list.getAdapter().getCount() > 0 ? Boolean.TRUE : null);
        // The row is built directly from the adapter, so no layout pass is needed.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("关联学生：李小明", text(row, R.id.tv_student_parent));
        assertEquals("实验小学", text(row, R.id.tv_school_parent));

        // The cancel text starts DeleteGuanLianAct with the row's model as the Serializable
        // relationBean, whose studentId st1 comes from the reply.
        click(row.findViewById(R.id.tv_cancal_parent));
        Intent delete = shadowOf(management).getNextStartedActivity();
        assertEquals(DeleteGuanLianAct.class.getName(), delete.getComponent().getClassName());
        assertEquals("st1", ((MyRelationResModel) delete.getSerializableExtra("relationBean")).getStudentId());

        server.answer("POST", "/api_app_yx/v01/auth/relation/apply", "{\"status\":1}");
        // The delete screen is built from the Intent the list started, so it gets the same
        // relationBean.
        DeleteGuanLianAct confirm = Robolectric.buildActivity(DeleteGuanLianAct.class, delete).setup().get();
        click(confirm, R.id.tv_guanlian_delect);
        Intent next = await(() -> shadowOf(confirm).getNextStartedActivity());
        assertEquals(PrepareDataNewAct.class.getName(), next.getComponent().getClassName());
        String body = lastRequest(server, "/api_app_yx/v01/auth/relation/apply").getBody();
        // The delete request sends the studentId and classId of the listed entry.
        assertTrue(body, body.contains("\"studentId\":\"st1\"") && body.contains("\"classId\":\"c1\""));
    }

    @Test
    public void aTeacherAppliesToASchoolAndTheChainCloses() {
        // The teacher's application is answered before the form is built.
        server.answer("POST", "/api_app_yw/personal/relate/applynew/teacher/crt", "{\"status\":1}");
        TeaPerfectInfoNewAct apply = Robolectric.buildActivity(TeaPerfectInfoNewAct.class,
                new Intent().putExtra("schoolId", "s1").putExtra("schoolName", "实验小学")).setup().get();
        ((EditText) apply.findViewById(R.id.edt_real_name)).setText("韩梅梅");
        ((EditText) apply.findViewById(R.id.edt_remarks_info)).setText("三年级数学");
        click(apply, R.id.btn_submit_info);

        Intent success = await(() -> shadowOf(apply).getNextStartedActivity());
        assertEquals(TeaPerfectSucessAct.class.getName(), success.getComponent().getClassName());
        String body = lastRequest(server, "/api_app_yw/personal/relate/applynew/teacher/crt").getBody();
        // The name goes out under the lower-case key teachername.
        assertTrue(body, body.contains("\"teachername\":\"韩梅梅\"") && body.contains("\"schoolId\":\"s1\""));

        TeaPerfectSucessAct done = Robolectric.buildActivity(TeaPerfectSucessAct.class, success).setup().get();
        click(done, R.id.btn_finish);
        // btn_finish sets result code 1004 on the success screen.
        assertEquals(1004, shadowOf(done).getResultCode());
        // That result is passed back by hand, after which the apply screen finishes with the same
        // code and the chain closes.
        shadowOf(apply).receiveResult(success, 1004, shadowOf(done).getResultIntent());
        assertTrue(apply.isFinishing());
        assertEquals(1004, shadowOf(apply).getResultCode());
    }

    @Test
    public void aTeachersEmptySubjectLinkAsksForTheMissingChoices() {
        NewTeaGuanLianSetAct link = Robolectric.buildActivity(NewTeaGuanLianSetAct.class).setup().get();
        // A layout pass is needed before any view has a height to check.
        layOut(link.getWindow().getDecorView());
        // A height above zero shows that the subject selection area is displayed.
        assertTrue(link.findViewById(R.id.layout_select_subject).getHeight() > 0);

        // Submitting with nothing chosen shows the message dialog instead.
        click(link, R.id.btn_submit_info);
        assertEquals("请完善关联信息", dialogText(R.id.tv_mind_2));
    }

    /** A class change that the server refuses shows its message and leaves the screen open. */
    @Test
    public void aRefusedClassChangeKeepsTheScreenOpen() throws Exception {
        // One class, k1, is offered; the class list path carries the schoolId s1 given in the
        // Intent.
        server.answer("GET", "/api3/v01/school/s1/class", "{\"success\":true,\"objList\":[{\"id\":\"k1\","
                + "\"classGradeName\":\"三年级\",\"classNick\":\"一班\"}],\"maxPage\":1}");
        // The class change POST is refused with success false and a message.
        server.answer("POST", "/api3/v01/user/my/classes", "{\"success\":false,\"msg\":\"修改次数已用完\"}");
        SelectClassAct select = Robolectric.buildActivity(SelectClassAct.class, new Intent()
                .putExtra("type", 1).putExtra("change", true).putExtra("schoolId", "s1")).setup().get();
        RecyclerView list = (RecyclerView) select.findViewById(R.id.pull_list_recycler_view);
        // Waits for the class reply, then lays out and idles so the first row exists as a child
        // view.
        await(() -> list.getAdapter().getItemCount() > 0 ? Boolean.TRUE : null);
        layOut(list);
        shadowOf(Looper.getMainLooper()).idle();
        // The first row is tapped to choose the class, then title_right sends the change.
        click(list.getChildAt(0));
        click(select, R.id.title_right);

        await(() -> Screens.toastIs("修改次数已用完"));
        // After the toast, sleeping and idling the main looper lets any delayed work run, so the
        // check below sees whether the screen closed later.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(select.isFinishing());
    }
}
