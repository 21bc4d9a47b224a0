package com.rennomex.yunxiao;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rennomex.yunxiao.backend.StandInServer;
import com.rennomex.yunxiao.db.DBHelper;
import com.rennomex.yunxiao.db.bean.Classes;
import com.rennomex.yunxiao.db.bean.CurrentUser;
import com.rennomex.yunxiao.db.beannew.ChildrenNewRespModel;
import com.rennomex.yunxiao.db.beannew.ClassNewRespModel;
import com.rennomex.yunxiao.db.beannew.UserNewRespModel;
import com.rennomex.yunxiao.db.dao.ChildrenDao;
import com.rennomex.yunxiao.db.dao.ClassesDao;
import com.rennomex.yunxiao.db.dao.CurrentUserDao;
import com.rennomex.yunxiao.db.dao.SchoolDao;
import com.rennomex.yunxiao.db.daonew.ChildrenNewDao;
import com.rennomex.yunxiao.db.daonew.ClassNewDao;
import com.rennomex.yunxiao.db.daonew.UserNewDao;
import com.rennomex.yunxiao.model.BasicSchoolRespModel;
import com.rennomex.yunxiao.ormlite.DatabaseHelper;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.SpfUtils;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/**
 * What the tests do on the screens (tap, wait, find a view, read a toast or a dialog), what they read
 * off the backend stand-in, and the users they start from.
 */
public final class Screens {

    /** The school of the users below. */
    public static final String SCHOOL = "s1";

    /** The api3 paths of YxApi. */
    public static final String V01 = "/api3/v01/";
    public static final String V02 = "/api3/v02/";

    /** The stand-in network while it is held: the work the screens put on Schedulers.io() waits here. */
    private static TestScheduler network;

    /** How far each round of {@link #await} moves the main looper's clock; 0: it runs only what is due. */
    private static long millisPerRound;

    private Screens() {
    }

    /**
     * The backend stand-in of this run, started on first use, with no answers and no requests yet.
     * Each test starts with it: {@link #await} then runs the main looper without moving its clock,
     * until {@link #holdNetwork} or {@link #letTimePass} says otherwise.
     */
    public static StandInServer startServer() {
        network = null;
        millisPerRound = 0;
        try {
            StandInServer server = StandInServer.startShared();
            server.reset();
            return server;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The last request whose path starts with the given one, or null. */
    public static StandInServer.RecordedRequest lastRequest(StandInServer server, String path) {
        return lastRequest(server, null, path);
    }

    /** The last request of the method (any when null) whose path starts with the given one, or null. */
    public static StandInServer.RecordedRequest lastRequest(StandInServer server, String method, String path) {
        StandInServer.RecordedRequest found = null;
        for (StandInServer.RecordedRequest request : server.requests()) {
            if ((method == null || request.getMethod().equals(method)) && request.getPath().startsWith(path)) {
                found = request;
            }
        }
        return found;
    }

    /**
     * The last request to the old service (/api/service) whose body names the given serviceId, as a
     * multipart field or in a form.
     */
    public static StandInServer.RecordedRequest lastService(StandInServer server, String serviceId) {
        String encoded = encoded(serviceId);
        StandInServer.RecordedRequest found = null;
        for (StandInServer.RecordedRequest request : server.requests()) {
            if (request.getPath().startsWith("/api/service")
                    && (request.getBody().contains(serviceId) || request.getBody().contains(encoded))) {
                found = request;
            }
        }
        return found;
    }

    /** How many requests have a path that starts with the given one. */
    public static int count(StandInServer server, String path) {
        int n = 0;
        for (StandInServer.RecordedRequest request : server.requests()) {
            if (request.getPath().startsWith(path)) {
                n++;
            }
        }
        return n;
    }

    /** A path segment or form value as the app sends it. */
    public static String encoded(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    /** The api3 envelope of a successful answer with this list. */
    public static String list(String items, int maxPage, int maxCount) {
        return "{\"success\":true,\"msg\":\"ok\",\"objList\":[" + items + "],\"maxPage\":" + maxPage
                + ",\"maxCount\":" + maxCount + "}";
    }

    /** The api3 envelope of a successful answer with this object. */
    public static String obj(String object) {
        return "{\"success\":true,\"msg\":\"ok\",\"obj\":" + object + "}";
    }

    /** The api3 envelope of an answer that only says msg. */
    public static String msg(boolean success, String msg) {
        return "{\"success\":" + success + ",\"msg\":\"" + msg + "\"}";
    }

    /** A logged-in user (username, user id and nick) at school s1. */
    public static void loggedIn(Context context, String username, String userId, String nick) {
        DBHelper.mInstance = null;
        Spf4RefreshUtils.setUsernameAndAuthCode(context, username, "auth-" + username);
        Spf4RefreshUtils.putUserId(context, userId);
        Spf4RefreshUtils.putNickName(context, nick);
        Spf4RefreshUtils.putSchoolId(context, SCHOOL);
    }

    /** A parent of 小明 (student st1, class c1) at school s1, as PrepareDataNewAct stores it. */
    public static void parentWithOneChild(Context context) {
        DBHelper.mInstance = null;
        Spf4RefreshUtils.putSchoolId(context, SCHOOL);
        SpfUtils.putParents(context, true);
        SpfUtils.putTeacher(context, false);
        ChildrenNewRespModel child = new ChildrenNewRespModel();
        child.setSchoolId(SCHOOL);
        child.setClassId("c1");
        child.setClassNick("一班");
        child.setStudentId("st1");
        child.setStudentName("小明");
        child.setIsNursery("0");
        ChildrenNewDao dao = new ChildrenNewDao(context);
        dao.delete_childrennew_all();
        dao.insert_childrenNew(Collections.singletonList(child));
    }

    /** A teacher of class c1 (三年级一班) at school s1. */
    public static void teacherWithOneClass(Context context) {
        DBHelper.mInstance = null;
        Spf4RefreshUtils.putSchoolId(context, SCHOOL);
        SpfUtils.putParents(context, false);
        SpfUtils.putTeacher(context, true);
        ClassNewDao dao = new ClassNewDao(context);
        dao.delete_classnew_all();
        dao.insert_classnew(Collections.singletonList(oneClass()));
    }

    /** Class c1 (三年级一班) of school s1. */
    public static ClassNewRespModel oneClass() {
        ClassNewRespModel model = new ClassNewRespModel();
        model.setClassId("c1");
        model.setClassNick("一班");
        model.schoolId = SCHOOL;
        model.classGradeName = "三年级";
        return model;
    }

    /** Teacher 王老师 (teacher1, u1) of class c1 (三年级一班), as the new platform stores it. */
    public static void newPlatformTeacher(Context context) {
        loggedIn(context, "teacher1", "u1", "王老师");
        teacherWithOneClass(context);
    }

    /**
     * Teacher 王老师 (teacher1, u1) of class c1 (一班) as the old platform stores it: the current user
     * (role teacher), the school (teacher there, no guardian) and the class.
     */
    public static void oldPlatformTeacher(Context context) {
        loggedIn(context, "teacher1", "u1", "王老师");
        CurrentUser user = new CurrentUser();
        user.setUserId("u1");
        user.setUsername("teacher1");
        user.setUser_nick("王老师");
        user.setRolevalue("teacher");
        user.setIsTeacher("1");
        user.setOwnerSchoolId(SCHOOL);
        CurrentUserDao users = new CurrentUserDao(context);
        users.delete_currentUser_all();
        users.insert_currentUser(Collections.singletonList(user));
        SchoolDao schools = new SchoolDao(context);
        schools.delete_school_all();
        schools.insert_school(Collections.singletonList(new Gson().fromJson("{\"schoolId\":\"" + SCHOOL
                + "\",\"schoolNick\":\"实验小学\",\"isTeacher\":\"1\",\"isGuardian\":\"0\",\"schoolType\":\"小学\","
                + "\"course\":[]}",
                BasicSchoolRespModel.class)));
        Classes classes = new Classes();
        classes.setClassId("c1");
        classes.setSchoolId(SCHOOL);
        classes.setClassNick("一班");
        classes.setIsOwnerClass("1");
        classes.setStatus(0);
        ClassesDao classesDao = new ClassesDao(context);
        classesDao.delete_classes_all();
        classesDao.insert_classes(Collections.singletonList(classes));
        new ChildrenDao(context).delete_children_all();
    }

    /** A parent (13800000001, u1, password secret1) of one school on the new platform. */
    public static void newPlatformParent(Context context) {
        Spf4RefreshUtils.setUsernameAndAuthCode(context, "13800000001", "ac1");
        Spf4RefreshUtils.setPassWord(context, "secret1");
        Spf4RefreshUtils.putIsNewPlf(context, true);
        Spf4RefreshUtils.putJwt(context, "Bearer tok1");
        Spf4RefreshUtils.putUserId(context, "u1");
        List<UserNewRespModel> users = new Gson().fromJson("[{\"jwt\":\"tok1\",\"roleId\":\"ROLE_PARENT\","
                        + "\"roleName\":\"家长\",\"schoolId\":\"s1\",\"schoolNick\":\"实验小学\"}]",
                new TypeToken<List<UserNewRespModel>>() {
                }.getType());
        new UserNewDao(context).insert_usernew(users);
    }

    /** Forgets the database singletons, which outlive each test's application, and logs out of chat. */
    public static void resetDatabases() throws Exception {
        DBHelper.mInstance = null;
        Field instance = DatabaseHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        EMChatManager.getInstance().logout(null);
    }

    /**
     * Holds the requests the screens send on Schedulers.io() until {@link #await} lets them run, so
     * that, as on a phone, the answers come after the screen has been drawn; await then moves the
     * clock 20 ms a round. The test puts RxJavaHooks back afterwards.
     */
    public static void holdNetwork() {
        // a new one for each test: what an earlier test left waiting is dropped
        network = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(scheduler -> network);
        millisPerRound = 20;
    }

    /** Lets each round of {@link #await} move the main looper's clock on: for screens that post delayed work. */
    public static void letTimePass(long millisPerRound) {
        Screens.millisPerRound = millisPerRound;
    }

    /**
     * Runs the main looper (and the held network) until the value is there, neither null nor false:
     * the requests go out on background threads.
     */
    public static <T> T await(Callable<T> value) {
        long end = System.currentTimeMillis() + 30000;
        try {
            while (System.currentTimeMillis() < end) {
                if (network != null) {
                    network.triggerActions();
                }
                if (millisPerRound > 0) {
                    pause(millisPerRound);
                } else {
                    shadowOf(Looper.getMainLooper()).idle();
                }
                T result = value.call();
                if (result != null && !Boolean.FALSE.equals(result)) {
                    return result;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("nothing came within 30 s");
        return null;
    }

    /** Lets debounces and posted delays pass. */
    public static void pause(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the debounce of a search field pass. */
    public static void typingPause() {
        pause(300);
    }

    /**
     * Taps the view and lets the main looper run: ButterKnife's click listeners take no second tap
     * until the looper has run.
     */
    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view under root (root included, depth first) that matches, or null. */
    public static View find(View root, Predicate<View> matches) {
        if (matches.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), matches);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of the type under root, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        return type.cast(find(root, type::isInstance));
    }

    /** The first shown TextView under root whose text contains the given text, or null. */
    public static TextView findText(View root, String text) {
        return (TextView) find(root, view -> view instanceof TextView && view.isShown()
                && ((TextView) view).getText().toString().contains(text));
    }

    /** The text of the TextView of that id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The list row (RecyclerView or AdapterView child) that holds the view. */
    public static View rowOf(View inRow) {
        View row = inRow;
        while (!(row.getParent() instanceof RecyclerView) && !(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Taps the list row that holds the view: a RecyclerView row, or a ListView item. */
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

    /** Presses the ListView item that holds the view. */
    public static void longClickRow(View inRow) {
        View row = inRow;
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        list.getOnItemLongClickListener().onItemLongClick(list, row, position, position);
    }

    /** Measures and lays out the view as a 1080 x 1920 screen would, as a frame does. */
    public static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The screen's first fragment of the type; fails when there is none. */
    public static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The text of the view of that id in the latest dialog, or null. */
    public static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || dialog.findViewById(id) == null) {
            return null;
        }
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The text when the latest toast says it, else null. */
    public static String toastIs(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast()) ? text : null;
    }
}
