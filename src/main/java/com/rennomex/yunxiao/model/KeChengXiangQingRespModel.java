/*
 * Holds a course detail response: author, avatar and cover strings, a summary, a version name,
 * several numeric values, a code and message, and a chapter list in which each chapter holds its
 * own list of lesson items. The outer class and both nested classes implement Serializable, so the
 * whole graph can go through Java serialization, which requires every element type inside it to be
 * serializable. getAvator and the item's getTvDuration give "" for null, and getName gives a fixed
 * Chinese title; toString prints the raw fields instead. Chapters and items keep list order;
 * OrderNum is stored but never used for sorting here.
 */
package com.rennomex.yunxiao.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding or removing a
 * field therefore changes it, and bytes serialized before the change will not deserialize into the
 * new class.
 */
public class KeChengXiangQingRespModel implements Serializable {

    private String assorTment;
    private String author;
    private String avator;
    private int code;
    private int count;
    private String cover;
    private String duration;
    private double ep;
    private int epTime;
    private boolean kechengVip;
    private String message;
    private String name;
    private String summary;
    private String versionName;
    private int vv;
    /**
     * Holds the caller's list itself and is null until set; each element is a ChapterListBean.
     */
    private List<ChapterListBean> chapterList;

    public String getAssorTment() {
        return assorTment;
    }

    public void setAssorTment(String assorTment) {
        this.assorTment = assorTment;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     * Gives "" for null so the avatar value can be passed on directly; toString prints the raw
     * field.
     */
    public String getAvator() {
        return avator==null?"":avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public double getEp() {
        return ep;
    }

    public void setEp(double ep) {
        this.ep = ep;
    }

    public int getEpTime() {
        return epTime;
    }

    public void setEpTime(int epTime) {
        this.epTime = epTime;
    }

    public boolean isKechengVip() {
        return kechengVip;
    }

    public void setKechengVip(boolean kechengVip) {
        this.kechengVip = kechengVip;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns a fixed Chinese label meaning course details when no name is set, so setName(null)
     * reads back as that label and not null.
     */
    public String getName() {
        return name==null?"课程详情":name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVv() {
        return vv;
    }

    public void setVv(int vv) {
        this.vv = vv;
    }

    public List<ChapterListBean> getChapterList() {
        return chapterList;
    }

    public void setChapterList(List<ChapterListBean> chapterList) {
        this.chapterList = chapterList;
    }

    /**
     * Reads fields directly rather than through getters, so an unset name or avator prints as
     * null, not as the getter defaults.
     */
    @Override
    public String toString() {
        return "KeChengXiangQingRespModel{" +
                "assorTment='" + assorTment + '\'' +
                ", author='" + author + '\'' +
                ", avator='" + avator + '\'' +
                ", code=" + code +
                ", count=" + count +
                ", cover='" + cover + '\'' +
                ", duration=" + duration +
                ", ep=" + ep +
                ", epTime=" + epTime +
                ", kechengVip=" + kechengVip +
                ", message='" + message + '\'' +
                ", name='" + name + '\'' +
                ", summary='" + summary + '\'' +
                ", versionName='" + versionName + '\'' +
                ", vv=" + vv +
                ", chapterList=" + chapterList +
                '}';
    }

    /**
     * One chapter with a title, an intro and its lesson items. It must stay Serializable because
     * the outer class holds a list of these, and serialization walks into every element.
     */
    public static class ChapterListBean implements Serializable{

        private String ChapterIntro;
        private String ChapterTitle;
        private List<LessonItemListBean> lessonItemList;

        public String getChapterIntro() {
            return ChapterIntro;
        }

        public void setChapterIntro(String ChapterIntro) {
            this.ChapterIntro = ChapterIntro;
        }

        public String getChapterTitle() {
            return ChapterTitle;
        }

        public void setChapterTitle(String ChapterTitle) {
            this.ChapterTitle = ChapterTitle;
        }

        public List<LessonItemListBean> getLessonItemList() {
            return lessonItemList;
        }

        public void setLessonItemList(List<LessonItemListBean> lessonItemList) {
            this.lessonItemList = lessonItemList;
        }

        @Override
        public String toString() {
            return "ChapterListBean{" +
                    "ChapterIntro='" + ChapterIntro + '\'' +
                    ", ChapterTitle='" + ChapterTitle + '\'' +
                    ", lessonItemList=" + lessonItemList +
                    '}';
        }

        /**
         * One lesson item with a title, an intro, an item string, an int preview value, an int
         * OrderNum and a duration string. Like its parents it must stay Serializable.
         */
        public static class LessonItemListBean implements Serializable{

            /**
             * Keeps the number exactly as given; nothing here orders items by it or checks that it
             * is unique.
             */
            private int OrderNum;
            private String lessonItem;
            private String lessonItemIntro;
            private String lessonItemTitle;
            private int preview;
            private String tvDuration;

            public int getOrderNum() {
                return OrderNum;
            }

            public void setOrderNum(int OrderNum) {
                this.OrderNum = OrderNum;
            }

            /**
             * Gives "" for null so the duration can be shown as is; toString shows the raw value.
             */
            public String getTvDuration() {
                return tvDuration==null?"":tvDuration;
            }

            public void setTvDuration(String tvDuration) {
                this.tvDuration = tvDuration;
            }

            public String getLessonItem() {
                return lessonItem;
            }

            public void setLessonItem(String lessonItem) {
                this.lessonItem = lessonItem;
            }

            public String getLessonItemIntro() {
                return lessonItemIntro;
            }

            public void setLessonItemIntro(String lessonItemIntro) {
                this.lessonItemIntro = lessonItemIntro;
            }

            public String getLessonItemTitle() {
                return lessonItemTitle;
            }

            public void setLessonItemTitle(String lessonItemTitle) {
                this.lessonItemTitle = lessonItemTitle;
            }

            public int getPreview() {
                return preview;
            }

            public void setPreview(int preview) {
                this.preview = preview;
            }

            /**
             * Prints tvDuration second, ahead of the text fields, and reads the raw field, so an
             * unset duration appears as null.
             */
            @Override
            public String toString() {
                return "LessonItemListBean{" +
                        "OrderNum=" + OrderNum +
                        ", tvDuration='" + tvDuration + '\'' +
                        ", lessonItemIntro='" + lessonItemIntro + '\'' +
                        ", lessonItem='" + lessonItem + '\'' +
                        ", lessonItemTitle='" + lessonItemTitle + '\'' +
                        ", preview=" + preview +
                        '}';
            }
        }
    }
}
