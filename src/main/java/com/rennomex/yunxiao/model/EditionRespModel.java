/*
 * Write-only request holder: callers set phase and subject, and this class has no getter that
 * reads them back.
 */
package com.rennomex.yunxiao.model;

/**
 * The request body of YxApi4Hrb.getEdition.
 */
public class EditionRespModel {
    private String phase;
    private String subject;

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
