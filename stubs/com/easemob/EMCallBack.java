// Stand-in for the Easemob chat SDK 2.x (com.easemob), which is not served: chat kept in memory.
package com.easemob;

/**
 * Result of a chat operation such as login or logout.
 */
public interface EMCallBack {

    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
