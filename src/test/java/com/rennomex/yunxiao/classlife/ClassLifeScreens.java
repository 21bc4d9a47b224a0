package com.rennomex.yunxiao.classlife;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rennomex.yunxiao.backend.StandInServer;
import com.rennomex.yunxiao.db.DBHelper;
import com.rennomex.yunxiao.db.bean.Children;
import com.rennomex.yunxiao.db.bean.Classes;
import com.rennomex.yunxiao.db.bean.CurrentUser;
import com.rennomex.yunxiao.db.beannew.ClassNewRespModel;
import com.rennomex.yunxiao.db.dao.ChildrenDao;
import com.rennomex.yunxiao.db.dao.ClassesDao;
import com.rennomex.yunxiao.db.dao.CurrentUserDao;
import com.rennomex.yunxiao.db.dao.SchoolDao;
import com.rennomex.yunxiao.db.daonew.ClassNewDao;
import com.rennomex.yunxiao.model.BasicSchoolRespModel;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.SpfUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * The users the class life and Q&A tests start from, and what they read off the screens and the
 * backend stand-in.
 */
public final class ClassLifeScreens {

    public static final String SCHOOL = "s1";

    private ClassLifeScreens() {
    }

    /** A logged-in user (username, user id and nick) at school s1. */
    public static void loggedIn(Context context, String username, String userId, String nick) {
        DBHelper.mInstance = null;
        Spf4RefreshUtils.setUsernameAndAuthCode(context, username, "auth-" + username);
        Spf4RefreshUtils.putUserId(context, userId);
        Spf4RefreshUtils.putNickName(context, nick);
        Spf4RefreshUtils.putSchoolId(context, SCHOOL);
    }

    /** Teacher 王老师 (teacher1, u1) of class c1 (三年级一班), as the new platform stores it. */
    static void newPlatformTeacher(Context context) {
        loggedIn(context, "teacher1", "u1", "王老师");
        SpfUtils.putParents(context, false);
        SpfUtils.putTeacher(context, true);
        ClassNewRespModel model = new ClassNewRespModel();
        model.setClassId("c1");
        model.setClassNick("一班");
        model.schoolId = SCHOOL;
        model.classGradeName = "三年级";
        ClassNewDao dao = new ClassNewDao(context);
        dao.delete_classnew_all();
        dao.insert_classnew(Collections.singletonList(model));
    }

    static ClassNewRespModel classC1() {
        ClassNewRespModel model = new ClassNewRespModel();
        model.setClassId("c1");
        model.setClassNick("一班");
        model.schoolId = SCHOOL;
        model.classGradeName = "三年级";
        return model;
    }

    /**
     * Teacher 王老师 (teacher1, u1) of class c1 (一班) as the old platform stores it: the current
     * user with its role, the school (teacher there, guardian as given) and the class.
     */
    static void oldPlatformTeacher(Context context, String role, boolean alsoGuardian) {
        loggedIn(context, "teacher1", "u1", "王老师");
        CurrentUser user = new CurrentUser();
        user.setUserId("u1");
        user.setUsername("teacher1");
        user.setUser_nick("王老师");
        user.setRolevalue(role);
        user.setIsTeacher("1");
        user.setOwnerSchoolId(SCHOOL);
        CurrentUserDao users = new CurrentUserDao(context);
        users.delete_currentUser_all();
        users.insert_currentUser(Collections.singletonList(user));
        SchoolDao schools = new SchoolDao(context);
        schools.delete_school_all();
        schools.insert_school(Collections.singletonList(new Gson().fromJson("{\"schoolId\":\"" + SCHOOL
                + "\",\"schoolNick\":\"实验小学\",\"isTeacher\":\"1\",\"isGuardian\":\"" + (alsoGuardian ? "1" : "0")
                + "\",\"course\":[]}", BasicSchoolRespModel.class)));
        Classes classes = new Classes();
        classes.setClassId("c1");
        classes.setSchoolId(SCHOOL);
        classes.setClassNick("一班");
        classes.setIsOwnerClass("1");
        classes.setStatus(0);
        ClassesDao classesDao = new ClassesDao(context);
        classesDao.delete_classes_all();
        classesDao.insert_classes(Collections.singletonList(classes));
        ChildrenDao children = new ChildrenDao(context);
        children.delete_children_all();
        if (alsoGuardian) {
            children.insert_children(Collections.singletonList(new Gson().fromJson("{\"schoolId\":\"" + SCHOOL
                    + "\",\"classId\":\"c2\",\"classNick\":\"二班\",\"studentId\":\"st9\",\"studentName\":\"小红\"}",
                    Children.class)));
        }
    }

    /** The last request whose path starts with the given one, or null. */
    public static StandInServer.RecordedRequest lastRequest(StandInServer server, String path) {
        StandInServer.RecordedRequest found = null;
        for (StandInServer.RecordedRequest request : server.requests()) {
            if (request.getPath().startsWith(path)) {
                found = request;
            }
        }
        return found;
    }

    /**
     * The last request to the old service (/api/service) whose body names the given serviceId, as a
     * multipart field or in a form.
     */
    static StandInServer.RecordedRequest lastService(StandInServer server, String serviceId) {
        String encoded;
        try {
            encoded = URLEncoder.encode(serviceId, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
        StandInServer.RecordedRequest found = null;
        for (StandInServer.RecordedRequest request : server.requests()) {
            if (request.getPath().startsWith("/api/service")
                    && (request.getBody().contains(serviceId) || request.getBody().contains(encoded))) {
                found = request;
            }
        }
        return found;
    }

    public static int count(StandInServer server, String path) {
        int n = 0;
        for (StandInServer.RecordedRequest request : server.requests()) {
            if (request.getPath().startsWith(path)) {
                n++;
            }
        }
        return n;
    }

    /** The first shown TextView under root whose text contains the given text, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && root.isShown()
                && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row (RecyclerView or AdapterView child) that holds the view. */
    public static View rowOf(View inRow) {
        View row = inRow;
        while (!(row.getParent() instanceof RecyclerView) && !(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Taps the list row that holds the view. */
    public static void clickRow(View inRow) {
        View row = rowOf(inRow);
        if (row.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else {
            row.performClick();
        }
    }

    /** Lets debounces and posted delays pass. */
    public static void pause(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the value is there: the requests go out on background threads. */
    public static <T> T await(Callable<T> value) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                T result = value.call();
                if (result != null && !Boolean.FALSE.equals(result)) {
                    return result;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("nothing came within 10 s");
        return null;
    }
}
