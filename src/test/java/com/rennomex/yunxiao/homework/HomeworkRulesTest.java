/*
 * Robolectric tests that drive homework screens down their refusal and error paths. setUp starts
 * the server and takes the application context. Each test builds one activity from an Intent
 * carrying the extras that screen reads, presses a button or picks items, and then checks the
 * latest toast, whether the screen is finishing, and whether a request reached the server. Tests
 * that need canned answers register them with server.answer before building the activity, because
 * building the screen starts its loading. A null from lastRequest shows that a request was never
 * sent.
 */
package com.rennomex.yunxiao.homework;

import static com.rennomex.yunxiao.Screens.await;
import static com.rennomex.yunxiao.Screens.findText;
import static com.rennomex.yunxiao.Screens.lastRequest;
import static com.rennomex.yunxiao.Screens.text;
import static com.rennomex.yunxiao.Screens.toastIs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.Screens;
import com.rennomex.yunxiao.activity.AssignmentSettingAct;
import com.rennomex.yunxiao.activity.CreateScoringPlanAct;
import com.rennomex.yunxiao.activity.ErrorFilterAct;
import com.rennomex.yunxiao.activity.OnLineWorkScanActNew;
import com.rennomex.yunxiao.activity.ViewJobsAct;
import com.rennomex.yunxiao.backend.StandInServer;
import com.rennomex.yunxiao.view.CustomViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * The rules and error paths the homework jobs rest on: what an incomplete form says, and how a
 * refusal or a failure answer of the backend is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeworkRulesTest {

    /**
     * A new one comes from setUp for each test; tests register answers on it and read back the
     * requests it recorded.
     */
    private StandInServer server;
    private Context context;

    @Before
    public void setUp() {
        // Started before any activity is built, so the screens built later send their requests to
        // it.
        server = Screens.startServer();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void homeworkWithoutAClassIsNotSent() {
        Screens.teacherWithOneClass(context);
        // The extras fill in the title and the content, but no class is chosen, so the missing
        // class is the only gap the send check can find.
        Intent intent = new Intent(context, AssignmentSettingAct.class)
                .putExtra("signType", 0)
                .putExtra("tzTitle", "观察月亮")
                .putExtra("signContent", "今晚观察月亮");
        AssignmentSettingAct screen = Robolectric.buildActivity(AssignmentSettingAct.class, intent).setup().get();

        // The title's right button is the send action; its check runs before any request is made.
        screen.findViewById(R.id.title_right).performClick();

        assertEquals("请选择布置作业的班级", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // A null shows that the check stopped the request before it was sent, not that it failed.
        assertNull(lastRequest(server, "/api_app_yw/v555/manage/tec/homework/workassign"));
    }

    @Test
    public void filterSplitsTheMainSubjectsFromTheOthersAndNeedsOne() {
        // Of the three subjects, the screen puts two in the regular grid and one in the other. The
        // odd one sits in the middle of the list, so the split follows the subject and not the
        // position.
        server.answer("GET", "/api_app_yw/v01/tea/homework/listjob/st1", "[\"语文\",\"美术\",\"数学\"]");
        ErrorFilterAct screen = Robolectric.buildActivity(ErrorFilterAct.class,
                new Intent(context, ErrorFilterAct.class).putExtra("studentId", "st1")).setup().get();
        GridView regular = (GridView) screen.findViewById(R.id.gv_error_filter_regular);
        GridView other = (GridView) screen.findViewById(R.id.gv_error_filter_unregular);
        // Both grids fill from the same answer, so once the regular grid has its 2 items, the
        // other grid's single item is already there.
        await(() -> regular.getAdapter().getCount() == 2);
        assertEquals(1, other.getAdapter().getCount());

        // Nothing is selected yet, so confirming has to stop at the toast and keep the screen
        // open.
        screen.findViewById(R.id.title_right).performClick();
        assertEquals("请选择要筛选的科目", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // Position 1 of the regular grid is the third subject in the server's list, because the
        // odd one is taken out and the regular grid keeps the rest in order. Position 0 of the
        // other grid is its only item.
        regular.performItemClick(null, 1, 1);
        other.performItemClick(null, 0, 0);
        screen.findViewById(R.id.title_right).performClick();

        // The result carries the regular choices under subjectName1 and the other ones under
        // subjectName2, each as a serialized list.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(Arrays.asList("数学"), (List<String>) result.getSerializableExtra("subjectName1"));
        assertEquals(Arrays.asList("美术"), (List<String>) result.getSerializableExtra("subjectName2"));
    }

    @Test
    public void scoringPlanWithoutARangeIsNotCreated() {
        Screens.parentWithOneChild(context);
        CreateScoringPlanAct screen = Robolectric.buildActivity(CreateScoringPlanAct.class).setup().get();

        // No score range is picked, so pressing create must end at the toast with no request.
        screen.findViewById(R.id.title_right).performClick();

        assertEquals("请选择提分范围", ShadowToast.getTextOfLatestToast());
        assertNull(lastRequest(server, "/api_app_yw/v620/tifenbao/plan/crt"));
    }

    @Test
    public void refusedAnswerShowsTheServersMessageAndStaysOnTheQuestion() {
        // Two unanswered single-choice questions that each still need a submission, so moving on
        // from the first one has to submit its answer.
        server.answer("GET", "/api_app_yw/v553/par/homework/answer/k3/st1", "[{\"quesId\":\"q1\",\"quesType\":\"0\",\"order\":1,"
                + "\"quesText\":\"2+2=?\",\"quesOptions\":[{\"options\":\"A\",\"body\":\"4\"},{\"options\":\"B\",\"body\":\"5\"}],"
                + "\"answerOfMy\":\"\",\"ifSubmit\":false,\"ifNeedSumbit\":true},{\"quesId\":\"q2\",\"quesType\":\"0\",\"order\":2,"
                + "\"quesText\":\"3+3=?\",\"quesOptions\":[{\"options\":\"A\",\"body\":\"6\"}],\"answerOfMy\":\"\","
                + "\"ifSubmit\":false,\"ifNeedSumbit\":true}]");
        // The submit endpoint answers with status 422 and a message body; the screen has to show
        // that message rather than move on.
        server.answer("POST", "/api_app_yw/v553/par/homework/answersubmit", 422, "{\"message\":\"作业已截止\"}");
        Intent intent = new Intent(context, OnLineWorkScanActNew.class)
                .putExtra("taskId", "k3").putExtra("studentId", "st1").putExtra("title", "口算");
        OnLineWorkScanActNew screen = Robolectric.buildActivity(OnLineWorkScanActNew.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        // The option row's text is built from the option letter and its body; the click goes to
        // the parent view, which is the row.
        TextView optionA = await(() -> findText(root, "A. 4"));
        ((View) optionA.getParent()).performClick();

        // Going to the next question submits the chosen answer first, which here gets the refusal.
        screen.findViewById(R.id.tv_next_work).performClick();

        await(() -> toastIs("作业已截止"));
        // The pager still shows question 0, so a refusal keeps the user on the question that was
        // refused.
        assertEquals(0, ((CustomViewPager) screen.findViewById(R.id.onlinework_viewPager)).getCurrentItem());
    }

    @Test
    public void workTheServerWillNotDeleteStays() {
        // Waiting for this title before pressing delete makes sure the screen has loaded the job
        // it is about to delete.
        server.answer("GET", "/api_app_yw/v01/manage/tec/teaching/homework/worklist/getwork?taskId=k4",
                "{\"title\":\"观察月亮\",\"publishTime\":\"2020-09-01\"}");
        // The delete check answers result 0 with an errorMsg, and the screen shows that text as
        // the toast.
        server.answer("GET", "/api_app_yw/v01/manage/tec/teaching/homework/worklist/candel/k4/c1",
                "{\"result\":0,\"errorMsg\":\"已有学生提交，不能删除\"}");
        ViewJobsAct screen = Robolectric.buildActivity(ViewJobsAct.class,
                new Intent(context, ViewJobsAct.class).putExtra("taskId", "k4").putExtra("classId", "c1")).setup().get();
        await(() -> "观察月亮".equals(text(screen, R.id.tv_view_jobs_title)));

        screen.findViewById(R.id.title_right).performClick();

        await(() -> toastIs("已有学生提交，不能删除"));
        // Runs every message already posted to the main thread, so a finish or a follow-up delete
        // call would have happened before the checks below.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        // The delete path is given only up to its ids, so no delete request of any kind may have
        // been sent.
        assertNull(lastRequest(server, "/api_app_yw/v01/manage/tec/teaching/homework/worklist/del/"));
    }
}
