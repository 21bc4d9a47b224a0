/*
 * Wraps a list as an RxJava Func1 that casts each item to AppADRespModel, adds it to the list and
 * returns the add result.
 */
package com.rennomex.yunxiao.fragment;

import com.rennomex.yunxiao.model.AppADRespModel;

import java.util.List;

import rx.functions.Func1;

final class AppADAddFunc implements Func1 {
  private final List list;

  private AppADAddFunc(List list) {
    this.list = list;
  }

  static Func1 get(List list) {
    return new AppADAddFunc(list);
  }

  @Override
  public Object call(Object o) {
    return list.add((AppADRespModel) o);
  }
}
