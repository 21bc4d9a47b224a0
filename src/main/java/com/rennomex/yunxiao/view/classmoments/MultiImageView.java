/*
 * Lays out images against the available width, which is only known at measure time. setList stores
 * the list and builds at once only if a width has already been measured. Otherwise onMeasure
 * builds when a positive width first arrives or changes. initView discards every child and
 * rebuilds the grid: one image becomes a single square, and more images become horizontal rows of
 * equal squares inside this vertical layout. Each ImageView captures its index for the click
 * callback and loads its URL through GlideUtils.
 */
package com.rennomex.yunxiao.view.classmoments;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.utils.GlideUtils;

import java.util.List;

/**
 * The images of a class-moments post: one image alone at 2/3 of the width, several in rows of
 * three (four images in two rows of two). A tap reports the image's position.
 */
public class MultiImageView extends LinearLayout {

    /**
     * Read by initView for the count and by createImageView for each URL by position.
     */
    private List<String> imagesList;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Content width in pixels. It stays 0 until the first measure, which setList treats as "not
     * measured yet".
     */
    private int maxWidth;
    private int spacing;

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 4dp gap between cells and rows, which is 12 px at density 3.0.
        spacing = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setList(List<String> lists) {
        imagesList = lists;
        if (maxWidth > 0) {
            initView();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the content width inside the padding, since the cells must fit within it.
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // Rebuilds only when the width changes, so repeated measure passes do not recreate views.
        // Building before super.onMeasure lets the new children be measured in this same pass.
        if (width > 0 && width != maxWidth) {
            maxWidth = width;
            initView();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void initView() {
        removeAllViews();
        if (imagesList == null || imagesList.isEmpty()) {
            return;
        }
        int count = imagesList.size();
        if (count == 1) {
            // With a width of 900 px, the single image is a 600 px square.
            int size = maxWidth * 2 / 3;
            addView(createImageView(0, size));
            return;
        }
        // Four images use two columns, but keep the three-column cell size. For example, 9 images
        // give three full rows, and 5 images give rows of 3 and 2.
        int columns = count == 4 ? 2 : 3;
        // Three cells plus two gaps fill the width. For example, (900 - 2·12) / 3 = 292 px.
        int size = (maxWidth - spacing * 2) / 3;
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            // A new row starts at each multiple of the column count. Because i = 0 always starts
            // one, row is never null below.
            if (i % columns == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                if (i > 0) {
                    // Only rows after the first get a top gap, so there is no space above the
                    // grid.
                    rowParams.topMargin = spacing;
                }
                addView(row, rowParams);
            }
            ImageView imageView = createImageView(i, size);
            // Cells after the first in a row get a left gap. This edits the LinearLayout params
            // that createImageView set, which is why the cast holds.
            if (i % columns > 0) {
                ((LayoutParams) imageView.getLayoutParams()).leftMargin = spacing;
            }
            row.addView(imageView);
        }
    }

    private ImageView createImageView(final int position, int size) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Square cell of the given size, with CENTER_CROP filling it regardless of image shape.
        imageView.setLayoutParams(new LayoutParams(size, size));
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        // Passes default_banner together with the URL at this position. imagesList must still hold
        // that index, as it does during initView.
        GlideUtils.showImageView(getContext(), R.drawable.default_banner, imagesList.get(position), imageView);
        return imageView;
    }
}
