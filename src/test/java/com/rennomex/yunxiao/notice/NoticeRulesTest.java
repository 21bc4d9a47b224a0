package com.rennomex.yunxiao.notice;

import static com.rennomex.yunxiao.Screens.await;
import static com.rennomex.yunxiao.Screens.toastIs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.Screens;
import com.rennomex.yunxiao.activity.AddGroupSchoolNoticeAct;
import com.rennomex.yunxiao.activity.SendClassNoticeActNew;
import com.rennomex.yunxiao.activity.SendSchoolNoticeActNew;
import com.rennomex.yunxiao.backend.StandInServer;
import com.rennomex.yunxiao.db.beannew.ContactNewRespModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The rules the sending screens check before they send, and what a refused send shows.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeRulesTest {

    /**
     * Fresh per test, so requests() holds only what the screen under test sent; an empty list
     * means the send was stopped on the device.
     */
    private StandInServer server;
    private Context context;

    @Before
    public void setUp() {
        server = Screens.startServer();
        context = RuntimeEnvironment.getApplication();
        // Must run before any activity is built, so each screen starts with this teacher and class
        // already stored.
        Screens.teacherWithOneClass(context);
    }

    /**
     * Builds the school notice screen. A null nick leaves it with no recipient. Any other nick is
     * added as one contact with userid u1, delivered the way the recipient picker would return it.
     */
    private SendSchoolNoticeActNew schoolNoticeTo(String nick) {
        SendSchoolNoticeActNew screen = Robolectric.buildActivity(SendSchoolNoticeActNew.class).setup().get();
        if (nick != null) {
            ContactNewRespModel contact = new ContactNewRespModel();
            contact.setUserid("u1");
            contact.setUserNick(nick);
            // The click makes the screen start its picker; getNextStartedActivity below pops that
            // Intent so the result is paired with the request the screen made.
            screen.findViewById(R.id.add_person_schoolnotice_new).performClick();
            // Replies RESULT_OK with type "0" and an mlist holding the one contact, which is the
            // shape of data the screen reads back as its chosen recipients.
            shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().putExtra("type", "0").putExtra("mlist", new ArrayList<>(Collections.singletonList(contact))));
        }
        return screen;
    }

    @Test
    public void aSchoolNoticeWithoutRecipientsIsNotSent() {
        SendSchoolNoticeActNew screen = schoolNoticeTo(null);
        ((EditText) screen.findViewById(R.id.title_sendMsg_et_notice)).setText("教研会议");
        ((EditText) screen.findViewById(R.id.content_sendMsg_et_notice)).setText("周三下午三点");
        screen.findViewById(R.id.title_right).performClick();
        // Checked straight after the click, with no await, because the refusal and its toast
        // happen within the click itself.
        assertEquals("请添加收件人", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void aSchoolNoticeTitleNeedsTwoCharacters() {
        // Title " 会 " is three characters raw but one once the spaces are dropped; the expected
        // refusal holds only if the spaces do not count toward the two needed.
        SendSchoolNoticeActNew screen = schoolNoticeTo("张老师");
        ((EditText) screen.findViewById(R.id.title_sendMsg_et_notice)).setText(" 会 ");
        ((EditText) screen.findViewById(R.id.content_sendMsg_et_notice)).setText("周三下午三点");
        screen.findViewById(R.id.title_right).performClick();
        // The refusal text comes from a string resource, so it is looked up rather than written
        // out.
        assertEquals(context.getString(R.string.send_shcool_notice_title), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void aRefusedSchoolNoticeShowsTheServersMessageAndCanBeSentAgain() {
        // Registered before the screen is built so the first send gets a 422. The body's message
        // field is the text the screen is expected to show.
        server.answer("POST", "/api_app_yw/v01/tea/innernotice/send", 422, "{\"message\":\"通知标题含有敏感词\"}");
        SendSchoolNoticeActNew screen = schoolNoticeTo("张老师");
        ((EditText) screen.findViewById(R.id.title_sendMsg_et_notice)).setText("教研会议");
        ((EditText) screen.findViewById(R.id.content_sendMsg_et_notice)).setText("周三下午三点");
        screen.findViewById(R.id.title_right).performClick();
        // The reply arrives asynchronously, so the toast is waited for rather than read at once.
        await(() -> toastIs("通知标题含有敏感词"));
        // The screen must stay open and the send button clickable, so that the same notice can be
        // sent again after the refusal.
        assertFalse(screen.isFinishing());
        assertTrue(screen.findViewById(R.id.title_right).isClickable());
    }

    @Test
    public void aClassNoticeNeedsAClass() {
        // setUp gave the teacher a class, but none is chosen on this screen, and that alone must
        // block the send.
        SendClassNoticeActNew screen = Robolectric.buildActivity(SendClassNoticeActNew.class).setup().get();
        ((EditText) screen.findViewById(R.id.title_send_class_notice)).setText("春游通知");
        ((EditText) screen.findViewById(R.id.content_send_class_notice)).setText("周五春游");
        screen.findViewById(R.id.title_right).performClick();
        assertEquals("请选择班级", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void aGroupNameHasAtMostTenCharacters() {
        AddGroupSchoolNoticeAct screen = Robolectric.buildActivity(AddGroupSchoolNoticeAct.class).setup().get();
        ((EditText) screen.findViewById(R.id.add_group_groupnick_ed)).setText("一二三四五六七八九十一");
        ((EditText) screen.findViewById(R.id.eadd_group_jieshao_ed)).setText("语文老师");
        screen.findViewById(R.id.title_right).performClick();
        assertEquals("分组名称1-10个字", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().isEmpty());
    }
}
