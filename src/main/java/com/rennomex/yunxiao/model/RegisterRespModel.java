/*
 * Holds three strings, subject, phase name and version id, with accessors and a toString.
 */
package com.rennomex.yunxiao.model;

public class RegisterRespModel {
    private String subject, phaseName, versionId;

    @Override
    public String toString() {
        return "RegisterRespModel{" +
                "versionId='" + versionId + '\'' +
                ", phaseName='" + phaseName + '\'' +
                ", subject='" + subject + '\'' +
                '}';
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * The accessors use the names phase and version while the fields are phaseName and versionId,
     * so bean-based and field-based mapping see different property names.
     */
    public String getPhase() {
        return phaseName;
    }

    public void setPhase(String phase) {
        this.phaseName = phase;
    }

    public String getVersion() {
        return versionId;
    }

    public void setVersion(String version) {
        this.versionId = version;
    }
}
