package com.rennomex.yunxiao.base;

/**
 * BaseActivity under the name that some screens extend: its title bar line can be hidden
 * (hide_line) and its right text set in white (setbtn_rightTxtResWhite).
 */
public abstract class Base2Activity extends BaseActivity {
}
