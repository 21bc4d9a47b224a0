/*
 * Drives the app's start, log-in, registration and password-reset screens under Robolectric
 * against a local server that replays canned JSON for each method and path. Each test first queues
 * the answers it needs with server.answer. It then builds the screen, presses views by id and
 * waits for the next started intent. Finally it checks that intent's class, the request body the
 * server recorded and the values saved in preferences. The log-in test passes the intent from
 * LoginAct2 into PrepareDataNewAct, so its steps must run in that order. Two tests hold the
 * network, leave a preparation screen while a request is out and check that nothing follows.
 */
package com.rennomex.yunxiao.start;

import static com.rennomex.yunxiao.Screens.await;
import static com.rennomex.yunxiao.Screens.click;
import static com.rennomex.yunxiao.Screens.dialogText;
import static com.rennomex.yunxiao.Screens.holdNetwork;
import static com.rennomex.yunxiao.Screens.lastRequest;
import static com.rennomex.yunxiao.Screens.obj;
import static com.rennomex.yunxiao.Screens.pause;
import static com.rennomex.yunxiao.Screens.startServer;
import static com.rennomex.yunxiao.Screens.V01;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.activity.ForgetPwdAct;
import com.rennomex.yunxiao.activity.LoginAct2;
import com.rennomex.yunxiao.activity.MainActivity;
import com.rennomex.yunxiao.activity.PerfectInformation;
import com.rennomex.yunxiao.activity.PrepareDataAct;
import com.rennomex.yunxiao.activity.PrepareDataNewAct;
import com.rennomex.yunxiao.activity.SignInActivity;
import com.rennomex.yunxiao.backend.StandInServer;
import com.rennomex.yunxiao.model.AdvertDataModel;
import com.rennomex.yunxiao.utils.SpFirst;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.welcome.AdvertisingPagesAct;
import com.rennomex.yunxiao.welcome.GuideAct;
import com.rennomex.yunxiao.welcome.WelcomeAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;

/**
 * The start (WelcomeAct, AdvertisingPagesAct), log-in (LoginAct2 through PrepareDataNewAct into
 * MainActivity), registration (SignInActivity) and the forgotten password (ForgetPwdAct), with the
 * backend stand-in answering.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

    /**
     * A new server is made for each test in setUp, and tests read its recorded requests to check
     * what the screens sent.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = startServer();
    }

    @After
    public void tearDown() {
        // Clears RxJava hooks after each test, so hooks installed while one test ran do not carry
        // over into the next.
        RxJavaHooks.reset();
    }

    @Test
    public void startShowsTheAdvertThenMainActivityAndKeepsTheLink() {
        Context context = RuntimeEnvironment.getApplication();
        // Marks the app as started before, so WelcomeAct skips the guide and asks for the splash
        // advert; firstStartOpensTheGuideWithoutAskingForAnAdvert shows the other branch.
        SpFirst.setFirstLogin(context);
        // The advert's img is empty, so only the title and the choice of the advert screen are
        // checked.
        server.answer("GET", "/api3/v01/yx/appad/splash",
                "{\"success\":true,\"obj\":{\"img\":\"\",\"title\":\"开学季\",\"url\":\"http://127.0.0.1/ad\"}}");
        // The link arrives as the data of a VIEW intent, and after the start it must be found
        // saved as the H5 url.
        String link = "yunxiao://open?id=7&t=YI_XI_HUA";

        WelcomeAct welcome = Robolectric.buildActivity(WelcomeAct.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        // Lets two seconds of the welcome screen's time pass before the next screen is expected.
        pause(2000);
        Intent next = await(() -> shadowOf(welcome).getNextStartedActivity());

        assertEquals(AdvertisingPagesAct.class.getName(), next.getComponent().getClassName());
        // The advert model travels to AdvertisingPagesAct as a serializable extra under "addata".
        assertEquals("开学季", ((AdvertDataModel) next.getSerializableExtra("addata")).getTitle());
        assertEquals(link, Spf4RefreshUtils.getH5Url(context));
        // The welcome screen finishes itself when it hands over, so going back does not return to
        // it.
        assertTrue(welcome.isFinishing());

        AdvertisingPagesAct advert = Robolectric.buildActivity(AdvertisingPagesAct.class, next).setup().get();
        // Nothing is clicked on the advert, so three seconds alone must be enough for it to open
        // MainActivity.
        pause(3000);
        assertEquals(MainActivity.class.getName(),
                shadowOf(advert).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstStartOpensTheGuideWithoutAskingForAnAdvert() {
        // No setFirstLogin call here, so this counts as a first start.
        WelcomeAct welcome = Robolectric.buildActivity(WelcomeAct.class).setup().get();
        pause(2000);

        assertEquals(GuideAct.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        // An empty request list proves the first start never asks the server for an advert.
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void startWithoutAnAdvertGoesToMainActivity() {
        SpFirst.setFirstLogin(RuntimeEnvironment.getApplication());
        // A success answer with no obj means there is no advert, so the start goes straight to
        // MainActivity.
        server.answer("GET", "/api3/v01/yx/appad/splash", "{\"success\":true,\"msg\":\"ok\"}");
        WelcomeAct welcome = Robolectric.buildActivity(WelcomeAct.class).setup().get();
        pause(2000);

        Intent next = await(() -> shadowOf(welcome).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void logInThroughPrepareDataIntoMainActivity() {
        // With this answer, which includes is_new_plf true, the test expects PrepareDataNewAct
        // next rather than the old PrepareDataAct.
        server.answer("POST", "/api_app_yx/v04/auth/login", "{\"authcode\":\"ac1\",\"is_password\":1,"
                + "\"is_password_lastloginDate\":1,\"jwt\":\"tok1\",\"nickname\":\"王芳\",\"userid\":\"u1\","
                + "\"username\":\"13800000001\",\"is_new_plf\":true}");
        LoginAct2 login = Robolectric.buildActivity(LoginAct2.class).setup().get();
        // A platform is chosen before the form is filled, as in every log-in, sign-up and reset
        // test here.
        click(login, R.id.plat_Yx);
        ((EditText) login.findViewById(R.id.denglu_name)).setText("13800000001");
        ((EditText) login.findViewById(R.id.denglu_password)).setText("abc123");
        click(login, R.id.denglu_button);

        Intent next = await(() -> shadowOf(login).getNextStartedActivity());
        assertEquals(PrepareDataNewAct.class.getName(), next.getComponent().getClassName());
        // The typed user name must appear in the request body as a JSON field.
        assertTrue(lastRequest(server, "/api_app_yx/v04/auth/login").getBody().contains("\"username\":\"13800000001\""));
        Context context = RuntimeEnvironment.getApplication();
        // The jwt is saved with a "Bearer " prefix, so "tok1" from the answer is read back as
        // "Bearer tok1".
        assertEquals("Bearer tok1", Spf4RefreshUtils.getJwt(context));
        assertEquals("王芳", Spf4RefreshUtils.getNickName(context));

        // These answers are queued after the log-in but before PrepareDataNewAct is built, because
        // the screen starts asking as soon as it is set up.
        server.answer("GET", "/api_app_yx/v01/auth/identities",
                "[{\"schoolId\":\"s1\",\"schoolNick\":\"实验小学\",\"roleId\":\"r1\",\"roleName\":\"家长\"}]");
        server.answer("GET", "/api_app_yx/v04/auth/appmenu/0",
                "{\"infos\":[{\"id\":\"05\",\"name\":\"班级通知\",\"orderNo\":1,\"roleId\":\"r1\",\"schoolId\":\"s1\"}]}");
        // Empty class and children lists still let the chain reach MainActivity.
        server.answer("GET", "/api_app_yx/v555/basic/class", "[]");
        server.answer("GET", "/api_app_yx/v555/basic/children", "[]");
        server.answer("POST", "/api_app_yx/v02/basic/refresh", "{\"refreshDate\":1600000000000}");
        // Built from the intent LoginAct2 started, so it receives whatever extras the log-in
        // passed on.
        PrepareDataNewAct prepare = Robolectric.buildActivity(PrepareDataNewAct.class, next).setup().get();

        Intent main = await(() -> shadowOf(prepare).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // MainActivity must be opened with isPrepare set to true.
        assertTrue(main.getBooleanExtra("isPrepare", false));
        // The saved school id comes from the only identity in the answer, "s1".
        assertEquals("s1", Spf4RefreshUtils.getSchoolId(context));
    }

    /** Leaving the preparation while a step's request is out stops the chain: nothing more is asked or opened. */
    @Test
    public void leavingPrepareDataWhileARequestIsOutStopsTheChain() {
        // Holds back network answers, so a step's request is still outstanding when the screen is
        // left.
        holdNetwork();
        server.answer("GET", "/api_app_yx/v01/auth/identities", "[]");
        server.answer("GET", "/api_app_yx/v04/auth/appmenu/0", "{\"infos\":[]}");
        server.answer("GET", "/api_app_yx/v555/basic/class", "[]");
        server.answer("GET", "/api_app_yx/v555/basic/children", "[]");
        server.answer("POST", "/api_app_yx/v02/basic/refresh", "{\"refreshDate\":1600000000000}");
        ActivityController<PrepareDataNewAct> prepare = Robolectric.buildActivity(PrepareDataNewAct.class).setup();
        // Waits for the latest dialog to be hidden before the screen is left.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());

        leaveAndSeeNothingMoreAskedOrOpened(prepare);
    }

    /** The old platform's preparation stops its chain the same way when it is left. */
    @Test
    public void leavingTheOldPlatformsPreparationWhileARequestIsOutStopsTheChain() {
        holdNetwork();
        // Answers every path under V01 that the old preparation may ask for, each with obj("[]").
        for (String path : new String[]{"user/current", "user/my/classes", "user/my/children", "user/my/schools", "school/appmodules"}) {
            server.answer("GET", V01 + path, obj("[]"));
        }
        ActivityController<PrepareDataAct> prepare = Robolectric.buildActivity(PrepareDataAct.class).setup();
        // Leaves only once the first step's request has reached the server, so a request is out
        // when the screen goes.
        await(() -> lastRequest(server, V01 + "user/current") != null);

        leaveAndSeeNothingMoreAskedOrOpened(prepare);
    }

    /** Leaves the screen, lets the held network run, and checks that no request or screen followed. */
    private void leaveAndSeeNothingMoreAskedOrOpened(ActivityController<?> prepare) {
        // Runs the whole pause, stop, destroy sequence, so the screen's end-of-life code has run
        // before the held answers arrive.
        prepare.pause().stop().destroy();
        // The count is taken after leaving; any later request would make it larger.
        int asked = server.requests().size();
        int[] rounds = {0};
        // ++rounds[0] == 10 is false nine times, so await goes through ten rounds whatever the
        // screen does, giving the held answers that long to come in.
        await(() -> ++rounds[0] == 10);
        assertEquals(asked, server.requests().size());
        // A null next activity means no screen was opened after leaving.
        assertNull(shadowOf(prepare.get()).getNextStartedActivity());
    }

    @Test
    public void logInWithAnEmptyPasswordGetsTheMessageAndSendsNothing() {
        LoginAct2 login = Robolectric.buildActivity(LoginAct2.class).setup().get();
        click(login, R.id.plat_Yx);
        ((EditText) login.findViewById(R.id.denglu_name)).setText("13800000001");
        // The password field is left empty.
        click(login, R.id.denglu_button);

        // Read without waiting: the message must already be showing before any request could have
        // been answered.
        assertEquals("您输入的账户或密码不正确", dialogText(R.id.tv_mind_2));
        assertNull(shadowOf(login).getNextStartedActivity());
        // Null means no log-in request was ever recorded.
        assertNull(lastRequest(server, "/api_app_yx/v04/auth/login"));
    }

    @Test
    public void aRefusedPasswordGetsTheMessageAndStaysOnLogIn() {
        // is_password -1 is the refused answer; unlike the empty-password case, the message comes
        // only after the request, so the test waits for it.
        server.answer("POST", "/api_app_yx/v04/auth/login", "{\"is_password\":-1,\"is_password_lastloginDate\":1}");
        LoginAct2 login = Robolectric.buildActivity(LoginAct2.class).setup().get();
        click(login, R.id.plat_Yx);
        ((EditText) login.findViewById(R.id.denglu_name)).setText("13800000001");
        ((EditText) login.findViewById(R.id.denglu_password)).setText("wrong1");
        click(login, R.id.denglu_button);

        assertEquals("您输入的账户或密码不正确", await(() -> dialogText(R.id.tv_mind_2)));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void registerAsksForTheCodeThenGoesOnToPerfectInformation() {
        // Both paths are written exactly as the app requests them; a different spelling would get
        // no queued answer.
        server.answer("POST", "/api_app_yx/v02/auth/regoster/code", "{\"status\":0}");
        server.answer("POST", "/api_app_yx/v03/auth/regoster", "{\"jwt\":\"tok2\",\"username\":\"13900000002\","
                + "\"nickname\":\"新用户\",\"userid\":\"u2\",\"is_new_plf\":true}");
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        click(signIn, R.id.plat_Yx);
        ((EditText) signIn.findViewById(R.id.sign_phoneNum)).setText("13900000002");
        // The code request must reach the server before the form is submitted, and await also
        // returns that request for the body check.
        click(signIn, R.id.btn_sign_authCode);
        assertTrue(await(() -> lastRequest(server, "/api_app_yx/v02/auth/regoster/code"))
                .getBody().contains("\"mobile\":\"13900000002\""));

        ((EditText) signIn.findViewById(R.id.sign_authCode)).setText("1234");
        ((EditText) signIn.findViewById(R.id.sign_password)).setText("abc123");
        click(signIn, R.id.btn_submit_info);

        Intent next = await(() -> shadowOf(signIn).getNextStartedActivity());
        assertEquals(PerfectInformation.class.getName(), next.getComponent().getClassName());
        String body = lastRequest(server, "/api_app_yx/v03/auth/regoster").getBody();
        // Passing the body as the assertion message shows the whole body when either field is
        // missing.
        assertTrue(body, body.contains("\"code\":\"1234\"") && body.contains("\"pwd\":\"abc123\""));
        assertEquals("Bearer tok2", Spf4RefreshUtils.getJwt(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void aWeakRegistrationPasswordGetsTheMessageAndSendsNothing() {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        click(signIn, R.id.plat_Yx);
        ((EditText) signIn.findViewById(R.id.sign_phoneNum)).setText("13900000002");
        ((EditText) signIn.findViewById(R.id.sign_authCode)).setText("1234");
        ((EditText) signIn.findViewById(R.id.sign_password)).setText("12345");
        // "12345" has no letters, and the screen must refuse it with the message below without
        // sending a registration request.
        click(signIn, R.id.btn_submit_info);

        assertEquals("您填写的注册信息错误", dialogText(R.id.tv_mind_2));
        assertNull(lastRequest(server, "/api_app_yx/v03/auth/regoster"));
    }

    @Test
    public void aForgottenPasswordIsResetWithTheCode() {
        server.answer("POST", "/api_app_yx/v01/auth/password", "{\"status\":1}");
        // The phone number comes in the "phoneNum" extra rather than being typed, and it must
        // still appear as mobile in the request.
        ForgetPwdAct forget = Robolectric.buildActivity(ForgetPwdAct.class,
                new Intent().putExtra("phoneNum", "13800000001")).setup().get();
        click(forget, R.id.plat_Yx);
        ((EditText) forget.findViewById(R.id.authCode_forget_pwd)).setText("5678");
        ((EditText) forget.findViewById(R.id.password_et)).setText("newpw1");
        click(forget, R.id.bt_save);

        // Returning null keeps await waiting until the screen finishes; finishing is the sign that
        // the reset went through.
        await(() -> forget.isFinishing() ? Boolean.TRUE : null);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        String body = lastRequest(server, "/api_app_yx/v01/auth/password").getBody();
        assertTrue(body, body.contains("\"mobile\":\"13800000001\"") && body.contains("\"code\":\"5678\""));
    }
}
