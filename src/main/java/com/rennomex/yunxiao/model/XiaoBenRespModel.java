/*
 * Plain data holder for a response made of an integer code, a message string and two lists of
 * nested beans. Each bean holds three strings, an id, a name and a schoolId. The class has no
 * logic of its own. Values go in and come out through the accessors, and toString folds every
 * field into one line of text, including each list's own printout.
 */
package com.rennomex.yunxiao.model;

import java.util.List;

public class XiaoBenRespModel {

    /**
     * A primitive int, so it reads 0 until setCode runs; nothing in this class gives any value a
     * meaning.
     */
    private int code;
    private String message;
    /**
     * Both lists stay null until their setter runs. The getters return the very reference that was
     * set, so changes made through a returned list show up in this object.
     */
    private List<DaLeisBean> daLeis;
    private List<XiaoLeisBean> xiaoLeis;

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

    public List<DaLeisBean> getDaLeis() {
        return daLeis;
    }

    public void setDaLeis(List<DaLeisBean> daLeis) {
        this.daLeis = daLeis;
    }

    public List<XiaoLeisBean> getXiaoLeis() {
        return xiaoLeis;
    }

    public void setXiaoLeis(List<XiaoLeisBean> xiaoLeis) {
        this.xiaoLeis = xiaoLeis;
    }

    @Override
    public String toString() {
        // Uses List.toString, which calls each element's toString, so nested beans print in their
        // own DaLeisBean{...} or XiaoLeisBean{...} form; a list that was never set prints as null.
        return "XiaoBenRespModel{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", daLeis=" + daLeis +
                ", xiaoLeis=" + xiaoLeis +
                '}';
    }

    /**
     * Static nested class, so instances can be created without an enclosing XiaoBenRespModel; all
     * three string fields start out null.
     */
    public  static class DaLeisBean {

        private String daleiId;
        private String daleiName;
        private String schoolId;

        public String getDaleiId() {
            return daleiId;
        }

        public void setDaleiId(String daleiId) {
            this.daleiId = daleiId;
        }

        public String getDaleiName() {
            return daleiName;
        }

        public void setDaleiName(String daleiName) {
            this.daleiName = daleiName;
        }

        public String getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }

        @Override
        public String toString() {
            return "DaLeisBean{" +
                    "daleiId='" + daleiId + '\'' +
                    ", daleiName='" + daleiName + '\'' +
                    ", schoolId='" + schoolId + '\'' +
                    '}';
        }
    }

    /**
     * Same three-string shape as DaLeisBean but declared with schoolId first, and toString prints
     * in that order.
     */
    public static class XiaoLeisBean {

        private String schoolId;
        private String xiaoleiId;
        private String xiaoleiName;

        public String getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }

        public String getXiaoleiId() {
            return xiaoleiId;
        }

        public void setXiaoleiId(String xiaoleiId) {
            this.xiaoleiId = xiaoleiId;
        }

        public String getXiaoleiName() {
            return xiaoleiName;
        }

        public void setXiaoleiName(String xiaoleiName) {
            this.xiaoleiName = xiaoleiName;
        }

        @Override
        public String toString() {
            return "XiaoLeisBean{" +
                    "schoolId='" + schoolId + '\'' +
                    ", xiaoleiId='" + xiaoleiId + '\'' +
                    ", xiaoleiName='" + xiaoleiName + '\'' +
                    '}';
        }
    }
}
