package com.rennomex.yunxiao.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of an online homework: one fragment per question, in list order. Fragments added to the
 * list later appear after notifyDataSetChanged.
 */
public class OnLineWorkFragAdapter extends FragmentPagerAdapter {

    private List<? extends Fragment> fragments;

    public OnLineWorkFragAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
