/*
 * Tabbed list of health and safety articles. Each entry in menuModelList becomes one page: its
 * name is the tab title, and its type id is passed to a HealthAndSafetyListFragment as the
 * "typeId" argument. BasePagerActivity gets the page count, the titles and the fragments through
 * the overridden methods.
 */
package com.rennomex.yunxiao.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BasePagerActivity;
import com.rennomex.yunxiao.fragment.HealthAndSafetyListFragment;
import com.rennomex.yunxiao.model.HealthAndSafetyMenuModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康与安全
 */

public class HealthAndSafetyAct extends BasePagerActivity {

    /**
     * Holds the tab order and the server type ids. A page's position indexes this list in all
     * three pager callbacks.
     */
    private List<HealthAndSafetyMenuModel> menuModelList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        menuModelList = new ArrayList<>();
        menuModelList.add(new HealthAndSafetyMenuModel("15", getString(R.string.yinshianquan)));
        menuModelList.add(new HealthAndSafetyMenuModel("14", getString(R.string.xinlijiankang)));
        menuModelList.add(new HealthAndSafetyMenuModel("12", getString(R.string.anquanchangshi)));
        menuModelList.add(new HealthAndSafetyMenuModel("13", getString(R.string.jujiaanquan)));
        menuModelList.add(new HealthAndSafetyMenuModel("16", getString(R.string.jiankanganquanzhuanti)));
        // The tabs are built inside super.onCreate, so the list must be filled first.
        super.onCreate(savedInstanceState);
        setTitle(R.string.jiankanganquan);


    }

    @Override
    protected boolean hasSearchTextView() {
        return false;
    }

    @Override
    protected int getPagerCount() {
        return menuModelList.size();
    }

    @Override
    protected CharSequence getPageTitleText(int position) {
        return menuModelList.get(position).getTypeName();
    }

    @Override
    protected Fragment getPagerFragment(int position) {
        HealthAndSafetyListFragment fragment = HealthAndSafetyListFragment.newInstance();
        Bundle bundle = new Bundle();
        // The fragment reads its category from this argument, e.g. the first tab passes "15".
        bundle.putString("typeId",menuModelList.get(position).getTypeId());
        fragment.setArguments(bundle);
        return fragment;
    }
}
