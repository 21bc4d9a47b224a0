/*
 * Declares a storage contract for records keyed by string ids: add, fetch, test for a key, count,
 * list and delete entries.
 */
package com.rennomex.yunxiao.interfaces;

import java.util.List;

public interface THDaoHelperInterface {

    public abstract <T> void addData(T t);

    public abstract List getListById(String id);

    public long getTotalCount();

    public void deleteAll();

    public boolean hasKey(String uuid);

    public <T> T getDataById(String uuid);

    public void deleteData(String id);

    public List getAllData();

}
