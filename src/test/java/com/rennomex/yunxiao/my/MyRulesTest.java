package com.rennomex.yunxiao.my;

import static com.rennomex.yunxiao.Screens.await;
import static com.rennomex.yunxiao.Screens.dialogText;
import static com.rennomex.yunxiao.Screens.encoded;
import static com.rennomex.yunxiao.Screens.find;
import static com.rennomex.yunxiao.Screens.lastRequest;
import static com.rennomex.yunxiao.Screens.letTimePass;
import static com.rennomex.yunxiao.Screens.newPlatformParent;
import static com.rennomex.yunxiao.Screens.pause;
import static com.rennomex.yunxiao.Screens.resetDatabases;
import static com.rennomex.yunxiao.Screens.startServer;
import static com.rennomex.yunxiao.Screens.text;
import static com.rennomex.yunxiao.Screens.toastIs;
import static com.rennomex.yunxiao.my.MyJobsTest.YX;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.activity.MyChildAct;
import com.rennomex.yunxiao.activity.MyNameAct;
import com.rennomex.yunxiao.activity.MyYunChongZhi;
import com.rennomex.yunxiao.activity.SalfAvt;
import com.rennomex.yunxiao.activity.SetAdviseAct;
import com.rennomex.yunxiao.activity.SetChangePasswordAct;
import com.rennomex.yunxiao.activity.UpdateAct;
import com.rennomex.yunxiao.backend.StandInServer;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules and error paths the profile and payment jobs rest on: what an empty or wrong field gets, and
 * what a refused request shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MyRulesTest {

    /**
     * Shared by every test in the class; it answers requests by method and path and keeps a record
     * of what it received, which the assertions read back.
     */
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        letTimePass(50);
        app = RuntimeEnvironment.getApplication();
        // The databases are cleared before the parent account is created, so each test starts from
        // that single fresh account.
        resetDatabases();
        newPlatformParent(app);
    }

    @After
    public void tearDown() throws Exception {
        // Clearing again after the test keeps stored state, such as a saved nickname, from
        // reaching the next test.
        resetDatabases();
    }

    @Test
    public void anEmptyNickGetsTheCodesMessageAndIsNotSent() {
        MyNameAct editor = Robolectric.buildActivity(MyNameAct.class,
                new Intent().putExtra("name", "王芳").putExtra("titlename", "昵称")).setup().get();

        ((EditText) editor.findViewById(R.id.my_name)).setText("   ");
        // The field holds only three spaces, which the screen treats as an empty nickname.
        editor.findViewById(R.id.title_right).performClick();

        assertEquals("姓名在1-15个汉字", ShadowToast.getTextOfLatestToast());
        // Waiting before the lookup gives any asynchronous request time to arrive, so a null
        // result really means nothing was sent.
        pause(300);
        assertNull(lastRequest(server, "PUT", YX + "v01/basic/updateusernick/"));
        assertFalse(editor.isFinishing());
    }

    @Test
    public void aRefusedNickShowsTheServersMessageAndStaysOpen() {
        // The nickname travels in the path, so the answer is keyed on its encoded form and carries
        // status 422 with a message body.
        server.answer("PUT", YX + "v01/basic/updateusernick/" + encoded("小芳"), 422, "{\"message\":\"昵称已被使用\"}");
        MyNameAct editor = Robolectric.buildActivity(MyNameAct.class,
                new Intent().putExtra("name", "王芳").putExtra("titlename", "昵称")).setup().get();

        ((EditText) editor.findViewById(R.id.my_name)).setText("小芳");
        editor.findViewById(R.id.title_right).performClick();

        await(() -> toastIs("昵称已被使用"));
        assertFalse(editor.isFinishing());
        // The refused name must not be stored, so the saved nickname is still the empty value left
        // by the database reset.
        assertEquals("", Spf4RefreshUtils.getNickName(app));
    }

    @Test
    public void noChildrenShowsThePlaceholder() {
        // An empty JSON array means the account has no children.
        server.answer("POST", YX + "v02/auth/relation/mychild", "[]");
        MyChildAct children = Robolectric.buildActivity(MyChildAct.class).setup().get();

        // The lambda yields null, and so keeps the wait going, until the no-child placeholder is
        // visible; the grid is then expected to hold zero items.
        await(() -> children.findViewById(R.id.lin_no_child).getVisibility() == View.VISIBLE ? true : null);
        assertEquals(0, ((AdapterView<?>) children.findViewById(R.id.my_child_grid)).getAdapter().getCount());
    }

    @Test
    public void theNewPasswordMustHaveSixToSixteenCharactersAndBeTypedTwiceAlike() {
        SetChangePasswordAct change = Robolectric.buildActivity(SetChangePasswordAct.class,
                new Intent().putExtra("oldPassword", "secret1")).setup().get();
        // The login field shows the phone number of the parent account created in setUp.
        assertEquals("13800000001", text(change, R.id.changedenglu_name));
        EditText first = (EditText) change.findViewById(R.id.change_newpassword);
        EditText second = (EditText) change.findViewById(R.id.change_twopassword);

        // Five characters is one below the six-character minimum, so the range message appears
        // before the two fields are compared.
        first.setText("12345");
        second.setText("12345");
        change.findViewById(R.id.title_right).performClick();
        assertEquals("密码在6-16个字符", ShadowToast.getTextOfLatestToast());

        // Both entries are eight characters and pass the length rule, but they differ in the last
        // character, which triggers the mismatch message instead.
        first.setText("secret22");
        second.setText("secret23");
        change.findViewById(R.id.title_right).performClick();
        assertEquals(app.getString(R.string.input_not_same), ShadowToast.getTextOfLatestToast());
        pause(300);
        // Neither refusal may reach the network, so no POST to the service endpoint is recorded.
        assertNull(lastRequest(server, "POST", "/api/service"));
    }

    @Test
    public void aWrongOldPasswordDoesNotOpenTheChange() {
        SalfAvt safety = Robolectric.buildActivity(SalfAvt.class).setup().get();
        safety.findViewById(R.id.change_pwd_account).performClick();
        Dialog check = ShadowDialog.getLatestDialog();
        // The check dialog has no id for its input, so the first EditText under its decor view is
        // filled in.
        find(check.getWindow().getDecorView(), EditText.class).setText("guess");
        check.findViewById(R.id.custom_dialog_positive).performClick();

        assertEquals("密码输入错误", ShadowToast.getTextOfLatestToast());
        // A wrong old password leaves the change screen unopened, so no activity was started.
        assertNull(shadowOf(safety).getNextStartedActivity());
    }

    @Test
    public void feedbackNeedsItsContentAndThenIsSent() {
        // A single question entry makes the adapter count exactly 1, which the wait below relies
        // on.
        server.answer("POST", "/api/service", "{\"status\":\"1\",\"data\":[{\"title\":\"怎样添加孩子？\","
                + "\"content\":\"在我的孩子页点右上角。\",\"success\":true}]}");
        SetAdviseAct advice = Robolectric.buildActivity(SetAdviseAct.class).setup().get();
        AdapterView<?> questions = (AdapterView<?>) advice.findViewById(R.id.question);
        await(() -> questions.getAdapter().getCount() == 1 ? true : null);
        assertEquals("怎样添加孩子？", text(questions.getAdapter().getView(0, null, questions), R.id.tv1));
        EditText content = (EditText) advice.findViewById(R.id.set_advise);

        content.setText("   ");
        advice.findViewById(R.id.tijiao).performClick();
        // Blank content gets the content message and is not sent.
        assertEquals(app.getString(R.string.content_), ShadowToast.getTextOfLatestToast());

        content.setText("希望增加夜间模式");
        advice.findViewById(R.id.tijiao).performClick();
        // The thank-you dialog is the sign that the feedback call succeeded.
        await(() -> "收到了，感谢您的支持。".equals(dialogText(R.id.custom_dialog_message)) ? true : null);
        boolean sent = false;
        // Every recorded request is scanned, and a single body naming the feedback service
        // together with the typed text is enough to set the flag.
        for (StandInServer.RecordedRequest request : server.requests()) {
            sent |= request.getBody().contains("FeedBackService$$AddFeedBack$$V01")
                    && request.getBody().contains("希望增加夜间模式");
        }
        assertTrue(sent);
    }

    @Test
    public void theCurrentVersionSaysItIsUpToDate() {
        // Version code 0 is the case the screen reports as current, so the update section must
        // stay hidden.
        server.answer("GET", YX + "v01/basic/version", "{\"versionCode\":0,\"versionName\":\"1.0\","
                + "\"downloadUrl\":\"\"}");
        UpdateAct update = Robolectric.buildActivity(UpdateAct.class).setup().get();

        await(() -> "当前版本1.0\n已是最新版本".equals(text(update, R.id.msg_update)) ? true : null);
        assertEquals(View.GONE, update.findViewById(R.id.lin_update).getVisibility());
    }

    @Test
    public void aRefusedCoinOrderShowsTheServersMessageAndOpensNoPaySheet() {
        server.answer("POST", YX + "v01/basic/yuncoin/srh", "{\"yunCoin\":30}");
        server.answer("POST", YX + "v01/basic/payment/androidrcharge", "{\"balance\":\"30\",\"priceList\":"
                + "[{\"yuncoin\":60,\"price\":6.0}]}");
        // The coin balance and price list load normally, and only the order call is refused with
        // 422.
        server.answer("POST", YX + "v01/basic/yuncoin/order", 422, "{\"message\":\"下单失败，请稍后再试\"}");
        MyYunChongZhi recharge = Robolectric.buildActivity(MyYunChongZhi.class).setup().get();
        AdapterView<?> tiers = (AdapterView<?>) recharge.findViewById(R.id.lv_chongzhi);
        await(() -> tiers.getAdapter() != null && tiers.getAdapter().getCount() == 1 ? true : null);

        // The price list has one tier, which is clicked at position 0 with id 0.
        tiers.performItemClick(tiers.getAdapter().getView(0, null, tiers), 0, 0);

        await(() -> toastIs("下单失败，请稍后再试"));
        Dialog latest = ShadowDialog.getLatestDialog();
        // Either no dialog was shown at all, or the latest one lacks the pay sheet's next-step
        // view.
        assertTrue(latest == null || latest.findViewById(R.id.tv_next_zhifu) == null);
    }
}
