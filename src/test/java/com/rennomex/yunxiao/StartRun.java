package com.rennomex.yunxiao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennomex.yunxiao.backend.StandInServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Starts the app on its host as Android would: the launcher that the manifest names, with the
 * backend stand-in answering from a JSON file ({@code -Dyunxiao.data}), follows each screen that is
 * started, taps the texts given in {@code -Dyunxiao.taps} (comma-separated) where a screen waits,
 * and prints every screen with the texts it shows. Not part of the test run: see the README.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {

    @Test
    public void run() throws Exception {
        StandInServer server = StandInServer.startShared();
        String data = System.getProperty("yunxiao.data");
        if (data != null) {
            JSONObject answers = new JSONObject(new String(Files.readAllBytes(Paths.get(data)), StandardCharsets.UTF_8));
            for (Iterator<String> it = answers.keys(); it.hasNext(); ) {
                String key = it.next();
                // Each key must read "METHOD path", split at the first space only, so "GET /a b"
                // gives method "GET" and path "/a b".
                String[] methodAndPath = key.split(" ", 2);
                // toString turns an object or array value back into its JSON text, which becomes
                // the answer body.
                server.answer(methodAndPath[0], methodAndPath[1], answers.get(key).toString());
            }
        }
        // An unset property splits into one empty string; removing it leaves no taps, so ""
        // becomes [] and "A,B" becomes [A, B].
        List<String> taps = new ArrayList<>(Arrays.asList(System.getProperty("yunxiao.taps", "").split(",")));
        taps.remove("");
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The ten-hop cap stops an endless chain of screens that keep starting each other.
        for (int hop = 0; hop < 10 && intent != null; hop++) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs create, start and resume, so the screen's own timers and requests are
            // already under way.
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            Intent next = waitForNext(activity);
            StringBuilder texts = new StringBuilder();
            collect(activity.getWindow().getDecorView(), texts);
            System.out.println("SCREEN " + screen.getSimpleName() + " shows:" + texts);
            // At most one tap is used per screen, and only when the screen started nothing by
            // itself; taps are consumed in the order given.
            if (next == null && !taps.isEmpty()) {
                String tap = taps.remove(0);
                View view = find(activity.getWindow().getDecorView(), tap);
                System.out.println("TAP " + tap + (view == null ? " (not shown)" : ""));
                if (view != null) {
                    view.performClick();
                    next = waitForNext(activity);
                }
            }
            intent = next;
        }
        System.out.println("REQUESTS " + server.requests());
    }

    /** Lets timers (splash 2 s, advert 3 s) and io threads run until the screen starts another. */
    private static Intent waitForNext(Activity activity) throws InterruptedException {
        // The wait is at most 100 rounds of 100 ms of main-looper time, about 10 s in all. Each
        // empty round also sleeps 20 ms of real time so that background threads can post their
        // results.
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(activity).getNextStartedActivity();
            // An intent without a component, such as an implicit view or share intent, cannot be
            // built as a screen, so it is printed and the wait goes on.
            if (next != null && next.getComponent() == null) {
                System.out.println("INTENT " + next);
                next = null;
            }
            if (next == null) {
                Thread.sleep(20);
            }
        }
        return next;
    }

    /**
     * Walks the tree depth first in child order, appending " [text]" for each non-empty text view.
     * An invisible or gone view is skipped together with all of its children.
     */
    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Uses the same order and visibility rule as collect and returns the first text view whose
     * characters equal the text exactly, or null if none does.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
