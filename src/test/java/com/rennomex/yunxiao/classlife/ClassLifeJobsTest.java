/*
 * Runs whole jobs of the class life screens under Robolectric. Each test logs in a kind of user
 * through the Screens helpers and sets answers on a local server for the paths the screen calls.
 * It then builds the screen from the Intent its callers send, and drives it with clicks, typed
 * text and handed-back activity results. Afterwards it checks both the request bodies the server
 * recorded and what the screen shows, starts or returns. New-platform screens call REST paths
 * under YW, YX or a v555 prefix, while old-platform screens all post to /api/service and are told
 * apart by service name through Screens.lastService; because several steps share /api/service,
 * each answer is set just before the step that asks for it. Network results arrive asynchronously,
 * so every check that depends on them goes through await.
 */
package com.rennomex.yunxiao.classlife;

import static com.rennomex.yunxiao.Screens.await;
import static com.rennomex.yunxiao.Screens.clickRow;
import static com.rennomex.yunxiao.Screens.findText;
import static com.rennomex.yunxiao.Screens.lastRequest;
import static com.rennomex.yunxiao.Screens.rowOf;
import static com.rennomex.yunxiao.Screens.text;
import static com.rennomex.yunxiao.Screens.toastIs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rennomex.yunxiao.Config;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.Screens;
import com.rennomex.yunxiao.activity.ChooseClass4SendClassMomentsAct;
import com.rennomex.yunxiao.activity.ClassInformAct;
import com.rennomex.yunxiao.activity.ClassMomentsAct;
import com.rennomex.yunxiao.activity.ContextMenu;
import com.rennomex.yunxiao.activity.ChooseEducationMenuAct;
import com.rennomex.yunxiao.activity.EducationBookAct;
import com.rennomex.yunxiao.activity.Erweima2;
import com.rennomex.yunxiao.activity.GrowingUpFilesAct;
import com.rennomex.yunxiao.activity.HealthAndSafetyAct;
import com.rennomex.yunxiao.activity.HealthSafeDetailsAct;
import com.rennomex.yunxiao.activity.HonorPraiseAct;
import com.rennomex.yunxiao.activity.KengChengBiao;
import com.rennomex.yunxiao.activity.RongYuDiologAct;
import com.rennomex.yunxiao.activity.SendClassMomentsAct;
import com.rennomex.yunxiao.activity.SendClassRoundAct;
import com.rennomex.yunxiao.activity.SendCourseToClassMomentsAct;
import com.rennomex.yunxiao.activity.SplendidMomentAct;
import com.rennomex.yunxiao.activity.TeacherGrowingUpFileAct;
import com.rennomex.yunxiao.activity.WeekCookBookAct;
import com.rennomex.yunxiao.activity.WwwAct;
import com.rennomex.yunxiao.backend.StandInServer;
import com.rennomex.yunxiao.db.beannew.ClassNewRespModel;
import com.rennomex.yunxiao.db.dao.EducationBookMenuDao;
import com.rennomex.yunxiao.utils.FileUtils;
import com.rennomex.yunxiao.utils.SpfUtils;
import com.rennomex.yunxiao.utils.camera.Bimp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * The jobs of the class life area, each from the screen Android starts with the Intent
 * its callers send, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassLifeJobsTest {

    /**
     * Roots of the new platform's two APIs. Paths under the v555 prefix are written out in full
     * where they are used.
     */
    private static final String YW = "/api_app_yw/v01/";
    private static final String YX = "/api_app_yx/v01/";

    /**
     * A fresh server is started in setUp, so answers and recorded requests never carry over
     * between tests.
     */
    private StandInServer server;
    private Context context;

    @Before
    public void setUp() {
        server = Screens.startServer();
        // Used for logins, preferences, the database and the Intents the screens are built from.
        context = RuntimeEnvironment.getApplication();
    }

    /** Job 1: a teacher reads the class moments, praises one, comments on it and deletes their own. */
    @Test
    public void teacherReadsClassMomentsPraisesCommentsAndDeletesOwn() {
        Screens.newPlatformTeacher(context);
        // Gives one class, c1. The moments list request must carry "c1" in its body.
        server.answer("GET", YX + "basic/specia", "[{\"classId\":\"c1\",\"className\":\"一班\"}]");
        // m1 is sent by u1 and m2 by u2. The delete checks below expect only m1's row to show the
        // delete control.
        server.answer("POST", "/api_app_yw/v555/moments/list", "{\"content\":["
                + "{\"msgId\":\"m1\",\"userid\":\"u1\",\"userNick\":\"王老师\",\"className\":\"一班\",\"date\":\"09-01\","
                + "\"content\":\"今天春游\",\"source\":0,\"comment\":[],\"praise\":[]},"
                + "{\"msgId\":\"m2\",\"userid\":\"u2\",\"userNick\":\"李老师\",\"className\":\"一班\",\"date\":\"09-02\","
                + "\"content\":\"运动会开幕\",\"source\":0,\"comment\":[],\"praise\":[]}],\"totalPages\":1}");
        server.answer("POST", YW + "moments/praise", "{\"message\":\"点赞成功\"}");
        server.answer("POST", YW + "moments/comment", "{\"commentUserId\":\"u1\",\"commentUserNick\":\"王老师\","
                + "\"commentId\":\"k1\",\"commentContent\":\"真精彩\"}");
        server.answer("DELETE", YW + "moments/delete/m1", "{\"message\":\"删除成功\"}");

        ClassMomentsAct screen = Robolectric.buildActivity(ClassMomentsAct.class).setup().get();
        View root = screen.getWindow().getDecorView();
        await(() -> findText(root, "运动会开幕"));
        assertNotNull(findText(root, "今天春游"));
        assertTrue(lastRequest(server, "/api_app_yw/v555/moments/list").getBody().contains("\"c1\""));

        // praise 李老师's moment from its menu
        rowOf(findText(root, "运动会开幕")).findViewById(R.id.menu_class_moments_item).performClick();
        clickPopupItem("赞");
        // The praise request names the moment whose menu was opened, m2, not the first row.
        assertTrue(await(() -> lastRequest(server, YW + "moments/praise")).getBody().contains("m2"));
        // The screen is awaited until the praised row shows 王老师.
        await(() -> findText(rowOf(findText(root, "运动会开幕")), "王老师"));

        // comment on it
        rowOf(findText(root, "运动会开幕")).findViewById(R.id.menu_class_moments_item).performClick();
        clickPopupItem("评论");
        ((EditText) screen.findViewById(R.id.circleEt)).setText("真精彩");
        screen.findViewById(R.id.sendIv).performClick();
        // The comment request carries both the typed text and the moment's id.
        String comment = await(() -> lastRequest(server, YW + "moments/comment")).getBody();
        assertTrue(comment.contains("真精彩"));
        assertTrue(comment.contains("m2"));
        // The row's comment line is built from the comment answer's commentUserNick and
        // commentContent, joined as "王老师: 真精彩".
        await(() -> findText(root, "王老师: 真精彩"));

        // only the own moment offers delete
        assertEquals(View.VISIBLE, rowOf(findText(root, "今天春游")).findViewById(R.id.delete_class_moments_item).getVisibility());
        // Other people's moments hide the delete control with INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, rowOf(findText(root, "运动会开幕")).findViewById(R.id.delete_class_moments_item).getVisibility());
        rowOf(findText(root, "今天春游")).findViewById(R.id.delete_class_moments_item).performClick();
        await(() -> lastRequest(server, YW + "moments/delete/m1"));
        // After the delete request, the m1 row leaves the list while m2 stays.
        await(() -> findText(root, "今天春游") == null);
        assertNotNull(findText(root, "运动会开幕"));
    }

    /** Job 2: a teacher posts a moment with text and a picture to the class chosen. */
    @Test
    public void teacherPostsAMomentWithAPictureToTheChosenClass() throws Exception {
        Screens.newPlatformTeacher(context);
        // Each class in the answer brings teacher ids and guardian ids. The sent moment lists them
        // as tagss, teachers first: ["t1","g1"].
        server.answer("POST", YX + "basic/student", "[{\"teacherIds\":[\"t1\"],\"guardianIds\":[\"g1\"]}]");
        server.answer("POST", "/api_app_yw/v555/moments/send", "{\"message\":\"发布成功\"}");
        File picture = File.createTempFile("moment", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Three bytes are enough. Only the name of the uploaded part is checked, never the
            // file's content.
            out.write(new byte[]{1, 2, 3});
        }
        Intent intent = new Intent(context, SendClassMomentsAct.class).putExtra("titlename", "发布班级圈");

        SendClassMomentsAct screen = Robolectric.buildActivity(SendClassMomentsAct.class, intent).setup().get();
        screen.findViewById(R.id.add_class_send_class_moments).performClick();
        Intent choose = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChooseClass4SendClassMomentsAct.class.getName(), choose.getComponent().getClassName());
        ChooseClass4SendClassMomentsAct chooser = Robolectric.buildActivity(ChooseClass4SendClassMomentsAct.class, choose)
                .setup().get();
        // The chooser loads its classes itself. The class row is clicked once it shows, then the
        // confirm button returns RESULT_OK.
        clickRow(await(() -> findText(chooser.getWindow().getDecorView(), "三年级一班")));
        chooser.findViewById(R.id.add_class_choose_class4_send).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        // Hands the chooser's result back under the Intent the form started, so the form's
        // onActivityResult sees the request it made.
        shadowOf(screen).receiveResult(choose, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        assertEquals("三年级一班", text(screen, R.id.classNick_send_class_moments));
        // the picture preview (request 11) hands back the pictures kept
        shadowOf(screen).callOnActivityResult(11, Activity.RESULT_OK, new Intent().putExtra("isDel", true)
                .putStringArrayListExtra("imgList", new ArrayList<>(Collections.singletonList(picture.getPath()))));
        ((EditText) screen.findViewById(R.id.content_send_class_moments)).setText("今天的运动会");
        // title_right is the send button.
        screen.findViewById(R.id.title_right).performClick();

        String sent = await(() -> lastRequest(server, "/api_app_yw/v555/moments/send")).getBody();
        // The member lookup is sent with the chosen class c1 before the moment goes out.
        assertTrue(lastRequest(server, YX + "basic/student").getBody().contains("c1"));
        assertTrue(sent.contains("今天的运动会"));
        assertTrue(sent.contains("\"classId\":\"c1\""));
        assertTrue(sent.contains("\"tagss\":[\"t1\",\"g1\"]"));
        // The picture is sent as a multipart file named 0pp.png, not under its temporary file
        // name.
        assertTrue(sent.contains("filename=\"0pp.png\""));
        await(screen::isFinishing);
        // The form closes with refresh=true in its result.
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("refresh", false));
    }

    /** Job 2: a course is shared to the class moments of the class chosen. */
    @Test
    public void courseIsSharedToTheChosenClass() {
        Screens.newPlatformTeacher(context);
        server.answer("POST", "/api_app_yw/v555/kecheng/share", "{\"message\":\"分享成功\"}");
        Bundle course = new Bundle();
        course.putString("lessonId", "l7");
        course.putString("courseType", "2");
        course.putString("kechengName", "小学数学思维课");
        course.putString("cover", "http://img/cover.png");
        // The course is described only by these extras: lesson id, course type, name and cover.
        Intent intent = new Intent(context, SendCourseToClassMomentsAct.class).putExtras(course);

        SendCourseToClassMomentsAct screen = Robolectric.buildActivity(SendCourseToClassMomentsAct.class, intent).setup().get();
        assertNotNull(findText(screen.getWindow().getDecorView(), "小学数学思维课"));
        screen.findViewById(R.id.title_right).performClick();
        // With no class chosen, sending stops at the 请选择班级 toast.
        assertEquals("请选择班级", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.add_class_send_course).performClick();
        Intent choose = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChooseClass4SendClassMomentsAct.class.getName(), choose.getComponent().getClassName());
        // Screens.oneClass is the class the share must name as c1.
        shadowOf(screen).receiveResult(choose, Activity.RESULT_OK, new Intent()
                .putExtra("classList", new ArrayList<>(Collections.singletonList(Screens.oneClass()))));
        ((EditText) screen.findViewById(R.id.content_send_course)).setText("推荐大家看看");
        screen.findViewById(R.id.title_right).performClick();

        String sent = await(() -> lastRequest(server, "/api_app_yw/v555/kecheng/share")).getBody();
        assertTrue(sent.contains("\"lessonId\":\"l7\""));
        assertTrue(sent.contains("\"courseType\":\"2\""));
        assertTrue(sent.contains("小学数学思维课"));
        assertTrue(sent.contains("推荐大家看看"));
        assertTrue(sent.contains("\"classId\":\"c1\""));
        await(screen::isFinishing);
        // The server's message is shown as a toast after the screen closes.
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Job 3: on the old platform a teacher posts a splendid moment to the class, then reads the
     * class's moments and comments on one.
     */
    @Test
    public void teacherPostsASplendidMomentAndCommentsOnIt() {
        Screens.oldPlatformTeacher(context);
        // The user id in the preferences is set to u1.
        SpfUtils.putUserID(context, "u1");
        // Answers whatever the form asks /api/service on start with an empty data list.
        server.answer("POST", "/api/service", "{\"status\":\"1\",\"data\":[]}");
        Intent intent = new Intent(context, SendClassRoundAct.class).putExtra("type", "studentStyle")
                .putExtra("titlename", "精彩瞬间");

        SendClassRoundAct post = Robolectric.buildActivity(SendClassRoundAct.class, intent).setup().get();
        View form = post.getWindow().getDecorView();
        // For the studentStyle type the form hides its title field.
        assertEquals(View.GONE, post.findViewById(R.id.title_sendMsg_et_rel).getVisibility());
        clickRow(findText(form, "一班"));
        // the grid takes the class into its set when it draws the cell again
        Screens.pause(100);
        ((EditText) post.findViewById(R.id.content_sendMsg_et)).setText("孩子们在画画");
        post.findViewById(R.id.title_right).performClick();
        // The upload goes to the AddStudentStyle V02 service with the text and the class id c1.
        String sent = await(() -> Screens.lastService(server, "StudentStyle$$AddStudentStyle$$V02")).getBody();
        assertTrue(sent.contains("孩子们在画画"));
        assertTrue(sent.contains("c1"));
        // the screen closes a second after the upload is confirmed
        await(() -> toastIs("上传成功"));
        Screens.pause(1000);
        await(post::isFinishing);
        // The closing form returns the class it posted to as receiveClassId.
        assertEquals("c1", shadowOf(post).getResultIntent().getStringExtra("receiveClassId"));

        // senderDate is in epoch milliseconds, as a string.
        server.answer("POST", "/api/service", "{\"status\":\"1\",\"data\":[{\"studentStyleId\":\"ss1\","
                + "\"senderNick\":\"王老师\",\"senderUsername\":\"teacher1\",\"stuStyleContent\":\"孩子们在画画\","
                + "\"senderDate\":\"1504224000000\",\"classNick\":\"一班\",\"praise\":[],\"comment\":[]}]}");
        SplendidMomentAct moments = Robolectric.buildActivity(SplendidMomentAct.class, new Intent(context, SplendidMomentAct.class)
                .putExtra("titlename", "精彩瞬间").putExtra("showSendBt", true)).setup().get();
        View root = moments.getWindow().getDecorView();
        await(() -> findText(root, "孩子们在画画"));
        // The list is asked for the class c1.
        assertTrue(Screens.lastService(server, "StudentStyle$$LstStudentStyle$$V02").getBody().contains("c1"));

        // Set before the comment is sent, so the comment's request gets this answer and not the
        // list.
        server.answer("POST", "/api/service", "{\"status\":\"1\",\"data\":[{\"commentId\":\"cm1\","
                + "\"commentUserNick\":\"王老师\",\"commentContent\":\"画得真好\"}]}");
        // down1 opens the row's own actions, and 评论 is looked up inside that same row.
        rowOf(findText(root, "孩子们在画画")).findViewById(R.id.down1).performClick();
        findText(rowOf(findText(root, "孩子们在画画")), "评论").performClick();
        View bar = moments.findViewById(R.id.send_ll_sm);
        // Choosing 评论 shows the comment bar, which holds the input and the send button.
        assertEquals(View.VISIBLE, bar.getVisibility());
        ((EditText) bar.findViewById(R.id.send_comment_sm_edit)).setText("画得真好");
        moments.findViewById(R.id.send_comment_sm_bt).performClick();
        String comment = await(() -> Screens.lastService(server, "StudentStyle$$AddComment$$V01")).getBody();
        assertTrue(comment.contains("ss1"));
        assertTrue(comment.contains("画得真好"));
        // The new comment is shown from the answer, without the list being reloaded.
        await(() -> findText(root, "画得真好"));
    }

    /** Job 3: a photo taken while the splendid moment form is recreated (turned) joins the restored draft. */
    @Test
    public void photoTakenAcrossARecreateJoinsTheDraft() throws Exception {
        Screens.oldPlatformTeacher(context);
        ActivityController<SendClassRoundAct> controller = Robolectric.buildActivity(SendClassRoundAct.class,
                new Intent(context, SendClassRoundAct.class).putExtra("type", "studentStyle").putExtra("titlename", "精彩瞬间")).setup();
        // what photo() leaves when the camera has written its file (starting the camera needs a device)
        File photo = FileUtils.createNewFile(FileUtils.SDPATH + "image/yx1.jpg");
        // Sets the camera file path on the running form, as the form holds it when the camera
        // returns.
        controller.get().path = photo.getPath();
        // Also stores the path in the preferences, as photo() leaves it.
        SpfUtils.putPhotoPath(context, photo.getPath());
        // recreate replaces the instance, so the form must find the photo again from what survived
        // the restart.
        controller.recreate();
        // Request code 2 with RESULT_OK and null data is how the camera result comes back.
        shadowOf(controller.get()).callOnActivityResult(2, Activity.RESULT_OK, null);
        // Bimp.drr holds exactly the new photo, with nothing left over from before the recreate.
        assertEquals(Collections.singletonList(photo.getPath()), Bimp.drr);
        assertTrue(photo.exists());
        controller.get().finish();
        // Takes the form through the rest of its lifecycle so nothing from it stays running into
        // later tests.
        controller.pause().stop().destroy();
    }

    /** Job 3: tapping one's own comment on a splendid moment opens its menu, and 删除 deletes it. */
    @Test
    public void ownCommentIsDeletedFromItsMenu() {
        Screens.oldPlatformTeacher(context);
        // The comment's author is teacher1, which the test treats as the logged-in teacher's own
        // comment.
        server.answer("POST", "/api/service", "{\"status\":\"1\",\"data\":[{\"studentStyleId\":\"ss1\","
                + "\"senderNick\":\"李老师\",\"senderUsername\":\"teacher2\",\"stuStyleContent\":\"孩子们在画画\","
                + "\"senderDate\":\"1504224000000\",\"praise\":[],\"comment\":[{\"commentId\":\"cm1\","
                + "\"commentUsername\":\"teacher1\",\"commentUserNick\":\"王老师\",\"commentContent\":\"画得真好\"}]}]}");
        SplendidMomentAct moments = Robolectric.buildActivity(SplendidMomentAct.class, new Intent(context, SplendidMomentAct.class)
                .putExtra("titlename", "精彩瞬间")).setup().get();
        View root = moments.getWindow().getDecorView();
        // Tapping the comment starts ContextMenu instead of opening the reply bar.
        clickRow(await(() -> findText(root, "画得真好")));
        Intent menu = shadowOf(moments).getNextStartedActivity();
        assertEquals(ContextMenu.class.getName(), menu.getComponent().getClassName());

        ContextMenu choice = Robolectric.buildActivity(ContextMenu.class, menu).setup().get();
        findText(choice.getWindow().getDecorView(), "删除").performClick();
        assertTrue(choice.isFinishing());
        // 删除 finishes the menu with SplendidMomentAct.RESULT_CODE_DELETE.
        assertEquals(SplendidMomentAct.RESULT_CODE_DELETE, shadowOf(choice).getResultCode());
        // Set before the result is fed back, because handing the result back sends the delete at
        // once.
        server.answer("POST", "/api/service", "{\"status\":\"1\",\"data\":[{\"success\":true,\"msg\":\"删除成功\"}]}");
        shadowOf(moments).receiveResult(menu, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        // The delete goes to DelComment under StudentStyleService, a different name from the list
        // and add services.
        String deleted = await(() -> Screens.lastService(server, "StudentStyleService$$DelComment$$V01")).getBody();
        assertTrue(deleted.contains("cm1"));
        // Only the comment goes; the moment row stays.
        await(() -> findText(root, "画得真好") == null);
        assertNotNull(findText(root, "孩子们在画画"));
    }

    /** Job 3: a splendid moment sent with pictures only, without text, is listed. */
    @Test
    public void momentWithPicturesOnlyIsListed() {
        Screens.oldPlatformTeacher(context);
        // This moment has images but no stuStyleContent field at all. The row is found by its
        // sender's name.
        server.answer("POST", "/api/service", "{\"status\":\"1\",\"data\":[{\"studentStyleId\":\"ss1\","
                + "\"senderNick\":\"李老师\",\"senderUsername\":\"teacher2\",\"stuStyleImgs\":\"http://127.0.0.1/p/1.jpg\","
                + "\"senderDate\":\"1504224000000\",\"praise\":[],\"comment\":[]}]}");
        SplendidMomentAct moments = Robolectric.buildActivity(SplendidMomentAct.class, new Intent(context, SplendidMomentAct.class)
                .putExtra("titlename", "精彩瞬间")).setup().get();
        await(() -> findText(moments.getWindow().getDecorView(), "李老师"));
    }

    /** Job 3: the moments of a class are asked with the guardian flag under its own name. */
    @Test
    public void momentsAreAskedWithTheGuardianFlag() {
        Screens.oldPlatformTeacher(context);
        server.answer("POST", "/api/service", "{\"status\":\"1\",\"data\":[]}");
        Robolectric.buildActivity(SplendidMomentAct.class, new Intent(context, SplendidMomentAct.class)
                .putExtra("titlename", "精彩瞬间")).setup();
        String asked = await(() -> Screens.lastService(server, "StudentStyle$$LstStudentStyle$$V02")).getBody();
        // The list request must send a multipart field named exactly isGuardian.
        assertTrue(asked.contains("name=\"isGuardian\""));
    }

    /** Job 4: a teacher picks a pupil of the class and awards a praise. */
    @Test
    public void teacherAwardsAPraiseToAPupil() {
        Screens.oldPlatformTeacher(context);
        // The class's single pupil, st1 in class c1.
        server.answer("POST", "/api/service", "{\"status\":\"1\",\"data\":[{\"stuId\":\"st1\",\"gender\":\"1\","
                + "\"name\":\"小明\",\"classId\":\"c1\",\"classNick\":\"一班\",\"schoolId\":\"s1\","
                + "\"studentNo\":\"01\",\"faceImg\":\"\"}]}");

        HonorPraiseAct honour = Robolectric.buildActivity(HonorPraiseAct.class,
                new Intent(context, HonorPraiseAct.class).putExtra("titlename", "荣誉表扬")).setup().get();
        View root = honour.getWindow().getDecorView();
        assertTrue(await(() -> Screens.lastService(server, "StudentService$$lstStudentByClassId$$V01"))
                .getBody().contains("c1"));
        // The award button stays disabled until a pupil is picked.
        assertFalse(honour.findViewById(R.id.rongyu_button).isEnabled());
        clickRow(await(() -> findText(root, "小明")));
        // Waits briefly so the selection can enable the button before it is checked.
        Screens.pause(100);
        assertTrue(honour.findViewById(R.id.rongyu_button).isEnabled());
        honour.findViewById(R.id.rongyu_button).performClick();
        Intent award = shadowOf(honour).getNextStartedActivity();
        assertEquals(RongYuDiologAct.class.getName(), award.getComponent().getClassName());
        // The award screen is given the pupil's class and id as extras.
        assertEquals("c1", award.getStringExtra("classId"));
        assertEquals("st1", award.getStringExtra("studentId"));

        server.answer("POST", "/api/service", "{\"status\":\"1\",\"data\":[{\"id\":\"p1\",\"title\":\"爱劳动\","
                + "\"icon\":\"\"},{\"id\":\"p2\",\"title\":\"讲礼貌\",\"icon\":\"\"}]}");
        RongYuDiologAct kinds = Robolectric.buildActivity(RongYuDiologAct.class, award).setup().get();
        View dialog = kinds.getWindow().getDecorView();
        TextView polite = await(() -> findText(dialog, "讲礼貌"));
        // Set before the kind is clicked, since clicking sends the praise straight away.
        server.answer("POST", "/api/service", "{\"status\":\"1\",\"data\":[{\"msg\":\"表扬成功\"}]}");
        clickRow(polite);
        String praised = await(() -> Screens.lastService(server, "PraiseStudentService$$AddStudent$$V02")).getBody();
        // The praise names the kind clicked, p2, together with pupil st1 and class c1.
        assertTrue(praised.contains("p2"));
        assertTrue(praised.contains("st1"));
        assertTrue(praised.contains("c1"));
        // The dialog closes, and the server's message becomes the latest toast.
        await(kinds::isFinishing);
        assertEquals("表扬成功", ShadowToast.getTextOfLatestToast());
    }

    /** Job 5: a teacher opens a pupil's growth file from the class and reads its records. */
    @Test
    public void teacherReadsAPupilsGrowthFile() {
        Screens.oldPlatformTeacher(context);
        server.answer("POST", "/api/service", "{\"status\":\"1\",\"data\":[{\"stuId\":\"st1\",\"gender\":\"1\","
                + "\"name\":\"小明\",\"classId\":\"c1\",\"classNick\":\"一班\",\"schoolId\":\"s1\","
                + "\"studentNo\":\"01\",\"faceImg\":\"\"}]}");

        TeacherGrowingUpFileAct classes = Robolectric.buildActivity(TeacherGrowingUpFileAct.class,
                new Intent(context, TeacherGrowingUpFileAct.class).putExtra("titlename", "成长档案")).setup().get();
        clickRow(await(() -> findText(classes.getWindow().getDecorView(), "小明")));
        Intent file = shadowOf(classes).getNextStartedActivity();
        assertEquals(GrowingUpFilesAct.class.getName(), file.getComponent().getClassName());
        // The growth file is opened for the pupil clicked, passed as stuId.
        assertEquals("st1", file.getStringExtra("stuId"));

        server.answer("POST", "/api/service", "{\"status\":\"1\",\"data\":[{\"type\":\"COMMENT\","
                + "\"senderNick\":\"王老师\",\"growthDesc\":\"上课认真听讲\",\"createDate\":\"1504224000000\"}]}");
        GrowingUpFilesAct growth = Robolectric.buildActivity(GrowingUpFilesAct.class, file).setup().get();
        View root = growth.getWindow().getDecorView();
        // Name and class come from the extras, so they show before any answer arrives.
        assertEquals("小明", text(growth, R.id.grow_name));
        assertEquals("一班", text(growth, R.id.grow_class));
        await(() -> findText(root, "上课认真听讲"));
        assertNotNull(findText(root, "王老师"));
        String asked = Screens.lastService(server, "GrowthProcessService$$LstGrowthProcess$$V01").getBody();
        // The records are asked for the pupil st1.
        assertTrue(asked.contains("st1"));
    }

    /** Job 6: the week's cookbook, day by day, and the class timetable. */
    @Test
    public void weekCookbookByDayAndTheTimetable() {
        Screens.oldPlatformTeacher(context);
        // Each weekday id has its own answer, with the id added to the dish names, so which day is
        // shown can be read off the screen. Weekday id 2, for example, gives 小米粥2 and 番茄炒蛋2.
        for (int weekId = 1; weekId <= 7; weekId++) {
            server.answer("GET", YW + "cookbook/" + weekId, "[{\"foodType\":\"早餐\",\"foodName\":\"小米粥" + weekId
                    + "\",\"images\":[]},{\"foodType\":\"午餐\",\"foodName\":\"番茄炒蛋" + weekId + "\",\"images\":[]}]");
        }

        WeekCookBookAct cookbook = Robolectric.buildActivity(WeekCookBookAct.class).setup().get();
        View root = cookbook.getWindow().getDecorView();
        await(() -> findText(root, "番茄炒蛋"));
        // today's menu is asked once: a second answer could come after the day chosen below
        assertEquals(1, Screens.count(server, YW + "cookbook/"));
        // Monday is weekId 2
        clickRow(findText(root, "周一"));
        // Choosing 周一 asks cookbook/2 and shows that day's dishes.
        await(() -> findText(root, "小米粥2"));
        assertNotNull(findText(root, "番茄炒蛋2"));
        assertNotNull(lastRequest(server, YW + "cookbook/2"));

        // One timetable row with start and end times and a course for each weekday.
        server.answer("POST", "/api/service", "{\"status\":\"1\",\"data\":[{\"curriculum_details\":[{\"beg_time\":\"08:00\","
                + "\"end_time\":\"08:45\",\"mon_course_name\":\"语文\",\"tues_course_name\":\"数学\","
                + "\"wed_course_name\":\"英语\",\"thur_course_name\":\"科学\",\"fir_course_name\":\"音乐\"}]}]}");
        KengChengBiao timetable = Robolectric.buildActivity(KengChengBiao.class,
                new Intent(context, KengChengBiao.class).putExtra("titlename", "课程表")).setup().get();
        View table = timetable.getWindow().getDecorView();
        // The times are shown joined as "08:00-08:45".
        await(() -> findText(table, "08:00-08:45"));
        assertNotNull(findText(table, "语文"));
        assertNotNull(findText(table, "音乐"));
        // The timetable is asked for the class c1.
        assertTrue(Screens.lastService(server, "ClassService$$getCurriculumByClassId$$V01").getBody().contains("c1"));
    }

    /** Job 7: the health and safety articles of a kind, one opened to read. */
    @Test
    public void healthAndSafetyArticleIsOpened() {
        Screens.loggedIn(context, "parent1", "u5", "小明妈妈");
        // maxPage 0 in the answer.
        server.answer("GET", "/api3/v01/yx/healthandsafety/type/15", "{\"success\":true,\"objList\":[{\"id\":\"h1\","
                + "\"title\":\"夏季防溺水\",\"url\":\"http://h5.example/h1\",\"faceImg\":\"\",\"pv\":\"12\","
                + "\"praise\":\"3\",\"publishDate\":\"09-01\",\"ifPraise\":0,\"ifFavorite\":1}],\"maxPage\":0}");

        HealthAndSafetyAct health = Robolectric.buildActivity(HealthAndSafetyAct.class).setup().get();
        View root = health.getWindow().getDecorView();
        // The kind labels are checked before any answer arrives.
        assertNotNull(findText(root, "饮食安全"));
        assertNotNull(findText(root, "居家安全"));
        clickRow(await(() -> findText(root, "夏季防溺水")));
        Intent article = shadowOf(health).getNextStartedActivity();
        assertEquals(WwwAct.class.getName(), article.getComponent().getClassName());
        // The article opens in WwwAct with its url, id and favourite flag as extras.
        assertEquals("http://h5.example/h1", article.getStringExtra("pagerUrl"));
        assertEquals("h1", article.getStringExtra("messageId"));
        assertEquals(1, article.getIntExtra("ifFavorite", 0));
    }

    /**
     * Job 7: a health and safety account's articles; pulling up loads those older than the last
     * one shown and adds them below.
     */
    @Test
    public void healthAccountArticlesLoadOlderOnPullUp() {
        Screens.loggedIn(context, "parent1", "u5", "小明妈妈");
        // h1 is newer than h2. createDate is in epoch milliseconds, and the list shows the
        // answer's order.
        server.answer("POST", "/api/service", "{\"response\":[{\"id\":\"h1\",\"title\":\"夏季防溺水\","
                + "\"url\":\"http://h5.example/h1\",\"face_img\":\"\",\"ifPraise\":0,\"ifFavorite\":0,"
                + "\"createDate\":1504224000000},{\"id\":\"h2\",\"title\":\"预防流感\",\"url\":\"http://h5.example/h2\","
                + "\"face_img\":\"\",\"ifPraise\":1,\"ifFavorite\":0,\"createDate\":1504137600000}]}");

        HealthSafeDetailsAct screen = Robolectric.buildActivity(HealthSafeDetailsAct.class, new Intent(context,
                HealthSafeDetailsAct.class).putExtra("titlename", "健康安全").putExtra("id", "7")).setup().get();
        View root = screen.getWindow().getDecorView();
        await(() -> findText(root, "预防流感"));
        String first = Screens.lastService(server, "SubAccountService$$LstMessage$$V01").getBody();
        // The first load asks with pullOrPush=push and the account id 7 that came in the id extra.
        assertTrue(first.contains("pullOrPush=push"));
        assertTrue(first.contains("subAccountId=7"));

        server.answer("POST", "/api/service", "{\"response\":[{\"id\":\"h3\",\"title\":\"冬季防火\","
                + "\"url\":\"http://h5.example/h3\",\"face_img\":\"\",\"createDate\":1504051200000}]}");
        pullUp(screen.findViewById(R.id.health_list));
        await(() -> findText(root, "冬季防火"));
        String older = Screens.lastService(server, "SubAccountService$$LstMessage$$V01").getBody();
        assertTrue(older.contains("pullOrPush=pull"));
        // The pull-up asks with pullOrPush=pull and the createDate of the last row shown, h2's
        // 1504137600000.
        assertTrue(older.contains("createDate=1504137600000"));
        // The older article is added below; the first rows stay.
        assertNotNull(findText(root, "夏季防溺水"));

        clickRow(findText(root, "预防流感"));
        Intent article = shadowOf(screen).getNextStartedActivity();
        assertEquals(WwwAct.class.getName(), article.getComponent().getClassName());
        assertEquals("http://h5.example/h2", article.getStringExtra("pagerUrl"));
        // The opened article keeps its own praise flag, 1 for h2.
        assertEquals(1, article.getIntExtra("ifPraise", 0));
    }

    /**
     * Job 7: the parents' school books: the stages are chosen once (at least one), then the books
     * of the chosen stage's categories are listed.
     */
    @Test
    public void parentChoosesStagesAndReadsTheBooksOfOne() {
        Screens.loggedIn(context, "parent1", "u5", "小明妈妈");
        // Clears the saved stage choice from the database and the preferences, so the books screen
        // treats this as a first visit.
        new EducationBookMenuDao(context).deleteAll();
        context.getSharedPreferences(Config.SPF_EDUCATION_MENU, Context.MODE_PRIVATE).edit().clear().commit();
        server.answer("GET", "/api3/v01/yx/educationbook/menu/first", "{\"success\":true,\"objList\":["
                + "{\"cateId\":\"e1\",\"par_cat_name\":\"小学\",\"isSubscribe\":0},"
                + "{\"cateId\":\"e2\",\"par_cat_name\":\"初中\",\"isSubscribe\":0}]}");
        server.answer("GET", "/api3/v01/yx/educationbook/menu/first/e1/second", "{\"success\":true,\"objList\":["
                + "{\"cateId\":\"s1\",\"par_cat_name\":\"语文\"},{\"cateId\":\"s2\",\"par_cat_name\":\"数学\"}]}");
        // Only the first category, s1, has its books answered.
        server.answer("GET", "/api3/v01/yx/educationbook/list/secondmenu/s1", "{\"success\":true,\"objList\":["
                + "{\"parentingId\":\"b1\",\"title\":\"古诗三百首\",\"imgSrc\":\"\",\"pv\":\"5\",\"praise\":\"1\","
                + "\"publishDate\":\"09-01\"}],\"maxPage\":0}");

        // the books screen sends a first visit to the choice of stages
        EducationBookAct first = Robolectric.buildActivity(EducationBookAct.class).setup().get();
        Intent choice = shadowOf(first).getNextStartedActivity();
        assertEquals(ChooseEducationMenuAct.class.getName(), choice.getComponent().getClassName());
        // On a first visit the books screen starts the stage choice and closes itself.
        assertTrue(first.isFinishing());

        ChooseEducationMenuAct stages = Robolectric.buildActivity(ChooseEducationMenuAct.class, choice).setup().get();
        View root = stages.getWindow().getDecorView();
        TextView primary = await(() -> findText(root, "小学"));
        stages.findViewById(R.id.ok_menu_eduction).performClick();
        // Confirming with no stage chosen only shows this toast, without leaving the screen.
        assertEquals("至少选择一个教育阶段！", ShadowToast.getTextOfLatestToast());
        clickRow(primary);
        stages.findViewById(R.id.ok_menu_eduction).performClick();
        // Waits briefly so the confirm can start the books screen.
        Screens.pause(10);
        Intent books = shadowOf(stages).getNextStartedActivity();
        assertEquals(EducationBookAct.class.getName(), books.getComponent().getClassName());
        assertTrue(stages.isFinishing());

        EducationBookAct shelf = Robolectric.buildActivity(EducationBookAct.class, books).setup().get();
        View shelfRoot = shelf.getWindow().getDecorView();
        await(() -> findText(shelfRoot, "古诗三百首"));
        assertNotNull(findText(shelfRoot, "数学"));
        assertNotNull(findText(shelfRoot, "小学"));
        // Only the chosen stage 小学 is shown, not 初中, together with its categories, such as 数学.
        assertNull(findText(shelfRoot, "初中"));
    }

    /** Job 7: the school's QR code is drawn, and a long press saves it to the phone. */
    @Test
    public void qrCodeIsShownAndSaved() {
        Erweima2 screen = Robolectric.buildActivity(Erweima2.class,
                new Intent(context, Erweima2.class).putExtra("erweima", "erweima2")).setup().get();
        ImageView code = (ImageView) screen.findViewById(R.id.erweima2);
        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        // The code is drawn at 300 pixels wide.
        assertEquals(300, bitmap.getWidth());

        code.performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first entry of the long-press dialog saves the image.
        dialog.getListView().performItemClick(null, 0, 0);
        await(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("二维码已保存到"));
        // The toast text carries the saved file's path after the 二维码已保存到 prefix. The test cuts it
        // off and checks that the file is not empty.
        String path = ShadowToast.getTextOfLatestToast().substring("二维码已保存到".length());
        assertTrue(new File(path).length() > 0);
        // A plain tap closes the screen.
        code.performClick();
        assertTrue(screen.isFinishing());
    }

    /** Drags the list up past its end, as a finger does to load more. */
    private static void pullUp(View list) {
        long now = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        // Down at y 400, then moves to 300 and to 50, then up, 10 ms apart: a 350-pixel upward
        // drag along the middle of the list.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, x, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x, 50, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, x, 50, 0));
    }

    private static void clickPopupItem(String text) {
        // Takes the popup the menu button has just opened from the application shadow and clicks
        // its entry with the given text.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        findText(popup.getContentView(), text).performClick();
    }

    /** The old service gets each field of a request once. */
    @Test
    public void growthFileIsAskedWithEachFieldOnce() {
        Screens.oldPlatformTeacher(context);
        server.answer("POST", "/api/service", "{\"status\":\"1\",\"data\":[]}");
        Robolectric.buildActivity(GrowingUpFilesAct.class, new Intent(context, GrowingUpFilesAct.class)
                .putExtra("titlename", "成长档案").putExtra("stuId", "st1").putExtra("name", "小明")).setup();
        String asked = await(() -> Screens.lastService(server, "GrowthProcessService$$LstGrowthProcess$$V01")).getBody();
        // With limit -1, splitting on a field name gives one more piece than there are matches, so
        // length - 1 counts the matches. A body with the studentId part once gives 2 pieces, so 1;
        // a match at the very end still counts.
        assertEquals(1, asked.split("name=\"studentId\"", -1).length - 1);
        assertEquals(1, asked.split("name=\"serviceId\"", -1).length - 1);
    }

    /** The class notices of a class are asked with the role flag under its own name. */
    @Test
    public void classNoticesAreAskedWithTheRoleFlag() {
        Screens.oldPlatformTeacher(context);
        server.answer("POST", "/api/service", "{\"status\":\"1\",\"data\":[]}");
        Robolectric.buildActivity(ClassInformAct.class, new Intent(context, ClassInformAct.class)
                .putExtra("titlename", "班级通知")).setup();
        String asked = await(() -> Screens.lastService(server, "MessageService$$LstClassInform$$V02")).getBody();
        // The notices request must send a multipart field named exactly isGuardian.
        assertTrue(asked.contains("name=\"isGuardian\""));
    }

    /** Job 2: a moment posted to two classes tags the teachers and guardians of both. */
    @Test
    public void momentToTwoClassesTagsTheMembersOfBoth() {
        Screens.newPlatformTeacher(context);
        server.answer("POST", YX + "basic/student", "[{\"teacherIds\":[\"t1\"],\"guardianIds\":[\"g1\"]},"
                + "{\"teacherIds\":[\"t2\"],\"guardianIds\":[\"g2\"]}]");
        server.answer("POST", "/api_app_yw/v555/moments/send", "{\"message\":\"发布成功\"}");
        ClassNewRespModel second = Screens.oneClass();
        second.setClassId("c2");
        second.setClassNick("二班");
        SendClassMomentsAct screen = Robolectric.buildActivity(SendClassMomentsAct.class,
                new Intent(context, SendClassMomentsAct.class).putExtra("titlename", "发布班级圈")).setup().get();
        // Hands in the chosen classes directly as a result for request code 33, without the
        // chooser.
        shadowOf(screen).callOnActivityResult(33, Activity.RESULT_OK, new Intent()
                .putExtra("classList", new ArrayList<>(Arrays.asList(Screens.oneClass(), second))));
        ((EditText) screen.findViewById(R.id.content_send_class_moments)).setText("今天的运动会");
        screen.findViewById(R.id.title_right).performClick();

        String sent = await(() -> lastRequest(server, "/api_app_yw/v555/moments/send")).getBody();
        // The members are joined class by class, each class's teachers before its guardians: t1,
        // g1, then t2, g2.
        assertTrue(sent.contains("\"tagss\":[\"t1\",\"g1\",\"t2\",\"g2\"]"));
    }
}
