/*
 * Builds single homework-area activities under Robolectric, using the Intent extras their callers
 * pass, and checks what they show and send. Each test registers server answers by method and path,
 * builds the screen, and waits with await until an answer reaches the views or a request is
 * recorded. It then reads texts, or inspects recorded bodies and headers. Some tests store login
 * state through Screens helpers first. Others set static fields such as AssignmentsAct.mMap
 * directly or read them, as with Bimp.drr. Tests that hold the network rely on tearDown to reset
 * RxJavaHooks.
 */
package com.rennomex.yunxiao.homework;

import static com.rennomex.yunxiao.Screens.await;
import static com.rennomex.yunxiao.Screens.click;
import static com.rennomex.yunxiao.Screens.clickRow;
import static com.rennomex.yunxiao.Screens.findText;
import static com.rennomex.yunxiao.Screens.lastRequest;
import static com.rennomex.yunxiao.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.Screens;
import com.rennomex.yunxiao.activity.AchievementAct;
import com.rennomex.yunxiao.activity.AddTestAct;
import com.rennomex.yunxiao.activity.AssignmentSettingAct;
import com.rennomex.yunxiao.activity.AssignmentsAct;
import com.rennomex.yunxiao.activity.CheckHomeworkNoReslhAct;
import com.rennomex.yunxiao.activity.HomeWorkActParentNew;
import com.rennomex.yunxiao.activity.OnLineWorkScanActNew;
import com.rennomex.yunxiao.activity.QualityevaluationAct;
import com.rennomex.yunxiao.activity.ScoringPlanReporXiangqingtAct;
import com.rennomex.yunxiao.activity.ScoringPlanReportAct;
import com.rennomex.yunxiao.activity.SelectSubjectAct;
import com.rennomex.yunxiao.activity.SendHomeWorkAct;
import com.rennomex.yunxiao.activity.TfbPracticeAct;
import com.rennomex.yunxiao.activity.TfbShiTiResultAct;
import com.rennomex.yunxiao.activity.ViewPersonJobsInfoAct;
import com.rennomex.yunxiao.activity.WwwWebNewAct;
import com.rennomex.yunxiao.activity.ZhishidianDialogAct;
import com.rennomex.yunxiao.backend.StandInServer;
import com.rennomex.yunxiao.model.RecordResultModel;
import com.rennomex.yunxiao.utils.camera.Bimp;
import com.rennomex.yunxiao.view.CommonDialog;
import com.rennomex.yunxiao.view.CustomViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.plugins.RxJavaHooks;

/**
 * The jobs of the homework area, each from the screen Android starts with the Intent its
 * callers send, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeworkJobsTest {

    /**
     * A new server is started before each test and is only reached through answer(), lastRequest,
     * count and requests.
     */
    private StandInServer server;
    private Context context;

    @Before
    public void setUp() {
        server = Screens.startServer();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Runs after every test, so a hook installed by holdNetwork in one test does not carry
        // into the next.
        RxJavaHooks.reset();
    }

    /** Job 1: a parent sees the child's homework. */
    @Test
    public void parentSeesTheChildsHomework() {
        // The stored child's id, st1, is the suffix of the homework path answered below.
        Screens.parentWithOneChild(context);
        server.answer("GET", "/api_app_yw/v02/tea/homework/smalltaskst1", "{\"content\":[{\"id\":\"t1\","
                + "\"publishDate\":\"2020-09-01\",\"day\":\"01\",\"publishUserNick\":\"李老师\","
                + "\"content\":\"背诵课文第三段\",\"images\":[]}],\"totalPages\":1}");

        HomeWorkActParentNew screen = Robolectric.buildActivity(HomeWorkActParentNew.class).setup().get();

        View root = screen.getWindow().getDecorView();
        await(() -> findText(root, "背诵课文第三段"));
        assertNotNull(findText(root, "李老师"));
        // The class header shows the child's name.
        assertEquals("小明", text(screen, R.id.tv_classname_homeparent));
    }

    /** Job 2: a teacher sends a notice homework with its text and pictures to the chosen class. */
    @Test
    public void teacherSendsHomeworkWithPicturesToTheChosenClass() {
        Screens.teacherWithOneClass(context);
        // Pictures reach the screen through the static AssignmentsAct.mMap. The map key holds the
        // multipart part name and the file name, and that file name must appear in the posted
        // body.
        LinkedHashMap<String, RequestBody> pictures = new LinkedHashMap<>();
        pictures.put("multipartFiles\"; filename=\"0pp.png\"", RequestBody.create(MediaType.parse("image/png"), new byte[]{1, 2, 3}));
        AssignmentsAct.mMap = pictures;
        server.answer("POST", "/api_app_yw/v555/manage/tec/homework/workassign/ques/crt/tongzhi", "{\"message\":\"ok\"}");
        // A signType of 0, together with a title, content and signMethod true, sends the homework
        // to the tongzhi path answered above.
        Intent intent = new Intent(context, AssignmentSettingAct.class)
                .putExtra("signType", 0)
                .putExtra("tzTitle", "观察月亮")
                .putExtra("signContent", "今晚观察月亮并画下来")
                .putExtra("signMethod", true);

        AssignmentSettingAct screen = Robolectric.buildActivity(AssignmentSettingAct.class, intent).setup().get();
        ListView classes = (ListView) screen.findViewById(R.id.lv_setting_class);
        // Picking row 0 of the class list selects c1, which the body must then list as
        // classIdList.
        classes.performItemClick(classes.getAdapter().getView(0, null, classes), 0, 0);
        screen.findViewById(R.id.rl_setting_end_time).performClick();
        // The end-time row opens a DatePickerDialog, and its positive button accepts the preset
        // date.
        click(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // title_right sends the homework.
        screen.findViewById(R.id.title_right).performClick();

        StandInServer.RecordedRequest sent = await(() -> lastRequest(server,
                "/api_app_yw/v555/manage/tec/homework/workassign/ques/crt/tongzhi"));
        assertTrue(sent.getBody().contains("\"classIdList\":[\"c1\"]"));
        assertTrue(sent.getBody().contains("观察月亮"));
        assertTrue(sent.getBody().contains("今晚观察月亮并画下来"));
        assertTrue(sent.getBody().contains("filename=\"0pp.png\""));
        // After the answer comes back, the screen finishes with result code 1001 for its caller.
        await(screen::isFinishing);
        assertEquals(1001, shadowOf(screen).getResultCode());
    }

    /** Job 2: a photo taken while the homework screen is recreated (turned) joins the restored draft. */
    @Test
    public void photoTakenAcrossARecreateJoinsTheDraft() throws Exception {
        Screens.oldPlatformTeacher(context);
        ActivityController<SendHomeWorkAct> controller = Robolectric.buildActivity(SendHomeWorkAct.class,
                new Intent(context, SendHomeWorkAct.class).putExtra("type", "homework").putExtra("titlename", "家庭作业")).setup();
        // photo() sets path to the capture file. The test writes a few bytes to that file itself
        // before the activity is recreated.
        controller.get().photo();
        File photo = new File(controller.get().path);
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        // recreate builds a new instance, as after a rotation. Request code 2 with RESULT_OK then
        // goes to that new instance, which must still know the path for Bimp.drr to hold exactly
        // that one photo.
        controller.recreate();
        shadowOf(controller.get()).callOnActivityResult(2, Activity.RESULT_OK, null);
        assertEquals(Collections.singletonList(photo.getPath()), Bimp.drr);
        assertTrue(photo.exists());
        controller.get().finish();
        // Winds the controller down to destroy, so the activity does not stay alive after this
        // test.
        controller.pause().stop().destroy();
    }

    /** Job 2: leaving the homework setting while its subjects are on their way sends no subject request after it. */
    @Test
    public void leavingTheHomeworkSettingDropsItsSubjectRequest() {
        Screens.holdNetwork();
        // Every request the screen can make has an answer ready, so the zero count below comes
        // from leaving the screen and not from a missing answer.
        server.answer("GET", "/api_app_yw/v01/tea/homework/workassign/comm/homework/init", "{}");
        server.answer("GET", "/api_app_yx/v01/basic/tea/getphase", "[{\"phaseId\":\"p1\",\"phasename\":\"小学\"}]");
        server.answer("POST", "/api_app_yx/v01/tec/teaching/homework/find/subject",
                "{\"subjectList\":[{\"subjectId\":\"s1\",\"subjectName\":\"语文\"}]}");
        ActivityController<SelectSubjectAct> controller = Robolectric.buildActivity(SelectSubjectAct.class).setup();
        ListView stages = (ListView) controller.get().findViewById(R.id.lv_select_sub_left);
        // Waiting for the stage list adapter means the screen has reached the point of loading
        // stages before it is left.
        await(() -> stages.getAdapter() != null);
        controller.pause().stop().destroy();
        int[] rounds = {0};
        // The counter turns true on its fifth evaluation, which gives any late subject request
        // rounds in which to be recorded.
        await(() -> ++rounds[0] == 5);
        assertEquals(0, Screens.count(server, "/api_app_yx/v01/tec/teaching/homework/find/subject"));
    }

    /** Job 2: the teacher sees who has handed the work in, and opens a student's answers. */
    @Test
    public void teacherSeesWhoHasDoneTheWork() {
        // submits and nosubmits fill the two lists. The submitted student's mark of 95 is passed
        // on as "95分".
        server.answer("POST", "/api_app_yw/v01/tec/homework/report/workstudentlist", "{\"submits\":[{\"studentId\":\"st1\","
                + "\"isRead\":true,\"mark\":\"95\",\"finishedDate\":\"09-01 18:00\",\"duration\":\"10分钟\",\"name\":\"小明\"}],"
                + "\"nosubmits\":[{\"name\":\"小红\",\"weijiaonum\":\"2\"}]}");
        Intent intent = new Intent(context, CheckHomeworkNoReslhAct.class)
                .putExtra("task_type", "2")
                .putExtra("taskId", "k1")
                .putExtra("classId", "c1")
                .putExtra("title", "口算练习");

        CheckHomeworkNoReslhAct screen = Robolectric.buildActivity(CheckHomeworkNoReslhAct.class, intent).setup().get();

        View root = screen.getWindow().getDecorView();
        await(() -> findText(root, "小红"));
        assertNotNull(findText(root, "小明"));
        assertEquals("已交作业学生", text(screen, R.id.tv_check_flag_up));
        // The taskId extra k1 is sent in the request body.
        assertTrue(lastRequest(server, "/api_app_yw/v01/tec/homework/report/workstudentlist").getBody().contains("\"taskId\":\"k1\""));

        ListView submitted = (ListView) screen.findViewById(R.id.Lv1);
        // Clicking submitted row 0 opens ViewPersonJobsInfoAct for st1 with the score and its
        // unit.
        submitted.performItemClick(submitted.getAdapter().getView(0, null, submitted), 0, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ViewPersonJobsInfoAct.class.getName(), next.getComponent().getClassName());
        assertEquals("st1", next.getStringExtra("studentId"));
        assertEquals("95分", next.getStringExtra("taskScore"));
    }

    /** Job 3: the child answers a choice question of the online work and the answer is sent. */
    @Test
    public void childAnswersAChoiceQuestionAndTheAnswerIsSent() {
        // Three answers are registered: the first/get call and the question list by GET, and the
        // submission by POST. The list holds two questions, q1 and q2.
        server.answer("GET", "/api_app_yw/v01/par/homework/first/get/k2/st1", "{\"message\":\"ok\"}");
        server.answer("GET", "/api_app_yw/v553/par/homework/answer/k2/st1", "[{\"quesId\":\"q1\",\"quesType\":\"0\","
                + "\"order\":1,\"quesText\":\"1+1=?\",\"quesOptions\":[{\"options\":\"A\",\"body\":\"1\"},"
                + "{\"options\":\"B\",\"body\":\"2\"}],\"answerOfMy\":\"\",\"ifSubmit\":false,\"ifNeedSumbit\":true},"
                + "{\"quesId\":\"q2\",\"quesType\":\"1\",\"order\":2,\"quesText\":\"哪些是偶数?\",\"quesOptions\":[{\"options\":\"A\","
                + "\"body\":\"2\"},{\"options\":\"B\",\"body\":\"3\"}],\"answerOfMy\":\"\",\"ifSubmit\":false,\"ifNeedSumbit\":true}]");
        server.answer("POST", "/api_app_yw/v553/par/homework/answersubmit", "{\"message\":\"ok\"}");
        Intent intent = new Intent(context, OnLineWorkScanActNew.class)
                .putExtra("taskId", "k2")
                .putExtra("studentId", "st1")
                .putExtra("title", "周末作业");

        OnLineWorkScanActNew screen = Robolectric.buildActivity(OnLineWorkScanActNew.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        // Options are shown as letter, dot, space and body, so option B of q1 reads "B. 2". Its
        // parent row takes the click.
        TextView optionB = await(() -> findText(root, "B. 2"));
        ((View) optionB.getParent()).performClick();
        // Next submits q1's answer, then the pager moves to item 1.
        screen.findViewById(R.id.tv_next_work).performClick();

        StandInServer.RecordedRequest sent = await(() -> lastRequest(server, "/api_app_yw/v553/par/homework/answersubmit"));
        assertTrue(sent.getBody().contains("\"answerOfMy\":\"B\""));
        assertTrue(sent.getBody().contains("\"quesId\":\"q1\""));
        assertTrue(sent.getBody().contains("\"studnetId\":\"st1\""));
        CustomViewPager pager = (CustomViewPager) screen.findViewById(R.id.onlinework_viewPager);
        // The pager only reaches index 1 after the answer has been sent.
        await(() -> pager.getCurrentItem() == 1);
    }

    /** Job 2: while a page of questions is loading, scrolling asks for no further page. */
    @Test
    public void teacherScrollingTheQuestionsAsksOnePageAtATime() {
        Screens.holdNetwork();
        String questions = "/api_app_yw/v01/manage/tec/teaching/homework/workassign/question/bookcontent";
        // totalPages 3 allows pages 0 to 2. Each page answers with the same single question, and
        // the page number is sent in a "page" header.
        server.answer("POST", questions, "{\"content\":[{\"id\":\"q1\",\"difficultyLevel\":\"1\","
                + "\"questionType\":\"填空题\",\"quesBodyQiTa\":{\"quesText\":\"1+1=?\"}}],\"totalPages\":3}");
        AddTestAct screen = Robolectric.buildActivity(AddTestAct.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.lv_add_test);
        await(() -> list.getAdapter().getCount() == 1);

        // the next page is on its way; the list is laid out (and its scroll reported) twice meanwhile
        list.requestLayout();
        Screens.layOut(screen.getWindow().getDecorView());
        list.requestLayout();
        Screens.layOut(screen.getWindow().getDecorView());
        // Three pages of one question each give 3 rows.
        await(() -> list.getAdapter().getCount() >= 3);
        List<String> pages = new ArrayList<>();
        // Every recorded request is collected, so any extra request from the screen would also
        // break the equality below.
        for (StandInServer.RecordedRequest request : server.requests()) {
            pages.add(request.getHeader("page"));
        }
        // Pages 0, 1 and 2 in order, with no repeats, show that scrolling while a page was loading
        // asked for nothing more.
        assertEquals(Arrays.asList("0", "1", "2"), pages);
    }

    /** Job 2: a question picked before another chapter is chosen shows as picked when it comes again, and counts once. */
    @Test
    public void questionPickedBeforeTheListReloadsStaysPickedOnce() {
        String questions = "/api_app_yw/v01/manage/tec/teaching/homework/workassign/question/bookcontent";
        String q1 = "{\"id\":\"q1\",\"difficultyLevel\":\"1\",\"questionType\":\"填空题\",\"quesBodyQiTa\":{\"quesText\":\"1+1=?\"}}";
        server.answer("POST", questions, "{\"content\":[" + q1 + "],\"totalPages\":1}");
        AddTestAct screen = Robolectric.buildActivity(AddTestAct.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.lv_add_test);
        await(() -> list.getAdapter().getCount() == 1);
        // Picking q1 sets the counter to 1.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_test_select).performClick();
        assertEquals("已挑选1道试题", text(screen, R.id.add_test_selected_num));

        // The next answer returns q1 again, plus q2, which is q1 with its id replaced.
        server.answer("POST", questions, "{\"content\":[" + q1 + "," + q1.replace("q1", "q2") + "],\"totalPages\":1}");
        // The screen gets result 1003 with an empty RecordResultModel when another chapter is
        // chosen, and it then reloads the list from the new answer.
        shadowOf(screen).callOnActivityResult(1003, 1003, new Intent().putExtra("dataBean", new RecordResultModel()));
        await(() -> list.getAdapter().getCount() == 2);
        TextView pick = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_test_select);
        assertEquals("取消选入", pick.getText().toString());
        // q1 comes back already picked, so its button offers to cancel. One click brings the count
        // from 1 to 0, which shows it was counted only once.
        pick.performClick();
        assertEquals("已挑选0道试题", text(screen, R.id.add_test_selected_num));
    }

    /** Job 4: the parent sees the child's results. */
    @Test
    public void parentSeesTheChildsResults() {
        Screens.parentWithOneChild(context);
        server.answer("GET", "/api_app_yw/v02/tea/homework/report/st1", "{\"content\":[{\"subject\":\"数学\","
                + "\"examName\":\"期中考试\",\"examDate\":\"2020-11-10\",\"stuTotalScore\":\"95.0\",\"status\":1,"
                + "\"urlH5\":\"http://127.0.0.1/report?id=1\"}],\"totalPages\":1}");

        AchievementAct screen = Robolectric.buildActivity(AchievementAct.class).setup().get();

        View root = screen.getWindow().getDecorView();
        await(() -> findText(root, "期中考试"));
        assertNotNull(findText(root, "考试时间：2020-11-10"));
        // The stuTotalScore of "95.0" is shown as "95".
        assertEquals("95", text(screen, R.id.tv_cjd_num));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.title_right).getVisibility());
    }

    /** Job 5: the parent follows a running scoring plan and practises one of its knowledge points. */
    @Test
    public void parentFollowsARunningScoringPlan() {
        server.answer("POST", "/api_app_yw/v624/tifenbao/plan/going/detail", "{\"contentsModelLst\":[{\"contentsName\":\"第一单元\","
                + "\"knowModelLst\":[{\"knowName\":\"两位数加法\",\"status\":1,\"attention\":3,\"id\":\"n1\",\"weikeStatus\":1}]}],"
                + "\"content\":\"已完成2个知识点\",\"know\":\"5个\",\"days\":12}");
        Intent intent = new Intent(context, ScoringPlanReporXiangqingtAct.class).putExtra("planId", "p1");

        ScoringPlanReporXiangqingtAct screen = Robolectric.buildActivity(ScoringPlanReporXiangqingtAct.class, intent).setup().get();

        View root = screen.getWindow().getDecorView();
        await(() -> findText(root, "两位数加法"));
        assertEquals("完成小结  已完成2个知识点", text(screen, R.id.tv_xqxiaojie));
        // The days value of 12 is split into its digits across two fields: 1 in tv_xqday2 and 2 in
        // tv_xqday3.
        assertEquals("1", text(screen, R.id.tv_xqday2));
        assertEquals("2", text(screen, R.id.tv_xqday3));
        assertNotNull(findText(root, "未完成"));
        assertTrue(lastRequest(server, "/api_app_yw/v624/tifenbao/plan/going/detail").getBody().contains("\"planId\":\"p1\""));

        // The answers for the knowledge-point screen, the practice screen and the judgement are
        // all registered before the click that leads to them.
        server.answer("POST", "/api_app_yw/v620/tifenbao/plan/know/detail", "{\"knowName\":\"两位数加法\",\"pkId\":\"k1\",\"rate\":50}");
        server.answer("GET", "/api_app_yw/v620/tifenbao/ques/use/check/p1", "{\"status\":2}");
        server.answer("GET", "/api_app_yw/v624/tifenbao/ques/know/finish/rate/k1", "{\"mubiao\":5,\"passTask\":0}");
        server.answer("GET", "/api_app_yw/v620/tifenbao/ques/exercise/getid/k1", "{\"typeName\":\"单选题\",\"questionId\":\"q1\","
                + "\"xuanze\":{\"quesText\":\"1+1=?\",\"quesOptions\":[{\"options\":\"A\",\"body\":\"1\"},{\"options\":\"B\",\"body\":\"2\"}]}}");
        server.answer("POST", "/api_app_yw/v624/tifenbao/ques/exercise/judge", "{\"answeredModel\":{\"status\":1,\"passTask\":1,\"task\":5}}");
        click((View) findText(root, "两位数加法").getParent());
        Intent point = await(() -> shadowOf(screen).getNextStartedActivity());
        // Robolectric only records started intents, so each following screen is built by hand from
        // the captured Intent.
        ZhishidianDialogAct detail = Robolectric.buildActivity(ZhishidianDialogAct.class, point).setup().get();
        click(detail, R.id.bt_zhishi_shiti);
        Intent practice = await(() -> shadowOf(detail).getNextStartedActivity());
        TfbPracticeAct question = Robolectric.buildActivity(TfbPracticeAct.class, practice).setup().get();
        clickRow(await(() -> findText(question.getWindow().getDecorView(), "B")));
        click(question, R.id.tv_tfb_xz_continue);
        // await returns the latest dialog once it is a CommonDialog. Its front answer button then
        // opens TfbShiTiResultAct.
        Dialog judged = await(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog ? ShadowDialog.getLatestDialog() : null);
        click(judged.findViewById(R.id.iv_answer_front));
        Intent result = shadowOf(question).getNextStartedActivity();
        assertEquals(TfbShiTiResultAct.class.getName(), result.getComponent().getClassName());
        assertTrue(lastRequest(server, "/api_app_yw/v624/tifenbao/ques/exercise/judge").getBody().contains("\"answer\":\"B\""));
    }

    /** Job 5: the parent reads the report of an ended scoring plan. */
    @Test
    public void parentReadsTheEndedScoringPlansReport() {
        // currentScore 87.456 is expected as "87.46" and rate 66.666 as "66.67%", both rounded to
        // two decimals. lastScore 72.5 keeps its one decimal, and expectScore 90 is shown without
        // any decimal.
        server.answer("POST", "/api_app_yw/v624/tifenbao/plan/end/detail", "{\"expectScore\":90,\"lastScore\":72.5,\"currentScore\":87.456,"
                + "\"contentsModelLst\":[{\"contentsName\":\"第一单元\",\"knowModelLst\":[{\"knowName\":\"两位数加法\",\"rate\":66.666}]}]}");
        Intent intent = new Intent(context, ScoringPlanReportAct.class).putExtra("planId", "p1");

        ScoringPlanReportAct screen = Robolectric.buildActivity(ScoringPlanReportAct.class, intent).setup().get();

        await(() -> "90".equals(text(screen, R.id.tv_reportend_jihuapoint)));
        assertEquals("72.5", text(screen, R.id.tv_reportend_yuanpoint));
        assertEquals("87.46", text(screen, R.id.tv_reportend_houpoint));
        assertNotNull(findText(screen.getWindow().getDecorView(), "66.67%"));
    }

    /** Job 6: the parent sees the child's quality evaluation and opens the parent's part of it. */
    @Test
    public void parentOpensTheQualityEvaluation() {
        Screens.parentWithOneChild(context);
        server.answer("GET", "/api_app_yw/v02/par/cqa/stubook/top/st1", "{\"isNull\":true,\"taskId\":\"t9\",\"templateId\":\"tp3\","
                + "\"showParentStatus\":1,\"showStuStatus\":0,\"cityName\":\"哈尔滨市\",\"stageName\":\"小学\",\"typeName\":\"上学期\","
                + "\"year\":\"2020\",\"schName\":\"实验小学\",\"stuName\":\"小明\",\"yunxiaoName\":\"xm01\",\"gradeName\":\"三年级\","
                + "\"className\":\"一班\"}");

        QualityevaluationAct screen = Robolectric.buildActivity(QualityevaluationAct.class).setup().get();

        await(() -> "实验小学".equals(text(screen, R.id.tv_zh_school)));
        // The year and typeName are joined with "年-" between them.
        assertEquals("2020年-上学期", text(screen, R.id.tv_zh_xueqi));
        // With showStuStatus 0, the student's evaluation entry is expected to be hidden. With
        // showParentStatus 1, the parent's entry can be clicked.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_zh_student_pj).getVisibility());
        screen.findViewById(R.id.tv_zh_parent_pj).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(WwwWebNewAct.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("pagerUrl");
        // The page URL carries templateId tp3 as id, type 1, the child's id st1, taskId t9 and the
        // stored school s1.
        assertTrue(url, url.contains("id=tp3&type=1&studentId=st1&taskId=t9&schoolId=s1"));
    }
}
