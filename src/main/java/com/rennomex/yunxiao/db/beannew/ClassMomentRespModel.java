package com.rennomex.yunxiao.db.beannew;

/**
 * 班级圈列表的一项(YxApi4Hrb.getClassMoments, moments/list)
 */
public class ClassMomentRespModel {
}
