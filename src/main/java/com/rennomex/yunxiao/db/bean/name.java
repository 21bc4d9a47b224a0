package com.rennomex.yunxiao.db.bean;

/**
 * monthAndDay.name的一项
 */
public class name {
}
