/*
 * Spinner adapter over a list of Classes that shows each classNick. The closed view uses the
 * caller's layout and each dropdown row uses spinner_dropdown_center_item. In the dropdown, the
 * row matching the spinner's selected item id is marked: with orange text when flag is set,
 * otherwise with the pop_checked image. Items come from the constructor's list instead of
 * ArrayAdapter's own storage, which is why getCount, getItem and getItemId are overridden.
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
import com.rennomex.yunxiao.db.bean.Classes;

import java.util.List;

public class MySpinnerAdapter extends ArrayAdapter<Classes> {
    Context mContext;

    List<Classes> mList;

    /**
     * The layout inflated for the closed view. It must contain a TextView with id
     * android.R.id.text1.
     */
    int mResource;

    /**
     * False with the four-argument constructor. It picks the dropdown's marking style: text color
     * when true, check image when false.
     */
    boolean mflag;

    /**
     * The spinner whose selection the dropdown reads to mark the chosen row.
     */
    Spinner mSp;

    boolean mdownup;

    public MySpinnerAdapter(Context context, int resource, List<Classes> list,
                            Spinner sp) {
        // The list is not given to super, so counts and items are served from mList through the
        // overrides.
        super(context, resource);
        mResource = resource;
        mContext = context;
        mList = list;
        mSp = sp;
    }

    public MySpinnerAdapter(Context context, int resource, List<Classes> list,
                            Spinner sp, boolean flag) {
        super(context, resource);
        mResource = resource;
        mContext = context;
        mList = list;
        mSp = sp;
        mflag = flag;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Classes getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Using the position as the id is what lets getDropDownView compare getSelectedItemId
        // directly with position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The view is only filled right after it is inflated. A non-null convertView passed in is
        // returned unchanged.
        if (convertView == null) {
            Classes item = getItem(position);
            convertView = LayoutInflater.from(mContext).inflate(mResource,
                    null);
            TextView tv = (TextView) convertView.findViewById(android.R.id.text1);
            if (mflag) {

                tv.setTextColor(mContext.getResources().getColor(R.color.black));
            } else {
                tv.setTextColor(mContext.getResources().getColor(R.color.black));
            }

            // item is null only when the list holds a null entry, and in that case the text is
            // left empty.
            if (item != null) {
                tv.setText(item.classNick);
            }
        }
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A new dropdown row is inflated on every call, so each row's marking is set from scratch.
        Classes item = getItem(position);
        View v = LayoutInflater.from(getContext()).inflate(
                R.layout.spinner_dropdown_center_item, null);
        TextView label = (TextView) v
                .findViewById(R.id.spinner_item_label);
        ImageView checkImageView = (ImageView) v
                .findViewById(R.id.spinner_item_checked_image);
        label.setText(item.classNick);
        if (mflag) {
            // Because getItemId returns the position, selecting index 2 colors row 2 orange and
            // every other row black.
            if (mSp.getSelectedItemId() == position) {
                label.setTextColor(mContext.getResources().getColor(
                        R.color.orange));
            } else {
                label.setTextColor(mContext.getResources().getColor(
                        R.color.black));
            }
        } else {
            if (mSp.getSelectedItemId() == position) {
                checkImageView.setImageResource(R.drawable.pop_checked);
            } else {
                checkImageView.setImageResource(R.drawable.pop_no);
            }
        }
        return v;
    }

}
