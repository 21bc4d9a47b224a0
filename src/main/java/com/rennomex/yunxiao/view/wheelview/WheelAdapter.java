/*
 * Supplies string items, their count and their maximum length to a wheel.
 */
package com.rennomex.yunxiao.view.wheelview;

/**
 * Numeric Wheel adapter.
 */
public interface WheelAdapter {
    public String getItem(int index);
    public int getItemsCount();
    public int getMaximumLength();
}
