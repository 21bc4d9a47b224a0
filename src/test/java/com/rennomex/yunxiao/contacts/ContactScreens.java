package com.rennomex.yunxiao.contacts;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.rennomex.yunxiao.backend.StandInServer;
import com.rennomex.yunxiao.db.DBHelper;
import com.rennomex.yunxiao.db.beannew.ClassNewRespModel;
import com.rennomex.yunxiao.db.daonew.ClassNewDao;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.SpfUtils;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * What the contact tests read off the screens and the stand-in, and the users they start from.
 */
final class ContactScreens {

    static final String SCHOOL = "s1";

    private ContactScreens() {
    }

    /** A teacher of class c1 (三年级一班) at school s1. */
    static void teacherWithOneClass(Context context) {
        DBHelper.mInstance = null;
        Spf4RefreshUtils.putSchoolId(context, SCHOOL);
        SpfUtils.putParents(context, false);
        SpfUtils.putTeacher(context, true);
        ClassNewDao dao = new ClassNewDao(context);
        dao.delete_classnew_all();
        dao.insert_classnew(Collections.singletonList(oneClass()));
    }

    static ClassNewRespModel oneClass() {
        ClassNewRespModel model = new ClassNewRespModel();
        model.setClassId("c1");
        model.setClassNick("一班");
        model.schoolId = SCHOOL;
        model.classGradeName = "三年级";
        return model;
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

    static int count(StandInServer server, String path) {
        int n = 0;
        for (StandInServer.RecordedRequest request : server.requests()) {
            if (request.getPath().startsWith(path)) {
                n++;
            }
        }
        return n;
    }

    /** The first TextView under root whose text contains the given text, or null. */
    static TextView findText(View root, String text) {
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

    /** Taps the list row that holds the view: a RecyclerView row, or a ListView item. */
    static void clickRow(View inRow) {
        View row = inRow;
        while (!(row.getParent() instanceof RecyclerView) && !(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        if (row.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else {
            row.performClick();
        }
    }

    static void longClickRow(View inRow) {
        View row = inRow;
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        list.getOnItemLongClickListener().onItemLongClick(list, row, position, position);
    }

    /** Lets the debounce of a search field pass. */
    static void typingPause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Runs the main looper until the value is there: the requests go out on background threads. */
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
