package com.rennomex.yunxiao.Api.net.apiv3;

/**
 * Envelope of every api3 response. success tells whether the call worked and msg says why not;
 * the payload comes in obj, or in objList for a list, and YxService.flatResult passes on
 * whichever of the two is set. maxPage and maxCount describe a paged list.
 */
public class Result<T> {
    private boolean success;
    private String msg;
    private T obj;
    private T objList;
    private int maxPage;
    private int maxCount;

    @Override
    public String toString() {
        return "Result{" +
                "success=" + success +
                ", msg='" + msg + '\'' +
                ", obj=" + obj +
                ", objList=" + objList +
                ", maxPage=" + maxPage +
                ", maxCount=" + maxCount +
                '}';
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public T getObj() {
        return obj;
    }

    public T getObjList() {
        return objList;
    }

    public int getMaxPage() {
        return maxPage;
    }

    public int getMaxCount() {
        return maxCount;
    }
}
