/*
 * Request body with one idCard string, assigned by its sole setter.
 */
package com.rennomex.yunxiao.db.beannew;

public class NewShenfenReqModel {

    private String idCard;

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }
}
