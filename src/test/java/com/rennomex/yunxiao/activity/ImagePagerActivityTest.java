/*
 * Opens the image pager the same way its callers do and checks four things: the page count, the
 * starting page, the 1-based "current/total" indicator, closing on tap, and when the save control
 * is shown. Every test builds a fresh activity from an intent made by newIntent, which always
 * carries the same three URLs and differs only in the starting index and in any extras a test
 * adds.
 */
package com.rennomex.yunxiao.activity;

import static com.rennomex.yunxiao.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.db.beannew.ClassMomentRespV02Model;
import com.rennomex.yunxiao.db.beannew.SaveImage4ClassMomentsReqModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * ImagePagerActivity opened the way its callers open it (HotAdapter, ClassMomentsAct...):
 * "image_urls" and "image_index" in the Intent.
 */
@RunWith(RobolectricTestRunner.class)
public class ImagePagerActivityTest {

    /**
     * Three entries, so every indicator reads "n/3".
     */
    private static final String[] URLS = {"http://img.test/1.jpg", "http://img.test/2.jpg", "http://img.test/3.jpg"};

    private ImagePagerActivity open(int index) {
        return open(newIntent(index));
    }

    /**
     * The component is set by class name, so Robolectric resolves the activity from the app's
     * manifest. The extra keys must match the ones the activity reads.
     */
    private Intent newIntent(int index) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClassName("com.rennomex.yunxiao", ImagePagerActivity.class.getName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("image_urls", URLS);
        intent.putExtra("image_index", index);
        return intent;
    }

    /**
     * setup() takes the activity through create, start and resume, so the pager and indicator are
     * filled before any assertion runs.
     */
    private ImagePagerActivity open(Intent intent) {
        ActivityController<ImagePagerActivity> controller = Robolectric.buildActivity(ImagePagerActivity.class, intent);
        return controller.setup().get();
    }

    @Test
    public void showsTheGivenImagesFromTheGivenOne() {
        ImagePagerActivity activity = open(1);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.image_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // Index 1 is the second URL, which is why the indicator shows 2/3 and not 1/3.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", text(activity, R.id.image_pager_indicator));
    }

    @Test
    public void turningThePageUpdatesTheIndicator() {
        ImagePagerActivity activity = open(2);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.image_pager);
        assertEquals("3/3", text(activity, R.id.image_pager_indicator));
        // The indicator is checked with no looper idle, so the page change has to update it during
        // setCurrentItem itself.
        pager.setCurrentItem(0);
        assertEquals("1/3", text(activity, R.id.image_pager_indicator));
    }

    @Test
    public void tappingAnImageCloses() {
        ImagePagerActivity activity = open(0);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.image_pager);
        // The click goes to the first child view the pager currently holds; the activity is
        // expected to be finishing right after it.
        pager.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }

    /** ClassMomentsAct passes the post and, for a parent, his children in its class. */
    @Test
    public void offersSaveOnlyWhenChildrenAreGiven() {
        Intent teacher = newIntent(0);
        teacher.putExtra("classMoment", new ClassMomentRespV02Model());
        // The cast picks the Serializable overload of putExtra. The list here is empty, which
        // matches a caller that passes no children.
        teacher.putExtra("studentIds", (Serializable) new ArrayList<SaveImage4ClassMomentsReqModel.StudentListBean>());
        assertEquals(View.GONE, open(teacher).findViewById(R.id.image_pager_save).getVisibility());

        List<SaveImage4ClassMomentsReqModel.StudentListBean> children = new ArrayList<>();
        SaveImage4ClassMomentsReqModel.StudentListBean child = new SaveImage4ClassMomentsReqModel.StudentListBean();
        child.setStudentId("s1");
        child.setStudentNick("小明");
        children.add(child);
        Intent parent = newIntent(0);
        parent.putExtra("classMoment", new ClassMomentRespV02Model());
        // One child in the list is enough for the save control to become visible.
        parent.putExtra("studentIds", (Serializable) children);
        assertEquals(View.VISIBLE, open(parent).findViewById(R.id.image_pager_save).getVisibility());
    }
}
