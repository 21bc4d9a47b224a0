/*
 * Drives the notice screens under Robolectric, one test per user job. A test usually sets up a
 * signed-in user through Screens and registers JSON answers on the local server for the endpoints
 * a screen calls. It then builds the activity, acts on its views, and checks three things: the
 * requests the server recorded, the text on screen, and the activity's result. To move from screen
 * to screen, a test takes the next started Intent from the shadow and builds the target activity
 * from it, or hands a result back with receiveResult. The three paging tests share
 * reloadedPagesStillLoadMore, and several tests build their list bodies with notices.
 */
package com.rennomex.yunxiao.notice;

import static com.rennomex.yunxiao.Screens.await;
import static com.rennomex.yunxiao.Screens.clickRow;
import static com.rennomex.yunxiao.Screens.count;
import static com.rennomex.yunxiao.Screens.findText;
import static com.rennomex.yunxiao.Screens.lastRequest;
import static com.rennomex.yunxiao.Screens.longClickRow;
import static com.rennomex.yunxiao.Screens.text;
import static com.rennomex.yunxiao.Screens.typingPause;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.Screens;
import com.rennomex.yunxiao.activity.AddGroupSchoolNoticeAct;
import com.rennomex.yunxiao.activity.ClassNoticeList4TeacherDeleteAct;
import com.rennomex.yunxiao.activity.AddSchoolNoticeContactAct;
import com.rennomex.yunxiao.activity.AddTheRecipientAct;
import com.rennomex.yunxiao.activity.ChooseClass4SendClassMomentsAct;
import com.rennomex.yunxiao.activity.ClassNoticeList4ParentAct;
import com.rennomex.yunxiao.activity.ClassNoticeList4TeacherNewAct;
import com.rennomex.yunxiao.activity.ContentDetailsAct;
import com.rennomex.yunxiao.activity.EditGroupManagmementAct;
import com.rennomex.yunxiao.activity.EducationNoticeListAct;
import com.rennomex.yunxiao.activity.GroupManagementAct;
import com.rennomex.yunxiao.activity.InformTheDetailsNewAct;
import com.rennomex.yunxiao.activity.OfficeNoticeAct;
import com.rennomex.yunxiao.activity.SchoolNoticeNewAct;
import com.rennomex.yunxiao.activity.SearchEducationNoticeListAct;
import com.rennomex.yunxiao.activity.SearchSchoolNoticeAct;
import com.rennomex.yunxiao.activity.SendClassNoticeActNew;
import com.rennomex.yunxiao.activity.SendSchoolNoticeActNew;
import com.rennomex.yunxiao.backend.StandInServer;
import com.rennomex.yunxiao.db.bean.CurrentUser;
import com.rennomex.yunxiao.db.beannew.ContactNewRespModel;
import com.rennomex.yunxiao.db.dao.CurrentUserDao;
import com.rennomex.yunxiao.db.beannew.GroupManagementRespModel;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;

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
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.plugins.RxJavaHooks;

/**
 * The jobs of the notice area, each from the screen Android starts with the Intent its
 * callers send, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeJobsTest {

    /**
     * Path prefix for the notice endpoints: class, school and education notices, and reading them.
     * The class-notice send is the one notice call on a literal path of its own.
     */
    private static final String YW = "/api_app_yw/v01/";
    /**
     * Path prefix for the basic data calls: students, teachers and notice groups.
     */
    private static final String YX = "/api_app_yx/v01/";

    /**
     * Holds the answers registered per method and path and records every request made. A later
     * answer for the same path serves the calls that follow, which the failure and paging tests
     * rely on when they answer a path twice.
     */
    private StandInServer server;
    /**
     * The Robolectric application context, used to seed the user, build Intents and read string
     * and colour resources.
     */
    private Context context;

    @Before
    public void setUp() {
        // The counts checked later, such as two list loads or three search calls, are taken on the
        // server returned here for this test.
        server = Screens.startServer();
        // The application context is set here, before any test body runs, because the user setup
        // helpers write through it.
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // RxJavaHooks.reset puts RxJava's global hooks back to their defaults, so a hook set
        // during one test does not carry into the next.
        RxJavaHooks.reset();
    }

    /** Job 1: a parent reads the class notices, opens one, and it is marked read. */
    @Test
    public void parentReadsAClassNoticeAndItIsMarkedRead() {
        // The child set up here is the one whose id st1 the list and read requests must carry.
        Screens.parentWithOneChild(context);
        // The list answer holds one unread notice. Its nick is the short form, yet the row below
        // is expected to show a longer text, so the row adds to the nick.
        server.answer("POST", YW + "parent/classnotice/list", "{\"content\":[{\"msgId\":\"m1\",\"isRead\":false,"
                + "\"userNick\":\"李\",\"date\":\"09-01 08:00\",\"title\":\"春游通知\",\"content\":\"周五春游\"}],\"totalPages\":1}");
        // The read answer carries the full content, which differs from the list's content, so
        // finding it proves the details screen made its own read call.
        server.answer("POST", YW + "par/classnotice/read", "{\"userNick\":\"李老师\",\"date\":\"09-01 08:00\","
                + "\"title\":\"春游通知\",\"content\":\"周五春游，请带午饭\",\"className\":\"一班\"}");

        // Built with no Intent, so the screen takes the child from the stored user, not from
        // extras.
        ClassNoticeList4ParentAct list = Robolectric.buildActivity(ClassNoticeList4ParentAct.class).setup().get();
        View root = list.getWindow().getDecorView();
        // await is given the lookup as a lambda and returns the row view found, which is then
        // clicked.
        TextView row = await(() -> findText(root, "春游通知"));
        assertNotNull(findText(root, "李老师"));
        assertTrue(lastRequest(server, YW + "parent/classnotice/list").getBody().contains("\"studentId\":[\"st1\"]"));

        clickRow(row);
        // The details screen is built from the exact Intent the click started, so whatever extras
        // the list put on it reach that screen.
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(InformTheDetailsNewAct.class.getName(), details.getComponent().getClassName());
        InformTheDetailsNewAct screen = Robolectric.buildActivity(InformTheDetailsNewAct.class, details).setup().get();
        await(() -> findText(screen.getWindow().getDecorView(), "周五春游，请带午饭"));
        // The read request spells its key msgid in lower case, unlike the msgId of the list
        // answer.
        String read = lastRequest(server, YW + "par/classnotice/read").getBody();
        assertTrue(read.contains("\"msgid\":\"m1\""));
        assertTrue(read.contains("\"studentId\":[\"st1\"]"));
        // The details screen reports result code 1002 once the notice is read; the list acts on
        // that code below.
        assertEquals(1002, shadowOf(screen).getResultCode());

        // back in the list, the notice is loaded again to show it read
        shadowOf(list).receiveResult(details, 1002, null);
        await(() -> count(server, YW + "parent/classnotice/list") == 2);
    }

    /** Job 2: a teacher sends a class notice with its text and a picture to the chosen class. */
    @Test
    public void teacherSendsAClassNoticeWithAPictureToTheChosenClass() throws Exception {
        Screens.teacherWithOneClass(context);
        // The student lookup for the chosen class returns the guardian ids that the send request
        // must then carry.
        server.answer("POST", YX + "basic/student", "[{\"teacherIds\":[\"t1\"],\"guardianIds\":[\"g1\",\"g2\"]}]");
        // The send endpoint is matched on this literal path, not on the YW prefix.
        server.answer("POST", "/api_app_yw/v555/tea/classnotice/send", "{\"message\":\"发送成功\"}");
        // A real file is written because the screen uploads it. Its three bytes are never checked,
        // only the name the upload gives the part.
        File picture = File.createTempFile("notice", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }

        SendClassNoticeActNew screen = Robolectric.buildActivity(SendClassNoticeActNew.class).setup().get();
        // Tapping add starts the class chooser; the chosen list comes back below through
        // receiveResult under the key classList.
        screen.findViewById(R.id.add_send_class_notice).performClick();
        Intent choose = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChooseClass4SendClassMomentsAct.class.getName(), choose.getComponent().getClassName());
        shadowOf(screen).receiveResult(choose, Activity.RESULT_OK, new Intent()
                .putExtra("classList", (Serializable) new ArrayList<>(Collections.singletonList(Screens.oneClass()))));
        assertEquals("三年级一班", text(screen, R.id.classNick_send_class_notice));
        // the picture preview (request 11) hands back the pictures kept
        ArrayList<String> pictures = new ArrayList<>(Collections.singletonList(picture.getPath()));
        // callOnActivityResult is used rather than receiveResult because no preview Intent was
        // started that receiveResult could match to request code 11.
        shadowOf(screen).callOnActivityResult(11, Activity.RESULT_OK, new Intent()
                .putExtra("isDel", true).putStringArrayListExtra("imgList", pictures));
        ((EditText) screen.findViewById(R.id.title_send_class_notice)).setText("春游通知");
        ((EditText) screen.findViewById(R.id.content_send_class_notice)).setText("周五春游，请带午饭");
        // The title bar's right button sends. The student lookup runs first, so the send body can
        // carry its guardian ids.
        screen.findViewById(R.id.title_right).performClick();

        StandInServer.RecordedRequest sent = await(() -> lastRequest(server, "/api_app_yw/v555/tea/classnotice/send"));
        // The student lookup is asked for class c1, the id of the class chosen through
        // Screens.oneClass.
        assertTrue(lastRequest(server, YX + "basic/student").getBody().contains("c1"));
        assertTrue(sent.getBody().contains("春游通知"));
        assertTrue(sent.getBody().contains("周五春游，请带午饭"));
        assertTrue(sent.getBody().contains("\"guardianIds\":[\"g1\",\"g2\"]"));
        // The multipart part is named 0pp.png, not the random name of the temp file.
        assertTrue(sent.getBody().contains("filename=\"0pp.png\""));
        await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The refresh extra tells the screen that opened this one to reload its list.
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("refresh", false));
    }

    /** Job 2: the teacher sees the notices sent, who has not read one, and deletes one. */
    @Test
    public void teacherSeesSentNoticesWhoHasNotReadAndDeletesOne() {
        Screens.teacherWithOneClass(context);
        // The list path ends in the class id, taken from the mClassId extra below. receiveNum and
        // unReadNum arrive as strings.
        server.answer("GET", YW + "tea/classnotice/beensend/c1", "{\"content\":[{\"msgId\":\"m1\",\"date\":\"09-01\","
                + "\"title\":\"春游通知\",\"content\":\"周五春游\",\"receiveNum\":\"30\",\"unReadNum\":\"2\","
                + "\"unReadName\":\"小明,小红\"}],\"totalPages\":1}");
        server.answer("POST", YW + "tea/classnotice/del", "{\"message\":\"删除成功\"}");
        // These are the extras the sentNotices helper also sends, so both open the sent list of
        // class c1.
        Intent intent = new Intent(context, ClassNoticeList4TeacherNewAct.class)
                .putExtra("send", "mSend").putExtra("mClassId", "c1").putExtra("mClassName", "三年级一班");

        ClassNoticeList4TeacherNewAct screen = Robolectric.buildActivity(ClassNoticeList4TeacherNewAct.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        await(() -> findText(root, "春游通知"));
        // The unread names are shown joined, exactly as the server sent them, after a label.
        assertNotNull(findText(root, "未读：小明,小红"));
        // The receiver count of 30 appears inside the sent label.
        assertNotNull(findText(root, "已发送30人("));

        // Tapping this button enters delete mode, and its label switches to the cancel text
        // checked below.
        screen.findViewById(R.id.tv_new_delete).performClick();
        assertEquals("取消", text(screen, R.id.tv_new_delete));
        // Entering delete mode reloads the list, as the paging test below counts, so the row is
        // looked up again before it is clicked.
        await(() -> findText(root, "春游通知"));
        // In delete mode a row click selects the notice rather than opening it.
        clickRow(findText(root, "春游通知"));
        screen.findViewById(R.id.tv_delete).performClick();
        // Deleting goes through a confirm dialog; nothing is sent until its positive button is
        // pressed.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.custom_dialog_positive).performClick();

        StandInServer.RecordedRequest deleted = await(() -> lastRequest(server, YW + "tea/classnotice/del"));
        // The delete body names the selected notice by its msgId.
        assertTrue(deleted.getBody().contains("\"m1\""));
    }

    /** Job 3: a school notice is written to chosen contacts and sent. */
    @Test
    public void teacherWritesASchoolNoticeToChosenContacts() {
        Screens.teacherWithOneClass(context);
        // Sending does not depend on any lookup, so this is the only answer the job needs.
        server.answer("POST", YW + "tea/innernotice/send", "{\"message\":\"发送成功\"}");
        // The picker's result is built by hand as the contact model the picker would return.
        ContactNewRespModel zhang = new ContactNewRespModel();
        zhang.setUserid("u1");
        zhang.setUserNick("张老师");

        SendSchoolNoticeActNew screen = Robolectric.buildActivity(SendSchoolNoticeActNew.class).setup().get();
        screen.findViewById(R.id.add_person_schoolnotice_new).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddTheRecipientAct.class.getName(), pick.getComponent().getClassName());
        // Type 0 marks the list as single contacts; the group test below shows type 1 for groups.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("type", "0")
                .putExtra("mlist", new ArrayList<>(Collections.singletonList(zhang))));
        // After the pick, the chosen contact's nick is shown as the receiver.
        assertEquals("张老师", text(screen, R.id.tv_receiver_noticeschool_name));
        ((EditText) screen.findViewById(R.id.title_sendMsg_et_notice)).setText("教研会议");
        ((EditText) screen.findViewById(R.id.content_sendMsg_et_notice)).setText("周三下午三点教研会议");
        screen.findViewById(R.id.title_right).performClick();

        StandInServer.RecordedRequest sent = await(() -> lastRequest(server, YW + "tea/innernotice/send"));
        // Each contact goes into the body by its userid, under that lower-case key.
        assertTrue(sent.getBody().contains("\"userid\":\"u1\""));
        assertTrue(sent.getBody().contains("教研会议"));
        await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    /** Job 3: the recipients may be a notice group; the group's members receive it. */
    @Test
    public void recipientsAreChosenAsAGroup() {
        Screens.teacherWithOneClass(context);
        // The teacher tab answers empty, so only the group tab has rows to pick.
        server.answer("GET", YX + "tea/allteacher", "[]");
        // The server's key gruopDesc is kept as spelled, since the app parses that name. Each
        // group carries its members in userList.
        server.answer("GET", YX + "basic/group/list", "[{\"groupId\":\"g1\",\"groupName\":\"语文组\",\"gruopDesc\":\"语文老师\","
                + "\"groupPeopleNum\":\"2\",\"userList\":[{\"userId\":\"u1\",\"userNick\":\"张老师\"},{\"userId\":\"u2\",\"userNick\":\"王老师\"}]}]");

        AddTheRecipientAct screen = Robolectric.buildActivity(AddTheRecipientAct.class).setup().get();
        // The group tab loads basic/group/list; its row is awaited before it is clicked.
        screen.findViewById(R.id.tab_group_add_the_recipient).performClick();
        View root = screen.getWindow().getDecorView();
        clickRow(await(() -> findText(root, "语文组")));
        // No network call follows the add button, so the screen has finished by the next line
        // without any wait.
        screen.findViewById(R.id.add_add_recipient_group).performClick();

        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("1", result.getStringExtra("type"));
        // The result hands back the whole group models, members included, not just their ids.
        List<GroupManagementRespModel> groups = (List<GroupManagementRespModel>) result.getSerializableExtra("mlist");
        assertEquals("g1", groups.get(0).getGroupId());
        // Members stay in the server's order, so index 1 is the second member.
        assertEquals("u2", groups.get(0).getUserList().get(1).getUserId());
    }

    /** Job 3: the notices received and sent are listed, and the received ones searched. */
    @Test
    public void schoolNoticesReceivedAndSentAreListedAndSearched() {
        Screens.teacherWithOneClass(context);
        // The received list comes from list/0; the sent list comes from a separate beenlist path.
        server.answer("GET", YW + "tea/innernotice/list/0", "{\"content\":[{\"msgId\":\"n1\",\"isRead\":false,"
                + "\"usernick\":\"王校长\",\"date\":\"09-02\",\"title\":\"开学典礼\",\"content\":\"周一升旗\"}],\"totalPages\":1}");
        server.answer("GET", YW + "tea/innernotice/beenlist", "{\"content\":[{\"msgId\":\"n2\",\"date\":\"09-03\","
                + "\"title\":\"教研会议\",\"content\":\"周三\",\"receiveNum\":\"5\",\"unReadNum\":\"0\"}],\"totalPages\":1}");

        // The titlename extra gives the screen its title.
        SchoolNoticeNewAct screen = Robolectric.buildActivity(SchoolNoticeNewAct.class,
                new Intent(context, SchoolNoticeNewAct.class).putExtra("titlename", "学校通知")).setup().get();
        View root = screen.getWindow().getDecorView();
        await(() -> findText(root, "开学典礼"));
        assertNotNull(findText(root, "王校长"));
        // Switching to the sent tab loads beenlist. The received rows are then gone, so only the
        // selected tab's list is shown.
        screen.findViewById(R.id.tab_send_school_notice_new).performClick();
        await(() -> findText(root, "教研会议"));
        assertNotNull(findText(root, "已发送5人"));
        assertNull(findText(root, "开学典礼"));

        // Back on the received tab, the title is awaited because that list shows again.
        screen.findViewById(R.id.tab_receive_school_notice_new).performClick();
        await(() -> findText(root, "开学典礼"));
        // On this screen the title bar's right button opens the search screen for received
        // notices.
        screen.findViewById(R.id.title_right).performClick();
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchSchoolNoticeAct.class.getName(), search.getComponent().getClassName());
        // The keyword sits in the path as its percent-encoded UTF-8 bytes. The answer only has to
        // exist before the typed text sends a query.
        server.answer("GET", YW + "tea/innernotice/search/%E5%BC%80%E5%AD%A6", "{\"content\":[{\"msgId\":\"n1\","
                + "\"isRead\":true,\"usernick\":\"王校长\",\"date\":\"09-02\",\"title\":\"开学典礼\",\"content\":\"周一升旗\"}],\"totalPages\":1}");
        SearchSchoolNoticeAct searching = Robolectric.buildActivity(SearchSchoolNoticeAct.class, search).setup().get();
        ((EditText) searching.findViewById(R.id.edit_search_notice_new)).setText("开学");
        // typingPause comes between setting the text and expecting results, in every search test
        // here.
        typingPause();
        await(() -> findText(searching.getWindow().getDecorView(), "开学典礼"));
    }

    /** Job 4: a notice group is created from a name, a description and chosen members. */
    @Test
    public void teacherCreatesANoticeGroup() {
        // No user is set up, so group creation needs only this add endpoint.
        server.answer("POST", YX + "basic/group/add", "{\"message\":\"添加成功\"}");
        ContactNewRespModel zhang = new ContactNewRespModel();
        zhang.setUserid("u1");
        zhang.setUserNick("张老师");

        AddGroupSchoolNoticeAct screen = Robolectric.buildActivity(AddGroupSchoolNoticeAct.class).setup().get();
        ((EditText) screen.findViewById(R.id.add_group_groupnick_ed)).setText("语文组");
        ((EditText) screen.findViewById(R.id.eadd_group_jieshao_ed)).setText("语文老师");
        // the first tap opens the picker; the second, within the throttle, opens no other
        screen.findViewById(R.id.edit_group_add_add_tv).performClick();
        // The second tap lands inside the throttle, so the next started Intent is still the one
        // from the first tap.
        screen.findViewById(R.id.edit_group_add_add_tv).performClick();
        Intent pick = await(() -> shadowOf(screen).getNextStartedActivity());
        assertEquals(AddSchoolNoticeContactAct.class.getName(), pick.getComponent().getClassName());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .putExtra("mlist", new ArrayList<>(Collections.singletonList(zhang))));
        // The chosen member's nick must be on screen before saving, so the save body includes that
        // member.
        await(() -> findText(screen.getWindow().getDecorView(), "张老师"));
        screen.findViewById(R.id.title_right).performClick();

        String body = await(() -> lastRequest(server, YX + "basic/group/add")).getBody();
        assertTrue(body.contains("\"groupName\":\"语文组\""));
        // The create body spells groupDesc correctly, unlike the gruopDesc key the list answer
        // uses.
        assertTrue(body.contains("\"groupDesc\":\"语文老师\""));
        // Members are sent as a teacher_id array of their user ids.
        assertTrue(body.contains("\"teacher_id\":[\"u1\"]"));
        await(screen::isFinishing);
    }

    /** Job 4: a notice group is edited, and another deleted from the group list. */
    @Test
    public void teacherEditsAndDeletesNoticeGroups() {
        // The details answer lists the group's current members, which the save must send back.
        server.answer("GET", YX + "basic/group/details/g1", "[{\"userid\":\"u1\",\"userNick\":\"张老师\",\"duties\":\"语文\"}]");
        // Saving an edit posts to the same add endpoint as creating a group.
        server.answer("POST", YX + "basic/group/add", "{\"message\":\"保存成功\"}");
        // isEdit "0" and the extras open the editor filled with the group's name and description.
        Intent edit = new Intent(context, EditGroupManagmementAct.class).putExtra("isEdit", "0")
                .putExtra("groupName", "语文组").putExtra("groupId", "g1").putExtra("titlename", "分组编辑")
                .putExtra("jieshao", "语文老师").putExtra("titleright", "保存");

        EditGroupManagmementAct editing = Robolectric.buildActivity(EditGroupManagmementAct.class, edit).setup().get();
        // The members must be loaded before saving; otherwise teacher_id would not hold u1.
        await(() -> findText(editing.getWindow().getDecorView(), "张老师"));
        ((EditText) editing.findViewById(R.id.edit_group_nick_tv)).setText("语文教研组");
        editing.findViewById(R.id.title_right).performClick();
        String body = await(() -> lastRequest(server, YX + "basic/group/add")).getBody();
        // The groupId in the body is what tells this save apart from creating a new group.
        assertTrue(body.contains("\"groupId\":\"g1\""));
        assertTrue(body.contains("\"groupName\":\"语文教研组\""));
        assertTrue(body.contains("\"teacher_id\":[\"u1\"]"));

        // The list answer already holds the renamed first group and a second group to delete.
        server.answer("GET", YX + "basic/group/list", "[{\"groupId\":\"g1\",\"groupName\":\"语文教研组\",\"gruopDesc\":\"语文老师\","
                + "\"groupPeopleNum\":\"1\"},{\"groupId\":\"g2\",\"groupName\":\"数学组\",\"gruopDesc\":\"数学老师\",\"groupPeopleNum\":\"3\"}]");
        server.answer("DELETE", YX + "basic/group/delete/g2", "{\"message\":\"删除成功\"}");
        GroupManagementAct groups = Robolectric.buildActivity(GroupManagementAct.class,
                new Intent(context, GroupManagementAct.class).putExtra("title", "分组管理")).setup().get();
        View root = groups.getWindow().getDecorView();
        // A long click on the row opens the dialog that deletes the group.
        longClickRow(await(() -> findText(root, "数学组")));
        // In this dialog the delete is on the negative button.
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_negative).performClick();
        await(() -> lastRequest(server, YX + "basic/group/delete/g2"));
        // After the delete call, the removed row disappears while the other group stays.
        await(() -> findText(root, "数学组") == null);
        assertNotNull(findText(root, "语文教研组"));
    }

    /** Job 5: the education notices are listed, one is read in detail, and they are searched. */
    @Test
    public void educationNoticesAreListedReadAndSearched() {
        // Education notices carry the bureau name in edbName, and their read call is a GET with
        // the id in the path.
        server.answer("GET", YW + "sch/outernotice/list/0", "{\"content\":[{\"msgId\":\"e1\",\"edbName\":\"区教育局\","
                + "\"date\":\"09-05\",\"title\":\"安全检查\",\"content\":\"开展校园安全检查\",\"isRead\":false}],\"totalPages\":1}");
        server.answer("GET", YW + "sch/outernotice/read/e1", "{\"userNick\":\"区教育局\",\"date\":\"09-05\","
                + "\"title\":\"安全检查\",\"content\":\"九月开展校园安全检查\"}");

        EducationNoticeListAct list = Robolectric.buildActivity(EducationNoticeListAct.class).setup().get();
        View root = list.getWindow().getDecorView();
        clickRow(await(() -> findText(root, "安全检查")));
        // The row shows the bureau name from edbName.
        assertNotNull(findText(root, "区教育局"));
        Intent details = shadowOf(list).getNextStartedActivity();
        // The type extra edu tells the shared details screen to read an education notice.
        assertEquals("edu", details.getStringExtra("type"));
        InformTheDetailsNewAct screen = Robolectric.buildActivity(InformTheDetailsNewAct.class, details).setup().get();
        await(() -> findText(screen.getWindow().getDecorView(), "九月开展校园安全检查"));
        // As with class notices, the details screen sets result 1002 after reading.
        assertEquals(1002, shadowOf(screen).getResultCode());

        list.findViewById(R.id.title_right).performClick();
        Intent search = shadowOf(list).getNextStartedActivity();
        assertEquals(SearchEducationNoticeListAct.class.getName(), search.getComponent().getClassName());
        // The encoded keyword in this path is the UTF-8 form of the text typed below.
        server.answer("GET", YW + "sch/outernotice/search/%E5%AE%89%E5%85%A8", "{\"content\":[{\"msgId\":\"e1\","
                + "\"edbName\":\"区教育局\",\"date\":\"09-05\",\"title\":\"安全检查\",\"content\":\"开展\",\"isRead\":true}],\"totalPages\":1}");
        SearchEducationNoticeListAct searching = Robolectric.buildActivity(SearchEducationNoticeListAct.class, search).setup().get();
        ((EditText) searching.findViewById(R.id.edit_search_education_notice_search)).setText("安全");
        typingPause();
        View found = await(() -> findText(searching.getWindow().getDecorView(), "安全检查"));
        // A search result opens the same details screen as the list does.
        clickRow(found);
        assertEquals(InformTheDetailsNewAct.class.getName(),
                shadowOf(searching).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 5: an education notice search whose refresh fails stops its spinner, and the list can be pulled again. */
    @Test
    public void aFailedRefreshOfTheEducationNoticeSearchCanBePulledAgain() {
        // The first answer serves the typed search; the second makes the refresh fail.
        String search = YW + "sch/outernotice/search/%E5%AE%89%E5%85%A8";
        server.answer("GET", search, "{\"content\":[{\"msgId\":\"e1\",\"edbName\":\"区教育局\",\"date\":\"09-05\","
                + "\"title\":\"安全检查\",\"content\":\"开展\",\"isRead\":true}],\"totalPages\":1}");
        // Built with no Intent, so the search runs only on the text typed here.
        SearchEducationNoticeListAct screen = Robolectric.buildActivity(SearchEducationNoticeListAct.class).setup().get();
        ((EditText) screen.findViewById(R.id.edit_search_education_notice_search)).setText("安全");
        typingPause();
        await(() -> findText(screen.getWindow().getDecorView(), "安全检查"));

        // Screens.find is given a class here; below it is also given a predicate.
        PullRecyclerView list = Screens.find(screen.getWindow().getDecorView(), PullRecyclerView.class);
        server.answer("GET", search, 500, "{}");
        // setRefreshing starts a pull refresh, which now gets the 500 answer and should show the
        // network failure toast.
        list.setRefreshing();
        await(() -> Screens.toastIs(context.getString(R.string.network_fail)));
        // The spinner must have stopped after the failure, or the list could not be pulled again.
        assertFalse(Screens.find(list, SwipeRefreshLayout.class).isRefreshing());
        list.setRefreshing();
        // Three calls: the typed search, the failed refresh, and this second pull, which must
        // still reach the server.
        await(() -> count(server, search) == 3);
    }

    /** Job 5: the office notices of the old platform are listed and one is read in detail. */
    @Test
    public void officeNoticesAreListedAndReadInDetail() {
        // a teacher of the old platform, as its login stores the user
        Screens.teacherWithOneClass(context);
        // The stored username and auth code are what this platform's calls identify the user with.
        Spf4RefreshUtils.setUsernameAndAuthCode(context, "teacher1", "auth1");
        CurrentUser user = new CurrentUser();
        user.setUserId("u9");
        user.setUsername("teacher1");
        user.setRolevalue("teacher");
        user.setIsTeacher("1");
        user.setOwnerSchoolId(Screens.SCHOOL);
        // The user is written into the local database, where this platform's screens read it back.
        new CurrentUserDao(context).insert_currentUser(Collections.singletonList(user));
        // Every call of this platform goes to the single /api/service path, and the call is named
        // inside the body. So this answer serves the list, and it must be replaced before the
        // details call.
        server.answer("POST", "/api/service", "{\"status\":\"1\",\"data\":[{\"messageId\":\"o1\",\"officeTitle\":\"期中考试安排\","
                + "\"senderDate\":\"1599000000000\",\"senderUsername\":\"head\",\"tab\":\"2\",\"childAndParentCount\":\"12\","
                + "\"ifReceive\":\"0\"}]}");

        OfficeNoticeAct list = Robolectric.buildActivity(OfficeNoticeAct.class,
                new Intent(context, OfficeNoticeAct.class).putExtra("titlename", "办公通知")).setup().get();
        View root = list.getWindow().getDecorView();
        View row = await(() -> findText(root, "期中考试安排"));
        assertNotNull(findText(root, "收到"));
        // The body names the list call by its service name, telling it apart from the details call
        // below.
        assertTrue(lastRequest(server, "/api/service").getBody().contains("MessageService$$LstOffice$$V02"));

        // Registered before the click, because the details screen asks the same path for its
        // content.
        server.answer("POST", "/api/service", "{\"status\":\"1\",\"data\":[{\"content\":\"下周三期中考试\","
                + "\"homeworkImges\":\"\",\"senderUserNick\":\"教务处\",\"senderUsername\":\"head\"}]}");
        clickRow(row);
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(ContentDetailsAct.class.getName(), details.getComponent().getClassName());
        ContentDetailsAct screen = Robolectric.buildActivity(ContentDetailsAct.class, details).setup().get();
        await(() -> findText(screen.getWindow().getDecorView(), "下周三期中考试"));
        assertNotNull(findText(screen.getWindow().getDecorView(), "教务处"));
        // The details call is asked by its own service name on the same path.
        assertTrue(lastRequest(server, "/api/service").getBody().contains("MessageService$$GetDetails$$V01"));
    }

    /** Job 4: the first tap on add opens the member picker. */
    @Test
    public void theFirstTapOnAddOpensTheMemberPicker() {
        AddGroupSchoolNoticeAct screen = Robolectric.buildActivity(AddGroupSchoolNoticeAct.class).setup().get();
        // Only one tap is made here, so this test checks the first tap alone, with no second tap
        // inside the throttle.
        screen.findViewById(R.id.edit_group_add_add_tv).performClick();
        Intent pick = await(() -> shadowOf(screen).getNextStartedActivity());
        assertEquals(AddSchoolNoticeContactAct.class.getName(), pick.getComponent().getClassName());
    }

    /** Job 2: a sent notice ticked by its box is deleted. */
    @Test
    public void aSentNoticeTickedByItsBoxIsDeleted() {
        Screens.teacherWithOneClass(context);
        server.answer("GET", YW + "tea/classnotice/beensend/c1", "{\"content\":[{\"msgId\":\"m1\",\"date\":\"09-01\","
                + "\"title\":\"春游通知\",\"content\":\"周五春游\",\"unReadNum\":\"0\"}],\"totalPages\":1}");
        server.answer("POST", YW + "tea/classnotice/del", "{\"message\":\"删除成功\"}");
        // This screen takes the class id under the key classId, not mClassId.
        ClassNoticeList4TeacherDeleteAct screen = Robolectric.buildActivity(ClassNoticeList4TeacherDeleteAct.class,
                new Intent(context, ClassNoticeList4TeacherDeleteAct.class).putExtra("classId", "c1")).setup().get();
        View root = screen.getWindow().getDecorView();
        await(() -> findText(root, "春游通知"));
        // The row's own delete box is tapped, not the row, to tick the notice.
        Screens.find(root, v -> v.getId() == R.id.class_notice_delete).performClick();
        screen.findViewById(R.id.delete_class_notice_list_teacher).performClick();
        // As in the other delete test, the request goes out only after the positive button of the
        // confirm dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_positive).performClick();
        assertTrue(await(() -> lastRequest(server, YW + "tea/classnotice/del")).getBody().contains("\"m1\""));
    }

    /** Job 3: after a rotation on the sent tab, one list shows, not the restored one under a new one. */
    @Test
    public void aRotatedSchoolNoticeScreenShowsOneList() {
        Screens.teacherWithOneClass(context);
        server.answer("GET", YW + "tea/innernotice/list/0", "{\"content\":[{\"msgId\":\"n1\",\"isRead\":true,"
                + "\"usernick\":\"王校长\",\"date\":\"09-02\",\"title\":\"开学典礼\",\"content\":\"周一升旗\"}],\"totalPages\":1}");
        server.answer("GET", YW + "tea/innernotice/beenlist", "{\"content\":[{\"msgId\":\"n2\",\"date\":\"09-03\","
                + "\"title\":\"教研会议\",\"content\":\"周三\",\"receiveNum\":\"5\",\"unReadNum\":\"0\"}],\"totalPages\":1}");
        // The controller is kept so the same activity can be recreated as on a rotation.
        ActivityController<SchoolNoticeNewAct> controller = Robolectric.buildActivity(SchoolNoticeNewAct.class,
                new Intent(context, SchoolNoticeNewAct.class).putExtra("titlename", "学校通知")).setup();
        controller.get().findViewById(R.id.tab_send_school_notice_new).performClick();
        await(() -> findText(controller.get().getWindow().getDecorView(), "教研会议"));

        // recreate tears the activity down and builds a new one from its saved state; the received
        // list shows again afterwards.
        SchoolNoticeNewAct screen = controller.recreate().get();
        await(() -> findText(screen.getWindow().getDecorView(), "开学典礼"));
        // Exactly one visible fragment means the restored fragment was not left under a newly
        // added one.
        assertEquals(1, screen.getSupportFragmentManager().getFragments().stream().filter(f -> f.isVisible()).count());
    }

    /** Job 3: after a school notice search fails, a new keyword is still searched. */
    @Test
    public void aFailedNoticeSearchLeavesLaterSearchesWorking() {
        // The first keyword gets a 500; the second is answered normally.
        server.answer("GET", YW + "tea/innernotice/search/%E8%80%83%E8%AF%95", 500, "{}");
        server.answer("GET", YW + "tea/innernotice/search/%E5%BC%80%E5%AD%A6", "{\"content\":[{\"msgId\":\"n1\","
                + "\"isRead\":true,\"usernick\":\"王校长\",\"date\":\"09-02\",\"title\":\"开学典礼\",\"content\":\"周一升旗\"}],\"totalPages\":1}");
        SearchSchoolNoticeAct searching = Robolectric.buildActivity(SearchSchoolNoticeAct.class).setup().get();
        EditText edit = (EditText) searching.findViewById(R.id.edit_search_notice_new);
        edit.setText("考试");
        typingPause();
        // The first query must fail visibly with the network failure toast before the second
        // keyword is typed.
        await(() -> Screens.toastIs(context.getString(R.string.network_fail)));
        edit.setText("开学");
        typingPause();
        // The second keyword's results appear, so the failed query did not end the search. An
        // error that ended an RxJava subscription would have left this keyword unanswered.
        await(() -> findText(searching.getWindow().getDecorView(), "开学典礼"));
    }

    /** Job 3: back from a notice after two pages of a search, the third page still loads. */
    @Test
    public void aSearchReloadedAfterADetailStillLoadsMore() {
        // Called before any answer in each of the three paging tests.
        Screens.holdNetwork();
        String search = YW + "tea/innernotice/search/%E5%BC%80%E5%AD%A6";
        // The first page holds rows 0 to 9 of three pages.
        server.answer("GET", search, notices(0, 10, 3));
        SearchSchoolNoticeAct searching = Robolectric.buildActivity(SearchSchoolNoticeAct.class).setup().get();
        ((EditText) searching.findViewById(R.id.edit_search_notice_new)).setText("开学");
        typingPause();
        clickRow(await(() -> findText(searching.getWindow().getDecorView(), "通知0")));
        // The details Intent is kept so that the reload below can hand result 1002 back for it.
        Intent details = shadowOf(searching).getNextStartedActivity();
        RecyclerView list = (RecyclerView) searching.findViewById(R.id.pull_list_recycler_view);
        // The reload is handing the details result back, which makes the search ask again for the
        // pages it shows.
        reloadedPagesStillLoadMore(search, list, () -> shadowOf(searching).receiveResult(details, 1002, null));
    }

    /** Job 2: after the delete mode reloads the two pages of sent notices shown, the third still loads. */
    @Test
    public void sentNoticesReloadedForDeletingStillLoadMore() {
        Screens.holdNetwork();
        String sent = YW + "tea/classnotice/beensend/c1";
        server.answer("GET", sent, notices(0, 10, 3));
        // The helper waits until the first row shows, so the list has page one before paging
        // starts.
        ClassNoticeList4TeacherNewAct screen = sentNotices();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.pull_list_recycler_view);
        // Here the reload is entering delete mode.
        reloadedPagesStillLoadMore(sent, list, () -> screen.findViewById(R.id.tv_new_delete).performClick());
    }

    /** Job 3: back from a sent school notice after two pages, the third page still loads. */
    @Test
    public void sentSchoolNoticesReloadedAfterADetailStillLoadMore() {
        Screens.holdNetwork();
        Screens.teacherWithOneClass(context);
        String sent = YW + "tea/innernotice/beenlist";
        // The received tab answers empty with zero pages, so the 通知 rows found below come only
        // from the sent tab.
        server.answer("GET", YW + "tea/innernotice/list/0", "{\"content\":[],\"totalPages\":0}");
        server.answer("GET", sent, notices(0, 10, 3));
        SchoolNoticeNewAct screen = Robolectric.buildActivity(SchoolNoticeNewAct.class,
                new Intent(context, SchoolNoticeNewAct.class).putExtra("titlename", "学校通知")).setup().get();
        screen.findViewById(R.id.tab_send_school_notice_new).performClick();
        await(() -> findText(screen.getWindow().getDecorView(), "通知0"));
        // Index 1 in the manager's list is taken as the sent tab's fragment, the one opened
        // second.
        Fragment sending = screen.getSupportFragmentManager().getFragments().get(1);
        RecyclerView list = (RecyclerView) sending.getView().findViewById(R.id.pull_list_recycler_view);
        // Request 1001 with result 1002 is what the sent list receives back from a notice's
        // details, and it makes that list reload.
        reloadedPagesStillLoadMore(sent, list, () -> sending.onActivityResult(1001, 1002, null));
    }

    /** Job 2: select all marks the delete button red while the first sent notice is scrolled away. */
    @Test
    public void selectAllWithTheFirstSentNoticeScrolledAwayMarksDelete() {
        // One page of ten rows, so selecting all has no further page to load.
        server.answer("GET", YW + "tea/classnotice/beensend/c1", notices(0, 10, 1));
        ClassNoticeList4TeacherNewAct screen = sentNotices();
        View root = screen.getWindow().getDecorView();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.pull_list_recycler_view);
        screen.findViewById(R.id.tv_new_delete).performClick();
        await(() -> list.getAdapter().getItemCount() == 10);
        // Scrolling to the last row takes the first row's view off screen, as the next wait
        // checks.
        list.scrollToPosition(9);
        await(() -> findText(root, "通知0") == null && findText(root, "通知9") != null);

        screen.findViewById(R.id.tv_select).performClick();
        // The short pause lets the select-all update reach the delete button before its colour is
        // read.
        Screens.pause(10);
        // The button turns red when notices are selected, even though the first row has no view
        // bound at that moment.
        assertEquals(context.getResources().getColor(R.color.red_f527),
                ((TextView) screen.findViewById(R.id.tv_delete)).getCurrentTextColor());
    }

    /**
     * Loads the second of the list's three pages, lets reload ask for the two pages shown as one of
     * 20 rows (of 25 in all), and checks that the end of the list still asks for the third page.
     */
    private void reloadedPagesStillLoadMore(String path, RecyclerView list, Runnable reload) {
        // The second page holds rows 10 to 19 of three pages. Scrolling to row 9, the last of page
        // one, asks for it.
        server.answer("GET", path, notices(10, 20, 3));
        list.scrollToPosition(9);
        await(() -> list.getAdapter().getItemCount() == 20);

        // The reload answer returns rows 0 to 19 in one response with totalPages 2. The list must
        // keep paging after it all the same.
        server.answer("GET", path, notices(0, 20, 2));
        reload.run();
        // A count of three means: first page, second page, reload. The 20 rows show that the
        // reload replaced the rows instead of adding 20 more.
        await(() -> count(server, path) == 3 && list.getAdapter().getItemCount() == 20);
        list.scrollToPosition(19);
        // Scrolling to row 19 must make a fourth request, the one that asks for the page after the
        // two shown.
        await(() -> count(server, path) == 4);
        // That fourth request carries page 2 in its header; it would not, had the reload's single
        // answer reset the page count.
        assertEquals("2", lastRequest(server, path).getHeader("page"));
    }

    /** The sent class notices of class c1, as the teacher opens them. */
    private ClassNoticeList4TeacherNewAct sentNotices() {
        Screens.teacherWithOneClass(context);
        // The extras match the sent-notices test: mSend mode for class c1.
        ClassNoticeList4TeacherNewAct screen = Robolectric.buildActivity(ClassNoticeList4TeacherNewAct.class,
                new Intent(context, ClassNoticeList4TeacherNewAct.class).putExtra("send", "mSend")
                        .putExtra("mClassId", "c1").putExtra("mClassName", "三年级一班")).setup().get();
        // Waits on row 通知0, so the caller's answer must come from notices starting at 0.
        await(() -> findText(screen.getWindow().getDecorView(), "通知0"));
        return screen;
    }

    /** A page of notices 通知from up to 通知(to - 1), read by all, of totalPages pages. */
    private static String notices(int from, int to, int totalPages) {
        // Each row has msgId m plus its index and title 通知 plus its index. Every row is read, with
        // unReadNum 0.
        StringBuilder rows = new StringBuilder();
        for (int i = from; i < to; i++) {
            // The comma goes before every row but the first. For example, notices(0, 2, 1) gives
            // rows m0 and m1 joined by one comma; from equal to to gives an empty content array.
            rows.append(i == from ? "" : ",").append("{\"msgId\":\"m").append(i).append("\",\"date\":\"09-01\",")
                    .append("\"title\":\"通知").append(i).append("\",\"content\":\"周五\",\"unReadNum\":\"0\",\"isRead\":true}");
        }
        // totalPages is written as a bare number. Together with the row count, it is what the
        // list's paging reads.
        return "{\"content\":[" + rows + "],\"totalPages\":" + totalPages + "}";
    }
}
