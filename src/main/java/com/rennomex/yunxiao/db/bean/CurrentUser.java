/*
 * Holds the signed-in user's profile as sixteen public String fields with getters, setters and a
 * toString. It covers identity, contact details, points, level and role data. rolevalue and
 * isTeacher are separate Strings, so nothing keeps them consistent with each other. Unlike several
 * sibling beans it does not implement Serializable. Every value, including numbers such as points
 * and yxlevel, is text, so callers parse before doing arithmetic or numeric comparison.
 */
package com.rennomex.yunxiao.db.bean;

/**
 * 当前登录人
 */
public class CurrentUser {

    /**
     * 用户Id
     */
    public String userId;
    /**
     * 用户名
     */
    public String username;
    /**
     * 中文名
     */
    public String real_name;
    /**
     * 头像
     */
    public String faceImg;
    /**
     * 性别
     */
    public String gender;
    /**
     * 生日
     */
    public String brithday;
    /**
     * 个性签名
     */
    public String personal_signature;
    /**
     * 密码
     */
    public String password;
    /**
     * 昵称
     */
    public String user_nick;
    /**
     * 手机
     */
    public String mobile;
    /**
     * 邮箱
     */
    public String email;
    /**
     * 优币
     */
    public String points;
    /**
     * 校群等级
     */
    public String yxlevel;
    /**
     * 角色值（上帝，学生，老师，家长，学校领导，业务管理,家长和老师同时拥有）
     */
    public String rolevalue;
    /**
     * 0 老师
     * 1 家长
     * 2 家长和老师
     */
    public String isTeacher;
    /**
     * 当前角色所带有的学校Id
     */
    public String ownerSchoolId;

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFaceImg() {
        return faceImg;
    }

    public void setFaceImg(String faceImg) {
        this.faceImg = faceImg;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * The field and both accessors are spelled brithday, so any code that matches on names must
     * use that exact spelling.
     */
    public String getBrithday() {
        return brithday;
    }

    public void setBrithday(String brithday) {
        this.brithday = brithday;
    }

    public String getPersonal_signature() {
        return personal_signature;
    }

    public void setPersonal_signature(String personal_signature) {
        this.personal_signature = personal_signature;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * points is text, so adding to it needs parsing first: "20" plus 5 gives 25 after
     * Integer.parseInt, but "205" by string concatenation.
     */
    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getYxlevel() {
        return yxlevel;
    }

    public void setYxlevel(String yxlevel) {
        this.yxlevel = yxlevel;
    }

    /**
     * rolevalue is stored as given, and no check ties it to the listed roles.
     */
    public String getRolevalue() {
        return rolevalue;
    }

    public void setRolevalue(String rolevalue) {
        this.rolevalue = rolevalue;
    }

    /**
     * isTeacher holds a coded String, so "0".equals(isTeacher) is the comparison to use, since ==
     * tests identity and calling equals on a null field throws.
     */
    public String getIsTeacher() {
        return isTeacher;
    }

    public void setIsTeacher(String isTeacher) {
        this.isTeacher = isTeacher;
    }

    /**
     * ownerSchoolId is a single String, so it records one school id per current user.
     */
    public String getOwnerSchoolId() {
        return ownerSchoolId;
    }

    public void setOwnerSchoolId(String ownerSchoolId) {
        this.ownerSchoolId = ownerSchoolId;
    }

    @Override
    public String toString() {
        // Prints all sixteen fields, with real_name moved to the end rather than its declared
        // position.
        return "CurrentUser{" +
                "userId='" + userId + '\'' +
                ", username='" + username + '\'' +
                ", faceImg='" + faceImg + '\'' +
                ", gender='" + gender + '\'' +
                ", brithday='" + brithday + '\'' +
                ", personal_signature='" + personal_signature + '\'' +
                ", password='" + password + '\'' +
                ", user_nick='" + user_nick + '\'' +
                ", mobile='" + mobile + '\'' +
                ", email='" + email + '\'' +
                ", points='" + points + '\'' +
                ", yxlevel='" + yxlevel + '\'' +
                ", rolevalue='" + rolevalue + '\'' +
                ", isTeacher='" + isTeacher + '\'' +
                ", ownerSchoolId='" + ownerSchoolId + '\'' +
                ", real_name='" + real_name + '\'' +
                '}';
    }
}
