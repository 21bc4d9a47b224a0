/*
 * Spinner adapter that lists SchoolBasedModel entries by parent name. The closed spinner uses the
 * caller's layout, with android.R.id.text1 at text size 18. Drop-down rows are built from
 * spinner_dropdown_center_item, and the row matching the spinner's current selection is coloured
 * orange.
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

public class DaLeiSpinnerAdapter extends ArrayAdapter<SchoolBasedModel> {
    int mResource;
    Context mContext;
    List<SchoolBasedModel> mList;
    Spinner mSp;

    public DaLeiSpinnerAdapter(Context context, int resource,
                               List<SchoolBasedModel> list, Spinner sp) {
        // The superclass gets no list, so getCount and getItem are overridden to read mList, which
        // must not be null.
        super(context, resource);
        mResource = resource;
        mContext = context;
        mList = list;
        this.mSp = sp;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public SchoolBasedModel getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id equals the position, which lets getDropDownView compare mSp.getSelectedItemId()
        // directly with the row index.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            SchoolBasedModel item = getItem(i);
            LayoutInflater mInflater = LayoutInflater.from(mContext);
            convertView = mInflater.inflate(mResource, null);
            TextView mTextView = (TextView) convertView
                    .findViewById(android.R.id.text1);
            mTextView.setTextSize(18);
            if (item != null) {
                mTextView.setText(item.getParentName());
            }
        }
        return convertView;
    }

    @Override
    public View getDropDownView(final int i, View view, ViewGroup viewGroup) {
        final SchoolBasedModel item = getItem(i);
        LayoutInflater inflate = LayoutInflater.from(getContext());
        // A fresh row is inflated on each call and the passed view is ignored, so colours set for
        // one row never carry over to another.
        View spinner_view = inflate.inflate(
                R.layout.spinner_dropdown_center_item, null);
        //初始化下拉选项控件
        TextView shijuan_tv = (TextView) spinner_view.findViewById(R.id.spinner_item_label);
        ImageView infoImage = (ImageView) spinner_view.findViewById(R.id.spinner_item_checked_image);

        shijuan_tv.setText(item.getParentName());
        //下拉项不显示勾选图标
        infoImage.setVisibility(View.GONE);
        // If the spinner's selected id is 2, row 2 is drawn orange and every other row black.
        long selected = mSp.getSelectedItemId();
        //当前spinner的指定索引===选中索引的时候，将文字表颜色
        if (selected == i) {
            shijuan_tv.setTextColor(mContext.getResources().getColor(
                    R.color.orange));
        } else {//不是选中索引就恢复默认黑色
            shijuan_tv.setTextColor(mContext.getResources().getColor(
                    R.color.black));
        }


        return spinner_view;
    }

}
