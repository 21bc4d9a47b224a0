/*
 * Exercises the image picker and preview screens through the intents that start them and the
 * results they give back. The first test builds a selector request on a plain host activity and
 * checks that it opens TestPicActivity2 with the request code. It then feeds that intent into the
 * picker and reads back the paths it returns. The second test has the picker recreated while its
 * camera intent is out and still return the photo's path. The last two open ShowImageActivity
 * directly and check what it reports after a delete and without one.
 */
package com.rennomex.yunxiao.utils.multiimageselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.camera.MultiImageSelector;
import com.rennomex.yunxiao.utils.camera.TestPicActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The picker path of the sending screens (SendClassNoticeActNew, AddMiaoZhaoAct...):
 * MultiImageSelector opens the picker, which gives back "select_result"; ShowImageActivity,
 * opened with "imgList" and "ID", gives back "isDel" and "imgList".
 */
@RunWith(RobolectricTestRunner.class)
public class ImagePickerResultTest {

    /**
     * The request code passed to start, expected back on the started intent.
     */
    private static final int REQUEST_IMAGE = 2;

    @Test
    public void selectorReturnsTheChosenPaths() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Paths already chosen; nothing new is picked, so done must return exactly this list.
        ArrayList<String> origin = new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg"));
        MultiImageSelector selector = MultiImageSelector.create(host);
        selector.showCamera(true);
        selector.count(9);
        selector.multi();
        selector.origin(origin);
        selector.start(host, REQUEST_IMAGE);

        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(REQUEST_IMAGE, started.requestCode);
        assertEquals(TestPicActivity2.class.getName(), started.intent.getComponent().getClassName());

        TestPicActivity2 picker = Robolectric.buildActivity(TestPicActivity2.class, started.intent).setup().get();
        // Pressing done must finish the picker with RESULT_OK and the chosen paths under
        // "select_result".
        picker.findViewById(R.id.pick_done).performClick();

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(origin, shadowOf(picker).getResultIntent().getStringArrayListExtra("select_result"));
    }

    @Test
    public void photoTakenIsReturnedAfterThePickerIsRecreated() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TestPicActivity2.class)
                .putExtra(MultiImageSelector.EXTRA_SELECT_COUNT, 9)
                .putExtra(MultiImageSelector.EXTRA_SHOW_CAMERA, true);
        // below target 11 Android asks the media store, which the host lacks, for the camera's file
        RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = 30;
        ActivityController<TestPicActivity2> controller =
                Robolectric.buildActivity(TestPicActivity2.class, open).setup();
        ListView albums = controller.get().findViewById(R.id.pick_buckets);
        // Opens the first album, then the first grid cell, which with the camera shown is expected
        // to start the camera for a result.
        albums.performItemClick(null, 0, 0);
        GridView grid = controller.get().findViewById(R.id.pick_images);
        grid.getAdapter().getView(0, null, grid).performClick();
        ShadowActivity.IntentForResult camera =
                shadowOf(controller.get()).getNextStartedActivityForResult();
        // The path of the camera's output file is kept to compare with what the picker returns.
        String photo = camera.intent.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getPath();

        // the system destroys the picker while the camera is in front and makes it again
        controller.recreate();
        TestPicActivity2 picker = controller.get();
        // Delivers the camera's answer with no data intent to the new instance, so the picker must
        // have kept the photo path across recreation.
        shadowOf(picker).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, null);

        assertTrue(picker.isFinishing());
        assertEquals(Arrays.asList(photo),
                shadowOf(picker).getResultIntent().getStringArrayListExtra("select_result"));
    }

    @Test
    public void previewReturnsTheImagesLeftAfterADelete() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // The class is set by name with the app's package; the action plays no part in the test.
        intent.setClassName("com.rennomex.yunxiao", ShowImageActivity.class.getName());
        intent.putStringArrayListExtra("imgList", new ArrayList<>(Arrays.asList("/p/1.jpg", "/p/2.jpg", "/p/3.jpg")));
        // ID 1 opens the pager on the second of the three images.
        intent.putExtra("ID", 1);
        ShowImageActivity preview = Robolectric.buildActivity(ShowImageActivity.class, intent).setup().get();
        assertEquals(1, ((ViewPager) preview.findViewById(R.id.preview_pager)).getCurrentItem());

        // Deleting removes the current image, /p/2.jpg, leaving the first and the third.
        preview.findViewById(R.id.preview_delete).performClick();
        // Back is what sets the result read below.
        preview.findViewById(R.id.preview_back).performClick();

        Intent result = shadowOf(preview).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        assertTrue(result.getBooleanExtra("isDel", false));
        assertEquals(Arrays.asList("/p/1.jpg", "/p/3.jpg"), result.getStringArrayListExtra("imgList"));
    }

    @Test
    public void previewLeftWithoutDeletingReportsNoDelete() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClassName("com.rennomex.yunxiao", ShowImageActivity.class.getName());
        intent.putStringArrayListExtra("imgList", new ArrayList<>(Arrays.asList("/p/1.jpg")));
        intent.putExtra("ID", 0);
        ShowImageActivity preview = Robolectric.buildActivity(ShowImageActivity.class, intent).setup().get();

        preview.findViewById(R.id.preview_back).performClick();

        // The default is true, so this passes only if isDel was actually set to false.
        assertFalse(shadowOf(preview).getResultIntent().getBooleanExtra("isDel", true));
    }
}
