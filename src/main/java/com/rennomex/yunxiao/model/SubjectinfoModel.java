package com.rennomex.yunxiao.model;

/**
 * One item of the list that YxApi4Hrb.getAppNewSubjectInfo returns.
 */
public class SubjectinfoModel {
}
