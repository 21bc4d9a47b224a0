/*
 * Builds a tabbed screen of fragments. onCreate sets the pager layout, then initView finds the
 * views, shows or hides the search bar and floating button, and binds a FragmentPagerAdapter to
 * the ViewPager and the tab indicator. setListener then routes page, search and button events to
 * overridable hooks. Subclasses give the page count, fragments and titles through three abstract
 * methods that the adapter calls. initView and setListener both ask hasSearchTextView and hasFab,
 * so those must give the same answer each time.
 */
package com.rennomex.yunxiao.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.view.viewpager.TabPageIndicator;
import com.melnykov.fab.FloatingActionButton;

public abstract class BasePagerActivity extends BaseActivity {

    protected ViewPager viewPager;
    protected TabPageIndicator indicator;
    protected MyPagerAdapter pagerAdapter;
    protected LinearLayout searchLin;

    protected TextView searchText;
    protected FloatingActionButton fab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUpView();
        setUpData();
    }

    /**
     * initView must run before setListener, because setListener uses indicator, searchLin and fab,
     * which initView finds.
     */
    protected void setUpData() {
        initView();
        setListener();
    }

    protected void setUpView() {
        setContentView(R.layout.base_pager_activity);
    }

    private void setListener() {
        // The listener is set on the indicator, and only page selection is passed on, to
        // onPagerSelected with the selected index.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset,
                    int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                onPagerSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Click listeners are attached only to views that initView made visible and clickable.
        if (hasSearchTextView()) {
            searchLin.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onSearchClickListener(v);
                }
            });
        }

        if (hasFab()) {
            fab.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    onFabClickListener(v);
                }
            });
        }
    }

    /**
     * Empty by default; subclasses override this and the two hooks below to react to button,
     * search and page events.
     */
    protected void onFabClickListener(View v) {

    };

    protected void onSearchClickListener(View v) {

    }

    protected void onPagerSelected(int index) {

    }

    @Override
    protected void initView() {
        this.setTheme(R.style.Theme_PageIndicatorDefaults);
        searchLin = (LinearLayout) findViewById(R.id.pager_search_lin);
        searchText = (TextView) findViewById(R.id.pager_search);
        fab = (FloatingActionButton)findViewById(R.id.fab_viewPager);
        // By default the search bar is shown (hasSearchTextView returns true) and the button
        // hidden (hasFab returns false). Hidden views are also made unclickable.
        if (hasSearchTextView()) {
            searchLin.setVisibility(View.VISIBLE);
            searchLin.setClickable(true);
        } else {
            searchLin.setVisibility(View.GONE);
            searchLin.setClickable(false);
        }

        if (hasFab()) {
            fab.setVisibility(View.VISIBLE);
            fab.setClickable(true);
        } else {
            fab.setVisibility(View.GONE);
            fab.setClickable(false);
        }
        viewPager = (ViewPager) findViewById(R.id.pager_viewpager);
        indicator = (TabPageIndicator) findViewById(R.id.pager_indicator);
        indicator.setVisibility(View.VISIBLE);

        // The adapter uses the support FragmentManager, so the pages it creates are kept by that
        // manager.
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        indicator.setViewPager(viewPager);
    }

    protected boolean hasFab() {
        return false;
    }

    protected boolean hasSearchTextView() {
        return true;
    }

    /**
     * These four setters use searchText, which exists only after initView has run during onCreate.
     */
    protected void setSearchText(String search) {
        searchText.setText(search);
    }

    protected void setSearchText(int searchId) {
        searchText.setText(searchId);
    }

    protected void setSearchHintText(String search) {
        searchText.setHint(search);
    }

    protected void setSearchHintText(int searchId) {
        searchText.setHint(searchId);
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls getItem only when the manager holds no fragment for that
         * position yet, so getPagerFragment should build a new fragment each time it is called.
         */
        @Override
        public Fragment getItem(int index) {
            return getPagerFragment(index);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getPageTitleText(position);
        }

        @Override
        public int getCount() {
            // Sets how many tabs and pages exist; indices passed to the two other abstract methods
            // run from 0 to this count minus 1.
            return getPagerCount();
        }
    }

    protected abstract int getPagerCount();

    protected abstract Fragment getPagerFragment(int index);

    protected abstract CharSequence getPageTitleText(int position);
}
