/*
 * Robolectric tests for the contacts, chat, notification-settings and public-account screens. A
 * test builds a screen, then captures the Intent it starts with getNextStartedActivity, and builds
 * the next screen from that Intent, as Android would. Backend answers come from StandInServer,
 * keyed by method and path; the POST /api/service calls are told apart by the service name in the
 * request body. Chat state lives in the EMChatManager and EMGroupManager singletons. setUp clears
 * cached database singletons and logs in teacher1 again, so that nothing carries over between
 * tests.
 */
package com.rennomex.yunxiao.contacts;

import static com.rennomex.yunxiao.Screens.await;
import static com.rennomex.yunxiao.Screens.clickRow;
import static com.rennomex.yunxiao.Screens.findText;
import static com.rennomex.yunxiao.Screens.lastRequest;
import static com.rennomex.yunxiao.Screens.text;
import static com.rennomex.yunxiao.Screens.toastIs;
import static com.rennomex.yunxiao.Screens.typingPause;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.Screens;
import com.rennomex.yunxiao.activity.ChatActivity;
import com.rennomex.yunxiao.activity.ChatSettingAct;
import com.rennomex.yunxiao.activity.ContactAct;
import com.rennomex.yunxiao.activity.ContactListActNew;
import com.rennomex.yunxiao.activity.FollowInfomationAct;
import com.rennomex.yunxiao.activity.GroupPickContactsActivity;
import com.rennomex.yunxiao.activity.LstFollowAct;
import com.rennomex.yunxiao.activity.ProfileAct;
import com.rennomex.yunxiao.activity.PublicNumberAct;
import com.rennomex.yunxiao.activity.RemindSet;
import com.rennomex.yunxiao.activity.SearchContactNewAct;
import com.rennomex.yunxiao.activity.SearchFollowAct;
import com.rennomex.yunxiao.activity.TongYong;
import com.rennomex.yunxiao.applib.controller.HXSDKHelper;
import com.rennomex.yunxiao.backend.StandInServer;
import com.rennomex.yunxiao.db.DBHelper;
import com.rennomex.yunxiao.db.bean.LstFollow;
import com.rennomex.yunxiao.db.beannew.UserNewRespModel;
import com.rennomex.yunxiao.db.dao.AccountDao;
import com.rennomex.yunxiao.db.dao.FollowDao;
import com.rennomex.yunxiao.db.daonew.UserNewDao;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;

/**
 * The jobs of the contacts, chat and public accounts area, each from the screen Android
 * starts with the Intent its callers send, against the backend and chat stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactJobsTest {

    /**
     * This is the path prefix of the new-platform API; tests append an endpoint such as
     * details/p1.
     */
    private static final String YX = "/api_app_yx/v01/";

    private StandInServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        context = RuntimeEnvironment.getApplication();
        // The cached DBHelper is cleared, as AccountDao is below, so this test does not reuse a
        // helper built on an earlier test's application.
        DBHelper.mInstance = null;
        // AccountDao keeps the DaoSession of the first test's application; each test has its own.
        Field accounts = AccountDao.class.getDeclaredField("mInstance");
        accounts.setAccessible(true);
        // The field is static, so it is read and written with a null target object.
        accounts.set(null, null);
        // The username teacher1 matches the chat login below and the sender expected on chat
        // messages.
        Spf4RefreshUtils.setUsernameAndAuthCode(context, "teacher1", "auth1");
        // Logging out first drops any chat session from an earlier test before teacher1 logs in
        // again.
        EMChatManager.getInstance().logout(null);
        EMChatManager.getInstance().login("teacher1", "pw", null);
    }

    /**
     * Builds one contact object in the shape the service returns, with only the nick and username
     * varying. Both values are pasted in unescaped, so they must not contain quotes or
     * backslashes.
     */
    private static String contact(String nick, String username) {
        return "{\"faceImg\":\"\",\"user_nick\":\"" + nick + "\",\"duties\":\"\",\"pdutis\":\"\",\"gender\":\"1\","
                + "\"username\":\"" + username + "\",\"personal_signature\":\"\",\"mobile\":\"\",\"yxlevel\":\"\",\"email\":\"\"}";
    }

    /**
     * Sets up a teacher with one class on the new platform. Deleting every stored user first
     * leaves exactly one user row, with the test school and the teacher role.
     */
    private void associatedTeacher() {
        Screens.teacherWithOneClass(context);
        Spf4RefreshUtils.putIsNewPlf(context, true);
        UserNewRespModel user = new UserNewRespModel();
        user.schoolId = Screens.SCHOOL;
        user.roleId = "ROLE_TEACHER";
        UserNewDao users = new UserNewDao(context);
        users.delete_usernew_all();
        users.insert_usernew(Collections.singletonList(user));
    }

    /** Job 1: a teacher opens the class's parents by letter, a parent's profile, and calls or messages. */
    @Test
    public void teacherFindsAParentByLetterAndCallsOrMessages() {
        associatedTeacher();
        // The parents are answered with Z before W, so the W-before-Z order checked below comes
        // from the screen's sorting and not from the response order.
        server.answer("GET", YX + "tea/allparents/c1", "[{\"userNick\":\"赵强\",\"userid\":\"p2\",\"userName\":\"zhaoqiang\","
                + "\"duties\":\"小红家长\"},{\"userNick\":\"王芳\",\"userid\":\"p1\",\"userName\":\"wangfang\",\"duties\":\"小明家长\"}]");
        // The details answer supplies the phone number dialled later and the tag the profile test
        // waits for.
        server.answer("GET", YX + "details/p1", "{\"userPhone\":\"13800000001\",\"tag\":[\"家委会\"]}");

        ContactAct home = Robolectric.buildActivity(ContactAct.class,
                new Intent(context, ContactAct.class).putExtra("titlename", "通讯录")).setup().get();
        // The parents entry may only appear after the screen's own loading, so the test waits for
        // it before clicking.
        View parents = await(() -> home.findViewById(R.id.parent_contact_fragment_new));
        parents.performClick();
        Intent listIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(ContactListActNew.class.getName(), listIntent.getComponent().getClassName());
        assertEquals("parent", listIntent.getStringExtra("type"));

        ContactListActNew list = Robolectric.buildActivity(ContactListActNew.class, listIntent).setup().get();
        View root = list.getWindow().getDecorView();
        TextView wang = await(() -> findText(root, "王芳"));
        // filed by letter: W before Z
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_address_list_new);
        // The rows are read from the laid-out RecyclerView children, so index 0 is the first row
        // shown on screen.
        assertNotNull(findText(rows.getChildAt(0), "王芳"));
        assertNotNull(findText(rows.getChildAt(1), "赵强"));
        clickRow(wang);
        Intent profileIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(ProfileAct.class.getName(), profileIntent.getComponent().getClassName());

        ProfileAct profile = Robolectric.buildActivity(ProfileAct.class, profileIntent).setup().get();
        await(() -> findText(profile.getWindow().getDecorView(), "家委会"));
        // Granting CALL_PHONE lets the call go through without stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        profile.findViewById(R.id.call_bt_profile_act).performClick();
        // The call opens a confirmation dialog, and only its confirm button starts the call.
        ShadowDialog.getLatestDialog().findViewById(R.id.queren).performClick();
        Intent call = shadowOf(profile).getNextStartedActivity();
        // The tel: URI is built from the userPhone in the details answer.
        assertEquals("tel:13800000001", call.getData().toString());

        profile.findViewById(R.id.send_bt_profile_act).performClick();
        Intent chat = shadowOf(profile).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is addressed by the userName wangfang, not by the userid p1 that the profile
        // was opened with.
        assertEquals("wangfang", chat.getStringExtra("userId"));
        assertEquals("王芳", chat.getStringExtra("title"));
    }

    /** Job 1: contacts are searched by name. */
    @Test
    public void contactsAreSearchedByName() {
        // The answer is keyed on the encoded search path that the screen requests for the typed 王.
        server.answer("GET", YX + "search/%E7%8E%8B", "{\"content\":[{\"userNick\":\"王芳\",\"userid\":\"p1\","
                + "\"userName\":\"wangfang\",\"duties\":\"小明家长\"}],\"totalPages\":1}");

        SearchContactNewAct screen = Robolectric.buildActivity(SearchContactNewAct.class).setup().get();
        ((EditText) screen.findViewById(R.id.edit_search_contact_new)).setText("王");
        // The test waits out the pause after typing, after which the screen is expected to send
        // its search.
        typingPause();
        clickRow(await(() -> findText(screen.getWindow().getDecorView(), "王芳")));
        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProfileAct.class.getName(), profile.getComponent().getClassName());
        // The profile gets the userid p1, while the chat in the first test gets the userName.
        assertEquals("p1", profile.getStringExtra("userId"));
    }

    /** Job 2: a message is sent to a contact, and the contact's answer shows in the conversation. */
    @Test
    public void teacherChatsWithAContact() {
        // chatType 1 is paired here with a userId, and chatType 2 with a groupId in the group
        // test.
        Intent intent = new Intent(context, ChatActivity.class).putExtra("chatType", 1)
                .putExtra("userId", "wangfang").putExtra("title", "王芳");

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        assertEquals("王芳", text(chat, R.id.title_text));
        ((EditText) chat.findViewById(R.id.et_sendmessage_chat)).setText("明天家长会");
        chat.findViewById(R.id.btn_send_chat).performClick();
        View root = chat.getWindow().getDecorView();
        await(() -> findText(root, "明天家长会"));
        // The conversation's last message shows that the send reached the chat SDK, from the
        // teacher1 logged in by setUp to wangfang.
        EMMessage sent = EMChatManager.getInstance().getConversation("wangfang").getLastMessage();
        assertEquals("teacher1", sent.getFrom());
        assertEquals("wangfang", sent.getTo());

        // The answer is built by hand and delivered through receiveMessage, as if it had arrived
        // from the chat server.
        EMMessage answer = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        answer.setFrom("wangfang");
        answer.setTo("teacher1");
        answer.addBody(new TextMessageBody("好的，准时到"));
        EMChatManager.getInstance().receiveMessage(answer);
        await(() -> findText(root, "好的，准时到"));
        // An unread count of 0 shows that the open conversation marks the incoming answer as read.
        assertEquals(0, EMChatManager.getInstance().getConversation("wangfang").getUnreadMsgCount());
    }

    /** Job 2: in a group chat members are picked and added, and the history is cleared from the settings. */
    @Test
    public void groupChatMembersArePickedAndHistoryCleared() throws Exception {
        // The group is created with wangfang, and a message is received before the screen opens,
        // so it is shown on opening without waiting.
        EMGroup group = EMGroupManager.getInstance().createPublicGroup("一班群", "", new String[]{"wangfang"}, false);
        EMMessage hello = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        hello.setChatType(EMMessage.ChatType.GroupChat);
        hello.setFrom("wangfang");
        hello.setTo(group.getGroupId());
        hello.addBody(new TextMessageBody("大家好"));
        EMChatManager.getInstance().receiveMessage(hello);
        // The POST answer lists two contacts for the picker; only zhaoqiang is picked.
        server.answer("POST", "/api/service", "{\"status\":\"1\",\"data\":[" + contact("王芳", "wangfang") + ","
                + contact("赵强", "zhaoqiang") + "]}");
        Intent intent = new Intent(context, ChatActivity.class).putExtra("chatType", 2)
                .putExtra("groupId", group.getGroupId()).putExtra("title", "一班群");

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        View root = chat.getWindow().getDecorView();
        assertNotNull(findText(root, "大家好"));
        chat.findViewById(R.id.add_member_chat).performClick();
        Intent pickIntent = shadowOf(chat).getNextStartedActivity();
        assertEquals(GroupPickContactsActivity.class.getName(), pickIntent.getComponent().getClassName());
        GroupPickContactsActivity pick = Robolectric.buildActivity(GroupPickContactsActivity.class, pickIntent).setup().get();
        clickRow(await(() -> findText(pick.getWindow().getDecorView(), "赵强")));
        // save is called directly, with null as its argument, rather than through a button.
        pick.save(null);
        assertEquals("zhaoqiang", shadowOf(pick).getResultIntent().getStringArrayExtra("newmembers")[0]);
        // The picker's result Intent is handed back to the chat screen for the request it started,
        // as Android would on RESULT_OK.
        shadowOf(chat).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        // Adding the member may run asynchronously, so the test waits for the group's member list
        // to change.
        await(() -> EMGroupManager.getInstance().getGroup(group.getGroupId()).getMembers().contains("zhaoqiang"));

        chat.findViewById(R.id.title_right).performClick();
        Intent settingsIntent = shadowOf(chat).getNextStartedActivity();
        assertEquals(ChatSettingAct.class.getName(), settingsIntent.getComponent().getClassName());
        ChatSettingAct settings = Robolectric.buildActivity(ChatSettingAct.class, settingsIntent).setup().get();
        settings.findViewById(R.id.clear_history_chat_setting).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_positive).performClick();
        assertTrue(settings.isFinishing());
        // The settings screen's result code and Intent are handed back to the chat screen before
        // its history is checked.
        shadowOf(chat).receiveResult(settingsIntent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        assertNull(EMChatManager.getInstance().getConversation(group.getGroupId()).getLastMessage());
        // Idling the main looper lets the chat screen's list refresh run before the test checks
        // that the old message is gone.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(findText(root, "大家好"));
    }

    /** Job 3: sound and vibration of new-message alerts, and the speaker, are switched in the settings. */
    @Test
    public void notificationSettingsSwitchSoundVibrationAndSpeaker() {
        RemindSet remind = Robolectric.buildActivity(RemindSet.class).setup().get();
        remind.findViewById(R.id.voice_slide).performClick();
        // The sound switch is checked in both the SDK options and the helper's model, so the two
        // stores are expected to stay in step.
        assertFalse(EMChatManager.getInstance().getChatOptions().getNoticedBySound());
        assertFalse(HXSDKHelper.getInstance().getModel().getSettingMsgSound());
        remind.findViewById(R.id.viberate_slide).performClick();
        assertFalse(EMChatManager.getInstance().getChatOptions().getNoticedByVibrate());
        remind.findViewById(R.id.receive_msg_slide).performClick();
        assertFalse(EMChatManager.getInstance().getChatOptions().getNotificationEnable());
        // Turning off new-message alerts hides the sound and vibration block.
        assertEquals(View.GONE, remind.findViewById(R.id.content_set_msg_lin).getVisibility());

        // The speaker state is read first because this test does not set it; the click must invert
        // whatever it was.
        boolean speaker = EMChatManager.getInstance().getChatOptions().getUseSpeaker();
        TongYong general = Robolectric.buildActivity(TongYong.class).setup().get();
        general.findViewById(R.id.ss1).performClick();
        assertEquals(!speaker, EMChatManager.getInstance().getChatOptions().getUseSpeaker());
        assertEquals(!speaker, HXSDKHelper.getInstance().getModel().getSettingMsgSpeaker());
    }

    /** Job 3: with new-message alerts and sound off at the start, sound is switched on once alerts are. */
    @Test
    public void soundIsSwitchedOnAfterAlertsAreTurnedOn() {
        // Alerts and sound are both switched off in the SDK options before the screen opens, so it
        // starts from that state.
        EMChatOptions options = EMChatManager.getInstance().getChatOptions();
        options.setNotificationEnable(false);
        options.setNoticeBySound(false);
        EMChatManager.getInstance().setChatOptions(options);

        RemindSet remind = Robolectric.buildActivity(RemindSet.class).setup().get();
        remind.findViewById(R.id.receive_msg_slide).performClick();
        remind.findViewById(R.id.voice_slide).performClick();
        // After alerts are turned on, one click on the sound switch is expected to leave sound on.
        assertTrue(EMChatManager.getInstance().getChatOptions().getNoticedBySound());
    }

    /** Job 4: the followed public accounts are listed, and one's messages read. */
    @Test
    public void followedPublicAccountsAreListedAndTheirMessagesRead() {
        server.answer("POST", "/api/service", "{\"response\":[{\"id\":7,\"account\":\"yxxb\",\"nickname\":\"云校小报\","
                + "\"avatar\":\"\",\"resume\":\"每日教育资讯\",\"type\":1,\"unreadCount\":2,\"updateTime\":\"09-01\"}]}");

        LstFollowAct list = Robolectric.buildActivity(LstFollowAct.class).setup().get();
        View root = list.getWindow().getDecorView();
        TextView row = await(() -> findText(root, "云校小报"));
        assertNotNull(findText(root, "每日教育资讯"));
        // The body is form-encoded, so the $ signs of the service name appear as %24.
        assertTrue(lastRequest(server, "/api/service").getBody().contains("SubAccountService%24%24LstFollow%24%24V01"));
        // Loading the list also stores each account, here found again by its account name.
        assertEquals("yxxb", new FollowDao(context).findByAccount("yxxb").getAccount());
        clickRow(row);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(PublicNumberAct.class.getName(), open.getComponent().getClassName());

        // The service is answered again before the account screen is built, because that screen's
        // request expects a message list.
        server.answer("POST", "/api/service", "{\"response\":[{\"id\":101,\"msgType\":1,\"newsDigest\":\"开学季特辑\","
                + "\"newsTitle\":\"开学第一课\",\"postTIme\":\"09-01 08:00\"}]}");
        PublicNumberAct account = Robolectric.buildActivity(PublicNumberAct.class, open).setup().get();
        await(() -> findText(account.getWindow().getDecorView(), "开学第一课"));
        assertNotNull(findText(account.getWindow().getDecorView(), "开学季特辑"));
    }

    /** Job 4: a public account's submenu of four entries opens no wider than the screen. */
    @Test
    public void aFourEntrySubmenuOfAPublicAccountFitsTheScreen() {
        // The account is passed in the Intent, so the screen does not have to load it.
        LstFollow follow = new LstFollow();
        follow.setId(7);
        follow.setAccount("yxxb");
        follow.setNickname("云校小报");
        String entry = "{\"name\":\"课表\",\"andrUrl\":\"\",\"openType\":2}";
        // The answer is one top menu item with four identical sub-entries, which is the case the
        // width check is about.
        server.answer("POST", "/api/service", "{\"response\":[{\"name\":\"服务\",\"andrUrl\":\"\",\"openType\":1,"
                + "\"subItems\":[" + entry + "," + entry + "," + entry + "," + entry + "]}]}");

        PublicNumberAct account = Robolectric.buildActivity(PublicNumberAct.class,
                new Intent(context, PublicNumberAct.class).putExtra("LstFollow", follow)).setup().get();
        View item = (View) await(() -> findText(account.getWindow().getDecorView(), "服务")).getParent();
        // The test waits until the item has been laid out before clicking it.
        await(() -> item.getWidth() > 0);
        item.performClick();
        int width = ShadowDialog.getLatestDialog().getWindow().getAttributes().width;
        // The submenu dialog's width must not exceed the display width in pixels.
        assertTrue(width <= context.getResources().getDisplayMetrics().widthPixels);
    }

    /** Job 4: a public account neither passed nor stored is loaded first, and its menu asked for by its id. */
    @Test
    public void anUnstoredPublicAccountAsksForItsMenuByTheLoadedId() {
        // The answer carries the account's id 7, as a string, for the account named in the Intent.
        server.answer("POST", "/api/service", "{\"response\":{\"id\":\"7\",\"nickname\":\"云校小报\",\"avatar\":\"\","
                + "\"resume\":\"每日教育资讯\",\"type\":\"1\"}}");

        // Only an account name is passed, with no LstFollow extra and nothing stored, so the
        // screen has to load the account itself.
        Robolectric.buildActivity(PublicNumberAct.class,
                new Intent(context, PublicNumberAct.class).putExtra("accountId", "yxxb")).setup();
        StandInServer.RecordedRequest menu = await(() -> Screens.lastService(server, "SubAccountService$$LstMenu$$V01"));
        // The menu request carries id 7 from the loaded account, not the name yxxb; the body is
        // shown if the check fails.
        assertTrue(menu.getBody(), menu.getBody().contains("subAccountId=7"));
    }

    /** Job 4: a public account is searched and followed. */
    @Test
    public void aPublicAccountIsSearchedAndFollowed() {
        server.answer("POST", "/api/service", "{\"response\":[{\"id\":8,\"type\":1,\"account\":\"jzxt\",\"resume\":\"家长课堂\","
                + "\"nickname\":\"家长学堂\",\"avatar\":\"\",\"unreadCount\":-1,\"updateTime\":\"\"}]}");

        SearchFollowAct search = Robolectric.buildActivity(SearchFollowAct.class).setup().get();
        ((EditText) search.findViewById(R.id.search_follow_et)).setText("家长");
        search.findViewById(R.id.search_follow_btn).performClick();
        ListView results = (ListView) search.findViewById(R.id.search_follow_listView);
        // The results fill in after the request completes, so the test waits for exactly one row.
        await(() -> results.getCount() == 1);
        results.performItemClick(results.getAdapter().getView(0, null, results), 0, 0);
        LstFollow found = (LstFollow) shadowOf(search).getNextStartedActivity().getSerializableExtra("LstFollow");
        assertEquals("家长学堂", found.getNickname());

        Intent info = new Intent(context, FollowInfomationAct.class).putExtra("LstFollow", found);
        FollowInfomationAct screen = Robolectric.buildActivity(FollowInfomationAct.class, info).setup().get();
        // The follow answer is registered after the screen is built but before the click that
        // sends the request.
        server.answer("POST", "/api/service", "{\"response\":{\"id\":8}}");
        screen.findViewById(R.id.btn_follow_info).performClick();
        await(screen::isFinishing);
        assertTrue(lastRequest(server, "/api/service").getBody().contains("SubAccountService%24%24AddFollow%24%24V01"));
        // After a successful follow, the account is stored with isFollowed set to 1.
        assertEquals(1, new FollowDao(context).findByAccount("jzxt").getIsFollowed());
        // A successful follow closes this screen and opens the account's page.
        assertEquals(PublicNumberAct.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 4: a followed public account is unfollowed. */
    @Test
    public void aFollowedPublicAccountIsUnfollowed() {
        LstFollow follow = new LstFollow();
        follow.setId(7);
        follow.setAccount("yxxb");
        follow.setNickname("云校小报");
        follow.setIsFollowed(1);
        // The account is stored as followed, so the screen shows the enter button instead of a
        // follow button.
        new FollowDao(context).save(follow);
        server.answer("POST", "/api/service", "{\"response\":{\"id\":7}}");

        FollowInfomationAct screen = Robolectric.buildActivity(FollowInfomationAct.class,
                new Intent(context, FollowInfomationAct.class).putExtra("LstFollow", follow)).setup().get();
        assertEquals("进入订阅号", text(screen, R.id.btn_follow_info));
        screen.findViewById(R.id.title_right).performClick();
        // The title button opens a popup whose first list entry is the unfollow item.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = (ListView) ((android.view.ViewGroup) menu.getContentView()).getChildAt(0);
        assertEquals("不再关注", items.getAdapter().getItem(0));
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);

        await(screen::isFinishing);
        assertTrue(lastRequest(server, "/api/service").getBody().contains("SubAccountService%24%24DelFollow%24%24V01"));
        // Unfollowing removes the stored account record.
        assertNull(new FollowDao(context).findByAccount("yxxb"));
    }

    /** A profile without a valid phone number gets the code's message instead of a call. */
    @Test
    public void aProfileWithoutAPhoneNumberIsNotCalled() {
        // The stored number 12345 is expected to be refused when the call button is pressed.
        server.answer("GET", YX + "details/p3", "{\"userPhone\":\"12345\"}");
        ProfileAct profile = Robolectric.buildActivity(ProfileAct.class, new Intent(context, ProfileAct.class)
                .putExtra("userId", "p3").putExtra("userNick", "孙老师")).setup().get();
        await(() -> lastRequest(server, YX + "details/p3"));
        // After the details request has been seen, this pause gives the answer time to be applied
        // before the call button is pressed.
        Screens.typingPause();
        profile.findViewById(R.id.call_bt_profile_act).performClick();
        assertEquals("此用户电话不正确", ShadowToast.getTextOfLatestToast());
        // No Intent was started, so no call was made.
        assertNull(shadowOf(profile).getNextStartedActivity());
    }

    /** An empty search of public accounts sends nothing and says why. */
    @Test
    public void anEmptyPublicAccountSearchSendsNothing() {
        SearchFollowAct search = Robolectric.buildActivity(SearchFollowAct.class).setup().get();
        search.findViewById(R.id.search_follow_btn).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        // The server recorded no request at all, so the empty check stops the search before
        // anything is sent.
        assertTrue(server.requests().isEmpty());
    }

    /** A failed follow request leaves the account unfollowed and says the network failed. */
    @Test
    public void aFailedFollowLeavesTheAccountUnfollowed() {
        LstFollow follow = new LstFollow();
        follow.setId(9);
        follow.setAccount("lsjt");
        follow.setNickname("历史讲堂");
        // Every service call fails with status 500 in this test.
        server.answer("POST", "/api/service", 500, "{}");

        FollowInfomationAct screen = Robolectric.buildActivity(FollowInfomationAct.class,
                new Intent(context, FollowInfomationAct.class).putExtra("LstFollow", follow)).setup().get();
        screen.findViewById(R.id.btn_follow_info).performClick();
        await(() -> toastIs("网络错误"));
        assertFalse(screen.isFinishing());
        // A failed follow stores nothing for the account.
        assertNull(new FollowDao(context).findByAccount("lsjt"));
    }

    /** A class with a single contact: the contact picked for the group is returned. */
    @Test
    public void theOnlyContactOfAClassIsPickedForTheGroup() {
        server.answer("POST", "/api/service", "{\"status\":\"1\",\"data\":[" + contact("赵强", "zhaoqiang") + "]}");

        GroupPickContactsActivity pick = Robolectric.buildActivity(GroupPickContactsActivity.class,
                new Intent(context, GroupPickContactsActivity.class).putExtra("classId", "c1")).setup().get();
        clickRow(await(() -> findText(pick.getWindow().getDecorView(), "赵强")));
        pick.save(null);
        String[] picked = shadowOf(pick).getResultIntent().getStringArrayExtra("newmembers");
        // With a single contact in the class, exactly one username comes back.
        assertEquals(1, picked.length);
        assertEquals("zhaoqiang", picked[0]);
    }

    /** Job 1: a contact search whose refresh fails stops its spinner, and the list can be pulled again. */
    @Test
    public void aFailedRefreshOfTheContactSearchCanBePulledAgain() {
        // The same path is used for both answers and for the request count at the end.
        String search = YX + "search/%E7%8E%8B";
        server.answer("GET", search, "{\"content\":[{\"userNick\":\"王芳\",\"userid\":\"p1\","
                + "\"userName\":\"wangfang\",\"duties\":\"小明家长\"}],\"totalPages\":1}");
        SearchContactNewAct screen = Robolectric.buildActivity(SearchContactNewAct.class).setup().get();
        ((EditText) screen.findViewById(R.id.edit_search_contact_new)).setText("王");
        typingPause();
        await(() -> findText(screen.getWindow().getDecorView(), "王芳"));

        PullRecyclerView list = Screens.find(screen.getWindow().getDecorView(), PullRecyclerView.class);
        // The search is now answered with 500, so the next refresh fails.
        server.answer("GET", search, 500, "{}");
        list.setRefreshing();
        await(() -> toastIs(context.getString(R.string.network_fail)));
        // The spinner has stopped after the failure, which is what allows the list to be pulled
        // again.
        assertFalse(Screens.find(list, SwipeRefreshLayout.class).isRefreshing());
        list.setRefreshing();
        // Three requests means the first search, the failed refresh and the second pull.
        await(() -> Screens.count(server, search) == 3);
    }
}
