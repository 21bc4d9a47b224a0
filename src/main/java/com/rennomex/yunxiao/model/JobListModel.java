/*
 * Pairs a subject name with a clicked flag, so each list entry records whether it was picked; the
 * flag starts false and the name starts null.
 */
package com.rennomex.yunxiao.model;

public class JobListModel {
    private String subjectname;
    private boolean isclicked;

    @Override
    public String toString() {
        return "JobListModel{" +
                "subjectname='" + subjectname + '\'' +
                ", isclicked=" + isclicked +
                '}';
    }

    public String getSubjectname() {
        return subjectname;
    }

    public void setSubjectname(String subjectname) {
        this.subjectname = subjectname;
    }

    public boolean isclicked() {
        return isclicked;
    }

    public void setIsclicked(boolean isclicked) {
        this.isclicked = isclicked;
    }
}
