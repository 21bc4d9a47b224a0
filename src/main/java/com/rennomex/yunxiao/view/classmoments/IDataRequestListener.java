/*
 * Callback contract: loadSuccess hands over loaded data as an untyped Object that the receiver
 * casts.
 */
package com.rennomex.yunxiao.view.classmoments;

/**
 * 请求数据成功回调
 *
 */
public interface  IDataRequestListener {
	
	void loadSuccess(Object data);

}
