/*
 * Holds a result code, a message and a phase id/name pair, with accessors and a toString; the
 * class is Serializable.
 */
package com.rennomex.yunxiao.model;

import java.io.Serializable;

public class PhaseResultModel implements Serializable{
    private int code;
    private String message;
    private String phaseId,phasename;

    @Override
    public String toString() {
        // The leading newline puts each instance on its own line when a list of them is printed.
        return "\nPhaseResultModel{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", phaseId='" + phaseId + '\'' +
                ", phasename='" + phasename + '\'' +
                '}';
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPhaseId() {
        return phaseId;
    }

    public void setPhaseId(String phaseId) {
        this.phaseId = phaseId;
    }

    /**
     * Unlike the other getters this one turns null into "", but toString reads the field directly
     * and still prints 'null'.
     */
    public String getPhasename() {
        return phasename==null?"":phasename;
    }

    public void setPhasename(String phasename) {
        this.phasename = phasename;
    }
}
