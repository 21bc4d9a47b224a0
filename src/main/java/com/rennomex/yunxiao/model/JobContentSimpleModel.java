/*
 * Holds one question record as plain fields: its order, type, text, analysis, an answer in both
 * string and structured form, and lists of attached articles and options. Three nested static
 * classes supply the article, answer and option elements. Every toString here appends a newline,
 * so a printed list puts one element per line. Some getters return an empty string in place of
 * null, so those values can go straight into text; the remaining getters can still return null.
 */
package com.rennomex.yunxiao.model;

import java.util.List;

public class JobContentSimpleModel {

    private String quesOrder;
    private String quesType;
    private String analysis;
    private String quesText;
    private String quesAnswerStr;
    /**
     * Structured form of the answer, set separately from quesAnswerStr; nothing here keeps the two
     * in step, so either can be null while the other is set.
     */
    private QuesAnswersBean quesAnswer;
    private List<QuesArticleBean> quesArticle;
    private List<QuesOptionesBean> quesOptions;

    /**
     * Prints quesArticle third, not in declaration order. Because of the trailing newline, a list
     * of two models prints as "[JobContentSimpleModel{...}\n, JobContentSimpleModel{...}\n]".
     */
    @Override
    public String toString() {
        return "JobContentSimpleModel{" +
                "quesOrder='" + quesOrder + '\'' +
                ", quesType='" + quesType + '\'' +
                ", quesArticle=" + quesArticle +
                ", analysis='" + analysis + '\'' +
                ", quesText='" + quesText + '\'' +
                ", quesAnswerStr='" + quesAnswerStr + '\'' +
                ", quesAnswer=" + quesAnswer +
                ", quesOptions=" + quesOptions +
                '}'+'\n';
    }

    public String getQuesOrder() {
        return quesOrder;
    }

    public void setQuesOrder(String quesOrder) {
        this.quesOrder = quesOrder;
    }

    public String getQuesType() {
        return quesType;
    }

    public void setQuesType(String quesType) {
        this.quesType = quesType;
    }

    public List<QuesArticleBean> getQuesArticle() {
        return quesArticle;
    }

    public void setQuesArticle(List<QuesArticleBean> quesArticle) {
        this.quesArticle = quesArticle;
    }

    /**
     * Returns "" when the field is null, so setAnalysis(null) reads back as an empty string;
     * toString still shows the raw null.
     */
    public String getAnalysis() {
        return analysis==null?"":analysis;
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

    /**
     * Same null-to-empty rule as getAnalysis, which lets the string answer be compared or
     * displayed without a null check.
     */
    public String getQuesAnswerStr() {
        return quesAnswerStr==null? "":quesAnswerStr;
    }

    public void setQuesAnswerStr(String quesAnswerStr) {
        this.quesAnswerStr = quesAnswerStr;
    }

    public QuesAnswersBean getQuesAnswer() {
        return quesAnswer;
    }

    public void setQuesAnswer(QuesAnswersBean quesAnswer) {
        this.quesAnswer = quesAnswer;
    }

    public List<QuesOptionesBean> getQuesOptions() {
        return quesOptions;
    }

    public void setQuesOptions(List<QuesOptionesBean> quesOptions) {
        this.quesOptions = quesOptions;
    }

    /**
     * One attached article with a name, a url and an int duration that stays 0 until set.
     */
    public static class QuesArticleBean {

        private String article_name;
        private int duration;
        private String url;

        @Override
        public String toString() {
            return "QuesArticleBean{" +
                    "article_name='" + article_name + '\'' +
                    ", duration=" + duration +
                    ", url='" + url + '\'' +
                    '}'+'\n';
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
    /**
     * Answer element with body and options. In this class only getOptions turns null into "";
     * getBody can return null.
     */
    public static class QuesAnswersBean {

        private String body;
        private String options;

        @Override
        public String toString() {
            return "QuesAnswersBean{" +
                    "body='" + body + '\'' +
                    ", options='" + options + '\'' +
                    '}'+'\n';
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getOptions() {
            return options==null?"":options;
        }

        public void setOptions(String options) {
            this.options = options;
        }
    }
    /**
     * Carries the same two fields as QuesAnswersBean, but neither getter replaces null, so callers
     * must check both values.
     */
    public static class QuesOptionesBean {

        private String body;
        private String options;

        @Override
        public String toString() {
            return "QuesAnswersBean{" +
                    "body='" + body + '\'' +
                    ", options='" + options + '\'' +
                    '}'+'\n';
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
