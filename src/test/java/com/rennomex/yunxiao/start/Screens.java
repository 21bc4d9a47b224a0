package com.rennomex.yunxiao.start;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.backend.StandInServer;

import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/**
 * What the tests of the start area read off the screens and the stand-in.
 */
final class Screens {

    private Screens() {
    }

    /**
     * Taps the view and lets the main looper run: ButterKnife's click listeners take no second
     * tap until the looper has run.
     */
    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The text of the latest CustomBottomDialog (its tv_mind_2), or null.
     */
    static String latestDialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || dialog.findViewById(R.id.tv_mind_2) == null) {
            return null;
        }
        return ((TextView) dialog.findViewById(R.id.tv_mind_2)).getText().toString();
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
     * Runs the main looper until the value is there: the requests go out on RxJava's io threads.
     */
    static <T> T await(Callable<T> value) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                T result = value.call();
                if (result != null) {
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
