package com.rennomex.yunxiao.base;

/**
 * BaseListActivity under the name that some screens extend (the Base2Activity title bar).
 */
public abstract class Base2ListActivity<T> extends BaseListActivity<T> {
}
