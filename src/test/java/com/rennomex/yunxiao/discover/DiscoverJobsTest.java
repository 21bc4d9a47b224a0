package com.rennomex.yunxiao.discover;

import static com.rennomex.yunxiao.discover.DiscoverScreens.V01;
import static com.rennomex.yunxiao.discover.DiscoverScreens.V02;
import static com.rennomex.yunxiao.discover.DiscoverScreens.await;
import static com.rennomex.yunxiao.discover.DiscoverScreens.clickRow;
import static com.rennomex.yunxiao.discover.DiscoverScreens.findText;
import static com.rennomex.yunxiao.discover.DiscoverScreens.lastRequest;
import static com.rennomex.yunxiao.discover.DiscoverScreens.list;
import static com.rennomex.yunxiao.discover.DiscoverScreens.msg;
import static com.rennomex.yunxiao.discover.DiscoverScreens.obj;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.activity.AddMiaoZhaoAct;
import com.rennomex.yunxiao.activity.KnowledgeDetailsAct;
import com.rennomex.yunxiao.activity.KnowledgeListAct;
import com.rennomex.yunxiao.activity.MainActivity;
import com.rennomex.yunxiao.activity.MiaoZhaoDetailsAct;
import com.rennomex.yunxiao.activity.YixihuaDetailAct;
import com.rennomex.yunxiao.backend.StandInServer;
import com.rennomex.yunxiao.db.DBHelper;
import com.rennomex.yunxiao.fragment.FoundFragment;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The jobs of the discover area (issue 14), each from the app's start or from the screen Android
 * starts with the Intent its callers send, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverJobsTest {

    private static StandInServer server;
    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.startShared();
    }

    @Before
    public void setUp() {
        server.reset();
        app = RuntimeEnvironment.getApplication();
        DBHelper.mInstance = null;
        Spf4RefreshUtils.setUsernameAndAuthCode(app, "13800000001", "ac1");
        Spf4RefreshUtils.putSchoolId(app, "s1");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    private static FoundFragment found(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FoundFragment) {
                return (FoundFragment) fragment;
            }
        }
        throw new AssertionError("no discover tab");
    }

    /** Job 1: the discover tab shows today's knowledge, the newest talks and the tips, and opens each. */
    @Test
    public void theDiscoverTabShowsKnowledgeTalksAndTipsAndOpensThem() {
        server.answer("GET", V01 + "yx/knowledge/today/s1/0", list(
                "{\"knowId\":\"k1\",\"title\":\"如何培养孩子的阅读习惯\",\"description\":\"每天读二十分钟\"}", 1, 1));
        server.answer("GET", V02 + "yixihua/newest/s1/0", list(
                "{\"id\":\"y1\",\"title\":\"陪伴是最好的教育\",\"intro\":\"王老师讲家庭教育\"}", 1, 1));
        String tips = list("{\"id\":\"m1\",\"userNick\":\"小明妈妈\",\"content\":\"睡前讲故事很管用\","
                + "\"createdDate\":\"2017-09-01\",\"praiseCount\":3,\"isPraise\":0,\"title\":\"\"}", 1, 1);
        server.answer("GET", V01 + "yx/miaozhao/hot/s1/0", tips);
        server.answer("GET", V01 + "yx/miaozhao/city/0/0/s1/0", tips);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab44).performClick();
        View root = main.getWindow().getDecorView();

        View knowledge = await(() -> findText(root, "如何培养孩子的阅读习惯"));
        View talk = await(() -> findText(root, "陪伴是最好的教育"));
        // the tips follow the header: the user scrolls down to them
        RecyclerView feed = (RecyclerView) found(main).getView().findViewById(R.id.pull_list_recycler_view);
        View tip = await(() -> {
            feed.scrollToPosition(1);
            return findText(root, "睡前讲故事很管用");
        });

        clickRow(knowledge);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(KnowledgeDetailsAct.class.getName(), next.getComponent().getClassName());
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
        server.answer("GET", V01 + "yx/knowledge/k1/details", obj("{\"title\":\"如何培养孩子的阅读习惯\","
                + "\"description\":\"<p>每天读二十分钟</p>\",\"source\":\"云校\",\"publishDate\":\"2017-09-01\","
                + "\"h5Url\":\"http://h5.example/k1\",\"cover\":\"http://img.example/k1.jpg\"}"));
        String tips = list("{\"id\":\"m1\",\"userNick\":\"小明妈妈\",\"content\":\"睡前讲故事很管用\","
                + "\"praiseCount\":3,\"isPraise\":0,\"commentCount\":\"1\"}", 1, 1);
        server.answer("GET", V01 + "yx/miaozhao/hot/newest/k1", tips);
        server.answer("GET", V01 + "yx/miaozhao/all/k1", tips);
        server.answer("POST", V01 + "comment/m1/01/praise", msg(true, "点赞成功"));

        KnowledgeListAct list = Robolectric.buildActivity(KnowledgeListAct.class).setup().get();
        try { await(() -> findText(list.getWindow().getDecorView(), "如何培养孩子的阅读习惯")); } catch (AssertionError e) { System.out.println(DiscoverScreens.dump(list.getWindow().getDecorView())); }
        clickRow(await(() -> findText(list.getWindow().getDecorView(), "如何培养孩子的阅读习惯")));
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(KnowledgeDetailsAct.class.getName(), open.getComponent().getClassName());
        assertEquals("k1", open.getStringExtra("knowId"));

        KnowledgeDetailsAct details = Robolectric.buildActivity(KnowledgeDetailsAct.class, open).setup().get();
        View root = details.getWindow().getDecorView();
        await(() -> findText(root, "来源：云校") != null || findText(root, "云校") != null);
        RecyclerView feed = (RecyclerView) details.findViewById(R.id.pull_list_recycler_view);
        TextView count = await(() -> {
            feed.scrollToPosition(1);
            View row = feed.getLayoutManager().findViewByPosition(1);
            return row == null ? null : (TextView) row.findViewById(R.id.hot_zan_tv);
        });
        assertEquals("3", count.getText().toString());

        ((View) count.getParent()).performClick();
        await(() -> lastRequest(server, "POST", V01 + "comment/m1/01/praise") != null);
        await(() -> "4".equals(count.getText().toString()));

        details.findViewById(R.id.add_miaozhao_knowledge_detail).performClick();
        Intent add = shadowOf(details).getNextStartedActivity();
        assertEquals(AddMiaoZhaoAct.class.getName(), add.getComponent().getClassName());
        assertEquals("k1", add.getStringExtra("knowId"));

        details.findViewById(R.id.title_right).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("http://h5.example/k1"));
        assertEquals("如何培养孩子的阅读习惯", share.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
