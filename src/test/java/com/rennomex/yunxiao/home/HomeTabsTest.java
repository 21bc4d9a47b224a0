/*
 * Drives MainActivity under Robolectric to check which home fragment is shown for a guest, an
 * old-platform user, a new-platform teacher and a kindergarten parent, and which screen each tab,
 * banner or tile starts. Each test first stores login state through Spf4RefreshUtils and the DAOs
 * and only then builds the activity, so that state is in place when setup runs. The server started
 * in setUp is given answers per method and path, and its recorded requests are read afterwards.
 * shownFragment picks the visible fragment in the container so tabs can be compared by type. The
 * tests that leave the screen early hold the network and reset RxJavaHooks afterwards.
 */
package com.rennomex.yunxiao.home;

import static com.rennomex.yunxiao.Screens.await;
import static com.rennomex.yunxiao.Screens.click;
import static com.rennomex.yunxiao.Screens.pause;
import static com.rennomex.yunxiao.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rennomex.yunxiao.Config;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.Screens;
import com.rennomex.yunxiao.activity.LoginAct2;
import com.rennomex.yunxiao.activity.MainActivity;
import com.rennomex.yunxiao.activity.PrivacyAct;
import com.rennomex.yunxiao.activity.QianDaoDialogAct;
import com.rennomex.yunxiao.activity.WeeklyDietAct;
import com.rennomex.yunxiao.activity.WwwWebNewAct;
import com.rennomex.yunxiao.activity.YixihuaDetailAct;
import com.rennomex.yunxiao.backend.StandInServer;
import com.rennomex.yunxiao.db.beannew.AppModuleModel;
import com.rennomex.yunxiao.db.beannew.UserNewRespModel;
import com.rennomex.yunxiao.db.dao.AppModulesDao;
import com.rennomex.yunxiao.db.dao.SchoolDao;
import com.rennomex.yunxiao.db.daonew.AppModuleDao;
import com.rennomex.yunxiao.db.daonew.UserNewDao;
import com.rennomex.yunxiao.fragment.CloudClassFragment;
import com.rennomex.yunxiao.fragment.FirstFragment;
import com.rennomex.yunxiao.fragment.FirstFragmentNew;
import com.rennomex.yunxiao.fragment.MyFragment;
import com.rennomex.yunxiao.fragment.TabMessageFragment;
import com.rennomex.yunxiao.fragment.YouErYuanFragment;
import com.rennomex.yunxiao.model.AppModulesRespModel;
import com.rennomex.yunxiao.model.BasicSchoolRespModel;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import rx.plugins.RxJavaHooks;

/**
 * MainActivity's tabs for the user's state, the extras and the kept link it reacts to, the home tab
 * of the new platform and the message tab of the old one, with the backend stand-in answering.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    /**
     * A new server is started before each test. Tests register canned answers with answer() and
     * read what was sent with lastRequest.
     */
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        app = RuntimeEnvironment.getApplication();
        // Cleared before each test, so users, schools and tiles stored by one test cannot appear
        // on another test's home.
        Screens.resetDatabases();
        // Granted before any activity is built, because every test below creates MainActivity
        // after this runs.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.VIBRATE);
    }

    /**
     * A fragment qualifies only if it is added, not hidden and placed in R.id.container. If
     * several qualify, the last one in the manager's list wins. With none it returns null, so the
     * instanceof checks fail instead of throwing, while the getView() callers would throw.
     */
    private static Fragment shownFragment(MainActivity main) {
        Fragment shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isAdded() && !fragment.isHidden() && fragment.getId() == R.id.container) {
                shown = fragment;
            }
        }
        return shown;
    }

    /** A teacher of one school on the new platform, with the school's modules stored. */
    private void logInOnTheNewPlatform() {
        logInOnTheNewPlatform("ROLE_TEACHER", "老师", "小学");
    }

    /**
     * Stores the login, the new-platform flag and the JWT in preferences. It then stores one user
     * entry for school s1 with the given role and school type, and two modules for that school and
     * role. The tests below expect FirstFragmentNew for the "小学" type and YouErYuanFragment for
     * "幼儿园".
     */
    private void logInOnTheNewPlatform(String roleId, String roleName, String schoolType) {
        Spf4RefreshUtils.setUsernameAndAuthCode(app, "13800000001", "ac1");
        Spf4RefreshUtils.putIsNewPlf(app, true);
        Spf4RefreshUtils.putJwt(app, "Bearer tok1");
        Spf4RefreshUtils.putNickName(app, "王芳");
        // A TypeToken is used so that Gson gets the full generic List type despite erasure. The
        // jwt tok1 set here is the value later appended to the banner URL.
        List<UserNewRespModel> users = new Gson().fromJson("[{\"jwt\":\"tok1\",\"roleId\":\"" + roleId + "\","
                        + "\"roleName\":\"" + roleName + "\",\"schoolId\":\"s1\",\"schoolNick\":\"实验小学\","
                        + "\"schoolType\":\"" + schoolType + "\"}]",
                new TypeToken<List<UserNewRespModel>>() {
                }.getType());
        new UserNewDao(app).insert_usernew(users);
        List<AppModuleModel> modules = new ArrayList<>();
        modules.add(module("webSite", "学校网站", roleId));
        modules.add(module("contact", "通讯录", roleId));
        // Exactly two modules are stored, which is why both home variants expect an adapter count
        // of 2.
        new AppModuleDao().insertList(modules);
    }

    /**
     * Every module is tied to school s1, the same school the stored user carries, and to the
     * caller's role.
     */
    private static AppModuleModel module(String id, String name, String roleId) {
        AppModuleModel module = new AppModuleModel();
        module.setModuleId(id);
        module.setModuleName(name);
        module.setSchoolId("s1");
        module.setRoleId(roleId);
        return module;
    }

    @Test
    public void aGuestLandsOnTheCourseTabAndTheHomeTabAsksForLogIn() {
        // Nothing is stored, so this is the guest path: tab22, the course tab here, starts
        // selected in orange_bt text and CloudClassFragment is shown.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(main.findViewById(R.id.tab22).isSelected());
        assertEquals(main.getResources().getColor(R.color.orange_bt),
                ((TextView) main.findViewById(R.id.tab22)).getCurrentTextColor());
        assertTrue(shownFragment(main) instanceof CloudClassFragment);

        click(main, R.id.tab55);
        assertFalse(main.findViewById(R.id.tab22).isSelected());
        assertTrue(main.findViewById(R.id.tab55).isSelected());
        // Switching tabs hides the course fragment instead of removing it, so it can still be
        // looked up by class and reports isHidden.
        assertTrue(Screens.fragment(main, CloudClassFragment.class).isHidden());

        // For a guest, the home tab starts LoginAct2 instead of switching fragments.
        main.findViewById(R.id.tab11).performClick();
        assertEquals(LoginAct2.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLinkWelcomeActKeptOpensTheTalkItNames() {
        Spf4RefreshUtils.setUsernameAndAuthCode(app, "13800000001", "ac1");
        // The kept link carries an id and a type name. On startup the activity opens the matching
        // screen and then clears the stored link, so the link is not followed a second time.
        Spf4RefreshUtils.putH5Url(app, "yunxiao://open?id=7&t=YI_XI_HUA");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(YixihuaDetailAct.class.getName(), next.getComponent().getClassName());
        // The link's id parameter, 7, is passed on as the yixihuaId extra.
        assertEquals("7", next.getStringExtra("yixihuaId"));
        assertEquals("", Spf4RefreshUtils.getH5Url(app));
    }

    @Test
    public void theCourseAndSignInExtrasOpenTheirTabs() {
        logInOnTheNewPlatform();
        // The Config.KECHENG extra selects the course tab, index 1. Idling the main looper lets
        // posted fragment work finish before the checks run.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(Config.KECHENG, "课程")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownFragment(main) instanceof CloudClassFragment);
        assertEquals(1, main.currentTabIndex);

        // With the signJunp extra, the currentTabIndex extra of 3 is honoured and MyFragment is
        // shown.
        MainActivity signIn = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("signJunp", true).putExtra("currentTabIndex", 3)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownFragment(signIn) instanceof MyFragment);
        assertEquals(3, signIn.currentTabIndex);
    }

    @Test
    public void theHomeTabShowsTheStoredModulesAndTheBannerAndOpensATappedModule() {
        logInOnTheNewPlatform();
        // One advert with an empty image is answered. Its url is the page the banner opens, with
        // the stored jwt added as a query parameter.
        server.answer("GET", "/api3/v01/yx/appad", "{\"success\":true,\"objList\":[{\"type\":0,\"img\":\"\","
                + "\"url\":\"http://127.0.0.1/act\",\"title\":\"开学季\"}]}");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Gives the home's background loads time to answer before its views are read.
        pause(1000);
        Fragment home = shownFragment(main);
        assertTrue(home instanceof FirstFragmentNew);
        View homeView = home.getView();
        assertEquals("实验小学", text(homeView, R.id.schoolNick));

        AdapterView<?> modules = (AdapterView<?>) homeView.findViewById(R.id.model_first_fragment);
        assertEquals(2, modules.getAdapter().getCount());
        // Passing a null convertView makes the adapter inflate a fresh row, which is enough to
        // read its text without laying out the grid.
        View first = modules.getAdapter().getView(0, null, modules);
        assertEquals("学校网站", text(first, R.id.shouye_model_item_text));

        View banner = homeView.findViewById(R.id.banner_img_first_fragment);
        // The banner opens its page once the advert answer has come.
        Intent page = await(() -> {
            // Each round clicks again and takes the next started activity, which stays null until
            // the banner has a page to open.
            banner.performClick();
            return shadowOf(main).getNextStartedActivity();
        });
        assertEquals(WwwWebNewAct.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/act?jwt=tok1", page.getStringExtra("pagerUrl"));

        // Tapping the stored website module opens Config.WEIWANGZHAN_NEW formatted with school id
        // s1, titled with the school's nick.
        modules.performItemClick(first, 0, 0);
        page = shadowOf(main).getNextStartedActivity();
        assertEquals(WwwWebNewAct.class.getName(), page.getComponent().getClassName());
        assertEquals(String.format(Config.WEIWANGZHAN_NEW, "s1"), page.getStringExtra("pagerUrl"));
        assertEquals("实验小学", page.getStringExtra("titlename"));
    }

    @Test
    public void afterTheUserAgreesToThePrivacyPromptTheHomeAsksForTheDailySignIn() {
        logInOnTheNewPlatform();
        server.answer("GET", "/api3/v01/user/perday/signIn", Screens.obj("{\"status\":0,\"point\":10}"));
        // The privacy agreement is given before MainActivity is built, so that the new home starts
        // with the user's agreement already recorded.
        PrivacyAct privacy = Robolectric.buildActivity(PrivacyAct.class,
                new Intent().putExtra("id", "2020-05-01")).setup().get();
        privacy.findViewById(R.id.tv_privacy_agree).performClick();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each getNextStartedActivity call consumes one intent, so any earlier intents are skipped
        // until QianDaoDialogAct shows up.
        await(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            return next != null && QianDaoDialogAct.class.getName().equals(next.getComponent().getClassName());
        });
    }

    @Test
    public void theOldPlatformsHomeOpensTheModuleOfAStoredTile() {
        Screens.oldPlatformTeacher(app);
        // One school is counted, so the home shows school s1's tiles without asking which school
        // to use.
        Spf4RefreshUtils.putMySchoolCount(app, 1);
        storeOldPlatformTile("APP_MODULE_ID_06", "每周食谱");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View home = shownFragment(main).getView();
        AdapterView<?> tiles = (AdapterView<?>) home.findViewById(R.id.model_first_fragment);
        // The stored tile is read at position 1, which means the grid holds another entry ahead of
        // it.
        View tile = tiles.getAdapter().getView(1, null, tiles);
        assertEquals("每周食谱", text(tile, R.id.item_text));
        // Clicking the tile at position 1 starts WeeklyDietAct, passing the tile name as
        // titlename.
        tiles.performItemClick(tile, 1, 1);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WeeklyDietAct.class.getName(), page.getComponent().getClassName());
        assertEquals("每周食谱", page.getStringExtra("titlename"));
    }

    @Test
    public void switchingTheOldHomeToASchoolWithNoStoredModulesLeavesTheWebsiteTileAlone() {
        Screens.oldPlatformTeacher(app);
        // Two schools are counted, and s2 is stored with an empty course list and no stored
        // modules.
        Spf4RefreshUtils.putMySchoolCount(app, 2);
        new SchoolDao(app).insert_school(Collections.singletonList(new Gson().fromJson("{\"schoolId\":\"s2\","
                + "\"schoolNick\":\"第二小学\",\"isTeacher\":\"1\",\"isGuardian\":\"0\",\"schoolType\":\"小学\",\"course\":[]}",
                BasicSchoolRespModel.class)));
        storeOldPlatformTile("APP_MODULE_ID_06", "每周食谱");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View home = shownFragment(main).getView();
        AdapterView<?> tiles = (AdapterView<?>) home.findViewById(R.id.model_first_fragment);
        // Three tiles are shown for s1 before the switch.
        assertEquals(3, tiles.getCount());
        click(home.findViewById(R.id.lin_changeback));
        // The school chooser is the latest dialog. Clicking row 1 of its list switches the home to
        // s2, as the header check below shows.
        ListView schools = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        schools.performItemClick(schools.getAdapter().getView(1, null, schools), 1, 1);

        assertEquals("第二小学", text(home, R.id.shcoolnick_tv));
        // Switching to s2, which has no modules, leaves exactly one tile.
        assertEquals(1, tiles.getCount());
    }

    /** Leaving the old home before its lists come drops them: no answer reaches its unbound views. */
    @Test
    public void leavingTheOldHomeBeforeItsListsComeDropsThem() {
        Screens.oldPlatformTeacher(app);
        Spf4RefreshUtils.putMySchoolCount(app, 1);
        // The knowledge request has an answer ready if it is made. The checks below expect neither
        // it nor the hot list request to have been recorded.
        server.answer("GET", Screens.V01 + "yx/knowledge/today/s1/1", Screens.list("{\"knowId\":\"k1\",\"title\":\"阅读习惯\"}", 1, 1));
        leaveTheHomeBeforeItsListsCome();
        assertNull(Screens.lastRequest(server, Screens.V01 + "yx/knowledge/today"));
        assertNull(Screens.lastRequest(server, Screens.V01 + "yx/miaozhao/hot"));
    }

    /** Stores one of school s1's module tiles, as the old platform's preparation does. */
    private void storeOldPlatformTile(String moduleId, String name) {
        // Only the module id, the name and the school are set on the tile.
        AppModulesRespModel tile = new AppModulesRespModel();
        tile.setModuleId(moduleId);
        tile.setModuleName(name);
        tile.setSchoolId(Screens.SCHOOL);
        new AppModulesDao(app).insert_AppModulesRespModel(Collections.singletonList(tile));
    }

    /** Builds the main screen with the network held and leaves it before any answer comes. */
    private void leaveTheHomeBeforeItsListsCome() {
        // The finally block calls RxJavaHooks.reset to undo any hook that holdNetwork installed,
        // even when building the activity throws, so later tests run without it.
        Screens.holdNetwork();
        try {
            // The whole lifecycle runs through to destroy before any answer can arrive.
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
            // A one-element array lets the lambda change the counter. The condition turns true
            // only on its fifth evaluation, which gives pending work several rounds to make
            // requests before the checks.
            int[] rounds = {0};
            await(() -> ++rounds[0] == 5);
        } finally {
            RxJavaHooks.reset();
        }
    }

    /** Leaving the new home before its lists come drops them, the teacher's activity among them. */
    @Test
    public void leavingTheNewHomeBeforeItsListsComeDropsThem() {
        logInOnTheNewPlatform();
        leaveTheHomeBeforeItsListsCome();
        // The teacher's activity list is one of the requests that must not be recorded.
        assertNull(Screens.lastRequest(server, "/api_app_yw/v01/huodong/tea"));
    }

    /** Leaving the kindergarten home before its class moments come drops them too. */
    @Test
    public void leavingTheKindergartenHomeBeforeItsListsComeDropsThem() {
        logInOnTheNewPlatform("ROLE_PARENTS", "家长", "幼儿园");
        leaveTheHomeBeforeItsListsCome();
        // The kindergarten home's class moments request must not be recorded either.
        assertNull(Screens.lastRequest(server, "/api_app_yw/v555/moments/list"));
    }

    @Test
    public void theOldPlatformsTeachingPlanTileCarriesTheAuthCodeEncoded() {
        Screens.oldPlatformTeacher(app);
        Spf4RefreshUtils.putMySchoolCount(app, 1);
        // The auth code contains +, / and =, and the check below expects them percent-encoded as
        // %2B, %2F and %3D.
        Spf4RefreshUtils.setUsernameAndAuthCode(app, "13800000001", "a+b/c=");
        storeOldPlatformTile("APP_MODULE_ID_07", "教学计划");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AdapterView<?> tiles = (AdapterView<?>) shownFragment(main).getView().findViewById(R.id.model_first_fragment);
        tiles.performItemClick(tiles.getAdapter().getView(1, null, tiles), 1, 1);
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("pagerUrl")
                .contains("?username=13800000001&authCode=a%2Bb%2Fc%3D&schoolId="));
    }

    @Test
    public void aKindergartenParentGetsTheKindergartenHome() {
        logInOnTheNewPlatform("ROLE_PARENTS", "家长", "幼儿园");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pause(1000);

        Fragment home = shownFragment(main);
        assertTrue(home instanceof YouErYuanFragment);
        assertEquals("实验小学", ((TextView) home.getView().findViewById(R.id.schoolNick)).getText().toString());
        // The name field is the stored nickname followed directly by the role name, with no
        // separator.
        assertEquals("王芳家长", ((TextView) home.getView().findViewById(R.id.name)).getText().toString());
        AdapterView<?> modules = (AdapterView<?>) home.getView().findViewById(R.id.model_first_fragment);
        assertEquals(2, modules.getAdapter().getCount());
    }

    @Test
    public void theOldPlatformsMessageTabListsAReceivedChatMessage() {
        Spf4RefreshUtils.setUsernameAndAuthCode(app, "13800000001", "ac1");
        // Username, auth code and password hash are stored, but no new-platform flag, so the home
        // shown is FirstFragment.
        Spf4RefreshUtils.setMD5PassWord(app, "e14fcd72fc01736928c70c08a0328de5");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownFragment(main) instanceof FirstFragment);

        click(main, R.id.tab22);
        assertTrue(shownFragment(main) instanceof TabMessageFragment);
        // For this user, tab22 is the message tab and shows the label asserted here.
        assertEquals("消息", text(main, R.id.tab22));

        // A received text message is handed straight to the chat manager. Idling the looper
        // afterwards lets the conversation list and the badge update.
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom("teacher07");
        message.setTo("13800000001");
        message.setMsgId("m1");
        message.addBody(new TextMessageBody("明天带画笔"));
        EMChatManager.getInstance().receiveMessage(message);
        shadowOf(Looper.getMainLooper()).idle();

        ListView conversations = (ListView) main.findViewById(R.id.list_message);
        ListAdapter adapter = conversations.getAdapter();
        assertEquals(1, adapter.getCount());
        View row = adapter.getView(0, null, conversations);
        assertEquals("teacher07", text(row, R.id.tv_conversation_name));
        assertEquals("明天带画笔", text(row, R.id.tv_conversation_message));
        // One received message gives an unread count of "1" on its row and makes the main unread
        // badge visible.
        assertEquals("1", text(row, R.id.tv_conversation_unread));
        assertEquals(View.VISIBLE, main.findViewById(R.id.unread_msg_main).getVisibility());
    }
}
