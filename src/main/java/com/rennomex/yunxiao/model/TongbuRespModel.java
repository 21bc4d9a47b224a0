/*
 * Read-only answer offering four lists of choices: grades, phaceIds (whose items hold stageId and
 * stageName), subjects and versios. Each list holds small beans with getters only, is returned by
 * reference, and is null, not empty, when absent.
 */
package com.rennomex.yunxiao.model;

import java.util.List;

/**
 * The answer of YxApi4Hrb.postTongBu.
 */
public class TongbuRespModel {
    private List<GradesBean> grades;
    private List<PhaceIdsBean> phaceIds;
    private List<SubjectsBean> subjects;
    private List<VersiosBean> versios;

    public List<GradesBean> getGrades() {
        return grades;
    }

    public List<PhaceIdsBean> getPhaceIds() {
        return phaceIds;
    }

    public List<SubjectsBean> getSubjects() {
        return subjects;
    }

    public List<VersiosBean> getVersios() {
        return versios;
    }

    /**
     * Each nested bean carries one id String and one name String.
     */
    public static class GradesBean {
        private String gradeId;
        private String gradeName;

        public String getGradeId() {
            return gradeId;
        }

        public String getGradeName() {
            return gradeName;
        }
    }

    public static class PhaceIdsBean {
        private String stageId;
        private String stageName;

        public String getStageId() {
            return stageId;
        }

        public String getStageName() {
            return stageName;
        }
    }

    public static class SubjectsBean {
        private String subjectId;
        private String subjectName;

        public String getSubjectId() {
            return subjectId;
        }

        public String getSubjectName() {
            return subjectName;
        }
    }

    /**
     * VersiosBean names its name field versioName while its id field is versionId, so readers must
     * call getVersioName.
     */
    public static class VersiosBean {
        private String versioName;
        private String versionId;

        public String getVersioName() {
            return versioName;
        }

        public String getVersionId() {
            return versionId;
        }
    }
}
