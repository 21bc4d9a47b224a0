/*
 * Data holder for one item with an int count, a string id, a free flag, an image URL, an intro and
 * a title. It has no logic: fields are filled through setters, read through getters, and printed
 * on one line by toString.
 */
package com.rennomex.yunxiao.model;

public class YiXiHuaModel {

    private int heardNum;
    private String id;
    /**
     * A boolean field gets an is-prefixed getter, so it is read with isIfFree; it starts out
     * false.
     */
    private boolean ifFree;
    private String imgUrl;
    private String intro;
    private String title;

    public int getHeardNum() {
        return heardNum;
    }

    public void setHeardNum(int heardNum) {
        this.heardNum = heardNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isIfFree() {
        return ifFree;
    }

    public void setIfFree(boolean ifFree) {
        this.ifFree = ifFree;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes while heardNum and ifFree are printed bare,
        // so a null string shows as 'null'.
        return "YiXiHuaModel{" +
                "heardNum=" + heardNum +
                ", id='" + id + '\'' +
                ", ifFree=" + ifFree +
                ", imgUrl='" + imgUrl + '\'' +
                ", intro='" + intro + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
