package com.rennomex.yunxiao.model;

/**
 * One item of the list that YxApi.getSearchQuestionByKeywordsList returns: a question as in
 * QuestionAcceptRepModel.
 */
public class SearchQuestionListRepModel extends QuestionAcceptRepModel {
}
