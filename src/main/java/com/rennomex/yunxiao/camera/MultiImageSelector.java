package com.rennomex.yunxiao.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.rennomex.yunxiao.utils.camera.TestPicActivity2;

import java.util.ArrayList;

/**
 * Opens the image picker (TestPicActivity2) for several images. The result Intent holds the
 * chosen paths under EXTRA_RESULT ("select_result"), the images given to origin included.
 */
public class MultiImageSelector {

    /** Result: ArrayList of the chosen paths. The other keys carry the settings to the picker. */
    public static final String EXTRA_RESULT = "select_result";
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";

    private boolean mShowCamera = true;
    private int mMaxCount = 9;
    private ArrayList<String> mOriginData;

    private MultiImageSelector() {
    }

    public static MultiImageSelector create(Context context) {
        return new MultiImageSelector();
    }

    /** Offers taking a photo as the first cell of the picker. */
    public MultiImageSelector showCamera(boolean show) {
        mShowCamera = show;
        return this;
    }

    /** The most images that may be chosen (9 by default). */
    public MultiImageSelector count(int count) {
        mMaxCount = count;
        return this;
    }

    /** Several images may be chosen (the picker's only mode). */
    public MultiImageSelector multi() {
        return this;
    }

    /** The images already chosen, shown checked. */
    public MultiImageSelector origin(ArrayList<String> images) {
        mOriginData = images;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(createIntent(activity), requestCode);
    }

    public void start(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(createIntent(fragment.getContext()), requestCode);
    }

    private Intent createIntent(Context context) {
        Intent intent = new Intent(context, TestPicActivity2.class);
        intent.putExtra(EXTRA_SHOW_CAMERA, mShowCamera);
        intent.putExtra(EXTRA_SELECT_COUNT, mMaxCount);
        if (mOriginData != null) {
            intent.putStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST, mOriginData);
        }
        return intent;
    }
}
