package com.rennomex.yunxiao.Api.net.apiv3;

/**
 * A plain answer that carries only a message for the user.
 */
public class ResultMessageEntity {
    private String message;

    public String getMessage() {
        return message;
    }
}
