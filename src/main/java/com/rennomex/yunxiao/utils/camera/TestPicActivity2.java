/*
 * Lists the phone's images from MediaStore, newest first, as an "所有图片" bucket followed by one
 * bucket per album, and lets the user check images in the album that is open. Whether the Intent
 * carries EXTRA_SELECT_COUNT decides the mode: selector mode takes the limit, the camera option
 * and the preselected paths from the Intent, while the other mode allows 9 minus the paths already
 * in Bimp.drr. The chosen paths live in selected, survive recreation through the saved state, and
 * leave through finishWithSelection, either as an Intent result or appended to Bimp.drr.
 */
package com.rennomex.yunxiao.utils.camera;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.camera.MultiImageSelector;
import com.rennomex.yunxiao.utils.FileUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.SquareImage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The image picker: the phone's albums ("所有图片" first), then the images of the album tapped,
 * to be checked and taken with 完成.
 * <p>
 * Opened by MultiImageSelector (its settings in the Intent), it returns RESULT_OK with all
 * chosen paths under "select_result", the given ones included; a photo taken with the camera cell
 * is returned at once with them. Opened without settings (the old sending screens), it adds the
 * chosen paths to Bimp.drr, up to 9 in all.
 */
public class TestPicActivity2 extends Activity implements View.OnClickListener {

    private static final int MAX_BIMP = 9;
    private static final int REQUEST_CAMERA = 100;

    /**
     * True only when the Intent carries EXTRA_SELECT_COUNT; it decides both the limit and where
     * the result goes.
     */
    private boolean selectorMode;
    private boolean showCamera;
    private int maxCount;
    /**
     * Holds paths in the order they were checked, including any preselected ones; the limit is
     * checked against its size.
     */
    private ArrayList<String> selected = new ArrayList<String>();
    /**
     * Index 0 is always the all-images bucket, and the album list rows use the same indexes.
     */
    private List<ImageBucket> buckets = new ArrayList<ImageBucket>();
    /**
     * Null while the album list is shown; both the back behaviour and the grid's count depend on
     * it.
     */
    private ImageBucket currentBucket;
    /**
     * Kept in the saved state, because this screen can be recreated while the camera app is in
     * front.
     */
    private String cameraPath;

    private TextView title;
    private TextView done;
    private ListView bucketList;
    private GridView imageGrid;
    private ImageGridAdapter gridAdapter = new ImageGridAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_image);
        Intent intent = getIntent();
        selectorMode = intent.hasExtra(MultiImageSelector.EXTRA_SELECT_COUNT);
        if (selectorMode) {
            maxCount = intent.getIntExtra(MultiImageSelector.EXTRA_SELECT_COUNT, MAX_BIMP);
            showCamera = intent.getBooleanExtra(MultiImageSelector.EXTRA_SHOW_CAMERA, false);
            ArrayList<String> origin = intent.getStringArrayListExtra(MultiImageSelector.EXTRA_DEFAULT_SELECTED_LIST);
            if (origin != null) {
                selected.addAll(origin);
            }
        } else {
            // For example, with 4 paths already in drr the limit is 5; with 9 or more it is 0 or
            // less, and every check is refused.
            maxCount = MAX_BIMP - Bimp.drr.size();
        }
        if (savedInstanceState != null) {
            // Restoring replaces the list read from the Intent, and it happens before loadBuckets
            // so that the restored paths come back checked in the grid.
            selected = savedInstanceState.getStringArrayList("selected");
            cameraPath = savedInstanceState.getString("camera_path");
        }

        title = (TextView) findViewById(R.id.pick_title);
        done = (TextView) findViewById(R.id.pick_done);
        findViewById(R.id.pick_back).setOnClickListener(this);
        done.setOnClickListener(this);
        bucketList = (ListView) findViewById(R.id.pick_buckets);
        imageGrid = (GridView) findViewById(R.id.pick_images);
        imageGrid.setAdapter(gridAdapter);

        loadBuckets();
        List<String> names = new ArrayList<String>();
        for (ImageBucket bucket : buckets) {
            // A row reads like "所有图片 (120)"; the names are built in bucket order so that row
            // positions match buckets.
            names.add(bucket.bucketName + " (" + bucket.count + ")");
        }
        bucketList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        bucketList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showBucket(buckets.get(position));
            }
        });
        showDone();
    }

    /** Reads the phone's images, newest first, into "所有图片" and one bucket per album. */
    private void loadBuckets() {
        ImageBucket all = new ImageBucket();
        all.bucketName = "所有图片";
        all.imageList = new ArrayList<ImageItem>();
        // LinkedHashMap keeps albums in order of first appearance, which with the newest-first
        // query puts the album holding the newest image first.
        Map<String, ImageBucket> albums = new LinkedHashMap<String, ImageBucket>();
        // getString(0), (1) and (2) below rely on this column order.
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.imageId = cursor.getString(0);
                item.imagePath = cursor.getString(1);
                // The same ImageItem goes into both the album and the all-images list, so checking
                // it in one shows as checked in the other.
                item.isSelected = selected.contains(item.imagePath);
                String name = cursor.getString(2);
                ImageBucket album = albums.get(name);
                if (album == null) {
                    album = new ImageBucket();
                    album.bucketName = name;
                    album.imageList = new ArrayList<ImageItem>();
                    albums.put(name, album);
                }
                album.imageList.add(item);
                album.count++;
                all.imageList.add(item);
                all.count++;
            }
            cursor.close();
        }
        // Added ahead of the albums so that it sits at index 0.
        buckets.add(all);
        buckets.addAll(albums.values());
    }

    private void showBucket(ImageBucket bucket) {
        currentBucket = bucket;
        title.setText(bucket.bucketName);
        bucketList.setVisibility(View.GONE);
        imageGrid.setVisibility(View.VISIBLE);
        // The grid adapter reads currentBucket, so setting it before notifying makes the grid show
        // this album.
        gridAdapter.notifyDataSetChanged();
    }

    private void showBuckets() {
        currentBucket = null;
        title.setText("相册");
        imageGrid.setVisibility(View.GONE);
        bucketList.setVisibility(View.VISIBLE);
    }

    private void showDone() {
        done.setText("完成(" + selected.size() + "/" + maxCount + ")");
    }

    /**
     * Unchecking is always allowed; checking is refused with a toast once selected reaches
     * maxCount, for example the 4th check with a limit of 3.
     */
    private void toggle(ImageItem item) {
        if (item.isSelected) {
            item.isSelected = false;
            // remove(Object) drops the path string itself, not an index.
            selected.remove(item.imagePath);
        } else if (selected.size() >= maxCount) {
            ToastUtils.show(this, "最多只能选择" + maxCount + "张图片");
            return;
        } else {
            item.isSelected = true;
            selected.add(item.imagePath);
        }
        gridAdapter.notifyDataSetChanged();
        showDone();
    }

    private void openCamera() {
        // The photo will be added to selected, so it needs a free slot just like a check.
        if (selected.size() >= maxCount) {
            ToastUtils.show(this, "最多只能选择" + maxCount + "张图片");
            return;
        }
        try {
            // The file name carries the current time in milliseconds under FileUtils.SDPATH plus
            // "image/"; an IOException below leaves the camera unopened and selected unchanged.
            File file = FileUtils.createNewFile(FileUtils.SDPATH + "image/yx" + System.currentTimeMillis() + ".jpg");
            cameraPath = file.getPath();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT makes the camera write the full image to this file, which is why the
            // result Intent is not read.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("selected", selected);
        outState.putString("camera_path", cameraPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture changes nothing; a taken photo is added and the screen closes at
        // once with it.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraPath != null) {
            selected.add(cameraPath);
            finishWithSelection();
        }
    }

    private void finishWithSelection() {
        if (selectorMode) {
            Intent data = new Intent();
            // Selector mode returns the whole list, preselected paths included.
            data.putStringArrayListExtra(MultiImageSelector.EXTRA_RESULT, selected);
            setResult(RESULT_OK, data);
        } else {
            // The other mode appends the chosen paths to drr and returns no data.
            Bimp.drr.addAll(selected);
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pick_done) {
            finishWithSelection();
        } else if (v.getId() == R.id.pick_back) {
            // The on-screen back button follows the same two steps as the system back key.
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // The first back leaves the grid for the album list; only from the album list does it
        // close the screen, with no result set.
        if (currentBucket != null) {
            showBuckets();
        } else {
            super.onBackPressed();
        }
    }

    /** The images of the current album, after a camera cell when the camera is offered. */
    private class ImageGridAdapter extends BaseAdapter {

        /**
         * The camera cell, when shown, takes position 0 and shifts every image by one: grid
         * position 3 is imageList index 2.
         */
        private int cameraCells() {
            return showCamera ? 1 : 0;
        }

        @Override
        public int getCount() {
            // Zero while no album is open, so the hidden grid builds no cells.
            return currentBucket == null ? 0 : currentBucket.imageList.size() + cameraCells();
        }

        @Override
        public Object getItem(int position) {
            return position < cameraCells() ? null : currentBucket.imageList.get(position - cameraCells());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is built on every call, and convertView is not reused.
            FrameLayout cell = new FrameLayout(TestPicActivity2.this);
            cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
            SquareImage imageView = new SquareImage(TestPicActivity2.this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
            if (position < cameraCells()) {
                imageView.setBackgroundColor(Color.DKGRAY);
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                imageView.setImageResource(android.R.drawable.ic_menu_camera);
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openCamera();
                    }
                });
                return cell;
            }
            final ImageItem item = (ImageItem) getItem(position);
            Glide.with(TestPicActivity2.this).load(new File(item.imagePath)).centerCrop().into(imageView);
            CheckBox checkBox = new CheckBox(TestPicActivity2.this);
            checkBox.setChecked(item.isSelected);
            // The check box ignores taps so that they reach the cell's listener, which toggles the
            // item and refreshes the grid.
            checkBox.setClickable(false);
            cell.addView(checkBox, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(item);
                }
            });
            return cell;
        }
    }
}
