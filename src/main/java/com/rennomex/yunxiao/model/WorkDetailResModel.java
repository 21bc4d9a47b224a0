/*
 * Holds a work-detail result as a tree of plain beans. The top level carries a status code, a
 * message, a title and a publish time, plus six sections: four question groups and two
 * article-based sections. Each question group pairs a separately stored total with a list of
 * entries, and each entry wraps one question with an index and a show flag. Nothing here validates
 * or derives values: every setter stores its argument as given, and every getter returns the
 * stored reference, so nested beans and lists are shared with the caller. toString walks the whole
 * tree for logging.
 */
package com.rennomex.yunxiao.model;

import java.util.List;

/**
 * Only the default constructor exists, so every field starts at null, 0 or false; a consumer must
 * null-check each section before reading into it.
 */
public class WorkDetailResModel {

    /**
     * Question group whose questions keep their answer as a plain String; null until set.
     */
    private BlankFillsQuesBean blankFillsQues;
    /**
     * Plain int, 0 until set; nothing in this class interprets or checks it.
     */
    private int code;
    private String message;
    /**
     * Question group whose questions hold an answer object and a list of option objects, unlike
     * blankFillsQues.
     */
    private MultiQuesBean multiQues;
    /**
     * Article-based section with the same layout as yuedu, but declared as a separate class, so a
     * value of one cannot be assigned to the other field.
     */
    private NotifyQuesBean notifyQues;
    /**
     * Kept as a raw String; no date parsing or format check happens here.
     */
    private String publishTime;
    /**
     * Same shape as blankFillsQues: each question's answer is a String.
     */
    private ShortQuesBean shortQues;
    /**
     * Same shape as multiQues: each question has an answer object plus an option list.
     */
    private SingleQuesBean singleQues;
    private String title;
    private YueduBean yuedu;

    /**
     * Concatenates every field and relies on each nested bean's toString; because the section
     * beans end their text with a newline, the output spans several lines once sections are set,
     * and any unset section prints as null.
     */
    @Override
    public String toString() {
        return "WorkDetailResModel{" +
                "blankFillsQues=" + blankFillsQues +
                ", code=" + code +
                ", message='" + message + '\'' +
                ", multiQues=" + multiQues +
                ", notifyQues=" + notifyQues +
                ", publishTime='" + publishTime + '\'' +
                ", shortQues=" + shortQues +
                ", singleQues=" + singleQues +
                ", title='" + title + '\'' +
                ", yuedu=" + yuedu +
                '}';
    }

    /**
     * Returns the stored bean itself rather than a copy, so edits made through the returned object
     * change this response; the other section getters below behave the same way.
     */
    public BlankFillsQuesBean getBlankFillsQues() {
        return blankFillsQues;
    }

    public void setBlankFillsQues(BlankFillsQuesBean blankFillsQues) {
        this.blankFillsQues = blankFillsQues;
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

    public MultiQuesBean getMultiQues() {
        return multiQues;
    }

    public void setMultiQues(MultiQuesBean multiQues) {
        this.multiQues = multiQues;
    }

    public NotifyQuesBean getNotifyQues() {
        return notifyQues;
    }

    public void setNotifyQues(NotifyQuesBean notifyQues) {
        this.notifyQues = notifyQues;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public ShortQuesBean getShortQues() {
        return shortQues;
    }

    public void setShortQues(ShortQuesBean shortQues) {
        this.shortQues = shortQues;
    }

    public SingleQuesBean getSingleQues() {
        return singleQues;
    }

    public void setSingleQues(SingleQuesBean singleQues) {
        this.singleQues = singleQues;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public YueduBean getYuedu() {
        return yuedu;
    }

    public void setYuedu(YueduBean yuedu) {
        this.yuedu = yuedu;
    }

    /**
     * Groups questions whose answers are plain strings; total is kept as its own field and is
     * never derived from the questions list.
     */
    public static class BlankFillsQuesBean {

        /**
         * Set independently of questions: setQuestions leaves it untouched, so a list of 3 entries
         * can sit beside a total of 0 (the default) until setTotal is called.
         */
        private int total;
        private List<QuestionsBean> questions;

        /**
         * Ends with a newline after the closing brace, so the next field in the enclosing
         * WorkDetailResModel text starts on a fresh line.
         */
        @Override
        public String toString() {
            return "BlankFillsQuesBean{" +
                    "total=" + total +
                    ", questions=" + questions +
                    '}' + "\n";
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<QuestionsBean> getQuestions() {
            return questions;
        }

        public void setQuestions(List<QuestionsBean> questions) {
            this.questions = questions;
        }

        /**
         * One entry in the group: an index, the question itself and a show flag; index is 0 and
         * show is false until set.
         */
        public static class QuestionsBean {

            /**
             * Plain int with no uniqueness or range check, so duplicate or gapped indexes within a
             * list are accepted as given.
             */
            private int index;
            private QuesBean ques;
            private boolean show;

            /**
             * The trailing newline places each entry on its own line inside the list text. With
             * two entries, List.toString joins them with ", " inside brackets, giving
             * [QuestionsBean{index=1, ques=..., show=false}\n, QuestionsBean{index=2, ...}\n], so
             * each line ends just before the separator.
             */
            @Override
            public String toString() {
                return "QuestionsBean{" +
                        "index=" + index +
                        ", ques=" + ques +
                        ", show=" + show +
                        '}' + "\n";
            }

            public int getIndex() {
                return index;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public QuesBean getQues() {
                return ques;
            }

            public void setQues(QuesBean ques) {
                this.ques = ques;
            }

            public boolean isShow() {
                return show;
            }

            public void setShow(boolean show) {
                this.show = show;
            }

            /**
             * Holds the analysis, the question text and the answer as three independent strings;
             * QuesBeanXX repeats the same three-string layout.
             */
            public static class QuesBean {

                private String analysis;
                private String quesText;
                private String quesAnswer;

                /**
                 * Wraps each string in single quotes, so an unset field prints as 'null' inside
                 * the quotes rather than as a bare null.
                 */
                @Override
                public String toString() {
                    return "QuesBeanXX{" +
                            "analysis='" + analysis + '\'' +
                            ", quesText='" + quesText + '\'' +
                            ", quesAnswer='" + quesAnswer + '\'' +
                            '}';
                }

                public String getAnalysis() {
                    return analysis;
                }

                public void setAnalysis(String analysis) {
                    this.analysis = analysis;
                }

                public String getQuesText() {
                    return quesText;
                }

                public void setQuesText(String quesText) {
                    this.quesText = quesText;
                }

                public String getQuesAnswer() {
                    return quesAnswer;
                }

                public void setQuesAnswer(String quesAnswer) {
                    this.quesAnswer = quesAnswer;
                }
            }
        }
    }

    /**
     * Groups questions whose answers are objects with options attached; it matches SingleQuesBean
     * field for field, yet the two are distinct types.
     */
    public static class MultiQuesBean {

        private int total;
        private List<QuestionsBeanX> questions;

        @Override
        public String toString() {
            return "MultiQuesBean{" +
                    "total=" + total +
                    ", questions=" + questions +
                    '}' + "\n";
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<QuestionsBeanX> getQuestions() {
            return questions;
        }

        public void setQuestions(List<QuestionsBeanX> questions) {
            this.questions = questions;
        }

        /**
         * Entry wrapper with the same index, ques and show layout as QuestionsBean, but it
         * references QuesBeanX.
         */
        public static class QuestionsBeanX {

            private int index;
            private QuesBeanX ques;
            private boolean show;

            @Override
            public String toString() {
                return "QuestionsBeanX{" +
                        "index=" + index +
                        ", ques=" + ques +
                        ", show=" + show +
                        '}' + "\n";
            }

            public int getIndex() {
                return index;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public QuesBeanX getQues() {
                return ques;
            }

            public void setQues(QuesBeanX ques) {
                this.ques = ques;
            }

            public boolean isShow() {
                return show;
            }

            public void setShow(boolean show) {
                this.show = show;
            }

            /**
             * Static nested, so it can be created on its own, but its QuesOptionesBean and
             * QuesAnswersBean are inner classes that need a QuesBeanX instance.
             */
            public static class QuesBeanX {

                private String analysis;
                private String quesText;
                /**
                 * Typed with this class's own inner QuesAnswersBean, so an answer object built
                 * under QuesBeanXXX cannot be assigned here.
                 */
                private QuesAnswersBean quesAnswer;
                /**
                 * Option objects for this question; null until set, and the getter hands back the
                 * stored list itself.
                 */
                private List<QuesOptionesBean> quesOptions;

                @Override
                public String toString() {
                    return "QuesBeanXX{" +
                            "analysis='" + analysis + '\'' +
                            ", quesText='" + quesText + '\'' +
                            ", quesAnswer='" + quesAnswer + '\'' +
                            ", quesOptions='" + quesOptions + '\'' +
                            '}';
                }

                public List<QuesOptionesBean> getQuesOptions() {
                    return quesOptions;
                }

                public void setQuesOptions(List<QuesOptionesBean> quesOptions) {
                    this.quesOptions = quesOptions;
                }

                public String getAnalysis() {
                    return analysis;
                }

                public void setAnalysis(String analysis) {
                    this.analysis = analysis;
                }

                public String getQuesText() {
                    return quesText;
                }

                public void setQuesText(String quesText) {
                    this.quesText = quesText;
                }

                public QuesAnswersBean getQuesAnswer() {
                    return quesAnswer;
                }

                public void setQuesAnswer(QuesAnswersBean quesAnswer) {
                    this.quesAnswer = quesAnswer;
                }


                /**
                 * Non-static inner class: creating one needs an enclosing QuesBeanX, as in
                 * ques.new QuesOptionesBean(), and each instance keeps a reference to that
                 * QuesBeanX.
                 */
                public class QuesOptionesBean {

                    /**
                     * body and options are both plain strings stored as given; no link to the
                     * answer object is kept.
                     */
                    private String body;
                    private String options;

                    @Override
                    public String toString() {
                        return "QuesAnswersBean{" +
                                "body='" + body + '\'' +
                                ", options='" + options + '\'' +
                                '}';
                    }

                    public String getBody() {
                        return body;
                    }

                    public void setBody(String body) {
                        this.body = body;
                    }

                    public String getOptions() {
                        return options;
                    }

                    public void setOptions(String options) {
                        this.options = options;
                    }
                }

                /**
                 * Same body/options layout as QuesOptionesBean and also an inner class bound to a
                 * QuesBeanX instance; the two are distinct types, so one cannot stand in for the
                 * other.
                 */
                public class QuesAnswersBean {

                    private String body;
                    private String options;

                    @Override
                    public String toString() {
                        return "QuesAnswersBean{" +
                                "body='" + body + '\'' +
                                ", options='" + options + '\'' +
                                '}';
                    }

                    public String getBody() {
                        return body;
                    }

                    public void setBody(String body) {
                        this.body = body;
                    }

                    public String getOptions() {
                        return options;
                    }

                    public void setOptions(String options) {
                        this.options = options;
                    }
                }


            }
        }
    }

    /**
     * Section that carries a flag, a question text and a list of articles; unlike the question
     * groups, it has no total and no indexed entries.
     */
    public static class NotifyQuesBean {

        /**
         * boolean, false until set; the getter follows the JavaBeans is-prefix form,
         * isIfNeedSumbit, which bean introspection maps back to the property name ifNeedSumbit.
         */
        private boolean ifNeedSumbit;
        private String questionText;
        /**
         * Null until set; each element prints on its own line, because QuesArticleBean.toString
         * ends with a newline.
         */
        private List<QuesArticleBean> quesArticle;

        @Override
        public String toString() {
            return "NotifyQuesBean{" +
                    "ifNeedSumbit=" + ifNeedSumbit +
                    ", questionText='" + questionText + '\'' +
                    ", quesArticle=" + quesArticle +
                    '}' + "\n";
        }

        public boolean isIfNeedSumbit() {
            return ifNeedSumbit;
        }

        public void setIfNeedSumbit(boolean ifNeedSumbit) {
            this.ifNeedSumbit = ifNeedSumbit;
        }

        public String getQuestionText() {
            return questionText;
        }

        public void setQuestionText(String questionText) {
            this.questionText = questionText;
        }

        public List<QuesArticleBean> getQuesArticle() {
            return quesArticle;
        }

        public void setQuesArticle(List<QuesArticleBean> quesArticle) {
            this.quesArticle = quesArticle;
        }

        /**
         * One article entry: a name, an int duration and a url string, all stored as given with no
         * format check.
         */
        public static class QuesArticleBean {

            /**
             * The underscore is part of the property name, and the accessors getArticle_name and
             * setArticle_name match it; renaming either the field or the accessors changes the
             * bean property that tooling sees.
             */
            private String article_name;
            /**
             * int, so an unset value reads 0 rather than null.
             */
            private int duration;
            private String url;

            @Override
            public String toString() {
                return "QuesArticleBean{" +
                        "article_name='" + article_name + '\'' +
                        ", duration=" + duration +
                        ", url='" + url + '\'' +
                        '}' + "\n";
            }

            public String getArticle_name() {
                return article_name;
            }

            public void setArticle_name(String article_name) {
                this.article_name = article_name;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }

    /**
     * Same shape as BlankFillsQuesBean, with its own entry type QuestionsBeanXX; total again
     * stands apart from the list size.
     */
    public static class ShortQuesBean {

        private int total;
        private List<QuestionsBeanXX> questions;

        @Override
        public String toString() {
            return "ShortQuesBean{" +
                    "total=" + total +
                    ", questions=" + questions +
                    '}' + "\n";
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<QuestionsBeanXX> getQuestions() {
            return questions;
        }

        public void setQuestions(List<QuestionsBeanXX> questions) {
            this.questions = questions;
        }

        /**
         * Entry wrapper for this group, with the same index, ques and show layout and defaults as
         * QuestionsBean.
         */
        public static class QuestionsBeanXX {

            private int index;
            private QuesBeanXX ques;
            private boolean show;

            @Override
            public String toString() {
                return "QuestionsBeanXX{" +
                        "index=" + index +
                        ", ques=" + ques +
                        ", show=" + show +
                        '}' + "\n";
            }

            public int getIndex() {
                return index;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public QuesBeanXX getQues() {
                return ques;
            }

            public void setQues(QuesBeanXX ques) {
                this.ques = ques;
            }

            public boolean isShow() {
                return show;
            }

            public void setShow(boolean show) {
                this.show = show;
            }

            /**
             * Three-string question like QuesBean: the answer is a String, not an object.
             */
            public static class QuesBeanXX {

                private String analysis;
                private String quesText;
                private String quesAnswer;

                @Override
                public String toString() {
                    return "QuesBeanXX{" +
                            "analysis='" + analysis + '\'' +
                            ", quesText='" + quesText + '\'' +
                            ", quesAnswer='" + quesAnswer + '\'' +
                            '}';
                }

                public String getAnalysis() {
                    return analysis;
                }

                public void setAnalysis(String analysis) {
                    this.analysis = analysis;
                }

                public String getQuesText() {
                    return quesText;
                }

                public void setQuesText(String quesText) {
                    this.quesText = quesText;
                }

                public String getQuesAnswer() {
                    return quesAnswer;
                }

                public void setQuesAnswer(String quesAnswer) {
                    this.quesAnswer = quesAnswer;
                }
            }
        }
    }

    /**
     * Mirror of MultiQuesBean, built on QuestionsBeanXXX and QuesBeanXXX instead of their X
     * counterparts.
     */
    public static class SingleQuesBean {

        private int total;
        private List<QuestionsBeanXXX> questions;

        @Override
        public String toString() {
            return "SingleQuesBean{" +
                    "total=" + total +
                    ", questions=" + questions +
                    '}' + "\n";
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<QuestionsBeanXXX> getQuestions() {
            return questions;
        }

        public void setQuestions(List<QuestionsBeanXXX> questions) {
            this.questions = questions;
        }

        public static class QuestionsBeanXXX {

            private int index;
            private QuesBeanXXX ques;
            private boolean show;

            @Override
            public String toString() {
                return "QuestionsBeanXXX{" +
                        "index=" + index +
                        ", ques=" + ques +
                        ", show=" + show +
                        '}' + "\n";
            }

            public int getIndex() {
                return index;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public QuesBeanXXX getQues() {
                return ques;
            }

            public void setQues(QuesBeanXXX ques) {
                this.ques = ques;
            }

            public boolean isShow() {
                return show;
            }

            public void setShow(boolean show) {
                this.show = show;
            }

            /**
             * Same fields as QuesBeanX. Its QuesOptionesBean and QuesAnswersBean are separate
             * inner classes bound to a QuesBeanXXX, so one is created as q.new QuesAnswersBean()
             * where q is a QuesBeanXXX.
             */
            public static class QuesBeanXXX {

                private String analysis;
                private String quesText;
                private QuesAnswersBean quesAnswer;
                private List<QuesOptionesBean> quesOptions;

                @Override
                public String toString() {
                    return "QuesBeanXX{" +
                            "analysis='" + analysis + '\'' +
                            ", quesText='" + quesText + '\'' +
                            ", quesAnswer='" + quesAnswer + '\'' +
                            ", quesOptions='" + quesOptions + '\'' +
                            '}';
                }

                public List<QuesOptionesBean> getQuesOptions() {
                    return quesOptions;
                }

                public void setQuesOptions(List<QuesOptionesBean> quesOptions) {
                    this.quesOptions = quesOptions;
                }

                public String getAnalysis() {
                    return analysis;
                }

                public void setAnalysis(String analysis) {
                    this.analysis = analysis;
                }

                public String getQuesText() {
                    return quesText;
                }

                public void setQuesText(String quesText) {
                    this.quesText = quesText;
                }

                public QuesAnswersBean getQuesAnswer() {
                    return quesAnswer;
                }

                public void setQuesAnswer(QuesAnswersBean quesAnswer) {
                    this.quesAnswer = quesAnswer;
                }


                /**
                 * Inner class again: it needs an enclosing QuesBeanXXX and is not interchangeable
                 * with QuesBeanX.QuesOptionesBean, despite the identical simple name.
                 */
                public class QuesOptionesBean {

                    private String body;
                    private String options;

                    @Override
                    public String toString() {
                        return "QuesAnswersBean{" +
                                "body='" + body + '\'' +
                                ", options='" + options + '\'' +
                                '}';
                    }

                    public String getBody() {
                        return body;
                    }

                    public void setBody(String body) {
                        this.body = body;
                    }

                    public String getOptions() {
                        return options;
                    }

                    public void setOptions(String options) {
                        this.options = options;
                    }
                }

                /**
                 * Distinct from QuesBeanX.QuesAnswersBean even though the fields match; values
                 * must be copied field by field to move between the two.
                 */
                public class QuesAnswersBean {

                    private String body;
                    private String options;

                    @Override
                    public String toString() {
                        return "QuesAnswersBean{" +
                                "body='" + body + '\'' +
                                ", options='" + options + '\'' +
                                '}';
                    }

                    public String getBody() {
                        return body;
                    }

                    public void setBody(String body) {
                        this.body = body;
                    }

                    public String getOptions() {
                        return options;
                    }

                    public void setOptions(String options) {
                        this.options = options;
                    }
                }


            }
        }
    }

    /**
     * Same layout as NotifyQuesBean, but its articles use QuesArticleBeanX, so an article list
     * cannot be moved between the two sections without copying each entry.
     */
    public static class YueduBean {

        private boolean ifNeedSumbit;
        private String questionText;
        private List<QuesArticleBeanX> quesArticle;


        /**
         * yuedu is the last field printed by WorkDetailResModel.toString, so the newline here puts
         * that outer closing brace on a line of its own.
         */
        @Override
        public String toString() {
            return "YueduBean{" +
                    "ifNeedSumbit=" + ifNeedSumbit +
                    ", questionText='" + questionText + '\'' +
                    ", quesArticle=" + quesArticle +
                    '}' + "\n";
        }

        public boolean isIfNeedSumbit() {
            return ifNeedSumbit;
        }

        public void setIfNeedSumbit(boolean ifNeedSumbit) {
            this.ifNeedSumbit = ifNeedSumbit;
        }

        public String getQuestionText() {
            return questionText;
        }

        public void setQuestionText(String questionText) {
            this.questionText = questionText;
        }

        public List<QuesArticleBeanX> getQuesArticle() {
            return quesArticle;
        }

        public void setQuesArticle(List<QuesArticleBeanX> quesArticle) {
            this.quesArticle = quesArticle;
        }

        /**
         * Field-for-field copy of QuesArticleBean under its own type; duration is 0 and both
         * strings are null until set.
         */
        public static class QuesArticleBeanX {

            private String article_name;
            private int duration;
            private String url;

            @Override
            public String toString() {
                return "QuesArticleBeanX{" +
                        "article_name='" + article_name + '\'' +
                        ", duration=" + duration +
                        ", url='" + url + '\'' +
                        '}' + "\n";
            }

            public String getArticle_name() {
                return article_name;
            }

            public void setArticle_name(String article_name) {
                this.article_name = article_name;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
