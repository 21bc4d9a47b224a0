package com.rennomex.yunxiao.discover;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.rennomex.yunxiao.backend.StandInServer;

import java.time.Duration;
import java.util.concurrent.Callable;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/**
 * What the discover tests read off the screens and the stand-in.
 */
final class DiscoverScreens {

    /** The api3 paths of YxApi. */
    static final String V01 = "/api3/v01/";
    static final String V02 = "/api3/v02/";

    private DiscoverScreens() {
    }

    /** The api3 envelope of a successful answer with this list. */
    static String list(String items, int maxPage, int maxCount) {
        return "{\"success\":true,\"msg\":\"ok\",\"objList\":[" + items + "],\"maxPage\":" + maxPage
                + ",\"maxCount\":" + maxCount + "}";
    }

    /** The api3 envelope of a successful answer with this object. */
    static String obj(String object) {
        return "{\"success\":true,\"msg\":\"ok\",\"obj\":" + object + "}";
    }

    /** The api3 envelope of an answer that only says msg. */
    static String msg(boolean success, String msg) {
        return "{\"success\":" + success + ",\"msg\":\"" + msg + "\"}";
    }

    static StandInServer.RecordedRequest lastRequest(StandInServer server, String method, String path) {
        StandInServer.RecordedRequest found = null;
        for (StandInServer.RecordedRequest request : server.requests()) {
            if (request.getMethod().equals(method) && request.getPath().startsWith(path)) {
                found = request;
            }
        }
        return found;
    }

    /** The first shown TextView under root whose text contains the given text, or null. */
    static TextView findText(View root, String text) {
        if (root instanceof TextView && root.isShown()
                && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                // a list row on its way out (its data gone) is no longer there for the user
                if (group instanceof RecyclerView
                        && ((RecyclerView) group).getChildAdapterPosition(group.getChildAt(i)) == RecyclerView.NO_POSITION) {
                    continue;
                }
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

    /** The stand-in network: the work the screens put on Schedulers.io() waits here. */
    private static TestScheduler network;

    /**
     * Holds the requests the screens send on Schedulers.io() until {@link #await} lets them run, so
     * that, as on a phone, the answers come after the screen has been drawn.
     */
    static void holdNetwork() {
        // a new one for each test: what an earlier test left waiting is dropped
        network = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(scheduler -> network);
    }

    /** Lets the held requests run and the main looper idle until the value is there. */
    static <T> T await(Callable<T> value) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                network.triggerActions();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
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
