/*
 * Wraps one stageName string with a getter, setter and toString; it is null until set.
 */
package com.rennomex.yunxiao.model;

public class StageRespModel {
    private String stageName;

    @Override
    public String toString() {
        return "StageRespModel{" +
                "stageName='" + stageName + '\'' +
                '}';
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }
}
