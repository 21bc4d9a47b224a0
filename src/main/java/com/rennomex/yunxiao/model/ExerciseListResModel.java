/*
 * Holds one exercise response as plain mutable data: a status code and message, a question id and
 * type name, and two differently shaped question payloads in qita and xuanze. Setters assign and
 * getters return the stored value, except QitaBean.getQuesAnswer, which swaps an empty answer for
 * "". Both payloads can carry child-question lists. Each toString that holds a nested bean or list
 * prints it through that object's own toString, so printing the outer object prints the whole
 * tree.
 */
package com.rennomex.yunxiao.model;

import com.rennomex.yunxiao.utils.StringUtils;

import java.util.List;

/**
 * There is no constructor, so every field keeps its Java default until a setter runs: null for
 * references and 0 for code. An instance created with new and never filled prints code=0, and
 * every other field shows as null.
 */
public class ExerciseListResModel {

    private String typeName;
    /**
     * A primitive int, so an unset code reads back as 0 and cannot be told apart from a code that
     * was set to 0.
     */
    private int code;
    private String message;
    /**
     * qita and xuanze are separate slots for two question shapes. Nothing in this class requires
     * exactly one of them to be set, so readers of either getter can receive null.
     */
    private QitaBean qita;
    private String questionId;
    private XuanzeBean xuanze;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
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

    public QitaBean getQita() {
        return qita;
    }

    public void setQita(QitaBean qita) {
        this.qita = qita;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public XuanzeBean getXuanze() {
        return xuanze;
    }

    public void setXuanze(XuanzeBean xuanze) {
        this.xuanze = xuanze;
    }

    /**
     * Static nested, so it can be created without an ExerciseListResModel instance. Unlike
     * XuanzeBean, it keeps its answer as plain text in quesAnswer, adds a list of strings in
     * tiankongAnswer, and has no option list.
     */
    public static class QitaBean {

        private String analysis;
        private String comment;
        /**
         * Kept as an int flag beside childQuestion. No setter compares the two, so a bean can
         * report hasChild 0 while holding children, or the reverse.
         */
        private int hasChild;
        private String id;
        private String quesAnswer;
        private String quesExplanation;
        private String quesPicAnswer;
        private String quesPicExplanation;
        private String quesTags;
        private String quesText;
        private String quesTitle;
        private String questionType;
        private String solution;
        /**
         * Elements are QitaBean's own static ChildQuestionBeanX, a different type from the inner
         * class of the same name in XuanzeBean, so the two child lists cannot be assigned to each
         * other.
         */
        private List<ChildQuestionBeanX> childQuestion;
        /**
         * The setter stores the caller's list reference as given and the getter hands that same
         * reference back, so later changes to the list show through this bean, and null stays
         * null.
         */
        private List<String> tiankongAnswer;

        public String getAnalysis() {
            return analysis;
        }

        public void setAnalysis(String analysis) {
            this.analysis = analysis;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public int getHasChild() {
            return hasChild;
        }

        public void setHasChild(int hasChild) {
            this.hasChild = hasChild;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * The one getter in this model that changes a value. When StringUtils.isEmpty reports the
         * stored answer empty, callers get the literal "" instead of the field; any other value
         * passes through untouched. setQuesAnswer still stores exactly what it is given, so the
         * field and the getter can differ.
         */
        public String getQuesAnswer() {
            return StringUtils.isEmpty(quesAnswer) ? "" : quesAnswer;
        }

        public void setQuesAnswer(String quesAnswer) {
            this.quesAnswer = quesAnswer;
        }

        public String getQuesExplanation() {
            return quesExplanation;
        }

        public void setQuesExplanation(String quesExplanation) {
            this.quesExplanation = quesExplanation;
        }

        public String getQuesPicAnswer() {
            return quesPicAnswer;
        }

        public void setQuesPicAnswer(String quesPicAnswer) {
            this.quesPicAnswer = quesPicAnswer;
        }

        public String getQuesPicExplanation() {
            return quesPicExplanation;
        }

        public void setQuesPicExplanation(String quesPicExplanation) {
            this.quesPicExplanation = quesPicExplanation;
        }

        public String getQuesTags() {
            return quesTags;
        }

        public void setQuesTags(String quesTags) {
            this.quesTags = quesTags;
        }

        public String getQuesText() {
            return quesText;
        }

        public void setQuesText(String quesText) {
            this.quesText = quesText;
        }

        public String getQuesTitle() {
            return quesTitle;
        }

        public void setQuesTitle(String quesTitle) {
            this.quesTitle = quesTitle;
        }

        public String getQuestionType() {
            return questionType;
        }

        public void setQuestionType(String questionType) {
            this.questionType = questionType;
        }

        public String getSolution() {
            return solution;
        }

        public void setSolution(String solution) {
            this.solution = solution;
        }

        public List<ChildQuestionBeanX> getChildQuestion() {
            return childQuestion;
        }

        public void setChildQuestion(List<ChildQuestionBeanX> childQuestion) {
            this.childQuestion = childQuestion;
        }

        public List<String> getTiankongAnswer() {
            return tiankongAnswer;
        }

        public void setTiankongAnswer(List<String> tiankongAnswer) {
            this.tiankongAnswer = tiankongAnswer;
        }

        /**
         * Static, so instances need no enclosing QitaBean. It mirrors QitaBean's fields except
         * that it has no quesAnswer or tiankongAnswer, and its own childQuestion list goes one
         * level deeper with ChildQuestionBean.
         */
        public static class ChildQuestionBeanX {

            private String analysis;
            private String comment;
            private int hasChild;
            private String id;
            private String quesExplanation;
            private String quesPicAnswer;
            private String quesPicExplanation;
            private String quesTags;
            private String quesText;
            private String quesTitle;
            private String questionType;
            private String solution;
            /**
             * Holds instances of the inner ChildQuestionBean below. Because that class is
             * non-static, each element is bound to the ChildQuestionBeanX instance that created
             * it.
             */
            private List<ChildQuestionBean> childQuestion;

            @Override
            public String toString() {
                // String fields print inside single quotes, and Java string concatenation turns
                // null into the text null, so an unset quesText shows as quesText='null'.
                // childQuestion prints through List.toString, or as null when unset.
                return "ChildQuestionBeanX{" +
                        "analysis='" + analysis + '\'' +
                        ", comment='" + comment + '\'' +
                        ", hasChild=" + hasChild +
                        ", id='" + id + '\'' +
                        ", quesExplanation='" + quesExplanation + '\'' +
                        ", quesPicAnswer='" + quesPicAnswer + '\'' +
                        ", quesPicExplanation='" + quesPicExplanation + '\'' +
                        ", quesTags='" + quesTags + '\'' +
                        ", quesText='" + quesText + '\'' +
                        ", quesTitle='" + quesTitle + '\'' +
                        ", questionType='" + questionType + '\'' +
                        ", solution='" + solution + '\'' +
                        ", childQuestion=" + childQuestion +
                        '}';
            }

            public String getAnalysis() {
                return analysis;
            }

            public void setAnalysis(String analysis) {
                this.analysis = analysis;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public int getHasChild() {
                return hasChild;
            }

            public void setHasChild(int hasChild) {
                this.hasChild = hasChild;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getQuesExplanation() {
                return quesExplanation;
            }

            public void setQuesExplanation(String quesExplanation) {
                this.quesExplanation = quesExplanation;
            }

            public String getQuesPicAnswer() {
                return quesPicAnswer;
            }

            public void setQuesPicAnswer(String quesPicAnswer) {
                this.quesPicAnswer = quesPicAnswer;
            }

            public String getQuesPicExplanation() {
                return quesPicExplanation;
            }

            public void setQuesPicExplanation(String quesPicExplanation) {
                this.quesPicExplanation = quesPicExplanation;
            }

            public String getQuesTags() {
                return quesTags;
            }

            public void setQuesTags(String quesTags) {
                this.quesTags = quesTags;
            }

            public String getQuesText() {
                return quesText;
            }

            public void setQuesText(String quesText) {
                this.quesText = quesText;
            }

            public String getQuesTitle() {
                return quesTitle;
            }

            public void setQuesTitle(String quesTitle) {
                this.quesTitle = quesTitle;
            }

            public String getQuestionType() {
                return questionType;
            }

            public void setQuestionType(String questionType) {
                this.questionType = questionType;
            }

            public String getSolution() {
                return solution;
            }

            public void setSolution(String solution) {
                this.solution = solution;
            }

            public List<ChildQuestionBean> getChildQuestion() {
                return childQuestion;
            }

            public void setChildQuestion(List<ChildQuestionBean> childQuestion) {
                this.childQuestion = childQuestion;
            }

            /**
             * A non-static inner class with no members, so its instances carry no data and print
             * with Object's default toString. It can only be created through an enclosing
             * instance, as in child.new ChildQuestionBean().
             */
            public class ChildQuestionBean {
            }
        }

        @Override
        public String toString() {
            // Reads the quesAnswer field directly rather than calling getQuesAnswer, so a value
            // the getter would replace with "" appears here exactly as stored. The childQuestion
            // and tiankongAnswer lists print through List.toString, which calls each element's
            // toString in turn.
            return "QitaBean{" +
                    "analysis='" + analysis + '\'' +
                    ", comment='" + comment + '\'' +
                    ", hasChild=" + hasChild +
                    ", id='" + id + '\'' +
                    ", quesAnswer='" + quesAnswer + '\'' +
                    ", quesExplanation='" + quesExplanation + '\'' +
                    ", quesPicAnswer='" + quesPicAnswer + '\'' +
                    ", quesPicExplanation='" + quesPicExplanation + '\'' +
                    ", quesTags='" + quesTags + '\'' +
                    ", quesText='" + quesText + '\'' +
                    ", quesTitle='" + quesTitle + '\'' +
                    ", questionType='" + questionType + '\'' +
                    ", solution='" + solution + '\'' +
                    ", childQuestion=" + childQuestion +
                    ", tiankongAnswer=" + tiankongAnswer +
                    '}';
        }
    }

    /**
     * Static nested like QitaBean, but several of its member classes are non-static inner classes.
     * Creating those members therefore takes an existing XuanzeBean, for example xuanze.new
     * QuesAnswerBean().
     */
    public static class XuanzeBean {

        private String analysis;
        private String comment;
        private int hasChild;
        private String id;
        /**
         * Typed to the memberless OptionsMapBean below, so whatever is stored here holds no fields
         * of its own and prints as Object's default text.
         */
        private OptionsMapBean optionsMap;
        /**
         * Unlike QitaBean's plain string answer, the answer here is an object with body, no and
         * options, the same three fields each entry in quesOptions has.
         */
        private QuesAnswerBean quesAnswer;
        private String quesExplanation;
        private String quesPicAnswer;
        private String quesPicExplanation;
        private String quesTags;
        private String quesText;
        private String quesTitle;
        private String questionType;
        private String solution;
        /**
         * Entries are the static QuesOptionsBean type. The list keeps whatever order the setter
         * was given, and nothing here sorts it by no.
         */
        private List<QuesOptionsBean> quesOptions;
        /**
         * Resolves to the inner ChildQuestionBeanX declared in this class, not QitaBean's static
         * one, because a member class's simple name is in scope inside its own enclosing class.
         */
        private List<ChildQuestionBeanX> childQuestion;

        @Override
        public String toString() {
            // Prints childQuestion before quesOptions, an order that differs from the field
            // declarations. optionsMap and quesAnswer expand through their own toString, or print
            // null when unset.
            return "XuanzeBean{" +
                    "analysis='" + analysis + '\'' +
                    ", comment='" + comment + '\'' +
                    ", hasChild=" + hasChild +
                    ", id='" + id + '\'' +
                    ", optionsMap=" + optionsMap +
                    ", quesAnswer=" + quesAnswer +
                    ", quesExplanation='" + quesExplanation + '\'' +
                    ", quesPicAnswer='" + quesPicAnswer + '\'' +
                    ", quesPicExplanation='" + quesPicExplanation + '\'' +
                    ", quesTags='" + quesTags + '\'' +
                    ", quesText='" + quesText + '\'' +
                    ", quesTitle='" + quesTitle + '\'' +
                    ", questionType='" + questionType + '\'' +
                    ", solution='" + solution + '\'' +
                    ", childQuestion=" + childQuestion +
                    ", quesOptions=" + quesOptions +
                    '}';
        }

        public String getAnalysis() {
            return analysis;
        }

        public void setAnalysis(String analysis) {
            this.analysis = analysis;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public int getHasChild() {
            return hasChild;
        }

        public void setHasChild(int hasChild) {
            this.hasChild = hasChild;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public OptionsMapBean getOptionsMap() {
            return optionsMap;
        }

        public void setOptionsMap(OptionsMapBean optionsMap) {
            this.optionsMap = optionsMap;
        }

        /**
         * Returns the stored object with no substitution, unlike QitaBean.getQuesAnswer, so an
         * unset answer comes back as null.
         */
        public QuesAnswerBean getQuesAnswer() {
            return quesAnswer;
        }

        public void setQuesAnswer(QuesAnswerBean quesAnswer) {
            this.quesAnswer = quesAnswer;
        }

        public String getQuesExplanation() {
            return quesExplanation;
        }

        public void setQuesExplanation(String quesExplanation) {
            this.quesExplanation = quesExplanation;
        }

        public String getQuesPicAnswer() {
            return quesPicAnswer;
        }

        public void setQuesPicAnswer(String quesPicAnswer) {
            this.quesPicAnswer = quesPicAnswer;
        }

        public String getQuesPicExplanation() {
            return quesPicExplanation;
        }

        public void setQuesPicExplanation(String quesPicExplanation) {
            this.quesPicExplanation = quesPicExplanation;
        }

        public String getQuesTags() {
            return quesTags;
        }

        public void setQuesTags(String quesTags) {
            this.quesTags = quesTags;
        }

        public String getQuesText() {
            return quesText;
        }

        public void setQuesText(String quesText) {
            this.quesText = quesText;
        }

        public String getQuesTitle() {
            return quesTitle;
        }

        public void setQuesTitle(String quesTitle) {
            this.quesTitle = quesTitle;
        }

        public String getQuestionType() {
            return questionType;
        }

        public void setQuestionType(String questionType) {
            this.questionType = questionType;
        }

        public String getSolution() {
            return solution;
        }

        public void setSolution(String solution) {
            this.solution = solution;
        }

        public List<ChildQuestionBeanX> getChildQuestion() {
            return childQuestion;
        }

        public void setChildQuestion(List<ChildQuestionBeanX> childQuestion) {
            this.childQuestion = childQuestion;
        }

        public List<QuesOptionsBean> getQuesOptions() {
            return quesOptions;
        }

        public void setQuesOptions(List<QuesOptionsBean> quesOptions) {
            this.quesOptions = quesOptions;
        }

        /**
         * Inner and memberless, so an instance needs an enclosing XuanzeBean and exposes nothing.
         */
        public class OptionsMapBean {
        }

        /**
         * Has the same fields, accessors and toString text as QitaBean.ChildQuestionBeanX, but is
         * non-static, so each instance is bound to the XuanzeBean that created it. The printed
         * label ChildQuestionBeanX does not show which of the two types produced it.
         */
        public class ChildQuestionBeanX {

            private String analysis;
            private String comment;
            private int hasChild;
            private String id;
            private String quesExplanation;
            private String quesPicAnswer;
            private String quesPicExplanation;
            private String quesTags;
            private String quesText;
            private String quesTitle;
            private String questionType;
            private String solution;
            /**
             * Elements are this class's own inner ChildQuestionBean, not the one nested under
             * QitaBean, even though the simple names match.
             */
            private List<ChildQuestionBean> childQuestion;

            @Override
            public String toString() {
                return "ChildQuestionBeanX{" +
                        "analysis='" + analysis + '\'' +
                        ", comment='" + comment + '\'' +
                        ", hasChild=" + hasChild +
                        ", id='" + id + '\'' +
                        ", quesExplanation='" + quesExplanation + '\'' +
                        ", quesPicAnswer='" + quesPicAnswer + '\'' +
                        ", quesPicExplanation='" + quesPicExplanation + '\'' +
                        ", quesTags='" + quesTags + '\'' +
                        ", quesText='" + quesText + '\'' +
                        ", quesTitle='" + quesTitle + '\'' +
                        ", questionType='" + questionType + '\'' +
                        ", solution='" + solution + '\'' +
                        ", childQuestion=" + childQuestion +
                        '}';
            }

            public String getAnalysis() {
                return analysis;
            }

            public void setAnalysis(String analysis) {
                this.analysis = analysis;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public int getHasChild() {
                return hasChild;
            }

            public void setHasChild(int hasChild) {
                this.hasChild = hasChild;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getQuesExplanation() {
                return quesExplanation;
            }

            public void setQuesExplanation(String quesExplanation) {
                this.quesExplanation = quesExplanation;
            }

            public String getQuesPicAnswer() {
                return quesPicAnswer;
            }

            public void setQuesPicAnswer(String quesPicAnswer) {
                this.quesPicAnswer = quesPicAnswer;
            }

            public String getQuesPicExplanation() {
                return quesPicExplanation;
            }

            public void setQuesPicExplanation(String quesPicExplanation) {
                this.quesPicExplanation = quesPicExplanation;
            }

            public String getQuesTags() {
                return quesTags;
            }

            public void setQuesTags(String quesTags) {
                this.quesTags = quesTags;
            }

            public String getQuesText() {
                return quesText;
            }

            public void setQuesText(String quesText) {
                this.quesText = quesText;
            }

            public String getQuesTitle() {
                return quesTitle;
            }

            public void setQuesTitle(String quesTitle) {
                this.quesTitle = quesTitle;
            }

            public String getQuestionType() {
                return questionType;
            }

            public void setQuestionType(String questionType) {
                this.questionType = questionType;
            }

            public String getSolution() {
                return solution;
            }

            public void setSolution(String solution) {
                this.solution = solution;
            }

            public List<ChildQuestionBean> getChildQuestion() {
                return childQuestion;
            }

            public void setChildQuestion(List<ChildQuestionBean> childQuestion) {
                this.childQuestion = childQuestion;
            }

            /**
             * Another memberless inner class, distinct from
             * QitaBean.ChildQuestionBeanX.ChildQuestionBean; only an instance of the enclosing
             * XuanzeBean.ChildQuestionBeanX can create it.
             */
            public class ChildQuestionBean {
            }
        }

        /**
         * Non-static, so it needs an enclosing XuanzeBean. QuesOptionsBean below has the same
         * three fields but is static, and the two types cannot stand in for each other.
         */
        public class QuesAnswerBean {

            private String body;
            /**
             * A primitive int, so an unset no reads as 0 rather than null.
             */
            private int no;
            private String options;

            @Override
            public String toString() {
                // For body A, no 1 and options B, this yields QuesAnswerBean{body='A', no=1,
                // options='B'}; a null body prints as body='null'.
                return "QuesAnswerBean{" +
                        "body='" + body + '\'' +
                        ", no=" + no +
                        ", options='" + options + '\'' +
                        '}';
            }

            public String getBody() {
                return body;
            }

            public void setBody(String body) {
                this.body = body;
            }

            public int getNo() {
                return no;
            }

            public void setNo(int no) {
                this.no = no;
            }

            public String getOptions() {
                return options;
            }

            public void setOptions(String options) {
                this.options = options;
            }
        }

        /**
         * Static, so list entries can be created with plain new QuesOptionsBean() without any
         * XuanzeBean.
         */
        public static class QuesOptionsBean {

            private String body;
            private int no;
            private String options;

            @Override
            public String toString() {
                // Uses the same layout as QuesAnswerBean's text but a different label, which is
                // the only way to tell the two apart in printed output.
                return "QuesOptionsBean{" +
                        "body='" + body + '\'' +
                        ", no=" + no +
                        ", options='" + options + '\'' +
                        '}';
            }

            public String getBody() {
                return body;
            }

            public void setBody(String body) {
                this.body = body;
            }

            public int getNo() {
                return no;
            }

            public void setNo(int no) {
                this.no = no;
            }

            public String getOptions() {
                return options;
            }

            public void setOptions(String options) {
                this.options = options;
            }
        }
    }

    @Override
    public String toString() {
        // Lists code first and xuanze last, an order that differs from the field declarations.
        // qita and xuanze expand through their own toString, so one call prints the whole nested
        // tree, or null for an unset payload.
        return "ExerciseListResModel{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", qita=" + qita +
                ", questionId='" + questionId + '\'' +
                ", typeName='" + typeName + '\'' +
                ", xuanze=" + xuanze +
                '}';
    }
}
