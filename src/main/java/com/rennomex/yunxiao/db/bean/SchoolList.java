/*
 * Describes one school with eleven public strings: id, name, pid, nick, counts of classes,
 * teachers and students, and four point totals for overall, day, month and year. All numbers are
 * kept as text, so totals or comparisons need parsing first, and the public fields can be read or
 * written without the accessors.
 */
package com.rennomex.yunxiao.db.bean;

public class SchoolList {
    public String id;
    public String schoolname;
    /**
     * pid has a setter but no getter, so it is read through the public field.
     */
    public String pid;
    public String schoolNick;
    /**
     * Any count or point value may be null or non-numeric text; for example Integer.parseInt on a
     * null classNum throws NumberFormatException.
     */
    public String classNum;
    public String teacherNum;
    public String studentNum;
    public String schoolPointNum;
    public String schooldayPointNum;
    public String schoolMonthPointNum;
    public String schoolYearPointNum;

    @Override
    public String toString() {
        // Starts with schoolNick and prints the seven count and point fields; id, schoolname and
        // pid are not included.
        return "SchoolList{" +
                "schoolNick='" + schoolNick + '\'' +
                ", classNum='" + classNum + '\'' +
                ", teacherNum='" + teacherNum + '\'' +
                ", studentNum='" + studentNum + '\'' +
                ", schoolPointNum='" + schoolPointNum + '\'' +
                ", schooldayPointNum='" + schooldayPointNum + '\'' +
                ", schoolMonthPointNum='" + schoolMonthPointNum + '\'' +
                ", schoolYearPointNum='" + schoolYearPointNum + '\'' +
                '}';
    }

    public String getSchoolNick() {
        return schoolNick;
    }

    public void setSchoolNick(String schoolNick) {
        this.schoolNick = schoolNick;
    }

    public String getClassNum() {
        return classNum;
    }

    public void setClassNum(String classNum) {
        this.classNum = classNum;
    }

    public String getTeacherNum() {
        return teacherNum;
    }

    public void setTeacherNum(String teacherNum) {
        this.teacherNum = teacherNum;
    }

    public String getStudentNum() {
        return studentNum;
    }

    public void setStudentNum(String studentNum) {
        this.studentNum = studentNum;
    }

    public String getSchoolPointNum() {
        return schoolPointNum;
    }

    public void setSchoolPointNum(String schoolPointNum) {
        this.schoolPointNum = schoolPointNum;
    }

    public String getSchooldayPointNum() {
        return schooldayPointNum;
    }

    public void setSchooldayPointNum(String schooldayPointNum) {
        this.schooldayPointNum = schooldayPointNum;
    }

    public String getSchoolMonthPointNum() {
        return schoolMonthPointNum;
    }

    public void setSchoolMonthPointNum(String schoolMonthPointNum) {
        this.schoolMonthPointNum = schoolMonthPointNum;
    }

    public String getSchoolYearPointNum() {
        return schoolYearPointNum;
    }

    public void setSchoolYearPointNum(String schoolYearPointNum) {
        this.schoolYearPointNum = schoolYearPointNum;
    }

    /**
     * The id and schoolname accessors sit at the end but work like the others, reading and writing
     * the public fields directly.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSchoolname() {
        return schoolname;
    }

    public void setSchoolname(String schoolname) {
        this.schoolname = schoolname;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
