/*
 * Supplies a Spinner with SyncCourseModel entries from a caller-owned list, each shown by
 * getCourseName. The collapsed view uses the caller's layout resource. Dropdown rows use
 * spinner_dropdown_center_item and are coloured orange when they match the spinner's selected
 * position. Since count, items and ids are read from mList, the list passed in is what the spinner
 * displays.
 */
package com.rennomex.yunxiao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.model.SyncCourseModel;

import java.util.List;

public class XueKeSpinnerAdapter extends ArrayAdapter<SyncCourseModel> {
    int mResource;
    Context mContext;
    Spinner mSp;


    List<SyncCourseModel> mList;

    /**
     * ArrayAdapter is built without items, so its internal list stays empty and display follows
     * the given list only. The Spinner is stored only to read its selection while dropdown rows
     * are drawn.
     */
    public XueKeSpinnerAdapter(Context context, int resource, List<SyncCourseModel> l, Spinner sp) {
        super(context, resource);
        mResource = resource;
        mContext = context;
        mList = l;
        mSp = sp;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public SyncCourseModel getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int posiiton, View view, ViewGroup parent) {
        if (view == null) {
            SyncCourseModel xl = getItem(posiiton);

            // The layout must contain a TextView with id android.R.id.text1. A null item leaves
            // the text blank.
            view = LayoutInflater.from(mContext).inflate(mResource, null);
            TextView textView = (TextView) view.findViewById(android.R.id.text1);
            textView.setTextSize(18);

            if (xl != null) {
                textView.setText(xl.getCourseName());
            }
        }
        return view;
    }

    @Override
    public View getDropDownView(int pos, View view, ViewGroup parent) { //点击出现下拉框的item选择框
        SyncCourseModel syncCourseModel = getItem(pos);

        LayoutInflater flater = LayoutInflater.from(getContext());

        // A new row is inflated on each call, and the recycled view argument is not reused.
        View syncView = flater.inflate(R.layout.spinner_dropdown_center_item, null);

        TextView text = (TextView) syncView.findViewById(R.id.spinner_item_label);
        ImageView image = (ImageView) syncView
                .findViewById(R.id.spinner_item_checked_image);

        text.setText(syncCourseModel.getCourseName());

        // With the check image always hidden, the selection is shown only by text colour. Item ids
        // equal positions, so when index 3 is selected getSelectedItemId returns 3, row 3 becomes
        // orange and the others stay black.
        image.setVisibility(View.GONE);

        //这里是我自己的根据逻辑设置高亮
        if (mSp.getSelectedItemId() == pos) {
            //这里使用的是getDropDownView里的view
            text.setTextColor(mContext.getResources().getColor(R.color.orange));
        } else {
            text.setTextColor(mContext.getResources().getColor(R.color.black));
        }

        return syncView;
    }
}
