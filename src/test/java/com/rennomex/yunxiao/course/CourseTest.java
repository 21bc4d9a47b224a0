/*
 * Drives the app's course screens under Robolectric against a StandInServer that answers each
 * request path with canned JSON. Each test registers answers with server.answer, builds an
 * activity, and then waits with Screens.await for the views the answers fill. It then checks
 * texts, intents and the request bodies recorded by the server. Screens are opened one at a time:
 * a tap queues an Intent, and the test takes it with getNextStartedActivity and builds the next
 * activity from it. setUp gives every test a fresh server, no cached DBHelper and the school id
 * s1, which the school course paths carry.
 */
package com.rennomex.yunxiao.course;

import static com.rennomex.yunxiao.Screens.await;
import static com.rennomex.yunxiao.Screens.dialogText;
import static com.rennomex.yunxiao.Screens.lastRequest;
import static com.rennomex.yunxiao.Screens.layOut;
import static com.rennomex.yunxiao.Screens.pause;
import static com.rennomex.yunxiao.Screens.text;
import static com.rennomex.yunxiao.Screens.toastIs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.Screens;
import com.rennomex.yunxiao.activity.CourseAct;
import com.rennomex.yunxiao.activity.CourseDetailsNewAct;
import com.rennomex.yunxiao.activity.CourseVideoPlayerNewAct;
import com.rennomex.yunxiao.activity.MainActivity;
import com.rennomex.yunxiao.activity.MyYunChongZhi;
import com.rennomex.yunxiao.activity.SchoolCourseAct;
import com.rennomex.yunxiao.activity.SchoolCourseDetailsAct;
import com.rennomex.yunxiao.activity.SearchCourseAct;
import com.rennomex.yunxiao.activity.SearchSchoolCourseAct;
import com.rennomex.yunxiao.activity.TryCourseVideoPlayerAct;
import com.rennomex.yunxiao.backend.StandInServer;
import com.rennomex.yunxiao.db.DBHelper;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.widget.pull.videoplayer.TxVideoPlayerController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;

/**
 * Courses and video: the cloud class tab, the course list by category with its filters
 * and search, course details with chapters, free and paid lessons, and the school's own courses,
 * with the backend stand-in answering.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseTest {

    /**
     * Path prefixes of the three backend API families; every registered path starts with one of
     * them.
     */
    private static final String YW = "/api_app_yw/";
    private static final String YX = "/api_app_yx/";
    private static final String V3 = "/api3/v01/";
    /**
     * Created fresh in setUp, so answers and recorded requests from one test never reach another.
     */
    private StandInServer server;
    private Context context;

    /** A course with one chapter of two lessons; the first may be watched as a trial. */
    private static final String DETAILS = "{\"name\":\"三年级数学\",\"count\":2,\"duration\":\"30分钟\",\"ep\":4.67,"
            + "\"summary\":\"分数的初步认识\",\"author\":\"王老师\",\"cover\":\"\",\"vv\":120,\"chapterList\":"
            + "[{\"ChapterTitle\":\"第一章 分数\",\"lessonItemList\":[{\"lessonItem\":\"i1\",\"lessonItemTitle\":\"认识分数\","
            + "\"preview\":1,\"OrderNum\":1,\"tvDuration\":\"15:00\"},{\"lessonItem\":\"i2\",\"lessonItemTitle\":\"比较大小\","
            + "\"preview\":0,\"OrderNum\":2,\"tvDuration\":\"15:00\"}]}]}";

    /**
     * Runs before each test: the school id s1 set here is why the V3 school paths below contain
     * "school/s1/".
     */
    @Before
    public void setUp() {
        server = Screens.startServer();
        Screens.letTimePass(50);
        context = RuntimeEnvironment.getApplication();
        // Clears the static DBHelper instance left from an earlier test, since Robolectric gives
        // each test a new application and a helper bound to the old one would outlive it.
        DBHelper.mInstance = null;
        Spf4RefreshUtils.putSchoolId(context, "s1");
    }

    /**
     * Stores a username and auth code through Spf4RefreshUtils; tests that need the logged-in
     * screens call this before building any activity, while the first test stays logged out.
     */
    private void logIn() {
        Spf4RefreshUtils.setUsernameAndAuthCode(context, "13800000001", "ac1");
    }

    @Test
    public void cloudClassTabListsTheCoursesAndOpensOne() {
        // An empty banner list, so only the course lists fill the tab.
        server.answer("POST", YX + "comm/basic/comp/sowing", "[]");
        server.answer("GET", YX + "comm/v01/basic/school/type", "{\"schoolTypes\":[\"小学\"]}");
        server.answer("POST", YW + "comm/V02/kechen/top/show/list", "{\"LessonsSynchro\":[{\"name\":\"一年级语文\","
                + "\"lessonId\":\"L1\",\"count\":12,\"vv\":30,\"vip\":0,\"historyStatus\":0}],\"LessonsTopic\":"
                + "[{\"name\":\"奥数专题\",\"lessonId\":\"L2\",\"count\":8,\"vv\":5,\"isFree\":0,\"price\":12,\"historyStatus\":0,"
                + "\"lessonTime\":\"0\"}]}");

        // Logged out, the app starts on the course tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The lambda yields null until the synchro list has exactly the one course from the
        // answer, and await hands back the list itself once it does.
        ListView synchro = await(() -> {
            ListView list = main.findViewById(R.id.lv_tb_list);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == 1 ? list : null;
        });
        // The school type 小学 from the school/type answer must reach the body of the course-list
        // request.
        assertTrue(lastRequest(server, "POST", YW + "comm/V02/kechen/top/show/list").getBody().contains("小学"));
        View row = synchro.getAdapter().getView(0, null, synchro);
        // The row texts come straight from the answer: count 12 gives "12集", and vip 0 gives the
        // free label.
        assertEquals("一年级语文", text(row, R.id.tv_kecheng_title));
        assertEquals("12集", text(row, R.id.tv_kecheng_count));
        assertEquals("免费", text(row, R.id.tv_kecheng_type));

        ListView topics = main.findViewById(R.id.lv_gk_list);
        View topic = topics.getAdapter().getView(0, null, topics);
        // The topic's price 12 is shown as "12云币" on its row.
        assertEquals("12云币", text(topic, R.id.tv_kecheng_type));
        // The click goes to the row's root layout, which carries the listener that starts the
        // details screen.
        topic.findViewById(R.id.rl_kecheng_root).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseDetailsNewAct.class.getName(), details.getComponent().getClassName());
        assertEquals("L2", details.getStringExtra("lessonId"));
        assertEquals("2", details.getStringExtra("type"));
        // A paid topic carries its price into the details.
        assertTrue(details.getBooleanExtra("isFree", false));
        assertEquals(12.0, details.getDoubleExtra("yunCoin", 0), 0);
    }

    @Test
    public void aBannerOfThreeImagesKeepsAllThreeWhenSwipedBack() {
        // Three banner images, so the pager must keep three children.
        server.answer("POST", YX + "comm/basic/comp/sowing",
                "[{\"img\":\"a\"},{\"img\":\"b\"},{\"img\":\"c\"}]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager banner = await(() -> {
            View cycle = main.findViewById(R.id.banner_cloud_class_fragment);
            ViewPager pager = cycle == null ? null : Screens.find(cycle, ViewPager.class);
            return pager != null && pager.getChildCount() == 3 ? pager : null;
        });

        // Moves one page back without smooth scrolling, the case where a looping banner would
        // rebuild its pages; the pause lets that run before the count is checked.
        banner.setCurrentItem(banner.getCurrentItem() - 1, false);
        pause(100);
        assertEquals(3, banner.getChildCount());
    }

    @Test
    public void coursesOfACategoryAreListedByTheFiltersAndSearched() throws Exception {
        // Two stages, so the stage filter row has positions 0 (p1) and 1 (p2); the first stage is
        // the one asked for at first.
        server.answer("POST", YW + "v01/kecheng/sync/phace/srh", "{\"phaceIds\":[{\"stageId\":\"p1\",\"stageName\":\"小学\"},"
                + "{\"stageId\":\"p2\",\"stageName\":\"初中\"}],\"subjects\":[{\"subjectId\":\"m\",\"subjectName\":\"数学\"}]}");
        server.answer("POST", YW + "v02/kecheng/sync/version/srh", "{\"totalPages\":1,\"content\":[{\"name\":\"小学数学同步课\","
                + "\"lessonId\":\"L7\",\"lessonTime\":\"0\",\"vv\":9}]}");
        CourseAct act;
        synchronized (server) {
            // The stand-in answers after the screen's first frame, as a network would: the filter
            // rows live in the list's header, which that frame lays out.
            act = Robolectric.buildActivity(CourseAct.class,
                    new Intent(context, CourseAct.class).putExtra("type", "同步课程")).setup().get();
            pause(100);
        }

        // The RecyclerView sits inside the pull-to-refresh widget with id recycler, so it is
        // looked up through that widget.
        RecyclerView courses = (RecyclerView) act.findViewById(R.id.recycler).findViewById(R.id.pull_list_recycler_view);
        // Position 1, not 0: adapter position 0 is the header holding the filter rows, so the
        // first course card is at 1.
        View card = await(() -> itemView(act, courses, 1));
        assertEquals("小学数学同步课", text(card, R.id.kc_item_title));
        String asked = lastRequest(server, "POST", YW + "v02/kecheng/sync/version/srh").getBody();
        // The first course request must carry the first stage p1.
        assertTrue(asked, asked.contains("\"stageId\":\"p1\""));

        // Choosing 初中 asks again for that stage.
        server.reset();
        server.answer("POST", YW + "v01/kecheng/sync/phace/srh", "{\"phaceIds\":[{\"stageId\":\"p1\",\"stageName\":\"小学\"},"
                + "{\"stageId\":\"p2\",\"stageName\":\"初中\"}]}");
        server.answer("POST", YW + "v02/kecheng/sync/version/srh", "{\"totalPages\":1,\"content\":[{\"name\":\"初中物理同步课\","
                + "\"lessonId\":\"L8\",\"lessonTime\":\"0\"}]}");
        RecyclerView stages = act.findViewById(R.id.lin_lin1);
        // Position 1 of the stage row is p2 (初中).
        itemView(act, stages, 1).performClick();
        // Keeps waiting until the first card shows the new course name, as the old card stays in
        // place until the new answer arrives.
        await(() -> {
            View first = itemView(act, courses, 1);
            return first != null && "初中物理同步课".equals(text(first, R.id.kc_item_title)) ? true : null;
        });
        assertTrue(lastRequest(server, "POST", YW + "v02/kecheng/sync/version/srh").getBody().contains("\"stageId\":\"p2\""));

        // A tap on the card opens its details.
        itemView(act, courses, 1).performClick();
        Intent details = shadowOf(act).getNextStartedActivity();
        assertEquals(CourseDetailsNewAct.class.getName(), details.getComponent().getClassName());
        assertEquals("L8", details.getStringExtra("lessonId"));

        act.findViewById(R.id.search_kecheng_img).performClick();
        Intent search = shadowOf(act).getNextStartedActivity();
        assertEquals(SearchCourseAct.class.getName(), search.getComponent().getClassName());
        // Encodes the search word into percent escapes, as the request path reaches the server in
        // ASCII; the registered path must match it byte for byte.
        String path = new URI(null, null, YW + "v02/kecheng/containing/srh/分数/1", null).toASCIIString();
        server.answer("GET", path, "{\"totalPages\":1,\"content\":[{\"name\":\"分数的意义\",\"lessonId\":\"L9\"}]}");
        SearchCourseAct searchAct = Robolectric.buildActivity(SearchCourseAct.class, search).setup().get();
        EditText box = searchAct.findViewById(R.id.edit_search);
        box.setText("分数");
        // The search is sent by the keyboard's search action, not by the text change alone.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = (RecyclerView) searchAct.findViewById(R.id.recycler).findViewById(R.id.pull_list_recycler_view);
        // Position 0 here, as the search list has no header row.
        View found = await(() -> itemView(searchAct, results, 0));
        assertEquals("分数的意义", text(found, R.id.tv_search_kecheng_title));
    }

    @Test
    public void courseDetailsShowTheChaptersAndAFreeLessonPlays() {
        logIn();
        server.answer("POST", YW + "v01/kecheng/particular/srh", DETAILS);
        server.answer("POST", YW + "v02/kecheng/watch/lesson/video/srh", "{\"playUrl\":\"http://127.0.0.1/v/i1.mp4\"}");
        Intent open = new Intent(context, CourseDetailsNewAct.class).putExtra("lessonId", "L1").putExtra("type", "1");
        CourseDetailsNewAct details = Robolectric.buildActivity(CourseDetailsNewAct.class, open).setup().get();

        // Waits for the course name from DETAILS to show, which marks that the details answer has
        // been applied.
        await(() -> "三年级数学".equals(text(details, R.id.tv_kcxq_mingcheng)) ? true : null);
        // Built from DETAILS' count 2 and duration "30分钟".
        assertEquals("共 2 课时总计 30分钟", text(details, R.id.tv_kcxq_zongkeshi));
        // The vv of 120 in DETAILS gives the count of learners.
        assertEquals("(120 人正在学习)", text(details, R.id.tv_kcxq));
        ListView chapters = details.findViewById(R.id.lv_kcxq);
        // Three rows: one for the chapter title plus one for each of its two lessons.
        await(() -> chapters.getAdapter().getCount() == 3 ? true : null);

        // With the user logged in and type 1, the start button opens the player on the first
        // lesson i1.
        details.findViewById(R.id.rel_kcstart).performClick();
        Intent play = shadowOf(details).getNextStartedActivity();
        assertEquals(CourseVideoPlayerNewAct.class.getName(), play.getComponent().getClassName());
        assertEquals("i1", play.getStringExtra("lessonItemId"));

        CourseVideoPlayerNewAct player = Robolectric.buildActivity(CourseVideoPlayerNewAct.class, play).setup().get();
        // Waits until the player has sent its play-address request; the body must then name the
        // lesson i1 from the intent.
        await(() -> lastRequest(server, "POST", YW + "v02/kecheng/watch/lesson/video/srh"));
        assertTrue(lastRequest(server, "POST", YW + "v02/kecheng/watch/lesson/video/srh").getBody().contains("\"lessonItemId\":\"i1\""));
        // The lesson waits on its cover; its start button plays it.
        View start = await(() -> centerStart(player.findViewById(R.id.nice_video_player)));
        // No TextureView exists before the start tap; one appears once playback starts, which is
        // how the tap is checked.
        assertFalse(hasTexture(player.findViewById(R.id.nice_video_player)));
        start.performClick();
        assertTrue(hasTexture(player.findViewById(R.id.nice_video_player)));
    }

    @Test
    public void aPaidCourseStaysLockedUntilItIsBought() {
        logIn();
        // The topic type answer gives the price 12, which the details screen shows as "(12 云币 / 30
        // 天)".
        server.answer("POST", YX + "v01/basic/topic/type", "{\"type\":2,\"right\":1,\"yunCoin\":12}");
        server.answer("POST", YW + "v01/kecheng/particular/srh", DETAILS);
        // The backend answers that the coins do not reach: nothing can be paid here.
        server.answer("POST", YX + "v01/basic/topic/order", "{\"state\":\"2\"}");
        Intent open = new Intent(context, CourseDetailsNewAct.class).putExtra("lessonId", "L2").putExtra("type", "2");
        CourseDetailsNewAct details = Robolectric.buildActivity(CourseDetailsNewAct.class, open).setup().get();

        // The price text appears only after the topic type answer, so it marks the screen as
        // ready.
        await(() -> "(12 云币 / 30 天)".equals(text(details, R.id.tv_kcxq)) ? true : null);
        // The trial lesson is open to everyone.
        assertEquals("马上试看", text(details, R.id.tv_trylook));
        details.findViewById(R.id.tv_trylook).performClick();
        Intent trial = shadowOf(details).getNextStartedActivity();
        assertEquals(TryCourseVideoPlayerAct.class.getName(), trial.getComponent().getClassName());
        assertEquals("i1", trial.getStringExtra("lessonItemId"));
        // Registered before the trial player is built, as the player asks for the address while it
        // is set up.
        server.answer("POST", YW + "v02/kecheng/watch/lesson/video/srh", "{\"playUrl\":\"http://127.0.0.1/v/i1.mp4\"}");
        TryCourseVideoPlayerAct trialPlayer = Robolectric.buildActivity(TryCourseVideoPlayerAct.class, trial).setup().get();
        View trialStart = await(() -> centerStart(trialPlayer.findViewById(R.id.nice_video_player)));
        assertTrue(lastRequest(server, "POST", YW + "v02/kecheng/watch/lesson/video/srh").getBody().contains("\"lessonItemId\":\"i1\""));
        trialStart.performClick();
        assertTrue(hasTexture(trialPlayer.findViewById(R.id.nice_video_player)));

        // Tapping start on the paid course opens the buy dialog instead of a player.
        details.findViewById(R.id.rel_kcstart).performClick();
        assertEquals(View.VISIBLE, details.findViewById(R.id.rl_buy_dialog).getVisibility());
        // The dialog text carries the price 12 from the topic type answer.
        assertEquals("您是否要消费12云币购买该课程30天观看权限？", text(details, R.id.tv_buy_info));
        details.findViewById(R.id.tv_buy_sure).performClick();

        // An order answer with state "2" turns the same dialog into the recharge prompt, so its
        // sure button now leads to MyYunChongZhi.
        await(() -> "您的云币余额不足，是否要充值？".equals(text(details, R.id.tv_buy_info)) ? true : null);
        assertTrue(lastRequest(server, "POST", YX + "v01/basic/topic/order").getBody().contains("\"lessonId\":\"L2\""));
        details.findViewById(R.id.tv_buy_sure).performClick();
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(MyYunChongZhi.class.getName(), next.getComponent().getClassName());
        // No player was opened.
        assertNull(shadowOf(details).getNextStartedActivity());
        // The price line is unchanged, so the course stays unbought.
        assertEquals("(12 云币 / 30 天)", text(details, R.id.tv_kcxq));
    }

    @Test
    public void aTrialOpenedWithoutTheCourseListPlaysItsLesson() {
        logIn();
        server.answer("POST", YW + "v02/kecheng/watch/lesson/video/srh", "{\"playUrl\":\"http://127.0.0.1/v/i1.mp4\"}");
        // As the details screen sends it when its course reload failed: no "list".
        Intent trial = new Intent(context, TryCourseVideoPlayerAct.class).putExtra("type", "2").putExtra("lessonId", "L2")
                .putExtra("lessonItemId", "i1").putExtra("isFree", true).putExtra("yunCoin", 12.0);
        TryCourseVideoPlayerAct player = Robolectric.buildActivity(TryCourseVideoPlayerAct.class, trial).setup().get();

        await(() -> centerStart(player.findViewById(R.id.nice_video_player)));
        assertTrue(lastRequest(server, "POST", YW + "v02/kecheng/watch/lesson/video/srh").getBody().contains("\"lessonItemId\":\"i1\""));
        // With no list to read from, the price text comes from the yunCoin extra 12.0.
        assertEquals("(12 云币 / 30 天)", text(player, R.id.tv_kcxq));
    }

    @Test
    public void aFailedPurchaseSaysSoAndOpensNothing() {
        logIn();
        server.answer("POST", YX + "v01/basic/topic/type", "{\"type\":2,\"right\":1,\"yunCoin\":12}");
        server.answer("POST", YW + "v01/kecheng/particular/srh", DETAILS);
        // The order request fails with HTTP 500, unlike the state "2" answer above.
        server.answer("POST", YX + "v01/basic/topic/order", 500, "{}");
        Intent open = new Intent(context, CourseDetailsNewAct.class).putExtra("lessonId", "L2").putExtra("type", "2");
        CourseDetailsNewAct details = Robolectric.buildActivity(CourseDetailsNewAct.class, open).setup().get();
        await(() -> "(12 云币 / 30 天)".equals(text(details, R.id.tv_kcxq)) ? true : null);

        // Start and sure are tapped back to back: the first opens the buy dialog, the second sends
        // the order.
        details.findViewById(R.id.rel_kcstart).performClick();
        details.findViewById(R.id.tv_buy_sure).performClick();

        // The failure shows only a toast, and no screen is started.
        await(() -> toastIs("购买失败"));
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void schoolCoursesAreListedSearchedAndOpened() throws Exception {
        logIn();
        server.answer("GET", V3 + "school/s1/course/category/school_specials", "{\"success\":true,\"obj\":"
                + "[{\"parentId\":\"d1\",\"parentName\":\"科技\",\"sub\":[{\"subId\":\"x1\",\"subName\":\"编程\"}]}]}");
        // The list path ends in /0/0 for the default category filters; sc3 has authorize false, so
        // its row must refuse to open.
        server.answer("GET", V3 + "school/s1/list/school_specials/0/0", "{\"success\":true,\"maxPage\":1,\"obj\":"
                + "[{\"courseId\":\"sc1\",\"title\":\"机器人入门\",\"lessonTimes\":\"6\",\"learnNums\":\"40\",\"authorize\":true},"
                + "{\"courseId\":\"sc3\",\"title\":\"校园足球\",\"authorize\":false}]}");
        SchoolCourseAct act = Robolectric.buildActivity(SchoolCourseAct.class).setup().get();
        RecyclerView list = (RecyclerView) act.findViewById(R.id.recycler).findViewById(R.id.pull_list_recycler_view);
        View row = await(() -> itemView(act, list, 0));
        assertEquals("机器人入门", text(row, R.id.sc_title));
        // lessonTimes 6 and learnNums 40 give "6课时" and "40人在学".
        assertEquals("6课时", text(row, R.id.tv_time_schoolcourse));
        assertEquals("40人在学", text(row, R.id.tv_person_schoolcourse));

        // A course the school has not opened to this user stays shut.
        itemView(act, list, 1).performClick();
        // The refusal appears as a dialog, and nothing is started.
        assertEquals("对不起，您没有权限", dialogText(R.id.custom_dialog_message));
        assertNull(shadowOf(act).getNextStartedActivity());

        itemView(act, list, 0).performClick();
        Intent open = shadowOf(act).getNextStartedActivity();
        assertEquals(SchoolCourseDetailsAct.class.getName(), open.getComponent().getClassName());
        assertEquals("sc1", open.getStringExtra("courseId"));
        // Registered after the tap and before the details screen is built, which sends this
        // request while it is set up.
        server.answer("GET", V3 + "school/s1/course/details/sc1", "{\"success\":true,\"obj\":{\"title\":\"机器人入门\","
                + "\"senderName\":\"赵老师\",\"scoreNum\":\"4.5\",\"summary\":\"动手做机器人\",\"lesson\":"
                + "[{\"lessonId\":\"sl1\",\"lessonItemTitle\":\"第一课\",\"type\":0,\"url\":\"http://127.0.0.1/v/sl1.mp4\"}]}}");
        SchoolCourseDetailsAct details = Robolectric.buildActivity(SchoolCourseDetailsAct.class, open).setup().get();
        await(() -> "动手做机器人".equals(text(details, R.id.summary_school_course_details)) ? true : null);
        ListView lessons = details.findViewById(R.id.lesson_school_course_details);
        // One lesson in the answer gives one row.
        assertEquals(1, lessons.getAdapter().getCount());

        act.findViewById(R.id.title_right_school_course).performClick();
        Intent search = shadowOf(act).getNextStartedActivity();
        assertEquals(SearchSchoolCourseAct.class.getName(), search.getComponent().getClassName());
        // The search word is encoded into the path, as in the course search above.
        server.answer("GET", new URI(null, null, V3 + "school/s1/course/list/search/机器人", null).toASCIIString(),
                "{\"success\":true,\"maxPage\":1,\"obj\":[{\"courseId\":\"sc1\",\"title\":\"机器人入门\",\"authorize\":true},"
                + "{\"courseId\":\"sc2\",\"title\":\"机器人进阶\",\"authorize\":false}]}");
        SearchSchoolCourseAct searchAct = Robolectric.buildActivity(SearchSchoolCourseAct.class, search).setup().get();
        ((EditText) searchAct.findViewById(R.id.edit_search_question)).setText("机器人");
        RecyclerView found = (RecyclerView) searchAct.findViewById(R.id.recycler).findViewById(R.id.pull_list_recycler_view);
        // Position 1 is sc2, whose authorize is false; its tap is still expected to start details
        // with sc2, unlike the list screen's refusal.
        View second = await(() -> itemView(searchAct, found, 1));
        assertEquals("机器人进阶", text(second, R.id.sc_title));
        second.performClick();
        assertEquals("sc2", shadowOf(searchAct).getNextStartedActivity().getStringExtra("courseId"));
    }

    @Test
    public void schoolSyncCoursesAreFilteredByTheChosenSubject() {
        logIn();
        // The sync category path ends in 1 and the list path in s1/.../0/m1, which carry the
        // school id from setUp and the subject id m1 from this answer.
        server.answer("GET", V3 + "school/course/category/sync_course/1", "{\"success\":true,\"obj\":"
                + "[{\"courseId\":\"m1\",\"courseName\":\"数学\"}]}");
        server.answer("GET", V3 + "school/course/s1/course/list/sync_course/1/0/m1", "{\"success\":true,\"maxPage\":1,\"obj\":"
                + "[{\"courseId\":\"sc5\",\"title\":\"分数同步课\",\"authorize\":true}]}");
        SchoolCourseAct act = Robolectric.buildActivity(SchoolCourseAct.class).setup().get();
        View root = act.getWindow().getDecorView();

        ((Spinner) act.findViewById(R.id.title_spinner_school_course)).setSelection(1); // 同步课程
        layOut(root);
        // The stage spinner gets its adapter only after the switch, so the test waits for that.
        Spinner stages = await(() -> {
            Spinner spinner = act.findViewById(R.id.spinner_xueduan);
            return spinner.getAdapter() != null ? spinner : null;
        });
        // Position 2 is the stage the category request is made for.
        stages.setSelection(2); // 小学
        layOut(root);
        // Two entries: the 学科 placeholder at 0 and 数学 from the one-item answer at 1.
        Spinner subjects = await(() -> {
            Spinner spinner = act.findViewById(R.id.spinner_xueke);
            return spinner.getAdapter() != null && spinner.getAdapter().getCount() == 2 ? spinner : null;
        });
        RecyclerView list = (RecyclerView) act.findViewById(R.id.recycler).findViewById(R.id.pull_list_recycler_view);
        // A late answer for the stage may still rebuild the subjects at 学科; the user then picks 数学 again.
        View row = await(() -> {
            // Picks 数学 again whenever a rebuilt subject list has fallen back to the placeholder,
            // then waits for the filtered row.
            if (subjects.getSelectedItemPosition() != 1) {
                subjects.setSelection(1); // 数学
                layOut(root);
            }
            View item = itemView(act, list, 0);
            // A row counts only once it has its title view, so a placeholder row left from before
            // the answer is passed over.
            return item != null && item.findViewById(R.id.sc_title) != null ? item : null;
        });
        assertEquals("分数同步课", text(row, R.id.sc_title));
    }

    /** The start button over the player's cover, once the lesson's address has come. */
    private static View centerStart(View view) {
        // Depth-first search: inside a TxVideoPlayerController, the first direct ImageView child
        // with a click listener is taken as the start button. Otherwise, or when none matches, the
        // search goes on into the children, and null means none is on screen yet.
        if (view instanceof TxVideoPlayerController) {
            ViewGroup controller = (ViewGroup) view;
            for (int i = 0; i < controller.getChildCount(); i++) {
                View child = controller.getChildAt(i);
                if (child instanceof ImageView && child.hasOnClickListeners()) {
                    return child;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = centerStart(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first search for any TextureView under the view; the tests read its presence as
     * playback having started.
     */
    private static boolean hasTexture(View view) {
        if (view instanceof TextureView) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasTexture(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The row view at that adapter position once the list has laid it out, or null. */
    private static View itemView(Activity activity, RecyclerView list, int position) {
        // Null when the adapter is missing or has no item at that position, so an await keeps
        // polling until the data has come.
        if (list.getAdapter() == null || list.getAdapter().getItemCount() <= position) {
            return null;
        }
        // Scrolls first so the position is within the shown range, then lays out the window so the
        // RecyclerView binds a holder for it.
        list.scrollToPosition(position);
        layOut(activity.getWindow().getDecorView());
        // Null while no holder is bound at that position yet, for example before the layout has
        // run.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}
