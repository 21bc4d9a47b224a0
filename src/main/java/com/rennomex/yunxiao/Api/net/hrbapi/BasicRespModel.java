/*
 * Abstract base for response models, holding a message string with getter and setter.
 */
package com.rennomex.yunxiao.Api.net.hrbapi;

public abstract class BasicRespModel {
    String message;

    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }

}
