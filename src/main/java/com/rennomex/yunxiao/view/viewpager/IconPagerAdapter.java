package com.rennomex.yunxiao.view.viewpager;

/**
 * Supplies a drawable resource id for each page, for indicators that show icons.
 */
public interface IconPagerAdapter {
    /**
     * Get icon representing the page at {@code index} in the adapter.
     */
    int getIconResId(int index);

    int getCount();
}
