/*
 * Checks the paging rule of the list base in two ways: a small subclass that records every page it
 * is asked for, and the grapevine screen running against a local server. PagedListActivity turns
 * each refresh action into a page number and appends it to askedPages. deliver plays the part of
 * an answer: it adds rows, sets whether more can load and ends the refresh. Each test drives the
 * screen with setup, main-looper idles, scrolls and pulls, then compares askedPages or the page
 * header the server recorded.
 */
package com.rennomex.yunxiao.base;

import static com.rennomex.yunxiao.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.Screens;
import com.rennomex.yunxiao.activity.GrapevineAct;
import com.rennomex.yunxiao.backend.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.plugins.RxJavaHooks;

/**
 * The paging rule of the list bases: the first request asks page 0 (even when the screen calls
 * setRefreshing before the base has set its listener), reaching the end asks the next page once
 * until that page is in, and a pull asks page 0 again. A screen sends the page it asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseListActivityTest {

    /** Keeps its page the way the app's list screens do (GrapevineAct, FollowListAct...). */
    public static class PagedListActivity extends BaseListActivity<String> {
        /**
         * Holds every page asked for, in call order. The tests compare the whole list, so one
         * extra or missing request fails them.
         */
        final List<Integer> askedPages = new ArrayList<>();
        /**
         * Starts at 0, so the first refresh records 0 even before any reset.
         */
        int page;

        @Override
        protected void setUpView() {
            super.setUpView();
            // Starts a refresh while the base is still being set up, as the app's screens do; the
            // first test expects this to record page 0.
            recycler.setRefreshing();
        }

        @Override
        public void onRefresh(int action) {
            // The first refresh can arrive during setUpView, before any rows exist, so the list is
            // created here before it is cleared or filled.
            if (mDataList == null) {
                mDataList = new ArrayList<>();
            }
            // Action 1 is a refresh: the page goes back to 0 and the rows are cleared, so the next
            // delivery starts again at "row 0". Action 2 is a load-more and advances the page, 0
            // to 1 and so on. Any other action records the current page unchanged.
            if (action == 1) {
                page = 0;
                mDataList.clear();
            }
            if (action == 2) {
                page++;
            }
            askedPages.add(page);
        }

        /**
         * Row names count on from the current size: deliver(30, true) on an empty list adds "row
         * 0" to "row 29", and a second call adds "row 30" to "row 59". onRefreshCompleted comes
         * last, after the rows and the more-flag are in place.
         */
        void deliver(int rows, boolean more) {
            for (int i = 0; i < rows; i++) {
                mDataList.add("row " + mDataList.size());
            }
            recycler.setLoadMoreRefreshEnable(more);
            mAdapter.notifyDataSetChanged();
            recycler.onRefreshCompleted();
        }

        @Override
        protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
            final TextView row = new TextView(parent.getContext());
            // A fixed height gives the rows a measurable size, so the list has content to scroll
            // through.
            row.setHeight(100);
            return new BaseViewHolder(row) {
                @Override
                public void onBindViewHolder(int position) {
                    row.setText(mDataList.get(position));
                }

                @Override
                public void onItemClick(View v, int position) {
                }
            };
        }
    }

    @After
    public void tearDown() {
        // Resets any RxJava hooks set during a test, so the next test starts with the defaults.
        RxJavaHooks.reset();
    }

    @Test
    public void asksPageZeroThenNextPageOnceThenPageZeroAgain() {
        PagedListActivity activity = Robolectric.buildActivity(PagedListActivity.class).setup().get();
        // Runs the work that setup posted to the main looper, including the first request.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(0), activity.askedPages);

        activity.deliver(30, true);
        scrollToEnd(activity);
        // The second scroll comes while page 1 is still loading, so askedPages must stay [0, 1].
        scrollToEnd(activity); // still loading: must not ask again
        assertEquals(Arrays.asList(0, 1), activity.askedPages);

        activity.deliver(30, false);
        // Calling the recycler's onRefresh directly stands for the pull gesture. It must ask for
        // page 0 after page 1 has come in.
        activity.recycler.onRefresh(); // the pull gesture
        assertEquals(Arrays.asList(0, 1, 0), activity.askedPages);
    }

    @Test
    public void aRefreshAskedDuringALoadMoreFollowsIt() {
        PagedListActivity activity = Robolectric.buildActivity(PagedListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.deliver(30, true);
        scrollToEnd(activity);
        // A refresh started while page 1 loads is not asked at once: askedPages stays [0, 1] until
        // page 1 is delivered.
        activity.recycler.setRefreshing(); // e.g. another class chosen while page 1 loads
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(0, 1), activity.askedPages);

        activity.deliver(30, true);
        scrollToEnd(activity); // page 0 is loading: no next page yet
        // The page-0 request is made only after page 1's delivery, and the scroll before it asks
        // for nothing, which gives [0, 1, 0].
        assertEquals(Arrays.asList(0, 1, 0), activity.askedPages);
    }

    @Test
    public void grapevineAsksTheNextPageOnLoadMore() {
        StandInServer server = Screens.startServer();
        Screens.holdNetwork();
        server.answer("GET", Screens.V01 + "yx/appad", Screens.list("{\"title\":\"开学典礼\",\"img\":\"\"}", 1, 2));
        GrapevineAct activity = Robolectric.buildActivity(GrapevineAct.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.pull_list_recycler_view);
        await(() -> list.getAdapter().getItemCount() > 0);

        // Scrolling to the last row sets off a load-more. The test waits for the second request to
        // the ads path and expects it to carry the header page=1.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        StandInServer.RecordedRequest next = await(() -> Screens.count(server, Screens.V01 + "yx/appad") == 2
                ? Screens.lastRequest(server, Screens.V01 + "yx/appad") : null);
        assertEquals("1", next.getHeader("page"));
    }

    @Test
    public void grapevineAsksAFailedPageAgain() {
        StandInServer server = Screens.startServer();
        Screens.holdNetwork();
        server.answer("GET", Screens.V01 + "yx/appad", Screens.list("{\"title\":\"开学典礼\",\"img\":\"\"}", 0, 1));
        GrapevineAct activity = Robolectric.buildActivity(GrapevineAct.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.pull_list_recycler_view);
        await(() -> list.getAdapter().getItemCount() > 0);

        // the list asks for no page by itself (maxPage 0); the load-mores here are the test's
        server.answer("GET", Screens.V01 + "yx/appad", 500, "{}");
        // The load-mores are called directly with action 2. The first is answered with 500 and
        // ends in the network_fail toast.
        activity.onRefresh(2);
        await(() -> Screens.toastIs(activity.getString(R.string.network_fail)));
        activity.onRefresh(2);
        await(() -> Screens.count(server, Screens.V01 + "yx/appad") == 3);
        // Three requests have been made: the first load, the failed page and the retry. The retry
        // still asks for page 1, so the failed page did not move the page on.
        assertEquals("1", Screens.lastRequest(server, Screens.V01 + "yx/appad").getHeader("page"));
    }

    private static void scrollToEnd(PagedListActivity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.pull_list_recycler_view);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Idles the main looper so the work posted by the scroll runs before the test checks
        // askedPages.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
