package com.rennomex.yunxiao.homework;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennomex.yunxiao.backend.StandInServer;
import com.rennomex.yunxiao.db.DBHelper;
import com.rennomex.yunxiao.db.beannew.ChildrenNewRespModel;
import com.rennomex.yunxiao.db.beannew.ClassNewRespModel;
import com.rennomex.yunxiao.db.daonew.ChildrenNewDao;
import com.rennomex.yunxiao.db.daonew.ClassNewDao;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;

import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * What the tests of the homework area read off the screens and the stand-in, and the user data
 * (school, child, class) they start from.
 */
final class HomeworkScreens {

    static final String SCHOOL = "s1";

    private HomeworkScreens() {
    }

    /**
     * A parent of 小明 (student st1, class c1) at school s1, as PrepareDataNewAct stores it.
     */
    static void parentWithOneChild(Context context) {
        DBHelper.mInstance = null;
        Spf4RefreshUtils.putSchoolId(context, SCHOOL);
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

    /**
     * A teacher of class c1 (三年级一班) at school s1.
     */
    static void teacherWithOneClass(Context context) {
        DBHelper.mInstance = null;
        Spf4RefreshUtils.putSchoolId(context, SCHOOL);
        ClassNewRespModel model = new ClassNewRespModel();
        model.setClassId("c1");
        model.setClassNick("一班");
        model.schoolId = SCHOOL;
        model.classGradeName = "三年级";
        ClassNewDao dao = new ClassNewDao(context);
        dao.delete_classnew_all();
        dao.insert_classnew(Collections.singletonList(model));
    }

    static StandInServer.RecordedRequest lastRequest(StandInServer server, String path) {
        StandInServer.RecordedRequest found = null;
        for (StandInServer.RecordedRequest request : server.requests()) {
            if (request.getPath().startsWith(path)) {
                found = request;
            }
        }
        return found;
    }

    /**
     * The first TextView under root whose text contains the given text, or null.
     */
    static TextView findText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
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

    /**
     * Runs the main looper until the value is there: the requests go out on RxJava's io threads.
     */
    static <T> T await(Callable<T> value) {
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
