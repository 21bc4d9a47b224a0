// Stand-in for the Easemob chat SDK 2.x (com.easemob), which is not served: chat kept in memory.
package com.easemob;

/**
 * Result of a chat operation that returns a value.
 */
public interface EMValueCallBack<T> {

    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
