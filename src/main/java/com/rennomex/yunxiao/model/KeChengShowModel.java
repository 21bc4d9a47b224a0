/*
 * Holds a response with an int code, a message and two lists of lesson entries, LessonsSynchro and
 * LessonsTopic. The two element classes share the same eleven fields and getters, and
 * LessonsTopicBean adds a twelfth, lessonTime. Their string getters give defaults for null: cover,
 * lessonId, lessonItemId and name give "", and lessonTime gives "0". The int and double fields
 * already start at 0. The list getters return the stored list or null unchanged, so callers need a
 * null check before iterating.
 */
package com.rennomex.yunxiao.model;

import java.util.List;

public class KeChengShowModel {

    private int code;
    private String message;
    /**
     * Null until set. The setter stores the caller's list itself, so later changes to that list
     * show through getLessonsSynchro.
     */
    private List<LessonsSynchroBean> LessonsSynchro;
    /**
     * Same storage rule as LessonsSynchro: the caller's list is held, not copied, and it is null
     * until set.
     */
    private List<LessonsTopicBean> LessonsTopic;

    @Override
    public String toString() {
        return "KeChengShowModel{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", LessonsSynchro=" + LessonsSynchro +
                ", LessonsTopic=" + LessonsTopic +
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

    public List<LessonsSynchroBean> getLessonsSynchro() {
        return LessonsSynchro;
    }

    public void setLessonsSynchro(List<LessonsSynchroBean> LessonsSynchro) {
        this.LessonsSynchro = LessonsSynchro;
    }

    public List<LessonsTopicBean> getLessonsTopic() {
        return LessonsTopic;
    }

    public void setLessonsTopic(List<LessonsTopicBean> LessonsTopic) {
        this.LessonsTopic = LessonsTopic;
    }

    /**
     * Entry of the first list. Its four string getters never return null, while its numeric
     * getters return the stored value or 0.
     */
    public static class LessonsSynchroBean {

        private int count;
        private String cover;
        private int historyStatus;
        private int isFree;
        private String lessonId;
        private String lessonItemId;
        private String name;
        private double price;
        private int userVip;
        private int vip;
        private int vv;

        @Override
        public String toString() {
            return "LessonsSynchroBean{" +
                    "count=" + count +
                    ", cover='" + cover + '\'' +
                    ", historyStatus=" + historyStatus +
                    ", isFree=" + isFree +
                    ", lessonId='" + lessonId + '\'' +
                    ", lessonItemId='" + lessonItemId + '\'' +
                    ", name='" + name + '\'' +
                    ", price=" + price +
                    ", userVip=" + userVip +
                    ", vip=" + vip +
                    ", vv=" + vv +
                    '}';
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Gives "" when unset, so a view can pass it on without a null check; toString prints the
         * raw field and shows null instead.
         */
        public String getCover() {
            return cover==null?"":cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getHistoryStatus() {
            return historyStatus;
        }

        public void setHistoryStatus(int historyStatus) {
            this.historyStatus = historyStatus;
        }

        public int getIsFree() {
            return isFree;
        }

        public void setIsFree(int isFree) {
            this.isFree = isFree;
        }

        /**
         * Gives "" for null, so through the getter an id that was never set looks the same as one
         * set to an empty string.
         */
        public String getLessonId() {
            return lessonId==null?"":lessonId;
        }

        public void setLessonId(String lessonId) {
            this.lessonId = lessonId;
        }

        public String getLessonItemId() {
            return lessonItemId==null?"":lessonItemId;
        }

        public void setLessonItemId(String lessonItemId) {
            this.lessonItemId = lessonItemId;
        }

        public String getName() {
            return name==null?"":name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Kept as a double exactly as assigned; no rounding or currency handling happens here.
         */
        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getUserVip() {
            return userVip;
        }

        public void setUserVip(int userVip) {
            this.userVip = userVip;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public int getVv() {
            return vv;
        }

        public void setVv(int vv) {
            this.vv = vv;
        }
    }

    /**
     * Same fields and getters as LessonsSynchroBean plus lessonTime. The two classes share no
     * supertype, so code that handles both must treat them as separate types.
     */
    public static class LessonsTopicBean {

        private int count;
        private String cover;
        private int historyStatus;
        private int isFree;
        private String lessonId;
        private String lessonItemId;
        private String name;
        private double price;
        private int userVip;
        private int vip;
        private int vv;
        /**
         * Stored as a String; getLessonTime supplies the default when it is null.
         */
        private String lessonTime;

        /**
         * Prints lessonTime without quotes, unlike the other strings. It reads the raw field, so
         * an unset time shows as null here even though the getter returns "0".
         */
        @Override
        public String toString() {
            return "LessonsTopicBean{" +
                    "count=" + count +
                    ", cover='" + cover + '\'' +
                    ", historyStatus=" + historyStatus +
                    ", isFree=" + isFree +
                    ", lessonId='" + lessonId + '\'' +
                    ", lessonItemId='" + lessonItemId + '\'' +
                    ", name='" + name + '\'' +
                    ", price=" + price +
                    ", userVip=" + userVip +
                    ", vip=" + vip +
                    ", vv=" + vv +
                    ", lessonTime="+lessonTime+
                    '}';
        }

        /**
         * Falls back to "0" instead of "", so a missing time still parses as a number; for example
         * Integer.parseInt(getLessonTime()) gives 0 instead of failing on null.
         */
        public String getLessonTime() {
            return lessonTime==null?"0":lessonTime;
        }

        public void setLessonTime(String lessonTime) {
            this.lessonTime = lessonTime;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getCover() {
            return cover==null?"":cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getHistoryStatus() {
            return historyStatus;
        }

        public void setHistoryStatus(int historyStatus) {
            this.historyStatus = historyStatus;
        }

        public int getIsFree() {
            return isFree;
        }

        public void setIsFree(int isFree) {
            this.isFree = isFree;
        }

        public String getLessonId() {
            return lessonId==null?"":lessonId;
        }

        public void setLessonId(String lessonId) {
            this.lessonId = lessonId;
        }

        public String getLessonItemId() {
            return lessonItemId==null?"":lessonItemId;
        }

        public void setLessonItemId(String lessonItemId) {
            this.lessonItemId = lessonItemId;
        }

        /**
         * Gives "" for null, like the same getter in LessonsSynchroBean.
         */
        public String getName() {
            return name==null? "":name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getUserVip() {
            return userVip;
        }

        public void setUserVip(int userVip) {
            this.userVip = userVip;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public int getVv() {
            return vv;
        }

        public void setVv(int vv) {
            this.vv = vv;
        }
    }
}
