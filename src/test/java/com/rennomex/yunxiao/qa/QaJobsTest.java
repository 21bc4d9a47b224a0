package com.rennomex.yunxiao.qa;

import static com.rennomex.yunxiao.Screens.await;
import static com.rennomex.yunxiao.Screens.clickRow;
import static com.rennomex.yunxiao.Screens.encoded;
import static com.rennomex.yunxiao.Screens.find;
import static com.rennomex.yunxiao.Screens.findText;
import static com.rennomex.yunxiao.Screens.lastRequest;
import static com.rennomex.yunxiao.Screens.rowOf;
import static com.rennomex.yunxiao.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.Screens;
import com.rennomex.yunxiao.activity.AnsewerQuestionAct;
import com.rennomex.yunxiao.activity.AnswerAct;
import com.rennomex.yunxiao.activity.AnswerDetalisAct;
import com.rennomex.yunxiao.activity.AskQuestionAct;
import com.rennomex.yunxiao.activity.ChooseLabelActivity;
import com.rennomex.yunxiao.activity.EditQuestionAct;
import com.rennomex.yunxiao.activity.IntersetAct;
import com.rennomex.yunxiao.activity.FansAct;
import com.rennomex.yunxiao.activity.OtherZoneAct;
import com.rennomex.yunxiao.activity.PraiseAndAcceptedListAct;
import com.rennomex.yunxiao.activity.QAActivity;
import com.rennomex.yunxiao.activity.QuestionAct;
import com.rennomex.yunxiao.activity.ReplyAct;
import com.rennomex.yunxiao.activity.ReplyListAct;
import com.rennomex.yunxiao.activity.SearchQuestionAct;
import com.rennomex.yunxiao.backend.StandInServer;
import com.rennomex.yunxiao.fragment.QuestionFragment;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.camera.Bimp;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import rx.plugins.RxJavaHooks;

/**
 * The jobs of the questions and answers area, each from the screen Android starts with
 * the Intent its callers send, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class QaJobsTest {

    /**
     * Prefix of every path the tests register or look up; the screens are expected to call the
     * server under it.
     */
    static final String API = "/api3/v01/";
    // In the lists' answers "maxPage":0 says that no page follows the one given (the lists ask for
    // the next page while page <= maxPage - 1).
    static final String QUESTION = "{\"questionId\":\"q1\",\"content\":\"孩子不爱吃饭怎么办\",\"userNick\":\"小明妈妈\","
            + "\"username\":\"p2\",\"label\":[\"饮食\"],\"points\":5,\"countOfAnswer\":\"1\",\"createdDate\":\"09-01\","
            + "\"favorited\":false}";
    /**
     * One answer a1 by t9 with 3 praises and 1 reply, not adopted. Later checks rely on these
     * numbers: "1条回复" comes from countOfComment, and 4 praises is 3 plus one tap.
     */
    static final String ANSWERS = "{\"success\":true,\"objList\":[{\"id\":\"a1\",\"content\":\"少吃零食，饭前多运动\","
            + "\"usernick\":\"张老师\",\"username\":\"t9\",\"countOfPraise\":3,\"countOfComment\":1,\"createdDate\":\"09-02\","
            + "\"praise\":false,\"adoptedstatus\":false}],\"maxPage\":0}";

    /**
     * Recreated by setUp for each test, so request counts and lastRequest see only that test's
     * traffic.
     */
    private StandInServer server;
    private Context context;

    @Before
    public void setUp() {
        server = Screens.startServer();
        context = RuntimeEnvironment.getApplication();
        // Bimp's lists and max are static and outlive a test, so they are emptied here; the
        // picture test can then expect its one file to be the only one chosen.
        Bimp.drr.clear();
        Bimp.bmp.clear();
        Bimp.max = 0;
    }

    @After
    public void tearDown() {
        // Puts RxJava's global hooks back to their defaults, so a hook set during one test cannot
        // change scheduling in the next.
        RxJavaHooks.reset();
    }

    /** Job 1: the newest questions are listed, and one opens with its answers. */
    @Test
    public void newestQuestionOpensWithItsAnswers() {
        // Logged in as parent1, not p2 who asked q1, so the screen shows the non-asker's favourite
        // and answer buttons.
        Screens.loggedIn(context, "parent1", "u5", "小红妈妈");
        server.answer("GET", API + "wenda/question/search/newest", "{\"success\":true,\"objList\":[" + QUESTION + "],\"maxPage\":0}");
        // The recommend list is answered empty, so the only row with the question text comes from
        // the newest list.
        server.answer("GET", API + "wenda/question/search/recommend", "{\"success\":true,\"objList\":[],\"maxPage\":0}");
        server.answer("GET", API + "user/question/info/q1", "{\"success\":true,\"obj\":" + QUESTION + "}");
        server.answer("GET", API + "wenda/answer/question/q1", ANSWERS);

        QAActivity qa = Robolectric.buildActivity(QAActivity.class).setup().get();
        View list = qa.getWindow().getDecorView();
        // await returns the found view once it is non-null; that row is then searched for the
        // label and the points.
        TextView question = await(() -> findText(list, "孩子不爱吃饭怎么办"));
        assertNotNull(findText(rowOf(question), "饮食"));
        assertNotNull(findText(rowOf(question), "5"));
        clickRow(question);
        // The click must start AnswerDetalisAct with the question id, and that same Intent is used
        // to build the next screen.
        Intent details = shadowOf(qa).getNextStartedActivity();
        assertEquals(AnswerDetalisAct.class.getName(), details.getComponent().getClassName());
        assertEquals("q1", details.getStringExtra("id"));

        AnswerDetalisAct screen = Robolectric.buildActivity(AnswerDetalisAct.class, details).setup().get();
        View root = screen.getWindow().getDecorView();
        await(() -> findText(root, "少吃零食，饭前多运动"));
        assertNotNull(findText(root, "孩子不爱吃饭怎么办"));
        assertNotNull(findText(root, "1条回复"));
        // "( 1 )" is the question's answer count from countOfAnswer "1", distinct from the
        // answer's own "1条回复".
        assertNotNull(findText(root, "( 1 )"));
        assertEquals("收藏", text(screen, R.id.title_right_btn));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.bt_reply).getVisibility());
        // The first answers request must ask for date order through its orderBy header.
        assertEquals("date", lastRequest(server, API + "wenda/answer/question/q1").getHeader("orderBy"));
    }

    /**
     * Job 1: with no interests the interest tab (asked for once) offers to add some; a tag added
     * there is sent, and the tab loads again on return.
     */
    @Test
    public void emptyInterestTabLeadsToAddingATag() {
        Screens.loggedIn(context, "parent1", "u5", "小红妈妈");
        Screens.holdNetwork();
        server.answer("GET", API + "wenda/question/search/newest", "{\"success\":true,\"objList\":[],\"maxPage\":0}");
        server.answer("GET", API + "wenda/question/search/recommend", "{\"success\":true,\"objList\":[],\"maxPage\":0}");
        server.answer("GET", API + "wenda/question/search/interest", "{\"success\":true,\"objList\":[],\"maxPage\":0}");
        server.answer("GET", API + "wenda/question/search/reward", "{\"success\":true,\"objList\":[],\"maxPage\":0}");
        // One tag with status 1 and one with status 0. The grid count of 2 checked later fits the
        // status-1 tag plus 睡眠 once added.
        server.answer("GET", API + "wenda/tags", "{\"success\":true,\"objList\":[{\"tag\":\"饮食\",\"status\":1},"
                + "{\"tag\":\"睡眠\",\"status\":0}]}");
        // The tag travels in the path, so the path is registered percent-encoded.
        server.answer("POST", API + "wenda/tags/" + encoded("睡眠"), "{\"success\":true,\"msg\":\"添加成功\"}");

        ActivityController<QAActivity> controller = Robolectric.buildActivity(QAActivity.class).setup();
        QAActivity qa = controller.get();
        View root = qa.getWindow().getDecorView();
        findText(root, "兴趣").performClick();
        // Waits for the empty view that is actually on screen, since other tabs hold views with
        // the same id.
        View interestTab = await(() -> find(root, view -> view.getId() == R.id.empty_qa_list && view.isShown()));
        interestTab.findViewById(R.id.btn_interest_empty).performClick();
        Intent interests = shadowOf(qa).getNextStartedActivity();
        assertEquals(IntersetAct.class.getName(), interests.getComponent().getClassName());

        // Counted while still on the tab, before leaving it; the later check needs a number
        // strictly above this one.
        int asked = Screens.count(server, API + "wenda/question/search/interest");
        assertEquals(1, asked);
        // Pausing the list screen before opening the tag screen means the later resume() is a real
        // return to it.
        controller.pause();
        IntersetAct tags = Robolectric.buildActivity(IntersetAct.class, interests).setup().get();
        View tagRoot = tags.getWindow().getDecorView();
        clickRow(await(() -> findText(tagRoot, "睡眠")));
        // The path ends in a slash, which the tag list's GET path lacks, so only the add can match
        // here.
        assertNotNull(await(() -> lastRequest(server, API + "wenda/tags/")));
        assertEquals("POST", lastRequest(server, API + "wenda/tags/").getMethod());
        GridView mine = (GridView) tags.findViewById(R.id.grid_interest);
        assertEquals(2, mine.getAdapter().getCount());

        // Returning to the list must fetch the interest tab again, so the count has to grow past
        // the one taken above.
        controller.resume();
        await(() -> Screens.count(server, API + "wenda/question/search/interest") > asked);
    }

    /**
     * Job 2: a question is written with a picture and a reward, sent with a label, and the asker's
     * points drop by the reward; the asker then edits its text.
     */
    @Test
    public void questionIsAskedWithPictureRewardAndLabelThenEdited() throws Exception {
        Screens.loggedIn(context, "parent1", "u5", "小红妈妈");
        // Gives the asker 20 points. The panel must show 20, and after a reward of 5 the stored
        // points must be 15.
        Spf4RefreshUtils.setjifen(context, 20, "Lv.2", false);
        // A three-byte temp file stands as the chosen picture; its path goes into Bimp.drr, which
        // the ask screen reads as its picture list.
        File picture = File.createTempFile("question", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        Bimp.drr.add(picture.getPath());
        server.answer("GET", API + "wenda/tags", "{\"success\":true,\"objList\":[{\"tag\":\"英语\",\"status\":0},"
                + "{\"tag\":\"数学\",\"status\":0}]}");
        server.answer("POST", API + "wenda/question", "{\"success\":true,\"obj\":{\"id\":\"q9\"}}");
        server.answer("PUT", API + "wenda/question", "{\"success\":true,\"msg\":\"修改成功\"}");

        AskQuestionAct ask = Robolectric.buildActivity(AskQuestionAct.class).setup().get();
        View help = ask.findViewById(R.id.ask_help_ask_question);
        // The help overlay shows on a first ask; tapping it hides it and clears the first-ask
        // flag, so it is not shown again.
        assertEquals(View.VISIBLE, help.getVisibility());
        help.performClick();
        assertEquals(View.GONE, help.getVisibility());
        assertFalse(Spf4RefreshUtils.isFirstAsk(context));

        ((EditText) ask.findViewById(R.id.edit_ask_question)).setText("孩子几岁开始学英语好");
        // the reward panel: 5 of the user's 20 points
        ask.findViewById(R.id.point_ask_question).performClick();
        Screens.pause(10);
        View panel = ask.findViewById(R.id.framelayout_ask_question);
        assertNotNull(await(() -> findText(panel, "当前积分：20")));
        // Picks 5 as the reward; the Intent to the label screen must carry it as point.
        clickRow(findText(panel, "5"));
        // the picture panel reports the picture chosen
        ask.findViewById(R.id.photo_ask_question).performClick();
        Screens.pause(10);
        // The picture count shows "1" for the one path placed in Bimp.drr.
        await(() -> "1".equals(text(ask, R.id.image_num_ask_question)));
        ask.findViewById(R.id.next_ask_question).performClick();
        Intent labels = shadowOf(ask).getNextStartedActivity();
        assertEquals(ChooseLabelActivity.class.getName(), labels.getComponent().getClassName());
        assertEquals("孩子几岁开始学英语好", labels.getStringExtra("content"));
        assertEquals(5, labels.getIntExtra("point", 0));
        // The label screen receives the text, reward and picture paths through the Intent, and
        // sends the question itself.
        assertEquals(Collections.singletonList(picture.getPath()), labels.getStringArrayListExtra("imageList"));

        ChooseLabelActivity choose = Robolectric.buildActivity(ChooseLabelActivity.class, labels).setup().get();
        View root = choose.getWindow().getDecorView();
        clickRow(await(() -> findText(root, "英语")));
        Screens.pause(50);
        choose.findViewById(R.id.title_right).performClick();
        // The question goes out as one body holding the text, the chosen tag as a JSON array, the
        // points and the file part.
        String sent = await(() -> lastRequest(server, API + "wenda/question")).getBody();
        assertTrue(sent.contains("孩子几岁开始学英语好"));
        assertTrue(sent.contains("\"tag\":[\"英语\"]"));
        assertTrue(sent.contains("\"points\":5"));
        // The file part is named 0pp.png, not after the temp file, so the upload name does not
        // follow the local file's name.
        assertTrue(sent.contains("filename=\"0pp.png\""));
        Intent asked = await(() -> shadowOf(choose).getNextStartedActivity());
        assertEquals(AnswerDetalisAct.class.getName(), asked.getComponent().getClassName());
        assertEquals("q9", asked.getStringExtra("id"));
        // The new question q9 opens with backQAList set.
        assertTrue(asked.getBooleanExtra("backQAList", false));
        // 20 − 5 = 15: the reward is taken off the stored points once the question is sent.
        assertEquals(15, Spf4RefreshUtils.getjifen(context));

        // Built directly with the extras the edit screen reads: the current text and the question
        // id.
        EditQuestionAct edit = Robolectric.buildActivity(EditQuestionAct.class, new Intent(context, EditQuestionAct.class)
                .putExtra("content", "孩子几岁开始学英语好").putExtra("questionId", "q9")).setup().get();
        EditText text = (EditText) edit.findViewById(R.id.ed_question_edit);
        assertEquals("孩子几岁开始学英语好", text.getText().toString());
        text.setText("孩子几岁开始学英语最好？");
        edit.findViewById(R.id.baocun_question).performClick();
        // The POST above used the same path, so this waits until the last request there is a PUT
        // and only then takes its body; null keeps the wait going.
        String changed = await(() -> lastRequest(server, API + "wenda/question") != null
                && "PUT".equals(lastRequest(server, API + "wenda/question").getMethod())
                ? lastRequest(server, API + "wenda/question").getBody() : null);
        assertTrue(changed.contains("孩子几岁开始学英语最好？"));
        assertTrue(changed.contains("q9"));
        await(edit::isFinishing);
        // The edit screen finishes with result code 20 and hands the new text back under
        // "question".
        assertEquals(20, shadowOf(edit).getResultCode());
        assertEquals("孩子几岁开始学英语最好？", shadowOf(edit).getResultIntent().getStringExtra("question"));
    }

    /** Job 3: another user answers the question, and replies to an answer. */
    @Test
    public void userAnswersTheQuestionAndRepliesToAnAnswer() {
        // parent1 is not q1's asker (p2), so the answer has no adopt button and the answer button
        // is offered.
        Screens.loggedIn(context, "parent1", "u5", "小红妈妈");
        server.answer("POST", API + "wenda/answer/question/q1", "{\"success\":true,\"msg\":\"回答成功\"}");
        server.answer("POST", API + "wenda/answer/a1/comment", "{\"success\":true,\"msg\":\"回复成功\"}");

        AnswerDetalisAct screen = openQuestionQ1();
        View root = screen.getWindow().getDecorView();
        // The answer row is found once and reused later for the reply link.
        TextView answer = findText(root, "少吃零食，饭前多运动");
        // not the asker: no adopt button
        assertEquals(View.INVISIBLE, rowOf(answer).findViewById(R.id.tv_detalis_adapter_adopt).getVisibility());

        screen.findViewById(R.id.bt_reply).performClick();
        Intent answering = shadowOf(screen).getNextStartedActivity();
        assertEquals(AnsewerQuestionAct.class.getName(), answering.getComponent().getClassName());
        AnsewerQuestionAct write = Robolectric.buildActivity(AnsewerQuestionAct.class, answering).setup().get();
        assertNotNull(findText(write.getWindow().getDecorView(), "孩子不爱吃饭怎么办"));
        ((EditText) write.findViewById(R.id.ed_ansewer_question)).setText("每天定时吃饭");
        write.findViewById(R.id.title_right).performClick();
        // openQuestionQ1 already sent a GET to this path, so the wait is for a POST.
        String sent = await(() -> lastRequest(server, API + "wenda/answer/question/q1") != null
                && "POST".equals(lastRequest(server, API + "wenda/answer/question/q1").getMethod())
                ? lastRequest(server, API + "wenda/answer/question/q1").getBody() : null);
        // The answer is sent as a multipart body with a part named answerReqModel.
        assertTrue(sent.contains("name=\"answerReqModel\""));
        assertTrue(sent.contains("每天定时吃饭"));
        await(write::isFinishing);
        // The success toast is read only after the write screen finishes, so it shows the server's
        // message.
        assertEquals("回答成功", ShadowToast.getTextOfLatestToast());

        rowOf(answer).findViewById(R.id.tv_detalis_adapter_reply).performClick();
        Intent replying = shadowOf(screen).getNextStartedActivity();
        assertEquals(ReplyAct.class.getName(), replying.getComponent().getClassName());
        ReplyAct reply = Robolectric.buildActivity(ReplyAct.class, replying).setup().get();
        // The hint names the answerer, taken from the answer's usernick.
        assertEquals("回复:张老师", ((EditText) reply.findViewById(R.id.ed_reply)).getHint().toString());
        ((EditText) reply.findViewById(R.id.ed_reply)).setText("谢谢老师");
        reply.findViewById(R.id.title_right).performClick();
        String replied = await(() -> lastRequest(server, API + "wenda/answer/a1/comment")).getBody();
        assertTrue(replied.contains("谢谢老师"));
        // The reply is addressed by username: t9 is the answer's author in ANSWERS.
        assertTrue(replied.contains("\"replyUsername\":\"t9\""));
        // Checked at once: by the time the request is seen, the reply screen is already finishing.
        assertTrue(reply.isFinishing());
    }

    /** Job 3: the answer count of the question opens no answer's replies; an answer's reply count opens its own. */
    @Test
    public void onlyAnAnswersReplyCountOpensItsReplies() {
        Screens.loggedIn(context, "parent1", "u5", "小红妈妈");
        AnswerDetalisAct screen = openQuestionQ1();
        View root = screen.getWindow().getDecorView();

        findText(root, "( 1 )").performClick();
        // A null next Intent means tapping the question's answer count started nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());
        findText(root, "1条回复").performClick();
        // Tapping the answer's reply count opens the reply list for a1.
        Intent replies = shadowOf(screen).getNextStartedActivity();
        assertEquals(ReplyListAct.class.getName(), replies.getComponent().getClassName());
        assertEquals("a1", replies.getStringExtra("id"));
    }

    /** Job 3: a load-more of answers that fails is asked for again, not skipped. */
    @Test
    public void aFailedLoadMoreOfAnswersAsksForTheSamePageAgain() {
        Screens.holdNetwork();
        Screens.loggedIn(context, "parent1", "u5", "小红妈妈");
        AnswerDetalisAct screen = openQuestionQ1();
        String answers = API + "wenda/answer/question/q1";

        // Swapped to a failure only after the first page loaded; a later answer() for the same
        // path replaces what the next request gets.
        server.answer("GET", answers, 500, "{}");
        int asked = Screens.count(server, answers);
        // onRefresh(2) asks for the next page, which is page 1 here, since the first load was page
        // 0.
        screen.onRefresh(2);
        await(() -> Screens.toastIs(context.getString(R.string.network_fail)));
        server.answer("GET", answers, ANSWERS);
        screen.onRefresh(2);
        // Two more requests: the failed one and the retry. The retry still asks for page 1, so a
        // failure must not move the page counter on.
        await(() -> Screens.count(server, answers) == asked + 2);
        assertEquals("1", lastRequest(server, answers).getHeader("page"));
    }

    /** Job 3: the asker adopts an answer and praises it; the praises received are listed. */
    @Test
    public void askerAdoptsAndPraisesAnAnswer() {
        // Logged in as p2, who asked q1 in QUESTION, so this user sees the asker's controls.
        Screens.loggedIn(context, "p2", "u2", "小明妈妈");
        server.answer("PUT", API + "wenda/answer/a1/accept", "{\"success\":true,\"msg\":\"采纳成功\"}");
        server.answer("POST", API + "wenda/answer/a1/praise", "{\"success\":true,\"msg\":\"点赞成功\"}");

        AnswerDetalisAct screen = openQuestionQ1();
        View root = screen.getWindow().getDecorView();
        View row = rowOf(findText(root, "少吃零食，饭前多运动"));
        // the asker has no favourite button and no answer button once there are answers
        assertEquals(View.GONE, screen.findViewById(R.id.title_right).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.bt_reply).getVisibility());
        TextView adopt = (TextView) row.findViewById(R.id.tv_detalis_adapter_adopt);
        // An answer that is not yet adopted offers 采纳 to the asker.
        assertEquals("采纳", adopt.getText().toString());
        adopt.performClick();
        assertNotNull(await(() -> lastRequest(server, API + "wenda/answer/a1/accept")));
        // After the accept call the row shows the adopted label, so the screen updates without
        // reloading the question.
        await(() -> findText(root, "被采纳答案"));

        // The row is looked up again rather than reused, because the adoption changed it.
        rowOf(findText(root, "少吃零食，饭前多运动")).findViewById(R.id.rel_zan).performClick();
        assertNotNull(await(() -> lastRequest(server, API + "wenda/answer/a1/praise")));
        // 3 praises in ANSWERS plus this one make 4.
        await(() -> "4".equals(((TextView) rowOf(findText(root, "少吃零食，饭前多运动"))
                .findViewById(R.id.tv_detalis_adapter_zannum)).getText().toString()));

        // Registered only now, since no screen before this one asks for the praise list.
        server.answer("GET", API + "wenda/msg/praise", "{\"success\":true,\"objList\":[{\"questionId\":\"q1\","
                + "\"userNick\":\"张老师\",\"content\":\"少吃零食，饭前多运动\",\"createdDate\":\"09-03\"}],\"maxPage\":0}");
        PraiseAndAcceptedListAct praises = Robolectric.buildActivity(PraiseAndAcceptedListAct.class, new Intent(context,
                PraiseAndAcceptedListAct.class).putExtra("type", "praise").putExtra("title", "收到的赞")).setup().get();
        View list = praises.getWindow().getDecorView();
        // The row's wording "赞了你的回答" is not in the JSON, so the list adds it for the praise type.
        clickRow(await(() -> findText(list, "赞了你的回答")));
        // A praise row opens its question by questionId.
        assertEquals("q1", shadowOf(praises).getNextStartedActivity().getStringExtra("id"));
    }

    /** Job 4: questions are searched as the words are typed; a miss offers to ask them. */
    @Test
    public void questionsAreSearchedWhileTyping() {
        Screens.loggedIn(context, "parent1", "u5", "小红妈妈");
        server.answer("GET", API + "wenda/question/search/keywords", "{\"success\":true,\"objList\":[{\"id\":\"q3\","
                + "\"content\":\"孩子学英语用什么教材\",\"countOfAnswer\":\"4\",\"createdDate\":\"09-05\"}],\"maxPage\":0}");

        SearchQuestionAct search = Robolectric.buildActivity(SearchQuestionAct.class).setup().get();
        View root = search.getWindow().getDecorView();
        ((EditText) search.findViewById(R.id.edit_search_question)).setText("英语");
        // Only text is set and no search key is pressed, so the request that follows comes from
        // typing alone.
        Screens.pause(200);
        TextView found = await(() -> findText(root, "孩子学英语用什么教材"));
        // The typed words travel percent-encoded in the request path.
        assertTrue(lastRequest(server, API + "wenda/question/search/keywords").getPath()
                .contains(encoded("英语")));
        // The ask button stays visible even when the search finds a question.
        assertEquals(View.VISIBLE, search.findViewById(R.id.add_search_question).getVisibility());
        clickRow(found);
        assertEquals("q3", shadowOf(search).getNextStartedActivity().getStringExtra("id"));

        search.findViewById(R.id.add_search_question).performClick();
        Intent ask = shadowOf(search).getNextStartedActivity();
        assertEquals(AskQuestionAct.class.getName(), ask.getComponent().getClassName());
        // The ask screen starts with the searched words as its text.
        assertEquals("英语", ask.getStringExtra("content"));
    }

    /** Job 4: the search key, pressed after a further page was loaded, asks for the first page again. */
    @Test
    public void theSearchKeyAsksForTheFirstPageAgain() {
        Screens.holdNetwork();
        Screens.loggedIn(context, "parent1", "u5", "小红妈妈");
        String keywords = API + "wenda/question/search/keywords";
        server.answer("GET", keywords, "{\"success\":true,\"objList\":[{\"id\":\"q3\","
                + "\"content\":\"孩子学英语用什么教材\",\"countOfAnswer\":\"4\",\"createdDate\":\"09-05\"}],\"maxPage\":0}");
        SearchQuestionAct search = Robolectric.buildActivity(SearchQuestionAct.class).setup().get();
        EditText box = (EditText) search.findViewById(R.id.edit_search_question);
        box.setText("英语");
        Screens.typingPause();
        await(() -> findText(search.getWindow().getDecorView(), "孩子学英语用什么教材"));
        // the list asks for no page by itself (maxPage 0); the load-more here is the test's
        search.onRefresh(2);
        await(() -> "1".equals(lastRequest(server, keywords).getHeader("page")));

        int asked = Screens.count(server, keywords);
        // Pressing the search key sends exactly one request, for page 0 again.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> Screens.count(server, keywords) == asked + 1);
        assertEquals("0", lastRequest(server, keywords).getHeader("page"));
    }

    /**
     * Job 5: another user's zone shows their counts and tags; the user is followed, and their
     * questions and fans open.
     */
    @Test
    public void anotherUsersZoneIsFollowedAndBrowsed() {
        Screens.loggedIn(context, "parent1", "u5", "小红妈妈");
        // Sets p2's zone to 3 questions, 7 answers and 9 fans, not yet followed; the checks below
        // read those numbers.
        answerZoneOfP2();
        server.answer("POST", API + "user/p2/follow", "{\"success\":true,\"msg\":\"关注成功\"}");
        server.answer("GET", API + "wenda/p2/question", "{\"success\":true,\"objList\":[{\"id\":\"q1\","
                + "\"content\":\"孩子不爱吃饭怎么办\",\"countOfAnswer\":\"1\",\"createdDate\":\"09-01\"}],\"maxPage\":0}");
        server.answer("GET", API + "wenda/question/accept/waiting/p2", "{\"success\":true,\"objList\":[],\"maxPage\":0}");
        server.answer("GET", API + "user/p2/follow/from", "{\"success\":true,\"objList\":[{\"username\":\"t9\","
                + "\"userNick\":\"张老师\",\"yxlevel\":\"Lv.5\"}],\"maxPage\":0}");
        server.answer("GET", API + "user/p2/follow/to", "{\"success\":true,\"objList\":[],\"maxPage\":0}");

        OtherZoneAct zone = Robolectric.buildActivity(OtherZoneAct.class, new Intent(context, OtherZoneAct.class)
                .putExtra("username", "p2").putExtra("userNick", "小明妈妈")).setup().get();
        View root = zone.getWindow().getDecorView();
        await(() -> "9".equals(text(zone, R.id.tv_fensi)));
        assertNotNull(findText(zone.findViewById(R.id.other_question_layout_my_fragment), "3"));
        assertNotNull(findText(zone.findViewById(R.id.other_answer_layout_my_fragment), "7"));
        assertNotNull(findText(root, "饮食"));
        TextView follow = (TextView) zone.findViewById(R.id.other_bt_dao);
        // status false in the zone shows 加关注; a successful follow must switch it to 取消关注.
        assertEquals("加关注", follow.getText().toString());
        follow.performClick();
        assertNotNull(await(() -> lastRequest(server, API + "user/p2/follow")));
        await(() -> "取消关注".equals(follow.getText().toString()));

        zone.findViewById(R.id.other_question_layout_my_fragment).performClick();
        Intent questions = shadowOf(zone).getNextStartedActivity();
        assertEquals(QuestionAct.class.getName(), questions.getComponent().getClassName());
        // The questions screen is built from the zone's Intent and loads p2's questions, so the
        // Intent must carry p2.
        QuestionAct asked = Robolectric.buildActivity(QuestionAct.class, questions).setup().get();
        await(() -> findText(asked.getWindow().getDecorView(), "孩子不爱吃饭怎么办"));

        zone.findViewById(R.id.lin_fensi_other).performClick();
        Intent fans = shadowOf(zone).getNextStartedActivity();
        assertEquals(FansAct.class.getName(), fans.getComponent().getClassName());
        FansAct fanList = Robolectric.buildActivity(FansAct.class, fans).setup().get();
        TextView fan = await(() -> findText(fanList.getWindow().getDecorView(), "张老师"));
        clickRow(fan);
        // A fan row opens that fan's zone by username, t9 here.
        assertEquals("t9", shadowOf(fanList).getNextStartedActivity().getStringExtra("username"));
    }

    /** Job 5: the fans list, once the phone is turned, shows the same user's fans again. */
    @Test
    public void turnedFansListShowsTheSameUsersFans() {
        Screens.loggedIn(context, "parent1", "u5", "小红妈妈");
        server.answer("GET", API + "user/p2/follow/from", "{\"success\":true,\"objList\":[{\"username\":\"t9\","
                + "\"userNick\":\"张老师\",\"yxlevel\":\"Lv.5\"}],\"maxPage\":0}");
        server.answer("GET", API + "user/p2/follow/to", "{\"success\":true,\"objList\":[],\"maxPage\":0}");
        // pos 1 and username p2 are the extras the fans screen starts from.
        ActivityController<FansAct> fans = Robolectric.buildActivity(FansAct.class, new Intent(context, FansAct.class)
                .putExtra("pos", 1).putExtra("username", "p2")).setup();
        await(() -> findText(fans.get().getWindow().getDecorView(), "张老师"));

        // Recreate rebuilds the activity as on a turn of the phone, from the same Intent.
        fans.recreate();
        assertNotNull(await(() -> findText(fans.get().getWindow().getDecorView(), "张老师")));
        // The last user request after recreation still targets p2, so the rebuilt screen kept the
        // user.
        assertTrue(lastRequest(server, API + "user/").getPath().startsWith(API + "user/p2/"));
    }

    /** A user's answers are listed for that user. */
    @Test
    public void aUsersAnswersAreListed() {
        // No login is set up for this test; the list is fetched by the username in the Intent
        // alone.
        server.answer("GET", API + "wenda/answer/all/user/p2", "{\"success\":true,\"objList\":[{\"id\":\"q1\","
                + "\"content\":\"孩子不爱吃饭怎么办\",\"countOfAnswer\":\"1\",\"createdDate\":\"09-01\"}],\"maxPage\":0}");
        server.answer("GET", API + "wenda/answer/accepted/user/p2", "{\"success\":true,\"objList\":[],\"maxPage\":0}");

        AnswerAct answers = Robolectric.buildActivity(AnswerAct.class, new Intent(context, AnswerAct.class)
                .putExtra("username", "p2")).setup().get();
        assertNotNull(await(() -> findText(answers.getWindow().getDecorView(), "孩子不爱吃饭怎么办")));
    }

    /** A user's questions: the page loaded on pull-up is added below the first one. */
    @Test
    public void questionsOfTheNextPageAreAddedBelowTheFirst() {
        Screens.loggedIn(context, "parent1", "u5", "小红妈妈");
        StringBuilder first = new StringBuilder();
        // Ten questions q0 to q9 on page 0 with maxPage 2, so 0 <= 2 − 1 and the list will ask for
        // page 1.
        for (int i = 0; i < 10; i++) {
            first.append(i == 0 ? "" : ",").append("{\"id\":\"q").append(i).append("\",\"content\":\"问题")
                    .append(i).append("\",\"countOfAnswer\":\"0\",\"createdDate\":\"09-01\"}");
        }
        server.answer("GET", API + "wenda/p2/question", "{\"success\":true,\"objList\":[" + first + "],\"maxPage\":2}");
        server.answer("GET", API + "wenda/question/accept/waiting/p2", "{\"success\":true,\"objList\":[],\"maxPage\":0}");
        QuestionAct asked = Robolectric.buildActivity(QuestionAct.class,
                new Intent(context, QuestionAct.class).putExtra("username", "p2")).setup().get();
        await(() -> findText(asked.getWindow().getDecorView(), "问题0"));
        RecyclerView list = (RecyclerView) Screens.fragment(asked, QuestionFragment.class).getView()
                .findViewById(R.id.pull_list_recycler_view);
        assertEquals(10, list.getAdapter().getItemCount());

        // Page 1 holds one question with maxPage 1; 1 <= 0 fails, so no further page is asked for.
        server.answer("GET", API + "wenda/p2/question", "{\"success\":true,\"objList\":[{\"id\":\"q10\","
                + "\"content\":\"问题10\",\"countOfAnswer\":\"0\",\"createdDate\":\"09-02\"}],\"maxPage\":1}");
        // Scrolling to the last row is what makes the list load more; it repeats until 问题10
        // appears.
        await(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return findText(asked.getWindow().getDecorView(), "问题10");
        });
        assertEquals("1", lastRequest(server, API + "wenda/p2/question").getHeader("page"));
        // 10 + 1 = 11: the new page is added to the first rather than replacing it.
        assertEquals(11, list.getAdapter().getItemCount());
    }

    /** Job 5: a follow that the server refuses shows its message and leaves the button at 加关注. */
    @Test
    public void aRefusedFollowLeavesTheButtonUnchanged() {
        Screens.loggedIn(context, "parent1", "u5", "小红妈妈");
        answerZoneOfP2();
        // success false with a message: the screen must show the message and leave the follow
        // state as it was.
        server.answer("POST", API + "user/p2/follow", "{\"success\":false,\"msg\":\"关注失败\"}");

        OtherZoneAct zone = Robolectric.buildActivity(OtherZoneAct.class, new Intent(context, OtherZoneAct.class)
                .putExtra("username", "p2").putExtra("userNick", "小明妈妈")).setup().get();
        await(() -> "9".equals(text(zone, R.id.tv_fensi)));
        TextView follow = (TextView) zone.findViewById(R.id.other_bt_dao);
        follow.performClick();
        await(() -> Screens.toastIs("关注失败"));
        assertEquals("加关注", follow.getText().toString());
    }

    /** Job 3: a page of replies that fails to load is asked for again by the next load-more. */
    @Test
    public void aFailedPageOfRepliesIsAskedForAgain() {
        String replies = API + "wenda/answer/a1/comment";
        ReplyListAct list = repliesWithOne();

        // the list asks for no page by itself (maxPage 0); the load-mores here are the test's
        server.answer("GET", replies, 500, "{}");
        list.onRefresh(2);
        await(() -> Screens.toastIs(context.getString(R.string.network_fail)));
        assertEquals("1", lastRequest(server, replies).getHeader("page"));
        list.onRefresh(2);
        // Three requests: the first page on opening, then the two failed load-mores, both for page
        // 1.
        await(() -> Screens.count(server, replies) == 3);
        assertEquals("1", lastRequest(server, replies).getHeader("page"));
    }

    /** A pull that fails leaves no reply of the emptied list on screen to be tapped. */
    @Test
    public void aFailedPullLeavesNoStaleReplyOnScreen() {
        String replies = API + "wenda/answer/a1/comment";
        ReplyListAct list = repliesWithOne();

        server.answer("GET", replies, 500, "{}");
        // onRefresh() with no argument is a pull-to-refresh from the top, unlike the load-more
        // onRefresh(2).
        Screens.find(list.getWindow().getDecorView(), PullRecyclerView.class).onRefresh();
        await(() -> Screens.toastIs(context.getString(R.string.network_fail)));
        // After the failed pull the old reply must be gone, so no row points at data the list no
        // longer holds.
        assertNull(findText(list.getWindow().getDecorView(), "谢谢老师"));
    }

    /** The zone of user p2, Lv.3 with one tag, not yet followed. */
    private void answerZoneOfP2() {
        // One tag with status 1; status false marks p2 as not yet followed.
        server.answer("GET", API + "user/p2/zone", "{\"success\":true,\"obj\":{\"username\":\"p2\",\"lv\":\"Lv.3\","
                + "\"countOfQuestion\":3,\"countOfAnswer\":7,\"yxCircle\":0,\"countOfFollowTo\":2,\"countOfFollowFrom\":9,"
                + "\"status\":false,\"label\":[{\"tag\":\"饮食\",\"status\":1}]}}");
    }

    /** ReplyListAct opened on one reply, 谢谢老师, which the first page shows. */
    private ReplyListAct repliesWithOne() {
        // Logs parent1 in itself, so callers need no login of their own.
        Screens.loggedIn(context, "parent1", "u5", "小红妈妈");
        String replies = API + "wenda/answer/a1/comment";
        server.answer("GET", replies, "{\"success\":true,\"objList\":[{\"content\":\"谢谢老师\",\"usernick\":\"小明妈妈\","
                + "\"username\":\"p2\",\"createdDate\":\"09-03\"}],\"maxPage\":0}");
        ReplyListAct list = Robolectric.buildActivity(ReplyListAct.class,
                new Intent(context, ReplyListAct.class).putExtra("id", "a1")).setup().get();
        // Returns only once the first page is drawn, so callers start from a filled list with a
        // count of one request.
        await(() -> findText(list.getWindow().getDecorView(), "谢谢老师"));
        return list;
    }

    /** Question q1 opened directly, once its one answer (少吃零食，饭前多运动) is shown. */
    private AnswerDetalisAct openQuestionQ1() {
        // Both GETs the question screen makes are registered; a caller's later answer() for the
        // answers path changes only the requests that follow.
        server.answer("GET", API + "user/question/info/q1", "{\"success\":true,\"obj\":" + QUESTION + "}");
        server.answer("GET", API + "wenda/answer/question/q1", ANSWERS);
        AnswerDetalisAct screen = Robolectric.buildActivity(AnswerDetalisAct.class,
                new Intent(context, AnswerDetalisAct.class).putExtra("id", "q1")).setup().get();
        // Returns once the answer row is drawn, so callers can find rows and buttons at once.
        await(() -> findText(screen.getWindow().getDecorView(), "少吃零食，饭前多运动"));
        return screen;
    }
}
