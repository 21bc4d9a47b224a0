/*
 * Feeds a Spinner from a caller-owned list of TongBuModel items, labelled by getXueDuanName. The
 * closed spinner uses the caller's layout resource. Each dropdown row is built from
 * spinner_dropdown_center_item and turns orange when its position matches the spinner's selection.
 * Count, items and ids all come from mList, so the list handed in is the real data source.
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
import com.rennomex.yunxiao.model.TongBuModel;

import java.util.List;

public class TongBuSpinnerAdapter extends ArrayAdapter<TongBuModel> {
    int mResource;
    Context mContext;
    Spinner mSp;


    List<TongBuModel> mList;

    /**
     * The super constructor gets no items, so ArrayAdapter's internal list stays empty and
     * contents change only through the list passed here. The Spinner is kept only so its current
     * selection can be read when dropdown rows are drawn.
     */
    public TongBuSpinnerAdapter(Context context, int resource, List<TongBuModel> l, Spinner sp) {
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
    public TongBuModel getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int posiiton, View view, ViewGroup parent) {
        if (view == null) {
            TongBuModel xl = getItem(posiiton);

            // The resource must contain a TextView with id android.R.id.text1, the only view
            // looked up. A null item leaves its text unset.
            view = LayoutInflater.from(mContext).inflate(mResource, null);
            TextView textView = (TextView) view.findViewById(android.R.id.text1);
            textView.setTextSize(18);

            if (xl != null) {
                textView.setText(xl.getXueDuanName());
            }
        }
        return view;
    }


    @Override
    public View getDropDownView(int pos, View view, ViewGroup parent) { //点击出现下拉框的item选择框
        TongBuModel TongBuModel = getItem(pos);

        LayoutInflater flater = LayoutInflater.from(getContext());

        // A new row is inflated on every call, and the recycled view argument is ignored.
        View syncView = flater.inflate(R.layout.spinner_dropdown_center_item, null);

        TextView text = (TextView) syncView.findViewById(R.id.spinner_item_label);
        ImageView image = (ImageView) syncView
                .findViewById(R.id.spinner_item_checked_image);

        text.setText(TongBuModel.getXueDuanName());

        // The check image is always hidden, so selection shows only through text colour. getItemId
        // returns the position, so with item 2 selected getSelectedItemId gives 2 and row 2 turns
        // orange while the rest stay black.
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
