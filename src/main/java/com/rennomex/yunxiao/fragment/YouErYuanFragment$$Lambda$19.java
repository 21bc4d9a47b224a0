/*
 * An Rx Func1 that adds each incoming item to a captured list.
 */
package com.rennomex.yunxiao.fragment;

import com.rennomex.yunxiao.model.AppADRespModel;

import java.util.List;

import rx.functions.Func1;

final class YouErYuanFragment$$Lambda$19 implements Func1 {
    private final List list;

    private YouErYuanFragment$$Lambda$19(List list) {
        this.list = list;
    }

    static Func1 get$Lambda(List list) {
        return new YouErYuanFragment$$Lambda$19(list);
    }

    /**
     * Returns the Boolean from add, and throws ClassCastException for an item that is not an
     * AppADRespModel.
     */
    public Object call(Object obj) {
        return Boolean.valueOf(this.list.add((AppADRespModel) obj));
    }
}
