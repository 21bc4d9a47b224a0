package com.rennomex.yunxiao.view;

import android.widget.Button;

/**
 * The listener a SegmentButton has until one is set: a tap only checks the segment.
 */
public class DefaultSegmentListener implements OnSegmentCheckedListener {

    public DefaultSegmentListener(SegmentButton segmentButton) {
    }

    @Override
    public void onSegmentChecked(int position, Button button) {
    }
}
