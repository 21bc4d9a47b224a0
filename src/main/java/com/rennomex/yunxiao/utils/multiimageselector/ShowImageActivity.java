package com.rennomex.yunxiao.utils.multiimageselector;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.rennomex.yunxiao.utils.camera.PhotoActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Preview of the chosen images "imgList" (paths or URLs), starting at "ID", on PhotoActivity's
 * screen. 删除 removes the image shown. Leaving returns RESULT_OK with "isDel" (whether any image
 * was removed) and "imgList" (the images left); removing the last one leaves at once.
 */
public class ShowImageActivity extends PhotoActivity {

    private ArrayList<String> imgList;
    private boolean isDel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        imgList = new ArrayList<String>(getIntent().getStringArrayListExtra("imgList"));
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getImageCount() {
        return imgList.size();
    }

    @Override
    protected void removeImage(int position) {
        imgList.remove(position);
        isDel = true;
    }

    @Override
    protected void showImage(ImageView imageView, int position) {
        String path = imgList.get(position);
        if (path.startsWith("http")) {
            Glide.with(this).load(path).into(imageView);
        } else {
            Glide.with(this).load(new File(path)).into(imageView);
        }
    }

    @Override
    public void finish() {
        Intent data = new Intent();
        data.putExtra("isDel", isDel);
        data.putStringArrayListExtra("imgList", imgList);
        setResult(RESULT_OK, data);
        super.finish();
    }
}
