/*
 * Holds a single int status that reads 0 until set.
 */
package com.rennomex.yunxiao.db.beannew;

public class MessageRespModelinFo {

    private int status;

    public int getStatus() {
        return status;
    }
}
