/*
 * Pages through image URLs with a ViewPager whose adapter builds one full-size ImageView per page
 * and loads it with Glide. An indicator text follows the selected page. Save sends the current
 * page's URL, the post's msgId and the student list to postSaveImage4ClassMoments on an io thread.
 * The reply's message, or the error through ApiException4Hrb, is handled on the main thread.
 */
package com.rennomex.yunxiao.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.db.beannew.ClassMomentRespV02Model;
import com.rennomex.yunxiao.db.beannew.SaveImage4ClassMomentsReqModel;
import com.rennomex.yunxiao.utils.ToastUtils;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shows the images "image_urls" (String[]) one page each, starting at "image_index", with
 * "n/total" below. A tap on an image closes the screen. Opened from a class-moments post
 * ("classMoment") by a parent, whose children in that class come as "studentIds", it offers
 * 保存: the image shown is saved for those children.
 */
public class ImagePagerActivity extends Activity {

    private static final String EXTRA_IMAGE_URLS = "image_urls";
    private static final String EXTRA_IMAGE_INDEX = "image_index";

    /**
     * Read once in onCreate and used by every page, the page count and the save request. The
     * "image_urls" extra must be present, because getCount and showIndicator read its length
     * directly.
     */
    private String[] urls;
    private ViewPager pager;
    private TextView indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        urls = getIntent().getStringArrayExtra(EXTRA_IMAGE_URLS);
        // Starts on the first page when "image_index" is absent.
        int index = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);

        pager = (ViewPager) findViewById(R.id.image_pager);
        indicator = (TextView) findViewById(R.id.image_pager_indicator);
        pager.setAdapter(new ImagePagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // With smooth scrolling off, the pager jumps straight to the start page. ViewPager clamps
        // an index past the end to the last page.
        pager.setCurrentItem(index, false);
        // The indicator is taken from getCurrentItem rather than index, so a clamped start still
        // reads right. For example, index 9 with 5 URLs shows "5/5". A jump to the page already
        // current fires no onPageSelected.
        showIndicator(pager.getCurrentItem());
        initSave();
    }

    private void showIndicator(int position) {
        // position is zero-based, so page 0 of 5 reads "1/5".
        indicator.setText((position + 1) + "/" + urls.length);
    }

    @SuppressWarnings("unchecked")
    private void initSave() {
        final ClassMomentRespV02Model classMoment =
                (ClassMomentRespV02Model) getIntent().getSerializableExtra("classMoment");
        final List<SaveImage4ClassMomentsReqModel.StudentListBean> students =
                (List<SaveImage4ClassMomentsReqModel.StudentListBean>) getIntent().getSerializableExtra("studentIds");
        // Without a post, or with a null or empty student list, the save button keeps its layout
        // visibility and gets no listener.
        if (classMoment == null || students == null || students.isEmpty()) {
            return;
        }
        View save = findViewById(R.id.image_pager_save);
        save.setVisibility(View.VISIBLE);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveImage4ClassMomentsReqModel model = new SaveImage4ClassMomentsReqModel();
                model.setMsgId(classMoment.getMsgId());
                model.setImageUrl(urls[pager.getCurrentItem()]);
                model.setStudentList(students);
                YxService4Hrb.createYxService4Yw().postSaveImage4ClassMoments(model)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(messageRespModel -> ToastUtils.show(ImagePagerActivity.this, messageRespModel.getMessage()),
                                throwable -> ApiException4Hrb.exceptionHandler(ImagePagerActivity.this, throwable));
            }
        });
    }

    /**
     * Pages are created on demand and removed on destroy. Each page's ImageView is also its key
     * object, which isViewFromObject compares by identity.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ImagePagerActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // A tap on any image ends the activity.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            Glide.with(ImagePagerActivity.this).load(urls[position]).into(imageView);
            // The view must be in the container before it is returned as the page's key.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pairs with the add in instantiateItem, so pages the pager drops leave the container.
            container.removeView((View) object);
        }
    }
}
