/*
 * Drives the discover screens end to end under Robolectric. Each test registers canned JSON
 * replies on a local server for the method and path a screen will request. It then builds the
 * activity, either from MainActivity or from an Intent shaped like the one its caller sends, and
 * acts on its views. Finally it checks the next started Intent, the latest toast, which views are
 * shown, or the body of the recorded request. Replies arrive asynchronously, so results are polled
 * through await instead of being read straight after a click. setUp gives each test the same
 * signed-in user, school s1 and granted permissions, and tearDown resets the RxJava hooks and
 * drains the main looper.
 */
package com.rennomex.yunxiao.discover;

import static com.rennomex.yunxiao.Screens.V01;
import static com.rennomex.yunxiao.Screens.V02;
import static com.rennomex.yunxiao.Screens.await;
import static com.rennomex.yunxiao.Screens.clickRow;
import static com.rennomex.yunxiao.Screens.encoded;
import static com.rennomex.yunxiao.Screens.findText;
import static com.rennomex.yunxiao.Screens.fragment;
import static com.rennomex.yunxiao.Screens.lastRequest;
import static com.rennomex.yunxiao.Screens.list;
import static com.rennomex.yunxiao.Screens.msg;
import static com.rennomex.yunxiao.Screens.obj;
import static com.rennomex.yunxiao.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.Screens;
import com.rennomex.yunxiao.activity.AddMiaoZhaoAct;
import com.rennomex.yunxiao.activity.AllReviewsAct;
import com.rennomex.yunxiao.activity.AnswerDetalisAct;
import com.rennomex.yunxiao.activity.BuyHistoryAct;
import com.rennomex.yunxiao.activity.CollectionAct;
import com.rennomex.yunxiao.activity.DetailListenAct;
import com.rennomex.yunxiao.activity.HearWhatAct;
import com.rennomex.yunxiao.activity.KnowledgeDetailsAct;
import com.rennomex.yunxiao.activity.KnowledgeListAct;
import com.rennomex.yunxiao.activity.MainActivity;
import com.rennomex.yunxiao.activity.MiaoZhaoDetailsAct;
import com.rennomex.yunxiao.activity.MiaoZhaoReportAct;
import com.rennomex.yunxiao.activity.MoreHotMiaoZhaoListAct;
import com.rennomex.yunxiao.activity.MyCommentListAct;
import com.rennomex.yunxiao.activity.MyMiaoZhaoAct;
import com.rennomex.yunxiao.activity.JoinHallTeacherAct;
import com.rennomex.yunxiao.activity.SearchFoundAct;
import com.rennomex.yunxiao.activity.SearchYiXiHua;
import com.rennomex.yunxiao.activity.TeacherProfileAct;
import com.rennomex.yunxiao.activity.WwwAct;
import com.rennomex.yunxiao.activity.YixihuaDetailAct;
import com.rennomex.yunxiao.activity.YixihuaFbSendAct;
import com.rennomex.yunxiao.activity.YixihuaListAct;
import com.rennomex.yunxiao.backend.StandInServer;
import com.rennomex.yunxiao.db.DBHelper;
import com.rennomex.yunxiao.fragment.FoundFragment;
import com.rennomex.yunxiao.player.MusicPlayer;
import com.rennomex.yunxiao.player.PlayerService;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.camera.TestPicActivity2;
import com.rennomex.yunxiao.view.wheelview.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import rx.plugins.RxJavaHooks;

/**
 * The jobs of the discover area, each from the app's start or from the screen Android
 * starts with the Intent its callers send, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverJobsTest {

    /**
     * Records the requests the app sends and answers each with whatever was registered through
     * answer for that method and path. The tests read what was sent through lastRequest and
     * requests().
     */
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() {
        // The server is started before any activity is built, and each test registers its answers
        // before calling setup(), so a screen's first requests already have replies waiting.
        server = Screens.startServer();
        Screens.holdNetwork();
        app = RuntimeEnvironment.getApplication();
        // Clears the database singleton so this test's application opens its own database instead
        // of reusing one from an earlier test.
        DBHelper.mInstance = null;
        // The school id s1 set here reappears as a path segment in the answers below, for example
        // yx/knowledge/today/s1/0 and yixihua/list/s1/0, so the two must change together.
        Spf4RefreshUtils.setUsernameAndAuthCode(app, "13800000001", "ac1");
        Spf4RefreshUtils.putSchoolId(app, "s1");
        // Granted in advance, so the screens find location, storage and camera access already held
        // without any prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        // Clears any RxJava hooks installed during the test so they do not carry over into the
        // next one.
        RxJavaHooks.reset();
        // ButterKnife's click guard turns itself on again through a posted message
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Job 1: the discover tab shows today's knowledge, the newest talks and the tips, and opens each. */
    @Test
    public void theDiscoverTabShowsKnowledgeTalksAndTipsAndOpensThem() {
        // Every list reply here passes 1 as the second argument, and the third argument matches
        // the number of rows: 1 for one row, 2 for two rows, as in the tag, report, comment and
        // article replies further down.
        server.answer("GET", V01 + "yx/knowledge/today/s1/0", list(
                "{\"knowId\":\"k1\",\"title\":\"如何培养孩子的阅读习惯\",\"description\":\"每天读二十分钟\"}", 1, 1));
        server.answer("GET", V02 + "yixihua/newest/s1/0", list(
                "{\"id\":\"y1\",\"title\":\"陪伴是最好的教育\",\"intro\":\"王老师讲家庭教育\"}", 1, 1));
        // One tips reply serves both the hot and the city list, so the tip text can be found
        // whichever of the two the tab shows.
        String tips = list("{\"id\":\"m1\",\"userNick\":\"小明妈妈\",\"content\":\"睡前讲故事很管用\","
                + "\"createdDate\":\"2017-09-01\",\"praiseCount\":3,\"isPraise\":0,\"title\":\"\"}", 1, 1);
        server.answer("GET", V01 + "yx/miaozhao/hot/s1/0", tips);
        server.answer("GET", V01 + "yx/miaozhao/city/0/0/s1/0", tips);

        // setup() runs create, start and resume, so the main screen is on display before the
        // discover tab is tapped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab44).performClick();
        View root = main.getWindow().getDecorView();

        // The rows come from asynchronous requests, so their texts are awaited rather than looked
        // up once.
        View knowledge = await(() -> findText(root, "如何培养孩子的阅读习惯"));
        View talk = await(() -> findText(root, "陪伴是最好的教育"));
        // the tips follow the header: the user scrolls down to them
        RecyclerView feed = (RecyclerView) fragment(main, FoundFragment.class).getView().findViewById(R.id.pull_list_recycler_view);
        // The scroll sits inside the lambda so it is repeated on every try. The tip row is only
        // laid out once the list has its data and has been scrolled to.
        View tip = await(() -> {
            feed.scrollToPosition(1);
            return findText(root, "睡前讲故事很管用");
        });

        // getNextStartedActivity takes the started Intents one at a time in order, so each click
        // is checked against exactly the Intent it started.
        clickRow(knowledge);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(KnowledgeDetailsAct.class.getName(), next.getComponent().getClassName());
        // The extra keys knowId, yixihuaId and miaozhaoId are the same ones the later tests use to
        // open the detail screens directly.
        assertEquals("k1", next.getStringExtra("knowId"));

        clickRow(talk);
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(YixihuaDetailAct.class.getName(), next.getComponent().getClassName());
        assertEquals("y1", next.getStringExtra("yixihuaId"));

        clickRow(tip);
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(MiaoZhaoDetailsAct.class.getName(), next.getComponent().getClassName());
        assertEquals("m1", next.getStringExtra("miaozhaoId"));
    }

    /** Job 2: the knowledge list opens one; its details show, a tip is praised, a tip is added, it is shared. */
    @Test
    public void knowledgeListOpensDetailsWhereATipIsPraisedAddedAndTheKnowledgeShared() {
        server.answer("GET", V01 + "yx/knowledge/list/s1/0", list("{\"knowId\":\"k1\",\"title\":\"如何培养孩子的阅读习惯\","
                + "\"description\":\"每天读二十分钟\",\"publishDate\":\"2017-09-01\"}", 1, 1));
        // The details reply supplies the source text awaited below, and the h5Url and title that
        // the share Intent must carry.
        server.answer("GET", V01 + "yx/knowledge/k1/details", obj("{\"title\":\"如何培养孩子的阅读习惯\","
                + "\"description\":\"<p>每天读二十分钟</p>\",\"source\":\"云校\",\"publishDate\":\"2017-09-01\","
                + "\"h5Url\":\"http://h5.example/k1\",\"cover\":\"http://img.example/k1.jpg\"}"));
        String tips = list("{\"id\":\"m1\",\"userNick\":\"小明妈妈\",\"content\":\"睡前讲故事很管用\","
                + "\"praiseCount\":3,\"isPraise\":0,\"commentCount\":\"1\"}", 1, 1);
        // The newest-hot list and the full list get the same one-tip reply, so the tip row appears
        // whichever list the details screen fills.
        server.answer("GET", V01 + "yx/miaozhao/hot/newest/k1", tips);
        server.answer("GET", V01 + "yx/miaozhao/all/k1", tips);
        // m1 in this path is the id of the tip in the tips reply, so the praise request is matched
        // to that row.
        server.answer("POST", V01 + "comment/m1/01/praise", msg(true, "点赞成功"));

        KnowledgeListAct list = Robolectric.buildActivity(KnowledgeListAct.class).setup().get();
        clickRow(await(() -> findText(list.getWindow().getDecorView(), "如何培养孩子的阅读习惯")));
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(KnowledgeDetailsAct.class.getName(), open.getComponent().getClassName());
        assertEquals("k1", open.getStringExtra("knowId"));

        // Built from the Intent the list screen sent, so the details screen receives knowId k1
        // exactly as the list put it.
        KnowledgeDetailsAct details = Robolectric.buildActivity(KnowledgeDetailsAct.class, open).setup().get();
        View root = details.getWindow().getDecorView();
        // Either form of the source text is accepted. This step only waits until the details reply
        // is on screen.
        await(() -> findText(root, "来源：云校") != null || findText(root, "云校") != null);
        RecyclerView feed = (RecyclerView) details.findViewById(R.id.pull_list_recycler_view);
        // Position 1 is the first tip row after the header. The lambda returns null until that row
        // is laid out, so await keeps scrolling and asking.
        TextView count = await(() -> {
            feed.scrollToPosition(1);
            View row = feed.getLayoutManager().findViewByPosition(1);
            return row == null ? null : (TextView) row.findViewById(R.id.hot_zan_tv);
        });
        assertEquals("3", count.getText().toString());

        ((View) count.getParent()).performClick();
        // The count must not be read as changed until the praise POST is recorded. It then moves
        // from 3 to 4.
        await(() -> lastRequest(server, "POST", V01 + "comment/m1/01/praise") != null);
        await(() -> "4".equals(count.getText().toString()));

        // The add-tip button passes on the same knowId k1 the details screen was opened with.
        details.findViewById(R.id.add_miaozhao_knowledge_detail).performClick();
        Intent add = shadowOf(details).getNextStartedActivity();
        assertEquals(AddMiaoZhaoAct.class.getName(), add.getComponent().getClassName());
        assertEquals("k1", add.getStringExtra("knowId"));

        details.findViewById(R.id.title_right).performClick();
        // The chooser is read from the application's shadow, unlike the other Intents in this
        // test, which come from the activity's shadow.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The wrapped send Intent carries the h5Url from the details reply in its text and the
        // knowledge title as its subject.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("http://h5.example/k1"));
        assertEquals("如何培养孩子的阅读习惯", share.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /** Job 3: the talks list opens a talk, its audio plays through the player service, a comment is sent. */
    @Test
    public void aTalkFromTheListPlaysAndTakesAComment() {
        server.answer("GET", V02 + "yixihua/list/s1/0", list("{\"yixihuaId\":\"y1\",\"title\":\"陪伴是最好的教育\","
                + "\"intro\":\"王老师讲家庭教育\",\"publishDate\":\"1504224000000\"}", 1, 1));
        server.answer("GET", V02 + "yixihua/details/y1", obj("{\"title\":\"陪伴是最好的教育\",\"intro\":\"<p>家庭教育</p>\","
                + "\"source\":\"云校\",\"publishDate\":\"1504224000000\",\"duration\":\"12:30\","
                + "\"audiourl\":\"http://audio.example/y1.mp3\"}"));
        server.answer("GET", V02 + "yixihua/details/y1/comment", list("{\"commentId\":\"c1\",\"usernick\":\"小明爸爸\","
                + "\"content\":\"讲得真好\",\"createDate\":\"2017-09-02\",\"countPraise\":2,\"isPraise\":0}", 1, 1));
        server.answer("POST", V02 + "yixihua/y1/comment", msg(true, "评论成功"));
        // Reports a connected Wi-Fi network before the talk screen starts.
        onWifi();
        // Registers a length of 750000 ms for the audio URL of the details reply, so the shadow
        // player can prepare and play it. 750000 ms is 750 s, or 12:30, the same as the duration
        // field.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://audio.example/y1.mp3"),
                new ShadowMediaPlayer.MediaInfo(750000, 0));
        // The test creates the player service itself. The screen's own start of the service is
        // only checked as a recorded Intent a few lines below.
        ServiceController<PlayerService> playerService = Robolectric.buildService(PlayerService.class).create();

        YixihuaListAct list = Robolectric.buildActivity(YixihuaListAct.class).setup().get();
        clickRow(await(() -> findText(list.getWindow().getDecorView(), "陪伴是最好的教育")));
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(YixihuaDetailAct.class.getName(), open.getComponent().getClassName());
        assertEquals("y1", open.getStringExtra("yixihuaId"));

        YixihuaDetailAct talk = Robolectric.buildActivity(YixihuaDetailAct.class, open).setup().get();
        View root = talk.getWindow().getDecorView();
        // The awaited label shows the duration 12:30 from the details reply, which proves the
        // details have been applied.
        await(() -> findText(root, "总时长 12:30"));
        assertEquals(PlayerService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        talk.findViewById(R.id.play_yixihua_detail_header).performClick();
        await(() -> MusicPlayer.getPlayer().isPlaying());
        // The song being played must have as its path the audiourl field of the details reply.
        assertEquals("http://audio.example/y1.mp3", MusicPlayer.getPlayer().getSong().getPath());

        RecyclerView feed = (RecyclerView) talk.findViewById(R.id.pull_list_recycler_view);
        await(() -> {
            feed.scrollToPosition(1);
            return findText(root, "讲得真好");
        });
        ((EditText) talk.findViewById(R.id.et_submit_yixihua_detail)).setText("受教了");
        talk.findViewById(R.id.bt_submit_yixihua_detail).performClick();
        // The comment goes out as JSON with the typed text under content. The toast awaited next
        // is the message of the server's reply.
        StandInServer.RecordedRequest sent = await(() -> lastRequest(server, "POST", V02 + "yixihua/y1/comment"));
        assertTrue(sent.getBody().contains("\"content\":\"受教了\""));
        assertEquals("评论成功", await(ShadowToast::getTextOfLatestToast));

        // Destroying the service must stop playback, so no audio is still playing when the next
        // test starts.
        playerService.destroy();
        assertFalse(MusicPlayer.getPlayer().isPlaying());
    }

    /** Job 3: a paid talk stays locked: play asks to buy, and WeChat pay (not installed) leaves it unpaid. */
    @Test
    public void aPaidTalkStaysLockedUntilBought() {
        // listen(false, 9.9f) builds the info reply for talk t1: not bought, priced 9.9.
        server.answer("GET", V01 + "yixihua/info/t1", obj(listen(false, 9.9f)));
        onWifi();

        ActivityController<DetailListenAct> screen = Robolectric.buildActivity(DetailListenAct.class, listenIntent()).setup();
        DetailListenAct listen = screen.get();
        TextView price = (TextView) listen.findViewById(R.id.price_detail_listen);
        // The price 9.9 is shown with two decimals and a currency sign.
        await(() -> "￥9.90".equals(price.getText().toString()));
        // A priced talk that is not bought shows the buy button and hides the write-review button,
        // the reverse of the free talk in the next test.
        assertTrue(listen.findViewById(R.id.buy_detail_listen).isShown());
        assertFalse(listen.findViewById(R.id.write_evaluate_detail_listen).isShown());

        // On an unbought priced talk, play opens the buy dialog instead of playing, and the play
        // button stays shown.
        listen.findViewById(R.id.play_detail_listen).performClick();
        Dialog buy = ShadowDialog.getLatestDialog();
        assertTrue(buy.isShowing());
        assertTrue(listen.findViewById(R.id.play_detail_listen).isShown());

        buy.findViewById(R.id.weixizhifu).performClick();
        // Choosing the pay option while its app is not installed only shows a toast, and no prepay
        // request is recorded.
        assertEquals("没有安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(lastRequest(server, "POST", V01 + "yixihua/prepay"));

        // back on the screen the talk is read again: still unbought, still locked
        screen.pause().resume();
        // Two requests in all: the info read at start and the one made again on resume. The prepay
        // request was checked above not to have been sent.
        await(() -> server.requests().size() == 2);
        listen.findViewById(R.id.play_detail_listen).performClick();
        assertTrue(listen.findViewById(R.id.play_detail_listen).isShown());
        // Play still does not start: the pause button stays hidden.
        assertFalse(listen.findViewById(R.id.pause_detail_listen).isShown());
    }

    /** Job 3: a free talk plays at once, its reviews open, and a review is written. */
    @Test
    public void aFreeTalkPlaysAndTakesAReview() {
        // Price 0 with buy false takes the free path: the review button shows and the buy button
        // is hidden.
        server.answer("GET", V01 + "yixihua/info/t1", obj(listen(false, 0)));
        server.answer("GET", V01 + "yixihua/evaluation/list/t1", list("{\"name\":\"小红妈妈\",\"content\":\"很实用\","
                + "\"score\":5,\"date\":\"2017-09-03\"}", 1, 1));
        server.answer("POST", V01 + "yixihua/evaluation", msg(true, "评价成功"));
        onWifi();
        // 600000 ms is 10:00, the duration in the reply built by listen().
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://audio.example/t1.mp3"),
                new ShadowMediaPlayer.MediaInfo(600000, 0));
        ServiceController<PlayerService> playerService = Robolectric.buildService(PlayerService.class).create();

        DetailListenAct listen = Robolectric.buildActivity(DetailListenAct.class, listenIntent()).setup().get();
        View root = listen.getWindow().getDecorView();
        // The awaited title is the title extra from listenIntent, since the info reply carries no
        // title.
        await(() -> findText(root, "很有用的一课"));
        assertTrue(listen.findViewById(R.id.write_evaluate_detail_listen).isShown());
        assertFalse(listen.findViewById(R.id.buy_detail_listen).isShown());

        listen.findViewById(R.id.play_detail_listen).performClick();
        await(() -> MusicPlayer.getPlayer().isPlaying());
        assertEquals("http://audio.example/t1.mp3", MusicPlayer.getPlayer().getSong().getPath());
        assertTrue(listen.findViewById(R.id.pause_detail_listen).isShown());

        // the evaluation header's "more" opens all reviews
        View more = listen.findViewById(R.id.evaluate_title_detail_listen).findViewById(R.id.right_head_type);
        // The review list opens in AllReviewsAct and shows the content from the evaluation list
        // reply.
        more.performClick();
        Intent all = shadowOf(listen).getNextStartedActivity();
        assertEquals(AllReviewsAct.class.getName(), all.getComponent().getClassName());
        AllReviewsAct reviews = Robolectric.buildActivity(AllReviewsAct.class, all).setup().get();
        await(() -> findText(reviews.getWindow().getDecorView(), "很实用"));

        listen.findViewById(R.id.write_evaluate_detail_listen).performClick();
        Dialog write = ShadowDialog.getLatestDialog();
        write.findViewById(R.id.submit_detail_listen).performClick();
        // Submit is tried three times. With empty content, a toast asks for a review. With content
        // but no rating, a toast asks for stars. Only the third try, with both filled, sends the
        // review.
        assertEquals("请给出您的宝贵评价！", ShadowToast.getTextOfLatestToast());
        ((EditText) write.findViewById(R.id.write_content_detail_listen)).setText("收获很大");
        write.findViewById(R.id.submit_detail_listen).performClick();
        assertEquals("请点击星星给TA评分！", ShadowToast.getTextOfLatestToast());
        ViewGroup stars = (ViewGroup) write.findViewById(R.id.write_rating_detail_listen);
        // The fourth star (child index 3) gives the score 4 that is checked in the body.
        stars.getChildAt(3).performClick();
        write.findViewById(R.id.submit_detail_listen).performClick();
        String body = await(() -> lastRequest(server, "POST", V01 + "yixihua/evaluation")).getBody();
        assertTrue(body.contains("\"score\":4"));
        assertTrue(body.contains("\"content\":\"收获很大\""));
        // t1 is the talk id put into the Intent by listenIntent.
        assertTrue(body.contains("\"id\":\"t1\""));
        // The dialog's closing is awaited after the request has been seen, not asserted at once.
        await(() -> !write.isShowing());

        playerService.destroy();
    }

    /** Job 3: asking what to hear sends the chosen tag and the wish; offering a talk sends the form. */
    @Test
    public void askingWhatToHearAndOfferingATalkSendTheirForms() {
        // Two tags with ids g1 and g2. Wheel position 1 selects g2.
        server.answer("GET", V01 + "yixihua/tag", list("{\"id\":\"g1\",\"tag\":\"家庭教育\"},{\"id\":\"g2\",\"tag\":\"心理健康\"}", 1, 2));
        server.answer("POST", V01 + "yixihua/feedback", msg(true, "提交成功"));

        HearWhatAct hear = Robolectric.buildActivity(HearWhatAct.class).setup().get();
        // Waits until the tags request has been sent before the screen is used.
        await(() -> lastRequest(server, "GET", V01 + "yixihua/tag"));
        hear.findViewById(R.id.tijiao).performClick();
        // Submitting with no tag chosen and nothing typed is refused with a toast.
        assertEquals("请选择类别或者你想听的内容", ShadowToast.getTextOfLatestToast());

        hear.findViewById(R.id.choosestyle).performClick();
        assertTrue(hear.findViewById(R.id.ll).isShown());
        WheelView wheel = (WheelView) hear.findViewById(R.id.schoolstyle);
        // setCurrentItem is retried until the wheel reports position 1.
        await(() -> {
            wheel.setCurrentItem(1);
            return wheel.getCurrentItem() == 1;
        });
        // Confirming copies the chosen tag name into the choose field and hides the picker panel.
        hear.findViewById(R.id.set).performClick();
        assertEquals("心理健康", text(hear, R.id.choosestyle));
        assertFalse(hear.findViewById(R.id.ll).isShown());
        ((EditText) hear.findViewById(R.id.ed_miaoshu)).setText("孩子压力大怎么办");
        hear.findViewById(R.id.tijiao).performClick();
        String wish = await(() -> lastRequest(server, "POST", V01 + "yixihua/feedback")).getBody();
        // The tag goes out by its id as planType g2, not by the name shown on screen. The typed
        // wish goes out as note.
        assertTrue(wish.contains("\"planType\":\"g2\""));
        assertTrue(wish.contains("\"note\":\"孩子压力大怎么办\""));
        await(hear::isFinishing);

        // The offer form posts to a v2 path, while the wish above posts to a v1 path.
        server.answer("POST", V02 + "yixihua/feedback/send", msg(true, "提交成功"));
        YixihuaFbSendAct offer = Robolectric.buildActivity(YixihuaFbSendAct.class).setup().get();
        ((EditText) offer.findViewById(R.id.name_yixihua_fb_send)).setText("王老师");
        offer.findViewById(R.id.title_right).performClick();
        // With only the name filled in, the form is refused. The phone and the content are both
        // needed.
        assertEquals("请将信息填写完整", ShadowToast.getTextOfLatestToast());
        ((EditText) offer.findViewById(R.id.tel_yixihua_fb_send)).setText("13900000000");
        ((EditText) offer.findViewById(R.id.content_yixihua_fb_send)).setText("讲讲幼小衔接");
        offer.findViewById(R.id.title_right).performClick();
        String form = await(() -> lastRequest(server, "POST", V02 + "yixihua/feedback/send")).getBody();
        // The three fields go out as usernick, mobile and content.
        assertTrue(form.contains("\"usernick\":\"王老师\""));
        assertTrue(form.contains("\"mobile\":\"13900000000\""));
        assertTrue(form.contains("\"content\":\"讲讲幼小衔接\""));
        // After a successful post the offer screen finishes, just as the wish screen above does.
        await(offer::isFinishing);
    }

    /** Job 4: a tip's details show; a comment is sent; the tip is reported for the reason chosen. */
    @Test
    public void aTipShowsTakesACommentAndIsReported() {
        // The author's username in this reply differs from the one signed in by setUp.
        server.answer("GET", V01 + "miaozhao/m1/details", obj("{\"content\":\"睡前讲故事很管用\",\"userNick\":\"小明妈妈\","
                + "\"username\":\"13800000009\",\"createdDate\":\"2017-09-01\",\"praiseCount\":3,\"isPraise\":0,"
                + "\"title\":\"如何培养孩子的阅读习惯\",\"knowId\":\"k1\",\"h5url\":\"http://h5.example/m1\"}"));
        server.answer("GET", V01 + "miaozhao/m1/comment", list("{\"commentId\":\"c1\",\"usernick\":\"小红妈妈\","
                + "\"content\":\"试过了，有效\",\"createDate\":\"2017-09-02\",\"countPraise\":0,\"isPraise\":0}", 1, 1));
        server.answer("POST", V01 + "miaozhao/m1/comment", msg(true, "评论成功"));
        server.answer("GET", V01 + "miaozhao/report", list("{\"reportId\":\"r1\",\"reportName\":\"广告\"},"
                + "{\"reportId\":\"r2\",\"reportName\":\"色情低俗\"}", 1, 2));
        server.answer("POST", V01 + "miaozhao/report", msg(true, "举报成功"));

        Intent open = new Intent(app, MiaoZhaoDetailsAct.class).putExtra("miaozhaoId", "m1");
        MiaoZhaoDetailsAct tip = Robolectric.buildActivity(MiaoZhaoDetailsAct.class, open).setup().get();
        View root = tip.getWindow().getDecorView();
        await(() -> findText(root, "睡前讲故事很管用"));
        // The praise count 3 from the details reply is shown in the header.
        assertEquals("3", text(tip, R.id.praise_num_miaozhao_detalis_header));
        RecyclerView feed = (RecyclerView) tip.findViewById(R.id.pull_list_recycler_view);
        await(() -> {
            feed.scrollToPosition(1);
            return findText(root, "试过了，有效");
        });

        tip.findViewById(R.id.bt_submit_miao_zhao_detail).performClick();
        // An empty comment is refused with a toast before any request is made.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) tip.findViewById(R.id.et_submit_miao_zhao_detail)).setText("明天试试");
        tip.findViewById(R.id.bt_submit_miao_zhao_detail).performClick();
        String comment = await(() -> lastRequest(server, "POST", V01 + "miaozhao/m1/comment")).getBody();
        assertTrue(comment.contains("\"content\":\"明天试试\""));
        assertEquals("评论成功", await(ShadowToast::getTextOfLatestToast));

        // someone else's tip: the menu offers share and report
        tip.findViewById(R.id.iv_detail_more).performClick();
        assertTrue(tip.findViewById(R.id.tv_more_show_jub_sm).isShown());
        // The edit entry stays hidden for a tip that is not the user's own.
        assertFalse(tip.findViewById(R.id.tv_more_show_edit_bg).isShown());
        tip.findViewById(R.id.tv_more_show_jub_sm).performClick();
        Intent next = shadowOf(tip).getNextStartedActivity();
        assertEquals(MiaoZhaoReportAct.class.getName(), next.getComponent().getClassName());
        assertEquals("m1", next.getStringExtra("miaozhaoId"));

        MiaoZhaoReportAct report = Robolectric.buildActivity(MiaoZhaoReportAct.class, next).setup().get();
        // The reasons come from the report GET. The second one, with id r2, is the one chosen.
        TextView reason = await(() -> findText(report.getWindow().getDecorView(), "色情低俗"));
        report.findViewById(R.id.title_right).performClick();
        // Submitting before any reason is chosen is refused with a toast.
        assertEquals("请选择举报类型", ShadowToast.getTextOfLatestToast());
        clickRow(reason);
        report.findViewById(R.id.title_right).performClick();
        String sent = await(() -> lastRequest(server, "POST", V01 + "miaozhao/report")).getBody();
        // The report names the tip under commentId and sends the chosen reason ids as an array,
        // here holding only r2.
        assertTrue(sent.contains("\"commentId\":\"m1\""));
        assertTrue(sent.contains("\"reportId\":[\"r2\"]"));
        await(report::isFinishing);
    }

    /** Job 4: a tip is added to a knowledge item with a picture from the album. */
    @Test
    public void aTipIsAddedWithAPicture() throws Exception {
        server.answer("POST", V01 + "miaozhao", msg(true, "发布成功"));
        // A real 40 by 30 PNG is written to a temporary file, so the upload has an actual image to
        // read.
        File picture = File.createTempFile("tip", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        Intent open = new Intent(app, AddMiaoZhaoAct.class).putExtra("knowId", "k1");
        AddMiaoZhaoAct add = Robolectric.buildActivity(AddMiaoZhaoAct.class, open).setup().get();
        assertEquals("添加妙招", text(add, R.id.title_text));
        ((EditText) add.findViewById(R.id.et_add_miao_zhao)).setText("讲故事");
        add.findViewById(R.id.title_right).performClick();
        // The first text has 3 characters, fewer than the minimum of 5 in the toast.
        assertEquals("妙招不能少于5个字", ShadowToast.getTextOfLatestToast());

        // the cell after the pictures opens the album
        GridView pictures = (GridView) add.findViewById(R.id.imgs_add_miao_zhao);
        // With no picture chosen yet, the album cell is at position 0. getView supplies the view
        // that performItemClick needs.
        pictures.performItemClick(pictures.getAdapter().getView(0, null, pictures), 0, 0);
        Intent album = shadowOf(add).getNextStartedActivity();
        assertEquals(TestPicActivity2.class.getName(), album.getComponent().getClassName());
        // The album's result returns the file path in a list under select_result. Afterwards the
        // grid holds the picture and the album cell: 2 items.
        shadowOf(add).receiveResult(album, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(picture.getPath()))));
        assertEquals(2, pictures.getAdapter().getCount());

        ((EditText) add.findViewById(R.id.et_add_miao_zhao)).setText("睡前讲故事很管用");
        add.findViewById(R.id.title_right).performClick();
        String sent = await(() -> lastRequest(server, "POST", V01 + "miaozhao")).getBody();
        assertTrue(sent.contains("\"content\":\"睡前讲故事很管用\""));
        assertTrue(sent.contains("\"knowledgeId\":\"k1\""));
        // The upload is multipart. The picture's part goes out with the file name 0pp.png, not the
        // name of the temporary file.
        assertTrue(sent.contains("filename=\"0pp.png\""));
        await(add::isFinishing);
        // The screen finishes with RESULT_OK for the screen that opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
    }

    /** Job 4: more hot tips of a knowledge item, and my own tips, open the tip tapped. */
    @Test
    public void moreHotTipsAndMyTipsOpenTheTipTapped() {
        server.answer("GET", V01 + "yx/miaozhao/hot/all/k1", list("{\"id\":\"m2\",\"userNick\":\"小刚爸爸\","
                + "\"content\":\"多陪孩子运动\",\"praiseCount\":9,\"isPraise\":1}", 1, 1));
        server.answer("GET", V01 + "user/my/miaozhao", list("{\"id\":\"m3\",\"userNick\":\"我\","
                + "\"content\":\"我的第一个妙招\",\"praiseCount\":0,\"isPraise\":0}", 1, 1));

        // The knowId k1 selects the path yx/miaozhao/hot/all/k1 answered above.
        Intent more = new Intent(app, MoreHotMiaoZhaoListAct.class).putExtra("knowId", "k1").putExtra("title", "阅读习惯");
        MoreHotMiaoZhaoListAct hot = Robolectric.buildActivity(MoreHotMiaoZhaoListAct.class, more).setup().get();
        assertEquals("更多热门妙招", text(hot, R.id.title_text));
        clickRow(await(() -> findText(hot.getWindow().getDecorView(), "多陪孩子运动")));
        assertEquals("m2", shadowOf(hot).getNextStartedActivity().getStringExtra("miaozhaoId"));

        // With type 0 the screen shows the title checked below and fills its list from
        // user/my/miaozhao.
        Intent mine = new Intent(app, MyMiaoZhaoAct.class).putExtra("type", 0);
        MyMiaoZhaoAct my = Robolectric.buildActivity(MyMiaoZhaoAct.class, mine).setup().get();
        assertEquals("我的妙招", text(my, R.id.title_text));
        clickRow(await(() -> findText(my.getWindow().getDecorView(), "我的第一个妙招")));
        Intent next = shadowOf(my).getNextStartedActivity();
        assertEquals(MiaoZhaoDetailsAct.class.getName(), next.getComponent().getClassName());
        assertEquals("m3", next.getStringExtra("miaozhaoId"));
    }

    /** Job 5: the discover search finds knowledge, tips and talks, opens one, and says when nothing is found. */
    @Test
    public void theDiscoverSearchFindsAndOpensAndSaysWhenNothingIsFound() {
        // Replies are keyed on the URL-encoded query, so the two queries get separate answers. The
        // first returns one knowledge item, one tip and no talks. The second is empty in all three
        // lists.
        server.answer("GET", V01 + "faxian/search/" + encoded("阅读"), obj("{\"knowledge\":[{\"knowId\":\"k1\","
                + "\"title\":\"如何培养孩子的阅读习惯\",\"description\":\"每天读二十分钟\"}],\"miaozhao\":[{\"id\":\"m1\","
                + "\"userNick\":\"小明妈妈\",\"content\":\"睡前阅读\",\"createdDate\":\"1504224000000\"}],\"yixihua\":[]}"));
        server.answer("GET", V01 + "faxian/search/" + encoded("阅读x"), obj("{\"knowledge\":[],\"miaozhao\":[],\"yixihua\":[]}"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab44).performClick();
        // The fragment's view exists only after the tab has been shown, so it is awaited before
        // its search entry is clicked.
        await(() -> fragment(main, FoundFragment.class).getView() != null);
        fragment(main, FoundFragment.class).getView().findViewById(R.id.search_faxian_lin).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchFoundAct.class.getName(), search.getComponent().getClassName());

        SearchFoundAct screen = Robolectric.buildActivity(SearchFoundAct.class, search).setup().get();
        View root = screen.getWindow().getDecorView();
        ((EditText) screen.findViewById(R.id.edit_search)).setText("阅读");
        TextView knowledge = await(() -> findText(root, "如何培养孩子的阅读习惯"));
        // The tips heading shows because the reply has one tip. The talks heading is hidden
        // because the yixihua list is empty.
        assertTrue(screen.findViewById(R.id.search_miaozhao_tv).isShown());
        assertFalse(screen.findViewById(R.id.search_yixihua_tv).isShown());
        clickRow(knowledge);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(KnowledgeDetailsAct.class.getName(), next.getComponent().getClassName());
        assertEquals("k1", next.getStringExtra("knowId"));

        ((EditText) screen.findViewById(R.id.edit_search)).setText("阅读x");
        // A query with no results shows the empty view and hides the results scroll view.
        await(() -> screen.findViewById(R.id.empty_search).isShown());
        assertFalse(screen.findViewById(R.id.search_found_scrollView).isShown());
    }

    /** Job 5: the talks search finds speakers and talks; a speaker's profile lists their talks and opens one. */
    @Test
    public void theTalksSearchFindsASpeakerWhoseProfileOpensATalk() {
        // The search reply gives ifFree false for talk t1 and the lecturer reply gives true for
        // the same talk. Each Intent below carries the flag of the list it was opened from.
        server.answer("GET", V01 + "yixihua/search/" + encoded("王"), obj("{\"speakerList\":[{\"id\":\"sp1\",\"name\":\"王老师\","
                + "\"position\":\"家庭教育讲师\",\"avatar\":\"\",\"speakNum\":5}],\"yixihuaList\":[{\"id\":\"t1\","
                + "\"title\":\"很有用的一课\",\"cover\":\"\",\"playTimes\":120,\"ifFree\":false}]}"));
        server.answer("GET", V01 + "yixihua/lecturer/info/sp1", obj("{\"summary\":\"从教二十年\",\"honor\":\"优秀教师\","
                + "\"yixihuaList\":[{\"id\":\"t1\",\"title\":\"很有用的一课\",\"imgUrl\":\"\",\"playTimes\":\"120\",\"ifFree\":true}]}"));

        SearchYiXiHua search = Robolectric.buildActivity(SearchYiXiHua.class).setup().get();
        View root = search.getWindow().getDecorView();
        ((EditText) search.findViewById(R.id.edit_search)).setText("王");
        TextView speaker = await(() -> findText(root, "王老师"));
        // playTimes 120 is shown followed by the listeners label.
        assertEquals("120人听过", findText(root, "人听过").getText().toString());
        assertFalse(search.findViewById(R.id.zhuanjia_rel).isShown());
        clickRow(findText(root, "很有用的一课"));
        Intent talk = shadowOf(search).getNextStartedActivity();
        assertEquals(DetailListenAct.class.getName(), talk.getComponent().getClassName());
        assertEquals("t1", talk.getStringExtra("id"));
        // The default is true, so this check fails if the extra is missing.
        assertFalse(talk.getBooleanExtra("ifFree", true));

        clickRow(speaker);
        Intent profile = shadowOf(search).getNextStartedActivity();
        assertEquals(TeacherProfileAct.class.getName(), profile.getComponent().getClassName());
        assertEquals("sp1", profile.getStringExtra("id"));
        TeacherProfileAct teacher = Robolectric.buildActivity(TeacherProfileAct.class, profile).setup().get();
        View page = teacher.getWindow().getDecorView();
        // This text appears only in the search reply, not in the lecturer reply, so it is already
        // shown before the profile reply is awaited.
        assertEquals("家庭教育讲师", text(teacher, R.id.speaker_summary_detail_speaker));
        await(() -> findText(page, "从教二十年"));
        assertEquals("优秀教师", text(teacher, R.id.honour_detail_speaker));
        clickRow(findText(page, "很有用的一课"));
        Intent open = shadowOf(teacher).getNextStartedActivity();
        assertEquals(DetailListenAct.class.getName(), open.getComponent().getClassName());
        assertEquals("t1", open.getStringExtra("id"));
        // The default is false here, so again a missing extra fails the check.
        assertTrue(open.getBooleanExtra("ifFree", false));
    }

    /** Job 5: joining the teachers' hall needs a name and a phone, then sends the form. */
    @Test
    public void joiningTheTeachersHallSendsTheForm() {
        server.answer("POST", V01 + "yixihua/lecturer/join", msg(true, "提交成功，请等待审核"));

        JoinHallTeacherAct join = Robolectric.buildActivity(JoinHallTeacherAct.class).setup().get();
        ((EditText) join.findViewById(R.id.join_name)).setText("王老师");
        join.findViewById(R.id.bt_join_tijiao).performClick();
        // A name without a phone number is refused with a toast.
        assertEquals("请填写称呼或手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) join.findViewById(R.id.join_phone)).setText("13900000000");
        ((EditText) join.findViewById(R.id.ed_join)).setText("从教二十年");
        // The counter shows the summary's length against the limit of 140. The typed summary has 5
        // characters, which gives 5/140.
        assertEquals("5/140", text(join, R.id.tv_join));
        join.findViewById(R.id.bt_join_tijiao).performClick();
        String sent = await(() -> lastRequest(server, "POST", V01 + "yixihua/lecturer/join")).getBody();
        assertTrue(sent.contains("\"name\":\"王老师\""));
        assertTrue(sent.contains("\"tel\":\"13900000000\""));
        assertTrue(sent.contains("\"summary\":\"从教二十年\""));
        assertEquals("提交成功，请等待审核", await(ShadowToast::getTextOfLatestToast));
        // Checked without waiting, since the screen is already finishing by the time the success
        // toast awaited above has shown.
        assertTrue(join.isFinishing());
    }

    /** Job 6: my comments open the tip or talk commented on; bought talks open to listen. */
    @Test
    public void myCommentsAndBoughtTalksOpenWhatTheyList() {
        // The type field tells the rows apart. Type 01 opens as a tip and type 02 as a talk, as
        // the two Intents below show.
        server.answer("GET", V01 + "user/my/comment", list("{\"id\":\"m1\",\"type\":\"01\",\"userNick\":\"我\","
                + "\"content\":\"明天试试\",\"title\":\"睡前讲故事很管用\",\"createdDate\":\"2017-09-02\"},"
                + "{\"id\":\"y1\",\"type\":\"02\",\"userNick\":\"我\",\"content\":\"受教了\",\"title\":\"陪伴是最好的教育\","
                + "\"createdDate\":\"2017-09-03\"}", 1, 2));
        server.answer("GET", V01 + "user/my/yixihua/bought", list("{\"id\":\"t1\",\"title\":\"很有用的一课\","
                + "\"imgUrl\":\"\",\"playTimes\":\"120\"}", 1, 1));

        MyCommentListAct comments = Robolectric.buildActivity(MyCommentListAct.class).setup().get();
        View root = comments.getWindow().getDecorView();
        assertEquals("我的评论", text(comments, R.id.title_text));
        clickRow(await(() -> findText(root, "明天试试")));
        Intent tip = shadowOf(comments).getNextStartedActivity();
        assertEquals(MiaoZhaoDetailsAct.class.getName(), tip.getComponent().getClassName());
        assertEquals("m1", tip.getStringExtra("miaozhaoId"));
        clickRow(findText(root, "受教了"));
        Intent talk = shadowOf(comments).getNextStartedActivity();
        assertEquals(YixihuaDetailAct.class.getName(), talk.getComponent().getClassName());
        assertEquals("y1", talk.getStringExtra("yixihuaId"));

        BuyHistoryAct bought = Robolectric.buildActivity(BuyHistoryAct.class).setup().get();
        // A bought talk opens DetailListenAct with its id t1.
        clickRow(await(() -> findText(bought.getWindow().getDecorView(), "很有用的一课")));
        Intent listen = shadowOf(bought).getNextStartedActivity();
        assertEquals(DetailListenAct.class.getName(), listen.getComponent().getClassName());
        assertEquals("t1", listen.getStringExtra("id"));
    }

    /** Job 6: the favourites show the questions and articles kept, counted in their tabs, and open them. */
    @Test
    public void favouritesShowQuestionsAndArticlesCountedInTheirTabs() {
        server.answer("GET", V01 + "wenda/question/search/favorite", list("{\"id\":\"q1\",\"content\":\"孩子不爱写作业怎么办\","
                + "\"createdDate\":\"2017-09-01\",\"countOfAnswer\":\"3\"}", 1, 1));
        server.answer("GET", V01 + "user/article/favorite/", list("{\"ref_id\":\"a1\",\"title\":\"开学季家长必读\","
                + "\"url\":\"http://h5.example/a1\",\"img\":\"\",\"createDate\":\"2017-09-01\"},{\"ref_id\":\"a2\","
                + "\"title\":\"秋季养生\",\"url\":\"http://h5.example/a2\",\"img\":\"\",\"createDate\":\"2017-09-02\"}", 1, 2));

        CollectionAct favourites = Robolectric.buildActivity(CollectionAct.class).setup().get();
        View root = favourites.getWindow().getDecorView();
        // Both first-page requests must be recorded before the follow-up answers replace them.
        await(() -> lastRequest(server, "GET", V01 + "wenda/question/search/favorite") != null
                && lastRequest(server, "GET", V01 + "user/article/favorite/") != null);
        // the first pages have come; the lists ask for the next ones, which are empty
        server.answer("GET", V01 + "wenda/question/search/favorite", list("", 1, 1));
        server.answer("GET", V01 + "user/article/favorite/", list("", 1, 2));
        // Four requests in all: two first pages and two next pages.
        await(() -> server.requests().size() == 4);
        // The tab labels show each list's total, the third argument of list: 1 question and 2
        // articles.
        await(() -> findText(root, "问题1"));
        await(() -> findText(root, "文章2"));
        ViewGroup pages = (ViewGroup) favourites.findViewById(R.id.pager_viewpager);
        clickRow(await(() -> findText(root, "孩子不爱写作业怎么办")));
        Intent open = shadowOf(favourites).getNextStartedActivity();
        assertEquals(AnswerDetalisAct.class.getName(), open.getComponent().getClassName());
        // A question opens AnswerDetalisAct with its id.
        assertEquals("q1", open.getStringExtra("id"));

        ((ViewPager) pages).setCurrentItem(1);
        // Page 1 of the pager holds the articles. An article opens in WwwAct with its url as
        // pagerUrl.
        clickRow(await(() -> findText(root, "开学季家长必读")));
        Intent article = shadowOf(favourites).getNextStartedActivity();
        assertEquals(WwwAct.class.getName(), article.getComponent().getClassName());
        assertEquals("http://h5.example/a1", article.getStringExtra("pagerUrl"));
    }

    /**
     * Sets the active network to a connected Wi-Fi network. The three talk tests call it before
     * they build their screens.
     */
    private static void onWifi() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** DetailListenAct as its callers open it: id, cover, title, listeners. */
    private static Intent listenIntent() {
        // The id t1 matches the info, evaluation and review paths answered in the talk tests.
        return new Intent(RuntimeEnvironment.getApplication(), DetailListenAct.class).putExtra("id", "t1")
                .putExtra("img", "http://img.example/t1.jpg").putExtra("title", "很有用的一课").putExtra("num", "120");
    }

    /**
     * Builds the info reply for talk t1. buy and price are spliced in as raw JSON values, so 9.9f
     * prints as 9.9 and 0 prints as 0.0.
     */
    private static String listen(boolean buy, float price) {
        return "{\"audioUrl\":\"http://audio.example/t1.mp3\",\"duration\":\"10:00\",\"evaluateCount\":\"8\","
                + "\"evaluateScore\":4.5,\"goodEvaluations\":[],\"info\":\"亲子沟通\",\"pageUrl\":\"http://h5.example/t1\","
                + "\"price\":" + price + ",\"summary\":\"怎样和孩子说话\",\"buy\":" + buy + ","
                + "\"speaker\":{\"avatar\":\"\",\"name\":\"王老师\",\"position\":\"家庭教育讲师\",\"speakerId\":\"sp1\"}}";
    }

    /** Job 3: a report the server refuses shows its message and the report screen stays open. */
    @Test
    public void aRefusedReportKeepsTheReportScreenOpen() {
        // A list with a single reason is enough to choose one and send the report.
        server.answer("GET", V01 + "miaozhao/report", list("{\"reportId\":\"r1\",\"reportName\":\"广告\"}", 1, 1));
        // The server refuses the report, and its message becomes the toast.
        server.answer("POST", V01 + "miaozhao/report", msg(false, "举报失败"));

        MiaoZhaoReportAct report = Robolectric.buildActivity(MiaoZhaoReportAct.class,
                new Intent(app, MiaoZhaoReportAct.class).putExtra("miaozhaoId", "m1")).setup().get();
        clickRow(await(() -> findText(report.getWindow().getDecorView(), "广告")));
        report.findViewById(R.id.title_right).performClick();
        await(() -> lastRequest(server, "POST", V01 + "miaozhao/report"));
        assertEquals("举报失败", await(ShadowToast::getTextOfLatestToast));
        // After the refusal the screen does not finish, unlike the successful report in the
        // earlier test.
        assertFalse(report.isFinishing());
    }
}
