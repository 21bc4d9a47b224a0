/*
 * Read-only record of one class entry: class and school ids, grade, type and year, plus display
 * names for grade, type, city and stage.
 */
package com.rennomex.yunxiao.db.beannew;

public class StuHistoryListRespModel {

    private String classId;
    /**
     * Every field, including grade, type and year, is a String, so any numeric comparison needs
     * parsing first.
     */
    private String grade;
    private String schId;
    private String type;
    private String year;
    private String gradeName;
    private String typeName;
    private String cityName;
    private String stageName;

    public String getClassId() {
        return classId;
    }

    public String getGrade() {
        return grade;
    }

    public String getSchId() {
        return schId;
    }

    public String getType() {
        return type;
    }

    public String getYear() {
        return year;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getStageName() {
        return stageName;
    }
}
