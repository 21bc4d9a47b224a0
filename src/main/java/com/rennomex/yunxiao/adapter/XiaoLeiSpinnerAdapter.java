/*
 * Feeds a Spinner from a caller-owned list of SchoolBasedModel.subModel entries, each labelled by
 * getSubName. The closed spinner uses the caller's layout resource, and dropdown rows come from
 * spinner_dropdown_center_item. A dropdown row turns orange when its position equals the spinner's
 * selected id. getCount, getItem and getItemId read mList directly, so that list is the only data
 * source.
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
import com.rennomex.yunxiao.model.SchoolBasedModel;

import java.util.List;

public class XiaoLeiSpinnerAdapter extends ArrayAdapter<SchoolBasedModel.subModel> {
    int mResource;
    Context mContext;
    Spinner mSp;


    List<SchoolBasedModel.subModel> mList;

    /**
     * No items go to the super constructor, so ArrayAdapter's own list stays empty and has no
     * effect on what is shown. The Spinner reference is kept only so its selection can be read in
     * getDropDownView.
     */
    public XiaoLeiSpinnerAdapter(Context context, int resource, List<SchoolBasedModel.subModel> l, Spinner sp) {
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
    public SchoolBasedModel.subModel getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int posiiton, View view, ViewGroup parent) {
        if (view == null) {
            SchoolBasedModel.subModel xl = getItem(posiiton);

            // The inflated layout needs a TextView with id android.R.id.text1 or the lookup fails.
            // The text size of 18 uses TextView's default unit, scaled pixels.
            view = LayoutInflater.from(mContext).inflate(mResource, null);
            TextView textView = (TextView) view.findViewById(android.R.id.text1);
            textView.setTextSize(18);

            if (xl != null) {
                textView.setText(xl.getSubName());
            }
        }
        return view;
    }


    @Override
    public View getDropDownView(int pos, View view, ViewGroup parent) { //点击出现下拉框的item选择框
        SchoolBasedModel.subModel syncCourseModel = getItem(pos);

        LayoutInflater flater = LayoutInflater.from(getContext());

        // Each call inflates a new row, and the recycled view argument is not used.
        View syncView = flater.inflate(R.layout.spinner_dropdown_center_item, null);

        TextView text = (TextView) syncView.findViewById(R.id.spinner_item_label);
        ImageView image = (ImageView) syncView
                .findViewById(R.id.spinner_item_checked_image);

        text.setText(syncCourseModel.getSubName());

        // The check image is hidden in every case, leaving colour as the only selection mark.
        // Because item ids equal positions, a selected index of 1 makes getSelectedItemId return
        // 1, so row 1 is orange and every other row is black.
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
