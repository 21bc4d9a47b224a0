/*
 * Only the title is stored, and as a CharSequence it can hold styled text as well as a plain
 * String.
 */
package com.rennomex.yunxiao.db.beannew;

/**
 * 班级圈弹出菜单(SnsPopupWindow)的一项，mTitle为显示的文字
 */
public class ActionItem {

    public CharSequence mTitle;

    public ActionItem(CharSequence title) {
        this.mTitle = title;
    }
}
