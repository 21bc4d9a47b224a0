/*
 * Shows one book list page per second-level category of the chosen education stage. onCreate first
 * checks a preference flag and hands over to ChooseEducationMenuAct when it is not set. Otherwise
 * it fills the spinner from the subscribed first-level menus, and selecting one fetches that
 * stage's second-level menus. The fetch replaces secondMenuList and refreshes the pager and
 * indicator. getPagerCount, getPageTitleText and getPagerFragment all read secondMenuList, so the
 * pages always mirror its current contents.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.rennomex.yunxiao.Api.net.apiv3.ApiException;
import com.rennomex.yunxiao.Api.net.apiv3.YxApi;
import com.rennomex.yunxiao.Api.net.apiv3.YxService;
import com.rennomex.yunxiao.Config;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.adapter.EducationSpinnerAdapter;
import com.rennomex.yunxiao.base.BasePagerActivity;
import com.rennomex.yunxiao.db.dao.EducationBookMenuDao;
import com.rennomex.yunxiao.fragment.EducationBookListFragment;
import com.rennomex.yunxiao.model.EducationBookMenuRespModel;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 教育宝典（书城）：下拉框中是订阅的教育阶段（一级菜单），选中一个后，它的二级菜单各成一页书单。
 * 还没选过教育阶段时先去ChooseEducationMenuAct选择；标题栏右侧可重新选择
 */
public class EducationBookAct extends BasePagerActivity {

    private YxApi yxApi;
    private Spinner spinner;
    /**
     * 订阅的教育阶段
     */
    private List<EducationBookMenuRespModel> firstMenuList;
    /**
     * 选中阶段的二级菜单，每项一页
     */
    private List<EducationBookMenuRespModel> secondMenuList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A false or absent flag means no stage has been chosen. The screen starts the chooser,
        // finishes, and returns before the title, spinner or service are set up.
        if (!getSharedPreferences(Config.SPF_EDUCATION_MENU, Context.MODE_PRIVATE)
                .getBoolean(Config.SPF_EDUCATION_MENU_KEY, false)) {
            startActivity(new Intent(this, ChooseEducationMenuAct.class));
            finish();
            return;
        }
        setTitle("教育宝典");
        setbtn_rightTxtRes("教育阶段");
        yxApi = YxService.createYxService();
        firstMenuList = new EducationBookMenuDao(this).queryToSubscribeList();
        spinner = (Spinner) findViewById(R.id.spinner_education_book);
        spinner.setAdapter(new EducationSpinnerAdapter(this, R.layout.spinner_list_title, firstMenuList, spinner));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Android normally reports the spinner's first item as selected once the adapter
                // is set, so the first stage's menus load without a tap.
                net4SecondMenu(firstMenuList.get(position).getCateId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    protected void setUpView() {
        setContentView(R.layout.activity_education_book);
    }

    @Override
    protected void initView() {
        super.initView();
        // 页随选中的阶段整体更换，所以用按二级菜单区分页的适配器
        pagerAdapter = new BookPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        indicator.notifyDataSetChanged();
    }

    @Override
    protected boolean hasSearchTextView() {
        return false;
    }

    @Override
    protected void rightOnClick() {
        startActivity(new Intent(this, ChooseEducationMenuAct.class));
    }

    private void net4SecondMenu(String firstId) {
        yxApi.getEducationBookSecondMenu(firstId)
                .subscribeOn(Schedulers.io())
                .flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(educationBookMenuRespModels -> {
                    // The list is refilled in place because the page methods and adapter read this
                    // same list object.
                    secondMenuList.clear();
                    secondMenuList.addAll(educationBookMenuRespModels);
                    // Because getItemPosition returns POSITION_NONE, this notify discards every
                    // current page and rebuilds them from the new list.
                    pagerAdapter.notifyDataSetChanged();
                    indicator.notifyDataSetChanged();
                    // A new stage always opens on its first page.
                    indicator.setCurrentItem(0);
                }, throwable -> {
                    ApiException.exceptionHandler(this, throwable);
                });
    }

    @Override
    protected int getPagerCount() {
        return secondMenuList.size();
    }

    @Override
    protected CharSequence getPageTitleText(int position) {
        return secondMenuList.get(position).getPar_cat_name();
    }

    @Override
    protected Fragment getPagerFragment(int position) {
        EducationBookListFragment fragment = EducationBookListFragment.newInstance();
        // The second-level id is added to the argument bundle that newInstance created, under
        // "secondId".
        fragment.getArguments().putString("secondId", secondMenuList.get(position).getCateId());
        return fragment;
    }

    /**
     * 页以二级菜单的id区分，换阶段后旧的页不再复用
     */
    private class BookPagerAdapter extends MyPagerAdapter {

        BookPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public long getItemId(int position) {
            // The id comes from the category id's hash instead of the position, so position 0 of
            // two different stages gets two different ids.
            return secondMenuList.get(position).getCateId().hashCode();
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page is reported as gone on each notifyDataSetChanged, so the ViewPager
            // recreates all of them.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
