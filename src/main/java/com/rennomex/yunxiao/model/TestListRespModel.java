/*
 * Holds a book id and a content string plus lists of question types, difficulty levels and source
 * types, and a list of integer knowledge ids. Each field has a plain getter and setter, toString
 * prints them all, and the class is Serializable.
 */
package com.rennomex.yunxiao.model;

import java.io.Serializable;
import java.util.List;

public class TestListRespModel implements Serializable {

    private String bookId, bookcontent;
    /**
     * The three type and level lists hold strings while knowIds holds Integers; each setter stores
     * the list reference it receives, and a null list stays null.
     */
    private List<String> questionType,difficultyLevel,srcType;
    private List<Integer> knowIds;

    /**
     * Lists print through their own toString, e.g. knowIds=[3, 7], and strings are quoted.
     */
    @Override
    public String toString() {
        return "TestListRespModel{" +
                "bookId='" + bookId + '\'' +
                ", bookcontent='" + bookcontent + '\'' +
                ", difficultyLevel=" + difficultyLevel +
                ", knowIds=" + knowIds +
                ", questionType=" + questionType +
                ", srcType=" + srcType +
                '}';
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookcontent() {
        return bookcontent;
    }

    public void setBookcontent(String bookcontent) {
        this.bookcontent = bookcontent;
    }

    public List<String> getDifficultyLevel() {
        return difficultyLevel;
    }

    public void setDifficultyLevel(List<String> difficultyLevel) {
        this.difficultyLevel = difficultyLevel;
    }

    public List<Integer> getKnowIds() {
        return knowIds;
    }

    public void setKnowIds(List<Integer> knowIds) {
        this.knowIds = knowIds;
    }

    public List<String> getQuestionType() {
        return questionType;
    }

    public void setQuestionType(List<String> questionType) {
        this.questionType = questionType;
    }

    public List<String> getSrcType() {
        return srcType;
    }

    public void setSrcType(List<String> srcType) {
        this.srcType = srcType;
    }
}
