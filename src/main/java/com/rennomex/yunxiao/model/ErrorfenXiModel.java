/*
 * Read-only holder for one answer in an error analysis: the answer given, how many gave it as a
 * String, and the names of those students.
 */
package com.rennomex.yunxiao.model;

import java.util.List;

/**
 * One item of the list that YxApi4Hrb.getErrorFenXi returns.
 */
public class ErrorfenXiModel {
    private String answer;
    private String count;
    private List<String> studentNames;

    public String getAnswer() {
        return answer;
    }

    public String getCount() {
        return count;
    }

    public List<String> getStudentNames() {
        return studentNames;
    }
}
