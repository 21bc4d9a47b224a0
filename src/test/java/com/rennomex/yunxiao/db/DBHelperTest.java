/*
 * Writes rows through two DAOs into the database of a Robolectric application and reads them back.
 * A list of classes is parsed from JSON with Gson, stored after a clear, and read back in order. A
 * followed account is looked up by its account name, saved twice and read back as a single row.
 * Each test first clears the DBHelper singleton, so the database is opened for the current test's
 * application and not an earlier one.
 */
package com.rennomex.yunxiao.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rennomex.yunxiao.db.bean.LstFollow;
import com.rennomex.yunxiao.db.beannew.ClassNewRespModel;
import com.rennomex.yunxiao.db.dao.FollowDao;
import com.rennomex.yunxiao.db.daonew.ClassNewDao;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Stores rows through the DAOs and DBHelper as PrepareDataNewAct and PublicNumberAct do, and reads
 * them back.
 */
@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The singleton outlives the test's application; each test opens its own database.
        DBHelper.mInstance = null;
    }

    @Test
    public void classesFromTheBackendAreStoredAndReadBack() {
        List<ClassNewRespModel> classes = new Gson().fromJson(
                "[{\"classId\":\"c1\",\"classNick\":\"一班\",\"schoolId\":\"s1\",\"classGrade\":\"3\",\"classGradeName\":\"三年级\"},"
                        + "{\"classId\":\"c2\",\"classNick\":\"二班\",\"schoolId\":\"s1\",\"classGrade\":\"4\",\"classGradeName\":\"四年级\"}]",
                new TypeToken<List<ClassNewRespModel>>() {
                }.getType());
        ClassNewDao dao = new ClassNewDao(context);
        // Clearing first means the size of 2 checked below counts only the two classes inserted
        // here.
        dao.delete_classnew_all();
        dao.insert_classnew(classes);

        List<ClassNewRespModel> stored = dao.queryAll_new();
        assertEquals(2, stored.size());
        assertEquals("c1", stored.get(0).getClassId());
        assertEquals("二班", stored.get(1).getClassNick());
        assertEquals("四年级", stored.get(1).getClassGradeName());
    }

    @Test
    public void followIsFoundByAccountAndReplacedOnSave() {
        FollowDao dao = new FollowDao(context);
        // The lookup gives null before any save, so the lookup after the saves shows that the save
        // wrote the row.
        assertNull(dao.findByAccount("gh_school"));

        LstFollow follow = new LstFollow();
        follow.setAccount("gh_school");
        follow.setNickname("学校公众号");
        follow.setSubAccountId("12");
        follow.setAvatar("http://img/12.png");
        dao.save(follow);
        follow.setNickname("新名字");
        // The second save uses the same account with only the nickname changed, and it must
        // replace the row: the size check below expects 1, not 2.
        dao.save(follow);

        assertEquals(1, dao.queryAll().size());
        LstFollow stored = dao.findByAccount("gh_school");
        // Read back, the id is the number 12 although subAccountId was set as the string "12". The
        // icon holds the value that was set as avatar.
        assertEquals(12, stored.getId());
        assertEquals("新名字", stored.getNickname());
        assertEquals("http://img/12.png", stored.getIcon());
    }
}
