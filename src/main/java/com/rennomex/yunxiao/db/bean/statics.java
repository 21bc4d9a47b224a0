package com.rennomex.yunxiao.db.bean;

/**
 * TotalBean.statics的一项
 */
public class statics {
}
