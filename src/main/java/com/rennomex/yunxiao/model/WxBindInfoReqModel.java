/*
 * Gathers the account and token data sent to postWXInfo. Every member is a setter and nothing
 * reads the fields back, so a caller fills in what it has before the object is posted, and the
 * rest stays null or 0.
 */
package com.rennomex.yunxiao.model;

/**
 * The request body of YxApi.postWXInfo.
 */
public class WxBindInfoReqModel {
    private String accessToken;
    /**
     * The expiry is held twice: as a date string here and as a number in expiresIn. The class
     * never checks that the two agree.
     */
    private String accessTokenExpiresDate;
    private String city;
    private String country;
    /**
     * A long, so it stays 0 until setExpiresIn is called, while the String fields stay null
     * instead.
     */
    private long expiresIn;
    private String headimgurl;
    private String nickname;
    private String openid;
    /**
     * Held as one string, not a list.
     */
    private String privilege;
    private String province;
    private String refreshToken;
    private String scope;
    private String sex;
    private String unionid;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAccessTokenExpiresDate(String accessTokenExpiresDate) {
        this.accessTokenExpiresDate = accessTokenExpiresDate;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setPrivilege(String privilege) {
        this.privilege = privilege;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
