package com.rennomex.yunxiao.view.wheelview;

/**
 * Wheel item click listener interface.
 */
public interface OnWheelClickedListener {
	/**
	 * Callback method to be invoked when an item in the wheelview has been clicked
	 * @param wheel the wheel view
	 * @param itemIndex the index of clicked item
	 */
    void onItemClicked(WheelView wheel, int itemIndex);
}
