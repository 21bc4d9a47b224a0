/*
 * Read-only history record: an isNull flag, task and template ids, two int show statuses, and name
 * strings for city, stage, type, year, school, student, yunxiaoName, grade and class.
 */
package com.rennomex.yunxiao.db.beannew;

public class StuHistoryRespModel {

    /**
     * isNull defaults to false, so a record whose flag was never filled in reads as non-empty.
     */
    private boolean isNull;
    private String taskId;
    private String templateId;
    /**
     * showParentStatus and showStuStatus are ints that read 0 when unset; the class itself gives
     * their values no meaning.
     */
    private int showParentStatus;
    private int showStuStatus;
    private String cityName;
    private String stageName;
    private String typeName;
    private String year;
    private String schName;
    private String stuName;
    private String yunxiaoName;
    private String gradeName;
    private String className;

    public boolean isNull() {
        return isNull;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTemplateId() {
        return templateId;
    }

    public int getShowParentStatus() {
        return showParentStatus;
    }

    public int getShowStuStatus() {
        return showStuStatus;
    }

    public String getCityName() {
        return cityName;
    }

    public String getStageName() {
        return stageName;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getYear() {
        return year;
    }

    public String getSchName() {
        return schName;
    }

    public String getStuName() {
        return stuName;
    }

    public String getYunxiaoName() {
        return yunxiaoName;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getClassName() {
        return className;
    }
}
