package com.rennomex.yunxiao.model;

/**
 * One cell of the knowledge point summary in TFBVideoPlayerAct: an icon (drawable id), the value
 * and its label.
 */
public class KnowledgeDetailModel {
    private int img;
    private String status;
    private String statusName;

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }
}
