package com.rennomex.yunxiao.view;

import android.widget.Button;

/**
 * Told which segment of a SegmentButton was tapped.
 */
public interface OnSegmentCheckedListener {

    void onSegmentChecked(int position, Button button);
}
