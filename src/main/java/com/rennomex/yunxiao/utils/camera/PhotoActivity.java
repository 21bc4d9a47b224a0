/*
 * Pages through images one per screen with a title such as "2/5", starting at the index passed as
 * "ID". The three protected methods are the only places that read or change the image list, so a
 * subclass can use another list; here they act on Bimp. After a delete, the pager rebuilds every
 * page because the adapter reports each page as gone.
 */
package com.rennomex.yunxiao.utils.camera;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennomex.yunxiao.R;

/**
 * Preview of the images chosen in Bimp, starting at "ID". 删除 takes the image shown out of
 * Bimp, so the sending screen shows one image less when it comes back; removing the last one
 * leaves at once. ShowImageActivity previews its own list through the same screen.
 */
public class PhotoActivity extends Activity implements View.OnClickListener {

    private ViewPager pager;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        title = (TextView) findViewById(R.id.preview_title);
        findViewById(R.id.preview_back).setOnClickListener(this);
        findViewById(R.id.preview_delete).setOnClickListener(this);
        pager = (ViewPager) findViewById(R.id.preview_pager);
        pager.setAdapter(new PhotoAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle();
            }
        });
        // Jumps to the page without animation; if the extra is missing, it starts at the first
        // image.
        pager.setCurrentItem(getIntent().getIntExtra("ID", 0), false);
        showTitle();
    }

    private void showTitle() {
        title.setText((pager.getCurrentItem() + 1) + "/" + getImageCount());
    }

    /** The number of images; the three methods here read and change Bimp's. */
    protected int getImageCount() {
        return Bimp.bmp.size();
    }

    protected void removeImage(int position) {
        // bmp and drr are removed at the same index, which keeps the two lists matched; max drops
        // by one with them.
        Bimp.bmp.remove(position);
        Bimp.drr.remove(position);
        Bimp.max--;
    }

    protected void showImage(ImageView imageView, int position) {
        imageView.setImageBitmap(Bimp.bmp.get(position));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.preview_delete) {
            removeImage(pager.getCurrentItem());
            // Leaving before the adapter is notified means the pager is never asked to show zero
            // pages.
            if (getImageCount() == 0) {
                finish();
                return;
            }
            pager.getAdapter().notifyDataSetChanged();
            // The pager keeps the index but caps it at the new last page: deleting page 3 of 3
            // shows 2/2, and deleting page 2 of 3 shows the old third image as 2/2.
            showTitle();
        } else if (v.getId() == R.id.preview_back) {
            finish();
        }
    }

    private class PhotoAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return getImageCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, so a
            // deleted image cannot stay on screen.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(PhotoActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            showImage(imageView, position);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
