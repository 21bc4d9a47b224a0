/*
 * Holds an edited MiaoZhao entry for updateMiaoZhao: its id, new content and place split into
 * three levels. Each value is set alone and none is read back here, so unset fields stay null.
 */
package com.rennomex.yunxiao.model;

/**
 * The request body of YxApi.updateMiaoZhao.
 */
public class UpdateMiaoZhaoReqModel {
    private String city;
    private String content;
    private String district;
    private String miaozhaoId;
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

    public void setMiaozhaoId(String miaozhaoId) {
        this.miaozhaoId = miaozhaoId;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
