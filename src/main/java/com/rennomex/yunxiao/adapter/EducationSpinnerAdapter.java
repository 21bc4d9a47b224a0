/*
 * Spinner adapter that lists EducationBookMenuRespModel entries by par_cat_name. The closed
 * spinner uses the caller's layout, with android.R.id.text1 at text size 18. Drop-down rows come
 * from spinner_dropdown_center_item, where an image shows whether each row is the spinner's
 * current selection.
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
import com.rennomex.yunxiao.model.EducationBookMenuRespModel;

import java.util.List;

/**
 * 教辅系统 数据适配器
 */
public class EducationSpinnerAdapter extends ArrayAdapter<EducationBookMenuRespModel> {

    int mResource;
    Context mContext;
    List<EducationBookMenuRespModel> mList;
    Spinner mSp;

    public EducationSpinnerAdapter(Context context, int resource,
                                   List<EducationBookMenuRespModel> list, Spinner sp) {
        // No list reaches the superclass; the overridden count and item methods use mList instead,
        // so it must not be null.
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
    public EducationBookMenuRespModel getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Using the position as id makes mSp.getSelectedItemId() comparable with the index in
        // getDropDownView.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            EducationBookMenuRespModel item = getItem(i);
            LayoutInflater mInflater = LayoutInflater.from(mContext);
            convertView = mInflater.inflate(mResource, null);
            TextView mTextView = (TextView) convertView
                    .findViewById(android.R.id.text1);
            mTextView.setTextSize(18);
            if (item != null) {
                mTextView.setText(item.getPar_cat_name());
            }
        }
        return convertView;
    }

    /**
     * for the dropdown
     */
    @Override
    public View getDropDownView(final int i, View view, ViewGroup viewGroup) {
        final EducationBookMenuRespModel item = getItem(i);
        LayoutInflater inflate = LayoutInflater.from(getContext());
        // A new view is inflated for every drop-down row, so the marker image is always set from
        // scratch.
        View spinner_view = inflate.inflate(
                R.layout.spinner_dropdown_center_item, null);
        //初始化下拉选项控件
        TextView shijuan_tv = (TextView) spinner_view.findViewById(R.id.spinner_item_label);
        ImageView infoImage = (ImageView) spinner_view.findViewById(R.id.spinner_item_checked_image);
        shijuan_tv.setText(item.getPar_cat_name());
        long selected = mSp.getSelectedItemId();
        // The selected row gets pop_checked and all others pop_no; with selection 0, only the
        // first row is marked.
        if (selected == i) {
            infoImage.setImageResource(R.drawable.pop_checked);
        } else {
            infoImage.setImageResource(R.drawable.pop_no);
        }


        return spinner_view;
    }

}
