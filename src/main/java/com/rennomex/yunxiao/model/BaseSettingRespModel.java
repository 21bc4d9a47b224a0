/*
 * Carries a base-settings response: six clock strings, an exist value and a type code as ints,
 * summer and winter vacation start and end strings, a times string and a list of week strings.
 * Every value is stored exactly as set, with no parsing, range check or null handling. Dates and
 * clock values are plain strings, so the code that reads them must handle whatever format they
 * carry. The class only stores and prints its values and derives nothing from them.
 */
package com.rennomex.yunxiao.model;

import java.util.List;

public class BaseSettingRespModel {
    /**
     * The six clocks are separate fields rather than a list, so adding another clock means a new
     * field, a getter, a setter and a toString entry.
     */
    private String clock1;
    private String clock2;
    private String clock3;
    private String clock4;
    private String clock5;
    private String clock6;
    /**
     * Both exist and type are ints, and no allowed values are checked here; an unset instance
     * reports 0 for each.
     */
    private int exist;
    private String summerVacationBegin;
    private String summerVacationEnd;
    private String times;
    private int type;
    private String winterVacationBegin;
    private String winterVacationEnd;
    /**
     * Stored and returned as the same reference, so a caller editing the returned list edits this
     * model; it is null until set.
     */
    private List<String> weekList;

    /**
     * Quotes every string field, so an unset one prints as 'null'; the ints and the list print
     * unquoted.
     */
    @Override
    public String toString() {
        return "BaseSettingRespModel{" +
                "clock1='" + clock1 + '\'' +
                ", clock2='" + clock2 + '\'' +
                ", clock3='" + clock3 + '\'' +
                ", clock4='" + clock4 + '\'' +
                ", clock5='" + clock5 + '\'' +
                ", clock6='" + clock6 + '\'' +
                ", exist=" + exist +
                ", summerVacationBegin='" + summerVacationBegin + '\'' +
                ", summerVacationEnd='" + summerVacationEnd + '\'' +
                ", times='" + times + '\'' +
                ", type=" + type +
                ", winterVacationBegin='" + winterVacationBegin + '\'' +
                ", winterVacationEnd='" + winterVacationEnd + '\'' +
                ", weekList=" + weekList +
                '}';
    }

    public String getClock1() {
        return clock1;
    }

    public void setClock1(String clock1) {
        this.clock1 = clock1;
    }

    public String getClock2() {
        return clock2;
    }

    public void setClock2(String clock2) {
        this.clock2 = clock2;
    }

    public String getClock3() {
        return clock3;
    }

    public void setClock3(String clock3) {
        this.clock3 = clock3;
    }

    public String getClock4() {
        return clock4;
    }

    public void setClock4(String clock4) {
        this.clock4 = clock4;
    }

    public String getClock5() {
        return clock5;
    }

    public void setClock5(String clock5) {
        this.clock5 = clock5;
    }

    public String getClock6() {
        return clock6;
    }

    public void setClock6(String clock6) {
        this.clock6 = clock6;
    }

    public int getExist() {
        return exist;
    }

    public void setExist(int exist) {
        this.exist = exist;
    }

    public String getSummerVacationBegin() {
        return summerVacationBegin;
    }

    public void setSummerVacationBegin(String summerVacationBegin) {
        this.summerVacationBegin = summerVacationBegin;
    }

    public String getSummerVacationEnd() {
        return summerVacationEnd;
    }

    public void setSummerVacationEnd(String summerVacationEnd) {
        this.summerVacationEnd = summerVacationEnd;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getWinterVacationBegin() {
        return winterVacationBegin;
    }

    public void setWinterVacationBegin(String winterVacationBegin) {
        this.winterVacationBegin = winterVacationBegin;
    }

    public String getWinterVacationEnd() {
        return winterVacationEnd;
    }

    public void setWinterVacationEnd(String winterVacationEnd) {
        this.winterVacationEnd = winterVacationEnd;
    }

    public List<String> getWeekList() {
        return weekList;
    }

    public void setWeekList(List<String> weekList) {
        this.weekList = weekList;
    }
}
