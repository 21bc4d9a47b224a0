package com.rennomex.yunxiao.attendance;

import static com.rennomex.yunxiao.Screens.await;
import static com.rennomex.yunxiao.Screens.click;
import static com.rennomex.yunxiao.Screens.dialogText;
import static com.rennomex.yunxiao.Screens.fragment;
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

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.Screens;
import com.rennomex.yunxiao.activity.ChildCheckingInAct;
import com.rennomex.yunxiao.activity.ChildInfomationAct;
import com.rennomex.yunxiao.activity.SettingAttendanceAct;
import com.rennomex.yunxiao.activity.StudentAttendanceNew;
import com.rennomex.yunxiao.activity.TeacherAttendanceToClassNew;
import com.rennomex.yunxiao.activity.TeacherCheckingInAct;
import com.rennomex.yunxiao.activity.TeacherSignInAct;
import com.rennomex.yunxiao.backend.StandInServer;
import com.rennomex.yunxiao.db.DBHelper;
import com.rennomex.yunxiao.db.bean.Children;
import com.rennomex.yunxiao.db.beannew.ChildrenNewRespModel;
import com.rennomex.yunxiao.db.beannew.ClassNewRespModel;
import com.rennomex.yunxiao.db.beannew.UserNewRespModel;
import com.rennomex.yunxiao.db.dao.ChildrenDao;
import com.rennomex.yunxiao.db.daonew.ChildrenNewDao;
import com.rennomex.yunxiao.db.daonew.ClassNewDao;
import com.rennomex.yunxiao.db.daonew.UserNewDao;
import com.rennomex.yunxiao.fragment.MySignInFragment;
import com.rennomex.yunxiao.fragment.SettingCoordinateFragment;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.TimeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaHooks;
import rx.plugins.RxJavaPlugins;

/**
 * Attendance and sign-in: the teacher's sign-in and its history, the class attendance,
 * the child's attendance, the attendance settings and the old platform's check-in records, with the
 * backend stand-in answering.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {

    /**
     * The two API path prefixes; requests are matched on prefix plus endpoint.
     */
    private static final String YW = "/api_app_yw/";
    private static final String YX = "/api_app_yx/";
    private StandInServer server;
    private Context context;

    @Before
    public void setUp() {
        server = Screens.startServer();
        Screens.letTimePass(50);
        context = RuntimeEnvironment.getApplication();
        // The DAOs keep one DBHelper for the process; each test's application gets its own.
        DBHelper.mInstance = null;
        // The school id, school name, nickname and user id stored here are the values the screens
        // put into request paths and bodies and show in headers.
        Spf4RefreshUtils.putSchoolId(context, "s1");
        Spf4RefreshUtils.putShouyeSchoolNick(context, "实验小学");
        Spf4RefreshUtils.putNickName(context, "李老师");
        Spf4RefreshUtils.putUserId(context, "t1");
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        UserNewDao userNewDao = new UserNewDao(context);
        // The user table is emptied before the insert so that the single school row, with its
        // address, is the only one the sign-in screen can read.
        userNewDao.delete_usernew_all();
        userNewDao.insert_usernew(fromJson("[{\"schoolId\":\"s1\",\"schoolNick\":\"实验小学\",\"schoolAddress\":\"长江路1号\"}]",
                new TypeToken<List<UserNewRespModel>>() {
                }));
    }

    @Test
    public void teacherSignsInAtTheSchoolAndSeesTheHistory() {
        // The answer sets the school's coordinates to 31.2/121.5 with a 300 m range and records
        // one sign-in today at 08:01, so the count starts at 1.
        server.answer("GET", YW + "v02/tea/attendance/pageselect", "{\"click\":1,\"type\":0,\"descDate\":[\"08:01\"],"
                + "\"count\":1,\"latitude\":31.2,\"longitude\":121.5,\"distance\":300,\"userAvator\":\"\"}");
        server.answer("POST", YW + "v02/tea/attendance/page", "{\"lastDate\":\"17:30\",\"message\":\"签到成功\"}");
        // The history path is keyed by today's date in TimeUtils' year format, and the month count
        // uses the same date.
        String today = TimeUtils.getCurrentTimeInString(TimeUtils.DATE_FORMAT_YEAR);
        server.answer("GET", YW + "v02/tea/attendance/history/" + today, "{\"type\":0,\"descDate\":[\"17:30\",\"08:01\"]}");
        server.answer("GET", YW + "v01/tea/attendance/mthcount/" + today, "{\"count\":21}");

        TeacherSignInAct act = Robolectric.buildActivity(TeacherSignInAct.class).setup().get();
        TextView count = act.findViewById(R.id.sign_in_num_teacher_sign_in);
        // The lambda yields null until the count text appears, so await keeps the looper running
        // until the pageselect answer has been applied.
        await(() -> "今日已签到1次".equals(count.getText().toString()) ? true : null);
        ListView today1 = act.findViewById(R.id.list_teacher_sign_in);
        assertEquals("实验小学", text(act, R.id.schoolNick_teacher_sign_in));
        assertEquals("长江路1号", text(act, R.id.schoolAddress_teacher_sign_in));
        // AMap's location client finds no position here: the fragment's own message shows.
        assertEquals("请开启云校的定位权限", await(() -> dialogText(R.id.custom_dialog_message)));
        // The fix lands exactly on the school's coordinates, which is distance 0 and inside the
        // 300 m range.
        locate(act, 31.2, 121.5);

        // The POST answer adds 17:30 to today's list, so the count goes from 1 to 2.
        act.findViewById(R.id.bt_teacher_sign_in).performClick();
        await(() -> toastIs("签到成功"));
        assertEquals("今日已签到2次", count.getText().toString());
        // The header row comes first, then the newest sign-in.
        View newest = today1.getAdapter().getView(1, null, today1);
        assertEquals("第2次打卡时间", text(newest, R.id.num_teacher_sign_in_item));
        assertEquals("17:30", text(newest, R.id.time_teacher_sign_in_item));

        // The right title button opens the history view, whose first request covers today and
        // returns the two times newest first.
        act.findViewById(R.id.tv_new_center_right).performClick();
        TextView monthCount = act.findViewById(R.id.tv_history_sign_in_count);
        await(() -> "本月已签到21次".equals(monthCount.getText().toString()) ? true : null);
        ListView history = act.findViewById(R.id.lv_history_sign_in);
        assertEquals(2, history.getAdapter().getCount());
        View first = history.getAdapter().getView(0, null, history);
        assertEquals("第2次打卡时间", text(first, R.id.num_teacher_sign_in_item));

        // The day before is asked for as yyyyMMdd.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        String day = new SimpleDateFormat("yyyyMMdd").format(yesterday.getTime());
        // A type 1 day is answered with period rows (scope and status) in place of a list of
        // times, and the list switches to that row layout.
        server.answer("GET", YW + "v02/tea/attendance/history/" + day, "{\"type\":1,\"attendanceModelLst\":"
                + "[{\"scope\":\"08:00 - 09:00\",\"status\":\"正常\"}]}");
        // The previous-day button steps back one calendar day and asks for that date.
        act.findViewById(R.id.tv_history_sign_in_prev).performClick();
        await(() -> history.getAdapter().getCount() == 1 ? true : null);
        View period = history.getAdapter().getView(0, null, history);
        assertEquals("08:00 - 09:00", text(period, R.id.tv_scope));
        assertEquals("正常", text(period, R.id.tv_status));
    }

    @Test
    public void signInBeyondTheSchoolsRangeIsRefused() {
        server.answer("GET", YW + "v02/tea/attendance/pageselect", "{\"click\":1,\"type\":0,\"descDate\":[],"
                + "\"count\":0,\"latitude\":31.2,\"longitude\":121.5,\"distance\":300}");
        TeacherSignInAct act = Robolectric.buildActivity(TeacherSignInAct.class).setup().get();
        await(() -> "今日已签到0次".equals(text(act, R.id.sign_in_num_teacher_sign_in)) ? true : null);
        // A fix about 1.1 km north of the school.
        locate(act, 31.21, 121.5);

        // The button is enabled by the server's answer, so the refusal has to come from the
        // distance check made on tap.
        Button button = act.findViewById(R.id.bt_teacher_sign_in);
        assertTrue(button.isEnabled());
        button.performClick();

        assertEquals("您的位置不在打卡范围内", ShadowToast.getTextOfLatestToast());
        // A null result means no POST to the sign-in endpoint was ever recorded, so the refusal
        // happened on the device.
        assertNull(lastRequest(server, "POST", YW + "v02/tea/attendance/page"));
    }

    /** A tap before any position has come is refused too, though the server's answer enabled the button. */
    @Test
    public void signInBeforeAnyPositionIsRefused() {
        server.answer("GET", YW + "v02/tea/attendance/pageselect", "{\"click\":1,\"type\":0,\"descDate\":[],"
                + "\"count\":0,\"latitude\":31.2,\"longitude\":121.5,\"distance\":300}");
        TeacherSignInAct act = Robolectric.buildActivity(TeacherSignInAct.class).setup().get();
        await(() -> "今日已签到0次".equals(text(act, R.id.sign_in_num_teacher_sign_in)) ? true : null);

        // locate is never called in this test, so the screen has no position when the tap comes.
        act.findViewById(R.id.bt_teacher_sign_in).performClick();

        assertEquals("您的位置不在打卡范围内", ShadowToast.getTextOfLatestToast());
        assertNull(lastRequest(server, "POST", YW + "v02/tea/attendance/page"));
    }

    @Test
    public void refusedSignInShowsTheServersMessage() {
        server.answer("GET", YW + "v02/tea/attendance/pageselect", "{\"click\":1,\"type\":0,\"count\":3,"
                + "\"latitude\":31.2,\"longitude\":121.5,\"distance\":300}");
        // A 422 status carrying a message is the server refusing the sign-in. The count must stay
        // at 3 and the button must stay usable for another try.
        server.answer("POST", YW + "v02/tea/attendance/page", 422, "{\"message\":\"不在打卡时间内\"}");
        TeacherSignInAct act = Robolectric.buildActivity(TeacherSignInAct.class).setup().get();
        await(() -> "今日已签到3次".equals(text(act, R.id.sign_in_num_teacher_sign_in)) ? true : null);
        locate(act, 31.2, 121.5);

        act.findViewById(R.id.bt_teacher_sign_in).performClick();

        await(() -> toastIs("不在打卡时间内"));
        assertEquals("今日已签到3次", text(act, R.id.sign_in_num_teacher_sign_in));
        assertTrue(act.findViewById(R.id.bt_teacher_sign_in).isEnabled());
    }

    @Test
    public void teacherSendsTheClassAttendance() {
        ClassNewDao classNewDao = new ClassNewDao(context);
        classNewDao.delete_classnew_all();
        // The class row is marked as on duty and gives the grade and class name that the title
        // joins as "三年级一班".
        classNewDao.insert_classnew(fromJson("[{\"classId\":\"c1\",\"classNick\":\"一班\",\"classGradeName\":\"三年级\","
                + "\"schoolId\":\"s1\",\"id_duty\":true}]", new TypeToken<List<ClassNewRespModel>>() {
        }));
        server.answer("POST", YX + "v01/basic/student", "[{\"teacherIds\":[\"t1\"],\"guardianIds\":[\"g1\",\"g2\"]}]");
        // The second student, st2, has signClass 1 (already in class), while st1 and st3 are still
        // missing.
        server.answer("POST", YW + "v01/attendance/toclassselect", "[{\"studentName\":\"张三\",\"studentId\":\"st1\",\"signClass\":0},"
                + "{\"studentName\":\"李四\",\"studentId\":\"st2\",\"signClass\":1},"
                + "{\"studentName\":\"王五\",\"studentId\":\"st3\",\"signClass\":0}]");
        server.answer("POST", YW + "v01/attendance/toclass", "{\"message\":\"考勤成功\"}");

        TeacherAttendanceToClassNew act = Robolectric.buildActivity(TeacherAttendanceToClassNew.class).setup().get();
        AdapterView<?> grid = act.findViewById(R.id.gridview_att_teacher);
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3 ? true : null);
        assertEquals("三年级一班", text(act, R.id.tv_classname_attteacher));
        assertTrue(lastRequest(server, "POST", YW + "v01/attendance/toclassselect").getBody().contains("\"g1\""));

        // Position 0 selects st1. The tap on position 1 is refused because st2 is already in
        // class, and st3 is never tapped.
        grid.performItemClick(null, 0, 0);
        // A student already in class cannot be chosen.
        grid.performItemClick(null, 1, 0);
        // lays the screen out again, as a frame would after notifyDataSetChanged
        layOut(act.getWindow().getDecorView());
        // Running the looper's pending tasks lets the button's enabled state follow the new
        // selection before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(act.findViewById(R.id.bt_teacher_att).isEnabled());
        act.findViewById(R.id.bt_teacher_att).performClick();

        await(() -> toastIs("考勤成功"));
        String sent = lastRequest(server, "POST", YW + "v01/attendance/toclass").getBody();
        assertTrue(sent, sent.contains("\"classId\":\"c1\"") && sent.contains("\"studentId\":\"st1\""));
        // Only the chosen student may be sent: st2 was refused and st3 was left unchosen.
        assertFalse(sent, sent.contains("st2") || sent.contains("st3"));
    }

    @Test
    public void parentSeesTheChildsAttendanceAndItsHistory() {
        ChildrenNewDao childrenNewDao = new ChildrenNewDao(context);
        childrenNewDao.delete_childrennew_all();
        childrenNewDao.insert_childrenNew(fromJson("[{\"schoolId\":\"s1\",\"classId\":\"c1\",\"classNick\":\"一班\","
                + "\"studentId\":\"st1\",\"studentName\":\"张小明\",\"studentNo\":\"07\"}]",
                new TypeToken<List<ChildrenNewRespModel>>() {
                }));
        // Type "2" with signClass 1 is shown as arrived at school at 07:48 and as "已到班" (in
        // class).
        server.answer("POST", YW + "v02/par/attendance/selectstatus", "{\"type\":\"2\",\"signInDate\":\"07:48\","
                + "\"inspection\":\"正常\",\"signClass\":1}");
        server.answer("POST", YW + "v01/par/attendance/historystatus", "[{\"date\":\"2024-05-06\",\"signInDate\":\"07:50\","
                + "\"inspection\":\"正常\",\"signClassDate\":\"07:58\",\"signOutDate\":\"16:30\"}]");

        StudentAttendanceNew act = Robolectric.buildActivity(StudentAttendanceNew.class).setup().get();
        await(() -> "07:48".equals(text(act, R.id.daoxiao_time)) ? true : null);
        assertEquals("张小明", text(act, R.id.tv_name_studentatt));
        assertEquals("正常", text(act, R.id.chenjianzhuantai));
        assertEquals("已到班", text(act, R.id.daobanzhuangtai));
        assertTrue(lastRequest(server, "POST", YW + "v02/par/attendance/selectstatus").getBody().contains("\"studentId\":\"st1\""));

        // Opening the history asks for the current month as yyyy-MM together with the child's id,
        // both of which are checked below.
        act.findViewById(R.id.tv_new_center_right).performClick();
        ListView history = act.findViewById(R.id.lv_student_history);
        await(() -> history.getAdapter().getCount() == 1 ? true : null);
        View row = history.getAdapter().getView(0, null, history);
        assertEquals("2024-05-06", text(row, R.id.tv_student_history_date));
        assertEquals("16:30", text(row, R.id.tv_student_history_sign_out));
        String asked = lastRequest(server, "POST", YW + "v01/par/attendance/historystatus").getBody();
        String month = new SimpleDateFormat("yyyy-MM").format(Calendar.getInstance().getTime());
        assertTrue(asked, asked.contains("\"studentId\":\"st1\"") && asked.contains("\"date\":\"" + month + "\""));
    }

    /** Leaving the child's attendance while its arrival is being sent: no late answer fails on the gone screen. */
    @Test
    public void leavingWhileTheArrivalIsSentLeavesNoLateFailure() {
        ChildrenNewDao childrenNewDao = new ChildrenNewDao(context);
        childrenNewDao.delete_childrennew_all();
        childrenNewDao.insert_childrenNew(fromJson("[{\"schoolId\":\"s1\",\"classId\":\"c1\",\"studentId\":\"st1\","
                + "\"studentName\":\"张小明\"}]", new TypeToken<List<ChildrenNewRespModel>>() {
        }));
        // Type "1" with signClass 0 leaves the arrival button showing "到校", which is the state the
        // test waits for before it taps.
        server.answer("POST", YW + "v02/par/attendance/selectstatus", "{\"type\":\"1\",\"signClass\":0}");
        // The duty lookup names t1, the signed-in user from setUp.
        server.answer("GET", YX + "v01/basic/isduty/c1", "{\"duties\":\"t1\"}");
        server.answer("POST", YW + "v02/par/attendance/studentattendance", "{\"signInDate\":\"07:50\"}");
        Screens.holdNetwork();
        ActivityController<StudentAttendanceNew> controller = Robolectric.buildActivity(StudentAttendanceNew.class).setup();
        StudentAttendanceNew act = controller.get();
        await(() -> "到校".equals(text(act, R.id.bt_teacher_sign_in)) ? true : null);

        act.findViewById(R.id.bt_teacher_sign_in).performClick();
        // The screen is torn down straight after the tap, before the arrival request can be
        // answered.
        controller.pause().stop().destroy();
        // what a callback throws goes to RxJava's error handler before the screen's own error path
        Throwable[] failure = {null};
        // The plugins are reset first because RxJava 1 lets an error handler be registered only
        // once per reset.
        RxJavaPlugins.getInstance().reset();
        RxJavaPlugins.getInstance().registerErrorHandler(new RxJavaErrorHandler() {
            @Override
            public void handleError(Throwable e) {
                failure[0] = e;
            }
        });
        try {
            int[] rounds = {0};
            // The condition turns true only on the twentieth call, which gives any late answer
            // rounds in which to reach the destroyed screen.
            await(() -> ++rounds[0] == 20);
        } finally {
            // Both are reset so that the captured handler and any hooks do not carry over into
            // later tests.
            RxJavaPlugins.getInstance().reset();
            RxJavaHooks.reset();
        }
        assertNull(failure[0]);
    }

    /** Old platform: a child's recorded arrival shows its time on a button that takes no second tap. */
    @Test
    public void aRecordedArrivalCannotBeSentAgain() {
        // The old platform uses a single /api/service endpoint. is_dx false means no arrival has
        // been recorded yet, so the button starts enabled.
        server.answer("POST", "/api/service", "{\"status\":\"1\",\"data\":[{\"student_id\":\"st1\",\"student_name\":\"张小明\","
                + "\"class_nick\":\"一班\",\"is_dx\":false}]}");
        ChildCheckingInAct act = Robolectric.buildActivity(ChildCheckingInAct.class,
                new Intent(context, ChildCheckingInAct.class).putExtra("titlename", "孩子考勤")).setup().get();
        ListView list = act.findViewById(R.id.child_checkin_listview);
        await(() -> list.getAdapter() != null ? true : null);
        // The list has no row views until it is laid out, so getChildAt(0) needs this pass.
        layOut(act.getWindow().getDecorView());
        Button arrival = list.getChildAt(0).findViewById(R.id.daoxiaoBt_child_checkIn_item);
        assertTrue(arrival.isEnabled());

        // The answer is replaced before the tap, so the arrival POST gets back the recorded time
        // 07:50.
        server.answer("POST", "/api/service", "{\"status\":\"1\",\"data\":[{\"date\":\"07:50\"}]}");
        arrival.performClick();
        // the row as the list draws it once the time has come
        Button shown = await(() -> {
            layOut(act.getWindow().getDecorView());
            Button button = list.getChildAt(0).findViewById(R.id.daoxiaoBt_child_checkIn_item);
            return button.isEnabled() ? null : button;
        });
        assertEquals("07:50", shown.getText().toString());
    }

    @Test
    public void attendanceSettingsAreLoadedAndSaved() {
        // times "2" shows the second clock and hides the third, and type 0 is shown as "传统打卡".
        server.answer("GET", YW + "v02/tea/attendance/basiceselect", "{\"times\":\"2\",\"exist\":1,\"type\":0,"
                + "\"clock1\":\"08:00\",\"clock2\":\"17:30\",\"weekList\":[\"星期一\",\"星期二\"]}");
        server.answer("POST", YW + "v02/tea/attendance/basicsettings", "{\"message\":\"保存成功\"}");
        server.answer("GET", YW + "v02/tea/attendance/coordinateselect", "{\"beenLatitude\":31.2,\"beenLongitude\":121.5,"
                + "\"distance\":200}");
        server.answer("POST", YW + "v02/tea/attendance/basicsave", "{\"message\":\"坐标已保存\"}");
        Intent intent = new Intent(context, SettingAttendanceAct.class).putExtra("titlename", "考勤设置");
        ActivityController<SettingAttendanceAct> controller = Robolectric.buildActivity(SettingAttendanceAct.class, intent).setup();
        SettingAttendanceAct act = controller.get();
        try {
            assertEquals("考勤设置", text(act, R.id.title_text));
            View firstClock = act.findViewById(R.id.first_num);
            await(() -> "08:00".equals(text(firstClock, R.id.content_text_set)) ? true : null);
            assertEquals("传统打卡", text(act.findViewById(R.id.sign_type), R.id.content_text_set));
            assertEquals(View.VISIBLE, act.findViewById(R.id.second_num).getVisibility());
            assertEquals(View.GONE, act.findViewById(R.id.three_num).getVisibility());

            // Saving unchanged settings sends back the loaded values: type, both clocks, the count
            // of times and the weekdays.
            act.findViewById(R.id.set_clock_bt).performClick();
            await(() -> toastIs("保存成功"));
            String sent = lastRequest(server, "POST", YW + "v02/tea/attendance/basicsettings").getBody();
            assertTrue(sent, sent.contains("\"type\":0") && sent.contains("\"clock1\":\"08:00\"")
                    && sent.contains("\"clock2\":\"17:30\"") && sent.contains("\"times\":\"2\"") && sent.contains("星期二"));

            click(act, R.id.tv_setting_coordinate);
            SettingCoordinateFragment coordinate = fragment(act, SettingCoordinateFragment.class);
            assertTrue(coordinate.isVisible());
            // Waits until the fragment has asked for the stored coordinate, which is the origin
            // the confirm dialog shows.
            await(() -> lastRequest(server, "GET", YW + "v02/tea/attendance/coordinateselect"));
            pause(500);
            // No position comes from the location client: the school is placed by a tap on the map.
            coordinate.onMapClick(new LatLng(31.3, 121.6));
            act.findViewById(R.id.set_coorclock_bt).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The dialog shows the stored origin (31.2N, 121.5E) and range (200) from
            // coordinateselect, not the point just tapped.
            assertEquals("31.2N, 121.5E", dialogText(R.id.attend_tv_yuandian));
            assertEquals("200", dialogText(R.id.tv_meters));
            assertEquals("实验小学", dialogText(R.id.attend_tv_shchoolname));
            dialog.findViewById(R.id.set).performClick();

            await(() -> toastIs("坐标已保存"));
            String saved = lastRequest(server, "POST", YW + "v02/tea/attendance/basicsave").getBody();
            // The tapped point is what gets saved, with latitude and longitude sent as strings and
            // the distance as a number.
            assertTrue(saved, saved.contains("\"latitude\":\"31.3\"") && saved.contains("\"longitude\":\"121.6\"")
                    && saved.contains("\"distance\":200"));
        } finally {
            // The two setting fragments are kept for the process; they leave with their screen.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void oldPlatformShowsTheChildrensCheckInAndTheTeachersTimes() {
        ChildrenDao childrenDao = new ChildrenDao(context);
        childrenDao.delete_children_all();
        Children child = fromJson("{\"schoolId\":\"s1\",\"classNick\":\"一班\",\"studentId\":\"st1\",\"studentName\":\"张小明\","
                + "\"gender\":\"0\"}", new TypeToken<Children>() {
        });
        childrenDao.insert_children(java.util.Collections.singletonList(child));
        // The row's check-in time and result fill the item, and is_dx false leaves the arrival
        // button unpressed.
        server.answer("POST", "/api/service", "{\"status\":\"1\",\"data\":[{\"student_id\":\"st1\",\"student_name\":\"张小明\","
                + "\"class_nick\":\"一班\",\"db_time\":\"07:58\",\"cj_res\":\"正常\",\"is_dx\":false}]}");
        ChildCheckingInAct act = Robolectric.buildActivity(ChildCheckingInAct.class,
                new Intent(context, ChildCheckingInAct.class).putExtra("titlename", "孩子考勤")).setup().get();
        ListView list = act.findViewById(R.id.child_checkin_listview);
        await(() -> list.getAdapter() != null ? true : null);
        View row = list.getAdapter().getView(0, null, list);
        // The item joins name and class with two spaces.
        assertEquals("张小明  一班", text(row, R.id.nameAndclass_child_checkIn_item));
        assertTrue(text(row, R.id.dbtiem_child_checkIn_item).endsWith("07:58"));
        // The body names the service being called on the shared endpoint.
        assertTrue(lastRequest(server, "POST", "/api/service").getBody().contains("ChenJianService$$GetSOYMCI$$V01"));

        // The child's face opens the child's details.
        row.findViewById(R.id.head_child_checkIn_item).performClick();
        // getNextStartedActivity returns the intent the face tap started, so the details screen
        // can be built from exactly what the list passed on.
        Intent details = shadowOf(act).getNextStartedActivity();
        assertEquals(ChildInfomationAct.class.getName(), details.getComponent().getClassName());
        ChildInfomationAct info = Robolectric.buildActivity(ChildInfomationAct.class, details).setup().get();
        assertEquals("张小明", text(info, R.id.name_child_tv));
        assertEquals("女", text(info, R.id.sex_child_tv));
        assertEquals("一班", text(info, R.id.banji_child_tv));

        // The teacher config gives a 500 m range and an 08:00 start time, which appear in the
        // distance message and the first check slot's title.
        server.answer("POST", "/api/service", "{\"status\":\"1\",\"data\":[{\"success\":true,\"schoolConfig\":{\"dx_time_1\":\"08:00\","
                + "\"lx_time_1\":\"17:00\",\"is_double_attendance\":\"0\",\"distance\":500,\"geo_lat\":\"31.2\",\"geo_lng\":\"121.5\"},"
                + "\"userMap\":{\"is_dx_1\":true,\"dx_time_1\":\"07:55\"}}]}");
        TeacherCheckingInAct teacher = Robolectric.buildActivity(TeacherCheckingInAct.class,
                new Intent(context, TeacherCheckingInAct.class).putExtra("titlename", "教师考勤")).setup().get();
        await(() -> "距离目的地500米内，方可打卡".equals(text(teacher, R.id.check_in_dis)) ? true : null);
        assertEquals("上班\n08:00", text(teacher.findViewById(R.id.am_dx_check), R.id.title_merge));
        assertEquals("签退", text(teacher.findViewById(R.id.am_lx_check), R.id.btn_merge));
    }

    @Test
    public void oldPlatformFailureShowsItsMessage() {
        // status "0" marks a failed call, and its msg is shown as a toast.
        server.answer("POST", "/api/service", "{\"status\":\"0\",\"msg\":\"登录已过期，请重新登录\"}");
        Robolectric.buildActivity(ChildCheckingInAct.class,
                new Intent(context, ChildCheckingInAct.class).putExtra("titlename", "孩子考勤")).setup();

        await(() -> toastIs("登录已过期，请重新登录"));
    }

    /**
     * The anonymous TypeToken subclass keeps the generic type, so Gson builds List<...> elements
     * rather than untyped maps.
     */
    private <T> T fromJson(String json, TypeToken<T> type) {
        return new Gson().fromJson(json, type.getType());
    }

    /** Hands the sign-in screen a position, as AMap's location client would report it. */
    private static void locate(TeacherSignInAct act, double latitude, double longitude) {
        // Error code 0 is AMap's success code, so the fragment treats this as a usable fix. It is
        // delivered straight to the fragment's listener.
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setErrorCode(0);
        fragment(act, MySignInFragment.class).onLocationChanged(fix);
    }

    /** Select-all in the class attendance sends every student not yet in class, also those off screen. */
    @Test
    public void selectAllSendsTheWholeClass() {
        ClassNewDao classNewDao = new ClassNewDao(context);
        classNewDao.delete_classnew_all();
        classNewDao.insert_classnew(fromJson("[{\"classId\":\"c1\",\"classNick\":\"一班\",\"classGradeName\":\"三年级\","
                + "\"schoolId\":\"s1\",\"id_duty\":true}]", new TypeToken<List<ClassNewRespModel>>() {
        }));
        StringBuilder students = new StringBuilder();
        // Builds a JSON array of 60 students, st1 to st60, all still missing: "[" comes before the
        // first entry, "," before each later one, and "]" is appended below.
        for (int i = 1; i <= 60; i++) {
            students.append(i == 1 ? "[" : ",").append("{\"studentName\":\"学生").append(i)
                    .append("\",\"studentId\":\"st").append(i).append("\",\"signClass\":0}");
        }
        server.answer("POST", YX + "v01/basic/student", "[{\"teacherIds\":[\"t1\"],\"guardianIds\":[\"g1\"]}]");
        server.answer("POST", YW + "v01/attendance/toclassselect", students.append("]").toString());
        server.answer("POST", YW + "v01/attendance/toclass", "{\"message\":\"考勤成功\"}");

        TeacherAttendanceToClassNew act = Robolectric.buildActivity(TeacherAttendanceToClassNew.class).setup().get();
        AdapterView<?> grid = act.findViewById(R.id.gridview_att_teacher);
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 60 ? true : null);
        layOut(act.getWindow().getDecorView());
        // The select-all box is clicked after a layout pass, and another pass follows so the
        // grid's rows reflect the change.
        act.findViewById(R.id.cb_teacher_att).performClick();
        layOut(act.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idle();
        act.findViewById(R.id.bt_teacher_att).performClick();

        await(() -> toastIs("考勤成功"));
        String sent = lastRequest(server, "POST", YW + "v01/attendance/toclass").getBody();
        // The first and last ids are checked so that rows far below the visible part of the grid
        // must be in the request too.
        assertTrue(sent, sent.contains("\"studentId\":\"st1\"") && sent.contains("\"studentId\":\"st60\""));
    }
}
