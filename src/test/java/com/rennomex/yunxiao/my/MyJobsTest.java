/*
 * Robolectric tests for the profile tab and the screens it opens: editing the profile, children,
 * settings, security, eye protection, the update, VIP and the coin wallet. setUp starts the
 * server, wipes the databases and signs in a new parent. tearDown wipes the databases again and
 * resets the RxJava hooks, so the tests can run in any order. Each test registers canned JSON
 * answers before building an activity, waits for the loaded text, then clicks rows and checks the
 * started activity or service, toasts, dialogs, stored preferences and recorded requests. The
 * helpers tap, nextStarted, rowText, buyPage and payFromABridgeThread are shared by several tests.
 */
package com.rennomex.yunxiao.my;

import static com.rennomex.yunxiao.Screens.await;
import static com.rennomex.yunxiao.Screens.click;
import static com.rennomex.yunxiao.Screens.count;
import static com.rennomex.yunxiao.Screens.encoded;
import static com.rennomex.yunxiao.Screens.find;
import static com.rennomex.yunxiao.Screens.holdNetwork;
import static com.rennomex.yunxiao.Screens.lastRequest;
import static com.rennomex.yunxiao.Screens.layOut;
import static com.rennomex.yunxiao.Screens.letTimePass;
import static com.rennomex.yunxiao.Screens.newPlatformParent;
import static com.rennomex.yunxiao.Screens.pause;
import static com.rennomex.yunxiao.Screens.resetDatabases;
import static com.rennomex.yunxiao.Screens.startServer;
import static com.rennomex.yunxiao.Screens.text;
import static com.rennomex.yunxiao.Screens.toastIs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.rennomex.yunxiao.Config;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.activity.BangdingAct;
import com.rennomex.yunxiao.activity.ChildinfoAct;
import com.rennomex.yunxiao.activity.CreditActivity;
import com.rennomex.yunxiao.activity.EyeProtectionAct;
import com.rennomex.yunxiao.activity.LoginAct2;
import com.rennomex.yunxiao.activity.MyBasicInformationActNew;
import com.rennomex.yunxiao.activity.MyChildAct;
import com.rennomex.yunxiao.activity.MyNameAct;
import com.rennomex.yunxiao.activity.MyNameNewAct;
import com.rennomex.yunxiao.activity.MyRealName;
import com.rennomex.yunxiao.activity.MySetAct;
import com.rennomex.yunxiao.activity.MyYunChongZhi;
import com.rennomex.yunxiao.activity.MyYunMoney;
import com.rennomex.yunxiao.activity.NewZn;
import com.rennomex.yunxiao.activity.ParentsSchoolAct;
import com.rennomex.yunxiao.activity.RechargeRecordAct;
import com.rennomex.yunxiao.activity.SalfAvt;
import com.rennomex.yunxiao.activity.SetAdviseAct;
import com.rennomex.yunxiao.activity.SetChangePasswordAct;
import com.rennomex.yunxiao.activity.UpdateAct;
import com.rennomex.yunxiao.activity.VipAct;
import com.rennomex.yunxiao.activity.WwwSimpleAct;
import com.rennomex.yunxiao.backend.StandInServer;
import com.rennomex.yunxiao.db.beannew.MyChildModel;
import com.rennomex.yunxiao.fragment.MyFragment;
import com.rennomex.yunxiao.service.EyeProtectService;
import com.rennomex.yunxiao.service.UpdateService;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.SpfUpdateUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.time.Duration;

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
 * My profile, settings, account, VIP and payment, one test a job: the "my" tab, editing my
 * information, my children, the settings, eye protection and the update, VIP and the school coin,
 * with the backend stand-in answering.
 */
@RunWith(RobolectricTestRunner.class)
public class MyJobsTest {

    /**
     * Path prefixes that are put in front of the endpoint paths, both when registering answers and
     * when looking up recorded requests.
     */
    static final String V3 = "/api3/";
    static final String YX = "/api_app_yx/";
    /**
     * A new one comes from setUp for each test.
     */
    private StandInServer server;
    /**
     * Used for string resources, stored preferences, and shadow checks of the services and
     * activities that were started.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The server is started before the user is set up and before any screen is built, so every
        // request made afterwards reaches it.
        server = startServer();
        letTimePass(50);
        app = RuntimeEnvironment.getApplication();
        // The databases are emptied before the new parent is written, so the signed-in user is the
        // only user present.
        resetDatabases();
        newPlatformParent(app);
    }

    /** The next test, of any class, opens its own databases and finds none of this user's rows. */
    @After
    public void tearDown() throws Exception {
        resetDatabases();
        // Clears any RxJava hooks set during the test, so they cannot change the scheduling in
        // later tests.
        RxJavaHooks.reset();
    }

    /** A finger's tap on the shown text: the touch goes to the view drawn there. */
    private static void tap(Activity activity, String shown) {
        View root = activity.getWindow().getDecorView();
        // Without layout every view has zero size, and the tap would land at the view's corner
        // instead of its centre.
        layOut(root);
        // Finds the view whose text matches the shown string exactly; the touch is then aimed at
        // where that view sits in the window.
        View view = find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(shown));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre of the view: a view at (100, 200) that is 80 by 40 pixels is tapped at (140,
        // 220).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // A down event and then an up event at the same point make a click. Sending them through
        // the root lets the hierarchy decide which view takes the touch, which performClick would
        // skip.
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        pause(50);
    }

    private static String nextStarted(Activity activity) {
        // Takes the next intent from the queue of started activities, so each call sees the start
        // caused by its own click. It returns null when nothing was started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void myTabShowsTheUserAndTheCoinsAndOpensEachEntry() {
        // The counts and the nickname in this answer are the values the assertions below expect to
        // see on the tab.
        server.answer("GET", V3 + "v02/user/my/zone", "{\"success\":true,\"obj\":{\"userNick\":\"王芳\","
                + "\"points\":120,\"yunCoin\":\"30\",\"lv\":\"Lv.2\",\"status\":0,\"miaoZhaoCount\":\"3\","
                + "\"praiseCount\":\"0\",\"commentCount\":\"5\",\"faceIamge\":\"\"}}");
        // The answer false means the user is not a member, which decides the extra that the VIP
        // row passes on.
        server.answer("GET", YX + "v01/h5/vipinfo", "false");
        server.answer("POST", YX + "v01/basic/yuncoin/srh", "{\"yunCoin\":30}");
        // An empty host activity for the fragment. commitNow attaches the fragment straight away,
        // so getView returns its view on the next line.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyFragment my = new MyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, my).commitNow();
        View view = my.getView();

        // Waiting for the nickname shows that the zone answer has arrived; the other texts from
        // that answer are then checked without waiting.
        await(() -> "王芳".equals(text(view, R.id.name_my_fragment)) ? true : null);
        assertEquals("120", text(view, R.id.tv_my_point));
        assertEquals("30", text(view, R.id.tv_my_yunbi));
        assertEquals("签到", text(view, R.id.bt_dao));
        // With this answer the new layout is the one shown and the old layout is hidden.
        assertEquals(View.VISIBLE, view.findViewById(R.id.lin_new).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.rel_old).getVisibility());
        View children = view.findViewById(R.id.my_child_layout_my_fragment);
        assertEquals(app.getString(R.string.my_child), text(children, R.id.title_text_set));
        assertEquals("5", text(view.findViewById(R.id.comment_layout_my_fragment), R.id.content_text_set));

        // Not a member yet: the VIP row opens the membership page to take it out.
        Intent vip = await(() -> {
            // The membership state arrives separately, so the click is repeated until the started
            // intent carries the extra that means "not a member yet".
            view.findViewById(R.id.vip_layout_my_fragment).performClick();
            Intent next = shadowOf(host).getNextStartedActivity();
            return "kaitongvip".equals(next.getStringExtra(Config.KAITONG_VIP)) ? next : null;
        });
        assertEquals(VipAct.class.getName(), vip.getComponent().getClassName());

        // From here on, each click takes one start from the queue, so each assertion matches the
        // click just before it.
        children.performClick();
        assertEquals(MyChildAct.class.getName(), nextStarted(host));
        view.findViewById(R.id.tv_my_yunbi).performClick();
        Intent coins = shadowOf(host).getNextStartedActivity();
        assertEquals(MyYunMoney.class.getName(), coins.getComponent().getClassName());
        // The balance travels as a CharSequence extra taken from the shown text, so it matches the
        // 30 displayed above.
        assertEquals("30", coins.getCharSequenceExtra("yunbi").toString());
        view.findViewById(R.id.setting_layout_my_fragment).performClick();
        assertEquals(MySetAct.class.getName(), nextStarted(host));
        view.findViewById(R.id.eye_layout_my_fragment).performClick();
        assertEquals(EyeProtectionAct.class.getName(), nextStarted(host));
        view.findViewById(R.id.jiFen_layout_my_fragment).performClick();
        assertEquals(CreditActivity.class.getName(), nextStarted(host));
    }

    @Test
    public void pointsMallOpensTheAutoLoginPageAndHandsItsCallsToTheListener() {
        // The answer's obj is a page address on the server, which the mall then loads in its
        // WebView.
        server.answer("GET", V3 + "v01/duiba/auto/login/url",
                "{\"success\":true,\"obj\":\"" + server.url() + "mall/index.html?uid=u1\"}");
        Intent intent = new Intent().putExtra("navColor", "#ffffff").putExtra("titleColor", "#000000");
        CreditActivity mall = Robolectric.buildActivity(CreditActivity.class, intent).setup().get();
        // One-element arrays let the anonymous listener record what it was called with.
        final String[] copied = new String[1];
        final boolean[] points = new boolean[1];
        // The listener is a static field, so it outlives this activity. It is set back to null at
        // the end so that later tests do not call into it.
        CreditActivity.creditsListener = new CreditActivity.CreditsListener() {
            @Override
            public void onShowJiFen() {
                points[0] = true;
            }

            @Override
            public void onShareClick(WebView view, String url, String shareThumbnail, String shareTitle,
                    String shareSubtitle) {
            }

            @Override
            public void onLoginClick(WebView view, String url) {
            }

            @Override
            public void onCopyCode(WebView view, String code) {
                copied[0] = code;
            }

            @Override
            public void onLocalRefresh(WebView view, String url) {
            }
        };
        WebView web = (WebView) mall.findViewById(R.id.webview);

        // Waiting until the WebView has loaded the address from the answer shows that the login
        // request has finished.
        await(() -> (server.url() + "mall/index.html?uid=u1").equals(shadowOf(web).getLastLoadedUrl()) ? true : null);
        assertEquals(app.getString(R.string.my_jifen), text(mall, R.id.title_text));
        // The title's right button calls onShowJiFen on the listener.
        mall.findViewById(R.id.title_right).performClick();
        assertTrue(points[0]);
        // The page calls window.duiba_app.copyCode(code).
        Object page = shadowOf(web).getJavascriptInterface("duiba_app");
        // The bridge object's class is not visible to the test, so copyCode is looked up and
        // called by reflection; setAccessible allows the call even when that class is not public.
        try {
            Method copyCode = page.getClass().getMethod("copyCode", String.class);
            copyCode.setAccessible(true);
            copyCode.invoke(page, "A1B2");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // The copy is handed over through the main thread, so the looper is run before the
        // listener and the clipboard are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("A1B2", copied[0]);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("A1B2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        CreditActivity.creditsListener = null;
    }

    @Test
    public void myInformationShowsTheUserAndSavesTheNewGender() {
        // A gender of 0 is shown as 女, and an idCardStatus of 0 is shown as the not-verified
        // label.
        server.answer("GET", YX + "v02/basic/personal", "{\"userName\":\"13800000001\",\"userNick\":\"王芳\","
                + "\"gender\":0,\"brithday\":\"1990-05-06\",\"idCard\":\"\",\"idCardStatus\":0,\"avatar\":\"\"}");
        // Choosing man sends gender 1 in the path.
        server.answer("PUT", YX + "v01/basic/updatsex/1", "{\"message\":\"性别修改成功\"}");
        MyBasicInformationActNew info = Robolectric.buildActivity(MyBasicInformationActNew.class).setup().get();

        await(() -> "王芳".equals(text(info, R.id.mybasic_name)) ? true : null);
        assertEquals("13800000001", text(info, R.id.mybasic_num));
        assertEquals("女", text(info, R.id.sex_tv));
        assertEquals("1990-05-06", text(info, R.id.tv_bri));
        assertEquals("身份证号(未验证)", text(info, R.id.tv_shenfenstat));

        // The name row opens the editor with the current name and the title to show.
        info.findViewById(R.id.name_lin).performClick();
        Intent name = shadowOf(info).getNextStartedActivity();
        assertEquals(MyNameNewAct.class.getName(), name.getComponent().getClassName());
        assertEquals("王芳", name.getStringExtra("name"));
        assertEquals("姓名", name.getStringExtra("titlename"));

        // The gender dialog ticks the current choice, so the woman tick is visible for gender 0.
        info.findViewById(R.id.sex_lin).performClick();
        Dialog sex = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, sex.findViewById(R.id.woman_gou).getVisibility());
        // The shown text changes at once, before the server answers; the toast then comes from the
        // answer's message.
        sex.findViewById(R.id.sex_man).performClick();
        assertEquals("男", text(info, R.id.sex_tv));
        await(() -> toastIs("性别修改成功"));
        assertNotNull(lastRequest(server, "PUT", YX + "v01/basic/updatsex/1"));
    }

    @Test
    public void theNickIsSavedAndHandedBack() {
        // The new nickname is encoded into the path, so the answer is registered under the encoded
        // form.
        server.answer("PUT", YX + "v01/basic/updateusernick/" + encoded("王小芳"), "{\"message\":\"修改成功\"}");
        Intent intent = new Intent().putExtra("name", "王芳").putExtra("titlename", "昵称");
        MyNameAct editor = Robolectric.buildActivity(MyNameAct.class, intent).setup().get();
        assertEquals("昵称", text(editor, R.id.title_text));

        ((EditText) editor.findViewById(R.id.my_name)).setText("王小芳");
        // The title's right button saves the nickname and closes the editor once the answer comes.
        editor.findViewById(R.id.title_right).performClick();

        await(() -> editor.isFinishing() ? true : null);
        // The new nickname is handed back in the result intent, stored in preferences, and the
        // server's message is shown as the toast.
        assertEquals("王小芳", shadowOf(editor).getResultIntent().getStringExtra("name"));
        assertEquals("王小芳", Spf4RefreshUtils.getNickName(app));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRealNameIsSentAndTheEditorCloses() {
        // Every call to this endpoint is a POST whose body names the service, so the test checks
        // the body rather than the path.
        server.answer("POST", "/api/service", "{\"status\":\"1\",\"data\":[{}]}");
        Intent intent = new Intent().putExtra("name", "王芳").putExtra("titlename", "真实姓名");
        MyRealName editor = Robolectric.buildActivity(MyRealName.class, intent).setup().get();
        assertEquals("王芳", text(editor, R.id.my_real_name));
        EditText name = (EditText) editor.findViewById(R.id.my_real_name);

        // The first save is made with an empty name; the count of 1 below shows that only the
        // second save, with a name, was sent.
        name.setText("");
        // Save is a text in the layout with no id used here, so it is pressed with a touch at its
        // position.
        tap(editor, "保存");
        name.setText("王小芳");
        tap(editor, "保存");

        await(() -> toastIs("修改真实姓名成功 !"));
        assertTrue(editor.isFinishing());
        String body = lastRequest(server, "POST", "/api/service").getBody();
        assertTrue(body.contains("UserService$$UpdRealname$$V01"));
        assertTrue(body.contains("王小芳"));
        assertEquals(1, count(server, "/api/service"));
    }

    @Test
    public void myChildrenAreListedAndAChildShowsItsFamily() {
        // One child, which the list shows as a single row with its name and class.
        server.answer("POST", YX + "v02/auth/relation/mychild", "[{\"id\":\"st1\",\"name\":\"李小明\","
                + "\"idCard\":\"100234\",\"schoolNick\":\"实验小学\",\"ownerClassNick\":\"一年级1班\","
                + "\"guardianStatus\":\"G1\"}]");
        // Three guardian rows: the G1 row's login count of 3 fills the visits text, and the other
        // two rows go one each into the two lists checked below.
        server.answer("POST", YX + "v01/auth/relation/information", "[{\"guardianStatus\":\"G1\",\"loginCount\":\"3\"},"
                + "{\"guardianStatus\":\"G3\",\"loginCount\":\"1\",\"guardianName\":\"爷爷\"},"
                + "{\"guardianStatus\":\"G9\",\"loginCount\":\"0\",\"guardianName\":\"王老师\"}]");
        MyChildAct children = Robolectric.buildActivity(MyChildAct.class).setup().get();
        AdapterView<?> list = (AdapterView<?>) children.findViewById(R.id.my_child_grid);

        await(() -> list.getAdapter().getCount() == 1 ? true : null);
        assertEquals(View.GONE, children.findViewById(R.id.lin_no_child).getVisibility());
        // Builds row 0 straight from the adapter, so its texts can be read without laying out the
        // list.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("李小明", text(row, R.id.tv_child_name));
        assertEquals("一年级1班", text(row, R.id.tv_child_class));

        // Clicking the row starts the child screen, with the row's model serialized under
        // MyChildModelBean.
        list.performItemClick(row, 0, 0);
        Intent intent = shadowOf(children).getNextStartedActivity();
        assertEquals(ChildinfoAct.class.getName(), intent.getComponent().getClassName());
        assertEquals("st1", ((MyChildModel) intent.getSerializableExtra("MyChildModelBean")).getId());

        // The child screen is built from that same intent, so it reads the model the list handed
        // over.
        ChildinfoAct child = Robolectric.buildActivity(ChildinfoAct.class, intent).setup().get();
        assertEquals("李小明", text(child, R.id.child_name));
        // The id line is made from the child's idCard field in the model.
        assertEquals("云校ID： 100234", text(child, R.id.tv_child_num));
        await(() -> "来过3次".equals(text(child, R.id.tv_babanum)) ? true : null);
        assertEquals(View.VISIBLE, child.findViewById(R.id.lin_bbmama).getVisibility());
        assertEquals(View.GONE, child.findViewById(R.id.lin_mm).getVisibility());
        assertEquals(View.VISIBLE, child.findViewById(R.id.lin_erma).getVisibility());
        assertEquals(1, ((AdapterView<?>) child.findViewById(R.id.lv_mychild)).getAdapter().getCount());
        assertEquals(1, ((AdapterView<?>) child.findViewById(R.id.lv_qita)).getAdapter().getCount());
        assertEquals(View.VISIBLE, child.findViewById(R.id.tv_qita).getVisibility());
        // The information request goes to its own path and carries the child's id st1 in its body.
        assertEquals(YX + "v01/auth/relation/information", lastRequest(server, "POST", YX + "v01/auth/relation/information").getPath());
        assertTrue(lastRequest(server, "POST", YX + "v01/auth/relation/information").getBody().contains("st1"));
    }

    @Test
    public void settingsOpenTheirPagesAndLogOutClearsTheUser() {
        MySetAct settings = Robolectric.buildActivity(MySetAct.class).setup().get();
        // The account row shows the signed-in parent's username, with its arrow hidden.
        assertEquals("13800000001", text(settings.findViewById(R.id.num_account), R.id.content_text_set));
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.num_account)
                .findViewById(R.id.right_arrows_text_set).getVisibility());

        // Each row's click starts one page; nextStarted takes exactly that start off the queue.
        settings.findViewById(R.id.guide_layout_my_fragment).performClick();
        assertEquals(NewZn.class.getName(), nextStarted(settings));
        settings.findViewById(R.id.help_layout_my_fragment).performClick();
        assertEquals(SetAdviseAct.class.getName(), nextStarted(settings));
        settings.findViewById(R.id.remind_salf).performClick();
        assertEquals(SalfAvt.class.getName(), nextStarted(settings));
        settings.findViewById(R.id.update_my_set).performClick();
        assertEquals(UpdateAct.class.getName(), nextStarted(settings));

        // Logging out asks for confirmation first; only the dialog's quit button goes on to the
        // login page.
        settings.findViewById(R.id.quit_my_set).performClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.quit));
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginAct2.class.getName(), login.getComponent().getClassName());
        // The login page is started with the exitPager extra, the stored username is cleared to an
        // empty string, and the settings screen finishes.
        assertEquals("exitPager", login.getStringExtra("exitPager"));
        assertEquals("", Spf4RefreshUtils.getUsername(app));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void safetyChecksTheOldPasswordAndBindingWeChatGoesThroughShareSdk() {
        SalfAvt safety = Robolectric.buildActivity(SalfAvt.class).setup().get();
        // Changing the password first opens a dialog that asks for the old password.
        safety.findViewById(R.id.change_pwd_account).performClick();
        Dialog check = ShadowDialog.getLatestDialog();
        find(check.getWindow().getDecorView(), EditText.class).setText("secret1");
        // The old password typed into the dialog is passed to the change-password page as
        // oldPassword.
        check.findViewById(R.id.custom_dialog_positive).performClick();
        Intent change = shadowOf(safety).getNextStartedActivity();
        assertEquals(SetChangePasswordAct.class.getName(), change.getComponent().getClassName());
        assertEquals("secret1", change.getStringExtra("oldPassword"));

        safety.findViewById(R.id.bangding).performClick();
        assertEquals(BangdingAct.class.getName(), nextStarted(safety));

        // ifBind false makes the binding page offer to bind now.
        server.answer("GET", V3 + "v01/user/wx/bind/info", "{\"success\":true,\"obj\":{\"ifBind\":false}}");
        BangdingAct bind = Robolectric.buildActivity(BangdingAct.class).setup().get();
        await(() -> "立即绑定".equals(text(bind, R.id.wxNick_bangding)) ? true : null);
        // No WeChat on the device: nothing to authorize with.
        bind.findViewById(R.id.zhbd_layout).performClick();
        // With no WeChat installed the click stops at the toast, so no bind request is ever
        // posted.
        assertEquals("没有安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(lastRequest(server, "POST", V3 + "v01/user/wx/bind/info"));
    }

    @Test
    public void eyeProtectionStartsTheServiceWhichRemindsAfterTheInterval() {
        EyeProtectionAct eye = Robolectric.buildActivity(EyeProtectionAct.class).setup().get();
        assertEquals(View.GONE, eye.findViewById(R.id.layout_eye).getVisibility());

        // Turning protection on shows the time row, stores the default of 15 minutes and starts
        // the service.
        eye.findViewById(R.id.tv_eye).performClick();
        assertEquals(View.VISIBLE, eye.findViewById(R.id.layout_eye).getVisibility());
        assertEquals("15分钟后", text(eye, R.id.tv_eye_time));
        assertEquals(15, SpfUpdateUtils.getEyeProtect(app));
        assertEquals(EyeProtectService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        // Robolectric only records that a service was started, so the service is built and run
        // here to see what it does.
        Robolectric.buildService(EyeProtectService.class).create().startCommand(0, 1);
        // After 14 minutes the stored count is 14 and no toast has been shown. One more minute
        // reaches the stored 15, shows the reminder and resets the count to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14));
        assertEquals(14, SpfUpdateUtils.getEyeNum(app));
        assertNull(ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals("您已连续使用15分钟，休息一下眼睛吧", ShadowToast.getTextOfLatestToast());
        assertEquals(0, SpfUpdateUtils.getEyeNum(app));

        // Turning protection off hides the time row, stores 0 and stops the service.
        eye.findViewById(R.id.tv_eye).performClick();
        // Butter Knife's click guard is static: let it open again for the tests after this one.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, eye.findViewById(R.id.layout_eye).getVisibility());
        assertEquals(0, SpfUpdateUtils.getEyeProtect(app));
        assertEquals(EyeProtectService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void aNewerVersionIsShownAndDownloadedForInstalling() {
        // The address of the download on the server; the same address must come back in the
        // service's extra.
        String apkUrl = server.url() + "files/yunxiao.apk";
        // A version code of 999, so the screen shows the new version with its name and notes.
        server.answer("GET", YX + "v01/basic/version", "{\"versionCode\":999,\"versionName\":\"2.0\","
                + "\"introduction\":\"修复已知问题\",\"downloadUrl\":\"" + apkUrl + "\"}");
        // A nine-byte body; the file length checked at the end must be exactly 9.
        server.answer("GET", "/files/yunxiao.apk", "APK-BYTES");
        // Storage permissions are granted before the screen is built.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UpdateAct update = Robolectric.buildActivity(UpdateAct.class).setup().get();

        await(() -> update.findViewById(R.id.lin_update).getVisibility() == View.VISIBLE ? true : null);
        assertEquals("版本:2.0", text(update, R.id.versionNum_update));
        assertEquals("修复已知问题", text(update, R.id.info_update));
        assertEquals(View.GONE, update.findViewById(R.id.msg_update).getVisibility());

        // The download button starts UpdateService with the address in Key_Down_Url and stores the
        // open flag.
        update.findViewById(R.id.down_update).performClick();
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());
        assertEquals(apkUrl, download.getStringExtra("Key_Down_Url"));
        assertTrue(SpfUpdateUtils.isOpen(app));

        // Running the service with that same intent downloads the body and then starts the install
        // intent.
        Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1);
        Intent install = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file name and folder are where the service writes the download; a length equal to
        // the body's shows that all of it was written.
        File apk = new File(app.getExternalFilesDir(null), "yunxiaoApp.apk");
        assertTrue(apk.exists());
        assertEquals("APK-BYTES".length(), apk.length());
    }

    @Test
    public void vipPageShowsTheMembershipAndAPurchaseThroughWeChatEndsUnpaid() {
        // false means no membership, so the page offers to buy one and nothing is marked as open.
        server.answer("GET", YX + "v01/h5/vipinfo", "false");
        VipAct vip = Robolectric.buildActivity(VipAct.class).setup().get();
        WebView web = (WebView) vip.findViewById(R.id.vip_web);
        // The index page is loaded from the base address with the signed-in user's token added as
        // jwt.
        assertEquals(Config.API_XPT_BASE_URL_PRO + "api_app_yx/h5/vipCore.v1-1/vipIndex.html?jwt=tok1",
                shadowOf(web).getLastLoadedUrl());
        // The right title button, which shows the purchase records, appears once the membership
        // answer has been read.
        await(() -> vip.findViewById(R.id.title_right_btn).getVisibility() == View.VISIBLE ? true : null);
        assertEquals(app.getString(R.string.vip_kaitongjilu), text(vip, R.id.title_right_btn));
        assertFalse(Spf4RefreshUtils.isOpenVip(app));

        // The page hands over the chosen price; the pay sheet opens with WeChat chosen.
        VipAct.WebAppInterface page = (VipAct.WebAppInterface) shadowOf(web).getJavascriptInterface("android");
        // A 12-month choice at price 120 with an empty student list, bought for oneself; this
        // opens the pay sheet.
        page.findPrice("{\"month\":12,\"price\":120,\"stuId\":[],\"isSelf\":true}");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_next_zhifu).performClick();

        // With no WeChat the payment stops at the toast; after a short wait there is still no
        // prepay request, and the stored flag still says not a member.
        assertEquals("没有安装微信", ShadowToast.getTextOfLatestToast());
        pause(300);
        assertNull(lastRequest(server, "POST", YX + "v02/basic/app/prepay2018"));
        assertFalse(Spf4RefreshUtils.isOpenVip(app));
    }

    @Test
    public void vipPageOpensThePaySheetWhenThePageHandsThePriceFromItsBridgeThread() throws Exception {
        server.answer("GET", YX + "v01/h5/vipinfo", "false");
        VipAct vip = Robolectric.buildActivity(VipAct.class).setup().get();
        VipAct.WebAppInterface page = (VipAct.WebAppInterface) shadowOf((WebView) vip.findViewById(R.id.vip_web))
                .getJavascriptInterface("android");

        // The same price as the test above, but handed over from a thread other than the main one.
        payFromABridgeThread(() -> page.findPrice(A_YEAR));
    }

    /**
     * A year for oneself at price 120 with an empty student list, which is enough to open the pay
     * sheet.
     */
    private static final String A_YEAR = "{\"month\":12,\"price\":120,\"stuId\":[],\"isSelf\":true}";

    /** A WebView calls the page's bridge on its own thread, not on the main one; the pay sheet shows. */
    private static void payFromABridgeThread(Runnable findPrice) throws InterruptedException {
        Thread bridge = new Thread(findPrice);
        // join waits until findPrice has returned on the other thread; idling the main looper then
        // runs whatever the call posted there.
        bridge.start();
        bridge.join();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet must be showing and must hold the pay button, so an unrelated dialog does not
        // pass the check.
        assertTrue(sheet != null && sheet.isShowing());
        assertNotNull(sheet.findViewById(R.id.tv_next_zhifu));
    }

    @Test
    public void vipPageOpensALinkToAnotherSiteInTheBrowser() {
        server.answer("GET", YX + "v01/h5/vipinfo", "false");
        VipAct vip = Robolectric.buildActivity(VipAct.class).setup().get();
        WebView web = (WebView) vip.findViewById(R.id.vip_web);
        String index = shadowOf(web).getLastLoadedUrl();
        // File access is off in the WebView settings.
        assertFalse(web.getSettings().getAllowFileAccess());

        // Asks the page's client about a link to another site: it has to start a browser view
        // intent and leave the WebView on its index page.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.org/news.html");
        Intent browser = shadowOf(vip).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.org/news.html", browser.getDataString());
        assertEquals(index, shadowOf(web).getLastLoadedUrl());
    }

    /** The membership purchase page, as the VIP page's open button starts it. */
    private Intent buyPage() {
        // Built the way the VIP page's open button builds it: a title, the buy page on the base
        // address with the token, and comeFromCourse set.
        Intent intent = new Intent(app, WwwSimpleAct.class);
        intent.putExtra("titlename", "购买会员");
        intent.putExtra("pagerUrl", Config.API_XPT_BASE_URL_PRO + "api_app_yx/h5/vipCore.v1-1/buyVip.html?jwt=tok1");
        intent.putExtra("comeFromCourse", true);
        return intent;
    }

    @Test
    public void buyPageOpensThePaySheetWhenThePageHandsThePriceFromItsBridgeThread() throws Exception {
        WwwSimpleAct buy = Robolectric.buildActivity(WwwSimpleAct.class, buyPage()).setup().get();
        WwwSimpleAct.WebAppInterface page = (WwwSimpleAct.WebAppInterface) shadowOf((WebView) buy.findViewById(R.id.webView))
                .getJavascriptInterface("android");

        payFromABridgeThread(() -> page.findPrice(A_YEAR));
    }

    /** A price the page hands without its students opens no pay sheet on either page. */
    @Test
    public void aPriceWithoutTheStudentsOpensNoPaySheet() {
        // The JSON handed over below has no stuId field at all, unlike A_YEAR's empty list.
        server.answer("GET", YX + "v01/h5/vipinfo", "false");
        VipAct vip = Robolectric.buildActivity(VipAct.class).setup().get();
        ((VipAct.WebAppInterface) shadowOf((WebView) vip.findViewById(R.id.vip_web)).getJavascriptInterface("android"))
                .findPrice("{\"month\":12,\"price\":120,\"isSelf\":true}");
        // Either no dialog exists, or the latest dialog has no pay button, which shows that no pay
        // sheet opened.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet == null || sheet.findViewById(R.id.tv_next_zhifu) == null);

        // The buy page gets the same JSON without students and has to open no sheet either.
        WwwSimpleAct buy = Robolectric.buildActivity(WwwSimpleAct.class, buyPage()).setup().get();
        ((WwwSimpleAct.WebAppInterface) shadowOf((WebView) buy.findViewById(R.id.webView)).getJavascriptInterface("android"))
                .findPrice("{\"month\":12,\"price\":120,\"isSelf\":true}");
        sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet == null || sheet.findViewById(R.id.tv_next_zhifu) == null);
    }

    @Test
    public void buyPageOpensItsOwnLinksInPlaceAndOtherSitesInTheBrowser() {
        WwwSimpleAct buy = Robolectric.buildActivity(WwwSimpleAct.class, buyPage()).setup().get();
        WebView web = (WebView) buy.findViewById(R.id.webView);
        WebViewClient links = shadowOf(web).getWebViewClient();
        // File access is off in this WebView too.
        assertFalse(web.getSettings().getAllowFileAccess());

        // A page under the same base address as the buy page counts as its own link, so it loads
        // inside the WebView.
        String agreement = Config.API_XPT_BASE_URL_PRO + "api_app_yx/h5/vipCore.v1-1/agreement.html";
        links.shouldOverrideUrlLoading(web, agreement);
        assertEquals(agreement, shadowOf(web).getLastLoadedUrl());
        // A link to another site starts a browser view intent and leaves the WebView on the
        // agreement page it had loaded.
        links.shouldOverrideUrlLoading(web, "https://www.example.org/news.html");
        Intent browser = shadowOf(buy).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.org/news.html", browser.getDataString());
        assertEquals(agreement, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void coinsShowTheBalanceAndARechargeOrdersTheTierButEndsUnpaid() {
        server.answer("POST", YX + "v01/basic/yuncoin/srh", "{\"yunCoin\":30}");
        // Two price tiers: 60 coins for 6.0 and 300 coins for 30.0. Row 1 is the 300-coin tier,
        // shown with its price as sent, ￥30.0.
        server.answer("POST", YX + "v01/basic/payment/androidrcharge", "{\"balance\":\"30\",\"priceList\":"
                + "[{\"yuncoin\":60,\"price\":6.0},{\"yuncoin\":300,\"price\":30.0}]}");
        server.answer("POST", YX + "v01/basic/yuncoin/order", "{\"orderNo\":\"o1\"}");
        MyYunMoney money = Robolectric.buildActivity(MyYunMoney.class).setup().get();
        // Waiting for the balance shows that the wallet answer has arrived before its rows are
        // clicked.
        await(() -> "30云币".equals(text(money, R.id.tv_yunbi)) ? true : null);
        // The records row and the recharge button each start one page.
        money.findViewById(R.id.rel_consumption_record).performClick();
        assertEquals(RechargeRecordAct.class.getName(), nextStarted(money));
        money.findViewById(R.id.tv_chongzhi).performClick();
        assertEquals(MyYunChongZhi.class.getName(), nextStarted(money));

        // The recharge screen is built on its own, and its tier list is filled from the
        // androidrcharge answer.
        MyYunChongZhi recharge = Robolectric.buildActivity(MyYunChongZhi.class).setup().get();
        AdapterView<?> tiers = (AdapterView<?>) recharge.findViewById(R.id.lv_chongzhi);
        await(() -> tiers.getAdapter() != null && tiers.getAdapter().getCount() == 2 ? true : null);
        assertEquals("30云币", text(recharge, R.id.tv_yunbi_chongzhi));
        View tier = tiers.getAdapter().getView(1, null, tiers);
        assertEquals("300云币", text(tier, R.id.tv_czyb));
        assertEquals("￥30.0", text(tier, R.id.tv_money));

        // Picking tier 1 posts an order with that tier's 300 coins, and the pay sheet opens after
        // the order answer comes back.
        tiers.performItemClick(tier, 1, 1);
        StandInServer.RecordedRequest order = await(() -> lastRequest(server, "POST", YX + "v01/basic/yuncoin/order"));
        assertTrue(order.getBody().contains("\"yuncoin\":300"));
        Dialog pay = await(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != null && latest.isShowing() && latest.findViewById(R.id.tv_next_zhifu) != null
                    ? latest : null;
        });
        pay.findViewById(R.id.tv_next_zhifu).performClick();

        // With no WeChat the payment stops at the toast; no coin payment request is sent, and the
        // shown balance stays at 30.
        assertEquals("没有安装微信", ShadowToast.getTextOfLatestToast());
        pause(300);
        assertNull(lastRequest(server, "POST", YX + "v02/basic/app/yuncoin"));
        assertEquals("30云币", text(recharge, R.id.tv_yunbi_chongzhi));
    }

    @Test
    public void recordsListTheRechargesAndTheSpending() {
        // A recharge of amount 6.0 for 60 coins, shown as 6 with no decimal part.
        server.answer("POST", YX + "v01/basic/yuncoin/rechargerecord", "{\"totalPages\":1,\"content\":"
                + "[{\"createdDate\":\"2024-05-01 10:00\",\"amount\":6.0,\"coin\":\"60\"}]}");
        // A spending of 30.0 coins, shown as 30. Its validity line shows dateTime, not
        // purchaseDate.
        server.answer("POST", YX + "v01/basic/yuncoin/record", "{\"totalPages\":1,\"content\":"
                + "[{\"lessonsName\":\"三年级数学\",\"coin\":30.0,\"purchaseDate\":\"2024-05-02\",\"dateTime\":\"2024-08-02\"}]}");
        RechargeRecordAct records = Robolectric.buildActivity(RechargeRecordAct.class).setup().get();

        String recharge = await(() -> rowText(records, R.id.tv_rechar_item_yunbi));
        assertEquals("充值6元,获得60云币", recharge);
        // Switches to the spending tab, whose rows live in another fragment that rowText searches
        // as well.
        click(records, R.id.tv_new_center_right);
        String spent = await(() -> rowText(records, R.id.tv_con_item_yunbi));
        assertEquals("消费30云币", spent);
        assertEquals("有效期：2024-08-02", rowText(records, R.id.tv_con_item_youxiao));
    }

    /** The text of a list row's view once the row is laid out, or null. */
    private static String rowText(FragmentActivity activity, int id) {
        // Layout creates the list rows, so their views can be found by id.
        layOut(activity.getWindow().getDecorView());
        // The first fragment whose view holds a view with this id gives the text. A null while the
        // rows are not there yet lets await go on waiting.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            View view = fragment.getView() == null ? null : fragment.getView().findViewById(id);
            if (view != null) {
                return ((TextView) view).getText().toString();
            }
        }
        return null;
    }

    /** A time chosen after protection was switched off and on is stored as shown, not with the earlier hour. */
    @Test
    public void eyeProtectionTimeIsStoredAsShownAfterAnEarlierHour() {
        // An earlier time of 90 minutes is stored before the screen opens.
        SpfUpdateUtils.putEyeProtect(app, 90);
        // isOpen makes the screen start with protection switched on.
        EyeProtectionAct eye = Robolectric.buildActivity(EyeProtectionAct.class,
                new Intent().putExtra("isOpen", true)).setup().get();
        // The time picker is opened and cancelled, and then protection is switched off and on
        // again; after that the stored time is the default 15, not 90.
        eye.findViewById(R.id.tv_eye_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.frame_eye_date_cancel).performClick();
        eye.findViewById(R.id.tv_eye).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        eye.findViewById(R.id.tv_eye).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(15, SpfUpdateUtils.getEyeProtect(app));

        // Confirming the picker without a change keeps 15 stored and shown, so the earlier 90 does
        // not come back.
        eye.findViewById(R.id.tv_eye_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.frame_eye_date_sure).performClick();
        assertEquals(15, SpfUpdateUtils.getEyeProtect(app));
        assertEquals("15分钟后", text(eye, R.id.tv_eye_time));
    }

    /** Leaving the recharge records before the list comes closes the screen without a crash. */
    @Test
    public void leavingTheRechargeRecordsBeforeTheListComesDoesNotCrash() {
        // The network is held before anything is sent, so the list answer cannot arrive before the
        // screen is gone.
        holdNetwork();
        server.answer("POST", YX + "v01/basic/yuncoin/rechargerecord", "{\"totalPages\":1,\"content\":"
                + "[{\"createdDate\":\"2024-05-01 10:00\",\"amount\":6.0,\"coin\":\"60\"}]}");
        // The screen is set up, its pending main-thread work is run, and then it is paused,
        // stopped and destroyed while the list request is still open.
        ActivityController<RechargeRecordAct> records = Robolectric.buildActivity(RechargeRecordAct.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        records.pause().stop().destroy();
        Throwable[] crash = {null};
        // Records any exception thrown on this thread while the held answer may arrive late,
        // instead of letting it end the test run.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            int[] rounds = {0};
            // The check turns true only on its fifth call, so await runs at least five rounds in
            // which a late answer could reach the destroyed screen.
            await(() -> ++rounds[0] == 5);
        } finally {
            // The thread's handler is restored even if the wait throws, so later tests are not
            // affected.
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        assertNull(crash[0]);
    }

    /** A volume key on the buy page with a page to go back to leaves the page where it is; back goes back. */
    @Test
    public void aVolumeKeyOnTheBuyPageDoesNotGoBack() {
        WwwSimpleAct buy = Robolectric.buildActivity(WwwSimpleAct.class, buyPage()).setup().get();
        WebView web = (WebView) buy.findViewById(R.id.webView);
        // The WebView reports that it has a page to go back to, so the back key has somewhere to
        // go.
        shadowOf(web).setCanGoBack(true);

        // A volume key must not go back; the count of goBack calls stays at 0 until the back key
        // makes it 1.
        buy.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(0, shadowOf(web).getGoBackInvocations());
        buy.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
    }

    /** The parenting school of a school without categories opens with no tabs. */
    @Test
    public void parentingSchoolWithoutCategoriesOpensWithNoTabs() {
        // An empty category list cannot be read into tabs, so the screen shows the parsing-fail
        // toast and stays open.
        server.answer("POST", "/api/service", "{\"response\":[]}");
        ParentsSchoolAct school = Robolectric.buildActivity(ParentsSchoolAct.class,
                new Intent(app, ParentsSchoolAct.class).putExtra("titlename", "教育宝典")).setup().get();

        await(() -> toastIs(app.getString(R.string.parsing_fail)));
        // The RadioGroup that holds the category tabs ends up with no children.
        assertEquals(0, ((RadioGroup) school.findViewById(R.id.jiaoyubaodian_lin)).getChildCount());
        assertFalse(school.isFinishing());
    }

    /** A category row with an unreadable school type, once stored, opens the parenting school again without a crash. */
    @Test
    public void parentingSchoolWithAStoredUnreadableTypeOpensAgain() {
        // One category row whose schoolType is X; reading it fails with the parsing-fail toast.
        server.answer("POST", "/api/service", "{\"response\":[{\"parentingId\":\"p1\",\"cateId\":\"c1\","
                + "\"parCatName\":\"家庭教育\",\"userSchoolId\":\"s1\",\"schoolType\":\"X\",\"typeItem\":\"1\"}]}");
        Intent open = new Intent(app, ParentsSchoolAct.class).putExtra("titlename", "教育宝典");
        // The first opening stores the row; the second opening below, with the same intent, has to
        // cope with what was stored.
        Robolectric.buildActivity(ParentsSchoolAct.class, open).setup();
        await(() -> toastIs(app.getString(R.string.parsing_fail)));

        // Clearing the toasts makes sure the parsing-fail toast checked below comes from the
        // second opening.
        ShadowToast.reset();
        ParentsSchoolAct again = Robolectric.buildActivity(ParentsSchoolAct.class, open).setup().get();
        assertTrue(ShadowToast.showedToast(app.getString(R.string.parsing_fail)));
        assertFalse(again.isFinishing());
    }
}
