/*
 * Carries a result for a plan: its plan id, book contents name, finish rate and finish text, plus
 * status, code and message fields. It is a plain mutable bean with no validation, so ints read 0
 * and strings null until set.
 */
package com.rennomex.yunxiao.model;

public class ChildIdListResModel {
    private String bookContentsName;
    private int status;
    private int code;
    /**
     * Stored as an int, so it holds whole numbers only; this class fixes no scale or range for it.
     */
    private int finishRate;
    private String planId;
    private String finishText;
    private String message;

    /**
     * Quotes every string field except planId, so an empty planId prints as nothing after its
     * equals sign, while a null one prints as null.
     */
    @Override
    public String toString() {
        return "ChildIdListResModel{" +
                "bookContentsName='" + bookContentsName + '\'' +
                ", status=" + status +
                ", code=" + code +
                ", finishRate=" + finishRate +
                ", planId=" + planId +
                ", finishText='" + finishText + '\'' +
                ", message='" + message + '\'' +
                '}';
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBookContentsName() {
        return bookContentsName;
    }

    public void setBookContentsName(String bookContentsName) {
        this.bookContentsName = bookContentsName;
    }


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }


    public int getFinishRate() {
        return finishRate;
    }

    public void setFinishRate(int finishRate) {
        this.finishRate = finishRate;
    }


    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }



    public String getFinishText() {
        return finishText;
    }

    public void setFinishText(String finishText) {
        this.finishText = finishText;
    }


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
