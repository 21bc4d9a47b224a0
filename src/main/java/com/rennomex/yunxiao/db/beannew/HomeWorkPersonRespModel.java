/*
 * Splits the students of one homework into two read-only lists: submits, with per-student marks,
 * finish date, duration and a read flag, and nosubmits, with name, avatar and a count string. Each
 * list element is a nested static bean that exposes getters only.
 */
package com.rennomex.yunxiao.db.beannew;

import java.util.List;

public class HomeWorkPersonRespModel {

    /**
     * Submitted entries are NosubmitsBean2 items; the list stays null until the object is
     * populated.
     */
    private List<NosubmitsBean2> submits;
    private List<NosubmitsBean> nosubmits;

    public List<NosubmitsBean2> getSubmits() {
        return submits;
    }

    public List<NosubmitsBean> getNosubmits() {
        return nosubmits;
    }

    public static class NosubmitsBean2 {

        private String studentId;
        private boolean isRead;
        private String syntheticalMark;
        private String mark;
        private String finishedDate;
        private String duration;
        private String name;
        private String avatar;

        public String getStudentId() {
            return studentId;
        }

        public boolean isIsRead() {
            return isRead;
        }

        public String getSyntheticalMark() {
            return syntheticalMark;
        }

        public String getMark() {
            return mark;
        }

        public String getFinishedDate() {
            return finishedDate;
        }

        public String getDuration() {
            return duration;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    public static class NosubmitsBean {

        private String avatar;
        private String name;
        /**
         * weijiaonum is kept as a String, so callers must parse it before doing any arithmetic.
         */
        private String weijiaonum;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getWeijiaonum() {
            return weijiaonum;
        }
    }
}
