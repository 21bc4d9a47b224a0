/*
 * Read-only course detail holding a title, a summary, a sender name, a score count kept as a
 * string and the ordered list of lessons; each LessonBean has an id, a title, a url and an int
 * type.
 */
package com.rennomex.yunxiao.model;

import java.util.List;

/**
 * The answer of YxApi.getCourseDetails.
 */
public class CourseDetailsRespModel {
    /**
     * The list keeps the server's order; nothing here sorts it.
     */
    private List<LessonBean> lesson;
    private String scoreNum;
    private String senderName;
    private String summary;
    private String title;

    public List<LessonBean> getLesson() {
        return lesson;
    }

    public String getScoreNum() {
        return scoreNum;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public static class LessonBean {
        private String lessonId;
        private String lessonItemTitle;
        /**
         * An int kept as given; this class attaches no meaning to its values.
         */
        private int type;
        private String url;

        public String getLessonId() {
            return lessonId;
        }

        public String getLessonItemTitle() {
            return lessonItemTitle;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
