/*
 * Carries one entry of an answer list: the answer text and images, the author's name, nickname and
 * avatar, the creation time, the comment and like counts, and the adopted and liked flags. It is a
 * plain mutable bean with one getter and setter per field and no checks. Strings and the list stay
 * null, counts 0 and flags false until a setter or a deserializer fills them.
 */
package com.rennomex.yunxiao.model;

import java.util.List;

public class AnswerListRepModel {
    private boolean adoptedstatus;    //  是否采纳
    private String content;       //回答内容
    private int countOfComment;     //评论数
    private int countOfPraise;      //点赞数
    private String createdDate;       //创建时间
    private String faceImg;           //头像
    private String id;                //id
    private String usernick;          //用户昵称
    /**
     * Unlike the other fields this one has no private modifier, so code in the same package can
     * read or write it without the accessors.
     */
    String username;                  //用户名
    private List<String> answerImgList; //回答图片
    private boolean praise;       //是否点赞

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public boolean isAdoptedstatus() {
        return adoptedstatus;
    }

    public void setAdoptedstatus(boolean adoptedstatus) {
        this.adoptedstatus = adoptedstatus;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCountOfComment() {
        return countOfComment;
    }

    public void setCountOfComment(int countOfComment) {
        this.countOfComment = countOfComment;
    }

    public int getCountOfPraise() {
        return countOfPraise;
    }

    public void setCountOfPraise(int countOfPraise) {
        this.countOfPraise = countOfPraise;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getFaceImg() {
        return faceImg;
    }

    public void setFaceImg(String faceImg) {
        this.faceImg = faceImg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public String getUsernick() {
        return usernick;
    }

    public void setUsernick(String usernick) {
        this.usernick = usernick;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * model.
     */
    public List<String> getAnswerImgList() {
        return answerImgList;
    }

    public void setAnswerImgList(List<String> answerImgList) {
        this.answerImgList = answerImgList;
    }

    public boolean isPraise() {
        return praise;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    /**
     * Wraps string fields in single quotes, so an empty string shows as '' and an unset one as
     * 'null'. The image list prints through its own toString, for example [a, b].
     */
    @Override
    public String toString() {
        return "AnswerListRepModel{" +
                "adoptedstatus=" + adoptedstatus +
                ", content='" + content + '\'' +
                ", countOfComment=" + countOfComment +
                ", countOfPraise=" + countOfPraise +
                ", createdDate='" + createdDate + '\'' +
                ", faceImg='" + faceImg + '\'' +
                ", id='" + id + '\'' +
                ", usernick='" + usernick + '\'' +
                ", username='" + username + '\'' +
                ", answerImgList=" + answerImgList +
                ", praise=" + praise +
                '}';
    }
}
