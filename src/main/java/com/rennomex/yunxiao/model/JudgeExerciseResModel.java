/*
 * Models the reply to an answer submission: an int code, a message and an AnsweredModelBean
 * holding the recorded answer. The nested bean adds progress numbers (passTask, passed, task and a
 * double rate), a status, identifiers and an empty QuestionBodyBean. All accessors pass values
 * through unchanged, so absent parts stay null or 0. The outer toString includes the inner bean's
 * own toString.
 */
package com.rennomex.yunxiao.model;

public class JudgeExerciseResModel {

    /**
     * Null until set, so readers must check it before calling its getters.
     */
    private AnsweredModelBean answeredModel;
    /**
     * Plain int with no meaning attached here; an unset code reads as 0.
     */
    private int code;
    private String message;

    @Override
    public String toString() {
        return "JudgeExerciseResModel{" +
                "answeredModel=" + answeredModel +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }

    public AnsweredModelBean getAnsweredModel() {
        return answeredModel;
    }

    public void setAnsweredModel(AnsweredModelBean answeredModel) {
        this.answeredModel = answeredModel;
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

    /**
     * Record of one answered question. rate is a double while passTask, passed and task are ints,
     * and nothing in the bean derives rate from those counts.
     */
    public static class AnsweredModelBean {

        private String answerOfMy;
        private String knowName;
        private int passTask;
        private int passed;
        private String pkId;
        private QuestionBodyBean questionBody;
        /**
         * Stored as given; it is not checked against any range.
         */
        private double rate;
        private int status;
        private int task;
        private String time;
        private String trainQuesId;

        @Override
        public String toString() {
            return "AnsweredModelBean{" +
                    "answerOfMy='" + answerOfMy + '\'' +
                    ", knowName='" + knowName + '\'' +
                    ", passTask=" + passTask +
                    ", passed=" + passed +
                    ", pkId='" + pkId + '\'' +
                    ", questionBody=" + questionBody +
                    ", rate=" + rate +
                    ", status=" + status +
                    ", task=" + task +
                    ", time='" + time + '\'' +
                    ", trainQuesId='" + trainQuesId + '\'' +
                    '}';
        }

        public String getAnswerOfMy() {
            return answerOfMy;
        }

        public void setAnswerOfMy(String answerOfMy) {
            this.answerOfMy = answerOfMy;
        }

        public String getKnowName() {
            return knowName;
        }

        public void setKnowName(String knowName) {
            this.knowName = knowName;
        }

        public int getPassTask() {
            return passTask;
        }

        public void setPassTask(int passTask) {
            this.passTask = passTask;
        }

        public int getPassed() {
            return passed;
        }

        public void setPassed(int passed) {
            this.passed = passed;
        }

        public String getPkId() {
            return pkId;
        }

        public void setPkId(String pkId) {
            this.pkId = pkId;
        }

        public QuestionBodyBean getQuestionBody() {
            return questionBody;
        }

        public void setQuestionBody(QuestionBodyBean questionBody) {
            this.questionBody = questionBody;
        }

        public double getRate() {
            return rate;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getTask() {
            return task;
        }

        public void setTask(int task) {
            this.task = task;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTrainQuesId() {
            return trainQuesId;
        }

        public void setTrainQuesId(String trainQuesId) {
            this.trainQuesId = trainQuesId;
        }

        /**
         * Declares no fields or methods, so it holds no data. Its toString is Object's default,
         * which gives the class name and a hash code.
         */
        public static class QuestionBodyBean {
        }
    }
}
