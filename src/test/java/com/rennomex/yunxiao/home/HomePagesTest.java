/*
 * Drives the home-side screens under Robolectric, along with the first-run guide, the privacy
 * prompt and the token refresh they lead to. Each test seeds shared preferences, the local user
 * table or a scripted server answer. It then builds the activity, dialog or service, acts on its
 * views, and asserts on shown text, started intents, stored values or the requests the server
 * received. Setup starts a fresh server and clears the database singleton, so rows written through
 * storeUser belong to the current test only. The two helpers flatten a view tree into its strings
 * and store one user with a chosen role, school type and token.
 */
package com.rennomex.yunxiao.home;

import static com.rennomex.yunxiao.Screens.await;
import static com.rennomex.yunxiao.Screens.findText;
import static com.rennomex.yunxiao.Screens.lastRequest;
import static com.rennomex.yunxiao.Screens.pause;
import static com.rennomex.yunxiao.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rennomex.yunxiao.Config;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.Screens;
import com.rennomex.yunxiao.activity.ClassNoticeList4TeacherNewAct;
import com.rennomex.yunxiao.activity.DailyTasksAct;
import com.rennomex.yunxiao.activity.HomecountdownDialogAct;
import com.rennomex.yunxiao.activity.MainActivity;
import com.rennomex.yunxiao.activity.MoreModulesAct;
import com.rennomex.yunxiao.activity.PrivacyAct;
import com.rennomex.yunxiao.activity.QianDaoDialogAct;
import com.rennomex.yunxiao.activity.ResultsActivity;
import com.rennomex.yunxiao.activity.Statistics;
import com.rennomex.yunxiao.activity.WeeklyDietAct;
import com.rennomex.yunxiao.activity.WwwAct;
import com.rennomex.yunxiao.activity.WwwWebNewAct;
import com.rennomex.yunxiao.backend.StandInServer;
import com.rennomex.yunxiao.db.DBHelper;
import com.rennomex.yunxiao.db.bean.Shouye;
import com.rennomex.yunxiao.db.beannew.UserNewRespModel;
import com.rennomex.yunxiao.db.daonew.UserNewDao;
import com.rennomex.yunxiao.model.AppModulesRespModel;
import com.rennomex.yunxiao.service.RefreshJwtService;
import com.rennomex.yunxiao.utils.SpFirst;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.SpfUtils;
import com.rennomex.yunxiao.view.firstgridview.DragAdapter;
import com.rennomex.yunxiao.view.webview.AndroidJs;
import com.rennomex.yunxiao.welcome.GuideAct;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The module grid, daily tasks, the sign-in and countdown dialogs, the results and statistics
 * pages, the web pages, and the first-run guide, privacy prompt and token refresh they lead to.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePagesTest {

    /**
     * A new server per test keeps answers and recorded requests from leaking between tests.
     */
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() {
        server = Screens.startServer();
        app = RuntimeEnvironment.getApplication();
        // The database singleton outlives the test's application.
        DBHelper.mInstance = null;
    }

    /** Every text shown under the view, in order. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A TextView counts as a leaf, so a Button contributes its own text and nothing below it
        // is searched. Any other ViewGroup is walked child by child, giving depth-first layout
        // order. Views of neither kind add nothing, so an empty list means no TextView lies under
        // the view.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Stores one user in school s1 with the given role, school type and token, and writes the same
     * school id and role to preferences so both stores agree.
     */
    private void storeUser(String roleId, String schoolType, String jwt) {
        // The row is parsed from JSON with Gson, so its fields are filled by the same mapping used
        // for parsed answers.
        List<UserNewRespModel> users = new Gson().fromJson("[{\"jwt\":\"" + jwt + "\",\"roleId\":\"" + roleId
                        + "\",\"schoolId\":\"s1\",\"schoolNick\":\"实验小学\",\"schoolType\":\"" + schoolType + "\"}]",
                new TypeToken<List<UserNewRespModel>>() {
                }.getType());
        new UserNewDao(app).insert_usernew(users);
        Spf4RefreshUtils.putSchoolId(app, "s1");
        Spf4RefreshUtils.setRoleId(app, roleId);
    }

    @Test
    public void theModuleGridShowsTheModulesAndOpensATappedOne() {
        // The school id is formatted into the first module's page address, which is checked after
        // the tap.
        Spf4RefreshUtils.putSchoolId(app, "s1");
        // Only the first module carries an unread count of 2, so only its badge is expected to
        // show.
        ArrayList<AppModulesRespModel> modules = new Gson().fromJson("[{\"moduleId\":\"APP_MODULE_ID_11\","
                        + "\"moduleName\":\"家校练习册\",\"unReadNum\":2},{\"moduleId\":\"APP_MODULE_ID_15\",\"moduleName\":\"课程表\"}]",
                new TypeToken<ArrayList<AppModulesRespModel>>() {
                }.getType());
        MoreModulesAct more = Robolectric.buildActivity(MoreModulesAct.class,
                new Intent().putExtra("more_modules", modules)).setup().get();

        AdapterView<?> grid = (AdapterView<?>) more.findViewById(R.id.more_model_modules);
        // Asking the adapter with a null convertView inflates a fresh row, so the row can be read
        // without laying out the grid.
        View first = grid.getAdapter().getView(0, null, grid);
        assertEquals("家校练习册", text(first, R.id.item_text));
        assertEquals(View.VISIBLE, first.findViewById(R.id.item_unread).getVisibility());
        // The first string in the second row is its module name.
        assertEquals("课程表", texts(grid.getAdapter().getView(1, null, grid)).get(0));

        // Besides opening the page, the tap is expected to bring the first module's unread count
        // to 0 in the very list the test holds, as the last assertion checks.
        grid.performItemClick(first, 0, 0);
        Intent page = shadowOf(more).getNextStartedActivity();
        assertEquals(WwwAct.class.getName(), page.getComponent().getClassName());
        assertEquals(String.format(Config.JIAYUANLIANXICE, "s1"), page.getStringExtra("pagerUrl"));
        assertEquals(0, modules.get(0).getUnReadNum());
    }

    @Test
    public void theTeachingPlanPageCarriesTheAuthCodeEncoded() {
        Spf4RefreshUtils.putSchoolId(app, "s1");
        // The auth code holds +, / and =, all of which must be percent-encoded in a query string:
        // a+b/c= becomes a%2Bb%2Fc%3D in the address asserted below.
        Spf4RefreshUtils.setUsernameAndAuthCode(app, "13800000001", "a+b/c=");
        ArrayList<AppModulesRespModel> modules = new Gson().fromJson("[{\"moduleId\":\"APP_MODULE_ID_07\",\"moduleName\":\"教学计划\"}]",
                new TypeToken<ArrayList<AppModulesRespModel>>() {
                }.getType());
        MoreModulesAct more = Robolectric.buildActivity(MoreModulesAct.class,
                new Intent().putExtra("more_modules", modules)).setup().get();

        AdapterView<?> grid = (AdapterView<?>) more.findViewById(R.id.more_model_modules);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertEquals("http://old.schoolapp.example/mobile/teachingPlan/idx?username=13800000001&authCode=a%2Bb%2Fc%3D&schoolId=s1",
                shadowOf(more).getNextStartedActivity().getStringExtra("pagerUrl"));
    }

    @Test
    public void draggingAModuleMovesItAndMarksTheOrderForSaving() {
        // Four modules in order 01, 02, 03, 04.
        List<Shouye> list = new ArrayList<>();
        for (String id : new String[]{"APP_MODULE_ID_01", "APP_MODULE_ID_02", "APP_MODULE_ID_03", "APP_MODULE_ID_04"}) {
            Shouye shouye = new Shouye();
            shouye.setModuleId(id);
            list.add(shouye);
        }
        // Moving index 1 to index 3 takes 02 out and puts it at index 3, while 03 and 04 each
        // shift up by one, giving 01, 03, 04, 02. The move is also expected to set the
        // isFirstChanged preference.
        new DragAdapter(app, list).reorderItems(1, 3);

        assertEquals("APP_MODULE_ID_01", list.get(0).getModuleId());
        assertEquals("APP_MODULE_ID_03", list.get(1).getModuleId());
        assertEquals("APP_MODULE_ID_04", list.get(2).getModuleId());
        assertEquals("APP_MODULE_ID_02", list.get(3).getModuleId());
        assertTrue(app.getSharedPreferences(SpfUtils.SPF_NAME, 0).getBoolean("isFirstChanged", false));
    }

    @Test
    public void dailyTasksShowTheGroupsForTheRoleAndTheFindTaskOpensTheDiscoverTab() {
        // A teacher at a school of type 小学 should not be shown the homework group.
        storeUser("ROLE_TEACHER", "小学", "tok1");
        // Three groups are answered, and the 布置作业 group is the one the screen is expected to drop.
        server.answer("GET", "/api_app_yx/v01/basic/my/dailyquest", "{\"list\":["
                + "{\"noId\":\"1\",\"name\":\"每日签到\",\"dataItems\":[{\"name\":\"签到\",\"jifen\":\"1\",\"shangxian\":\"1\"}]},"
                + "{\"noId\":\"4\",\"name\":\"布置作业\",\"dataItems\":[{\"name\":\"布置一次作业\",\"jifen\":\"0\",\"shangxian\":\"5\"}]},"
                + "{\"noId\":\"7\",\"name\":\"发现\",\"dataItems\":[{\"name\":\"阅读知识\",\"jifen\":\"2\",\"shangxian\":\"10\"}]}]}");
        DailyTasksAct tasks = Robolectric.buildActivity(DailyTasksAct.class).setup().get();

        ViewGroup rows = (ViewGroup) tasks.findViewById(R.id.pull_list_recycler_view);
        // The lambda returns null until exactly two rows are attached, which is three groups minus
        // the dropped one.
        await(() -> rows.getChildCount() == 2 ? rows : null);
        List<String> shown = texts(rows);
        assertEquals("每日签到", shown.get(0));
        // The 2/10 is built from the discover item's jifen of 2 and shangxian of 10. The full list
        // is passed as the failure message so a mismatch shows what was rendered.
        assertTrue(shown.toString(), shown.contains("2/10"));
        // A teacher of a school that is no kindergarten has no homework task.
        assertFalse(shown.contains("布置作业"));

        // With the homework group gone, row 1 is the 发现 group. Tapping it is expected to reopen
        // MainActivity on tab index 2.
        rows.getChildAt(1).performClick();
        Intent next = shadowOf(tasks).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("tasksJunp", false));
        assertEquals(2, next.getIntExtra("currentTasksTabIndex", 0));
    }

    @Test
    public void theWeeklyMenuShowsItsDayAgainAfterARecreate() {
        // One day is answered with breakfast 牛奶, which the screen is expected to render as 早餐:牛奶.
        server.answer("POST", "/api/service", "{\"status\":\"1\",\"data\":[{\"time\":\"2024-09-02\",\"breakfast\":\"牛奶\"}]}");
        ActivityController<WeeklyDietAct> controller = Robolectric.buildActivity(WeeklyDietAct.class,
                new Intent().putExtra("titlename", "每周食谱")).setup();
        await(() -> findText(controller.get().getWindow().getDecorView(), "早餐:牛奶"));

        // Recreate destroys and rebuilds the activity, so the same text is awaited again on the
        // new instance; it must be reloaded or restored to appear.
        controller.recreate();
        await(() -> findText(controller.get().getWindow().getDecorView(), "早餐:牛奶"));
    }

    @Test
    public void signingInPostsTheSignInAndOpensTheCountdownWhoseLastDayOpensThePage() {
        Spf4RefreshUtils.setRoleId(app, "ROLE_PARENTS");
        server.answer("POST", "/api3/v01/user/perday/signIn", "{\"success\":true,\"obj\":{\"point\":2}}");
        // signInPoint 2 is what the dialog shows as +2分 before any request is made. Day 0 is what
        // the test treats as the countdown's last day, so its confirm button opens pagerUrl.
        Intent intent = new Intent().putExtra("point", 10).putExtra("signInPoint", 2).putExtra("day", 0)
                .putExtra("statuses", 1).putExtra("titlename", "教师节").putExtra("pagerUrl", "http://127.0.0.1/tea");
        QianDaoDialogAct dialog = Robolectric.buildActivity(QianDaoDialogAct.class, intent).setup().get();
        assertEquals("+2分", text(dialog, R.id.qiandao_addjifen_tv));

        dialog.findViewById(R.id.img_qiandao).performClick();
        Intent countdown = await(() -> shadowOf(dialog).getNextStartedActivity());
        assertEquals(HomecountdownDialogAct.class.getName(), countdown.getComponent().getClassName());
        // Result code 1009 is expected to be set for whoever opened the dialog.
        assertEquals(1009, shadowOf(dialog).getResultCode());
        // The toast is read only after a pause, so one posted after the countdown starts is still
        // caught.
        pause(500);
        assertEquals("签到成功啦~恭喜获得+2积分", ShadowToast.getTextOfLatestToast());

        // Building the countdown from the intent the dialog started carries all its extras across,
        // including pagerUrl.
        HomecountdownDialogAct last = Robolectric.buildActivity(HomecountdownDialogAct.class, countdown).setup().get();
        last.findViewById(R.id.bt_queding).performClick();
        Intent page = shadowOf(last).getNextStartedActivity();
        assertEquals(WwwAct.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/tea", page.getStringExtra("pagerUrl"));
        // Opening the page from the countdown is expected to set the teacher's-day flag in
        // preferences.
        assertTrue(Spf4RefreshUtils.isFirstTeacherjie(app));
    }

    @Test
    public void theScanResultLogsInOnTheComputerAndStatisticsOpenTheSchoolsPage() {
        server.answer("POST", "/api_app_yx/v01/auth/saoma", "{\"message\":\"扫码成功\"}");
        // An extra_string of 扫码成功 selects the success text. The result extra is the code the
        // button later posts.
        ResultsActivity result = Robolectric.buildActivity(ResultsActivity.class,
                new Intent().putExtra("extra_string", "扫码成功").putExtra("result", "qr1")).setup().get();
        assertEquals("即将在电脑上登录“学堂通”", text(result, R.id.tv_result));

        result.findViewById(R.id.result_bt).performClick();
        // The scanned code must reach the server as the qrcode field of the request body.
        assertTrue(await(() -> lastRequest(server, "/api_app_yx/v01/auth/saoma")).getBody().contains("\"qrcode\":\"qr1\""));
        // The lambda stays null until the screen finishes after the answer, and only then is the
        // toast checked.
        await(() -> result.isFinishing() ? result : null);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());

        // Any other extra_string shows the failure text and hides the button, so no request can be
        // sent from this screen.
        ResultsActivity failed = Robolectric.buildActivity(ResultsActivity.class,
                new Intent().putExtra("extra_string", "异常")).setup().get();
        assertEquals("扫码失败，请重新扫描", text(failed, R.id.tv_result));
        assertEquals(View.GONE, failed.findViewById(R.id.result_bt).getVisibility());

        // The school id is formatted into the overview page's address checked below.
        Spf4RefreshUtils.putSchoolId(app, "s1");
        Statistics statistics = Robolectric.buildActivity(Statistics.class,
                new Intent().putExtra("titlename", "数据统计")).setup().get();
        statistics.findViewById(R.id.zonglan_layout_statis).performClick();
        Intent page = shadowOf(statistics).getNextStartedActivity();
        assertEquals(WwwAct.class.getName(), page.getComponent().getClassName());
        assertEquals(String.format(Config.SHUJUTONGJI_ZONGLAN, "s1"), page.getStringExtra("pagerUrl"));
        assertEquals("总览", page.getStringExtra("titlename"));
    }

    @Test
    public void aRefusedDailyTasksAnswerShowsItsMessage() {
        storeUser("ROLE_PARENTS", "小学", "tok1");
        // The refusal is a 422 whose message field is expected to appear as the toast.
        server.answer("GET", "/api_app_yx/v01/basic/my/dailyquest", 422, "{\"message\":\"今日任务暂不可用\"}");
        DailyTasksAct tasks = Robolectric.buildActivity(DailyTasksAct.class).setup().get();

        assertEquals("今日任务暂不可用", await(() -> ShadowToast.getTextOfLatestToast()));
        // A refused answer must leave the list without rows.
        assertEquals(0, ((ViewGroup) tasks.findViewById(R.id.pull_list_recycler_view)).getChildCount());
    }

    @Test
    public void webPageLoadsTheGivenUrlUnderItsTitleSharesItAndItsJavaScriptReachesTheApp() {
        // The page is expected to load exactly this formatted address.
        String url = String.format(Config.WEIWANGZHAN_NEW, "s1");
        Intent intent = new Intent().putExtra("titlename", "实验小学").putExtra("pagerUrl", url)
                .putExtra("wwz", "wwz");
        WwwWebNewAct page = Robolectric.buildActivity(WwwWebNewAct.class, intent).setup().get();

        assertEquals("实验小学", text(page, R.id.title_text));
        WebView webView = (WebView) page.findViewById(R.id.webView);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        // Sharing starts a chooser wrapping a send intent whose text must contain the page's
        // address.
        page.findViewById(R.id.title_right).performClick();
        Intent share = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(url));

        ((AndroidJs) shadowOf(webView).getJavascriptInterface("android")).goPlay();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("课程", next.getStringExtra(Config.KECHENG));
        assertTrue(page.isFinishing());
    }

    @Test
    public void thePageOpenedFromTheAdvertGoesOnToMainActivity() {
        // With adver set, the back button is expected to start MainActivity and finish the page
        // instead of simply closing it.
        Intent intent = new Intent().putExtra("titlename", "开学季").putExtra("pagerUrl", "http://127.0.0.1/ad")
                .putExtra("adver", "adver").putExtra("right_share", true);
        WwwWebNewAct page = Robolectric.buildActivity(WwwWebNewAct.class, intent).setup().get();

        page.findViewById(R.id.title_left).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void theSchoolPageLoadsWithTheUsersAuthorization() {
        // The stored username and auth code are what the page's Authorization header is checked
        // against below.
        Spf4RefreshUtils.setUsernameAndAuthCode(app, "13800000001", "ac1");
        String url = String.format(Config.SHUJUTONGJI_BANJI, "s1");
        WwwAct page = Robolectric.buildActivity(WwwAct.class,
                new Intent().putExtra("titlename", "班级统计").putExtra("pagerUrl", url)).setup().get();

        WebView webView = (WebView) page.findViewById(R.id.webView);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals("Bearer MTM4MDAwMDAwMDE6YWMx",
                shadowOf(webView).getLastAdditionalHttpHeaders().get("Authorization"));
        assertEquals("班级统计", text(page, R.id.title_text));
    }

    @Test
    public void theGuideIsShownOnceAndLeadsToMainActivity() {
        GuideAct guide = Robolectric.buildActivity(GuideAct.class).setup().get();
        // Pressing start is expected to clear the first-login flag and move on to MainActivity.
        guide.findViewById(R.id.guide_start).performClick();

        assertFalse(SpFirst.isFirstLogin(app));
        assertEquals(MainActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    /**
     * Fragments stacked in one container cover the ones under them: a guest's cloud class over the
     * home, and the sent class notices, when 发件 is first chosen, over the received ones.
     */
    @Test
    public void aFragmentStackedOverAnotherCoversIt() {
        // MainActivity is built before teacherWithOneClass runs, so it is set up as a guest, while
        // the notices screen is built afterwards as a teacher.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.teacherWithOneClass(app);
        ClassNoticeList4TeacherNewAct notices = Robolectric.buildActivity(ClassNoticeList4TeacherNewAct.class,
                new Intent().putExtra("mClassId", "c1").putExtra("mClassName", "三年级一班")).setup().get();
        // This is the first choice of 发件, which stacks the sent notices over the received ones.
        Screens.click(notices, R.id.tv_new_center_right);

        // Each container must hold exactly two children, and the upper one needs an opaque
        // background so the lower one cannot show through.
        for (ViewGroup stack : new ViewGroup[]{main.findViewById(R.id.container), notices.findViewById(R.id.fl_content)}) {
            assertEquals(2, stack.getChildCount());
            assertEquals(PixelFormat.OPAQUE, stack.getChildAt(1).getBackground().getOpacity());
        }
    }

    @Test
    public void aNewPrivacyPolicyIsAskedForAndAgreeingKeepsItsDate() {
        // The policy's effectiveDate is passed to the prompt and becomes the stored agreement
        // value only if the user agrees.
        server.answer("POST", "/api_app_yx/v01/auth/version/protocol/update/srh", "{\"effectiveDate\":\"2020-05-01\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Other activities may be started first, so the lambda skips started intents until it
        // finds the privacy prompt.
        Intent prompt = await(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            return next != null && PrivacyAct.class.getName().equals(next.getComponent().getClassName()) ? next : null;
        });
        assertEquals("2020-05-01", prompt.getStringExtra("id"));

        // Both prompts are built from the same intent: disagreeing leaves the stored value empty,
        // and agreeing stores the policy's date.
        PrivacyAct disagree = Robolectric.buildActivity(PrivacyAct.class, prompt).setup().get();
        disagree.findViewById(R.id.tv_privacy_disagree).performClick();
        assertTrue(disagree.isFinishing());
        assertEquals("", Spf4RefreshUtils.getXieyi(app));

        PrivacyAct agree = Robolectric.buildActivity(PrivacyAct.class, prompt).setup().get();
        agree.findViewById(R.id.tv_privacy_agree).performClick();
        assertTrue(agree.isFinishing());
        assertEquals("2020-05-01", Spf4RefreshUtils.getXieyi(app));
    }

    @Test
    public void theTokenRefreshStoresTheNewTokens() {
        storeUser("ROLE_PARENTS", "幼儿园", "old1");
        // The stored token keeps its Bearer prefix, and the refreshed one is compared in the same
        // form.
        Spf4RefreshUtils.putJwt(app, "Bearer old1");
        // Two entries are answered, but only s1 matches the stored user, whose row must take new1.
        server.answer("GET", "/api_app_yx/v01/auth/refreshstatus",
                "[{\"schoolId\":\"s1\",\"roleId\":\"ROLE_PARENTS\",\"jwt\":\"new1\"},"
                        + "{\"schoolId\":\"s2\",\"roleId\":\"ROLE_TEACHER\",\"jwt\":\"new2\"}]");
        RefreshJwtService service = Robolectric.buildService(RefreshJwtService.class).create().get();
        // Building and creating the service does not start it, so onStartCommand is called
        // directly.
        service.onStartCommand(new Intent(app, RefreshJwtService.class), 0, 1);

        // The lambda stays null until the stored token has been replaced.
        await(() -> "Bearer new1".equals(Spf4RefreshUtils.getJwt(app)) ? Boolean.TRUE : null);
        assertEquals("new1", new UserNewDao(app).queryToList("s1").get(0).getJwt());
        // The refresh request itself must still carry the old token.
        assertEquals("Bearer old1", lastRequest(server, "/api_app_yx/v01/auth/refreshstatus").getHeader("Authorization"));
        // The service is expected to stop itself once the new tokens are stored.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
