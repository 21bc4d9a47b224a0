/*
 * Data holder pairing a double amount with three strings: a purchase date, a date-time and a
 * lesson name.
 */
package com.rennomex.yunxiao.model;

public class XiaoFeijiluRespModel {
    /**
     * These fields are public as well as having accessors, so callers can bypass the setters; coin
     * defaults to 0.0.
     */
    public double coin;
    public String dateTime;
    public String lessonsName;
    public String purchaseDate;
    @Override
    public String toString() {
        // Prints purchaseDate first rather than in declaration order, and quotes only the string
        // fields.
        return "XiaoFeijiluRespModel{" +
                "purchaseDate='" + purchaseDate + '\'' +
                ", coin=" + coin +
                ", dateTime='" + dateTime + '\'' +
                ", lessonsName='" + lessonsName + '\'' +
                '}';
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public double getCoin() {
        return coin;
    }

    public void setCoin(double coin) {
        this.coin = coin;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getLessonsName() {
        return lessonsName;
    }

    public void setLessonsName(String lessonsName) {
        this.lessonsName = lessonsName;
    }
}
