/*
 * Holds a class-list response: a code, a message and a list of class entries, each with an id, a
 * nickname, a grade name and an applied flag. Both the outer model and the nested entry implement
 * Serializable. Java serialization of the outer object needs this because it also writes each
 * element of the list.
 */
package com.rennomex.yunxiao.model;

import java.io.Serializable;
import java.util.List;

public class ClassInfoModel implements Serializable{

    private int code;
    private String message;
    private List<ClasStringsBean> clasStrings;

    @Override
    public String toString() {
        return "ClassInfoModel{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", clasStrings=" + clasStrings +
                '}';
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ClasStringsBean> getClasStrings() {
        return clasStrings;
    }

    public void setClasStrings(List<ClasStringsBean> clasStrings) {
        this.clasStrings = clasStrings;
    }

    public static class ClasStringsBean implements Serializable{

        private String classId;
        private String classNick;
        private String classGradeName;
        private boolean isapply;

        /**
         * Appends a newline after each entry, so printing the outer list puts each entry on its
         * own line; the boolean is quoted like the strings.
         */
        @Override
        public String toString() {
            return "ClasStringsBean{" +
                    "classId='" + classId + '\'' +
                    ", classNick='" + classNick + '\'' +
                    ", classGradeName='" + classGradeName + '\'' +
                    ", isapply='" + isapply + '\'' +
                    '}' + "\n";
        }

        /**
         * Returns an empty string instead of null, so callers can display or join it without a
         * null check; classId has no such fallback.
         */
        public String getClassGradeName() {
            return classGradeName == null ? "" : classGradeName;
        }

        public void setClassGradeName(String classGradeName) {
            this.classGradeName = classGradeName;
        }

        public boolean isapply() {
            return isapply;
        }

        public void setIsapply(boolean isapply) {
            this.isapply = isapply;
        }

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        /**
         * Like the grade name, a null nickname comes back as an empty string.
         */
        public String getClassNick() {
            return classNick == null ? "" : classNick;
        }

        public void setClassNick(String classNick) {
            this.classNick = classNick;
        }
    }
}
