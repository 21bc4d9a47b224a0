/*
 * Request body built from content text, a list of tag strings and the target classes. The setters
 * store their arguments, and nothing in the class reads the fields back.
 */
package com.rennomex.yunxiao.db.beannew;

import java.util.List;

public class AddClassMomentsReqModel {

    private String content;
    private List<String> tagss;
    private List<ClassBean> classList;

    public void setContent(String content) {
        this.content = content;
    }

    public void setTagss(List<String> tagss) {
        this.tagss = tagss;
    }

    public void setClassList(List<ClassBean> classList) {
        this.classList = classList;
    }

    /**
     * Its four fields have the same names as the class fields of ClassNewRespModel. The
     * constructor takes four Strings in that order, so swapped arguments still compile.
     */
    public static class ClassBean {

        private String classId;
        private String classNick;
        private String classGrade;
        private String classGradeName;

        public ClassBean(String classId, String classNick, String classGrade, String classGradeName) {
            this.classId = classId;
            this.classNick = classNick;
            this.classGrade = classGrade;
            this.classGradeName = classGradeName;
        }
    }
}
