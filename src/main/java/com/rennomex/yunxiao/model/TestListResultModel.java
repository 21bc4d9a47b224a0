/*
 * Represents one question in a test list: an id, a selection flag, difficulty and type strings,
 * lists of knowledge ids and texts, and two alternative body types. QuesBodyXuanZeBean carries a
 * structured answer plus a list of option beans, while QuesBodyQiTaBean carries a plain-string
 * answer plus a list of string answers. Each top-level object holds one reference of each body
 * type, and nothing here decides which one is filled. Every class in the file is Serializable and
 * the nested ones are static, so the whole tree serializes as one object graph.
 */
package com.rennomex.yunxiao.model;

import java.io.Serializable;
import java.util.List;

public class TestListResultModel implements Serializable{

    /**
     * This id and the id inside either body are separate fields; nothing here keeps them in step.
     */
    private String id;
    /**
     * Starts false for a new instance; it is changed through setSelected and read through
     * isSelected.
     */
    private boolean isSelected;
    /**
     * A single String here, unlike the list of levels in TestListRespModel.
     */
    private String difficultyLevel;
    private String questionType;
    private String questionTypeName;
    /**
     * The two body fields are independent references; both, one or neither may be set, and the
     * getter of an unset one returns null.
     */
    private QuesBodyXuanZeBean quesBodyXuanZe;
    private QuesBodyQiTaBean quesBodyQiTa;
    /**
     * knowIds and knowledgeTexts are separate lists; nothing in this class keeps them the same
     * length or lines up index i of one with index i of the other.
     */
    private List<Integer> knowIds;
    private List<String> knowledgeTexts;

    /**
     * Ends with a newline, as do both body toStrings, so printing a list of these puts each
     * question and its body on separate lines; the boolean prints quoted, e.g. isSelected='false'.
     */
    @Override
    public String toString() {
        return "TestListResultModel{" +
                "id='" + id + '\'' +
                ", isSelected='" + isSelected + '\'' +
                ", difficultyLevel='" + difficultyLevel + '\'' +
                ", questionType='" + questionType + '\'' +
                ", questionTypeName='" + questionTypeName + '\'' +
                ", quesBodyXuanZe=" + quesBodyXuanZe +
                ", quesBodyQiTa=" + quesBodyQiTa +
                ", knowIds=" + knowIds +
                ", knowledgeTexts=" + knowledgeTexts +
                "}\n";
    }

    public String getQuestionTypeName() {
        return questionTypeName;
    }

    public void setQuestionTypeName(String questionTypeName) {
        this.questionTypeName = questionTypeName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The pair isSelected/setSelected names the JavaBeans property selected while the field is
     * isSelected, so field-based and bean-based mapping see different names.
     */
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * No this. prefix is needed because the parameter is named selected, not isSelected.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getDifficultyLevel() {
        return difficultyLevel;
    }

    public void setDifficultyLevel(String difficultyLevel) {
        this.difficultyLevel = difficultyLevel;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public QuesBodyXuanZeBean getQuesBodyXuanZe() {
        return quesBodyXuanZe;
    }

    public void setQuesBodyXuanZe(QuesBodyXuanZeBean quesBodyXuanZe) {
        this.quesBodyXuanZe = quesBodyXuanZe;
    }

    public QuesBodyQiTaBean getQuesBodyQiTa() {
        return quesBodyQiTa;
    }

    public void setQuesBodyQiTa(QuesBodyQiTaBean quesBodyQiTa) {
        this.quesBodyQiTa = quesBodyQiTa;
    }

    public List<Integer> getKnowIds() {
        return knowIds;
    }

    public void setKnowIds(List<Integer> knowIds) {
        this.knowIds = knowIds;
    }

    public List<String> getKnowledgeTexts() {
        return knowledgeTexts;
    }

    public void setKnowledgeTexts(List<String> knowledgeTexts) {
        this.knowledgeTexts = knowledgeTexts;
    }

    /**
     * Body used by quesBodyXuanZe: the shared question text fields, a QuesAnswerBean for the
     * answer and a list of QuesOptionsBean for the options. It is static, so an instance needs no
     * enclosing TestListResultModel and holds no hidden reference to one.
     */
    public static class QuesBodyXuanZeBean implements Serializable {

        private String id;
        private String quesTitle;
        private String quesText;
        private String quesExplanation;
        private String comment;
        private String analysis;
        private String solution;
        /**
         * The six Object-typed fields accept whatever value is assigned, so callers must check the
         * runtime type before casting. For Java serialization to succeed, any non-null value in
         * them must itself be Serializable, or writing the object throws NotSerializableException.
         */
        private Object quesPicAnswer;
        private Object quesPicExplanation;
        private Object quesTags;
        /**
         * questionType exists both here and on the enclosing question; nothing in this code keeps
         * the two values equal.
         */
        private String questionType;
        /**
         * An Object rather than a boolean, so null, a Boolean or another value may appear; readers
         * cannot rely on a default of false.
         */
        private Object hasChild;
        private Object childQuestion;
        /**
         * The answer has the same fields as an option but is a separate class, and neither
         * overrides equals, so matching the answer to an option means comparing fields such as
         * options or no.
         */
        private QuesAnswerBean quesAnswer;
        private Object optionsMap;
        /**
         * Nothing here ties an option's no value to its index in this list; the order is whatever
         * list the setter received.
         */
        private List<QuesOptionsBean> quesOptions;

        /**
         * Ends with a newline and embeds quesAnswer and each option through their own toString,
         * which add none.
         */
        @Override
        public String toString() {
            return "QuesBodyXuanZeBean{" +
                    "id='" + id + '\'' +
                    ", quesTitle='" + quesTitle + '\'' +
                    ", quesText='" + quesText + '\'' +
                    ", quesExplanation='" + quesExplanation + '\'' +
                    ", comment='" + comment + '\'' +
                    ", analysis='" + analysis + '\'' +
                    ", solution='" + solution + '\'' +
                    ", quesPicAnswer=" + quesPicAnswer +
                    ", quesPicExplanation=" + quesPicExplanation +
                    ", quesTags=" + quesTags +
                    ", questionType='" + questionType + '\'' +
                    ", hasChild=" + hasChild +
                    ", childQuestion=" + childQuestion +
                    ", quesAnswer=" + quesAnswer +
                    ", optionsMap=" + optionsMap +
                    ", quesOptions=" + quesOptions +
                    "}\n";
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getQuesTitle() {
            return quesTitle;
        }

        public void setQuesTitle(String quesTitle) {
            this.quesTitle = quesTitle;
        }

        public String getQuesText() {
            return quesText;
        }

        public void setQuesText(String quesText) {
            this.quesText = quesText;
        }

        public String getQuesExplanation() {
            return quesExplanation;
        }

        public void setQuesExplanation(String quesExplanation) {
            this.quesExplanation = quesExplanation;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getAnalysis() {
            return analysis;
        }

        public void setAnalysis(String analysis) {
            this.analysis = analysis;
        }

        public String getSolution() {
            return solution;
        }

        public void setSolution(String solution) {
            this.solution = solution;
        }

        public Object getQuesPicAnswer() {
            return quesPicAnswer;
        }

        /**
         * Accepts any Object, including null, with no type check.
         */
        public void setQuesPicAnswer(Object quesPicAnswer) {
            this.quesPicAnswer = quesPicAnswer;
        }

        public Object getQuesPicExplanation() {
            return quesPicExplanation;
        }

        public void setQuesPicExplanation(Object quesPicExplanation) {
            this.quesPicExplanation = quesPicExplanation;
        }

        public Object getQuesTags() {
            return quesTags;
        }

        public void setQuesTags(Object quesTags) {
            this.quesTags = quesTags;
        }

        public String getQuestionType() {
            return questionType;
        }

        public void setQuestionType(String questionType) {
            this.questionType = questionType;
        }

        /**
         * Returns the stored Object as is; when nothing was set the result is null, not false.
         */
        public Object getHasChild() {
            return hasChild;
        }

        public void setHasChild(Object hasChild) {
            this.hasChild = hasChild;
        }

        public Object getChildQuestion() {
            return childQuestion;
        }

        public void setChildQuestion(Object childQuestion) {
            this.childQuestion = childQuestion;
        }

        public QuesAnswerBean getQuesAnswer() {
            return quesAnswer;
        }

        public void setQuesAnswer(QuesAnswerBean quesAnswer) {
            this.quesAnswer = quesAnswer;
        }

        public Object getOptionsMap() {
            return optionsMap;
        }

        public void setOptionsMap(Object optionsMap) {
            this.optionsMap = optionsMap;
        }

        public List<QuesOptionsBean> getQuesOptions() {
            return quesOptions;
        }

        public void setQuesOptions(List<QuesOptionsBean> quesOptions) {
            this.quesOptions = quesOptions;
        }

        /**
         * Answer type; static and Serializable so it serializes inside its parent body, and no is
         * an int that reads 0 when unset.
         */
        public static class QuesAnswerBean implements Serializable{

            private String options;
            private String body;
            private int no;

            @Override
            public String toString() {
                return "QuesAnswerBean{" +
                        "options='" + options + '\'' +
                        ", body='" + body + '\'' +
                        ", no=" + no +
                        '}';
            }

            public String getOptions() {
                return options;
            }

            public void setOptions(String options) {
                this.options = options;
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
        }

        /**
         * Option type with the same three fields as QuesAnswerBean; the two classes share no
         * common superclass, so one cannot be passed where the other is expected.
         */
        public static class QuesOptionsBean implements Serializable{

            private String options;
            private String body;
            private int no;

            @Override
            public String toString() {
                return "QuesOptionsBean{" +
                        "options='" + options + '\'' +
                        ", body='" + body + '\'' +
                        ", no=" + no +
                        '}';
            }

            public String getOptions() {
                return options;
            }

            public void setOptions(String options) {
                this.options = options;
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
        }
    }

    /**
     * Body used by quesBodyQiTa: the same first thirteen fields as QuesBodyXuanZeBean, but the
     * answer is a plain string, tiankongAnswer holds a list of strings, and there is no option
     * list. The two body classes have no common superclass beyond Object, so code handling both
     * has to branch on which field of TestListResultModel is set.
     */
    public static class QuesBodyQiTaBean implements Serializable {

        private String id;
        private String quesTitle;
        private String quesText;
        private String quesExplanation;
        private String comment;
        private String analysis;
        private String solution;
        /**
         * Same Object-typed fields as in the choice body, with the same rule that any value stored
         * must be Serializable for the graph to serialize.
         */
        private Object quesPicAnswer;
        private Object quesPicExplanation;
        private Object quesTags;
        private String questionType;
        private Object hasChild;
        private Object childQuestion;
        /**
         * A single String rather than a QuesAnswerBean, so getQuesAnswer has a different return
         * type in the two body classes.
         */
        private String quesAnswer;
        /**
         * The setter stores the list reference it is given; a null list stays null and an empty
         * list stays empty.
         */
        private List<String> tiankongAnswer;

        /**
         * Like the other body's toString it ends with a newline; quesAnswer prints quoted while
         * the list prints as [a, b].
         */
        @Override
        public String toString() {
            return "QuesBodyQiTaBean{" +
                    "id='" + id + '\'' +
                    ", quesTitle='" + quesTitle + '\'' +
                    ", quesText='" + quesText + '\'' +
                    ", quesExplanation='" + quesExplanation + '\'' +
                    ", comment='" + comment + '\'' +
                    ", analysis='" + analysis + '\'' +
                    ", solution='" + solution + '\'' +
                    ", quesPicAnswer=" + quesPicAnswer +
                    ", quesPicExplanation=" + quesPicExplanation +
                    ", quesTags=" + quesTags +
                    ", questionType='" + questionType + '\'' +
                    ", hasChild=" + hasChild +
                    ", childQuestion=" + childQuestion +
                    ", quesAnswer='" + quesAnswer + '\'' +
                    ", tiankongAnswer=" + tiankongAnswer +
                    "}\n";
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getQuesTitle() {
            return quesTitle;
        }

        public void setQuesTitle(String quesTitle) {
            this.quesTitle = quesTitle;
        }

        public String getQuesText() {
            return quesText;
        }

        public void setQuesText(String quesText) {
            this.quesText = quesText;
        }

        public String getQuesExplanation() {
            return quesExplanation;
        }

        public void setQuesExplanation(String quesExplanation) {
            this.quesExplanation = quesExplanation;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getAnalysis() {
            return analysis;
        }

        public void setAnalysis(String analysis) {
            this.analysis = analysis;
        }

        public String getSolution() {
            return solution;
        }

        public void setSolution(String solution) {
            this.solution = solution;
        }

        public Object getQuesPicAnswer() {
            return quesPicAnswer;
        }

        public void setQuesPicAnswer(Object quesPicAnswer) {
            this.quesPicAnswer = quesPicAnswer;
        }

        public Object getQuesPicExplanation() {
            return quesPicExplanation;
        }

        public void setQuesPicExplanation(Object quesPicExplanation) {
            this.quesPicExplanation = quesPicExplanation;
        }

        public Object getQuesTags() {
            return quesTags;
        }

        public void setQuesTags(Object quesTags) {
            this.quesTags = quesTags;
        }

        public String getQuestionType() {
            return questionType;
        }

        public void setQuestionType(String questionType) {
            this.questionType = questionType;
        }

        public Object getHasChild() {
            return hasChild;
        }

        public void setHasChild(Object hasChild) {
            this.hasChild = hasChild;
        }

        public Object getChildQuestion() {
            return childQuestion;
        }

        public void setChildQuestion(Object childQuestion) {
            this.childQuestion = childQuestion;
        }

        public String getQuesAnswer() {
            return quesAnswer;
        }

        public void setQuesAnswer(String quesAnswer) {
            this.quesAnswer = quesAnswer;
        }

        public List<String> getTiankongAnswer() {
            return tiankongAnswer;
        }

        public void setTiankongAnswer(List<String> tiankongAnswer) {
            this.tiankongAnswer = tiankongAnswer;
        }
    }

}
