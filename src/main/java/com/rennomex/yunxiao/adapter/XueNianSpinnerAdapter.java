/*
 * Fills a Spinner with TongBuModel.XueNian entries taken from a caller-owned list, labelled by
 * getXueNianName. The closed view uses the caller's layout resource. Dropdown rows use
 * spinner_dropdown_center_item and are orange when their position equals the spinner's selection.
 * getCount, getItem and getItemId read mList, so changes must be made to that list before
 * notifying the adapter.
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

public class XueNianSpinnerAdapter extends ArrayAdapter<TongBuModel.XueNian> {
    int mResource;
    Context mContext;
    Spinner mSp;


    List<TongBuModel.XueNian> mList;

    /**
     * No items reach the super constructor, so ArrayAdapter's own storage stays empty and display
     * is driven by the list given here. The Spinner is held only to check its selection when
     * dropdown rows are built.
     */
    public XueNianSpinnerAdapter(Context context, int resource, List<TongBuModel.XueNian> l, Spinner sp) {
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
    public TongBuModel.XueNian getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int posiiton, View view, ViewGroup parent) {
        if (view == null) {
            TongBuModel.XueNian xl = getItem(posiiton);

            // A TextView with id android.R.id.text1 must be present in the resource. The size of
            // 18 is in TextView's default unit, scaled pixels.
            view = LayoutInflater.from(mContext).inflate(mResource, null);
            TextView textView = (TextView) view.findViewById(android.R.id.text1);
            textView.setTextSize(18);

            if (xl != null) {
                textView.setText(xl.getXueNianName());
            }
        }
        return view;
    }


    @Override
    public View getDropDownView(int pos, View view, ViewGroup parent) { //点击出现下拉框的item选择框
        TongBuModel.XueNian XueNian = getItem(pos);

        LayoutInflater flater = LayoutInflater.from(getContext());

        // A new row is inflated on every call, and the recycled view argument is ignored.
        View syncView = flater.inflate(R.layout.spinner_dropdown_center_item, null);

        TextView text = (TextView) syncView.findViewById(R.id.spinner_item_label);
        ImageView image = (ImageView) syncView
                .findViewById(R.id.spinner_item_checked_image);

        text.setText(XueNian.getXueNianName());

        // The check image is always hidden, so selection is marked by colour alone. Because
        // getItemId returns the position, selecting index 0 makes getSelectedItemId return 0, so
        // row 0 shows orange and the rest black.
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
