/*
 * Adapts a list of strings for a spinner. The closed spinner shows the chosen string in the given
 * layout. Each drop-down row shows one string, orange for the spinner's current selection and
 * black for the rest. Count and items come from mList rather than the ArrayAdapter's own storage.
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

import java.util.List;

/**
 * Title spinner of the school courses, like DaLeiSpinnerAdapter but over plain strings: the
 * drop-down row of the spinner's selection is orange.
 */
public class SchoolCourseSpinnerAdapter extends ArrayAdapter<String> {
    int mResource;
    Context mContext;
    List<String> mList;
    Spinner mSp;

    public SchoolCourseSpinnerAdapter(Context context, int resource, List<String> list, Spinner sp) {
        // The list is not passed to super; getCount and getItem are overridden to read mList, so
        // the inherited storage stays empty.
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
    public String getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id equals the position, which is what lets getDropDownView compare it with the
        // spinner's selected item id.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            // Inflating without a parent means the root's layout params from the XML are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(mResource, null);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getItem(i));
        return convertView;
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call; the recycled view argument is not used.
        View spinner_view = LayoutInflater.from(getContext()).inflate(
                R.layout.spinner_dropdown_center_item, null);
        TextView label = (TextView) spinner_view.findViewById(R.id.spinner_item_label);
        ImageView checked = (ImageView) spinner_view.findViewById(R.id.spinner_item_checked_image);
        label.setText(getItem(i));
        // The check image is always hidden, so the selection shows only through the text colour.
        checked.setVisibility(View.GONE);
        // Example: with item 2 selected, the spinner's selected id is 2, so row 2 is orange and
        // every other row black.
        label.setTextColor(mContext.getResources().getColor(
                mSp.getSelectedItemId() == i ? R.color.orange : R.color.black));
        return spinner_view;
    }
}
