/*
 * Read-only response holding five option lists: stages, subjects, versions, semesters and book
 * contents. Each nested item pairs a display name with an id. The chosen stage, subject and
 * version ids and the semester's bookId can be copied into the four setters of
 * CreatTifenFfanweiReqModel. Only the book-content items carry mutable state.
 */
package com.rennomex.yunxiao.db.beannew;

import java.util.List;

public class CreatTifenFfanweiRespModel {

    private List<StageModelLstBean> stageModelLst;
    /**
     * The field and getter keep the double "l" in SubjectModellLst, so any lookup by name must use
     * this spelling.
     */
    private List<SubjectModellLstBean> subjectModellLst;
    private List<VersionModelLstBean> versionModelLst;
    private List<BookContentModelLstBean> bookContentModelLst;
    private List<SemesterModelLstBean> semesterModelLst;

    public List<StageModelLstBean> getStageModelLst() {
        return stageModelLst;
    }

    public List<SubjectModellLstBean> getSubjectModellLst() {
        return subjectModellLst;
    }

    public List<VersionModelLstBean> getVersionModelLst() {
        return versionModelLst;
    }

    public List<BookContentModelLstBean> getBookContentModelLst() {
        return bookContentModelLst;
    }

    public List<SemesterModelLstBean> getSemesterModelLst() {
        return semesterModelLst;
    }

    public static class StageModelLstBean {

        private String stageName;
        private String stageId;

        public String getStageName() {
            return stageName;
        }

        public String getStageId() {
            return stageId;
        }
    }

    public static class SubjectModellLstBean {

        private String subjectName;
        private String subjectId;

        public String getSubjectName() {
            return subjectName;
        }

        public String getSubjectId() {
            return subjectId;
        }
    }

    public static class VersionModelLstBean {

        private String versionName;
        private String versionId;

        public String getVersionName() {
            return versionName;
        }

        public String getVersionId() {
            return versionId;
        }
    }

    /**
     * Besides its own semesterId, a semester item holds a bookId, and it is a bookId, not a
     * semester id, that CreatTifenFfanweiReqModel accepts.
     */
    public static class SemesterModelLstBean {

        private String semesterName;
        private String semesterId;
        private String bookId;

        public String getSemesterName() {
            return semesterName;
        }

        public String getSemesterId() {
            return semesterId;
        }

        public String getBookId() {
            return bookId;
        }
    }

    public static class BookContentModelLstBean {

        private String bookContentName;
        private String bookContentId;
        /**
         * choose is false unless set and is changed through setChoose, so the list itself records
         * which book contents are picked. Nothing here clears the other items, so several can be
         * true at once.
         */
        private boolean choose;

        public String getBookContentName() {
            return bookContentName;
        }

        public String getBookContentId() {
            return bookContentId;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
