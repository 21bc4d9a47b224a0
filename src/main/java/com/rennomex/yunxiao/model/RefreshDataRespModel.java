/*
 * Holds a boolean flag and a long refreshDate, which start as false and 0, with accessors and a
 * toString.
 */
package com.rennomex.yunxiao.model;

public class RefreshDataRespModel {
    private  boolean isUpPassWord;
    private  long refreshDate;

    @Override
    public String toString() {
        return "RefreshDataRespModel{" +
                "isUpPassWord=" + isUpPassWord +
                ", refreshDate=" + refreshDate +
                '}';
    }

    /**
     * The getter keeps the field's is prefix, so JavaBeans naming sees a property called
     * isUpPassWord rather than upPassWord.
     */
    public boolean isIsUpPassWord() {
        return isUpPassWord;
    }

    public void setIsUpPassWord(boolean isUpPassWord) {
        this.isUpPassWord = isUpPassWord;
    }

    public long getRefreshDate() {
        return refreshDate;
    }

    public void setRefreshDate(long refreshDate) {
        this.refreshDate = refreshDate;
    }
}
