package com.rennomex.yunxiao.db.bean;

/**
 * WebBean.dMY的一项
 */
public class dMY {
}
