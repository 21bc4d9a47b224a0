/*
 * Write-only request body holding a piece of content, a knowledge id and the province, city and
 * district it belongs to; callers set each field before sending it, and any field left unset stays
 * null.
 */
package com.rennomex.yunxiao.model;

/**
 * The request body of YxApi.postAddMiaoZhao.
 */
public class AddMiaoZhaoReqModel {
    private String city;
    private String content;
    private String district;
    private String knowledgeId;
    private String province;

    public void setCity(String city) {
        this.city = city;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setKnowledgeId(String knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
