/*
 * Holds one answered homework question: its text, type, order, correct answer and analysis, the
 * learner's text, image and audio answers, attached articles, choice options, and submit flags.
 * ifSubmit is the only field with a setter, so a caller can mark the question submitted in place
 * while every other field stays as read.
 */
package com.rennomex.yunxiao.model;

import java.util.List;

/**
 * One item of the list that YxApi4Hrb.getOnlineWorkAnswerList and getOnlineWorkAnswerListV02
 * return.
 */
public class HomeworkAnswerControllerRespModel {
    private String analysis;
    private List<String> answerImgs;
    private String answerOfMy;
    private String answerText;
    private List<String> audioAnswers;
    private String notifyPassed;
    private int order;
    private String quesAnswer;
    /**
     * Each QuesArticleBean pairs an article name with its url.
     */
    private List<QuesArticleBean> quesArticle;
    private String quesId;
    /**
     * Each QuesOptionsBean holds the options string and the body text of one choice.
     */
    private List<QuesOptionsBean> quesOptions;
    private String quesText;
    private String quesType;
    /**
     * yueduDate is an int and reads 0 when unset.
     */
    private int yueduDate;
    /**
     * ifNeedSumbit is read-only through isIfNeedSumbit. ifSubmit can change through setIfSubmit.
     * Both read false when unset.
     */
    private boolean ifNeedSumbit;
    private boolean ifSubmit;

    public String getAnalysis() {
        return analysis;
    }

    public List<String> getAnswerImgs() {
        return answerImgs;
    }

    public String getAnswerOfMy() {
        return answerOfMy;
    }

    public String getAnswerText() {
        return answerText;
    }

    public List<String> getAudioAnswers() {
        return audioAnswers;
    }

    public String getNotifyPassed() {
        return notifyPassed;
    }

    public int getOrder() {
        return order;
    }

    public String getQuesAnswer() {
        return quesAnswer;
    }

    public List<QuesArticleBean> getQuesArticle() {
        return quesArticle;
    }

    public String getQuesId() {
        return quesId;
    }

    public List<QuesOptionsBean> getQuesOptions() {
        return quesOptions;
    }

    public String getQuesText() {
        return quesText;
    }

    public String getQuesType() {
        return quesType;
    }

    public int getYueduDate() {
        return yueduDate;
    }

    public boolean isIfNeedSumbit() {
        return ifNeedSumbit;
    }

    public boolean isIfSubmit() {
        return ifSubmit;
    }

    public void setIfSubmit(boolean ifSubmit) {
        this.ifSubmit = ifSubmit;
    }

    public static class QuesArticleBean {
        /**
         * article_name keeps its underscore, so its getter is getArticle_name.
         */
        private String article_name;
        private String url;

        public String getArticle_name() {
            return article_name;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class QuesOptionsBean {
        private String body;
        private String options;

        public String getBody() {
            return body;
        }

        public String getOptions() {
            return options;
        }
    }
}
