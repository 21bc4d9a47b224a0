package com.rennomex.yunxiao.model;

import java.util.List;

/**
 * The answer of YxApi.getQuestionDetalis: the question as in the lists (QAListRepModel), with its
 * pictures and whether the user keeps it.
 */
public class QuestionDetalisRepModel extends QAListRepModel {
    private List<String> imagsList;
    private boolean favorited;

    public List<String> getImagsList() {
        return imagsList;
    }

    public boolean isFavorited() {
        return favorited;
    }

    public void setFavorited(boolean favorited) {
        this.favorited = favorited;
    }
}
