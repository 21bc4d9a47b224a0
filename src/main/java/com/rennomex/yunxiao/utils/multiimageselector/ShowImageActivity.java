package com.rennomex.yunxiao.utils.multiimageselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rennomex.yunxiao.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Preview of the chosen images "imgList" (paths or URLs), starting at "ID". 删除 removes the image
 * shown. Leaving returns RESULT_OK with "isDel" (whether any image was removed) and "imgList"
 * (the images left); removing the last one leaves at once.
 */
public class ShowImageActivity extends Activity implements View.OnClickListener {

    private ArrayList<String> imgList;
    private boolean isDel;
    private ViewPager pager;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        imgList = new ArrayList<String>(getIntent().getStringArrayListExtra("imgList"));
        title = (TextView) findViewById(R.id.preview_title);
        findViewById(R.id.preview_back).setOnClickListener(this);
        findViewById(R.id.preview_delete).setOnClickListener(this);
        pager = (ViewPager) findViewById(R.id.preview_pager);
        pager.setAdapter(new PreviewAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle();
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra("ID", 0), false);
        showTitle();
    }

    private void showTitle() {
        title.setText((pager.getCurrentItem() + 1) + "/" + imgList.size());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.preview_delete) {
            imgList.remove(pager.getCurrentItem());
            isDel = true;
            if (imgList.isEmpty()) {
                finish();
                return;
            }
            pager.getAdapter().notifyDataSetChanged();
            showTitle();
        } else if (v.getId() == R.id.preview_back) {
            finish();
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

    private class PreviewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imgList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ShowImageActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            String path = imgList.get(position);
            if (path.startsWith("http")) {
                Glide.with(ShowImageActivity.this).load(path).into(imageView);
            } else {
                Glide.with(ShowImageActivity.this).load(new File(path)).into(imageView);
            }
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
