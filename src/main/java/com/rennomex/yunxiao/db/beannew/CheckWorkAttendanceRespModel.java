/*
 * Read-only attendance configuration with exist and type integers, a times string, six clock
 * strings, summer and winter vacation bounds, a weekList of strings and an effectDate.
 */
package com.rennomex.yunxiao.db.beannew;

import java.util.List;

public class CheckWorkAttendanceRespModel {

    private String times;
    /**
     * Both integers default to 0 when missing.
     */
    private int exist;
    private int type;
    /**
     * These are six separate fields rather than a list, so code that picks a clock by index must
     * map the index to getClock1 through getClock6 itself.
     */
    private String clock1;
    private String clock2;
    private String clock3;
    private String clock4;
    private String clock5;
    private String clock6;
    /**
     * Vacation bounds and effectDate are plain strings, so any date comparison needs the caller to
     * parse them first.
     */
    private String summerVacationBegin;
    private String summerVacationEnd;
    private String winterVacationBegin;
    private String winterVacationEnd;
    private List<String> weekList;
    private String effectDate;

    public String getTimes() {
        return times;
    }

    public int getExist() {
        return exist;
    }

    public int getType() {
        return type;
    }

    public String getClock1() {
        return clock1;
    }

    public String getClock2() {
        return clock2;
    }

    public String getClock3() {
        return clock3;
    }

    public String getClock4() {
        return clock4;
    }

    public String getClock5() {
        return clock5;
    }

    public String getClock6() {
        return clock6;
    }

    public String getSummerVacationBegin() {
        return summerVacationBegin;
    }

    public String getSummerVacationEnd() {
        return summerVacationEnd;
    }

    public String getWinterVacationBegin() {
        return winterVacationBegin;
    }

    public String getWinterVacationEnd() {
        return winterVacationEnd;
    }

    public List<String> getWeekList() {
        return weekList;
    }

    public String getEffectDate() {
        return effectDate;
    }
}
