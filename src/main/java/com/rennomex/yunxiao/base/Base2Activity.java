package com.rennomex.yunxiao.base;

import android.graphics.Color;
import android.view.View;

/**
 * BaseActivity whose title bar line can be hidden and whose right text can be set in white,
 * which on the white bar leaves the button invisible.
 */
public abstract class Base2Activity extends BaseActivity {

    public void hide_line() {
        mTitleLine.setVisibility(View.GONE);
    }

    public void setbtn_rightTxtResWhite(String text) {
        mTitleRightBtn.setText(text);
        mTitleRightBtn.setTextColor(Color.WHITE);
    }
}
