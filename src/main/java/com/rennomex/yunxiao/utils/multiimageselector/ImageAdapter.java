package com.rennomex.yunxiao.utils.multiimageselector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.view.SquareImage;

import java.util.List;

/**
 * 图片Adapter
 */
public class ImageAdapter extends BaseAdapter {

    private List<String> imgList;
    private Context mContext;
    private LayoutInflater inflater;
    private int selectedPosition = -1;
    private boolean shape;
    /**
     * Upper limit on pictures; once the list holds this many, edit mode drops the add cell.
     */
    private int imageCount;
    /**
     * True turns the grid into a read-only display with no add cell.
     */
    private boolean isShow = false;

    public boolean isShape() {

        return shape;
    }

    public void setShape(boolean shape) {

        this.shape = shape;
    }

    public ImageAdapter(Context context, List<String> imgList, int imageCount) {
        inflater = LayoutInflater.from(context);
        this.mContext = context;
        this.imgList = imgList;
        this.imageCount = imageCount;
    }

    public ImageAdapter(Context context, List<String> imgList, int imageCount,
            boolean isShow) {
        inflater = LayoutInflater.from(context);
        this.mContext = context;
        this.imgList = imgList;
        this.imageCount = imageCount;
        this.isShow = isShow;
    }

    @Override
    public int getCount() {

        // Example with imageCount 9 in edit mode: 3 paths give 4 cells (3 images plus add), and 9
        // paths give 9 cells; with isShow true, 3 paths give 3 cells.
        return isShow ? imgList.size() : imgList.size() == imageCount ? imgList
                .size() : imgList.size() + 1;
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    public void setSelectedPosition(int position) {

        selectedPosition = position;
    }

    public int getSelectedPosition() {

        return selectedPosition;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageViewHolder holder;
        // The SquareImage itself serves as the whole cell, and its holder is stored as the tag so
        // recycled cells skip construction.
        if (convertView == null) {
            holder = new ImageViewHolder();
            SquareImage squareImage = new SquareImage(mContext);
            holder.imageView = squareImage;
            convertView = holder.imageView;
            holder.imageView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }
        if (isShow) {
            // Remote URLs pass through unchanged, while bare paths need the file scheme for the
            // loader.
            if (imgList.get(position).startsWith("http")) {
                ImageUtils.showImageSImg(imgList.get(position), holder.imageView);
            } else {
                String str = "file://" + imgList.get(position);
                ImageUtils.showImageSImg(str, holder.imageView);
            }
        } else {
            // Index equal to the list size exists only when getCount appended the add cell, so
            // this is that cell.
            if (position == imgList.size()) {
                // trailing "add photo" cell
                ImageUtils.showImageSImg("drawable://" + R.drawable.add_photo,
                        holder.imageView);
                if (position == imageCount) {
                    holder.imageView.setVisibility(View.GONE);
                }
            } else {
                if (imgList.get(position).startsWith("http")) {
                    ImageUtils.showImageSImg(imgList.get(position),
                            holder.imageView);
                } else {
                    String str = "file://" + imgList.get(position);
                    ImageUtils.showImageSImg(str, holder.imageView);
                }

            }
        }
        return convertView;

    }

    class ImageViewHolder {

        ImageView imageView;
    }

}
